/*
 * Turns a device's in-use goods record into one of six display states on goodsState, and hands out
 * repository-backed LiveData for available goods and balance. queryUsingGoods posts SHOW_INIT
 * first. When the repository callback returns, it posts a state chosen from goodsType, or
 * SHOW_DEFAULT when the name is missing or the query fails. updateMallDevice marks the current
 * device as the mall selection on the IO dispatcher.
 */
package com.ixvonia.ui.personal.device.u5.cloud_sim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.balance.BalanceBean
import com.ixvonia.sdk.db.data.goods.GoodsBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloudSimViewModel : BaseViewModel() {
    private val usingGoodsRepository = UsingGoodsRepository()
    private val deviceRepository = DeviceRepository()
    override fun start() {

    }

    companion object {
        const val SHOW_PRICE = 0x01
        const val SHOW_LIMIT = 0x02
        const val SHOW_PACKAGE = 0x03
        const val SHOW_BASIC = 0x04
        const val SHOW_INIT = 0x05
        const val SHOW_DEFAULT = 0x06
    }

    /**
     * Written with postValue; if two values are posted before the main thread runs, observers
     * receive only the last, so SHOW_INIT can be skipped on a fast reply.
     */
    val goodsState = MutableLiveData<Int>()
    val goodsLiveData = MutableLiveData<UsingGoodsBean>()
    fun refreshBalance() {
        BalanceRepository().queryBalance()
    }

    fun queryUsingGoods(imei: String) {
        goodsState.postValue(SHOW_INIT)
        // The record counts as valid only when goodsName is non-null, and only then does it reach
        // checkGoodsInfo, so the null-bean path there is not taken from this call.
        usingGoodsRepository.queryUsingGoodsInfoWithoutDb(imei, {
            if (it?.goodsName != null) {
                checkGoodsInfo(it)
                goodsLiveData.postValue(it)
            } else {
                goodsState.postValue(SHOW_DEFAULT)
            }
        }, { error->
            goodsState.postValue(SHOW_DEFAULT)
        })
    }

    private fun checkGoodsInfo(bean: UsingGoodsBean?) {
        bean?.apply {
            // For example, DISC with any accumulated flow entry whose limitFlag is true gives
            // SHOW_LIMIT; DISC with a null or unflagged list gives SHOW_PACKAGE. Unknown types,
            // including null, also fall to SHOW_PACKAGE.
            when (this.goodsType) {
                "DISC" -> {
                    if (bean.accumulatedFlowList?.find { it.limitFlag == true } != null) {
                        goodsState.postValue(SHOW_LIMIT)
                    } else {
                        goodsState.postValue(SHOW_PACKAGE)
                    }
                }
                "DDTC" -> {
                    goodsState.postValue(SHOW_BASIC)
                }
                "BASE" -> {
                    goodsState.postValue(SHOW_PRICE)
                }
                else -> {
                    goodsState.postValue(SHOW_PACKAGE)
                }
            }
        }
    }

    fun getGoodsLiveData(imei: String): LiveData<List<GoodsBean>> {
        return GoodsRepository().createGoodsAvailableLiveData(imei)
    }

    fun getBalanceLiveData(): LiveData<BalanceBean> {
        return BalanceRepository().createBalance()
    }

    fun updateMallDevice() {
        // The current device is changed only when no mall device exists or its IMEI differs, so
        // repeated taps for the same device write nothing.
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.queryCurrentDevice()?.let {
                val mallDevice = deviceRepository.queryCurrentMallDevice()
                ULog.d("updateMallDevice curDevice = $it, mallDevice =$mallDevice")
                if (mallDevice == null || it.imei != mallDevice.imei) {
                    it.mallSelect = true
                    deviceRepository.updateDevice(it)
                }
            }
        }
    }
}
