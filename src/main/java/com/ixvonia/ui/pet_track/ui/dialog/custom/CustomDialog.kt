/*
 * Wraps any caller-supplied view in a full-width dialog anchored to the screen bottom. Each
 * nullable option leaves the Dialog default untouched when it is null. The companion object
 * exposes CustomDialogBuilder as the entry point for assembling these arguments.
 */
package com.ixvonia.ui.pet_track.ui.dialog.custom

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
        window?.attributes?.width = (ScreenUtils.getScreenWidth() * 1.0F).toInt()
        window?.setGravity(Gravity.BOTTOM)
        // customView must not already have a parent, since FrameLayout.addView throws
        // IllegalStateException in that case.
        findViewById<FrameLayout>(R.id.fl_custom).addView(customView)
        canceledOnTouchOutside?.run {
            setCanceledOnTouchOutside(this)
        }
        cancelable?.run {
            setCancelable(this)
        }
        dismiss?.run {
            // A dismiss listener fires on every way the dialog closes, including cancel and
            // outside touch.
            setOnDismissListener {
                invoke()
            }
        }
    }

    companion object {
        fun builder(context: Context): CustomDialogBuilder {
            return CustomDialogBuilder(context)
        }
    }
}
