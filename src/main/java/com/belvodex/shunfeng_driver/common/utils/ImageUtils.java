/*
 * Image helpers. loadCirclePic loads a URL through Glide and crops it to a circle with
 * CircleTransform. showChoosePicture offers camera or gallery and hands the choice to TakePhoto.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jph.takephoto.app.TakePhoto;

import java.io.File;

public class ImageUtils {

    /**
     * 加载圆形图片（用应用的Context，页面销毁后才到的回调也不会崩溃）
     */
    public static void loadCirclePic(Context context, String url, ImageView imageView, int placeholder) {
        // Bound to the application context rather than the page. The placeholder also stands in
        // when loading fails.
        Glide.with(context.getApplicationContext()).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 选择拍照或从相册选择，交给TakePhoto处理
     */
    public static void showChoosePicture(final Activity activity, final TakePhoto takePhoto, int type) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Captures go to a cache file named by the current time in
                            // milliseconds, so each shot gets its own file.
                            File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
                            // The authority must match a FileProvider declared in the manifest, or
                            // getUriForFile fails.
                            takePhoto.onPickFromCapture(FileProvider.getUriForFile(activity,
                                    activity.getPackageName() + ".fileprovider", file));
                        } else {
                            takePhoto.onPickFromGallery();
                        }
                    }
                })
                .show();
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Crops the center square: for a 200x100 bitmap, size is 100 and the crop starts at x
            // 50, y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap squared = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                    (toTransform.getHeight() - size) / 2, size, size);
            // ARGB_8888 keeps an alpha channel, so the area outside the circle stays transparent.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // The shader paints the cropped pixels inside a circle of radius size/2 centered in
            // the square.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, which keeps circle-cropped images separate from
            // plain ones.
            return "circle";
        }
    }
}
