/*
 * Shows and changes a portable device's connection settings: whether data runs over the cloud SIM
 * or the physical SIM, the Wi-Fi relay switch and its connected network, the 5G and
 * network-priority states, and the cloud SIM package count. Each setting can arrive two ways.
 * Socket replies are dispatched by request code in initData, and the view model's ByHttp LiveData
 * are observed in doBusiness; WifiConnectMonitor's local-mode value picks which query loop runs in
 * onStart and on mode changes. A switch to the physical SIM is confirmed by repeated polling on
 * either path, behind a blocking loading dialog. showCloudSim, showSim and showInitSim are the
 * shared renderers that both paths end in.
 */
package com.ixvonia.ui.personal.device.u5.super_connect

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.PersonalAcSuperConnectBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.NetworkStatusRsp
import com.ixvonia.sdk.common.socket.bean.response.SimInfoRsp
import com.ixvonia.sdk.common.socket.bean.response.Switch5GStatusRsp
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.cloud_sim.CloudSimActivity
import com.ixvonia.ui.personal.device.u5.connect_wifi.ConnectWifiActivity
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.network_5g.Network5GActivity
import com.ixvonia.ui.personal.device.u5.network_priority.NetworkPriorityActivity
import com.ixvonia.ui.personal.device.u5.sim.SimActivity
import com.ixvonia.ui.personal.device.u5.sim_manager.pin_puk.PinPukActivity
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.delay

class SuperConnectActivity : CommonActivity() {
    private val binding by lazy { PersonalAcSuperConnectBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<SuperConnectViewModel>()
    /**
     * Non-null only between showLoadingDialog and dismissLoadingDialog, that is, while a channel
     * switch is pending. The HTTP SIM observer reads its isShowing to avoid redrawing the SIM area
     * mid-switch.
     */
    private var loadingDialog: TipDialog? = null

    /**
     * 是否已开启Wi-Fi 中继
     */
    private var wiFiRelayStatus: Boolean? = null
    /**
     * Counts HTTP responses during a physical SIM switch. At 0 the next response is the switch
     * command's own result, 1 to 4 are status readings, and above 4 the attempt ends in the
     * overtime dialog.
     */
    private var switchSimCheckTime = 0
    /**
     * Counts readings that showed dataChannel 1 with a SIM present; the third such reading
     * completes the switch. Every end of an attempt resets both counters to 0.
     */
    private var switchSimSucCheckTime = 0

    /**
     * Read from the "imei" extra in initView. When absent, no package refresh is requested and the
     * package LiveData is never observed.
     */
    private var bindImei: String? = null

    companion object {
        /**
         * Request code for PinPukActivity; onActivityResult treats any non-OK result under it as
         * the PIN still being set.
         */
        const val REQUEST_CODE_PIN_PUK = 1
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Reads the IMEI and wires each row. Every action first passes checkAndPromptOnConnectMode,
     * and the SIM and relay actions then branch on local, remote or unknown mode.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_super_connect)
        val color = SkinManager.getInstance().getColor(R.color.color_bg_main_1)
        setStatusBarColor(color)
        setTopColor(color)
        bindImei = intent.getStringExtra("imei")
        binding.rlCloudSim.setOnClickListener {
            val intent = Intent(this, CloudSimActivity::class.java)
            intent.putExtra("imei", bindImei)
            startActivity(intent)
        }
        binding.fl5g.setOnClickListener {
            // When checkAndPromptOnConnectMode returns false, the tap ends with nothing else done;
            // the same gate opens every action row below.
            if (!UiUtil.checkAndPromptOnConnectMode()) {
                return@setOnClickListener
            }
            startActivity(Intent(this, Network5GActivity::class.java))
        }
        binding.llConnectWifi.setOnClickListener {
            if (!UiUtil.checkAndPromptOnConnectMode()) {
                return@setOnClickListener
            }
            // Only a confirmed true passes. Both false and null (unknown, as right after a
            // connect-mode change) give the prompt to turn the relay on first.
            if (wiFiRelayStatus != true) {
                toast(getString(R.string.ui_personal_open_relay_wifi))
                return@setOnClickListener
            }
            startActivity(Intent(this, ConnectWifiActivity::class.java))
        }
        binding.ivSwitchCloudSim.setOnClickListener {
            if (!UiUtil.checkAndPromptOnConnectMode()) {
                return@setOnClickListener
            }
            // The cloud SIM switch asks for no confirmation; the loading dialog stays until a
            // channel reply arrives on the socket or HTTP path.
            showLoadingDialog()
            viewModel.switchDataChannel(0)
        }
        binding.ivSwitchSim.setOnClickListener {
            if (!UiUtil.checkAndPromptOnConnectMode()) {
                return@setOnClickListener
            }
            // true (local) asks to confirm the switch, false first warns that the network will
            // drop, and null does nothing.
            when (WifiConnectMonitor.getLocalConnectModeValue()) {
                true -> {
                    confirmSwitchSimChannelDialog()
                }

                false -> {
                    disconnectNetworkTip {
                        showLoadingDialog()
                        viewModel.switchDataChannel(1)
                    }
                }

                null -> {}
            }
        }
        binding.flNetworkPriority.setOnClickListener {
            if (!UiUtil.checkAndPromptOnConnectMode()) {
                return@setOnClickListener
            }
            // Network priority opens only in local mode or when the mode is unknown; remote mode
            // is refused with a toast.
            if (WifiConnectMonitor.getLocalConnectModeValue() == false) {
                toast(getString(R.string.ui_personal_can_not_obtain_device_info))
                return@setOnClickListener
            }
            startActivity(Intent(this, NetworkPriorityActivity::class.java))
        }
        // Both channel buttons stay disabled until a reply renders the SIM area. The relay switch
        // only mirrors device state, so taps are taken by flWifiRelay instead.
        binding.ivSwitchSim.isEnabled = false
        binding.ivSwitchCloudSim.isEnabled = false
        binding.swWifiRelay.isClickable = false
        binding.flWifiRelay.setOnClickListener {
            if (!UiUtil.checkAndPromptOnConnectMode()) {
                return@setOnClickListener
            }
            when (WifiConnectMonitor.getLocalConnectModeValue()) {
                true -> {
                    showWifiRelayDialog()
                }

                false -> {
                    disconnectNetworkTip {
                        // The switch shows the current state, so checked sends 2 and unchecked
                        // sends 1. The switch itself changes only when a later status reply sets
                        // isChecked.
                        if (binding.swWifiRelay.isChecked) {
                            viewModel.setWifiRelayStatus(2)
                        } else {
                            viewModel.setWifiRelayStatus(1)
                        }
                    }
                }

                null -> {}
            }
        }
    }

