/*
 * A centred TextView with the platform's down-arrow drawable at its right end; its text is set by
 * whoever owns the choice list.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A label with a down arrow that opens a choice list (ShopChoiceListView names its selected item here).
 */
public class DropdownButton extends TextView {
    public DropdownButton(Context context) {
        // Delegates so that both constructors get the same gravity and arrow.
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Resource id 0 leaves the left, top and bottom drawable slots empty.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
    }
}
