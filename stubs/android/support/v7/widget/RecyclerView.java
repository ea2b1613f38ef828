/* Stand-in for the Android support library's RecyclerView, with its Adapter, ViewHolder and LayoutManager; not the real library. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out every item at full height (no recycling, no scrolling): one per row, or spanCount spans
 * per row under a {@link GridLayoutManager}. A data change reuses the holders per view type.
 */
public class RecyclerView extends ViewGroup {

    public abstract static class ViewHolder {

        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter {

        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : observers) {
                o.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver o : observers) {
                o.onItemRangeChanged(position, 1);
            }
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private int[] lefts = new int[0];
    private int[] tops = new int[0];
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Only positionStart is used and itemCount is ignored, so just one item is rebound;
            // the real view rebinds the whole range.
            if (positionStart < 0 || positionStart >= holders.size()
                    || adapter.getItemViewType(positionStart) != holders.get(positionStart).viewType) {
                rebuild();
            } else {
                adapter.onBindViewHolder(holders.get(positionStart), positionStart);
                requestLayout();
            }
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The old adapter stays registered and never gets onDetachedFromRecyclerView, and a null
     * adapter throws here; the real RecyclerView unregisters the old adapter and accepts null.
     */
    public void setAdapter(Adapter newAdapter) {
        holders.clear();
        adapter = newAdapter;
        adapter.registerAdapterDataObserver(observer);
        adapter.onAttachedToRecyclerView(this);
        rebuild();
    }

    private void rebuild() {
        Map<Integer, ArrayDeque<ViewHolder>> spare = new HashMap<>();
        for (ViewHolder h : holders) {
            spare.computeIfAbsent(h.viewType, t -> new ArrayDeque<>()).add(h);
        }
        holders.clear();
        removeAllViews();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            int type = adapter.getItemViewType(p);
            ViewHolder holder = spare.containsKey(type) ? spare.get(type).poll() : null;
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            holders.add(holder);
            adapter.onBindViewHolder(holder, p);
            if (holder.itemView.getParent() != null) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            addView(holder.itemView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no layout manager, or one that is not a grid, items still stack one per row; the
        // real RecyclerView skips layout when none is set.
        GridLayoutManager grid = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        int spans = grid == null ? 1 : grid.getSpanCount();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int n = getChildCount();
        int y = getPaddingTop();
        int used = 0;
        int rowHeight = 0;
        lefts = new int[n];
        tops = new int[n];
        for (int i = 0; i < n; i++) {
            int size = grid == null ? 1 : grid.spanSize(i);
            if (used + size > spans) {
                y += rowHeight;
                used = 0;
                rowHeight = 0;
            }
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int x = inner * used / spans;
            lefts[i] = getPaddingLeft() + x + lp.leftMargin;
            tops[i] = y + lp.topMargin;
            used += size;
            if (child.getVisibility() != GONE) {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(inner * used / spans - x, MeasureSpec.EXACTLY),
                                lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                lp.topMargin + lp.bottomMargin, lp.height));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < tops.length; i++) {
            View c = getChildAt(i);
            c.layout(lefts[i], tops[i], lefts[i] + c.getMeasuredWidth(), tops[i] + c.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
