/*
 * Drives the connection card on a device detail screen. It loads the device picture, colours the
 * Wi-Fi, cloud SIM, local SIM and satellite channels, shows the connected-device count and hotspot
 * signal, and plays looping frame animations on two connection lines and four channel dots. init
 * must run first, because it stores the activity that every image load, colour change and
 * coroutine here depends on; before that, those steps do nothing. updateCardConnectStatus turns a
 * GetHomeInfoRsp into channel colours and dot loops, and updateAnimStatus turns the same response
 * into the state of the two lines. Each loop is a coroutine in the activity's lifecycleScope that
 * replays a one-shot AnimationDrawable, while last-type fields keep repeated updates from starting
 * a second loop.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.LayoutBaseDetailConnectCardBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The two lines are ivAnimLine1 with lineConnect and ivAnimLine2 with lineHotStop, and the four
 * dots belong to the Wi-Fi, cloud SIM, local SIM and satellite channels.
 */
class ConnectCardViewHolder(detailBinding: LayoutBaseDetailConnectCardBinding) : DeviceViewHolder<LayoutBaseDetailConnectCardBinding>(detailBinding) {
    /**
     * Each field holds the drawable from the latest play of its animation, and connectAnim
     * replaces it on every loop pass. The stop methods call stop on whatever is stored here.
     */
    private var animHotspot: AnimationDrawable? = null
    private var animConnectService: AnimationDrawable? = null
    private var animDotWifi: AnimationDrawable? = null
    private var animDotCloudSim: AnimationDrawable? = null
    private var animDotSim: AnimationDrawable? = null
    private var animDotSatellite: AnimationDrawable? = null
    /**
     * These are the repeat loops created by startSingleAnim. Cancelling one ends the replays, but
     * a stop already scheduled by startFrameAnimation still runs.
     */
    private var animHotspotJob: Job? = null
    private var animConnectServiceJob: Job? = null
    private var animDotWifiJob: Job? = null
    private var animDotCloudSimJob: Job? = null
    private var animDotSimJob: Job? = null
    private var animDotSatelliteJob: Job? = null
    private var mDetailBinding: LayoutBaseDetailConnectCardBinding = detailBinding
    /**
     * This is the activity set by init. While it is null, image loads, colour changes and
     * animation coroutines are all skipped.
     */
    private var requireContext: FragmentActivity? = null

    private var bindImei: String? = null
    /**
     * A start method runs only when its guard differs from its own constant, and the matching stop
     * method sets the guard back to ANIM_NONE_TYPE. Repeated updates in one state therefore keep a
     * single loop.
     */
    private var lastConnectAnimType = 0
    private var lastHotspotAnimType = 0
    private var lastDotWifiSignalAnimType = 0
    private var lastDotSimCloudSignalAnimType = 0
    private var lastDotSimSignalAnimType = 0
    private var lastDotSatelliteSignalAnimType = 0
    /**
     * Holds the last line state chosen by updateAnimStatus, which is 0, 2, 3 or 7, so it mixes
     * values from both constant groups. Outside updateAnimStatus, only stopAnim resets it.
     */
    private var lastAnimType = 0
    private lateinit var mViewModel: BaseDeviceDetailViewModel

