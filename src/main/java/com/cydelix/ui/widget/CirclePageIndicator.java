/*
 * Page dots for a ViewPager. setViewPager reads the page count and current page once, then updates
 * the current page on each page selection. onMeasure and onDraw size and place the dots from
 * radius. A later change in the pager's page count shows only after setViewPager or setPosition is
 * called again.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cydelix.smy.R;

/**
 * A row of dots, one a page, the current one highlighted.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3dp in pixels; the dot size, spacing and measured size all come from it.
     */
    private final float radius;
    private int count;
    private int current;

    public CirclePageIndicator(Context context) {
        super(context);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    /**
     * Shows the pager's pages and follows its page changes.
     */
    public void setViewPager(ViewPager pager) {
        setPosition(pager.getAdapter().getCount(), pager.getCurrentItem());
        // setOnPageChangeListener replaces any listener already set on the pager.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setPosition(count, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setPosition(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width asks for one 3-radius step per dot plus one extra step, and the height for
        // four radii. With radius 6 and 5 pages, that is 108 by 24 pixels.
        setMeasuredDimension(resolveSize((int) (radius * 3 * (count + 1)), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 3;
        // Centers the row by starting half of the total gap span left of the middle. With width
        // 108, step 18 and 5 dots, x = (108 - 72) / 2 = 18.
        float x = (getWidth() - step * (count - 1)) / 2.0F;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? getResources().getColor(R.color.app_colorPrimary) : Color.LTGRAY);
            canvas.drawCircle(x + step * i, getHeight() / 2.0F, radius, paint);
        }
    }
}
