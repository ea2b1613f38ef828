/* Stand-in for the Android support library's ViewPager; not the real library. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/** Shows the current page only (others kept as GONE); no dragging. */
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

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        // Drops the old pages without calling the old adapter's destroyItem, which the real
        // ViewPager does.
        removeAllViews();
        items.clear();
        adapter = newAdapter;
        current = 0;
        populate();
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
        if (listener != null && smoothScroll) {
            listener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        }
        current = item;
        populate();
        if (listener != null) {
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0f, 0);
            if (smoothScroll) {
                listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        }
    }

    private void populate() {
        Object shown = null;
        if (adapter != null && adapter.getCount() > 0) {
            shown = items.get(current);
            if (shown == null) {
                // Only the current page is ever created, and it is kept for the pager's life; the
                // real pager also keeps neighbouring pages within its offscreen limit and destroys
                // the rest.
                shown = adapter.instantiateItem(this, current);
                items.put(current, shown);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(shown != null && adapter.isViewFromObject(child, shown) ? VISIBLE : GONE);
        }
        requestLayout();
    }

    private View currentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** As big as the current page unless the size is exact. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        View page = currentView();
        if (page != null) {
            page.measure(getChildMeasureSpec(widthMeasureSpec, padW, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightMeasureSpec, padH, LayoutParams.MATCH_PARENT));
        }
        // Sizes itself to the current page; the real ViewPager ignores wrap_content and takes its
        // default size from the spec.
        setMeasuredDimension(resolveSize(page == null ? padW : page.getMeasuredWidth() + padW, widthMeasureSpec),
                resolveSize(page == null ? padH : page.getMeasuredHeight() + padH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View page = currentView();
        if (page != null) {
            page.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }
}
