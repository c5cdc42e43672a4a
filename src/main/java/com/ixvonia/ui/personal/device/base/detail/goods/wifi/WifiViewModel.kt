/*
 * Loads goods data for the Wi-Fi section of a device detail screen. initData fetches goods when
 * the local list is empty, publishes the current using-goods record to goodsData, and mirrors the
 * available-goods count into stateLiveData. start() runs once at construction, and nothing emits
 * until initData receives a non-null device.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.wifi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.personal.device.DeviceRemoteMsgViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WifiViewModel : DeviceRemoteMsgViewModel() {
    private val usingGoodsRepository = UsingGoodsRepository()
    private val goodsRepository = GoodsRepository()
    private val goodsDataLive = MediatorLiveData<UsingGoodsBean>()
    private val state = MediatorLiveData<Int>()

    val stateLiveData: MediatorLiveData<Int>
        get() = state

    val goodsData: LiveData<UsingGoodsBean>
        get() = goodsDataLive

    init {
        start()
    }

    fun initData(bean: DeviceBean?) {
        bean?.let {
            // Query goods from the server when none are cached locally
            GlobalScope.launch {
                // Throws inside the coroutine when imei is null, and only queries when the cached
                // list is null or empty.
                if (goodsRepository.goodsList(bean.imei!!).isNullOrEmpty()) {
                    DeviceRepository().queryGoods(bean.imei!!)
                }
            }

            // Results skip the database; null results and failures leave goodsData unchanged.
            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(bean.imei,{
                if (it != null) {
                    goodsDataLive.postValue(it!!)
                }
            },{

            })
            // A null LiveData from the repository leaves state without a source.
            goodsRepository.createGoodsAvailableLiveData(bean.imei!!)?.let { liveData ->
                state.addSource(liveData){
                    // Posts the list size, for example 0 for an empty available list.
                    state.postValue(it.size)
                }
            }
        }
    }


}
