/* Stand-in for the Android support library's FragmentActivity; not the real library. */
package android.support.v4.app;

import android.app.Activity;

/**
 * An Activity owning a fragment manager; its fragments are destroyed (r()) with it.
 */
public class FragmentActivity extends Activity {

    private final z fragments = new z(this);

    public z getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onDestroy() {
        fragments.destroyAll();
        super.onDestroy();
    }
}
