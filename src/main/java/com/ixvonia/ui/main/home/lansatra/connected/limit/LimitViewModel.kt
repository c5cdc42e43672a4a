/*
 * Feeds the limit screen: curDevice mirrors the repository's current device, and remoteRsp passes
 * on only device-info replies for that device's IMEI, or null after an error.
 */
package com.ixvonia.ui.main.home.lansatra.connected.limit

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.ixvonia.sdk.DeviceManager
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.device.MifiInfoBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository

class LimitViewModel : BaseViewModel() {
    private val usingGoodsRepository = UsingGoodsRepository()
    val curDevice = MediatorLiveData<MifiInfoBean>()
    override fun start(){
        // With no device source, curDevice stays empty; null values from the source are skipped,
        // so the last device is kept.
        deviceRepository.mifiLiveData()?.let { source ->
            curDevice.addSource(source, Observer<MifiInfoBean> {
                if (it != null) {
                    curDevice.value = it
                }
            })
        }
        remoteRsp.addSource(deviceRepository.remoteMsgLiveData, Observer<Any> {
            if (it is RuntimeException) {
                remoteRsp.value = null
            } else if (it is G2DeviceInfoRsp) {
                // A reply for any other IMEI is dropped; until curDevice has a value, the IMEI is
                // compared with null.
                if (it.deviceIMEI == curDevice.value?.imei) {
                    remoteRsp.value = it
                }
            }
        })
    }

    val remoteRsp = MediatorLiveData<G2Rsp?>()
    private val deviceRepository = DeviceRepository()

    // 所有属性初始化完成后再开始监听
    init {
        // Initializers and init blocks run in declaration order, so placing this block above
        // remoteRsp or deviceRepository would run start() while they are still null.
        start()
    }

    fun usingGoodsLiveData(): LiveData<UsingGoodsBean>? {
        return usingGoodsRepository.createUsingGoodsLiveData()
    }
    fun refreshDeviceState() {
        DeviceManager.deviceInfo(MyApplication.getInstance() as Application)
    }
}
