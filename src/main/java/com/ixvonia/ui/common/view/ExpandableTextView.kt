/*
 * Toggles a TextView between one ellipsized line and unlimited lines, with isExpanded tracking the
 * state; only expand and collapse change it.
 */
package com.ixvonia.ui.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that shows one line, ellipsized, while collapsed and every line while expanded.
 * It starts collapsed.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isExpanded: Boolean = false
        private set

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = COLLAPSED_LINES
    }

    /**
     * Clearing ellipsize and lifting maxLines together show the full text. Calling this while
     * already expanded does nothing.
     */
    fun expand() {
        if (isExpanded) return
        isExpanded = true
        ellipsize = null
        maxLines = Int.MAX_VALUE
    }

    fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        ellipsize = TextUtils.TruncateAt.END
        maxLines = COLLAPSED_LINES
    }

    private companion object {
        /**
         * Number of lines shown while collapsed.
         */
        const val COLLAPSED_LINES = 1
    }
}
