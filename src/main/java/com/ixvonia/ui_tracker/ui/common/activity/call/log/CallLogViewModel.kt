/*
 * Holds the device extras that the activity copies in, and the fixed tab list, which is built once
 * on first access. The tab list has two entries: null for the all-devices tab and 2 for the missed
 * tab.
 */
package com.ixvonia.ui_tracker.ui.common.activity.call.log

import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.adapter.call.log.CallLogViewPagerAdapterBean

class CallLogViewModel : BaseViewModel() {
    /**
     * Empty until the activity sets it in initView.
     */
    var mImei: String = ""
    var mDeviceType: String? = null
    var mSceneType: String? = null
    val mTabList: List<CallLogViewPagerAdapterBean> by lazy {
        listOf(
            CallLogViewPagerAdapterBean(
                null,
                StringUtils.getString(R.string.sdk_common_all_devices)
            ),
            CallLogViewPagerAdapterBean(
                2,
                StringUtils.getString(R.string.tracker_call_log_missed)
            ),
        )
    }

    override fun start() {
    }
}
