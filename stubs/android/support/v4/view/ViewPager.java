/* Stand-in for the Android support library's ViewPager; not the real library. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Shows the adapter's current page only. Pages are instantiated when first shown and kept
 * (hidden as GONE) until the adapter drops them. A horizontal drag of a quarter of the width
 * turns the page. Measures to the current page's size unless the size is exact.
 */
public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private int current;
    private final SparseArray<Object> items = new SparseArray<>();
    private OnPageChangeListener listener;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.pager = null;
            for (int i = 0; i < items.size(); i++) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            items.clear();
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener l) {
        listener = l;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && items.get(item) != null) {
            return;
        }
        if (smoothScroll) {
            scrollState(SCROLL_STATE_SETTLING);
        }
        current = item;
        populate();
        if (listener != null) {
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0f, 0);
        }
        if (smoothScroll) {
            scrollState(SCROLL_STATE_IDLE);
        }
    }

    private void scrollState(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    void dataSetChanged() {
        SparseArray<Object> kept = new SparseArray<>();
        int count = adapter.getCount();
        for (int i = 0; i < items.size(); i++) {
            int pos = items.keyAt(i);
            Object obj = items.valueAt(i);
            int newPos = adapter.getItemPosition(obj);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                newPos = pos;
            }
            if (newPos == PagerAdapter.POSITION_NONE || newPos >= count) {
                adapter.destroyItem(this, pos, obj);
            } else {
                kept.put(newPos, obj);
            }
        }
        items.clear();
        for (int i = 0; i < kept.size(); i++) {
            items.put(kept.keyAt(i), kept.valueAt(i));
        }
        current = Math.max(0, Math.min(current, count - 1));
        populate();
        requestLayout();
    }

    /** Makes sure the current page exists and is the only one visible. */
    private void populate() {
        Object shown = null;
        if (adapter.getCount() > 0) {
            shown = items.get(current);
            if (shown == null) {
                shown = adapter.instantiateItem(this, current);
                items.put(current, shown);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(shown != null && adapter.isViewFromObject(child, shown) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // pages added while instantiating start hidden; populate() shows the current one
        if (adapter != null) {
            Object shown = items.get(current);
            child.setVisibility(shown != null && adapter.isViewFromObject(child, shown) ? VISIBLE : GONE);
        }
    }

    private View currentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        View page = currentView();
        int w = 0;
        int h = 0;
        if (page != null) {
            page.measure(getChildMeasureSpec(widthMeasureSpec, padW, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightMeasureSpec, padH,
                            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                                    ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
            w = page.getMeasuredWidth();
            h = page.getMeasuredHeight();
        }
        int width = resolveSize(Math.max(w + padW, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(h + padH, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (page != null) {
            page.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - padW), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - padH), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View page = currentView();
        if (page != null) {
            page.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleDrag(ev, true) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && adapter != null;
    }

    private boolean handleDrag(MotionEvent ev, boolean own) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    scrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging && own && listener != null && getWidth() > 0) {
                    int pos = dx < 0 ? current : Math.max(0, current - 1);
                    float offset = dx < 0 ? -dx / getWidth() : 1f - dx / getWidth();
                    offset = Math.max(0f, Math.min(1f, offset));
                    listener.onPageScrolled(pos, offset, (int) (offset * getWidth()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int target = current;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) {
                        target = dx < 0 ? current + 1 : current - 1;
                    }
                    scrollState(SCROLL_STATE_SETTLING);
                    setCurrentItem(target, false);
                    scrollState(SCROLL_STATE_IDLE);
                    return true;
                }
                break;
        }
        return dragging;
    }
}
