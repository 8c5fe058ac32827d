/*
 * Shows the user's own invite code with a QR image and lets the user copy it, save a poster image
 * or share it. initfz fills the on-screen views and also inflates a detached app_share poster,
 * viewShare, with the same code and QR bitmap. Save and share both render that poster to a bitmap
 * through createBitmap3. Save first requests a permission set chosen by SDK level, and share
 * renders and writes a cache file on a background thread before handing it to
 * PlatformUtil.shareImages on the UI thread.
 */
package com.obranix.hsjs.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obranix.hsjs.R;
import com.obranix.hsjs.ty.MyBaseFragment;
import com.wd.topon.permission.PermissionHandler;
import com.wd.topon.permission.XPermissions;
import com.wd.topon.utils.BitmapUtil;
import com.wd.topon.utils.CodeUtils;
import com.wd.topon.utils.PlatformUtil;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YqmFragment extends MyBaseFragment  {
    TextView tvYqm;
    ImageView ivYqm;
    ImageView copy;
    View viewShare;
    @Override
    protected Object getLayoutId() {
        return R.layout.ac_yqm;
    }


    @Override
    protected void initView(@Nullable View rootView) {
        StatusBarUtil.transparencyBar(getActivity());
        rootView.findViewById(R.id.cl_all).setOnClickListener(view -> {});

        tvYqm=rootView.findViewById(R.id.tv_yqm);
        ivYqm=rootView.findViewById(R.id.iv_yqm);
        copy=rootView.findViewById(R.id.copy);

        rootView.findViewById(R.id.iv_save).setOnClickListener(view -> {
            if (!goLogin()) return;
            // viewShare is still null if initfz ran while logged out, so it is built now that
            // goLogin() has passed.
            if (viewShare == null) initfz();
            String[] per;
            // Devices on API level 30 (Android 11) or later get the R-specific permission list.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                per=XPermissions.needPermissionsCameraR;
            }else {
                per=XPermissions.needPermissionsCamera;
            }
            PermissionHandler.getInstance(getActivity()).getLosctaionPermission(new PermissionHandler.OnPermissionCallBack() {
                @Override
                public void getPermissionCallBack(boolean isOk) {
                    if (isOk) {
                        //生成bitmap
                        Bitmap bitmap = createBitmap3(viewShare);
                        // The name is the fixed prefix plus the current time in milliseconds, so
                        // each save gets a new name.
                        Utils.viewSaveToImage(bitmap,getActivity(),"我的邀请码"+System.currentTimeMillis());
                    }
                }
            }, per);
        });
        rootView.findViewById(R.id.iv_share).setOnClickListener(view -> {
            if (!goLogin()) return;
            if (viewShare == null) initfz();
            initShare();
        });
        copy.setOnClickListener(view -> {
            if (!goLogin()) return;
            Utils.numCopy(userinfo().getRecommend_code(), getActivity());
        });
        initfz();
    }

    public void initfz() {
        if (isLogin()) {
            tvYqm.setText(userinfo().getRecommend_code());
            // The QR image encodes the recommend link at 190 dp square, and the same bitmap object
            // is reused on the poster below.
            Bitmap bitmap = CodeUtils.createImage(userinfo().getRecommend_code_link(), PlatformUtil.dip2px(getActivity(),190.0F),PlatformUtil.dip2px(getActivity(),190.0F), null);
            ivYqm.setImageBitmap(bitmap);

            // Inflated with no parent, so the poster has no size until createBitmap3 measures it;
            // each call builds a fresh view and drops the previous one.
            viewShare = LayoutInflater.from(getActivity()).inflate(R.layout.app_share, null);
            ImageView iv_yqm = viewShare.findViewById(R.id.iv_yqm);
            TextView tv_yqm = viewShare.findViewById(R.id.tv_yqm);
            tv_yqm.setText(userinfo().getRecommend_code());
            iv_yqm.setImageBitmap(bitmap);
        }
    }


    private void initShare() {
        // Rendering and writing the file run off the main thread, and the share call is posted
        // back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<File> files = new ArrayList<>();
                    File f = getAView();
                    // If writing failed, getAView returns null and an empty list is passed to
                    // shareImages.
                    if (f != null) {
                        files.add(f);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlatformUtil.shareImages(getActivity(), files);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    private File getAView() {
        File f = null;
        try {
            String fileName = "a_" + System.currentTimeMillis() + ".png";
            //生成bitmap
            Bitmap bitmap = createBitmap3(viewShare);
            // An IOException from saveCacheFile is only printed, so f stays null and the caller
            // skips it.
            f = BitmapUtil.saveCacheFile(bitmap, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * 生成bitmap
     */
    private Bitmap createBitmap3(View view) {
        // The detached view is measured at exactly 375 by 850 dp and laid out at the origin so
        // getWidth and getHeight are set; if dpToPx scales by a density of 3.0, that is 1125 by
        // 2550 px, about 11.5 MB at 4 bytes per pixel.
        view.measure(View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(375), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(PlatformUtil.dpToPx(850), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, so white is drawn first to give the poster a
        // solid background.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
