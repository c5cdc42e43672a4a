/*
 * Scans a goods list on an IO coroutine for the first entry whose extension values match the view
 * model's scene goods array, then posts true or false to mHaveInvalidServiceOffer.
 */
package com.ixvonia.ui.tracker.ui.fragment

import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.bss.entity.GoodsEntity
import com.ixvonia.ui.common.util.GoodsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InvalidServiceOfferCallback(private val viewModel: DeviceDetailViewModel) : (GoodsEntity?) -> Unit {
    override fun invoke(data: GoodsEntity?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            var matchWrap = false
            data?.dataList?.let {
                for (goodsDto in it) {
                    // A null extendValVos counts as no match, and the break keeps a later
                    // non-match from overwriting true.
                    matchWrap = goodsDto.extendValVos?.let {
                        GoodsUtil.matchOnePackage(it, viewModel.mSceneGoodsExtendArray)
                    } ?: false
                    if (matchWrap) {
                        break
                    }
                }
            }
            //套餐与设备分类是否匹配
            viewModel.mHaveInvalidServiceOffer.postValue(matchWrap)
        }
    }
}
