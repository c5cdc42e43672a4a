/*
 * Shows a device's VPN state and lets the user switch it on or off, pick a zone and pull a VPN
 * log. Replies come back over a local socket. initData reconnects the socket and asks the device
 * who it is. A G2DeviceInfoRsp reply decides whether the phone is on that device's Wi‑Fi, then
 * asks for the VPN status and, when needed, for the supported features. VPNStatusRsp replies drive
 * four UI state methods: disconnected, connecting, connected and error, plus a timeout state fed
 * by VpnConnectStatusManager. These methods share vpnConnectStatus, vpnErrorCode,
 * isConnectTimeOut, isShowError and two stored flags keyed by imei.
 */
package com.ixvonia.ui.personal.device.vpn.adapter.connect_status

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.ActivityVpnConnectStatusBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2SupportFerturesRsp
import com.ixvonia.sdk.common.mina.msg.MsgCode
import com.ixvonia.sdk.data.req.VPNLogRsp
import com.ixvonia.sdk.common.mina.msg.VPNStatusRsp
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import com.ixvonia.ui.personal.device.vpn.connect_status.VPNConnectStatusViewModel
import com.ixvonia.ui.personal.device.vpn.connect_status.VpnConnectStatusManager
import com.ixvonia.ui.personal.device.vpn.constants.VpnErrorCode
import com.ixvonia.ui.personal.utils.TrafficUtils
import com.lanrotor.lansatra.R

class VPNConnectStatusActivity : CommonActivity() {
    /**
     * Read from the intent with a default of 0, so after initArgs it is never null; initView only
     * checks it for null, so expiryTime alone decides the expiry label.
     */
    var effectiveTime: Long? = null

    //失效时间ms
    var expiryTime: Long? = null

    /**
     * Prefix of every stored key used here (zone name and title, open and close flags), and
     * compared with the device's reported IMEI to tell whether the phone is on this device's
     * Wi‑Fi.
     */
    private var imei: String? = null

    /**
     * Requests sent through the view model (open, close, log, supported features) have their
     * replies handled in the socket listener in initData, not through the view model.
     */
    val viewModel: VPNConnectStatusViewModel by viewModels{
        DeviceViewModelFactory
    }

    /**
     * Inflated on first use, which is the bindingLayout call, so every view access after that hits
     * the same layout.
     */
    private val binding by lazy {
        ActivityVpnConnectStatusBinding.inflate(layoutInflater)
    }

    // 0 连接错误
    // 1 未连接
    // 2 连接中
    // 3 连接成功
    private var vpnConnectStatus: Int? = 1
    /**
     * Zero means no error; it is set only for a non-recoverable error and is handed back to the
     * caller with vpnConnectStatus on exit.
     */
    private var vpnErrorCode: Int? = 0
    /**
     * Spins the status icon; created in initView before the initial state dispatch, because every
     * state method starts or ends it.
     */
    private lateinit var loadingAnimator: ObjectAnimator
    private lateinit var loadingAnimatorLog: ObjectAnimator
    /**
     * Set by vpnConnectTimeOut; while true, vpnConnecting returns early, so a late "connecting"
     * report neither restarts the timer nor dims the close button again. Only error, disconnect
     * and connected clear it.
     */
    private var isConnectTimeOut = false
    /**
     * Makes the error view sticky: once an error has been shown, later errors still show their
     * message even though the open flag has already been cleared. Every other state resets it.
     */
    private var isShowError = false
    //选择的区域
    var zoneName: String? = null
    //选中的区域的title
    var zoneTiTle: String? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * One full turn per second, restarting forever until end() is called.
     */
    private fun createAnimator(view: View):ObjectAnimator{
        return  ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
    }

