/*
 * Reward screen fragment on the fm_jiangli layout. initView calls initcsh, which binds views and
 * click handlers, registers the isCheckUser observer and calls initfz once. initfz shows either
 * the logged-in state or the logged-out state. When logged in, it requests the reward list and
 * rebuilds ll_list as one JiangliShouyeView per item. Whenever BaseApp's isCheckUser turns true,
 * the screen re-renders through initfz. Every view field is set in initcsh, so nothing that reads
 * them may run before it.
 */
package com.obranix.hsjs.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.obranix.hsjs.activity.JiangliActivity;
import com.obranix.hsjs.bean.BaoDiBean;
import com.obranix.hsjs.dialog.QQEditDialog;
import com.obranix.hsjs.ty.MyBaseFragment;
import com.obranix.hsjs.view.JiangliShouyeView;
import com.obranix.hsjs.view.ScrollingTextView;
import com.lzy.okgo.model.Response;
import com.wd.topon.BaseApp;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.utils.DoubleUtil;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class BaodiFragment extends MyBaseFragment{
    CircleImageView authorAvatar;
    LinearLayout ll_list;
    @Override
    protected Object getLayoutId() {
        return R.layout.fm_jiangli;
    }

    @Override
    protected void initView(View view) {
        // initcsh must run first because it assigns textview2 and the other view fields used
        // below, and it already renders the user state through initfz.
        initcsh(view);
        StatusBarUtil.StatusBarHeiZi(getActivity());
        // The ticker text is replaced only when the static site string is non-empty; otherwise the
        // layout's own text stays.
        if(!TextUtils.isEmpty(XApplication.xingkong_website1)){
            textview2.setText(XApplication.xingkong_website1);
        }
        mBannerContainer = view.findViewById(R.id.bannerContainer);

    }

    private TextView tv_id,tv_jrzhuan,tv_price,tv_sytext;

    private TextView tv_jrylq,tv_jrklq;

    private ImageView iv_jr_text;

    private FrameLayout xinxiliuContainer;
    ScrollingTextView textview2;

    private void initcsh(View view){
        textview2 = view.findViewById(R.id.textview2);
        iv_jr_text = view.findViewById(R.id.iv_jr_text);
        ll_list = view.findViewById(R.id.ll_list);

        authorAvatar = view.findViewById(R.id.author_avatar);

        tv_id = view.findViewById(R.id.tv_id);
        tv_jrzhuan = view.findViewById(R.id.tv_jrzhuan);
        tv_price = view.findViewById(R.id.tv_price);
        tv_sytext = view.findViewById(R.id.tv_sytext);
        tv_jrylq = view.findViewById(R.id.tv_jrylq);
        tv_jrklq = view.findViewById(R.id.tv_jrklq);
        xinxiliuContainer = view.findViewById(R.id.xinxiliuContainer);

        // Each tap builds a new QQEditDialog, and confirming it calls Utils.joinQQGroup with
        // BaseApp.QQ_KEY.
        view.findViewById(R.id.tv_jiaqun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQEditDialog qqEditDialog = new QQEditDialog(getActivity());
                qqEditDialog.setItemOnClickInterface(new QQEditDialog.ItemOnClickInterface() {
                    @Override
                    public void onItemClick(String data) {
                        Utils.joinQQGroup(getActivity(), BaseApp.QQ_KEY);
                    }
                });
                qqEditDialog.show();
            }
        });

        // Both the avatar and the ID label lead to goLogin.
        authorAvatar.setOnClickListener(v -> {
            goLogin();
        });
        tv_id.setOnClickListener(v -> {
            goLogin();
        });

        view.findViewById(R.id.tv_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The observer is registered before the direct initfz call, so initfz runs now and again
        // each time isCheckUser is set to true while the view is active.
        onCheckUser();
        initfz();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }



    public void onCheckUser() {
        // The observer is tied to this view's lifecycle, so it goes with the view.
        BaseApp.getInstance().isCheckUser.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true triggers a refresh. Exceptions from initfz, such as a non-numeric
                // balance in parseDouble, are swallowed so the observer survives.
                if (aBoolean) {
                    try {
                        initfz();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initfz(){
        // The logged-in path fills and shows the amount views and then loads the reward list;
        // otherwise initWDL resets to the login prompt.
        if(isLogin()){
            //在拉取数据
            Glide.with(getActivity()).load(userinfo().getAvatar()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);
            tv_id.setText("我的ID："+userinfo().getUnionId());

            // When isQudao is 2 the amount texts are left as they were, but the views are still
            // made visible below.
            if(XApplication.isQudao!=2) {
                // The balance string is parsed and divided by 10000.0 through DoubleUtil.divs with
                // 2 as the last argument; "50000" divides to 5.0.
                tv_price.setText("¥" + DoubleUtil.divs(Double.parseDouble(userinfo().getBalance()), 10000.0, 2));

                // The same division by 10000.0 is done here through DoubleUtil.div without the
                // extra argument.
                tv_jrzhuan.setText("今日已赚" + DoubleUtil.div(Double.parseDouble(userinfo().getDay_balance()),10000.0) + "元");

                tv_jrylq.setText(DoubleUtil.div(Double.parseDouble(userinfo().getDay_yijng_lingqu_price_baodi()),10000.0)+"元");

                tv_jrklq.setText(DoubleUtil.div(Double.parseDouble(userinfo().getDay_lingqu_price_baodi()),10000.0)+"元");
            }

            // These views are turned back on because initWDL hides them, so a login after being
            // logged out must restore them.
            tv_price.setVisibility(View.VISIBLE);
            tv_sytext.setVisibility(View.VISIBLE);
            iv_jr_text.setVisibility(View.VISIBLE);
            tv_jrzhuan.setVisibility(View.VISIBLE);

            initSyData();
        }else{
            initWDL();
        }

    }

    /**
     * The logged-out state hides the balance and daily-earnings views; tv_jrylq and tv_jrklq keep
     * their last text.
     */
    private void initWDL() {
        tv_id.setText("点击登录");
        tv_price.setVisibility(View.GONE);
        tv_sytext.setVisibility(View.GONE);
        iv_jr_text.setVisibility(View.GONE);
        tv_jrzhuan.setVisibility(View.GONE);
    }

    FrameLayout mBannerContainer;//banner容器
    /**
     * 保底
     */
    private void initSyData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userinfo().getUnionId());
        map.put("appid", Key.NUM);
        // Posts the user's union id and Key.NUM to the fenlei endpoint under Key.HttpUrl; only the
        // success callback is overridden.
        OkUtil.postRequestJm(Key.HttpUrl+"api/LeiXing/zhuanhua_peizhi_fenlei", this, map, new JsonCallback<BaoDiBean>() {
            @Override
            public void onSuccess(Response<BaoDiBean> response) {

                // Code 1 rebuilds the list, and any other code shows the server's info message as
                // a toast.
                if (response.body().getCode() == 1) {
                    // Old rows are removed first so repeated initfz calls replace the list instead
                    // of adding to it.
                    ll_list.removeAllViews();
                    for(int i=0;i<response.body().getData().size();i++){
                        JiangliShouyeView jiangliShouyeView = new JiangliShouyeView(getActivity());
                        // Each row gets its item and index. Its callback opens JiangliActivity
                        // only when the tapped item's is_status is 0; any other status does
                        // nothing.
                        jiangliShouyeView.setData(response.body().getData().get(i), i, new ICallBack<BaoDiBean.DataDTO>() {
                                    @Override
                                    public void onCallBack(BaoDiBean.DataDTO dataDTO) {

                                       if(dataDTO.getIs_status()==0) {
                                           JiangliActivity.GoTo(getActivity());
                                       }
                                    }
                                }

                        );
                        ll_list.addView(jiangliShouyeView);
                    }


                } else {
                    TToastNew.show(getActivity(),response.body().getInfo());
                }
            }

        });

    }

}
