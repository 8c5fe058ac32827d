/*
 * Covers three launcher paths against a fresh backend. On a first start the privacy dialog holds
 * navigation until it is accepted, and then the launcher hands over to MainActivity with the home
 * tab shown. On a second start there is no dialog. When the config request is refused, the
 * launcher stays and shows the server's text.
 */
package com.obranix.hsjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;


import org.junit.Test;

/** The start path from the launcher. */
public class LauncherTest extends AppTestBase {

    @Test
    public void firstStartShowsPrivacyThenMainHomeTab() {
        // notFirstStart is not called here, so the first-start flag is still set and the privacy
        // dialog must appear.
        LauncherActivity launcher = launch(LauncherActivity.class);
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        // Nothing may start while the privacy dialog is still unanswered.
        assertNull(shadowOf(launcher).peekNextStartedActivity());

        click(privacy.findViewById(R.id.tv_next));
        idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // follow opens MainActivity from the launcher's own intent, with its extras.
        Activity main = follow(launcher);
        assertTrue(main instanceof MainActivity);
        // The launcher finishes itself once it hands over, so it cannot be reached with back.
        assertTrue(launcher.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_content).getVisibility());
        assertNotNull(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("wy_home"));
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("wy_home").isVisible());
    }

    @Test
    public void secondStartGoesStraightToMain() {
        notFirstStart();
        LauncherActivity launcher = launch(LauncherActivity.class);
        // With the flag already cleared, no dialog is shown at all during this test.
        assertNull(latestDialog());
        idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configRefusalKeepsLauncherWithItsInfo() {
        // The refusal text given to the server is the text the launcher must show in tv_tips.
        server.setConfigRefusal("系统维护中");
        notFirstStart();
        LauncherActivity launcher = launch(LauncherActivity.class);
        idleUntil(() -> launcher.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
        assertEquals("系统维护中", text(launcher, R.id.tv_tips));
        // After a refusal the launcher starts nothing and stays on screen.
        assertNull(shadowOf(launcher).peekNextStartedActivity());
    }
}
