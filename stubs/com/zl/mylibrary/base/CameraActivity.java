// Stand-in for the in-house base library (com.zl.mylibrary): an activity base that picks an image by camera or gallery.
package com.zl.mylibrary.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 子类给出布局（getLayout）并在 init 里初始化；showMineAvatarDialog 让用户选“拍照”或“相册”，
 * 取回的图片缩到给定宽高以内、存成缓存目录下的 jpg，再交给 fromCamera / fromGallery。
 */
public abstract class CameraActivity extends FragmentActivity {
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    protected Activity _activity;
    private int mWidth;
    private int mHeight;
    private File mCameraFile;

    /** 布局资源 id（Integer）或一个 View。 */
    protected abstract Object getLayout();

    protected abstract void init(Bundle bundle);

    protected abstract void fromCamera(Bitmap bitmap, File file);

    protected abstract void fromGallery(Bitmap bitmap, File file);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        Object layout = getLayout();
        if (layout instanceof View) {
            setContentView((View) layout);
        } else {
            setContentView((Integer) layout);
        }
        init(savedInstanceState);
    }

    /** 选图对话框；width、height 为取回图片的最大宽高（像素）。 */
    public void showMineAvatarDialog(int width, int height) {
        mWidth = width;
        mHeight = height;
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openCamera();
                        } else {
                            openPhotoAlbum(_activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 拍照，照片写入缓存目录的文件
    private void openCamera() {
        mCameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCameraFile);
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(it, REQUEST_CAMERA);
    }

    // 打开相册
    public void openPhotoAlbum(Activity paramActivity) {
        Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        it.setType("image/*");
        paramActivity.startActivityForResult(it, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == REQUEST_CAMERA) {
                // 相机只回传缩略图时用 data 里的 Bitmap
                Bitmap thumb = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                Bitmap bitmap = thumb != null ? thumb : decode(Uri.fromFile(mCameraFile));
                fromCamera(bitmap, save(bitmap));
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                Bitmap bitmap = decode(data.getData());
                fromGallery(bitmap, save(bitmap));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (mWidth > 0 && mHeight > 0 && (options.outWidth / (sample * 2) >= mWidth || options.outHeight / (sample * 2) >= mHeight)) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("不能解码图片: " + uri);
        }
        if (mWidth > 0 && mHeight > 0 && (bitmap.getWidth() > mWidth || bitmap.getHeight() > mHeight)) {
            float scale = Math.min((float) mWidth / bitmap.getWidth(), (float) mHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    private File save(Bitmap bitmap) throws IOException {
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
