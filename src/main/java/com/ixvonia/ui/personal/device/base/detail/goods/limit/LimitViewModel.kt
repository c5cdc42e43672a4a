/*
 * Loads the data for one device's limit panel and exposes it as two LiveData streams: the goods in
 * use and the number of available goods. initData starts the work; the getters hand out the
 * streams that the fragment observes.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.limit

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

class LimitViewModel : DeviceRemoteMsgViewModel() {

    private var limitData = MediatorLiveData<UsingGoodsBean>()
    private val usingGoodsRepository: UsingGoodsRepository = UsingGoodsRepository()
    private val goodsRepository: GoodsRepository = GoodsRepository()
    private val state = MediatorLiveData<Int>()

    init {
        start()
    }

    /**
     * A null bean leaves both streams without a value.
     */
    fun initData(bean: DeviceBean?) {
        if (bean != null) {
            //已购内容
            GlobalScope.launch {
                //查询商品
                val queryGoodsList = goodsRepository.goodsList(bean.imei!!)
                // A remote goods query is started only when the local goods list for this imei is
                // empty or null.
                if (queryGoodsList.isNullOrEmpty()) {
                    DeviceRepository().queryGoods(bean.imei!!)
                }
            }
            //限额
            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(bean.imei, {
                it?.let { usingGood ->
                    limitData.postValue(usingGood)
                }
            }, {
            })

            //监听
            goodsRepository.createGoodsAvailableLiveData(bean.imei!!)?.also {
                // Each change of the available-goods list posts its size, for example a list of 3
                // posts 3.
                state.addSource(it) { list ->
                    state.postValue(list.size)
                }
            }
        }
    }

    fun getStateLiveData(): MediatorLiveData<Int> {
        return state
    }

    fun getLimitDataV2(): LiveData<UsingGoodsBean> {
        return limitData
    }
}
