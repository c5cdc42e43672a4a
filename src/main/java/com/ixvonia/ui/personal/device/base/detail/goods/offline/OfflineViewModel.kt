/*
 * Loads the stored goods for a device's IMEI and starts a remote query when none are stored. It
 * also exposes the number of available goods as LiveData.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.offline

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.personal.device.DeviceRemoteMsgViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineViewModel : DeviceRemoteMsgViewModel() {


    /**
     * 商城repo
     */
    private val goodsRepository = GoodsRepository()


    /**
     * Holds the count of available goods, fed by the repository's LiveData in initData.
     */
    private val state = MediatorLiveData<Int>()

    val stateLiveData: MediatorLiveData<Int>?
        get() {
            return state
        }

    override fun start() {
    }
    suspend fun isTagDevice(): Boolean {
        return deviceRepository.isTagDevice()
    }

    /**
     * Does nothing when bean or its imei is null.
     */
    fun initData(bean: DeviceBean?) {
        bean?.imei?.let { imei ->
            /*没有包数据,进行查询*/
            viewModelScope.launch(Dispatchers.IO) {
                val goods= goodsRepository.goodsList(imei)
                // For example, a null or empty list triggers deviceRepository.queryGoods(imei).
                if(goods.isNullOrEmpty()){
                    val deviceRepository = DeviceRepository()
                    deviceRepository.queryGoods(imei)
                }
            }

            goodsRepository.createGoodsAvailableLiveData(imei)?.let {
                state.addSource(it) {
                    // Posts the list size, for example 3 available goods gives 3. postValue
                    // delivers it on the main thread.
                    state.postValue(it.size)
                }
            }
        }
    }

}