    /**
     * The defaults mean no expiry (0), not connected (1) and no error (0). The zone name and title
     * come from storage keyed by imei, so a missing imei gives keys that start with "null_".
     */
    override fun initArgs(intent: Intent): Boolean {
        expiryTime = intent.getLongExtra("expiryTime", 0)
        effectiveTime = intent.getLongExtra("effectiveTime", 0)
        imei = intent.getStringExtra("device_imei")
        vpnConnectStatus = intent.getIntExtra("vpn_connect_status", 1)
        vpnErrorCode = intent.getIntExtra("vpn_error_code", 0)
        zoneName = KVUtils.getInstance().getString("${imei}_VPN_Zone_name")
        zoneTiTle = KVUtils.getInstance().getString("${imei}_VPN_Zone_title")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline("VPN")

        addToolBarImgRight(R.drawable.comm_icon_online_help) { toOnlineService() }

        binding.tvZone.text = zoneTiTle?:""
        // The formatted date shows only for a positive expiry; otherwise the text is null. The
        // block below may replace it with a countdown or hide it.
        binding.tvExpiryTime.text = expiryTime?.takeIf { it > 0 }?.let {
            TimeUtils.millis2String(
                it,
                TimeUtils.getDefaultFormat()
            )
        }
        // A past expiry hides the label. Otherwise the value from TrafficUtils.calculationTime,
        // stored as day, picks the case: above 3 hides the label, while 3 or less shows the
        // expires-in-days text instead of the date.
        if(null != effectiveTime && null != expiryTime && expiryTime!! > 0){
            val countDownTime = expiryTime!! - System.currentTimeMillis()
            if (countDownTime <= 0) {
                binding.tvExpiryTime.visibility = View.GONE
            } else {
                val day: Long = TrafficUtils.calculationTime(countDownTime)
                if(day > 3){
                    binding.tvExpiryTime.visibility = View.GONE
                }else {
                    binding.tvExpiryTime.visibility = View.VISIBLE
                    binding.tvExpiryTime.text = app.getString(
                        R.string.ui_common_vpn_expires_indays,
                        "" + day
                    )
                }
            }
        }
        // Only an explicit false for Wi‑Fi or VPN support blocks the picker. Request code 99 is
        // what onActivityResult matches to read the chosen zone.
        binding.layoutArea.setOnClickListener {
            if(VpnConnectStatusManager.instance.isConnectDeviceWifi == false){
                showToast(app.getString(R.string.please_connect_device_wi_fi))
            }else {
                if(VpnConnectStatusManager.instance.isSupportVpn == false) {
                    showToast(app.getString(R.string.ui_common_vpn_not_support))
                }else {
                    TheRouter.build(MyApplication.instance.myRouteManager.getVPNCountryListActivity()).withString(
                        "device_imei", imei)
                        .navigation(this@VPNConnectStatusActivity, 99)
                }
            }
        }

        binding.tvProblem.setOnClickListener {
            TheRouter.build(
                MyApplication.instance.routeManager.getCommonWebActivity(10)).withInt(
                "url_type",
                10)
                .navigation()
        }

        loadingAnimator = createAnimator(binding.ivStatusIcon)

        loadingAnimatorLog = createAnimator(binding.ivVpnLog)

        // Starts the log spinner and shows the extracting label. Only a VPNLogRsp with result 0 or
        // 1 stops it again; any other result leaves it spinning.
        binding.tvVpnLog.setOnClickListener {
            if(VpnConnectStatusManager.instance.isConnectDeviceWifi == false){
                showToast(app.getString(R.string.please_connect_device_wi_fi))
            }else {
                if(VpnConnectStatusManager.instance.isSupportVpn == false) {
                    showToast(app.getString(R.string.ui_common_vpn_not_support))
                }else{
                    viewModel.getVpnLog("")
                    binding.ivVpnLog.visibility = View.VISIBLE
                    binding.tvVpnLog.text = app.getText(R.string.ui_common_vpn_extracting_log)
                    loadingAnimatorLog.start()
                }
            }
        }

        //初始进入页面显示的状态
        when(vpnConnectStatus){
            1 ->{
                vpnDisConnect()
            }

            2 ->{
                vpnConnecting()
            }

            3 ->{
                vpnConnected()
            }

            // Status 0 uses the error code from the intent; a status outside 0–3 runs no state
            // method and leaves the layout as inflated.
            0 ->{
                vpnConnectError(vpnErrorCode?:0)
            }
        }
    }

