// Stand-in for com.bumptech.glide.BuildConfig (the served Glide jar carries no BuildConfig): only the member the app reads.
package com.bumptech.glide;

public final class BuildConfig {
    /** Glide is a release build. */
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
