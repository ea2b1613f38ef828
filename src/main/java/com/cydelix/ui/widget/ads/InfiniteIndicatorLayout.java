/*
 * Stacks every slide's view in one FrameLayout, makes only the current one visible, and draws a
 * CirclePageIndicator over them at the bottom. show is the single place that changes current: it
 * toggles visibility and updates the indicator, and adding a slide re-applies the current index so
 * a new page starts hidden. The scroller runnable on the main-thread handler advances the index
 * modulo the slide count and reposts itself; startAutoScroll starts it, detaching stops it, and
 * reattaching resumes it if auto scroll was started.
 */
package com.cydelix.ui.widget.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cydelix.ui.widget.CirclePageIndicator;
import com.cydelix.ui.widget.ads.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: shows one slide at a time with a dot indicator, and once started moves to the next
 * slide every few seconds, round and round.
 */
public class InfiniteIndicatorLayout extends FrameLayout {
    /**
     * Milliseconds between automatic moves.
     */
    static final long SCROLL_INTERVAL = 3000;

    private final FrameLayout pages;
    private final CirclePageIndicator indicator;
    private final List<BaseSliderView> sliders = new ArrayList<>();
    /**
     * Bound to the main looper, so the scroller always touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current;
    private boolean autoScroll;
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            // With zero or one slide the loop keeps posting but never moves. Example with 3
            // slides: current 2 gives (2 + 1) % 3 = 0, back to the first.
            if (sliders.size() > 1) {
                show((current + 1) % sliders.size());
            }
            // Reposting after each step keeps the loop running until removeCallbacks stops it.
            handler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CirclePageIndicator(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    public int getSilderCount() {
        return sliders.size();
    }

    public void removeAllSilder() {
        sliders.clear();
        pages.removeAllViews();
        // Resets current to 0 and sets the indicator to zero slides.
        show(0);
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        pages.addView(slider.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Re-applying the current index hides the new view unless it is the current one; the first
        // slide added becomes visible because current starts at 0.
        show(current);
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // Right_Bottom is the only position.
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        indicator.setLayoutParams(params);
    }

    /**
     * (Re)starts the scrolling; calling it again does not run two loops.
     */
    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scroller);
        // The first move comes a full interval after the call.
        handler.postDelayed(scroller, SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // autoScroll stays set through detach, so a banner that scrolls out of a list and back in
        // picks the loop up again.
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable stops the loop, so the handler no longer holds the
        // scroller, and through it this view, after detach.
        handler.removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // INVISIBLE rather than GONE keeps the hidden pages measured and laid out at full
            // size.
            pages.getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
        // The indicator gets the slide count and the selected index on every change.
        indicator.setPosition(sliders.size(), position);
    }

    public enum IndicatorPosition {
        Right_Bottom
    }
}
