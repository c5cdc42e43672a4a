/*
 * Int codes 0 to 2 for the package kinds: data traffic, service and SMS.
 */
package com.ixvonia.ui.personal.device.base.detail.type

object PkgType {
    /**
     * 流量包
     */
    const val TYPE_DATA_TRAFFIC_PKG = 0

    /**
     * 服务包
     */
    const val TYPE_SERVICE_PKG = 1

    /**
     * 短信包
     */
    const val TYPE_SMS_PKG = 2
}
