/*
 * A full-screen, non-cancelable notice dialog that shows text, the stored user's level name and
 * avatar, and a banner ad loaded into bannerContainer. onCreate binds the views, sizes the window,
 * fills the user fields from userinfo(), starts the banner request and records a "gonggao" entry
 * through SaveUtils. The next button invokes the optional callback and dismisses, the no button
 * only dismisses, and the back button swaps the web view back to the text. setData and setNextText
 * touch views bound in onCreate, so they belong after show().
 */
package com.obranix.hsjs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.SaveUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class GonggaoDialog extends Dialog implements View.OnClickListener {
    TextView tvText;
    WebView mWebview;
    TextView tvNext;
    TextView tv_no;
    TextView tvBack;
    CircleImageView authorAvatar;
    TextView tvTab;
    FrameLayout bannerContainer;

    public void setData(String content) {
        tvText.setText(content);
    }

    public void setNextText(String text, String no) {
        tvNext.setText(text);
        tv_no.setText(no);
        if (!TextUtils.isEmpty(no)) {
            tv_no.setVisibility(View.VISIBLE);
        }
    }

    public interface ItemOnClickInterface {
        void onItemClick();
    }

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }


    public GonggaoDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_gonggao);
        tvText = findViewById(R.id.tv_text);
        tv_no = findViewById(R.id.tv_no);
        authorAvatar = findViewById(R.id.author_avatar);
        tvTab = findViewById(R.id.tv_tab);
        tvNext = findViewById(R.id.tv_next);
        mWebview = findViewById(R.id.webview);
        tvBack = findViewById(R.id.tv_back);
        TextView tvNo = findViewById(R.id.tv_no);
        tvNext.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        bannerContainer = findViewById(R.id.bannerContainer);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            //设置显示位置
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setCancelable(false);
        // userinfo() returns null unless the stored openId and unionId are both non-empty, so
        // these two lines need such a user saved beforehand; each line reads the store again.
        tvTab.setText(userinfo().getLevel_name());
        // If the avatar cannot be loaded, Glide shows the zhanweitouxiang placeholder instead.
        Glide.with(getContext()).load(userinfo().getAvatar()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);
        //初始化banner广告
        initOpen();
        SaveUtils.saveFirst(getContext(), "gonggao");
    }

    private void initOpen() {
        // AdUtils is obtained for the Activity found behind the dialog's context, not for the
        // context itself.
        AdUtils.getInstance(scanForActivity(getContext())).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean data) {
                // Only a status of 2 attaches data.getView() to the container; other statuses are
                // ignored and leave it as it was.
                if (data.getStatus() == 2) {
                    bannerContainer.addView(data.getView());
                }
            }
        });
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity;
     * returns null for a null context or for a chain that ends in a non-Activity.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) return null;
        else if (context instanceof Activity) return (Activity) context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                if (itemOnClickInterface != null) {
                    itemOnClickInterface.onItemClick();
                }
                dismiss();
                break;
            case R.id.tv_back:
                mWebview.setVisibility(View.GONE);
                tvText.setVisibility(View.VISIBLE);
                tvBack.setVisibility(View.GONE);
                break;
            case R.id.tv_no:
                dismiss();
                break;
        }
    }

    /**
     * Builds a fresh ListDataSave on each call and reads the stored bean; returns it only when
     * openId and unionId are both non-empty, otherwise null, including when nothing is stored.
     */
    protected UserBean userinfo() {
        ListDataSave dataSave = new ListDataSave(getContext());
        // getDataList is read twice: once for the null check and once to use the value.
        if (dataSave.getDataList() != null) {
            UserBean userBean = dataSave.getDataList();
            if (!TextUtils.isEmpty(userBean.getOpenId()) && !TextUtils.isEmpty(userBean.getUnionId())) {
                return userBean;
            }
        }
        return null;
    }

}