    override fun initData() {
        // Dispatches socket replies by request code. The handler calls delay, so it runs as a
        // suspending block.
        startCollectMsg {
            when (it.reqCode) {
                // WiFi中继设置
                SocketProtocolCode.CMD_SET_RELAY_WIFI_SWITCH_STATUS_REQ -> {
                    dismissLoading()
                    if (it.resultCode == SocketResultCode.RESULT_SUCCESS) {
                        // A successful relay change re-reads home info so the new state reaches
                        // the switch through homeInfoRspByHttp.
                        viewModel.queryHomeInfo()
                    } else if (it.resultCode == SocketResultCode.RESULT_OPERATION_TOO_FREQUENTLY) {
                        toast(getString(R.string.ui_personal_wifi_error_00000002))
                    } else {
                        showToast(R.string.ui_personal_wifi_error_00000001)
                    }
                }

                SocketProtocolCode.CMD_QUERY_DEVICE_NETWORK_STATUS_REQ -> {
                    dismissLoading()
                    if (it.resultCode == SocketResultCode.RESULT_SUCCESS) {
                        val rsp = it.parseData(NetworkStatusRsp::class.java)
                        // Status 1 shows the relay SSID and marks the relay on, 0 shows the prompt
                        // to open the relay, and a missing status or unparsable body clears the
                        // text and marks the state unknown. Any other value leaves the text and
                        // the flag as they were.
                        when (rsp?.wiFiRelayStatus) {
                            1 -> {
                                binding.tvConnectWifiDesc.text =
                                    rsp.wifiSsid ?: ""
                                wiFiRelayStatus = true
                            }

                            0 -> {
                                binding.tvConnectWifiDesc.text =
                                    getString(R.string.ui_personal_open_relay_wifi)
                                wiFiRelayStatus = false
                            }

                            null -> {
                                binding.tvConnectWifiDesc.text = ""
                                wiFiRelayStatus = null
                            }
                        }
                        // Checked only for status 1; a null status counts as 0.
                        binding.swWifiRelay.isChecked = (rsp?.wiFiRelayStatus ?: 0) == 1
                    }
                }

                SocketProtocolCode.CMD_SET_SIM_CHANNEL_REQ -> {
                    // readySwitchChannel tells which switch is awaiting this reply: 0 for cloud
                    // SIM, 1 for physical SIM. It is cleared to -1 right away for cloud and for a
                    // rejected SIM switch, because an accepted SIM switch keeps the value 1 so that
                    // later SIM info replies are handled as polls.
                    if (viewModel.readySwitchChannel == 0) {
                        viewModel.readySwitchChannel = -1
                        onSwitchCloudChannelRsp(it.resultCode)
                    } else if (viewModel.readySwitchChannel == 1) {
                        when (it.resultCode) {
                            SocketResultCode.RESULT_OPERATION_TOO_FREQUENTLY -> {
                                // A rejected SIM switch clears the pending marker here, so later
                                // SIM info replies are not treated as polls.
                                viewModel.readySwitchChannel = -1
                                dismissLoadingDialog()
                                toast(getString(R.string.ui_personal_wifi_error_00000002))
                            }

                            SocketResultCode.RESULT_SUCCESS -> {
                                // Allows three polls before the physical SIM switch is declared
                                // timed out. The replies to these queries are judged in the
                                // CMD_QUERY_SIM_INFO_REQ branch below.
                                viewModel.checkSimInfoCount = 3
                                viewModel.querySimInfo()
                            }

                            else -> {
                                viewModel.readySwitchChannel = -1
                                dismissLoadingDialog()
                                showToast(R.string.ui_personal_wifi_error_00000001)
                            }
                        }
                    }
                }

                SocketProtocolCode.CMD_QUERY_SIM_INFO_REQ -> {
                    // Every SIM info reply first renders the SIM area, whether it comes from the
                    // regular loop or from switch polling.
                    val rsp = it.parseData(SimInfoRsp::class.java)
                    when (rsp?.slot) {
                        0 -> {
                            showCloudSim()
                        }

                        1, 2 -> {
                            // This reply carries no mobile-network flag, so true is passed and the
                            // row shows the connected text whenever there is a SIM without a PIN.
                            val hasSim = rsp?.sim1_exist == 1
                            val hasPin = rsp?.pinStatus == 1 || rsp?.pinStatus == 2
                            showSim(hasSim, hasPin, true)
                        }

                        null -> {
                            showInitSim()
                        }
                    }
                    // Polling for a physical SIM switch, with checkSimInfoCount starting at 3.
                    // Replies one to three each lower the count to 2, 1 and 0, then wait 16000 ms.
                    // Each then ends in success if it had slot 1 with a SIM present, or queries
                    // again otherwise. The fourth reply finds 0 and ends in
                    // onSwitchSimChannelRsp(null), the overtime dialog.
                    viewModel.let { vm ->
                        if (vm.readySwitchChannel == 1) {
                            // The post-decrement compares the old value, so a count of 1 still
                            // polls once more and becomes 0; the == 0 test then catches the next
                            // reply.
                            if (vm.checkSimInfoCount == 0 || vm.checkSimInfoCount-- < 1) {
                                onSwitchSimChannelRsp(null)
                                vm.checkSimInfoCount = 0
                                vm.readySwitchChannel = -1
                            } else {
                                // The reply judged after the wait is the one received before it,
                                // not a fresh reading.
                                delay(16000)
                                if (rsp != null && rsp.slot == 1 && rsp.sim1_exist == 1) {
                                    onSwitchSimChannelRsp(rsp)
                                    vm.checkSimInfoCount = 0
                                    vm.readySwitchChannel = -1
                                } else {
                                    vm.querySimInfo()
                                }
                            }
                        }
                    }
                }

                SocketProtocolCode.CMD_QUERY_5G_SWITCH_REQ -> {
                    // A failed query clears the 5G text rather than keeping an earlier state.
                    if (it.resultCode != SocketResultCode.RESULT_SUCCESS) {
                        binding.tv5gSwitchStatus.text = ""
                        return@startCollectMsg
                    }
                    val rsp = it.parseData(Switch5GStatusRsp::class.java)
                    when (rsp?.status) {
                        0 -> {
                            binding.tv5gSwitchStatus.text = getString(R.string.ui_personal_not_open)
                        }

                        1 -> {
                            binding.tv5gSwitchStatus.text =
                                getString(R.string.ui_personal_has_been_open)
                        }

                        null -> {
                            binding.tv5gSwitchStatus.text = ""
                        }
                    }
                }
            }
        }
        registerExceptionListener()
        // The package refresh runs only with an IMEI; its result arrives through
        // createGoodsLiveData in doBusiness.
        bindImei?.let { viewModel.refreshGoods(imei = it) }
    }

