/*
 * Shows and toggles a device's emergency internet mode through a local socket connection. initArgs
 * seeds the view model with the IMEI and an already-connected flag. initData handles each socket
 * message: a device-info reply decides whether the connected device matches that IMEI, and an
 * emergency-net reply sets the on/off state and progress. View model LiveData for on-state,
 * operation failure and the current goods bean drive the button text, the animation and the
 * remaining/used minute labels. doBusiness and the lifecycle callbacks run the VPN status timer
 * and the polling loop only while the network or local connect mode is up, and stop them on every
 * pause.
 */
package com.ixvonia.ui.personal.device.emergency

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityDeviceEmergencyNetBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.data.req.DevEmergencyInternetRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.vpn.connect_status.VpnConnectStatusManager
import com.lanrotor.lansatra.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceEmergencyNetActivity : CommonActivity() {
    /**
     * Activity-scoped view model that holds every state the observers below react to.
     */
    private val mViewModel by viewModels<DeviceEmergencyNetViewModel>()
    /**
     * Pending delayed socket reconnect, kept so that each new wifi event cancels it before
     * scheduling another.
     */
    private var mReconnectLocalSocketJob: Job? = null
    private val binding: UiPersonalActivityDeviceEmergencyNetBinding by lazy {
        UiPersonalActivityDeviceEmergencyNetBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return mViewModel
    }

    /**
     * A missing connected extra defaults to false and leaves mDeviceIsConnect untouched rather
     * than setting it false. A null IMEI is stored as is, so a later device-info reply mismatches
     * it unless that reply's IMEI is also null.
     */
    override fun initArgs(intent: Intent): Boolean {
        val imei = intent.getStringExtra("device_imei")
        val deviceIsConnected =
            intent.getBooleanExtra("intent_key_socket_connected", false)

        // 已通过局域网连接设备
        if (deviceIsConnected) {
            mViewModel.mDeviceIsConnect.value = true
        }
        mViewModel.mImei = imei
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.ui_personal_emergency_net_title)
    }

    override fun initData() {
        // Handles each message from the local socket. A RuntimeException arriving as data marks a
        // parse failure and drops the connected flag.
        startCollectMsgFromOldLocalSocket { data ->
            // 数据解析异常
            if (data is java.lang.RuntimeException) {
                ULog.d("接收数据出错")
                mViewModel.mDeviceIsConnect.value = false
            }

            if (data is G2DeviceInfoRsp) {
                // 获取当前连接的设备的IMEI
                val deviceIMEI = data.deviceIMEI
                // Recorded before the comparison, so it is stored whether or not it matches this
                // page's IMEI.
                mViewModel.setLocalSocketDeviceId(deviceIMEI)
                var imeiMatch = true
                if (mViewModel.mImei != deviceIMEI) {
                    ULog.d("已连接设备和当前设备不一致：${mViewModel.mImei} != $deviceIMEI")
                    imeiMatch = false
                }
                // The socket counts as connected only for the device this screen was opened for.
                // Otherwise the use button shows the connect-wifi toast instead of sending
                // commands.
                mViewModel.mDeviceIsConnect.value = imeiMatch
            } else if (data is DevEmergencyInternetRsp) {
                // Progress is kept for the start button, which only sends when it is 0. State
                // values other than 1 and 0 leave the on-state unchanged.
                mViewModel.mDeviceInfoProgress = data.progress
                when (data.emergencyState) {
                    1 -> { // 应急上网开启
                        mViewModel.mEmergencyNetOnState.value = true
                    }

                    0 -> {  // 应急上网关闭
                        mViewModel.mEmergencyNetOnState.value = false
                    }
                }
                // The reply ends the loading shown when the button sent a control command.
                dismissLoading()
                mViewModel.showControlEmergencyNetTips(data)
            }
        }
        ClickUtils.applySingleDebouncing(arrayOf(binding.btnUse)) { view ->
            if (view.id == R.id.btn_use) {
                if (mViewModel.mDeviceIsConnect.value == true) {
                    // Action 1 means switch on. With progress 0, loading shows and the command is
                    // sent. With progress 2, only the unable-to-open toast appears. Any other
                    // action is sent without checking progress.
                    val deviceAction = mViewModel.getControlEmergencyNetAction()
                    if (deviceAction == 1) {
                        // 开启应急上网
                        if (0 == mViewModel.mDeviceInfoProgress) {
                            showLoading()
                            mViewModel.controlEmergencyNet(deviceAction)
                        } else {
                            ULog.d("process:${mViewModel.mDeviceInfoProgress},设备不支持开启应急上网")
                            showToast(R.string.ui_personal_device_emergency_net_unable_open)
                        }
                    } else {
                        // 关闭应急上网
                        showLoading()
                        mViewModel.controlEmergencyNet(deviceAction)
                    }
                } else {
                    ULog.d("socket未连接，请连接设备WI-FI")
                    showToast(R.string.ui_personal_please_connect_wifi)
                }
            }
        }
        // The refresh indicator is finished later by the mEmergencyNet or mOperateFail observer,
        // not here.
        binding.srUse.setOnRefreshListener {
            mViewModel.refresh()
        }
        mViewModel.run {
            mEmergencyNetOnState.observe(this@DeviceEmergencyNetActivity) {
                // A null state falls through to the last branch, which only logs.
                val showStatus = it == true
                if (showStatus) {
                    // This is the same test as in the mEmergencyNet observer below; keep them in
                    // sync. A bean with emergencyFlag false, a goodsType other than "DDTC" and a
                    // non-empty goodsName shows the Mifi-flow notice instead of the running state.
                    val mEmergencyNet = mViewModel.mEmergencyNet.value
                    val mEmergencyNetGoodName = mEmergencyNet?.goodsName
                    // 开启状态下
                    if (mEmergencyNet != null
                        && mEmergencyNet.emergencyFlag == false
                        && mEmergencyNet.goodsType != "DDTC"
                        && mEmergencyNetGoodName != null
                        && mEmergencyNetGoodName.isNotEmpty()
                    ) {
                        // 无应急流量且含Mifi流量时显示不可用提示
                        showNotUseEmergencyNet()
                    } else {
                        binding.btnUse.setText(R.string.ui_personal_emergency_net_stop)
                        startPlayRemainDurationBgAnim()
                        ULog.d("启用按钮是否可点击, progress：${mViewModel.mDeviceInfoProgress}")
                        binding.tvUseHint.visibility = View.VISIBLE
                    }
                } else if (false == it) {
                    // 关闭状态下
                    binding.btnUse.setText(R.string.ui_personal_emergency_net_start)
                    stopPlayRemainDurationBgAnim()
                    binding.tvUseHint.visibility = View.GONE
                } else {
                    // 未获取到状态
                    ULog.d("未获取应急上网状态到信息")
                }
            }

            mDeviceIsConnect.observe(this@DeviceEmergencyNetActivity) {}

            // On failure with no bean loaded yet, updateEmergencyNetTime(null) puts "--" in both
            // labels. In either case, refresh and loading end.
            mOperateFail.observe(this@DeviceEmergencyNetActivity) {
                if (it == true) {
                    if (mViewModel.mEmergencyNet.value == null) {
                        updateEmergencyNetTime(null)
                    }
                    binding.srUse.finishRefresh()
                    dismissLoading()
                }
            }

            // Null beans are ignored here, so refresh and loading stay active until a bean or a
            // failure arrives.
            mEmergencyNet.observe(this@DeviceEmergencyNetActivity) { it ->
                if (it != null) {
                    val mEmergencyNetGoodName = it?.goodsName
                    if (it.emergencyFlag == false
                        && it.goodsType != "DDTC"
                        && mEmergencyNetGoodName != null
                        && mEmergencyNetGoodName.isNotEmpty()
                    ) {
                        showNotUseEmergencyNet()
                    } else {
                        updateEmergencyNetTime(it)
                    }
                    binding.srUse.finishRefresh()
                    dismissLoading()
                }
            }

            start()
            refresh()
        }
    }

    /**
     * A remainder of exactly 0 shows the limit texts. A null bean or any other remainder goes to
     * the normal display.
     */
    private fun updateEmergencyNetTime(it: UsingGoodsBean?) {
        if (it != null && it.remainder == 0L) {
            showLimitNet()
        } else {
            updateTime(it)
        }
    }

    private fun updateTime(it: UsingGoodsBean?) {
        // Remaining minutes are computed first because their last-minute flag chooses how used
        // minutes are rounded.
        val isLastMinute = updateRemainderTime(it)
        updateAccumulatedUseTime(it, isLastMinute)
        showUseNet()
    }

    private fun updateAccumulatedUseTime(
        it: UsingGoodsBean?,
        isLastMinute: Boolean
    ) {
        // The value is divided by 60 and rounded. For 150, 2.5 becomes 3 normally but 2 in the
        // last minute. A null bean leaves "--".
        val accumulatedUseTime = it?.accumulatedUseTime
        var accumulatedUseStr = "--"
        accumulatedUseTime?.let { accumulatedUse ->
            // 计算使用时长，剩余最后一分钟时向下取整，否则向上取整
            if (isLastMinute) {
                // The float goes through its decimal string before BigDecimal, so 2.5f rounds from
                // exactly 2.5.
                accumulatedUseStr = BigDecimal(((accumulatedUse / 60f).toString())).setScale(
                    0,
                    RoundingMode.FLOOR
                ).toString()
            } else {
                accumulatedUseStr = BigDecimal(((accumulatedUse / 60f).toString())).setScale(
                    0,
                    RoundingMode.CEILING
                ).toString()
            }
        }
        binding.tvUsageDuration.text = StringUtils.getString(
            R.string.ui_personal_emergency_net_usage_duration,
            accumulatedUseStr
        )
    }

    private fun updateRemainderTime(it: UsingGoodsBean?): Boolean {
        val remainder = it?.remainder
        var isLastMinute = false
        val remainderStr: String
        remainderStr = if (remainder != null) {
            // Integer division truncates. 150 gives 2. 59 gives 0, which is bumped to 1 with
            // isLastMinute true. 0 stays 0 and is not treated as the last minute.
            var minutes = remainder / 60
            //大于0小于一分钟算1分钟
            if (remainder > 0 && minutes == 0L) {
                isLastMinute = true
                minutes = 1
            }
            minutes.toString()
        } else {
            "--"
        }
        binding.tvRemainingDuration?.text = remainderStr
        return isLastMinute
    }

    /**
     * Swaps back to the static background and cancels the animation so it doesn't keep running
     * hidden.
     */
    private fun stopPlayRemainDurationBgAnim() {
        binding.lottieLoading.cancelAnimation()
        binding.ivDurationBg.visibility = View.VISIBLE
        binding.lottieLoading.visibility = View.GONE
    }

    private fun startPlayRemainDurationBgAnim() {
        binding.lottieLoading.playAnimation()
        // INVISIBLE keeps the background's layout space, so the animation takes its place without
        // shifting other views.
        binding.ivDurationBg.visibility = View.INVISIBLE
        binding.lottieLoading.visibility = View.VISIBLE
    }

    /**
     * Remaining is fixed at "0", the limit title and description replace the usage line, and the
     * button stays visible.
     */
    private fun showLimitNet() {
        binding.tvRemainingDuration.text = "0"
        binding.tvLimitDesc.visibility = View.VISIBLE
        binding.tvLimitTitle.visibility = View.VISIBLE
        binding.tvUsageDuration.visibility = View.GONE
        binding.tvLimitTitle.setText(R.string.ui_personal_device_emergency_net_limit_title_tips)
        binding.tvLimitDesc.setText(R.string.ui_personal_device_emergency_net_limit_content_tips)
        binding.btnUse.visibility = View.VISIBLE
    }

    private fun showUseNet() {
        binding.tvLimitDesc.visibility = View.GONE
        binding.tvLimitTitle.visibility = View.GONE
        binding.tvUsageDuration.visibility = View.VISIBLE
        binding.btnUse.visibility = View.VISIBLE
    }

    /**
     * Hiding the button means no start or stop command can be sent while the Mifi-flow notice is
     * shown. The animation and hint are also reset.
     */
    private fun showNotUseEmergencyNet() {
        //隐藏流量相关
        binding.tvRemainingDuration.text = "--"
        binding.tvUsageDuration.visibility = View.GONE
        binding.tvLimitTitle.visibility = View.VISIBLE
        // 展示Mifi流量提示
        binding.tvLimitTitle
            .setText(R.string.ui_personal_device_emergency_net_using_mifi_flow_title_tips)
        binding.tvLimitDesc.visibility = View.VISIBLE
        binding.tvLimitDesc
            .setText(R.string.ui_personal_device_emergency_net_using_mifi_flow_content_tips)
        binding.btnUse.visibility = View.GONE
        stopPlayRemainDurationBgAnim()
        binding.tvUseHint.visibility = View.GONE
    }

    /**
     * Sticky observers receive the last posted value on registration, so the current network and
     * wifi states apply as soon as the page starts.
     */
    override fun doBusiness() {
        // 网络状态监听
        LiveEventBus.get(
            "networkStateChange", Boolean::class.java
        ).observeSticky(this) { networkState ->
            if (networkState) {
                VpnConnectStatusManager.instance.startVpnStatusTimer()
                mViewModel.startLoopEmergencyNetTime()
            } else {
                // Losing the network stops the timer and polling and clears the connected flag, so
                // the button refuses commands until a device-info reply matches again.
                VpnConnectStatusManager.instance.stopVpnStatusTimer()
                mViewModel.cancelLoopEmergencyNetTime()
                ULog.d("网络断开")
                mViewModel.mDeviceIsConnect.value = false
            }
        }

        // Local connect mode mirrors the network observer: true starts the timer and polling,
        // false stops them and clears the connected flag.
        WifiConnectMonitor.isLocalConnectMode.observe(this) {
            when (it) {
                true -> {
                    VpnConnectStatusManager.instance.startVpnStatusTimer()
                    mViewModel.startLoopEmergencyNetTime()
                }

                false -> {
                    VpnConnectStatusManager.instance.stopVpnStatusTimer()
                    mViewModel.cancelLoopEmergencyNetTime()
                    ULog.d("WIFI断开")
                    mViewModel.mDeviceIsConnect.value = false
                }

                null -> {
                    //无操作
                }
            }
        }

        LiveEventBus.get(
            "wifiStateChange", Boolean::class.java
        ).observeSticky(this) { bWifiState ->
            ULog.i("设备应急上网页面 监听WIFI状态：${bWifiState.toString()}")
            // Each wifi event cancels the earlier pending reconnect. Wifi on schedules a reconnect
            // 500 ms later in lifecycleScope, which ends with the activity. Wifi off only cancels.
            mReconnectLocalSocketJob?.cancel()
            if (bWifiState) {
                mReconnectLocalSocketJob = lifecycleScope.launch {
                    delay(500)
                    SocketClientWrap.reConnectLocalSocket()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ULog.d("设备应急上网页面：onResume")
        // Polling restarts only in local connect mode, but the socket reconnect is attempted on
        // every resume.
        if (WifiConnectMonitor.getLocalConnectModeValue() == true) {
            VpnConnectStatusManager.instance.startVpnStatusTimer()
            mViewModel.startLoopEmergencyNetTime()
        }
        SocketClientWrap.reConnectLocalSocket()
    }

    override fun onPause() {
        // The listener is unregistered before super.onPause. The timer and polling stop on every
        // pause and are restarted by onResume or the observers.
        WifiConnectMonitor.unRegisterListener()
        super.onPause()
        ULog.d("设备应急上网页面：onPause")
        VpnConnectStatusManager.instance.stopVpnStatusTimer()
        mViewModel.cancelLoopEmergencyNetTime()
    }
}
