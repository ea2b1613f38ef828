/*
 * Collects a slide's settings through chained setters that return this, then applies them when a
 * subclass builds its view and calls bindImage. The bundle lets callers attach extra data that
 * travels with the slide to the click listener.
 */
package com.cydelix.ui.widget.ads.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import damai.damai_library.image.ImageLoadHelper;

/**
 * One slide of an InfiniteIndicatorLayout: a picture, its scale type, a click listener and a bundle
 * of extras.
 */
public abstract class BaseSliderView {
    protected final Context context;
    private final Bundle bundle = new Bundle();
    private String url;
    private ScaleType scaleType;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /**
     * Only stored; it reaches the screen when bindImage runs, so it has to be set before the
     * subclass builds its view.
     */
    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * The slide's view, which the layout shows.
     */
    public abstract View getView();

    /**
     * Loads the picture into target and sends its taps to the listener set at that time.
     */
    protected void bindImage(ImageView target) {
        // CenterCrop is the only choice; a null scale type gives FIT_XY.
        target.setScaleType(scaleType == ScaleType.CenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        if (url != null) {
            // Placeholder 0 as given; a null url leaves the image view unchanged.
            ImageLoadHelper.getInstance().displayImage(url, target, 0);
        }
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the slide itself, so the listener can read its bundle.
                    listener.onSliderClick(BaseSliderView.this);
                }
            }
        });
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        CenterCrop
    }
}
