/*
 * A single Robolectric test opens ContainerActivity on the "flag" fragment, which needs no server,
 * and checks that the RadioGroup of tabs and the ViewPager stay in step. It checks both
 * directions: a tab click moves the pager, and paging resizes the tab texts and slides the
 * indicator view under the selected tab.
 */
package com.cydelix.ui.fragment.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cydelix.TestSupport;
import com.cydelix.smy.R;
import com.cydelix.ui.activity.ContainerActivity;
import com.cydelix.ui.adapter.platform.FlagPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformFlagFragmentTest {

    @Test
    public void tabsShowTheirPagesAndPagingMovesTheIndicator() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("container_fragment", "flag");
        Activity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Lets posted work run, so the tabs and pages are built before they are counted.
        TestSupport.idle();
        RadioGroup tabs = activity.findViewById(R.id.id_platform_flag_radiogroup);
        ViewPager pager = activity.findViewById(R.id.id_platform_flag_viewPager);
        FlagPagerAdapter adapter = (FlagPagerAdapter) pager.getAdapter();
        // The tabs and the adapter's pages must match one to one, ten each.
        assertEquals(10, tabs.getChildCount());
        assertEquals(10, adapter.getCount());

        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        // Only the selected page's fragment view is visible. The others are set to GONE.
        assertEquals(View.VISIBLE, adapter.getItem(3).getView().getVisibility());
        assertEquals(View.GONE, adapter.getItem(0).getView().getVisibility());

        // Paging directly, rather than by a tab click, proves that the page-change callback
        // restyles the tabs by itself.
        pager.setCurrentItem(5);
        float sp15 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                activity.getResources().getDisplayMetrics());
        assertEquals(sp15, ((RadioButton) tabs.getChildAt(5)).getTextSize(), 0.1f);
        // Unselected tabs use 13sp: the 15sp size in pixels times 13/15. At a scale of 2, for
        // example, that is 30 × 13 / 15 = 26 px.
        assertEquals(sp15 * 13 / 15, ((RadioButton) tabs.getChildAt(3)).getTextSize(), 0.1f);
        View indicator = activity.findViewById(R.id.id_platform_flag_tab_bar);
        // The indicator's translation equals the selected tab's left edge. The positive check
        // rules out both values being 0 before layout.
        assertEquals(tabs.getChildAt(5).getLeft(), indicator.getTranslationX(), 0.1f);
        assertTrue(indicator.getTranslationX() > 0);
    }
}
