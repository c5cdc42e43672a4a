/*
 * Loads goods data for the SIM section of a device's detail screen. initData starts a background
 * check that fetches goods when none are cached, publishes the device's current using-goods record
 * to goodsData, and mirrors the available-goods count into stateLiveData. A null bean leaves both
 * LiveData untouched, so neither emits until initData gets a device.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.sim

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

class SimViewModel : DeviceRemoteMsgViewModel() {
    private val usingGoodsRepository = UsingGoodsRepository()
    private val goodsRepository = GoodsRepository()
    private val goodsDataLive = MediatorLiveData<UsingGoodsBean>()
    /**
     * Carries the number of available goods, fed by the repository source attached in initData.
     */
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
                // bean.imei!! throws inside the coroutine when the device has no imei.
                if (goodsRepository.goodsList(bean.imei!!).isNullOrEmpty()) {
                    DeviceRepository().queryGoods(bean.imei!!)
                }
            }

            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(bean.imei,{
                if (it != null) {
                    // Null results are dropped, so goodsData keeps its previous value, and the
                    // error callback changes nothing.
                    goodsDataLive.postValue(it!!)
                }
            },{

            })

            // When the repository returns null, state gets no source and stateLiveData never
            // emits.
            goodsRepository.createGoodsAvailableLiveData(bean.imei!!)?.let { liveData ->
                state.addSource(liveData) {
                    // Posts the list size, for example 3 for three available goods.
                    state.postValue(it.size)
                }
            }
        }
    }


}
