/*
 * Success callback that stores the pre-join activity result on the view model, replacing any
 * earlier value, null included.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity

class PreJoinActCallback(private val viewModel: DeviceDetailViewModel)  : (PreJoinActEntity?) -> Unit{
    override fun invoke(entity: PreJoinActEntity?) {
        viewModel.mPreJoinActEntity = entity
    }
}
