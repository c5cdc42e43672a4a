// Stand-in for the Flutter embedding (not on Maven Central, native engine): only the members the app calls; there is no Dart side.
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {
    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
