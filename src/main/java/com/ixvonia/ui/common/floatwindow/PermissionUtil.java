/*
 * All four permission checks return false whatever context they get. hasPermissionForO is private
 * and annotated as needing API level 23.
 */
package com.ixvonia.ui.common.floatwindow;

import android.content.Context;

import androidx.annotation.RequiresApi;

class PermissionUtil {
    static boolean hasPermission(Context context){
        return false;
    }

    @RequiresApi(api = 23)
    private static boolean hasPermissionForO(final Context context) {
        return false;
    }

    static boolean hasPermissionBelowMarshmallow(final Context context) {
        return false;
    }

    static boolean hasPermissionOnActivityResult(Context context){
        return false;
    }
}
