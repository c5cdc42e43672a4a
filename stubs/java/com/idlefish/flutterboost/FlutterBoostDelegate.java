// Stand-in for FlutterBoost (not on Maven Central; needs the native Flutter engine): only the members the app calls; no Flutter page is shown.
package com.idlefish.flutterboost;

/** Opens the pages a Flutter page asks for. */
public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);

    default boolean popRoute(FlutterBoostRouteOptions options) {
        return false;
    }
}
