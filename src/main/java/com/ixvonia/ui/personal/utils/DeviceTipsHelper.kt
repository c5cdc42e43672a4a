/*
 * Maps numeric status codes to Android string resource ids for user-facing connection tips. The
 * emergency-net lookup answers two codes itself and passes every other code to the common lookup,
 * which sorts codes into a few shared messages and has a fallback.
 */
package com.ixvonia.ui.personal.utils

object DeviceTipsHelper {

    /**
     * @param tipCode： 状态码
     */
    fun getEmergencyNetTipsRes(tipCode: Int): Int {
        return when (tipCode) {
            7 -> {
                com.lanrotor.lansatra.R.string.ui_common_emergency_net_tip_code_7
            }
            // Here 2160012 gets the same tip as code 7, so in this lookup it never reaches the
            // common branch that would give ui_personal_2160012.
            2160012 -> {
                com.lanrotor.lansatra.R.string.ui_common_emergency_net_tip_code_7
            }
            else -> {
                getCommonTipsRes(tipCode)
            }
        }
    }
    fun getCommonTipsRes(tipCode: Int): Int {
        return when (tipCode) {
            7, 6, 103 -> {
                com.lanrotor.lansatra.R.string.ui_common_connect_errortip3
            }
            66, 12, 13, 14, 18, 118 -> {
                com.lanrotor.lansatra.R.string.ui_common_connect_errortip3
            }
            1613 -> {
                com.lanrotor.lansatra.R.string.ui_common_connect_errortip6
            }
            1024, 1031 -> {
                com.lanrotor.lansatra.R.string.ui_common_connect_errortip2
            }
            100, 1068, 1623 -> {
                com.lanrotor.lansatra.R.string.ui_common_connect_errortip5
            }
            // Single values and ranges share one message; for example 27 falls in 24..31 and maps
            // to errortip5.
            5, in 24..31, in 50..65 -> {
                com.lanrotor.lansatra.R.string.ui_common_connect_errortip5
            }
            106, 107, 111, 1019 -> {
                com.lanrotor.lansatra.R.string.ui_common_connect_errortip1
            }
            102 -> {
                com.lanrotor.lansatra.R.string.ui_common_connect_errortip5
            }
            2160012 -> {
                com.lanrotor.lansatra.R.string.ui_personal_2160012
            }
            else -> {
                // Any code not listed above, including 0 and negative values, gets errortip4.
                com.lanrotor.lansatra.R.string.ui_common_connect_errortip4
            }
        }
    }

}
