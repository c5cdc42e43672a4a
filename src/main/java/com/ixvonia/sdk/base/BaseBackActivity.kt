/*
 * Base activity that sends every back action to one overridable hook, dispatchBackPressed, which
 * finishes the activity by default. On Android 13 and later it registers a platform back callback
 * in onCreate and removes it in onDestroy. Older versions reach the same hook through the legacy
 * onBackPressed. New intents are also passed to the analytics push helper.
 */
package com.ixvonia.sdk.base

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

open class BaseBackActivity : Activity() {

    private var onBackInvokedCallback: OnBackInvokedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerOnBackInvokedCallbackIfNeeded()
    }

    override fun onDestroy() {
        unregisterOnBackInvokedCallbackIfNeeded()
        super.onDestroy()
    }

    private fun registerOnBackInvokedCallbackIfNeeded() {
        // The null check stops a repeated call from registering a second callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || onBackInvokedCallback != null) {
            return
        }
        onBackInvokedCallback = OnBackInvokedCallback { dispatchBackPressed() }
        onBackInvokedDispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            onBackInvokedCallback as OnBackInvokedCallback,
        )
    }

    private fun unregisterOnBackInvokedCallbackIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        val callback = onBackInvokedCallback ?: return
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback)
        // Clearing the field allows a later register call to run again.
        onBackInvokedCallback = null
    }

    @Deprecated("Use OnBackInvokedCallback on Android 13+.")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        dispatchBackPressed()
    }

    /**
     * Subclasses override this to change back behaviour; both the platform callback and
     * onBackPressed end here.
     */
    protected open fun dispatchBackPressed() {
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        PushAutoTrackHelper.onNewIntent(this, intent)
    }
}
