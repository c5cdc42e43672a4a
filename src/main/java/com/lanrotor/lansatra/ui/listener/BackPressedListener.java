/*
 * Single-method callback for back presses, returning a boolean result to whoever invokes it.
 */
package com.lanrotor.lansatra.ui.listener;

public interface BackPressedListener {
    boolean onBackPressed();
}
