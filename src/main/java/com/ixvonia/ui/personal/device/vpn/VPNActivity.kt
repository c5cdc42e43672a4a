/*
 * The screen is built through CommonActivity's hooks. initArgs reads the device id, initView sets
 * up the list, initData starts the view model, and doBusiness hands each posted plan list to the
 * adapter together with that id.
 */
package com.ixvonia.ui.personal.device.vpn

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.ActivityVpnBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.personal.device.vpn.adapter.VPNListAdapter

/**
 * The VPN plans on sale for the device ("pay_imei"); tapping one opens its detail, where it is
 * bought for that device.
 */
class VPNActivity : CommonActivity() {

    private var imei: String? = null
    private val viewModel by viewModels<VPNViewModel>()
    private val binding by lazy { ActivityVpnBinding.inflate(layoutInflater) }
    private val adapter by lazy { VPNListAdapter(this) }

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initArgs(intent: Intent): Boolean {
        // A missing extra leaves imei null, yet the screen still opens because true is returned;
        // the adapter then receives null.
        imei = intent.getStringExtra("pay_imei")
        return true
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline("VPN")
        binding.rvVpn.layoutManager = LinearLayoutManager(this)
        binding.rvVpn.adapter = adapter
    }

    override fun initData() {
        viewModel.start()
    }

    override fun doBusiness() {
        // Each post replaces the adapter's whole list and attaches the current imei.
        viewModel.vpnLiveData.observe(this) { adapter.setData(it, imei) }
    }
}
