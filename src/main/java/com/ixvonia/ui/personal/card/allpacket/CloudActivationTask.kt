/*
 * Starts either a cloud upgrade or a cloud SIM activation for one SimSaleBean. The upgrade case
 * hands the bean's ids straight to the activity. The activation case shows an activating dialog.
 * Its click callback activates at once when the BLE permissions are granted, Bluetooth is on and
 * the location service is enabled. Otherwise it requests permissions and activates from the grant
 * callback. The loadEsim callback wires the QR save and refresh buttons and loads the QR image.
 * When phoneType is 3, it also asks the view model for eSIM resource activation.
 */
package com.ixvonia.ui.personal.card.allpacket

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.utils.ImageUtils
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.personal.card.allpacket.bean.SimSaleBean
import com.ixvonia.ui.personal.card.dialog.SimActivateDialogManager
import com.lanrotor.lansatra.R

class CloudActivationTask(
    private val isCloudUpgrade: Boolean,
    private val activity: AllPacketActivity,
    private val queryOtaSimSale: SimSaleBean,
    private val phoneType: Int
) {
    fun execute() {
        // 云端升级
        if (isCloudUpgrade) {
            // The upgrade path skips the dialog and the permission checks, and it passes iccid and
            // relationId through even when null. The activation paths below require both to be
            // non-null.
            activity.cloudMultipleFailure(0, queryOtaSimSale.iccid,
                queryOtaSimSale.relationId, null, null, false)
        } else {
            // 云sim卡激活
            SimActivateDialogManager.showCloudSimActivatingDialog(activity, phoneType,
                click = {
                    val locServiceEnable = BleHelper.isLocServiceEnable()
                    val bluetoothEnabled = BleHelper.isBluetoothEnabled()
                    if (NewBtHelper.hasAllBlePermissions() && bluetoothEnabled && locServiceEnable) {
                        // activateSim runs only when both iccid and relationId are present. If
                        // either is null, the click does nothing and no message is shown.
                        val iccid = queryOtaSimSale.iccid
                        if (iccid != null) {
                            val relationId = queryOtaSimSale.relationId
                            if (relationId != null) {
                                // Sets the activity's isClick flag before calling activateSim, in
                                // the same order as the permission-granted path below.
                                activity.isClick = true
                                activity.mViewModel.activateSim(iccid, relationId, 0)
                            }
                        }
                    } else {
                        // Ask for Bluetooth and location first, activate once everything is granted
                        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                        // The helper is stored on the activity so its grant callback stays
                        // reachable after this click lambda returns. The callback re-checks
                        // Bluetooth, the location service and the BLE permissions, because the
                        // granted flag alone does not show that both services are switched on.
                        activity.mPermissionHelper =
                            PermissionHelper.initHelper(supportFragmentManager) { _, granted ->
                                val locServiceEnable1 = BleHelper.isLocServiceEnable()
                                val bluetoothEnabled1 = BleHelper.isBluetoothEnabled()
                                val hasAllBlePermissions = NewBtHelper.hasAllBlePermissions()
                                if (locServiceEnable1 && bluetoothEnabled1 && hasAllBlePermissions && granted) {
                                    // Re-shows the activating dialog before activating, since the
                                    // dialog is dismissed right after the permission request is
                                    // issued.
                                    SimActivateDialogManager.showCloudSimActivatingDialog(activity, false)
                                    val iccid = queryOtaSimSale.iccid
                                    if (iccid != null) {
                                        val relationId = queryOtaSimSale.relationId
                                        if (relationId != null) {
                                            ULog.i(activity.TAG,
                                                "TwoInOneSimClient iccid=$iccid relationId=$relationId")
                                            activity.isClick = true
                                            activity.mViewModel.activateSim(iccid, relationId, 0)
                                        }
                                    }
                                }
                            }
                        // The SIM explanation map and the BLE-to-eSIM message give the rationale
                        // shown with the Bluetooth and location request.
                        activity.mPermissionHelper?.requestBleAndLocationPermissions(
                            activity = activity,
                            permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                            contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                        )
                        // Dismisses the dialog right after the request so it does not sit behind
                        // the permission prompt. A successful grant shows it again.
                        SimActivateDialogManager.dismissCloudSimActivatingDialog()
                    }
                },
                loadEsim = { qrcode: ImageView, refreshButton: View, btnSaveAlbum: TextView ->
                    btnSaveAlbum.setOnClickListener {
                        //保存到本地
                        var bitmap = ImageUtils.drawable2Bitmap(qrcode.drawable)
                        // Reads the QR ImageView's drawable at tap time, so after a refresh the
                        // newest code is the one saved as PNG.
                        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
                        showToast(
                            activity.getString(R.string.ui_common_ota_sim_saved_album))
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    val orderSN = queryOtaSimSale.orderSN
                    val relationId = queryOtaSimSale.relationId
                    if (orderSN != null && relationId != null) {
                        // Refresh repeats the same query with the same orderSN and relationId,
                        // loading the result into the same QR, refresh and save views.
                        refreshButton.setOnClickListener {
                            activity.queryEsimResourceActivate(orderSN, relationId, true, qrcode,
                                refreshButton, btnSaveAlbum)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                        // Loads the QR once as soon as the dialog content is set up. Without both
                        // orderSN and relationId, neither this load nor the refresh listener is
                        // set up.
                        activity.queryEsimResourceActivate(orderSN, relationId, true, qrcode,
                            refreshButton, btnSaveAlbum)
                    }
                })
            // 云esim卡激活
            if (phoneType == 3) {
                // The view model call passes an empty completion lambda, so its result is not
                // handled here. It is also made right after the dialog is requested, not from a
                // dialog callback.
                val orderSN = queryOtaSimSale.orderSN
                val relationId = queryOtaSimSale.relationId
                if (orderSN != null && relationId != null) {
                    activity.mViewModel.queryEsimResourceActivate(orderSN, relationId, true) {}
                }
            }
        }
    }
}
