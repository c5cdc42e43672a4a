// Stand-in for the Flutter embedding (not on Maven Central, native engine): only the members the app calls; there is no Dart side.
package io.flutter.plugin.common;

/** A method call from Dart: its name and arguments. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
