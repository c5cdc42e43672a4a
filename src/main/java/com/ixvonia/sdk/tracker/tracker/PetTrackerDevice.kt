/*
 * Represents one tracker, identified by its IMEI, and turns most ITrackerDevice calls into one of
 * three kinds of work: a cloud request through TrackRepository, a device property write through
 * applyDeviceProps, or a long-running find, tracking or high-precision task. Repository calls
 * first read a token from TrackTokenManager and stop with a null-point error when it is empty.
 * Otherwise the reply goes through a private companion handler that checks for null and, for
 * untyped replies, the expected class before calling onSuccess. Bluetooth connection goes through
 * BleManager, and BleConnectCallback maps scan and connect events to connect states -1, 0 and 1.
 * After release, task starts and getManager do nothing useful because the task and controller
 * fields are null.
 */
package com.ixvonia.sdk.tracker.tracker

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.ixvonia.sdk.tracker.DeviceClientImpl
import com.ixvonia.sdk.tracker.bean.WiFiAndBleInfo
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.error.ServiceException
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.extension.checkPermissionGranted
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.repository.TrackRepository
import com.ixvonia.sdk.tracker.repository.client.device.entity.DeviceDetail
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.UploadImageAddressResponse
import com.ixvonia.sdk.tracker.task.TaskController
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.tracker.task.find.FindTask
import com.ixvonia.sdk.tracker.task.find.FindTaskController
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPositionTask
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPositionTaskController
import com.ixvonia.sdk.tracker.task.tools.ble.BleClient
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice
import com.ixvonia.sdk.tracker.task.tools.ble.scan.BleScanRuleConfig
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleScanAndConnectCallback
import com.ixvonia.sdk.tracker.task.tools.ble.exception.BleException
import com.ixvonia.sdk.tracker.task.tracking.TrackingTask
import com.ixvonia.sdk.tracker.task.tracking.TrackingTaskController
import com.ixvonia.sdk.tracker.tracker.token.TrackTokenManager
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.tracker.util.Utils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * mImei identifies the device in most repository, task and Bluetooth calls made here. accessToken
 * and customerId are mutable; both are sent alongside the TrackTokenManager token in the pet-info
 * requests, and getToken and getUserId return whatever values they hold at the time of the call.
 */
