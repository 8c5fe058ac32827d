/*
 * Fills one conversion-reward row from a ZhuanhuaListBean and reports taps through a callback that
 * receives the reward's type. The text and image views come from JiangliShouyeView.
 */
package com.obranix.hsjs.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.ZhuanhuaListBean;
import com.wd.topon.ICallBack;

/**
 * Row (view_jiangli_shouye) for one conversion reward: title, progress, coins and claim state.
 */
public class JiangliListView extends JiangliShouyeView {

    public JiangliListView(Context context) {
        super(context);
    }

    public void setData(ZhuanhuaListBean bean, int pos, ICallBack<String> back) {
        tv_title.setText(bean.getZhuanhua_title());
        // For example, 3 done out of a target of 5 gives "完成进度:3/5".
        tv_tag.setText("完成进度:" + bean.getUid_number() + "/" + bean.getZhuanhua_number());
        tv_jinbi.setText("+" + bean.getZhuanhua_price() + "金币");
        // Status 1 means claimed and shows a grey button; any other value shows the orange claim
        // button. Both branches reset the text, color and background, so a reused row keeps no old
        // state.
        if (bean.getIs_status() == 1) {
            tv_next.setText("已领取");
            tv_next.setTextColor(ContextCompat.getColor(getContext(), R.color.c_bcbcbc));
            tv_next.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_dadada_20dp));
        } else {
            tv_next.setText("去领取");
            tv_next.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_next.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_ffdf8f_ff4200));
        }
        // The tap target is iv_end. It fires for claimed rows too and passes the zhuanhua type.
        iv_end.setOnClickListener(view -> back.onCallBack(bean.getZhuanhua_type()));
    }
}
