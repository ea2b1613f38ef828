/*
 * Keeps the tab strip in step with the pager. Drag state goes into the fragment's scrolling flag,
 * scroll progress slides the indicator and scrolls the strip, and the selected page enlarges its
 * tab's text.
 */
package com.cydelix.ui.fragment.platform;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

class FlagPageListener implements ViewPager.OnPageChangeListener {
    final PlatformFlagFragment fragment;

    FlagPageListener(PlatformFlagFragment fragment) {
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPageScrollStateChanged(int state) {
        // DRAGGING sets the flag and IDLE clears it. SETTLING leaves the flag unchanged, so a
        // fling stays marked until idle or onPageSelected.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                fragment.scrolling = true;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                fragment.scrolling = false;
                break;
        }

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        System.out.println("-----------------" + position);
        // ---animate the tab indicator
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT && null != fragment.tabGroup.getChildAt(position)) {
            int childCount = fragment.tabGroup.getChildCount();
            int tabWidth = fragment.tabGroup.getChildAt(position).getWidth();
            if (tabWidth > 0) {
                int scrollX = 0;
                if (childCount > 0) {
                    // positionOffset is the fraction of the way to the next page. For example, a
                    // 120 px tab at offset 0.5 gives 60, and adding the tab's left edge of 240
                    // puts the indicator at 300.
                    scrollX = (int) (tabWidth * positionOffset);
                }
                scrollX += fragment.tabGroup.getChildAt(position).getLeft();
                // The strip scrolls only when the x value changed, but the indicator is translated
                // on every callback.
                if (scrollX != fragment.lastScrollX) {
                    fragment.lastScrollX = scrollX;
                    fragment.tabScroll.scrollTo(scrollX, 0);
                }
                fragment.tabIndicator.setTranslationX(scrollX);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPageSelected(int index) {
        fragment.scrolling = false;
        // setTranslationX needs API 11, so older devices move the indicator by its left margin
        // instead.
        if (Build.VERSION_CODES.HONEYCOMB > Build.VERSION.SDK_INT) {

            int width = fragment.tabGroup.getChildAt(0).getWidth(); // 滚动条的宽度
            int left = fragment.tabGroup.getChildAt(0).getWidth(); // 滚动条的偏移量
            LinearLayout.LayoutParams params = //
                    new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = left + (index - 1) * left;
            fragment.tabIndicator.setLayoutParams(params);
        } else {
            // The selected tab gets 15 sp text and every other tab 13 sp, the same sizes initTabs
            // starts with.
            for (int i = 0; i < fragment.tabTitles.size(); i++) {
                if (i == index) {
                    ((RadioButton) fragment.tabGroup.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    ((RadioButton) fragment.tabGroup.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
            }
        }
    }
}
