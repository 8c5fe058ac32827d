/*
 * Runs each test against a backend server started fresh on the configured port, and resets the
 * app's static state first, because Robolectric keeps statics between tests. The helpers drive the
 * UI much as a user would: launch builds an activity and lets pending work run, follow opens
 * whatever an activity started, and signedIn goes through the launcher and then the login dialog.
 * Network replies arrive on other threads, so every wait alternates main-looper idling with short
 * sleeps. idleUntil polls a condition for up to ten seconds, and settle runs a fixed number of
 * rounds. Call order matters: notFirstStart must run before the launcher reads the flag, and
 * signInMember sets channel 2 before MainActivity is created.
 */
package com.obranix.hsjs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.wd.topon.BaseApp;
import com.wd.topon.Key;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Runs the app under Robolectric against a fresh backend stand-in on 127.0.0.1:18089 (R.string.HttpUrl). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Created in startServer and stopped in stopServer, so each test gets its own. Tests change
     * its config through it before they launch the screens that fetch that config.
     */
    protected BackendServer server;

    /**
     * Runs before every test, and its steps happen before any activity exists. Clearing the cache,
     * starting the server and resetting the statics all have to be done before the first screen
     * reads them.
     */
    @Before
    public void startServer() throws Exception {
        // FileProvider keeps its roots (an earlier test's data dir) in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so access must be forced and the field is read with a
        // null receiver. Clearing it makes FileProvider rebuild its roots from this test's data
        // directory.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // R.string.HttpUrl names port 18089; -Dbackend.port lets parallel runs use another one
        int port = Integer.getInteger("backend.port", 18089);
        // A port left busy by another run makes start fail here, and the test then fails before
        // any activity exists.
        server = BackendServer.start(port);
        if (port != 18089) Key.HttpUrl = "http://127.0.0.1:" + port + "/";
        // statics outlive a test in Robolectric's class loader: put back what a new process starts with
        BaseApp.isQudao = 1;
        BaseApp.WxCode = "";
        BaseApp.isFirst = true;
        BaseApp.isFirst2 = false;
        BaseApp.mRdidType = 0;
    }

    /** As on a second start: the privacy prompt has been answered. */
    protected static void notFirstStart() {
        // commit() writes synchronously, so a launcher created right after this call already sees
        // FIRST_START as false and skips the privacy dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START", false).commit();
    }

    /** The config from the launcher (second start), then member sign-in without the real-name prompt. */
    protected MainActivity signedIn(String number) {
        // This must be set before the launcher starts, because the launcher fetches the config
        // during its own setup.
        server.setConfigValue("is_close", 0);
        notFirstStart();
        LauncherActivity launcher = launch(LauncherActivity.class);
        // Any started intent means the launcher has handled the config reply. That intent is never
        // followed, because signInMember builds MainActivity itself.
        idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        MainActivity main = signInMember(number);
        // The "ID:" prefix on the nickname shows that the signed-in user's profile has reached the
        // home screen.
        idleUntil(() -> text(main, R.id.tv_nickname).startsWith("ID:"));
        // Drops what sign-in started, so a test's later started() or follow() call sees only what
        // its own taps opened.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Signs a member number in through MainActivity's login dialog (channel 2), as a user would. */
    protected MainActivity signInMember(String number) {
        // Must be set before launch, since MainActivity decides during setup whether to show the
        // login dialog.
        BaseApp.isQudao = 2;
        MainActivity main = launch(MainActivity.class);
        // The newest dialog at this point is the login dialog that MainActivity showed while
        // launch ran.
        Dialog login = latestDialog();
        ((EditText) login.findViewById(R.id.evaluate_info)).setText(number);
        click(login.findViewById(R.id.tv_next));
        // The reply is handled off the main thread, so sign-in is treated as done once the stored
        // user has a non-empty union id.
        idleUntil(() -> {
            UserBean u = new ListDataSave(main).getDataList();
            return u != null && !TextUtils.isEmpty(u.getUnionId());
        });
        // Lets the requests that follow sign-in finish before the caller starts asserting.
        settle();
        return main;
    }

    /**
     * Reads the stored user again on every call, so it reflects the latest save; after sign-out,
     * for example, the union id comes back empty or null.
     */
    protected static UserBean user() {
        return new ListDataSave(RuntimeEnvironment.getApplication()).getDataList();
    }

    @After
    public void stopServer() {
        // server stays null when startServer failed before assigning it, and then there is nothing
        // to stop.
        if (server != null) server.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void idleUntil(BooleanSupplier condition) {
        // This is a wall-clock deadline. Each pass idles the looper first, so callbacks posted by
        // reply threads have run before the condition is checked. The timeout throws so a stuck
        // test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending requests finish: idles until the main looper stays quiet for a while. */
    protected static void settle() {
        // Runs a fixed 15 rounds of idle plus 40 ms sleep, about 600 ms in all, giving background
        // replies time to post their callbacks.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so views exist and
        // are laid out before settle runs.
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        T activity = c.setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected static Activity follow(Activity from) {
        // Unlike peek, getNextStartedActivity removes the intent it returns, so calling follow
        // again moves on to the next started activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The started intent is passed on as it is, so its extras reach the new activity.
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static Dialog latestDialog() {
        // Returns whichever dialog was shown last anywhere in the app, not only one from a given
        // activity.
        return ShadowDialog.getLatestDialog();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews under the view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view ends the walk for its whole subtree. The remaining views are
        // visited depth-first in child order, so a row with a title followed by a price yields
        // [title, price].
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped. Buttons and EditTexts are TextViews, so their text is
        // collected as well.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected static String text(Activity a, int id) {
        // The id must refer to a TextView in the activity; an empty view gives "".
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(View v) {
        // The click listener runs synchronously, and settle then lets any request it started come
        // back.
        v.performClick();
        settle();
    }

    /** Taps the home grid item with this title as a user would (its arrow image). */
    protected static void tapTask(MainActivity main, String title) {
        // The home fragment is found by its tag "wy_home". Each item view is built fresh from the
        // adapter with no convertView, so it is not the view on screen, but clicking its arrow
        // still runs the listener the adapter set.
        GridView grid = main.getSupportFragmentManager().findFragmentByTag("wy_home").getView().findViewById(R.id.grid_view_icon);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            // The match is on exact title text; if no item matches, the loop ends and the test
            // fails with the title in the message.
            if (((TextView) item.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                click(item.findViewById(R.id.iv_end));
                return;
            }
        }
        throw new AssertionError("no task " + title);
    }

    /** The class (or, for a chooser or view intent, the action) of the next activity started from a. */
    protected static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Implicit intents such as a chooser have no component, so their action is returned
        // instead, for example Intent.ACTION_CHOOSER. The intent is also taken off the queue.
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    protected static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the text of the first item of the current primary clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
