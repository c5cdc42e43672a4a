/*
 * Checks a goods list against the presenter's scene goods extend array and posts to
 * mHaveInvalidServiceOffer whether any entry matches a package.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.client.bss.entity.GoodsEntity
import com.ixvonia.ui.common.util.GoodsUtil

suspend fun queryUserInvalidServiceOffer(
        goodsEntity: GoodsEntity?,
        presenter: DeviceDetailFragmentPresenter
) {
  var match = false
  if (goodsEntity != null && goodsEntity.dataList != null) {
    // The labelled run lets the first match leave forEach early, so match stays true; null goods
    // or a null list posts false.
    run out@{
      goodsEntity.dataList?.forEach {
        if (it.extendValVos != null) {
          match = GoodsUtil.matchOnePackage(
                  it.extendValVos!!,
                  presenter.mSceneGoodsExtendArray
          )
          if (match) {
            return@out
          }
        }
      }
    }
  }
  presenter.mHaveInvalidServiceOffer.postValue(match)
}
