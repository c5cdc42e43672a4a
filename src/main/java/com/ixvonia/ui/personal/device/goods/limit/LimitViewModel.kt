/*
 * Holds two observables for one device: limitData with the in-use package name and the time left
 * until its expiry, and state with the count of available goods records. initData fills both: it
 * refreshes the goods list in the background when it is empty, fetches the in-use package without
 * the database, and rebinds state to that device's goods LiveData.
 */
package com.ixvonia.ui.personal.device.goods.limit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.personal.device.DeviceRemoteMsgViewModel
import com.ixvonia.ui.personal.device.goods.DateUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LimitViewModel : DeviceRemoteMsgViewModel() {

    private val usingGoodsRepository = UsingGoodsRepository()
    private val goodsRepository = GoodsRepository()

    val limitData = MediatorLiveData<LimitDataBean>()

    private val state = MediatorLiveData<Int>()
    private var goodsSource: LiveData<*>? = null

    init {
        start()
    }

    /**
     * 通过device获取设备关联的套餐信息
     */
    fun initData(bean: DeviceBean?) {
        // A null bean leaves both observables unchanged; the imei must be non-null.
        bean?.let { deviceBean ->
            GlobalScope.launch {
                if (goodsRepository.goodsList(deviceBean.imei!!).isNullOrEmpty()) {
                    DeviceRepository().queryGoods(deviceBean.imei!!)
                }
            }
            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(deviceBean.imei, success = {
                it?.run {
                    val expiredTime = expiryTime?.run {
                        DateUtil.timeDifference(this)
                    }
                    GlobalScope.launch {
                        // LiveData.setValue must run on the main thread, so the callback switches
                        // there first.
                        withContext(Dispatchers.Main) {
                            limitData.value = LimitDataBean(goodsName, expiredTime)
                        }
                    }
                }
            }, error = {})
            // Drops the previous device's source so a repeated call does not leave two sources
            // feeding state.
            goodsSource?.let { state.removeSource(it) }
            goodsRepository.createGoodsAvailableLiveData(deviceBean.imei!!)?.let {
                goodsSource = it
                // state takes the list size, so three records emit 3.
                state.addSource(it) { usingGoodsRecordBeans ->
                    state.value = usingGoodsRecordBeans.size
                }
            }
        }
    }

    fun getStateLiveData(): MediatorLiveData<Int> {
        return state
    }

    fun getLimitDataV2(): LiveData<LimitDataBean> {
        return limitData
    }
}
