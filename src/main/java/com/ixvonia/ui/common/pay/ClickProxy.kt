package com.ixvonia.ui.common.pay

import android.app.Activity

/** Base of a layout's click handlers: they act on the activity the layout belongs to. */
open class ClickProxy {
    var mActivity: Activity? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> getActivity(): T = mActivity as T
}
