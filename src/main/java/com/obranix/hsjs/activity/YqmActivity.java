/*
 * Shows the user's invite code with a QR image built from recommend_code_link, and lets the user
 * copy the code, save a poster or share it. initfz fills the on-screen views and also inflates an
 * off-screen app_share layout, viewShare, with the same code and bitmap. createBitmap3 lays
 * viewShare out at 360x640 dp and draws it onto a white bitmap. Saving asks for permissions first,
 * while sharing writes a cache PNG on a worker thread and shares it on the UI thread. Both depend
 * on viewShare, which initfz sets at the end of onCreate.
 */
package com.obranix.hsjs.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.ty.MyBaseActivity;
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

/**我的邀请码
 */
public class YqmActivity extends MyBaseActivity {

    TextView tvYqm;
    ImageView ivYqm;
    ImageView copy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_yqm);
        StatusBarUtil.transparencyBar(_activity);
        // An empty listener makes the root view clickable, so it takes taps that reach it and does
        // nothing with them.
        findViewById(R.id.cl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvYqm = findViewById(R.id.tv_yqm);
        ivYqm = findViewById(R.id.iv_yqm);
        copy = findViewById(R.id.copy);
        findViewById(R.id.iv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String [] permissions;
                // On API 30 and above the needPermissionsCameraR set is requested; below it,
                // needPermissionsCamera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    permissions = XPermissions.needPermissionsCameraR;
                }else{
                    permissions = XPermissions.needPermissionsCamera;
                }
                PermissionHandler.getInstance(_activity).getLosctaionPermission(new PermissionHandler.OnPermissionCallBack() {
                    @Override
                    public void getPermissionCallBack(boolean ifAllGranted) {
                        // If any permission is denied, nothing is saved and no message is shown.
                        if(ifAllGranted){
                            // Appending the current milliseconds gives each saved image a distinct
                            // name.
                            Utils.viewSaveToImage(createBitmap3(viewShare), _activity, "我的邀请码"+System.currentTimeMillis());
                        }
                    }
                }, permissions);
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShare();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.numCopy(userinfo().getRecommend_code(), _activity);

            }
        });
        initfz();



    }

    public void initfz(){
        tvYqm.setText(userinfo().getRecommend_code());
        // The QR image is 54 dp square, converted to pixels for this device.
        Bitmap bitmap = CodeUtils.createImage(userinfo().getRecommend_code_link(), PlatformUtil.dip2px(_activity, 54), PlatformUtil.dip2px(_activity, 54), null);
        ivYqm.setImageBitmap(bitmap);

        // Inflated with a null parent and never attached to a window; it exists only to be drawn
        // into bitmaps.
        viewShare = LayoutInflater.from(_activity).inflate(R.layout.app_share, null);
        ImageView ivYqmfz = viewShare.findViewById(R.id.iv_yqm);
        TextView tvYqmfz = viewShare.findViewById(R.id.tv_yqm);
        tvYqmfz.setText(userinfo().getRecommend_code());
        // The same bitmap instance is set on both the on-screen and the poster ImageView.
        ivYqmfz.setImageBitmap(bitmap);
    }

    private void initShare() {
        // The bitmap render and file write in getAView run on a new thread, and shareImages is
        // sent back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<File> files = new ArrayList<>();
                    File aViewFile = null;
                    aViewFile = getAView();
                    // If writing fails, the list stays empty and is still passed to shareImages.
                    if (aViewFile != null) {
                        files.add(aViewFile);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlatformUtil.shareImages(_activity, files);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private File getAView() {
        try {
            // Each call renders viewShare afresh and names the file "a_" plus the current
            // milliseconds, giving one name per millisecond.
            return BitmapUtil.saveCacheFile(createBitmap3(viewShare), "a_" + System.currentTimeMillis() + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when saveCacheFile throws IOException; callers must handle null.
        return null;
    }
    View viewShare;
    /**
     * synchronized because save (permission callback) and share (worker thread) can both measure
     * and lay out the one shared viewShare.
     */
    private synchronized Bitmap createBitmap3(View view) {
        //把一个view转换成图片
        int wdp = 360;
        int hdp = 640;
        // For example, if dpToPx scales by 3, this gives a 1080 by 1920 pixel bitmap.
        int w = PlatformUtil.dpToPx(wdp);
        int h = PlatformUtil.dpToPx(hdp);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        // Layout must follow measure so getWidth and getHeight return the measured size; left at
        // 0, Bitmap.createBitmap would throw IllegalArgumentException.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so transparent parts of the layout come out white in the
        // saved image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }


}
