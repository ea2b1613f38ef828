/*
 * FragmentPagerAdapter whose pages come from the list passed to setData. getItem and getCount read
 * that list directly.
 */
package com.cydelix.ui.adapter.platform;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The flag page's pager: one fragment per tab.
 */
public class FlagPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> pages = new ArrayList<>();

    public FlagPagerAdapter(FragmentManager fm, String from) {
        super(fm);
    }

    public void setData(List<Fragment> pages, List<Object> titles) {
        // The list is kept by reference, so any later changes the caller makes to it reach getItem
        // and getCount.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
