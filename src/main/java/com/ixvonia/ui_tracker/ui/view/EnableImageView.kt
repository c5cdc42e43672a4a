/*
 * Image view that reads the android:enabled attribute from its layout XML and applies it, so it
 * can start in the disabled state.
 */
package com.ixvonia.ui_tracker.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixvonia.ui_tracker.R

class EnableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.EnableImageView,
            0,
            0
        )
        // Defaults to true when the layout omits the attribute, matching an ordinary view.
        val enabled = styledAttributes.getBoolean(R.styleable.EnableImageView_android_enabled, true)
        styledAttributes.recycle()
        isEnabled = enabled
    }
}
