/* Stand-in for the Android support library's FragmentTransaction (its obfuscated name is not visible in the app; ar chosen here); not the real library. */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class ar {

    private final z manager;
    private final List<Runnable> ops = new ArrayList<>();

    ar(z manager) {
        this.manager = manager;
    }

    /** add(containerViewId, fragment) */
    public ar a(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.add(containerViewId, fragment));
        return this;
    }

    /** commit: runs the adds at once. */
    public int a() {
        ops.forEach(Runnable::run);
        return 0;
    }
}
