/* Stand-in for the Android support library's FragmentTransaction (its obfuscated name is not visible in the app; ar chosen here); not the real library. */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects adds; commit runs them at once, in order.
 */
public class ar {

    private final z manager;
    private final List<Object[]> ops = new ArrayList<>();
    private boolean committed;

    ar(z manager) {
        this.manager = manager;
    }

    /** add(containerViewId, fragment) */
    public ar a(int containerViewId, Fragment fragment) {
        ops.add(new Object[]{containerViewId, fragment});
        return this;
    }

    /** commit: synchronous here. */
    public int a() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        for (Object[] op : ops) {
            manager.add((Integer) op[0], (Fragment) op[1]);
        }
        return 0;
    }
}
