package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.tracker.task.tools.ble.BleClient
import com.ixvonia.sdk.utils.ThreadUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceFunction
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.bean.TrackerOnlineBean
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import com.ixvonia.ui_tracker.util.map.IMapsOperation

class TrackerMapViewModel : BaseViewModel() {
    private val mDeviceFunctionList = MutableLiveData<List<TrackerDeviceFunction>>()
    private var mImei: String = ""
    private val mTrackerRepository: TrackerRepository = TrackerRepository()
    var mCurrentDeviceLiveData: LiveData<DeviceBean>? = null
    private var mTrackerDeviceInfo: MutableLiveData<TrackerDeviceInfo> = MutableLiveData()
    private var mFenceList: MutableLiveData<List<FenceInfo>> = MutableLiveData()
    private var mDevicePosition: MutableLiveData<DevicePostion> = MutableLiveData()
    private var mTrackerDeviceProps: MutableLiveData<TrackerDeviceProps> = MutableLiveData()
    private val mCurrentTrackerInfoLiveData: MediatorLiveData<TrackerInfo> = MediatorLiveData()
    private var mOnlineLiveData: MutableLiveData<TrackerOnlineBean> = MutableLiveData()

    private var mAutoJump2Airplane: Boolean = true
    var mDeviceDisplayMode: Int? = null
    private var mRequestedBleLocationPermission = false
    private var mBleClient: BleClient? = null

    // Mode 3 is follow mode; any other mode stops following
    var mDeviceOriginMode: Int? = null
        set(value) {
            ULog.d("mDeviceOriginMode mode changed = $value")
            // This runs only when the mode actually changes, so setting the same value again does
            // not restart or stop follow mode.
            if (value != field) {
                field = value
                if (value == 3) {
                    startFollowMode()
                } else {
                    stopFollowMode()
                    // The GPS error flag is cleared whenever follow mode ends, so it can show
                    // again the next time follow mode starts.
                    mIsShowGpsError = false
                }
            }
        }

    fun createCurrentDeviceLiveData(imei: String): LiveData<DeviceBean> {
        ULog.d("createCurrentDeviceLiveData:$imei")
        mCurrentDeviceLiveData = DeviceRepository().deviceLiveData(imei)
        return mCurrentDeviceLiveData!!
    }

    override fun start() {
        //追踪器信息
        mCurrentTrackerInfo.imei = mImei
        // Removing each source first lets start() run more than once. MediatorLiveData.addSource
        // throws if the same source is added again with a different observer.
        mCurrentTrackerInfoLiveData.removeSource(mTrackerDeviceInfo)
        mCurrentTrackerInfoLiveData.addSource(mTrackerDeviceInfo) { device ->
            if (mCurrentTrackerInfo.headerUrl != device?.avatar) {
                mCurrentTrackerInfo.headerUrl = device?.avatar
                updateCurrentTrackerInfo()
            }
        }
        mCurrentTrackerInfoLiveData.removeSource(mTrackerDeviceProps)
        mCurrentTrackerInfoLiveData.addSource(mTrackerDeviceProps) { props ->
            if (mCurrentTrackerInfo.battery != props?.battery || mCurrentTrackerInfo.signalStrength != props?.signalStrength || mCurrentTrackerInfo.airplaneMode != props?.airplaneMode) {
                mCurrentTrackerInfo.battery = props.battery
                mCurrentTrackerInfo.signalStrength = props.signalStrength
                mCurrentTrackerInfo.airplaneMode = props.airplaneMode
                // Missing airplane start and total times become 0 rather than null.
                mCurrentTrackerInfo.airplaneStartTime = props.airplaneStartTime ?: 0L
                mCurrentTrackerInfo.airplaneTotalTime = props.airplaneTotalTime ?: 0

                updateCurrentTrackerInfo()
            }
        }

        mCurrentTrackerInfoLiveData.removeSource(mOnlineLiveData)
        mCurrentTrackerInfoLiveData.addSource(mOnlineLiveData) { connectStatus ->
            val status = connectStatus?.isOnline
            val connect = connectStatus?.connectStatus
            if (mCurrentTrackerInfo.online != status || mCurrentTrackerInfo.connectStatus != connect) {
                mCurrentTrackerInfo.online = status
                mCurrentTrackerInfo.connectStatus = connect
                updateCurrentTrackerInfo()
            }
        }
        mCurrentTrackerInfoLiveData.removeSource(mDevicePosition)
        mCurrentTrackerInfoLiveData.addSource(mDevicePosition) { postion ->
            if (mCurrentTrackerInfo.address != postion?.address
                || mCurrentTrackerInfo.time != postion?.time
                || mCurrentTrackerInfo.signalType != postion?.type
                || mCurrentTrackerInfo.subType != postion?.subType) {
                mCurrentTrackerInfo.address = postion?.address
                mCurrentTrackerInfo.time = postion?.time
                mCurrentTrackerInfo.signalType = postion?.type
                mCurrentTrackerInfo.subType = postion?.subType

                updateCurrentTrackerInfo()
            }
        }
    }

