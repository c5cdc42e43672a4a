/*
 * Walks a Bluetooth LE feature through runtime permissions, turning on the Bluetooth adapter and
 * turning on location services, then reports the outcome to the subclass through afterClickCheck.
 * Each request entry point reads the current state from BleHelper, asks only for what is missing,
 * and chains into openBluetooth or gotoLocationServiceDialog. The enable-Bluetooth answer returns
 * through registerResult, which goes on to the location check. The class also starts a
 * companion-device association filtered by service data built from an IMEI string, and once the
 * system chooser returns, it begins observing that device's presence.
 */
package com.ixvonia.ui.personal.device.t10

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.ParcelUuid
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.dialog.tip.TipDialogBuilder
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.util.PermissionManager
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BleCommonActivity : CommonActivity() {

    /**
     * Assigned in onCreate, so requestBleAndLocationPermissions or
     * requestLocationPermissionsAndSwitch called before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionHelper: PermissionHelper

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires. It continues only if the user
     * accepted and the adapter really is on. It then reports true if location is already on, or
     * shows the location dialog if not. Any other outcome reports false.
     */
    var registerResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && BleHelper.isBluetoothEnabled()) {
            if (BleHelper.isLocServiceEnable())
                afterClickCheck(true)
            else
            {
                gotoLocationServiceDialog()
            }
        } else {
            afterClickCheck(false)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the all-granted flag is forwarded; the second callback argument is ignored.
        permissionHelper = PermissionHelper.initHelper(supportFragmentManager) { allGranted, _ ->
            ULog.d("权限授权结果：$allGranted")
            afterClickCheck(allGranted)
        }
    }

    /**
     * The outcome hook for every request flow except the two openBluetooth(activity) paths. True
     * means the flow may go on, or that the user confirmed the location dialog. False means a
     * denial, a refusal, or a missing permission.
     */
    abstract fun afterClickCheck(done: Boolean)

    /**
     * Returns true only when all permissions were already held at call time. False means a request
     * was launched and the answer comes later through callback. Bluetooth is opened with the
     * activity-based overload, so its result does not pass through registerResult.
     */
    fun requestPermissions(activity: CommonActivity, callback: ((granted: Boolean) -> Unit)? = null): Boolean {
        if (!BleHelper.hasAllBlePermissions()) {
            activity.requestRuntimePermission(
                BleHelper.blePermissionList.toTypedArray(),
                {
                    openBluetooth(activity)
                    callback?.invoke(true)
                },
                {
                    activity.toast("未授予相关权限")
                    callback?.invoke(false)
                }
            )
            return false
        } else
        {
            openBluetooth(activity)
            callback?.invoke(true)
        }
        return true
    }

    /**
     * Shows an explanation dialog before the system permission prompt. Bluetooth is handled before
     * location. If both are off, only the enable intent is launched, and the location check
     * follows later in registerResult.
     */
    fun requestPermissionsNew()
    {
        //添加权限和蓝牙判断
        if (hasAllPermissionAndSettings()) {
            afterClickCheck(true)
            return
        }

        if (!BleHelper.hasAllBlePermissions()) {
            // 权限请求前友好提示
            PermissionManager.requestBlePermissionExplain(
                this,
                BleHelper.blePermissionList.toTypedArray(),
                getString(R.string.ui_personal_ble_permission_dialog_title),
                getString(R.string.ui_personal_ble_permission_dialog_content),
                {
                    // Permissions now granted; fix the first missing setting or report success.
                    if (!BleHelper.isBluetoothEnabled() || !BleHelper.isLocServiceEnable()) {
                        if (!BleHelper.isBluetoothEnabled()) {
                            openBluetooth()
                        } else {
                            gotoLocationServiceDialog()
                        }
                    } else {
                        afterClickCheck(true)
                    }
                },
                { afterClickCheck(false) },
                { _, _ ->
                    PermissionManager.startSettingsPage(this)
                    // Permanently denied: opens the app settings page and reports false at once,
                    // without waiting for the user to come back.
                    afterClickCheck(false)
                })
        } else {
            // Permissions are held, so the early exit failing means Bluetooth or location is off.
            // Bluetooth is checked first.
            if (!BleHelper.isBluetoothEnabled()) {
                openBluetooth()
            } else {
                gotoLocationServiceDialog()
            }
        }
    }

    /**
     * Same decision tree as requestPermissionsNew, but with no explanation dialog and no
     * settings-page branch. The activity argument only performs the permission request; the
     * Bluetooth and dialog steps run on this activity.
     */
    fun requestPermissions(activity: CommonActivity) {
        //添加权限和蓝牙判断
        if (hasAllPermissionAndSettings()) {
            afterClickCheck(true)
            return
        }
        
        if (!BleHelper.hasAllBlePermissions()) {
            activity.requestRuntimePermission(
                BleHelper.blePermissionList.toTypedArray(),
                {
                    if (!BleHelper.isBluetoothEnabled() || !BleHelper.isLocServiceEnable()) {
                        if (!BleHelper.isBluetoothEnabled()) {
                            openBluetooth()
                        } else {
                            gotoLocationServiceDialog()
                        }
                    } else {
                        afterClickCheck(true)
                    }
                },
                {
                    afterClickCheck(false)
                }
            )
        } else {
            if (!BleHelper.isBluetoothEnabled()) {
                openBluetooth()
            } else {
                gotoLocationServiceDialog()
            }
        }
    }

    /**
     * Location-only flow. Bluetooth state and Bluetooth permissions are not checked here.
     */
    fun requestLocationPermissionsNew()
    {
        //权限和定位只判断定位
        if (!BleHelper.hasLocationPermissions()) {
            PermissionManager.requestBlePermissionExplain(
                this,
                BleHelper.locationPermissionList.toTypedArray(),
                getString(R.string.ui_personal_ble_permission_dialog_title),
                getString(R.string.ui_personal_ble_permission_dialog_content),
                {
                    if (!BleHelper.isLocServiceEnable()) {
                        gotoLocationServiceDialog()
                    } else {
                        afterClickCheck(true)
                    }
                },
                { afterClickCheck(false) },
                { _, _ ->
                    afterClickCheck(false)
                    // False is reported before the settings page opens, so the result does not
                    // reflect what the user does there.
                    PermissionManager.startSettingsPage(this)
                })

        } else {
            if (!BleHelper.isLocServiceEnable()) {
                gotoLocationServiceDialog()
            } else {
                afterClickCheck(true)
            }
        }

    }

    /**
     * Location-only flow without the explanation dialog or the permanently-denied branch.
     */
    fun requestLocationPermissions(activity: CommonActivity) {
        //权限和定位只判断定位
        if (!BleHelper.hasLocationPermissions()) {
            activity.requestRuntimePermission(
                BleHelper.locationPermissionList.toTypedArray(),
                {
                    if (!BleHelper.isLocServiceEnable()) {
                        gotoLocationServiceDialog()
                    } else {
                        afterClickCheck(true)
                    }

                },
                {
                    afterClickCheck(false)
                }
            )
        } else {
            if (!BleHelper.isLocServiceEnable()) {
                gotoLocationServiceDialog()
            } else {
                afterClickCheck(true)
            }
        }

    }

    /**
     * On Android 12 and later, ACTION_REQUEST_ENABLE needs BLUETOOTH_CONNECT, so a missing grant
     * reports false. If the adapter is already on, nothing is launched and afterClickCheck is not
     * called. Callers in this class reach here only after seeing Bluetooth off.
     */
    fun openBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                app,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            afterClickCheck(false)
            return
        }
        if (!BleHelper.isBluetoothEnabled()) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            registerResult.launch(enableBtIntent)
        }
    }

    /**
     * The result arrives in the lambda given to PermissionHelper in onCreate.
     */
    fun requestBleAndLocationPermissions() {
        permissionHelper.requestBleAndLocationPermissions()
    }

    fun requestLocationPermissionsAndSwitch() {
        permissionHelper.requestLocationPermissionsAndSwitch()
    }


    /**
     * Unlike openBluetooth(), a missing BLUETOOTH_CONNECT on Android 12 and later does nothing and
     * reports nothing. The intent goes through the given activity's startActivityForResult with
     * request code 0. That result therefore reaches the activity's onActivityResult, which here
     * reacts only to SELECT_DEVICE_REQUEST_CODE.
     */
    fun openBluetooth(activity: CommonActivity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
            || ActivityCompat.checkSelfPermission(app, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!BleHelper.isBluetoothEnabled()) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                activity.startActivityForResult(enableBtIntent, 0)
            }
        }
    }

    fun dismissLoadingUnDelay() {
        // Runs on lifecycleScope, so the work is dropped if the activity is destroyed first.
        // withContext ensures dismissLoading runs on the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                dismissLoading()
            }
        }
    }

    fun dismissLoadingWithCallback(callback: ((dismissLoading: Boolean) -> Unit)?) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                dismissLoading()
                // The callback always receives true, after the loading view is dismissed.
                callback?.invoke(true)
            }
        }
    }

    fun dismissLoadingWithCallbackDelay(callback: ((dismissLoading: Boolean) -> Unit)?) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Waits 800 ms before dismissing. If the activity is destroyed during the wait, the
            // coroutine is cancelled and callback never runs.
            delay(800L)
            withContext(Dispatchers.Main) {
                dismissLoading()
                callback?.invoke(true)
            }
        }
    }

    /**
     * 地址服务未开启
     */
    private fun gotoLocationServiceDialog() {
        val text = getString(R.string.ui_personal_ble_need_location_service)
        val spannable = SpannableString(text)
        // The second argument makes 16 a dp size. Both spans cover the whole text, from 0 to
        // text.length.
        val absoluteSizeSpan = AbsoluteSizeSpan(16, true)
        spannable.setSpan(absoluteSizeSpan, 0, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_text_black_1))
        spannable.setSpan(colorSpan, 0, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        showGotoLocationSettingDialog {
            it.content(spannable)
        }
    }

    /**
     * Cancel reports false. Confirm reports true before opening settings, so true here does not
     * mean location is now on; isLocationSetSuccess can recheck it.
     */
    private fun showGotoLocationSettingDialog(dialogContent: (TipDialogBuilder) -> TipDialogBuilder) {
        showDialog(
            dialogContent,
            cancel = { afterClickCheck(false) },
            confirm = {
                afterClickCheck(true) // 无论成功与否，返回true交判断处理
                gotoLocServiceSettings()
            }
        )
    }

    /**
     * The dialog is not cancelable, so it closes only through a button, and that button's callback
     * runs first. Buttons are told apart by their string resource ids. The dialog is dismissed
     * after either callback.
     */
    private fun showDialog(dialogContent: (TipDialogBuilder) -> TipDialogBuilder, cancel: () -> Unit, confirm: () -> Unit) {
        dialogContent(TipDialog.builder(this))
            .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_confirm))
            .cancelable(false)
            .click { dialog, idRes ->
                when (idRes) {
                    R.string.ui_common_cancel -> cancel()
                    R.string.ui_common_confirm -> confirm()
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }


    @SuppressLint("InlinedApi")
    open fun gotoLocServiceSettings() {
        //跳转GPS设置界面
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Needed because the activity is started from the application context rather than from
        // this activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        app.startActivity(intent)
    }

    /**
     * Used as the early exit in the full BLE flows; it needs Bluetooth on, location on and every
     * BLE permission.
     */
    open fun hasAllPermissionAndSettings() = BleHelper.isBluetoothEnabled() && BleHelper.isLocServiceEnable() && BleHelper.hasAllBlePermissions()

    /**
     * The location half of the check, with Bluetooth ignored.
     */
    open fun isLocationSetSuccess() = BleHelper.isLocServiceEnable() && BleHelper.hasLocationPermissions()

    /**
     * Must match the request code checked in onActivityResult. Codes 0 and 99 are used elsewhere
     * in this class.
     */
    val SELECT_DEVICE_REQUEST_CODE = 100

    /**
     * Evaluated once, on first access, with no synchronization. A null result is cached as well:
     * if BLUETOOTH_CONNECT is missing at that moment, deviceManager stays null for this activity's
     * lifetime even after the permission is granted.
     */
    val deviceManager: CompanionDeviceManager? by lazy(LazyThreadSafetyMode.NONE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // BLUETOOTH_CONNECT is only a runtime permission from Android 12 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(app, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
            {
                null
            }
            else
            {
                getSystemService(CompanionDeviceManager::class.java)
            }
        } else {
            null
        }
    }

    fun initBindBleDevice(imei: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
            || ActivityCompat.checkSelfPermission(app, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        )
        {
            // Only logged; the association is attempted whatever the result.
            val hasFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP)
            ULog.d("onDeviceAppeared hasFeature = $hasFeature")

            // The filter carries the bytes of imei as service data for the fixed UUID. Kotlin's
            // toByteArray uses UTF-8, so "123" becomes the three bytes 0x31 0x32 0x33.
            val scanFilter = ScanFilter.Builder()
                .setServiceData(
                    ParcelUuid.fromString("000000A0-0000-1000-8000-00805f9b34fb"),
                    (imei).toByteArray()
                ).build()
            val deviceFilter = BluetoothLeDeviceFilter.Builder()
                .setScanFilter(scanFilter)
                .build()

            // setSingleDevice(true) asks the system for a single-device confirmation instead of a
            // list.
            val pairingRequest = AssociationRequest.Builder()
                .addDeviceFilter(deviceFilter)
                .setSingleDevice(true)
                .build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // If deviceManager is null, nothing happens and no callback or afterClickCheck
                // follows.
                deviceManager?.associate(
                    pairingRequest,
                    object : CompanionDeviceManager.Callback() {
                        override fun onDeviceFound(intentSender: IntentSender) {
                            ULog.d("onDeviceFound chooserLauncher creatorUid = ${intentSender.creatorUid},creatorUserHandle = ${intentSender.creatorUserHandle},creatorPackage = ${intentSender.creatorPackage}")
                            // Launches the system chooser. Its result returns to onActivityResult
                            // under SELECT_DEVICE_REQUEST_CODE.
                            startIntentSenderForResult(intentSender, SELECT_DEVICE_REQUEST_CODE, null, 0, 0, 0)
                        }

                        override fun onFailure(error: CharSequence?) {
                            // Failure is only logged; neither the caller nor the subclass is told.
                            ULog.d("onFailure error = $error")
                        }
                    },
                    null
                )

            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted chooser result is handled; every other result is passed to super alone.
        if (requestCode == SELECT_DEVICE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ULog.d("onActivityResult RESULT_OK")
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                ULog.d("requestCode='${requestCode}', resultCode='${resultCode}', scanResult='${data?.extras?.keySet()}'")
                // The safe cast yields null for any other extra type. The address is then null and
                // nothing is observed.
                val scanResult: ScanResult? = data?.extras?.get(CompanionDeviceManager.EXTRA_DEVICE) as? ScanResult
                val deviceAddress = scanResult?.device?.address
                ULog.d("deviceAddress='$deviceAddress'")
                // startObservingDevicePresence exists only from Android 12.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    deviceAddress?.let {
                        deviceManager?.startObservingDevicePresence(it)
                        ULog.d("Current Associations: ${deviceManager?.associations?.joinToString(", ")}")
                    }
                }
            }
        }
    }

    fun checkLocationSettings() {
        //必须获取的位置设置
        //初始化locationRequest
        val locationRequest = LocationRequest()
        //初始化LocationSettingsRequest生成器
        val builder = LocationSettingsRequest.Builder()
            //添加所需的位置请求原因
            .addLocationRequest(locationRequest)
        //报告地点设置
        val locationSettingsRequest = builder.build()
        //获取设置客户端
        val client = LocationServices.getSettingsClient(this)
        //检查任务
        val task = client.checkLocationSettings(locationSettingsRequest)
        //检查任务结果的成功回调监听器
        task.addOnSuccessListener { locationSettingsResponse ->
            //正常
            ULog.d("checkLocationSettings OnSuccessListener p0 = ${locationSettingsResponse?.locationSettingsStates}")
        }
            .addOnFailureListener { e ->
                val statusCode = (e as ApiException).statusCode
                // Success is only logged. On failure, only RESOLUTION_REQUIRED gets a response.
                ULog.d("checkLocationSettings OnFailureListener statusCode = $statusCode")
                // Shows the system dialog for turning location on with request code 99, which this
                // class's onActivityResult does not handle. Other status codes are only logged.
                if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        (e as ResolvableApiException).startResolutionForResult(this, 99)
                    } catch (se: IntentSender.SendIntentException) {
                        ULog.d("checkLocationSettings OnFailureListener RESOLUTION_REQUIRED se = ${se.message}")
                    }
                }
            }

    }
}
