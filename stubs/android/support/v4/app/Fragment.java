/* Stand-in for the Android support library's Fragment; not the real library. */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Added through {@link FragmentManager}: onAttach then onCreateView run at once; onDestroy() runs when the activity is destroyed. */
public class Fragment {

    private Bundle arguments;
    FragmentActivity activity;
    View view;
    FragmentManager childManager;

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(null, this);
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

    public void onDestroy() {
    }

    /**
     * Runs onAttach and onCreateView only once, directly from the add; the real Fragment also gets
     * onCreate and its later lifecycle steps from its manager.
     */
    View create(FragmentActivity host, ViewGroup container) {
        if (activity == null) {
            activity = host;
            onAttach(host);
            view = onCreateView(LayoutInflater.from(host), container, null);
        }
        return view;
    }
}
