/*
 * Banner image loader that fetches each entry through the generated GlideApp and center-crops it
 * to fill the ImageView.
 */
package com.jalrotro.dsx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.jalrotro.dsx.view.GlideApp;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).centerCrop().into(imageView);
    }
}
