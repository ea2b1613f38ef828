/*
 * Horizontal stepper built in code from three TextViews. onClick changes count without going below
 * 1, refreshes the label and the minus button, and reports the new count to
 * mOnChangeCountListener.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity stepper: minus, the count (at least 1), plus.
 */
public class CustomAddSubtractView extends LinearLayout implements View.OnClickListener {

    public interface OnChangeCountListener {
        void onChageCount(int count);
    }

    /**
     * Public and may be null; while it is null, no count is reported.
     */
    public OnChangeCountListener mOnChangeCountListener;

    private final TextView minusView;
    private final TextView countView;
    private final TextView plusView;
    /**
     * Starts at 1 to match the initial "1" label.
     */
    private int count = 1;

    public CustomAddSubtractView(Context context) {
        this(context, null);
    }

    public CustomAddSubtractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = addCell(context, "-");
        countView = addCell(context, "1");
        plusView = addCell(context, "+");
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
    }

    private TextView addCell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Each cell is at least 36dp wide, converted to pixels.
        view.setMinWidth((int) (36 * getResources().getDisplayMetrics().density));
        addView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A minus tap at 1 falls through to the else branch, so nothing changes and the listener
        // is not called.
        if (v == minusView && count > 1) {
            count--;
        } else if (v == plusView) {
            count++;
        } else {
            return;
        }
        countView.setText(String.valueOf(count));
        // The enabled state is set only after a change, so before the first tap it is the guard
        // above that keeps the count from going below 1.
        minusView.setEnabled(count > 1);
        if (mOnChangeCountListener != null) {
            mOnChangeCountListener.onChageCount(count);
        }
    }
}
