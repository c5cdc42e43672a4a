/*
 * Turns incoming MQTT tracker messages into SDK events and listener callbacks. processMessage
 * parses the payload into a TrackerAwsBean and sends work-mode events for key "2". Then, on the
 * main dispatcher, it notifies devicePropsListener, reports feature status for keys "27" or "34",
 * and starts a property fetch through forwardQueryDeviceProperty when other keys are present. That
 * fetch returns to parseProps, which works out flight mode, signal, online state and the other
 * props, stores the online state in the file-level flag and per-imei map, and sends online or
 * offline events. When the device is online, doOnlineOperation requests its location, and
 * onLatestPosition passes the result to the three position events and the listener.
 */
package com.ixvonia.sdk.tracker.tracker

import com.ixvonia.sdk.tracker.PositioningDevicePositionEvent
import com.ixvonia.sdk.tracker.TrackingDevicePositionEvent
import com.ixvonia.sdk.tracker.FindDevicePositionEvent
import com.ixvonia.sdk.tracker.IntegerEvent
import com.ixvonia.sdk.tracker.KeyLongEvent
import com.ixvonia.sdk.tracker.KeyPairEvent
import com.ixvonia.sdk.tracker.TrackerMqttReceiveData
import com.ixvonia.sdk.tracker.TrackerSdkConfig
import com.ixvonia.sdk.tracker.FindTrackerOnlineEvent
import com.ixvonia.sdk.tracker.PositioningTrackerOnlineEvent
import com.ixvonia.sdk.tracker.TrackingTrackerOnlineEvent
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.sdk.tracker.WorkModeEvent
import com.ixvonia.sdk.tracker.WorkModeUpdateEvent
import com.ixvonia.sdk.tracker.logDebug
import com.ixvonia.sdk.tracker.logDebugInCoroutine
import com.ixvonia.sdk.tracker.logError
import com.ixvonia.sdk.tracker.logErrorInCoroutine
import com.ixvonia.sdk.tracker.bean.DeviceFeatureStatus
import com.ixvonia.sdk.tracker.bean.TrackerAwsBean
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.sdk.tracker.bean.TrackerOnlineBean
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.event.CallingEvent
import com.ixvonia.sdk.tracker.event.MusicCallingEvent
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.tracker.util.RequestUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

private const val TAG = "MessageProcessor"

/**
 * A single flag shared by all imeis; every parseProps call overwrites it, so it holds the state of
 * the device parsed most recently.
 */
private var deviceOnline = false

/** Last online state per imei, used when prop "11" is missing or empty. */
private val deviceOnlineByImei = mutableMapOf<String, Boolean>()

/**
 * Returns the "24" string from the payload's "data" object, or null when there is no data object
 * or the value is empty or missing; optString gives "" for a missing key, and takeIf turns that
 * into null. Any parse exception is logged and also gives null.
 */
private fun parseDataField(payload: String?): String? {
    return try {
        val obj = JSONObject(payload).optJSONObject("data") ?: return null
        val value = obj.optString("24")
        value.takeIf { !it.isNullOrEmpty() }
    } catch (e: Exception) {
        e.message.logError(TAG, e)
        null
    }
}

/**
 * parseProps sets deviceOnline before calling this, so the guard re-checks the shared flag.
 * Success of the location request goes to onLatestPosition and failure to handleLifeError; no
 * request is made if UTracker returns no device for the imei.
 */
private fun doOnlineOperation(imei: String) {
    logDebug("doOnlineOperation # mDeviceIsOnline = $deviceOnline", TAG)
    if (!deviceOnline) return

    FindTrackerOnlineEvent.sendEvent(Pair(imei, (TrackerOnlineBean(true))))
    TrackingTrackerOnlineEvent.sendEvent(Pair(imei, (TrackerOnlineBean(true))))
    PositioningTrackerOnlineEvent.sendEvent(Pair(imei, (TrackerOnlineBean(true))))
    val tracker = UTracker.getDevice(imei)
    tracker?.getDeviceLocation(
        RequestUtil.getLangType(),
        { onLatestPosition(imei, it) },
        { handleLifeError(it) })
}

