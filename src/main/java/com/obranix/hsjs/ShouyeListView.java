/*
 * A LinearLayout row that inflates view_shouye into itself and, through ButterKnife, fills five
 * fields with its images and text views. Callers create the row, then call setData with a bean, a
 * 1-based position and a callback. setData writes the title and optional tag, picks a numbered set
 * of three drawables from the position, and sends taps on the end image back as the bean's type
 * string.
 */
package com.obranix.hsjs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obranix.hsjs.bean.ShouyeBean;
import com.wd.topon.ICallBack;

public class ShouyeListView extends LinearLayout {

    /**
     * Each field is filled by ShouyeListView_ViewBinding when init calls ButterKnife.bind; the
     * fields are null before that and after unbind.
     */
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.iv_num)
    ImageView iv_num;
    @BindView(R.id.iv_end)
    ImageView iv_end;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    /**
     * All three constructors end in init, so the view tree and bindings exist however the row is
     * created, whether from code or from XML.
     */
    public ShouyeListView(Context context) {
        super(context);
        init(context, null);
    }

    public ShouyeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShouyeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches view_shouye's children directly under this
        // LinearLayout; binding must come after, since it looks the ids up in that tree.
        LayoutInflater.from(context).inflate(R.layout.view_shouye, this);
        ButterKnife.bind(this, this);
    }

    public void setData(ShouyeBean bean, int position, ICallBack<String> back) {
        // Each call replaces the previous listener, so a reused row reports the type of the bean
        // it was last given.
        iv_end.setOnClickListener(v -> {
            back.onCallBack(bean.getType());
        });
        tv_title.setText(bean.getTitle());
        // TextUtils.isEmpty treats a null tag and an empty tag alike, so the tag view is hidden
        // for both rather than shown blank.
        if (!TextUtils.isEmpty(bean.getTag())) {
            tv_tag.setText(bean.getTag());
            tv_tag.setVisibility(VISIBLE);
        } else {
            tv_tag.setVisibility(GONE);
        }
        // Positions are 1-based: position 3 loads shouye_start_3, shouye_3 and shouye_end_3. Any
        // value outside 1 to 10, such as 0 or 11, matches no case, so the three images keep
        // whatever drawables they held before.
        switch (position) {
            case 1:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_1));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_1));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_1));
                break;
            case 2:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_2));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_2));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_2));
                break;
            case 3:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_3));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_3));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_3));
                break;
            case 4:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_4));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_4));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_4));
                break;
            case 5:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_5));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_5));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_5));
                break;
            case 6:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_6));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_6));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_6));
                break;
            case 7:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_7));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_7));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_7));
                break;
            case 8:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_8));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_8));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_8));
                break;
            case 9:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_9));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_9));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_9));
                break;
            case 10:
                iv_start.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_start_10));
                iv_num.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_10));
                iv_end.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shouye_end_10));
                break;
        }

    }

}
