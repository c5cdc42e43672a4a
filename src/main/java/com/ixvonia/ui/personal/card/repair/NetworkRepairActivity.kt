/*
 * Runs a SIM network repair screen. A debounced button checks off the main thread whether the SIM
 * is three-in-one, requires Bluetooth, location and permissions in that case, then asks
 * NetworkRepairViewModel to repair. SIM states reach refreshSimState both from the repair callback
 * and from the SimManager state flow collected in doBusiness, and become progress, success or
 * failure dialogs. The isNetworkRepair flag links these paths: actions started here set it, result
 * handling runs only while it is set, and results or abandoned attempts clear it. Cloud SIM
 * failures branch into a package lookup, Bluetooth activation with a QR code view, or an upgrade
 * offer.
 */
package com.ixvonia.ui.personal.card.repair

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.MainActivityNetworkRepairBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.Status
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.utils.ImageUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.NetworkUtils
import com.ixvonia.ui.personal.card.dialog.SimActivateDialogManager
import com.ixvonia.ui.personal.card.repair.model.NetworkRepairViewModel
import com.ixvonia.ui.personal.card.tip.PromptMessages
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 网络保障
 */
class NetworkRepairActivity : CommonActivity() {
    /**
     * Single source for the repair, activation and query calls, also handed to the base class
     * through bindViewModel. The viewModels delegate keeps the same instance across configuration
     * changes, so live data and pending calls survive a rotation.
     */
    private val networkRepairViewModel by viewModels<NetworkRepairViewModel>()
    /**
     * Marks that a repair or activation was started from this screen and its outcome is still
     * pending. Every SUCCESS and FAILED branch of refreshSimState stops early while it is false,
     * so global SIM states this screen did not start show no result dialog. Each path that calls
     * activateSim or networkRepair sets it first. Result dialogs, the dismiss callback of
     * handleErrorTip and the permission fallback in initView clear it.
     */
    var isNetworkRepair = false

    /**
     * Inflated on first access and then reused, so every view reference in this class belongs to
     * the same tree that bindingLayout returns.
     */
    private val binding: MainActivityNetworkRepairBinding by lazy {
        MainActivityNetworkRepairBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return networkRepairViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The flag and the loading dialog are set before the background check starts. The user
        // sees progress at once, and any SIM state arriving meanwhile is treated as part of this
        // repair.
        ClickUtils.applySingleDebouncing(binding.tvRepair) {
            isNetworkRepair = true
            SimActivateDialogManager.showActivatingDialog(this, true)
            // isThreeInOneSim runs on the IO dispatcher. Its result is handled on Main because the
            // dialogs, the Bluetooth checks and the permission helper work with views and the
            // fragment manager.
            lifecycleScope.launch(Dispatchers.IO) {
                val threeInOneSim = networkRepairViewModel.isThreeInOneSim()
                withContext(Dispatchers.Main) {
                    ULog.i(TAG, "networkRepair isThreeInOneSim=$threeInOneSim")
                    // Only a three-in-one SIM needs the location service, Bluetooth and all BLE
                    // permissions before repairing. Any other SIM goes straight to networkRepair
                    // in the else branch.
                    if (threeInOneSim) {
                        val isLocEnable = BleHelper.isLocServiceEnable()
                        val isBleEnabled = BleHelper.isBluetoothEnabled()
                        val isPermission = NewBtHelper.hasAllBlePermissions()
                        if (isLocEnable && isBleEnabled && isPermission) {
                            networkRepair()
                        } else {
                            // With any requirement missing, the attempt is abandoned before
                            // permissions are asked for: the flag is cleared and the loading
                            // dialog closed. States arriving while the user is in the permission
                            // flow therefore show no result dialog.
                            isNetworkRepair = false
                            SimActivateDialogManager.dismissActivatingDialog()
                            // The helper replaces any earlier one held in the inherited
                            // mPermissionHelper. afterClickCheck reads all three conditions again
                            // and also needs writePermission. Only when all four hold does it
                            // restart the attempt with flag, dialog and networkRepair; otherwise
                            // the screen stays idle.
                            mPermissionHelper = PermissionHelper.initHelper(
                                supportFragmentManager,
                                afterClickCheck = { _, writePermission ->
                                    val isLocEnable = BleHelper.isLocServiceEnable()
                                    val isBleEnabled = BleHelper.isBluetoothEnabled()
                                    val isPermission = NewBtHelper.hasAllBlePermissions()
                                    if (isLocEnable && isBleEnabled && isPermission && writePermission) {
                                        isNetworkRepair = true
                                        SimActivateDialogManager.showActivatingDialog(this@NetworkRepairActivity, true)
                                        networkRepair()
                                    }
                                })
                            // The request comes after initHelper so the callback above is
                            // registered before the permission flow can report back.
                            mPermissionHelper?.requestBleAndLocationPermissions(
                                activity = this@NetworkRepairActivity,
                                permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                                contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                            )
                        }
                    } else {
                        networkRepair()
                    }
                }
            }
        }
    }

