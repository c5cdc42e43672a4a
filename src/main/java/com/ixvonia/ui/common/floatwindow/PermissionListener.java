/*
 * Callbacks that report whether a permission request succeeded or failed.
 */
package com.ixvonia.ui.common.floatwindow;

public interface PermissionListener {
    void onSuccess();
    void onFail();
}
