/*
 * Glide transformation that rounds a bitmap's corners by a radius given in dp, turned into pixels
 * once when built.
 */
package com.jalrotro.dsx.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // E.g. 5 dp at density 1.5 is 7.5, rounded to 8 pixels.
        radius = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Adds the radius so bitmaps rounded by different radii get separate disk cache entries.
        messageDigest.update(("GlideRoundTransform" + radius).getBytes());
    }
}
