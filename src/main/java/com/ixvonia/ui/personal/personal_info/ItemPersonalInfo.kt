package com.ixvonia.ui.personal.personal_info

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One row of the personal information page: its label and input field stacked vertically.
 */
class ItemPersonalInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Vertical unless the layout sets android:orientation itself.
        if (attrs?.getAttributeValue(ANDROID_NS, "orientation") == null) {
            orientation = VERTICAL
        }
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
