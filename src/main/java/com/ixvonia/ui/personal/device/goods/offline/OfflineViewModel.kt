/*
 * Keeps a device's goods count as LiveData. initData starts a background fetch that falls back to
 * a remote query when the local list is empty, then feeds the repository's goods LiveData into a
 * mediator that publishes the list size.
 */
package com.ixvonia.ui.personal.device.goods.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.personal.device.DeviceRemoteMsgViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineViewModel : DeviceRemoteMsgViewModel() {

    private val goodsRepository = GoodsRepository()

    override fun start() {

    }

    private val state = MediatorLiveData<Int>()
    private var goodsSource: LiveData<*>? = null

    fun initData(bean: DeviceBean?) {
        // A null bean or imei returns before any fetch or source change.
        val imei = bean?.imei ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val goods = goodsRepository.goodsList(imei)
            if (goods.isNullOrEmpty()) {
                DeviceRepository().queryGoods(imei)
            }
        }
        // Detaches the previous source so that repeated initData calls don't feed state from two
        // devices.
        goodsSource?.let { state.removeSource(it) }
        goodsRepository.createGoodsAvailableLiveData(imei)?.let {
            goodsSource = it
            // The mediator maps each list to its size; a list of 3 goods sets state to 3.
            state.addSource(it) { newState ->
                state.value = newState.size
            }
        }
    }

    fun getStateLiveData(): MediatorLiveData<Int> {
        return state
    }

    suspend fun isTagDevice(): Boolean{
        return deviceRepository.isTagDevice()
    }
}
