/*
 * Loading dialog that adds a back-press callback to its fragment's activity while shown; the
 * caller must pair register on show with unregister on dismiss.
 */
package com.ixvonia.ui.common.base

import android.app.Dialog
import android.content.Context
import androidx.activity.OnBackPressedCallback

class LoadingDialog(
    context: Context,
    private val fragment: BaseFragment,
    private val cancelByBack: Boolean,
    themeResId: Int
) : Dialog(context, themeResId) {

    private var backPressedCallback: OnBackPressedCallback? = null

    fun registerBackPressedCallback() {
        val callback = LoadingBackPressedCallback(cancelByBack, this)
        backPressedCallback = callback
        // Does nothing when the fragment is detached, but the callback is still kept, so
        // unregistering afterwards stays harmless.
        fragment.activity?.onBackPressedDispatcher?.addCallback(callback)
    }

    fun unregisterBackPressedCallback() {
        backPressedCallback?.remove()
        backPressedCallback = null
    }
}
