/*
 * A vertical layout holding a title and a FlagRow; options added through fillChild go into the
 * row, which wraps them into lines, and every CompoundButton among them is wired to this layout's
 * click handler. A click checks the clicked button and unchecks every other CompoundButton in the
 * row, which gives a radio-like single choice. One gap of 8dp, in pixels, is shared: it pads this
 * layout and spaces the items in the row.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title over a row of options that wraps onto new lines when it runs out of width. One option of
 * the row is checked at a time.
 */
public class LinearFlagLayout extends LinearLayout implements View.OnClickListener {

    private final TextView titleView;
    private final FlagRow row;

    public LinearFlagLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 8dp in pixels, truncated; on a density-2 screen gap is 16.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        // No left padding, so the title and the first option start at the parent's left edge.
        setPadding(0, gap, gap, gap);
        titleView = new TextView(context);
        addView(titleView);
        row = new FlagRow(context, gap);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void fillChild(View child) {
        row.addView(child);
        // Only CompoundButtons take part in the single choice; other views are laid out but get no
        // click handler here.
        if (child instanceof CompoundButton) {
            child.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The click arrives after the button has already toggled itself; this loop then forces the
        // clicked one on and all the others off, so clicking the already checked option leaves it
        // checked.
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child == v);
            }
        }
    }

    /** Lays its children out left to right, starting a new line where the next one won't fit. */
    static class FlagRow extends ViewGroup {
        private final int gap;

        FlagRow(Context context, int gap) {
            super(context);
            this.gap = gap;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // With no width limit nothing wraps, and all children go on one line.
            boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
            int x = 0, y = gap, lineHeight = 0, widest = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child may be as wide as the row but no wider; the height spec is passed on
                // unchanged.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                // x > 0 puts a child wider than the row on a line of its own instead of starting
                // with an empty line. Example: width 300, gap 16, children 120 wide: the first
                // sits at x 0, the second at 136, and the third would end at 272 + 120 = 392 >
                // 300, so it wraps.
                if (bounded && x > 0 && x + child.getMeasuredWidth() > width) {
                    x = 0;
                    y += lineHeight + gap;
                    lineHeight = 0;
                }
                x += child.getMeasuredWidth() + gap;
                // widest counts the trailing gap after the last item of a line.
                widest = Math.max(widest, x);
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            // Height is the top gap, plus each finished line with its following gap, plus the last
            // line; there is no gap below the last line.
            setMeasuredDimension(bounded ? width : widest, y + lineHeight);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Wraps against the width actually given, using the same rule and order as onMeasure,
            // so each child lands where measuring counted it.
            int width = r - l;
            int x = 0, y = gap, lineHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                if (x > 0 && x + w > width) {
                    x = 0;
                    y += lineHeight + gap;
                    lineHeight = 0;
                }
                child.layout(x, y, x + w, y + h);
                x += w + gap;
                lineHeight = Math.max(lineHeight, h);
            }
        }
    }
}
