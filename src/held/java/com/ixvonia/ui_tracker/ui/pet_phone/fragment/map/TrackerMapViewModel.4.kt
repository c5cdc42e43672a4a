package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceFunction
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import com.ixvonia.ui_tracker.bean.TrackerOnlineBean

class TrackerMapViewModel : BaseViewModel() {
    private var mDeviceDisplayMode: Int? = null//设备转成UI的模式
    private var mDeviceOriginMode: Int? = null// 设备原始模式，离线时为-1
    private var mImei = ""
    private var mTrackerDeviceProps = MutableLiveData<TrackerDeviceProps>()//存储设备属性
    private var mDeviceInfo: DeviceBean? = null//设备信息
    private var mDeviceIsOnline = false // 设备是否在线（包含是否在飞行模式中）
    private var mOpenBluetoothDeadline = 0L//解析的蓝牙的打开截止时间
    private var mAirplaneStartTime: Long? = null//飞行模式开启时间(单位:秒)
    private var mAirplaneTotalTime: Int? = null//飞行模式总的时间(单位:分钟)
    private var mIsUseRealTimeTrack = false//是否使用实时轨迹
    private var mOnlineLiveData = MutableLiveData<TrackerOnlineBean>()//存储在线状态

    private fun addDefaultPlayFunction(functionList: MutableList<TrackerDeviceFunction>) {
        //游乐场
        functionList.add(
            TrackerDeviceFunction(
                null,
                R.string.tracker_function_group_title_play,
                itemType = 0
            )
        )
        // This second entry has token 20, no title, and itemType 2, distinct from the header's
        // itemType 0.
        functionList.add(TrackerDeviceFunction(token = 20, 0, itemType = 2))

        // add default values
        functionList.add(
            TrackerDeviceFunction(
                11, // 宠声语
                R.string.tracker_pawtalk_title,
                R.mipmap.ic_tracker_pawtalk
            )
        )
        //欢乐拍拍
        functionList.add(
            TrackerDeviceFunction(
                16,
                R.string.tracker_function_title_furry_friends,
                R.mipmap.ic_tracker_function_furry_friends
            )
        )
        //训练
        functionList.add(
            TrackerDeviceFunction(
                17,
                R.string.tracker_training_list_activity_title,
                R.mipmap.ic_tracker_function_exception
            )
        )
        // 声音播放
        functionList.add(
            TrackerDeviceFunction(
                2,
                R.string.tracker_sound_play_title,
                R.mipmap.ic_tracker_sound_play
            )
        )

        // 音乐播放
        functionList.add(
            TrackerDeviceFunction(
                18,
                R.string.tracker_function_title_music,R.mipmap.ic_tracker_function_music
            )
        )

        // A null device or a null flag also adds the family group entry; only "1" hides it.
        if (mDeviceInfo?.shareGroupMemberFlag != "1") {
            functionList.add(
                TrackerDeviceFunction(
                    19,
                    R.string.tracker_function_title_family_group,R.mipmap.ic_tracker_function_family_group
                )
            )
        }
    }

    /**
     * 解析设备上报的模式
     */
    fun getDisplayMode(props: Map<String?, Any?>): Int? {
        var displayMode: Int? = null
        val mode = props["2"]?.toString()
        if (!mode.isNullOrEmpty()) {
            if (isDeviceNormalStatus()) {
                ULog.d("parseProps mode:$mode")
                val originMode = mode.toInt()
                displayMode = originMode
                // 模式4、5按模式2显示
                if (originMode == 4 || originMode == 5) {
                    displayMode = 2
                }

                // 使用实时轨迹时，模式3也按模式2显示
                if (originMode == 3 && mIsUseRealTimeTrack) {
                    displayMode = 2
                }
                setMDeviceOriginMode(originMode)
            }
        }
        ULog.d("getDisplayMode mode:$displayMode")
        return displayMode
    }

