/*
 * The view model's start sends the zone request over the device socket. The answer arrives through
 * startCollectMsgFromOldLocalSocket, set up in initData, which fills the adapter. A tap ends in
 * setResult, which returns the zone to the calling screen and closes this one.
 */
package com.ixvonia.ui.personal.device.vpn.country_list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.common.mina.msg.VPNCountryListRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import com.ixvonia.ui.personal.device.vpn.adapter.VPNCountryListAdapter
import com.lanrotor.lansatra.R

/**
 * The VPN zones of the device ("device_imei"); tapping one returns it to the VPN status screen as
 * "vpn_zone_name" (its code) and "vpn_zone_title".
 */
class VPNCountryListActivity : CommonActivity() {

    /**
     * DeviceViewModelFactory builds the view model, not the default factory.
     */
    private val viewModel by viewModels<VPNCountryListViewModel> { DeviceViewModelFactory }
    private val adapter by lazy { VPNCountryListAdapter(this) }

    override fun bindLayout(): Int = R.layout.vpn_activity_country_list

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_common_vpn_select_area)
        findViewById<RecyclerView>(R.id.rv_country).apply {
            layoutManager = LinearLayoutManager(this@VPNCountryListActivity)
            adapter = this@VPNCountryListActivity.adapter
        }
    }

    override fun initData() {
        // Messages of any other type are ignored, and each country list answer replaces the
        // adapter's data entirely.
        startCollectMsgFromOldLocalSocket { msg ->
            if (msg is VPNCountryListRsp) adapter.setData(msg.getCountryInfo())
        }
    }

    override fun doBusiness() {
        // Sends the zone list request; the answer reaches the adapter only through the collector
        // started in initData.
        viewModel.start()
    }

    /**
     * RESULT_OK with both extras is set before finish, so the caller receives the chosen zone code
     * and its title.
     */
    fun setResult(title: String, zone: String) {
        setResult(RESULT_OK, Intent().putExtra("vpn_zone_name", zone).putExtra("vpn_zone_title", title))
        finish()
    }
}
