/*
 * Posts true to mHaveInvalidServiceOffer when any offer's extension values match
 * mSceneGoodsExtendArray via GoodsUtil.matchOnePackage, otherwise false, including for null lists.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import com.ixvonia.sdk.client.bss.entity.GoodsEntity
import com.ixvonia.ui.common.util.GoodsUtil

fun TrackerViewModel.checkInvalidServiceOffer(serviceOfferList: GoodsEntity?) {
    var hasInvalidServiceType = false
    serviceOfferList?.dataList?.run {
        for (data in this) {
            data.extendValVos?.run {
                hasInvalidServiceType = GoodsUtil.matchOnePackage(this, mSceneGoodsExtendArray)
            }
            // Stopping at the first match keeps the flag true; items without extendValVos leave it
            // unchanged.
            if (hasInvalidServiceType) {
                break
            }
        }
    }
    mHaveInvalidServiceOffer.postValue(hasInvalidServiceType)
}