    /**
     * 解析更新属性
     */
    fun parseProps(info: TrackDeviceAggregationInfo?) {
        val props = info?.propertyResponse?.info
        // 当前飞行模式配置状态
        val airplaneMode = props?.get("17")?.toString().run {
            if (!this.isNullOrEmpty()) {
                handleAirplaneMode(this)
            } else {
                false
            }
        }

        // 解析蓝牙打开截止时间
        parseBluetoothState(props)

        // If prop "11" is absent, the previous online state carries over rather than being forced
        // to off.
        val isPowerOn = props?.get("11")?.toString().run {
            if (!this.isNullOrEmpty()) {
                this == "1"
            } else {
                mDeviceIsOnline
            }
        }

        // Online needs all three: not in an active airplane window, powered on, and onlineStatus
        // true. A null info therefore counts as offline.
        mDeviceIsOnline = !airplaneMode && isPowerOn && info?.onlineStatus == true
        if (mDeviceIsOnline) {
            // Only the full-props path asks for a position query; AWS updates pass the default
            // false.
            doOnlineOperation(true)
        } else {
            doOfflineOperation(info?.connectStatus)
        }
        val battery = props?.get("1")?.toString().run {
            if (!this.isNullOrEmpty()) {
                this.toInt()
            } else {
                null
            }
        }
        val signal = props?.get("6")?.toString()

        val mode = props?.get("2")?.toString()
        var displayMode: Int? = null
        var originMode: Int? = null
        if (!mode.isNullOrEmpty() && isDeviceNormalStatus()) {
            ULog.d("parseProps mode:$mode")
            originMode = mode.toInt()
            displayMode = originMode
            // 模式4、5按模式2显示
            if (originMode == 4 || originMode == 5) {
                displayMode = 2
            }

            // 使用实时轨迹时，模式3也按模式2显示
            if (originMode == 3 && mIsUseRealTimeTrack) {
                displayMode = 2
            }
            setMDeviceOriginMode(originMode)
        }
        // A non-numeric value gives null instead of aborting the whole parse.
        val sos = try {
            props?.get("5")?.toString()?.toInt()
        } catch (e: Exception) {
            ULog.d("错误信息转Int失败:${props?.get("5")}")
            null
        }
        val showLogo = props?.get("15")?.toString()
        val loLatitude = props?.get("23")?.toString()
        val lowLatitude =
            if (!loLatitude.isNullOrEmpty()) {
                loLatitude.toInt()
            } else {
                null
            }
        val airplaneTotalTime = props?.get("22")?.toString()
        val airplaneTotal =
            if (!airplaneTotalTime.isNullOrEmpty()) {
                airplaneTotalTime.toInt()
            } else {
                null
            }
        // 免打扰：新属性为空时使用旧属性
        val oldDnd = props?.get("27")?.toString()
        val newDnd = props?.get("34")?.toString()
        ULog.d("parseProps oldDnd:$oldDnd newDnd:$newDnd")
        // Prop "34" wins whenever it is non-empty; prop "27" is used only as a fallback.
        val dndPropOrigin = if (!newDnd.isNullOrEmpty()) {
            parsePropDisturb(newDnd)
        } else {
            parsePropDisturb(oldDnd)
        }

        val dnd = if (!dndPropOrigin.isNullOrEmpty()) {
            dndPropOrigin.toInt()
        } else {
            null
        }

        // WiFi SSID/PWD
        val wifiInfo = props?.get("13")
        var wifiName: String? = null

        // 格式为SSID,PWD
        if (props != null && props.containsKey("13")) {
            val wifi = wifiInfo
            if (wifi != null && !TextUtils.isEmpty(wifi.toString())) {
                val wifiList = wifi.toString().split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                // At least two parts are required, but only the SSID is kept; the password is
                // never stored.
                if (wifiList.size >= 2) {
                    wifiName = wifiList[0]
                    ULog.d("parseProps ssid:${wifiList[0]}")
                }
            }
        }

        val deviceProps = TrackerDeviceProps(
            battery,
            signal,
            originMode,
            displayMode,
            sos,
            showLogo,
            lowLatitude,
            mDeviceIsOnline,
            airplaneMode,
            airplaneTotal,
            mAirplaneStartTime,
            mAirplaneTotalTime,
            dnd,
            wifiName
        )
        ULog.d("parseProp:$deviceProps");
        mTrackerDeviceProps.value = deviceProps
    }

    /**
     * 处理飞行模式属性
     *
     * @param originAirplaneMode 飞行模式原始值 ：0/1,当前模式时长（分钟）,模式开始时间（秒）
     * @return 是否处于飞行模式时间内
     */
    private fun handleAirplaneMode(originAirplaneMode: String): Boolean {
        ULog.d("当前飞行模式状态:$originAirplaneMode")
        if (!originAirplaneMode.contains(",")) {
            return false
        } else {
            // Expected format is "flag,minutes,startSeconds", for example "1,30,1000". Trailing
            // empty parts are dropped, so "1,30," has only two parts and returns false.
            val arr = originAirplaneMode.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (arr.size < 3) {
                return false
            }
            if ("1" != arr[0]) {
                return false
            }
            ULog.d("当前为飞行模式，跳转到飞行模式页面")
            // A duration that is not a number falls back to 60 minutes instead of discarding the
            // airplane state.
            mAirplaneTotalTime = try {
                arr[1].toInt()
            } catch (e: NumberFormatException) {
                60
            }
            val currentTime = System.currentTimeMillis()
            // A start time that cannot be parsed falls back to the current time in seconds, so the
            // full duration is counted from now.
            mAirplaneStartTime = try {
                arr[2].toLong()
            } catch (e: Exception) {
                ULog.d("当前为飞行模式，解析时间异常：$e")
                currentTime / 1000
            }
            ULog.d(
                "当前时间：" + currentTime / 1000 + ", 飞行模式开始时间：" + mAirplaneStartTime
                        + ", 飞行模式时间: " + mAirplaneTotalTime + " 分"
            )
            // Both values were assigned just above, so the non-null assertions hold. Example:
            // start 1000 s, total 30 min; the mode stays active while now is at most 1000 + 1800 =
            // 2800 s.
            val between = currentTime / 1000 - mAirplaneStartTime!!
            //当前时间已过了飞行模式时间
            if (between > mAirplaneTotalTime!! * 60) {
                ULog.d("当前时间已过了飞行模式时间， 不跳转到飞行模式页面")
                return false
            }
            return true
        }
    }

