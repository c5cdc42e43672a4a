/*
 * Scans the goods list for an entry whose extension values match the view model's scene goods
 * extension array, then publishes the boolean result.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.sdk.client.bss.entity.GoodsEntity
import com.ixvonia.ui.common.util.GoodsUtil

/**
 * 服务包失效检测
 */
class InvalidServiceOfferCheck(
    private val goodsEntity: GoodsEntity?,
    private val viewModel: DeviceDetailViewModel
) {

    fun run() {
        var haveInvalidServiceOffer = false
        val dataList = goodsEntity?.dataList
        // A null goods entity, a null list or an empty list skips the loop, so false is posted.
        if (!dataList.isNullOrEmpty()) {
            for (goods in dataList) {
                val extendValVos = goods.extendValVos
                // Goods without extension values count as no match, and the first match ends the
                // scan.
                val isOpen = extendValVos?.let {
                    GoodsUtil.matchOnePackage(it, viewModel.mSceneGoodsExtendArray)
                } ?: false
                if (isOpen) {
                    haveInvalidServiceOffer = true
                    break
                }
            }
        }
        // postValue lets run be called off the main thread; LiveData applies the value later on
        // the main thread.
        viewModel.mHaveInvalidServiceOffer.postValue(haveInvalidServiceOffer)
    }
}
