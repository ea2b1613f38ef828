/* Stand-in for the Android support library's FragmentManager; not the real library. */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Of an activity, or of a parent fragment (child manager). */
public class FragmentManager {

    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    private FragmentActivity host() {
        return parent != null ? parent.getActivity() : activity;
    }

    /** The container is looked up in the parent fragment's view, then in the activity. */
    void add(int containerId, Fragment fragment) {
        View found = parent != null && parent.getView() != null ? parent.getView().findViewById(containerId) : null;
        // An unknown id gives a null container, which fails only at addView; the real manager
        // throws IllegalArgumentException.
        add((ViewGroup) (found != null ? found : host().findViewById(containerId)), fragment);
    }

    void add(ViewGroup container, Fragment fragment) {
        // Adding the same fragment again is accepted; the real manager throws
        // IllegalStateException.
        if (!added.contains(fragment)) {
            added.add(fragment);
        }
        View view = fragment.create(host(), container);
        if (view != null && view.getParent() == null) {
            container.addView(view);
        }
    }

    void destroyAll() {
        List<Fragment> list = new ArrayList<>(added);
        added.clear();
        for (Fragment f : list) {
            if (f.childManager != null) {
                f.childManager.destroyAll();
            }
            f.onDestroy();
        }
    }
}
