package com.ixvonia.ui.common.floatwindow

import android.view.View

/** The app's floating window; this build shows none, so get() answers null. */
class FloatWindow(val view: View?) {
    companion object {
        @JvmStatic
        fun get(): FloatWindow? = null
    }
}
