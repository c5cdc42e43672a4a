// Stand-in for the Flutter embedding (not on Maven Central, native engine): only the members the app calls; there is no Dart side.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/** An engine without a Dart VM: it only hands out its (silent) messenger. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
