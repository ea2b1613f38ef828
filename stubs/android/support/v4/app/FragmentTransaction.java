/* Stand-in for the Android support library's FragmentTransaction; not the real library. */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.add(containerViewId, fragment));
        return this;
    }

    /** Runs the adds at once. */
    public int commit() {
        ops.forEach(Runnable::run);
        // Always 0; the real commit returns the back stack index, or -1.
        return 0;
    }
}
