package com.cydelix.ui.adapter.platform;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.support.v4.app.z;

import java.util.ArrayList;
import java.util.List;

/**
 * The flag page's pager: one fragment per tab, titled by the matching entry of the titles.
 */
public class FlagPagerAdapter extends ak {
    private List<Fragment> pages = new ArrayList<>();
    private List<Object> titles = new ArrayList<>();

    public FlagPagerAdapter(z fm, String from) {
        super(fm);
    }

    public void setData(List<Fragment> pages, List<Object> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment a(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? String.valueOf(titles.get(position)) : null;
    }
}