    override fun onStart() {
        super.onStart()
        // Starts the query loop that matches the connect mode at each start. With no connection,
        // neither loop runs until the mode observer fires.
        when (WifiConnectMonitor.getLocalConnectModeValue()) {
            true -> viewModel.startLocalQueryLoop()
            false -> viewModel.startRemoteQueryLoop()
            else -> {}    // 不处于连接状态
        }
    }

    override fun onStop() {
        super.onStop()
        // Both loops are stopped regardless of mode, so none keeps querying while the screen is
        // hidden.
        viewModel.stopLocalQueryLoop()
        viewModel.stopRemoteQueryLoop()
    }

    /**
     * Wires the HTTP-path observers, which mirror the socket branches in initData and end in the
     * same renderers.
     */
    override fun doBusiness() {
        // On a mode change the relay state becomes unknown, and the loop for the old mode is
        // stopped before the other starts.
        WifiConnectMonitor.isLocalConnectMode.observe(this) {
            when (it) {
                true -> {
                    wiFiRelayStatus = null
                    viewModel.stopRemoteQueryLoop()
                    viewModel.startLocalQueryLoop()
                }

                false -> {
                    wiFiRelayStatus = null
                    viewModel.stopLocalQueryLoop()
                    viewModel.startRemoteQueryLoop()
                }

                else -> {}    // 不处于连接状态
            }
        }
        viewModel.simInfoRspByHttp.observe(this) {
            it?.run {
                // dataChannel 0 renders the cloud SIM, 1 and 2 the physical SIM, and null the
                // initial disabled state.
                when (data?.dataChannel) {
                    0 -> {
                        showCloudSim()
                    }

                    1, 2 -> {
                        data?.run {
                            // While a switch's loading dialog shows, regular results do not redraw
                            // the physical SIM area, so only the switch outcome decides it.
                            if (loadingDialog?.isShowing == true)
                                return@run

                            showSim(
                                sim1Exist == 1,
                                simPinPukState == 1 || simPinPukState == 2,
                                mobileHasNetwork.takeIf { t -> t != -1 }?.let { k -> k == 1 }
                            )
                        }
                    }

                    null -> showInitSim()
                }
            }
        }
        viewModel.homeInfoRspByHttp.observe(this) {
            // Same rendering as the socket relay reply, but the text comes from
            // wiFiRelayConnectedName.
            when (it?.wiFiRelayStatus?.toInt()) {
                1 -> {
                    wiFiRelayStatus = true
                    binding.tvConnectWifiDesc.text = it.wiFiRelayConnectedName ?: ""
                }

                0 -> {
                    wiFiRelayStatus = false
                    binding.tvConnectWifiDesc.text = getString(R.string.ui_personal_open_relay_wifi)
                }

                null -> {
                    wiFiRelayStatus = null
                    binding.tvConnectWifiDesc.text = ""
                }
            }
            binding.swWifiRelay.isChecked = it?.wiFiRelayStatus?.toInt() == 1
        }

        viewModel.settingInfoRspByHttp.observe(this) {
            when (it?.current5GState?.toInt()) {
                1 -> {
                    binding.tv5gSwitchStatus.text =
                        getString(R.string.ui_personal_has_been_open)
                }

                0 -> {
                    binding.tv5gSwitchStatus.text =
                        getString(R.string.ui_personal_not_open)
                }

                null -> {
                    binding.tv5gSwitchStatus.text = ""
                }
            }
            // Network priority state uses the same 1, 0 and null mapping as 5G above.
            when (it?.currentSmartSwitchState?.toInt()) {
                1 -> {
                    binding.tvNetworkPrioritySwitchStatus.text =
                        getString(R.string.ui_personal_has_been_open)
                }

                0 -> {
                    binding.tvNetworkPrioritySwitchStatus.text =
                        getString(R.string.ui_personal_not_open)
                }

                null -> {
                    binding.tvNetworkPrioritySwitchStatus.text = ""
                }
            }
        }
        if (bindImei != null) {
            // createGoodsLiveData may return null, in which case nothing is observed. A null list
            // shows a count of 0.
            viewModel.createGoodsLiveData(bindImei!!)?.observe(this) { data ->
                binding.tvCloudSimState.visibility = View.VISIBLE
                binding.tvGoodsCount.visibility = View.VISIBLE
                binding.tvCloudSimState.setTextColor(
                    SkinManager.getInstance().getColor(R.color.color_text_black_1)
                )
                binding.tvCloudSimState.setText(R.string.ui_common_package)
                binding.tvGoodsCount.text = "${data?.size ?: 0}"
            }
        }
        // 主动变更通道
        viewModel.switchCloudChannelRspByHttp.observe(this) { data ->
            ULog.d("observe switch cloud channel result:" + data)
            dismissLoadingDialog()
            // "00000000" is the only result code treated as success on the HTTP paths;
            // ErrorProcessor turns any other code into a message.
            if (data?.resultCode == "00000000") {
                toast(getString(R.string.ui_personal_u5_change_network_success))
                showCloudSim()
            } else {
                toast(ErrorProcessor.getWifiHttpErrorMsg(data?.resultCode))
            }
        }


        //查询状态接口
        viewModel.switchSimChannelRspByHttp.observe(this) { data ->
            ULog.d("observe switch sim channel result:" + data)

            var dataChannel = data?.data?.dataChannel
            var sim1Exist = data?.data?.sim1Exist
            // The first response is the switch command itself. Success starts polling with the
            // counter at 1; failure shows the error and resets both counters.
            if (switchSimCheckTime == 0) {
                if (data?.resultCode == "00000000") {
                    // 初次调用
                    switchSimCheckTime++
                    viewModel.querySwitchSimChannelResultByHttp()
                } else {
                    toast(ErrorProcessor.getWifiHttpErrorMsg(data?.resultCode))
                    dismissLoadingDialog()
                    switchSimCheckTime = 0
                    switchSimSucCheckTime = 0
                }
            } else {
                // Readings at counter values 1 to 4 that miss increment it. After four misses, the
                // fifth response hits the timeout branch whatever it contains.
                if (switchSimCheckTime <= 4) {
                    if (dataChannel == 1 && sim1Exist == 1) {
                        // 检测到成功，继续检测两次确认
                        if (switchSimSucCheckTime++ < 2) {
                            viewModel.querySwitchSimChannelResultByHttp()
                        } else {
                            // 最终成功，网络正常
                            toast(getString(R.string.ui_personal_u5_change_network_success))
                            dismissLoadingDialog()
                            showSim(
                                data?.data?.sim1Exist == 1,
                                data?.data?.simPinPukState == 1 || data?.data?.simPinPukState == 2,
                                data?.data?.mobileHasNetwork.takeIf { t -> t != -1 }
                                    ?.let { k -> k == 1 }
                            )
                            switchSimCheckTime = 0
                            switchSimSucCheckTime = 0
                        }
                    } else {
                        switchSimCheckTime++
                        viewModel.querySwitchSimChannelResultByHttp()
                    }
                } else {
                    // 超时处理
                    dismissLoadingDialog()
                    switchSimCheckTime = 0
                    switchSimSucCheckTime = 0
                    showSwitchSimOvertimeDialog()
                }
            }
        }

        viewModel.relayWifiSetRspByHttp.observe(this) {
            it?.run {
                // On success home info is re-read so the switch reflects the device; a failure
                // only toasts, leaving the switch as it was.
                if (resultCode != "00000000") {
                    toast(ErrorProcessor.getWifiHttpErrorMsg(resultCode))
                } else {
                    viewModel.queryHomeInfo()
                }
            }
        }
    }

