// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
package com.baidu.mapapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SDKInitializer {
    /** Receives the key check answer: there is no key server here, so listeners are kept and never called. */
    public interface OnAuthResultListener {
        void onAuthResult(int status, String message);
    }

    private static volatile CoordType coordType = CoordType.BD09LL;
    private static volatile boolean agreePrivacy;
    private static volatile boolean initialized;
    private static final List<OnAuthResultListener> authListeners = new ArrayList<>();

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static void addAuthResultListener(OnAuthResultListener listener) {
        synchronized (authListeners) {
            authListeners.add(listener);
        }
    }
}