    fun updateAwsDeviceProps(props: TrackerDeviceProps) {
        // A null airplaneMode counts as not in airplane mode, but a null online counts as offline.
        mDeviceIsOnline = props.airplaneMode != true && props.online == true
        if (mDeviceIsOnline) {
            doOnlineOperation()
        } else {
            doOfflineOperation()
        }
        // The origin mode is stored before displayMode is adjusted, so it keeps the raw value 3.
        setMDeviceOriginMode(props.originMode)
        ULog.d("update mDeviceOriginMode =$mDeviceOriginMode mIsUseRealTimeTrack:$mIsUseRealTimeTrack")
        // The passed props object is changed in place before it is published. Only mode 3 is
        // remapped here.
        if (mIsUseRealTimeTrack && (props.originMode == 3)) {
            props.displayMode =
                2// 使用实时轨迹时，模式3按模式2显示
        }
        mAirplaneTotalTime = props.airplaneTotalTime
        mAirplaneStartTime = props.airplaneStartTime
        mTrackerDeviceProps.value = props
    }

    /**
     * 仍在飞行模式时间内则跳转到飞行模式页面，否则跳转到飞行模式设置页面
     */
    fun jump2AirplaneMode() {
        val currentTime = System.currentTimeMillis()
        // Missing start or duration, or an expired window, sends the user to the settings page.
        // Otherwise the airplane page gets the start in seconds and the duration in minutes.
        if (mAirplaneStartTime == null || mAirplaneTotalTime == null || (currentTime / 1000 - mAirplaneStartTime!!) > mAirplaneTotalTime!! * 60) {
            ULog.d("当前飞行模式时间已过:mAirplaneStartTime=$mAirplaneStartTime,mAirplaneTotalTime=$mAirplaneTotalTime分,currentTime=${currentTime / 1000}")
            TheRouter.build(BaseApplication.getInstance().routeManager.getSettingAirplaneMode())
                .withString("device_imei", mImei)
                .navigation()
        } else {
            ULog.d("处于飞行模式时间内:mAirplaneStartTime=$mAirplaneStartTime,mAirplaneTotalTime=$mAirplaneTotalTime分,currentTime=${currentTime / 1000}")
            jump2AirplanePage(
                imei = mImei,
                startTime = mAirplaneStartTime!!,
                totalTime = mAirplaneTotalTime!!
            )
        }
    }

    /**
     * 跳转到飞行模式页面
     */
    fun jump2AirplanePage(imei: String, startTime: Long, totalTime: Int) {
        TheRouter.build(BaseApplication.getInstance().routeManager.getAirplaneMode())
            .withString("device_imei", imei)
            .withInt("airplane_time", totalTime)
            .withLong("airplane_start_time", startTime)
            .navigation()
    }

    private fun doOnlineOperation(requestPositionInfo: Boolean = false) {
        ULog.d("doOnlineOperation # mDeviceIsOnline = $mDeviceIsOnline")
        if (isDeviceNormalStatus()) {
            mOnlineLiveData.postValue(TrackerOnlineBean(true))
            if (requestPositionInfo) {
                queryDevicePosition()
            }
            startUploadTrackerLocation()
        }
    }

    private fun doOfflineOperation(connectStatus: Boolean? = null) {
        // Tips are shown only while no online state has been set yet, that is, for the first
        // offline report.
        val showTips = mOnlineLiveData.value == null
        ULog.d("doOfflineOperation # parseProps deviceIsConnect = $mDeviceIsOnline,connectStatus:$connectStatus, showTips：$showTips")
        // Offline clears both modes to -1, so later mode checks see the device as having no mode.
        mDeviceDisplayMode = -1
        setMDeviceOriginMode(-1)
        mOnlineLiveData.postValue(
            TrackerOnlineBean(
                false,
                connectStatus,
                showTips
            )
        )
        stopUploadTrackerLocation()
    }

    /**
     * 解析收到的属性中是否有蓝牙属性19，若有，则解析截止时间
     * @param props 设备属性，蓝牙属性格式为 1,截止时间，1表示打开
     */
    private fun parseBluetoothState(props: Map<String?, Any?>?) {
        val bleState = props?.get("19")
        // Only a String value is parsed. Any other type, or a missing key, resets the deadline to
        // 0.
        val bleStateArray =
            if (props == null || !props.containsKey("19") || bleState !is String) {
                null
            } else {
                bleState.split(",")
            }
        val bleDeadline =
            if (!bleStateArray.isNullOrEmpty()) {
                if (bleStateArray.size >= 2) {
                    // Only "1" at index 0 means open. For example, "1,1700" gives deadline 1700,
                    // and "0,1700" gives 0.
                    if (bleStateArray[0] == "1") { //打开
                        bleStateArray[1].toLong()
                    } else {
                        0L
                    }
                } else {
                    0L
                }
            } else {
                0L
            }
        // This is overwritten on every parse, so props without "19" clear a previously stored
        // deadline.
        mOpenBluetoothDeadline = bleDeadline
    }
}
