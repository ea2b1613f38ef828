/* Stand-in for the Android support library's RecyclerView.ViewHolder (obfuscated name ck, as the app calls it); not the real library. */
package android.support.v7.widget;

import android.view.View;

/**
 * Holds one item's view. {@link RecyclerView.ViewHolder} is the same thing under its readable name.
 */
public abstract class ck {

    public final View itemView;

    int viewType;

    public ck(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }
}
