/*
 * Shows one reward row (icon, title, tag, amount and a status button) filled from a
 * BaoDiBean.DataDTO. Each constructor inflates the row layout into this view and then binds the
 * fields, so setData works only after construction. A tap on iv_end hands the same DTO back
 * through the caller's ICallBack.
 */
package com.obranix.hsjs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.BaoDiBean;
import com.wd.topon.ICallBack;

public class JiangliShouyeView extends LinearLayout {
    @BindView(R.id.iv_end)
    ConstraintLayout iv_end;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @BindView(R.id.tv_jinbi)
    TextView tv_jinbi;

    @BindView(R.id.iv_tubiao)
    ImageView iv_tubiao;

    @BindView(R.id.tv_next)
    TextView tv_next;

    public JiangliShouyeView(Context context) {
        super(context);
        init(context, null);
    }

    public JiangliShouyeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JiangliShouyeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflating with this as root attaches the layout before ButterKnife.bind searches it; binding
     * first would not find the ids and the required lookups would throw.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_jiangli_shouye, this);
        ButterKnife.bind(this, this);
    }

    
    public void setData(BaoDiBean.DataDTO dto,int pos,ICallBack<BaoDiBean.DataDTO> back){
        // When the image load fails, Glide shows R.mipmap.icon_shop_gary_500 instead.
        Glide.with(getContext()).load(dto.getImage()).error(R.mipmap.icon_shop_gary_500).into(iv_tubiao);
        tv_title.setText(dto.getName());
        tv_tag.setText(dto.getZhuanhua_title1());
        // For example, a price of 1.5 shows as "+1.5元".
        tv_jinbi.setText("+"+dto.getPeizhi_price()+"元");

        // Status 0 and status 1 each set their own label, text colour and background; any other
        // value leaves tv_next as it was before, which shows if the same view is filled again.
        switch (dto.getIs_status()){
            case 0:
                tv_next.setText("领取保底");
                tv_next.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                tv_next.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_ffdf8f_ff4200));
                break;
            case 1:
                tv_next.setText("明日再来");
                tv_next.setTextColor(ContextCompat.getColor(getContext(),R.color.c_bcbcbc));
                tv_next.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_dadada_20dp));
                break;
        }

        // Setting a listener replaces the earlier one, so after setData is called again, taps
        // report the newest DTO to the newest callback.
        iv_end.setOnClickListener(view -> {
            back.onCallBack(dto);
        });
    }

    public void setBig() {
    }
    
}
