/*
 * Builds its two children in code: a centre-cropped image that takes all the height the text line
 * leaves, and a centred single-line text below it. Pressing the view dims the whole group to 60%
 * opacity and releasing restores it, driven by the pressed-state dispatch to children.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A picture over a one-line text, dimmed while pressed.
 */
public class ImageTextAlphaView extends LinearLayout {
    private ImageView imageView;
    private TextView textView;

    public ImageTextAlphaView(Context context) {
        this(context, null);
    }

    public ImageTextAlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Zero height with weight 1 lets the image fill whatever height remains after the text
        // line is measured.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // This runs whenever the group's pressed state changes, so the alpha follows the touch;
        // 0.6 is the pressed level and 1.0 the normal one.
        setAlpha(pressed ? 0.6F : 1.0F);
    }
}
