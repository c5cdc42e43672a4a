/*
 * Every public function here funnels into show(), which builds the UToast and shows it on the main
 * thread, wrapping the optional lambda as an OnDismissCallback.
 */
package com.ixvonia.app_core.toast

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/*
 * Short-hand for showing a UToast text toast. Calls from any thread are moved to the main thread.
 * Null or empty texts show nothing. The callback runs when the toast is dismissed.
 * UToast.init must have run (BaseApplication does it), as UToast.makeText requires.
 */

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * On the main thread the block runs at once; otherwise it is posted and runs later, after the
 * caller has returned.
 */
private fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        mainHandler.post(block)
    }
}

/**
 * The toast is built inside the main-thread block, so UToast.makeText also runs there.
 */
private fun show(toast: () -> UToast, callback: (() -> Unit)?) {
    runOnMain {
        val uToast = toast()
        if (callback == null) {
            uToast.show()
        } else {
            uToast.show(object : OnDismissCallback {
                override fun dismiss() {
                    callback()
                }
            })
        }
    }
}

fun showToast(text: String?, duration: Long = UToast.LENGTH_SHORT, callback: (() -> Unit)? = null) {
    // The check happens before any thread hop, so nothing is posted for empty text; the resource
    // variant below has no such check.
    if (text.isNullOrEmpty()) return
    show({ UToast.makeText(text, duration) }, callback)
}

fun showToast(@StringRes textId: Int, duration: Long = UToast.LENGTH_SHORT, callback: (() -> Unit)? = null) {
    show({ UToast.makeText(textId, duration) }, callback)
}

/**
 * The JvmName keeps this extension's JVM signature apart from the top-level showToast(String?,
 * Long, callback), which it would otherwise duplicate.
 */
@JvmName("showToastText")
fun String?.showToast(duration: Long = UToast.LENGTH_SHORT, callback: (() -> Unit)? = null) {
    showToast(text = this, duration = duration, callback = callback)
}

@JvmName("showToastRes")
fun Int.showToast(duration: Long = UToast.LENGTH_SHORT, callback: (() -> Unit)? = null) {
    showToast(textId = this, duration = duration, callback = callback)
}

@JvmName("showToastInFragment")
fun Fragment.showToast(@StringRes textId: Int, duration: Long = UToast.LENGTH_SHORT, callback: (() -> Unit)? = null) {
    // The package-qualified name calls the top-level function instead of resolving back to this
    // extension; the Fragment receiver is not used.
    com.ixvonia.app_core.toast.showToast(textId = textId, duration = duration, callback = callback)
}

fun showLongToast(text: String?, callback: (() -> Unit)? = null) {
    showToast(text = text, duration = UToast.LENGTH_LONG, callback = callback)
}

fun showLongToast(@StringRes textId: Int, callback: (() -> Unit)? = null) {
    showToast(textId = textId, duration = UToast.LENGTH_LONG, callback = callback)
}

@JvmName("showLongToastText")
fun String?.showLongToast(callback: (() -> Unit)? = null) {
    showLongToast(text = this, callback = callback)
}

@JvmName("showLongToastRes")
fun Int.showLongToast(callback: (() -> Unit)? = null) {
    showLongToast(textId = this, callback = callback)
}
