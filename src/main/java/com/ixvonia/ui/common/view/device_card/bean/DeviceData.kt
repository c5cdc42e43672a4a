/*
 * Pairs a device record with optional service-expiry and goods-in-use query results, which start
 * null and can be set later.
 */
package com.ixvonia.ui.common.view.device_card.bean

import com.ixvonia.sdk.client.device.entity.QueryServiceExpiryBean
import com.ixvonia.sdk.client.device.entity.QueryUsingGoodsInfoBean
import com.ixvonia.sdk.db.data.device.DeviceBean

data class DeviceData(
    val deviceBean: DeviceBean,
    var queryServiceExpiryVO: QueryServiceExpiryBean? = null,
    var queryUsingGoodsInfoVO: QueryUsingGoodsInfoBean? = null,
)
