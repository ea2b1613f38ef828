/*
 * A main-thread publish/subscribe system keyed by a source string plus an int code. Listeners are
 * kept in per-key lists guarded by the bus monitor. post takes a copy of the list for the
 * message's key and calls each listener, in registration order, on a later turn of the main
 * looper. The single instance is tied to the current application object, and a new application
 * object starts with an empty bus.
 */
package com.cydelix.utils.event;

import android.os.Handler;
import android.os.Looper;

import com.cydelix.app.DamaiApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers each posted message, on the main thread, to the listeners registered for its source
 * and code.
 */
public class EventBus {

    private static EventBus instance;
    private static Object owner;

    /**
     * Keys have the form "source#code". A null source gives "null#code".
     */
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    /** One bus per application object, so listeners never outlive the app that registered them. */
    public static synchronized EventBus getInstance() {
        // A different application object replaces the bus, which drops every listener registered
        // on the old one.
        if (instance == null || owner != DamaiApplication.getInstance()) {
            instance = new EventBus();
            owner = DamaiApplication.getInstance();
        }
        return instance;
    }

    public synchronized void register(EventListener l, String source, int code) {
        List<EventListener> list = listeners.get(key(source, code));
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key(source, code), list);
        }
        // contains uses equals, so registering the same listener twice for one key still delivers
        // each message to it once.
        if (!list.contains(l)) {
            list.add(l);
        }
    }

    public synchronized void unregister(EventListener l, String source, int code) {
        List<EventListener> list = listeners.get(key(source, code));
        if (list != null) {
            // An unknown listener or key does nothing, and an emptied list stays in the map.
            list.remove(l);
        }
    }

    public void post(final EventMessage msg) {
        // The message is always queued, even when posted from the main thread, so no listener ever
        // runs inside the post call itself.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EventListener> targets;
                synchronized (EventBus.this) {
                    List<EventListener> list = listeners.get(key(msg.source, msg.code));
                    // Because this is a copy, a listener can register or unregister during
                    // delivery without disturbing the loop. The lookup happens when the runnable
                    // runs, so a listener removed before then is not called.
                    targets = list == null ? new ArrayList<EventListener>() : new ArrayList<>(list);
                }
                for (EventListener l : targets) {
                    l.onEvent(msg);
                }
            }
        });
    }

    private static String key(String source, int code) {
        return source + "#" + code;
    }
}
