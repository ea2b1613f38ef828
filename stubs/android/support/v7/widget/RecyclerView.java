/* Stand-in for the Android support library's RecyclerView (obfuscated names as the app calls them); not the real library. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays out every item of its adapter (no recycling): one per row, or under a
 * {@link GridLayoutManager} up to spanCount spans per row. Scrolls vertically when the rows are
 * taller than itself; inside a ScrollView it measures to the full height of its rows.
 * A data change rebinds the holders already made (per view type) and makes the rest.
 */
public class RecyclerView extends ViewGroup {

    /** The view holder under its readable name. */
    public abstract static class ViewHolder extends ck {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Told of the adapter's data changes. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }
    }

    private bm adapter;
    private bw layoutManager;
    private final List<ck> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int p = positionStart; p < positionStart + itemCount; p++) {
                if (p < 0 || p >= holders.size() || adapter.a(p) != holders.get(p).viewType) {
                    rebuild();
                    return;
                }
                adapter.a(holders.get(p), p);
            }
            requestLayout();
        }
    };

    /** height of all rows, paddings included */
    private int contentHeight;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private final OverScroller scroller;
    private VelocityTracker velocity;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
        setVerticalScrollBarEnabled(true);
        setWillNotDraw(false);
    }

    public void setLayoutManager(bw layout) {
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).owner = null;
        }
        layoutManager = layout;
        if (layout instanceof GridLayoutManager) {
            ((GridLayoutManager) layout).owner = this;
        }
        requestLayout();
    }

    public bw getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(bm newAdapter) {
        if (adapter != null) {
            adapter.unregister(observer);
        }
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.a(observer);
            adapter.a(this);
        }
        rebuild();
    }

    private void rebuild() {
        SparseArray<ArrayDeque<ck>> spare = new SparseArray<>();
        for (ck h : holders) {
            ArrayDeque<ck> q = spare.get(h.viewType);
            if (q == null) {
                q = new ArrayDeque<>();
                spare.put(h.viewType, q);
            }
            q.add(h);
        }
        holders.clear();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.a();
        for (int p = 0; p < count; p++) {
            int type = adapter.a(p);
            ArrayDeque<ck> q = spare.get(type);
            ck holder = q == null ? null : q.poll();
            if (holder == null) {
                holder = adapter.a(this, type);
                holder.viewType = type;
            }
            holders.add(holder);
            adapter.a(holder, p);
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            addView(holder.itemView);
        }
        requestLayout();
        invalidate();
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).b() : 1;
    }

    private int spanSize(int position) {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanSize(position) : 1;
    }

    /** Measures (measure == true) or places the children row by row; returns the content height. */
    private int rows(int width, boolean measure) {
        int spans = spanCount();
        int inner = width - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int used = 0;
        int rowHeight = 0;
        int rowStart = 0;
        int n = getChildCount();
        for (int i = 0; i <= n; i++) {
            int size = i < n ? spanSize(i) : spans + 1;
            if (used + size > spans && i > rowStart) {
                if (!measure) {
                    int s = 0;
                    for (int j = rowStart; j < i; j++) {
                        View c = getChildAt(j);
                        MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                        int x = getPaddingLeft() + inner * s / spans + lp.leftMargin;
                        int top = y + lp.topMargin;
                        if (c.getVisibility() != GONE) {
                            c.layout(x, top, x + c.getMeasuredWidth(), top + c.getMeasuredHeight());
                        }
                        s += spanSize(j);
                    }
                }
                y += rowHeight;
                used = 0;
                rowHeight = 0;
                rowStart = i;
            }
            if (i == n) {
                break;
            }
            View child = getChildAt(i);
            if (measure && child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cell = inner * (used + size) / spans - inner * used / spans;
                child.measure(
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, cell), MeasureSpec.EXACTLY),
                                lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                lp.topMargin + lp.bottomMargin, lp.height));
            }
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            used += size;
        }
        return y + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int widest = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                c.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                widest = Math.max(widest, c.getMeasuredWidth());
            }
            width = Math.max(getSuggestedMinimumWidth(), widest * spanCount() + getPaddingLeft() + getPaddingRight());
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        contentHeight = rows(width, true);
        setMeasuredDimension(width,
                resolveSize(Math.max(contentHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows(r - l, false);
        scrollTo(0, clamp(getScrollY()));
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(y, maxScroll()));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, clamp(scroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && maxScroll() > 0 && Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    scrollTo(0, clamp(getScrollY() + (int) (lastY - ev.getY())));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    int v = (int) velocity.getYVelocity();
                    if (Math.abs(v) > minFling) {
                        scroller.fling(0, getScrollY(), 0, -v, 0, 0, 0, maxScroll());
                        postInvalidateOnAnimation();
                    }
                }
                dragging = false;
                velocity.recycle();
                velocity = null;
                return true;
        }
        return super.onTouchEvent(ev);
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
