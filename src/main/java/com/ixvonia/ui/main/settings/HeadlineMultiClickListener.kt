/*
 * Passes clickCount to the ClickUtils.OnMultiClickListener base, logs the running count in the
 * before-trigger callback, and opens the debug activity route in the trigger callback.
 */
package com.ixvonia.ui.main.settings

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.MyApplication

/**
 *  HeadlineView 连续点击处理类
 **/
class HeadlineMultiClickListener internal constructor(clickCount: Int) :
    ClickUtils.OnMultiClickListener(clickCount) {
    override fun onTriggerClick(v: View?) {
        ULog.d("HeadLineView onClick , onTriggerClick")
        // The debug route path is read from the application's route manager on each trigger, so
        // this class holds no path of its own.
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.getDebugActivity())
            .navigation()
    }

    override fun onBeforeTriggerClick(v: View?, count: Int) {
        ULog.d("HeadLineView onClick , count = $count")
    }
}
