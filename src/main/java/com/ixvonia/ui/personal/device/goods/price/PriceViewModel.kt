/*
 * Loads the goods data for one device and exposes it as two streams. goodsData holds the goods in
 * use, and stateLiveData holds the size of the device's available-goods list. initData runs a
 * background goods-list check and a remote query for the goods in use. It also re-points
 * stateLiveData at a fresh available-goods source, so calling it again for another device replaces
 * the earlier source.
 */
package com.ixvonia.ui.personal.device.goods.price

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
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

/**
 * 流量
 */
class PriceViewModel : DeviceRemoteMsgViewModel() {
    private val usingGoodsRepository = UsingGoodsRepository()
    private val goodsRepository = GoodsRepository()
    /**
     * Declared as LiveData for observers but created as a MediatorLiveData, so initData casts it
     * back to set the value.
     */
    val goodsData: LiveData<UsingGoodsBean?> = MediatorLiveData()
    val stateLiveData = MediatorLiveData<Int?>()
    /**
     * The source currently feeding stateLiveData, kept so the next initData call can detach it.
     */
    private var goodsSource: LiveData<*>? = null

    init {
        start()
    }

    /**
     * 1、先查同步数据，后查远程数据。
     * 2、更新的是设备关联的 商品数据
     */
    fun initData(deviceItem: DeviceBean?) {
        // A null device does nothing.
        deviceItem?.let { device ->
            // 1、查询远程数据是否存在，不存在则查询下
            GlobalScope.launch {
                // If the stored goods list is null or empty, the goods are queried for the same
                // imei. device.imei must be non-null here and below, or !! throws.
                val listSize = goodsRepository.goodsList(device.imei!!)
                if (listSize.isNullOrEmpty()) {
                    DeviceRepository().queryGoods(device.imei!!)
                }
            }
            // 2、根据imei匹配商品是否存在及可使用
            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(device.imei,
                success = { bean ->
                    bean?.let {
                        GlobalScope.launch {
                            // LiveData.value must be set on the main thread, hence the switch; a
                            // null bean is ignored.
                            withContext(Dispatchers.Main) {
                                (goodsData as MediatorLiveData<UsingGoodsBean?>).value = bean
                            }
                        }
                    }
                }, error = {
                })
            // 3、查询监听远程数据
            goodsSource?.let { stateLiveData.removeSource(it) }
            // The previous source was removed first, so stateLiveData follows only the latest
            // device.
            val data = goodsRepository.createGoodsAvailableLiveData(device.imei!!)
            goodsSource = data
            data?.let {
                // Each emission replaces the count, so a list of 3 goods sets 3. If no LiveData is
                // returned, no source is added and stateLiveData keeps its last value.
                stateLiveData.addSource(data, Observer { goodsList -> stateLiveData.value = goodsList.size }
                )
            }
        }
    }
}
