/* Stand-in for the Android support library's PagerAdapter; not the real library. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Does nothing here; the real base class throws UnsupportedOperationException unless this is
     * overridden.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }
}