    /**
     * 变更通道
     */
    private fun onSwitchCloudChannelRsp(resultCode: String?) {
        // Handles the socket reply to a cloud SIM switch. The loading dialog is closed first,
        // whatever the result code.
        dismissLoadingDialog()
        if (resultCode == SocketResultCode.RESULT_SUCCESS) {
            toast(getString(R.string.ui_personal_u5_change_network_success))
            showCloudSim()
        } else if (resultCode == SocketResultCode.RESULT_OPERATION_TOO_FREQUENTLY) {
            toast(getString(R.string.ui_personal_wifi_error_00000002))
        } else {
            showToast(R.string.ui_personal_wifi_error_00000001)
        }
    }

    /**
     * Called by SIM info polling: a reply means success and is rendered, while null means the poll
     * count ran out.
     */
    private fun onSwitchSimChannelRsp(rsp: SimInfoRsp?) {
        dismissLoadingDialog()
        if (rsp != null) {
            toast(getString(R.string.ui_personal_u5_change_network_success))
            showSim(rsp.sim1_exist == 1, rsp.pinStatus == 1 || rsp.pinStatus == 2, true)
        } else {
            showSwitchSimOvertimeDialog()
        }
    }

    /**
     * Cloud SIM active: its button is disabled and highlighted, and the physical SIM button is
     * enabled for switching. Tapping the SIM row asks the user to switch first.
     */
    private fun showCloudSim() {
        binding.ivSwitchCloudSim.isEnabled = false
        binding.ivSwitchSim.isEnabled = true
        binding.ivSwitchCloudSim.setBackgroundResource(R.drawable.ui_personal_green_round_15)
        binding.ivSwitchCloudSim.setImageResource(R.drawable.icon_cloud_sim_white)
        binding.ivSwitchSim.setImageResource(R.drawable.icon_sim_gray)
        binding.ivSwitchSim.background = null
        binding.tvGoodsCount.visibility = View.VISIBLE
        binding.tvCloudSimState.visibility = View.VISIBLE
        binding.tvSimState.visibility = View.VISIBLE
        binding.tvCloudSimState.setTextColor(
            SkinManager.getInstance().getColor(R.color.color_text_black_1)
        )
        binding.tvSimState.setTextColor(
            SkinManager.getInstance().getColor(R.color.color_text_black_3)
        )
        binding.tvCloudSimState.setText(R.string.ui_common_package)
        binding.tvSimState.setText(R.string.ui_personal_not_open)
        binding.rlSim.setOnClickListener {
            if (UiUtil.checkAndPromptOnConnectMode()) {
                showToast(R.string.ui_personal_please_switch_sim)
            }
        }
    }

