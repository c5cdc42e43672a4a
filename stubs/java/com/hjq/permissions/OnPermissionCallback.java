// Stand-in for XXPermissions (not on Maven Central, JitPack only): only the members the app calls. Answers from the real granted state (ContextCompat.checkSelfPermission); it shows no system request dialog.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the granted permissions; all is true when every requested one is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the permissions that are not granted; never is true when asking again is pointless. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
