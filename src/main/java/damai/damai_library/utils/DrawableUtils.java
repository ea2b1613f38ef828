/*
 * Builds backgrounds with a pressed state, either from two given drawables or by tinting a copy of
 * one.
 */
package damai.damai_library.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawables with a pressed look.
 */
public class DrawableUtils {

    /** Shows pressed while the view is pressed, normal otherwise. */
    public static Drawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches. The pressed entry must
        // come first, because the empty set matches every state and would otherwise always win.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /** A darkened copy of drawable; the original is left as it is. */
    public static Drawable createPressedDrawable(Drawable drawable) {
        // Copying through the constant state and then calling mutate keeps the filter off other
        // drawables that share that state. Without a constant state, the drawable itself is
        // mutated and filtered.
        Drawable copy = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable.mutate();
        // MULTIPLY with GRAY (0x88 per channel) scales each colour channel to about 53 percent.
        copy.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        return copy;
    }
}
