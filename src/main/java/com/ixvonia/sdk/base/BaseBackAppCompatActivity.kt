/*
 * AppCompat version of the back routing. An OnBackPressedCallback tied to this activity's
 * lifecycle and, on Android 13 and later, a platform OnBackInvokedCallback both call
 * dispatchBackPressed, which finishes by default. The platform callback is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.ixvonia.sdk.base

import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

open class BaseBackAppCompatActivity : AppCompatActivity() {

    private var onBackInvokedCallback: OnBackInvokedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the owner ties the callback to the activity lifecycle, and true enables
        // it right away.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dispatchBackPressed()
            }
        })
        registerOnBackInvokedCallbackIfNeeded()
    }

    override fun onDestroy() {
        unregisterOnBackInvokedCallbackIfNeeded()
        super.onDestroy()
    }

    private fun registerOnBackInvokedCallbackIfNeeded() {
        // Returns early below Android 13 or when a callback is already held, so each activity
        // registers at most one.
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
        // Resetting to null lets registration happen again later.
        onBackInvokedCallback = null
    }

    /**
     * Override point for every back path above; the default closes the activity.
     */
    protected open fun dispatchBackPressed() {
        finish()
    }
}
