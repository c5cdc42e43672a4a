/*
 * Base for the detail-screen row holders. The binding is only a constructor parameter here, so
 * each subclass keeps its own reference and sets up its tap handling in init.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel

abstract class DeviceViewHolder<T: ViewBinding>(detailBinding: T) {

    abstract fun init(activity: FragmentActivity,viewModel: BaseDeviceDetailViewModel)
}
