/*
 * Runs the close-range "find device" mode on the tracker map fragment. It feeds Wi-Fi, BLE, phone
 * and device positions into a CloseRangeSearch instance and polls its trend and distance on a
 * Handler loop every 3 to 5 seconds. From each result it plays voice prompts, updates the signal
 * text, the distance view and the radar animation. The expected call order is
 * updateDeviceLocation, so a target exists, then startFindPetMode, which starts the polling loop.
 * stopFindPetMode cancels all posted messages and resets the session state, and onStart/onStop
 * only pause and resume the radar animation.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator

import com.baidu.mapapi.model.LatLng
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.pet.util.SignalStrengthTracker
import com.lanrotor.lansatra.find.util.VoicePlayHelper
import com.ixvonia.sdk.pet.util.find.CloseRangeSearch
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapFragment
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation

/**
 * Reads the fragment's binding, view model and dialog helper directly, so it must only be used
 * while that fragment has a view.
 */
class CloseRangeSearchHelper(val fragment: TrackerMapFragment) {

    /**
     * When true, trend 0 always plays the "too far" prompt, trend 3 plays the near-to-ring prompt,
     * and updateDeviceLocation stops forwarding new targets.
     */
    var isUseOriginFindMode = false
        private set

    /**
     * Captured once when the helper is constructed, so later binding reads all go through this
     * same reference.
     */
    private val mBinding = fragment.mBinding

    private var findDialog: TrackerDialog? = null
    /**
     * Makes the under-20-metre prompt and the dialog scheduling fire once per find session;
     * stopFindPetMode clears it.
     */
    private var hasShowTips = false

    /**
     * True between startFindPetMode and stopFindPetMode; updateDeviceLocation forwards new targets
     * only while it is set.
     */
    var isCloseToDevice = false

    /**
     * Set by onStop and cleared by onStart; while set, the radar animation refuses to start.
     */
    private var isStop = false

    private var rotateAnimator: ObjectAnimator? = null

    /**
     * 寻物模式中设备的位置信息
     */
    private var deviceLocationInfo: CloseRangeSearch.DeviceLocationInfo? = null

    private var mJump2SystemPermissionDialog: AlertDialog? = null

    companion object {
        /**
         * Message ids for the two handler jobs; the intervals are in milliseconds, and 3000 is
         * used both as the polling gap and as the minimum gap between signal-text updates.
         */
        const val MSG_UPDATE_TREND_SIGNAL = 0x101
        const val UPDATE_TREND_INTERVAL = 3000
        const val MSG_SHOW_FIND_DIALOG = 0x102
        const val SHOW_FIND_DIALOG_INTERVAL = 15000
    }

    /**
     * Last trend acted on: -1 none yet, 0 far, 1 moving away, 2 getting closer, 3 close enough,
     * matching the texts in getTips.
     */
    private var currentStatus = -1
    /**
     * Throttle timestamp for setSignal; it is reset to 0 so that the next setSignal call is never
     * throttled.
     */
    private var lastUpdateSignalTime = 0L

    private var isScreenOn = true
    /**
     * Distance currently shown in the distance view; 0 means nothing has been shown since it was
     * last hidden.
     */
    private var lastDistance = 0

    //终端的趋势
    var trend = -999
    var distance = 100
    //语音播报帮助类
    var voicePlayHelper = VoicePlayHelper()

    //近距离寻物接口
    var closeRangeSearch = CloseRangeSearch()


