/*
 * Backs the device settings screen: renaming the device group, rebooting, shutting down, factory
 * reset and device info requests, sent over the old local socket, the socket wrapper or the
 * router's HTTP API. Results come back through LiveData fields. Socket replies only arrive while
 * startCollect or startCollectOldLocalSocket is being collected, so the screen must keep these
 * suspend functions running in a coroutine for as long as it wants answers. imei must be assigned
 * before old-socket device info arrives.
 */
package com.ixvonia.ui.personal.device.base.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.wifi.entity.local.response.BaseResponseHead
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import kotlinx.coroutines.launch

class SettingsViewModel : BaseViewModel() {
    private val deviceRepository = DeviceRepository()
    private val userRepository = UserRepository()
    /**
     * Read in startCollectOldLocalSocket; accessing it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imei: String

    val finishLiveData = MutableLiveData<Boolean>()

    val resetFactoryRspByHttp = MutableLiveData<BaseResponseHead?>()

    /**
     * Holds the socket reply's resultCode as text, set by startCollect.
     */
    val resetFactoryRsp = MutableLiveData<String>()

    fun deviceLivedata(imei: String): LiveData<DeviceBean?> {
        // Unchecked cast of the repository's LiveData to a nullable element type.
        return deviceRepository.deviceLiveData(imei) as LiveData<DeviceBean?>
    }

    /**
     * Loading is dismissed on both outcomes, but finishLiveData is posted only when finish is
     * true; modifyGroupName passes nothing, so a rename never posts it.
     */
    private fun refreshDeviceList(finish: Boolean? = null) {
        viewModelScope.launch {
            // With no stored user nothing runs and loading is not dismissed here; accessToken must
            // be non-null, or !! throws.
            userRepository.user()?.apply {
                deviceRepository.queryDeviceGroupList(
                    userId,
                    true,
                    accessToken!!,
                    success = {
                        dismissLoading()
                        if (finish == true) {
                            finishLiveData.postValue(true)
                        }
                    },
                    error = {
                        dismissLoading()
                        if (finish == true) {
                            finishLiveData.postValue(true)
                        }
                    }
                )
            }
        }
    }

    fun modifyGroupName(imei: String, name: String) {
        showLoading()
        viewModelScope.launch {
            userRepository.user()?.apply {
                // On success the loading indicator stays up until the refreshed list returns; on
                // error it is dismissed at once.
                deviceRepository.modifyGroupName(
                    userId,
                    imei,
                    name,
                    accessToken!!,
                    success = {
                        refreshDeviceList()
                    },
                    error = {
                        dismissLoading()
                    })
            }
        }
    }

    override fun start() {
    }

    suspend fun startCollect() {
        SocketClientWrap.getMsgTransmitterFromSocket().collect {
            it?.also { rspBean ->
                ULog.d("collect message:$rspBean")
                when (rspBean.reqCode) {
                    SocketProtocolCode.CMD_DATA_RESET_SET_REQ -> {
                        // Uses value rather than postValue, so this collector must run on the main
                        // thread.
                        resetFactoryRsp.value = rspBean.resultCode.toString()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    suspend fun startCollectOldLocalSocket() {
        SocketClientWrap.getMsgTransmitterFromOldLocalSocket().collect {
            it?.also { rspBean ->
                ULog.d("collect OldLocalSocket message:$rspBean")
                when (rspBean) {
                    is G2DeviceInfoRsp -> {
                        // Only the IMEI this screen was opened for binds the local channel; device
                        // info for any other IMEI is ignored.
                        if (rspBean.deviceIMEI== imei){
                            SocketClientWrap.setDeviceId(rspBean.deviceIMEI,"SOCKET_CHANNEL_LOCAL")
                        }
                    }
                }
            }
        }
    }

    fun restartDevice() {
        OldLocalSocketSender.rebootDevice()
    }



    fun shutDownDevice() {
        OldLocalSocketSender.shutdownDevice()
    }

    /**
     * Resets over the old local socket, and unlike resetFactory no reply for it is observed here.
     */
    fun resetFactor() {
        OldLocalSocketSender.recoveryFactory()
    }

    /**
     * Back to factory settings: over the router's HTTP API on its Wi-Fi (answer in
     * resetFactoryRspByHttp, null when the request failed), else over the socket (resetFactoryRsp).
     */
    fun resetFactory() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            SettingsRepository.resetFactoryByHttp({ resetFactoryRspByHttp.postValue(it) }, { resetFactoryRspByHttp.postValue(null) })
        } else {
            // The reply comes back through startCollect under the same request code.
            SocketClientWrap.sendMessage(SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_DATA_RESET_SET_REQ))
        }
    }

    fun getMifiDeviceInfo(){
        OldLocalSocketSender.getDeviceInfo()
    }
}
