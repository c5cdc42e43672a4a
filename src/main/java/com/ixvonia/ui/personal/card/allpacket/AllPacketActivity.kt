/*
 * Shows every package of one SIM card, lets the user pick one and start or switch to it, and
 * reacts to the results that arrive later. `initArgs` fills the view model with the card's info
 * and ICCID. `initView` wires the list and buttons, and `initData` starts the first round of
 * queries. `doBusiness` subscribes to view-model LiveData and `LiveEventBus` channels and runs
 * `SimStateCollector` while the activity lives. Two pieces of state tie the flow together:
 * `mViewModel.mSelectedPacketBean`, which the adapter sets and success paths clear, and `isClick`,
 * which marks an activation started from this screen so that results open dialogs instead of only
 * refreshing. Activation goes from button to Bluetooth/location gate, then to `startActivation`,
 * then to `clickActivation` or `enableEsim`, and ends in `mViewModel.activateSim` or an eSIM
 * enable whose outcome comes back as a `SimState` or a `third_esim_change` event.
 */
package com.ixvonia.ui.personal.card.allpacket

import android.app.Activity
import android.content.Intent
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityAllPacketBinding
import com.ixvonia.connect.databinding.UiPersonalSimPacketFooterBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.Status
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.DividerLineDecoration
import com.ixvonia.ui.personal.card.allpacket.adapter.AllPacketListAdapter
import com.ixvonia.ui.personal.card.allpacket.bean.MyPacketBean
import com.ixvonia.ui.personal.card.allpacket.bean.PacketType
import com.ixvonia.ui.personal.card.allpacket.bean.SimSaleBean
import com.ixvonia.ui.personal.card.allpacket.bean.ThirdEsimChangeEvent
import com.ixvonia.ui.personal.card.allpacket.model.AllPacketViewModel
import com.ixvonia.ui.personal.card.dialog.SimActivateDialogManager
import com.ixvonia.ui.personal.card.tip.PromptMessages
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 所有套餐
 */
class AllPacketActivity : CommonActivity() {
    /**
     * Activity-scoped view model holding the screen's shared state: ICCID, `otaSimInfo`, the
     * selected package, the last network state and the DS/DA and eSIM support flags read by the
     * activation paths.
     */
    internal val mViewModel: AllPacketViewModel by viewModels()
    /**
     * Inflated on first access. `bindingLayout` returns its root, so the base class's first call
     * creates the views that `initView` then uses.
     */
    internal val binding by lazy { UiPersonalActivityAllPacketBinding.inflate(layoutInflater) }
    /**
     * Kept in a field because it is registered with `observeForever`, which is not tied to the
     * lifecycle. `onDestroy` needs this exact instance to unregister it.
     */
    private var myPacketObserver: Observer<List<MyPacketBean>>? = null

