/*
 * Builds the display strings for a package list item from GoodsData: the remaining validity period
 * and the remaining high-speed data. The text comes from app string resources through
 * Utils.getApp(), and the time strings are measured against System.currentTimeMillis() at the
 * moment of the call, so results change over time. start does nothing.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.pkg

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.util.FlowUtil
import com.ixvonia.ui.personal.device.DeviceRemoteMsgViewModel
import com.ixvonia.ui.personal.device.base.detail.goods.DateUtil
import com.lanrotor.lansatra.R

class PackageListViewModel : DeviceRemoteMsgViewModel() {

    /**
     * Passes the fields to the overload below, converting activeDeadline to Long.
     */
    fun calculationExpTime(item: GoodsData): String {
        val createTime = item.createTime
        val effectiveTime = item.effectiveTime
        val expiryTime = item.expiryTime
        val activeDeadline = item.activeDeadline
        return calculationExpTime(createTime, effectiveTime, expiryTime, activeDeadline?.toLong())
    }

    fun calculationExpTime(
        createTime: Long,
        effectiveTime: Long?,
        expiryTime: Long?,
        activeDeadline: Long?
    ): String {
        ULog.i("effectiveTime = $effectiveTime , expiryTime = $expiryTime  ,activeDeadline = $activeDeadline")
        // The expiry time is used only when both effectiveTime and expiryTime are positive.
        // Otherwise 0 is used and control falls through to the activeDeadline check.
        val mExpiryTime =
            if (effectiveTime != null && effectiveTime > 0 && expiryTime != null && expiryTime > 0) {
                expiryTime
            } else {
                0L
            }
        if (mExpiryTime > 0) {
            val span = mExpiryTime - System.currentTimeMillis()
            // A package whose expiry time has already passed yields an empty string.
            if (span <= 0) {
                return ""
            } else {
                return Utils.getApp().getString(
                    R.string.ui_personal_traffic_period_remaining,
                    DateUtil.convertDifference(span.toDouble())
                )
            }
        } else if (activeDeadline != null && activeDeadline > 0) {
            // activeDeadline counts days from createTime. For example, 7 gives 604,800,000 ms
            // after createTime. A remaining span of one second or less yields an empty string.
            val span = createTime + activeDeadline * 24 * 60 * 60 * 1000 - System.currentTimeMillis()
            if (span <= 1000) {
                ULog.i("calculation activeDeadline, span < 0 , order is INVALID , span = $span")
                return ""
            }
            return Utils.getApp().getString(
                R.string.ui_personal_traffic_please_use_in_time,
                DateUtil.convertDifference(span.toDouble())
            )

        }
        // When neither an expiry time nor a positive deadline is present, the unused-status text
        // is returned.
        return Utils.getApp().getString(R.string.ui_personal_traffic_package_status_unused)
    }

    fun calculationFlow(item: GoodsData): String {
        var result = ""
        // For a non-null list, the first entry's totalFlow replaces flowByte, and an empty list
        // forces 0.0. Only a null list keeps item.flowByte.
        if (item.goodsType == "DISC") {
            var flowByte: Double = item.flowByte ?: 0.0
            item.accumulatedFlowList?.apply {
                flowByte = if (isNotEmpty()) {
                    get(0).totalFlow ?: 0.0
                } else {
                    0.0
                }
            }
            val surplusFlow: Double = item.accumulatedFlowList?.let { list ->
                if (list.isNotEmpty()) {
                    list[0].accumulatedFlow ?: 0.0
                } else {
                    0.0
                }
            } ?: 0.0
            // Remaining data is floored at zero. For example, 1000.0 total with 250.0 used gives
            // 750.0, while 1200.0 used gives 0.0.
            val finalFlow: Double = if (flowByte > surplusFlow) {
                flowByte - surplusFlow
            } else {
                0.0
            }
            FlowUtil.format(finalFlow, 2) { value, unit ->
                result = Utils.getApp().getString(
                    R.string.ui_personal_trffic_high_speed,
                    value,
                    unit
                )
            }
        } else if (item.goodsType == "PKAG") {
            // PKAG items format surplusFlowbyte directly with the same high-speed string.
            FlowUtil.format(item.surplusFlowbyte!!, 2) { value, unit ->
                result = Utils.getApp().getString(
                    R.string.ui_personal_trffic_high_speed,
                    value,
                    unit
                )
            }

        }

        // Goods types other than DISC and PKAG return an empty string, because result is set only
        // inside the format callbacks.
        return result
    }

    override fun start() {

    }

}
