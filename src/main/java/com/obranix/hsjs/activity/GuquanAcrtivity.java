/*
 * Shows one of four information screens, chosen by the integer type that GO puts in the launching
 * intent, each with a text, an image and a title. Types 2 to 4 only fill the text, the image and
 * the title. Type 1 also shows an action button that opens a confirmation dialog, and confirming
 * posts to api/tj/guquan_duihuan and shows the server's reply in a toast. Any other type value
 * leaves these views as the layout defines them. On every type the screen also loads a native ad
 * and a banner through AdUtils.
 */
package com.obranix.hsjs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.obranix.hsjs.dialog.FangchenmiDialog;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.lzy.okgo.model.Response;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.utils.StatusBarUtil;

import java.util.HashMap;

public class GuquanAcrtivity extends MyBaseActivity {

    /**
     * The only extra placed in the intent is type, which onCreate reads with a default of 0, so a
     * launch without GO selects none of the four screens.
     */
    public static void GO(Context context, int type) {

        Intent intent = new Intent(context, GuquanAcrtivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private TextView tv_text,tv_title,tv_tixian;
    private ImageView iv_ewm;
    private ConstraintLayout cl_ewm;
    ATNativeView native_ad_view;
    View native_selfrender_view;
    FrameLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guquan);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);

        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        // The back icon and the close text both just finish the activity.
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.tv_close).setOnClickListener(view -> {
            finish();
        });
        tv_text = findViewById(R.id.tv_text);
        cl_ewm = findViewById(R.id.cl_ewm);
        tv_title = findViewById(R.id.tv_title);
        tv_tixian = findViewById(R.id.tv_tixian);
        iv_ewm = findViewById(R.id.iv_ewm);

        native_ad_view = findViewById(R.id.native_ad_view);
        bannerContainer = findViewById(R.id.bannerContainer);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        // Each branch reads its text and image from static fields on XApplication; if an image
        // fails to load, Glide shows the zhanweitouxiang placeholder instead.
        if (type == 1) {
            tv_text.setText(XApplication.GUQUANJIESHAO);

            Glide.with(this)
                    .load(XApplication.GUQUANJIESHAOIMG)
                    .error(R.mipmap.zhanweitouxiang)
                    .into(iv_ewm);
            tv_title.setText("股权说明");
            // Only type 1 makes the action button visible and gives it a listener, so on the other
            // screens it keeps its layout visibility and does nothing.
            tv_tixian.setVisibility(View.VISIBLE);
            tv_tixian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FangchenmiDialog dialog = new FangchenmiDialog(_activity);
                    dialog.setItemOnClickInterface(new FangchenmiDialog.ItemOnClickInterface() {

                        @Override
                        public void onItemClick() {
                            // The exchange request is sent only from the dialog's confirm
                            // callback, never straight from the button tap.
                            initData();
                        }
                    });
                    // setData and setNextText are called after show, so the dialog is already on
                    // screen when its message and button labels are set.
                    dialog.show();
                    dialog.setData("确认兑换股权?");
                    dialog.setNextText("确认","取消");

                }
            });

        } else if (type == 2) {
            // Type 2 shows the free POS content.
            tv_text.setText(XApplication.POSTEXT);

            Glide.with(this)
                    .load(XApplication.POSIMG)
                    .error(R.mipmap.zhanweitouxiang)
                    .into(iv_ewm);
            tv_title.setText("免费POS");
        } else if (type == 3) {
            // Type 3 shows the content for joining the circle group.
            tv_text.setText(XApplication.wmqTitle);
            Glide.with(this)
                    .load(XApplication.wmqImg)
                    .error(R.mipmap.zhanweitouxiang)
                    .into(iv_ewm);
            tv_title.setText("加入微脉圈");
        } else if (type == 4) {

            // Type 4 shows the content for joining the WeChat study group.
            tv_text.setText(XApplication.wxTitle);
            Glide.with(this)
                    .load(XApplication.wxImg)
                    .error(R.mipmap.zhanweitouxiang)
                    .into(iv_ewm);
            tv_title.setText("加入微信群组学习");
        }

        // The native ad and banner setup runs after the type branches, so every screen type gets
        // it, including unknown ones.
        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null,native_ad_view,native_selfrender_view);
        AdUtils.getInstance(_activity).setCqp();
        initOpen();
    }

    private void initData() {
        // The map stays empty, so the exchange request carries no fields of its own.
        HashMap<String, String> params = new HashMap<>();
        OkUtil.postRequestJm(Key.HttpUrl + "api/tj/guquan_duihuan", GuquanAcrtivity.this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                // Whatever the server returns, success or refusal, the user only sees its info
                // text in a toast.
                TToastNew.show(_activity, response.body().info);
            }


        });
    }

    private void initOpen() {

        AdUtils.getInstance(_activity).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // The banner view is attached only when the callback reports status 2.
                if (backBean.getStatus() == 2) {
                    bannerContainer.addView(backBean.getView());
                }
            }
        });
    }

}
