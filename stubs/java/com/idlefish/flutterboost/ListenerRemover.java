// Stand-in for FlutterBoost (not on Maven Central; needs the native Flutter engine): only the members the app calls; no Flutter page is shown.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
