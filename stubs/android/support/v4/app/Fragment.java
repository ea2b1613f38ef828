/* Stand-in for the Android support library's Fragment (obfuscated names as the app calls them); not the real library. */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Added through {@link z}: onAttach then onCreateView run at once; r() runs when the activity is destroyed. */
public class Fragment {

    private Bundle arguments;
    FragmentActivity activity;
    View view;
    z childManager;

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
        return activity.getResources();
    }

    /** getChildFragmentManager */
    public z k() {
        if (childManager == null) {
            childManager = new z(null, this);
        }
        return childManager;
    }

    public void onAttach(Activity activity) {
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

    View create(FragmentActivity host, ViewGroup container) {
        if (activity == null) {
            activity = host;
            onAttach(host);
            view = onCreateView(LayoutInflater.from(host), container, null);
        }
        return view;
    }
}
