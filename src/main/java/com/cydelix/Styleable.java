package com.cydelix;

import com.cydelix.smy.R;

/**
 * The styleable arrays the custom views read by index; their order is the declaration order in
 * res/values/attrs.xml.
 */
public final class Styleable {

    public static final int[] CustomImageText = R.styleable.CustomImageText;

    public static final int[] CustomLinearItem = R.styleable.CustomLinearItem;

    private Styleable() {
    }
}
