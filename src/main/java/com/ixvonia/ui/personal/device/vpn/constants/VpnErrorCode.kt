package com.ixvonia.ui.personal.device.vpn.constants

import com.ixvonia.ui.common.MyApplication
import com.lanrotor.lansatra.R

/** The error codes a device reports in its VPN status, and how the app shows them. */
object VpnErrorCode {
    /** Codes the device retries by itself: the shown state stays as it is. None is known so far. */
    private val RECOVERABLE_CODES = emptySet<Int>()

    fun isRecoverableCode(errorCode: Int): Boolean = errorCode in RECOVERABLE_CODES

    /** The failure text, with the device's code when it gave one. */
    fun getVPNErrorMsg(errorCode: Int): String {
        val msg = MyApplication.instance.getString(R.string.ui_common_vpn_connect_fail)
        return if (errorCode == 0) msg else "$msg ($errorCode)"
    }
}