    /**
     * 切换设备
     */
    fun switchDevice(info: TrackerInfo) {
        ULog.d("切换设备:${info.imei}")

        mTrackerRepository.close()
        mBleClient?.disconnect()
        mAutoJump2Airplane = true
        stopUploadTrackerLocation()
        // These are reset while the old imei is still held. The mediator sources fire with null,
        // and the comparisons copy those nulls into the current info.
        mDevicePosition.value = null
        mFenceList.value = null
        mTrackerDeviceInfo.value = null
        // Switching sets mode 1, which stops follow mode only if the old mode was 3.
        mDeviceOriginMode = 1
        // The new device starts offline until a fresh online status arrives.
        mOnlineLiveData.value = TrackerOnlineBean(false)

        mImei = info.imei
        // From here on the source observers compare against and update the passed-in object, not
        // the old one.
        mCurrentTrackerInfo = info
    }

    /**
     * Property initializers run in declaration order, so mImei is still "" here. start() copies
     * the current mImei into this object.
     */
    var mCurrentTrackerInfo = TrackerInfo(
        imei = mImei
    )

    /**
     * 更新追踪器信息
     */
    fun updateCurrentTrackerInfo() {
        // This passes the same object each time. LiveData still notifies observers on every
        // setValue, so in-place field changes reach the UI. It must be called on the main thread.
        mCurrentTrackerInfoLiveData.value = mCurrentTrackerInfo
    }

    private var mDeviceInfo: DeviceBean? = null//设备信息
    var ringState: Boolean = false//铃声状态
    private var mIsShowGpsError = false


    private var mTrackerPermissionHelper: PermissionHelper? = null
    private var mMapOperation: IMapsOperation? = null
    private var mDeviceType: String? = null
    /**
     * 创建地图操作
     */
    fun createMapOperation(
        useGoogleMap: Boolean,
        restartLocationCallback: (() -> Unit)?,
        updatePhoneLocationCallback: (Double, Double) -> Unit
    ) {
        mMapOperation = if (useGoogleMap) {
            GoogleMapOperation(mDeviceInfo?.iso2, restartLocationCallback, mDeviceType)
        } else {
            // The Baidu map also gets told whether Google Maps is supported on this device.
            BaiduMapOperation(
                mDeviceInfo?.iso2, restartLocationCallback,
                TrackerMapHelper.supportGoogleMap(BaseApplication.instance), mDeviceType
            )
        }

        // Each phone location fix uploads the tracker location, forwards the coordinates, then
        // refreshes the find-mode step info, in that order.
        mMapOperation?.setOnPhoneLatLngCallback { lat, lon ->
            ULog.d("onPhoneLatLngCallback lat:$lat lon:$lon")
            //调用接口上传手机经纬度
            startUploadTrackerLocation()
            updatePhoneLocationCallback(lat, lon)

            updateFindModeStepInfo()
        }
    }

