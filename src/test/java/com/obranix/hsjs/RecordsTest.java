/*
 * Checks that every records screen lists only the signed-in user's rows and pages them. The test
 * first creates enough rows through the app's own flows (invites, withdrawals, top-ups, equity
 * exchanges, screenshot uploads and conversions) that most lists run past one page. walk then
 * checks the first page size, finds the newest row on top, pulls up to load the rest, and pulls
 * down to get page one back. A second test checks searching by friend id in the commission and
 * income screens. Member creation and video watching come from SpendTest.
 */
package com.obranix.hsjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.obranix.hsjs.activity.GqDhActivity;
import com.obranix.hsjs.activity.GqlistActivity;
import com.obranix.hsjs.activity.GuquanAcrtivity;
import com.obranix.hsjs.activity.GuquanHuodeActivity;
import com.obranix.hsjs.activity.HuaFeiActivity;
import com.obranix.hsjs.activity.HuafeijlActivity;
import com.obranix.hsjs.activity.JiangliActivity;
import com.obranix.hsjs.activity.PyqGqlistActivity;
import com.obranix.hsjs.activity.TxActivity;
import com.obranix.hsjs.activity.TxjlActivity;
import com.obranix.hsjs.activity.WodetudiActivity;
import com.obranix.hsjs.activity.YqjlActivity;
import com.obranix.hsjs.activity.myjljlActivity;
import com.obranix.hsjs.activity.zhuanhuajlActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wd.topon.Key;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The records lists, each the user's own rows, paged by pull-up and refreshed by pull-down. */
public class RecordsTest extends AppTestBase {

