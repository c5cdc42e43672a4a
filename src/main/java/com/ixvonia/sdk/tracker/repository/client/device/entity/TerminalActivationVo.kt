package com.ixvonia.sdk.tracker.repository.client.device.entity

import java.io.Serializable

/**
 * 描述：设备激活信息
 */
class TerminalActivationVo : Serializable {
    var customerId: String? = null//	客户ID
    var customerName: String? = null//客户名称
    /**
     * imei defaults to empty and createTime to zero, never null.
     */
    var imei: String = ""//	IMEI
    var createTime: Long = 0//	激活时间
    var status: String? = null//	激活状态
    var terminalType: String? = null//	终端类型  2G  3G 4G  5G
    var isIsLocked: Boolean = false//	是否绑定成功 ,true 绑定失败不用上报， false 绑定成功需要上报

    companion object {
        /**
         * The fixed ID keeps serialized instances readable; change it only to break compatibility.
         */
        private const val serialVersionUID = -881533814896605489L
    }
}
