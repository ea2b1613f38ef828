/*
 * A Dialog whose constructors pass straight through and whose one helper sets the content view
 * and, when asked, a window animation style.
 */
package com.cydelix.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Base of the app's dialogs.
 */
public class CommonDialog extends android.app.Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /** Shows view as the dialog's content; animationStyle (a style resource, 0 for none) animates the window. */
    public void setContent(View view, int animationStyle) {
        setContentView(view);
        // Zero skips the call, so the window keeps the animations from its theme.
        if (animationStyle != 0) {
            getWindow().setWindowAnimations(animationStyle);
        }
    }
}
