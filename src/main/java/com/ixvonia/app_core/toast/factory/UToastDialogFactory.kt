/*
 * Produces the toast windows used by UToast: createToast() wraps a ToastDialog, built entirely in
 * code, in a ToastDialogImpl. The dialog lays out a rounded container holding an icon and a
 * message, makes its window transparent and undimmed, and reacts to its show type. Text toasts
 * never show the icon, and loading toasts spin it until they are dismissed.
 */
package com.ixvonia.app_core.toast.factory

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvonia.app_core.toast.IToast
import com.ixvonia.app_core.toast.R
import com.ixvonia.app_core.toast.ShowType
import com.ixvonia.app_core.toast.dialog.AbsToastDialog
import com.ixvonia.app_core.toast.dialog.ToastDialogImpl

/**
 * Builds the toast for a show type: a text bubble, a loading bubble with a spinning icon, or a
 * notice with an icon above the text.
 */
object UToastDialogFactory {

    @JvmStatic
    fun createToast(context: Context, showType: ShowType): IToast {
        // Each call creates a new dialog and a new wrapper.
        return ToastDialogImpl(ToastDialog(context, showType))
    }

    /**
     * The bubble is made in code: a rounded dark container (id rlContent) holding an optional
     * icon and the message (id tvMessage), centred on a transparent, undimmed window.
     */
    private class ToastDialog(context: Context, private val type: ShowType) :
        AbsToastDialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

        private val icon: ImageView

        init {
            val density = context.resources.displayMetrics.density
            // Converts dp to pixels, truncating: at density 2.75, dp(20) is 55 and dp(8) is 22.
            fun dp(value: Int) = (value * density).toInt()

            val container = LinearLayout(context).apply {
                id = R.id.rlContent
                // The vertical layout puts the icon above the message. Text toasts keep the icon
                // gone, so for them the orientation only places the message.
                orientation = if (type == ShowType.TEXT) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(dp(20), dp(12), dp(20), dp(12))
                background = GradientDrawable().apply {
                    // Translucent black behind white text, with 8dp rounded corners.
                    setColor(Color.parseColor("#CC000000"))
                    cornerRadius = dp(8).toFloat()
                }
            }
            // Hidden until setImage() is given a usable resource.
            icon = ImageView(context).apply {
                visibility = View.GONE
            }
            container.addView(icon, LinearLayout.LayoutParams(dp(36), dp(36)).apply {
                bottomMargin = dp(8)
            })
            val message = TextView(context).apply {
                id = R.id.tvMessage
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                gravity = Gravity.CENTER
                // Longer messages wrap at 260dp.
                maxWidth = dp(260)
                visibility = View.GONE
            }
            container.addView(
                message,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            setView(container)
            // The transparent background leaves only the rounded container visible, and clearing
            // the dim flag keeps the screen behind from being darkened.
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }

        override fun showType(): ShowType = type

        override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
            window?.apply {
                setGravity(gravity)
                // The offsets are written into the window attributes and the object is reassigned,
                // which makes the window apply them.
                attributes = attributes.apply {
                    x = xOffset
                    y = yOffset
                }
            }
        }

        /** Text toasts have no icon; -1 or 0 means none. */
        override fun setImage(resId: Int) {
            // Text toasts never show an icon, and -1 or 0 also hide any icon shown earlier.
            if (type == ShowType.TEXT || resId == -1 || resId == 0) {
                icon.visibility = View.GONE
                return
            }
            icon.setImageResource(resId)
            icon.visibility = View.VISIBLE
            // Loading icons turn once per second around their centre, at constant speed, until
            // dismissToast() clears the animation.
            if (type == ShowType.LOADING) {
                icon.startAnimation(
                    RotateAnimation(
                        0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 1000
                        repeatCount = Animation.INFINITE
                        interpolator = LinearInterpolator()
                    }
                )
            }
        }

        override fun dismissToast() {
            // Stops the endless rotation before the dialog goes away.
            icon.clearAnimation()
            super.dismissToast()
        }
    }
}
