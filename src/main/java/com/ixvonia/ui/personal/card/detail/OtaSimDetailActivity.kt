/*
 * Shows the detail screen for one eSIM card: its ICCID, expiry date, current package usage, a grid
 * of packages on sale and a benefits entry, with toolbar actions to connect the card over
 * Bluetooth or remove it. Intent extras, or else the logged-in user's cloud SIM, fill the view
 * model's otaSimInfo and iccid before any view is set up. initData then triggers refresh(), which
 * fires several view-model queries. The LiveData observers registered in doBusiness redraw the
 * matching parts of the layout as each result arrives. Pull-to-refresh, network recovery, the
 * state manager's error retry and results from the all-packets screen all lead back into those
 * same queries.
 */
package com.ixvonia.ui.personal.card.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimDetailBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.Status
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.FlowUtil
import com.ixvonia.ui.common.view.recycleview.GridItemDecoration
import com.ixvonia.ui.personal.card.detail.adapter.OtaSimDetailAdapter
import com.ixvonia.ui.personal.card.detail.model.OtaSimDetailViewModel
import com.ixvonia.ui.personal.card.dialog.SimActivateDialogManager
import com.ixvonia.ui.personal.card.dialog.SimSelectMoreWindow
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtaSimDetailActivity : CommonActivity() {

    /**
     * Public JVM field; in the shown code it is only read, in the log line written when a SIM
     * state fails.
     */
    @JvmField
    var isClick = false

    private val viewModel : OtaSimDetailViewModel by viewModels()

    var stateManager: ViewStateManager? = null
    /**
     * Request code for the all-packets screen; onActivityResult acts only on results that carry
     * this code.
     */
    private val REQUEST_CODE = 100

    /**
     * Inflated on first access, which happens when the base class asks bindingLayout() for the
     * root view.
     */
    internal val binding: UiPersonalActivityOtaSimDetailBinding by lazy {
        UiPersonalActivityOtaSimDetailBinding.inflate(layoutInflater)
    }

    /**
     * Tapping a package opens goods detail for that package and this card, unless the card is
     * expired, in which case only the expired notice is shown. The expired flag is read at tap
     * time, so an otaSimInfo refreshed after creation is respected.
     */
    private val mAdapter : OtaSimDetailAdapter by lazy { OtaSimDetailAdapter(mContext) { simSalesBean, otaSimBean ->
        if (viewModel.otaSimInfo?.expired == true) {
            showExpiredDialog()
        } else {
            TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
                .withParcelable("sales", simSalesBean)
                .withParcelable("sim_info", otaSimBean)
                .withBoolean("is_support_skin", false)
                .withBoolean("is_detail_jump", true)
                .withString("view_referrer", "OtaSimDetail") // 入口流程从我的esim卡详情进入的
                .navigation()
        }
    } }

    override fun bindViewModel(): OtaSimDetailViewModel {
        return viewModel
    }

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun initArgs(intent: Intent): Boolean {
        // Parsed before any view setup, so initView and initData can rely on otaSimInfo and iccid
        // already being set.
        viewModel.otaSimInfo = intent.getParcelableExtra("sim_info")
        viewModel.otaSimNotDetailPage = intent.getBooleanExtra("sim_not_detail_page", false)
        // A passed OtaSimBean takes priority, and its ICCID is used. Otherwise the ICCID comes
        // from a plain string extra, with the cloud SIM as fallback.
        if(viewModel.otaSimInfo != null) {
            // OTA Sim type
            viewModel.iccid = viewModel.otaSimInfo?.iccid
        } else {
            viewModel.iccid = intent.getStringExtra("sim_iccid")

            // The cloud SIM is fetched once and used both for the ICCID fallback and to build
            // otaSimInfo.
            val cloudSim = UServiceManager.getInstance().cloudSim
            // iccid传空说明是主卡详情，取登陆用户的主卡
            if (viewModel.iccid.isNullOrEmpty()) {
                viewModel.iccid = cloudSim?.seediccid
            }

            cloudSim?.also {
                // This runs whenever a cloud SIM exists, even when sim_iccid was supplied. The
                // resulting bean copies the cloud SIM's seed ICCID, which can differ from
                // viewModel.iccid.
                viewModel.otaSimInfo = OtaSimBean(it.seediccid, it.validtime, it.expired, it.stkSimType, it.eid, it.stkInUseStatus, it.btsimName, it.btsimPin, it.btsimRootkey)
            }
        }

        return super.initArgs(intent)
    }

    /**
     * Only wires views. Network data is requested later, from initData through refresh(true).
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val title = getString(R.string.ui_common_ota_sim_detail)
        setHeadline(title)

        setStatusBarColor(ContextCompat.getColor(this, R.color.color_bg_default))
        setTopColor(ContextCompat.getColor(this, R.color.color_bg_default))

        addToolBarImgRight(R.drawable.comm_icon_customer_service) {
            toOnlineService()
        }

        // The "more" menu offers connect (shown only when the view model allows it) and
        // remove-card actions.
        addToolBarImgRight(R.drawable.common_icon_act_more2) {
                val contact = SimSelectMoreWindow(
                    mContext,
                    isShowConnect  = viewModel.isShowConnect(),
                    connectClick = {
                        val locService = BleHelper.isLocServiceEnable()
                        val bluetooth = BleHelper.isBluetoothEnabled()
                        val permission = NewBtHelper.hasAllBlePermissions() && locService && bluetooth
                        if (!permission) {
                            // The callback checks location service, Bluetooth and BLE permissions
                            // again, because the user may have switched them on while the request
                            // was shown. connectSim runs only if all pass and every permission was
                            // granted.
                            mPermissionHelper = PermissionHelper.initHelper(supportFragmentManager) { _, allGranted ->
                                if (BleHelper.isLocServiceEnable() && BleHelper.isBluetoothEnabled()
                                    && NewBtHelper.hasAllBlePermissions() && allGranted) {
                                    viewModel.connectSim()
                                }
                            }
                            mPermissionHelper?.requestBleAndLocationPermissions(
                                activity = this@OtaSimDetailActivity,
                                permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                                contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                            )
                        } else {
                            // Permissions, location service and Bluetooth are all already
                            // available, so the connection starts at once.
                            viewModel.connectSim()
                        }
                    },
                    unbindSimClick = {
                        // 删除卡
                        showRemoveOtaSimDialog()
                    }
                )
                // The popup and the toolbar icon are measured with unspecified specs so their
                // widths are known before the popup is shown.
                contact.contentView.measure(0, 0)
                commActivityBaseBinding.toolRight.measure(0, 0)
                // Shifts the popup left so its right edge lines up with the icon, plus 12 dp.
                // Example: popup 300 px and icon 48 px give offsetX 252, so x is -252 minus 12 dp.
                val offsetX = contact.contentView.measuredWidth - commActivityBaseBinding.toolRight.measuredWidth
                contact.showAsDropDown(commActivityBaseBinding.toolRight, -offsetX - SizeUtils.dp2px(12f), 0)
        }

        // all packets
        ClickUtils.applySingleDebouncing(binding.tvPackageTitle) {
            // Started for a result with REQUEST_CODE, so the all-packets screen can ask for the
            // order to be re-queried when it closes.
            TheRouter.build(MyApplication.instance.myRouteManager.allPacketActivity)
                .withString("sim_iccid", viewModel.iccid)
                .withParcelable("sim_info", viewModel.otaSimInfo)
                .navigation(this, REQUEST_CODE)
        }

        // 复制iccid
        ClickUtils.applySingleDebouncing(binding.btnOtaSimCopy) {
            // Nothing is copied while the ICCID is still null.
            viewModel.iccid?.let { viewModel.clipboard(it) }
        }

        // 套餐延期 / 已过期
        ClickUtils.applySingleDebouncing(binding.btnOtaSimDelay) {
            // Opens the extension screen. Once updateExpireTime marks the card expired, this
            // button is set not clickable.
            TheRouter.build(MyApplication.instance.myRouteManager.otaSimExtensionActivity)
                .withParcelable("sim_info", viewModel.otaSimInfo)
                .withString("view_referrer", "OtaSimDetail") // 入口流程从我的esim卡详情进入的
                .navigation()
        }

        // got to shop now
        ClickUtils.applySingleDebouncing(binding.tvOtaSimMore) {
            viewModel.jump2HomeMall()
        }

        // 显示iccid
        viewModel.iccid?.let {
            // Initial ICCID text uses the same five-argument format that the eye toggle applies
            // when isHideIccid becomes true.
            binding.tvOtaSimIccid.text = NumberFormatUtil.addSpaceToText(4,8,4,it, true)
        }

        viewModel.otaSimInfo?.also {
            // Benefits are offered only for stkSimType 3. Type 1 or a missing type gets the OTA
            // icon, and every other type gets the trio icon.
            binding.clBenefits.visibility = if (it.stkSimType == 3) View.VISIBLE else View.GONE
            binding.ivSimIcon.setImageResource(if (it.stkSimType == 1 || it.stkSimType == null) {
                R.drawable.sim_icon_esim_ota
            } else {
                R.drawable.sim_icon_esim_trio
            })
        }

        // refresh
        binding.srOtaSimDetail.setOnRefreshListener {
            ULog.d("OtaSimDetailActivity refresh")
            // Pull-to-refresh reloads with the loading flag. The spinner is closed when the
            // package list arrives.
            refresh()
        }

        // Draws expiry from the intent or cloud-SIM data first; observers call this again after
        // fresh card info arrives.
        updateExpireTime()

        // Sim benefits
        ClickUtils.applySingleDebouncing(binding.clBenefits) {
            TheRouter.build(MyApplication.instance.routeManager.simBenefitActivity)
                .withParcelable("sim_info", viewModel.otaSimInfo)
                .navigation()
        }

        // iccid数字隐藏
        binding.ivIccidHide.setOnClickListener {
            // Flips isHideIccid and redraws. Showing uses the grouped-by-four format, and hiding
            // uses the five-argument format.
            if (viewModel.isHideIccid) {
                viewModel.isHideIccid = false
                viewModel.iccid?.let {
                    binding.tvOtaSimIccid.text = NumberFormatUtil.addSpaceToText(4, it)
                }
                binding.ivIccidHide.setImageResource(R.drawable.sim_icon_show)
            } else {
                viewModel.isHideIccid = true
                viewModel.iccid?.let {
                    binding.tvOtaSimIccid.text = NumberFormatUtil.addSpaceToText(4,8,4,it, true)
                }
                binding.ivIccidHide.setImageResource(R.drawable.sim_icon_hide)
            }
        }
    }

    /**
     * Finishes every other entry in the activity list whose class is this screen, skipping index
     * 0. The list is then set up, and the full refresh is fired.
     */
    override fun initData() {
        val activityList = ActivityUtils.getActivityList()
        activityList.forEachIndexed { index, activity ->
            if (index != 0) {
                if (activity.javaClass.name == OtaSimDetailActivity::class.java.name) {
                    activity.finish()
                }
            }
        }
        // Must run before refresh, because refresh resets stateManager and the refreshState
        // observer hands that manager to setStateManager.
        initViewStateManager()
        // Two-column grid of packages on sale, fed by simSalesBeanLiveData.
        binding.rvPkgList.layoutManager = GridLayoutManager(mContext, 2)
        binding.rvPkgList.addItemDecoration(GridItemDecoration())
        binding.rvPkgList.adapter = mAdapter
        viewModel.otaSimInfo?.also {
            // The adapter receives the card so it can pass the card along with a tapped package to
            // goods detail.
            mAdapter.otaSimInfo = it
        }

        refresh(true)

        // Trio-type cards (stkSimType 3) ask up front for BLE and location access. The callback is
        // a no-op; the connection is started only from the "more" menu.
        if (viewModel.otaSimInfo?.stkSimType == 3) {
            val locService = BleHelper.isLocServiceEnable()
            val bluetooth = BleHelper.isBluetoothEnabled()
            val permission = NewBtHelper.hasAllBlePermissions()
            if (!locService || !bluetooth || !permission) {
                mPermissionHelper = PermissionHelper.initHelper(supportFragmentManager) { _, _ -> }
                mPermissionHelper?.requestBleAndLocationPermissions(
                    activity = this,
                    permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                    contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the new-message dot each time the screen returns to the foreground, for
        // example after leaving the all-packets screen.
        refreshIsNewMessage()
    }

    /**
     * Registers every observer. Each one updates only its own part of the layout as the queries
     * started by refresh() complete.
     */
    override fun doBusiness() {
        viewModel.refreshState.observe(this) {
            setStateManager(it, stateManager)
        }

        viewModel.simInfoLiveData.observe(this) {
            // The emitted value is not used. The adapter and the expiry views read
            // viewModel.otaSimInfo, which the view model is expected to have updated.
            mAdapter.otaSimInfo = viewModel.otaSimInfo
            dismissLoading()
            updateExpireTime()
        }

        // Sticky, so the latest network state is delivered on registration. The saved last state
        // means only a change triggers work, and only a change to available causes a quiet
        // refresh(false).
        LiveEventBus.get("networkState", Boolean::class.java).observeSticky(this) {
            ULog.d("network state isAvailable=$it")
            if (viewModel.mLastnetworkState != it) {
                viewModel.mLastnetworkState = it
                // 刷新回来
                if (it) {
                    refresh(false)
                }
            }
        }

        viewModel.simSalesBeanLiveData.observe(this) {
            ULog.i("simSalesBeanLiveData ota sim list size = ${it.size}")

            // Replaces the whole list instead of merging, so a shorter result removes old entries.
            mAdapter.data.clear()
            mAdapter.data.addAll(it)
            mAdapter.notifyDataSetChanged()
        }

        viewModel.thirdPartyLiveData.observe(this) {
            ULog.i("thirdPartyLiveData size = ${it.size}")
        }

        viewModel.myPacketDataLiveData.observe(this) {
            ULog.i("myPacketDataLiveData ota sim pkg list bean = $it size=${it.size}")
            dismissLoading()
            // This is where pull-to-refresh is completed, passing 1000, once the user's package
            // list has arrived.
            binding.srOtaSimDetail.finishRefresh(1000)
            refreshIsNewMessage()
        }

        viewModel.mProfileInfoLiveData.observe(this) {
            ULog.i("mProfileInfoLiveData profile list = $it")
            updateExpireTime()
        }

        viewModel.mSimBenefitNumLiveData.observe(this) {
            // A null count and a zero count both hide the badge; only a positive count is shown.
            if (it == null) {
                binding.tvBenefitsNum.visibility = View.GONE
                binding.tvBenefitsNum.text = it.toString()
            } else if (it == 0) {
                binding.tvBenefitsNum.visibility = View.GONE
            } else {
                binding.tvBenefitsNum.visibility = View.VISIBLE
                binding.tvBenefitsNum.text = it.toString()
            }
        }

        // After a benefit is claimed elsewhere, only the user's package list is queried again.
        LiveEventBus.get<Boolean>("benefit_received").observe(this) {
            ULog.i("benefit received")
            viewModel.queryMyPkgList()
        }

        viewModel.mOrderBeanLiveData.observe(this) { orderBean ->
            ULog.i("mOrderBeanLiveData orderBean = $orderBean")
            // orderType 1 is a package the user bought, 2 is bought through a third party, and
            // anything else means no package. Only type 1 shows real usage numbers.
            when (orderBean.orderType) {
                1 -> { // 自己购买
                    binding.tvPackageName.text = orderBean.orderRelationUsingBean?.merchandiseName
                    val remainFlow = orderBean.orderRelationUsingBean?.surplusFlowSize
                    val totalFlow = orderBean.orderRelationUsingBean?.totalFlowSize
                    // A missing or empty flow size greys out the gauge and shows "--" GB instead
                    // of a value.
                    if (remainFlow.isNullOrEmpty() || totalFlow.isNullOrEmpty()) {
                        binding.arcProgressBar.setProgress(0f)
                        binding.arcProgressBar.setData("--")
                        binding.arcProgressBar.setDataUtil("GB")
                        binding.arcProgressBar.setTrackColor(ContextCompat.getColor(this, R.color.color_black_10))
                        binding.arcProgressBar.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
                        binding.arcProgressBar.setTextUtilColor(ContextCompat.getColor(this, R.color.color_black_20))
                        binding.tvUsedData.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
                        binding.tvRemainingHighData.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
                        binding.tvUsedDataTitle.alpha = 0.4f
                    } else {
                        FlowUtil.format(remainFlow.toDouble(), 2) { data, dataUtil ->
                            binding.arcProgressBar.setData(data)
                            binding.arcProgressBar.setDataUtil(dataUtil)
                        }
                        try {
                            // The gauge shows remaining over total as a percentage. Example: 2.5
                            // remaining of 10 gives 25.
                            val ratio = remainFlow.toDouble() / totalFlow.toDouble() * 100
                            binding.arcProgressBar.setProgress(ratio.toFloat(), false)
                        } catch (e: Exception) {
                        }

                        binding.arcProgressBar.setTrackColor(ContextCompat.getColor(this, R.color.color_d9d9d9))
                        binding.arcProgressBar.setTextColor(ContextCompat.getColor(this, R.color.color_black))
                        binding.arcProgressBar.setTextUtilColor(ContextCompat.getColor(this, R.color.color_black))
                        binding.tvUsedData.setTextColor(ContextCompat.getColor(this, R.color.color_black_50))
                        binding.tvRemainingHighData.setTextColor(ContextCompat.getColor(this, R.color.color_black))
                        binding.tvUsedDataTitle.alpha = 1f
                    }
                    // 套餐到期时间
                    if ((orderBean.orderRelationUsingBean?.expireTime ?: 0L) > 0L) {
                        binding.tvUsedData.text = TimeUtils.millis2String(
                            orderBean.orderRelationUsingBean?.expireTime ?: 0L,
                            TimeUtils.getDateTimeFormat()
                        )
                    } else {
                        binding.tvUsedData.text = "--/--/--"
                    }
                }
                2 -> { // 三方购买
                    // Third-party packages show a fixed name and a greyed gauge with no usage or
                    // date.
                    binding.tvPackageName.text = getString(R.string.ui_personal_third_party_esim_package)
                    binding.arcProgressBar.setProgress(0f)
                    binding.arcProgressBar.setTrackColor(ContextCompat.getColor(this, R.color.color_black_10))
                    binding.arcProgressBar.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
                    binding.arcProgressBar.setTextUtilColor(ContextCompat.getColor(this, R.color.color_black_20))
                    binding.tvUsedData.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
                    binding.tvRemainingHighData.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
                    binding.tvUsedDataTitle.alpha = 0.4f
                    binding.arcProgressBar.setData("--")
                    binding.arcProgressBar.setDataUtil("GB")
                    binding.tvUsedData.text = "--/--/--"
                }
                else -> { // 未购买
                    // No package: same greyed layout as the third-party case, with the no-package
                    // label.
                    binding.tvPackageName.text = getString(R.string.ui_personal_no_package)
                    binding.arcProgressBar.setProgress(0f)
                    binding.arcProgressBar.setTrackColor(ContextCompat.getColor(this, R.color.color_black_10))
                    binding.arcProgressBar.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
                    binding.arcProgressBar.setTextUtilColor(ContextCompat.getColor(this, R.color.color_black_20))
                    binding.tvUsedData.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
                    binding.tvRemainingHighData.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
                    binding.tvUsedDataTitle.alpha = 0.4f
                    binding.arcProgressBar.setData("--")
                    binding.arcProgressBar.setDataUtil("GB")
                    binding.tvUsedData.text = "--/--/--"
                }
            }
        }

        lifecycleScope.launch {
            // CREATED keeps collection active while the activity is stopped; it is cancelled only
            // when the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                SimManager.getInstance().getSimStateLiveData().collect { simState ->
                    withContext(Dispatchers.Main){
                        if (simState.status == Status.FAILED) {
                            ULog.i(TAG, "TwoInOneSimClient simState activateType=${simState.activateType} errorCode=${simState.errorCode} iccid=${simState.iccid} isClick=${isClick} operationType=${simState.operationType} esimIccid=${simState.esimIccid} isCloudSim=${simState.isCloudSim} isUpgradeProtection=${simState.isUpgradeProtection}")
                            // The cloud-SIM error dialog is shown only for a failed cloud-SIM
                            // state that is not under upgrade protection, has this exact error
                            // code, and belongs to a screen that is on top. Other failures are
                            // only logged.
                            if (simState.isCloudSim && !simState.isUpgradeProtection && simState.errorCode == "13011013" && ActivityUtils.getTopActivity() == this@OtaSimDetailActivity) {
                                //错误
                                SimActivateDialogManager.showCloudSimErrorDialog(
                                    this@OtaSimDetailActivity,
                                    simState.iccid, simState.errorCode, simState.subCode, simState.isServerError, true
                                ) {
                                    // The dialog's action opens the network repair screen.
                                    TheRouter.build(MyApplication.instance.routeManager.networkRepair).navigation()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the remove button shows loading and unlinks the card; cancel just closes. The dialog is
     * dismissed in both cases.
     */
    private fun showRemoveOtaSimDialog() {
        TipDialog.builder(this)
            .content(getString(R.string.ui_common_ota_sim_dialog_remove_content))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.ui_common_ota_sim_detail_card_remove, R.color.dialog_confirm_red))
            .click { dialog, resId ->
                if (resId == R.string.ui_common_ota_sim_detail_card_remove) {
                    showLoading()

                    viewModel.unLinkOtaSim()
                }

                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun initViewStateManager() {
        // Manages the package-list area, with the recycler view as its content.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.llPkgList)
            .contentView(binding.rvPkgList)
            .listener { state, _ ->
                when (state) {
                    "http_error","other_error","service_error" -> refresh()
                }
            }.bulid()
    }

    /**
     * Resets the error state, then fires five independent queries with no ordering between their
     * results. isLoad is passed only to the card-info and offer-list queries.
     */
    private fun refresh(isLoad: Boolean = true) {
        ULog.d("refresh isLoad=$isLoad")
        stateManager?.reset()
        viewModel.queryOtaSimInfo(isLoad)
        viewModel.queryOfferList(isLoad)
        viewModel.queryMyPkgList()
        viewModel.getSimBenefit()
        viewModel.queryOrderRelationInUsing()
    }

    /**
     * A non-positive expire time shows the "--/--/--" placeholder. If there is no expire time, the
     * text is left unchanged while the colours below are still set.
     */
    private fun updateExpireTime() {
        viewModel.otaSimInfo?.expireTime?.let { longValue ->
            val timeString = if (longValue <= 0) {
                "--/--/--"
            } else {
                TimeUtils.millis2String(longValue, TimeUtils.getDateFormat())
            }
            binding.tvOtaSimEffectiveTime.text = timeString
        }

        // An expired card gets red date text and turns the extend button into a flat, unpadded,
        // red, non-clickable label.
        if (viewModel.otaSimInfo?.expired == true) {
            binding.tvOtaSimEffectiveTime.setTextColor(ContextCompat.getColor(this@OtaSimDetailActivity, R.color.color_ea4335))
            binding.btnOtaSimDelay.text = getString(R.string.ui_personal_already_expired)
            binding.btnOtaSimDelay.background = ContextCompat.getDrawable(this@OtaSimDetailActivity, R.color.color_transparent)
            binding.btnOtaSimDelay.setPadding(0, 0, 0 ,0)
            binding.btnOtaSimDelay.setTextColor(ContextCompat.getColor(this@OtaSimDetailActivity, R.color.color_ea4335))
            binding.btnOtaSimDelay.isClickable = false
        } else {
            // Remaining time up to 7 days (604,800,000 ms), including a negative value for a past
            // date, colours the date red. Example: 3 days left is 259,200,000 ms, which is red. A
            // missing expire time stays black.
            val spaceTime = viewModel.otaSimInfo?.expireTime?.let { it - System.currentTimeMillis() }
            // expiring within 7 days
            if (spaceTime != null && spaceTime <= 7 * 24 * 60 * 60 * 1000) {
                binding.tvOtaSimEffectiveTime.setTextColor(ContextCompat.getColor(this@OtaSimDetailActivity, R.color.color_ea4335))
            } else {
                binding.tvOtaSimEffectiveTime.setTextColor(ContextCompat.getColor(this@OtaSimDetailActivity, R.color.black))
            }
            // The non-expired branch restores the button's text, background, colour and
            // clickability, undoing an earlier expired state. It does not restore the padding.
            binding.btnOtaSimDelay.text = getString(R.string.ui_common_ota_sim_detail_card_delay)
            binding.btnOtaSimDelay.background = ContextCompat.getDrawable(this@OtaSimDetailActivity, R.drawable.comm_bg_tag_grey)
            binding.btnOtaSimDelay.setTextColor(ContextCompat.getColor(this@OtaSimDetailActivity, R.color.color_80000000))
            binding.btnOtaSimDelay.isClickable = true
        }
    }

    /**
     * Used by the package adapter when a tapped package belongs to an expired card. The only
     * button just closes the dialog.
     */
    private fun showExpiredDialog() {
        TipDialog.builder(this)
            .content(getString(R.string.ui_common_ota_sim_main_card_expired_content))
            .selects(
                BtnBean(R.string.ui_common_got_it, R.color.colorAccent))
            .click { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun refreshIsNewMessage() {
        // isNewMessage is evaluated off the main thread, and only the red-dot visibility is set
        // back on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val isNewMessage = viewModel.isNewMessage()
            withContext(Dispatchers.Main) {
                binding.vAllNewRedPoint.visibility =
                    if (isNewMessage) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the all-packets screen with order_refresh set re-queries
        // the current order. Any other result is ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("order_refresh", false) == true) {
                viewModel.queryOrderRelationInUsing()
            }
        }
    }
}
