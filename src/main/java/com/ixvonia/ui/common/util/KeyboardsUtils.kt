package com.ixvonia.ui.common.util

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the soft keyboard when a touch lands outside the focused input, and shows it on demand.
 */
object KeyboardsUtils {

    /** True when v is an EditText and the touch is outside its bounds on screen. */
    @JvmStatic
    fun isShouldHideKeyBord(v: View?, ev: MotionEvent): Boolean {
        if (v !is EditText) return false
        val location = IntArray(2)
        v.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + v.width
        val bottom = top + v.height
        return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
    }

    /** Hides the keyboard opened for v's window. */
    @JvmStatic
    fun hintKeyBoards(v: View?) {
        if (v == null) return
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /** Focuses the view and opens the keyboard on it. */
    @JvmStatic
    fun showKeyboard(v: View?) {
        if (v == null) return
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }
}
