/*
 * Supplies the price card with the current device, its latest device info response and a formatted
 * price string. init calls start, so all sources are wired once, at construction. The device comes
 * from the repository's LiveData, and remote messages are forwarded only when they match the
 * current device's IMEI. The price is fetched once by a coroutine on the IO dispatcher.
 */
package com.ixvonia.ui.main.home.lansatra.connected.price

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.sdk.DeviceManager
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.device.MifiInfoBean
import com.ixvonia.sdk.common.extension.keepTwoPosition
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PriceViewModel : BaseViewModel() {

    private val usingGoodsRepository = UsingGoodsRepository()
    /**
     * Holds "currencyType amount" text; it receives null when the goods info or its price is null.
     */
    var priceData: MutableLiveData<String>? = MutableLiveData<String>()
    val remoteRsp: MediatorLiveData<G2Rsp> = MediatorLiveData<G2Rsp>()
    private val deviceRepository: DeviceRepository = DeviceRepository()
    val curDevice: MediatorLiveData<MifiInfoBean> = MediatorLiveData<MifiInfoBean>()

    init {
        start()
    }

    override fun start() {
        // If mifiLiveData returns null, curDevice never gets a value. Null emissions are skipped,
        // so the last device is kept.
        deviceRepository.mifiLiveData()?.let { liveData ->
            curDevice.addSource(liveData) {
                if (it != null) {
                    curDevice.value = it
                }
            }
        }
        remoteRsp.addSource(deviceRepository.remoteMsgLiveData) {
            // Errors are passed on as null so the fragment can hide the signal layout.
            if (it is RuntimeException) {
                remoteRsp.value = null
                return@addSource
            }
            if (it is G2DeviceInfoRsp) {
                // Responses for another IMEI are dropped; before curDevice has a value, the IMEI
                // is compared against null.
                if (it.deviceIMEI == curDevice.value?.imei) {
                    remoteRsp.value = it
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Runs off the main thread, hence postValue. The price is divided by 100 and formatted
            // with keepTwoPosition, and iso2 is read from queryMifiInfo on the same thread.
            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(success = {
                priceData?.postValue(it?.price?.let { p -> "${it?.currencyType} ${p.div(100).keepTwoPosition()}" })
            }, error = {
                commonProcessError(it)
            }, iso2 = deviceRepository.queryMifiInfo()?.iso2)
        }
    }

    /**
     * Called by the fragment on each network-state change and sends a device info request through
     * DeviceManager.
     */
    fun refreshDeviceState() {
        DeviceManager.deviceInfo(MyApplication.instance)
    }
}
