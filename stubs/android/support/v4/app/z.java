/* Stand-in for the Android support library's FragmentManager (obfuscated name z, as the app calls it); not the real library. */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment manager of an activity, or of a parent fragment (child manager). Adding a
 * fragment runs its creation at once and puts its view into the container.
 */
public class z {

    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();

    z(FragmentActivity activity) {
        this.activity = activity;
        this.parent = null;
    }

    z(Fragment parent) {
        this.activity = null;
        this.parent = parent;
    }

    /** beginTransaction */
    public ar a() {
        return new ar(this);
    }

    private FragmentActivity host() {
        FragmentActivity host = parent != null ? parent.h() : activity;
        if (host == null) {
            throw new IllegalStateException("Fragment host has not been attached yet");
        }
        return host;
    }

    /** Adds to the container with the given id, searched in the parent fragment's view, then in the activity. */
    void add(int containerId, Fragment fragment) {
        View found = null;
        if (parent != null && parent.getView() != null) {
            found = parent.getView().findViewById(containerId);
        }
        if (found == null) {
            found = host().findViewById(containerId);
        }
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + fragment);
        }
        add((ViewGroup) found, fragment);
    }

    /** Adds into the given container (used by the pager adapter). */
    void add(ViewGroup container, Fragment fragment) {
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
            f.r();
        }
    }
}
