/*
 * A UI-less Fragment that walks the user through Bluetooth and location permissions, the Bluetooth
 * enable prompt and the location settings screen. It reports one outcome through
 * afterClickCheck(granted, cameFromActivityResult). Each public request method first answers
 * (true, false) when everything is already in place. Otherwise it asks for runtime permissions
 * through PermissionManager with explanation pairs. It then chains through
 * checkSwitchAndSetResult, continueCheckLocationSwitch, openBle and openLocation, which show
 * confirm dialogs and launch activity-result launchers. The launchers are registered as fields so
 * they exist before the fragment is created, and each one re-enters the chain when the user
 * returns. initHelper reuses or adds the single instance in a FragmentManager and rewires its
 * callback.
 */
package com.ixvonia.ui.common.base

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.dialog.tip.TipDialogBuilder
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.util.PermissionManager

private const val PERMISSION_TRACKING_KEY = "BleAndLocation"
private const val RECORD_AUDIO_KEY = "recordAudio"

/**
 * The callback is a var so initHelper can reattach it to an instance that the system recreated.
 */
class PermissionHelper(private var afterClickCheck: ((Boolean, Boolean) -> Unit)? ) :
    Fragment() {

    /**
     * Fragments the framework recreates come through this no-argument constructor, so
     * afterClickCheck stays null until initHelper sets it.
     */
    constructor(): this(null)

    /**
     * Even on RESULT_OK the adapter state is checked again, so the first flag reflects whether
     * Bluetooth is actually on. The second flag is always true here.
     */
    val bleOpenRegisterResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            val resultCode = result.resultCode
            if (resultCode == Activity.RESULT_OK) {
                if (BleHelper.isBluetoothEnabled()) {
                    afterClickCheck?.invoke(true, true)
                } else {
                    afterClickCheck?.invoke(false, true)
                }
            } else {
                afterClickCheck?.invoke(false, true)
            }
        }

    /**
     * The result code is ignored; whatever happened to Bluetooth, the flow moves on to the
     * location switch.
     */
    val bleOpenRegisterResultForLocation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            continueCheckLocationSwitch(true)
        }

    /**
     * Back from location settings: if the service is now on, it reports the location permission
     * state; otherwise it reports (false, true).
     */
    protected var locationOpenRegisterResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            ULog.d("PermissionHelper 收到定位信息页面回调")
            if (BleHelper.isLocServiceEnable()) {
                callbackWithLocationPermissionResult(true)
            } else {
                afterClickCheck?.invoke(false, true)
            }
        }

    /**
     * Back from the app settings page: a permission that is now granted but has its location
     * service off goes to the location dialog. A permission that is still missing reports (false,
     * true).
     */
    protected var locationPermissionRegisterResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
            if (BleHelper.hasLocationPermissions()) {
                if (!BleHelper.isLocServiceEnable()) {
                    openLocation()
                } else {
                    //activity result true
                    afterClickCheck?.invoke(true, true)
                }
            } else {
                afterClickCheck?.invoke(false, true)
            }
        }

    protected var locationPermissionRegisterResultWithOpenLocation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
            continueCheckLocationSwitch(true)
        }

    /**
     * Back from app settings in the combined flow, it runs the Bluetooth check and then the
     * location check again.
     */
    protected var bleAndLocationPermissionRegisterResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkSwitchAndSetResult(true)
        }


    /**
     * justOpen chooses the ending. true reports the Bluetooth result alone. false passes the
     * Bluetooth step through to the location switch check, and that check's final report reflects
     * only location permission. The default dialog text resolves strings against activity, or the
     * host when activity is null.
     */
    fun openBle(
        justOpen: Boolean = true, showDialog: Boolean = true, activity: FragmentActivity? = null,
        @StringRes contentResId: Int = R.string.ui_personal_open_ble_dialog_content,
        dialogContent: TipDialogBuilder.() -> TipDialogBuilder = {
            title((activity ?: requireActivity()).getString(R.string.ui_personal_open_ble_dialog_title))
            titleGravity(Gravity.START)
            titleTypeface(Typeface.BOLD)
            content((activity ?: requireActivity()).getString(contentResId))
            contentGravity(Gravity.START)
            contentSize(12f)
        },
    ) {
        // From Android 12, both BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE must already be granted.
        // Missing either one reports (false, false) with no dialog and no enable prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(
                    getApp(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                afterClickCheck?.invoke(false, false)
                return
            }
            if (ActivityCompat.checkSelfPermission(
                    getApp(),
                    Manifest.permission.BLUETOOTH_ADVERTISE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                afterClickCheck?.invoke(false, false)
                return
            }
        }
        if (showDialog) {
            // In justOpen mode declining the Bluetooth dialog reports failure. Otherwise it does
            // not end the flow and still goes on to the location switch check, which may show
            // the location dialog.
            showDialog(activity, dialogContent, cancel = {
                if (justOpen) {
                    afterClickCheck?.invoke(false, false)
                } else {
                    continueCheckLocationSwitch(false)
                }
            }, confirm = {
                gotoOpenBle(justOpen)
            })
        } else {
            gotoOpenBle(justOpen)
        }
    }

    /**
     * The enable request goes through whichever launcher matches the mode, so the return lands in
     * the matching handler.
     */
    private fun gotoOpenBle(justOpen: Boolean = true) {
        (if (justOpen) bleOpenRegisterResult else bleOpenRegisterResultForLocation).launch(
            Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE
            )
        )
    }

    /**
     * Cancel reports (false, false); confirm opens the system location settings, whose return is
     * handled by locationOpenRegisterResult.
     */
    fun openLocation(
        showDialog: Boolean = true,
        activity: FragmentActivity? = null,
        dialogContent: TipDialogBuilder.() -> TipDialogBuilder = {
            title((activity ?: requireActivity()).getString(R.string.ui_personal_open_location_dialog_title))
            titleTypeface(Typeface.BOLD)
            titleGravity(Gravity.START)
            content((activity ?: requireActivity()).getString(R.string.ui_personal_open_location_dialog_content))
            contentGravity(Gravity.START)
            contentSize(12f)
        },
    ) {
        if (showDialog) {
            showDialog(activity, dialogContent, cancel = {
                afterClickCheck?.invoke(false, false)
            }, confirm = {
                gotoOpenLocation()
            })
        } else {
            gotoOpenLocation()
        }
    }

    private fun gotoOpenLocation() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        locationOpenRegisterResult.launch(intent)
    }

    /**
     * "Settings" here means the adapter switch: both the connect permission and an enabled adapter
     * are required.
     */
    fun hasBlePermissionAndSettings(): Boolean {
        return BleHelper.hasBleConnectionPermission() && BleHelper.isBluetoothEnabled()
    }

    fun hasLocationPermissionAndSettings(): Boolean {
        return BleHelper.hasLocationPermissions() && BleHelper.isLocServiceEnable()
    }

    /**
     * Location is checked first, so the Bluetooth checks are skipped when location already fails.
     */
    fun hasBleAndLocationPermissionAndSettings(): Boolean {
        return hasLocationPermissionAndSettings() && hasBlePermissionAndSettings()
    }

    /**
     * The explanation dialog uses the pair stored under locationKey. A key missing from
     * permissionsDetailExplainsMap throws at the !! below.
     */
    fun requestLocationPermissionsAndSwitch(
        @StringRes contentResId: Int = R.string.ui_common_track_permissions_instructions_content,
        locationKey: String = PermissionDetailType.TRACK_LOCATION
    ) {
        if (hasLocationPermissionAndSettings()) {
            afterClickCheck?.invoke(true, false)
            return
        }
        val locationPermissionList = BleHelper.getLocationPermissionList()
        // With no permissions to request, it goes straight to the location switch dialog.
        if (locationPermissionList.isNotEmpty()) {
            // 组合
            val pairs = ArrayList<Pair<Int, Int>>()
            val permissionSet = ArrayList<String>()

            pairs.add(PermissionDetailType.permissionsDetailExplainsMap[locationKey]!!)
            permissionSet.addAll(locationPermissionList)
            // Granted entries are removed from permissionSet, and the flow goes on only once the
            // set is empty. Example: request [A, B] and grant only [A]; B is left, so this
            // callback does nothing further.
            PermissionManager.requestPermissionsExplain(
                requireActivity(),
                permissionSet.toTypedArray(),
                requireActivity().getString(R.string.ui_personal_ble_permission_dialog_title),
                requireActivity().getString(contentResId),
                pairs.toTypedArray(),
                "key_permission_validity_BleAndLocation",
                granted = {
                    it?.forEach { permission ->
                        permissionSet.remove(permission)
                    }
                    if (permissionSet.isEmpty()) {
                        // Logs the now-empty list.
                        ULog.d("$permissionSet 所有权限已经授予")
                        continueCheckLocationSwitch(false)
                    }
                },
                denied = { deniedCount ->
                    deniedCount?.run {
                        // A denial still moves on to the location switch check, whose final report
                        // carries the real permission state.
                        ULog.d("${this.contentToString()} 权限被拒绝")
                    }
                    continueCheckLocationSwitch(false)
                },
                deniedValidity = {_, _ ->
                    locationPermissionRegisterResultWithOpenLocation.launch(
                        PermissionManager.getSettingIntent(
                            requireActivity()
                        )
                    )
                }
            )
        } else {
            openLocation()
        }
    }

    /**
     * With a null activity nothing is requested and neither callback fires. On a lasting denial it
     * opens the settings page with no result handler, so neither callback reports what the user
     * does there.
     */
    fun requestAudioRecordPermission(
        activity: FragmentActivity? = null,
        permissionsDetailExplains: Array<Pair<Int, Int>>,
        grantedCallBack:((Array<String>?)->Unit)? = null,
        deniedCallBack: (()->Unit)? = null
    ) {
        activity?.let {
            PermissionManager.requestPermissionsExplain(
                it, arrayOf(Manifest.permission.RECORD_AUDIO),
                it.getString(R.string.ui_personal_ble_permission_dialog_title),
                null,
                permissionsDetailExplains,
                "key_permission_validity_recordAudio",
                granted = {
                    grantedCallBack?.invoke(it)
                },
                denied = {
                    deniedCallBack?.invoke()
                },
                deniedValidity = {_, _ ->
                    PermissionManager.startSettingsPage(
                        it
                    )
                }
            )
        }
    }

    /**
     * Runtime denial still goes on to the Bluetooth prompt in its location-chained mode. When
     * there is no permission to request, it prompts only if the adapter is off.
     */
    fun requestBlePermission(
        @StringRes contentResId: Int = R.string.ui_common_track_permissions_instructions_content,
        bleKey: String = PermissionDetailType.TRACK_BLE,
        activity: FragmentActivity? = null,
        permissionsMap: Map<String,Pair<Int,Int>> = PermissionDetailType.permissionsDetailExplainsMap,
        @StringRes  openBleContentResId: Int = R.string.ui_personal_open_ble_dialog_content,
        onGrantedCallback: ((Boolean) -> Unit)? = null
    ) {
        if (hasBlePermissionAndSettings()) {
            afterClickCheck?.invoke(true, false)
            return
        }
        val bleConnectPermissions = BleHelper.getBleConnectPermissions()
        if (bleConnectPermissions.isNotEmpty()) {
            // 组合
            val pairs = ArrayList<Pair<Int, Int>>()
            val permissionSet = ArrayList<String>()

            // permissionsMap lets callers swap in different explanation text, such as
            // permissionsSimExplainsMap; it must contain bleKey.
            pairs.add(permissionsMap[bleKey]!!)
            permissionSet.addAll(bleConnectPermissions)
            PermissionManager.requestPermissionsExplain(
                activity?:requireActivity(),
                permissionSet.toTypedArray(),
                (activity?:requireActivity()).getString(R.string.ui_personal_ble_permission_dialog_title),
                (activity?:requireActivity()).getString(contentResId),
                pairs.toTypedArray(),
                "key_permission_validity_BleAndLocation",
                granted = {
                    it?.forEach { permission ->
                        permissionSet.remove(permission)
                    }
                    if (permissionSet.isEmpty()) {
                        ULog.d("$permissionSet 所有权限已经授予")
                        // On full grant with Bluetooth already on, onGrantedCallback(true) fires
                        // rather than afterClickCheck.
                        checkBle(onGrantedCallback)
                    }
                },
                denied = { deniedCount ->
                    deniedCount?.run {
                        ULog.d("${this.contentToString()} 权限被拒绝")
                    }
                    openBle(false)
                },
                deniedValidity = {_, _ ->
                    bleAndLocationPermissionRegisterResult.launch(PermissionManager.getSettingIntent(
                        activity?:requireActivity()
                    ))
                }
            )
        } else {
            if (!BleHelper.isBluetoothEnabled()) {
                openBle(false, true, activity, openBleContentResId)
            }
        }
    }

    /**
     * If the adapter is off, onGrantedCallback is not called; openBle(false) leads into the
     * location chain instead.
     */
    private fun checkBle(onGrantedCallback: ((Boolean) -> Unit)?) {
       if (BleHelper.isBluetoothEnabled()) {
           onGrantedCallback?.invoke(true)
       } else {
           openBle(false)
       }
    }

    // bleConnectPermissions as permissionSet: ArrayList<String>()
    fun requestBleAndLocationPermissions(
        @StringRes contentResId: Int = R.string.ui_common_track_permissions_instructions_content,
        bleKey: String = PermissionDetailType.TRACK_BLE,
        locationKey: String = PermissionDetailType.TRACK_LOCATION,
        activity: FragmentActivity? = null,
        permissionsMap: Map<String,Pair<Int,Int>> = PermissionDetailType.permissionsDetailExplainsMap,
        @StringRes  openBleContentResId: Int = R.string.ui_personal_open_ble_dialog_content
    ) {
        // Handles the combined Bluetooth-and-location request: the up-to-date case answers (true,
        // false), and otherwise grant and denial both run the same switch chain.
        if (hasBleAndLocationPermissionAndSettings()) {
            afterClickCheck?.invoke(true, false)
            return
        }
        val bleConnectPermissions = BleHelper.getBleConnectPermissions()
        val locationPermissionList = BleHelper.getLocationPermissionList()
        // Nothing to ask at runtime, so only the switches are left. Bluetooth is offered first,
        // and location only when Bluetooth is already on.
        if (bleConnectPermissions.isEmpty() && locationPermissionList.isEmpty()) {
            // 检查BLE开关和定位开关
            if (!BleHelper.isBluetoothEnabled()) {
                openBle(false, activity = activity, contentResId = openBleContentResId)
            } else {
                // 跳转到定位开关
                openLocation(activity = activity)
            }
            return
        }
        // 组合
        val pairs = ArrayList<Pair<Int,Int>>()
        val permissionSet = ArrayList<String>()
        // pairs and permissionSet grow together, one explanation per group. Example: only location
        // missing gives one location pair and only the location permissions.
        if (bleConnectPermissions.isNotEmpty()) {
            pairs.add(permissionsMap[bleKey]!!)
            permissionSet.addAll(bleConnectPermissions)
        }
        if (locationPermissionList.isNotEmpty()) {
            pairs.add(permissionsMap[locationKey]!!)
            permissionSet.addAll(locationPermissionList)
        }
        PermissionManager.requestPermissionsExplain(
            activity?:requireActivity(),
            permissionSet.toTypedArray(),
            (activity?:requireActivity()).getString(R.string.ui_personal_ble_permission_dialog_title),
            (activity?:requireActivity()).getString(contentResId),
            pairs.toTypedArray(),
            "key_permission_validity_BleAndLocation",
            granted = {
                it?.forEach { permission ->
                    permissionSet.remove(permission)
                }
                if (permissionSet.isEmpty()) {
                    ULog.d("$permissionSet 所有权限已经授予")
                    // Any remaining switches are handled next; the final report gives location
                    // permission, not Bluetooth state.
                    checkSwitchAndSetResult(false)
                }
            },
            denied = { deniedCount ->
                deniedCount?.run {
                    ULog.d("${this.contentToString()} 权限被拒绝")
                }
                checkSwitchAndSetResult(false)
            },
            deniedValidity = {_, _ ->
                bleAndLocationPermissionRegisterResult.launch(PermissionManager.getSettingIntent(
                    activity?:requireActivity()
                ))
            }
        )
    }

    /**
     * isActivityResult is passed through only when Bluetooth is already on. Otherwise the
     * Bluetooth dialog restarts the chain, and its launcher later reports with true.
     */
    private fun checkSwitchAndSetResult(isActivityResult: Boolean) {
        if (BleHelper.isBluetoothEnabled()) {
            continueCheckLocationSwitch(isActivityResult)
        } else {
            openBle(false)
        }
    }

    /**
     * Once the location service is on, this ends the chain. If it is off, the location dialog
     * takes over, with its own cancel and return handling.
     */
    private fun continueCheckLocationSwitch(isActivityResult: Boolean) {
        if (BleHelper.isLocServiceEnable()) {
            callbackWithLocationPermissionResult(isActivityResult)
        } else {
            openLocation()
        }
    }

    /**
     * Reports only the location permission. For example, Bluetooth left off but location granted
     * and enabled gives (true, …).
     */
    private fun callbackWithLocationPermissionResult(isActivityResult: Boolean) {
        afterClickCheck?.invoke(BleHelper.hasLocationPermissions(), isActivityResult)
    }

    /**
     * Unlike requestLocationPermissionsAndSwitch, both grant and denial report straight to
     * afterClickCheck with false as the second flag. The exception is a grant with the location
     * service off, which opens the location dialog.
     */
    fun requestLocationPermission(
        @StringRes contentResId: Int = R.string.ui_common_track_permissions_instructions_content,
        detailKey: String = PermissionDetailType.TRACK_LOCATION
    ) {
        if (hasLocationPermissionAndSettings()) {
            afterClickCheck?.invoke(true, false)
            return
        }
        // Permissions already held but the service is off, so only the location switch dialog is
        // needed.
        if (!BleHelper.hasLocationPermissions()) {
            PermissionManager.requestPermissionsExplain(
                requireActivity(),
                BleHelper.getLocationPermissionList().toTypedArray(),
                requireActivity().getString(R.string.ui_personal_ble_permission_dialog_title),
                requireActivity().getString(contentResId),
                arrayOf(PermissionDetailType.permissionsDetailExplainsMap[detailKey]!!),
                "key_permission_validity_Location",
                granted = {
                    if (BleHelper.isLocServiceEnable()) {
                        afterClickCheck?.invoke(true, false)
                    } else {
                        // 跳转到定位开关
                        openLocation()
                    }
                },
                denied = {
                    afterClickCheck?.invoke(false, false)
                },
                deniedValidity = {_, _ ->
                    locationPermissionRegisterResult.launch(PermissionManager.getSettingIntent(
                        requireActivity()
                    ))
                }
            )
        } else {
            openLocation()
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Buttons are matched by their
     * string resource ids, and either button closes it after its action runs.
     */
    private fun showDialog(activity: Activity? = null, dialogContent: TipDialogBuilder.() -> TipDialogBuilder, cancel:()->Unit, confirm: () -> Unit) {
        dialogContent(TipDialog.builder(activity ?: requireActivity()))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_confirm)
            )
            .cancelable(false)
            .click { dialog, btnTag ->
                when (btnTag) {
                    R.string.ui_common_cancel -> cancel()
                    R.string.ui_common_confirm -> confirm()
                }
                dialog.dismiss()
            }
            .build().show()
    }


    companion object {
        private const val TAG = "PermissionHelper"

        /**
         * Returns the first PermissionHelper already in the manager and points it at the new
         * callback. If none is found, it adds one under the tag "permissionHelper". commit() is
         * asynchronous, so a new helper attaches later, and calls that use requireActivity need it
         * attached first.
         */
        fun initHelper(parentFragmentManager: FragmentManager, afterClickCheck: (Boolean, Boolean) -> Unit): PermissionHelper {
            var helper: PermissionHelper? = null
            for (fragment in parentFragmentManager.fragments) {
                if (fragment is PermissionHelper) {
                    helper = fragment
                    break
                }
            }
            if (helper != null) {
                helper.let {
                    it.afterClickCheck = afterClickCheck
                    ULog.d("页面恢复，不创建 PermissionHelper：$it")
                }
                return helper
            } else {
                helper = PermissionHelper(afterClickCheck)
                parentFragmentManager
                    .beginTransaction()
                    .add(helper,"permissionHelper")
                    .commit()
                return helper
            }
        }

        /**
         * Maps each permission group key to a (title, description) string resource pair for the
         * explanation dialog. permissionsSimExplainsMap has the same keys with different
         * descriptions.
         */
        object PermissionDetailType {
            // 获取连接蓝牙权限
            const val TRACK_BLE = "trackBle"
            // 获取定位权限
            const val TRACK_LOCATION = "trackLocation"
            val permissionsDetailExplainsMap = mapOf<String, Pair<Int, Int>>(
                Pair(TRACK_BLE,
                    Pair(R.string.ui_common_track_ble_connect_permission,
                        R.string.ui_common_track_ble_connect_permission_description
                    )
                ),
                Pair(TRACK_LOCATION, Pair(R.string.ui_common_track_location_permission,
                    R.string.ui_common_track_location_permission_description))
            )
            // 模拟卡OTA设置的 detail
            val permissionsSimExplainsMap = mapOf<String, Pair<Int, Int>>(
                Pair(TRACK_BLE,
                    Pair(R.string.ui_common_track_ble_connect_permission,
                        R.string.ui_common_ota_sim_connect_permission_description
                    )
                ),
                Pair(TRACK_LOCATION, Pair(R.string.ui_common_track_location_permission,
                    R.string.ui_common_ota_sim_permission_description))
            )
        }
    }
}
