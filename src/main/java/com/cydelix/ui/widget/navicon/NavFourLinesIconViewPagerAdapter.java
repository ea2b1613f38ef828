package com.cydelix.ui.widget.navicon;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Serves the prebuilt pages of a NavFourLinesIconView; each page object is its view.
 */
class NavFourLinesIconViewPagerAdapter extends PagerAdapter {
    private final List<ViewGroup> pages;

    NavFourLinesIconViewPagerAdapter(List<ViewGroup> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
