/*
 * Feeds a fixed list of prebuilt page views to a ViewPager. instantiateItem attaches the view at a
 * position and returns that same view as the page key, so isViewFromObject can match pages by
 * identity. destroyItem detaches the view, but the list keeps it so the pager can attach it again
 * later.
 */
package com.cydelix.ui.widget.navicon;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class NavIconViewPagerAdapter extends PagerAdapter {
    private List<View> viewList = new ArrayList<View>();

    /**
     * The references are copied into this adapter's own list, so later changes to the caller's
     * list do not change the page count.
     */
    public NavIconViewPagerAdapter(List<? extends View> list) {
        viewList.clear();
        viewList.addAll(list);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the list keeps it for the next instantiateItem at this
        // position.
        container.removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }
}
