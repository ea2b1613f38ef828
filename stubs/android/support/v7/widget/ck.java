/* Stand-in for the Android support library's RecyclerView.ViewHolder (obfuscated name ck, as the app calls it); not the real library. */
package android.support.v7.widget;

import android.view.View;

public abstract class ck {

    public final View itemView;
    int viewType;

    public ck(View itemView) {
        this.itemView = itemView;
    }
}