    companion object {
        /**
         * The values 1 to 7 in this group pick the view and drawable in connectAnim and the job
         * field in startSingleAnim. ANIM_CONNECT_SERVICE_AND_HOTSPOT has no case there and serves
         * only as a line state in updateAnimStatus.
         */
        const val ANIM_HOTSPOT = 1
        const val ANIM_CONNECT_SERVICE_AND_HOTSPOT = 2
        const val ANIM_CONNECT_SERVICE_ONLY = 3
        const val ANIM_DOT_WIFI = 4
        const val ANIM_DOT_CLOUD_SIM = 5
        const val ANIM_DOT_SIM = 6
        const val ANIM_DOT_SATELLITE = 7
        /**
         * The *_TYPE values are results of the get...AnimStatus methods. They overlap numerically
         * with the group above (1 is both ANIM_HOTSPOT and ANIM_ONLY_WIFI_TYPE), so a value has
         * meaning only next to the method that reads it.
         */
        const val ANIM_NONE_TYPE = 0 // 无动画
        const val ANIM_ONLY_WIFI_TYPE = 1 // UI 只有wifi
        const val ANIM_WIFI_HOTSPOT_TYPE = 2 // UI 有wifi、有热点
        const val ANIM_ONLY_CLOUD_TYPE = 3 // UI 只有云卡
        const val ANIM_CLOUD_HOTSPOT_TYPE = 4 // UI 有云卡、有热点
        const val ANIM_ONLY_SIM_TYPE = 5 // UI 只有本地卡
        const val ANIM_SIM_HOTSPOT_TYPE = 6 // ui 有本地卡、热点
        const val ANIM_ONLY_HOTSPOT_TYPE = 7 // UI 有热点（有运营商一定有热点，合并到wifi、云卡、本地卡中了）
        const val ANIM_ONLY_SATELLITE_TYPE = 8 // UI 只有星链
        const val ANIM_SATELLITE_TYPE = 9 // UI 有星链、有热点
    }

    /**
     * Stores the activity and view model that the other methods rely on. The click handlers do
     * nothing beyond passing the clicked view to the analytics helper.
     */
    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        requireContext = activity
        mViewModel = viewModel