    /**
     * Forwards a repair to the view model. A callback carrying a null state is ignored, and code
     * and msg are not used. Any other state is handled by refreshSimState in the same way as
     * states from the SimManager flow.
     */
    internal fun networkRepair() {
        networkRepairViewModel.networkRepair(object : SimCallback<SimState> {
            override fun onResult(code: String, msg: String?, simState: SimState?) {
                if (simState == null) {
                    return
                }
                refreshSimState(simState)
            }
        })
    }

    /**
     * Sets the screen text from the view model's third-party eSIM check. The observer is attached
     * first, and isThirdPartyEsim is called at the end to start the check whose value it applies.
     */
    override fun initData() {
        networkRepairViewModel.isThirdPartyEsimLiveData.observe(this, Observer {
            // Only an exact true hides the repair controls. False and null both show the repair
            // button and the highlighted problem text.
            if (it == true) {
                binding.tvNetworkProblems.text = getString(R.string.ui_common_ota_sim_third_party_issue)
                binding.tvRepair.visibility = View.GONE
                binding.ivRepair.visibility = View.GONE
            } else {
                binding.tvRepair.visibility = View.VISIBLE
                binding.ivRepair.visibility = View.VISIBLE

                val airport = getString(R.string.ui_common_ota_sim_airplane_gloaclMe_phone_card)
                val content = getString(R.string.ui_common_ota_sim_network_problems)
                // The span start is taken from the unformatted template. So the template must
                // contain the literal %s, and nothing before it may change length when formatted.
                // Example: the template "Try %s now" gives index 4; formatting it with a
                // 6-character airport string colors indices 4 to 10, which is exactly the inserted
                // text.
                val indexOfFirst = content.indexOf("%s")
                val string =
                    getString(R.string.ui_common_ota_sim_network_problems, airport)
                val stringBuilder = SpannableString(string)
                val font = ContextCompat.getColor(this, R.color.gy_color_0b7e2f)
                stringBuilder.setSpan(
                    ForegroundColorSpan(font),
                    indexOfFirst,
                    indexOfFirst + airport.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvNetworkProblems.text =stringBuilder
                binding.tvNetworkProblems.movementMethod = LinkMovementMethod.getInstance()
            }
        })
        networkRepairViewModel.isThirdPartyEsim()
    }

    /**
     * Collects the global SIM state while the activity is at least CREATED, which is from creation
     * until destruction. States therefore keep arriving while the screen is stopped or in the
     * background. Each one goes through refreshSimState, which is why that method filters on
     * isNetworkRepair, activateType and operationType.
     */
    override fun doBusiness() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                SimManager.getInstance().getSimStateLiveData().collect {
                    refreshSimState(it)
                }
            }
        }
    }

    /**
     * Shared handler for states from both sources. It relaunches on Main so callers on any thread
     * can touch dialogs, and each return@launch ends only the handling of the current state.
     */
    internal fun refreshSimState(simState: SimState) {
        lifecycleScope.launch(Dispatchers.Main) {
            when (simState.status) {
                // Progress is forwarded on every LOADING state without checking isNetworkRepair or
                // activateType, so loadTips receives all of them.
                Status.LOADING -> {
                    ULog.i(
                        TAG,
                        "TwoInOneSimClient simState loading activateType=${simState.activateType} errorCode=${simState.errorCode} iccid=${simState.iccid} isCloudSim=${simState.isCloudSim}"
                    )
                    SimActivateDialogManager.loadTips(
                        this@NetworkRepairActivity,
                        simState.iccid,
                        simState.progress,
                        simState.errorCode,
                        simState.isServerError)

                }

                Status.SUCCESS -> {
                    // Cloud SIM success needs activateType 4 and a pending repair. Only
                    // operationType 3 clears the flag, closes the cloud activating dialog and
                    // shows the success dialog. Any other operationType leaves the flag set and
                    // the dialog open for a later state. Example: activateType 4, operationType 2
                    // and flag true returns at the operationType test with nothing changed.
                    if (simState.isCloudSim == true) {
                        ULog.i(
                            TAG,
                            "networkRepair simState success activateType=${simState.activateType} iccid=${simState.iccid} isNetworkRepair=$isNetworkRepair isCloudSim=true"
                        )
                        if (simState.activateType != 4) {
                            return@launch
                        }
                        if (!isNetworkRepair) {
                            return@launch
                        }
                        if (simState.operationType == 3) {
                            isNetworkRepair = false
                            SimActivateDialogManager.dismissCloudSimActivatingDialog()
                            SimActivateDialogManager.showCloudEnabledSuccessDialog(
                                    this@NetworkRepairActivity
                            )
                        }
                    } else {
                        // For a non-cloud success, only operationType 3 is logged and considered,
                        // and it must then belong to a pending repair with activateType 4. Both
                        // loading dialogs are dismissed because either kind may be showing after
                        // the retry and upgrade paths. The success text goes through the same tip
                        // dialog used for failures.
                        if (simState.operationType ==
                            3
                        ) {
                            ULog.i(
                                TAG,
                                "networkRepair simState success activateType=${simState.activateType} iccid=${simState.iccid} isNetworkRepair=$isNetworkRepair"
                            )
                            if (!isNetworkRepair) {
                                return@launch
                            }
                            if (simState.activateType != 4) {
                                return@launch
                            }
                            isNetworkRepair = false
                            SimActivateDialogManager.dismissActivatingDialog()
                            SimActivateDialogManager.dismissCloudSimActivatingDialog()
                            val error = getString(R.string.ui_common_ota_sim_repair_successful)
                            showErrorActivateDialog(error, simState.activateType)
                        }
                    }
                }

                // Failures with an activateType other than 4 are ignored before the flag is
                // checked, so the flag and any loading dialog stay as they are.
                Status.FAILED -> {
                    ULog.i("TwoInOneSimClient networkRepair simState iccid=${simState.iccid} activateType=${simState.activateType} errorCode=${simState.errorCode} isNetworkRepair=$isNetworkRepair isCloudSim=${simState.isCloudSim} relationId=${simState.relationId}")
                    if (simState.activateType != 4) {
                        return@launch
                    }
                    // A cloud SIM whose isUpgradeProtection is not true (false or null) takes the
                    // cloud error path. A non-cloud SIM or an upgraded cloud SIM takes the generic
                    // repair-failed path in the else branch.
                    if (simState.isCloudSim == true && simState.isUpgradeProtection != true) {
                        if (!isNetworkRepair) {
                            return@launch
                        }
                        // handleErrorTip filters the error code first. This trailing lambda runs
                        // only when its filtering falls through to the caller's tip.
                        handleErrorTip(simState,simState.isCloudSim)
                        {
                            // The error code selects the follow-up. One code opens the cloud
                            // repair flow, another the upgrade-assurance failure dialog, and any
                            // other code the cloud error dialog, whose retry restarts activation.
                            when (simState.errorCode) {
                                "8000001" -> showCloudRepair(simState.iccid, simState.relationId)
                                "8000005" -> cloudMultipleFailure(
                                    simState.iccid,
                                    simState.relationId,
                                    simState.errorCode,
                                    simState.subCode,
                                    simState.isServerError
                                )
                                else -> SimActivateDialogManager.showCloudSimErrorDialog(
                                    this@NetworkRepairActivity,
                                    simState.iccid,
                                    simState.errorCode,
                                    simState.subCode,
                                    simState.isServerError,
                                    retryClick = {
                                        val isLocEnable = BleHelper.isLocServiceEnable()
                                        val isBleEnabled = BleHelper.isBluetoothEnabled()
                                        val isPermission = NewBtHelper.hasAllBlePermissions()
                                        if (isLocEnable && isBleEnabled && isPermission) {
                                            // Retry with Bluetooth ready. Online, it shows the
                                            // cloud activating dialog and activates the same iccid
                                            // and relationId again. Offline, it falls back to a
                                            // plain networkRepair behind the normal activating
                                            // dialog. The flag is set in both cases.
                                            val isConnected = NetworkUtils.isConnected()
                                            isNetworkRepair = true
                                            ULog.i(
                                                TAG,
                                                "TwoInOneSimClient cloud try iccid=${simState.iccid} relationId=${simState.relationId} isConnected=$isConnected"
                                            )
                                            if (isConnected) {
                                                SimActivateDialogManager.showCloudSimActivatingDialog(
                                                    this@NetworkRepairActivity,
                                                    false
                                                )
                                                val iccid = simState.iccid
                                                val relationId = simState.relationId

                                                // A missing iccid or relationId ends the retry here
                                                // without an activation call.
                                                if (iccid == null || relationId == null) {
                                                    return@showCloudSimErrorDialog
                                                }
                                                // The third argument is 0 when isSupportDsDa is true
                                                // and 1 otherwise. The permission callback below
                                                // makes the same choice.
                                                if (networkRepairViewModel.isSupportDsDa) {
                                                    networkRepairViewModel.activateSim(
                                                        iccid,
                                                        relationId,
                                                        0
                                                    )
                                                } else {
                                                    networkRepairViewModel.activateSim(
                                                        iccid,
                                                        relationId,
                                                        1
                                                    )
                                                }
                                            } else {
                                                SimActivateDialogManager.showActivatingDialog(
                                                    this@NetworkRepairActivity,
                                                    true
                                                )
                                                networkRepair()
                                            }
                                        } else {
                                            // When a requirement is missing, the same retry runs
                                            // from the permission callback, which also needs
                                            // writePermission. If any condition still fails after
                                            // the user's choice, nothing is retried and the flag
                                            // is left as it was.
                                            mPermissionHelper = PermissionHelper.initHelper(
                                                supportFragmentManager,
                                                afterClickCheck = { _, writePermission ->
                                                    val isLocEnable =
                                                        BleHelper.isLocServiceEnable()
                                                    val isBleEnabled =
                                                        BleHelper.isBluetoothEnabled()
                                                    val isPermission =
                                                        NewBtHelper.hasAllBlePermissions()
                                                    if (isLocEnable && isBleEnabled && isPermission && writePermission
                                                    ) {
                                                        val isConnected = NetworkUtils.isConnected()
                                                        isNetworkRepair = true
                                                        ULog.i(
                                                            TAG,
                                                            "TwoInOneSimClient cloud try iccid=${simState.iccid} relationId=${simState.relationId} isConnected=$isConnected"
                                                        )
                                                        if (isConnected) {
                                                            SimActivateDialogManager.showCloudSimActivatingDialog(
                                                                this@NetworkRepairActivity,
                                                                false
                                                            )
                                                            val iccid = simState.iccid
                                                            val relationId = simState.relationId

                                                            if (iccid == null || relationId == null) {
                                                                return@initHelper
                                                            }
                                                            if (networkRepairViewModel.isSupportDsDa) {
                                                                networkRepairViewModel.activateSim(
                                                                    iccid,
                                                                    relationId,
                                                                    0
                                                                )
                                                            } else {
                                                                networkRepairViewModel.activateSim(
                                                                    iccid,
                                                                    relationId,
                                                                    1
                                                                )
                                                            }
                                                        } else {
                                                            SimActivateDialogManager.showActivatingDialog(
                                                                this@NetworkRepairActivity,
                                                                true
                                                            )
                                                            networkRepair()
                                                        }
                                                    }
                                                })
                                            mPermissionHelper?.requestBleAndLocationPermissions(
                                                activity = this@NetworkRepairActivity,
                                                permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                                                contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                                            )
                                        }
                                    })
                            }
                        }
                    } else {
                        // Generic failure, shown only for a pending repair. If handleErrorTip
                        // falls through to the caller's tip, the repair-failed text is shown.
                        if (!isNetworkRepair) {
                            return@launch
                        }
                        handleErrorTip(simState,simState.isCloudSim)
                        {
                            val error = getString(R.string.ui_common_ota_sim_repair_failed)
                            showErrorActivateDialog(error, simState.activateType)
                        }
                    }
                }

                Status.STANDBY -> {

                }
            }
        }
    }

    /**
     * Filters a failure before anything is shown. For a non-cloud SIM, errorCode 13011002, or
     * errorCode 1003 with activateType 4, produces no action, leaving flag and dialogs unchanged.
     * Code 13013006 clears the flag and closes both loading dialogs without a message. Any other
     * non-null code goes to PromptMessages.errorHandle; a null code does nothing. Example: a
     * non-cloud SIM with activateType 4 and code 1003 passes the first test and fails the second,
     * so the method returns silently.
     */
    private fun handleErrorTip(simState : SimState,isCloudSim :Boolean, errorTip: () -> Unit) {
        if (!(simState.errorCode == "13011002" && !isCloudSim)) {
            if(!(simState.activateType == 4
                        && simState.errorCode == "1003" &&
                        !isCloudSim)
            ){
                if (simState.errorCode == "13013006") {
                    isNetworkRepair = false
                    SimActivateDialogManager.dismissActivatingDialog()
                    SimActivateDialogManager.dismissCloudSimActivatingDialog()
                } else {
                    simState.errorCode?.let {
                        // errorHandle receives two callbacks. The tip callback clears the flag,
                        // then maps 8000004 to the success text, 8000001 to the cloud repair flow,
                        // and every other code to the caller's errorTip. The dismiss callback
                        // clears the flag and closes both loading dialogs.
                        PromptMessages.errorHandle(
                            it,
                            errorTip = {
                                ULog.i("TwoInOneSimClient handleErrorTip errorCode=${simState.errorCode}")
                                isNetworkRepair = false
                                if (simState.errorCode == "8000004") {
                                    val error = getString(R.string.ui_common_ota_sim_repair_successful)
                                    showErrorActivateDialog(error, simState.activateType)
                                } else if (simState.errorCode == "8000001") {
                                    showCloudRepair(simState.iccid, simState.relationId)
                                } else {
                                    errorTip()
                                }
                            },
                            dismissDialog = {
                                isNetworkRepair = false
                                SimActivateDialogManager.dismissActivatingDialog()
                                SimActivateDialogManager.dismissCloudSimActivatingDialog()
                            })
                    }
                }
            }
        }
    }

    private fun showErrorActivateDialog(
        error: String,
        activateType: Int?,
        titile: String? = null
    ) {
        // Shows a tip with a single button that only dismisses it. It is built with cancelable and
        // canceledOnTouchOutside set to false, so the user has to press the button. Both success
        // and failure texts use it.
        TipDialog.builder(this)
            .content(error)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .selects(BtnBean(R.string.ui_common_got_it, R.color.colorAccent))
            .click { tipDialog, id ->
                tipDialog.dismiss()
            }.build()
            .show()
    }

    /**
     * Starts the cloud repair path for a known iccid and relationId; if either is null, nothing
     * happens. The flag is set before the package lookup, so states arriving during the lookup
     * still count as part of this repair.
     */
    private fun showCloudRepair(iccid: String?, relationId: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            iccid?.apply {
                relationId?.apply {
                    isNetworkRepair = true
                    networkRepairViewModel.queryPkgByRelationId(iccid, relationId) {
                        SimActivateDialogManager.dismissActivatingDialog()
                        // The lookup callback closes the plain loading dialog first. With no
                        // package, the attempt ends with the flag cleared and the repair-failed
                        // tip.
                        if (it == null) {
                            ULog.i(
                                "TwoInOneSimClient networkRepair showCloudRepair otaSimSalesVO null"
                            )
                            isNetworkRepair = false
                            val error = getString(R.string.ui_common_ota_sim_repair_failed)
                            showErrorActivateDialog(error, 4)
                        } else {
                            // How phoneType is chosen: isSupportDsDa with isSupportEsim gives 3,
                            // isSupportDsDa without it gives 2, and no isSupportDsDa gives 1
                            // whatever isSupportEsim is. Example: DsDa true and eSIM false give 2,
                            // so the Bluetooth path below is taken.
                            val phoneType: Int
                            if (networkRepairViewModel.isSupportDsDa) {
                                phoneType = if (networkRepairViewModel.isSupportEsim) {
                                    3
                                } else {
                                    2
                                }
                            } else {
                                phoneType = 1
                            }
                            // Types 2 and 3 go through activateCloud, either at once when the
                            // location service, Bluetooth and BLE permissions are present, or
                            // after the permission flow succeeds with writePermission as well.
                            // Type 1 offers the upgrade dialog instead.
                            if (phoneType == 2 || phoneType == 3) {
                                val isLocEnable = BleHelper.isLocServiceEnable()
                                val isBleEnabled = BleHelper.isBluetoothEnabled()
                                val isPermission = NewBtHelper.hasAllBlePermissions()
                                if (isLocEnable && isBleEnabled && isPermission) {
                                    activateCloud(phoneType, it)
                                } else {
                                    mPermissionHelper = PermissionHelper.initHelper(
                                        supportFragmentManager,
                                        afterClickCheck = { _, writePermission ->
                                            val isLocEnable = BleHelper.isLocServiceEnable()
                                            val isBleEnabled = BleHelper.isBluetoothEnabled()
                                            val isPermission = NewBtHelper.hasAllBlePermissions()
                                            if (isLocEnable and isBleEnabled and isPermission && writePermission) {
                                                activateCloud(phoneType, it)
                                            }
                                        })
                                    mPermissionHelper?.requestBleAndLocationPermissions(
                                        activity = this@NetworkRepairActivity,
                                        permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                                        contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                                    )
                                }
                            } else {
                                // Confirming the upgrade sets the flag and activates with third
                                // argument 1, but only when the iccid and relationId read there
                                // are both non-null.
                                SimActivateDialogManager.showUpgradeNetworkAssuranceDialog(this@NetworkRepairActivity)
                                {
                                    it.iccid?.let { iccid ->
                                        it.relationId?.let { relationId ->
                                            isNetworkRepair = true
                                            networkRepairViewModel.activateSim(
                                                iccid,
                                                relationId,
                                                1
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bluetooth activation for a cloud SIM. The conditions are checked again because the
     * permission callback path also reaches here; if any is missing, or the package has no
     * relationId, nothing happens. isCloudUpgrade runs on IO. A true result opens the
     * upgrade-assurance failure dialog with no error codes; otherwise the cloud activating dialog
     * opens with phoneType and two callbacks.
     */
    private fun activateCloud(phoneType: Int, queryOtaSimSale: QueryOtaSimSalesVO) {
        lifecycleScope.launch(Dispatchers.Main) {
            val isLocEnable = BleHelper.isLocServiceEnable()
            val isBleEnabled = BleHelper.isBluetoothEnabled()
            val isPermission = NewBtHelper.hasAllBlePermissions()
            ULog.d("TwoInOneSimClient permission=$isPermission isBleEnabled=$isBleEnabled isLocEnable=$isLocEnable")
            if (isPermission && isBleEnabled && isLocEnable) {
                queryOtaSimSale.relationId?.let { relationId ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        val isCloudUpgrade = networkRepairViewModel.isCloudUpgrade(relationId)
                        ULog.d("TwoInOneSimClient activateCloud isCloudUpgrade=$isCloudUpgrade")
                        withContext(Dispatchers.Main) {
                            if (isCloudUpgrade) {
                                cloudMultipleFailure(
                                    queryOtaSimSale.iccid,
                                    queryOtaSimSale.relationId,
                                    null,
                                    null,
                                    false
                                )
                            } else {
                                // The first callback starts activation with third argument 0 when
                                // Bluetooth is ready. Otherwise it opens the permission flow and,
                                // right after the request, dismisses the cloud activating dialog.
                                // A successful permission result reopens the dialog and activates.
                                SimActivateDialogManager.showCloudSimActivatingDialog(
                                    this@NetworkRepairActivity,
                                    phoneType,
                                    {
                                        val isLocEnable = BleHelper.isLocServiceEnable()
                                        val isBleEnabled = BleHelper.isBluetoothEnabled()
                                        val isPermission = NewBtHelper.hasAllBlePermissions()
                                        if (isPermission && isBleEnabled && isLocEnable) {
                                            queryOtaSimSale.iccid?.let { iccid ->
                                                queryOtaSimSale.relationId?.let { relationId ->
                                                    isNetworkRepair = true
                                                    networkRepairViewModel.activateSim(
                                                        iccid,
                                                        relationId,
                                                        0
                                                    )
                                                }
                                            }
                                        } else {
                                            mPermissionHelper = PermissionHelper.initHelper(
                                                supportFragmentManager,
                                                afterClickCheck = { _, writePermission ->
                                                    val isLocEnable =
                                                        BleHelper.isLocServiceEnable()
                                                    val isBleEnabled =
                                                        BleHelper.isBluetoothEnabled()
                                                    val isPermission =
                                                        NewBtHelper.hasAllBlePermissions()
                                                    if (isLocEnable && isBleEnabled && isPermission && writePermission
                                                    ) {
                                                        SimActivateDialogManager.showCloudSimActivatingDialog(
                                                            this@NetworkRepairActivity,
                                                            false
                                                        )
                                                        queryOtaSimSale.iccid?.let { iccid ->
                                                            queryOtaSimSale.relationId?.let { relationId ->
                                                                ULog.i(
                                                                    TAG,
                                                                    "TwoInOneSimClient cloud iccid=$iccid relationId=$relationId"
                                                                )
                                                                isNetworkRepair = true
                                                                networkRepairViewModel.activateSim(
                                                                    iccid,
                                                                    relationId,
                                                                    0
                                                                )
                                                            }
                                                        }
                                                    }
                                                })
                                            mPermissionHelper?.requestBleAndLocationPermissions(
                                                activity = this@NetworkRepairActivity,
                                                permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                                                contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                                            )
                                            SimActivateDialogManager.dismissCloudSimActivatingDialog()
                                        }
                                    },
                                    { ivEsim, clRefresh, saveAlbum ->
                                        saveAlbum.setOnClickListener {
                                            // Saves whatever the image view currently shows as a
                                            // PNG, then confirms with a toast.
                                            val bitmap =
                                                ImageUtils.drawable2Bitmap(ivEsim.drawable) // ivEsim.drawable -> bitmap
                                            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
                                            getString(R.string.ui_common_ota_sim_saved_album).showToast()
                                        }
                                        queryOtaSimSale.orderSN?.let { orderSN ->
                                            queryOtaSimSale.relationId?.let { relationId ->
                                                clRefresh.setOnClickListener {
                                                    // Refresh runs the same query again, always with
                                                    // isDSDA true, so a failed QR load can be retried
                                                    // from the dialog.
                                                    queryEsimResourceActivate(
                                                        orderSN,
                                                        relationId,
                                                        true,
                                                        ivEsim,
                                                        clRefresh,
                                                        saveAlbum
                                                    )
                                                }
                                                queryEsimResourceActivate(
                                                    orderSN,
                                                    relationId,
                                                    true,
                                                    ivEsim,
                                                    clRefresh,
                                                    saveAlbum
                                                )
                                            }
                                        }
                                    }
                                )
                                // For phoneType 3 the view model's eSIM resource query is also
                                // started here, with isDSDA true and an empty callback, separately
                                // from the dialog's own load.
                                if (phoneType == 3) {
                                    queryOtaSimSale.orderSN?.let { orderSN ->
                                        queryOtaSimSale.relationId?.let {
                                            networkRepairViewModel.queryEsimResourceActivate(
                                                orderSN,
                                                it,
                                                true
                                            ) {}
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the activation QR code into the dialog views. A null result or an empty qrCode shows
     * the refresh area and greys out and disables the save button. Otherwise Glide loads qrCode
     * into ivEsim, the refresh area is hidden and saving is enabled again. Glide.with on the
     * activity ties the load to the activity's lifecycle.
     */
    private fun queryEsimResourceActivate(
        orderSN: String
        , relationId: String
        , isDSDA: Boolean
        , ivEsim: ImageView
        , clRefresh: View
        , saveAlbum: TextView
    ) {
        networkRepairViewModel.queryEsimResourceActivate(orderSN, relationId, isDSDA) {
            if (it == null || it.qrCode.isNullOrEmpty()) {
                clRefresh.visibility = View.VISIBLE
                saveAlbum.setTextColor(ContextCompat.getColor(this, R.color.color_black_25))
                saveAlbum.isClickable = false
            } else {
                Glide.with(this@NetworkRepairActivity)
                    .load(it.qrCode)
                    .into(ivEsim)
                clRefresh.visibility = View.GONE
                saveAlbum.setTextColor(ContextCompat.getColor(this, R.color.color_60bbee))
                saveAlbum.isClickable = true
            }
        }
    }


    // 云Sim&&升级网络保障
    private fun cloudMultipleFailure(
        iccid: String?,
        relationId: String?,
        errorCode: String?,
        subCode: String?,
        isServerError: Boolean
    ) {
        // Failure dialog that offers a retry or an upgrade of network assurance for a cloud SIM.
        // Both actions need the location service, Bluetooth and BLE permissions; otherwise they
        // run from the permission callback once writePermission is also granted. A missing iccid
        // or relationId stops either action before its activation call.
        SimActivateDialogManager.showFailureUpgradeNetworkAssuranceDialog(
            this,
            iccid = iccid,
            errorCode = errorCode,
            subCode = subCode,
            isServerError = isServerError,
            retryClick = {
                val isLocEnable = BleHelper.isLocServiceEnable()
                val isBleEnabled = BleHelper.isBluetoothEnabled()
                val isPermission = NewBtHelper.hasAllBlePermissions()
                if (isLocEnable && isBleEnabled && isPermission) {
                    val isConnected = NetworkUtils.isConnected()
                    ULog.i(
                        TAG,
                        "TwoInOneSimClient cloud try iccid=$iccid relationId=$relationId isConnected=$isConnected"
                    )
                    // Unlike the retry in refreshSimState, this retry always passes 0, whatever
                    // isSupportDsDa is. Offline, it falls back to networkRepair behind the plain
                    // activating dialog.
                    isNetworkRepair = true
                    if (isConnected) {
                        SimActivateDialogManager.showCloudSimActivatingDialog(
                            this@NetworkRepairActivity,
                            false
                        )
                        if (iccid == null || relationId == null) {
                            return@showFailureUpgradeNetworkAssuranceDialog
                        }
                        networkRepairViewModel.activateSim(
                            iccid,
                            relationId,
                            0
                        )
                    } else {
                        SimActivateDialogManager.showActivatingDialog(
                            this@NetworkRepairActivity,
                            true
                        )
                        networkRepair()
                    }
                } else {
                    // The same retry steps run from the permission callback. If any condition
                    // still fails after the user's choice, nothing happens.
                    mPermissionHelper = PermissionHelper.initHelper(
                        supportFragmentManager,
                        afterClickCheck = { _, writePermission ->
                            val isLocEnable = BleHelper.isLocServiceEnable()
                            val isBleEnabled = BleHelper.isBluetoothEnabled()
                            val isPermission = NewBtHelper.hasAllBlePermissions()
                            if (isLocEnable && isBleEnabled && isPermission && writePermission) {
                                val isConnected = NetworkUtils.isConnected()
                                isNetworkRepair = true
                                ULog.i(
                                    TAG,
                                    "TwoInOneSimClient cloud try iccid=$iccid relationId=$relationId isConnected=$isConnected"
                                )
                                if (isConnected) {
                                    SimActivateDialogManager.showCloudSimActivatingDialog(
                                        this@NetworkRepairActivity,
                                        false
                                    )
                                    if (iccid == null || relationId == null) {
                                        return@initHelper
                                    }
                                    networkRepairViewModel.activateSim(
                                        iccid,
                                        relationId,
                                        0
                                    )
                                } else {
                                    SimActivateDialogManager.showActivatingDialog(
                                        this@NetworkRepairActivity,
                                        true
                                    )
                                    networkRepair()
                                }
                            }
                        })
                    mPermissionHelper?.requestBleAndLocationPermissions(
                        activity = this@NetworkRepairActivity,
                        permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                        contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                    )
                }
            },
            upgradeNetworkClick = {
                val isLocEnable = BleHelper.isLocServiceEnable()
                val isBleEnabled = BleHelper.isBluetoothEnabled()
                val isPermission = NewBtHelper.hasAllBlePermissions()
                if (isLocEnable && isBleEnabled && isPermission) {
                    // The upgrade uses the plain activating dialog rather than the cloud one,
                    // activates with third argument 1, and sets the flag so the resulting SUCCESS
                    // or FAILED state is handled.
                    SimActivateDialogManager.showActivatingDialog(this@NetworkRepairActivity, true)
                    isNetworkRepair = true
                    ULog.i(TAG, "TwoInOneSimClient upgrade network iccid=$iccid relationId=$relationId")
                    if (iccid == null || relationId == null) {
                        return@showFailureUpgradeNetworkAssuranceDialog
                    }
                    networkRepairViewModel.activateSim(
                        iccid,
                        relationId,
                        1
                    )
                } else {
                    // The same upgrade steps run from the permission callback, which also needs
                    // writePermission before showing the dialog and activating.
                    mPermissionHelper = PermissionHelper.initHelper(
                        supportFragmentManager,
                        afterClickCheck = { _, writePermission ->
                            val isLocEnable = BleHelper.isLocServiceEnable()
                            val isBleEnabled = BleHelper.isBluetoothEnabled()
                            val isPermission = NewBtHelper.hasAllBlePermissions()
                            if (isLocEnable && isBleEnabled && isPermission && writePermission) {
                                SimActivateDialogManager.showActivatingDialog(
                                    this@NetworkRepairActivity,
                                    true
                                )
                                isNetworkRepair = true
                                ULog.i(TAG, "TwoInOneSimClient upgrade network iccid=$iccid relationId=$relationId")
                                if (iccid == null || relationId == null) {
                                    return@initHelper
                                }
                                networkRepairViewModel.activateSim(
                                    iccid,
                                    relationId,
                                    1
                                )
                            }
                        })
                    mPermissionHelper?.requestBleAndLocationPermissions(
                        activity = this@NetworkRepairActivity,
                        permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                        contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                    )
                }
            })
    }
}
