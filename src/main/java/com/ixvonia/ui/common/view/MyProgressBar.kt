package com.ixvonia.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Determinate progress bar, horizontal unless the layout gives it another style.
 */
class MyProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = false
    }
}
