/*
 * Exercises MainActivity's four tab fragments, found by tag in the fixed TAGS order, and the
 * bottom bar that switches between them. Each test signs a member in by phone number, drives views
 * with clicks, and checks texts, toasts, the clipboard, dialogs and the intents the activity
 * starts. The server object keeps accounts across sign-ins within a test. Because of that,
 * signInAnother can clear the stored user and sign in the next number, and a binding made by one
 * member can then be checked from the other member's screens.
 */
package com.obranix.hsjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obranix.hsjs.activity.GqDhActivity;
import com.obranix.hsjs.activity.GuquanAcrtivity;
import com.obranix.hsjs.activity.GuquanHuodeActivity;
import com.obranix.hsjs.activity.HuaFeiActivity;
import com.obranix.hsjs.activity.JiangliActivity;
import com.obranix.hsjs.activity.MoreActivity;
import com.obranix.hsjs.activity.ShouyeListActivity;
import com.obranix.hsjs.activity.TxActivity;
import com.obranix.hsjs.activity.WebViewNewActivity;
import com.obranix.hsjs.activity.myjljlActivity;
import com.obranix.hsjs.dialog.LoginDialog;
import com.obranix.hsjs.dialog.ShowWanfaDialog;
import com.wd.topon.BaseApp;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** MainActivity's four tabs (home with its task grid, invite code, team, profile) and the bottom bar. */
public class TabsTest extends AppTestBase {

    /**
     * The index order is 0 home, 1 invite code, 2 team, 3 profile, matching view1..view4 on the
     * bottom bar; tab() and assertShown both index into this array.
     */
    private static final String[] TAGS = {"wy_home", "xx_home", "xs_home", "mine_home"};


    /** Another member on this device: the stored user is cleared, as after signing out. */
    private MainActivity signInAnother(String number) {
        // Overwriting the saved user with an empty UserBean makes signInMember start as if nobody
        // had signed in. The returned activity belongs to the new member, and earlier MainActivity
        // instances are no longer used.
        new ListDataSave(RuntimeEnvironment.getApplication()).setDataList(new UserBean());
        return signInMember(number);
    }

    private static View tab(MainActivity main, int index) {
        // A tag that was never added makes findFragmentByTag return null. The resulting
        // NullPointerException, like a null view before the fragment's view exists, fails the test
        // outside any assertion.
        return main.getSupportFragmentManager().findFragmentByTag(TAGS[index]).getView();
    }

    private static void assertShown(MainActivity main, int index) {
        for (int i = 0; i < 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            // Exactly one fragment may be visible, and the failure message names the tag that was
            // wrong; for index 2, xs_home must not be hidden and the other three must be.
            assertEquals(TAGS[i], i != index, f.isHidden());
        }
    }




