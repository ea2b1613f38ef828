/*
 * Adds nothing to its parent: the list of page groups goes straight to NavIconViewPagerAdapter's
 * constructor.
 */
package com.cydelix.ui.widget.navicon;

import android.view.ViewGroup;

import java.util.List;

/**
 * Serves the prebuilt pages of a NavFourLinesIconView, as NavIconViewPagerAdapter does for NavIconView.
 */
class NavFourLinesIconViewPagerAdapter extends NavIconViewPagerAdapter {

    NavFourLinesIconViewPagerAdapter(List<ViewGroup> pages) {
        super(pages);
    }
}
