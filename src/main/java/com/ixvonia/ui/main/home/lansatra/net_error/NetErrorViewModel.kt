/*
 * Provides the status card's two streams. curDevice mirrors the repository's current device bean.
 * remoteRsp reduces the repository's remote messages to device-info responses for that device, or
 * to null. start runs from init, and each message is compared against whatever curDevice holds at
 * the moment it arrives.
 */
package com.ixvonia.ui.main.home.lansatra.net_error

import androidx.lifecycle.MediatorLiveData
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.sdk.db.data.device.MifiInfoBean
import com.ixvonia.ui.common.repository.DeviceRepository

class NetErrorViewModel : BaseViewModel() {
    val remoteRsp = MediatorLiveData<G2Rsp>()

    private val deviceRepository: DeviceRepository = DeviceRepository()
    val curDevice = MediatorLiveData<MifiInfoBean>()

    init {
        start()
    }

    override fun start() {
        val it = deviceRepository.mifiLiveData()
        // When the repository returns null, curDevice gets no source and never receives a value.
        it?.let {
            curDevice.addSource(it) {
                if (it != null) {
                    curDevice.value = it
                }
            }
        }
        remoteRsp.addSource(deviceRepository.remoteMsgLiveData) {
            // An error object from the repository clears remoteRsp, which the fragment shows as
            // offline. Message types other than the two checked leave the value unchanged.
            if (it is RuntimeException) {
                remoteRsp.value = null
            } else if (it is G2DeviceInfoRsp) {
                // A response for a different IMEI also becomes null, so another device's data
                // never reaches the card.
                if (it.deviceIMEI == curDevice.value?.imei) {
                    remoteRsp.value = it
                } else {
                    remoteRsp.value = null
                }
            }
        }
    }
}