    /**
     * Built lazily on first use, in `initView`. It receives the `stkSimType` value current at that
     * moment, so `initArgs` must already have set `otaSimInfo`. A later reassignment of
     * `otaSimInfo` does not change the type the adapter holds. The three lambdas handle row
     * selection, opening a row's details and starting an eSIM QR scan for the current ICCID.
     */
    private val mAdapter by lazy {
        AllPacketListAdapter(mContext,
            ArrayList(),
            mViewModel,
            mViewModel.otaSimInfo?.stkSimType,
            { myPacketBean, position ->
                mViewModel.mSelectedPacketBean = myPacketBean
                ULog.d("AllPacketViewModel refreshPacket selected position=$position")
                // The button's enabled state and label depend entirely on the selected package, so
                // every selection change re-runs the check.
                refreshBtnActivation()
            },
            {
                // Third-party eSIM rows carry a `profileBean` and open the eSIM settings screen.
                // Every other row type passes its `salesData` to the package detail screen.
                if (it.packetType == PacketType.PACKET_TYPE_THIRD_ESIM) {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.otaSimEsimSettingActivity)
                        .withParcelable("esim_info", it.profileBean).navigation()
                } else {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.otaSimPackageDetailActivity)
                        .withParcelable("package_info", it.salesData).navigation()
                }
            }, {
                //扫码下载esim
                TheRouter.build(MyApplication.getInstance().myRouteManager.universalScanActivity)
                    .withBoolean("NEED_MANUAL_BIND", true)
                    .withString("scan_type", "ESIM_QR")
                    .withString("sim_iccid", mViewModel.iccid)
                    .navigation()
            })
    }
    /**
     * Created lazily by `showEsimLoading` and set back to null by `dismissEsimLoading`, so each
     * eSIM operation gets a new toast instance.
     */
    private var esimLoadingToast: UToast? = null //esim上线下线loading

    override fun bindViewModel(): AllPacketViewModel = mViewModel
    override fun bindingLayout(): View = binding.root
    /**
     * Resolves which card the screen is about before any view exists. The adapter and the button
     * visibility checks read the values set here.
     */
    override fun initArgs(intent: Intent): Boolean {
        mViewModel.otaSimInfo = intent.getParcelableExtra("sim_info")
        mViewModel.otaSimNotDetailPage =
            intent.getBooleanExtra("sim_not_detail_page", false)
        // With an explicit `sim_info`, both the ICCID and the card info come from it. Otherwise
        // the screen falls back to the `sim_iccid` extra and the current cloud SIM.
        if (mViewModel.otaSimInfo != null) {
            mViewModel.iccid = mViewModel.otaSimInfo?.iccid
        } else {
            mViewModel.iccid = intent.getStringExtra("sim_iccid")
            //没有sim_info时使用当前云卡信息
            val profileBean = UServiceManager.getInstance().cloudSim
            // Null and empty are treated alike. For example, an intent with `sim_iccid` set to ""
            // takes the ICCID from the cloud SIM's `seediccid`.
            if (mViewModel.iccid.isNullOrEmpty()) {
                mViewModel.iccid = profileBean?.seediccid
            }
            // The card info is rebuilt from the cloud SIM whenever one exists, whether or not
            // `sim_iccid` was supplied. If there is no cloud SIM either, `otaSimInfo` stays null
            // and `initView` hides the activation button.
            profileBean?.let {
                mViewModel.otaSimInfo = OtaSimBean(
                    it.seediccid,
                    it.validtime,
                    it.expired,
                    it.stkSimType,
                    it.eid,
                    it.stkInUseStatus,
                    it.btsimName,
                    it.btsimPin,
                    it.btsimRootkey
                )
            }
        }
        // The result comes from the base class. The fields set above do not change it.
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(getString(R.string.ui_personal_all_packages))
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_bg_default))
        setTopColor(ContextCompat.getColor(this, R.color.color_bg_default))

        binding.rvPacketList.layoutManager = LinearLayoutManager(mContext)
        binding.rvPacketList.addItemDecoration(
            DividerLineDecoration(
                1f,
                SkinManager.getInstance().getColor(R.color.color_line)
            )
        )
        // This first touch of `mAdapter` runs its lazy initializer, which is why `initArgs` has to
        // have run first.
        binding.rvPacketList.adapter = mAdapter

        // An expired card greys out the purchase-frequency link and disables it. There is no
        // matching code path that re-enables it on this screen.
        if (mViewModel.otaSimInfo?.expired == true) {
            binding.tvPurchaseFrequency.setTextColor(ContextCompat.getColor(this, R.color.gray_text))
            binding.tvPurchaseFrequency.isEnabled = false
        }
        // Debounced so rapid taps open the purchase-frequency screen only once. The click is
        // reported to the analytics helper after navigation.
        ClickUtils.applySingleDebouncing(binding.tvPurchaseFrequency) {
            TheRouter.build(MyApplication.getInstance().routeManager.otaSimPurchaseFrequencyActivity)
                .withParcelable("sim_info", mViewModel.otaSimInfo)
                .withString("view_referrer", "OtaSimDetail")
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //查看过期套餐
        val includeFooter = UiPersonalSimPacketFooterBinding.bind(binding.includeFooter.root)
        // Opens the expired-package list for the same card, with the same debounce and click
        // tracking.
        ClickUtils.applySingleDebouncing(includeFooter.tvExpricyPack) {
            TheRouter.build(MyApplication.getInstance().routeManager.otaSimExpiryPaketListActivity)
                .withParcelable("sim_info", mViewModel.otaSimInfo)
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //去使用
        ClickUtils.applySingleDebouncing(binding.btnActivation) {
            // With no selected package the tap does nothing except the click tracking below.
            mViewModel.mSelectedPacketBean?.let {
                // Only cards of `stkSimType` 3 need location service, Bluetooth and the BLE
                // permissions before activation. If any of them is missing, permission is
                // requested first, and the callback re-checks all three plus the grant result. A
                // refusal therefore ends the flow silently.
                if (mViewModel.otaSimInfo != null && mViewModel.otaSimInfo!!.stkSimType == 3) { //需要先检查蓝牙和定位权限
                    val locEnabled = BleHelper.isLocServiceEnable()
                    val isBleEnabled = BleHelper.isBluetoothEnabled()
                    val permission = NewBtHelper.hasAllBlePermissions()
                    if (permission && isBleEnabled && locEnabled) {
                        startActivation(it)
                    } else {
                        mPermissionHelper = PermissionHelper.initHelper(
                            supportFragmentManager
                        ) { grantedList, isAllGranted ->
                            val locEnabled = BleHelper.isLocServiceEnable()
                            val isBleEnabled = BleHelper.isBluetoothEnabled()
                            val permission = NewBtHelper.hasAllBlePermissions()
                            if (locEnabled && isBleEnabled && permission && isAllGranted) {
                                startActivation(it)
                            }
                        }
                        // Uses the same explanation map and message as every other
                        // Bluetooth/location request in this screen.
                        mPermissionHelper?.requestBleAndLocationPermissions(
                            activity = this@AllPacketActivity,
                            permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                            contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                        )
                    }
                } else {
                    startActivation(it)
                }
            }
            // Here `it` is the tapped view, not the selected package from the inner `let`.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Expired cards keep the button disabled. `refreshBtnActivation` applies the same rule
        // whenever it runs later.
        if (mViewModel.otaSimInfo?.expired == true) {
            binding.btnActivation.isEnabled = false
        }
        // With no card type known, there is nothing to activate against, so the button is removed
        // from the layout.
        if (mViewModel.otaSimInfo?.stkSimType == null) {
            binding.btnActivation.visibility = View.GONE
        }
    }

    /**
     * Decides whether a confirmation is needed before switching packages. Only two kinds of
     * package get the switch dialog: a normal package whose sales status is `VALID`, and a
     * third-party eSIM profile. Any other package goes straight to `clickActivation`, for example
     * a normal package in another status.
     */
    private fun startActivation(myPacketBean: MyPacketBean) {
        // The name of the package currently in use, trimmed, is shown in the switch dialog. It may
        // be null.
        val currentPkgTitle = mViewModel.getPackageName(this@AllPacketActivity)
        var currentPkg: String? = null
        currentPkg = currentPkgTitle?.trim()?.toString()
        val valid =
            (myPacketBean.packetType == PacketType.PACKET_TYPE_NORMAL) && myPacketBean.salesData?.status == AllPacketViewModel.VALID
        val isThirdEsim =
            myPacketBean.packetType == PacketType.PACKET_TYPE_THIRD_ESIM
        if (!valid && !isThirdEsim) {
            clickActivation(myPacketBean.salesData)
            return
        }
        SimActivateDialogManager.showSwitchPackageDialog(
            this@AllPacketActivity,
            currentPkg
        ) {
            // After confirmation, normal packages go through the usual activation path.
            // Third-party eSIM profiles are enabled directly through the view model.
            if ((myPacketBean.packetType == PacketType.PACKET_TYPE_NORMAL)) {
                clickActivation(myPacketBean.salesData)
            } else {
                //第三方esim卡包
                isClick = true
                val profileBean = myPacketBean.profileBean
                val iccid = profileBean?.esimIccid
                // Without an eSIM ICCID nothing is sent and no loading toast is shown.
                if (iccid != null) {
                    // The toast cannot be cancelled by the user. The `third_esim_change` handler
                    // closes it for operation types 1 and 3.
                    showEsimLoading()
                    mViewModel.enableEsim(
                        iccid,
                        true,
                        AllPacketEnableCallback(this@AllPacketActivity, iccid)
                    )
                }
            }
        }
    }

    /**
     * True while an activation started on this screen is pending. Success and error branches in
     * `refreshSimState` only show dialogs when it is set, and they reset it once handled. Retry
     * actions set it again before resending.
     */
    internal var isClick: Boolean = false
    /**
     * Starts the first load with the loading state. For `stkSimType` 3 it also asks for
     * Bluetooth/location permissions up front. That callback ignores the result because every
     * activation path checks again.
     */
    override fun initData() {
        refresh()
        if (mViewModel.otaSimInfo?.stkSimType == 3) {
            val locEnabled = BleHelper.isLocServiceEnable()
            val isBleEnabled = BleHelper.isBluetoothEnabled()
            val permission = NewBtHelper.hasAllBlePermissions()
            if (!locEnabled || !isBleEnabled || !permission) { //去申请权限
                mPermissionHelper =
                    PermissionHelper.initHelper(supportFragmentManager) { grantedList, isAllGranted ->
                    }
                mPermissionHelper?.requestBleAndLocationPermissions(
                    activity = this,
                    permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                    contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                )
            }
        }
    }

    /**
     * Registers every live subscription. Each one except the package-list observer is bound to
     * this activity's lifecycle.
     */
    override fun doBusiness() {
        mViewModel.refreshState.observe(this) {
            // Converts the view model's page state into the shared `stateManager` display.
            setStateManager(it, stateManager)
        }
        // Sticky, so the latest known network state arrives right away on subscription. Only a
        // change in value is acted on, compared with the view model's last stored value. Only a
        // transition to available triggers a quiet refresh, without the loading state.
        LiveEventBus.get("networkState", Boolean::class.java).observeSticky(this) {
            ULog.d("network state isAvailable=$it")
            if (mViewModel.mLastnetworkState != it) {
                mViewModel.mLastnetworkState = it
                if (it) {//网络恢复
                    refresh(false)
                }
            }
        }
        // Any change in the third-party list triggers a fresh query of the eSIM profiles. The list
        // contents are only logged.
        mViewModel.thirdPartyLiveData.observe(this) {
            ULog.i("thirdPartyLiveData size = ${it.size}")
            mViewModel.queryProfileInfoList()
        }
        // Any server package response, whatever its contents, ends the loading indicator.
        mViewModel.serverPacketDataLiveData.observe(this) {
            dismissLoading()
        }
        // 套餐包列表
        myPacketObserver = Observer {
            ULog.i("myPacketDataLiveData ota sim pkg list bean = ${it} size=${it.size}")
            // The adapter's data is replaced as a whole and fully redrawn, so no item-level
            // diffing is relied on.
            mAdapter.setNewData(it)
            mAdapter.notifyDataSetChanged()
            // A list made of a single item with `viewType` 252 is drawn without the list
            // background.
            if (it.size == 1 && it[0].viewType == 252) {
                binding.rvPacketList.background = null
            }
            // The list may have changed under the current selection, so the button state is
            // evaluated again.
            refreshBtnActivation()
        }
        // Receives updates even while the activity is stopped. The `!!` is safe because the field
        // was assigned just above.
        mViewModel.myPacketDataLiveData.observeForever(myPacketObserver!!)
        lifecycleScope.launch {
            // The collector runs while the lifecycle is at least CREATED. It is cancelled when the
            // activity is destroyed, so it does not outlive the screen.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                SimStateCollector(this@AllPacketActivity).execute()
            }
        }
        mViewModel.remainingNumberLiveData.observe(this) {
            ULog.i("remainingNumberLiveData bean = $it")
            // The trailing space is part of the displayed text.
            binding.tvRemainingNumber.text = "$it "
        }
        LiveEventBus.get<Boolean>("benefit_received").observe(this) {
            // 获得权益
            ULog.i("benefit received")
            // A received benefit only changes the package list, so only that list is queried
            // again.
            mViewModel.queryMyPkgList()
        }
        LiveEventBus.get("third_esim_change", ThirdEsimChangeEvent::class.java)
            .observe(this@AllPacketActivity) { changeEvent ->
                ULog.i("TwoInOneSimClient third esim change event=$changeEvent")
                // Dispatches on the event's `operationType`. Values outside 0 to 3 are ignored.
                when (changeEvent.operationType) {
                    0 -> {
                        // Re-queries the profile list and the download-limit count, both in
                        // refresh mode.
                        mViewModel.queryProfileInfoList(isRefresh = true)
                        mViewModel.queryDownLimitTimes(true)
                    }
                    1 -> {
                        // Closes the loading toast, confirms the disable with a toast and reloads
                        // the profiles.
                        dismissEsimLoading()
                        getString(R.string.ui_common_ota_sim_disble_success).showToast()
                        mViewModel.queryProfileInfoList(isRefresh = true)
                    }
                    2 -> {
                        // If the selected package is the eSIM named in the event, the selection is
                        // cleared before the button is re-evaluated. The button then shows its
                        // disabled state rather than acting on that profile.
                        mViewModel.showThirdEsim()
                        if (!changeEvent.esimIccid.isNullOrEmpty()) {
                            val selectedPacketBean = mViewModel.mSelectedPacketBean
                            if (selectedPacketBean?.profileBean?.esimIccid == changeEvent.esimIccid) {
                                mViewModel.mSelectedPacketBean = null
                            }
                        }
                        refreshBtnActivation()
                        mViewModel.queryProfileInfoList(isRefresh = true)
                    }
                    3 -> {
                        // The success path: the dialog is shown and the selection cleared. The
                        // button stays disabled until a new package is picked. The in-use order,
                        // profiles and limits are then reloaded.
                        dismissEsimLoading()
                        SimActivateDialogManager.showEnabledSuccessDialog(this)
                        mViewModel.mSelectedPacketBean = null
                        binding.btnActivation.isEnabled = false
                        mViewModel.queryOrderRelationInUsing()
                        mViewModel.queryProfileInfoList(isRefresh = true)
                        mViewModel.queryDownLimitTimes(true)
                    }
                }
            }
    }

    /**
     * Applies one `SimState` update to the screen. SUCCESS and FAILED each split on whether the
     * card is a cloud SIM outside upgrade protection. Within that split, results the user did not
     * start (`isClick` false) only reload data. User-started results open dialogs and reset
     * `isClick`. LOADING only updates progress, and STANDBY does nothing.
     */
    internal fun refreshSimState(simState: SimState) {
        when (simState.status) {
            Status.SUCCESS -> { //成功
                ULog.i(TAG, "TwoInOneSimClient simState success activateType=${simState.activateType} iccid=${simState.iccid} esimIccid=${simState.esimIccid} operationType=${simState.operationType} isClick=$isClick isCloudSim=${simState.isCloudSim} isUpgradeProtection=${simState.isUpgradeProtection}")
                // Only `activateType` 3 is handled for cloud SIMs. Other activate types reach no
                // action here.
                if (simState.isCloudSim && !simState.isUpgradeProtection) { //是云卡不是升级保障
                    if (simState.activateType == 3) {
                        // A background change refreshes quietly. For example, `activateType` 3
                        // with `isClick` false calls `refresh(false)` whatever the
                        // `operationType`.
                        if (!isClick) {
                            refresh(false)
                        } else {
                            // For a user-started activation, only `operationType` 3 finishes the
                            // flow. `operationType` 0 refreshes quietly and any other value
                            // changes nothing, so `isClick` stays set.
                            if (simState.operationType == 3) {
                                isClick = false
                                mViewModel.mSelectedPacketBean = null
                                SimActivateDialogManager.showCloudEnabledSuccessDialog(this)
                                binding.btnActivation.isEnabled = false
                                mViewModel.queryOrderRelationInUsing()
                                mViewModel.queryProfileInfoList()
                                SimActivateDialogManager.dismissCloudSimActivatingDialog()
                            } else if (simState.operationType == 0) {
                                refresh(false)
                            }
                        }
                    }
                } else {
                    // For non-cloud cards, or cloud cards under upgrade protection, only the
                    // combination `operationType` 3 with `activateType` 3 is handled.
                    if (simState.operationType == 3 && simState.activateType == 3) {
                        if (!isClick) {
                            mViewModel.queryMyPkgList()
                        } else {
                            isClick = false
                            mViewModel.mSelectedPacketBean = null
                            mViewModel.queryMyPkgList()
                            SimActivateDialogManager.dismissActivatingDialog()
                            SimActivateDialogManager.dismissCloudSimActivatingDialog()
                            SimActivateDialogManager.showEnabledSuccessDialog(this)
                            binding.btnActivation.isEnabled = false
                            mViewModel.queryOrderRelationInUsing()
                            // Unlike the cloud branch, the profile query is given the eSIM ICCID
                            // from the state.
                            mViewModel.queryProfileInfoList(simState.esimIccid)
                        }
                    }
                }
            }
            Status.FAILED -> { //失败
                ULog.i(TAG, "TwoInOneSimClient simState activateType=${simState.activateType} errorCode=${simState.errorCode} subCode=${simState.subCode} iccid=${simState.iccid} isClick=$isClick operationType=${simState.operationType} esimIccid=${simState.esimIccid} isCloudSim=${simState.isCloudSim} isUpgradeProtection=${simState.isUpgradeProtection}")
                // Runs first on every failure so the button reflects the current selection before
                // any dialog appears.
                refreshBtnActivation()
                if (simState.isCloudSim && !simState.isUpgradeProtection) {//是云卡，不是升级保障
                    // This error code is handled whether or not the user started the activation,
                    // and it leaves `isClick` unchanged.
                    if (simState.errorCode == "13011013") {
                        mViewModel.queryMyPkgList()
                        // The dialog is shown only when this activity is on top, so it is not
                        // raised over another screen. The activating dialogs are still dismissed
                        // either way.
                        if (ActivityUtils.getTopActivity() == this) {
                            SimActivateDialogManager.showCloudSimErrorDialog(
                                this@AllPacketActivity,
                                simState.iccid,
                                simState.errorCode,
                                simState.subCode,
                                simState.isServerError,
                                true
                            ) {
                                TheRouter.build(MyApplication.getInstance().routeManager.networkRepair)
                                    .navigation()
                            }
                        }
                        SimActivateDialogManager.dismissActivatingDialog()
                        SimActivateDialogManager.dismissCloudSimActivatingDialog()
                    } else {
                        // Other cloud failures are reported only for user-started activations of
                        // type 3. They go through `handleErrorTip`, which may replace this dialog
                        // or suppress it.
                        if (simState.activateType == 3 && isClick) {
                            handleErrorTip(simState, simState.activateType) {
                                // This code leads to the two-choice dialog in
                                // `cloudMultipleFailure`. Every other code gets a single error
                                // dialog with a retry action.
                                if (simState.errorCode == "8000005") {
                                    cloudMultipleFailure(
                                        simState.operationType,
                                        simState.iccid,
                                        simState.relationId,
                                        simState.errorCode,
                                        simState.subCode,
                                        simState.isServerError
                                    )
                                } else {
                                    SimActivateDialogManager.showCloudSimErrorDialog(
                                        this@AllPacketActivity,
                                        simState.iccid,
                                        simState.errorCode,
                                        simState.subCode,
                                        simState.isServerError
                                    ) {
                                        //点击了重试
                                        val locEnabled = BleHelper.isLocServiceEnable()
                                        val isBleEnabled = BleHelper.isBluetoothEnabled()
                                        val permission = NewBtHelper.hasAllBlePermissions()
                                        // Retry sends the request again only when location,
                                        // Bluetooth and permissions are all available. Otherwise
                                        // it asks for them and retries from the callback.
                                        if (locEnabled && isBleEnabled && permission) {
                                            SimActivateDialogManager.showCloudSimActivatingDialog(
                                                this,
                                                false
                                            )
                                            isClick = true
                                            ULog.i(
                                                TAG,
                                                "TwoInOneSimClient cloud try iccid=${mViewModel.iccid} relationId=${simState.relationId}"
                                            )
                                            // Both ICCID and relation ID must be non-null or the
                                            // retry does nothing. Devices with DS/DA support retry
                                            // with mode 0, others with mode 1.
                                            mViewModel.iccid?.let { iccid ->
                                                simState.relationId?.let {
                                                    if (mViewModel.isSupportDsDa) {//支持DS/DA
                                                        mViewModel.activateSim(
                                                            iccid, it,
                                                            0
                                                        )
                                                    } else {
                                                        mViewModel.activateSim(
                                                            iccid, it,
                                                            1
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            mPermissionHelper = PermissionHelper.initHelper(
                                                supportFragmentManager
                                            ) { grantedList, isAllGranted ->
                                                val locEnabled =
                                                    BleHelper.isLocServiceEnable()
                                                val isBleEnabled =
                                                    BleHelper.isBluetoothEnabled()
                                                val permission =
                                                    NewBtHelper.hasAllBlePermissions()
                                                // The same check as before the request, plus the
                                                // grant result, so a partial grant does not start a
                                                // retry.
                                                if (locEnabled && isBleEnabled && permission && isAllGranted) {
                                                    SimActivateDialogManager.showCloudSimActivatingDialog(
                                                        this,
                                                        false
                                                    )
                                                    isClick = true
                                                    ULog.i(
                                                        TAG,
                                                        "TwoInOneSimClient cloud try iccid=${mViewModel.iccid} relationId=${simState.relationId}"
                                                    )
                                                    mViewModel.iccid?.let { iccid ->
                                                        simState.relationId?.let {
                                                            if (mViewModel.isSupportDsDa) {//支持DS/DA
                                                                mViewModel.activateSim(
                                                                    iccid, it,
                                                                    0
                                                                )
                                                            } else {
                                                                mViewModel.activateSim(
                                                                    iccid, it,
                                                                    1
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            mPermissionHelper?.requestBleAndLocationPermissions(
                                                activity = this,
                                                permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                                                contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Non-cloud failures are also reported only for user-started activations of
                    // type 3.
                    if (simState.activateType == 3 && isClick) {
                        handleErrorTip(simState, simState.activateType) {
                            // Resolved once and shared by every branch below. A null message means
                            // no dialog at all for that code.
                            val errorTips = PromptMessages.getErrorString(
                                this@AllPacketActivity,
                                simState.errorCode,
                                simState.isServerError
                            )
                            // The four listed codes, plus codes that `PromptMessages.isRetry`
                            // accepts, get a retry dialog. Its retry action only reloads the
                            // package list and does not send a new activation.
                            when (simState.errorCode) {
                                "10000011", "10000015", "10000025", "-814" -> {
                                    if (errorTips == null) {
                                        return@handleErrorTip
                                    }
                                    SimActivateDialogManager.showRetryActivateDialog(
                                        this@AllPacketActivity,
                                        errorTips
                                    ) {
                                        //点击了重试
                                        mViewModel.queryMyPkgList()
                                    }
                                }
                                "13011013" -> {
                                    if (errorTips == null) {
                                        return@handleErrorTip
                                    }
                                    // This code gets a plain error dialog with the enable-failed
                                    // title.
                                    SimActivateDialogManager.showErrorActivateDialog(
                                        this@AllPacketActivity,
                                        errorTips,
                                        simState.activateType,
                                        getString(R.string.ui_common_ota_sim_enbble_failed)
                                    )
                                }
                                else -> {
                                    if (errorTips == null) {
                                        return@handleErrorTip
                                    }
                                    // For any other code, `isRetry` decides between a retry dialog
                                    // and a plain error dialog.
                                    if (PromptMessages.isRetry(simState.errorCode)) {
                                        SimActivateDialogManager.showRetryActivateDialog(
                                            this@AllPacketActivity,
                                            errorTips
                                        ) { //点击了重试
                                            mViewModel.queryMyPkgList()
                                        }
                                    } else {
                                        SimActivateDialogManager.showErrorActivateDialog(
                                            this@AllPacketActivity,
                                            errorTips,
                                            simState.activateType
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Status.LOADING -> {
                ULog.i(
                    TAG,
                    "TwoInOneSimClient simState loading activateType=${simState.activateType} errorCode=${simState.errorCode} iccid=${simState.iccid} isClick=${isClick} isCloudSim=${simState.isCloudSim}"
                )
                // Progress is shown whether or not the activation was started here. The helper
                // receives the card ICCID, progress and error details.
                SimActivateDialogManager.loadTips(
                    this@AllPacketActivity, simState.iccid,
                    simState.progress, simState.errorCode, simState.isServerError
                )
            }
            // No action is taken for the standby state.
            Status.STANDBY -> {
            }
        }
    }

    /**
     * Shared error gate for user-started failures. With a null `errorCode` nothing runs at all,
     * and `isClick` stays set. Otherwise `PromptMessages.errorHandle` receives two actions. Both
     * reset `isClick`. Only the first can reach the caller's `errorTip`.
     */
    private fun handleErrorTip(
        simState: SimState, activateType: Int?,
        errorTip: () -> Unit
    ) {
        simState.errorCode?.let { errorCode ->
            PromptMessages.errorHandle(errorCode, {
                ULog.i("TwoInOneSimClient handleErrorTip errorCode=${simState.errorCode}")
                isClick = false
                // These four codes always show the connection-failed dialog instead of the
                // caller's dialog, and only when both the ICCID and the card info are known.
                if (("-1" == simState.errorCode) || (simState.errorCode == "10000026") || ("13011007" == simState.errorCode) || ("13011008" == simState.errorCode)) {
                    //连接失败对话框
                    if (mViewModel.iccid != null && mViewModel.otaSimInfo != null) {
                        SimActivateDialogManager.showConnectionFailedDialog(
                            this@AllPacketActivity,
                            mViewModel.otaSimInfo!!
                        )
                    }
                } else if ("8000004" == simState.errorCode) {
                    //不提示
                } else {
                    // Any code not matched above falls through to the caller-specific dialog.
                    errorTip.invoke()
                }
            }, {
                // The second action shows no message. It only closes both activating dialogs and
                // clears the pending flag.
                isClick = false
                SimActivateDialogManager.dismissActivatingDialog()
                SimActivateDialogManager.dismissCloudSimActivatingDialog()
            })
        }
    }

    /**
     * Shows a dialog offering two retries for a failed cloud activation. The first action resends
     * with mode 0 under the cloud activating dialog and always uses mode 0, without looking at
     * DS/DA support. The second resends with mode 1 under the regular activating dialog. Each
     * action passes the same Bluetooth/location gate and needs both the ICCID and the relation ID.
     */
    internal fun cloudMultipleFailure(
        operationType: Int?,
        iccid: String?,
        relationId: String?,
        errorCode: String?,
        subCode: String?,
        isServerError: Boolean
    ) {
        SimActivateDialogManager.showFailureUpgradeNetworkAssuranceDialog(
            this@AllPacketActivity, iccid,
            errorCode, subCode, isServerError,
            {
                //请求蓝牙开关和定位服务状态权限
                val locEnabled = BleHelper.isLocServiceEnable()
                val isBleEnabled = BleHelper.isBluetoothEnabled()
                val permission = NewBtHelper.hasAllBlePermissions()
                if (locEnabled && isBleEnabled && permission) {
                    SimActivateDialogManager.showCloudSimActivatingDialog(this, false)
                    isClick = true
                    ULog.i(
                        TAG,
                        "TwoInOneSimClient cloud try iccid=${mViewModel.iccid} relationId=$relationId operationType=${operationType}"
                    )
                    // The view model's ICCID is used here, not the `iccid` parameter, which only
                    // feeds the dialog.
                    mViewModel.iccid?.let { iccid ->
                        relationId?.let {
                            mViewModel.activateSim(
                                iccid,
                                it, 0
                            )
                        }
                    }
                } else {
                    // If anything is missing, the request is made first, and the callback repeats
                    // the full check plus the grant result before resending.
                    mPermissionHelper = PermissionHelper.initHelper(
                        supportFragmentManager
                    ) { grantedList, isAllGranted ->
                        val locEnabled = BleHelper.isLocServiceEnable()
                        val isBleEnabled = BleHelper.isBluetoothEnabled()
                        val permission = NewBtHelper.hasAllBlePermissions()
                        if (locEnabled && isBleEnabled && permission && isAllGranted) {
                            SimActivateDialogManager.showCloudSimActivatingDialog(this, false)
                            isClick = true
                            ULog.i(
                                TAG,
                                "TwoInOneSimClient cloud try iccid=${mViewModel.iccid} relationId=$relationId"
                            )
                            mViewModel.iccid?.let { iccid ->
                                relationId?.let {
                                    mViewModel.activateSim(
                                        iccid,
                                        it, 0
                                    )
                                }
                            }
                        }
                    }
                    mPermissionHelper?.requestBleAndLocationPermissions(
                        activity = this,
                        permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                        contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                    )
                }
            },
            {
                //请求蓝牙开关和定位服务状态权限
                val locEnabled = BleHelper.isLocServiceEnable()
                val isBleEnabled = BleHelper.isBluetoothEnabled()
                val permission = NewBtHelper.hasAllBlePermissions()
                // The second action mirrors the first, with mode 1 and the regular activating
                // dialog.
                if (locEnabled && isBleEnabled && permission) {
                    SimActivateDialogManager.showActivatingDialog(this)
                    isClick = true
                    ULog.i(
                        TAG,
                        "TwoInOneSimClient upgrade network iccid=${mViewModel.iccid} relationId=$relationId"
                    )
                    mViewModel.iccid?.let { iccid ->
                        relationId?.let {
                            mViewModel.activateSim(
                                iccid, it,
                                1
                            )
                        }
                    }
                } else {
                    mPermissionHelper = PermissionHelper.initHelper(
                        supportFragmentManager
                    ) { grantedList, isAllGranted ->
                        val locEnabled = BleHelper.isLocServiceEnable()
                        val isBleEnabled = BleHelper.isBluetoothEnabled()
                        val permission = NewBtHelper.hasAllBlePermissions()
                        if (locEnabled && isBleEnabled && permission && isAllGranted) {
                            SimActivateDialogManager.showActivatingDialog(this)
                            isClick = true
                            ULog.i(
                                TAG,
                                "TwoInOneSimClient upgrade network iccid=${mViewModel.iccid} relationId=$relationId"
                            )
                            mViewModel.iccid?.let { iccid ->
                                relationId?.let {
                                    mViewModel.activateSim(
                                        iccid, it,
                                        1
                                    )
                                }
                            }
                        }
                    }
                    mPermissionHelper?.requestBleAndLocationPermissions(
                        activity = this,
                        permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                        contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                    )
                }
            })
    }

    /**
     * Shows or hides the eSIM download area by card type. Type 1 also hides the activation button,
     * and types 2 and 3 show the download area. Any other type, or a null type, leaves the views
     * as they are.
     */
    private fun showThirdParty() {
        mViewModel.otaSimInfo?.stkSimType?.let {
            when (it) {
                1 -> {
                    binding.clDownloadEsim.visibility = View.GONE
                    binding.btnActivation.visibility = View.GONE
                }
                2, 3 -> {
                    binding.clDownloadEsim.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shared by `refresh` and the `refreshState` observer. While it is null, the reset is skipped
     * and a null manager is passed on.
     */
    var stateManager: ViewStateManager? = null
    /**
     * Reloads everything the screen shows, in one batch. `isLoad` true (the first load) asks for
     * the loading state in the card and profile queries. Background refreshes pass false so the
     * page does not flash a loader.
     */
    private fun refresh(isLoad: Boolean = true) {
        ULog.d("refresh isLoad=$isLoad")
        stateManager?.reset()
        mViewModel.queryInvalidOtaSimOfferList()
        mViewModel.queryOtaSimInfo(isLoad)
        mViewModel.queryMyPkgList()
        mViewModel.queryProfileInfoList(isRefresh = isLoad)
        mViewModel.queryDownLimitTimes()
    }

    fun showEsimLoading() {
        // Reuses an existing toast and shows it only if it is not already visible. Repeated calls
        // therefore never stack loaders.
        if (esimLoadingToast == null) {
            esimLoadingToast = UToast.makeLoading()
        }
        if (esimLoadingToast?.isShow() == false) {
            esimLoadingToast?.apply {
                // Back, touch and pause cannot close it, so `dismissEsimLoading` is the only way
                // it goes away.
                setCancelByBack(false)
                setCancelByTouch(false)
                setPauseddismiss(false)
                show()
            }
        }
    }

    /**
     * Posted to the main dispatcher, so event handlers on any thread can call it. The launch does
     * not run once the lifecycle scope is cancelled after destroy.
     */
    internal fun dismissEsimLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            esimLoadingToast?.dismiss()
            esimLoadingToast = null
        }
    }

    private fun clickActivation(bean: SimSaleBean?) {
        bean?.let { queryOtaSimSale ->
            if (queryOtaSimSale.isCloudSIM == "1") { //云卡
                // Cloud packages are marked user-initiated before any dialog or permission step.
                isClick = true
                var phoneType: Int = 1
                // The mode is derived from device support. For example, DS/DA with eSIM gives 3,
                // DS/DA without eSIM gives 2, and no DS/DA gives 1.
                if (mViewModel.isSupportDsDa) {//支持DS/DA
                    phoneType =
                        if (mViewModel.isSupportEsim) { 3
                        } else { 2
                        }
                }
                ULog.d("clickActivation phoneType = $phoneType")
                // Modes 2 and 3 need Bluetooth/location and continue in `activateCloud`. Mode 1
                // skips the gate, confirms in the upgrade dialog and activates with mode 1.
                if (phoneType == 3 || phoneType == 2) {
                    val locEnabled = BleHelper.isLocServiceEnable()
                    val isBleEnabled = BleHelper.isBluetoothEnabled()
                    val permission = NewBtHelper.hasAllBlePermissions()
                    if (locEnabled && isBleEnabled && permission) {
                        activateCloud(phoneType, queryOtaSimSale)
                    } else {
                        val phoneType = phoneType
                        mPermissionHelper =
                            PermissionHelper.initHelper(supportFragmentManager) { grantedList, isAllGranted ->
                                val locEnabled = BleHelper.isLocServiceEnable()
                                val isBleEnabled = BleHelper.isBluetoothEnabled()
                                val permission = NewBtHelper.hasAllBlePermissions()
                                if (locEnabled && isBleEnabled && permission && isAllGranted) {
                                    activateCloud(phoneType, queryOtaSimSale)
                                }
                            }
                        mPermissionHelper?.requestBleAndLocationPermissions(
                            activity = this,
                            permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                            contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                        )
                    }
                    return
                }
                SimActivateDialogManager.showUpgradeNetworkAssuranceDialog(
                    this@AllPacketActivity
                ) {
                    // Activation runs only if the sales record has both an ICCID and a relation
                    // ID. Otherwise confirming the dialog does nothing.
                    queryOtaSimSale.iccid?.let { iccid ->
                        queryOtaSimSale.relationId?.let {
                            isClick = true
                            mViewModel.activateSim(
                                iccid,
                                it,
                                1
                            )
                        }
                    }
                }
            } else { //传统sim卡
                val iccid = queryOtaSimSale.iccid
                val relationId = queryOtaSimSale.relationId
                // Non-cloud packages need both an ICCID and a relation ID, or nothing happens.
                if (iccid != null && relationId != null) {
                    // A `VALID` package activates immediately under the activating dialog. Any
                    // other status first asks for confirmation, showing the goods name.
                    if (queryOtaSimSale.status == AllPacketViewModel.VALID) {
                        SimActivateDialogManager.showActivatingDialog(this@AllPacketActivity)
                        isClick = true
                        mViewModel.activateSim(iccid, relationId)
                    } else {
                        SimActivateDialogManager.showActivatePackageDialog(
                            this,
                            queryOtaSimSale.goodsName,
                            queryOtaSimSale.iccid,
                            queryOtaSimSale.relationId
                        ) {
                            isClick = true
                            mViewModel.activateSim(iccid, relationId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses how to activate a cloud package once the gate is passed. The gate is checked again
     * here, and if anything is missing nothing happens. For example, `phoneType` 3 with
     * `isCloudUpgrade` false shows the activating dialog and sends mode 0. `phoneType` 2, or any
     * upgrade case, goes through the upgrade dialog and sends mode 1.
     */
    private fun activateCloud(
        phoneType: Int,
        queryOtaSimSale: SimSaleBean
    ) {
        val locEnabled = BleHelper.isLocServiceEnable()
        val isBleEnabled = BleHelper.isBluetoothEnabled()
        val permission = NewBtHelper.hasAllBlePermissions()
        ULog.d("TwoInOneSimClient permission=$permission isBleEnabled=$isBleEnabled isLocEnable=$locEnabled")
        if (permission && isBleEnabled && locEnabled) { //电子卡
            // Without a relation ID the upgrade check cannot run and the method ends silently.
            queryOtaSimSale.relationId?.let {
                // The upgrade check runs on the IO dispatcher. The dialogs are then shown back on
                // the main dispatcher, in the `withContext` block below.
                lifecycleScope.launch(Dispatchers.IO) {
                    val isCloudUpgrade = mViewModel.isCloudUpgrade(it)
                    ULog.d("TwoInOneSimClient activateCloud isCloudUpgrade=$isCloudUpgrade")
                    withContext(Dispatchers.Main) {
                        if (isCloudUpgrade || phoneType != 3) {
                            SimActivateDialogManager.showUpgradeNetworkAssuranceDialog(
                                this@AllPacketActivity
                            ) {
                                queryOtaSimSale.iccid?.let { iccid ->
                                    queryOtaSimSale.relationId?.let {
                                        isClick = true
                                        mViewModel.activateSim(
                                            iccid,
                                            it,
                                            1
                                        )
                                    }
                                }
                            }
                        } else {
                            //显示下载中
                            SimActivateDialogManager.showActivatingDialog(this@AllPacketActivity)
                            isClick = true
                            queryOtaSimSale.iccid?.let { iccid ->
                                queryOtaSimSale.relationId?.let {
                                    isClick = true
                                    mViewModel.activateSim(
                                        iccid, it,
                                        0
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads an eSIM activation QR code into views supplied by the caller. A null result or an
     * empty code shows the refresh view and greys out and disables the save action. A code is
     * loaded into the image by Glide, which hides the refresh view and re-enables saving.
     */
    internal fun queryEsimResourceActivate(
        orderSN: String, relationId: String, isDSDA: Boolean,
        ivEsim: ImageView, clRefresh: View, saveAlbum: TextView
    ) {
        mViewModel.queryEsimResourceActivate(orderSN, relationId, isDSDA) {
            val qrCode = it?.qrCode
            if (qrCode.isNullOrEmpty()) {
                clRefresh.visibility = View.VISIBLE
                saveAlbum.setTextColor(ContextCompat.getColor(this, R.color.color_black_25))
                saveAlbum.isClickable = false
            } else {
                Glide.with(this)
                    .load(qrCode)
                    .into(ivEsim)
                clRefresh.visibility = View.GONE
                saveAlbum.setTextColor(ContextCompat.getColor(this, R.color.color_60bbee))
                saveAlbum.isClickable = true
            }
        }
    }

    override fun onHandleBackPressed(): Boolean {
        val intent = Intent()
        // Each back press reports `RESULT_OK` with `order_refresh` set to the caller. The returned
        // false is handed back to the base class's back handling.
        intent.putExtra("order_refresh", true)
        setResult(Activity.RESULT_OK, intent)
        return false
    }

    /**
     * The button is disabled, with the activation label, in four cases: the selected package has
     * status 2, it is not marked selected, the card is expired, or nothing is selected. Otherwise
     * it is enabled. It reads "to use" when the sales status is `VALID` or the package is an eSIM
     * profile, and the activation label in every other case.
     */
    private fun refreshBtnActivation() {
        if (mViewModel.mSelectedPacketBean?.status == 2
            || (mViewModel.mSelectedPacketBean?.isSelected == false) //套餐选项没有选中
            || mViewModel.otaSimInfo?.expired == true//卡过期
            || mViewModel.mSelectedPacketBean == null //没有选中套餐包
        ) {
            binding.btnActivation.isEnabled = false
            binding.btnActivation.text = getString(R.string.ui_personal_sim_package_activation)
        } else {
            binding.btnActivation.isEnabled = true
            // For example, a selected, unexpired third-party eSIM row with a `profileBean` gets
            // the "to use" label even without sales data.
            if (mViewModel.mSelectedPacketBean?.salesData?.status == AllPacketViewModel.VALID || mViewModel.mSelectedPacketBean?.profileBean != null) {
                binding.btnActivation.text = getString(R.string.ui_personal_sim_to_use)
            } else {
                binding.btnActivation.text = getString(R.string.ui_personal_sim_package_activation)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The package observer was added with `observeForever`, so it must be removed here.
        // Otherwise the view model would keep calling a lambda that holds this destroyed
        // activity's adapter and binding.
        myPacketObserver?.let { mViewModel.myPacketDataLiveData.removeObserver(it) }
    }
}
