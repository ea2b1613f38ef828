/* Stand-in for the Android support library's FragmentActivity; not the real library. */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private final FragmentManager fragments = new FragmentManager(this, null);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onDestroy() {
        // Fragments get only onDestroy, never pause or stop callbacks.
        fragments.destroyAll();
        super.onDestroy();
    }
}
