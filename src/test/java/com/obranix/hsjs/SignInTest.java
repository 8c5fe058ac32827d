/*
 * Drives the app under Robolectric the way a user would: start from LauncherActivity, accept the
 * start-up prompt and any permission request, sign in through WeChat (WXEntryActivity) or by
 * member number, then sign out from the 我的 tab. The helpers share the test server,
 * latestDialog/latestToast and the looper-idling calls of AppTestBase. startFromLauncher must run
 * first, because every sign-in helper reads the LoginDialog it leaves showing. Sign-out makes the
 * app call System.exit, which signOut catches, so a test that signs in again starts a new
 * MainActivity from the launcher instead of reusing the old one.
 */
package com.obranix.hsjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.hsjs.dialog.GonggaoDialog;
import com.obranix.hsjs.dialog.LingQuDialog;
import com.obranix.hsjs.dialog.LoginDialog;
import com.obranix.hsjs.dialog.QiandaoSuccessDialog;
import com.obranix.hsjs.dialog.ShowShiMingDialog;
import com.obranix.hsjs.wxapi.WXEntryActivity;
import com.wd.topon.BaseApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Arrays;

/** Sign-in in both channels from the launcher, what follows the first sign-in, and sign-out. */
public class SignInTest extends AppTestBase {

    /**
     * Toast the app shows when the permission prompt is refused during WeChat sign-in.
     */
    private static final String DENIED = "您拒绝了权限,请到设置中打开权限或卸载重新安装允许权限";

