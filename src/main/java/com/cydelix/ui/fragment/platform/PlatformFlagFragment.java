/*
 * Builds a scrollable row of radio-button tabs over a ViewPager of ten CommonFragment pages.
 * FlagCheckedListener keeps tab to page in step, and FlagPageListener keeps page to tab and
 * indicator in step. tabTitles must be filled before initTabs, which makes one tab per title. The
 * indicator is sized from the first tab once the tabs exist.
 */
package com.cydelix.ui.fragment.platform;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cydelix.smy.R;
import com.cydelix.ui.adapter.platform.FlagPagerAdapter;
import com.cydelix.ui.fragment.BaseFragment;
import com.cydelix.ui.fragment.CommonFragment;
import com.cydelix.ui.widget.CustomTitleBar;
import com.cydelix.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformFlagFragment extends BaseFragment {

    private CustomTitleBar titleBar;
    RadioGroup tabGroup;
    ViewPager viewPager;
    /**
     * One entry per tab and page; FlagPageListener loops over its size when resizing tab text.
     */
    List<Object> tabTitles;
    View tabIndicator;
    HorizontalScrollView tabScroll;
    private List<Fragment> pages = new ArrayList<>();
    private FlagPagerAdapter pagerAdapter;

    /**
     * Shared with both listeners; while true, checking a tab does not move the pager.
     */
    boolean scrolling = false;

    ViewPager.OnPageChangeListener pageListener = new FlagPageListener(this);

    /**
     * Last x the tab strip was scrolled to, so FlagPageListener skips scrolling to the same spot.
     */
    int lastScrollX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform_flag;
    }

    @Override
    public void initView(View view) {
        titleBar = (CustomTitleBar) view.findViewById(R.id.id_platform_flag_titlebar);
        tabGroup = (RadioGroup) view.findViewById(R.id.id_platform_flag_radiogroup);
        tabScroll = (HorizontalScrollView) view.findViewById(R.id.id_platform_flag_scrollview);

        tabTitles = new ArrayList<>();
        pages = new ArrayList<>();
        // Titles and pages are added in pairs so both lists have the same length for the pager
        // adapter.
        for (int i = 0; i < 10; i++) {
            tabTitles.add("哈哈");
            pages.add(new CommonFragment());
        }
        initTabs();

        viewPager = (ViewPager) view.findViewById(R.id.id_platform_flag_viewPager);
        pagerAdapter = new FlagPagerAdapter(getChildFragmentManager(), "adapter_from_main");
        pagerAdapter.setData(pages, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(pageListener);

        tabIndicator = view.findViewById(R.id.id_platform_flag_tab_bar);
        LinearLayout.LayoutParams layoutParams = null;
        if (tabGroup.getChildCount() > 0) {
            View firstTab = tabGroup.getChildAt(0);
            // The tab is not laid out yet, so it is measured with unspecified specs to get its
            // natural width.
            firstTab.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The indicator is the tab width minus its 6 dp padding on each side, shifted 6 dp
            // right below. At 2 px per dp, a 100 px tab gives a 76 px indicator with a 12 px
            // margin.
            int indicatorWidth = firstTab.getMeasuredWidth() - DisplayUtils.dip2px(getActivity(), 12.0);
            layoutParams = new LinearLayout.LayoutParams(//
                    indicatorWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        layoutParams.leftMargin = DisplayUtils.dip2px(getActivity(), 6.0);
        tabIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {

    }

    private void initTabs() {
        tabGroup.removeAllViews();
        RadioGroup.LayoutParams tabParams = //
                new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < tabTitles.size(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setPadding(DisplayUtils.dip2px(getActivity(), 6.0), 0, DisplayUtils.dip2px(getActivity(), 6.0), 0);
            radioButton.setTextColor(getResources().getColor(R.color.color_normal_text_color_gray));
            radioButton.setText("哈哈哈哈");

            // Each tab's id is its index; FlagCheckedListener finds the tab by comparing child ids
            // with the checked id.
            radioButton.setId(i);
                if (i == 0) {
                    // The first tab starts checked at 15 sp and the others at 13 sp, matching
                    // onPageSelected.
                    radioButton.setTextSize(15);
                    radioButton.setChecked(true);
                } else {
                    radioButton.setTextSize(13);
                }

            tabGroup.addView(radioButton, tabParams);
        }

        // The listener is attached after the first tab is checked, so that initial check does not
        // move the pager.
        tabGroup.setOnCheckedChangeListener(new FlagCheckedListener(this));
    }
}
