package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.bt.BluetoothMonitor
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.tracker.TaskType
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.KVUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import kotlinx.coroutines.launch
import java.util.Date

class TrackerMapViewModel() : BaseViewModel(){

    //Map Sdk 操作类
    var mMapOperation: IMapsOperation? = null
    var mDeviceInfo: DeviceBean? = null
    var mDeviceDisplayMode: Int? = null//设备展示模式
    var mSelectMultiDeviceList: List<DeviceBean>? = null//多设备模式下已勾选的设备列表
    private var mDeviceType: String? = null
    private var mImei: String = ""

    fun registerBluetoothStateBroadcast() {
        // Collection runs in viewModelScope and stops when the ViewModel is cleared.
        viewModelScope.launch {
            BluetoothMonitor.getBluetoothStateLivedata().collect(BluetoothStateCollector(this@TrackerMapViewModel))
        }
    }

    //获得当前高精度次数
    fun getAccuracyNum(): Int {
        val json = KVUtils.getInstance().getString(getAccuracySpKey())
        val time = TimeUtils.getCommonFormatThree().format(Date(System.currentTimeMillis()))
        if (!TextUtils.isEmpty(json)) {
            try {
                val accuracyBean = GsonUtils.fromJson(json, PositioningAccuracyBean::class.java)
                // The stored count applies only while its time string equals the current one from
                // getCommonFormatThree. Otherwise, or on empty or malformed JSON, the count is 0.
                if (time == accuracyBean.time)
                    return accuracyBean.num
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * The key combines imei and display mode, defaulting to 1, so each device and mode keeps its
     * own count.
     */
    fun getAccuracySpKey(): String = "$mImei" + "POSITIONINGACCURACY" + (mDeviceDisplayMode ?: 1)

    fun updateFindModeStepInfo() {
        // This runs only in mode 2 outside high-accuracy positioning. Missing phone coordinates
        // fall back to 0.0.
        if (mDeviceDisplayMode == 2 && !isInHighAccuracyPosition()) {
            val convertLatlng =
                TrackerMapHelper.convert2WGS84(
                    mMapOperation?.mPhoneLat ?: 0.0,
                    mMapOperation?.mPhoneLon ?: 0.0,
                    mMapOperation is GoogleMapOperation
                )
            ULog.d("updateFindModeStepInfo 坐标转换前：${mMapOperation?.mPhoneLat ?: 0.0}, ${mMapOperation?.mPhoneLon ?: 0.0}, 转换后：${convertLatlng}")
            // refreshPosition takes longitude before latitude.
            ULife.getDevice(mImei)?.getManager(TaskType.FIND)?.refreshPosition(convertLatlng.longitude,convertLatlng.latitude)
        }
    }

    //退出地图时的模式提示
    fun getChangeModeDialogTipsWhenExit(): String? {
        // Null means no tip is shown for other modes.
        return when (mDeviceDisplayMode) {
            3 -> {
                StringUtils.getString(R.string.ui_track_exit_tips, StringUtils.getString(R.string.tracker_live_title))
            }

            2 -> {
                StringUtils.getString(R.string.ui_track_exit_tips, StringUtils.getString(R.string.tracker_find_paw))
            }

            else -> {
                null
            }
        }
    }

    //历史轨迹
    fun jump2HistoryTrack() {
        TheRouter.build(BaseApplication.getInstance().routeManager.historyTracker)
            .withString("deviceIso2", mDeviceInfo?.iso2)
            .withString("deviceImei", mImei)
            .navigation()
    }

    //宠物社交
    fun jump2PetSocialContactPage() {
        CommonFlutterBoostDelegateImpl.openPetSocialContactPage(
            mapOf(
                "imei" to mImei,
                "deviceType" to (mDeviceType ?: "")
            )
        )
    }

    fun jump2Record() {
        TheRouter.build(BaseApplication.getInstance().routeManager.modifyRecorder)
            .withString("deviceImei", mImei)
            .navigation()
    }

    //Pet's Protective Fence
    fun jump2Fence() {
        TheRouter.build(BaseApplication.getInstance().routeManager.electronicHome)
            .withString("deviceImei", mImei)
            .withString("title", StringUtils.getString(R.string.tracker_pet_home))
            .navigation()
    }

    //Jump 2 Music
    fun jump2Music() {
        TheRouter.build(BaseApplication.getInstance().routeManager.petMusic)
            .withString("deviceImei", mImei)
            .navigation()
    }

    fun loadSelectDevicesInfo(devices: List<DeviceBean>) {
        // This list is kept so getDeviceName can resolve names for the query results.
        mSelectMultiDeviceList = devices
        val imeiList = mutableListOf<String>()
        for (item in devices) {
            // Devices without an imei are left out of the query.
            item.imei?.let { imeiList.add(it) }
        }
        queryDeviceInfoList(imeiList)
    }

    private fun queryDeviceInfoList(imeiList: List<String>) {
        // Both the success and error callbacks dismiss the loading indicator.
        showLoading()
        ULife.getDevice(mImei)?.getDeviceList(
            imeiList,
            "1",
            "1",
            "1",
            "1",
            { resultList ->
                val data = mutableListOf<TrackDeviceAggregationInfo>()
                resultList?.forEach { deviceBean ->
                    ClassConvertUtil.safeCastType(
                        deviceBean,
                        TrackDeviceAggregationInfo::class.java
                    )?.let {
                        data.add(it)
                    }
                }
                mTrackDeviceAggregationLiveData.value = data
                dismissLoading()
            },
            {
                commonProcessErrorWithToast(
                    ULifeAdapter.convertErrorToResponseThrowable(
                        it
                    )
                )
                dismissLoading()
            }
        )
    }

    fun convert2TrackerInfo(info: TrackDeviceAggregationInfo): TrackerInfo {
        val devicePostion = info.positionResponse?.info
        val trackerDeviceInfo = info.petResponse?.info
        val deviceAttribute = info.propertyResponse?.info

        var isFence: Boolean? = null
        val fenceList = info.fenceResponse?.list
        // A safe==1 entry anywhere wins. safe==0 yields false only if no 1 has been seen. Other
        // values, or a missing or empty list, leave null.
        if (fenceList != null) {
            for (fence in fenceList) {
                if (fence.safe == 1) {//safe - 1：在安全区域 0：不在安全区域
                    isFence = true
                    break
                } else if (fence.safe == 0) {
                    isFence = false
                }
            }
        }

        val battery = parsePropInt(deviceAttribute, "1")
        val steps = parsePropInt(deviceAttribute, "23")

        //解析免打扰
        val disturbStr = deviceAttribute?.get("27")?.toString()
        val disturbCMD = deviceAttribute?.get("34")?.toString()
        ULog.d("parseProps oldDnd:$disturbStr newDnd:$disturbCMD")
        // When key 34 is non-empty it takes priority over key 27. Only the first switch value is
        // used.
        val disturb = if (!TextUtils.isEmpty(disturbCMD)) parsePropDisturb(disturbCMD)?.toInt() else parsePropDisturb(disturbStr)?.toInt()

        val trackerInfo = TrackerInfo(
            locationAddress = devicePostion?.address,
            instanceType = trackerDeviceInfo?.avatar,
            fenceState = isFence,
            batteryPower = battery,
            steps = steps,
            type = devicePostion?.type,
            time = devicePostion?.time,
            force = info.connectStatus,
            imei = info.imei,
            hasData = devicePostion?.subType,
            disturbMode = disturb
        )
        // Without key 17 the device is treated as not in airplane mode.
        val airplaneMode = if (deviceAttribute?.get("17") != null) {
            parseMultiDeviceAirplane(deviceAttribute?.get("17").toString(), trackerInfo)
        } else false

        trackerInfo.airplaneMode = airplaneMode
        // A device in airplane mode is shown offline even when onlineStatus is true.
        trackerInfo.online = info.onlineStatus && !airplaneMode
        trackerInfo.name = getDeviceName(info)
        return trackerInfo
    }

    /**
     * Returns the first switch value, or null for null input or an empty parse.
     */
    fun parsePropDisturb(value: String?): String? {
        val switchArray = value?.let { ParseSwitchCmd.parseSwitchStatus(it) }
        if (switchArray == null || switchArray.isEmpty()) return null
        else return switchArray[0]
    }

    private fun getDeviceName(trackDeviceAggregationInfo: TrackDeviceAggregationInfo): String? {
        mSelectMultiDeviceList?.let { list ->
            for (it in list) {
                if (it.imei == trackDeviceAggregationInfo.imei) {
                    // nickname is preferred, with displayType as the fallback. Null means the imei
                    // is not among the selected devices.
                    return it.nickname ?: it.displayType
                }
            }
        }
        return null
    }

    private fun parsePropInt(deviceAttribute: Map<String, Any>?, key: String): Int? {
        // Returns null for a missing, empty or non-numeric value.
        val result = deviceAttribute?.get(key)?.toString()
        try {
            if (result != null && result.isNotEmpty()) return result.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.d("parsePropInt error：$result")
        }
        return null
    }

    //飞行模式总时长：分钟，飞行模式起始时间：时间戳 秒
    private fun parseMultiDeviceAirplane(data: String, trackerInfo: TrackerInfo): Boolean {
        ULog.d("parseMultiDeviceAirplane 当前飞行模式状态:$data")
        if (!data.contains(",")) return false
        // Trailing empty pieces are dropped, so "1,30," has size 2 and is rejected below.
        val airplaneList = data.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (airplaneList.size < 3) return false
        if ("1" != airplaneList[0]) return false//第一位是飞行模式位 0:不在飞行模式 1:在飞行模式
        val time = try {
            // The total minutes are stored on trackerInfo only when they parse.
            airplaneList[1].toInt().apply { trackerInfo.airplaneTotalTime = this }
        } catch (e: NumberFormatException) {
            0
        }
        val currentTime = System.currentTimeMillis() / 1000
        val startTime = try {
            // The start time is stored on trackerInfo only when it parses. A failure gives 0, and
            // the elapsed time is then the whole epoch.
            airplaneList[2].toLong().apply { trackerInfo.airplaneStartTime = this }
        } catch (e: Exception) {
            ULog.d("当前为飞行模式，解析时间异常："+e)
            0L
        }
        ULog.d("parseMultiDeviceAirplane 当前时间：${currentTime}, 飞行模式开始时间：${startTime}, 飞行模式时间: $time 分")
        // Data is "flag,minutes,startSeconds". Airplane mode counts as over once more than
        // minutes×60 seconds have passed since the start. For "1,30,1000" at 2000 s: 1000 > 1800
        // is false, so it is still on. An unparsable minutes value becomes 0, so any elapsed time
        // ends it.
        if (currentTime - startTime > 60 * time)//结束了
            return false
       else return true
    }

}
