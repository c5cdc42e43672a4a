/*
 * Drives the VPN card on a device detail screen. It shows whether the device VPN is disconnected,
 * connecting, connected or failed, shows an expiry notice, and wires buttons that open or close
 * the VPN through the view model. A status number (1 disconnected, 2 connecting, 3 connected, 0
 * error, as the code's own comments mark) and an error code are rendered by updateVpnStatus, and
 * each state method rewrites both those fields and the views. Call init first, because it creates
 * the animator every state method uses, and call initData before the per-IMEI storage keys are
 * built. Device reports arrive through iniVPNStatusInfo, and lifecycle callbacks start and stop
 * the shared manager's status timer.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.LayoutDetailVpnBinding
import com.ixvonia.sdk.common.mina.msg.VPNStatusRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.vpn.UserVPNBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.ixvonia.ui.personal.device.vpn.adapter.connect_status.VPNConnectStatusActivity
import com.ixvonia.ui.personal.device.vpn.connect_status.VpnConnectStatusManager
import com.ixvonia.ui.personal.device.vpn.constants.VpnErrorCode
import com.ixvonia.ui.personal.utils.TrafficUtils
import com.lanrotor.lansatra.R

class VpnViewHolder(
    detailBinding: LayoutDetailVpnBinding
) : DeviceViewHolder<LayoutDetailVpnBinding>(detailBinding), DefaultLifecycleObserver {
    private lateinit var detailVpnBinding: LayoutDetailVpnBinding
    /**
     * Set only by vpnConnectTimeOut. While true, vpnConnecting returns early and does not redraw
     * or restart the connect timer. The disconnected, connected and error states clear it.
     */
    private var isConnectTimeOut = false//VPN连接超时
    /**
     * Once an error has been shown, later errors keep showing their detailed message even though
     * vpnConnectError clears the stored open flag. Every other state resets this to false.
     */
    private var isShowError = false//显示出错状态
    /**
     * lateinit and assigned in init. Any state method called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingAnimator: ObjectAnimator
    private var viewModel: BaseDeviceDetailViewModel? = null
    /**
     * Starts at 1, so the first render shows the disconnected state. A null value, which
     * selectCountryCode can store, matches no branch in updateVpnStatus and leaves the views as
     * they are.
     */
    private var vpnConnectStatus: Int? = 1
    private var vpnErrorCode: Int? = 0
    private var deviceBean: DeviceBean? = null
    private var vpnBean: UserVPNBean? = null
    private lateinit var mActivity: Activity
    /**
     * Loaded per device in initData and overwritten by selectCountryCode. The open button sends
     * "US" when it is null.
     */
    private var zoneName: String? = null

    init {
        detailVpnBinding = detailBinding
    }

    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        mActivity = activity
        this.viewModel = viewModel
        // A FragmentActivity is a LifecycleOwner, so the observer is registered and the onResume,
        // onPause and onDestroy handlers below run.
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(this)
        }
        loadingAnimator = createAnimator(detailVpnBinding.ivVpnStatus)
        //判断是否链接设备wifi
        if (VpnConnectStatusManager.instance.isConnectDeviceWifi == false) {
            detailVpnBinding.openVpnStatus.alpha = 0.5f
            detailVpnBinding.openVpnStatus.isClickable = false
        } else {
            detailVpnBinding.openVpnStatus.alpha = 1f
            detailVpnBinding.openVpnStatus.isClickable = true
        }
    }

    /**
     * 更新VPN信息以及状态信息
     */
    fun updateVpnStatus(vpnList: MutableList<UserVPNBean>?) {
        // A null list leaves the card untouched, while an empty list hides the status layout.
        if (vpnList == null) {
            return
        }
        if (vpnList.isEmpty()) {
            detailVpnBinding.layoutVpnStatus.visibility = View.GONE
        } else {
            // Only the first VPN entry is used for expiry and effective times.
            vpnBean = vpnList[0]
            detailVpnBinding.layoutVpnStatus.visibility = View.VISIBLE
            // Listeners are set again on every call, and each one replaces the previous listener.
            detailVpnBinding.tvCommonBuyVpn.setOnClickListener {
                TheRouter.build(MyApplication.instance.myRouteManager.vpnActivity)
                    .withString("pay_imei", deviceBean?.imei)
                    .navigation()
            }
            //VPN连接状态
            when (vpnConnectStatus) {
                1 -> vpnDisConnect()//断开
                2 -> vpnConnecting()//连接中
                3 -> vpnConnected()//连接成功
                0 -> vpnConnectError(vpnErrorCode ?: 0)//连接出错
            }

            //vpn失效时间
            val expiryTime = vpnBean?.expiryTime!!
            // Milliseconds left until expiry. Zero or less means expired, and the notice is
            // hidden.
            val duration = expiryTime - System.currentTimeMillis()
            if (duration <= 0) {
                detailVpnBinding.tvExpiryTime.visibility = View.GONE
            } else {
                val calculationTime = TrafficUtils.calculationTime(duration)
                // The notice is shown only when calculationTime's result is 3 or less, and that
                // number is put into the string. For example, a result of 2 shows the text with
                // "2", and a result of 5 hides it.
                if (calculationTime > 3L) {
                    detailVpnBinding.tvExpiryTime.visibility = View.GONE
                } else {
                    detailVpnBinding.tvExpiryTime.visibility = View.VISIBLE
                    detailVpnBinding.tvExpiryTime.text = app.getString(
                        R.string.ui_common_vpn_expires_indays,
                        calculationTime.toString()
                    )
                }
            }
            detailVpnBinding.tvToBuyVpn.setOnClickListener {
                // Passes the current state to the status screen. Defaults fill missing values:
                // error 0, status 1, and times 0.
                val intent = Intent(mActivity, VPNConnectStatusActivity::class.java)
                intent.putExtra("vpn_error_code", vpnErrorCode ?: 0)
                intent.putExtra("vpn_connect_status", vpnConnectStatus ?: 1)
                intent.putExtra("device_imei", deviceBean?.imei)
                intent.putExtra("expiryTime", vpnBean?.expiryTime ?: 0L)
                intent.putExtra("effectiveTime", vpnBean?.effectiveTime ?: 0L)
                // The result returns to the activity's onActivityResult under request code 99.
                mActivity.startActivityForResult(
                    intent,
                    99
                )
            }

            //打开VPN
            detailVpnBinding.openVpnStatus.setOnClickListener {
                // The local socket is reconnected on every tap, before and regardless of the Wi-Fi
                // and support checks.
                SocketClientWrap.reConnectLocalSocket()
                if (VpnConnectStatusManager.instance.isConnectDeviceWifi != false) {
                    // As with Wi-Fi, only an explicit false blocks the action; a null support flag
                    // lets the request through.
                    if (VpnConnectStatusManager.instance.isSupportVpn != false) {
                        viewModel?.openVpn(zoneName ?: "US")
                        // Records that the user asked to open. A later error then shows its
                        // detailed message instead of the plain not-activated text.
                        KVUtils.instance.put("${deviceBean?.imei}_key_open_vpn", true)
                        // Restarts the manager's timer, then shows the connecting state right
                        // away, before the device replies.
                        VpnConnectStatusManager.instance.stopAndStartTimer()
                        vpnConnecting()
                    } else {
                        showToast(app.getString(R.string.ui_common_vpn_not_support))
                    }
                } else {
                    showToast(app.getString(R.string.please_connect_device_wi_fi))
                }
            }
            //关闭VPN
            detailVpnBinding.closeVpnStatus.setOnClickListener {
                if (VpnConnectStatusManager.instance.isConnectDeviceWifi != false) {
                    if (VpnConnectStatusManager.instance.isSupportVpn != false) {
                        viewModel?.closeVpn()
                        // vpnDisConnect runs right after and sees this flag set, so both stored
                        // flags are cleared again within this same click.
                        KVUtils.instance.put("${deviceBean?.imei}_key_close_vpn", true)
                        VpnConnectStatusManager.instance.stopAndStartTimer()
                        vpnDisConnect()
                    } else {
                        showToast(app.getString(R.string.ui_common_vpn_not_support))
                    }
                } else {
                    showToast(app.getString(R.string.please_connect_device_wi_fi))
                }
            }
        }
    }

    /**
     * 连接vpn出错
     */
    private fun vpnConnectError(errorCode: Int) {
        // Recoverable codes change neither fields nor views, so the previous state stays on
        // screen.
        if(VpnErrorCode.isRecoverableCode(errorCode)){
            //可恢复的错误码不更新显示
            return
        }
        isConnectTimeOut = false
        loadingAnimator.end()
        vpnConnectStatus = 0
        vpnErrorCode = errorCode
        VpnConnectStatusManager.instance.stopConnectTimerDelay()
        // The detailed error appears only if an open was requested or an error is already showing.
        // Otherwise the card looks disconnected, with the icon hidden.
        if (KVUtils.instance.getBoolean("${deviceBean?.imei}_key_open_vpn", false) || isShowError) {
            isShowError = true
            detailVpnBinding.ivVpnStatus.visibility = View.VISIBLE
            detailVpnBinding.tvVpnStatus.text = VpnErrorCode.getVPNErrorMsg(errorCode)
            detailVpnBinding.tvVpnStatus.setTextColor(
                SkinManager.instance.getColor(
                    R.color.text_color_error
                )
            )
            detailVpnBinding.ivVpnStatus.setBackgroundResource(R.drawable.common_icon_error)
            // Both flags are cleared here, so a following error shows its detail only because
            // isShowError is now true.
            KVUtils.instance.put("${deviceBean?.imei}_key_open_vpn", false)
            KVUtils.instance.put("${deviceBean?.imei}_key_close_vpn", false)
        } else {
            detailVpnBinding.tvVpnStatus.text = app.getString(R.string.ui_common_vpn_not_actived)
            detailVpnBinding.ivVpnStatus.visibility = View.GONE
            detailVpnBinding.tvVpnStatus.setTextColor(
                SkinManager.instance.getColor(
                    R.color.color_text_black_2
                )
            )
        }
        // Both branches leave the open button visible and usable and hide the close button.
        detailVpnBinding.openVpnStatus.visibility = View.VISIBLE
        detailVpnBinding.openVpnStatus.alpha = 1f
        detailVpnBinding.openVpnStatus.isClickable = true
        detailVpnBinding.closeVpnStatus.visibility = View.GONE
    }

    /**
     * 断开VPN连接
     */
    private fun vpnDisConnect() {
        isShowError = false
        isConnectTimeOut = false
        vpnConnectStatus = 1
        vpnErrorCode = 0
        detailVpnBinding.tvVpnStatus.text = app.getString(R.string.ui_common_vpn_not_actived)
        detailVpnBinding.ivVpnStatus.visibility = View.GONE
        detailVpnBinding.tvVpnStatus.setTextColor(
            SkinManager.instance.getColor(
                R.color.color_text_black_2
            )
        )
        loadingAnimator.end()
        // Stops the manager's connect timer so a finished attempt is not later treated as still
        // connecting.
        VpnConnectStatusManager.instance.stopConnectTimerDelay()
        detailVpnBinding.openVpnStatus.isClickable = true
        detailVpnBinding.openVpnStatus.visibility = View.VISIBLE
        detailVpnBinding.closeVpnStatus.visibility = View.GONE
        detailVpnBinding.openVpnStatus.alpha = 1f
        detailVpnBinding.closeVpnStatus.alpha = 1f
        detailVpnBinding.closeVpnStatus.isClickable = true
        // Flags are cleared only after a close request. With just an open flag set, it survives,
        // and a later error still shows its detail.
        if (KVUtils.instance.getBoolean("${deviceBean?.imei}_key_close_vpn", false)) {
            KVUtils.instance.put("${deviceBean?.imei}_key_open_vpn", false)
            KVUtils.instance.put("${deviceBean?.imei}_key_close_vpn", false)
        }
    }

    private fun vpnConnecting() {
        isShowError = false
        // After a timeout, repeated connecting reports do not reset the view or start another
        // connect timer.
        if (isConnectTimeOut) {
            return
        }
        vpnConnectStatus = 2
        vpnErrorCode = 0
        detailVpnBinding.tvVpnStatus.text = app.getText(R.string.ui_common_vpn_connecting)
        detailVpnBinding.tvVpnStatus.setTextColor(
            SkinManager.instance.getColor(
                R.color.color_text_black_2
            )
        )
        // The loading animator rotates this drawable.
        detailVpnBinding.ivVpnStatus.setBackgroundResource(R.drawable.vpn_connect_loading)
        detailVpnBinding.closeVpnStatus.visibility = View.VISIBLE
        // The close button shows at half alpha and ignores taps while a connection is starting.
        detailVpnBinding.closeVpnStatus.isClickable = false
        detailVpnBinding.closeVpnStatus.alpha = 0.5f
        detailVpnBinding.openVpnStatus.visibility = View.GONE
        detailVpnBinding.ivVpnStatus.visibility = View.VISIBLE
        loadingAnimator.start()
        // Started here, after the view is in the connecting state.
        VpnConnectStatusManager.instance.startConnectTimer()
    }

    private fun vpnConnected() {
        isShowError = false
        vpnErrorCode = 0
        isConnectTimeOut = false
        vpnConnectStatus = 3
        VpnConnectStatusManager.instance.stopConnectTimerDelay()
        loadingAnimator.end()
        detailVpnBinding.closeVpnStatus.alpha = 1f
        detailVpnBinding.tvVpnStatus.text = app.getText(R.string.ui_common_vpn_connect_succ)
        detailVpnBinding.tvVpnStatus.setTextColor(
            SkinManager.instance.getColor(
                R.color.colorAccent
            )
        )
        detailVpnBinding.ivVpnStatus.setBackgroundResource(R.drawable.icon_right)
        detailVpnBinding.openVpnStatus.visibility = View.GONE
        detailVpnBinding.closeVpnStatus.visibility = View.VISIBLE
        // The open button stays clickable but hidden; only the close button is visible.
        detailVpnBinding.openVpnStatus.isClickable = true
        detailVpnBinding.closeVpnStatus.isClickable = true
        detailVpnBinding.ivVpnStatus.visibility = View.VISIBLE
    }

    /**
     * 初始化设备信息
     */
    fun initData(device: DeviceBean?) {
        deviceBean = device
        // The key uses the IMEI, so with a null device it becomes "null_VPN_Zone_name".
        zoneName = KVUtils.instance.getString("${deviceBean?.imei}_VPN_Zone_name")
    }

    /**
     * 连接状态 动画View对象
     */
    private fun createAnimator(animView: View): ObjectAnimator {
        // One full turn every 1000 ms, restarting without end until a state method calls end().
        val animator = ObjectAnimator.ofFloat(animView, "rotation", 0f, 360f)
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        return animator
    }

    /**
     * vpn连接请求超时
     */
    fun vpnConnectTimeOut() {
        // Unlike vpnConnecting, this does not change vpnConnectStatus or start the connect timer.
        // It also enables the close button at full alpha so the attempt can be cancelled.
        isShowError = false
        vpnErrorCode = 0
        isConnectTimeOut = true
        detailVpnBinding.openVpnStatus.visibility = View.GONE
        detailVpnBinding.closeVpnStatus.visibility = View.VISIBLE
        detailVpnBinding.closeVpnStatus.alpha = 1f
        detailVpnBinding.closeVpnStatus.isClickable = true
        detailVpnBinding.tvVpnStatus.text = app.getText(R.string.ui_common_vpn_connecting)
        detailVpnBinding.tvVpnStatus.setTextColor(
            SkinManager.instance.getColor(
                R.color.color_text_black_2
            )
        )
        detailVpnBinding.ivVpnStatus.setBackgroundResource(R.drawable.vpn_connect_loading)
        detailVpnBinding.ivVpnStatus.visibility = View.VISIBLE
        loadingAnimator.start()
    }

    /**
     * Only stores the values. Nothing is redrawn until the next updateVpnStatus call.
     */
    fun selectCountryCode(zoneName: String?, vpnConnectStatus: Int?, vpnErrorCode: Int?) {
        this.zoneName = zoneName
        this.vpnConnectStatus = vpnConnectStatus
        this.vpnErrorCode = vpnErrorCode
    }

    /**
     * 是否关联上设备wifi回调
     * @param wifiInfoSuc 是否关联上
     */
    fun iniVPNStatusInfo(wifiInfoSuc: Boolean?, data: VPNStatusRsp) {
        // A false or null Wi-Fi result always shows the disconnected state. With Wi-Fi, a state
        // other than 1, 2 or 3 is ignored.
        if (wifiInfoSuc == true) {
            val status = data.state
            when (status) {
                2 -> {
                    //连接中
                    vpnConnecting()
                }
                3 -> {
                    //连接成功
                    vpnConnected()
                }
                1 -> {
                    //断开连接
                    val errorCode = data.errorCode
                    // A disconnected report that carries a nonzero code is shown as an error, for
                    // example state 1 with code 4. A code of 0 is shown as a plain disconnect.
                    if (errorCode != 0 ) {
                        vpnConnectError(errorCode)
                    }
                    else {
                        vpnDisConnect()
                    }
                }
            }
        } else {
            //未关联设备wifi
            vpnDisConnect()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // The status timer starts only when local connect mode is exactly true, and onPause stops
        // it again.
        if(WifiConnectMonitor.getLocalConnectModeValue() == true){
            VpnConnectStatusManager.instance.startVpnStatusTimer()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        VpnConnectStatusManager.instance.stopVpnStatusTimer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // Resets the shared flags to false, so the next init dims the open button until the
        // manager is told otherwise.
        VpnConnectStatusManager.instance.putSupportVpn(false)
        VpnConnectStatusManager.instance.putConnectDeviceWifi(false)
    }
}
