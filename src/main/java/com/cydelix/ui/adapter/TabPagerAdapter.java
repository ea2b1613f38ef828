/*
 * Serves a fixed array of fragments to a ViewPager, one page per element, with a count of zero
 * when the array is null.
 */
package com.cydelix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private Fragment[] fragments;

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	public TabPagerAdapter(FragmentManager fm, Fragment[] pagerViews) {
		super(fm);
		this.fragments = pagerViews;
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.length;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	/**
	 * 为了动态 刷新ViewPager
	 */
	@Override
	public int getItemPosition(Object object) {
		// Every page is reported as gone, so each notifyDataSetChanged() makes the ViewPager
		// remove and re-add all current pages.
		return POSITION_NONE;
	}
}
