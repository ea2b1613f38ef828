/*
 * Inflates the title bar layout into itself and routes clicks from its back and right buttons to
 * one optional listener. Callers set the title and the buttons' visibility, text, alpha and
 * enabled state through thin setters that write straight to the child views. The listener field is
 * the only mutable state; it can be set or replaced at any time, and while it is null onClick
 * falls back to its defaults.
 */
package com.cydelix.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.smy.R;

/**
 * The title bar of each screen: a back button, the title, a right button and a search button
 * (R.id.btn_custom_title_search, hidden; BaseFragment shows it for the screens that handle it).
 * Without a listener the back button finishes the hosting activity.
 */
public class CustomTitleBar extends RelativeLayout implements View.OnClickListener {

    public interface OnCustomTitlebarClickListener {
        void onTitlebarLeftClick();

        void onTitlebarRightClick();
    }

    private final TextView backButton;
    private final TextView titleView;
    private final TextView rightButton;
    private OnCustomTitlebarClickListener listener;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_titlebar, this, true);
        // A background given in the layout XML is kept; only a bar with none is painted white, so
        // content behind it does not show through.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // The casts require these ids in view_custom_titlebar to be TextViews; any other view type
        // throws ClassCastException here.
        backButton = (TextView) findViewById(R.id.btn_custom_title_back);
        titleView = (TextView) findViewById(R.id.tv_custom_title);
        rightButton = (TextView) findViewById(R.id.btn_custom_title_right);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setRightButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    /** alpha from 0 (clear) to 255 (opaque). */
    public void setRightButtonAlpha(int alpha) {
        // View alpha is a float from 0 to 1, so for example 128 becomes about 0.5 and 255 becomes
        // 1.
        rightButton.setAlpha(alpha / 255f);
    }

    public void setRightButtonEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    public void setOnCustomClickListener(OnCustomTitlebarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // A listener takes over the back click completely; the activity is then not finished,
            // so the listener has to close the screen itself when it should close.
            if (listener != null) {
                listener.onTitlebarLeftClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (v == rightButton && listener != null) {
            // Without a listener the right button does nothing.
            listener.onTitlebarRightClick();
        }
    }
}
