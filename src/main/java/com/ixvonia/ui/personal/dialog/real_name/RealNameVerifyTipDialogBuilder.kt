/*
 * Each setter stores its value and returns the builder through apply, so calls chain. build hands
 * every field to the dialog, with null standing for a setting that was never made.
 */
package com.ixvonia.ui.personal.dialog.real_name

import android.content.Context

/**
 * Collects the settings of a RealNameVerifyTipDialog; a setting left unset keeps the Dialog default.
 */
class RealNameVerifyTipDialogBuilder(private val context: Context) {
    private var click: ((RealNameVerifyTipDialog, Int) -> Unit)? = null
    /**
     * Nullable Booleans keep "not set" apart from false, so the dialog can fall back to its own
     * default.
     */
    private var canceledOnTouchOutside: Boolean? = null
    private var cancelable: Boolean? = null
    private var dismiss: (() -> Unit)? = null

    fun click(click: (RealNameVerifyTipDialog, Int) -> Unit) = apply { this.click = click }

    fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean) =
        apply { this.canceledOnTouchOutside = canceledOnTouchOutside }

    fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun dismiss(dismiss: () -> Unit) = apply { this.dismiss = dismiss }

    /**
     * Each call makes a new dialog from the current settings, so one builder can build several.
     */
    fun build() = RealNameVerifyTipDialog(context, click, canceledOnTouchOutside, cancelable, dismiss)
}
