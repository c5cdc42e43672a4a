package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.app.AlertDialog
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.model.LatLng
import com.hjq.permissions.XXPermissions
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.pet.util.VoicePlayHelper
import com.ixvonia.sdk.pet.util.find.CloseRangeSearch
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.tracker.TaskType
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.config.WebAppConfig
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class DeviceDetailViewModel : BaseViewModel() {

    var mac = "0A1B2C3D4E5F"
    private var mDeviceType = ""

    private val latLngs: MutableList<LatLng> = ArrayList()

    @Volatile
    private var curMode: Int = -1 //防止多线程处理问题
    @Volatile
    private var originMode: Int = -1

    private var isNeedShowDisplayMode = true

    private var deviceAirplaneMode = false

    private var autoJumpToAirplaneMode = true

    private var isDeviceIsConnect = false

    private var mIsUseRealTimeTrack = false

    private var mView: DeviceDetailFragment? = null

    private var isEnterFollow = false

    private var mIsInTracking = false

    private var mIsInFindMode = false

    private var isCloseToDevice = false
    private var isNeedMoveMap = true
    private var hasShowTips = false
    private var voicePlayHelper = VoicePlayHelper()
    private var ssid: String? = null
    private var mPwd: String? = null
    private var closeRangeSearch = CloseRangeSearch()
    private var deviceLocationInfo: CloseRangeSearch.DeviceLocationInfo? = null
    private var lastDistance = 0
    private var currentStatus = -1

    /**
     * 记录是否扫描到设备了，或者下发搜索指令了
     */
    private var isScanedDevice = false

    private var mJump2SystemPermissionDialog: AlertDialog? = null

    //设备蓝牙打开的时间
    private var mOpenBluetoothTime: Long = 0L

    private var mIsSupportFindRing: MutableLiveData<Boolean> = MutableLiveData()

    private fun updateFindModeStepInfo() {
        // Phone position is pushed to the FIND manager only during a find task without
        // high-accuracy positioning.
        if (isInFindTask() && !isInHighAccuracyPosition()) {
            var location = getPhoneWgs84Location()
            ULife.getDevice(mac)?.getManager(TaskType.FIND)?.refreshPosition(location.longitude, location.latitude)
        }
    }

    private fun playRing(soundId: Int) {
        // A null value counts as not supported.
        if (mIsSupportFindRing.value != true) {
            return
        }
        voicePlayHelper.startPlay(BaseApplication.getInstance(), soundId)
    }

    fun setDeviceProps(props: Map<String, Any>, controlCallback: ControlCallback) {
        // The success path runs only while a view is attached. After that, originMode follows the
        // requested mode "2" so later display decisions use it.
        ULife.getDevice(mac)?.setProps(props, {
            ULog.d("setDeviceProps 请求结果： " + "props=" + props + " result=" + it)
            if (mView != null) {
                controlCallback.onSuccess()

                // "2": 设备模式
                (props.get("2") as? String)?.let {
                    try {
                        originMode = it.toInt()
                    } catch (e: Exception) {
                        ULog.e("setDeviceProps setOriginMode error: $e")
                    }
                }
            }
        }) {
            ULog.d("setDeviceProps 请求异常：" + it)
            // Throws if the error is null.
            val code = ULifeAdapter.getServiceExceptionCode(it!!)
            code?.toInt()?.let {
                // Code 11011 has its own message. Other codes go through the shared parser.
                if (it == 11011) {
                    controlCallback.onFail(StringUtils.getString(R.string.gy_opr))
                } else {
                    controlCallback.onFail(TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), it))
                }
            } ?: run {
                if (mView != null) {
                    controlCallback.onFail(StringUtils.getString(R.string.gy_network_error))
                }
            }
        }
    }

    fun updateAwsDeviceProps(props : TrackerDeviceProps){
        deviceAirplaneMode = props.airplaneMode ?: false
        if (deviceAirplaneMode) {
            // Auto-jumps at most once per view model. parseProps also clears this flag when key
            // "17" is present, so a later update will not jump.
            if (autoJumpToAirplaneMode) {
                autoJumpToAirplaneMode = false
                jump2AirplaneMode(props.airplaneTotalTime?.toInt() ?: 0, props.airplaneStartTime?.toLong() ?: 0L)
            }
        }
        if (props.online == true) {
            isDeviceIsConnect = true
            checkAndChangeToOnline(false)
        } else {
            isDeviceIsConnect = false
            changeToOffline()
        }
        props.battery?.toInt()?.let { battery ->
            mView?.setBattery(battery)
        }
        // originMode is updated before the realMode override below, so the override sees the value
        // from this same update.
        props.originMode?.toInt()?.let { mode ->
            originMode = mode
        }
        var realMode = props.displayMode
        if (isDeviceNormalStatus()) {
            if (mIsUseRealTimeTrack && originMode == 3) {
                realMode = 2
            }
            // The mode is shown only on the first update. changeToOffline sets
            // isNeedShowDisplayMode back to true, so the mode is shown again after a reconnect.
            realMode?.let { mode ->
                if (isNeedShowDisplayMode) {
                    isNeedShowDisplayMode = false
                    ULog.d("updateAwsDeviceProps showByMode ${mode}")
                    mView?.showByMode(mode)
                    // 第一次显示
                } else {
                    ULog.d("updateAwsDeviceProps showByMode ${mode}, 不是第一次，不展示")
                }
            }
        }
        props.frequency?.let {
            try {
                val frequency = it.toInt()
                mView?.setFrq(frequency)
            } catch (e: NumberFormatException) {
                ULog.d("updateAwsDeviceProps setFrq $it error: $e")
            }

        }
        props.error?.let {
            mView?.handleError(it.toInt())
        }
        props.emergencyNet?.let {
            mView?.autoJump2EmergencyNet( it == "2" && isDeviceNormalStatus())
        }
        ssid = props.ssid
        // The search target Wi-Fi changes only while curMode is 2 and find mode is active.
        if(!ssid.isNullOrEmpty() && curMode == 2 && isCloseToDevice){
            updateTargetWifi()
        }
    }


    /**
     * 解析数据,更新页面和bluetoothSearch传递sn等等
     */
    fun parseProps(info: TrackDeviceAggregationInfo?) {
        val props =
            info?.propertyResponse?.info
        if (props != null) {
            // "17": 飞行模式
            if (props.containsKey("17")) {
                deviceAirplaneMode = handleAirplaneMode(props)
                autoJumpToAirplaneMode = false
            }
            parseBluetoothState(props)
            // info cannot be null here, because props came from it.
            val isOnline: Boolean = info!!.onlineStatus

            if (isOnline) {
                isDeviceIsConnect = true
                ULog.d("parseProps deviceIsConnect = ${isDeviceIsConnect}, deviceAirplaneMode = $deviceAirplaneMode")
                checkAndChangeToOnline(true)

            } else {
                isDeviceIsConnect = false
                changeToOffline()
            }
            // "1": 电量
            if (props.containsKey("1") && !TextUtils.isEmpty(
                    props["1"].toString()
                )
            ) {
                mView?.setBattery(
                    props["1"].toString().toInt()
                )
            }
            // Same show-once rule as updateAwsDeviceProps, reset by changeToOffline.
            if (isNeedShowDisplayMode) {
                isNeedShowDisplayMode = false
                val mode = getDisplayMode(props)
                mode?.let {
                    mView?.showByMode(it)
                }
            }
            // "6": 频率
            if (props.containsKey("6") && !TextUtils.isEmpty(
                    props["6"].toString()
                )
            ) {
                mView?.setFrq(
                    props["6"].toString().toInt()
                )
            }
            // "13": WiFi，格式为 ssid,密码
            if (props.containsKey("13") && props["13"] != null &&
                !TextUtils.isEmpty(props["13"].toString())
            ) {
                val result = props["13"].toString()
                val strTunnel: Array<String> =
                    result.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (strTunnel.size >= 2) {
                    ULog.d("parseProps ssid:" + strTunnel[0])
                    ssid = strTunnel[0]
                    mPwd = strTunnel[1]
                    if(curMode == 2 && isCloseToDevice){
                        updateTargetWifi()
                    }
                }
            }
            // "5": 错误码
            if (props.containsKey("5") && !TextUtils.isEmpty(
                    props["5"].toString()
                )
            ) {
                mView?.handleError(
                    props["5"].toString().toInt()
                )
            }
            // "15": 应急网络
            if (props.containsKey("15")) {
                // A non-String value for "15" would throw ClassCastException on this cast.
                val isEnable: String? = props["15"] as String?
                mView?.autoJump2EmergencyNet(isEnable == "2" && isDeviceNormalStatus())
            }
        }

    }

    fun getDisplayMode(props: Map<String, Any>): Int? {
        var realMode: Int? = null
        // "2": 设备模式
        if (props.containsKey("2") && isDeviceNormalStatus() && !TextUtils.isEmpty(
                props["2"].toString()
            )
        ) {
            ULog.d("parseProps mode:" + props["2"])
            // Throws NumberFormatException if the value is not an integer; the caller does not
            // catch it.
            val mode: Int = props["2"].toString().toInt()
            // Modes 4 and 5 are both displayed as 2. With real-time tracking on, 3 is also
            // displayed as 2. originMode still keeps the raw value.
            var needShowSignalAnim =
                when (mode) {
                    4 -> 2
                    5 -> 2
                    else -> mode
                }

            if (mIsUseRealTimeTrack && needShowSignalAnim == 3) {
                realMode = 2
            } else {
                realMode = needShowSignalAnim
            }
            originMode = mode
        }
        // Null when key "2" is absent or blank, or when the device is not in normal status.
        return realMode
    }

    private fun parseBluetoothState(props: Map<String, Any>) {
        // "19": 蓝牙状态，格式为 状态,时间
        val bluePros = props.get("19")
        var oprArray:List<String> = emptyList()
        var time = 0L
        // Format is "state,time". The time is kept only when the state is "1". For example,
        // "1,12345" gives 12345, while "0,12345" or a missing key gives 0. A non-numeric time
        // throws.
        if(bluePros is String){
            oprArray = bluePros.split(",");
        }
        if (props.containsKey("19") && bluePros is String && oprArray.size >= 2 &&oprArray[0] == "1" ) {
            time = oprArray[1].toLong()
        }
        mOpenBluetoothTime = time
    }

    private fun checkAndChangeToOnline(isUpdateLocation : Boolean) {
        val isNormalStatus: Boolean = isDeviceNormalStatus()
        ULog.d("checkAndChangeToOnline # deviceIsConnect = $isDeviceIsConnect, deviceAirplaneMode = $deviceAirplaneMode")
        if (isNormalStatus) {
            mView?.setIsOnline(true, false)
            // The position is queried only from the parseProps path. AWS updates pass false.
            if(isUpdateLocation){
                queryDevicePosition(false)
            }
            startUploadTrackerLocation()
        }
    }

    private fun changeToOffline() {
        ULog.d("changeToOffline # parseProps deviceIsConnect = $isDeviceIsConnect, deviceAirplaneMode = $deviceAirplaneMode")
        // Going offline clears both modes, so no stale mode is used after reconnecting.
        setCurMode(-1)
        originMode = -1
        isNeedShowDisplayMode = true
        mView?.setIsOnline(false, false)
        stopUploadTrackerLocation()
    }

    fun startFindPetMode() {
        if(mView == null){
            return
        }
        // Follow mode and find mode are not active together.
        stopFollowMode() // 关闭跟踪模式
        closeRangeSearch.start(BaseApplication.getInstance())
        if (!isUseOriginFindMode()) {
            closeRangeSearch.initMap(
                mView?.mBaiduMap,
                mView?.mGoogleMap,
                { result ->
                    if (result != null) {
                        ULog.d("重新绘制设备位置")
                        mView?.addPetMarkerOnMap(
                            result.latitude,
                            result.longitude,
                            result.time,
                            result.address,
                            result.isGps,
                            result.signalType,
                            true
                        )
                    }
                },
                WebAppConfig.terminalChangeDistance
            )

            ULog.d("启动寻物模式")
            // The map is not moved to follow the user while searching.
            isNeedMoveMap = false
            closeRangeSearch.updateTargetLocation(deviceLocationInfo)
        }
        isScanedDevice = false
        isCloseToDevice = true
        startFindSignal()
        // Any pending 257 is removed first so only one is queued, due 3000 ms later.
        searchHandler.removeMessages(257)
        searchHandler.sendEmptyMessageDelayed(257, 3000)
    }

    fun startFindSignal() {
        closeRangeSearch.startFindSignal(mac, mDeviceType, ssid)
    }

    fun updateTargetWifi() {
        closeRangeSearch.updateTargetWifi(ssid)
    }

    fun showJump2SystemAppSettingActivityDialog(permissions: List<String>?, messageRes: Int) {
        val jump2SystemPermissionDialog = mJump2SystemPermissionDialog
        // At most one settings dialog is shown at a time.
        if (jump2SystemPermissionDialog != null && jump2SystemPermissionDialog.isShowing) {
            ULog.d("showJump2SystemAppSettingActivityDialog 已显示弹窗")
            return
        }
        // Does nothing when no activity is attached.
        val context = mView?.activity ?: return
        mJump2SystemPermissionDialog = AlertDialog.Builder(context)
            .setTitle(R.string.gy_permission_set)
            .setMessage(context.getString(messageRes))
            .setPositiveButton(context.getString(R.string.gy_confirm)) { dialog, which ->
                mView?.getActivity()?.let {
                    XXPermissions.startPermissionActivity(
                        it, permissions!!)
                }
            }
            .show()
    }

    fun updateLocation(latitude: Double, longitude: Double, ) {
        ULog.d("更新当前位置：" + "" + longitude + "," + latitude)
        closeRangeSearch.updateMyLocation(latitude, longitude)
    }

    fun stopFindPetMode() {
        closeRangeSearch.stop()
        isCloseToDevice = false
        isNeedMoveMap = true
        hasShowTips = false
        voicePlayHelper.release()
        lastDistance = 0
        currentStatus = -1

        searchHandler.removeMessages(257)
        searchHandler.removeMessages(258)
        // This clears every pending callback and message, including 257 and 258.
        searchHandler.removeCallbacksAndMessages(null)
        mIsInFindMode = false
        mIsUseRealTimeTrack = false
    }

    fun startFollowMode() {
        isEnterFollow = true
        clearLatLngs()
    }

    private fun clearLatLngs() {
        // Locked on the list itself, so any other code touching latLngs must hold the same lock.
        synchronized(latLngs) { latLngs.clear() }
    }

    fun stopFollowMode() {
        isEnterFollow = false
        clearLatLngs()
        mIsInTracking = false
    }

    fun getFences(mac: String) {
        ULife.getDevice(mac)?.getDeviceFences(onSuccess = {
            if (it != null) {
                val fenceInfoList = ArrayList<FenceInfo>()
                // Entries that fail conversion are skipped. A null list, or an error, leaves the
                // view's fences unchanged.
                for (i in it.indices) {
                    val fenceInfo = ClassConvertUtil.convert(it.get(i)!!, FenceInfo::class.java)
                    if (fenceInfo != null) {
                        fenceInfoList.add(fenceInfo)
                    }
                }
                mView?.setFencesList(fenceInfoList)
            }
        }, onError = {

        })
    }

    // 球面距离（米）小于 dis 时返回 true
    fun inInCircle(
        lon: Double,
        lat: Double,
        dis: Double,
        centerLon: Double,
        centerLat: Double
    ): Boolean {
        // Haversine distance on a sphere of radius 6378.137 km, the WGS-84 equatorial radius. For
        // example, two points 0.001° of latitude apart give about 1.745e-5 rad × 6378137 m ≈ 111
        // m. The result is true only when that distance is strictly below dis, so a point exactly
        // on the edge is outside.
        val e1 = lat * Math.PI / 180
        val e2 = centerLat * Math.PI / 180.0
        val two = (lon * Math.PI / 180 - Math.PI * centerLon / 180) / 2
        val one = (e1 - e2) / 2
        var s = 2 * Math.asin(
            sqrt(
                sin(one).pow(2) + cos(e1) * cos(e2) * (sin(two)).pow(2)
            )
        )
        s = s * 6378.137 * 1000
        return s < dis
    }

    interface ControlCallback {
        fun onSuccess()
        fun onFail(error: String)
    }

}
