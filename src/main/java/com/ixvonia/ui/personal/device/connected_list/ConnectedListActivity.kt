/*
 * Shows the devices currently connected and lets the user blacklist one of them. The screen never
 * reads results from calls: doBusiness sends requests through the view model, and the answers
 * arrive as messages to the collector registered in initData. A connected-device reply fills the
 * list or shows an empty state, and it decides whether the toolbar gets a blacklist entry. An
 * add-to-blacklist reply asks for the list again after a delay. An auth reply passes the phone's
 * MAC to the adapter. Tapping a row opens a confirm dialog that sends the blacklist request.
 */
package com.ixvonia.ui.personal.device.connected_list

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.ActivityConnectedListBinding
import com.ixvonia.sdk.common.mina.msg.DeviceInfoBean
import com.ixvonia.sdk.common.mina.msg.G2AddBlackListRsp
import com.ixvonia.sdk.common.mina.msg.G2AuthRsp
import com.ixvonia.sdk.common.mina.msg.G2ConnectedDeviceInfoRsp
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.personal.adapter.ConnectedDeviceListAdapter
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectedListActivity : CommonActivity() {
    private val binding by lazy { ActivityConnectedListBinding.inflate(layoutInflater) }
    private val viewModel: ConnectedListViewModel by viewModels { DeviceViewModelFactory }
    /**
     * Set once the toolbar blacklist entry is added, so later connected-device replies (one
     * follows every blacklist add) don't add a second entry.
     */
    var mIsDisplayedBlockList = false
    val mAdapter = ConnectedDeviceListAdapter(this)
    /**
     * Stays null when the intent has no "device_imei" extra; doBusiness then skips the auth
     * request, so the adapter never receives a phone MAC.
     */
    private var mDeviceImei: String? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel() = viewModel

    override fun initArgs(intent: Intent): Boolean {
        mDeviceImei = intent.getStringExtra("device_imei")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.ui_personal_connected_devices)
        binding.deviceRecyclerView.layoutManager = LinearLayoutManager(this@ConnectedListActivity)
        // The list is replaced as a whole and redrawn with notifyDataSetChanged, so no item change
        // animations run.
        binding.deviceRecyclerView.itemAnimator = null
        binding.deviceRecyclerView.adapter = mAdapter
        mAdapter.blacklistText = getString(R.string.ui_personal_add_to_blacklist)
        mAdapter.setOnItemClickListener(object : ConnectedDeviceListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, deviceInfo: DeviceInfoBean) {
                showDialogFun(deviceInfo)
            }
        })

    }

    /**
     * The click callback gets the chosen button's string resource id. Only the blacklist id sends
     * a request, and only if the device has a MAC; Cancel, or a device with a null MAC, just
     * closes the dialog.
     */
    private fun showDialogFun(deviceInfo: DeviceInfoBean) {
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_add_to_blacklist_tips))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_personal_add_to_blacklist)
            )
            .click { dialog, i ->
                if (i == R.string.ui_personal_add_to_blacklist) {
                    deviceInfo.mac?.let { viewModel.addDeviceToBlackList(it) }
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    override fun initData() {
        startCollectMsgFromOldLocalSocket {
            when (it) {
                is G2ConnectedDeviceInfoRsp -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The reply is used only when supportBleTerminalTypes is non-null;
                        // otherwise it is dropped with no UI change. The config is read on IO, and
                        // the view updates switch back to Main.
                        WebAppConfig.supportBleTerminalTypes?.let { _ ->
                            withContext(Dispatchers.Main) {
                                // A missing flag counts as support, and only an explicit 0 turns
                                // it off: null or 1 adds the toolbar entry, while 0 makes the
                                // adapter set supportBlockList false.
                                if (null == it.supportBlockList || it.supportBlockList != 0) {
                                    if (!mIsDisplayedBlockList) {
                                        mIsDisplayedBlockList = true
                                        addToolBarTextRight(
                                            resId = R.string.ui_personal_blacklist,
                                        ) {
                                            TheRouter.build(MyApplication.getInstance().myRouteManager.getBlackListActivity())
                                                .navigation()
                                        }
                                    }
                                } else {
                                    mAdapter.supportBlockList = false
                                }

                                // A null or empty list reuses the empty-blacklist layout, with the
                                // no-online-device image and text.
                                if (it.deviceMac.isNullOrEmpty()) {
                                    binding.deviceRecyclerView.visibility = View.GONE
                                    binding.llNoBlacklistDevice.visibility = View.VISIBLE
                                    binding.ivNoDevice.setImageResource(R.drawable.ui_personal_bg_no_online_device)
                                    binding.tvNoDeviceTip.text =
                                        getString(R.string.access_device_no_online_device)
                                } else {
                                    // The whole list is replaced by the reply's devices rather
                                    // than merged with the old rows.
                                    mAdapter.data = it.deviceMac
                                    mAdapter.notifyDataSetChanged()
                                    binding.deviceRecyclerView.visibility = View.VISIBLE
                                    binding.llNoBlacklistDevice.visibility = View.GONE
                                }
                            }
                        }
                    }
                }

                is G2AddBlackListRsp -> {
                    // Handler() binds to the looper of the thread running this collector. After
                    // 3000 ms it asks for the list again, and the new reply goes through the
                    // branch above.
                    val handler = Handler()
                    handler.postDelayed({
                        viewModel.connectedDeviceInfo()
                    }, 3000)
                }

                is G2AuthRsp -> {
                    // The MAC is uppercased before it goes to the adapter; a null curMac leaves
                    // the adapter unchanged.
                    it.curMac?.uppercase()?.let { mac -> mAdapter.setPhoneMac(mac) }
                }
            }
        }
    }

    /**
     * Both requests only send and return nothing; their replies are handled by the collector in
     * initData.
     */
    override fun doBusiness() {
        viewModel.connectedDeviceInfo()
        mDeviceImei?.let {
            viewModel.getAuthInfo(it)
        }
    }
}
