/*
 * Refreshes the profile manager's notification list. When isDelete is false, the refresh is
 * skipped while the top activity is the card detail, package list or network repair screen. Any
 * Exception from the refresh is logged and not rethrown.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity
import com.ixvonia.ui.personal.card.manager.activity.NetworkRepairActivity
import com.ixvonia.ui.personal.card.pkg.OtaSimPacketListActivity

internal suspend fun TwoInOneSimClient.runUpdateNotificationList(isDelete : Boolean) {
    // A delete always refreshes, whatever screen is on top.
    if (!isDelete) {
        val activity = ActivityUtils.getTopActivity()
        if(activity != null){
            when (activity) {
                is OtaSimDetailActivity,is OtaSimPacketListActivity -> {
                    //卡详情或套餐列表页面
                    return
                }
                is NetworkRepairActivity -> {
                    //网络检测页面
                    return
                }
            }
        }
    }
    // Failures are only logged, so the caller continues normally.
    try {
        mProfileManager.updateNotificationList()
    } catch (e: Exception) {
        ULog.i(TAG,"TwoInOneSimClient updateNotificationList error=：${e}")
    }
}