    override fun initData() {
        // Socket Client, for Listening. The device is asked who it is: its answer (below) asks for
        // the VPN state and what the device supports.
        SocketClientWrap.reConnectLocalSocket()
        // The reply to this request, a G2DeviceInfoRsp, starts the status and feature requests, so
        // it must follow the reconnect.
        OldLocalSocketSender.getDeviceInfo()

        //vpn开启按钮
        binding.tvVpnOpenStatus.setOnClickListener {
            // Reconnects on every tap, before the checks, so a dropped socket is restored even
            // when the tap is then refused.
            SocketClientWrap.reConnectLocalSocket()
            if(VpnConnectStatusManager.instance.isConnectDeviceWifi == false){
                showToast(app.getString(R.string.please_connect_device_wi_fi))
            }else {
                if(VpnConnectStatusManager.instance.isSupportVpn == false) {
                    showToast(app.getString(R.string.ui_common_vpn_not_support))
                }else {
                    // Falls back to "US" when no zone was stored or picked. The open flag set next
                    // is what lets vpnConnectError show an error message instead of "not
                    // activated". The UI switches to connecting at once, without waiting for a
                    // device reply.
                    viewModel.openVpn(zoneName?:"US")
                    KVUtils.getInstance().put("${imei}_key_open_vpn", true)
                    VpnConnectStatusManager.instance.stopAndStartTimer()
                    vpnConnecting()
                }
            }
        }

        //vpn关闭按钮
        binding.tvVpnCloseStatus.setOnClickListener {
            if(VpnConnectStatusManager.instance.isConnectDeviceWifi == false){
                showToast(app.getString(R.string.please_connect_device_wi_fi))
            }else {
                if(VpnConnectStatusManager.instance.isSupportVpn == false) {
                    showToast(app.getString(R.string.ui_common_vpn_not_support))
                }else {
                    // Set before closeVpn so that the following vpnDisConnect sees it and clears
                    // both the open and close flags.
                    KVUtils.getInstance().put("${imei}_key_close_vpn", true)
                    viewModel.closeVpn()
                    vpnDisConnect()
                    VpnConnectStatusManager.instance.stopAndStartTimer()
                }
            }
        }

        // Listen Msg received from the local socket
        startCollectMsgFromOldLocalSocket {
            // State 1 with a nonzero error code is treated as an error; state 1 with code 0 is
            // disconnected. Other states are ignored.
            if(it is VPNStatusRsp) {
                when(it.state){
                    1 ->{
                        if(it.errorCode != 0){
                            vpnErrorCode = it.errorCode
                            vpnConnectError(it.errorCode)
                        }else {
                            vpnDisConnect()
                        }
                    }

                    2 ->{
                        vpnConnecting()
                    }

                    3 ->{
                        vpnConnected()
                    }

                }
            }else if(it is VPNLogRsp){
                when(it.result) {
                    0-> {
                        loadingAnimatorLog.end()
                        binding.ivVpnLog.visibility = View.GONE
                        binding.tvVpnLog.text = app.getText(R.string.ui_common_vpn_extract_log)
                        showToast(app.getString(R.string.ui_common_vpn_extract_log_error))
                    }

                    1-> {
                        loadingAnimatorLog.end()
                        binding.ivVpnLog.visibility = View.GONE
                        binding.tvVpnLog.text = app.getText(R.string.ui_common_vpn_extract_log)
                        showToast(app.getString(R.string.ui_common_vpn_extract_log_success))
                    }
                }
            }else if(it is G2DeviceInfoRsp){
                // Only a matching IMEI marks the phone as on this device's Wi‑Fi and asks for the
                // VPN status. Features are requested only while support is explicitly false.
                VpnConnectStatusManager.instance.putConnectDeviceWifi(imei == it.deviceIMEI)
                //判断是否是当前设备，是就去请求VPN状态
                if(VpnConnectStatusManager.instance.isConnectDeviceWifi == true){
                    OldLocalSocketSender.getVPNStatus()
                }
                //获取VPN 信息
                if(VpnConnectStatusManager.instance.isSupportVpn == false) {
                    viewModel.getDeviceSupportInfo()
                }
            }else if(it is G2SupportFerturesRsp){
                showSupportFunction(it)
            }
        }
    }

