// Stand-in for XXPermissions (not on Maven Central, JitPack only): only the members the app calls. Answers from the real granted state (ContextCompat.checkSelfPermission); it shows no system request dialog.
package com.hjq.permissions;

/** Answer after the user comes back from the app's system settings page. */
public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
