/*
 * Holds the device's current usage-goods record and a count of available goods for the price
 * screen. Both are fetched from repositories keyed by the device IMEI. The init block starts the
 * inherited push listening, and initData must then be called with the device to start the queries
 * and attach the available-goods source. When a usage result carries a surplusFlowbyte different
 * from the last one seen, a goods query is sent through DeviceRepository.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.price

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

class PriceViewModel:DeviceRemoteMsgViewModel() {
    /*** 查询用量*/
    private val usingGoodsRepository = UsingGoodsRepository()
    /** 查询套餐 */
    private val goodsRepository = GoodsRepository()

    private val mutableGoodsData = MediatorLiveData<UsingGoodsBean>()
    private val state = MediatorLiveData<Int>()
    val stateLiveData: MediatorLiveData<Int>
        get() = state

    val goodsData: LiveData<UsingGoodsBean> = mutableGoodsData

    /**
     * Last surplusFlowbyte seen. It starts null, so the first result with a non-null value always
     * triggers the goods query.
     */
    var surplusFlowbyte: Double? = null

    init {
        ///启动推送监听
        start()
    }

    fun initData(bean: DeviceBean?) {
        if(bean != null) {
            GlobalScope.launch {
                //查列表
                val goodsList = goodsRepository.goodsList(bean.imei!!)
                if (goodsList?.isEmpty() != false) {
                }
            }
            usingGoodsRepository.queryUsingGoodsInfo2Imei(bean.imei ,{
                it?.let {
                    GlobalScope.launch {
                        mutableGoodsData.postValue(it)
                        // Equal values, including null against null, skip the query. For example,
                        // 1.5 followed by 1.5 queries only once.
                        if (surplusFlowbyte != it.surplusFlowbyte){
                            surplusFlowbyte = it.surplusFlowbyte
                            DeviceRepository().queryGoods(bean.imei!!)
                        }
                    }
                }
            },{

            })

            // Each emission of the available-goods list is reduced to its size, so observers of
            // stateLiveData see a count (0 for an empty list) rather than the list.
            goodsRepository.createGoodsAvailableLiveData(bean.imei!!)?.let { data ->
                state.addSource(data) {
                    state.postValue(it.size)
                }
            }
        }
    }
}
