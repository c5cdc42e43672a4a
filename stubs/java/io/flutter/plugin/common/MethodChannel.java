// Stand-in for the Flutter embedding (not on Maven Central, native engine): only the members the app calls; there is no Dart side.
// With no Dart side, every invokeMethod is answered notImplemented() on the main thread, as
// an engine answers a method nobody handles; calls from the Dart side come through BinaryMessenger.
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Handler for calls coming from Dart (see BinaryMessenger.callFromDart); null removes it. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
        messenger.setHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(callback::notImplemented);
    }
}
