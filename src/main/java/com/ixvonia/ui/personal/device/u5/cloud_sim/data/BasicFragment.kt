/*
 * Shows the cloud SIM basic layout, and on a tap of its buy view calls updateMallDevice on the
 * fragment's DeviceDetailViewModel, routes to the home activity with a page position of 3, and
 * then reports the click to analytics.
 */
package com.ixvonia.ui.personal.device.u5.cloud_sim.data

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.PersonalFgCloudSimBasicBinding
import com.ixvonia.connect.databinding.PersonalFgGoodsBasicBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailViewModel

class BasicFragment :BaseFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the instance lives and is cleared with this
     * fragment, not with the activity.
     */
    private val viewModel: DeviceDetailViewModel by viewModels()
    private val bindingSimBasic by lazy { PersonalFgCloudSimBasicBinding.inflate(layoutInflater) }
    private val binding by lazy { PersonalFgGoodsBasicBinding.inflate(layoutInflater) }

    /**
     * The lazy delegate inflates the SIM basic binding on this first call, and its root becomes
     * the fragment's content.
     */
    override fun bindingLayout(): View = bindingSimBasic.root

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Single debouncing drops rapid repeat taps, so the update and the navigation run once per
        // tap, with the update started before routing.
        ClickUtils.applySingleDebouncing(bindingSimBasic.tvBuy){ view ->
            viewModel.updateMallDevice()
            TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                .withInt("home_page_item_position", 3)
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun doBusiness() {
    }
}
