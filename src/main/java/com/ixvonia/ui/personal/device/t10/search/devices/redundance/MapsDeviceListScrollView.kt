package com.ixvonia.ui.personal.device.t10.search.devices.redundance

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * Scrolling container of the device list over the map. It is a NestedScrollView so that a bottom
 * sheet around it hands scrolls to it once the sheet is fully open.
 */
class MapsDeviceListScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr)
