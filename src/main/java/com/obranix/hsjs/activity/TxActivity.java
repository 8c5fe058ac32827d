/*
 * Runs the withdrawal screen. It loads the selectable amounts from api/tj/user_withdrawal_list
 * into a grid and lets the user pick Alipay or WeChat. Tapping withdraw walks a chain: ivTx click,
 * then initTxGo, which first requires a stored getPrecommend_code, then initGoTx with empty-list
 * and fast-click checks and an ad step, and finally the base initTx with the chosen price and id.
 * Alipay binding state is kept as the text of tv_zfb, which is set from the stored user on create
 * and changed by onZfbItemClick once the server accepts new details.
 */
package com.obranix.hsjs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.obranix.hsjs.adapter.TxNumAdapter;
import com.obranix.hsjs.dialog.FangchenmiDialog;
import com.obranix.hsjs.dialog.ShowYqmDialog;
import com.obranix.hsjs.dialog.ShowZfbDialog;
import com.obranix.hsjs.dialog.ShowZfbTextDialog;
import com.obranix.hsjs.dialog.TxjlDialog;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.game.MyGridView;
import com.wd.topon.game.bean.TxlistBean;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxActivity extends MyBaseActivity implements ShowZfbDialog.ItemOnClickInterface {

    TextView tvJb;
    TextView tv_gq;
    TextView tv_zj;

    //横着一行gridview
    private MyGridView gridView;
    //标记选中了那个框框，默认是第一个
    private int mPosition = 0;
    //数据源
    private List<TxlistBean.DataDTO> dataList;
    //适配器
    private TxNumAdapter adapter;
    private TextView ivTx;
    RadioGroup radio_group;
    RadioButton rb_alipay, rb_webchart;
    TextView tv_zfb;
    LinearLayout cl_more;
    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout mBannerContainer;
    TextView tv_more;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tx);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        // Both dialogs exist before any click listener can show them; entered Alipay details come
        // back to this activity through onZfbItemClick.
        showZfbDialog = new ShowZfbDialog(this);
        showZfbTextDialog = new ShowZfbTextDialog(this);
        showZfbDialog.setItemOnClickInterface(this);
        StatusBarUtil.StatusBarHeiZi(_activity);
        tvJb = findViewById(R.id.tv_jb);
        tv_gq = findViewById(R.id.tv_gq);
        cl_more = findViewById(R.id.cl_more);
        tv_zj = findViewById(R.id.tv_zj);
        // Uses the stored user's sum price once at creation; onResume does not rewrite this text.
        tv_zj.setText("累计提现" + userinfo().getSum_price() + "元");
        tv_zfb = findViewById(R.id.tv_zfb);
        ivTx = findViewById(R.id.iv_tx);
        rb_alipay = findViewById(R.id.rb_alipay);
        rb_webchart = findViewById(R.id.rb_webchart);
        tv_more = findViewById(R.id.tv_more);
        gridView = findViewById(R.id.gridview);
        radio_group = findViewById(R.id.radio_group);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        mBannerContainer = findViewById(R.id.bannerContainer);

        // Alipay counts as bound only when both name and number are non-empty. Later clicks
        // compare the label with "支付宝未绑定" to pick a dialog or branch, so this literal and those
        // checks must stay identical.
        if (!TextUtils.isEmpty(userinfo().getZfb_name()) && !TextUtils.isEmpty(userinfo().getZfb_number())) {
            tv_zfb.setText("我的支付宝");
        } else {
            tv_zfb.setText("支付宝未绑定");
        }

        findViewById(R.id.tv_txjl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_more.setVisibility(View.GONE);
                startActivity(new Intent(TxActivity.this, TxjlActivity.class));
            }
        });

        findViewById(R.id.tv_gqdhjl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TxActivity.this, GqDhActivity.class));
            }
        });
        findViewById(R.id.tv_gqsyjl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TxActivity.this, GqlistActivity.class));
            }
        });
        tv_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_zfb.getText().equals("支付宝未绑定")) {
                    showZfbDialog.show();
                } else {
                    // The dialog is shown first and then setData fills in the stored name and
                    // number.
                    showZfbTextDialog.show();
                    showZfbTextDialog.setData(userinfo().getZfb_name(), userinfo().getZfb_number());
                }
                cl_more.setVisibility(View.GONE);
            }
        });
        initGridView();

        ivTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay withdrawals need a bound account: while the label still reads unbound, a
                // dialog shows the XApplication.ZFBTISHI text instead of withdrawing. WeChat goes
                // on with type 2, and with neither radio checked only a toast appears.
                if (rb_alipay.isChecked()) {
                    //支付宝
                    if (tv_zfb.getText().equals("支付宝未绑定")) {
                        FangchenmiDialog fangchenmiDialog = new FangchenmiDialog(_activity);
                        fangchenmiDialog.show();
                        fangchenmiDialog.setData(XApplication.ZFBTISHI);
                    } else {
                        initTxGo(1);
                    }
                } else if (rb_webchart.isChecked()) {
                    //微信
                    initTxGo(2);
                } else {
                    TToastNew.show("请选择提现方式");
                }

            }
        });


        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TxjlDialog txjlDialog = new TxjlDialog(TxActivity.this);
                txjlDialog.show();
            }
        });

        initOpen();

        findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cl_more is the overflow panel: this button shows it, while tv_close, tv_txjl and
                // tv_zfb each hide it.
                cl_more.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_more.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.tv_js).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuquanAcrtivity.GO(_activity, 1);
            }
        });


    }

    ShowZfbDialog showZfbDialog;
    ShowZfbTextDialog showZfbTextDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // initYue runs on every resume, not only after creation, with tv_gq, tvJb and 1.
        initYue(tv_gq, tvJb, 1);
    }

    private void initOpen() {
        AdUtils.getInstance(_activity).setCqp();
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // Only status 2 carries a banner view to attach; other statuses add nothing.
                if (backBean.getStatus() == 2) {
                    mBannerContainer.addView(backBean.getView());
                }
            }
        });


    }

    private void initTxGo(int type) {
        // With no stored getPrecommend_code, no withdrawal starts. ShowYqmDialog collects a code
        // and passes it to the base initYzm with 1 and the dialog, and this path does not call
        // initGoTx.
        if (TextUtils.isEmpty(userinfo().getPrecommend_code())) {
            ShowYqmDialog showYqmDialog = new ShowYqmDialog(_activity);
            showYqmDialog.setItemOnClickInterface(new ShowYqmDialog.ItemOnClickInterface() {
                @Override
                public void onYqmItemClick(String yqm) {
                    initYzm(yqm, 1, showYqmDialog);
                }
            });
            showYqmDialog.show();
        } else {
            initGoTx(type);
        }
    }

    private void initGoTx(int type) {
        // dataList stays empty until the amount list request succeeds, so a tap before then only
        // shows this toast.
        if (dataList.isEmpty()) {
            TToastNew.show("请选择提现金额");
            return;
        }
        // The withdrawal goes ahead only when Utils.isFastClick returns true; otherwise the
        // repeated-click toast is shown.
        if (Utils.isFastClick()) {
            // The price is captured before the ad step, while the id is looked up from mPosition
            // when the callback fires.
            String price = dataList.get(mPosition).getPrice();
            AdUtils.getInstance(_activity).setCsjjhId(102, new ICallBack<BackBean>() {
                @Override
                public void onCallBack(BackBean tcsjBacks) {
                    // Statuses 3 and 4 lead to the same initTx call; any other status from
                    // setCsjjhId with 102 does nothing.
                    if (tcsjBacks.getStatus() == 3) {
                        initTx(tvJb, price, type, dataList.get(mPosition).getId());
                    } else if (tcsjBacks.getStatus() == 4) {
                        initTx(tvJb, price, type, dataList.get(mPosition).getId());
                    }
                }
            });
        } else {
            TToastNew.show(_activity, "禁止连续点击");
        }

    }

    private void initGridView() {
        // A fresh, empty list is assigned before the request, so initGoTx sees an empty list
        // rather than null while the request is still pending.
        dataList = new ArrayList<>();

        HashMap map = new HashMap();
        map.put("unionId", userinfo().getUnionId());
        OkUtil.postRequest(Key.HttpUrl + "api/tj/user_withdrawal_list", this, map, new JsonCallback<TxlistBean>() {

            @Override
            public void onSuccess(Response<TxlistBean> response) {
                if (response.body().getCode() == 1) {
                    dataList.addAll(response.body().getData());
                    // The first amount is preselected, matching mPosition's default of 0.
                    dataList.get(0).setC(true);
                    adapter = new TxNumAdapter(_activity, dataList);
                    gridView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Keeps exactly one item flagged: tapping position 2 of four items
                            // leaves flags false, false, true, false, and mPosition becomes 2 for
                            // initGoTx.
                            mPosition = position;
                            for (int i = 0; i < dataList.size(); i++) {
                                if (i == position) {
                                    //第i个被选中
                                    dataList.get(i).setC(true);
                                } else {
                                    dataList.get(i).setC(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });

                }

            }

            @Override
            public void onError(Response<TxlistBean> response) {
                // On failure the list stays empty and the grid gets no adapter.
                super.onError(response);
            }
        });

    }


    @Override
    public void onZfbItemClick(String zfbNumber, String zfbName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", userinfo().getUnionId());
        map.put("zfbnumber", zfbNumber);
        map.put("zfbname", zfbName);
        OkUtil.postRequest(Key.HttpUrl + "api/tj/updateZfb", this, map, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                // Only code 1 switches the label to bound and updates the stored user; the
                // server's info text is shown whatever the code.
                if (response.body().code == 1) {
                    tv_zfb.setText("我的支付宝");
                    // Keeps the stored user and adds the new Alipay name and number.
                    ListDataSave dataSave = new ListDataSave(_activity);
                    UserBean userBean = dataSave.getDataList();
                    userBean.setZfb_name(zfbName);
                    userBean.setZfb_number(zfbNumber);
                    dataSave.setDataList(userBean);
                }
                TToastNew.show(_activity,response.body().info);
            }
        });
    }
}
