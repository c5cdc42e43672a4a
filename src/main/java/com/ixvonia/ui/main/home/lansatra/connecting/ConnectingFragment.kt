/*
 * Shows a screen where tapping tv_connect calls SimCardInfoUtil.slotToUservice() and then reports
 * the click through SensorsDataAutoTrackHelper. The ConnectingViewModel it creates is passed to
 * the base class and holds no logic.
 */
package com.ixvonia.ui.main.home.lansatra.connecting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.main.R
import com.ixvonia.ui.common.util.SimCardInfoUtil

class ConnectingFragment : BaseFragment() {

    private var viewModel: ConnectingViewModel? = null

    override fun bindLayout(): Int {
        return R.layout.main_fragment_unbind
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Because this uses view!!, initView must run after the fragment's view exists or it
        // throws; the contentView argument is not read.
        view!!.findViewById<TextView>(R.id.tv_connect).setOnClickListener {
            SimCardInfoUtil.slotToUservice()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun doBusiness() {}

    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(this).get(ConnectingViewModel::class.java)
        return viewModel
    }
}
