/*
 * Exercises the screens that spend or earn coins against the test server from AppTestBase:
 * withdrawal (TxActivity), top-ups (HuaFeiActivity, chosen by a type extra), equity
 * (GuquanAcrtivity, GuquanHuodeActivity) and conversion rewards (JiangliActivity), each followed
 * to its records screen. Coins come from watchAd, and the server sizes the reward from the
 * configured coin_per_ecpm; the balances asserted below follow from that, for example 30000 coins
 * show as 3.0元. The helpers aSecondLater, watchAd and member are package-visible so that other
 * tests can reuse them. aSecondLater must come before any tap made less than a second after
 * another, or the app's repeat-tap guard swallows it.
 */
package com.obranix.hsjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;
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
import com.obranix.hsjs.activity.zhuanhuajlActivity;
import com.lzy.okgo.model.Response;
import com.wd.topon.Key;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseBeanLogin;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;


/** Screens where coins are spent or earned (withdraw, top-ups, equity, conversions). */
public class SpendTest extends AppTestBase {


    /** Lets the app's one-second guard against repeated taps (Utils.isFastClick, on the wall clock) pass, as a second's wait would. */
    static void aSecondLater() {
        try {
            // Moves the stored last-tap time back by 1000 ms instead of sleeping, so the next
            // check sees a second gone by; the field is static, hence the null receiver.
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, last.getLong(null) - 1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Watches one reward video from the home grid ("看视频领红包") and closes the reward dialog. */
    static void watchAd(MainActivity main) {
        // The home fragment is found by its tag; cell 0 is a view built by the grid's adapter and
        // is checked by its title before its button is tapped.
        View home = main.getSupportFragmentManager().findFragmentByTag("wy_home").getView();
        GridView grid = home.findViewById(R.id.grid_view_icon);
        View item = grid.getAdapter().getView(0, null, grid);
        assertEquals("看视频领红包", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        item.findViewById(R.id.iv_end).performClick();
        Dialog packet = latestDialog();
        TextView button = packet.findViewById(R.id.tv_qgk);
        // Idles the main looper five seconds at a time until the button reads 去观看, which ends the
        // countdown.
        do { // the countdown until the next video
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        } while (!button.getText().toString().equals("去观看"));
        // The earlier tap on the grid counts toward the repeat-tap guard, so the claim tap needs
        // the clock moved on.
        aSecondLater();
        packet.findViewById(R.id.lingqu2).performClick();
        // The reward result is the next dialog, other than the packet dialog, that has a tv_price.
        idleUntil(() -> latestDialog() != packet && latestDialog().findViewById(R.id.tv_price) != null);
        Dialog success = latestDialog();
        success.findViewById(R.id.tv_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a member number in through the app's own request (api/user/user_login), as another phone would: {id, code}. */
    static String[] member(String number) {
        // The member number is sent as union_id; the callback fills got, and idleUntil pumps the
        // looper until it is set.
        HashMap<String, String> map = new HashMap<>();
        map.put("union_id", number);
        AtomicReference<BaseBeanLogin> got = new AtomicReference<>();
        OkUtil.postRequest(Key.HttpUrl + "api/user/user_login", null, map, new JsonCallback<ResponseBean<BaseBeanLogin>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanLogin>> response) {
                got.set(response.body().data);
            }
        });
        idleUntil(() -> got.get() != null);
        // Returns {user id as text, recommend code}; the code serves other tests as an inviter
        // code.
        return new String[]{String.valueOf(got.get().getId()), got.get().getRecommend_code()};
    }

    private static void waitFor(TextView v, String text) {
        idleUntil(() -> v.getText().toString().equals(text));
    }

    private static View cell(GridView grid, int position) {
        // Builds a new view for the position from the adapter, so it shows the adapter's current
        // state, such as which amount is selected.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void withdrawChecksMethodAlipayAndInviter() {
        signedIn("13900000001");
        TxActivity tx = launch(TxActivity.class);
        GridView grid = tx.findViewById(R.id.gridview);
        idleUntil(() -> grid.getAdapter() != null);

        // No withdrawal method chosen yet, so the tap is refused with a toast.
        click(tx.findViewById(R.id.iv_tx));
        assertEquals("请选择提现方式", latestToast());

        ((RadioButton) tx.findViewById(R.id.rb_alipay)).setChecked(true);
        // Alipay is chosen but not bound, so the notice dialog shows ZFBTISHI.
        click(tx.findViewById(R.id.iv_tx));
        Dialog notice = latestDialog();
        assertEquals(XApplication.ZFBTISHI, ((TextView) notice.findViewById(R.id.tv_text)).getText().toString());
        assertTrue(XApplication.ZFBTISHI.startsWith("请先绑定支付宝"));
        click(notice.findViewById(R.id.tv_no));

        click(tx.findViewById(R.id.tv_zfb));
        Dialog zfb = latestDialog();
        ((EditText) zfb.findViewById(R.id.et_name)).setText("alipay@example.com");
        // With only one of the two fields filled, binding is refused, the dialog stays open and
        // nothing is stored.
        click(zfb.findViewById(R.id.tv_no));
        assertEquals("请完善支付宝信息", latestToast());
        assertTrue(zfb.isShowing());
        assertEquals("", user().getZfb_number());

        ((RadioButton) tx.findViewById(R.id.rb_webchart)).setChecked(true);
        // With WeChat chosen, the app first asks for an inviter code; the new account's balance is
        // 0.0元.
        click(tx.findViewById(R.id.iv_tx));
        Dialog yqm = latestDialog();
        assertEquals("填写邀请码", texts(yqm.getWindow().getDecorView()).get(0));
        assertEquals("0.0元", text(tx, R.id.tv_jb));
    }

    @Test
    public void withdrawLowersBalanceShowsInRecordsAndShortBalanceIsRefused() {
        // The inviter code comes from a second member signed in through the app's own request.
        String inviterCode = member("13900000002")[1];
        server.setConfigValue("coin_per_ecpm", 1000); // one video: 30 ecpm -> 30000 coins
        MainActivity main = signedIn("13900000003");
        watchAd(main);
        UserBean before = user();

        TxActivity tx = launch(TxActivity.class);
        TextView balance = tx.findViewById(R.id.tv_jb);
        // 30000 coins show as 3.0元, so 10000 coins make one yuan.
        waitFor(balance, "3.0元");
        assertEquals("累计提现0元", text(tx, R.id.tv_zj));
        GridView grid = tx.findViewById(R.id.gridview);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(6, grid.getAdapter().getCount());
        int chosen = ContextCompat.getColor(tx, R.color.c_tixiantrue);
        // Cell 0 starts out selected, drawn in the chosen colour.
        assertEquals(chosen, ((TextView) cell(grid, 0).findViewById(R.id.text)).getCurrentTextColor());
        assertEquals("1元", ((TextView) cell(grid, 1).findViewById(R.id.text)).getText().toString());

        // Alipay: bind, then the bound details
        assertEquals("支付宝未绑定", text(tx, R.id.tv_zfb));
        click(tx.findViewById(R.id.tv_zfb));
        Dialog zfb = latestDialog();
        ((EditText) zfb.findViewById(R.id.et_name)).setText("alipay@example.com");
        ((EditText) zfb.findViewById(R.id.et_name2)).setText("张三");
        click(zfb.findViewById(R.id.tv_no));
        idleUntil(() -> text(tx, R.id.tv_zfb).equals("我的支付宝"));
        assertEquals("绑定成功", latestToast());
        // Binding changes only the Alipay fields; the stored user's union id, open id and token
        // stay the same.
        UserBean after = user();
        assertEquals("alipay@example.com", after.getZfb_number());
        assertEquals("张三", after.getZfb_name());
        assertEquals(before.getUnionId(), after.getUnionId());
        assertEquals(before.getOpenId(), after.getOpenId());
        assertEquals(before.getToken(), after.getToken());
        click(tx.findViewById(R.id.tv_zfb));
        // A second tap opens a different dialog with the bound details, name in et_name and
        // account in et_name2, the reverse of the binding dialog's order.
        Dialog bound = latestDialog();
        assertNotSame(zfb, bound);
        assertEquals("张三", ((TextView) bound.findViewById(R.id.et_name)).getText().toString());
        assertEquals("alipay@example.com", ((TextView) bound.findViewById(R.id.et_name2)).getText().toString());
        click(bound.findViewById(R.id.tv_no));

        // 1 yuan by Alipay; first the inviter code the app asks for
        click(cell(grid, 1));
        // Selecting cell 1 moves the chosen colour away from cell 0.
        assertEquals(chosen, ((TextView) cell(grid, 1).findViewById(R.id.text)).getCurrentTextColor());
        assertFalse(chosen == ((TextView) cell(grid, 0).findViewById(R.id.text)).getCurrentTextColor());
        ((RadioButton) tx.findViewById(R.id.rb_alipay)).setChecked(true);
        click(tx.findViewById(R.id.iv_tx));
        Dialog yqm = latestDialog();
        ((EditText) yqm.findViewById(R.id.et_name)).setText(inviterCode);
        click(yqm.findViewById(R.id.tv_no));
        // Waits until the stored user carries the inviter code before the next withdrawal tap.
        idleUntil(() -> inviterCode.equals(user().getPrecommend_code()));
        aSecondLater();
        click(tx.findViewById(R.id.iv_tx));
        // The dialog with iv_down is the success dialog; the balance drops from 3.0 to 2.0元, the
        // 10000 coins that the record row shows for 1 yuan.
        idleUntil(() -> latestDialog().findViewById(R.id.iv_down) != null);
        assertEquals(XApplication.TXCG, ((TextView) latestDialog().findViewById(R.id.tv)).getText().toString());
        waitFor(balance, "2.0元");
        assertEquals("提现申请已提交，请等待审核", latestToast());
        click(latestDialog().findViewById(R.id.iv_close));

        // 10 yuan is more than the 2 yuan left: the backend refuses
        click(cell(grid, 3));
        aSecondLater();
        click(tx.findViewById(R.id.iv_tx));
        idleUntil(() -> "余额不足".equals(latestToast()));
        settle();
        assertEquals("2.0元", balance.getText().toString());

        // the more menu: withdrawal records
        click(tx.findViewById(R.id.iv_more));
        assertEquals(View.VISIBLE, tx.findViewById(R.id.cl_more).getVisibility());
        click(tx.findViewById(R.id.tv_txjl));
        assertEquals(View.GONE, tx.findViewById(R.id.cl_more).getVisibility());
        Activity records = follow(tx);
        assertTrue(records instanceof TxjlActivity);
        List<String> row = texts(rows(records, 1).getChildAt(0));
        assertTrue(row.toString(), row.contains("提现1元(支付宝)"));
        assertTrue(row.toString(), row.contains("消耗金币:10000"));
        assertTrue(row.toString(), row.contains("审核中"));

        // the amounts could not be loaded: withdrawing asks for one
        server.stop();
        TxActivity off = launch(TxActivity.class);
        ((RadioButton) off.findViewById(R.id.rb_webchart)).setChecked(true);
        aSecondLater();
        click(off.findViewById(R.id.iv_tx));
        assertEquals("请选择提现金额", latestToast());
    }

    private static Intent typed(Class<?> cls, int type) {
        // The "type" extra picks the screen variant: here 1 phone, 2 electricity and 3 gas for
        // HuaFeiActivity, and 1 to 4 for GuquanAcrtivity.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", type);
    }

    private static RecyclerView rows(Activity a, int count) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits until the adapter holds count items, then settles so the rows are laid out and
        // getChildAt returns them.
        idleUntil(() -> list.getAdapter().getItemCount() == count);
        settle();
        return list;
    }

    @Test
    public void phoneTopUpLowersBalanceAndIsRecorded() {
        server.setConfigValue("coin_per_ecpm", 4000); // one video: 120000 coins
        MainActivity main = signedIn("13900000004");
        watchAd(main);
        HuaFeiActivity hf = launch(HuaFeiActivity.class, typed(HuaFeiActivity.class, 1));
        assertEquals("话费充值", text(hf, R.id.tv_title));
        GridView grid = hf.findViewById(R.id.gridview);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(6, grid.getAdapter().getCount());
        // The first two texts of cell 0 are the coin price and the face value.
        assertEquals(Arrays.asList("10万金币", "10原价"), texts(cell(grid, 0)).subList(0, 2));

        click(hf.findViewById(R.id.tv_sure));
        assertEquals("请输入充值的手机号码", latestToast());
        ((EditText) hf.findViewById(R.id.et_name)).setText("13812345678");
        click(hf.findViewById(R.id.tv_sure));
        Dialog confirm = latestDialog();
        // The confirm text repeats the 10万 coin price and the number typed in.
        assertEquals("确认消耗金币10万兑换到手机号13812345678?", ((TextView) confirm.findViewById(R.id.tv_text)).getText().toString());
        click(confirm.findViewById(R.id.tv_next));
        idleUntil(() -> "充值已提交，请等待到账".equals(latestToast()));

        click(hf.findViewById(R.id.tv_jl));
        Activity records = follow(hf);
        assertTrue(records instanceof HuafeijlActivity);
        assertEquals("充值记录", text(records, R.id.tv_title));
        List<String> row = texts(rows(records, 1).getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("-10万金币", "充值号:13812345678", "话费", "ID:" + user().getUnionId())));

        TxActivity tx = launch(TxActivity.class);
        // 120000 minus 100000 leaves 20000 coins, shown as 2.0元.
        waitFor(tx.findViewById(R.id.tv_jb), "2.0元");

        // the options could not be loaded: confirming asks for one
        server.stop();
        HuaFeiActivity off = launch(HuaFeiActivity.class, typed(HuaFeiActivity.class, 1));
        ((EditText) off.findViewById(R.id.et_name)).setText("13812345678");
        click(off.findViewById(R.id.tv_sure));
        assertEquals("请选择充值金额", latestToast());
    }

    @Test
    public void utilityTopUpsNeedCityAndAccountAndShortBalanceIsRefused() {
        signedIn("13900000005");
        HuaFeiActivity gas = launch(HuaFeiActivity.class, typed(HuaFeiActivity.class, 3));
        assertEquals("燃气费充值", text(gas, R.id.tv_title));
        // Type 3 labels its field 户号 and refuses to go on without it.
        assertEquals("户号", text(gas, R.id.tv_3));
        click(gas.findViewById(R.id.tv_sure));
        assertEquals("请输入充值的户号", latestToast());

        HuaFeiActivity hf = launch(HuaFeiActivity.class, typed(HuaFeiActivity.class, 2));
        assertEquals("电费充值", text(hf, R.id.tv_title));
        GridView grid = hf.findViewById(R.id.gridview);
        idleUntil(() -> grid.getAdapter() != null);
        // Electricity offers 3 amounts; an account number alone is not enough, a city is required
        // too.
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) hf.findViewById(R.id.et_name)).setText("0101234567");
        click(hf.findViewById(R.id.tv_sure));
        assertEquals("请选择城市", latestToast());

