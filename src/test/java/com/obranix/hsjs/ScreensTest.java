/*
 * Exercises screens that are reached outside the main flows. These are the web page (URL or HTML
 * loading, app-scheme handling, JavaScript bridges, back handling), the more-games list, the
 * SDK-hosted pages, and the splash entry with its privacy dialog and update prompt. Screens that
 * nothing navigates to are launched directly after sign-in, and a final test opens every app
 * activity in the manifest. Team and invitee data is created straight on the backend over HTTP, so
 * the invite relations exist before the app signs in and loads them.
 */
package com.obranix.hsjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cretin.www.cretinautoupdatelibrary.utils.UpdateDialogActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obranix.hsjs.activity.BaodiActivity;
import com.obranix.hsjs.activity.JiangliActivity;
import com.obranix.hsjs.activity.LybActivity;
import com.obranix.hsjs.activity.MoreActivity;
import com.obranix.hsjs.activity.TuiguangActivity;
import com.obranix.hsjs.activity.TxActivity;
import com.obranix.hsjs.activity.WebViewNewActivity;
import com.obranix.hsjs.activity.WodetudiActivity;
import com.obranix.hsjs.activity.XzbActivity;
import com.obranix.hsjs.activity.YqjlActivity;
import com.obranix.hsjs.activity.YqmActivity;
import com.obranix.hsjs.activity.myjljlActivity;
import com.obranix.hsjs.dialog.ShowWanfaDialog;
import com.obranix.hsjs.ty.MineActivityNew;
import com.obranix.hsjs.ty.TuanDuiActivity;
import com.wd.topon.Key;
import com.wd.topon.X5WebView;
import com.wd.topon.permission.XPermissions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Web page, more games, SDK pages, the splash entry, the screens nothing starts and the manifest walk. */
public class ScreensTest extends AppTestBase {

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }



    /** A signed-in member for the screens started directly (no launcher config needed). */
    private void signedInDirect(String number) {
        // Skips the launcher, so no config is fetched; only is_close is set, and then the login
        // dialog flow runs.
        server.setConfigValue("is_close", 0);
        signInMember(number);
    }

    /** Another member made directly on the backend (id and invite code), bound to the inviter code when given. */
    private static JsonObject backendMember(String number, String inviterCode) throws Exception {
        // The login reply's data object carries the member's id and recommend_code, which tests
        // then use for binding and assertions.
        JsonObject u = post("api/user/user_login", "union_id", number).getAsJsonObject("data");
        if (inviterCode != null) {
            post("api/tj/binding", "unionId", u.get("id").getAsString(), "code", inviterCode);
        }
        return u;
    }

    /**
     * form holds names and values in turn, so an odd count throws ArrayIndexOutOfBoundsException.
     * For example, ("a", "1", "b", "x y") gives "a=1&b=x+y", since URLEncoder turns a space into
     * "+".
     */
    private static JsonObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Key.HttpUrl + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, so a rejected request fails the test
        // here and does not return a body.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }




    /** The system web view inside the page's X5WebView (added 10 ms after start). */
    private static android.webkit.WebView webView(Activity page) {
        // Advancing the main looper's clock by 20 ms runs the delayed post that adds the
        // X5WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The X5WebView is the first child of the webView1 container, and the platform WebView is
        // the first child inside it.
        X5WebView x5 = (X5WebView) ((ViewGroup) page.findViewById(R.id.webView1)).getChildAt(0);
        return (android.webkit.WebView) x5.getChildAt(0);
    }

    private static WebViewNewActivity webPage(String url, String title) {
        // web_url may be a URL or raw HTML, as the HTML case below shows.
        Intent intent = new Intent(ctx(), WebViewNewActivity.class).putExtra("web_url", url).putExtra("title", title);
        return launch(WebViewNewActivity.class, intent);
    }

    private static void back(Activity a) {
        // Both key-down and key-up are sent, so back is handled whichever event the activity acts
        // on.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Makes a package with a launcher activity appear installed. */
    private static void install(String pkg) {
        ShadowPackageManager pm = shadowOf(ctx().getPackageManager());
        ComponentName c = new ComponentName(pkg, pkg + ".MainActivity");
        // Registering the activity together with a MAIN/LAUNCHER filter lets package-manager
        // lookups, including a launch-intent query for the package, find it.
        pm.addActivityIfNotPresent(c);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, launcher);
    }

    // ---------------------------------------------------------------- web page

    @Test
    public void webPageFromGridShowsTitleAndLoadsUrlOrHtml() {
        MainActivity main = signedIn("13900000001");
        tapTask(main, "新手帮助");
        Activity page = follow(main);
        assertEquals("新手帮助", text(page, R.id.tv_title));
        // Opening the grid item must load the page at /web/jiaocheng under the server URL.
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().endsWith("/web/jiaocheng"));

        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(page).getSettings().getMixedContentMode());

        // Raw HTML passed as web_url is wrapped in html and body tags and loaded as data, not as a
        // URL.
        Activity html = webPage("<p>活动规则</p>", "规则");
        assertEquals("<html><body><p>活动规则</p></body></html>", shadowOf(webView(html)).getLastLoadDataWithBaseURL().data);
        // Nothing has been loaded as a URL, so there is no history and back finishes the page.
        back(html); // no url yet
        assertTrue(html.isFinishing());
    }

    @Test
    public void webPageBridgeAndAppSchemes() {
        WebViewNewActivity page = webPage(Key.HttpUrl + "web/jiaocheng", "玩法教程");
        android.webkit.WebView web = webView(page);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String[][] schemes = {{"weixin://wap/pay?prepayid=1", "您没有下载微信app"},
                {"alipays://platformapi/startapp?appId=1", "您没有下载支付宝app"},
                {"imeituan://www.meituan.com/home", "您没有下载美团APP"},
                {"pinduoduo://com.xunmeng.pinduoduo/goods", "未检测到拼多多App"},
                {"tbopen://m.taobao.com/tbopen/index", "未检测到淘宝App"}};
        // With none of these apps installed, every scheme is handled (returns true), shows its
        // toast and starts nothing.
        for (String[] s : schemes) {
            assertTrue(s[0], client.shouldOverrideUrlLoading(web, s[0]));
            assertEquals(s[1], latestToast());
            assertNull(shadowOf(page).getNextStartedActivity());
        }
        // Once that package looks installed, the same URL is handed to an activity with the URL
        // unchanged as its data.
        install("com.tencent.mm");
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(page).getNextStartedActivity().getDataString());
        // Plain http URLs return false, so the web view loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, Key.HttpUrl + "web/guanwang"));

        // The JavaScript bridge registered as "android" is the activity itself.
        WebViewNewActivity bridge = (WebViewNewActivity) shadowOf(web).getJavascriptInterface("android");
        // A scheme that no installed activity can handle starts nothing.
        bridge.paymentVip("nothandled://vip?order=1");
        assertNull(shadowOf(page).getNextStartedActivity());
        // This registers an activity that handles https VIEW intents, so the payment link below
        // has somewhere to resolve.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(ctx().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addCategory(Intent.CATEGORY_BROWSABLE);
        https.addDataScheme("https");
        shadowOf(ctx().getPackageManager()).addIntentFilterForActivity(browser, https);
        bridge.paymentVip("https://pay.example.com/vip?order=1");
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("https://pay.example.com/vip?order=1", pay.getDataString());
        assertTrue(pay.hasCategory(Intent.CATEGORY_BROWSABLE));
        ((WebViewNewActivity) shadowOf(web).getJavascriptInterface("AndroidClient")).closeWebView();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageBackWalksHistoryThenFinishes() {
        String first = Key.HttpUrl + "web/jiaocheng";
        String second = Key.HttpUrl + "web/guanwang";
        WebViewNewActivity page = webPage(first, "玩法教程");
        android.webkit.WebView web = webView(page);
        // Two history entries make canGoBack true, so back goes to the first page and the screen
        // stays open.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(second);
        back(page);
        assertEquals(first, web.getUrl());
        assertFalse(page.isFinishing());
        click(page.findViewById(R.id.back_img));
        assertTrue(page.isFinishing());

        WebViewNewActivity other = webPage(first, "玩法教程");
        // tv_close finishes the page even when history is present.
        click(other.findViewById(R.id.tv_close));
        assertTrue(other.isFinishing());

        // back and close before the web view is made (10 ms after start)
        ActivityController<WebViewNewActivity> early = Robolectric.buildActivity(WebViewNewActivity.class,
                new Intent(ctx(), WebViewNewActivity.class).putExtra("web_url", first)).create().start().resume();
        early.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // pause and stop happen before the flag is cleared, so the check below covers onDestroy
        // alone.
        early.pause().stop();
        ReflectionHelpers.setField(early.get(), "mCalled", false); // Android's check that onDestroy reached Activity's
        early.destroy();
        // mCalled is true only if the activity's onDestroy reached the platform's own onDestroy.
        assertTrue((boolean) ReflectionHelpers.getField(early.get(), "mCalled"));
    }

    // ---------------------------------------------------------------- more games, SDK pages

    @Test
    public void moreGamesOpenInstalledAndDownloadOthers() {
        // The package is installed first, so its row offers to open the game instead of
        // downloading it.
        install("com.example.chengyujielong");
        LinearLayout signedOut = launch(MoreActivity.class).findViewById(R.id.ll_yxlb);
        // Even without a signed-in user, the list fills with four games.
        idleUntil(() -> signedOut.getChildCount() == 4);
        MainActivity main = signedIn("13900000002");
        // view4 switches to the mine tab, whose fragment has the tag "mine_home" and holds
        // tv_more.
        click(main.findViewById(R.id.view4));
        click(main.getSupportFragmentManager().findFragmentByTag("mine_home").getView().findViewById(R.id.tv_more));
        Activity more = follow(main);
        LinearLayout rows = more.findViewById(R.id.ll_yxlb);
        idleUntil(() -> rows.getChildCount() == 4);
        View first = rows.getChildAt(0);
        // The texts come from texts(), so the order is depth-first, including the 80% label that
        // matches the progress bar below.
        assertEquals("[水果消消看, 热门, 活跃度, 80%, 立即下载]", texts(first).toString());
        assertEquals(80, ((ProgressBar) first.findViewById(R.id.progressbar_1)).getProgress());
        TextView open = rows.getChildAt(1).findViewById(R.id.tv_xz);
        assertEquals("立即打开", open.getText().toString());

        click(open);
        Intent launch = shadowOf(more).getNextStartedActivity();
        assertEquals("com.example.chengyujielong", launch.getComponent().getPackageName());
        // The launch intent carries FLAG_ACTIVITY_NEW_TASK, so the game opens in its own task.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        click(first.findViewById(R.id.tv_xz));
        Intent download = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // An app that is not installed opens a VIEW intent for its download page on the server.
        assertEquals(Key.HttpUrl + "web/download?app=shuiguoxiaoxiao", download.getDataString());
    }

    @Test
    public void xzbPageShowsSdkFragmentAndBackLeaves() {
        MainActivity main = signedIn("13900000003");
        tapTask(main, "小赚帮");
        Activity xzb = follow(main);
        assertTrue(xzb instanceof XzbActivity);
        Fragment page = ((XzbActivity) xzb).getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        assertTrue(page.isVisible());
        assertTrue(texts(page.getView()).get(0).startsWith("小赚帮"));
        back(xzb);
        assertTrue(xzb.isFinishing());
    }

    @Test
    public void shortPlayPageOpensOnlyAfterPhotoPermissionInit() {
        MainActivity denied = signedIn("13900000004");
        tapTask(denied, "看短剧赚钱");
        // Without photo permission the short-play SDK is not initialised, and tapping its task
        // only shows a toast.
        assertEquals("短剧未初始化", latestToast());

        // Permission granted on the application applies to the fresh MainActivity launched next,
        // which can then initialise the SDK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(XPermissions.needPermissionsPhoto);
        MainActivity granted = launch(MainActivity.class);
        tapTask(granted, "看短剧赚钱");
        assertEquals("短剧: 芒果短剧", latestToast());
    }

    // ---------------------------------------------------------------- splash entry

    @Test
    public void splashAsksPrivacyThenAppliesConfigAndGoesToMain() {
        // A static left over from an earlier test would hide whether this splash applied the
        // config value.
        XApplication.wx_yuedu_url2 = null; // as a new process starts
        server.setConfigValue("is_close", 0);
        SplashActivity splash = launch(SplashActivity.class);
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        click(privacy.findViewById(R.id.tv_next));
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // started() takes the intent off the queue, so the check that follows looks for anything
        // else started.
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
        // The value comes from the server's config, so it shows that the splash applied the config
        // it fetched.
        assertEquals("765432198", XApplication.QQ_NUMBER);
        // Nothing was started from the application context, so no update prompt appeared at the
        // default version code.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        MainActivity main = signInMember("13900000020");
        tapTask(main, "阅读赚钱二");
        // tv_next confirms the dialog, and the resulting toast must carry the config's target and
        // a path ending in the signed-in user's union id.
        click(latestDialog().findViewById(R.id.tv_next));
        assertEquals("微信小程序: gh_yuedu000002 pages/read2/index?uid=" + user().getUnionId(), latestToast());
    }

    @Test
    public void splashShowsUpdatePromptWhenConfigCodeIsHigherAndDownloads() {
        // The config reports version code 90 and version 9.0, which is taken as newer than the
        // running app.
        server.setConfigValue("code", 90);
        server.setConfigValue("version", "9.0");
        notFirstStart();
        SplashActivity splash = launch(SplashActivity.class);
        // The update prompt is started from the application context, not from the splash, so the
        // application's shadow is polled.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), prompt.getComponent().getClassName());
        // The splash itself starts nothing while an update is being offered.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Activity dialog = launch(UpdateDialogActivity.class, prompt);
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertEquals("发现新版本 V9.0", shown.get(0));
        assertEquals("1. 优化提现流程；\n2. 修复已知问题。", shown.get(1));
        // The prompt's layout root is the first child of the content view, and its third child is
        // the update button.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TextView update = (TextView) root.getChildAt(2);
        assertEquals("立即更新", update.getText().toString());
        click(update);
        // The label changes once the download completes, and at that point the install intent with
        // the APK MIME type has been started.
        idleUntil(() -> update.getText().toString().equals("下载完成，点击安装"));
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // ---------------------------------------------------------------- screens nothing starts

    @Test
    public void baodiScreenListsGroupsAndOpensRewards() {
        signedInDirect("13900000005");
        BaodiActivity baodi = launch(BaodiActivity.class);
        // The screen shows the signed-in user's union id straight away, with no request needed.
        assertEquals("我的ID：" + user().getUnionId(), text(baodi, R.id.tv_id));
        LinearLayout list = baodi.findViewById(R.id.ll_list);
        idleUntil(() -> list.getChildCount() > 0);
        List<String> row = texts(list.getChildAt(0));
        assertTrue(row.toString(), row.contains("领取保底"));
        // Tapping a group row's arrow opens the rewards screen.
        click(list.getChildAt(0).findViewById(R.id.iv_end));
        assertEquals(JiangliActivity.class.getName(), started(baodi));
    }

    @Test
    public void tuiguangScreenHostsTeamWithInvitees() throws Exception {
        // Member a gets exactly one invitee, b, and a itself has no inviter.
        JsonObject a = backendMember("13900000006", null);
        JsonObject b = backendMember("13900000007", a.get("recommend_code").getAsString());
        signedInDirect("13900000006");
        TuiguangActivity tg = launch(TuiguangActivity.class);
        // The invitee count is 1 and the team label is the not-bound text, because a was created
        // without an inviter code.
        assertEquals("1", text(tg, R.id.tv_ztrs));
        assertEquals("未绑定", text(tg, R.id.tv_sstd));
        LinearLayout list = tg.findViewById(R.id.ll_yqlb);
        idleUntil(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("ID:" + b.get("id").getAsString()));
    }

    @Test
    public void lybScreenPostsAndListsMessages() {
        signedInDirect("13900000008");
        LybActivity lyb = launch(LybActivity.class);
        // Submitting with empty input is rejected with a toast before any request is sent.
        click(lyb.findViewById(R.id.tv_tj));
        assertEquals("请输入问题", latestToast());
        EditText input = lyb.findViewById(R.id.et_search);
        input.setText("怎么提现？");
        click(lyb.findViewById(R.id.tv_tj));
        idleUntil(() -> "留言成功".equals(latestToast()));
        // A successful post clears the input, but the list is not reloaded until a pull-down.
        assertEquals("", input.getText().toString());
        RecyclerView list = lyb.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) lyb.findViewById(R.id.refreshView)).autoRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        settle();
        assertTrue(texts(list).toString(), texts(list).contains("怎么提现？"));
    }

    @Test
    public void wodetudiScreenListsAndSearchesInvitees() throws Exception {
        // a gets two invitees, and b's id is the one used for the search below.
        JsonObject a = backendMember("13900000009", null);
        JsonObject b = backendMember("13900000010", a.get("recommend_code").getAsString());
        backendMember("13900000011", a.get("recommend_code").getAsString());
        signedInDirect("13900000009");
        WodetudiActivity tudi = launch(WodetudiActivity.class);
        assertEquals("我的徒弟：2人", text(tudi, R.id.tv_renshu));
        assertEquals("我的ID:" + a.get("id").getAsString(), text(tudi, R.id.tv_fyjl_text));
        RecyclerView list = tudi.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // An empty search box only shows a toast.
        click(tudi.findViewById(R.id.button_search));
        assertEquals("请输入信息", latestToast());
        ((EditText) tudi.findViewById(R.id.search)).setText(b.get("id").getAsString());
        click(tudi.findViewById(R.id.button_search));
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        settle();
        assertTrue(texts(list).toString(), texts(list).contains("ID:" + b.get("id").getAsString()));
    }

    @Test
    public void yqmScreenShowsCodeQrAndCopies() {
        signedInDirect("13900000012");
        YqmActivity yqm = launch(YqmActivity.class);
        // The code is read from the stored user, so it is the one saved at sign-in.
        String code = user().getRecommend_code();
        assertEquals(code, text(yqm, R.id.tv_yqm));
        // The QR code is drawn into a Bitmap locally, so a BitmapDrawable is present without any
        // request.
        assertTrue(((ImageView) yqm.findViewById(R.id.iv_yqm)).getDrawable() instanceof BitmapDrawable);
        click(yqm.findViewById(R.id.copy));
        assertEquals(code, clipboard());
        click(yqm.findViewById(R.id.iv_share));
        idleUntil(() -> shadowOf(yqm).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, started(yqm));
    }

    @Test
    public void bothTjjlScreensListRecordsOfTheGivenInvitee() throws Exception {
        JsonObject a = backendMember("13900000013", null);
        JsonObject b = backendMember("13900000014", a.get("recommend_code").getAsString());
        backendMember("13900000015", a.get("recommend_code").getAsString());
        signedInDirect("13900000013");
        // Both screens, from different packages, are checked with the same son_id extra and must
        // list b's single invite reward.
        for (Class<? extends Activity> cls : List.of(com.obranix.hsjs.activity.TjjlActivity.class, com.obranix.hsjs.ty.TjjlActivity.class)) {
            Activity tj = launch(cls, new Intent(ctx(), cls).putExtra("son_id", b.get("id").getAsString()));
            assertEquals("收益记录", text(tj, R.id.tv_title));
            RecyclerView list = tj.findViewById(R.id.recyclerView);
            idleUntil(() -> list.getAdapter().getItemCount() == 1);
            settle();
            assertTrue(cls + " " + texts(list), texts(list).contains("拉新奖励+1000"));
        }
    }

    @Test
    public void mineActivityShowsUserAndOpensItsRows() {
        signedInDirect("13900000016");
        MineActivityNew mine = launch(MineActivityNew.class);
        assertEquals("会员13900000016", text(mine, R.id.tv_nickname));
        assertEquals("ID：" + user().getUnionId(), text(mine, R.id.tv_id));
        assertEquals(user().getRecommend_code(), text(mine, R.id.tv_yqm));
        // The balance arrives by request, so this waits for it instead of asserting at once.
        idleUntil(() -> text(mine, R.id.tv_jine).equals("0.0元"));

        // Each row in rows opens the screen at the same index in screens, checked one at a time
        // through started().
        int[] rows = {R.id.tv_yqm_text, R.id.tv_fenxiang, R.id.tv_tuandui, R.id.tv_wanfajieshao, R.id.tv_qianbao, R.id.tv_more};
        Class<?>[] screens = {YqmActivity.class, YqmActivity.class, TuanDuiActivity.class, myjljlActivity.class, TxActivity.class, MoreActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(mine));
        }
        click(mine.findViewById(R.id.tv_qq));
        // The group number in the toast comes from the server config.
        assertEquals("QQ群号:765432198已复制", latestToast());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.back).getVisibility());
        click(mine.findViewById(R.id.tv_tuichu));
        assertTrue(mine.isFinishing());
        // Sign-out finishes the screen and leaves the stored user without a union id.
        assertTrue(user().getUnionId() == null || user().getUnionId().isEmpty());
    }

    @Test
    public void tuanDuiActivityShowsTeamBindsCodeAndOpensRecords() throws Exception {
        JsonObject a = backendMember("13900000017", null);
        // The signed-in member has no invitees and no inviter, so the team count starts at "0".
        signedInDirect("13900000018");
        TuanDuiActivity td = launch(TuanDuiActivity.class);
        assertEquals("0", text(td, R.id.tv_tdrs));
        click(td.findViewById(R.id.tv_sstd));
        Dialog bind = latestDialog();
        // With the code field empty, tv_no reports the missing code and leaves the dialog open.
        click(bind.findViewById(R.id.tv_no));
        assertEquals("邀请码不能为空", latestToast());
        assertTrue(bind.isShowing());
        ((EditText) bind.findViewById(R.id.et_name)).setText("NOSUCH");
        click(bind.findViewById(R.id.tv_no));
        // An unknown code is rejected by the server, and the team label stays at its not-bound
        // text.
        idleUntil(() -> "邀请码不存在".equals(latestToast()));
        assertEquals("未绑定", text(td, R.id.tv_sstd));

        String code = a.get("recommend_code").getAsString();
        // Tapping again shows the same Dialog instance, so the earlier reference still reaches its
        // field.
        click(td.findViewById(R.id.tv_sstd));
        ((EditText) bind.findViewById(R.id.et_name)).setText(code);
        click(bind.findViewById(R.id.tv_no));
        idleUntil(() -> code.equals(text(td, R.id.tv_sstd)));
        assertEquals("绑定成功", latestToast());
        // After binding, the stored user's inviter code is the one just entered.
        assertEquals(code, user().getPrecommend_code());
        click(td.findViewById(R.id.tv_sstd));
        // Once bound, tapping the label no longer opens the bind dialog.
        assertFalse(bind.isShowing());

        assertEquals(View.VISIBLE, td.findViewById(R.id.tv_yqjl).getVisibility());
        assertTrue(td.findViewById(R.id.tv_yqjl).isShown());
        click(td.findViewById(R.id.tv_yqjl));
        assertEquals(YqjlActivity.class.getName(), started(td));
        click(td.findViewById(R.id.tv_wanfa));
        assertTrue(latestDialog() instanceof ShowWanfaDialog);
        latestDialog().dismiss();
        assertTrue(td.findViewById(R.id.iv_back).isShown());
        click(td.findViewById(R.id.iv_back));
        assertTrue(td.isFinishing());
    }

    // ---------------------------------------------------------------- manifest walk

    @Test
    public void everyManifestActivityOpensSignedIn() throws Exception {
        // Signed in without the launcher, so each activity opens with a stored user present.
        signedInDirect("13900000019");
        PackageInfo info = ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), PackageManager.GET_ACTIVITIES);
        List<String> failed = new ArrayList<>();
        // Every activity is tried, even after failures, so one report lists every activity that
        // threw.
        for (ActivityInfo a : info.activities) {
            if (!a.name.startsWith("com.obranix.hsjs.")) continue; // the update library's own screen needs its DownloadInfo
            // the extras the app's own starters put
            Intent intent = new Intent().setClassName(ctx(), a.name)
                    .putExtra("web_url", Key.HttpUrl + "web/jiaocheng").putExtra("title", "玩法教程")
                    .putExtra("json", "[]").putExtra("type", 1).putExtra("son_id", "");
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(a.name);
                // setup() runs the full lifecycle, and the 100 ms idle lets delayed posts run, so
                // errors from either count as failures.
                Robolectric.buildActivity(cls, intent).setup();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (Throwable e) {
                failed.add(a.name + ": " + e);
            }
        }
        // The failure list is the message, so one run names every activity that threw and why.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
