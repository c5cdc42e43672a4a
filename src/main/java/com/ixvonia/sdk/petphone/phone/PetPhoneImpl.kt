/*
 * Adapts one tracker, identified by its IMEI, to the IPetPhone API by forwarding each call to a
 * collaborator. The collaborators are the tracker device from TrackerDeviceFactory, a
 * DeviceRequests client built from that device's repositories, a TrustWifiManager for home WiFi,
 * and per-session MusicManager and AgoraCallManager objects. Construction builds the first three
 * in a fixed order, and clearClients and reloadDeviceClient drop and rebuild the device and
 * request clients. Most operations answer through an onSuccess/onError pair, and the private
 * helpers at the end turn null payloads and ResponseThrowable failures into ULifeError through
 * Process with an operation label. When the collaborator a call needs is null, the call is skipped
 * and neither callback runs.
 */
package com.ixvonia.sdk.petphone.phone

import android.graphics.Bitmap
import com.ixvonia.sdk.petphone.audio.call.CallDeviceEngine
import com.ixvonia.sdk.petphone.audio.call.ICallListener
import com.ixvonia.sdk.petphone.audio.player.AudioPlayEngine
import com.ixvonia.sdk.petphone.audio.player.IAudioPlayListener
import com.ixvonia.sdk.petphone.audio.player.MusicManager
import com.ixvonia.sdk.petphone.bean.ScanResult
import com.ixvonia.sdk.petphone.trust_wifi.Scanner
import com.ixvonia.sdk.tracker.AgoraCallManager
import com.ixvonia.sdk.tracker.DeviceRequests
import com.ixvonia.sdk.tracker.LogSettings
import com.ixvonia.sdk.tracker.NoOpHolder
import com.ixvonia.sdk.tracker.PetPhoneCache
import com.ixvonia.sdk.tracker.TrustWifiManager
import com.ixvonia.sdk.tracker.bean.WiFiAndBleInfo
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.repository.client.bss.entity.DictionaryInfo
import com.ixvonia.sdk.tracker.repository.client.bss.entity.UploadMp3Resp
import com.ixvonia.sdk.tracker.repository.client.device.entity.DeviceDetail
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendLogInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicInfosEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicListEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicPlayEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceAttr
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrustWifiInfo
import com.ixvonia.sdk.tracker.task.TaskController
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.task.tools.ble.BleClient
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.ReportFrequency
import com.ixvonia.sdk.tracker.tracker.TaskType
import com.ixvonia.sdk.tracker.tracker.TrackerDeviceFactory
import com.ixvonia.sdk.tracker.tracker.TrainingType
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.tracker.util.RequestUtil
import java.io.File
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Implements the functionality/methods defined in the [IPetPhone] definition.
 */
