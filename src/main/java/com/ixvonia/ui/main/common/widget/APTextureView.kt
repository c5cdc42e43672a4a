package com.ixvonia.ui.main.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * Surface the scan screens draw the camera preview on.
 */
class APTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr)
