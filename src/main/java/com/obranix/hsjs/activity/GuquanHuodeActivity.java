/*
 * Lets the user pick an image through the base CameraActivity, upload it, and then submit the
 * uploaded image address to api/index/pyq_application. Tapping the image asks for camera
 * permission first, and the base class's picker delivers the chosen file to fromCamera or
 * fromGallery. Both hand it to upAvatar, whose upload listener saves the returned address in urls
 * and shows that image. The submit button refuses to send while urls is empty, so an upload must
 * finish first; a successful submit shows the server message and closes the screen. Another button
 * opens PyqGqlistActivity.
 */
package com.obranix.hsjs.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.lzy.okgo.model.Response;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.BaseResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.UserBean;
import com.wd.topon.permission.PermissionHandler;
import com.wd.topon.permission.XPermissions;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.UpDataImgUtils;
import com.zl.mylibrary.base.CameraActivity;

import java.io.File;
import java.util.HashMap;

public class GuquanHuodeActivity extends CameraActivity {

    /**
     * Starts empty and is set only by the upload listener, so an empty value means no upload has
     * finished yet.
     */
    String urls = "";

    ImageView iv_ewm;
    TextView tv_text;

    @Override
    protected Object getLayout() {
        return R.layout.activiity_guquanhuode;
    }

    @Override
    protected void init(Bundle bundle) {
        StatusBarUtil.transparencyBar(_activity);
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.tv_update).setOnClickListener(view -> {
            initUpdateGo();
        });
        findViewById(R.id.tv_shlb).setOnClickListener(view -> {
            initLxcist();
        });
        iv_ewm = findViewById(R.id.iv_ewm);
        tv_text = findViewById(R.id.tv_text);
        iv_ewm.setOnClickListener(view -> {
            initUpdate();
        });
        tv_text.setText(XApplication.PYQGQTEXT);
    }

    /**
     * Returns the saved user only when both openId and unionId are non-empty; in every other case,
     * including no saved data, it returns null.
     */
    protected UserBean userinfo() {
        ListDataSave mDataSave = new ListDataSave(_activity);
        if (mDataSave.getDataList() != null) {
            UserBean userBean = mDataSave.getDataList();
            if (!TextUtils.isEmpty(userBean.getOpenId()) && !TextUtils.isEmpty(userBean.getUnionId())) {
                return userBean;
            }
        }
        return null;
    }

    private void initLxcist() {
        startActivity(new Intent(_activity, PyqGqlistActivity.class));
    }


    private void initUpdateGo() {

        // This blocks submitting before an upload has returned an address and asks the user to
        // upload or wait.
        if (TextUtils.isEmpty(urls)) {
            TToastNew.show("请上传或等待上传图片");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The user's unionId is sent as uid, together with the app number from Key.NUM and the
        // uploaded image address.
        params.put("uid", userinfo().getUnionId());
        params.put("appid", Key.NUM);
        params.put("pyq_image", urls);

        OkUtil.postRequestJm(Key.HttpUrl + "api/index/pyq_application", GuquanHuodeActivity.this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                TToastNew.show(_activity, response.body().info);
                // The screen closes after any successful response, and the server's info text is
                // shown first.
                finish();
            }
        });
    }

    private void initUpdate() {

        // The camera permission list depends on whether the device runs Android R or later; the
        // picker opens only if permission is granted.
        PermissionHandler.getInstance(_activity).getLosctaionPermission(new PermissionHandler.OnPermissionCallBack() {
            @Override
            public void getPermissionCallBack(boolean ispermission) {
                if (ispermission) {
                    showMineAvatarDialog(720, 720);
                }
            }
        }, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? XPermissions.needPermissionsCameraR : XPermissions.needPermissionsCamera);
    }

    // 打开相册
    public void openPhotoAlbum(Activity activity) {
        // The chooser offers any image type, and from KitKat on it is narrowed to JPEG and PNG
        // through the MIME types extra; the result arrives under request code 1.
        Intent it = new Intent("android.intent.action.GET_CONTENT").setType("image/*").addCategory("android.intent.category.OPENABLE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            it.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
        }
        // With a null activity nothing is started.
        if (activity != null) {
            activity.startActivityForResult(Intent.createChooser(it, "图片"), 1);
        }
    }

    @Override
    protected void fromCamera(Bitmap bitmap, File file) {
        // Camera and gallery results go through the same upload path.
        upAvatar(bitmap, file);
    }

    @Override
    protected void fromGallery(Bitmap bitmap, File file) {
        upAvatar(bitmap, file);
    }

    private void upAvatar(Bitmap bitmap, File file) {
        // The upload is started before the listener is registered, and the listener receives the
        // resulting address as url.
        UpDataImgUtils.uploadImage(_activity, file);

        UpDataImgUtils.setListener(url -> {
            // Storing the address here is what allows initUpdateGo to submit; Glide then shows the
            // uploaded image in place of the add_img placeholder.
            urls = url;

            Glide.with(_activity)
                    .load(urls)
                    .error(R.mipmap.add_img)
                    .into(iv_ewm);
        });
    }
}