    //定时检测距离
    private val searchHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The trend check re-posts itself on every run, while the find dialog message is
            // posted once per session.
            if (msg.what == MSG_UPDATE_TREND_SIGNAL) {
                handleTimingCheckTrend()
            } else if (msg.what == MSG_SHOW_FIND_DIALOG) {
                showFindDeviceTipDialog()
            }
        }
    }

    /**
     * One polling tick. When the screen is off, only a flag is recorded. The first tick after the
     * screen turns back on just restores the flag and skips evaluation. Otherwise the trend is
     * handled first and the distance second, since the distance logic reads the currentStatus the
     * trend step has just set.
     */
    private fun handleTimingCheckTrend() {
        ULog.d("处理扫描结果")
        var playSignal = true
        //是否屏幕是亮着的
        if (!closeRangeSearch.isScreenOn()) {
            isScreenOn = false
        } else if (isScreenOn) {
            //处理播报信号趋势
            playSignal = handlePlaySignalTrend()
            //处理弹窗，展示距离
            playSignal = handleDisplaySignalDistance(playSignal)
        } else {
            //亮屏后，不处理
            isScreenOn = true
            playSignal = false
        }
        // The loop always re-posts itself, so it only ends through removeMessages. The gap is 5 s
        // after a tick that played a prompt and 3 s otherwise.
        searchHandler.sendEmptyMessageDelayed(
            MSG_UPDATE_TREND_SIGNAL, if (playSignal) {
                5 * 1000L
            } else {
                UPDATE_TREND_INTERVAL.toLong()
            }
        )
    }

    fun updateWifiLevel(name: String, level: Int) {
        closeRangeSearch.updateWifiLevel(name, level)
    }

    fun updateBleLevel(name: String, mac: String, level: Int) {
        closeRangeSearch.updateBleLevel(name, mac, level)
    }

    fun updateTrend(trend: Int, distance: Int) {
        this.trend = trend
        this.distance = distance
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        ULog.d("更新当前位置：$longitude,$latitude")
        closeRangeSearch.updateMyLocation(latitude, longitude)
    }

    /**
     * Decides whether to show the distance. Status -1 hides it, and status 0 shows it only if a
     * distance is already shown and a prompt played this tick. Statuses 1 to 3 show it, returning
     * needDelayPlay unless the under-20-metre branch fires.
     */
    private fun handleDisplaySignalDistance(needDelayPlay: Boolean): Boolean {
        val distance = closeRangeSearch.getDistance()
        ULog.d("当前距离状态： distance ：$distance, lastDistance : $lastDistance, currentStatus : ${SignalStrengthTracker.getDisplay(currentStatus)}")


        val show = when (currentStatus) {
            0 -> {
                if (lastDistance > 0 && needDelayPlay) {
                    true
                } else {
                    false
                }
            }

            -1 -> {
                false
            }

            else -> {
                // The shown number changes only where it agrees with the announced trend. Example:
                // 30 is shown, status is 2 (closer). A reading of 35 keeps 30 on screen, while a
                // reading of 25 replaces it with 25.
                if (lastDistance == 0 || currentStatus == 3 ||
                    (distance > lastDistance && currentStatus == 1)
                    || (distance < lastDistance && currentStatus == 2)
                ) {
                    lastDistance = distance
                }
                true
            }
        }

        showDistanceView(show, if (show) lastDistance else -1)

        // Clearing to 0 makes the next shown value take the fresh reading directly.
        if (!show)
            lastDistance = 0


        // Uses the raw reading rather than the shown one, and a reading of exactly 100 never
        // triggers it. Clearing the throttle timestamp lets setSignal(3) show the close-enough
        // text at once. The dialog is then scheduled for 15 s later, and true selects the 5 s
        // polling gap.
        if (show && distance != 100 && distance <= 20 && !hasShowTips) {
            hasShowTips = true
            lastUpdateSignalTime = 0L
            ULog.d("提示播报语音2")
            voicePlayHelper.startPlay(
                BaseApplication.getInstance(),
                R.raw.near_to_ring
            )
            setSignal(3)
            currentStatus = 3
            closeRangeSearch.resetTrend()
            //控制播报距离小于20米时，15秒开始弹窗，
            searchHandler.sendEmptyMessageDelayed(MSG_SHOW_FIND_DIALOG, SHOW_FIND_DIALOG_INTERVAL.toLong())
            return true
        }


        return needDelayPlay
    }

    /**
     * 处理终端播报的信号
     * @return 是否延长下次检测的间隔
     */
    private fun handlePlaySignalTrend(): Boolean {
        var needPlaySignalTrend = false
        var needVoice = false
        val trend = closeRangeSearch.getTrend()
        if (trend == -1 || currentStatus == trend) {
            return needVoice
        }
        when (trend) {
            0 -> {
                // With currentStatus -1, the first "far" trend of a session is shown without a
                // voice prompt unless origin mode is on.
                if (isUseOriginFindMode || currentStatus != -1) {
                    voicePlayHelper.startPlay(BaseApplication.getInstance(), R.raw.too_far)
                    ULog.d("播报较远语音")
                    needVoice = true
                }
                needPlaySignalTrend = true
            }

            1 -> {
                voicePlayHelper.startPlay(BaseApplication.getInstance(), R.raw.far)
                ULog.d("播报越来越远语音")

                needPlaySignalTrend = true
            }

            2 -> {
                voicePlayHelper.startPlay(BaseApplication.getInstance(), R.raw.near)
                ULog.d("播报越来越近语音")
                needPlaySignalTrend = true
            }

            // Outside origin mode trend 3 hides the signal text, though currentStatus still
            // becomes 3 below.
            3 -> {
                if (isUseOriginFindMode) {
                    ULog.d("提示播报语音")
                    voicePlayHelper.startPlay(
                        BaseApplication.getInstance(),
                        R.raw.near_to_ring
                    )
                    needVoice = true
                    needPlaySignalTrend = true
                }
            }

            else -> {
                needPlaySignalTrend = true
            }
        }

        if (needPlaySignalTrend) {
            setSignal(trend)
        } else {
            hideSignalTip()
        }

        // Recorded even when setSignal was throttled, so a change dropped from the text is not
        // retried.
        currentStatus = trend

        return needVoice
    }


    /**
     * Ignores the call when the activity is gone, when the last update was under 3 s ago, or for
     * type -1. Example: an update at t=0 ms blocks another at t=2000 ms but allows one at t=3000
     * ms.
     */
    private fun setSignal(type: Int) {
        val activity = fragment.activity
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        val now = System.currentTimeMillis()
        if (now - lastUpdateSignalTime < UPDATE_TREND_INTERVAL) {
            return
        }
        if (type == -1) {
            return
        }
        mBinding.itemFindLayout.tvSingal.visibility = View.VISIBLE
        mBinding.itemFindLayout.tvSingalTips.visibility = View.GONE
        mBinding.itemFindLayout.tvSingal.text = getTips(type)
        lastUpdateSignalTime = now
    }


    private fun hideSignalTip() {
        mBinding.itemFindLayout.tvSingal.visibility = View.GONE
    }


    /**
     * 开始寻物模式
     */
    fun startFindPetMode() {
        ULog.d("startFindPetMode")
        val mapsOperation = fragment.mViewModel.mMapOperation
        closeRangeSearch.initMap(
            if (mapsOperation is BaiduMapOperation) mapsOperation.mBaiduMap else null,
            if (mapsOperation is GoogleMapOperation) mapsOperation.mGoogleMap else null,
            {
                if (it == null) {
                    return@initMap
                }
                ULog.d("重新绘制设备位置")
                fragment.mViewModel.drawDeviceMarker(
                    BaseApplication.getInstance(),
                    LatLng(it.latitude, it.longitude),
                    try {
                        TimeUtils.string2Millis(it.time)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    },
                )
            },
            WebAppConfig.terminalChangeDistance
        )
        ULog.d("启动寻物模式")
        fragment.mViewModel.mMapOperation?.isNeedMoveMap = false
        closeRangeSearch.updateTargetLocation(deviceLocationInfo)
        isCloseToDevice = true
        startFindSignal()
    }


    fun updateTargetWifi(ssid: String) {
        closeRangeSearch.updateTargetWifi(ssid)
    }

    /**
     * Clearing pending ticks before posting keeps repeated calls from running parallel polling
     * loops.
     */
    fun startFindSignal(hot: String? = null) {
        closeRangeSearch.start(app)
        closeRangeSearch.startFindSignal(fragment.mViewModel.mImei, fragment.mViewModel.mDeviceType, hot)
        searchHandler.removeMessages(MSG_UPDATE_TREND_SIGNAL)
        searchHandler.sendEmptyMessageDelayed(MSG_UPDATE_TREND_SIGNAL, UPDATE_TREND_INTERVAL.toLong())
    }

    /**
     * Converts the position to the active map's coordinate system and writes it into a single
     * reused DeviceLocationInfo. It forwards that as the target only in display mode 2, outside
     * origin mode, and while find mode is active.
     */
    fun updateDeviceLocation(devicePosition: DevicePostion) {
        val data = TrackerMapHelper.convert2LatLng(
            devicePosition,
            fragment.mViewModel.mDeviceInfo?.iso2,
            fragment.mViewModel.mMapOperation is GoogleMapOperation
        )
        val coorType = TrackerMapHelper.getCoorType(
            fragment.mViewModel.mMapOperation is GoogleMapOperation,
            devicePosition,
            fragment.mViewModel.mDeviceInfo?.iso2
        )
        if (deviceLocationInfo == null) {
            deviceLocationInfo = CloseRangeSearch.DeviceLocationInfo()
        }
        deviceLocationInfo!!.setLatitude(data.latitude)
            .setLongitude(data.longitude)
            .setTime(TimeUtils.millis2String(devicePosition.time))
            .setAddress(devicePosition.address)
            .setGps(devicePosition.type == "gps")
            .setSignalType(devicePosition.type)
            .setCoorType(coorType)
        if (fragment.mViewModel.mDeviceDisplayMode == 2
            && !isUseOriginFindMode && isCloseToDevice
        ) {
            closeRangeSearch.updateTargetLocation(deviceLocationInfo)
            fragment.mViewModel.mMapOperation?.isNeedMoveMap = false
        }
    }

    /**
     * Types outside 0 to 3 fall back to the same "far" text as 0.
     */
    fun getTips(type: Int): String {
        return when (type) {
            3 -> {
                fragment.getString(R.string.gy_closer_to_the_target_and_enable_voice_playback)
            }

            1 -> {
                fragment.getString(R.string.gy_further_away_from_the_target)
            }

            2 -> {
                fragment.getString(R.string.gy_closer_to_the_target)
            }

            0 -> {
                fragment.getString(R.string.gy_far_from_the_target)
            }

            else -> {
                fragment.getString(R.string.gy_far_from_the_target)
            }
        }
    }

    /**
     * Builds the dialog lazily and reuses it. With no context yet it stays null, nothing is shown,
     * and the next call tries again. Only the "found" button has an action.
     */
    fun showFindDeviceTipDialog() {
        if (findDialog == null) {
            findDialog =
                fragment.context?.let {
                    TrackerDialog.confirm(
                        it,
                        content = fragment.getString(R.string.comm_dialog_find_tips),
                        leftBtnText = fragment.getString(R.string.comm_dialog_not_find),
                        rightBtnText = fragment.getString(R.string.comm_dialog_has_find),
                        cancelable = true,
                        leftClickListener = {
                        },
                        onClickListener = {
                            handleFindDevice()
                        }
                    )
                }
        }

        if (findDialog?.isShowing == true) {
            return
        }
        findDialog?.show()
    }

    fun dismissFindDialog() {
        if (findDialog?.isShowing == true) {
            findDialog?.dismiss()
        }
    }

    /**
     * Shows loading, then asks the fragment to stop ringing without its own dialog or loading and
     * to switch back to normal mode.
     */
    private fun handleFindDevice() {
        fragment.showLoading()
        fragment.stopRing(isStopRingDialog = false, displayLoading = false, changeToNormalMode = true)
    }

    /**
     * 停止寻物模式
     */
    fun stopFindPetMode() {
        ULog.d("stopFindPetMode")
        closeRangeSearch.stop()
        isCloseToDevice = false
        fragment.mViewModel.mMapOperation?.isNeedMoveMap = true
        hasShowTips = false
        voicePlayHelper.release()
        lastDistance = 0
        currentStatus = -1
        searchHandler.removeMessages(MSG_UPDATE_TREND_SIGNAL)
        searchHandler.removeMessages(MSG_SHOW_FIND_DIALOG)
        searchHandler.removeCallbacksAndMessages(null)
        dismissFindDialog()
    }

    /**
     * 界面上展示近距离寻物
     */
    fun startCloseRangeSearch() {
        fragment.mTrackerMapDialogHelper.mFindModeDialogBinding?.groupFindTips?.visibility =
            View.VISIBLE
        mBinding.itemFindLayout.llDistance.visibility = View.VISIBLE
        mBinding.itemFindLayout.llScan.visibility = View.GONE
        mBinding.itemFindLayout.lyFindMode.visibility = View.GONE
        mBinding.tvPositioningAccuracy.visibility = View.GONE
    }

    /**
     * Passing true clears the radar flag, so a later onStart does not restart the animation.
     */
    fun stopCloseRangeSearch() {
        stopScanRadar(true)
        mBinding.itemFindLayout.llScan.visibility = View.GONE
        mBinding.itemFindLayout.llDistance.visibility = View.GONE
        fragment.mTrackerMapDialogHelper.mFindModeDialogBinding?.groupFindTips?.visibility =
            View.GONE
    }

    /**
     * Records that the radar should run, so onStart can resume it after onStop.
     */
    private var startScanRadar: Boolean = false
    /**
     * Returns early while stopped, before any flag is recorded. Otherwise it builds the animator
     * once as one 0 to 360 degree turn per second, linear and repeating forever. A true argument
     * records the intent, while onStart passes false to resume without changing it, and an already
     * started animator is left running.
     */
    private fun startScanRadar(startScanRadar: Boolean) {
        if (isStop) {
            ULog.d("页面不可见，不处理雷达扫描")
            return
        }
        if (rotateAnimator == null) {
            // 添加旋转动画
            rotateAnimator =
                ObjectAnimator.ofFloat(mBinding.itemFindLayout.ivScanRadar, View.ROTATION, 0f, 360f)
            rotateAnimator?.duration = 1000 // 动画时长（毫秒）
            rotateAnimator?.interpolator = LinearInterpolator() // 匀速旋转
            rotateAnimator?.repeatCount = ObjectAnimator.INFINITE
        }
        if (startScanRadar) {
            this.startScanRadar = true
        }
        if (rotateAnimator?.isRunning == true || rotateAnimator?.isStarted == true) {
            return
        }
        ULog.d("开始雷达扫描")
        rotateAnimator?.start()
    }

    /**
     * The argument decides whether the intent flag is cleared; onStop passes false so the radar
     * comes back on onStart.
     */
    private fun stopScanRadar(stopScanRadar: Boolean) {
        val rotateAnimator = rotateAnimator
        if (rotateAnimator != null && (rotateAnimator.isRunning || rotateAnimator.isStarted)) {
            rotateAnimator.cancel()
            ULog.d("停止雷达扫描")
        }
        if (stopScanRadar) {
            this.startScanRadar = false
        }
    }


    /**
     * When hidden, the distance argument is ignored and the signal text is hidden too.
     */
    private fun showDistanceView(isVisible: Boolean, distance: Int) {
        if (isVisible) {
            mBinding.itemFindLayout.llDistance.visibility = View.VISIBLE
            mBinding.itemFindLayout.lyFindMode.visibility = View.VISIBLE
            startScanRadar(true)
            mBinding.itemFindLayout.searchStatusView.updateDistance(distance)
        } else {
            mBinding.itemFindLayout.llDistance.visibility = View.GONE
            mBinding.itemFindLayout.lyFindMode.visibility = View.GONE
            stopScanRadar(true)
            mBinding.itemFindLayout.tvSingal.visibility = View.GONE
        }
    }

    /**
     * Stops both loading Lottie animations and hides the find-mode layout, leaving the distance
     * and scan layouts as they are.
     */
    fun showExitFindUi() {
        mBinding.itemFindLayout.wifiLoadingLottie.cancelAnimation()
        mBinding.itemFindLayout.loadingLottie.cancelAnimation()
        mBinding.itemFindLayout.lyFindMode.visibility = View.GONE
    }

    fun onStart() {
        this.isStop = false
        if (startScanRadar) {
            startScanRadar(false)
        }
    }

    fun onStop() {
        isStop = true
        stopScanRadar(false)
    }

}
