/*
 * Builds three pages from values stored in the "dm_config" settings and puts them in a ViewPager.
 * The home page is a CommunityFragment built from a title and url, and the category and flag pages
 * get url, title and page type as arguments. A checked tab turns into a pager index by its place
 * among the RadioGroup's children, so the tab order must match the order of the pages array.
 */
package com.cydelix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.cydelix.smy.R;
import com.cydelix.ui.adapter.TabPagerAdapter;
import com.cydelix.ui.fragment.CommunityFragment;
import com.cydelix.ui.fragment.platform.PlatformCategoryFragment;
import com.cydelix.ui.fragment.platform.PlatformFlagFragment;

import damai.damai_library.utils.ConfigUtils;

/**
 * The launcher: the home page, the category page and the flag page in a ViewPager, switched by
 * the tabs below it. Each page gets its url, title and page type from the settings.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array order is the pager order, so index 0 is home, 1 is category and 2 is flag.
        Fragment[] pages = {
                CommunityFragment.newInstance(config("home_title"), config("home_url"), false),
                withSettings(new PlatformCategoryFragment(), "category"),
                withSettings(new PlatformFlagFragment(), "flag")};
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        ((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's index among the group's children is used as the page index; for
        // example, checking the second radio button shows the category page.
        viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
    }

    /**
     * Puts the three values stored for a page into its arguments; "category" fills
     * main_to_fragment_url from the stored category_url, and so on.
     */
    private Fragment withSettings(Fragment fragment, String page) {
        Bundle args = new Bundle();
        args.putString("main_to_fragment_url", config(page + "_url"));
        args.putString("main_to_fragment_title", config(page + "_title"));
        args.putString("main_to_fragment_page_type", config(page + "_page_type"));
        fragment.setArguments(args);
        return fragment;
    }

    private String config(String key) {
        // The key gets a "dm_config_" prefix, so config("home_url") reads "dm_config_home_url"
        // from the "dm_config" settings.
        return ConfigUtils.getString(this, "dm_config", "dm_config_" + key);
    }
}
