/* Stand-in for the Android support library's Fragment (obfuscated names as the app calls them); not the real library. */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment's life here, run synchronously by {@link z} when a transaction commits
 * (or when {@link ak} hands the fragment to a ViewPager):
 * <ol>
 * <li>{@code onAttach(Activity)} (h() already returns the activity),</li>
 * <li>{@code onCreate(Bundle)} with a null bundle,</li>
 * <li>{@code onCreateView(LayoutInflater, ViewGroup container, null)}; the returned view
 * becomes {@code getView()} and is added to the container,</li>
 * <li>{@code r()} (onDestroy) when the owning FragmentActivity is destroyed; child fragments
 * (of {@code k()}) are destroyed first.</li>
 * </ol>
 * There is no state saving and no re-creation.
 */
public class Fragment {

    private Bundle arguments;
    FragmentActivity activity;
    View view;
    z childManager;
    boolean created;

    /** getArguments */
    public Bundle g() {
        return arguments;
    }

    /** setArguments */
    public void g(Bundle args) {
        arguments = args;
    }

    /** getActivity */
    public FragmentActivity h() {
        return activity;
    }

    /** getResources */
    public Resources i() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return activity.getResources();
    }

    /** getChildFragmentManager: fragments added through it go into this fragment's view. */
    public z k() {
        if (childManager == null) {
            childManager = new z(this);
        }
        return childManager;
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View getView() {
        return view;
    }

    /** onDestroy */
    public void r() {
    }

    /** Runs the creation steps once; returns the fragment's view (may be null). */
    View create(FragmentActivity host, ViewGroup container) {
        if (!created) {
            created = true;
            activity = host;
            onAttach(host);
            onCreate(null);
            view = onCreateView(LayoutInflater.from(host), container, null);
        }
        return view;
    }
}
