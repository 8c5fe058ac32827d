/*
 * Loads images into ImageViews through Glide, with one static helper per style: cropped with
 * rounded corners, with placeholder and error handling, GIF or still image, and circle-cropped
 * bitmaps with rounded corners drawn afterwards. Most helpers pass BaseApp.getInstance() to Glide,
 * while the loadImageR overloads use the caller's context. No state is kept between calls, and the
 * REPLACE_ constants all point to the same drawable.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.wd.topon.BaseApp;
import com.wd.topon.R;

public class GlideUtils {
    /**
     * Sentinel for the error argument of loadImage(String, int, ImageView): 0 means no
     * placeholder, error image or fitCenter.
     */
    public static final int NONE = 0;
    public static final int REPLACE_HEAD_ID = R.drawable.default_img;
    public static final int REPLACE_PRODUCT_ID = R.drawable.default_img;
    public static final int REPLACE_RES_ID_3 = R.drawable.default_img;
    public static final int REPLACE_RES_ID_HEAD = R.drawable.default_img;
    public static final int REPLACE_CLASS = R.drawable.default_img;

    /**
     * Loads from a string model, center-crops, then rounds by round through GlideRoundTransform,
     * showing REPLACE_RES_ID_3 until the result arrives.
     */
    public static void loadImage(String data, ImageView view, int round) {
        Glide.with(BaseApp.getInstance()).load(data)
                // Crop, then round, as one transform: a second transform option would replace the first.
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(BaseApp.getInstance(), round))))
                .apply(RequestOptions.placeholderOf(REPLACE_RES_ID_3))
                .into(view);
    }

    /**
     * The resource id is both the model and its own placeholder, so the same drawable shows before
     * and after loading. Only the round transform applies here, with no center crop.
     */
    public static void loadImage(int data, ImageView view, int round) {
        Glide.with(BaseApp.getInstance()).load(Integer.valueOf(data))
                .apply(RequestOptions.placeholderOf(data))
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(BaseApp.getInstance(), round)))
                .into(view);
    }

    /**
     * @param url         图片地址
     * @param error       预设图片 error为0 的时候 不使用预设图片。
     * @param imageView
     */
    public static void loadImage(String url, int error, final ImageView imageView) {
        // An empty or null url starts no request, so whatever the view already shows stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Built up front but applied only in the else branch; error serves as both placeholder and
        // error image.
        RequestOptions requestOptions = new RequestOptions().fitCenter()
                .placeholder(error)
                .error(error);
        // With NONE no options are applied: no fitCenter, placeholder or error image, and the
        // still-image path also skips the cross-fade.
        if (error == NONE) {
            // This is a plain substring test, so "a.gif?w=1" also takes the GIF path, while a GIF
            // whose url lacks ".gif" is loaded as a normal image.
            if (url.contains(".gif")) {
                Glide.with(BaseApp.getInstance()).asGif()
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else {
                Glide.with(BaseApp.getInstance()).load(url)
                        .into(imageView);
            }
        } else {
            if (url.contains(".gif")) {
                Glide.with(BaseApp.getInstance())
                        .asGif()
                        .load(url)
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else {
                Glide.with(BaseApp.getInstance()).load(url)
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);

            }

        }
    }


    /**
     * 头像圆形处理
     *
     * @param context
     * @param imageView
     */
    public static void loadImageR(final Context context, String url, final int resId, final ImageView imageView) {
        // Glide circle-crops the bitmap first. The target below then wraps the cropped bitmap in a
        // RoundedBitmapDrawable with a corner radius, so both shapes are applied, in that order.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(resId)
                .error(resId);
        // A view target: a later load into the same imageView cancels this one.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The fallback image is set here by hand, as the error drawable is too.
                        imageView.setImageResource(resId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // false lets the bitmap reach the view target below.
                        return false;
                    }
                })
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is whatever Utils.dpToPx returns for 10; the overload that
                        // takes round differs only at this step.
                        roundedBitmapDrawable.setCornerRadius(Utils.dpToPx(10));
                        roundedBitmapDrawable.setAntiAlias(true);
                        // Overriding onResourceReady replaces the default target behaviour, so the
                        // transition argument goes unused and no fade runs.
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    /**
     * Same pipeline as the overload above, but the corner radius comes from passing round through
     * Utils.dpToPx instead of a fixed 10.
     */
    public static void loadImageR(final Context context, String url, final int resId, final ImageView imageView, final int round) {
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(resId)
                .error(resId);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The fallback image is set here by hand, as the error drawable is too.
                        imageView.setImageResource(resId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false hands the bitmap on to the custom view target, which
                        // applies the rounding.
                        return false;
                    }
                })
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedBitmapDrawable.setCornerRadius(Utils.dpToPx(round));
                        roundedBitmapDrawable.setAntiAlias(true);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

}