        ClickUtils.applySingleDebouncing(mDetailBinding.flChannelSim) {
            // 本地卡
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        ClickUtils.applySingleDebouncing(mDetailBinding.flChannelSimCloud) {
            // 云卡
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        ClickUtils.applySingleDebouncing(mDetailBinding.flChannelWifi) {
            // wifi
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        ClickUtils.applySingleDebouncing(mDetailBinding.ivHotspotSignal) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ClickUtils.applySingleDebouncing(mDetailBinding.flChannelSatellite) {
            // 星链
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        ClickUtils.applySingleDebouncing(mDetailBinding.flConnectedDevice) {
            // 设备总数
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 初始化数据
     */
    fun initData(deviceBean: DeviceBean?) {
        // Assigned even when deviceBean is null, which clears the stored IMEI.
        bindImei = deviceBean?.imei
        deviceBean?.apply {
            // Both branches round the picture's corners by 12 dp converted to pixels.
            val dp12Radius = SizeUtils.dp2px(12f)
            if (!TextUtils.isEmpty(type)) {
                // The URL is built from the service base URL and the device type. An empty or null
                // type falls through to the bundled placeholder instead.
                val imgWebUrl: String =
                    "${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/app/device/icon/model/${type}/hyperconn_dynamic.png"
                ULog.d(",imgWebUrl=${imgWebUrl}")

                requireContext?.let {
                    // The fixed ObjectKey signature becomes part of Glide's cache key, so changing
                    // that string forces a fresh fetch instead of a cached copy. The placeholder
                    // shows while the request is loading.
                    Glide.with(it)
                        .load(imgWebUrl)
                        .signature(ObjectKey("202609301512_detail"))//修改硬件缓存
                        .placeholder(R.drawable.icon_g50)
                        .apply(RequestOptions().transform(RoundedCorners(dp12Radius)))
                        .into(mDetailBinding.ivDevice)
                }
            } else {
                requireContext?.let {
                    Glide.with(it)
                        .load(R.drawable.icon_g50)
                        .apply(RequestOptions().transform(RoundedCorners(dp12Radius)))
                        .into(mDetailBinding.ivDevice)
                }
            }
        }
    }

    /**
     * Plays drawableResId once on targetView and returns the drawable so callers can stop it
     * later. If the resource is not an AnimationDrawable or the activity is missing, the view is
     * cleared and null is returned. The sum of all frame durations decides when stop is called;
     * for example, frames of 100, 100 and 300 ms give a stop after 500 ms.
     */
    private fun startFrameAnimation(targetView: ImageView, drawableResId: Int): AnimationDrawable? {
        val animationDrawable =
            requireContext?.let { ContextCompat.getDrawable(it, drawableResId) } as? AnimationDrawable
        targetView.setImageDrawable(animationDrawable)
        animationDrawable?.isOneShot = true
        animationDrawable?.start()
        var duration = 0
        for (i in 0 until (animationDrawable?.numberOfFrames ?: 0)) {
            duration += animationDrawable?.getDuration(i) ?: 0
        }
        // This stop is launched directly in lifecycleScope, not inside the caller's loop job, so
        // cancelling that job leaves it pending.
        requireContext?.lifecycleScope?.launch {
            delay(duration.toLong())
            animationDrawable?.stop()
        }
        return animationDrawable
    }

    /**
     * Maps an animation constant to its view and drawable and starts one play, storing the new
     * drawable in the matching field. Values without a case do nothing.
     */
    private fun connectAnim(anim: Int) {
        when (anim) {
            // 从一边网络开始有动态效果
            ANIM_DOT_CLOUD_SIM -> {
                animDotCloudSim =
                    startFrameAnimation(mDetailBinding.ivSimCloudNetworkSignalDot, R.drawable.dot_light)
            }
            ANIM_DOT_SATELLITE -> {
                animDotSatellite =
                    startFrameAnimation(mDetailBinding.ivSatelliteNetworkSignalDot, R.drawable.dot_light)
            }

            ANIM_DOT_SIM -> {
                animDotSim = startFrameAnimation(mDetailBinding.ivSimNetworkSignalDot, R.drawable.dot_light)
            }

            ANIM_DOT_WIFI -> {
                animDotWifi = startFrameAnimation(mDetailBinding.ivWifiNetworkSignalDot, R.drawable.dot_light)
            }

            ANIM_HOTSPOT -> {
                animHotspot = startFrameAnimation(mDetailBinding.ivAnimLine2, R.drawable.anim_u5_phone)
            }

            ANIM_CONNECT_SERVICE_ONLY -> {
                animConnectService = startFrameAnimation(mDetailBinding.ivAnimLine1, R.drawable.anim_u5_phone)
            }
        }
    }

    /**
     * 显示手机和设备的动画和样式
     */
    fun updateAnimStatus(homeInfo: GetHomeInfoRsp?) {
        // A null homeInfo makes every value here null. That lands in the final branch, which stops
        // both lines.
        val channel = homeInfo?.inUseNetwork
        val ntnConnected = homeInfo?.ntnConnectedStatus
        val wifiStatus = homeInfo?.wiFiRelayConnected
        val simCloudOrSim = homeInfo?.mobileNetworkConneced
        val connectCount = homeInfo?.connectedDevicesCount

        ULog.d(
            "updateAnimStatus------->ntnConnected = ${ntnConnected},"
                    + " inUseNetwork = $channel, connectedDevicesCount=$connectCount,wiFiRelayConnected=$wifiStatus," +
                    "mobileNetworkConneced=$simCloudOrSim"
        )

        // The Wi-Fi and mobile flags must equal the string "1", while the satellite status is
        // compared as the number 1.
        if (wifiStatus == "1" || simCloudOrSim == "1" || ntnConnected == 1) {
            // 有wifi、云卡/本地卡 或 星链
            var curAnimType = ANIM_NONE_TYPE
            // Each helper returns its hotspot type when connectedDevicesCount is not 0. Example: a
            // Wi-Fi relay of "1" with 3 devices gives ANIM_WIFI_HOTSPOT_TYPE, so both lines
            // animate; with 0 devices it gives ANIM_ONLY_WIFI_TYPE, and only the service line
            // animates.
            val wifiSTTop = getWifiAnimStatus(homeInfo)
            val simTop = getSimAnimStatus(homeInfo)
            val ntnTop = getNTNAnimStatus(homeInfo)

            // 找出wifi和 本地卡和运营商中最高优先级的状态
            if (ntnTop == ANIM_SATELLITE_TYPE || simTop == ANIM_SIM_HOTSPOT_TYPE || simTop == ANIM_CLOUD_HOTSPOT_TYPE || wifiSTTop == ANIM_WIFI_HOTSPOT_TYPE) {
                // Any channel with a hotspot outranks channels without one. If only the mobile
                // flag is "1" but mobileDataChannel is not 0, 1 or 2, all three helpers return
                // ANIM_NONE_TYPE, and the lines are stopped.
                curAnimType = ANIM_CONNECT_SERVICE_AND_HOTSPOT
            } else if (ntnTop == ANIM_ONLY_SATELLITE_TYPE || simTop == ANIM_ONLY_CLOUD_TYPE || simTop == ANIM_ONLY_SIM_TYPE || wifiSTTop == ANIM_ONLY_WIFI_TYPE) {
                curAnimType = ANIM_CONNECT_SERVICE_ONLY
            }

            // Acting only on a change leaves running loops alone across identical updates, and the
            // start methods add their own guards as well.
            if (lastAnimType != curAnimType) {
                lastAnimType = curAnimType
                ULog.d("device_model------->curAnimType =$curAnimType")
                when (curAnimType) {
                    ANIM_NONE_TYPE -> {
                        stopConnectAndHotspotTask()
                    }

                    ANIM_CONNECT_SERVICE_ONLY -> {
                        startOnlyConnectAnim()
                    }

                    ANIM_CONNECT_SERVICE_AND_HOTSPOT -> {
                        startConnectServiceAndHotspotAnim()
                    }

                    else -> {

                    }
                }
            }
        } else if (channel == 0 || channel == 4) {
            // Reached when no uplink flag is set but inUseNetwork is 0 or 4. Only the hotspot line
            // animates, and only when the count is not 0; a null count is treated as not 0.
            val curAnimType = if (connectCount == 0) ANIM_NONE_TYPE else ANIM_ONLY_HOTSPOT_TYPE
            if (lastAnimType != curAnimType) {
                lastAnimType = curAnimType
                ULog.d("device_model------->curAnimType =$curAnimType")
                when (curAnimType) {
                    ANIM_NONE_TYPE -> {
                        stopConnectAndHotspotTask()
                    }

                    ANIM_ONLY_HOTSPOT_TYPE -> {
                        startOnlyHotSpotAnim()
                    }

                    else -> {

                    }
                }
            }
        } else {
            // 其他状态，无动画
            val curAnimType = ANIM_NONE_TYPE
            // Every other state stops both lines and leaves the channel dots to
            // updateCardConnectStatus.
            if (lastAnimType != curAnimType) {
                lastAnimType = curAnimType
                ULog.d("device_model------->curAnimType =$curAnimType")
                stopConnectAndHotspotTask()
            }
        }
    }

    /**
     * Stopping the hotspot first means that going from both lines to the service line alone leaves
     * only the service loop running.
     */
    private fun startOnlyConnectAnim() {
        stopHotspotTask()
        startConnectAnim()
    }

    /**
     * Guarded by lastConnectAnimType, so calling this while the service loop already runs changes
     * nothing. The line turns green before its loop starts.
     */
    private fun startConnectAnim() {
        if (lastConnectAnimType != ANIM_CONNECT_SERVICE_ONLY) {
            lastConnectAnimType = ANIM_CONNECT_SERVICE_ONLY
            requireContext?.resources?.apply {
                val color = this.getColor(R.color.color_green_line)
                mDetailBinding.lineConnect.setBackgroundColor(color)
            }
            startSingleAnim(ANIM_CONNECT_SERVICE_ONLY)
        }
    }

    /**
     * Mirror of startOnlyConnectAnim: it stops the service line, then starts the hotspot line.
     */
    private fun startOnlyHotSpotAnim() {
        stopConnectTask()
        startHotspotAnim()
    }

    /**
     * Guarded by lastHotspotAnimType and uses the 1600 ms replay period chosen in startSingleAnim.
     */
    private fun startHotspotAnim() {
        if (lastHotspotAnimType != ANIM_HOTSPOT) {
            lastHotspotAnimType = ANIM_HOTSPOT
            requireContext?.resources?.apply {
                val color = this.getColor(R.color.color_green_line)
                mDetailBinding.lineHotStop.setBackgroundColor(color)
            }
            startSingleAnim(ANIM_HOTSPOT)
        }
    }

    /**
     * Returns ANIM_SATELLITE_TYPE when the satellite link is up and the count is not 0,
     * ANIM_ONLY_SATELLITE_TYPE when it is up with 0 devices, and ANIM_NONE_TYPE otherwise.
     */
    fun getNTNAnimStatus(homeInfo: GetHomeInfoRsp?): Int {
        val ntnConnected = homeInfo?.ntnConnectedStatus
        val connectCount = homeInfo?.connectedDevicesCount
        return if (ntnConnected == 1) {
            if (connectCount == 0) {
                ANIM_ONLY_SATELLITE_TYPE
            } else {
                ANIM_SATELLITE_TYPE
            }
        } else {
            ANIM_NONE_TYPE
        }
    }

    /**
     * Resets the guard so the next startSatelliteDotAnim starts a fresh loop. It then swaps in the
     * static dot image and cancels the replay loop.
     */
    private fun stopSatelliteDotAnim() {
        lastDotSatelliteSignalAnimType = ANIM_NONE_TYPE
        animDotSatellite?.stop()
        mDetailBinding.ivSatelliteNetworkSignalDot.setImageResource(R.drawable.bg_satellite_indicator_dot)
        animDotSatelliteJob?.cancel()
    }

    /**
     * In this mapping, mobileDataChannel 0 picks the cloud types and 1 or 2 the local SIM types.
     * Any other channel, or a mobile flag other than "1", returns ANIM_NONE_TYPE.
     */
    fun getSimAnimStatus(homeInfo: GetHomeInfoRsp?): Int {
        val connectCount = homeInfo?.connectedDevicesCount
        if (homeInfo?.mobileNetworkConneced == "1") {
            // 正在使用 本地卡或云卡
            val channel = homeInfo.mobileDataChannel
            if (channel == 0) {
                // 云卡
                return if (connectCount == 0) {
                    ANIM_ONLY_CLOUD_TYPE
                } else {
                    ANIM_CLOUD_HOTSPOT_TYPE
                }
            } else if (channel == 1 || channel == 2) {
                return if (connectCount == 0) {
                    ANIM_ONLY_SIM_TYPE
                } else {
                    ANIM_SIM_HOTSPOT_TYPE
                }
            }
        }
        return ANIM_NONE_TYPE
    }

    /**
     * Uses the same reset order as stopSatelliteDotAnim, applied to the local SIM dot.
     */
    private fun stopSimDotAnim() {
        lastDotSimSignalAnimType = ANIM_NONE_TYPE
        animDotSim?.stop()
        mDetailBinding.ivSimNetworkSignalDot.setImageResource(R.drawable.bg_satellite_indicator_dot)
        animDotSimJob?.cancel()
    }

    /**
     * Uses the same reset order, applied to the cloud SIM dot.
     */
    private fun stopCloudSimDotAnim() {
        lastDotSimCloudSignalAnimType = ANIM_NONE_TYPE
        animDotCloudSim?.stop()
        mDetailBinding.ivSimCloudNetworkSignalDot.setImageResource(R.drawable.bg_satellite_indicator_dot)
        animDotCloudSimJob?.cancel()
    }

    /**
     * Wi-Fi relay counterpart of getNTNAnimStatus; the relay flag must be exactly the string "1".
     */
    fun getWifiAnimStatus(homeInfo: GetHomeInfoRsp?): Int {
        val connectCount = homeInfo?.connectedDevicesCount
        val wifiStatus = homeInfo?.wiFiRelayConnected
        return if (wifiStatus == "1") {
            if (connectCount == 0) {
                ANIM_ONLY_WIFI_TYPE
            } else {
                ANIM_WIFI_HOTSPOT_TYPE
            }
        } else {
            ANIM_NONE_TYPE
        }
    }

    /**
     * Uses the same reset order, applied to the Wi-Fi dot.
     */
    private fun stopWifiSignalDotAnim() {
        lastDotWifiSignalAnimType = ANIM_NONE_TYPE
        animDotWifi?.stop()
        mDetailBinding.ivWifiNetworkSignalDot.setImageResource(R.drawable.bg_satellite_indicator_dot)
        animDotWifiJob?.cancel()
    }

    /**
     * 显示Home卡片各个网络状态
     */
    fun updateCardConnectStatus(homeInfo: GetHomeInfoRsp?) {
        // A null response or count shows 0 with the dim text colour and the empty device icon,
        // while positive counts use the accent colour and the connected icon.
        val connectCount = homeInfo?.connectedDevicesCount ?: 0
        mDetailBinding.tvCardConnectedCount.text = "$connectCount"

        if (connectCount == 0) {
            requireContext?.resources?.apply {
                mDetailBinding.tvCardConnectedCount.setTextColor(this.getColor(R.color.color_text_black_5_dark))
            }
        } else {
            requireContext?.resources?.apply {
                mDetailBinding.tvCardConnectedCount.setTextColor(this.getColor(R.color.colorAccent))
            }
        }
        if (connectCount > 0) {
            mDetailBinding.ivConnectedSymbol.setImageResource(R.drawable.icon_connected_devices)
        } else {
            mDetailBinding.ivConnectedSymbol.setImageResource(R.drawable.icon_connected_devices_none)
        }

        val wifiStatus = homeInfo?.wiFiRelayConnected
        // These two colours are read from the binding's own context, so the lookups work even
        // before init.
        val colorGreen = ContextCompat.getColor(mDetailBinding.root.context, R.color.color_green_bright)
        val colorWhite49 = ContextCompat.getColor(mDetailBinding.root.context, R.color.color_white_49)
        // startWifiDotAnim is guarded, so calling it on every update while Wi-Fi stays up keeps
        // one loop.
        if (wifiStatus == "1") {
            mDetailBinding.ivWifiNetwork.setImageResource(R.drawable.icon_wifi_bright)
            mDetailBinding.tvWifiNetworkSignalLevel.setTextColor(colorGreen)
            startWifiDotAnim()
        } else {
            stopWifiSignalDotAnim()
            mDetailBinding.ivWifiNetwork.setImageResource(R.drawable.icon_wifi_dark)
            mDetailBinding.tvWifiNetworkSignalLevel.setTextColor(colorWhite49)
        }

        val simCloudOrSim = homeInfo?.mobileNetworkConneced
        val channel = homeInfo?.mobileDataChannel
        // 正在使用 本地卡或云卡
        if (simCloudOrSim == "1") {
            // When the mobile flag is "1" but the channel is not 0, 1 or 2, neither branch runs.
            // The SIM views and dots then keep whatever the previous update set.
            if (channel == 0) {
                // 使用云卡
                mDetailBinding.ivCloudNetwork.setImageResource(R.drawable.icon_cloud_sim_bright)
                mDetailBinding.tvCloudNetworkSignalLevel.setTextColor(colorGreen)
                mDetailBinding.ivSimNetwork.setImageResource(R.drawable.icon_sim_dark)
                mDetailBinding.tvSimNetworkSignalLevel.setTextColor(colorWhite49)
                // The other SIM dot is stopped before this one starts, so at most one of the two
                // mobile dots loops at a time.
                stopSimDotAnim()
                startSimCloudDotAnim()
            } else if (channel == 1 || channel == 2) {
                // 使用本地卡
                stopCloudSimDotAnim()
                startSimDotAnim()
                mDetailBinding.ivCloudNetwork.setImageResource(R.drawable.icon_cloud_sim_dark)
                mDetailBinding.tvCloudNetworkSignalLevel.setTextColor(colorWhite49)
                mDetailBinding.ivSimNetwork.setImageResource(R.drawable.icon_sim_bright)
                mDetailBinding.tvSimNetworkSignalLevel.setTextColor(colorGreen)

            }
        } else {
            stopCloudSimDotAnim()
            stopSimDotAnim()
            mDetailBinding.ivCloudNetwork.setImageResource(R.drawable.icon_cloud_sim_dark)
            mDetailBinding.tvCloudNetworkSignalLevel.setTextColor(colorWhite49)
            mDetailBinding.ivSimNetwork.setImageResource(R.drawable.icon_sim_dark)
            mDetailBinding.tvSimNetworkSignalLevel.setTextColor(colorWhite49)
        }
        val ntnConnected = homeInfo?.ntnConnectedStatus
        if (ntnConnected == 1) {
            // 连接了
            mDetailBinding.ivSatelliteNetwork.setImageResource(R.drawable.icon_satellite_bright)
            mDetailBinding.tvSatelliteNetworkSignalLevel.setTextColor(colorGreen)
            startSatelliteDotAnim()
        } else {
            mDetailBinding.ivSatelliteNetwork.setImageResource(R.drawable.icon_satellite_dark)
            mDetailBinding.tvSatelliteNetworkSignalLevel.setTextColor(colorWhite49)
            stopSatelliteDotAnim()
        }

        // Levels 0 to 4 pick matching icons, and null or any other level shows the no-signal icon.
        val wifiApLevel = homeInfo?.wifiApSignalLevel
        ULog.d("observe wifi ap info connectedDevicesCount:$connectCount wifiApSignalLevel:$wifiApLevel")
        setHotSpotSignal(mDetailBinding.ivHotspotSignal, wifiApLevel)
    }

    /**
     * All four dot starters follow the same pattern: set the guard, then start a loop with a 1500
     * ms period.
     */
    private fun startSimDotAnim() {
        if (lastDotSimSignalAnimType != ANIM_DOT_SIM) {
            lastDotSimSignalAnimType = ANIM_DOT_SIM
            startSingleAnim(ANIM_DOT_SIM)
        }
    }

    private fun startSimCloudDotAnim() {
        if (lastDotSimCloudSignalAnimType != ANIM_DOT_CLOUD_SIM) {
            lastDotSimCloudSignalAnimType = ANIM_DOT_CLOUD_SIM
            startSingleAnim(ANIM_DOT_CLOUD_SIM)
        }
    }

    private fun startWifiDotAnim() {
        if (lastDotWifiSignalAnimType != ANIM_DOT_WIFI) {
            lastDotWifiSignalAnimType = ANIM_DOT_WIFI
            startSingleAnim(ANIM_DOT_WIFI)
        }
    }

    private fun startSatelliteDotAnim() {
        if (lastDotSatelliteSignalAnimType != ANIM_DOT_SATELLITE) {
            lastDotSatelliteSignalAnimType = ANIM_DOT_SATELLITE
            startSingleAnim(ANIM_DOT_SATELLITE)
        }
    }

    // 设置热点信号图标
    private fun setHotSpotSignal(view: ImageView, signal: Int?) {
        // Example: level 3 selects the strength_3 icon, while 5 or null selects the none icon.
        val resId = when (signal) {
            0 -> R.drawable.icon_u5_hotspot_signal_strength_0
            1 -> R.drawable.icon_u5_hotspot_signal_strength_1
            2 -> R.drawable.icon_u5_hotspot_signal_strength_2
            3 -> R.drawable.icon_u5_hotspot_signal_strength_3
            4 -> R.drawable.icon_u5_hotspot_signal_strength_4
            else -> R.drawable.icon_u5_hotspot_signal_strength_none
        }
        view.setImageDrawable(SkinManager.getInstance().getDrawable(resId))
    }

    /**
     * Both calls are guarded independently, so only a line that is not already running gets a new
     * loop.
     */
    fun startConnectServiceAndHotspotAnim() {
        startConnectAnim()
        startHotspotAnim()
    }

    /**
     * Resets the guard, stops the current play and its loop, clears the line image and turns the
     * line gray. When nothing runs, the null drawable and job are simply skipped.
     */
    fun stopConnectTask() {
        lastConnectAnimType = ANIM_NONE_TYPE
        animConnectService?.stop() // 确保停止动画
        animConnectServiceJob?.cancel()
        mDetailBinding.ivAnimLine1.setImageDrawable(null)
        requireContext?.resources?.apply {
            val color = this.getColor(R.color.color_line_gray)
            mDetailBinding.lineConnect.setBackgroundColor(color)
        }
    }

    /**
     * Hotspot counterpart of stopConnectTask, acting on ivAnimLine2 and lineHotStop.
     */
    fun stopHotspotTask() {
        lastHotspotAnimType = ANIM_NONE_TYPE
        animHotspot?.stop() // 确保停止动画
        animHotspotJob?.cancel()
        mDetailBinding.ivAnimLine2.setImageDrawable(null)
        requireContext?.resources?.apply {
            val color = this.getColor(R.color.color_line_gray)
            mDetailBinding.lineHotStop.setBackgroundColor(color)
        }
    }

    /**
     * Stops all four channel dots and is called only from stopAnim.
     */
    private fun stopAllDotTask() {
        stopCloudSimDotAnim()
        stopSimDotAnim()
        stopSatelliteDotAnim()
        stopWifiSignalDotAnim()
    }

    /**
     * Starts an endless loop in the activity's lifecycleScope that replays one frame animation
     * every 1600 ms for the hotspot line and every 1500 ms otherwise. The loop ends only when its
     * job is cancelled or the scope ends with the activity. Without an activity, no job is created
     * and null is stored.
     */
    fun startSingleAnim(anim: Int) {
        var job: Job? = null
        val spaceTime = if (anim == ANIM_HOTSPOT) {
            1600L
        } else {
            1500L
        }
        job = requireContext?.lifecycleScope?.launch {
            while (true) {
                connectAnim(anim)
                delay(spaceTime)
            }
        }

        // The job goes into its animation's field so the matching stop method can cancel it. A new
        // start overwrites that field, which is why the start methods check their guards first.
        when (anim) {
            ANIM_HOTSPOT -> {
                animHotspotJob = job
            }

            ANIM_CONNECT_SERVICE_ONLY -> {
                animConnectServiceJob = job
            }

            ANIM_DOT_WIFI -> {
                animDotWifiJob = job
            }

            ANIM_DOT_CLOUD_SIM -> {
                animDotCloudSimJob = job
            }

            ANIM_DOT_SIM -> {
                animDotSimJob = job
            }

            ANIM_DOT_SATELLITE -> {
                animDotSatelliteJob = job
            }

            else -> {

            }
        }
    }

    /**
     * 显示超链
     */
    fun showHyperlink(bean: ParameterInfoBean?, deviceType: String?) {
        // Example: a paramValue of "A|B" with deviceType "B" shows the card. Matching is exact, so
        // "A| B" would not match "B", and a null or empty deviceType hides the card.
        val list = bean?.paramValue?.split("|")

        val showHyperlink = deviceType?.let { it.isNotEmpty() && (list?.contains(it) ?: false) } ?: false
        ULog.d("deviceList:$list deviceType:$deviceType showHyperlink:$showHyperlink")
        // The visibility applies to the whole card root.
        mDetailBinding.root.visibility = if (showHyperlink) View.VISIBLE else View.GONE
    }

    // 未连接，恢复到初始
    fun deviceUnconnected() {
        // stopAnim also resets lastAnimType, so the next updateAnimStatus call rebuilds the lines
        // even if its state matches the one before the disconnect.
        mDetailBinding.ivHotspotSignal.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_u5_hotspot_signal_strength_none))
        stopAnim()
    }

    /**
     * Stops the hotspot line before the service line; each one turns its line gray and clears its
     * image.
     */
    fun stopConnectAndHotspotTask() {
        stopHotspotTask()
        stopConnectTask()
    }

    /**
     * Unlike stopConnectAndHotspotTask, this also resets lastAnimType and stops the four dots,
     * returning the card to its idle look.
     */
    fun stopAnim() {
        lastAnimType = ANIM_NONE_TYPE
        stopConnectAndHotspotTask()
        stopAllDotTask()
    }

    /**
     * 动态设置星链是否显示
     */
    fun showSatelliteView(showSatelliteView: Boolean) {
        // GONE removes the satellite channel from the layout entirely rather than leaving an empty
        // gap.
        mDetailBinding.flChannelSatellite.visibility = if (showSatelliteView) View.VISIBLE else View.GONE
    }
}
