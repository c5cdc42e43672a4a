/*
 * Bridges a callback-style result into a suspended caller: it wraps the goods in use and the
 * filtered goods list in a MyPacketData, runs processMyPacketData in viewModelScope, and resumes
 * the continuation with the result.
 */
package com.ixvonia.ui.personal.device.base.detail

import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.personal.data.MyPacketData

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

fun BaseDeviceDetailViewModel.onUsingGoodsBean(
    usingGoodsBean: UsingGoodsBean?,
    filterList: List<GoodsData>?,
    continuation: CancellableContinuation<MyPacketData>
) {
    ULog.i("usingGoodsBean = $usingGoodsBean")
    viewModelScope.launch {
        val myPacketData = MyPacketData()
        myPacketData.usingGoods = usingGoodsBean
        // A null filterList becomes an empty mutable list.
        myPacketData.userGoodsList = filterList as? MutableList<GoodsData> ?: mutableListOf()

        // A null result from processMyPacketData falls back to the unprocessed packet.
        val processedData = processMyPacketData(myPacketData) ?: myPacketData
        
        ULog.d("filterList size = ${filterList?.size} processMyPacketData data.userGoodsList size = ${processedData.userGoodsList?.size}")

        if (continuation.isActive) {
            continuation.resume(processedData)
        }
    }
}