    /** Binds an inviter code for the member with this id through the app's own request (api/tj/binding). */
    private static void bind(String uid, String code) {
        // The request goes through the app's own OkUtil and Key.HttpUrl, so it uses the same
        // client setup and port as the screens.
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", uid);
        map.put("code", code);
        AtomicReference<String> info = new AtomicReference<>();
        OkUtil.postRequest(Key.HttpUrl + "api/tj/binding", null, map, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                // Only success sets info. On failure info stays null and the wait below times out
                // after ten seconds.
                info.set(response.body().info);
            }
        });
        idleUntil(() -> info.get() != null);
        // Requires the server's success text, so binding an already-bound or unknown code fails
        // the test here.
        assertEquals("绑定成功", info.get());
    }

    /** Friends who sign in on their own phones and enter the user's invite code: their ids, oldest first. */
    private static List<String> invitees(int n, String code) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Numbers are zero-padded: i = 0 gives "13700000000" and i = 40 gives "13700000040".
            // member()[0] is the new member's id; elsewhere [1] is used as an invite code.
            String id = SpendTest.member(String.format("1370000%04d", i))[0];
            bind(id, code);
            ids.add(id);
        }
        return ids;
    }

    /**
     * Each request in these flows ends with a toast, so a rising toast count marks a reply as
     * handled.
     */
    private static int toasts() {
        return ShadowToast.shownToastCount();
    }

    private static void next(Runnable tap) {
        // The count is taken before the tap, so a toast that was already showing cannot satisfy
        // the wait.
        int before = toasts();
        tap.run();
        idleUntil(() -> toasts() > before);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int count(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    /** Opens the list, checks the first page and its newest row, pulls up for the rest, pulls down for page one again. */
    private static void walk(Class<? extends Activity> cls, int firstPage, int all, String newest) {
        // Row 0 of the RecyclerView is the newest record, because the lists are newest-first. For
        // 41 withdrawals, the count goes 40, then 41 after pull-up, then 40 again after pull-down,
        // which shows that a refresh replaces the list rather than appending.
        Activity a = launch(cls);
        idleUntil(() -> count(a) == firstPage);
        List<String> row = texts(list(a).getChildAt(0));
        assertTrue(cls.getSimpleName() + " " + row, row.contains(newest));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshView);
        refresh.autoLoadMore();
        // isLoading is checked as well, so the load-more animation has ended before the refresh is
        // started.
        idleUntil(() -> count(a) == all && !refresh.isLoading());
        refresh.autoRefresh();
        idleUntil(() -> count(a) == firstPage);
    }

    @Test
    public void everyRecordsListShowsOwnRowsAndLoadsASecondPage() throws Exception {
        // Granted up front so the screenshot flow below can open the picker without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Set before sign-in, so every video watched below pays out at this rate.
        server.setConfigValue("coin_per_ecpm", 100000); // one video: 3,000,000 coins
        MainActivity main = signedIn("13600000001");
        String me = user().getUnionId();
        // The user gets an inviter of their own before anyone binds to the user's code.
        bind(me, SpendTest.member("13600000000")[1]);
        // Each of the 41 invitees adds one row to the invite-reward, income and invitee lists, one
        // more than a 40-row page.
        List<String> friends = invitees(41, user().getRecommend_code());
        // These three videos add rows after the invite rewards, so the income list expects 41 + 3
        // = 44 rows with a video row on top.
        for (int i = 0; i < 3; i++) {
            SpendTest.watchAd(main);
        }
        // 41 withdrawals of 1 yuan to WeChat
        TxActivity tx = launch(TxActivity.class);
        GridView grid = tx.findViewById(R.id.gridview);
        // The amount grid gets its adapter only after the withdrawal options arrive.
        idleUntil(() -> grid.getAdapter() != null);
        // Item 1 is the second amount, which the comment above gives as 1 yuan.
        click(grid.getAdapter().getView(1, null, grid));
        ((RadioButton) tx.findViewById(R.id.rb_webchart)).setChecked(true);
        for (int i = 0; i < 41; i++) {
            SpendTest.aSecondLater();
            // Each withdrawal ends with a toast, which marks that the reply has been handled.
            next(() -> tx.findViewById(R.id.iv_tx).performClick());
            // The result dialog is closed each time, so it does not pile up across the 41 rounds.
            latestDialog().dismiss();
        }
        // 41 phone top-ups of 100000 coins
        Intent phone = new Intent(RuntimeEnvironment.getApplication(), HuaFeiActivity.class).putExtra("type", 1);
        // The type extra selects the top-up mode, and the same value is passed to the equity
        // screen below.
        HuaFeiActivity hf = launch(HuaFeiActivity.class, phone);
        ((EditText) hf.findViewById(R.id.et_name)).setText("13812345678");
        for (int i = 0; i < 41; i++) {
            // tv_sure opens a confirm dialog, and its tv_next sends the top-up whose reply toast
            // next waits for.
            hf.findViewById(R.id.tv_sure).performClick();
            next(() -> latestDialog().findViewById(R.id.tv_next).performClick());
        }
        assertEquals("充值已提交，请等待到账", latestToast());
        // 41 equity exchanges
        Intent equity = new Intent(RuntimeEnvironment.getApplication(), GuquanAcrtivity.class).putExtra("type", 1);
        GuquanAcrtivity gq = launch(GuquanAcrtivity.class, equity);
        for (int i = 0; i < 41; i++) {
            gq.findViewById(R.id.tv_tixian).performClick();
            next(() -> latestDialog().findViewById(R.id.tv_next).performClick());
        }
        assertEquals("兑换成功", latestToast());
        // 11 screenshots for review
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 0; i < 11; i++) {
            // A new activity is built each round, because a successful upload finishes it.
            GuquanHuodeActivity g = Robolectric.buildActivity(GuquanHuodeActivity.class).setup().get();
            g.findViewById(R.id.iv_ewm).performClick();
            // Item 1 of the picker dialog leads to the chooser. The chooser's result is fed back
            // with the file's URI, as if the user had picked the PNG.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Intent chooser = shadowOf(g).getNextStartedActivityForResult().intent;
            shadowOf(g).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            idleUntil(() -> SpendTest.width(g.findViewById(R.id.iv_ewm)) == 60);
            g.findViewById(R.id.tv_update).performClick();
            // Finishing means the upload reply came back and was accepted.
            idleUntil(g::isFinishing);
        }
        // two conversions: 赚满3000金币 (row 3) and 赚满8000金币 (row 5)
        JiangliActivity j = launch(JiangliActivity.class);
        // Rows are zero-based, so 2 and 4 are the third and fifth rows named in the comment above.
        for (int row : new int[]{2, 4}) {
            LinearLayout all = j.findViewById(R.id.ll_all);
            // Looked up again each round, and all five rows must be in place before a row is
            // tapped.
            idleUntil(() -> all.getChildCount() == 5);
            click(all.getChildAt(row).findViewById(R.id.iv_end));
            click(latestDialog().findViewById(R.id.lingqu2));
            // The claim result arrives as a new dialog with a tv_price, which is closed before the
            // next row is tapped.
            idleUntil(() -> latestDialog().findViewById(R.id.tv_price) != null && latestDialog().isShowing());
            click(latestDialog().findViewById(R.id.tv_no));
        }
        walk(TxjlActivity.class, 40, 41, "提现1元(微信)");
        walk(myjljlActivity.class, 40, 44, "看视频奖励");
        walk(YqjlActivity.class, 40, 41, "拉新奖励+1000");
        walk(HuafeijlActivity.class, 40, 41, "充值号:13812345678");
        walk(GqlistActivity.class, 40, 41, "+1股权");
        // This screen pages by 10 instead of 40.
        walk(GqDhActivity.class, 10, 20, "兑换股权:1");
        // The 11 screenshot uploads give a 10-row first page and one more on pull-up.
        walk(PyqGqlistActivity.class, 10, 11, "朋友圈截图");
        // friends.get(40) is the last of the 41 invitees, so they are the newest row.
        walk(WodetudiActivity.class, 40, 41, "ID:" + friends.get(40));
        walk(zhuanhuajlActivity.class, 2, 2, "+1500金币"); // two claims a day at most here: no second page
    }

    /**
     * Both key-down and key-up for Enter are sent, as a keyboard would, so the search runs
     * whichever event the screen listens for.
     */
    private static void search(Activity a, String text) {
        EditText box = a.findViewById(R.id.search);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void incomeAndCommissionSearchByFriendIdWithTotal() {
        signedIn("13600000002");
        // Two invitees give two reward rows of 1000 coins each, hence the 2000 total checked
        // below.
        List<String> friends = invitees(2, user().getRecommend_code());

        YqjlActivity yq = launch(YqjlActivity.class);
        idleUntil(() -> count(yq) == 2);
        assertEquals("分佣收益记录", text(yq, R.id.tv_title));
        assertEquals("累计获得奖励 :2000金币", text(yq, R.id.tv_zj));
        search(yq, friends.get(0));
        // Searching by one friend's id narrows the total to that friend's single 1000-coin reward.
        idleUntil(() -> text(yq, R.id.tv_zj).equals("累计获得奖励 :1000金币"));
        // The total label can update before the list is redrawn, so settle runs before the row is
        // counted.
        settle();
        assertEquals(1, count(yq));
        List<String> row = texts(list(yq).getChildAt(0));
        assertTrue(row.toString(), row.containsAll(List.of("拉新奖励+1000", "佣金奖励+0")));

        myjljlActivity my = launch(myjljlActivity.class);
        idleUntil(() -> count(my) == 2);
        assertEquals("收益记录", text(my, R.id.tv_title));
        search(my, friends.get(1));
        idleUntil(() -> count(my) == 1);
        settle();
        assertEquals(1, count(my));
        row = texts(list(my).getChildAt(0));
        assertTrue(row.toString(), row.containsAll(List.of("+1000金币", "邀请好友奖励")));
        // An empty search brings back the unfiltered list with both rows.
        search(my, "");
        idleUntil(() -> count(my) == 2);
    }
}