    /**
     * Physical SIM active. With no SIM, the row shows no-SIM and toasts on tap. With a PIN lock,
     * it asks to remove the PIN and opens PinPukActivity, in local mode only. Otherwise
     * isMobileHasNetwork picks the connected text, unavailable in red, or empty text, and a tap
     * opens SimActivity.
     */
    private fun showSim(simExist: Boolean, lockPin: Boolean, isMobileHasNetwork: Boolean?) {
        binding.ivSwitchCloudSim.isEnabled = true
        binding.ivSwitchSim.isEnabled = false
        binding.ivSwitchCloudSim.background = null
        binding.ivSwitchCloudSim.setImageResource(R.drawable.icon_cloud_sim_gray)
        binding.ivSwitchSim.setImageResource(R.drawable.icon_sim_white)
        binding.ivSwitchSim.setBackgroundResource(R.drawable.ui_personal_green_round_15)
        binding.tvGoodsCount.visibility = View.INVISIBLE
        binding.tvCloudSimState.visibility = View.VISIBLE
        binding.tvSimState.visibility = View.VISIBLE
        binding.tvCloudSimState.setTextColor(
            SkinManager.getInstance().getColor(R.color.color_text_black_3)
        )
        binding.tvCloudSimState.setText(R.string.ui_personal_not_open)
        binding.tvSimState.setTextColor(
            SkinManager.getInstance().getColor(R.color.color_text_black_3)
        )
        if (!simExist) {
            binding.tvSimState.setText(R.string.ui_personal_no_sim)
            binding.rlSim.setOnClickListener {
                if (UiUtil.checkAndPromptOnConnectMode()) {
                    showToast(R.string.ui_personal_no_sim)
                }
            }
            return
        }

        if (lockPin) {
            binding.tvSimState.setText(R.string.ui_personal_please_remove_pin)
            binding.rlSim.setOnClickListener {
                if (UiUtil.checkAndPromptOnConnectMode()) {
                    if (WifiConnectMonitor.getLocalConnectModeValue() == false) {
                        toast(getString(R.string.ui_personal_can_not_obtain_device_info))
                        return@setOnClickListener
                    }
                    // The result returns to onActivityResult under REQUEST_CODE_PIN_PUK.
                    startActivityForResult(
                        Intent(this, PinPukActivity::class.java),
                        REQUEST_CODE_PIN_PUK
                    )
                }
            }
        } else {
            when (isMobileHasNetwork) {
                true -> {
                    binding.tvSimState.setTextColor(
                        SkinManager.getInstance().getColor(R.color.color_text_black_3)
                    )
                    binding.tvSimState.setText(R.string.ui_common_state_on_dis)
                }

                false -> {
                    binding.tvSimState.setTextColor(
                        SkinManager.getInstance().getColor(R.color.color_red)
                    )
                    binding.tvSimState.setText(R.string.ui_personal_net_unavailable)
                }

                else -> binding.tvSimState.text = ""
            }
            binding.rlSim.setOnClickListener {
                if (UiUtil.checkAndPromptOnConnectMode()) {
                    startActivity(Intent(this, SimActivity::class.java))
                }
            }
        }
    }

