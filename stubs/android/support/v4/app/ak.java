/* Stand-in for the Android support library's FragmentPagerAdapter (obfuscated name ak, as the app calls it); not the real library. */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Each fragment is added once through the manager, with the pager as its container. */
public abstract class ak extends PagerAdapter {

    private final z manager;

    public ak(z fm) {
        this.manager = fm;
    }

    /** getItem */
    public abstract Fragment a(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = a(position);
        manager.add(container, fragment);
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