class PetPhoneImpl(
    val mImei: String,
    accessToken: String,
    customerId: String,
) : IPetPhone {
    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the getToken()
     * override below. The value is read again on every requestClient call, so a new token applies
     * to the next request. deviceServiceClient only receives a new value when reloadDeviceClient
     * runs, because init passed it the String that was current at that time.
     */
    @get:JvmName("tokenValue") var token: String = accessToken
    /**
     * Renamed for the same reason as token, to avoid a clash with getUserId(). It follows the same
     * rule: requestClient calls read it fresh, while deviceServiceClient gets it only in init and
     * reloadDeviceClient.
     */
    @get:JvmName("userIdValue") var userId: String = customerId

    /**
     * Returns the current value of the mutable token field, so it reflects any later assignment.
     */
    override fun getToken(): String = token

    /**
     * Returns the current value of the mutable userId field.
     */
    override fun getUserId(): String = userId

    /**
     * Main delegate for device commands. It is nullable, and clearClients sets it to null. While
     * it is null, every trackerDevice?. call below does nothing and fires no callback.
     */
    var trackerDevice: ITrackerDevice? = null
    /**
     * Handles the home WiFi and scan calls. It is created once in init and is never replaced, only
     * re-initialised by reloadDeviceClient. It is not touched by clearClients.
     */
    var deviceServiceClient: TrustWifiManager? = null
    /**
     * Built from the tracker device's deviceClient and bssClient repositories, so it is null
     * whenever trackerDevice is null. It serves the sound, friend, music, dictionary, attribute
     * and upload requests.
     */
    var requestClient: DeviceRequests? = null

    /**
     * Set by createDeviceAudioPlay and set back to null once destroyDeviceAudioPlay finishes,
     * whether that succeeds or fails.
     */
    internal var musicManager: MusicManager? = null
    /**
     * Set by acceptCallFromDevice or startCallToDevice and set to null by endDeviceCall.
     */
    internal var callSession: AgoraCallManager? = null
    /**
     * Fallback string that the deprecated getDeviceFeatureStatus returns when no usable MODE_DND
     * value comes back. It is never reassigned.
     */
    private var defaultStatus: String = "0,1,1,1,1,1"

    /**
     * The order matters here. requestClient needs the device's repositories, and the WiFi manager
     * is given both, so the device has to be fetched first.
     */
    init {
        trackerDevice = TrackerDeviceFactory.getTrackerDevice(mImei)
        // If the device is null, let is skipped and requestClient stays null.
        requestClient = trackerDevice?.let {
            DeviceRequests(it.repo.deviceClient, it.repo.bssClient)
        }
        deviceServiceClient = TrustWifiManager()
        // The !! cannot fail because the manager was assigned on the line above. trackerDevice and
        // requestClient may still be null when they are passed in.
        deviceServiceClient!!.init(trackerDevice, requestClient, this.token, this.userId, this.mImei)
    }

    /**
     * Clears the [trackerDevice] and [requestClient] clients on the class.
     */
    fun clearClients() {
        // Only these two references are dropped. deviceServiceClient, musicManager and callSession
        // are left as they are, and deviceServiceClient is not re-initialised here. After this,
        // every delegating call does nothing until reloadDeviceClient runs.
        trackerDevice = null
        requestClient = null
    }

    /**
     * Recreates the tracker device and request clients and hands them to [deviceServiceClient].
     */
    fun reloadDeviceClient() {
        // Recreate the [trackerDevice].
        trackerDevice = TrackerDeviceFactory.getTrackerDevice(mImei)

        // Recreate the [requestClient].
        requestClient = trackerDevice?.let {
            // Same construction as in init, so a null device again leaves requestClient null.
            DeviceRequests(it.repo.deviceClient, it.repo.bssClient)
        }

        // Re-initialises the existing trust-WiFi manager with the new clients.
        deviceServiceClient?.init(
            trackerDevice,
            requestClient,
            token,
            userId,
            mImei,
            )
    }

    /**
     * Returns null when trackerDevice is null; otherwise returns whatever the device gives for the
     * task type.
     */
    override fun getManager(taskType: TaskType): TaskController? =
        trackerDevice?.getManager(taskType)

    /**
     * Plain delegation. Any result or error comes only from the device implementation.
     */
    override fun getWiFiAndBleInfo(onSuccess: (WiFiAndBleInfo) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.getWiFiAndBleInfo(onSuccess, onError)
    }

    /**
     * The scan time and the three callbacks are passed through unchanged. Each callback receives a
     * String key alongside its data.
     */
    override fun connectDeviceBle(
        scanTime: Long,
        onConnected: (String, BleClient) -> Unit,
        onConnectStateChanged: (String, Int) -> Unit,
        onError: (String, ULifeError) -> Unit,
    ) {
        // Nothing is scanned or connected while trackerDevice is null, and no callback fires.
        trackerDevice?.connectDeviceBle(scanTime, onConnected, onConnectStateChanged, onError)
    }

    /**
     * The enable and disable pair both answer with the device's raw map result, which may be null.
     */
    override fun enableWiFiAndBle(onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.enableWiFiAndBle(onSuccess, onError)
    }

    override fun disableWiFiAndBle(onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.disableWiFiAndBle(onSuccess, onError)
    }

    override fun startDevicePositionTask(
        wsg84Longitude: Double,
        wsg84Latitude: Double,
        onStarted: () -> Unit,
        onFindModeStatusChange: (FindModeStatus) -> Unit,
        onError: (ULifeError) -> Unit,
        onEnd: (FindModeStatus) -> Unit,
    ) {
        // Forwards the WGS84 coordinates longitude first, in the same order it receives them.
        // onFindModeStatusChange reports intermediate status, and onEnd reports the final
        // FindModeStatus.
        trackerDevice?.startDevicePositionTask(wsg84Longitude, wsg84Latitude, onStarted, onFindModeStatusChange, onError, onEnd)
    }

    @Deprecated("此方法已废弃", ReplaceWith(
        "startDevicePositionTask(wsg84Longitude, wsg84Latitude, onStarted, onFindModeStatusChange, onError, onEnd)"
    ))
    override fun startDevicePositionTask(
        type: Int,
        wsg84Longitude: Double,
        wsg84Latitude: Double,
        onStarted: () -> Unit,
        onFindModeStatusChange: (FindModeStatus) -> Unit,
        onError: (ULifeError) -> Unit,
        onEnd: (FindModeStatus) -> Unit,
    ) {
        // The extra type argument of this deprecated overload is passed straight through to the
        // device's matching overload.
        trackerDevice?.startDevicePositionTask(
            type,
            wsg84Longitude,
            wsg84Latitude,
            onStarted,
            onFindModeStatusChange,
            onError,
            onEnd,
        )
    }

    override fun startDeviceHighPrecisionPositioningTask(
        userTimeout: Int?,
        onStarted: () -> Unit,
        onStateChange: (AccuracyPosition) -> Unit,
        onError: (ULifeError) -> Unit,
        onEnd: () -> Unit,
    ) {
        // userTimeout is nullable and forwarded as it is. Whatever happens for a null timeout is
        // decided by the device.
        trackerDevice?.startDeviceHighPrecisionPositioningTask(
            userTimeout,
            onStarted,
            onStateChange,
            onError,
            onEnd,
        )
    }

    /**
     * getDeviceInfo returns a DeviceDetail, while getDeviceProps below returns the aggregated
     * TrackDeviceAggregationInfo. They are separate device calls.
     */
    override fun getDeviceInfo(onSuccess: (DeviceDetail) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.getDeviceInfo(onSuccess, onError)
    }

    override fun getDeviceProps(
        onSuccess: (TrackDeviceAggregationInfo) -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        trackerDevice?.getDeviceProps(onSuccess, onError)
    }

    override fun setProps(
        params: Map<String, Any>,
        onSuccess: (Map<String, Any>?) -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        // Shared path for the property-based setters below: volume, voiceprint and both
        // feature-status forms. Each of them ends up here with null as the first argument of
        // setDeviceProps.
        trackerDevice?.setDeviceProps(null, params, onSuccess, onError)
    }

    override fun setDeviceStartRing(seconds: Long, onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // The ring length in seconds goes straight to the device. Stopping early needs the
        // separate setDeviceStopRing call.
        trackerDevice?.startDeviceRing(seconds, onSuccess, onError)
    }

    override fun setDeviceStopRing(onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.stopDeviceRing(onSuccess, onError)
    }

    override fun setDeviceVolume(volume: Int, onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Example: volume 7 becomes the map entry "30" to "7" and is sent through setProps. The
        // integer is sent as text, and this method does no range check.
        val params = HashMap<String, String>()
        params["30"] = "$volume"
        setProps(params, onSuccess, onError)
    }

    override fun startDeviceFlashLight(seconds: Int, onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Flash light has its own start and stop pair. setDeviceLighting further down calls a
        // different device method, startDeviceLight.
        trackerDevice?.startDeviceFlashLight(seconds, onSuccess, onError)
    }

    override fun stopDeviceFlashLight(onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.stopDeviceFlashLight(onSuccess, onError)
    }

    override fun startDeviceEmergencyInternet(onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Start and stop are separate device calls, and this class keeps no state between them.
        trackerDevice?.startDeviceEmergencyInternet(onSuccess, onError)
    }

    override fun stopDeviceEmergencyInternet(onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.stopDeviceEmergencyInternet(onSuccess, onError)
    }

    override fun calibrateDeviceLocation(latitude: Double, longitude: Double, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Takes latitude first and passes it latitude first. This is the reverse of
        // startDevicePositionTask, which takes longitude first.
        trackerDevice?.calibrateDeviceLocation(latitude, longitude, onSuccess, onError)
    }

    override fun enableDeviceAirplaneMode(airplaneTime: Int, onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // airplaneTime is an Int, while enableDeviceBluetooth below takes a Long duration. Both
        // are forwarded unchanged.
        trackerDevice?.enableDeviceAirplaneMode(airplaneTime, onSuccess, onError)
    }

    override fun enableDeviceBluetooth(duration: Long, onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.enableDeviceBluetooth(duration, onSuccess, onError)
    }

    override fun rebootDevice(onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Reboot and shutdown are one-shot commands, and this class tracks no device state after
        // them.
        trackerDevice?.rebootDevice(onSuccess, onError)
    }

    override fun shutdownDevice(onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.shutdownDevice(onSuccess, onError)
    }

    override fun getDeviceHistoryPosition(
        startTime: String,
        endTime: String,
        pageSize: String?,
        onSuccess: (TrackerHistoryPositionListResponse) -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        // startTime, endTime and pageSize are strings forwarded without parsing, and a null
        // pageSize is passed on as null.
        trackerDevice?.getDeviceHistoryPosition(startTime, endTime, pageSize, onSuccess, onError)
    }

    override fun requestDeviceLocationUpdate(onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Asks the device for a fresh report. The new position is not returned here; onSuccess
        // gets only the command's map result.
        trackerDevice?.requestDeviceLocationUpdate(onSuccess, onError)
    }

    override fun setDeviceLocationReportingFrequency(
        period: ReportFrequency,
        onSuccess: (Map<String, Any>?) -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        // The ReportFrequency value is forwarded unchanged to the device.
        trackerDevice?.setDeviceLocationReportingFrequency(period, onSuccess, onError)
    }

    override fun setDeviceMode(mode: WorkMode, onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // The WorkMode value is forwarded unchanged to the device.
        trackerDevice?.setDeviceMode(mode, onSuccess, onError)
    }

    override fun getDeviceLocation(
        lang: String,
        onSuccess: (DevicePosition) -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        // lang is passed through for the device to use when building the DevicePosition.
        trackerDevice?.getDeviceLocation(lang, onSuccess, onError)
    }

    override fun startTrackingDevicePositionTask(
        onStarted: () -> Unit,
        onLocationUpdate: (DevicePosition) -> Unit,
        onError: (error: ULifeError) -> Unit,
        onEnd: (WorkMode) -> Unit,
    ) {
        // onEnd receives a WorkMode here, unlike startDevicePositionTask, whose onEnd receives a
        // FindModeStatus.
        trackerDevice?.startTrackingDevicePositionTask(onStarted, onLocationUpdate, onError, onEnd)
    }

    override fun getDeviceList(
        imeiList: List<String>,
        queryPosition: String?,
        queryPet: String?,
        queryProperty: String?,
        queryFence: String?,
        onSuccess: (List<TrackDeviceAggregationInfo>?) -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        // The request goes through this phone's own trackerDevice even though it covers every IMEI
        // in imeiList. The four query strings are nullable and forwarded unchanged.
        trackerDevice?.getDeviceList(imeiList, queryPosition, queryPet, queryProperty, queryFence, onSuccess, onError)
    }

    @Deprecated("此方法已废弃", ReplaceWith("getDeviceFeatureStatus(codeList, onSuccess, onError)"))
    override fun getDeviceFeatureStatus(onSuccess: (String?) -> Unit, onError: (ULifeError) -> Unit) {
        // mode starts at the fallback and is only overwritten inside the success lambda.
        var mode = defaultStatus

        // Requests only the MODE_DND attribute. A null list, an empty list, or a list without
        // MODE_DND yields the fallback. An entry whose value is "1,0,1,1,1,1" yields that string,
        // and if several MODE_DND entries arrive the last one wins because the loop keeps
        // overwriting.
        requestClient?.getDeviceAttrList(userId, mImei, token, listOf("MODE_DND"), { data: List<TrackerDeviceAttr>? ->
            if (data != null) {
                for (attr in data) {
                    if (attr.code == "MODE_DND") {
                        // A null or empty value falls back to defaultStatus, so a blank string is
                        // never reported.
                        mode = if (attr.value.isNullOrEmpty()) defaultStatus else attr.value?: defaultStatus
                    }
                }
            }

            // onSuccess always receives a non-null string here, even though its parameter type
            // allows null.
            onSuccess(mode)
        }) { throwable: ResponseThrowable -> this.onDeviceFeatureStatusError(onError, throwable) }
    }

    override fun setDeviceFeatureStatus(type: String, state: String, onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Packs type and state into one JSON text under property key "34". For example, type "A"
        // with state "1" sends the GsonUtils.toJson output for a map holding type "A" and value
        // "1".
        setProps(mapOf("34" to GsonUtils.toJson(mapOf(
            "type" to type,
            "value" to state
        ))), onSuccess, onError)
    }

    @Deprecated("此方法已废弃", ReplaceWith("setDeviceFeatureStatus(type, state, onSuccess, onError)"))
    override fun setDeviceFeatureStatus(state: String, onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // The older form sends only the state under key "27" and carries no type.
        setProps(mapOf("27" to state), onSuccess, onError)
    }

    override fun getDeviceFeatureStatus(codeList: List<String>, onSuccess: (List<TrackerDeviceAttr>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Unlike the deprecated overload, the attribute list comes back unfiltered and may be
        // null. Both overloads use the same error label.
        requestClient?.getDeviceAttrList(userId, mImei, token, codeList, { data: List<TrackerDeviceAttr>? ->
            this.onAttributesLoaded(onSuccess, data)
        }) { throwable: ResponseThrowable -> this.onDeviceFeatureStatusNetworkError(onError, throwable) }
    }

    /**
     * Modifies a stored sound entry; only the non-null fields are sent.
     */
    fun updateDeviceSetting(
        id: Long,
        fileName: String?,
        playTime: String?,
        playFlag: Int?,
        onSuccess: () -> Unit,
        onError: (ULifeError) -> Unit
    ) {
        // LinkedHashMap keeps the order name, playTime, playFlag. setDeviceAlarm(5, "08:00", 1, …)
        // sends only playTime and playFlag, and updateSoundFile(5, "bark", …) sends only name. If
        // all three values are null, an empty map is still sent.
        val paramsMap = LinkedHashMap<String, Any?>()
        fileName?.let { paramsMap["name"] = it }
        playTime?.let { paramsMap["playTime"] = it }
        playFlag?.let { paramsMap["playFlag"] = it }
        // A network failure becomes a ULifeError labelled "Modify Sound File Error". The public
        // wrappers then relabel it in their own onError lambda. The success payload is ignored.
        requestClient?.modifySound(
        userId, mImei, id, paramsMap, token,
        { sendWifiPoint -> this.onSoundTaskDone(onSuccess, sendWifiPoint) },
        { throwable -> this.onModifySoundFileError(onError, throwable) }
        )
    }

    override fun setDeviceAlarm(id: Long, playTime: String?, playFlag: Int?, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Passes null as the file name so the name is left out. The error that reaches the caller
        // carries "Set Device Alarm Error", because onSetDeviceAlarmError overwrites the
        // modify-sound label before forwarding.
        updateDeviceSetting(id, null, playTime, playFlag, onSuccess) { error -> onSetDeviceAlarmError(onError, error) }
    }

    override fun updateSoundFile(id: Long, fileName: String?, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Passes null for the play time and flag, so only the name changes. Errors are relabelled
        // "Update Pet Sound Name Error".
        updateDeviceSetting(id, fileName, null, null, onSuccess) { error -> onUpdatePetSoundNameError(onError, error) }
    }

    override fun updatePetInfo(petId: String, petName: String?, breed: String?, age: String?, weight: String?, sex: String?, avatar: String?, birthTimestamp: Long?, breedType: String?, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Every profile field except petId is nullable and forwarded unchanged, as are
        // birthTimestamp and breedType.
        trackerDevice?.updatePetInfo(petId, petName, breed, age, weight, sex, avatar, birthTimestamp, breedType, onSuccess, onError)
    }

    override fun addPetInfo(petName: String, breed: String?, age: String?, weight: String?, sex: String?, avatar: String?, birthTimestamp: Long?, breedType: String?, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Same field set as updatePetInfo, but without petId and with a required petName.
        trackerDevice?.addPetInfo(petName, breed, age, weight, sex, avatar, birthTimestamp, breedType, onSuccess, onError)
    }

    override fun getPetInfo(onSuccess: (TrackerDeviceInfo?) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.getPetInfo(onSuccess, onError)
    }

    override fun uploadPetAvatar(avatarBitmap: Bitmap, onSuccess: (String?) -> Unit, onError: (ULifeError) -> Unit) {
        // The Bitmap goes to the device implementation. onSuccess receives a nullable String
        // produced there.
        trackerDevice?.uploadPetAvatar(avatarBitmap, onSuccess, onError)
    }

    /**
     * Sends the voiceprint file id, URL, duration and training type to the device as property "20".
     */
    override fun setDeviceVoiceprint(
        fileId: Long,
        objectURL: String,
        time: Int,
        trainingType: TrainingType,
        onSuccess: (Map<String, Any>?) -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        val params = HashMap<String, String>()
        // Example: fileId 12, objectURL "v/1.mp3" and time 5 give "12,v/1.mp3,5," followed by
        // trainingType.value. The fields are joined in this fixed order.
        val value = "$fileId,$objectURL,$time,${trainingType.value}"
        params["20"] = value
        setProps(params, onSuccess, onError)
    }

    override fun setDeviceLighting(seconds: Int, onSuccess: (Map<String, Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Calls startDeviceLight, which is separate from the startDeviceFlashLight path, and this
        // class has no matching stop call.
        trackerDevice?.startDeviceLight(seconds, onSuccess, onError)
    }

    override fun addDeviceFences(
        fenceName: String?,
        latitude: String?,
        longitude: String?,
        radius: String?,
        address: String?,
        coordinateType: String?,
        onSuccess: () -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        // All fence fields are nullable strings, including latitude, longitude and radius. They
        // are forwarded without parsing.
        trackerDevice?.addDeviceFences(fenceName, latitude, longitude, radius, address, coordinateType, onSuccess, onError)
    }

    override fun getDeviceFences(onSuccess: (List<FenceInfo>?) -> Unit, onError: (ULifeError) -> Unit) {
        trackerDevice?.getDeviceFences(onSuccess, onError)
    }

    override fun updateDeviceFences(
        fenceId: String?,
        fenceName: String?,
        latitude: String?,
        longitude: String?,
        radius: String?,
        address: String?,
        coordinateType: String?,
        onSuccess: () -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        // fenceId is nullable here, while deleteDeviceFences requires a non-null id.
        trackerDevice?.updateDeviceFences(fenceId, fenceName, latitude, longitude, radius, address, coordinateType, onSuccess, onError)
    }

    override fun deleteDeviceFences(
        fenceId: String,
        onSuccess: () -> Unit,
        onError: (ULifeError) -> Unit,
    ) {
        trackerDevice?.deleteDeviceFences(fenceId, onSuccess, onError)
    }

    override fun getPetBreedType(type: String, onSuccess: (List<DictionaryInfo>?) -> Unit, onError: (ULifeError) -> Unit) {
        // A null list is turned into a null-result error rather than an empty success. An empty
        // list counts as success.
        requestClient?.queryDictionary(type,  { data: List<DictionaryInfo>? ->
            this.onPetBreedTypeResult(onSuccess, onError, data)
        }) { throwable: ResponseThrowable -> this.onGetPetBreedTypeError(onError, throwable) }
    }

    override fun addSoundFile(fileName: String, soundSecond: Float, url: String, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // The Float duration, file name and URL are forwarded along with userId, mImei and token.
        // The response body is ignored, and only success is signalled.
        requestClient?.addSound(userId, mImei, soundSecond, fileName, url, token, { next: Any? ->
            this.onSoundFileAdded(onSuccess, next)
        }) { throwable: ResponseThrowable -> this.onAddPetSoundError(onError, throwable) }
    }

    override fun deleteSoundFile(id: Long, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Only the id is needed to delete. The response body is ignored.
        requestClient?.deleteSound(userId, mImei, id, token, { next: Any? ->
            this.onSoundFileDeleted(onSuccess, next)
        }) { throwable: ResponseThrowable -> this.onDeletePetSoundError(onError, throwable) }
    }

    override fun addVoiceprint(
        fileName: String,
        voiceprintSecond: Float,
        url: String,
        onSuccess: () -> Unit,
        onError: (ULifeError) -> Unit
    ) {
        // Intentionally does nothing.
    }

    override fun getSoundList(onSuccess: (List<SoundInfo>?) -> Unit, onError: (ULifeError) -> Unit) {
        // A null list is reported as a "Get Sound List" null-result error, and an empty list
        // reaches onSuccess.
        requestClient?.querySoundList(userId, mImei, token, { data: List<SoundInfo>? ->
            this.onSoundListResult(onSuccess, onError, data)
        }) { throwable: ResponseThrowable -> this.onSoundListError(onError, throwable) }
    }

    override fun createDeviceAudioPlay(cfg: NoOpHolder?, listener: IAudioPlayListener, onSuccess: (AudioPlayEngine) -> Unit, onError: (ULifeError) -> Unit) {
        // Each call builds a fresh MusicManager and overwrites the field, so
        // destroyDeviceAudioPlay can only reach the latest one.
        musicManager = MusicManager(mImei)
        // The !! cannot fail because the field was just assigned. The engine arrives
        // asynchronously through setListeners, and the lambda only forwards it.
        musicManager!!.setListeners(listener, { engine: AudioPlayEngine ->
            onSuccess(engine)
        }, onError)
    }

    override fun destroyDeviceAudioPlay(onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // If no player was created, nothing happens and no callback fires. On either outcome the
        // helper calls the caller's callback first and then clears musicManager.
        musicManager?.destroyPlayer(
            { this.onAudioPlayDestroyed(onSuccess, this) },
            { error -> this.onAudioPlayDestroyError(onError, this, error) }
        )
    }

    override fun acceptCallFromDevice(listener: ICallListener, onSuccess: (CallDeviceEngine) -> Unit, onError: (ULifeError) -> Unit) {
        // A new AgoraCallManager for this IMEI is stored on every call, so endDeviceCall ends the
        // most recent session.
        callSession = AgoraCallManager(mImei)
        callSession!!.startCall(listener, onSuccess, onError)
    }

    override fun startCallToDevice(listener: ICallListener, onSuccess: (CallDeviceEngine) -> Unit, onError: (ULifeError) -> Unit) {
        callSession = AgoraCallManager(mImei)
        // Same setup as acceptCallFromDevice, except that it uses startCallDirect.
        callSession!!.startCallDirect(listener, onSuccess, onError)
    }

    override fun endDeviceCall(onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // If no call session exists, nothing runs and neither callback fires.
        callSession?.hangUpAndDisconnect(
            { this.onEndCallSuccess(onSuccess) },
            { error -> this.forwardULifeError(onError, error) }
        )
        // The field is cleared as soon as the hang-up is issued, not inside its callbacks. A
        // second endDeviceCall while the hang-up is pending finds null and does nothing, but the
        // first request's callbacks still reach the caller through the lambdas.
        callSession = null
    }

    override fun requestAddFriend(imei: String, friendDeviceImei: String, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // imei is a parameter here rather than mImei, so the request can name any device. The
        // response is ignored.
        requestClient?.petAddFriend(
            token,
            userId,
            imei,
            friendDeviceImei,
            { onAddFriendRequested(onSuccess, it) },
            { throwable: ResponseThrowable -> onRequestAddFriendError(onError, throwable) })
    }

    override fun acceptFriendRequest(id: Long, auditResult: Int, callType: Int, onSuccess: (FriendInfo?) -> Unit, onError: (ULifeError) -> Unit) {
        // auditResult is forwarded with the id. A null FriendInfo becomes an "Accept Friend
        // Request" null-result error.
        requestClient?.acceptFriendRequest(token, userId, id, auditResult,
            { data: FriendInfo? -> this.onFriendInfoResult(onSuccess, onError, data) }
        ) { error -> onAcceptFriendRequestError(onError, error) }
    }

    override fun updateFriendStatus(id: Long, friendImei: String, operateType: String, callType: String?, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // operateType picks the action. In this class "2" comes from addFriendToBlackList, "3"
        // from removeFriendFromBlackList and "6" from updateFriendCallState. The same value also
        // picks the error label.
        requestClient?.updateFriendStatus(id, friendImei, operateType, token, userId, {
            this.onCallStatusUpdated(onSuccess, it)
        }) { throwable -> this.onUpdateFriendStatusError(operateType, onError, throwable) }
    }

    override fun updateFriendCallState(id: Long, friendMac: String, callType: Int, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Example: callType 1 becomes "1", and operateType is fixed at "6". A failure is labelled
        // "Update Friend Call Status Error", which is the fallback in onUpdateFriendStatusError.
        updateFriendStatus(id, friendMac, "6", callType.toString(), onSuccess, onError)
    }

    override fun getFriendInfo(imei: String, selectedDeviceImei: String, onSuccess: (PetInfo?) -> Unit, onError: (ULifeError) -> Unit) {
        // A null PetInfo is reported as a "Get Pet Info" null-result error.
        requestClient?.queryFriendInfo(token, userId, imei, selectedDeviceImei, { data: PetInfo? ->
            this.onPetInfoResult(onSuccess, onError, data)
        }) { throwable: ResponseThrowable -> this.onPetInfoError(onError, throwable) }
    }

    override fun deleteFriend(id: Long, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // The response body is ignored, and only success is signalled.
        requestClient?.deleteFriend(id, token, userId, { next: Any? ->
            this.onFriendDeleted(onSuccess, next)
        }) { throwable: ResponseThrowable -> this.onDeleteFriendError(onError, throwable) }
    }

    override fun getFriendList(imei: String, friendType: Int?, onSuccess: (List<FriendInfo>?) -> Unit, onError: (ULifeError) -> Unit) {
        // friendType may be null and is forwarded as it is. getFriendBlackList reuses this call
        // with 1.
        requestClient?.getFriendList(imei, friendType, token, userId, { data: List<FriendInfo>? ->
            this.onFriendListResult(onSuccess, onError, data)
        }) { throwable: ResponseThrowable -> this.onGetFriendListError(onError, throwable) }
    }

    override fun getFriendBlackList(imei: String, onSuccess: (List<Any>?) -> Unit, onError: (ULifeError) -> Unit) {
        // The FriendInfo list reaches a callback declared for List<Any>. That is accepted because
        // a function taking List<Any>? can stand in for one taking List<FriendInfo>?.
        getFriendList(imei, 1, onSuccess, onError)
    }

    override fun addFriendToBlackList(id: Long, friendImei: String, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Sends operateType "2" with no call type. Failures are labelled "Add Friend To Black List
        // Error".
        updateFriendStatus(id, friendImei, "2", null, onSuccess = onSuccess, onError = onError)
    }

    override fun removeFriendFromBlackList(id: Long, friendImei: String, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Sends operateType "3" with no call type. Failures are labelled "Remove Friend From Black
        // List Error".
        updateFriendStatus(id, friendImei, "3", null, onSuccess = onSuccess, onError = onError)
    }

    override fun getFriendLogList(imei: String, onSuccess: (List<FriendLogInfo>?) -> Unit, onError: (ULifeError) -> Unit) {
        // A null list is reported as a "Get Friend Log List" null-result error, and an empty list
        // is a success.
        requestClient?.getFriendLogList(token, userId, imei, { data: List<FriendLogInfo>? ->
            this.onFriendLogListResult(onSuccess, onError, data)
        }) { throwable: ResponseThrowable -> this.onGetFriendLogListError(onError, throwable) }
    }

    override fun getDefaultMusicPlayList(category: String, langType: String, onSuccess: (List<MusicPlayEntity>?) -> Unit, onError: (ULifeError) -> Unit) {
        // The request takes langType before category, which is the reverse of this method's
        // parameter order.
        requestClient?.getDefaultMusicPlayList(userId, mImei, token, langType, category, { data: List<MusicPlayEntity>? ->
            this.onDefaultMusicPlayListResult(onSuccess, onError, data)
        }) { throwable: ResponseThrowable -> this.onDefaultMusicPlayListError(onError, throwable) }
    }

    override fun getSongsByPlayListId(playListId: Long, langType: String, onSuccess: (List<MusicInfosEntity>?) -> Unit, onError: (ULifeError) -> Unit) {
        // The playlist id is sent along with userId, mImei, token and langType. A null song list
        // becomes a null-result error.
        requestClient?.querySongsByPlayListId(playListId, userId, mImei, token, langType, { data: List<MusicInfosEntity>? ->
            this.onSongsByPlayListIdResult(onSuccess, onError, data)
        }) { throwable: ResponseThrowable -> this.onSongsByPlayListIdError(onError, throwable) }
    }

    @Deprecated("此方法已废弃", ReplaceWith("getDeviceMusicList(onSuccess, onError)"))
    override fun getDeviceMusicList(onSuccess: (List<MusicListEntity>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Unlike the newer music calls, the stream number and language come from RequestUtil
        // rather than from parameters, and getStreamNo is given null.
        requestClient?.queryMusicList(token, userId, RequestUtil.getStreamNo(null), RequestUtil.getLangType(), mImei, { data: List<MusicListEntity>? ->
            this.onMusicListResult(onSuccess, onError, data)
        }) { throwable: ResponseThrowable -> this.onMusicListError(onError, throwable) }
    }

    override fun getScannedDeviceInfoList(imei: String, scannedImeiList: List<String>, onSuccess: (List<PetSearchPetInfo>?) -> Unit, onError: (ULifeError) -> Unit) {
        // Sends the caller-supplied imei together with every scanned IMEI. A null result becomes a
        // null-result error.
        requestClient?.petFriendSearch(token, userId, imei, scannedImeiList, { data: List<PetSearchPetInfo>? ->
            this.onScannedDeviceInfoListResult(onSuccess, onError, data)
        }) { throwable: ResponseThrowable -> this.onGetScannedDeviceInfoListError(onError, throwable) }
    }

    override fun addHouseWiFi(ssid: String, macAddress: String?, latitude: String, longitude: String, address: String, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // The home WiFi calls go to deviceServiceClient, which received the token, user id and
        // IMEI in init or the last reloadDeviceClient rather than per call. macAddress is the only
        // optional field.
        deviceServiceClient?.addHouseWifi(ssid, macAddress, latitude, longitude, address, onSuccess, onError)
    }

    override fun updateHouseWiFi(id: String, ssid: String, macAddress: String?, latitude: String, longitude: String, address: String, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        deviceServiceClient?.updateHouseWifi(id, ssid, macAddress, latitude, longitude, address, onSuccess, onError)
    }

    override fun deleteHouseWiFi(id: String, onSuccess: () -> Unit, onError: (ULifeError) -> Unit) {
        // Deletes by the string id used in updateHouseWiFi.
        deviceServiceClient?.deleteHouseWifi(id, onSuccess, onError)
    }

    override fun getHouseWiFiList(onSuccess: (List<TrustWifiInfo>?) -> Unit, onError: (ULifeError) -> Unit) {
        deviceServiceClient?.getHouseWifiList(onSuccess, onError)
    }

    override fun scanWiFi(onWifiScanCompleted: (ScanResult?) -> Unit, onSuccess: (Scanner?) -> Unit, onError: (ULifeError) -> Unit) {
        // The scan id is the current time in milliseconds as text, so two scans started in the
        // same millisecond share an id.
        val scanID = System.currentTimeMillis().toString()

        // Scan results arrive through onWifiScanCompleted, separately from onSuccess, which hands
        // over a Scanner.
        deviceServiceClient?.requestWifiScan(scanID, onWifiScanCompleted, onSuccess, onError)
    }

    override fun onDestroy() {
        // Only removes this instance from PetPhoneCache by IMEI. It does not end a call, destroy
        // the player or clear the clients.
        PetPhoneCache.removePetPhone(mImei)
    }


    // Private callback sequences for main class functions.

    private fun onDeviceFeatureStatusError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        // Both feature-status overloads report failures with this same label.
        Process.processNetworkError(throwable, "Get Device Feature Status error", onError)
    }

    private fun onAttributesLoaded(onSuccess: (List<TrackerDeviceAttr>?) -> Unit, data: List<TrackerDeviceAttr>?) {
        // Passes the list on as it is, including null, so the non-deprecated
        // getDeviceFeatureStatus has no null-result error.
        onSuccess.invoke(data)
    }

    private fun onDeviceFeatureStatusNetworkError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Device Feature Status error", onError)
    }

    private fun onSoundTaskDone(onSuccess: () -> Unit, next: Any?) {
        // The response payload is ignored. The other helpers that take next: Any? work the same
        // way.
        onSuccess.invoke()
    }

    private fun onModifySoundFileError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Modify Sound File Error", onError)
    }

    private fun onSetDeviceAlarmError(onError: (ULifeError) -> Unit, error: ULifeError) {
        // The error is changed in place before it is forwarded. The nested cause is relabelled
        // only when error.cause is non-null and its own cause is a ULifeException.
        error.msg = "Set Device Alarm Error"
        val cause = error.cause
        if (cause != null && cause.cause is ULifeException) {
            (cause.cause as ULifeException).msg = "Set Device Alarm Error"
        }
        onError.invoke(error)
    }

    private fun onUpdatePetSoundNameError(onError: (ULifeError) -> Unit, error: ULifeError) {
        // Same in-place relabelling as the alarm helper, with the sound-name label.
        error.msg = "Update Pet Sound Name Error"
        val cause = error.cause
        if (cause != null && cause.cause is ULifeException) {
            (cause.cause as ULifeException).msg = "Update Pet Sound Name Error"
        }
        onError.invoke(error)
    }

    private fun onPetBreedTypeResult(onSuccess: (List<DictionaryInfo>?) -> Unit, onError: (ULifeError) -> Unit, data: List<DictionaryInfo>?) {
        // Only a null list counts as failure, so an empty list reaches onSuccess.
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            Process.processNullPoint("Get Scanned Device Info List", onError)
        }
    }

    private fun onGetPetBreedTypeError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Pet Breed Type Error", onError)
    }

    private fun onSoundFileAdded(onSuccess: () -> Unit, next: Any?) {
        onSuccess.invoke()
    }

    private fun onAddPetSoundError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Add Pet Sound Error", onError)
    }

    private fun onSoundFileDeleted(onSuccess: () -> Unit, next: Any?) {
        onSuccess.invoke()
    }

    private fun onDeletePetSoundError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Delete Pet Sound Error", onError)
    }

    private fun onSoundListResult(onSuccess: (List<SoundInfo>?) -> Unit, onError: (ULifeError) -> Unit, data: List<SoundInfo>?) {
        // A null list is failure; an empty list is success.
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            Process.processNullPoint("Get Sound List", onError)
        }
    }

    private fun onSoundListError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Sound List Error", onError)
    }

    private fun onAudioPlayDestroyed(onSuccess: () -> Unit, impl: PetPhoneImpl) {
        // onSuccess runs before the field is cleared, so code inside that callback still sees the
        // old musicManager. At the call site impl is always this.
        onSuccess.invoke()
        impl.musicManager = null
    }

    private fun onAudioPlayDestroyError(onError: (ULifeError) -> Unit, impl: PetPhoneImpl, error: ULifeError) {
        // The manager is cleared even on failure, so a retried destroyDeviceAudioPlay finds null
        // and fires no callback.
        onError.invoke(error)
        impl.musicManager = null
    }

    private fun onEndCallSuccess(onSuccess: () -> Unit) {
        onSuccess.invoke()
    }

    private fun forwardULifeError(onError: (ULifeError) -> Unit, error: ULifeError) {
        onError.invoke(error)
    }

    private fun onAddFriendRequested(onSuccess: () -> Unit, next: Any?) {
        onSuccess()
    }

    private fun onRequestAddFriendError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Request Add Friend Error", onError)
    }

    private fun onFriendInfoResult(onSuccess: (FriendInfo?) -> Unit, onError: (ULifeError) -> Unit, data: FriendInfo?) {
        // A null result goes to a separate helper with the label "Accept Friend Request".
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            onAcceptFriendRequestNullPoint(onError)
        }
    }

    private fun onAcceptFriendRequestNullPoint(onError: (ULifeError) -> Unit) {
        Process.processNullPoint("Accept Friend Request", onError)
    }

    private fun onAcceptFriendRequestError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Accept Friend Request Error", onError)
    }

    private fun onFriendListResult(onSuccess: (List<FriendInfo>?) -> Unit, onError: (ULifeError) -> Unit, data: List<FriendInfo>?) {
        // A null list is failure; an empty list is success.
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            Process.processNullPoint("Get Friend List", onError)
        }
    }

    private fun onGetFriendListError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Friend List Error", onError)
    }

    private fun onDeleteFriendError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Delete Friend Error", onError)
    }

    private fun onFriendDeleted(onSuccess: () -> Unit, next: Any?) {
        onSuccess.invoke()
    }

    private fun onGetFriendLogListError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Friend Log List Error", onError)
    }

    private fun onScannedDeviceInfoListResult(onSuccess: (List<PetSearchPetInfo>?) -> Unit, onError: (ULifeError) -> Unit, data: List<PetSearchPetInfo>?) {
        // A null list is failure; an empty list is success.
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            Process.processNullPoint("Get Scanned Device Info List", onError)
        }
    }

    private fun onGetScannedDeviceInfoListError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Scanned Device Info List Error", onError)
    }

    private fun onCallStatusUpdated(onSuccess: () -> Unit, next: Any?) {
        onSuccess.invoke()
    }

    private fun onFriendLogListResult(onSuccess: (List<FriendLogInfo>?) -> Unit, onError: (ULifeError) -> Unit, data: List<FriendLogInfo>?) {
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            Process.processNullPoint("Get Friend Log List", onError)
        }
    }

    private fun onPetInfoError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Pet Info Error", onError)
    }

    private fun onPetInfoResult(onSuccess: (PetInfo?) -> Unit, onError: (ULifeError) -> Unit, data: PetInfo?) {
        // Only a null PetInfo counts as failure.
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            Process.processNullPoint("Get Pet Info", onError)
        }
    }

    private fun onUpdateFriendStatusError(operateType: String, onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        // The label comes from operateType: "2" and "3" get the blacklist labels, and any other
        // value, such as "6", gets the call-status label.
        Process.processNetworkError(
            throwable,
            if ("2" == operateType)
                "Add Friend To Black List Error"
            else if ("3" == operateType)
                "Remove Friend From Black List Error"
            else
                "Update Friend Call Status Error",
            onError,
        )
    }

    private fun onDefaultMusicPlayListResult(onSuccess: (List<MusicPlayEntity>?) -> Unit, onError: (ULifeError) -> Unit, data: List<MusicPlayEntity>?) {
        // A null list is failure; an empty list is success.
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            Process.processNullPoint("Get Default Music PlayList", onError)
        }
    }

    private fun onDefaultMusicPlayListError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Default Music PlayList", onError)
    }

    private fun onSongsByPlayListIdResult(onSuccess: (List<MusicInfosEntity>?) -> Unit, onError: (ULifeError) -> Unit, data: List<MusicInfosEntity>?) {
        // A null list is failure; an empty list is success.
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            Process.processNullPoint("Get Songs By PlayListId", onError)
        }
    }

    private fun onSongsByPlayListIdError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Songs By PlayListId", onError)
    }

    private fun onMusicListResult(onSuccess: (List<MusicListEntity>?) -> Unit, onError: (ULifeError) -> Unit, data: List<MusicListEntity>?) {
        // A null list is failure; an empty list is success.
        if (data != null) {
            onSuccess.invoke(data)
        } else {
            Process.processNullPoint("Get Music List ", onError)
        }
    }

    private fun onMusicListError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Get Music List Error", onError)
    }

    private fun onUploadSoundResult(onSuccess: (UploadMp3Resp) -> Unit, onError: (ULifeError) -> Unit, info: UploadMp3Resp?) {
        // A non-null response is passed on. A null response is reported under the same "Upload
        // Sound File Error" label used for network failures, so the message alone does not tell
        // the two apart.
        if (info != null) {
            onSuccess.invoke(info)
        } else {
            onUploadSoundNullPoint(onError)
        }
    }

    private fun onUploadSoundNullPoint(onError: (ULifeError) -> Unit) {
        Process.processNullPoint("Upload Sound File Error", onError)
    }

    private fun onUploadSoundError(onError: (ULifeError) -> Unit, throwable: ResponseThrowable) {
        Process.processNetworkError(throwable, "Upload Sound File Error", onError)
    }

    override fun uploadSoundFile(file: File, onSuccess: ((UploadMp3Resp) -> Unit), onError: ((ULifeError) -> Unit)) {
        // When requestClient is present, LogSettings.channel must already be set. Otherwise the !!
        // throws a NullPointerException before any request is made and without calling onError.
        requestClient?.uploadSoundFile(file, userId, LogSettings.channel!!, token, { info: UploadMp3Resp? ->
            this.onUploadSoundResult(onSuccess, onError, info)
        }) { throwable: ResponseThrowable -> this.onUploadSoundError(onError, throwable) }
    }

    override fun setScene(scene: String) {
        // Forwarded to the device and ignored while trackerDevice is null.
        trackerDevice?.setScene(scene)
    }
}
