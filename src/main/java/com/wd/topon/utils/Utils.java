/*
 * Static helpers used across screens. They cover a sign-in check against the saved user, click
 * throttling, number and date formatting, and WeChat and QQ launches. They also handle the
 * clipboard, asset reading, MD5 and saving bitmaps to the gallery. Only isFastClick keeps state,
 * in lastClickTime, which every caller in the process shares.
 */
package com.wd.topon.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.models.UserBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {
    // 两次点击的最小间隔（毫秒）
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 已登录（保存了 openId 和 unionId）才加载需要用户 id 的广告
     */
    public static boolean isZc(Activity activity) {
        UserBean user = new ListDataSave(activity).getDataList();
        // Reads the stored user from preferences on every call. No stored user, or either id
        // empty, means not signed in.
        return user != null && !TextUtils.isEmpty(user.getOpenId()) && !TextUtils.isEmpty(user.getUnionId());
    }

    /**
     * 是否为可调试（debug）包
     */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 防连点：距上次允许的点击不足 1 秒返回 false
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Returns true, and records the time, only when at least 1000 ms have passed since the
        // last true. Taps at 0, 600 and 1100 ms give true, false, true, because a false result
        // does not move lastClickTime.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 日期字符串转时间戳（秒），解析失败返回 0
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            // Dividing by 1000 turns milliseconds into seconds. The text must match the given
            // pattern or the result is 0.
            return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 从 Context 找到所在的 Activity
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Each recursive call peels off one wrapper. A context that is neither a wrapper nor
            // an Activity ends the search with null.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 金币数显示：满一万显示为 "x.xx万"
     */
    public static String numWw(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        // A non-numeric string throws NumberFormatException here instead of falling back to 0.
        BigDecimal value = new BigDecimal(num);
        if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
            // Divides by 10000 and truncates to two places. 123456 becomes 12.34万, and 20000
            // becomes 2万 once trailing zeros are stripped.
            return value.divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
        }
        // Below 10000 only trailing zeros are removed. 12.50 shows as 12.5, and 100 stays 100
        // because toPlainString avoids the 1E+2 form.
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * 兑换价格（金币）显示
     */
    public static String numWw2(String num) {
        // Gives exactly the same output as numWw.
        return numWw(num);
    }

    /**
     * 原价显示，去掉多余的 0
     */
    public static String numWw3(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        return new BigDecimal(num).stripTrailingZeros().toPlainString();
    }

    /**
     * 打开手机 QQ 加群，key 为群的 key
     */
    public static boolean joinQQGroup(Activity activity, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Any exception from startActivity, such as no app handling the link, ends in the
            // toast and a false result.
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            TToastNew.show(activity, "未安装手机QQ或安装的版本不支持");
            return false;
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void numCopy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label text is only a description; pasting gets just the given text.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 打开微信小程序
     *
     * @param path 页面路径
     * @param id   小程序原始 id
     */
    public static void toXcx(String path, Context context, String id) {
        // A new WeChat API object is created on every call, with the app id from Key.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Key.WX_APPID, true);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;
        req.path = path;
        req.miniprogramType = 0; // 正式版
        api.sendReq(req);
    }

    /**
     * 微信授权登录，结果由 wxapi.WXEntryActivity 收到
     */
    public static void wxLogin(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Key.WX_APPID, true);
        api.registerApp(Key.WX_APPID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state comes back with the auth reply, so the receiver can match the reply to this
        // request.
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // An unknown package name throws NameNotFoundException, which maps to false. From
            // Android 11 the answer also depends on the app's package visibility.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 读取 assets 下的文本文件，失败返回 null
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            // available() sizes the buffer once. The loop then reads until the buffer is full or
            // the stream ends, and only the bytes actually read are decoded as UTF-8.
            byte[] buffer = new byte[is.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = is.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 32 位小写 MD5
     */
    public static String stringToMD5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff makes each byte non-negative, and %02x pads it to two hex
                // digits, so 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 除法，保留 scale 位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) {
        // Uses the same HALF_UP rounding as DoubleUtil.div, with the scale chosen by the caller.
        // For example, 2 and 3 with scale 1 give 0.7.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int dpToPx(int dp) {
        // Reads the system's display metrics, so no Context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 把图片保存到相册（Pictures 目录）
     */
    public static void viewSaveToImage(Bitmap bitmap, Context context, String name) {
        try {
            // From Android 10 the image goes through MediaStore into Pictures, with no file path
            // involved. Earlier versions write the file directly and then ask the media scanner to
            // index it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null insert is turned into an IOException so that it reaches the same failure
                // toast.
                if (uri == null) {
                    throw new IOException("insert failed");
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // If the folder still cannot be made, the FileOutputStream below throws and the
                // failure toast shows.
                dir.mkdirs();
                File file = new File(dir, name + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            // Shown only after the stream has closed without an IOException.
            TToastNew.show(context, "保存成功");
        } catch (IOException e) {
            TToastNew.show(context, "保存失败");
        }
    }
}
