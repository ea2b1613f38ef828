/*
 * Builds a plain ImageView the first time the view is asked for and binds the picture to it then.
 */
package com.cydelix.ui.widget.ads.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A slide that is just its picture.
 */
public class DefaultSliderView extends BaseSliderView {
    private ImageView view;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Lazy and cached: every later call returns the same view, so the image is bound only
        // once.
        if (view == null) {
            view = new ImageView(context);
            bindImage(view);
        }
        return view;
    }
}