        click(hf.findViewById(R.id.tv_adress));
        AddressPicker picker = (AddressPicker) latestDialog();
        // Province and city are picked by their labels; the confirm button is found by its text
        // 确定.
        pick(picker.getProvinceWheelView(), "广东省");
        pick(picker.getCityWheelView(), "深圳市");
        click(findText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("广东省-深圳市", text(hf, R.id.tv_adress));

        ((EditText) hf.findViewById(R.id.et_name)).setText("");
        // With a city chosen, an emptied account number is still refused.
        click(hf.findViewById(R.id.tv_sure));
        assertEquals("请输入充值的户号", latestToast());
        ((EditText) hf.findViewById(R.id.et_name)).setText("0101234567");
        click(hf.findViewById(R.id.tv_sure));
        Dialog confirm = latestDialog();
        // 50万 coins with nothing earned on this account ends in 余额不足.
        assertEquals("确认消耗金币50万兑换到户号0101234567?", ((TextView) confirm.findViewById(R.id.tv_text)).getText().toString());
        click(confirm.findViewById(R.id.tv_next));
        idleUntil(() -> "余额不足".equals(latestToast()));
    }

    private static void pick(WheelView wheel, String name) {
        // Scans the wheel for the item whose formatted label matches and selects it with
        // performItemClick; throws AssertionError if no item matches.
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (wheel.formatItem(wheel.getAdapter().getItem(i)).equals(name)) {
                wheel.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    static int width(ImageView v) {
        // Bitmap width in pixels, or -1 when the drawable is not a bitmap; tests use it to tell a
        // loaded picture from the placeholder.
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : -1;
    }

    private static View findText(View root, String text) {
        // Depth-first search for the first TextView whose text equals the given text exactly; null
        // if there is none.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void equityScreensByTypeAndExchangeWithItsRecords() {
        server.setConfigValue("coin_per_ecpm", 4000); // one video: 120000 coins
        MainActivity main = signedIn("13900000006");
        String[][] shown = {
                {"股权说明", XApplication.GUQUANJIESHAO},
                {"免费POS", XApplication.POSTEXT},
                {"加入微脉圈", XApplication.wmqTitle},
                {"加入微信群组学习", XApplication.wxTitle}};
        // Each of types 1 to 4 shows its own title and text from XApplication; only type 1 offers
        // the exchange button.
        for (int type = 1; type <= 4; type++) {
            GuquanAcrtivity g = launch(GuquanAcrtivity.class, typed(GuquanAcrtivity.class, type));
            assertEquals(shown[type - 1][0], text(g, R.id.tv_title));
            assertEquals(shown[type - 1][1], text(g, R.id.tv_text));
            assertEquals(type == 1 ? View.VISIBLE : View.GONE, g.findViewById(R.id.tv_tixian).getVisibility());
            // the catalogue's 240px picture from the backend, fitted into the 200dp view (the placeholder is 24px)
            idleUntil(() -> width(g.findViewById(R.id.iv_ewm)) == 200);
        }

        watchAd(main);
        // One exchange costs 100000 of the 120000 coins; the second, with 20000 left, is refused.
        GuquanAcrtivity g = launch(GuquanAcrtivity.class, typed(GuquanAcrtivity.class, 1));
        click(g.findViewById(R.id.tv_tixian));
        Dialog confirm = latestDialog();
        assertEquals("确认兑换股权?", ((TextView) confirm.findViewById(R.id.tv_text)).getText().toString());
        click(confirm.findViewById(R.id.tv_next));
        idleUntil(() -> "兑换成功".equals(latestToast()));
        click(g.findViewById(R.id.tv_tixian));
        click(latestDialog().findViewById(R.id.tv_next));
        idleUntil(() -> "余额不足".equals(latestToast()));

        TxActivity tx = launch(TxActivity.class);
        // The 20000 coins left show as 2.0元, alongside one share.
        waitFor(tx.findViewById(R.id.tv_jb), "2.0元");
        assertEquals("1", text(tx, R.id.tv_gq));
        click(tx.findViewById(R.id.iv_more));
        click(tx.findViewById(R.id.tv_gqdhjl));
        Activity exchanges = follow(tx);
        assertTrue(exchanges instanceof GqDhActivity);
        assertTrue(texts(rows(exchanges, 1).getChildAt(0)).containsAll(Arrays.asList("兑换股权:1", "获得金币:-100000")));
        click(tx.findViewById(R.id.tv_gqsyjl));
        Activity income = follow(tx);
        assertTrue(income instanceof GqlistActivity);
        assertTrue(texts(rows(income, 1).getChildAt(0)).containsAll(Arrays.asList("+1股权", "金币兑换股权")));
        click(tx.findViewById(R.id.tv_js));
        // The info link reopens the equity screen with type 1.
        Intent info = shadowOf(tx).getNextStartedActivity();
        assertEquals(GuquanAcrtivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("type", 0));
    }

    @Test
    public void screenshotIsUploadedSubmittedAndListedForReview() throws Exception {
        // Granted in advance so that picking an image raises no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        signedIn("13900000007");
        GuquanHuodeActivity g = launch(GuquanHuodeActivity.class);
        assertEquals(XApplication.PYQGQTEXT, text(g, R.id.tv_text));
        click(g.findViewById(R.id.tv_update));
        // Submitting before any picture is uploaded is refused.
        assertEquals("请上传或等待上传图片", latestToast());

        ImageView img = g.findViewById(R.id.iv_ewm);
        click(img);
        // Item 1 of the image dialog starts a chooser for result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(g).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A 60x80 PNG is written to the cache and returned as the chooser's result through its
        // file Uri.
        File picked = new File(g.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(g).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idleUntil(() -> width(img) == 60); // the uploaded picture, served back by the backend

        click(g.findViewById(R.id.tv_update));
        // A successful submission finishes the screen.
        idleUntil(g::isFinishing);
        assertEquals("提交成功，请等待审核", latestToast());

        GuquanHuodeActivity again = launch(GuquanHuodeActivity.class);
        click(again.findViewById(R.id.tv_shlb));
        Activity review = follow(again);
        assertTrue(review instanceof PyqGqlistActivity);
        assertEquals("审核列表", text(review, R.id.tv_title));
        List<String> row = texts(rows(review, 1).getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("朋友圈截图", "审核中")));
        // The review row's picture is the same 60-px upload.
        idleUntil(() -> width(review.findViewById(R.id.recyclerView).findViewById(R.id.iv_img)) == 60);
    }

    private static View conversion(JiangliActivity j, int index) {
        LinearLayout all = j.findViewById(R.id.ll_all);
        // May be null while the list is rebuilt, which is why the wait further down checks for
        // null.
        return all.getChildAt(index);
    }

    /** Taps a conversion row and its dialog's claim button. */
    private static void claim(JiangliActivity j, int index) {
        click(conversion(j, index).findViewById(R.id.iv_end));
        Dialog d = latestDialog();
        // The claim dialog must show 去领取 before its button is tapped.
        assertEquals("去领取", ((TextView) d.findViewById(R.id.tv_qgk)).getText().toString());
        click(d.findViewById(R.id.lingqu2));
    }

    @Test
    public void conversionsAreCheckedClaimedAfterAVideoAndRecorded() {
        server.setConfigValue("coin_per_ecpm", 1000); // one video: 30000 coins
        MainActivity main = signedIn("13900000008");
        JiangliActivity j = launch(JiangliActivity.class);
        LinearLayout all = j.findViewById(R.id.ll_all);
        idleUntil(() -> all.getChildCount() == 5);
        assertEquals("赚动低保额外奖励", text(j, R.id.tv_title));
        assertEquals(Arrays.asList("看满5次视频领500金币", "完成进度:0/5", "+500金币", "去领取"), texts(conversion(j, 0)));
        assertEquals(Arrays.asList("2000金币转化赚-看满15次视频", "完成进度:0/15", "+2000金币", "去领取"), texts(conversion(j, 3)));
        // Before any video, row 2 fails its check and shows the toast.
        claim(j, 2);
        assertEquals("次数/金币数不符合转化", latestToast());

        watchAd(main);
        // Reopened so the progress reloads; screen keeps a reference the lambdas can use, because
        // j is reassigned and cannot be captured.
        j = launch(JiangliActivity.class);
        JiangliActivity screen = j;
        idleUntil(() -> ((LinearLayout) screen.findViewById(R.id.ll_all)).getChildCount() == 5);
        // Progress 30000 against a target of 3000, so row 2 can now be claimed.
        assertEquals("完成进度:30000/3000", texts(conversion(j, 2)).get(1));
        claim(j, 2); // LeiXing: 赚满3000金币
        idleUntil(() -> latestDialog().findViewById(R.id.tv_price) != null);
        // Claiming row 2 pays 600 coins.
        assertEquals("600", ((TextView) latestDialog().findViewById(R.id.tv_price)).getText().toString());
        click(latestDialog().findViewById(R.id.tv_no));
        // Once row 2 shows 已领取, claiming it again is refused.
        idleUntil(() -> conversion(screen, 2) != null && texts(conversion(screen, 2)).contains("已领取"));
        claim(j, 2);
        assertEquals("已经领取过了", latestToast());

        claim(j, 4); // ZhuanHua: 赚满8000金币
        idleUntil(() -> latestDialog().findViewById(R.id.tv_price) != null && latestDialog().isShowing());
        // Row 4 pays 1500 coins.
        assertEquals("1500", ((TextView) latestDialog().findViewById(R.id.tv_price)).getText().toString());
        click(latestDialog().findViewById(R.id.tv_no));

        click(j.findViewById(R.id.tv_jl));
        Activity records = follow(j);
        assertTrue(records instanceof zhuanhuajlActivity);
        // Two records; the later 1500 claim sits first and the 600 claim second.
        RecyclerView list = rows(records, 2);
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("+1500金币", "转化奖励-赚满8000金币")));
        assertTrue(texts(list.getChildAt(1)).containsAll(Arrays.asList("+600金币", "转化奖励-赚满3000金币")));
    }
}
