/*
 * Shows a team summary for the logged-in user. initView binds the views, wires the invite-code
 * dialog and loads a native ad, and every onResume calls initfz to fill the referrer code, team
 * counts and invite list from userinfo(). A referrer can be bound only while the code field shows
 * the placeholder literal, and the dialog's result comes back through onYqmItemClick.
 */
package com.obranix.hsjs.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.R;
import com.obranix.hsjs.dialog.ShowYqmDialog;
import com.obranix.hsjs.ty.MyBaseFragment;
import com.wd.topon.AdUtils;
import com.wd.topon.utils.StatusBarUtil;

public class TuanDuiFragment extends MyBaseFragment implements ShowYqmDialog.ItemOnClickInterface {
    TextView tv_sstd,tv_tdrs,tv_title,tv_ztrs,tv_yxzt;
    LinearLayout llYqlb;
    ShowYqmDialog showYqmDialog;

    ATNativeView native_ad_view;
    View native_selfrender_view;
    @Override
    protected Object getLayoutId() {
        return R.layout.ac_tuandui;
    }


    @Override
    protected void initView(@Nullable View rootView) {
        StatusBarUtil.transparencyBar(getActivity());

        // The empty listener makes the root clickable, so it consumes taps on blank areas.
        rootView.findViewById(R.id.cl_all).setOnClickListener(view -> {});

        tv_sstd=rootView.findViewById(R.id.tv_sstd);
        tv_tdrs=rootView.findViewById(R.id.tv_tdrs);
        tv_title=rootView.findViewById(R.id.tv_title);
        tv_ztrs=rootView.findViewById(R.id.tv_ztrs);
        llYqlb=rootView.findViewById(R.id.ll_yqlb);
        tv_yxzt=rootView.findViewById(R.id.tv_yxzt);
        native_ad_view = rootView.findViewById(R.id.native_ad_view);
        native_selfrender_view = rootView.findViewById(R.id.native_selfrender_view);

        showYqmDialog = new ShowYqmDialog(getActivity());
        showYqmDialog.setItemOnClickInterface(this);
        tv_sstd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only while initfz has left the placeholder literal in this
                // field, which it sets when no referrer code is stored.
                if (tv_sstd.getText().equals("未绑定")){
                   showYqmDialog.show();
                }
            }
        });
        // Loads a TopOn native ad into the two ad views bound above, passing null as the first
        // argument.
        AdUtils.getInstance(getActivity()).initTopOnXinXiLiu(null,native_ad_view,native_selfrender_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        initfz();

    }

    /**
     * Does nothing when logged out, so the views keep their layout text; each count is turned into
     * text by appending an empty string.
     */
    public void initfz(){
        if (isLogin()){
            if (!TextUtils.isEmpty(userinfo().getPrecommend_code())){
                tv_sstd.setText(userinfo().getPrecommend_code());
            }else {
                tv_sstd.setText("未绑定");
            }
            tv_tdrs.setText(userinfo().getTeam_all()+"");
            tv_ztrs.setText(userinfo().getTeamnumber()+"");
            tv_yxzt.setText(userinfo().getActive_sum()+"");
            tv_title.setText(userinfo().getLevel_name()+"代理后台");
            initYqrList(llYqlb);
        }
    }

    //    上线邀请码点击
    @Override
    public void onYqmItemClick(String data) {
        // Hands the code entered in the dialog to initYzm together with 1 and tv_sstd, the field
        // that shows the bound code.
        initYzm(data,1,tv_sstd);
    }
}
