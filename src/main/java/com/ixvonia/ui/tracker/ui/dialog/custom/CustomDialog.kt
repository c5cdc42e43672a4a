/*
 * Builds a bottom-aligned, full-width dialog that wraps a caller-supplied view inside its own
 * layout. Each option arrives nullable, and a null leaves the Dialog default untouched. A non-null
 * dismiss listener runs whenever the dialog closes, and builder() returns a CustomDialogBuilder
 * for creating instances.
 */
package com.ixvonia.ui.tracker.ui.dialog.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.R

class CustomDialog(
    context: Context,
    customView: View,
    canceledOnTouchOutside: Boolean?,
    cancelable: Boolean?,
    dismiss: (() -> Unit)?
) : Dialog(context, R.style.dialog_default) {

    init {
        setContentView(R.layout.comm_dialog_custom)
        window?.attributes?.apply {
            width = (ScreenUtils.getScreenWidth() * 1f).toInt()
        }
        window?.setGravity(Gravity.BOTTOM)
        // The view is added to the fl_custom container, so it must not already have a parent.
        findViewById<FrameLayout>(R.id.fl_custom).addView(customView)
        canceledOnTouchOutside?.let {
            setCanceledOnTouchOutside(it)
        }
        cancelable?.let {
            setCancelable(cancelable)
        }
        dismiss?.let { listener ->
            setOnDismissListener { listener() }
        }
    }

    companion object {
        fun builder(context: Context): CustomDialogBuilder {
            return CustomDialogBuilder(context)
        }
    }
}
