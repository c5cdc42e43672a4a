/*
 * Ties the SIM SDK to each activity's lifecycle. For every activity except the splash screen, it
 * initialises the SIM manager once if needed and then collects the SIM state stream while the
 * activity is at least created. The login screen also resets the reminder dialogs first. Each
 * collected state goes to handleStatus, which acts only on FAILED states and routes by error code
 * to a Bluetooth and location permission flow or to a reminder dialog.
 * SimActivateDialogManager.isShowPermissionDialog is shared state read and set here, so it
 * persists across activities and affects whether later failures open a permission request.
 */
package com.ixvonia.ui.personal.card.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.Status
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.login.login.LoginActivity
import com.ixvonia.ui.main.splash.SplashActivity
import com.ixvonia.ui.personal.card.dialog.ReminderDialogManager
import com.ixvonia.ui.personal.card.dialog.SimActivateDialogManager
import com.lanrotor.lansatra.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object SimLifecycleHandle {
    /**
     * Each call starts its own collection in that activity's lifecycleScope, so every non-splash
     * activity that calls this reacts to the same SIM state updates.
     */
    fun lifecycleHandle(activity: CommonActivity) {
        if (activity is SplashActivity) return
        if(activity is LoginActivity) ReminderDialogManager.instance.reset()

        activity.lifecycleScope.launch {
            // repeatOnLifecycle reruns this block each time the activity reaches CREATED and
            // cancels it once the activity drops below CREATED, so the init check and the
            // collection restart with it.
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                if (!SimManager.getInstance().isInit()) {
                    // The application context is passed rather than the activity, so the SDK holds
                    // a context that outlives this screen.
                    SimManager.getInstance().setContext(activity.applicationContext)
                    // Initialise the SIM SDK after a short delay unless it was initialised meanwhile
                    GlobalScope.launch(Dispatchers.IO) {
                        // Running on GlobalScope lets init proceed even if this activity is
                        // destroyed during the one-second wait; the second isInit check skips init
                        // when it already completed during the wait.
                        delay(1000)
                        if (!SimManager.getInstance().isInit()) {
                            val paramsMap = HashMap<String, String>()
                            // Missing environment values become empty strings, so all four keys
                            // are always present in the map passed to init.
                            paramsMap["UCL_BASE_URL"] = ServiceEnvironment.BASE_URL ?: ""
                            paramsMap["UCL_ENTERPRISE_CODE"] =
                                ServiceEnvironment.ENTERPRISE_CODE ?: ""
                            paramsMap["UCL_PARTNER_CODE"] =
                                ServiceEnvironment.PARTNER_CODE ?: ""
                            paramsMap["UCL_REQ_SOURCE"] = "LANSATRA_APP"
                            SimManager.getInstance().init(paramsMap)
                        }
                    }
                }
                // Collection starts without waiting for the delayed init, and each emitted state
                // is handed to handleStatus on this activity.
                SimManager.getInstance().getSimStateLiveData().collect { simState ->
                    handleStatus(activity, simState!!)
                }
            }
        }
    }

    /**
     * Only FAILED with a non-null error code has effects; STANDBY, LOADING and SUCCESS do nothing,
     * and error codes not listed below are ignored.
     */
    fun handleStatus(activity: CommonActivity, simState: SimState) {
        when (simState.status) {
            Status.STANDBY -> {

            }
            Status.LOADING -> {

            }
            Status.SUCCESS -> {

            }
            Status.FAILED -> {
                val errorCode = simState.errorCode ?: return
                when (errorCode) {
                    "13011003",
                    "13011004",
                    "13011005",
                    "13011006",
                    -> {
                        // Activate types 3 and 4 always request permissions; others only while no permission dialog is shown
                        if (simState.activateType != 3 && simState.activateType != 4
                            && SimActivateDialogManager.isShowPermissionDialog
                        ) {
                            return
                        }
                        // launchWhenResumed defers the permission flow until the activity is
                        // resumed, so a failure arriving while it is paused is handled when the
                        // user returns.
                        activity.lifecycleScope.launchWhenResumed {
                            // Set before any dialog is built, so later failures with other
                            // activate types return early at the check above; nothing in this file
                            // clears it.
                            SimActivateDialogManager.isShowPermissionDialog = true
                            if (simState.activateType == 3) {
                                // For activate type 3 the cloud SIM activating dialog is closed
                                // before the permission request appears.
                                SimActivateDialogManager.dismissCloudSimActivatingDialog()
                            }
                            // The callback runs after the permission request and rechecks
                            // permissions, Bluetooth and location service itself. It calls
                            // checkSimActivate only when all three are ready and the type is not
                            // 3. For example, type 4 with Bluetooth off only logs and does
                            // nothing.
                            activity.mPermissionHelper =
                                PermissionHelper.initHelper(activity.supportFragmentManager) { _, isActivityResult ->
                                    val isLocEnable = BleHelper.isLocServiceEnable()
                                    val isBleEnabled = BleHelper.isBluetoothEnabled()
                                    val hasAllBlePermissions = NewBtHelper.hasAllBlePermissions()
                                    ULog.d("TwoInOneSimClient permission=$hasAllBlePermissions activateType=${simState.activateType} isActivityResult=$isActivityResult isBleEnabled=$isBleEnabled isLocEnable=$isLocEnable")
                                    if (NewBtHelper.hasAllBlePermissions()
                                        && isBleEnabled
                                        && isLocEnable
                                    ) {
                                        if (simState.activateType != 3) {
                                            SimManager.getInstance()
                                                .checkSimActivate()
                                        }
                                    }
                                }
                            // The helper is assigned before this launch, so the request runs with
                            // its callback already set; the safe call skips the request if
                            // mPermissionHelper is null.
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                activity.mPermissionHelper?.apply {
                                    requestBleAndLocationPermissions(
                                        activity = activity,
                                        permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                                        contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                                    )
                                }
                            }
                        }
                    }
                    "8000002" -> {

                        // Same reminder dialog as code 13013011, but called with true instead of
                        // false.
                        ReminderDialogManager.instance.showReminderBindDialog(true)
                    }
                    "13013011" -> {

                        ReminderDialogManager.instance.showReminderBindDialog(false)
                    }
                    "13011007" -> {

                    }
                    "13013007" ->{
                        // Without error details there is nothing to show. Beyond that, data must
                        // be an OtaSimBean, and data2 is cast to Boolean, which throws if it holds
                        // any other type.
                        if (simState.simStateError==null) return
                        val simStateError = simState.simStateError!!
                        val data = simStateError.data
                        if(data is OtaSimBean){
                            val data2 = simStateError.data2 as Boolean
                            // The activate type is passed as the reAuthenticate argument of
                            // showActivateDialog.
                            val reAuthenticate = simState.activateType!!
                            ReminderDialogManager.instance.showActivateDialog(data,reAuthenticate,data2)
                        }
                    }
                    "13013006" ->{
                        // Same checks as 13013007: error details must be present and data must be
                        // an OtaSimBean, and data2 is cast to Boolean.
                        if (simState.simStateError==null) return
                        val simStateError = simState.simStateError!!
                        val data = simStateError.data
                        if(data is OtaSimBean){
                            val data2 = simStateError.data2 as Boolean
                            ReminderDialogManager.instance.showBuyPackageDialog(data,data2)
                        }
                    }
                    "13013010" -> {
                        // The expiry dialog is shown only for activate types 1 and 2; for example,
                        // type 3 or a null type returns here.
                        if(simState.activateType != 1 && simState.activateType != 2){
                            return
                        }
                        if (simState.simStateError==null) return
                        val simStateError = simState.simStateError!!
                        val data = simStateError.data
                        if(data is OtaSimBean){
                            ReminderDialogManager.instance.showPackageToExpireDialog(data)
                        }
                    }
                }
            }
        }
    }
}
