/*
 * Glide transformation that center-crops a bitmap to the target aspect ratio and draws it with
 * rounded corners into a pooled bitmap. The crop size is computed first, the radius is rescaled to
 * it, and a BitmapShader offset to the crop's center fills a rounded rectangle. Each of the four
 * corner flags, false by default, squares off one corner again, and the cache key includes the
 * radius and flags.
 */
package com.velnono.lib.base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 功能描述: 圆角剪切
 */
public final class RoundedCornersTransformation implements Transformation<Bitmap> {
    /**
     * Pool from the Glide instance of the given activity, used both to get the output bitmap and
     * to wrap the result.
     */
    public final BitmapPool bitmapPool;
    public float radius;
    public boolean cornerTopLeft;
    public boolean cornerTopRight;
    public boolean cornerBottomLeft;
    public boolean cornerBottomRight;

    public RoundedCornersTransformation(Activity activity, float radius) {
        this.bitmapPool = Glide.get(activity).getBitmapPool();
        this.radius = radius;
    }

    /**
     * outWidth and outHeight are the target width and height. The source is cropped to that aspect ratio around
     * its center before the corners are rounded.
     */
    @Override
    @NonNull
    public final Resource<Bitmap> transform(@NonNull android.content.Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        int width;
        int height;
        // Center-crop the source to the aspect ratio of the target size
        if (outWidth > outHeight) {
            // A wide target keeps the full source width, e.g. a 200x100 target on a 1000x800
            // source gives 1000x500; if the height would exceed the source, as on 1000x400, it
            // uses the full height and width 800.
            float f = outHeight;
            float f1 = outWidth;
            width = bitmap.getWidth();
            height = (int) (bitmap.getWidth() * (f / f1));
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) (bitmap.getHeight() * (f1 / f));
            }
        } else if (outWidth < outHeight) {
            // A tall target mirrors the wide case with width and height swapped.
            float f = outWidth;
            float f1 = outHeight;
            height = bitmap.getHeight();
            width = (int) (bitmap.getHeight() * (f / f1));
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
                height = (int) (bitmap.getWidth() * (f1 / f));
            }
        } else {
            // A square target takes the shorter source side for both sides.
            width = Math.min(bitmap.getWidth(), bitmap.getHeight());
            height = width;
        }
        // Scale the radius from the target size to the cropped bitmap size
        float radius = (float) height / outHeight * this.radius;

        // The radius above is float math: 10 for a 100-high target on a 500-high crop becomes 50.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        BitmapPool bitmapPool = this.bitmapPool;
        Bitmap result = bitmapPool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        Shader shader = new BitmapShader(bitmap, tileMode, tileMode);
        // The offsets center the crop: a 1000x800 source cropped to 1000x500 shifts the shader up
        // by 150.
        int offsetX = (bitmap.getWidth() - width) / 2;
        int offsetY = (bitmap.getHeight() - height) / 2;
        if (offsetX != 0 || offsetY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-offsetX, -offsetY);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rounded rectangle covers the whole output, since the canvas size equals the crop
        // size.
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Painting a radius-sized square with the same shader over a corner fills in its rounding
        // and leaves that corner square.
        if (cornerTopLeft) {
            canvas.drawRect(0.0f, 0.0f, radius, radius, paint);
        }
        if (cornerTopRight) {
            canvas.drawRect(((float) canvas.getWidth()) - radius, 0.0f, (float) canvas.getWidth(), radius, paint);
        }
        if (cornerBottomLeft) {
            canvas.drawRect(0.0f, ((float) canvas.getHeight()) - radius, radius, (float) canvas.getHeight(), paint);
        }
        if (cornerBottomRight) {
            canvas.drawRect(((float) canvas.getWidth()) - radius, ((float) canvas.getHeight()) - radius, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
        }
        // Wrapped with the same pool so Glide can return the bitmap to it when the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    /**
     * Adds the class name, radius and corner flags to the cache key, so transforms with different
     * radii or corners have distinct cache identities.
     */
    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // E.g. radius 10 with no flags hashes the class name followed by
        // "10.0falsefalsefalsefalse", encoded with Glide's Key.CHARSET.
        messageDigest.update((getClass().getName() + radius + cornerTopLeft + cornerTopRight
                + cornerBottomLeft + cornerBottomRight).getBytes(CHARSET));
    }
}
