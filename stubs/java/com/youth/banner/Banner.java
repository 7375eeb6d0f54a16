/* Stand-in for Banner 1.4.x: shows its pictures in turn for the delay time; a tap reports the shown one's position. */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Swaps pictures in one ImageView with no swiping, unlike the library's ViewPager-based Banner.
 */
public class Banner extends ImageView implements Runnable, View.OnClickListener {

    private ImageLoader imageLoader;
    private List<?> images;
    private int delayTime = 2000;
    private int position = -1;
    private OnBannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Void here; the library's setters and start return the Banner for chaining.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void start() {
        removeCallbacks(this);
        position = -1;
        setImageDrawable(null);
        post(this);
    }

    @Override
    public void run() {
        if (!images.isEmpty()) {
            position = (position + 1) % images.size();
            imageLoader.displayImage(getContext(), images.get(position), this);
            postDelayed(this, delayTime);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null && position >= 0) {
            listener.OnBannerClick(position);
        }
    }
}
