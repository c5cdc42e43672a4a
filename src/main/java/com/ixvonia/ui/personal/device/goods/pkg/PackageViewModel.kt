/*
 * Loads a device's package data. It fetches the goods list remotely when the local one is null or
 * empty, and posts the current using-goods info to goodsLiveData. It also mirrors the size of the
 * available-goods LiveData into stateLiveData. Each initData call swaps that source, so only the
 * latest device feeds stateLiveData.
 */
package com.ixvonia.ui.personal.device.goods.pkg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.personal.device.DeviceRemoteMsgViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PackageViewModel : DeviceRemoteMsgViewModel() {

    private val usingGoodsRepository = UsingGoodsRepository()

    val goodsLiveData: MutableLiveData<UsingGoodsBean> = MutableLiveData()

    private val goodsRepository = GoodsRepository()

    val stateLiveData: MediatorLiveData<Int> = MediatorLiveData()

    /**
     * Holds the current source so a later initData can detach it.
     */
    private var goodsAvailableSource: LiveData<*>? = null


    init {
        start()
    }

    fun initData(deviceBean: DeviceBean?) {
        deviceBean?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // imei must be non-null here and below, or !! throws.
                val localGoodsList = goodsRepository.goodsList(deviceBean.imei!!)
                if (localGoodsList.isNullOrEmpty()) {
                    DeviceRepository().queryGoods(deviceBean.imei!!)
                }
            }
            // A null result is not posted and errors are ignored, so observers keep the previous
            // value.
            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(
                deviceBean.imei,
                success = {
                    it?.let { goodsLiveData.postValue(it) }
                },
                error = {
                }
            )
            val imei = deviceBean.imei!!
            val linkLiveData = goodsRepository.createGoodsAvailableLiveData(imei)
            // Without this removal, an earlier device's list would keep writing into stateLiveData
            // too.
            goodsAvailableSource?.let { stateLiveData.removeSource(it) }
            goodsAvailableSource = linkLiveData
            linkLiveData?.let {
                stateLiveData.addSource(linkLiveData) {
                    // A list of 3 available goods sets the value to 3.
                    stateLiveData.value = it.size
                }
            }
        }
    }
}
