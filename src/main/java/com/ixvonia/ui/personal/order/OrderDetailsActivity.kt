/*
 * Shows the details of one order, picked by an id passed in the launching Intent, and offers the
 * actions that fit its status: pay, cancel, unsubscribe, buy again, delete, invoice and online
 * service. initArgs reads the id and category, initData builds the view state manager and asks
 * OrderDetailsViewModel for the order, and doBusiness registers observers that turn each reply
 * into UI. The order observer swaps in a fragment chosen by order type, fills the offer banner and
 * calls processOrderStatus, which sets the status header, the bottom bar and its click handlers.
 * Later view model replies (cancelable flags, refund type, SIM info, delete result) arrive through
 * further observers and drive navigation or finish the screen.
 */
package com.ixvonia.ui.personal.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityOrderDetailsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.OfferData
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.background.event.RefreshOrderEvent
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.config.MConfigManager
import com.ixvonia.ui.common.constants.AppConstants
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.pay.dialog.PayAgainEntity
import com.ixvonia.ui.common.pay.dialog.PayDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui.personal.adapter.OrderDetailsAdapter
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.ixvonia.ui.personal.device.vpn.detail.VPNDetailActivity
import com.lanrotor.lansatra.R

/**
 * Views come from a lazily inflated binding, and the status, category and refund fields are
 * written by initArgs and the observers, then read by click handlers registered later.
 */
class OrderDetailsActivity : TranStatusActivity() {

