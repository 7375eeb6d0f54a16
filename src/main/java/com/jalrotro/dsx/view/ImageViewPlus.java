/*
 * An ImageView with only the (Context, AttributeSet) constructor that layout inflation uses; it
 * changes no behavior.
 */
package com.jalrotro.dsx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewPlus extends ImageView {

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
