package com.ixvonia.sdk.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager

/**
 * Showing, hiding and querying the soft keyboard.
 */
object KeyboardUtils {

    /** Focuses the view and asks for the keyboard on it. */
    @JvmStatic
    fun showSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard of the activity's window, whichever view has the focus. */
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val view = activity.currentFocus ?: activity.window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * True when the keyboard covers part of the activity's window. Before API 30 this is judged
     * from the visible frame: more than 200 px missing at the bottom (besides the navigation bar)
     * counts as the keyboard.
     */
    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean {
        val decorView = activity.window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return decorView.rootWindowInsets?.isVisible(WindowInsets.Type.ime()) ?: false
        }
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        val navBarHeight = decorView.rootWindowInsets?.stableInsetBottom ?: 0
        return decorView.bottom - outRect.bottom - navBarHeight > 200
    }
}
