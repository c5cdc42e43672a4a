/*
 * Grades mobile and wifi signal readings into a four-level Quality, then merges the two grades
 * according to which links report as connected. Callers grade each link first and pass both grades
 * plus the two connection flags to the merging function. When both links are up, that function
 * keeps the better grade. Each Quality carries a label resolved on demand, a color resource and a
 * numeric rank.
 */
package com.ixvonia.ui.personal.device.u5.detail

import android.text.TextUtils
import com.ixvonia.ui.common.MyApplication
import com.lanrotor.lansatra.R

object NetworkQualityCalculator {

    /*
    移动网络质量：2G、3G 显示较差；
    其他制式按信号格数计算：3或4显示优秀，2显示良好，其它值显示较差 */
    fun getMobileNetworkQuality(rat: String?, signalLevel: String?): Quality {
        // A null or empty value on either input yields UNKNOWN before the network type is looked
        // at.
        if (TextUtils.isEmpty(rat) || TextUtils.isEmpty(signalLevel)) {
            return Quality.UNKNOWN
        }
        return when (rat) {
            "2G", "3G" -> Quality.POOR// 较差
            // 其他制式，针对信号格数做计算
            else -> {
                // Levels are matched as exact strings, so "4G" with level "5" or " 3" grades as
                // POOR.
                when (signalLevel) {
                    "3", "4" -> Quality.EXCELLENT//"信号格数3或4，显示优秀颜色";
                    "2" -> Quality.GOOD // "信号格数=2，显示良好颜色";
                    else -> Quality.POOR //"其它值都显示较差"
                }
            }
        }
    }

    fun getWifiNetworkQuality(signalLevel: String?): Quality {
        if (TextUtils.isEmpty(signalLevel)) {
            return Quality.UNKNOWN
        }
        return when (signalLevel) {
            "3", "4" -> Quality.EXCELLENT// wifi 信号3或4显示优秀
            "2" -> Quality.GOOD // "信号格数=2，显示良好颜色";
            else -> Quality.POOR
        }
    }

    /*
    运营商网络质量和wifi网络质量双通道逻辑计算：
    两者都连接时显示两个网络质量中较好的那个结果；只连接一个时显示该网络的质量。
    */
    fun getFinalNetworkQuality(mobileQuality: Quality, wifiQuality: Quality, wifiConnectStatus: String?, mobileConnectStatus: String?): Quality {
        // Statuses are compared with the literal strings "1" and "0", and null or any other value
        // on either side ends in the final UNKNOWN branch. Example: both flags "1" with mobile
        // GOOD and wifi POOR gives GOOD.
        return if ("1" == wifiConnectStatus && "1" == mobileConnectStatus) {// 两者都连接
            if (mobileQuality == Quality.UNKNOWN && wifiQuality == Quality.UNKNOWN) {// 两个质量都未知，不显示
                Quality.UNKNOWN
            } else if (mobileQuality == Quality.UNKNOWN && wifiQuality != Quality.UNKNOWN) { // 没有运营商显示wifi
                wifiQuality
            } else if (mobileQuality != Quality.UNKNOWN && wifiQuality == Quality.UNKNOWN) { // 没有wifi显示运营商
                mobileQuality
            } else {// 两者都有根据双通道算法规则计算得到
                getDoubChannelQuality(mobileQuality, wifiQuality)
            }
        } else if ("1" == wifiConnectStatus && "0" == mobileConnectStatus) {// wifi 连接,没有运营商显示
            if (wifiQuality == Quality.UNKNOWN) {
                Quality.UNKNOWN
            } else {
                wifiQuality
            }
        } else if ("0" == wifiConnectStatus && "1" == mobileConnectStatus) {
            if (mobileQuality == Quality.UNKNOWN) {
                Quality.UNKNOWN
            } else {
                mobileQuality
            }
        } else {// 其他状态
            Quality.UNKNOWN
        }
    }


    /**
     * This is only reached when neither input is UNKNOWN, so the else case means both are POOR.
     */
    private fun getDoubChannelQuality(mobileQuality: Quality, wifiQuality: Quality): Quality {
        return when {
            mobileQuality == Quality.EXCELLENT || wifiQuality == Quality.EXCELLENT -> Quality.EXCELLENT
            mobileQuality == Quality.GOOD || wifiQuality == Quality.GOOD -> Quality.GOOD
            else -> Quality.POOR
        }
    }

    /**
     * showName is a function, so the string resource is looked up on each call rather than when
     * the enum is initialized. The value field ranks the grades from EXCELLENT at 3 down to
     * UNKNOWN at 0.
     */
    enum class Quality(val showName: () -> String, val color: Int, val value: Int) {
        EXCELLENT({
            MyApplication.instance.resources.getString(R.string.ui_personal_network_quality_excellent)
        }, R.color.colorAccent, 3),
        GOOD({
            MyApplication.instance.resources.getString(R.string.ui_personal_network_quality_good)
        }, R.color.color_orange, 2),
        POOR({
            MyApplication.instance.resources.getString(R.string.ui_personal_network_quality_poor)
        }, R.color.color_text_title_normal, 1),
        UNKNOWN({
            "..."
        }, R.color.color_text_title_normal, 0)
    }
}
