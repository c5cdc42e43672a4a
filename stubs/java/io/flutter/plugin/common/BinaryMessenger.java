// Stand-in for the Flutter embedding (not on Maven Central, native engine): only the members the app calls; there is no Dart side.
package io.flutter.plugin.common;

/** Carries channel messages to the Dart side. */
public interface BinaryMessenger {
}
