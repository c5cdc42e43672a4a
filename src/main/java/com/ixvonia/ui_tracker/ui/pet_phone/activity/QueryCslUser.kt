/*
 * Walks the device list and posts to a LiveData whether any non-shared device passing
 * checkIsSupportESIM also supports CSL. It stops at the first match; otherwise it posts false
 * after the loop.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.UserBean

/**
 * 校验设备列表中是否有支持CSL的设备
 */
suspend fun queryCslUser(
    deviceList: MutableList<DeviceBean>,
    model: TrackerViewModel,
    parameterInfoList: MutableList<QueryParameterInfoBean>,
    user: UserBean
) {
    for (device in deviceList) {
        val imei = device.imei ?: ""
        if (device.shareGroupMemberFlag == "1") {
            ULog.d("当前设备[" + device.imei + "]为共享设备，不查询功能列表")
            continue
        }
        if (model.checkIsSupportESIM(imei, parameterInfoList)) {
            // Posts true before the remote check; only an exact false, not null, triggers it, and
            // the final false post can reverse it.
            if (model.mSupportCSLLiveData.value == false) {
                model.mSupportCSLLiveData.postValue(true)
            }
            val isSupportCSL = model.queryFunctionInfo(user, imei)
            ULog.d("当前设备[" + device.imei + "]是否支持CSL ? " + isSupportCSL)
            if (isSupportCSL) {
                model.mSupportCSLLiveData.postValue(true)
                // Returning here skips the trailing false post.
                return
            }
        }
    }
    ULog.d("当前不支持CSL")
    model.mSupportCSLLiveData.postValue(false)
}
