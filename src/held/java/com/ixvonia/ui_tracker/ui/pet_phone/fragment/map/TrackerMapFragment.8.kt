package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.View
import androidx.fragment.app.viewModels
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.KVUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.util.ConvertUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentTrackerMapBinding
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.CloseRangeSearchHelper
import java.util.Date

/**
 * 地图页面
 */
class TrackerMapFragment : TrackerBaseFragment() {
    val mViewModel by viewModels<TrackerMapViewModel>()
    val mBinding by viewBinding(FragmentTrackerMapBinding::bind)
    //设备的SceneType
    private var mSceneType: String = ""
    val mTrackerMapDialogHelper: TrackerMapDialogHelper = TrackerMapDialogHelper()
    private val mHandler: Handler = MsgObservableHandler()
    private lateinit var mCloseRangeSearchHelper: CloseRangeSearchHelper
    private var mBaiduMapLocationClient: LocationClient? = null
    private var mBDLocationListener: BDLocationListener? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    private val mLocationAnimView = LocationView()
    private var mDeviceImei: String? = null
    private var mDeviceId: String? = null
    private var animationIndex = 0

    companion object {
        fun newInstance(
            deviceType: String,
            sceneType: String,
            imei: String
        ): TrackerMapFragment {
            val args = Bundle()
            // Readers must use these exact keys. "SceneType" starts with a capital S, unlike the
            // other two keys.
            args.putString("deviceType", deviceType)
            args.putString("SceneType", sceneType)
            args.putString("deviceImei", imei)
            val fragment =
                TrackerMapFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun updatePlayVoiceUI() {
        //正在响铃
        if (mViewModel.ringState) {
            mTrackerMapDialogHelper.mFindModeDialogBinding?.ivPlay?.setImageResource(R.mipmap.ic_tracker_pause)
            mTrackerMapDialogHelper.mFindModeDialogBinding?.tvPlay?.setText(R.string.tracker_pause_play_voice)
        } else {
            mTrackerMapDialogHelper.mFindModeDialogBinding?.ivPlay?.setImageResource(R.mipmap.ic_tracker_play)
            mTrackerMapDialogHelper.mFindModeDialogBinding?.tvPlay?.setText(R.string.tracker_play_voice)
        }
    }

    /**
     * 是否要结束响铃
     * @param isStopRingDialog true:关闭响铃对话框  false:不关闭响铃对话框
     * @param changeToNormalMode false:不切换普通模式 true:切换普通模式
     * */
    fun stopRing(
        isStopRingDialog: Boolean,
        displayLoading: Boolean = true,
        changeToNormalMode: Boolean = false
    ) {
        ULog.d("send stopRing")
        // If the device is not ringing, no stop request is sent. The dialog and the optional mode
        // switch are still handled.
        if (!mViewModel.ringState) {//没有处于响铃状态，直接退出对话框和UI
            handleStopResult(isStopRingDialog, changeToNormalMode)
            return
        }
        // Remove any pending what=5 message before the stop request so it cannot run after ringing
        // has stopped.
        mHandler.removeMessages(5)
        mViewModel.stopDeviceRing(displayLoading, object : TrackerMapViewModel.ControlCallback {
            override fun onSuccess() {
                ULog.d("send stopRing onSuccess")
                // ringState is cleared only on success. On failure it keeps its old value.
                mViewModel.ringState = false
                updatePlayVoiceUI()
                mTrackerMapDialogHelper.updateRingView(mViewModel.ringState)
                handleStopResult(isStopRingDialog, changeToNormalMode)
            }

            override fun onFail(error: String) {
                ULog.d("send stopRing onFail error=$error")
                updatePlayVoiceUI()
                // On failure the ring view keeps showing the ringing state, but the dialog is
                // still dismissed as requested.
                mTrackerMapDialogHelper.updateRingView(true)
                handleStopResult(isStopRingDialog, changeToNormalMode)
            }
        })
    }

    private fun handleStopResult(isStopRingDialog: Boolean, changeToNormalMode: Boolean) {
        mTrackerMapDialogHelper.dismissRingtoneDialog(isStopRingDialog)
        if (changeToNormalMode) {
            ULog.d("handleStopResult changeToNormalMode")
            changeToNormalMode()
        }
    }

    private fun refreshDeviceLocation() {
        if (!mViewModel.isDeviceNormalStatus) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        if (mViewModel.isInHighAccuracyPosition) {
            // If a high accuracy run is already in progress, a refresh opens the stop dialog in
            // its "stop" form instead of sending a new request.
            showStopSearchDialog(true, 99999)
            return
        }
        if (BleManager.getInstance().isConnected(mViewModel.mImei)) {
            showToast(R.string.gy_get_latest_location_tip)
            showMapLoadingMarker()
            mViewModel.uploadTrackLocation()
        } else {
            ULog.d("获取定位时未连接蓝牙，发送开启蓝牙后连接")
            mViewModel.sendThanConnectBluetooth()
            val signalType = mViewModel.mDevicePosition.value?.type
            ULog.d("refreshDeviceLocation signalType:$signalType")
            // This applies only when Bluetooth is not connected. A cellTower fix lets the user
            // pick a locate mode, and any other signal type just requests a normal position.
            if ("cellTower" == signalType) {
                val num = mViewModel.getAccuracyNum()
                mTrackerMapDialogHelper.showSelLocateModeDialog(num, isHighPositionEnable = true, selectCall = {
                    val isHighMode = (it == 2)
                    val currentActivity = activity
                    // 高精度定位需要会员权限，无权限时仅关闭弹窗
                    if (isHighMode && (currentActivity !is TrackerActivity || !currentActivity.checkFunction("high_location"))) {
                        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
                        return@showSelLocateModeDialog
                    }
                    if (isHighMode && num >= 3) {
                        return@showSelLocateModeDialog
                    }
                    selectModel(it, num)
                }, cellCall = { })
            } else {
                requestPosition(false)
            }
        }
    }

    private fun selectModel(mode: Int, num: Int) {
        val mDeviceDisplayMode = mViewModel.mDeviceDisplayMode
        // Only display modes 1 and 2 act on the choice. For any other mode, the dialog stays open
        // and nothing happens.
        if ((mDeviceDisplayMode == 1 || mDeviceDisplayMode == 2)) {
            mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
            if (mode == 2) {
                // In mode 2 the panel is left in its current state.
                if (mDeviceDisplayMode != 2) {//开启高精定位时收起底部面板
                    mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                //保存本次高精度定位的时间和次数到本地，每次存储直接覆盖
                val date = Date(System.currentTimeMillis())
                val format = TimeUtils.getCommonFormatThree()
                val formatTime = format.format(date)
                val positioningAccuracyBean = PositioningAccuracyBean()
                positioningAccuracyBean.setTime(formatTime)
                // Each save overwrites the previous record. For example, if num is 1, this stores
                // a count of 2 with the current time.
                positioningAccuracyBean.setNum(num + 1)
                val toJson = GsonUtils.toJson(positioningAccuracyBean)
                KVUtils.getInstance().put(mViewModel.accuracySpKey, toJson)
                mViewModel.startDeviceHighPrecisionPositioningTask({
                    if (it.step in 0..2) {
                        if (it.status == 1) {
                            showHighAccuracyLocationAnim(it.position,it)
                        } else if (it.status == 0) {
                            ULog.d("显示继续执行高精度提示弹窗")
                            // A step in 0..2 gives an index of 1..3, which matches the cases in
                            // showPositioningAccuracy. For example, step 1 gives index 2, which
                            // shows the 20..31 range.
                            animationIndex = it.step + 1
                            // No "continue" prompt is shown after step 2 because it is the last
                            // step.
                            if (it.step != 2) {
                                showStopSearchDialog(false, it.step + 1)
                            }
                        }
                    }
                }) {
                    ULog.d("高精度执行完毕")
                    executeHighAccuracyLocationComplete()
                }
            } else {
                stopHighLocation()
                requestPosition(false)
            }
        }
    }

    private fun executeHighAccuracyLocationComplete() {
        mViewModel.handleHighAccuracyPositionEnd()
        val gps = mViewModel.mDevicePosition.value?.type == "gps"
        mHandler.removeMessages(4)
        // This also drops every other pending message and callback on mHandler, including what=5
        // and what=6, so nothing queued earlier can fire after the high accuracy run has ended.
        mHandler.removeCallbacksAndMessages(null)
        mLocationAnimView.cancel()
        // Only a run that produced a result sets animationIndex above 0, so a run with no result
        // shows no accuracy text.
        if (animationIndex != 0) {//表示出了结果
            showPositioningAccuracy(gps)
        }
        // This is reset after the text is shown, so the next run starts from index 0 and does not
        // reuse this run's accuracy range.
        animationIndex = 0
        drawLastDeviceMarker()
    }

    private fun showHighAccuracyLocationAnim(devicePos: DevicePosition?, accuracyPosition: AccuracyPosition) {
        val bean = AnimationBean()
        bean.address = devicePos?.address
        bean.signalType = devicePos?.type
        bean.duration = 180000
        // Without a map operation, the animation falls back to 0.0 for latitude and longitude.
        bean.lng = mViewModel.mMapOperation?.mDeviceLon ?: 0.0
        bean.lat = mViewModel.mMapOperation?.mDeviceLat ?: 0.0
        bean.newlyLocated = true
        devicePos?.apply {
            val date = this.time
            val parse = TimeUtils.getDefaultFormat()
            val time = parse.format(date)
            bean.time = time
        }
        // The animation index is one ahead of the step. Step 0 gives index 1, which uses agps_1
        // and sets animationIndex to 0. Step 1 gives index 2, which uses agps_2 and sets
        // animationIndex to 1.
        bean.index = accuracyPosition.step + 1
        executeHighAccuracyLocationAnim(bean)
    }

    /**
     * 点击停止搜索或者继续搜索时的弹窗
     * @param isTouchStop true点击了停止搜索  false表示继续搜索
     * @param lastAgpsIndex 停止当前agps的位置索引
     * */
    private fun showStopSearchDialog(isTouchStop: Boolean, lastAgpsIndex: Int) {
        mTrackerMapDialogHelper.showStopSearchDialog(
            isTouchStop,
            lastAgpsIndex,
            {
                cancelHighLocation(lastAgpsIndex)
            }) {
            // With isTouchStop true, this branch never runs, so the stop form only cancels the
            // run.
            if (!isTouchStop) { //继续搜索
                ULog.d("showStopSearchDialog stopSearchDialog continue")
                mHandler.removeMessages(4)
                mViewModel.nextDeviceHighPrecisionPositioningTask()
            }
        }
    }

    /**
     * 取消当前的执行的精准定位任务 （取消搜索）
     * @param lastAgpsIndex 停止当前agps的位置索引
     * */
    private fun cancelHighLocation(lastAgpsIndex: Int?=null) {
        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
        ULog.d("cancelHighLocation mIsHigh=" + mViewModel.isInHighAccuracyPosition)
        stopHighLocation(true)
        drawLastDeviceMarker()
    }

    private fun stopHighLocation(showPositioning: Boolean = false) {
        ULog.d("stop High Location mIsHigh=" + mViewModel.isInHighAccuracyPosition)
        // The cancel path passes true so that the accuracy text already shown stays visible.
        if (!showPositioning) {
            showOrHidePositioningAccuracyText(null)
        }
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        mLocationAnimView.cancel()
        if (mViewModel.isInHighAccuracyPosition) {
            mViewModel.stopDeviceHighPrecisionPositioningTask()
        }
        // Dismiss only when the dialog exists and is showing.
        if (mTrackerMapDialogHelper.mStopSearchDialog != null && mTrackerMapDialogHelper.mStopSearchDialog!!.isShowing) {
            mTrackerMapDialogHelper.mStopSearchDialog?.dismiss()
        }
    }


    /**
     * 展示当前定位精准度
     * @param showGps是否展示GPS的精准度
     * */
    private fun showPositioningAccuracy(showGps: Boolean) {
        ULog.d("showPositioningAccuracy isGps=$showGps animationIndex=$animationIndex")
        if (showGps) {
            // A GPS fix always uses the 40..51 range, whatever step was reached.
            val gpsAccuracyText = mViewModel.getPositionAccuracyText(40, 51)
            showOrHidePositioningAccuracyText(gpsAccuracyText)
            return
        }
        // Values outside 0..3 leave the current text unchanged.
        when (animationIndex) {
            0 -> {
                showOrHidePositioningAccuracyText(null)
            }
            1 -> {
                val gpsAccuracyText = mViewModel.getPositionAccuracyText(10, 21)
                showOrHidePositioningAccuracyText(gpsAccuracyText)
            }
            2 -> {
                val gpsAccuracyText = mViewModel.getPositionAccuracyText(20, 31)
                showOrHidePositioningAccuracyText(gpsAccuracyText)
            }
            3 -> {
                val gpsAccuracyText = mViewModel.getPositionAccuracyText(30, 51)
                showOrHidePositioningAccuracyText(gpsAccuracyText)
            }
        }
    }

    private fun showOrHidePositioningAccuracyText(text: SpannableString?) {
        text?.apply {
            mBinding.tvPositioningAccuracy.text = this
        }
        val show = text != null
        mBinding.tvPositioningAccuracy.visibility = if (show) View.VISIBLE else View.GONE
        // The bottom padding is 8dp when the accuracy text is visible and 20dp when it is hidden.
        val padding = if (show) ConvertUtils.dp2px(8f) else ConvertUtils.dp2px(20f)
        mBinding.llMenu.setPadding(
            mBinding.llMenu.paddingLeft,
            mBinding.llMenu.paddingTop,
            mBinding.llMenu.paddingRight,
            padding
        )
    }

    private fun executeHighAccuracyLocationAnim(animationBean: AnimationBean) {
       if (animationBean.index == 2) {
            ULog.d("postDelayed duration index:22222222222222")
            animationIndex = 1
            mBinding.lottieNewlyLocated.setAnimation("agps_2.json")
            mBinding.lottieNewlyLocated.loop(true)
            startLocationAnimation(
                animationBean.lat,
                animationBean.lng,
                animationBean.time,
                animationBean.address,
                180000,
                2,
                signalType = animationBean.signalType
            )
        } else if (animationBean.index == 3) {
            ULog.d("postDelayed duration index:333333333333")
            animationIndex = 2
            mBinding.lottieNewlyLocated.setAnimation("agps_3.json")
            mBinding.lottieNewlyLocated.loop(true)
            startLocationAnimation(
                animationBean.lat,
                animationBean.lng,
                animationBean.time,
                animationBean.address,
                180000,
                3,
                signalType = animationBean.signalType
            )
        } else {
            animationIndex = 0
            mBinding.lottieNewlyLocated.setAnimation("agps_1.json")
            mBinding.lottieNewlyLocated.loop(true)
            startLocationAnimation(
                animationBean.lat,
                animationBean.lng,
                animationBean.time,
                animationBean.address,
                180000,
                1,
                signalType = animationBean.signalType
            )
        }
    }

    /**
     * 设备是否需要跳转飞行模式
     * @param airplaneMode true 表示需要跳转飞行模式 false表示不需要
     * */
    private fun showJump2AirplaneDialog(airplaneMode: Boolean?) {
        // Auto jump is one-shot. The flag is cleared even when airplaneMode is false or null, so
        // the dialog is offered at most once.
        if (mViewModel.mAutoJump2Airplane) {
            ULog.i("showJump2AirplaneDialog airplaneMode=$airplaneMode")
            mViewModel.mAutoJump2Airplane = false
            if (airplaneMode == true) {
                mTrackerMapDialogHelper.showAirplaneModeDialog { mViewModel.jump2AirplaneMode() }
            }
        }
        // A null value also dismisses the dialog.
        if (airplaneMode != true) {
            mTrackerMapDialogHelper.dismissAirplaneModeDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
        // The default argument hides the accuracy text and stops any running high accuracy task
        // before the other modes are stopped.
        stopHighLocation()
        mHandler.removeMessages(5)
        mHandler.removeMessages(6)
        mViewModel.stopFollowMode()
        mCloseRangeSearchHelper.stopFindPetMode()
        mViewModel.disconnectBle()
        mBaiduMapLocationClient?.unRegisterLocationListener(mBDLocationListener)
        mViewModel.mMapOperation?.clearMap()
    }

}
