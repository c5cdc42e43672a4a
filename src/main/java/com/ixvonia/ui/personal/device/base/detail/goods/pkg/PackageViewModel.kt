/*
 * Loads the package data for one device, looked up by its imei, and exposes it through LiveData.
 * initData asks the using-goods repository for the current item and posts it to goodsLiveData.
 * When the remaining flow changes, it also starts a goods query on the device repository. It
 * mirrors the size of the available-goods list into state, which the screen reads through
 * stateLiveData.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.pkg

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.personal.device.DeviceRemoteMsgViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PackageViewModel : DeviceRemoteMsgViewModel() {
    val goodsLiveData = MutableLiveData<UsingGoodsBean>()
    /**
     * Last surplusFlowbyte seen, starting at null. A first item with 1024.0 differs from null and
     * triggers queryGoods, and a later item with 1024.0 again does not. An item whose value is
     * null triggers nothing while this is still null.
     */
    private var surplusFlowbyte: Double? = null

    private val usingGoodsRepository = UsingGoodsRepository()
    private val goodsRepository = GoodsRepository()

    private val state = MediatorLiveData<Int>()
    val stateLiveData get() = state

    init {
        start()
    }

    /**
     * A null device returns without touching any LiveData or repository.
     */
    fun initData(mDeviceBean : DeviceBean?) {
        mDeviceBean?.let { _device ->
            viewModelScope.launch(Dispatchers.IO) {
                NetworkUtil.isAvailableNetwork()
            }
            usingGoodsRepository.queryUsingGoodsInfo2Imei(
                _device.imei,
                {  _data ->
                    _data?.let { _item ->
                        goodsLiveData.postValue(_item)
                        if (surplusFlowbyte != _item?.surplusFlowbyte) {
                            surplusFlowbyte = _item.surplusFlowbyte
                            DeviceRepository().queryGoods(_device.imei!!)
                        }
                    }
                },
                {

                }
            )
            goodsRepository.createGoodsAvailableLiveData(_device.imei!!)?.apply {
                // Each emitted list is reduced to its size, so state carries a count such as 3
                // rather than the goods themselves.
                state.addSource(this) { data ->
                    state.postValue(data!!.size)
                }
            }
        }
    }
}
