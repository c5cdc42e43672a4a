/*
 * Callbacks for a window going to the desktop, being shown or being hidden.
 */
package com.ixvonia.ui.common.floatwindow;

interface LifecycleListener {
    void onBackToDesktop();
    void onShow();
    void onHide();
}
