/*
 * A text row for one shop choice whose text colour shows whether it is the selected entry;
 * ShopChoiceListView tags it with its bean and calls updateText on each refresh.
 */
package com.cydelix.utils.location.shoplist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cydelix.smy.R;

public class ShopChoiceItemView extends TextView {
    public ShopChoiceItemView(Context context) {
        super(context);
    }

    public ShopChoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShopChoiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both branches set the colour, because setItems reuses old rows and a reused row would
     * otherwise keep a previous highlight.
     */
    public void updateText(CharSequence text, boolean selected){
        setText(text);
        if(selected){
            setTextColor(getResources().getColor(R.color.app_colorPrimary));
        }else{
            setTextColor(getResources().getColor(R.color.color_common_good_text));
        }
    }
}
