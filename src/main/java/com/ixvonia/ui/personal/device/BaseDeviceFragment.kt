/*
 * Base for device screens that need Bluetooth on, location service on and BLE permissions granted
 * before going on; subclasses get the outcome through afterClickCheck. requestPermissionsNew
 * checks all three, asks for missing permissions through PermissionManager, may launch the system
 * enable-Bluetooth request through registerResult, and falls back to a dialog that offers location
 * settings. Except when Bluetooth is off and forceOpenBt is false, which returns without a
 * callback, each path reports true or false through afterClickCheck.
 */
package com.ixvonia.ui.personal.device

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.util.PermissionManager
import com.lanrotor.lansatra.R

abstract class BaseDeviceFragment : BaseFragment() {

    /**
     * Called with true when all checks pass or the user agrees to open location settings, and with
     * false on denial, cancel or a failed enable request.
     */
    abstract fun afterClickCheck(done: Boolean)

    /**
     * Open so subclasses can change which conditions count; here all three must hold.
     */
    open fun hasAllPermissionAndSettings(): Boolean {
        return BleHelper.isBluetoothEnabled() && BleHelper.isLocServiceEnable() && BleHelper.hasAllBlePermissions()
    }

    /**
     * forceOpenBt decides whether a switched-off Bluetooth triggers the system enable request or
     * ends the flow silently.
     */
    fun requestPermissionsNew(activity: AppCompatActivity, forceOpenBt: Boolean) {
        if (hasAllPermissionAndSettings()) {
            afterClickCheck(true)
            return
        } else {
            val hasPermissions = BleHelper.hasAllBlePermissions()
            if (!hasPermissions) {
                // The first lambda re-queries Bluetooth and location state after the grant, the
                // second reports false on denial, and the third opens the app settings page and
                // reports false.
                PermissionManager.requestBlePermissionExplain(
                    activity,
                    BleHelper.getBlePermissionList().toTypedArray(),
                    getString(R.string.ui_personal_ble_permission_dialog_title),
                    getString(R.string.ui_personal_ble_permission_dialog_content),
                    { granted ->
                        if (BleHelper.isBluetoothEnabled() && BleHelper.isLocServiceEnable()) {
                            afterClickCheck(true)
                            return@requestBlePermissionExplain
                        }
                        if (!BleHelper.isBluetoothEnabled()) {
                            if (forceOpenBt) {
                                openBluetooth()
                            }
                            return@requestBlePermissionExplain
                        }
                        gotoLocationServiceDialog(activity)
                    },
                    { notGranted ->
                        afterClickCheck(false)
                    },
                    { _, permission -> // 跳转到权限设置页
                        PermissionManager.startSettingsPage(activity)
                        afterClickCheck(false)
                    }
                )
            } else {
                // Permissions are already held, so the same order applies as after a grant:
                // Bluetooth first, then location service.
                if (!BleHelper.isBluetoothEnabled()) {
                    if (forceOpenBt) {
                        openBluetooth()
                    }
                    return
                }
                gotoLocationServiceDialog(activity)
            }
        }
    }

    /**
     * Declared as a property so the launcher is registered while the fragment is created, which
     * registerForActivityResult requires; a result other than RESULT_OK reports false, and an
     * enabled Bluetooth still goes through the location check.
     */
    var registerResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            if (BleHelper.isBluetoothEnabled()) {
                if (BleHelper.isLocServiceEnable()) {
                    afterClickCheck(true)
                } else {
                    activity?.let { activity ->
                        gotoLocationServiceDialog(activity)
                    }
                }
            } else {
                afterClickCheck(false)
            }
        } else {
            afterClickCheck(false)
        }
    }

    /**
     * The whole message gets a 16dp size span and a black colour span; the dialog cannot be
     * cancelled, so the user has to pick one of the two buttons.
     */
    private fun gotoLocationServiceDialog(activity: Activity) {
        val text = getString(R.string.ui_personal_ble_need_location_service)
        val ss = SpannableString(text)
        ss.setSpan(AbsoluteSizeSpan(16, true), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_text_black_1)),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        TipDialog.builder(mContext).content(ss).selects(
            BlackBtnBean(R.string.ui_common_cancel),
            ThemeBtnBean(R.string.ui_common_confirm)
        ).cancelable(false).click { dialog, string ->
            when (string) {
                // True is reported before the settings screen opens, so the caller goes on without
                // waiting for location to be switched on.
                R.string.ui_common_confirm -> {
                    afterClickCheck(true)
                    gotoLocServiceSettings()
                    dialog.dismiss()
                }
                R.string.ui_common_cancel -> {
                    afterClickCheck(false)
                    dialog.dismiss()
                }
            }
            dialog.dismiss()
        }.build().show()
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than an activity.
     */
    open fun gotoLocServiceSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        app.startActivity(intent)
    }

    /**
     * Delivers the result to the given activity's onActivityResult with request code 0 instead of
     * registerResult and never calls afterClickCheck; below Android S no runtime permission is
     * checked.
     */
    fun openBluetooth(activity: Activity) {
        if (
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(app, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        ) {
            if (!BleHelper.isBluetoothEnabled()) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                activity.startActivityForResult(enableBtIntent, 0)
            }
        }
    }

    /**
     * On Android S and later a missing BLUETOOTH_CONNECT reports false; if Bluetooth is already
     * on, nothing is launched and no callback is made.
     */
    fun openBluetooth() {
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(app, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            afterClickCheck(false)
            return
        }
        if (!BleHelper.isBluetoothEnabled()) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            registerResult.launch(enableBtIntent)
        }
    }


}
