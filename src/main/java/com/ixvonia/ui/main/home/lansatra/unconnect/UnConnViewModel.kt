/*
 * Listens for remote device-info messages in the not-connected state and republishes the matching
 * ones through remoteRsp. Construction calls start(), which logs the locally stored device list in
 * the background. For non-Lansatra devices, start() also connects the repository's remote message
 * LiveData to remoteRsp once that list has loaded. Matching compares the incoming IMEI only with
 * the first stored device, and errors reset remoteRsp to null.
 */
package com.ixvonia.ui.main.home.lansatra.unconnect

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.ixvonia.log.ULog
import com.ixvonia.sdk.DeviceManager
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.NetworkUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnConnViewModel : BaseViewModel(){
    var data: MutableLiveData<DeviceTypeBean>? = null
    val remoteRsp = MediatorLiveData<G2Rsp?>()

    private val deviceRepository = DeviceRepository()
    var lastNetState = false

    init {
        start()
        lastNetState = true
    }

    override fun start() {
        // This background query only logs its results and sets no state.
        GlobalScope.launch {
            val list = deviceRepository.queryLocalDeviceList()
            val size = list?.size
            if (size != null) {
                for (i in 0 until size) {
                    val device = list[i]
                    ULog.d("queryLocalDeviceList deviceID = ${ImeiUtil.getImei()} ,device = $device")
                    device.type
                }
            }
        }
        // Remote notifications are only subscribed to when this is not a Lansatra device.
        if (!DeviceManager.isLansatraDevice()) {
            //接收远端设备通知
            deviceRepository.remoteMsgLiveData?.also { remoteMsgLiveData->
                GlobalScope.launch {
                    // The list is loaded once and captured by the source callback, so the matching
                    // below never sees later changes to stored devices. A null list means no
                    // source is added, and remoteRsp then never receives messages.
                    val list = deviceRepository.queryLocalDeviceList()
                    if (list == null){
                        return@launch
                    }
                    // addSource and setting value must run on the main thread, which is why the
                    // code switches away from the background coroutine here.
                    withContext(Dispatchers.Main){
                        remoteRsp.addSource(remoteMsgLiveData){msg->
                            when (msg) {
                                is RuntimeException ->{
                                    ULog.d("remoteMsgLiveData RuntimeException msg = ${msg.message}")
                                    // An error clears the last published response, so observers
                                    // receive null instead of stale device info.
                                    remoteRsp.value = null
                                }
                                is G2DeviceInfoRsp ->{
                                    for (i in 0 until list.size) {
                                        // Only index 0 is compared: with stored IMEIs [A, B], a
                                        // message for A is published, while a message for B is
                                        // only logged.
                                        if (i == 0){
                                            if (list[i].imei == msg.deviceIMEI){
                                                remoteRsp.value = msg
                                                ULog.d("remotedevice batteryLevel = ${msg.batteryLevel}, signalLevel = ${msg.signalLevel}")
                                            }
                                        }
                                    }
                                    ULog.d("remoteMsgLiveData msg batteryLevel = ${msg.batteryLevel}")
                                }
                                else -> ULog.d("remoteMsgLiveData msg = $msg")
                            }
                        }
                    }
                }
            }
        }

    }

    private fun handleNetWork(){
        if (NetworkUtil.isAvailableNetwork()){
            ULog.i("handleNetWork AvailableNetWork ")
        } else {
            ULog.i("handleNetWork NoNetWork")
        }
    }

    fun refreshDeviceState(){
        // Delegates to DeviceManager with the application instance; nothing here reads the
        // outcome.
        DeviceManager.deviceInfo(MyApplication.getInstance())
    }
}
