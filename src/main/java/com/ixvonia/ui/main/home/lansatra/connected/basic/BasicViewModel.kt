/*
 * Supplies BasicFragment with the current device and its latest device-info reply, wiring both
 * feeds at construction. curDevice mirrors the repository's non-null device values. remoteRsp
 * forwards only G2DeviceInfoRsp replies whose IMEI matches curDevice, and turns a RuntimeException
 * into null.
 */
package com.ixvonia.ui.main.home.lansatra.connected.basic

import androidx.lifecycle.MediatorLiveData

import com.ixvonia.sdk.DeviceManager
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.device.MifiInfoBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository

class BasicViewModel : BaseViewModel() {
    private val userRepository = UserRepository()
    val remoteRsp = MediatorLiveData<G2Rsp?>()
    private val deviceRepository = DeviceRepository()
    val curDevice = MediatorLiveData<MifiInfoBean>()
    init {
        start()
    }

    override fun start() {
        // If the repository gives no device feed, curDevice stays empty.
        deviceRepository.mifiLiveData()?.let { liveData ->
            curDevice.addSource(liveData) {
                it?.let {
                    curDevice.value = it
                }
            }
        }
        deviceRepository.remoteMsgLiveData.let {
            remoteRsp.addSource(it) { data ->
                if (data is RuntimeException) {
                    remoteRsp.value = null
                } else if (data is G2DeviceInfoRsp) {
                    // Replies for another IMEI are dropped, as are replies that arrive before
                    // curDevice holds a device with a non-null IMEI.
                    if (data.deviceIMEI == curDevice.value?.imei) {
                        remoteRsp.value = data
                    }
                }
            }
        }
    }

    fun refreshDeviceState(){
        DeviceManager.deviceInfo(MyApplication.getInstance())
    }
}
