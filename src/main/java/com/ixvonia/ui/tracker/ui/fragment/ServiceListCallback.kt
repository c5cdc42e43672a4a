/*
 * Shows remaining service days from a service-list response and queries invalid service offers
 * when none remain.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity

class ServiceListCallback(private val viewModel: DeviceDetailViewModel) : (UserServiceListEntity?) -> Unit {
    override fun invoke(entity: UserServiceListEntity?) {
        // Takes experience time if positive, else advanced time if positive, else basic time. For
        // example, experience 0 and advanced 5 give 5, and a null entity gives 0.
        val leftDay = if ((entity?.experienceRemainderTime ?: 0) > 0) {
            entity?.experienceRemainderTime ?: 0
        } else if ((entity?.advancedRemainderTime ?: 0) > 0) {
            entity?.advancedRemainderTime ?: 0
        } else {
            entity?.basicRemainderTime ?: 0
        }
        viewModel.mView?.setLeftDay(leftDay)
        if (leftDay <= 0) {
            //查询过期产品
            viewModel.queryUserInvalidServiceOffer()
        }
    }

}
