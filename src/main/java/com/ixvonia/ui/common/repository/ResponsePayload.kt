package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.bss.entity.response.SalesList
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.bss.ResponseWithParams

/**
 * What a BSS call handed to its success callback, without its wrappings: the request's params
 * (ParamsEntity, ResponseWithParams) and the answer's envelope (BaseResponse) give their data.
 */
internal fun payloadOf(result: Any?): Any? = when (result) {
    is ParamsEntity<*> -> payloadOf(result.data)
    is ResponseWithParams<*> -> payloadOf(result.response)
    is BaseResponse<*> -> result.data
    else -> result
}

/** The offers of an offer query's answer: its SalesList's dataList, or a bare list of offers. */
@Suppress("UNCHECKED_CAST")
internal fun goodsVosOf(result: Any?): List<SalesList.Companion.GoodsVo>? = payloadOf(result).let {
    (it as? SalesList)?.dataList ?: it as? List<SalesList.Companion.GoodsVo>
}
