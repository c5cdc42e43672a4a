/*
 * Routes to the home activity, opening home page item position 2 for scene devices, then finishes
 * the caller's activity.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.fragment.app.FragmentActivity
import com.therouter.TheRouter
import com.ixvonia.ui.common.base.BaseApplication

internal fun jumpToMainActivity(flowSceneDevice: Boolean, activity: FragmentActivity?) {
    val arouter2HomeActivity = TheRouter.build(BaseApplication.instance.routeManager.homeActivity)
    if (flowSceneDevice) {
        arouter2HomeActivity.withInt("home_page_item_position", 2).navigation()
    } else {
        arouter2HomeActivity.navigation();
    }
    // A null activity skips finishing, but navigation still happens.
    activity?.finish()
}
