package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.task.TaskController
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.tracker.TaskType
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.MarkerInfo
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import java.util.concurrent.ThreadLocalRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackerMapViewModel : BaseViewModel() {
    private val mUserRepository = UserRepository()
    companion object

    var mDeviceType: String? = null


    private var mIsInFindMode = false
    private var mIsInTracking = false


    var mSceneType: String? = null

    var mTrackerDeviceInfo = MutableLiveData<TrackerDeviceInfo>()

    // 当前设备状态信息
    private var mDeviceInfo: DeviceBean? = null

    var mMapOperation: IMapsOperation? = null

    var mImei = ""

    /**
     * Takes mImei's value at construction; later assignments to mImei do not reach this object.
     */
    private var mCurrentTrackerInfo = TrackerInfo(imei = mImei)

    fun drawMultiDeviceMarker(context: Context, positionList: List<MarkerInfo>) {
        mMapOperation?.drawMultiDeviceMarker(context, positionList)
    }

    fun jump2ServiceActivity() {
        viewModelScope.launch {
            val param = mutableMapOf<String, String>("imei" to mImei)
            // customerId is added only when a user id is available, deviceType only when it is
            // non-empty.
            mUserRepository.user()?.userId?.let { param["customerId"] = it }
            val deviceType = mDeviceType
            if(deviceType?.isNotEmpty() == true){
                param["deviceType"] = deviceType
            }
            CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(param)
        }
    }

    /**
     * bound must be greater than origin, and the value drawn lies in [origin, bound), so origin 80
     * and bound 95 can give "87%"; only that percentage substring gets the colour span.
     */
    fun getPositionAccuracyText(origin: Int, bound: Int): SpannableString {
        val random = ThreadLocalRandom.current().nextInt(origin, bound)
        val numberText = "$random%"
        val allText = StringUtils.getString(R.string.gy_improve_positioning_accuracy, numberText)
        val numberColor = SpannableString(allText)
        val colorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
        val index = allText!!.indexOf(numberText)
        numberColor.setSpan(colorSpan, index, index + numberText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return numberColor
    }

    private var mSelectMultiDeviceList : MutableList<DeviceBean>? = null

    /**
     * Returns the index of the first device whose imei matches, or -1 when the list is null or has
     * no match; only that first match is removed.
     */
    fun removeUnBindDeviceFromSelected(unbindDeviceImei: String): Int {
        var deleteIndex = -1
        if (mSelectMultiDeviceList != null) {
            run loop@{
                mSelectMultiDeviceList?.forEachIndexed { index, device ->
                    if (device.imei == unbindDeviceImei) {
                        deleteIndex = index
                        // Leaves the run block, stopping the scan at the first match.
                        return@loop
                    }
                }
            }
            if (deleteIndex >= 0) {
                mSelectMultiDeviceList?.removeAt(deleteIndex)
            }
        }
        return deleteIndex
    }

    /**
     * The imei comparison has to run before mDeviceInfo is overwritten below; a null device yields
     * a null imei, so it counts as a change but nothing is queried.
     */
    fun updateCurrentDevice(device: DeviceBean?) {
        if (device?.imei != mDeviceInfo?.imei) {
            ULog.d("设备imei变化，查询本地设备定位信息")
            device?.imei?.let { queryDevicePositionFromDb(it) }
        } else {
            ULog.d("设备imei未变化，无需查询本地设备定位信息")
        }
        mDeviceInfo = device

        queryDeviceFunctionList()
        if (mMapOperation?.mDeviceIso2 != device?.iso2) {
            ULog.d("更新地图ISO2 old:${mMapOperation?.mDeviceIso2} new:${device?.iso2}")
            // Reads from mDeviceInfo, which already holds device here, so the map gets the new
            // iso2, or null when device is null.
            mMapOperation?.mDeviceIso2 = mDeviceInfo?.iso2
        }

        // Nickname wins over displayType; tracker info and the function list refresh only when the
        // resulting name differs from the one last shown.
        val newName = device?.nickname ?: device?.displayType
        if (newName != mCurrentTrackerInfo.name) {
            ULog.d("更新显示设备名称：$newName")
            mCurrentTrackerInfo.name = newName

            updateCurrentTrackerInfo()
            queryDeviceFunctionList(device)
        }
    }

    /**
     * 跳转通话记录
     */
    fun jump2CallLog() {
        TheRouter.build(BaseApplication.getInstance().routeManager.trackerCallLogActivity)
            .withString("SceneType", mSceneType)
            .withString("deviceImei", mImei)
            .withString("deviceType", mDeviceType)
            .navigation()
    }

    fun jump2TrainingList() {
        TheRouter.build(BaseApplication.getInstance().routeManager.trackerTrainingListActivity)
            .withString("deviceImei", mImei)
            .withString("SceneType", mSceneType)
            .withSerializable("intent_key_tracker_info", mTrackerDeviceInfo.value)
            .navigation()
    }

    fun jump2FamilyGroup() {
        TheRouter.build(BaseApplication.getInstance().routeManager.trackerFamilyGroupActivity)
            .withString("deviceImei", mImei)
            .navigation()
    }

    fun getDevicePositionTaskController(): TaskController? {
        return ULife.getDevice(mImei)?.getManager(TaskType.FIND)
    }

    fun getDeviceTrackController(): TaskController? {
        return ULife.getDevice(mImei)?.getManager(TaskType.TRACK)
    }

    fun startDevicePositionTask(switchMode: Int? = null, sendStartFindModeCmd: Boolean) {
        // Phone coordinates fall back to 0.0, 0.0 when no map operation is set; the third argument
        // selects the conversion for the Google map implementation.
        val wgs84Position = TrackerMapHelper.convert2WGS84(mMapOperation?.mPhoneLat ?: 0.0, mMapOperation?.mPhoneLon ?: 0.0,mMapOperation is GoogleMapOperation)
        ULog.d("startDevicePositionTask 坐标转换前：${mMapOperation?.mPhoneLat ?: 0.0}, ${mMapOperation?.mPhoneLon ?: 0.0}, 转换后：$wgs84Position")
        // 0 when the start-find-mode command is to be sent, 1 otherwise.
        val deviceFlag = if (sendStartFindModeCmd) 0 else 1
        val taskController = ULife.getDevice(mImei)
        // Longitude is passed before latitude.
        taskController?.startDevicePositionTask(deviceFlag, wgs84Position.longitude, wgs84Position.latitude,
            onStartCallback = {
                ULog.d("startDevicePositionTask start")
                mIsInFindMode = true

                emitUlifeEventData(ULifeEventData(513, null, switchMode))
            },
            onModeStatusChange = {
                ULog.d("startDevicePositionTask onFindModeStatusChange =$it")
                emitUlifeEventData(ULifeEventData(515, null, it))
            },
            onError = {
                ULog.d("startDevicePositionTask onError =$it")
                viewModelScope.launch(Dispatchers.Main) {
                    handleStartDevicePositionError(it, switchMode)

                }
            },
            onEndCallback = {
                ULog.d("startDevicePositionTask onEnd =$it")
                emitUlifeEventData(ULifeEventData(514, null, null))
                mIsInFindMode = false
            })
    }

    /**
     * Running state comes from the FIND controller, not from mIsInFindMode.
     */
    fun isInFindModeTask(): Boolean {
        return ULife.getDevice(mImei)?.getManager(TaskType.FIND)?.isRunning() ?: false
    }

    /**
     * 开启追踪
     */
    fun startTrackingDevicePositionTask(isRealTimeTrack: Boolean = false) {
        // The flag is set on the FIND controller before tracking starts; a non-realtime call
        // leaves it as it was.
        if (isRealTimeTrack) {
            val flag = 1
            getDevicePositionTaskController()?.setFlag(flag)
        }
        ULife.getDevice(mImei)?.startTrackingDevicePositionTask(onStartCallback = {
            mIsInTracking = true
            emitUlifeEventData(ULifeEventData(257, null, isRealTimeTrack))

        }, onTrackingPosition = {
            emitUlifeEventData(ULifeEventData(259, null, it))
        }, onError = {
            viewModelScope.launch(Dispatchers.Main) {
                handleStartTrackingDevicePositionError(it, isRealTimeTrack)
            }
        }, onEndCallback = {
            mIsInTracking = false
            emitUlifeEventData(ULifeEventData(258, null, it))
        })
    }

    /**
     * 关闭追踪任务
     */
    fun stopTrackingDevicePositionTask() {
        ULife.getDevice(mImei)?.getManager(TaskType.TRACK)?.stop()
    }

    /**
     * Running state comes from the TRACK controller, not from mIsInTracking.
     */
    fun isInTrackingTask(): Boolean {
        return ULife.getDevice(mImei)?.getManager(TaskType.TRACK)?.isRunning() ?: false
    }

    fun stopDevicePositionTask() {
        ULife.getDevice(mImei)?.getManager(TaskType.FIND)?.stop()

    }

    /**
     * Stops tracking first, then the find task.
     */
    fun changeToNormal() {
        stopTrackingDevicePositionTask()
        stopDevicePositionTask()
    }

    fun startDeviceHighPrecisionPositioningTask(
        accuracyPositionCallback: ((AccuracyPosition) -> Unit),
        onEndCallback: () -> Unit
    ) {
        // Loading is dismissed by the first position update, an error or the end callback.
        showLoading()
        ULife.getDevice(mImei)?.startDeviceHighPrecisionPositioningTask(
            option = null,
            onStartCallback = {
                ULog.d("onStarted")
            },
            onPositionChange = {
                dismissLoading()
                accuracyPositionCallback.invoke(it!!)
                ULog.d("onStateChange:$it")
            },
            onError = {
                ULog.d("onError:$it")
                dismissLoading()
            },
            onEndCallback = {
                onEndCallback.invoke()
                dismissLoading()
                ULog.d("HighPrecisionPositioningTask onEnd")
            }
        )
    }

    // 停止高精度定位
    fun stopDeviceHighPrecisionPositioningTask() {
        ULog.d("stopDeviceHighPrecisionPositioningTask")
        // Nothing here dismisses loading; the callbacks registered in
        // startDeviceHighPrecisionPositioningTask do.
        showLoading()
        getAccuracyPositionTaskController()?.stop()
    }

    fun nextDeviceHighPrecisionPositioningTask() {
        ULog.d("nextDeviceHighPrecisionPositioningTask")
        // Loading is dismissed by that task's next position, error or end callback.
        showLoading()
        getAccuracyPositionTaskController()?.next()
    }

    fun getAccuracyPositionTaskController(): TaskController? {
        return ULife.getDevice(mImei)?.getManager(TaskType.ACCURACY_POSITION)
    }


}