    fun startLocation(activity: Activity) {
        //BLE需要定位权限和开启定位，没有就不启动定位
        if ((mTrackerPermissionHelper?.hasBleAndLocationPermissionAndSettings() != true)
            && !mRequestedBleLocationPermission
        ) {
            ULog.d("未获取权限或者未开启定位、蓝牙，不启动定位")
            mRequestedBleLocationPermission = true
            mTrackerPermissionHelper?.requestBleAndLocationPermissions()
        }

        // Location starts whenever location permission alone is granted, even if BLE permission or
        // settings are missing.
        if (BleHelper.hasLocationPermissions()) {
            ULog.d("已获取定位权限，启动定位")
            mMapOperation?.startLocation(activity)
        } else {
            ULog.d("未获取定位权限")
        }
    }

    ///////////////////////////////////////功能列表/////////////////////////////////////////////
    fun queryDeviceFunctionList() {
        getDefaultFunctionList()
    }

    /**
     * 默认功能处理
     */
    private fun getDefaultFunctionList() {
        val functionList = mutableListOf<TrackerDeviceFunction>()
        addDefaultPlayFunction(functionList)//播放
        addDefaultTrackFunction(functionList)//追踪

        // setValue may only be called on the main thread. From other threads the list is posted,
        // so observers see it later.
        if (ThreadUtils.isMainThread()) {
            mDeviceFunctionList.value = functionList
        } else {
            mDeviceFunctionList.postValue(functionList)
        }
    }

    private fun addDefaultTrackFunction(functionList: MutableList<TrackerDeviceFunction>) {
        //追踪
        functionList.add(TrackerDeviceFunction(null, R.string.tracker_function_group_title_track, null, 0, null, null, 0))//分组标题
        //寻爪
        functionList.add(
            TrackerDeviceFunction(
                id = 12,
                name = R.string.tracker_find_paw,
                iconRes = R.mipmap.ic_tracker_find_paw
            )
        )
        //开启直播
        // Display mode 3 shows the live switch as opening (2), otherwise closed (0)
        val liveState = if (mDeviceDisplayMode == 3) 2 else 0
        // Display mode 3 shows the live switch as opening (2); any other mode, including null,
        // shows it closed (0).
        functionList.add(
            TrackerDeviceFunction(
                id = 13,
                name = R.string.tracker_live_title,
                iconRes = R.mipmap.ic_tracker_live,
                switchState = liveState,
                switchDrawableOn = R.mipmap.ic_tracker_live_open,
            )
        )
        //偷瞄
        // Light value 9999 shows the peekaboo switch as opening (2), otherwise closed (0)
        val peekabooState = if (mTrackerDeviceProps.value?.light == 9999) 2 else 0

        // A light value of 9999 shows the peekaboo switch as opening (2); missing props show it
        // closed (0).
        functionList.add(
            TrackerDeviceFunction(
                id = 8,
                name = R.string.tracker_peekaboo_title,
                iconRes = R.mipmap.ic_tracker_peekaboo,
                switchState = peekabooState,
                switchDrawableLoading = R.mipmap.ic_tracker_peekaboo_opening,
                switchDrawableOn = R.mipmap.ic_tracker_peekaboo_opened,
            )
        )
        //铃声
        functionList.add(
            TrackerDeviceFunction(
                id = 14,
                name = R.string.tracker_find_ring_title,
                iconRes = R.mipmap.ic_tracker_ring
            )
        )
        //宠物乐园
        functionList.add(
            TrackerDeviceFunction(
                id = 1,
                name = R.string.tracker_pet_home,
                iconRes = R.mipmap.ic_tracker_playground
            )
        )
        //轨迹助手
        functionList.add(
            TrackerDeviceFunction(
                id = 15,
                name = R.string.tracker_paw_tracks,
                iconRes = R.mipmap.ic_tracker_paw_tracks
            )
        )
    }


}