    @Test
    public void bottomBarSwitchesTabsAndBackTwiceExits() {
        MainActivity main = signedIn("13800000001");
        assertShown(main, 0);
        int[] views = {R.id.view1, R.id.view2, R.id.view3, R.id.view4};
        int[] imgs = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
        int[] xz = {R.id.img1_xz, R.id.img2_xz, R.id.img3_xz, R.id.img4_xz};
        // The order 1, 2, 3, 0 visits every tab once and ends back on home, so each click moves
        // away from a different tab than the one it selects.
        for (int t : new int[]{1, 2, 3, 0}) {
            click(main.findViewById(views[t]));
            assertShown(main, t);
            for (int i = 0; i < 4; i++) {
                // The selected position hides its plain icon as INVISIBLE, which keeps its space,
                // and shows its xz image. The xz images of the other three positions are GONE.
                assertEquals(i == t ? View.INVISIBLE : View.VISIBLE, main.findViewById(imgs[i]).getVisibility());
                assertEquals(i == t ? View.VISIBLE : View.GONE, main.findViewById(xz[i]).getVisibility());
            }
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same key-down event is sent twice with no clock advance between the presses: the
        // first press only shows the toast, and the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次将退出应用", latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainKeepsTheChosenTab() {
        signedIn("13800000009");
        // A fresh controller is built because only a controller can recreate; the activity
        // returned by signedIn is not used in this test.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(c.get().findViewById(R.id.view3));
        // recreate destroys and rebuilds the activity, so tab 2 being shown afterwards proves the
        // choice is restored rather than reset to home.
        c.recreate();
        settle();
        assertShown(c.get(), 2);
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.img3_xz).getVisibility());
        // The bottom bar must still work on the rebuilt activity, so switching to tab 1 is checked
        // after the restore.
        click(c.get().findViewById(R.id.view2));
        assertShown(c.get(), 1);
    }

    @Test
    public void homeTabShowsUserConfigAndShortcuts() {
        signedIn("13800000002");
        // the next start, signed in: the header is filled on resume
        MainActivity main = launch(MainActivity.class);
        // This drops the intents started during launch, so each later started(main) check sees
        // only the start caused by the click just before it.
        shadowOf(main).clearNextStartedActivities();
        View home = tab(main, 0);
        String id = user().getUnionId();
        assertEquals("ID:" + id, text(main, R.id.tv_nickname));
        assertEquals("青铜", ((TextView) home.findViewById(R.id.tv_tab)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_jb)).getText().toString());
        assertEquals("广告进度:0%", ((TextView) home.findViewById(R.id.tv_bfb)).getText().toString());
        assertEquals("每日看视频领金币，满0.3元即可提现", ((TextView) home.findViewById(R.id.textview)).getText().toString());
        assertEquals("邀请好友一起赚，拉新奖励+佣金", ((TextView) home.findViewById(R.id.textview2)).getText().toString());
        GridView grid = home.findViewById(R.id.grid_view_icon);
        // The grid size is fixed by the configuration the server returns for this test.
        assertEquals(28, grid.getAdapter().getCount());
        assertTrue(((ViewGroup) home.findViewById(R.id.bannerContainer)).getChildCount() > 0);

        click(home.findViewById(R.id.iv_qq));
        Dialog qq = latestDialog();
        click(qq.findViewById(R.id.iv_go));
        // Confirming in the QQ dialog starts an intent whose data ends with the configured group
        // key, and the dialog closes in the same step.
        Intent join = shadowOf(main).getNextStartedActivity();
        assertTrue(join.getDataString().endsWith("qqgroupkey-main"));
        assertFalse(qq.isShowing());

        click(home.findViewById(R.id.iv_qq1));
        // Each shortcut is checked right after its click, so only one start is pending at a time.
        assertEquals(GqDhActivity.class.getName(), started(main));
        click(home.findViewById(R.id.iv_qq2));
        assertEquals(myjljlActivity.class.getName(), started(main));
        click(home.findViewById(R.id.tv_tixian));
        assertEquals(TxActivity.class.getName(), started(main));
    }

    @Test
    public void signedOutShortcutsAskToSignIn() {
        MainActivity main = launch(MainActivity.class);
        // Launching while signed out shows a dialog at start; it is closed first so the shortcut
        // checks see only dialogs opened by their own clicks.
        latestDialog().dismiss();
        shadowOf(main).clearNextStartedActivities();
        View home = tab(main, 0);
        assertEquals("点击登录", text(main, R.id.tv_nickname));
        for (int v : new int[]{R.id.iv_qq2, R.id.iv_qq3, R.id.tv_tixian2}) {
            // Clearing the dialog record makes latestDialog return the dialog opened by this
            // click, not the one dismissed in the previous round.
            ShadowDialog.reset();
            click(home.findViewById(v));
            assertNull(shadowOf(main).getNextStartedActivity());
            assertTrue(latestDialog().isShowing());
            latestDialog().dismiss();
        }
        // an entry of the task sub-list asks too, instead of opening its offer wall for no user
        Intent sub = new Intent(main, ShouyeListActivity.class).putExtra("json", "[{\"title\":\"闲玩试玩\",\"type\":\"闲玩试玩\"}]");
        Activity list = launch(ShouyeListActivity.class, sub);
        ShadowDialog.reset();
        click(((ViewGroup) list.findViewById(R.id.ll_all)).getChildAt(0).findViewById(R.id.iv_end));
        assertTrue(latestDialog() instanceof LoginDialog);
    }

    @Test
    public void taskGridOpensEachTypesScreen() {
        MainActivity main = signedIn("13800000003");
        tapTask(main, "流量卡办理");
        // This task first shows a notice dialog, and only tv_next in it opens the web screen,
        // titled with the task's name.
        Dialog notice = latestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("流量卡活动：办理指定流量卡即可领取奖励，详情请咨询客服。"));
        click(notice.findViewById(R.id.tv_next));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("流量卡办理", web.getStringExtra("title"));

        tapTask(main, "新手帮助");
        assertEquals(WebViewNewActivity.class.getName(), started(main));
        tapTask(main, "话费充值");
        assertEquals(HuaFeiActivity.class.getName(), started(main));
        tapTask(main, "免费领取POS机");
        assertEquals(GuquanAcrtivity.class.getName(), started(main));
        tapTask(main, "每日奖励");
        assertEquals(JiangliActivity.class.getName(), started(main));
        tapTask(main, "更多任务");
        assertEquals(ShouyeListActivity.class.getName(), started(main));
    }

    @Test
    public void taskGridOpensMiniProgramAndOfferWalls() {
        MainActivity main = signedIn("13800000004");
        String id = user().getUnionId();
        // Some tasks ask for confirmation through tv_next first while others act at once; the
        // resulting toast always ends with the member's union id.
        tapTask(main, "阅读赚钱二");
        click(latestDialog().findViewById(R.id.tv_next));
        assertEquals("微信小程序: gh_yuedu000002 pages/read2/index?uid=" + id, latestToast());
        tapTask(main, "多游试玩");
        assertEquals("多游试玩: " + id, latestToast());
        tapTask(main, "爱盈利任务");
        click(latestDialog().findViewById(R.id.tv_next));
        assertEquals("爱盈利: " + id, latestToast());
    }

    @Test
    public void redPacketRaisesCoinsInHeaderAndProfile() {
        MainActivity main = signedIn("13800000005");
        View home = tab(main, 0);
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_jb)).getText().toString());
        tapTask(main, "看视频领红包");
        Dialog packet = latestDialog();
        // The first tap does not credit anything; the packet dialog stays open.
        click(packet.findViewById(R.id.lingqu2));
        assertTrue(packet.isShowing());
        // Advancing the main looper by 31 seconds gets past the dialog's wait, after which its
        // label switches to 去观看.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("去观看", ((TextView) packet.findViewById(R.id.tv_qgk)).getText().toString());
        click(packet.findViewById(R.id.lingqu2));
        // The success dialog is a new dialog, distinct from packet, that contains tv_price; the
        // test waits until one is showing.
        idleUntil(() -> latestDialog() != packet && latestDialog().findViewById(R.id.tv_price) != null);
        Dialog success = latestDialog();
        long credited = Long.parseLong(((TextView) success.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(credited > 0);
        click(success.findViewById(R.id.tv_no));
        // After the success dialog closes, the header coin count must equal exactly the credited
        // amount, since it started at 0.
        idleUntil(() -> ((TextView) home.findViewById(R.id.tv_jb)).getText().toString().equals("" + credited));

        click(main.findViewById(R.id.view4));
        TextView price = tab(main, 3).findViewById(R.id.tv_jine);
        // The profile shows coins divided by 10000.0; 3000 coins give "0.3元".
        idleUntil(() -> price.getText().toString().equals(credited / 10000.0 + "元"));
    }

    @Test
    public void inviteTabShowsCodeQrCopySaveShare() {
        // Permissions are granted up front so saving the code image is not held at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // signed out on this tab, saving asks to sign in; signed in there, saving works
        server.setConfigValue("is_close", 0);
        BaseApp.isQudao = 2;
        MainActivity main = launch(MainActivity.class);
        latestDialog().dismiss();
        click(main.findViewById(R.id.view2));
        View yqm = tab(main, 1);
        click(yqm.findViewById(R.id.iv_save));
        Dialog login = latestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        ((EditText) login.findViewById(R.id.evaluate_info)).setText("13800000006");
        click(login.findViewById(R.id.tv_next));
        // The sign-in finishes asynchronously; the stored union id is the sign that it has
        // completed.
        idleUntil(() -> user() != null && !TextUtils.isEmpty(user().getUnionId()));
        settle();
        // The same yqm view is reused after sign-in: the tab's fragment was not rebuilt, and now
        // the save succeeds.
        click(yqm.findViewById(R.id.iv_save));
        assertEquals("保存成功", latestToast());
        String code = user().getRecommend_code();
        assertEquals(code, ((TextView) yqm.findViewById(R.id.tv_yqm)).getText().toString());
        assertTrue(((ImageView) yqm.findViewById(R.id.iv_yqm)).getDrawable() instanceof BitmapDrawable);

        click(yqm.findViewById(R.id.copy));
        assertEquals(code, clipboard());
        yqm.findViewById(R.id.iv_share).performClick();
        // Sharing starts its intent asynchronously, so the test waits until an activity start is
        // pending.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the real send intent under EXTRA_INTENT; its stream URIs must carry
        // the app's FileProvider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obranix.hsjs.fileprovider", uris.get(0).getAuthority());
    }

    @Test
    public void teamTabBindsInviterCodeAndShowsTeam() {
        MainActivity a = signedIn("13800000007");
        click(a.findViewById(R.id.view4));
        // Member A saves a WeChat name here so that B can read it later as the inviter's name.
        click(tab(a, 3).findViewById(R.id.tv_zijiweixin));
        ((EditText) latestDialog().findViewById(R.id.et_name)).setText("wx_member07");
        click(latestDialog().findViewById(R.id.tv_no));
        click(a.findViewById(R.id.view2));
        String codeA = ((TextView) tab(a, 1).findViewById(R.id.tv_yqm)).getText().toString();

        // B signs in on the same device, starting with nothing bound.
        MainActivity b = signInAnother("13800000008");
        String idB = user().getUnionId();
        click(b.findViewById(R.id.view3));
        TextView sstd = tab(b, 2).findViewById(R.id.tv_sstd);
        assertEquals("未绑定", sstd.getText().toString());
        click(sstd);
        Dialog bind = latestDialog();
        ((EditText) bind.findViewById(R.id.et_name)).setText(codeA);
        click(bind.findViewById(R.id.tv_no));
        assertEquals("绑定成功", latestToast());
        // A successful binding updates tv_sstd in place to show the inviter's code.
        assertEquals(codeA, sstd.getText().toString());

        // B again: the inviter's code and WeChat name come from the backend
        MainActivity b2 = signInAnother("13800000008");
        click(b2.findViewById(R.id.view3));
        assertEquals(codeA, ((TextView) tab(b2, 2).findViewById(R.id.tv_sstd)).getText().toString());
        click(b2.findViewById(R.id.view4));
        click(tab(b2, 3).findViewById(R.id.tv_shangji));
        assertEquals("上级微信:wx_member07已复制,请到微信搜索添加", latestToast());
        assertEquals("wx_member07", clipboard());

        // Back as A, the team tab counts B both as a direct member and in the team total.
        MainActivity a2 = signInAnother("13800000007");
        click(a2.findViewById(R.id.view3));
        View team = tab(a2, 2);
        assertEquals("1", ((TextView) team.findViewById(R.id.tv_ztrs)).getText().toString());
        assertEquals("1", ((TextView) team.findViewById(R.id.tv_tdrs)).getText().toString());
        assertEquals("青铜代理后台", ((TextView) team.findViewById(R.id.tv_title)).getText().toString());
        LinearLayout list = team.findViewById(R.id.ll_yqlb);
        // The invite list fills asynchronously, so the test waits for exactly one row before
        // looking for B's id in it.
        idleUntil(() -> list.getChildCount() == 1);
        assertTrue(texts(list).toString(), String.join(" ", texts(list)).contains(idB));
    }

    @Test
    public void teamBindingRefusals() {
        MainActivity main = signedIn("13800000011");
        String own = user().getRecommend_code();
        click(main.findViewById(R.id.view3));
        TextView sstd = tab(main, 2).findViewById(R.id.tv_sstd);
        click(sstd);
        Dialog bind = latestDialog();
        // An empty code is refused with a toast, and the dialog stays open.
        click(bind.findViewById(R.id.tv_no));
        assertEquals("邀请码不能为空", latestToast());
        assertTrue(bind.isShowing());
        // Each pair is a code and the toast it must produce: the member's own code, then a code
        // the server does not know. After each, tv_sstd must still read 未绑定.
        for (String[] c : new String[][]{{own, "不能绑定自己的邀请码"}, {"ZZZZZZ", "邀请码不存在"}}) {
            click(sstd);
            ((EditText) latestDialog().findViewById(R.id.et_name)).setText(c[0]);
            click(latestDialog().findViewById(R.id.tv_no));
            assertEquals(c[1], latestToast());
            assertEquals("未绑定", sstd.getText().toString());
        }
    }

    @Test
    public void profileTabShowsUserAndRowsAct() {
        MainActivity main = signedIn("13800000012");
        click(main.findViewById(R.id.view4));
        View mine = tab(main, 3);
        String id = user().getUnionId();
        assertEquals("会员13800000012", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("ID：" + id + "--青铜", ((TextView) mine.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(user().getRecommend_code(), ((TextView) mine.findViewById(R.id.tv_yqm)).getText().toString());
        // A balance of 0 coins shows as "0.0元", because 0 / 10000.0 prints as 0.0.
        assertEquals("0.0元", ((TextView) mine.findViewById(R.id.tv_jine)).getText().toString());
        assertEquals("版本v:8.9", ((TextView) mine.findViewById(R.id.tv_setting)).getText().toString());

        // These rows switch tabs inside the same activity. Because the fragments are hidden rather
        // than destroyed, the mine view stays valid after returning through view4.
        click(mine.findViewById(R.id.tv_yqm_text));
        assertShown(main, 1);
        click(main.findViewById(R.id.view4));
        click(mine.findViewById(R.id.tv_tuandui));
        assertShown(main, 2);
        click(main.findViewById(R.id.view4));

        click(mine.findViewById(R.id.tv_fenxiang));
        // The two link rows start intents whose data equals the BaseApp constants.
        assertEquals(BaseApp.WANFAJIAOCHENG, shadowOf(main).getNextStartedActivity().getDataString());
        click(mine.findViewById(R.id.tv_wanfajieshao));
        assertEquals(BaseApp.GUANWANG, shadowOf(main).getNextStartedActivity().getDataString());
        click(mine.findViewById(R.id.tv_qianbao));
        assertEquals(TxActivity.class.getName(), started(main));
        click(mine.findViewById(R.id.tv_more));
        assertEquals(MoreActivity.class.getName(), started(main));
        click(mine.findViewById(R.id.tv_guquan));
        assertEquals(GuquanHuodeActivity.class.getName(), started(main));
        click(mine.findViewById(R.id.tv_qq));
        assertEquals("QQ群号:765432198已复制", latestToast());
        assertEquals("765432198", clipboard());
        click(mine.findViewById(R.id.tv_dailizhengce));
        assertTrue(latestDialog() instanceof ShowWanfaDialog);
        latestDialog().dismiss();
        // With no inviter bound, this row answers with a toast instead of copying anything.
        click(mine.findViewById(R.id.tv_shangji));
        assertEquals("上级没公开微信账户", latestToast());

        click(mine.findViewById(R.id.tv_zijiweixin));
        Dialog wx = latestDialog();
        ((EditText) wx.findViewById(R.id.et_name)).setText("wx_member12");
        click(wx.findViewById(R.id.tv_no));
        assertEquals("绑定成功", latestToast());
        // Once a WeChat name is bound, a second tap only reports it in a toast.
        click(mine.findViewById(R.id.tv_zijiweixin));
        assertEquals("当前绑定微信:wx_member12", latestToast());
    }
}
