// Stand-in for FlutterBoost (not on Maven Central; needs the native Flutter engine): only the members the app calls; no Flutter page is drawn.
// There is no Dart side: setup() hands the engine to the app's callback (which registers its
// plugins), open() asks the app's delegate to push the page, as FlutterBoost does for a Flutter
// route; events sent to Flutter are kept in order in sentEvents (what the pages would get), and listeners for Flutter events are kept (and
// removable) but never called. The activity on top is followed through the application's
// activity callbacks.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    /** Told once the engine is ready (the app registers its plugins here). */
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private FlutterEngine engine = new FlutterEngine();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private FlutterBoostDelegate delegate;
    private Activity topActivity;

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /** A new engine for the application; [callback] gets it before any page opens. */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        this.engine = new FlutterEngine(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { topActivity = a; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { topActivity = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (topActivity == a) topActivity = null; }
        });
        if (callback != null) callback.onStart(engine);
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    /** The activity on top (null before setup or when none is open). */
    public Activity currentActivity() {
        return topActivity;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    /** Opens a Flutter page: the delegate pushes its container. */
    public void open(FlutterBoostRouteOptions options) {
        if (delegate != null) delegate.pushFlutterRoute(options);
    }

    /** The events sent to Flutter, oldest first: each its key and arguments. */
    public final List<Map.Entry<String, Map<String, Object>>> sentEvents = java.util.Collections.synchronizedList(new ArrayList<>());

    public void sendEventToFlutter(String key, Map<String, Object> args) {
        sentEvents.add(new java.util.AbstractMap.SimpleEntry<>(key, args));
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
