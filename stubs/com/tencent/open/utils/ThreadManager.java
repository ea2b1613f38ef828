/* Stand-in for the QQ SDK's ThreadManager; not the real SDK. */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {

    private ThreadManager() {
    }

    /** A Handler on the main thread. */
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
