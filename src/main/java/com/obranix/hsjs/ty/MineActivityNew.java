/*
 * A profile screen that shows the signed-in user's avatar, name, ID, invite code and balance, and
 * sends taps on its entries to other screens, to a logout, or to a config request. onCreate reads
 * everything from userinfo() once, wires one shared click handler, and closes the screen when
 * BaseApp's isCheckUser LiveData reports true. It also loads a native ad into native_ad_view. A
 * background thread can render the view_share layout with a QR image of the invite link into a
 * 380dp square bitmap, save it as a cache file, and share it from the UI thread.
 */
package com.obranix.hsjs.ty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.obranix.hsjs.activity.MoreActivity;
import com.obranix.hsjs.activity.TxActivity;
import com.obranix.hsjs.activity.YqmActivity;
import com.obranix.hsjs.activity.myjljlActivity;
import com.lzy.okgo.model.Response;
import com.wd.topon.AdUtils;
import com.wd.topon.BaseApp;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.UpdataBean;
import com.wd.topon.utils.BitmapUtil;
import com.wd.topon.utils.CodeUtils;
import com.wd.topon.utils.PlatformUtil;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineActivityNew extends MyBaseActivity implements View.OnClickListener {

    /**
     * Name, ID and invite code are set once in onCreate, while tvPrice is handed to initYue
     * instead.
     */
    TextView tv_num, tvNickname, tvId, tvYqm, tvPrice;
    ATNativeView native_ad_view;
    CircleImageView authorAvatar;

    View native_selfrender_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mine_new);
        StatusBarUtil.transparencyBar(this._activity);
        StatusBarUtil.StatusBarHeiZi(this._activity);

        authorAvatar = findViewById(R.id.author_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        tvId = findViewById(R.id.tv_id);
        tvYqm = findViewById(R.id.tv_yqm);
        tvPrice = findViewById(R.id.tv_jine);
        tv_num = findViewById(R.id.tv_num);

        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);

        // ac_mine_new hides it for the profile tab
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });

        // If the avatar fails to load, Glide shows the zhanweitouxiang drawable in its place.
        Glide.with(this)
                .load(userinfo().getAvatar()).error(R.mipmap.zhanweitouxiang)
                .into(authorAvatar);
        tvNickname.setText(userinfo().getName());
        tvId.setText("ID：" + userinfo().getUnionId());
        tvYqm.setText(userinfo().getRecommend_code());
        initYue(null, tvPrice, 1);

        initOnClick();

        // Observing with this activity as owner ties the subscription to its lifecycle, so it
        // stops when the activity is destroyed; a true value closes the screen.
        BaseApp.getInstance().isCheckUser.observe(MineActivityNew.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean userChanged) {
                if (userChanged) {
                    try {
                        finish();
                    } catch (Exception e) {
                    }
                }
            }
        });

        AdUtils.getInstance(_activity).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(_activity).setCqp();
    }

    private void initShare() {
        // Rendering and saving the image run off the main thread, and only the share call goes
        // back to the UI thread. If getAView returns null, the list stays empty and the share is
        // still called with it.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    List<File> files = new ArrayList<>();
                    File image = getAView();
                    if (image != null) {
                        files.add(image);
                    }

                    MineActivityNew.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlatformUtil.shareImages(MineActivityNew.this, files);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns null when saving fails with an IOException. Each call writes a new file whose name
     * is a_ followed by the current time in milliseconds and .png.
     */
    private File getAView() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.view_share, null, false);
            ImageView iv_yqm = view.findViewById(R.id.iv_yqm);
            // The QR image encodes the recommend link at 110dp on each side, converted to pixels
            // for the screen's density.
            iv_yqm.setImageBitmap(CodeUtils.createImage(userinfo().getRecommend_code_link(), PlatformUtil.dip2px(this, 110), PlatformUtil.dip2px(this, 110), null));
            Bitmap bitmap = createBitmap3(view);
            return BitmapUtil.saveCacheFile(bitmap, "a_" + System.currentTimeMillis() + ".png");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A detached view has no size, so it must be measured and laid out before drawing; both specs
     * are EXACTLY 380dp, which gives a square bitmap. Filling with white first keeps transparent
     * parts of the layout from staying transparent in the saved image.
     */
    private Bitmap createBitmap3(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(380), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bmp;
    }

    private void initOnClick() {
        findViewById(R.id.tv_yqm_text).setOnClickListener(this);
        findViewById(R.id.tv_fenxiang).setOnClickListener(this);
        findViewById(R.id.tv_tuandui).setOnClickListener(this);
        findViewById(R.id.tv_qianbao).setOnClickListener(this);
        findViewById(R.id.tv_jine).setOnClickListener(this);
        findViewById(R.id.tv_wanfajieshao).setOnClickListener(this);
        findViewById(R.id.tv_tuichu).setOnClickListener(this);
        findViewById(R.id.tv_yqm).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Several entries share a target: the invite code and its label both open YqmActivity, as
        // does the share entry, and the wallet entry and the balance both open TxActivity.
        if (v.getId() == R.id.tv_yqm_text || v.getId() == R.id.tv_yqm) {
            startActivity(new Intent(this._activity, YqmActivity.class));
        } else if (v.getId() == R.id.tv_fenxiang) {
            startActivity(new Intent(this._activity, YqmActivity.class));
        } else if (v.getId() == R.id.tv_tuandui) {
            startActivity(new Intent(this, TuanDuiActivity.class));
        } else if (v.getId() == R.id.tv_wanfajieshao) {
            startActivity(new Intent(this._activity, myjljlActivity.class));
        } else if (v.getId() == R.id.tv_qianbao || v.getId() == R.id.tv_jine) {
            startActivity(new Intent(this, TxActivity.class));
        } else if (v.getId() == R.id.tv_tuichu) {
            outlogin();
            finish();
        } else if (v.getId() == R.id.tv_more) {
            startActivity(new Intent(this, MoreActivity.class));
        } else if (v.getId() == R.id.tv_qq) {
            initQQ();
        }
    }

    int code = 0;

    private void initQQ() {
        // Sends an empty parameter map. A response code of 1 counts as success; any other code
        // shows the server's info text.
        String url = Key.HttpUrl + "api/tj/getAppConfig";
        HashMap<String, String> params = new HashMap<>();

        OkUtil.postRequest(url, this, params, new JsonCallback<ResponseBean<UpdataBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UpdataBean>> response) {
                if (response.body().code == 1) {
                    // The QQ value goes to Utils.numCopy and is repeated in the toast, so the user
                    // sees which number was taken.
                    Utils.numCopy(response.body().data.getQq(), _activity);
                    TToastNew.show("QQ群号:" + response.body().data.getQq() + "已复制");
                } else {
                    TToastNew.show(_activity, response.body().info);
                }
            }
        });
    }
}
