package com.ixvonia.sdk.common

import android.annotation.SuppressLint
import android.content.Context

/**
 * Holds the application context for the sdk modules. It stays null until setContext or an
 * assignment to context runs (BaseLansaTra and OldUServiceManager do it); readers handle null.
 */
@SuppressLint("StaticFieldLeak")
object Common {

    @JvmField
    var context: Context? = null

    @JvmStatic
    fun getContext(): Context? = context

    @JvmStatic
    fun setContext(context: Context?) {
        this.context = context
    }
}
