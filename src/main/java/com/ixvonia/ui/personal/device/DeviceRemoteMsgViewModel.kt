/*
 * Flags a device record as the mall selection on an IO coroutine when the repository reports no
 * mall device, or one with a different imei.
 */
package com.ixvonia.ui.personal.device

import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class DeviceRemoteMsgViewModel : BaseViewModel() {
    val deviceRepository = DeviceRepository()
    override fun start() {
    }

    fun updateMallDevice(bean: DeviceBean?) {
        bean ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val mallDevice = deviceRepository.queryCurrentMallDevice()
            ULog.d("updateMallDevice bean = $bean, mallDevice = $mallDevice")
            // The bean passed in is changed before the write, so callers holding it see mallSelect
            // set to true; a matching imei skips both the change and the write.
            if (mallDevice == null || (bean.imei != mallDevice.imei)) {
                bean.mallSelect = true
                deviceRepository.updateDevice(bean)
            }
        }
    }
}