    @Test
    public void weChatSignInShowsUserAndSameIdAfterSignOut() {
        // The Android ID is set before the app starts; the open id asserted below ends with it.
        setAndroidId("a1b2c3d4");
        server.setConfigValue("home_game_notice", "");
        server.setConfigValue("is_close", 0);
        ActivityController<MainActivity> c = startFromLauncher();
        signInWeChat(c);
        MainActivity main = c.get();
        assertEquals("ID:10001", text(main, R.id.tv_nickname));
        assertEquals("青铜", text(main, R.id.tv_tab));
        assertEquals("0", text(main, R.id.tv_jb));
        // The open id is "wx-dev-" followed by the Android ID set at the start of this test.
        assertEquals("wx-dev-a1b2c3d4", user().getOpenId());
        // the backend's avatar picture, not the grey placeholder
        Bitmap avatar = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.author_avatar)).getDrawable()).getBitmap();
        // Compares the centre pixel with the placeholder grey, so the test fails if the avatar
        // never loaded.
        assertNotEquals(Color.rgb(150, 150, 150), avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
        // The new-user packet is closed without claiming it, so it does not sit over the sign-out
        // taps.
        click(dialog(LingQuDialog.class).findViewById(R.id.close));

        signOut(c);
        // 退出 ends the process; the user starts the app again and signs in with the same WeChat
        ActivityController<MainActivity> again = startFromLauncher();
        // Signing in again from the same device must give back the same user ID.
        signInWeChat(again);
        assertEquals("ID:10001", text(again.get(), R.id.tv_nickname));
    }

    @Test
    public void memberNumberSignInShowsUserAndSameIdAfterSignOut() {
        // The static channel flag is set before the launcher runs, so the login dialog shows the
        // member-number row.
        BaseApp.isQudao = 2;
        server.setConfigValue("is_close", 0);
        ActivityController<MainActivity> c = startFromLauncher();
        MainActivity main = c.get();
        Dialog login = latestDialog();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_qudao).getVisibility());
        click(login.findViewById(R.id.tv_next));
        // An empty number is refused with a toast and the dialog stays open.
        assertEquals("请输入会员号码", latestToast());
        assertTrue(login.isShowing());

        signInNumber(main, login, "13800000001");
        assertFalse(login.isShowing());
        assertEquals("ID:10001", text(main, R.id.tv_nickname));
        assertEquals("青铜", text(main, R.id.tv_tab));
        assertEquals("0", text(main, R.id.tv_jb));

        signOut(c);
        ActivityController<MainActivity> again = startFromLauncher();
        signInNumber(again.get(), latestDialog(), "13800000001");
        assertEquals("ID:10001", text(again.get(), R.id.tv_nickname));

        // no network: the failure is shown and the user stays signed out
        signOut(again);
        // With the server stopped, MainActivity is launched directly and its login dialog is used;
        // the failure arrives asynchronously, so the test waits for the toast and then checks that
        // the header still asks to sign in.
        server.stop();
        MainActivity off = launch(MainActivity.class);
        ((EditText) latestDialog().findViewById(R.id.evaluate_info)).setText("13800000001");
        click(latestDialog().findViewById(R.id.tv_next));
        idleUntil(() -> latestToast() != null && latestToast().startsWith("Failed to connect"));
        assertEquals("点击登录", text(off, R.id.tv_nickname));
    }

    @Test
    public void firstSignInShowsNoticeNewUserPacketAndRealNameCheck() {
        setAndroidId("feed0001");
        ActivityController<MainActivity> c = startFromLauncher();
        signInWeChat(c);
        MainActivity main = c.get();

        Dialog notice = dialog(GonggaoDialog.class);
        // The notice text is looked for anywhere in the dialog's view tree, not in one particular
        // view.
        assertTrue(texts(notice.getWindow().getDecorView()).contains(BaseApp.GG_NOTICE));
        click(notice.findViewById(R.id.tv_next));
        assertFalse(notice.isShowing());

        Dialog packet = dialog(LingQuDialog.class);
        click(packet.findViewById(R.id.lingqu));
        Dialog success = dialog(QiandaoSuccessDialog.class);
        // tv_price shows "0" until the claim answer arrives; waiting for it to change keeps the
        // 3000 assertion from racing the request.
        idleUntil(() -> !"0".equals(((TextView) success.findViewById(R.id.tv_price)).getText().toString()));
        assertEquals("3000", ((TextView) success.findViewById(R.id.tv_price)).getText().toString());
        click(success.findViewById(R.id.tv_no));
        // Closing the success dialog updates the home coin count to the packet's 3000.
        idleUntil(() -> "3000".equals(text(main, R.id.tv_jb)));

        Dialog realName = dialog(ShowShiMingDialog.class);
        ((EditText) realName.findViewById(R.id.et_name)).setText("张三");
        ((EditText) realName.findViewById(R.id.et_name2)).setText("11010519491231002X");
        click(realName.findViewById(R.id.tv_no));
        idleUntil(() -> "实名认证成功".equals(latestToast()));

        // the next start (a new process): the backend says the packet is taken and the name known
        signOut(c);
        // isFirst is static and lives on in the test JVM, so it is set back as a new process would
        // have it; ShadowDialog.reset drops the first run's dialogs, so the loop below only sees
        // dialogs from this start.
        BaseApp.isFirst = true;
        ShadowDialog.reset();
        ActivityController<MainActivity> again = startFromLauncher();
        signInWeChat(again);
        assertEquals("ID:10001", text(again.get(), R.id.tv_nickname));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Any dialog still showing other than LoginDialog fails the test, and the message
            // names its class.
            assertFalse(d.getClass().getSimpleName(), d.isShowing() && !(d instanceof LoginDialog));
        }
    }

    @Test
    public void weChatSignInRefusalsShowTheirMessage() {
        ActivityController<MainActivity> c = startFromLauncher();
        MainActivity main = c.get();
        Dialog login = latestDialog();
        // Without the channel flag the member-number row is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.ll_qudao).getVisibility());
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        click(login.findViewById(R.id.tv_next));
        // Agreement ticked but permission refused: the denial toast appears and the dialog stays.
        answerPermissions(main, false);
        assertEquals(DENIED, latestToast());
        assertTrue(login.isShowing());

        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(false);
        click(login.findViewById(R.id.tv_next));
        // Permission allowed but agreement unticked: the agreement toast appears instead.
        answerPermissions(main, true);
        assertEquals("请阅读并同意协议", latestToast());
        assertTrue(login.isShowing());
        // Drains every started activity; none may name a component, so WXEntryActivity was never
        // started.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
        // With no sign-in the stored user may be null; in either case there must be no union id.
        assertTrue(TextUtils.isEmpty(user() == null ? null : user().getUnionId()));
    }

    // ---------------------------------------------------------------- as the user and Android do it

    private static void setAndroidId(String id) {
        // Writes ANDROID_ID into Robolectric's settings store, where the app reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Starts the app from its launcher up to MainActivity with its login dialog; the user allows the start-up prompt. */
    private ActivityController<MainActivity> startFromLauncher() {
        // The privacy dialog is only tapped when it is showing; a start without it carries
        // straight on.
        LauncherActivity launcher = launch(LauncherActivity.class);
        Dialog privacy = latestDialog();
        if (privacy != null && privacy.isShowing()) {
            click(privacy.findViewById(R.id.tv_next));
        }
        // Waits until the launcher has started its next activity, then builds MainActivity from
        // that exact intent so its extras arrive; setup runs it through create, start and resume.
        idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        settle();
        // The permission request is only answered if the app actually made one on this start.
        Intent prompt = pendingPermissionRequest(c.get());
        if (prompt != null) {
            answerPermissions(c.get(), prompt, true);
        }
        // Every sign-in helper relies on this: the LoginDialog is the latest dialog and is
        // showing.
        assertTrue(latestDialog() instanceof LoginDialog && latestDialog().isShowing());
        return c;
    }

    /** Answers the app's pending permission request (the system's prompt) as the user would. */
    private static void answerPermissions(Activity a, boolean allow) {
        answerPermissions(a, pendingPermissionRequest(a), allow);
    }

    private static void answerPermissions(Activity a, Intent request, boolean allow) {
        // The names are read from the request so that the results array matches it one for one.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // On allow, the permissions are also granted in the shadow application, so the app's
            // later permission checks agree with the result it is given.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // Delivers the answer the way the system prompt would: the same names and one result per
        // name.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        settle();
    }

    /** The system's permission prompt the app opened last, or null (other started activities are passed over). */
    private static Intent pendingPermissionRequest(Activity a) {
        Intent request = null;
        // Drains every pending start-for-result and keeps the last permission request; anything
        // drained here is gone for later calls.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.intent.getAction())) {
                request = i.intent;
            }
        }
        return request;
    }

    /** Channel 1: tick, tap 登录, answer the prompt if asked, WeChat's answer (WXEntryActivity), back to MainActivity. */
    private void signInWeChat(ActivityController<MainActivity> c) {
        MainActivity main = c.get();
        Dialog login = latestDialog();
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        click(login.findViewById(R.id.tv_next));
        Intent prompt = pendingPermissionRequest(main);
        if (prompt != null) {
            answerPermissions(main, prompt, true);
        }
        // The login dialog closes as soon as sign-in starts, before WeChat answers.
        assertFalse(login.isShowing());
        Intent wx = shadowOf(main).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // MainActivity is paused while WXEntryActivity runs, as it would be with another app in
        // front; the entry activity must finish itself, then MainActivity resumes and picks up the
        // result.
        c.pause();
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        assertTrue(entry.isFinishing());
        c.resume();
        // Waits until the header shows an ID, then settles so the dialogs that follow sign-in are
        // up.
        idleUntil(() -> text(main, R.id.tv_nickname).startsWith("ID:"));
        settle();
    }

    /** Channel 2: the member number typed into the login dialog, then 登录. */
    private void signInNumber(MainActivity main, Dialog login, String number) {
        ((EditText) login.findViewById(R.id.evaluate_info)).setText(number);
        click(login.findViewById(R.id.tv_next));
        idleUntil(() -> text(main, R.id.tv_nickname).startsWith("ID:"));
        settle();
    }

    /** 我的 tab, 退出: the stored user is cleared and the home header asks to sign in; the process end is caught. */
    private void signOut(ActivityController<MainActivity> c) {
        MainActivity main = c.get();
        // The tx4 tab brings up the fragment tagged mine_home, which holds the quit button.
        click(main.findViewById(R.id.tx4));
        View quit = main.getSupportFragmentManager().findFragmentByTag("mine_home").getView().findViewById(R.id.tv_tuichu);
        SecurityManager before = System.getSecurityManager();
        // A temporary SecurityManager: checkPermission allows everything, so restoring the old
        // manager is allowed, and checkExit throws, so the System.exit behind the quit button
        // becomes a SecurityException instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        boolean exited = false;
        try {
            quit.performClick();
        } catch (SecurityException e) {
            exited = true;
        } finally {
            // Restored in finally, even if the click throws something other than the exit
            // exception.
            System.setSecurityManager(before);
        }
        assertTrue(exited);
        settle();
        // The stored user and the header are checked after the caught exit; the activity is then
        // run through pause, stop and destroy, as a dying process would be.
        assertTrue(TextUtils.isEmpty(user().getUnionId()));
        assertEquals("点击登录", text(main, R.id.tv_nickname));
        c.pause().stop().destroy();
    }

    /**
     * Returns the first showing dialog of the given type; throws an AssertionError naming the type
     * if there is none.
     */
    private static Dialog dialog(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        throw new AssertionError(type.getSimpleName() + " not showing");
    }
}
