/*
 * Shows the blacklisted devices and lets the user remove them. doBusiness asks the view model for
 * the list, and initData wires the adapter and a collector for socket responses. A
 * G2BlackDeviceRsp either fills the list or shows the empty layout. Tapping a row sends a removal
 * by MAC, and a G2RemoveBlackListRsp triggers a fresh list request.
 */
package com.ixvonia.ui.personal.device.black_list

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.ActivityConnectedListBinding
import com.ixvonia.sdk.common.mina.msg.DeviceInfoBean
import com.ixvonia.sdk.common.mina.msg.G2BlackDeviceRsp
import com.ixvonia.sdk.common.mina.msg.G2RemoveBlackListRsp
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.personal.adapter.ConnectedDeviceListAdapter
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import com.lanrotor.lansatra.R

class BlackListActivity : CommonActivity() {

    private val binding by lazy { ActivityConnectedListBinding.inflate(layoutInflater) }

    /**
     * The view model is built through DeviceViewModelFactory and sends both the list request and
     * each removal request.
     */
    val viewModel by viewModels<BlackListViewModel> { DeviceViewModelFactory }

    val mAdapter = ConnectedDeviceListAdapter(this)

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BlackListViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_blacklist)
    }

    override fun doBusiness() {
        viewModel.getBlackListDevice()
    }

    override fun initData() {
        binding.deviceRecyclerView.layoutManager = LinearLayoutManager(this)
        // With no item animator, the full reloads done through notifyDataSetChanged redraw without
        // per-item animations.
        binding.deviceRecyclerView.itemAnimator = null
        binding.deviceRecyclerView.adapter = mAdapter
        mAdapter.blacklistText = getString(R.string.ui_personal_remove_the_blacklist)
        mAdapter.setOnItemClickListener(object : ConnectedDeviceListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, deviceInfo: DeviceInfoBean) {
                // A device whose mac is null is skipped, so tapping it sends nothing.
                deviceInfo.mac?.let { mac ->
                    viewModel.removeDeviceToBlackList(mac)
                }
            }
        })
        startCollectMsgFromOldLocalSocket() { response ->
            when (response) {
                is G2BlackDeviceRsp -> {
                    // A null or empty list shows the empty-state layout, and the adapter keeps
                    // whatever data it held before.
                    if (response.blacklistList.isNullOrEmpty()) {
                        binding.deviceRecyclerView.visibility = View.GONE
                        binding.llNoBlacklistDevice.visibility = View.VISIBLE
                    } else {
                        binding.deviceRecyclerView.visibility = View.VISIBLE
                        binding.llNoBlacklistDevice.visibility = View.GONE
                        mAdapter.data = response.blacklistList
                        mAdapter.notifyDataSetChanged()
                    }
                }
                is G2RemoveBlackListRsp -> {
                    // reload the blacklist a moment after a device was removed
                    Handler().postDelayed({
                        // The reload's G2BlackDeviceRsp returns through this same collector and
                        // redraws the list or the empty state.
                        viewModel.getBlackListDevice()
                    }, 3000)
                }
            }
        }
    }
}