/**
 * Parses in the caller's context, then switches to Dispatchers.Main for every listener callback
 * and the property forwarding.
 */
internal suspend fun processMessage(mqttReceiveData: TrackerMqttReceiveData){
    val payload = mqttReceiveData.payload
    val trackerAwsBean = try {
        GsonUtils.fromJson(payload, TrackerAwsBean::class.java)
    } catch (e: Exception) {
        "processMessage error: ${e.message}".logErrorInCoroutine(e)
        null
    }

    // Stops here for an unparseable or null payload, so the code below never works with a null
    // bean.
    if (trackerAwsBean == null) {
        "trackerAwsBean 为空不处理".logDebugInCoroutine(TAG)
        return
    }

    // These are nullable Booleans that are null when data is absent, which is why later checks
    // compare them with true.
    val containDndMsg = trackerAwsBean.data?.containsKey("27")
    val containBehaviorMsg = trackerAwsBean.data?.containsKey("34")
    val mac = trackerAwsBean.mac

    if (trackerAwsBean.data?.containsKey("2") == true && mac != null) {
        "模式变更 -> ${trackerAwsBean.data?.get("2")}".logDebugInCoroutine(TAG)
        // The value of key "2" is compared with each listed mode's value in order. If nothing
        // matches, no event is sent; both events carry mac as the device key.
        listOf(
            WorkMode.WORK_MODE_NORMAL,
            WorkMode.WORK_MODE_FIND,
            WorkMode.WORK_MODE_TRACK,
            WorkMode.WORK_MODE_FIND_PET_NO_CHANG_PWD,
            WorkMode.WORK_MODE_FIND_WITHOUT_BLE_WIFI
        ).firstOrNull { trackerAwsBean.data?.get("2") == it.value }?.let {
            WorkModeEvent.sendEvent(Pair(mac, it))
            WorkModeUpdateEvent.sendEvent(Pair(mac, it))
        }
    }

    // True when data has any key, unless "27" is its only key. For example, {"27":..} has size 1
    // and gives false, while {"27":..,"11":..} gives true. Only this flag starts the property
    // query.
    var containOtherMsg = (trackerAwsBean.data?.size ?: 0) > 0
    if (containDndMsg == true) {
        containOtherMsg = trackerAwsBean.data?.size!! > 1
    }

    ("""
                 aws getAwsMqttReceiveData 
                 containDndMsg=$containDndMsg 
                 containOtherMsg=$containOtherMsg 
                 containBehaviorMsg=$containBehaviorMsg
                 topic=${mqttReceiveData.topic} 
                 payload=$payload
            """.trimIndent()).logDebugInCoroutine(TAG)

    // onPropsChanged receives every parsed bean before any feature-status or forwarding work.
    withContext(Dispatchers.Main) {
        logDebug("onPropsChanged: $trackerAwsBean", TAG)
        TrackerSdkConfig.devicePropsListener?.onPropsChanged(trackerAwsBean)
        if (containDndMsg == true || containBehaviorMsg == true) {
            // When both "27" and "34" are present, only "27" is reported; a missing mac is passed
            // as an empty string.
            TrackerSdkConfig.devicePropsListener?.onDeviceFeatureStatusChanged(
                DeviceFeatureStatus(
                    trackerAwsBean.mac ?: "",
                    if (containDndMsg == true) {
                        "27"
                    } else {
                        "34"
                    }
                )
            )
        }

        // queryDeviceProperty returns early for a null or empty mac, so a bean without a mac
        // starts no fetch.
        if (containOtherMsg) {
            forwardQueryDeviceProperty(trackerAwsBean.mac, trackerAwsBean)
        }
        val data = mqttReceiveData.payload
        // data 中 "24" 为 "1,100" 时发送来电事件
        val incompleteMsg = parseDataField(data)
        if (incompleteMsg?.isNotEmpty() == true) {
            val splitStr = incompleteMsg.split(",")
            // For example, "1,100" and "1,100,5" match, while "1" and "0,100" do not.
            if (splitStr.size >= 2 && splitStr[0] == "1" && splitStr[1] == "100") {
                // 来电事件
                if (trackerAwsBean.mac.isNullOrEmpty()) return@withContext
                // A null or empty mac leaves the main-thread block before either event is sent;
                // both events carry the mac and the fixed string "100".
                CallingEvent.send(Pair(trackerAwsBean.mac, "100"))
                MusicCallingEvent.send(Pair(trackerAwsBean.mac, "100"))
            }
        }
    }
}