class PetTrackerDevice(
    /**
     * IMEI
     */
    val mImei: String,
    /**
     * Access Token
     */
    var accessToken: String,
    /**
     * UserId
     */
    var customerId: String,
) : ITrackerDevice {

    /**
     * Adapts BleManager scan-and-connect events for one PetTrackerDevice into the three caller
     * lambdas, tagging each event with that device's mImei. The connect state is reported as -1
     * after a failed connect and 1 after a successful one. It is reported as 0 both when a scan
     * starts and after an active disconnect, so listeners cannot tell those two apart from the
     * state value alone.
     */
    class BleConnectCallback(
        private val petDevice: PetTrackerDevice,
        private val onConnectStateChanged: (deviceImei: String, connectState: Int) -> Unit,
        private val onError: (deviceImei: String, error: ULifeError) -> Unit,
        private val onConnected: (deviceImei: String, client: BleClient) -> Unit
    ) :
        BleScanAndConnectCallback() {

        @SuppressLint("MissingPermission")
        override fun onLeScan(bleDevice: BleDevice?) {
            // The base implementation runs before the extra log line, so whatever the parent class
            // does for a found device is kept.
            super.onLeScan(bleDevice)
            log("deviceName = ${bleDevice?.name} mac = ${bleDevice?.mac}, level = ${bleDevice?.rssi}")
        }

        @SuppressLint("MissingPermission")
        override fun onStartConnect() {
            log("开始连接 ${petDevice.mImei}")
        }

        @SuppressLint("MissingPermission")
        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            log("连接失败 mac: ${bleDevice?.mac}", LogLevel.ERROR)
            // State -1 is sent before the error callback, so a listener sees the failed state
            // first and the error second.
            onConnectStateChanged(petDevice.mImei, -1)
            // The BleException description becomes the message of a CONNECT_BLE_ERROR exception,
            // and a null exception leaves that message null. The ULifeError that Process hands to
            // the lambda is forwarded to onError with this device's IMEI.
            Process.processError(
                ULifeException(exception?.description, Error.CONNECT_BLE_ERROR.code),
                Error.CONNECT_BLE_ERROR.value, null
            ) {
                onError(petDevice.mImei, it)
            }
        }

        @SuppressLint("MissingPermission")
        override fun onConnectSuccess(
            bleDevice: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            // A null device produces neither a state change nor a client, so the caller receives
            // no callback for that event.
            if (bleDevice != null) {
                // pName is set before the BleClient is built, so the BleDevice wrapped by the
                // client carries this device's IMEI as its pName.
                bleDevice.pName = petDevice.mImei
                log("连接成功 mac: ${bleDevice.mac}")
                // State 1 is sent before onConnected, following the same state-then-result order
                // used on failure.
                onConnectStateChanged(petDevice.mImei, 1)
                onConnected(petDevice.mImei, BleClient(bleDevice))
            }
        }

        @SuppressLint("MissingPermission")
        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            log("断开连接 mac: ${device?.mac}")
            // Only an active disconnect reports state 0. When isActiveDisConnected is false, the
            // disconnect is logged and listeners keep whatever state they last received.
            if (isActiveDisConnected) {
                onConnectStateChanged(petDevice.mImei, 0)
            }
        }

        @SuppressLint("MissingPermission")
        override fun onScanStarted(success: Boolean) {
            // State 0 is sent whether or not the scan started. A failed scan start is only logged
            // and is not reported to onError from here.
            onConnectStateChanged(petDevice.mImei, 0)
            if (success) {
                log("查找 ${petDevice.mImei}")
                log("开启扫描成功")
            } else {
                log("开启扫描失败", LogLevel.ERROR)
            }
        }

        @SuppressLint("MissingPermission")
        override fun onScanning(bleDevice: BleDevice?) {
            log("扫描到设备-> deviceName = ${bleDevice?.name} mac = ${bleDevice?.mac}, level = ${bleDevice?.rssi}")
        }

        @SuppressLint("MissingPermission")
        override fun onScanFinished(scanResult: BleDevice?) {
            log("扫描完成")
        }
    }

    /**
     * Defaults to PET and is sent with the addPetInfo, getDeviceList and getPetInfo requests.
     * setScene replaces it for later calls; a request already made keeps the string it was given.
     */
    private var scene: String = "PET"
    /**
     * One repository instance per device object, also returned by getRepo.
     */
    val repository = TrackRepository()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this log runs
     * after scene and repository exist and before the tasks below are created.
     */
    init {
        log("$mImei 设备被创建了")
    }

    /**
     * Tasks must be declared before their controllers because each controller initializer reads
     * the task field. Moving a controller above its task would make it wrap a null reference.
     */
    private var trackingTask: TrackingTask? = TrackingTask(mImei)
    private var findTask: FindTask? = FindTask(mImei)
    private var accuracyPositionTask: AccuracyPositionTask? = AccuracyPositionTask(mImei)
    /**
     * Each controller sees its task only through a WeakReference, so the strong references to the
     * tasks are held by these device fields.
     */
    private var accuracyPositionController: AccuracyPositionTaskController? =
        AccuracyPositionTaskController(WeakReference(accuracyPositionTask))
    private var trackingController: TrackingTaskController? =
        TrackingTaskController(WeakReference(trackingTask))
    private var findController: FindTaskController? = FindTaskController(WeakReference(findTask))

    /**
     * Calls release on every task before dropping the references, so task cleanup runs while the
     * objects are still reachable. Afterwards getManager returns null for every TaskType, and the
     * task-start methods do nothing because they reach the tasks through ?. calls. A second
     * release call only logs, since every field is already null.
     */
    fun release() {
        log("设备: $mImei 被释放")
        findTask?.release()
        trackingTask?.release()
        accuracyPositionTask?.release()
        trackingTask = null
        findTask = null
        accuracyPositionTask = null
        accuracyPositionController = null
        trackingController = null
        findController = null
    }

    override fun addDeviceFences(
        fenceName: String?,
        latitude: String?,
        longitude: String?,
        radius: String?,
        address: String?,
        coordinateType: String?,
        onSuccess: () -> Unit, onError: (error: ULifeError) -> Unit
    ) {
        // Uses the shared token from TrackTokenManager, not the accessToken field. A null token
        // becomes an empty string, and an empty token ends the call with a null-point error
        // labelled token, without sending any request.
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // Longitude is passed before latitude here, which is the reverse of this method's
        // parameter order. Reordering either list changes which coordinate reaches each repository
        // argument. The success reply body is discarded by onAddFenceSuccess.
        repository.addTrackerFence(
            mImei,
            fenceName,
            longitude,
            latitude,
            radius,
            address,
            coordinateType,
            ak,
            { onAddFenceSuccess(onSuccess, it) }
        ) { onAddFenceError(onError, it) }
    }

    override fun addPetInfo(
        petName: String, breed: String?, age: String?, weight: String?,
        sex: String?, avatar: String?, birthTimestamp: Long?,
        breedType: String?, onSuccess: () -> Unit, onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // The repository receives avatar, sex, weight and age in a different order than this
        // method declares them. Both the accessToken field and the token read above are passed,
        // together with the current scene and customerId.
        repository.addPetInfo(
            petName,
            breed,
            avatar,
            sex,
            weight,
            age,
            birthTimestamp,
            breedType,
            mImei,
            this.scene,
            customerId,
            accessToken,
            ak,
            { onAddPetInfoSuccess(onSuccess, it) }
        ) { onAddPetInfoError(onError, it) }
    }

    override fun calibrateDeviceLocation(
        latitude: Double,
        longitude: Double,
        onSuccess: () -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // The named success argument is the success path and the trailing lambda is the error
        // path. The reply body is ignored, and onSuccess receives no value.
        repository.updateTrackerLocation(
            ak,
            mImei,
            latitude,
            longitude,
            success = { onUpdateLocationSuccess(onSuccess, it) }
        ) { onUpdateLocationError(onError, it) }
    }

    override fun connectDeviceBle(
        scanTime: Long,
        onConnected: (deviceImei: String, client: BleClient) -> Unit,
        onConnectStateChanged: (deviceImei: String, connectState: Int) -> Unit,
        onError: (deviceImei: String, error: ULifeError) -> Unit
    ) {
        // Bluetooth being enabled is checked before permissions, so a disabled adapter reports
        // BLE_NOT_ENABLE_ERROR even when permissions are also missing. In that case nothing is
        // scheduled.
        if (!BleManager.getInstance().isBlueEnable) {
            Process.processError(
                ULifeException(Error.BLE_NOT_ENABLE_ERROR.value, Error.BLE_NOT_ENABLE_ERROR.code),
                Error.BLE_NOT_ENABLE_ERROR.value, null
            ) {
                onError(mImei, it)
            }
            return
        }
        // Below Android 12 (S, API 31), only the two location permissions are checked. From S
        // onward, the Bluetooth scan, connect and advertise runtime permissions are required as
        // well as fine location. For example, on API 30 the array has two entries, and on API 33
        // it has four.
        val permissions: Array<String> = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // The posted runnable keeps a reference to this device. If release is called during the
        // delay, the scan still starts with this object.
        if (permissions.checkPermissionGranted(Utils.getContext())) {
            // 延迟 3 秒后开始扫描并连接
            Handler(Looper.getMainLooper()).postDelayed({
                // After the delay, startBleScan runs on the main thread rather than on the
                // caller's thread.
                startBleScan(this, onConnected, scanTime, onConnectStateChanged, onError)
            }, 3000)
        } else {
            log("蓝牙未授权", LogLevel.ERROR)
            // A missing permission reports BLE_PERMISSION_DIED_ERROR, with no scan attempted and
            // no connect state sent.
            Process.processError(
                ULifeException(Error.BLE_PERMISSION_DIED_ERROR.value, Error.BLE_PERMISSION_DIED_ERROR.code),
                Error.BLE_PERMISSION_DIED_ERROR.value, null
            ) {
                onError(mImei, it)
            }
        }
    }

    override fun deleteDeviceFences(
        fenceId: String,
        onSuccess: () -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // Only fenceId and the token are sent; this device's IMEI is not part of the delete
        // request.
        repository.deleteTrackerFence(
            fenceId,
            ak,
            { onDeleteFenceSuccess(onSuccess, it) }
        ) { onDeleteFenceError(onError, it) }
    }

    override fun disableWiFiAndBle(
        onSuccess: (Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // The value joins a fixed code with the current time in milliseconds. For example, at
        // 5000123 ms the string is "3, 5000123". enableWiFiAndBle writes the same key with 2 in
        // place of 3.
        applyDeviceProps(
            hashMapOf(
                "32" to "3, ${System.currentTimeMillis()}"
            ),
            onSuccess,
            onError
        )
    }

    override fun enableDeviceAirplaneMode(
        airplaneTime: Int,
        onSuccess: (Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // Unlike the WiFi/BLE writes, the timestamp here is in whole seconds from integer
        // division. For example, airplaneTime 60 at 5000123 ms gives "0, 60, 5000".
        applyDeviceProps(
            mutableMapOf(
                "17" to "0, $airplaneTime, ${System.currentTimeMillis() / 1000}"
            ),
            onSuccess,
            onError
        )
    }

    override fun enableDeviceBluetooth(
        duration: Long,
        onSuccess: (Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // No space follows the comma here, unlike the other composite values. For example,
        // duration 120 gives "0,120".
        applyDeviceProps(
            hashMapOf(
                "19" to "0,$duration"
            ),
            onSuccess,
            onError
        )
    }

    override fun enableWiFiAndBle(
        onSuccess: (Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        applyDeviceProps(
            hashMapOf(
                "32" to "2, ${System.currentTimeMillis()}"
            ),
            onSuccess,
            onError
        )
    }

    override fun getDeviceFences(
        onSuccess: (fences: List<FenceInfo>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // A null list goes to the fences null error. An empty list still counts as success and is
        // passed to onSuccess.
        repository.getFences(
            mImei,
            ak,
            { onFencesResult(onSuccess, onError, it) }
        ) {
            onGetFencesError(onError, it)
        }
    }

    override fun getDeviceHistoryPosition(
        startTime: String,
        endTime: String,
        pageSize: String?,
        onSuccess: (historyPosition: TrackerHistoryPositionListResponse) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // startTime, endTime and pageSize are forwarded unchanged, and a null pageSize stays null.
        // A null response becomes the location-history null error.
        repository.getDeviceHistoryPosition(
            mImei,
            startTime,
            endTime,
            pageSize,
            ak,
            { onHistoryPositionResult(onSuccess, onError, it) }
        ) {
            onLocationHistoryError(onError, it)
        }
    }

    override fun getDeviceInfo(
        onSuccess: (deviceDetail: DeviceDetail) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // The reply is untyped, so onDeviceDetailResult checks that it is a DeviceDetail before
        // calling onSuccess.
        repository.getDeviceDetail(
            mImei,
            ak,
            { onDeviceDetailResult(onSuccess, onError, it) }
        ) {
            onDeviceInfoError(onError, it)
        }
    }

    override fun getDeviceList(
        imeiList: List<String>, queryPosition: String?,
        queryPet: String?,
        queryProperty: String?,
        queryFence: String?,
        onSuccess: (deviceInfo: List<TrackDeviceAggregationInfo>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // The token comes first in this call and the current scene is included. imeiList comes
        // from the caller and is not restricted to this device's IMEI.
        repository.getDeviceList(
            ak,
            imeiList,
            this.scene,
            queryPosition,
            queryPet,
            queryProperty,
            queryFence,
            { onDeviceListResult(onSuccess, onError, it) }
        ) {
            onDeviceListError(onError, it)
        }
    }

    override fun getDeviceLocation(
        lang: String,
        onSuccess: (position: DevicePosition) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // lang is forwarded unchanged. The untyped reply must be a DevicePosition, or the caller
        // gets CLASS_CAST_ERROR.
        repository.queryDevicePosition(
            mImei,
            lang,
            ak,
            { onDeviceLocationResult(onSuccess, onError, it) }
        ) { onDeviceLocationError(onError, it) }
    }

    override fun getDeviceProps(
        onSuccess: (deviceProps: TrackDeviceAggregationInfo?) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // Asks fetchDeviceList about this IMEI only, and hands the first entry of the result to
        // onSuccess. fetchDeviceList's error is passed straight to onError with no further Process
        // wrapping.
        fetchDeviceList(listOf(mImei),
            {
                onDevicePropsResult(onSuccess, onError, it)
            }) {
            onError(it)
        }
    }

    /**
     * Returns the controller field as it is at the time of the call, so every branch yields null
     * after release. The when is used as an expression and covers every TaskType, so adding a new
     * TaskType requires a branch here or the code will not compile.
     */
    override fun getManager(taskType: TaskType): TaskController? {
        return when (taskType) {
            TaskType.TRACK -> {
                trackingController
            }
            TaskType.FIND -> {
                findController
            }
            TaskType.ACCURACY_POSITION -> {
                accuracyPositionController
            }
        }
    }

    override fun getPetInfo(
        onSuccess: (petDeviceInfo: TrackerDeviceInfo) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // The token comes first, then the IMEI and the scene. The untyped reply is checked for
        // TrackerDeviceInfo by onPetInfoResult.
        repository.queryPetInfo(
            ak,
            mImei,
            scene,
            { onPetInfoResult(onSuccess, onError, it) }
        ) { onPetInfoError(onError, it) }
    }

    override fun getRepo(): TrackRepository {
        return repository
    }

    /**
     * Returns the constructor's accessToken, not the TrackTokenManager token that the repository
     * requests here use.
     */
    override fun getToken(): String {
        return accessToken
    }

    override fun getUserId(): String {
        return customerId
    }

    override fun getWiFiAndBleInfo(
        onSuccess: (wifiInfo: WiFiAndBleInfo?) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // Reads WiFi/BLE info out of the property map for this IMEI. A missing entry gives
        // onSuccess(null) rather than an error; only a fetchDeviceList failure reaches onError.
        fetchDeviceList(listOf(mImei), {
            onWiFiAndBleInfoResult(onSuccess, it)
        }, onError)
    }

    override fun onDestroy() {
        // Hands cleanup to TrackerDeviceFactory by IMEI instead of calling release directly from
        // here.
        TrackerDeviceFactory.releaseDevice(mImei)
    }

    override fun rebootDevice(
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // Shares key "4" with shutdownDevice; the two methods differ only in the DeviceControl
        // value they write.
        applyDeviceProps(
            hashMapOf(
                "4" to DeviceControl.REBOOT.value
            ),
            onSuccess,
            onError
        )
    }

    override fun requestDeviceLocationUpdate(
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // Writes the string "1", not a number, under key "7".
        applyDeviceProps(hashMapOf("7" to "1"), onSuccess, onError)
    }

    override fun setDeviceLocationReportingFrequency(
        period: ReportFrequency,
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // The when maps each ReportFrequency to itself, so the value written is period.value.
        // Because the when is exhaustive, adding a ReportFrequency entry without a branch here
        // will not compile.
        applyDeviceProps(
            hashMapOf(
                "6" to when (period) {
                    ReportFrequency.FREQUENCY_5 -> ReportFrequency.FREQUENCY_5
                    ReportFrequency.FREQUENCY_15 -> ReportFrequency.FREQUENCY_15
                    ReportFrequency.FREQUENCY_30 -> ReportFrequency.FREQUENCY_30
                    ReportFrequency.FREQUENCY_45 -> ReportFrequency.FREQUENCY_45
                }.value
            ),
            onSuccess,
            onError
        )
    }

    override fun setDeviceMode(
        mode: WorkMode,
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // Writes mode.value under key "2". WorkMode is also the type that the tracking task
        // reports through onEnd.
        applyDeviceProps(hashMapOf("2" to mode.value), onSuccess, onError)
    }

    override fun setDeviceProps(
        type: Int?, params: Map<String, Any>,
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // A null type is sent as 0. Both lambdas receive the original params. On success,
        // onSuccess gets those params back unchanged and the server reply is only logged. On
        // failure, the params are included in the error message.
        repository.updateDeviceProps(
            params,
            type ?: 0,
            mImei,
            ak,
            { onSetPropsSuccess(params, onSuccess, it) },
            { onSetPropsError(params, onError, it) })
    }

    override fun setScene(scene: String) {
        this.scene = scene
    }

    override fun shutdownDevice(
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        applyDeviceProps(hashMapOf(
            "4" to DeviceControl.SHUT_DOWN.value
        ), onSuccess, onError)
    }

    override fun startDeviceEmergencyInternet(
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // Start and stop share key "15"; stopDeviceEmergencyInternet writes STOP_EMERGENCY_NET
        // under the same key.
        applyDeviceProps(
            hashMapOf(
                "15" to EmergencyNetSwitch.STARTED_EMERGENCY_NET.value
            ),
            onSuccess,
            onError
        )
    }

    override fun startDeviceFlashLight(
        seconds: Int,
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // seconds is stored as an Int, not a string. stopDeviceFlashLight writes 0 under the same
        // key "31".
        applyDeviceProps(mapOf(
            "31" to seconds
        ), onSuccess, onError)
    }

    /**
     * 启动设备高精度定位任务
     *
     * @param userTimeout 用户超时时间
     * @param onStarted 任务已经开始时调用
     * @param onStateChange 高精度定位状态改变时调用
     * @param onError 任务出现错误时调用
     * @param onEnd 任务结束时调用
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun startDeviceHighPrecisionPositioningTask(
        userTimeout: Int?,
        onStarted: () -> Unit,
        onStateChange: (status: AccuracyPosition) -> Unit,
        onError: (error: ULifeError) -> Unit,
        onEnd: () -> Unit
    ) {
        // Passes this device so the task can work through it. After release the task is null, so
        // nothing starts and none of the callbacks fire.
        accuracyPositionTask?.start(userTimeout, this, onStarted, onStateChange, onError, onEnd)
    }

    override fun startDeviceLight(
        seconds: Int,
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // seconds is written under key "22" as an Int, with no matching stop method in this class.
        applyDeviceProps(mapOf(
            "22" to seconds
        ), onSuccess, onError)
    }

    /**
     * 开始设备定位任务
     *
     * @param wsg84Longitude 目标位置经度
     * @param wsg84Latitude 目标位置纬度
     * @param onStarted 任务已经开始时调用
     * @param onFindModeStatusChange 当设备的寻找模式状态改变时，会调用这个
     * @param onError 可能出现一些不在预期中的错误，那将调用这里
     * @param onEnd 寻找模式结束时调用
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun startDevicePositionTask(
        wsg84Longitude: Double,
        wsg84Latitude: Double,
        onStarted: () -> Unit,
        onFindModeStatusChange: (status: FindModeStatus) -> Unit,
        onError: (error: ULifeError) -> Unit,
        onEnd: (status: FindModeStatus) -> Unit
    ) {
        // Uses type 0 and passes latitude before longitude, the reverse of this method's parameter
        // order. The deprecated overload below differs only in passing its own type.
        findTask?.executeFindModeTask(
            0,
            this, wsg84Latitude, wsg84Longitude, onStarted, onFindModeStatusChange, onError, onEnd
        )
    }

    /**
     * 开始设备定位任务
     *
     * @param type 自定义的模式类型
     * @param wsg84Longitude 目标位置经度
     * @param wsg84Latitude 目标位置纬度
     * @param onStarted 任务已经开始时调用
     * @param onFindModeStatusChange 当设备的寻找模式状态改变时，会调用这个
     * @param onError 可能出现一些不在预期中的错误，那将调用这里
     * @param onEnd 寻找模式结束时调用
     */
    @Deprecated(message = "此方法已废弃", ReplaceWith(expression = "startDevicePositionTask(wsg84Longitude, wsg84Latitude, onStarted, onFindModeStatusChange, onError, onEnd)"))
    override fun startDevicePositionTask(
        type: Int,
        wsg84Longitude: Double,
        wsg84Latitude: Double,
        onStarted: () -> Unit,
        onFindModeStatusChange: (status: FindModeStatus) -> Unit,
        onError: (error: ULifeError) -> Unit,
        onEnd: (status: FindModeStatus) -> Unit
    ) {
        // Same call as the non-deprecated overload, except that the caller's type replaces 0.
        // After release, nothing happens.
        findTask?.executeFindModeTask(
            type,
            this, wsg84Latitude, wsg84Longitude, onStarted, onFindModeStatusChange, onError, onEnd
        )
    }

    override fun startDeviceRing(
        seconds: Long,
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // seconds stays a Long in the map. stopDeviceRing writes "0" under key "10", not under key
        // "9".
        applyDeviceProps(
            hashMapOf(
                "9" to seconds
            ),
            onSuccess,
            onError
        )
    }

    override fun startTrackingDevicePositionTask(
        onStarted: () -> Unit,
        onLocationUpdate: (position: DevicePosition) -> Unit,
        onError: (error: ULifeError) -> Unit,
        onEnd: (resultMode: WorkMode) -> Unit
    ) {
        // mImei is passed explicitly alongside this device. After release, the task is null and
        // nothing starts.
        trackingTask?.start(mImei, this, onStarted, onLocationUpdate, onError, onEnd)
    }

    override fun stopDeviceEmergencyInternet(
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        applyDeviceProps(
            hashMapOf(
                "15" to EmergencyNetSwitch.STOP_EMERGENCY_NET.value
            ),
            onSuccess,
            onError
        )
    }

    override fun stopDeviceFlashLight(
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        applyDeviceProps(
            mapOf(
                "31" to 0
            ),
            onSuccess,
            onError
        )
    }

    override fun stopDeviceRing(
        onSuccess: (props: Map<String, Any>) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        // Stopping the ring uses a different key from starting it, so the two keys are not
        // interchangeable.
        applyDeviceProps(
            hashMapOf(
                "10" to "0"
            ),
            onSuccess,
            onError
        )
    }

    override fun updateDeviceFences(
        fenceId: String?,
        fenceName: String?,
        latitude: String?,
        longitude: String?,
        radius: String?,
        address: String?,
        coordinateType: String?,
        onSuccess: () -> Unit, onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // As in addDeviceFences, longitude comes before latitude. A null fenceId is passed through
        // unchanged.
        repository.updateTrackerFence(
            mImei,
            fenceId,
            fenceName,
            longitude,
            latitude,
            radius,
            address,
            coordinateType,
            ak,
            { onUpdateFenceSuccess(onSuccess, it) }
        ) { onUpdateFenceError(onError, it) }
    }

    override fun updatePetInfo(
        petId: String, petName: String?, breed: String?, age: String?, weight: String?,
        sex: String?, avatar: String?, birthTimestamp: Long?,
        breedType: String?, onSuccess: () -> Unit, onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // Unlike addPetInfo, the scene is not sent here, and the fields keep this method's own
        // order with petId first. Both the accessToken field and the shared token are passed.
        repository.updatePetInfo(
            petId,
            petName,
            breed,
            age,
            weight,
            sex,
            avatar,
            birthTimestamp,
            breedType,
            customerId,
            accessToken,
            ak,
            { onUpdatePetInfoSuccess(onSuccess, it) }
        ) { onUpdatePetInfoError(onError, it) }
    }

    override fun uploadPetAvatar(
        avatarBitmap: Bitmap,
        onSuccess: (fileUrl: String) -> Unit,
        onError: (error: ULifeError) -> Unit
    ) {
        val ak: String = TrackTokenManager.getToken() ?: ""
        if (ak.isEmpty()) {
            Process.processNullPoint("token") {
                onError(it)
            }
            return
        }
        // This is the first step of a two-step upload. The repository returns preUrl and fileUrl
        // for the name avatar.png, and onUploadImageAddressResult then sends the bitmap bytes to
        // preUrl. The token read here is reused for that second request.
        repository.getTrackerUploadImageAddress(
            "avatar.png",
            ak,
            { onUploadImageAddressResult(this, ak, avatarBitmap, onSuccess, onError, it) }
        ) { onUploadImageAddressError(onError, it) }
    }

    companion object {
        /**
         * Wraps the package-level log with a fixed tag and uses DEBUG as the default level.
         */
        private fun log(msg: String, level: LogLevel = LogLevel.DEBUG, throwable: Throwable? = null) =
            log(level, "PetTrackerDevice", msg, throwable)

        /**
         * Like the other network-error helpers below, it passes the repository ResponseThrowable
         * to Process.processNetworkError with a fixed message and forwards the resulting
         * ULifeError to onError.
         */
        private fun onUploadImageAddressError(
            onError: (error: ULifeError) -> Unit,
            it: ResponseThrowable
        ) =
            Process.processNetworkError(it, "get upload image address error") {
                onError(it)
            }

        private fun onPetInfoError(onError: (error: ULifeError) -> Unit, it: ResponseThrowable) =
            Process.processNetworkError(it, "get pet info error") { onError(it) }

        private fun onDeviceLocationError(
            onError: (error: ULifeError) -> Unit,
            it: ResponseThrowable
        ) {
            Process.processNetworkError(it, "get device location error") {
                onError(it)
            }
        }

        private fun onDeviceListError(onError: (error: ULifeError) -> Unit, it: ResponseThrowable) =
            Process.processNetworkError(it, "get device list error") { onError(it) }

        /**
         * The null helpers report through processNullPoint with a label instead of a
         * ResponseThrowable, because there is no exception to wrap.
         */
        private fun onUploadImageAddressNull(onError: (error: ULifeError) -> Unit) =
            Process.processNullPoint("get upload image address") { onError(it) }

        private fun onDeviceInfoError(onError: (error: ULifeError) -> Unit, it: ResponseThrowable) =
            Process.processNetworkError(it, "get device info error") { onError(it) }

        private fun onPetInfoNull(onError: (error: ULifeError) -> Unit) =
            Process.processNullPoint("get pet info error") { onError(it) }

        private fun onLocationHistoryError(
            onError: (error: ULifeError) -> Unit,
            it: ResponseThrowable
        ) =
            Process.processNetworkError(it, "get location history error") { onError(it) }

        private fun onPropsNull(onError: (error: ULifeError) -> Unit) =
            Process.processNullPoint("get props") { onError(it) }

        private fun onUpdatePetInfoError(
            onError: (error: ULifeError) -> Unit,
            it: ResponseThrowable
        ) =
            Process.processNetworkError(it, "update pet info error") { onError(it) }

        private fun onUpdateFenceError(onError: (error: ULifeError) -> Unit, it: ResponseThrowable) =
            Process.processNetworkError(it, "update fence error") { onError(it) }

        private fun onGetFencesError(onError: (error: ULifeError) -> Unit, it: ResponseThrowable) =
            Process.processNetworkError(it, "get fences error") { onError(it) }

        private fun onDeviceLocationNull(onError: (error: ULifeError) -> Unit) =
            Process.processNullPoint("get device location") { onError(it) }

        /**
         * Success helpers for requests whose reply body is not used discard it and call onSuccess
         * with no arguments.
         */
        private fun onUpdatePetInfoSuccess(onSuccess: () -> Unit, it: Any?) = onSuccess()

        private fun onDeleteFenceError(onError: (error: ULifeError) -> Unit, it: ResponseThrowable) =
            Process.processNetworkError(it, "delete fence error") { onError(it) }

        private fun onGetFencesNull(onError: (error: ULifeError) -> Unit) =
            Process.processNullPoint("get fences") { onError(it) }

        private fun onDeviceInfoNull(onError: (error: ULifeError) -> Unit) =
            Process.processNullPoint("get device info") { onError(it) }

        private fun onUpdateLocationError(
            onError: (error: ULifeError) -> Unit,
            it: ResponseThrowable
        ) =
            Process.processNetworkError(it, "update device location error") { onError(it) }

        private fun onUpdateFenceSuccess(onSuccess: () -> Unit, it: Any?) = onSuccess()

        private fun onAddPetInfoError(onError: (error: ULifeError) -> Unit, it: ResponseThrowable) =
            Process.processNetworkError(it, "add pet info error") { onError(it) }

        /**
         * The map's toString is placed in the message, so the error text lists the keys and values
         * that were being written.
         */
        private fun onSetPropsError(
            props: Map<String, Any>,
            onError: (error: ULifeError) -> Unit,
            it: ResponseThrowable
        ) =
            Process.processNetworkError(it, "set props=$props error") { onError(it) }

        /**
         * There are three outcomes. A null reply gives the upload-address null error. A reply of
         * any other class gives CLASS_CAST_ERROR. An UploadImageAddressResponse starts the byte
         * upload with its preUrl and fileUrl, where preUrl is checked in uploadAvatarImage and a
         * null fileUrl later becomes an empty string.
         */
        private fun onUploadImageAddressResult(
            device: PetTrackerDevice,
            ak: String,
            avatarBitmap: Bitmap,
            onSuccess: (fileUrl: String) -> Unit,
            onError: (error: ULifeError) -> Unit,
            it: Any?
        ) {
            if (it != null) {
                if (it is UploadImageAddressResponse) {
                    val preUrl = it.preUrl
                    val fileUrl = it.fileUrl
                    uploadAvatarImage(ak, avatarBitmap, preUrl, fileUrl, onSuccess, onError)

                } else {
                    Process.processNetworkError(
                        ResponseThrowable(
                            ClassCastException("get upload image address error"),
                            Error.CLASS_CAST_ERROR.code,
                            Error.CLASS_CAST_ERROR.value
                        ), "get upload image address error"
                    ) { onError(it) }
                }
            } else {
                onUploadImageAddressNull(onError)
            }
        }

        private fun onSetPropsSuccess(
            props: Map<String, Any>,
            onSuccess: (props: Map<String, Any>) -> Unit,
            it: Any?
        ) {
            // The server reply is only logged; onSuccess receives the props that were sent.
            log("setDeviceProps 请求结果： props=$props result=$it")
            onSuccess.invoke(props)
        }

        private fun onPetInfoResult(
            onSuccess: (petDeviceInfo: TrackerDeviceInfo) -> Unit,
            onError: (error: ULifeError) -> Unit,
            it: Any?
        ) {
            // A null reply and a reply of the wrong type become different errors: a null-point
            // error and CLASS_CAST_ERROR respectively.
            if (it != null) {
                if (it is TrackerDeviceInfo) {
                    onSuccess(it)
                } else {
                    Process.processNetworkError(
                        ResponseThrowable(
                            ClassCastException("get pet info error"),
                            Error.CLASS_CAST_ERROR.code,
                            Error.CLASS_CAST_ERROR.value
                        ), "get pet info error"
                    ) { onError(it) }
                }
            } else {
                onPetInfoNull(onError)
            }
        }

        private fun onDeviceLocationResult(
            onSuccess: (position: DevicePosition) -> Unit,
            onError: (error: ULifeError) -> Unit,
            it: Any?
        ) {
            // The same null, then type, check is used as in onPetInfoResult, with DevicePosition
            // as the expected class.
            if (it != null) {
                if (it is DevicePosition) {
                    onSuccess(it)
                } else {
                    Process.processNetworkError(
                        ResponseThrowable(
                            ClassCastException("get device location error"),
                            Error.CLASS_CAST_ERROR.code,
                            Error.CLASS_CAST_ERROR.value
                        ), "get device location error"
                    ) { onError(it) }
                }
            } else {
                onDeviceLocationNull(onError)
            }
        }

        private fun onDeviceListResult(
            onSuccess: (deviceInfo: List<TrackDeviceAggregationInfo>) -> Unit,
            onError: (error: ULifeError) -> Unit,
            it: List<TrackDeviceAggregationInfo>?
        ) {
            if (it != null) {
                onSuccess(it)
            } else {
                onGetFencesNull(onError)
            }
        }

        private fun onUploadPicError(
            onError: (error: ULifeError) -> Unit,
            it: ResponseThrowable?
        ) {
            // The cause may be null here because the parameter is nullable, and the log call
            // accepts that.
            log("upload pic error:$it", LogLevel.ERROR, it?.cause)
            // A ServiceException cause keeps the original ResponseThrowable and its code. Any
            // other cause is rewrapped with UPLOAD_ERROR's code and value, so callers see a single
            // upload code for all other failures.
            if (it?.cause is ServiceException) {
                Process.processNetworkError(it, "upload pic io error") {
                    onError(it)
                }
            } else {
                log("Network error", LogLevel.ERROR)
                Process.processNetworkError(
                    ResponseThrowable(
                        it!!,
                        Error.UPLOAD_ERROR.code,
                        Error.UPLOAD_ERROR.value
                    ),
                    "Network error"
                ) { onError(it) }
            }
        }

        private fun onHistoryPositionResult(
            onSuccess: (historyPosition: TrackerHistoryPositionListResponse) -> Unit,
            onError: (error: ULifeError) -> Unit,
            it: TrackerHistoryPositionListResponse?
        ) {
            // Typed replies need only a null check, since no cast is involved.
            if (it != null) {
                onSuccess(it)
            } else {
                onLocationHistoryNull(onError)
            }
        }

        private fun onFencesResult(
            onSuccess: (fences: List<FenceInfo>) -> Unit,
            onError: (error: ULifeError) -> Unit,
            it: List<FenceInfo>?
        ) {
            if (it != null) {
                onSuccess(it)
            } else {
                onFencesNull(onError)
            }
        }

        private fun onUpdateLocationSuccess(onSuccess: () -> Unit, it: Any?) = onSuccess()

        /**
         * If BleManager already reports a connection for this IMEI, it is returned through
         * onConnected at once, with no state callback and no scan. Otherwise a scan rule is given
         * to the shared BleManager singleton through initScanRule before scanAndConnect, and a new
         * BleConnectCallback receives the events.
         */
        fun startBleScan(
            device: PetTrackerDevice,
            onConnected: (deviceImei: String, client: BleClient) -> Unit,
            scanTime: Long,
            onConnectStateChanged: (deviceImei: String, connectState: Int) -> Unit,
            onError: (deviceImei: String, error: ULifeError) -> Unit
        ) {
            if (BleManager.getInstance().isConnected(device.mImei)) {
                onConnected(
                    device.mImei,
                    BleClient(BleManager.getInstance().getConnectedDevice(device.mImei))
                )
                log("蓝牙已连接")
                return
            }
            // Auto-connect is enabled, the scan times out after scanTime, and the rule is given
            // mImei as the device name along with a service UUID.
            val bleScanRuleConfig = BleScanRuleConfig.Builder().setAutoConnect(true)
                .setScanTimeOut(scanTime)
                .setDeviceName(true, device.mImei)
                .setServiceUuid("000000A0-0000-1000-8000-00805f9b34fb").build()
            BleManager.getInstance().initScanRule(bleScanRuleConfig)
            BleManager.getInstance().scanAndConnect(
                BleConnectCallback(
                    device, onConnectStateChanged, onError, onConnected
                )
            )
        }

        private fun onWiFiAndBleInfoResult(
            onSuccess: (wifiInfo: WiFiAndBleInfo?) -> Unit,
            it: List<TrackDeviceAggregationInfo>?
        ) {
            // Only the first list entry is read. A null list, an empty list, a missing
            // propertyResponse or an empty info map all lead to onSuccess(null).
            val props = it?.getOrNull(0)?.propertyResponse?.info
            if (props.isNullOrEmpty()) {
                onSuccess(null)
                return
            }
            // Key "35" holds JSON text, and its toString is parsed with Gson into WiFiAndBleInfo.
            // A missing or empty value also gives onSuccess(null) rather than an error.
            val propJson = props.get("35")?.toString()
            if (propJson.isNullOrEmpty()) {
                onSuccess(null)
                return
            }
            val wifiInfo = GsonUtils.fromJson(propJson, WiFiAndBleInfo::class.java)
            onSuccess(wifiInfo)
        }

        private fun onDevicePropsResult(
            onSuccess: (deviceProps: TrackDeviceAggregationInfo?) -> Unit,
            onError: (error: ULifeError) -> Unit,
            it: List<TrackDeviceAggregationInfo>?
        ) {
            log("getDeviceProps 请求结果： result=${it?.getOrNull(0)}")
            // The return inside apply is a non-local return from onDevicePropsResult, so
            // onPropsNull runs only when the list is null or empty.
            it?.getOrNull(0)?.apply { onSuccess(this); return }
            onPropsNull(onError)
        }

        private fun onDeleteFenceSuccess(onSuccess: () -> Unit, it: Any?) = onSuccess()

        private fun onAddPetInfoSuccess(onSuccess: () -> Unit, it: Any?) = onSuccess()

        private fun onLocationHistoryNull(onError: (error: ULifeError) -> Unit) =
            Process.processNullPoint("get location history") { onError(it) }

        private fun onFencesNull(onError: (error: ULifeError) -> Unit) =
            Process.processNullPoint("get fences") { onError(it) }

        private fun onAddFenceError(onError: (error: ULifeError) -> Unit, it: ResponseThrowable) =
            Process.processNetworkError(it, "add fence error") { onError(it) }

        private fun onDeviceDetailResult(
            onSuccess: (deviceDetail: DeviceDetail) -> Unit,
            onError: (error: ULifeError) -> Unit,
            it: Any?
        ) {
            if (it != null) {
                // DeviceDetail is the only class accepted; anything else becomes CLASS_CAST_ERROR
                // carrying the device info message.
                if (it is DeviceDetail) {
                    onSuccess(it)
                } else {
                    Process.processNetworkError(
                        ResponseThrowable(
                            ClassCastException("get device info error"),
                            Error.CLASS_CAST_ERROR.code,
                            Error.CLASS_CAST_ERROR.value
                        ), "get device info error"
                    ) { onError(it) }
                }
            } else {
                onDeviceInfoNull(onError)
            }
        }

        private fun onUploadPicSuccess(
            url: String,
            onSuccess: (fileUrl: String) -> Unit,
            fileUrl: String?,
            it: Any?
        ) {
            // The preUrl is logged, but onSuccess receives the fileUrl from the address reply, or
            // an empty string when it was null.
            log("upload pic success:$it url=$url")
            onSuccess.invoke(fileUrl ?: "")
        }

        private fun onAddFenceSuccess(onSuccess: () -> Unit, it: Any?) = onSuccess()

        fun uploadAvatarImage(
            ak: String,
            avatarBitmap: Bitmap,
            preUrl: String?,
            fileUrl: String?,
            onSuccess: (fileUrl: String) -> Unit,
            onError: (error: ULifeError) -> Unit
        ) {
            // TextUtils.isEmpty treats null and an empty string alike, so either one stops the
            // upload before any bitmap work. That check is what makes the preUrl!! below non-null.
            if (TextUtils.isEmpty(preUrl)) {
                Process.processNullPoint("upload image address is null") { onError(it) }
                return
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                // The bitmap is compressed to JPEG at quality 100. Compressing writes into the
                // stream and does not alter the bitmap.
                avatarBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    byteArrayOutputStream
                )
                // toByteArray returns a copy of the stream's buffer, so closing the stream in
                // finally does not affect the request body.
                val bytes = byteArrayOutputStream.toByteArray()
                // The body spans the whole array, from offset 0 for bytes.size bytes, with type
                // image/jpeg.
                val requestBody = bytes.toRequestBody(
                    "image/jpeg".toMediaTypeOrNull(),
                    0,
                    bytes.size
                )
                // A new DeviceClientImpl is created for each upload. The same token is passed on,
                // and preUrl is both the upload target and the value logged on success.
                DeviceClientImpl().uploadHeaderImage(preUrl!!, requestBody, ak, {
                    onUploadPicSuccess(preUrl, onSuccess, fileUrl, it)
                }) {
                    onUploadPicError(onError, it)
                }
            } catch (e: IOException) {
                // An IOException from the try block is reported as UPLOAD_ERROR, and finally still
                // closes the stream afterwards.
                log("upload pic io error：$e", LogLevel.ERROR, e)
                Process.processNetworkError(
                    ResponseThrowable(
                        e,
                        Error.UPLOAD_ERROR.code,
                        Error.UPLOAD_ERROR.value
                    ),
                    "upload pic io error"
                ) { onError(it) }
            } finally {
                try {
                    // A failure to close is also sent to onError, separately from any earlier
                    // upload callback.
                    byteArrayOutputStream.close()
                } catch (e: IOException) {
                    log("close upload pic error：$e", LogLevel.ERROR, e)
                    Process.processNetworkError(
                        ResponseThrowable(
                            e,
                            Error.UPLOAD_ERROR.code,
                            Error.UPLOAD_ERROR.value
                        ),
                        "close upload pic error"
                    ) { onError(it) }
                }
            }
        }
    }
}
