/*
 * Hands an already prepared list of sales beans to the optional success callback.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.db.data.sales.SalesBean

/**
 * 升级套餐列表数据
 */
suspend fun deliverUpgradeOffer(
    success: ((List<SalesBean>)->Unit)?,
    data:List<SalesBean>
){
    success?.invoke(data)
}
