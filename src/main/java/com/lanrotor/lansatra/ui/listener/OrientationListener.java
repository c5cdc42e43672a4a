/*
 * Single-method callback that is handed an orientation value as a float.
 */
package com.lanrotor.lansatra.ui.listener;

public interface OrientationListener {
    void onOrientationChanged(float orientation);
}