/**
 * Success callback of fetchDeviceList. Only the first aggregation entry and its property map are
 * used; a null list leaves props null, so each field falls back to null or its default and the
 * device counts as offline.
 */
private fun parseProps(imei: String,
                       trackerAwsBean: TrackerAwsBean,
                       list: MutableList<TrackDeviceAggregationInfo>?) {
    val deviceInfo = list?.get(0)
    val props = deviceInfo?.propertyResponse?.info
    var flightRecord = props?.get("17")?.toString()
    var flightModeEndTime: Long? = null
    var flightModeTime: Int? = null
    // 是否为飞行模式
    var isFlightMode = false
    if (flightRecord != null && flightRecord.isNotEmpty()){
        logDebug("当前飞行模式状态:$flightRecord", TAG)
        if (!flightRecord.contains(",")){
            isFlightMode = false
        } else {
            // dropLastWhile removes trailing empty parts, so "1,30," has two parts and does not
            // count as flight mode; three or more parts are needed.
            val strArr: List<String> = flightRecord.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            when {
                strArr.size < 3 -> {
                    isFlightMode = false
                }
                "1" == strArr[0] -> {
                    logDebug("当前为飞行模式，跳转到飞行模式页面", TAG)
                    // An unparseable duration falls back to 60; it is multiplied by 60 below, so
                    // it is counted in minutes.
                    flightModeTime = try {
                        Integer.parseInt(strArr[1])
                    } catch (e: NumberFormatException) {
                        "飞行模式时间解析异常：$e".logError(TAG)
                        60
                    }
                    val time = System.currentTimeMillis()
                    val secondTime = time / 1000
                    // The third part is read as epoch seconds; if it can't be parsed, the current
                    // second is used, so the window starts now and flight mode is on.
                    flightModeEndTime = try {
                        strArr[2].toLong()
                    } catch (e: Exception) {
                        "当前为飞行模式，解析时间异常：$e".logError(TAG)
                        secondTime
                    }
                    logDebug("当前时间：$secondTime, 飞行模式开始时间：${flightModeEndTime}, 飞行模式时间: ${flightModeTime} 分", TAG)
                    // Example: for "1,30,1000" at secondTime 2500, the difference is 1500, which
                    // is not above 30*60=1800, so flight mode is on; at 2801 the difference is
                    // 1801 and it is off.
                    if (secondTime - flightModeEndTime > (flightModeTime * 60)) {
                        logDebug("当前时间已过了飞行模式时间， 不跳转到飞行模式页面", TAG)
                        isFlightMode = false
                    } else {
                        isFlightMode = true
                    }
                }
                else -> {
                    isFlightMode = false
                }
            }
        }
    }
    // Key "19" must be a String. "1,75" gives 75; fewer than two parts or a first part other than
    // "1" gives 0; a missing or non-String value gives null, which is sent as 0.
    val signalPercent = (props?.get("19") as? String)?.let {
        val str = it
        val split = str.split(",")
        if (split.size < 2)
            0L
        else
            if (split[0] == "1")
                split[1].toLong()
            else
                0L
    }
    KeyLongEvent.sendEvent(Pair(imei, signalPercent ?: 0L))

    // Online needs three things: not in flight mode, the aggregation info reporting online, and
    // prop "11" equal to "1". When "11" is missing or empty, the previous online value for this
    // imei is used instead.
    val updatedDeviceIsOnline = !isFlightMode && (props?.get("11")?.toString()?.takeIf { it.isNotEmpty() }?.let { it == "1" } ?: (deviceOnlineByImei[imei] ?: false)) && (deviceInfo != null && deviceInfo.onlineStatus)
    logDebug("isDeviceOnline = $updatedDeviceIsOnline", TAG)
    // Both stores get the new value before the events below, so the guard in doOnlineOperation
    // sees true.
    deviceOnline = updatedDeviceIsOnline
    deviceOnlineByImei[imei] = updatedDeviceIsOnline

    if (updatedDeviceIsOnline) {
        doOnlineOperation(imei)
    } else {
        logDebug("doOfflineOperation # parseProps deviceIsConnect = $deviceOnline", TAG)
        FindTrackerOnlineEvent.sendEvent(Pair(imei, TrackerOnlineBean(false)))
        TrackingTrackerOnlineEvent.sendEvent(Pair(imei, TrackerOnlineBean(false)))
        PositioningTrackerOnlineEvent.sendEvent(Pair(imei, TrackerOnlineBean(false)))
    }

    val isCharging = props?.get("1")?.toString()?.takeIf { it.isNotEmpty() }?.run { this.toInt() }
    val bleBroadcastPwd = props?.get("6")?.toString()
    val originMode = props?.get("2")?.toString()

    // 仅在设备在线且上报了模式时解析
    val originModeInt = if (originMode.isNullOrEmpty() || !deviceOnline) {
        null
    } else {
        logDebug("parseProps mode:$originMode", TAG)
        originMode.toInt()
    }
    // The two find variants both become the find value for displayMode, while originMode keeps the
    // reported value. The second mapping keeps the track value and any other value as they are.
    val mode = originModeInt?.let {
        when (it) {
            WorkMode.WORK_MODE_FIND_PET_NO_CHANG_PWD.value.toInt() -> {
                WorkMode.WORK_MODE_FIND.value.toInt()
            }
            WorkMode.WORK_MODE_FIND_WITHOUT_BLE_WIFI.value.toInt() -> {
                WorkMode.WORK_MODE_FIND.value.toInt()
            }
            else -> {
                it
            }
        }
    }?.let {
        when (it) {
            WorkMode.WORK_MODE_TRACK.value.toInt() -> {
                WorkMode.WORK_MODE_TRACK.value.toInt()
            }
            else -> {
                it
            }
        }
    }

    var trackerRunningTime: Int? = null
    // A parse failure on key "5" is caught and logged, leaving the value null. IntegerEvent is
    // sent only when the reported mode is the track mode and the value parsed.
    try {
        trackerRunningTime = props?.get("5")?.toString()?.toInt()
        if (originModeInt == WorkMode.WORK_MODE_TRACK.value.toInt()) {
            "追踪模式 error:$trackerRunningTime".logError(TAG)
            trackerRunningTime?.let { IntegerEvent.sendEvent(Pair(imei, it)) }
        }
    } catch (e: Exception) {
        "错误信息转Int失败:${props?.get("5")}".logError(TAG, e)
    }
    var nfcBindinfo = props?.get("15")?.toString()

    val isFrozen = props?.get("23")?.toString()?.run {
        if (this.isNotEmpty())
            this.toInt()
        else
            null
    }

    // Calling toString on a missing value gives the text "null", which splits into one part, so no
    // ssid is set. With two or more parts, the first two go to KeyPairEvent and the first becomes
    // ssid.
    val currentStr = props?.get("13").toString()
    val current = currentStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
    val curSsid = if (current.size >= 2) {
        logDebug("parseProps ssid: ${current[0]} pwd: ******", TAG)
        KeyPairEvent.sendEvent(Pair(imei, Pair(current[0], current[1])))
        current[0]
    } else {
        null
    }

    val trackMode = props?.get("22")?.toString()?.takeIf { it.isNotEmpty() }?.let {
        it.toInt()
    }

    val dndAndHprasStatesStr = props?.get("27")?.toString()
    // 不足 6 项时以原值为首项，其余补 "1"
    var dndAndHprasStates: List<String?>? = dndAndHprasStatesStr?.split(",")
    // Example: "0" splits into one part, so the list becomes ["0","1","1","1","1","1"]; a null
    // string gives a null first element. With six or more parts, the split list is kept.
    if ((dndAndHprasStates?.size ?: 0) < 6) {
        dndAndHprasStates = listOf(dndAndHprasStatesStr,"1", "1", "1", "1", "1")
    }
    // Only the first element is used, and an empty one becomes null; behavior gets the raw "27"
    // string.
    var dndStates  = if (dndAndHprasStates?.isNotEmpty() == true) dndAndHprasStates[0] else null
    dndStates  = if (dndStates?.isNotEmpty() == true) dndStates else null
    // Values are passed under different field names; online takes the shared deviceOnline that was
    // just set.
    val deviceProps = TrackerDeviceProps(
        imei = imei, battery = isCharging, frequency = bleBroadcastPwd,
        displayMode = mode, originMode = originModeInt, error = trackerRunningTime,
        ssid = curSsid, emergencyNet = nfcBindinfo, signalStrength = isFrozen,
        online = deviceOnline, airplaneMode = isFlightMode, light = trackMode,
        airplaneTotalTime = flightModeTime, airplaneStartTime = flightModeEndTime,
        doNotDisturb = dndStates, behavior = dndAndHprasStatesStr)
    logDebug("parseProp:$deviceProps", TAG)
    TrackerSdkConfig.devicePropsListener?.onLatestAllProps(trackerAwsBean, deviceProps)
}

