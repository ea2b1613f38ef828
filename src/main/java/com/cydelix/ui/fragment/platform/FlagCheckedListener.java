/*
 * Moves the pager, without animation, to the page whose index matches the checked radio button.
 */
package com.cydelix.ui.fragment.platform;

import android.widget.RadioGroup;

class FlagCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PlatformFlagFragment fragment;

    FlagCheckedListener(PlatformFlagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // scrolling is true from a drag until the pager goes idle or a page is selected. Checks
        // made during that time don't move the pager.
        if (!fragment.scrolling) {
            for (int i = 0; i < fragment.tabGroup.getChildCount(); i++) {
                if (fragment.tabGroup.getChildAt(i).getId() == checkedId) {
                    fragment.viewPager.setCurrentItem(i, false);
                }
            }
        }
    }
}
