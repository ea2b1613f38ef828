package com.cydelix.ui.adapter.platform;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.support.v4.app.z;

import java.util.ArrayList;
import java.util.List;

/**
 * The flag page's pager: one fragment per tab.
 */
public class FlagPagerAdapter extends ak {
    private List<Fragment> pages = new ArrayList<>();

    public FlagPagerAdapter(z fm, String from) {
        super(fm);
    }

    public void setData(List<Fragment> pages, List<Object> titles) {
        this.pages = pages;
    }

    @Override
    public Fragment a(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
