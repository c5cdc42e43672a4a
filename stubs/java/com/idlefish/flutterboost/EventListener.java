// Stand-in for FlutterBoost (not on Maven Central; needs the native Flutter engine): only the members the app calls; no Flutter page is shown.
package com.idlefish.flutterboost;

import java.util.Map;

/** Receives an event sent from the Flutter side. */
public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
