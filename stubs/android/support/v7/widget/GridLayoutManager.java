/* Stand-in for the Android support library's GridLayoutManager and its SpanSizeLookup; not the real library. */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);
    }

    private final int spanCount;
    private SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        lookup = spanSizeLookup;
    }

    public int getSpanCount() {
        return spanCount;
    }

    int spanSize(int position) {
        // Clamped to 1..spanCount; the real manager throws when an item needs more spans than
        // spanCount.
        return lookup == null ? 1 : Math.max(1, Math.min(spanCount, lookup.getSpanSize(position)));
    }
}
