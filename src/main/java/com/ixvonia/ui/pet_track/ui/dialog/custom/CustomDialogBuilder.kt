package com.ixvonia.ui.pet_track.ui.dialog.custom

import android.content.Context
import android.view.View

/**
 * customView must be set before build(), or the lateinit read throws
 * UninitializedPropertyAccessException. Options left unset are passed as null so the defaults
 * stay.
 */
class CustomDialogBuilder(
    private val context: Context
) {
    private lateinit var customView: View
    private var canceledOnTouchOutside: Boolean? = null
    private var cancelable: Boolean? = null
    private var dismiss: (()->Unit)? = null

    fun build(): CustomDialog {
        return CustomDialog(context, customView, canceledOnTouchOutside, cancelable, dismiss)
    }

    fun customView(customView: View): CustomDialogBuilder {
        this.customView = customView
        return this
    }
    /**
     * 设置点击外部区域是否可关闭弹窗
     */
    fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): CustomDialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun cancelable(cancelable: Boolean): CustomDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    /**
     * Runs on any dismissal, not only on a button press.
     */
    fun dismiss(d: () -> Unit): CustomDialogBuilder {
        this.dismiss = d
        return this
    }
}
