package com.ixvonia.ui.pet_track.ui.main.presenter

import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.bss.entity.GoodsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 功能：查询已失效（已过期）的套餐成功后，在 IO 线程处理结果
 */
internal class QueryUserInvalidServiceOfferHandler(
    private val presenter: DeviceDetailFragmentPresenter
) : (GoodsEntity) -> Unit {
    override fun invoke(it: GoodsEntity) {
        // Result handling runs on Dispatchers.IO inside the presenter's viewModelScope, so it is
        // cancelled when that scope is cleared.
        presenter.viewModelScope.launch(context = Dispatchers.IO, block = queryUserInvalidServiceOfferBlock(it, presenter))
    }
}

/**
 * The work the handler runs on IO: matches the expired packages against this page's scene and
 * posts whether one is there.
 */
internal fun queryUserInvalidServiceOfferBlock(
    goodsEntity: GoodsEntity,
    presenter: DeviceDetailFragmentPresenter
): suspend CoroutineScope.() -> Unit = {
    queryUserInvalidServiceOffer(goodsEntity, presenter)
}
