// Stand-in for the Twitter Kit SDK (not on Maven Central, sign-in/share service): only the members the app calls.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
