/*
 * Loads one device's goods data into two LiveData streams. One is the in-use goods record, fetched
 * from the network and set on the main thread. The other is the size of the collection the goods
 * repository emits for the device's imei. A background coroutine also asks the server for goods
 * whenever the local goods list comes back null or empty.
 */
package com.ixvonia.ui.personal.device.goods.basic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.personal.device.DeviceRemoteMsgViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BasicViewModel : DeviceRemoteMsgViewModel() {

    private val usingGoodsRepository = UsingGoodsRepository()
    private val goodsRepository = GoodsRepository()
    /**
     * Holds the size of the latest emission from goodsSource; it is a mediator so the source can
     * be swapped when initData runs again.
     */
    private val state = MediatorLiveData<Int>()
    /**
     * Keeps the currently attached source so the next initData call can detach it first.
     */
    private var goodsSource: LiveData<*>? = null
    val stateLiveData get() = state
    private val goodsDataSource =  MediatorLiveData<UsingGoodsBean>()
    val goodsData :LiveData<UsingGoodsBean> get() = goodsDataSource

    init {
        start()
    }

    /**
     * A null deviceBean does nothing at all; otherwise three independent loads start and none
     * waits for another.
     */
    fun initData(deviceBean: DeviceBean?) {
        deviceBean?.run {
            GlobalScope.launch {
                goodsRepository.goodsList(deviceBean.imei!!).apply {
                    //如果无法从数据库得到数据，则需要从服务器请求
                    if (isNullOrEmpty()) {
                        DeviceRepository().queryGoods(deviceBean.imei!!)
                    }
                }
            }
            // Failures are ignored, so goodsData simply keeps its previous value, and a null
            // result is also dropped.
            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(deviceBean.imei, success = {
                it?.let {
                    GlobalScope.launch {
                        //主线程中，赋值live data
                        withContext(Dispatchers.Main) {
                            goodsDataSource.value = it
                        }
                    }
                }
            }, error = {})

            // Without this removal, repeated calls would leave old sources attached and several
            // devices would write into state.
            goodsSource?.let { state.removeSource(it) }
            goodsRepository.createGoodsAvailableLiveData(deviceBean.imei!!)?.let {
                goodsSource = it
                state.addSource(it) {
                    state.value = it.size
                }
            }
        }
    }
}