    /**
     * Inflated on first access; bindingLayout hands its root to the base activity, so the binding
     * exists before initView touches any view.
     */
    private val binding: UiPersonalActivityOrderDetailsBinding by lazy {
        UiPersonalActivityOrderDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Built through PersonalViewModelFactory; the observers in doBusiness and the dialogs in this
     * class all talk to this one instance.
     */
    private val viewModel by viewModels<OrderDetailsViewModel> { PersonalViewModelFactory }

    override fun bindingLayout(): View = binding.root

    /**
     * Backs the base activity's skin flag; it starts true and changes only through setSupportSkin.
     */
    private var supportSkin = true
    override fun isSupportSkin(): Boolean = supportSkin
    override fun setSupportSkin(isSupportSkin: Boolean) { supportSkin = isSupportSkin }

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    /**
     * Holds the last status processOrderStatus finished; it starts as the status from the Intent,
     * and a call with the same value returns early.
     */
    private var orderStatus: String? = null
    /**
     * Always set by initArgs, to an empty string when the extra is missing, so later reads never
     * hit an uninitialized lateinit.
     */
    private lateinit var orderId: String

    /**
     * First entry of categoryCodeList; it picks the query variant in refresh and the buy again
     * route in toBuyOnce and the SIM info observer.
     */
    var categoryCode: String? = null
    var categoryCodeList: List<String>? = null
    private var refundType: String? = null

    /**
     * Index into the order's offer list used by toBuyOnce and the OTASIM_PACKAGE route to choose
     * which offer to act on.
     */
    private var mCurrentPosition: Int = 0

    private var mAdapter: OrderDetailsAdapter? = null

    /**
     * Built in initData; its error states call refresh, and refreshState updates are passed to it
     * through setStateManager.
     */
    var stateManager: ViewStateManager? = null

    /**
     * Reads the Intent extras; the Boolean result is true only when a non-empty order id arrived.
     */
    override fun initArgs(intent: Intent): Boolean {
        // A missing extra becomes "", so the emptiness check below covers both the missing and the
        // empty case.
        orderId = intent.getStringExtra("personal_order_id")?:""
        if (orderId.isNullOrEmpty()) {
            ULog.e("orderId is null , OrderDetails must know orderType,please tell me")
        }
        orderStatus = intent.getStringExtra("personal_order_type")
        categoryCodeList = intent.getStringArrayListExtra("personal_categoryCode")
        // An empty or null list leaves categoryCode null, which sends toBuyOnce to its generic
        // else branch.
        categoryCode = categoryCodeList?.firstOrNull()
        return orderId.isNotEmpty()
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

        // Finds the skin item bound to the back icon so its drawable can be swapped when the skin
        // changes or the toolbar collapses.
        var skinItemBack: SkinItem? = null
        mSkinInflaterFactory.mSkinItems.forEach { item ->
            if (item.view == binding.ivBack) skinItemBack = item
        }
        skinItemBack?.let {
            // When getSkinMode() returns 1 the back arrow is forced to the black icon at once,
            // before any scrolling.
            if (SkinUtil.getSkinMode() == 1) {
                it.attrs?.get(0)?.attrValueRefId = R.drawable.common_icon_left_black
                it.apply()
            }
        }

        // The title's skin item is captured here only for the offset listener below, which
        // recolours it.
        var skinItemTitle: SkinItem? = null
        mSkinInflaterFactory.mSkinItems.forEach { item ->
            if (item.view == binding.toolbarTitle) skinItemTitle = item
        }

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        // Recolours the back icon, the title and the status bar icons when the app bar crosses the
        // halfway point of its collapse.
        binding.appBar.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener{
            // Remembers the last state, so skin items are reapplied only when the state flips and
            // not on every scroll offset.
            var isDark = false
            override fun onOffsetChanged(
                appBarLayout: AppBarLayout,
                verticalOffset: Int
            ) {
                // verticalOffset goes from 0 down to negative values as the bar collapses.
                // Example: action bar 56, app bar 256 gives (56 - 256) / 2 = -100, so an offset of
                // -120 counts as dark and -80 does not.
                val b = verticalOffset < (supportActionBar!!.height - appBarLayout.height) / 2
                if (isDark != b) {
                    isDark = b
                    if (isDark) {
                        // When collapsed, status bar icons change only in skin mode 0, while the
                        // black back icon and title colour are applied in every mode.
                        if (SkinUtil.getSkinMode() == 0) {
                            StatusBarUtil.setStatusIconColor(this@OrderDetailsActivity, isDark)
                        }
                        skinItemBack?.apply {
                            attrs?.get(0)?.attrValueRefId =
                                R.drawable.common_icon_left_black
                        }
                        skinItemTitle?.apply {
                            attrs?.get(0)?.attrValueRefId = R.color.color_text_black_1
                        }
                        skinItemBack?.apply()
                        skinItemTitle?.apply()
                    } else {
                        // When expanded, status bar icons are always reset, but the white back
                        // icon and title colour are applied only in skin mode 0.
                        StatusBarUtil.setStatusIconColor(this@OrderDetailsActivity, isDark)
                        if (SkinUtil.getSkinMode() == 0) {
                            skinItemBack?.apply {
                                attrs?.get(0)?.attrValueRefId =
                                    R.drawable.common_icon_left_white
                            }
                            skinItemTitle?.apply {
                                attrs?.get(0)?.attrValueRefId = R.color.color_text_white_1
                            }
                            skinItemBack?.apply()
                            skinItemTitle?.apply()
                        }
                    }
                }
            }
        })

        orderStatus?.apply { processOrderStatus(this,null) }

        // Debounced click handling; the three delete buttons sit in different bottom bars and all
        // open the same confirmation dialog.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                binding.ivBack,
                binding.layoutRight,
                binding.tvInvoiceStatus,
                binding.tvBtnDelOrder, binding.tvBtnDelUnpaidOrder, binding.tvBtnDelUndeliverOrder
            )
        ) {
            when (it) {
                binding.ivBack -> back()
                binding.layoutRight -> toOnlineService()
                binding.tvInvoiceStatus -> viewModel.toInvoiceWebView()
                binding.tvBtnDelOrder, binding.tvBtnDelUnpaidOrder, binding.tvBtnDelUndeliverOrder -> showDeleteDidlog()
            }
        }
    }

    /**
     * Asks for confirmation before deleting; which is the string resource id of the pressed
     * button, so only the OK button starts the delete.
     */
    fun showDeleteDidlog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_common_delete_order_tips))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.uservice_error_dialog_ok, R.color.colorAccent)
            )
            .click { dialog, which ->
                if (which == R.string.uservice_error_dialog_ok) {
                    // The loading shown here is dismissed by the deleteResult observer, on both
                    // success and failure.
                    showLoading()
                    viewModel.deleteOrder(orderId)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    override fun initData() {
        // Wraps the content view; any of the three error states retries by calling refresh, so a
        // failed load can be retried from the error page.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView)
            .contentView(binding.contentView)
            .listener { state, _ ->
                when (state) {
                    "other_error" -> refresh()
                    "http_error" -> refresh()
                    "service_error" -> refresh()
                }
            }.bulid()

        // First load of the order; the result comes back through orderLiveData and refreshState in
        // doBusiness.
        refresh()
    }

    /**
     * Queries the order again and puts the state manager back to its reset state while the request
     * runs.
     */
    private fun refresh() {
        viewModel.queryOrderDetails(orderId, categoryCode)
        stateManager?.reset()
    }

    override fun doBusiness() {
        // Caches the refund type so showUnSubscribeDialog can pick its tip text; until a reply
        // arrives it stays null.
        viewModel.preCancelOrderVo.observe(this) {
            refundType = it.refundType
        }
        // Reply to checkOrderCanInvoice, which is only called for UNCOMMIT orders; the invoice
        // button shows only when the config allows invoices and the check also reports UNCOMMIT.
        viewModel.canInvoiceEntity.observe(this) {
            val showInvoice =
                MConfigManager.getInstance().configBean?.viewState?.showInvoice == true
            if (showInvoice && it.invoiceStatus == AppConstants.InvoiceStatus.UNCOMMIT) {
                binding.layoutInvoiceStatus.visibility = View.VISIBLE
                binding.tvInvoiceStatus.text = getString(R.string.ui_personal_invoice)
            } else {
                binding.layoutInvoiceStatus.visibility = View.GONE
            }
        }

        // Main render path for a loaded order: invoice row, content fragment by order type, status
        // handling, then the offer banner, in that order.
        viewModel.orderLiveData.observe(this) {
            if (it == null) return@observe
            // Copies the order serial number onto the view model before any of the later calls are
            // made.
            viewModel.orderSN = it.orderSN
            val config = MConfigManager.getInstance().configBean
            val showInvoice = config?.viewState?.showInvoice == true
            if (showInvoice) {
                // COMMITED and COMMITING show the row directly; UNCOMMIT defers to a server check;
                // any other value leaves the row's visibility as it was.
                val invoiceStatus = it.invoiceStatus
                if (invoiceStatus == AppConstants.InvoiceStatus.COMMITED) {
                    binding.layoutInvoiceStatus.visibility = View.VISIBLE
                    binding.tvInvoiceStatus.text = getString(R.string.ui_personal_issued)
                } else if (invoiceStatus == AppConstants.InvoiceStatus.UNCOMMIT) {
                    viewModel.checkOrderCanInvoice(orderId)
                } else if (invoiceStatus == AppConstants.InvoiceStatus.COMMITING) {
                    binding.layoutInvoiceStatus.visibility = View.VISIBLE
                    binding.tvInvoiceStatus.text = getString(R.string.ui_personal_processing)
                    // A processing invoice shows its text but disables the button, so
                    // toInvoiceWebView cannot be opened from it.
                    binding.tvInvoiceStatus.isEnabled = false
                }
            } else {
                binding.layoutInvoiceStatus.visibility = View.GONE
            }

            ULog.i("OrderDetailsActivity orderLiveData , oderData = $it")
            // One fragment per order type; an existing fragment found by its class-name tag is
            // reused in replace, so a reload does not stack a new instance.
            val transaction = supportFragmentManager.beginTransaction()
            when (it.orderType) {
                // 购买设备
                "BUYDEVICE" -> {
                    ULog.i("OrderDetails orderType , this order is BUYDEVICE")
                    val buyDeviceTag = OrderDetailsBuyDeviceFragment::class.java.name
                    val fragmentByTag = supportFragmentManager.findFragmentByTag(buyDeviceTag)
                    transaction.replace(
                        R.id.frameContent, fragmentByTag ?: OrderDetailsBuyDeviceFragment.newInstance(),
                        buyDeviceTag
                    )
                }

                // 购买套餐
                "BUYPKG" -> {
                    ULog.i("OrderDetails orderType , this order is BUYPKG")
                    val buyPacketTag = OrderDetailsBuyPacketFragment::class.java.name
                    val fragmentByTag = supportFragmentManager.findFragmentByTag(buyPacketTag)
                    transaction.replace(
                        R.id.frameContent, fragmentByTag ?: OrderDetailsBuyPacketFragment.newInstance(),
                        buyPacketTag
                    )
                }

                // 充值卡充值
                "RECHARGE" -> {
                    ULog.i("OrderDetails orderType , this order is RECHARGE")
                    val rechargeTag = OrderDetailsRechargeFragment::class.java.name
                    val fragmentByTag = supportFragmentManager.findFragmentByTag(rechargeTag)
                    transaction.replace(
                        R.id.frameContent, fragmentByTag ?: OrderDetailsRechargeFragment.newInstance(),
                        rechargeTag
                    )
                }

                // 充值
                "TOPUP" -> {
                    ULog.i("OrderDetails orderType , this order is TOPUP")
                    val topupTag = OrderDetailsTopupFragment::class.java.name
                    val fragmentByTag = supportFragmentManager.findFragmentByTag(topupTag)
                    transaction.replace(
                        R.id.frameContent, fragmentByTag ?: OrderDetailsTopupFragment.newInstance(),
                        topupTag
                    )
                }

                // 代扣
                "WITHHODE" ->{
                    ULog.i("OrderDetails orderType , this order is WITHHODE")
                    val withhodeTag = OrderDetailsWithHodeFragment::class.java.name
                    val fragmentByTag = supportFragmentManager.findFragmentByTag(withhodeTag)
                    transaction.replace(
                        R.id.frameContent, fragmentByTag ?: OrderDetailsWithHodeFragment.newInstance(),
                        withhodeTag
                    )
                }
            }

            // Committed even when orderType matched none of the branches, which leaves the frame
            // content as it was.
            transaction.commit()

            // Runs with the full order data, so the bottom bar handlers can reach order fields.
            it?.orderStatus?.apply {
                processOrderStatus(this, it)
            }
            // Builds the offer carousel; auto loop is off, and the indicator shows only for more
            // than one offer, for example 2 offers gives VISIBLE and 1 gives GONE.
            it?.offerList?.run {
                ULog.i("init pager ，dataSize = $size")
                mAdapter = OrderDetailsAdapter(this as MutableList<OfferData>, it)
                (binding.viewPager as Banner<OfferData, BannerAdapter<OfferData, RecyclerView.ViewHolder>>)
                    .addBannerLifecycleObserver(this@OrderDetailsActivity)
                    ?.setAdapter(mAdapter as BannerAdapter<OfferData, RecyclerView.ViewHolder>)
                    ?.isAutoLoop(false)
                    ?.setBannerRound2(8f)
                    ?.setBannerGalleryEffect(15, 10, 1F)
                    ?.setIndicator(binding.indicator, false)
                    ?.start()
                binding.indicator.visibility = if (this.size > 1) View.VISIBLE else View.GONE
            }
        }
        // Bus event sent elsewhere after payment; only an event carrying this screen's order id
        // reloads the order.
        LiveEventBus.get("refreshOrder", RefreshOrderEvent::class.java).observe(this) {
            ULog.d("OrderDetailsActivity receive refreshOderEvent , event = $it")
            if (it.orderId == orderId) {
                viewModel.queryOrderDetails(orderId, categoryCode)
                // The pay_result flag is read from the Intent that opened this screen, not from
                // the event, and only decides which line is logged.
                val paySuccess = intent.getBooleanExtra("pay_result", false)
                if (paySuccess) {
                    ULog.i("$TAG paySdk success , orderId = $orderId")
                } else {
                    ULog.i("$TAG paySdk fail , orderId = $orderId")
                }
            }
        }

        // Passes load state to the state manager; dark status bar icons are used unless the load
        // succeeded over the header.
        viewModel.refreshState.observe(this) {
            ULog.d("OrderDetailsActivity refeshState  = $it")
            setStateManager(it, stateManager)
            if (it.status == Status.SUCCESS) {
                StatusBarUtil.setStatusIconColor(this, false)
            } else {
                StatusBarUtil.setStatusIconColor(this, true)
            }
        }

        // Failure path of queryOtaSimInfo started in toBuyOnce; it clears that loading and toasts
        // the message when there is one.
        viewModel.simInfoErrorLiveData.observe(this) {
            dismissLoading()
            it?.run {
                toast(it)
            }
        }

        // Success path of queryOtaSimInfo. first is the SIM info and second the order data, which
        // is only passed on the OTASIM_PACKAGE route. An expired SIM stops here with a toast.
        viewModel.simInfoLiveData.observe(this) {
            ULog.d("simInfoLiveData simInfo  = $it")
            dismissLoading()
            if (it != null) {
                if (it.first.expired == true) {
                    val tip = getString(R.string.ui_common_add_ota_sim_card_expired)
                    toast(tip)
                    return@observe
                }
                // The three category checks are separate ifs on the same value, so at most one
                // route runs for a given categoryCode.
                if (categoryCode == "OTASIM_DELAY") {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.otaSimExtensionActivity)
                        .withString("view_referrer", "order_manager")
                        .withParcelable("sim_info", it.first)
                        .navigation()
                }
                if (categoryCode == "ESIM_DOWNLOAD_TIMES") {
                    TheRouter.build(MyApplication.getInstance().routeManager.otaSimPurchaseFrequencyActivity)
                        .withParcelable("sim_info", it.first)
                        .withString("view_referrer", "OtaSimDetail")
                        .navigation()
                }
                if (categoryCode == "OTASIM_PACKAGE") {
                    // Goods code is taken from the offer at mCurrentPosition of the order handed
                    // back with the SIM info.
                    val goodsCode = it.second?.offerList?.get(mCurrentPosition)?.goodsCode
                    TheRouter.build(MyApplication.getInstance().routeManager.goodsDetailActivity)
                        .withString("goods_code", goodsCode)
                        .withParcelable("sim_info", it.first)
                        .withString("view_referrer", "order_manager")
                        .navigation()
                }
            }
        }

        // A null result toasts a generic failure; a result carrying exactly the code "00000000"
        // sets RESULT_OK for the caller and closes the screen; any other code toasts its
        // description.
        viewModel.deleteResult.observe(this) {
            dismissLoading()
            if (it == null) {
                showToast(R.string.ui_common_set_failed)
                return@observe
            }
            if (it?.resultCode == "00000000") {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showToast(it.resultDesc)
            }
        }
    }


    /**
     * 处理当前订单状态，根据不同的orderStatus决定底部操作栏的展示内容
     */
    private fun processOrderStatus(status: String, it: OrderData?) {
        // Skips all work when the status matches the last processed one; the field is only updated
        // at the end, after the switch.
        if (orderStatus == status) {
            ULog.i("this.orderStatus equal current orderStatus")
            return
        }
        // Each branch sets the header text and icon and picks which of the three bottom bars
        // shows; unknown statuses change nothing but are still recorded.
        when (status) {

            // 待支付
            "UNPAID" -> {

                ULog.i("OrderDetails orderStatus , this orderStatus is $status")

                binding.tvOrderStatusTitle.text = getString(R.string.ui_personal_waiting_for_payment)
                binding.ivOrderStatus?.setImageDrawable(
                    SkinManager.getInstance().getDrawable(R.drawable.ui_personal_order_status_unfinish)
                )
                binding.tvOrderStatusTips.visibility = View.GONE

                // 未支付底部操作栏
                binding.bottomToolAlreadyPay?.visibility = View.GONE
                binding.bottomToolUnpaid?.visibility = View.VISIBLE
                // 未发货底部操作栏
                binding.bottomUndeliver?.visibility = View.GONE

                // 再次购买按钮
                binding.tvBtnBuyAgain?.visibility = View.GONE
                // 删除订单按钮
                binding.tvBtnDelUnpaidOrder?.visibility = View.GONE

                // Registered again on each call; the listener captures this call's order data and
                // does nothing when it is null.
                binding.tvBtnCancelOrder?.visibility = View.VISIBLE
                ClickUtils.applySingleDebouncing(binding.tvBtnCancelOrder){ _ ->
                    it ?: return@applySingleDebouncing
                    showCancelOrderDialog(it)
                }

                // 去支付
                binding.tvBtnToPay?.visibility = if (it?.isHidePayButton() == true) View.GONE else View.VISIBLE
                ClickUtils.applySingleDebouncing(binding.tvBtnToPay){ _ ->
                    it ?: return@applySingleDebouncing
                    // Joins all offer goods names with no separator for the pay dialog, for
                    // example "A" and "B" give "AB".
                    val stringBuilder = StringBuilder()
                    it.offerList?.forEach { it1 -> stringBuilder.append(it1?.goodsName) }
                    // Builds a repayment entity from the current order, including categoryCode and
                    // the full offer list, and opens the pay dialog.
                    PayDialog(
                        this, PayAgainEntity(
                            it.orderId, it.orderSN,
                            it.payMethod, it.amount, it.currencyType,
                            it.orderType, it.originalAmount, stringBuilder.toString(), it.imei,
                            categoryCode, offerList = it.offerList
                        )
                    ).show()

                }
            }

            // 待确认
            "PENDING" -> {

                ULog.i("OrderDetails orderStatus , this orderStatus is $status")

                binding.tvOrderStatusTitle.text =
                    getString(R.string.ui_personal_payment_to_be_confirmed)
                binding.ivOrderStatus?.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ui_personal_order_status_unfinish))
                binding.tvOrderStatusTips.visibility = View.VISIBLE
                binding.tvOrderStatusTips.text =
                    getString(R.string.ui_personal_order_pending_tips)

                // 确认支付操作栏
                // 未支付底部操作栏
                if (it?.orderType == "BUYPKG") {
                    binding.bottomToolAlreadyPay?.visibility = View.VISIBLE
                    binding.bottomToolUnpaid?.visibility = View.GONE

                    // 退订按钮
                    binding.tvBtnUnsubscribeOrder?.visibility = View.GONE
                    ClickUtils.applySingleDebouncing(binding.tvBtnUnsubscribeOrder){ _ ->
                        showUnSubscribeDialog(it!!)
                    }

                    // 再次购买
                    ClickUtils.applySingleDebouncing(binding.tvBtnBuyAgain){ _ ->
                        toBuyOnce(it)
                    }
                } else {
                    binding.bottomToolAlreadyPay?.visibility = View.GONE
                    binding.bottomToolUnpaid?.visibility = View.GONE
                }
            }

            // 已取消
            "CLOSE" -> {

                ULog.i("OrderDetails orderStatus , this orderStatus is $status")

                binding.tvOrderStatusTitle.text = getString(R.string.ui_personal_cancelled)
                binding.ivOrderStatus?.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ui_personal_order_status_cancel))
                binding.tvOrderStatusTips.visibility = View.GONE
                // For package orders the paid bar with buy again is shown; other order types fall
                // back to the undelivered bar.
                if (it?.orderType == "BUYPKG") {
                    // 确认支付操作栏
                    // 未支付底部操作栏
                    binding.bottomToolAlreadyPay?.visibility = View.VISIBLE
                    binding.bottomToolUnpaid?.visibility = View.GONE
                    // 未发货底部操作栏
                    binding.bottomUndeliver?.visibility = View.GONE

                    // 退订按钮
                    binding.tvBtnUnsubscribeOrder?.visibility = View.GONE
                    ClickUtils.applySingleDebouncing(binding.tvBtnUnsubscribeOrder){

                    }

                    // 再次购买
                    ClickUtils.applySingleDebouncing(binding.tvBtnBuyAgain){ _ ->
                        toBuyOnce(it)
                    }
                } else {
                    binding.bottomToolAlreadyPay?.visibility = View.GONE
                    binding.bottomToolUnpaid?.visibility = View.GONE
                    binding.bottomUndeliver?.visibility = View.VISIBLE
                }
            }

            // 已完成
            "FINISHED" -> {

                ULog.i("OrderDetails orderStatus , this orderStatus is $status")
                binding.tvOrderStatusTitle.text = getString(R.string.ui_personal_completed)
                binding.ivOrderStatus?.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ui_personal_order_status_finish))
                binding.tvOrderStatusTips.visibility = View.GONE
                // Orders paid by RECHARGECODE are checked first and get the undelivered bar
                // whatever their order type.
                if(it?.payMethod == "RECHARGECODE"){
                    binding.bottomToolAlreadyPay?.visibility = View.GONE
                    binding.bottomToolUnpaid?.visibility = View.GONE
                    binding.bottomUndeliver?.visibility = View.VISIBLE
                }else if (it?.orderType == "BUYPKG") {
                    // 确认支付操作栏
                    // 未支付底部操作栏
                    binding.bottomToolAlreadyPay?.visibility = View.VISIBLE
                    binding.bottomToolUnpaid?.visibility = View.GONE
                    // 未发货底部操作栏
                    binding.bottomUndeliver?.visibility = View.GONE

                    // 退订按钮
                    ClickUtils.applySingleDebouncing(binding.tvBtnUnsubscribeOrder){ _ ->
                        showUnSubscribeDialog(it!!)
                    }

                    // 再次购买
                    ClickUtils.applySingleDebouncing(binding.tvBtnBuyAgain){ _ ->
                        toBuyOnce(it)
                    }
                } else {
                    binding.bottomToolAlreadyPay?.visibility = View.GONE
                    binding.bottomToolUnpaid?.visibility = View.GONE
                    binding.bottomUndeliver?.visibility = View.VISIBLE
                }
            }

            // 未发货
            "UNDELIVER" -> {

                ULog.i("OrderDetails orderStatus , this orderStatus is $status")
                // This branch changes only the bottom bars; header text and icon keep their
                // earlier values.
                ULog.i("目前还没有这种类型，暂不处理")
                if (it?.orderType == "BUYPKG") {
                    binding.bottomToolAlreadyPay?.visibility = View.GONE
                    binding.bottomToolUnpaid?.visibility = View.GONE
                    binding.bottomUndeliver?.visibility = View.VISIBLE
                } else {
                    binding.bottomToolAlreadyPay?.visibility = View.GONE
                    binding.bottomToolUnpaid?.visibility = View.GONE
                    binding.bottomUndeliver?.visibility = View.VISIBLE
                }
            }

            // 订单取消
            "CANCEL" -> {
                ULog.i("OrderDetails orderStatus , this orderStatus is $status")
                binding.tvOrderStatusTitle.text = getString(R.string.ui_personal_unsubscribed)
                binding.ivOrderStatus?.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ui_personal_order_status_unfinish))
                binding.tvOrderStatusTips.visibility = View.GONE
                // Package orders show the paid bar with unsubscribe hidden and buy again handled;
                // others get the undelivered bar.
                if (it?.orderType == "BUYPKG") {
                    // 确认支付操作栏
                    // 未支付底部操作栏
                    binding.bottomToolAlreadyPay?.visibility = View.VISIBLE
                    binding.bottomToolUnpaid?.visibility = View.GONE

                    // 退订按钮
                    binding.tvBtnUnsubscribeOrder?.visibility = View.GONE
                    // 未发货底部操作栏
                    binding.bottomUndeliver?.visibility = View.GONE
                    ClickUtils.applySingleDebouncing(binding.tvBtnUnsubscribeOrder){

                    }

                    // 再次购买
                    ClickUtils.applySingleDebouncing(binding.tvBtnBuyAgain){ _ ->
                        toBuyOnce(it)
                    }
                } else {
                    binding.bottomToolAlreadyPay?.visibility = View.GONE
                    binding.bottomToolUnpaid?.visibility = View.GONE
                    binding.bottomUndeliver?.visibility = View.VISIBLE
                }
            }

            // 订单失败
            "FAILED" -> {
                // Failed orders change only the bottom bars, leaving the header as it was.
                ULog.i("OrderDetails orderStatus , this orderStatus is $status")
                binding.bottomToolAlreadyPay?.visibility = View.GONE
                binding.bottomToolUnpaid?.visibility = View.GONE
                binding.bottomUndeliver?.visibility = View.VISIBLE
            }
            else -> {}
        }

        // Recorded only after the UI is updated, so the next call with the same status returns
        // early at the top.
        orderStatus = status

        // Only package orders ask whether they can be cancelled or bought again; the reply drives
        // the two buttons below.
        if (it?.orderType == "BUYPKG") {
            viewModel.queryOrderCancelable(orderId)
        }
        if (it?.orderType == "BUYPKG") {
            // Captures this call's status and order data. Cancel allowed: unsubscribe shows for
            // FINISHED or PENDING and preCancelOrderState fetches the refund type. isBuyFlag alone
            // decides the buy again button.
            viewModel.cancelableLiveData.observe(this) { entity ->
                entity ?: return@observe
                if (entity.orderCancelFlag == true) {
                    if (status == "FINISHED" || status == "PENDING") {
                        binding.tvBtnUnsubscribeOrder?.visibility = View.VISIBLE
                    }
                    viewModel.preCancelOrderState(it.orderId, it.orderSN)
                } else {
                    binding.tvBtnUnsubscribeOrder?.visibility = View.GONE
                }
                if (entity.isBuyFlag == true) {
                    binding.tvBtnBuyAgain?.visibility = View.VISIBLE
                } else {
                    binding.tvBtnBuyAgain?.visibility = View.GONE
                }
            }
        }

    }


    /**
     * 再次购买
     * @param orderData
     */
    private fun toBuyOnce(orderData: OrderData?) {
        // Returns early with no order, no offer list or an empty list, so the later index reads
        // have at least one element.
        val offerList = orderData?.offerList ?: return
        val isEmpty: Boolean = offerList.isEmpty()
        if (isEmpty) return

        when {
            // Branches only on categoryCode; the else branch looks at the selected offer's goods
            // type instead.
            categoryCode == "ZZCP" -> {
                val bundle: Bundle = Bundle().apply {
                    putString("goods_code", offerList[mCurrentPosition]?.goodsCode)
                    putString("pay_imei", orderData?.imei)
                }
                ActivityUtils.startActivity(bundle, VPNDetailActivity::class.java)
            }
            // SIM based categories need the SIM info first; the result lands in simInfoLiveData,
            // which picks the route. A null iccid does nothing and shows no loading.
            categoryCode == "OTASIM_DELAY" || categoryCode == "ESIM_DOWNLOAD_TIMES" -> {
                orderData?.iccid?.let {
                    showLoading()
                    viewModel.queryOtaSimInfo(it)
                }
            }
            categoryCode == "OTASIM_PACKAGE" -> {
                orderData?.iccid?.let {
                    showLoading()
                    // Passes the order along so the SIM info observer can read the goods code from
                    // it.
                    viewModel.queryOtaSimInfo(it, orderData)
                }
            }
            else -> {
                // DIY goods open the DIY package screen: a DISC offer in category GDIY, or a PKAG
                // offer whose attrMap pkType is DIY. Everything else opens goods detail.
                if (offerList[mCurrentPosition]?.goodsType == "DISC" && offerList[mCurrentPosition]?.categoryCode == "GDIY") {
                    TheRouter.build(MyApplication.getInstance().routeManager.diyPackageActivity)
                        .withString("pay_imei", orderData?.imei)
                        .navigation()
                } else if (offerList[mCurrentPosition]?.goodsType == "PKAG"
                    && offerList[mCurrentPosition]?.attrMap != null
                    && offerList[mCurrentPosition]?.attrMap?.pkType == "DIY") {
                    TheRouter.build(MyApplication.getInstance().routeManager.diyPackageActivity)
                        .withString("pay_imei", orderData?.imei)
                        .navigation()
                } else {
                    TheRouter.build(MyApplication.getInstance().routeManager.goodsDetailActivity)
                        .withString("goods_code", offerList[mCurrentPosition]?.goodsCode)
                        .withString("pay_imei", orderData?.imei)
                        .withString("view_referrer", "order_manager")
                        .navigation()
                }
            }
        }

    }


    /**
     * 退订弹窗
     */
    private fun showUnSubscribeDialog(orderData: OrderData) {
        // Any refund type other than REFUND_BALANCE, including null before preCancelOrderState
        // answers, shows the payment refund text.
        val refundTips = if (refundType == "REFUND_BALANCE") {
            getString(R.string.ui_personal_refund_balance)
        } else {
            getString(R.string.ui_personal_refund_payment)
        }
        val title: String = getString(R.string.ui_personal_confirm_unsubscribe_tips)
        TipDialog.builder(this)
            .title(title)
            .content(refundTips)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.ui_personal_unsubscribe, R.color.text_color_error)
            )
            .click { dialog, which ->
                if (which == R.string.ui_personal_unsubscribe) {
                    // Only the unsubscribe button, matched by its string resource id, sends the
                    // request; cancel just dismisses.
                    viewModel.unSubscribe(orderData.orderId, orderData.orderSN)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }


    /**
     * 取消订单弹窗
     */
    private fun showCancelOrderDialog(orderData: OrderData) {
        // Confirms before cancelling an unpaid order; only the confirm button, matched by its
        // string resource id, calls cancelOrder with the order's id and serial number.
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_cancel_order_tips))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_confirm)
            )
            .click { dialog, which ->
                if (which == R.string.ui_common_confirm) {
                    viewModel.cancelOrder(orderData.orderId, orderData.orderSN)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }


}