    override fun doBusiness() {
        // Only a true value switches the UI; a false from the manager changes nothing here.
        VpnConnectStatusManager.instance.isConnectTimeOut.observe(this){
            if(it == true){
                vpnConnectTimeOut()
            }
        }
    }

    /**
     * Recoverable codes are only logged and leave the current UI, such as connecting, untouched.
     * Otherwise the message appears only if the user asked to open the VPN or an error is already
     * showing; an error the user did not trigger looks like plain "not activated". Both stored
     * flags are cleared once the message is shown.
     */
    private fun vpnConnectError(errorCode: Int){
        if(VpnErrorCode.isRecoverableCode(errorCode)){
            ULog.d("VPNConnectStatusActivity"+"--isRecoverableCode", "可恢复异常$errorCode")
            return
        }
        isConnectTimeOut = false
        loadingAnimator.end()
        vpnConnectStatus = 0
        if(KVUtils.getInstance().getBoolean("${imei}_key_open_vpn", false) ||
            isShowError){
            isShowError = true
            binding.ivStatusIcon.visibility = View.VISIBLE
            binding.ivStatusIcon.setBackgroundResource(R.drawable.common_icon_error)
            binding.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.text_color_error))
            binding.tvVpnStatus.text = VpnErrorCode.getVPNErrorMsg(errorCode)
            KVUtils.getInstance().put("${imei}_key_open_vpn", false)
            KVUtils.getInstance().put("${imei}_key_close_vpn", false)
        }else{
            binding.ivStatusIcon.visibility = View.GONE
            binding.tvVpnStatus.text = app.getString(R.string.ui_common_vpn_not_actived)
            binding.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_2))
        }
        binding.tvVpnCloseStatus.visibility = View.GONE
        binding.tvVpnOpenStatus.visibility = View.VISIBLE
        binding.tvVpnOpenStatus.alpha = 1f
        binding.tvVpnOpenStatus.isClickable = true
        VpnConnectStatusManager.instance.stopConnectTimerDelay()
    }

    /**
     * Clears all error and timeout state. The open and close flags are reset only when the close
     * flag is set, so a disconnect after an open request keeps the open flag for a later error.
     */
    private fun vpnDisConnect(){
        isShowError = false
        vpnErrorCode = 0
        isConnectTimeOut = false
        vpnConnectStatus = 1
        binding.ivStatusIcon.visibility = View.GONE
        binding.tvVpnStatus.text = app.getString(R.string.ui_common_vpn_not_actived)
        binding.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_2))

        binding.tvVpnCloseStatus.visibility = View.GONE
        binding.tvVpnOpenStatus.visibility = View.VISIBLE
        binding.tvVpnOpenStatus.alpha = 1f
        binding.tvVpnOpenStatus.isClickable = true

        loadingAnimator.end()
        VpnConnectStatusManager.instance.stopConnectTimerDelay()
        if(KVUtils.getInstance().getBoolean("${imei}_key_close_vpn", false)){
            KVUtils.getInstance().put("${imei}_key_open_vpn", false)
            KVUtils.getInstance().put("${imei}_key_close_vpn", false)
        }
    }

    /**
     * isShowError is cleared even on the early return. While connecting, the close button is shown
     * dimmed and cannot be clicked, and the manager's connect timer is started.
     */
    private fun vpnConnecting(){
        isShowError = false
        if(isConnectTimeOut){
            return
        }
        vpnConnectStatus = 2
        vpnErrorCode = 0
        binding.ivStatusIcon.visibility = View.VISIBLE
        binding.ivStatusIcon.setBackgroundResource(R.drawable.vpn_log_loading)
        loadingAnimator.start()
        binding.tvVpnStatus.text = app.getText(R.string.ui_common_vpn_connecting)
        binding.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_2))

        binding.tvVpnCloseStatus.alpha = 0.5f
        binding.tvVpnCloseStatus.isClickable = false
        binding.tvVpnCloseStatus.visibility = View.VISIBLE
        binding.tvVpnOpenStatus.visibility = View.GONE
        VpnConnectStatusManager.instance.startConnectTimer()
    }

    /**
     * Stops the connect timer and enables the close button, relabelled as switch off.
     */
    private fun vpnConnected(){
        isShowError = false
        vpnErrorCode = 0
        isConnectTimeOut = false
        vpnConnectStatus = 3
        VpnConnectStatusManager.instance.stopConnectTimerDelay()
        loadingAnimator.end()
        binding.ivStatusIcon.visibility = View.VISIBLE
        binding.ivStatusIcon.setBackgroundResource(R.drawable.icon_right)
        binding.tvVpnStatus.text = app.getText(R.string.ui_common_vpn_connect_succ)
        binding.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))

        binding.tvVpnCloseStatus.alpha = 1f
        binding.tvVpnCloseStatus.isClickable = true
        binding.tvVpnCloseStatus.text = app.getString(R.string.ui_common_vpn_switchoff)
        binding.tvVpnOpenStatus.visibility = View.GONE
        binding.tvVpnCloseStatus.visibility = View.VISIBLE
    }

    /**
     * Looks like connecting, but the close button stays fully active so the user can cancel. The
     * connect timer is not stopped here.
     */
    private fun vpnConnectTimeOut(){
        isShowError = false
        isConnectTimeOut = true
        vpnErrorCode = 0
        binding.ivStatusIcon.visibility = View.VISIBLE
        binding.ivStatusIcon.setBackgroundResource(R.drawable.vpn_log_loading)
        loadingAnimator.start()
        binding.tvVpnStatus.text = app.getText(R.string.ui_common_vpn_connecting)
        binding.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_2))

        binding.tvVpnCloseStatus.visibility = View.VISIBLE
        binding.tvVpnCloseStatus.alpha = 1f
        binding.tvVpnCloseStatus.isClickable = true
        binding.tvVpnOpenStatus.visibility = View.GONE
    }

    // 判断当前设备是否支持VPN
    private fun showSupportFunction(extra: G2SupportFerturesRsp) {
        // For example "[12,34]" becomes "12" and "34", and each is compared with the VPN status
        // command code. Only a text containing a comma is read. Support is only ever set to true
        // here, never back to false.
        if(!extra.supportFertures.isNullOrEmpty() && extra.supportFertures!!.contains(",")){
            extra.supportFertures!!.replace("[", "")
                .replace("]", "")
                .split(",")
                .dropLastWhile { it.isEmpty() }
                .forEach {
                    if(it.toInt() == MsgCode.CMD_VPN_STATUS_REQ){
                        VpnConnectStatusManager.instance.putSupportVpn(true)
                    }
                }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Keeps the picked zone name for the next open request and shows its title; a cancelled
        // pick keeps the previous zone.
        if(resultCode == RESULT_OK && requestCode == 99){
            zoneName = data?.getStringExtra("vpn_zone_name")
            binding.tvZone.text = data?.getStringExtra("vpn_zone_title")
        }
    }

    /**
     * A result is returned only when a zone name is known; it carries the zone, the current status
     * (default 1) and the error code. Returning false leaves back handling to the default path.
     */
    override fun onHandleBackPressed(): Boolean {
        if(!zoneName.isNullOrEmpty()){
            val data = Intent()
            data.putExtra("vpn_zone_name",zoneName)
            data.putExtra("vpn_connect_status",vpnConnectStatus?:1)
            data.putExtra("vpn_error_code",vpnErrorCode?:0)
            setResult(RESULT_OK, data)
            finish()
            return true
        }
        return false
    }

    override fun back() {
        // Sends back through the dispatcher rather than calling finish.
        onBackPressedDispatcher.onBackPressed()
    }

}
