/*
 * Starts the transfer-goods load for the device, then the easy-buy recommendation query with sales
 * item and area flag.
 */
package com.ixvonia.ui.common.pay

import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean

fun queryEasyBuySalesResult(model: PayViewModel,device: DeviceBean,sales: SalesBean,areaFlag: String) {
    model.getTransferGoods(device)
    model.queryEasyBuyRecommendGoods(device, sales, areaFlag)
}
