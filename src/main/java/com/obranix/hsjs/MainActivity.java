/*
 * Runs a four-tab main screen. initFragment either creates four fragments in fl_content or finds
 * them by tag after recreation, then shows only the current one. A tap on any bottom-bar view,
 * startHome, or a restored state sets mTabIndex, and fragEvent hides the shown fragment, shows the
 * requested one and redraws the bar through setSelectorbtn. mCurrentTabIndex changes only in
 * fragEvent. onCreate also starts login and asks for permissions; once they are granted it
 * configures and starts a short-play video SDK with reward-ad hooks.
 */
package com.obranix.hsjs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranix.hsjs.fragment.MineFragment;
import com.obranix.hsjs.fragment.RoadFragment;
import com.obranix.hsjs.fragment.TuanDuiFragment;
import com.obranix.hsjs.fragment.YqmFragment;
import com.pelmebex.start.MgMobiFeedVideoAD;
import com.pelmebex.start.MgShortInitSuccess;
import com.pelmebex.start.MgShortPlayRewardListener;
import com.pelmebex.start.MgspSdk;
import com.pelmebex.start.ShowRewardListener;
import com.pelmebex.start.interfaces.MgShortPlayletStatusListener;
import com.wd.topon.BaseApp;
import com.wd.topon.TToastNew;
import com.wd.topon.permission.PermissionHandler;
import com.wd.topon.permission.XPermissions;
import com.wd.topon.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends MyBaseMain {
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;

    /**
     * Gates the back-key handling in onKeyDown: while true, the activity pops the back stack or
     * runs the double-press exit itself.
     */
    private boolean isNotShow = true;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it is 0 at first,
     * so the first press always prompts because the difference is far above 3000.
     */
    private long exitTime;

    /**
     * Index i of imgs, imgs_xz and txs is tab i; imgs are shown for unselected tabs and imgs_xz
     * for the selected one.
     */
    @BindViews({R.id.img1, R.id.img2, R.id.img3, R.id.img4})
    ImageView[] imgs;
    @BindViews({R.id.img1_xz, R.id.img2_xz, R.id.img3_xz, R.id.img4_xz})
    ImageView[] imgs_xz;
    @BindViews({R.id.tx1, R.id.tx2, R.id.tx3, R.id.tx4})
    TextView[] txs;
    /**
     * Picture set on iv_bottom for the selected tab, indexed by tab number like imgs.
     */
    private int[] icon1 = new int[]{
            R.mipmap.sy_bottom_1,
            R.mipmap.sy_bottom_2,
            R.mipmap.sy_bottom_3,
            R.mipmap.sy_bottom_4};


    private RoadFragment oneFragment;
    private YqmFragment twoFragment;
    private TuanDuiFragment threeFragment;
    private MineFragment mMineFragment;
    /**
     * Fragments in tab order (0 RoadFragment, 1 YqmFragment, 2 TuanDuiFragment, 3 MineFragment);
     * fragEvent indexes it with both tab fields.
     */
    private Fragment[] mFragments;
    /**
     * Tab requested by a click, startHome or restored state; fragEvent acts on it only if it
     * differs from mCurrentTabIndex.
     */
    private int mTabIndex;
    /**
     * Tab whose fragment is shown; starts at 0 and changes only in fragEvent.
     */
    private int mCurrentTabIndex;
    /**
     * Non-null only when the activity is recreated; initFragment reads it to choose between
     * reusing tagged fragments and creating new ones.
     */
    private Bundle mSavedInstanceState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        // Must be set before initFragment, which reads this field instead of taking a parameter.
        mSavedInstanceState = savedInstanceState;
        initFragment();
        StatusBarUtil.transparencyBar(_activity);
        // The refresh runs only when XApplication.isQudao is 2; oneFragment is already set because
        // initFragment ran above.
        goLogin(loggedIn -> {
            if (XApplication.isQudao == 2) {
                oneFragment.shuaxin();
            }
        });

        // The SDK is started only when the permissions are granted; on denial nothing here asks
        // again.
        PermissionHandler.getInstance(_activity).getLosctaionPermission((isGranted) -> {
            if (isGranted) {
                initSDK(_activity);
            }
        }, XPermissions.needPermissionsPhoto);
    }

    public String appid = "90030";//平台分配的APPID
    /**
     * This same id is passed back in openAdView, so the builder and the reward-ad request name the
     * same slot.
     */
    public String rewardVideoId = "644414";//平台后台激励广告资源位置ID

    private String drawVideoId = "644415";//平台后台信息流广告资源位置ID

    /**
     * Builds the SDK config, attaches a playback-status listener and a reward-ad listener, then
     * starts the SDK with the Application. Any exception thrown along the way is printed and
     * swallowed, so the activity keeps running.
     */
    public void initSDK(Context context) {
        try {
            MgMobiFeedVideoAD mgMobiFeedVideoAD = new MgMobiFeedVideoAD.Builder()
                    .setAppId(appid)//平台分配的APPID
                    .setDouYinAppid("674528")  //抖音分配的AppId
                    .setRewardVideoId(rewardVideoId)//平台后台激励广告资源位置ID
                    .setDrawVideoId(drawVideoId)//信息流广告资源位置ID
                    .setStartUnLuck(4)//"手气最佳"功能启动时起始位
                    .setUnLuckIndex(2)//"手气最佳"功能播放完一集后，生成位于X 和 X+1 之间的位置 参数为X
                    .setUnFeedVideoNum(2)
                    .setIsDebug(false)//是否开启debug模式
                    .setDuanJuToVideoFeed(false)//短剧是否转为视频进行feed广告插入
                    .setCanUseIccid(true)//是否允许使用Iccid
                    .setCanUseImei(true)//是否允许使用Imei
                    .setCanUsePhoneState(true)//是否允许使用PhoneState
                    .setCanWifiState(true)  //是否允许使用WifiState
                    .build();
            // Each playback callback only logs under the tag duanju and has no other effect here.
            mgMobiFeedVideoAD.setMgShortPlayletStatusListener(new MgShortPlayletStatusListener() {
                @Override
                public void onCLick() {
                    Log.d("duanju", "onCLick: ");
                }

                @Override
                public void onPageSize(int size) {
                    Log.d("duanju", "onPageSize: ");
                }

                @Override
                public void onPause() {
                    Log.d("duanju", "onPause: ");
                }

                @Override
                public void onPlayStart() {
                    Log.d("duanju", "onPlayStart: ");
                }

                @Override
                public void onShortPlayDatialBack() {
                    Log.d("duanju", "onShortPlayDatialBack: ");
                }

                @Override
                public void onPlayComplete() {
                    Log.d("duanju", "onPlayComplete: ");
                }
            });
            mgMobiFeedVideoAD.setOnshowAdListener(new MgShortPlayRewardListener() {

                // openAdView is the one ad callback with behaviour: it asks the SDK to show the ad
                // in rewardVideoId, with a reward map of count 1000 and the name given; the other
                // ad callbacks only log.
                @Override
                public void openAdView(ShowRewardListener showRewardListener) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("count", 1000);
                    map.put("name", "欢乐豆");
                    showRewardListener.ShowAdView(rewardVideoId, map);
                }

                @Override
                public void onAdLoad() {
                    Log.d("duanju", "onAdLoad: ");
                }

                @Override
                public void onAdShow() {
                    Log.d("duanju", "onAdShow: ");
                }

                @Override
                public void onAdError(String errStr) {
                    Log.d("duanju", "onAdError: ");
                }

                @Override
                public void onAdVideoStart() {
                    Log.d("duanju", "onAdVideoStart: ");
                }

                @Override
                public void onAdVideoComplete(Map<String, Object> map) {
                    Log.d("duanju", "onAdVideoComplete: ");
                }

                @Override
                public void onAdVideoClick() {
                    Log.d("duanju", "onAdVideoClick: ");
                }
            });
            // The init result is only logged; no code here waits for onSuccess.
            MgspSdk.get().init(getApplication(), mgMobiFeedVideoAD, new MgShortInitSuccess() {
                @Override
                public void onSuccess() {
                    Log.d("duanju", "onSuccess: ");

                }

                @Override
                public void onFailed() {
                    Log.d("duanju", "onFailed: ");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume with a non-empty BaseApp.WxCode, the first tab requests a token with it;
        // the code is not cleared here, so each later resume passes the same value again.
        if (!TextUtils.isEmpty(BaseApp.WxCode)) {
            oneFragment.requestDataToken(BaseApp.WxCode);
        }
    }

    /**
     * Fills mFragments in tab order and, in one transaction, shows the fragment at
     * mCurrentTabIndex and hides the rest. After recreation the fragment manager has already
     * restored the fragments, so they are found by the tags given when adding (wy_home tab 0,
     * xx_home 1, xs_home 2, mine_home 3). A tag that isn't found gives null, which the loop skips.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mSavedInstanceState != null) {
            twoFragment = (YqmFragment) getSupportFragmentManager().findFragmentByTag("xx_home");
            threeFragment = (TuanDuiFragment) getSupportFragmentManager().findFragmentByTag("xs_home");
            oneFragment = (RoadFragment) getSupportFragmentManager().findFragmentByTag("wy_home");
            mMineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine_home");
        } else {
            oneFragment = new RoadFragment();
            twoFragment = new YqmFragment();
            threeFragment = new TuanDuiFragment();
            mMineFragment = new MineFragment();
            transaction.add(R.id.fl_content, oneFragment, "wy_home")
                    .add(R.id.fl_content, twoFragment, "xx_home")
                    .add(R.id.fl_content, threeFragment, "xs_home")
                    .add(R.id.fl_content, mMineFragment, "mine_home");
        }
        mFragments = new Fragment[]{oneFragment, twoFragment, threeFragment, mMineFragment};
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                if (i == mCurrentTabIndex) {
                    transaction.show(mFragments[i]);
                } else {
                    transaction.hide(mFragments[i]);
                }
            }
        }
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of that change not being part of the saved state.
        transaction.commitAllowingStateLoss();
        setSelectorbtn();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, and only while isNotShow is true; every other case falls
        // through to the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && isNotShow) {
                if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                    getSupportFragmentManager().popBackStack();
                    return true;
                } else {
                    // Example: with exitTime 0, a press at 10000 ms prompts and records 10000; a
                    // press at 12000 (2000 ms later) finishes, while one at 14500 (4500 ms later)
                    // prompts again.
                    if ((System.currentTimeMillis() - exitTime) > 3000) {
                        TToastNew.show("再按一次将退出应用");
                        exitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both indices are saved, but onRestoreInstanceState reads back only current_tab_position.
        outState.putInt("current_tab_position", mCurrentTabIndex);
        outState.putInt("tab_position", mTabIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Android calls this after onStart and only on recreation, so mFragments is already filled by
     * onCreate's initFragment when fragEvent indexes it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Log.d("SQY", "onRestoreInstanceState = " + savedInstanceState.toString());
            // getInt returns 0 for a missing key, which means the first tab. initFragment showed
            // the first tab, so fragEvent moves from there to the saved one.
            mTabIndex = savedInstanceState.getInt("current_tab_position");
        }
        super.onRestoreInstanceState(savedInstanceState);
        fragEvent();
    }

    /**
     * Each tab has four tappable views (label, plain icon, selected icon and a view), and all four
     * map to the same tab index.
     */
    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img1_xz, R.id.img2_xz, R.id.img3_xz, R.id.img4_xz, R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.tx1, R.id.tx2, R.id.tx3, R.id.tx4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx1:
            case R.id.img1:
            case R.id.img1_xz:
            case R.id.view1:
                mTabIndex = 0;
                break;
            case R.id.tx2:
            case R.id.img2:
            case R.id.img2_xz:
            case R.id.view2:
                mTabIndex = 1;
                // Tabs 1 to 3 call their fragment's init method on every tap, even when that tab
                // is already shown, before fragEvent runs; tab 0 only sets the index.
                twoFragment.initfz();
                break;
            case R.id.tx3:
            case R.id.img3:
            case R.id.img3_xz:
            case R.id.view3:
                mTabIndex = 2;
                threeFragment.initfz();
                break;
            case R.id.tx4:
            case R.id.img4:
            case R.id.img4_xz:
            case R.id.view4:
                mTabIndex = 3;
                mMineFragment.initFz();
                break;
        }
        fragEvent();
    }

    /**
     * Switches from mCurrentTabIndex to mTabIndex in one transaction: hides the old fragment, adds
     * the new one to fl_content without a tag if it isn't added yet, shows it, then records the
     * new current tab and redraws the bar. It returns early when the index is unchanged, so
     * tapping the shown tab does nothing here. mTabIndex must be 0 to 3, or the array access
     * throws.
     */
    protected void fragEvent() {
        if (mCurrentTabIndex == mTabIndex) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(mFragments[mCurrentTabIndex]);
        if (!mFragments[mTabIndex].isAdded()) {
            transaction.add(R.id.fl_content, mFragments[mTabIndex]);
        }
        transaction.show(mFragments[mTabIndex]).commitAllowingStateLoss();
        mCurrentTabIndex = mTabIndex;
        setSelectorbtn();
    }


    // 设置底部的btn状态
    private void setSelectorbtn() {
        // Four tabs are assumed. For the selected tab, INVISIBLE keeps the plain icon's space
        // while the selected icon shows and iv_bottom takes that tab's picture; for the others,
        // the selected icon is GONE.
        for (int i = 0; i < 4; i++) {
            if (i == mCurrentTabIndex) {
                imgs[i].setVisibility(View.INVISIBLE);
                imgs_xz[i].setVisibility(View.VISIBLE);
                iv_bottom.setImageResource(icon1[i]);
            } else {
                imgs[i].setVisibility(View.VISIBLE);
                imgs_xz[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startHome(int pos) {
        // pos goes straight into mTabIndex, so callers must pass 0 to 3.
        mTabIndex = pos;
        fragEvent();
    }
}
