/*
 * Deprecated callback contract whose single method returns a boolean when back is pressed.
 */
package com.ixvonia.sdk.pet.listener;

@Deprecated
public interface BackPressedListener {
    boolean onBackPressed();
}
