// Stand-in for FlutterBoost (not on Maven Central; needs the native Flutter engine): only the members the app calls; no Flutter page is shown.
// There is no Flutter side: open() shows nothing, events sent to Flutter are dropped, and
// listeners for Flutter events are kept (and removable) but never called.
package com.idlefish.flutterboost;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final FlutterEngine engine = new FlutterEngine();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    /** The activity on top, as seen by the engine: none here. */
    public Activity currentActivity() {
        return null;
    }

    public void open(FlutterBoostRouteOptions options) {
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        synchronized (listeners) {
            List<EventListener> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key, list);
            }
            list.add(listener);
        }
        return () -> {
            synchronized (listeners) {
                List<EventListener> list = listeners.get(key);
                if (list != null) list.remove(listener);
            }
        };
    }
}
