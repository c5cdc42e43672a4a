/*
 * Opens the goods detail page through TheRouter for one sale item, passing the item, the device
 * IMEI from getDeviceImei, a fixed "home" referrer and the caller's source tag.
 */
package com.ixvonia.ui.main.main

import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication

/**
 * 商品详情
 */
fun NewMainViewModel.click2GoodDetail(saleGood: SalesBean, device: DeviceBean?, sourceFrom: String?) {
    TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
        .withParcelable("sales", saleGood)
        .withString("pay_imei", getDeviceImei(device))
        .withString("view_referrer", "home")
        .withString("source_from", sourceFrom)
        .navigation()
}
