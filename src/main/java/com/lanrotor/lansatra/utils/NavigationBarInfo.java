package com.lanrotor.lansatra.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/**
 * Height of the navigation bar an activity's window currently shows.
 */
public class NavigationBarInfo {

    /**
     * The bottom system-window inset of the activity's decor view in px, which is the navigation
     * bar height when the bar is shown at the bottom and 0 when it is hidden or not laid out yet.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        return insets.getSystemWindowInsetBottom();
    }
}
