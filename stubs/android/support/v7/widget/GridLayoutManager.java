/* Stand-in for the Android support library's GridLayoutManager (obfuscated method names as the app calls them); not the real library. */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends bw {

    private final int spanCount;
    private ah lookup;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    /** setSpanSizeLookup */
    public void a(ah spanSizeLookup) {
        lookup = spanSizeLookup;
    }

    /** getSpanCount */
    public int b() {
        return spanCount;
    }

    int spanSize(int position) {
        return lookup == null ? 1 : Math.max(1, Math.min(spanCount, lookup.a(position)));
    }
}
