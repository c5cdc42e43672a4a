package com.ixvonia.ui.sdk_wakeup

import com.ixvonia.ui.sdk_wakeup.utils.LogUtil
import org.json.JSONObject

/**
 * Front of the wake-up module: what the scans and the companion service find, and why a scan could
 * not run, goes to the [listener] the app sets (WakeupClientManager). It also gives the iBeacon ids
 * a device of a given IMEI advertises.
 */
object WakeupSDKManager {

    interface WakeupListener {
        /** type is a Constant.WakeupType; data holds "mac" and, for an iBeacon, "major" and "minor". */
        fun onDeviceFound(type: Int, data: JSONObject)

        fun onPermissionFailed(type: Int, msg: String) {}

        fun onSwitchOff(type: Int, msg: String) {}
    }

    @Volatile
    var listener: WakeupListener? = null

    fun notifyDeviceFound(type: Int, data: JSONObject) {
        LogUtil.d("device found type = $type data = $data")
        listener?.onDeviceFound(type, data)
    }

    fun notifyPermissionFailed(type: Int, msg: String) {
        LogUtil.d("permission failed type = $type $msg")
        listener?.onPermissionFailed(type, msg)
    }

    fun notifySwitchOff(type: Int, msg: String) {
        LogUtil.d("switch off type = $type $msg")
        listener?.onSwitchOff(type, msg)
    }

    /**
     * [major, minor] of the iBeacon a device advertises: the number of the IMEI's last nine
     * digits, its high 16 bits as major and its low 16 bits as minor. [-1, -1] when the IMEI has no
     * such digits.
     */
    fun getIBeaconIds(imei: String): IntArray {
        val digits = imei.takeLast(9)
        val value = digits.toLongOrNull() ?: return intArrayOf(-1, -1)
        return intArrayOf(((value shr 16) and 0xFFFF).toInt(), (value and 0xFFFF).toInt())
    }
}
