/* Stand-in for the Android support library's GridLayoutManager (obfuscated method names as the app calls them); not the real library. */
package android.support.v7.widget;

import android.content.Context;

/**
 * Puts up to spanCount spans of items in each row; each item takes one span unless the
 * span lookup says otherwise.
 */
public class GridLayoutManager extends bw {

    private final int spanCount;
    private ah lookup;
    RecyclerView owner;

    public GridLayoutManager(Context context, int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    /** setSpanSizeLookup */
    public void a(ah spanSizeLookup) {
        lookup = spanSizeLookup;
        if (owner != null) {
            owner.requestLayout();
        }
    }

    /** getSpanCount */
    public int b() {
        return spanCount;
    }

    int spanSize(int position) {
        int size = lookup == null ? 1 : lookup.a(position);
        return Math.max(1, Math.min(spanCount, size));
    }
}
