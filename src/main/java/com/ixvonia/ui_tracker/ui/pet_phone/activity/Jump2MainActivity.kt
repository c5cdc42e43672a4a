/*
 * Opens the home activity through the router, optionally preselecting a tab, then closes the
 * calling activity.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import android.app.Activity
import com.therouter.TheRouter
import com.ixvonia.ui.common.base.BaseApplication

/**
 * 跳转到主页并关闭当前页面
 */
suspend fun jump2MainActivity(hasFlowSceneDevice: Boolean, activity: Activity) {
    val build = TheRouter.build(BaseApplication.instance.routeManager.homeActivity)
    if (hasFlowSceneDevice) {
        // 存在流量场景设备时直接切换到对应页签
        build.withInt("home_page_item_position", 2)
    }
    build.navigation()
    // Runs after navigation() so this page closes once home is requested.
    activity.finish()
}
