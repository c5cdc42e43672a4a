package com.ixvonia.app_core.toast

import android.view.View
import androidx.annotation.DrawableRes

/**
 * The window a UToast is drawn in. ToastDialogImpl keeps the settings and pushes them here when
 * the toast is shown.
 */
interface IToastType {

    fun showType(): ShowType

    fun setView(view: View)

    fun getView(): View?

    fun setDuration(duration: Long)

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int)

    fun setText(text: String?)

    fun setImage(@DrawableRes resId: Int)

    fun setCancelByTouch(isCancelByTouch: Boolean)

    fun setCancelByBack(isCancelByBack: Boolean)

    fun setBackground(@DrawableRes resId: Int)

    fun showToast()

    fun dismissToast()
}