private fun handleLifeError(it: ULifeError) {
}

/**
 * 获取到定位信息
 */
private fun onLatestPosition(imei: String, data: DevicePosition) {
    // The three position events are sent before the listener is told.
    PositioningDevicePositionEvent.sendEvent(Pair(imei, data))
    FindDevicePositionEvent.sendEvent(Pair(imei, data))
    TrackingDevicePositionEvent.sendEvent(Pair(imei, data))
    logDebug("doOnlineOperation # onLatestPosition imei = $imei, data = $data", TAG)
    TrackerSdkConfig.devicePropsListener?.onLatestPosition(imei, data)
}

/**
 * Module-wide entry to the private query; it adds no checks of its own.
 */
internal fun forwardQueryDeviceProperty(
    imei: String?,
    trackerAwsBean: TrackerAwsBean
) {
    queryDeviceProperty(imei, trackerAwsBean)
}

private fun handlePropertyQueryError(it: ULifeError) {
}

/**
 * queryDeviceProperty compares the current time with this value and fetches only when at least 500
 * ms have passed since it.
 */
private var lastOnlineQuery = 0L

private fun queryDeviceProperty(imei: String?, trackerAwsBean: TrackerAwsBean) {
    if (imei.isNullOrEmpty()) {
        logDebug("queryDeviceProperty imei is null or empty", TAG)
        return
    }

    val nowTime = System.currentTimeMillis()
    if ((nowTime - lastOnlineQuery) >= 500L) {
        // The fetched list goes to parseProps along with the original bean, and failures go to
        // handlePropertyQueryError; nothing is fetched when UTracker has no device for the imei.
        UTracker.getDevice(imei)?.fetchDeviceList(
            listOf(imei),
            { parseProps(imei, trackerAwsBean, it) },
            { handlePropertyQueryError(it) })
    }
}
