/*
 * Holds a device's current goods data and a count of its available goods for a detail screen.
 * initData uses the device's imei three ways: a network-gated goods-list request, a query whose
 * result is posted to goodsData and may trigger a device goods query, and a repository LiveData
 * whose list size feeds stateLiveData. initData does nothing for a null bean.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.basic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.personal.device.DeviceRemoteMsgViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BasicViewModel : DeviceRemoteMsgViewModel() {
    private val usingGoodsRepository = UsingGoodsRepository()
    private val goodsRepository = GoodsRepository()

    private val state = MediatorLiveData<Int>()
    private var _goodsData = MediatorLiveData<UsingGoodsBean>()

    /**
     * Last remaining-flow value seen; it starts null, so a result whose value is also null never
     * triggers queryGoods.
     */
    var surplusFlowbyte: Double? = null

    init {
        start()
    }

    fun initData(bean: DeviceBean?) {
        if (bean != null) {
            val deviceBean: DeviceBean = bean
            GlobalScope.launch {
                if (NetworkUtil.isAvailableNetwork()) {
                    // The list's emptiness is computed but discarded, so only the request's side
                    // effects matter; imei must be non-null.
                    goodsRepository.goodsList(deviceBean.imei!!)?.isEmpty()
                }
            }

           usingGoodsRepository.queryUsingGoodsInfo2Imei(deviceBean.imei, success = {
               if (it != null) {
                   _goodsData.postValue(it)
                   GlobalScope.launch {
                       // Re-query the goods only when the remaining flow has changed
                       if (surplusFlowbyte != it.surplusFlowbyte) {
                           surplusFlowbyte = it.surplusFlowbyte
                           DeviceRepository().queryGoods(deviceBean.imei!!)
                       }
                   }
               }
            }, error = {
            })

            goodsRepository.createGoodsAvailableLiveData(deviceBean.imei!!)?.let { liveData ->
                state.addSource(liveData) {
                    // The state becomes the latest list size, e.g. three available goods give 3
                    // and an empty list gives 0.
                    state.value = it.size
                }
            }
        }
    }

    val stateLiveData: MediatorLiveData<Int> get() = state

    val goodsData: LiveData<UsingGoodsBean>
        get() = _goodsData
}
