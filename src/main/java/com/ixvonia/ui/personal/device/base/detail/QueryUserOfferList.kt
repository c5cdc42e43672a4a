/*
 * Starts a goods query for the IMEI on a new DeviceRepository.
 */
package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.ui.common.repository.DeviceRepository

/**
 * 获取所有套餐
 *
 * @param imei
 */
fun queryUserOfferList(  imei: String) {
    DeviceRepository().queryGoods(imei)

}