    /**
     * No channel known: both buttons are disabled and unhighlighted, and the state labels are
     * hidden but keep their space.
     */
    private fun showInitSim() {
        binding.ivSwitchCloudSim.isEnabled = false
        binding.ivSwitchSim.isEnabled = false
        binding.ivSwitchCloudSim.background = null
        binding.ivSwitchSim.background = null
        binding.ivSwitchCloudSim.setImageResource(R.drawable.icon_cloud_sim_gray)
        binding.ivSwitchSim.setImageResource(R.drawable.icon_sim_gray)
        binding.tvGoodsCount.visibility = View.INVISIBLE
        binding.tvCloudSimState.visibility = View.INVISIBLE
        binding.tvSimState.visibility = View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PIN_PUK) {
            // Any non-OK result, including backing out, offers switching back to the cloud SIM.
            if (resultCode != RESULT_OK) {
                showLockPinDialog()
            }
        }
    }

    private fun showLoadingDialog() {
        // Closing any earlier dialog first means at most one loading dialog is tracked. It ignores
        // back presses and outside touches, so it stays until code dismisses it.
        dismissLoadingDialog()
        @SuppressLint("InflateParams")
        val customView = View.inflate(this, R.layout.view_u5_change_loading, null)
        loadingDialog = TipDialog.builder(this).customView(customView).cancelable(false)
            .canceledOnTouchOutside(false).build()
        loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the loading dialog so it does not outlive the activity.
        dismissLoadingDialog()
    }

    private fun toast(content: String) {
        showToast(content)
    }

    /**
     * Used in local mode; confirming shows the loading dialog and requests channel 1.
     */
    private fun confirmSwitchSimChannelDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_confirm_switch_sim_channel))
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .click { dialog, id ->
                if (id == R.string.ui_common_confirm) {
                    showLoadingDialog()
                    viewModel.switchDataChannel(1)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Runs action only on OK; cancel just closes the dialog.
     */
    private fun disconnectNetworkTip(action: () -> Unit) {
        TipDialog
            .builder(this)
            .title(getString(R.string.ui_common_disconnect_net_tip))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_ok)
            )
            .click { dialog, id ->
                if (id == R.string.ui_common_ok) {
                    action()
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun showSwitchSimOvertimeDialog() {
        // Re-queries SIM info so the SIM area shows the device's current state behind the dialog.
        // Confirming requests channel 0, the cloud SIM, without a loading dialog.
        viewModel.querySimInfo()
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_no_detect_sim))
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .canceledOnTouchOutside(false)
            .click { dialog, id ->
                if (id == R.string.ui_common_confirm) {
                    viewModel.switchDataChannel(0)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Shown when the PIN page returns without success; confirm also requests channel 0.
     */
    private fun showLockPinDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_pin_not_remove))
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .canceledOnTouchOutside(false)
            .click { dialog, id ->
                if (id == R.string.ui_common_confirm) {
                    viewModel.switchDataChannel(0)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Local-mode relay toggle: warns before continuing, then sends 2 when the switch shows on and
     * 1 otherwise.
     */
    private fun showWifiRelayDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_common_reminder_title))
            .content(getString(R.string.ui_personal_set_hotspot_auto_sleep_tips))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_continue)
            )
            .click { dialog, id ->
                when (id) {
                    R.string.ui_common_cancel -> dialog.dismiss()
                    R.string.ui_common_continue -> {
                        if (binding.swWifiRelay.isChecked) {
                            viewModel.setWifiRelayStatus(2)
                        } else {
                            viewModel.setWifiRelayStatus(1)
                        }
                    }
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }
}
