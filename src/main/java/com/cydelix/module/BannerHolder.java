/*
 * Holds the banner slider of a headline row and sizes it when the row is created. The slider takes
 * the full parent width and a height derived from the screen width.
 */
package com.cydelix.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.smy.R;
import com.cydelix.ui.widget.ads.InfiniteIndicatorLayout;
import com.cydelix.utils.DisplayUtils;

public class BannerHolder extends RecyclerView.ViewHolder {
    public InfiniteIndicatorLayout slider;

    public BannerHolder(View headlineView) {
        super(headlineView);
        slider = (InfiniteIndicatorLayout) headlineView.findViewById(R.id.indicator_default_circle);
        int width = (int)(DisplayUtils.getScreenWidth());
        // The division by 5 is done in integers before doubling. A 1080-pixel screen gives 1080 /
        // 5 = 216, times 2 = 432. A 1084-pixel screen also gives 432, because the remainder is
        // dropped first.
        int height = width / 5 * 2;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        slider.setLayoutParams(layoutParams);
    }
}
