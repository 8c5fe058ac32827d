/*
 * Drives the app the way a first launch would, and records what it shows instead of asserting on
 * it. It resolves the package's launcher intent to its activity class and sets that activity up,
 * then closes a privacy dialog if one is showing. It follows any activity the launcher starts into
 * the main screen. At each screen it prints the visible texts and writes a PNG of the decor view
 * under target/screens.
 */
package com.obranix.hsjs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the backend stand-in, then the app from its launcher intent as a new user meets it.
 * Prints the texts of each screen it reaches and saves screenshots to target/screens/. Not part of `mvn -B test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // The launcher class is read from the package's launcher intent rather than named here, so
        // the run follows whatever activity the package declares; asSubclass throws at once if
        // that component is not an Activity.
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        Dialog privacy = latestDialog();
        // The dialog may be absent or already dismissed, so it is screenshotted and confirmed only
        // while it is still showing.
        if (privacy != null && privacy.isShowing()) {
            show("privacy dialog", privacy.getWindow().getDecorView());
            click(privacy.findViewById(R.id.tv_next));
        }
        show("launcher", launcher.getWindow().getDecorView());
        // When the launcher has started nothing, there is no main screen to follow, so the run
        // stops after the launcher screenshot.
        if (shadowOf(launcher).peekNextStartedActivity() == null) return;
        Activity main = follow(launcher);
        show("main", main.getWindow().getDecorView());
        Dialog d = latestDialog();
        if (d != null && d.isShowing()) show("dialog on main", d.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name + ": " + texts(root));
        // A view that has not been laid out reports a size of 0, and createBitmap rejects a zero
        // size, so each missing dimension falls back on its own: width 0 and height 1920 give a
        // 480x1920 bitmap.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Spaces become underscores, so "dialog on main" is saved as dialog_on_main.png, and a
        // later run overwrites the same file.
        File f = new File(dir, name.replace(' ', '_') + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + f.getPath());
    }
}
