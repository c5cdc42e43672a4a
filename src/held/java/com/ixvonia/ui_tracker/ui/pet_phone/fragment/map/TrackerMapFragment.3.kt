package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.bean.DeviceFeatureStatus
import com.ixvonia.sdk.tracker.bean.TrackerAwsBean
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceInfoAdapter
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.CloseRangeSearchHelper
import kotlin.Pair
import kotlinx.coroutines.Job

class TrackerMapFragment : TrackerBaseFragment() {

    private var mLoadingJob: Job? = null

    private lateinit var mCloseRangeSearchHelper: CloseRangeSearchHelper
    lateinit var mTrackerMapDialogHelper: TrackerMapDialogHelper

    var mDeviceFunctionAdapter: TrackerDeviceFunctionAdapter? = null
    var mDeviceInfoAdapter: TrackerDeviceInfoAdapter? = null

    private var lastState = -1
    private var ssid: String? = null
    private var mShowServiceTips: Boolean? = null
    private var mShowESimTips: Boolean? = null
    private var validFindModeStatus = -1
    private var showUI = false

    private var isNeedShowDisplayMode = false


    @SuppressLint("SetTextI18n")
    override fun initData() {
        mActivityViewModel.mBindDeviceLiveData.observe(this, { status ->
            mViewModel.queryPetInfo()
        })
        mActivityViewModel.mTrackDeviceAggregationInfoLiveData.observe(this,{ devinfo ->
            mViewModel.parseProps(devinfo)
        })
        mActivityViewModel.mSupportCSLLiveData.observe(this,{ supported ->
            if (supported) {
                // The back button is hidden when CSL is supported.
                mBinding.ivBack.visibility = View.GONE
            } else {
                mBinding.ivBack.visibility = View.VISIBLE
            }
        })

        mActivityViewModel.refreshEsimTips.observe(this, {
            mViewModel.mDeviceInfo?.let { mViewModel.queryDeviceFunctionList(it) }
        })

        // AWS 位置监听
        LiveEventBus.get("AWS_DEVICE_POSITION", Pair::class.java)
            .observe(this) { pair ->
                val imei = pair.first
                val position = pair.second
                ULog.d("最新位置监听：imei = $imei, position = $position viewModel.mImei:${mViewModel.mImei}")
                // Positions for other IMEIs, or of another type, are ignored.
                if (imei == mViewModel.mImei && position is DevicePosition) {
                    val devicePostion = try {
                        // A JSON round trip maps DevicePosition onto DevicePostion. On any failure
                        // the update is dropped.
                        GsonUtils.fromJson(GsonUtils.toJson(position), DevicePostion::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    devicePostion?.let { mViewModel.mDevicePosition.value = it }
                }
            }

        // AWS 属性监听
        LiveEventBus.get("AWS_DEVICE_PROPS", TrackerDeviceProps::class.java)
            .observe(this) { props ->
                ULog.d("最新属性监听 props:$props viewModel.mImei:${mViewModel.mImei}")
                if (props.imei == mViewModel.mImei) {
                    val trackerDeviceProps = mViewModel.convert2TrackerDeviceProps(props)
                    mViewModel.updateAwsDeviceProps(trackerDeviceProps)
                }
            }

        // AWS 属性变化监听
        LiveEventBus.get("AWS_DEVICE_PROPS_CHANGE", TrackerAwsBean::class.java)
            .observe(this) {
                ULog.d("最新属性变化监听 AWS_DEVICE_PROPS_CHANGE:$it viewModel.mImei:${mViewModel.mImei}")
                // The event's mac field is compared against the IMEI.
                if(it.mac == mViewModel.mImei){
                    it.data?.let { data ->
                        val displayMode = mViewModel.getDisplayMode(data)
                        displayMode?.let { showByMode(it) }
                    }
                }
            }

        // AWS 勿扰模式变化监听
        LiveEventBus.get("AWS_DEVICE_DND", DeviceFeatureStatus::class.java)
            .observe(this) {
                ULog.d("最新勿扰模式变化监听 AWS_DEVICE_DND:$it mActivityViewModel.mImei:${mActivityViewModel.mImei}")
                // This matches against the activity view model's IMEI, not the fragment's.
                if(it.imei == mActivityViewModel.mImei){
                    mActivityViewModel.queryDeviceDnd()
                }
            }

        mActivityViewModel.mDndPetTypeLiveData.observe(this) {
            if (null != it) {
                // A null pet type, or one that differs from the current breed, triggers a fresh
                // pet query. An equal type does nothing.
                if (it != mViewModel.mTrackerDeviceInfo.value?.breed) {
                    mViewModel.queryPetInfo()
                }
            } else {
                mViewModel.queryPetInfo()
            }
        }
        mViewModel.mTrackerDeviceInfo.observe(this) {
            // Markers are redrawn only once a position is known.
            mViewModel.mDevicePosition.value?.let { it ->
                mViewModel.drawMarkerAndTrack(context, it)
            }
        }

        mViewModel.mDevicePosition.observe(this) { position ->
            handlePositionUpdate(position)
        }

        mViewModel.mFenceList.observe(this) { devicePosition ->
            mViewModel.addFenceList(devicePosition)
            val checkInSafeArea = mViewModel.checkInSafeArea()
            // The tracker info is updated only when the in-safe-area result changes.
            if (mViewModel.mCurrentTrackerInfo.inSafe != checkInSafeArea) {
                mViewModel.mCurrentTrackerInfo.inSafe = checkInSafeArea
                mViewModel.updateCurrentTrackerInfo()
            }
        }
        mViewModel.mTrackerDeviceProps.observe(this) { props ->
            props.error?.let { error ->
                val errorCode = error.toInt()
                if (mViewModel.mDeviceOriginMode == 3 && !mViewModel.mIsShowGpsError) {
                    // The flag is set before the visibility checks. A dialog skipped because the
                    // UI is hidden or finishing is never retried.
                    mViewModel.mIsShowGpsError = true
                    if(!showUI){
                        ULog.d("showGpsErrorDialog 准备退出，不显示gps error")
                        return@observe
                    }
                    if(activity?.isFinishing == true){
                        ULog.d("showGpsErrorDialog 准备退出，不显示gps error")
                        return@observe
                    }
                    mTrackerMapDialogHelper.showGpsErrorDialog(errorCode, mBinding.root.context, View.OnClickListener { view ->
                        ULog.d("showGpsErrorDialog changeToNormalMode")
                        changeToNormalMode()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    })
                }
            }

            props.displayMode?.let {
                val displayMode = it.toInt()
                // This is a one-shot flag. Only the first displayMode prop after it is set changes
                // the display; later ones are only logged.
                if (isNeedShowDisplayMode) {
                    isNeedShowDisplayMode = false
                    showByMode(displayMode)
                } else {
                    ULog.d("属性变化，但是不需要展示displayMode")
                }
            }

            props.light?.let {
                val light = it.toInt()
                mDeviceFunctionAdapter?.updateLight(light)
            }
            props.ssid?.let {
                // The ssid is always cached for later Wi-Fi updates, but it is forwarded right
                // away only in display mode 2.
                ssid = it
                val deviceDisplayMode = mViewModel.mDeviceDisplayMode
                if (deviceDisplayMode != null && deviceDisplayMode == 2) {
                    mCloseRangeSearchHelper.updateTargetWifi(it)
                }
            }
            showJump2AirplaneDialog(props.airplaneMode)
        }

        mViewModel.mCurrentTrackerInfoLiveData.observe(this) { info ->
            mDeviceInfoAdapter?.updateDeviceInfo(info)
        }

        mViewModel.mTrackDeviceAggregationLiveData.observe(this) { deviceList ->
            showMultiDevice(deviceList)
        }

        mViewModel.mOnlineLiveData.observe(this) { info ->
            info?.let { updateOnlineStatus(info.isOnline, info.showTips) }
        }

        mActivityViewModel.mLeftDay.observe(this) { day ->
            if (mShowServiceTips != false && day != null && day <= 7 && day >= 0) {
                updateServicePackageTips(day)
            } else {
                if (mShowServiceTips == true) {
                    // Going back to null keeps the tips allowed on a later day count, per the log
                    // text.
                    mShowServiceTips = null
                    ULog.d("置空mShowServiceTips，防止调用updateFindModeUI,显示提示语")
                }
                mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
            }
        }

        mViewModel.mDisplayEsimLiveData.observe(this) {
            if (it) {
                mViewModel.queryESimInstallResult()
            } else {
                mShowESimTips = false
                mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.GONE
            }
        }
        mViewModel.mEsimInstallResultLiveData.observe(this) {
            updateEsimTips(it)
        }

        //多设备时显示切换按钮
        mViewModel.mDevicesLiveData?.observe(this) {
            // The switch button is shown only with more than one device.
            val isGone = if (it.size > 1) View.VISIBLE else View.GONE
            mBinding.ivSwitch.visibility = isGone
        }

        LiveEventBus.get("UNBIND_DEVICE").observe(this) {
            updateUiWhenUnbindDevice(it)
        }

        mViewModel.createCurrentDeviceLiveData(mViewModel.mImei)?.observe(this) { device ->
            mViewModel.updateCurrentDevice(device)
        }

        // 勿扰模式变化监听
        mActivityViewModel.mDndLiveData.observe(this) { isDndOpen ->
            updateDoNotDisturbModeUi(isDndOpen)
        }
        //设备事件处理
        mViewModel.collectUlifeEventData {
            ULog.d("收到事件：${it.event}, data = ${it.data}, error= ${it.errorMsg}, showUI = $showUI, mViewModel.mDeviceDisplayMode = ${mViewModel.mDeviceDisplayMode}")
            // Events that arrive while the UI is hidden are dropped, not queued.
            if (!showUI) return@collectUlifeEventData
            when (it.event) {
                257 -> {
                    dismissLoading()
                    val status = it.data
                    // A true status needs no action. Any other value, including null, stops
                    // high-accuracy location and falls back to mode 3.
                    if (status == true) {
                        // 不需要做处理
                    } else {
                        stopHighLocation()
                        showByMode(3)
                    }

                }
                513 -> { //模式变更事件
                    dismissLoading()
                    // Only a data value of 1 switches to mode 2 and stops the loading job. Other
                    // values just dismiss the loading.
                    if (it.data == 1) {
                        showByMode(2)
                        mLoadingJob?.cancel()
                    }
                }
                514 -> { //寻人结束事件
                    // The tracking-task check is taken before resetFindData runs. Mode 1 is shown
                    // only when no tracking task is active.
                    val inTrackingTask = mViewModel.isInTrackingTask()
                    ULog.d("处理寻人结束事件：${it.event}, data = ${it.data}, error= ${it.errorMsg}, mDeviceDisplayMode = ${mViewModel.mDeviceDisplayMode}, isInTrackingTask = $inTrackingTask")
                    dismissLoading()
                    resetFindData()
                    if (!inTrackingTask) {
                        showByMode(1)
                    }
                }
                515 -> { //寻人状态
                    // Find-mode status is handled only while the display mode is 2.
                    if (mViewModel.mDeviceDisplayMode != 2) return@collectUlifeEventData
                    val data = it.data as? FindModeStatus ?: run {
                        ULog.d("收到事件：${it.event}, data 转换失败:${it.data}, error= ${it.errorMsg}, showUI = $showUI")
                        return@collectUlifeEventData
                    }
                    val state = data.state
                    ULog.d("当前状态 state = $state, lastState = $lastState, validFindModeStatus= $validFindModeStatus")
                    // States only move forward. One lower than the last accepted state is dropped.
                    // Because the stored value is capped at 5, after state 7 a later 5 is still
                    // accepted, but a later 4 is ignored.
                    if (validFindModeStatus != -1 && state < validFindModeStatus) {
                        ULog.d("当前状态 state = $state 小于 之前的状态 $validFindModeStatus, 不处理")
                        return@collectUlifeEventData
                    }
                    // States 6 to 9 are stored as 5, so they act as one stage for the ordering
                    // check above.
                    validFindModeStatus = if (state >= 5) 5 else state

                    if (mViewModel.isInHighAccuracyPosition()) {
                        ULog.d("当前处于高精度，不处理当前状态：$validFindModeStatus")
                        mViewModel.setCurrentFindModeStatus(data)
                        // Resetting to -1 makes the first state after high accuracy ends count as
                        // new, so its dialog is shown again.
                        lastState = -1
                        return@collectUlifeEventData
                    }
                    // For states above 5, any previous state in 6..9 counts as the same stage.
                    // Moving 6 to 7 to 8 therefore does not reopen dialogs. States up to 5 must
                    // match exactly.
                    val sameSate = if (state > 5) {
                        lastState in 6 until 10
                    } else {
                        state == lastState
                    }
                    lastState = state
                    // lastState is already updated here, so an error state still counts toward the
                    // same-stage check for the next event.
                    if (state == 9) {
                        ULog.d("寻人： 不处理错误 state = $state")
                        return@collectUlifeEventData //错误状态不处理
                    }
                    var dismiss = false
                    // The second dismiss call sits before "|| dismiss" so it always runs. Both
                    // dialogs are closed even when the first call already returned true.
                    if (!sameSate) {
                        dismiss = mTrackerMapDialogHelper.dismissAppDialog()
                        dismiss = mTrackerMapDialogHelper.dismissSelectLocationModelDialog() || dismiss
                    }
                    when (state) {
                        2 -> {
                            ULog.d("寻人： 10分钟前的位置信息,sameSate = $sameSate, state = $state")
                            if (!sameSate) {
                                mTrackerMapDialogHelper.showRequestLatestLocationDialog(View.OnClickListener { view ->
                                    ULog.d("showRequestLatestLocationDialog changeToNormalMode")
                                    changeToNormalMode()
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                }, View.OnClickListener { view ->
                                    requestPosition(silentRequest = false)
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                })
                            }
                        }
                        3 -> {
                            ULog.d("寻人： 10分钟内的位置信息,sameSate = $sameSate, state = $state")
                            if (!sameSate) {
                                val accuracyNum = mViewModel.getAccuracyNum()
                                mTrackerMapDialogHelper.showSelLocateModeDialog(accuracyNum, false, {
                                    val mode = it
                                    // High-accuracy mode needs the "high_location" function on a
                                    // TrackerActivity. Otherwise the dialog is closed and no mode
                                    // is selected.
                                    if ((mode as Int) == 2 && ((activity is TrackerActivity && !(activity as TrackerActivity).checkFunction(
                                            "high_location"
                                        )) || (activity !is TrackerActivity))) {
                                        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
                                        return@showSelLocateModeDialog//切换高精度时，检查授权情况
                                    }
                                    // At three or more high-accuracy uses the choice is ignored,
                                    // but the dialog stays open.
                                    if ((mode as Int) == 2 && accuracyNum >= 3) {
                                        return@showSelLocateModeDialog//切换高精度时，次数不能大于3
                                    }

                                    selectModel(mode as Int, accuracyNum)

                                }, {})
                            } else {
                                // On a repeated state 3 no dialog is shown. Mode 1 is selected
                                // directly with a count of 0.
                                selectModel(1, 0)
                            }
                        }
                        4 -> {
                            ULog.d("寻人： 10分钟内的位置信息， 距离大于100m, sameSate = $sameSate, state = $state")
                            if (!sameSate) {
                                showSelectTrackModeDialog()
                            }
                        }
                        5 -> {
                            ULog.d("寻人： 10分钟内的位置信息， 距离小于100m, 准备开启弹窗 sameSate = $sameSate, state = $state")
                            if (!sameSate) {
                                mTrackerMapDialogHelper.dismissTrackModeErrorDialog()
                                mTrackerMapDialogHelper.dismissAppDialog()
                                showCloseRangeSearchFunctionDialog()
                            }
                        }
                        in 6 until 10 -> {
                            ULog.d("寻人： 10分钟内的位置信息， 距离小于100m, sameSate = $sameSate, state = $state")
                            // Only state 7 carries location info. The info is skipped if its type
                            // is 3, its distance is 100 or more, or its name is empty. Type 0
                            // feeds the BLE level and type 1 the Wi-Fi level.
                            if (state == 7) {
                                val info = data.info
                                info?.let {
                                    ULog.d("寻人： 10分钟内的位置信息， 距离小于100m, sameSate = $sameSate, state = $state, location = $it")
                                    if (info.type == 3) return@collectUlifeEventData
                                    if (info.distance >= 100) return@collectUlifeEventData//超过100m的距离不显示
                                    if (info.name.isEmpty()) return@collectUlifeEventData//名称为空不展示
                                    if (info.type == 0) {
                                        mCloseRangeSearchHelper.updateBleLevel(info.name, info.mac, info.signalStrength)
                                    } else if (info.type == 1) {
                                        ssid?.let {
                                            // The cached ssid is pushed before the Wi-Fi level so
                                            // the level is matched against the current target.
                                            mCloseRangeSearchHelper.updateTargetWifi(it)//先更新targetSsid
                                        }
                                        mCloseRangeSearchHelper.updateWifiLevel(info.name, info.signalStrength)
                                    }
                                }
                            }
                        }
                    }
                    // The toast appears only when the stage changed and a dialog was actually
                    // closed by it.
                    if (dismiss) showToast(R.string.gy_switch_to_select_location_step_tips)
                }
                260, //错误事件
                516 -> {
                    ULog.d("处理错误事件：${it.event}, data = ${it.data}, error= ${it.errorMsg}")
                    dismissLoading()
                    val errorMsg = it.errorMsg
                    if(!TextUtils.isEmpty(errorMsg)){
                        showToast(errorMsg)
                    }
                    // Only event 516 cancels the loading job. Event 260 just shows the error.
                    if (it.event == 516) {
                        mLoadingJob?.cancel()
                    }
                }
                258 -> { //实时追踪结束事件
                    ULog.d("处理实时追踪结束事件：${it.event}, data = ${it.data}, error= ${it.errorMsg}, mDeviceDisplayMode = ${mViewModel.mDeviceDisplayMode}")
                    dismissLoading()
                    // If find mode (2) is active when tracking ends, the display stays as it is.
                    if (mViewModel.mDeviceDisplayMode != 2) {
                        showByMode(1)
                    }
                }
            }
        }

        LiveEventBus.get("esim_install_success").observe(this) {
            mViewModel.mDeviceInfo?.let { mViewModel.queryDeviceFunctionList(it) }
        }

    }


}
