/*
 * Shows the waiting-then-result screen for a pay, exchange or top-up order, choosing buttons and
 * texts from the type, category code and referrer passed in the launch intent. initArgs copies the
 * extras into fields, and every later step reads them. initView builds the layout and click
 * targets. initData asks PendingViewModel to query the order or shows the result at once.
 * doBusiness observes the view model's state, device and real-name LiveData. A state of 1 picks
 * one success layout and may fire a purchase event, a real-name dialog and a review prompt. The
 * exit buttons route home or to other screens through TheRouter and post LiveEventBus refresh
 * events.
 */
package com.ixvonia.ui.common.pay.pending

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.CommActivityPendingBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.background.event.RefreshOrderEvent
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.appsflyer.AFEventManager
import com.ixvonia.ui.common.base.appsflyer.BindDeviceType
import com.ixvonia.ui.common.base.appsflyer.PayType
import com.ixvonia.ui.common.base.appsflyer.PurchaseSuccessEventInfo
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil

/**
 * 正在支付页面
 */
class PendingActivity : CommonActivity() {
    /**
     * Intent extra keys that initArgs reads, plus the three accepted type values. "pay_imei",
     * "sim_info" and "view_referrer" are read as plain literals rather than through these
     * constants.
     */
    companion object {
        const val INTENT_KEY_TYPE = "type"
        const val INTENT_KEY_ORDER_ID = "orderId"
        const val INTENT_KEY_NAME = "name"
        const val INTENT_KEY_PRICE = "price"
        const val INTENT_KEY_ORIGIN_PRICE = "origin_price"
        const val INTENT_KEY_ACCOUNT = "account_amount"
        const val INTENT_KEY_GOODS_CODE = "goods_code"
        const val TRANSFER_COUNT = "transfer_count"
        const val INTENT_KEY_PAYMENT_METHOD = "pay_method"
        const val INTENT_KEY_GOODS_ID = "goods_id"
        const val CATEGORY_CODE = "category_code"

        /**
         * initArgs rejects any launch whose type is -1, so one of these three values drives each
         * type branch below.
         */
        const val TYPE_TOP_UP = 1
        const val TYPE_PAY = 0
        const val TYPE_EXCHANGE = 2
    }

    /**
     * Starts true. The base class can flip it through setSupportSkin, and getProgressBarColor
     * reads it through isSupportSkin.
     */
    private var isSupportSkin = true
    private var type: Int? = null
    private var orderId: String? = null
    private var name: String? = null
    private var price: String? = null
    private var originPrice: String? = null
    private var realPrice: String? = null
    private var currency: String? = null
    private var toAccountAmount: String? = null
    private var mImei: String? = null

    private var mainGoodsCode: String? = null
    private var referrer: String? = null

    private var goodsId: String? = null
    private var payMethod: String? = null
    private var categoryCode: String? = null
    /**
     * Receives each DeviceBean emitted by the view model's device LiveData for mImei; see
     * doBusiness.
     */
    private val deviceLiveData = MediatorLiveData<DeviceBean>()
    private var viewModel: PendingViewModel? = null

    override fun isSupportSkin(): Boolean {
        return isSupportSkin
    }

    override fun setSupportSkin(supportNightMode: Boolean) {
        this.isSupportSkin = supportNightMode
    }

    /**
     * Inflated on first access. bindingLayout hands its root to the base class, and every view
     * lookup in this class goes through it.
     */
    private val binding by lazy {
        CommActivityPendingBinding.inflate(layoutInflater)
    }

    private var otaSimBean: OtaSimBean? = null

    /**
     * Fills all per-order fields from the intent. The currency and realPrice values are derived
     * from the space-separated price strings.
     */
    override fun initArgs(intent: Intent): Boolean {
        type = intent.getIntExtra(INTENT_KEY_TYPE, -1)
        orderId = intent.getStringExtra(INTENT_KEY_ORDER_ID)
        name = intent.getStringExtra(INTENT_KEY_NAME)
        price = intent.getStringExtra(INTENT_KEY_PRICE)
        originPrice = intent.getStringExtra(INTENT_KEY_ORIGIN_PRICE)
        toAccountAmount = intent.getStringExtra(INTENT_KEY_ACCOUNT)
        mainGoodsCode = intent.getStringExtra(INTENT_KEY_GOODS_CODE)
        goodsId = intent.getStringExtra(INTENT_KEY_GOODS_ID)
        payMethod = intent.getStringExtra(INTENT_KEY_PAYMENT_METHOD)
        categoryCode = intent.getStringExtra(CATEGORY_CODE)
        mImei = intent.getStringExtra("pay_imei")
        otaSimBean = intent.getParcelableExtra("sim_info")
        referrer = intent.getStringExtra("view_referrer")
        // Takes the first space-separated token of price as the currency. For example, "USD 9.99"
        // splits to ["USD", "9.99"] and gives "USD", while a single token such as "9.99" gives
        // null.
        currency = price?.split(" ")?.let {
            if (it.size > 1) {
                it[0]
            } else {
                null
            }
        }
        // Takes the second token of toAccountAmount as the amount sent as revenue in the purchase
        // event. For example, "USD 9.99" gives "9.99", and a string with no space gives null.
        realPrice = toAccountAmount?.split(" ")?.let {
            if (it.size > 1) {
                it[1]
            } else {
                null
            }
        }
        ULog.d("PendingActivity , type = $type ,orderId = $orderId" +
                " ,originPrice = $originPrice, currency = $currency, realPrice = $realPrice" +
                " name = $name , price = $price " +
                ", toAccountAmount = $toAccountAmount ,categoryCode = $categoryCode ,referrer = $referrer, payMethod = $payMethod, goodsId = $goodsId")
        // getIntExtra falls back to -1 when the extra is missing, so this returns false only for a
        // missing or -1 type.
        return type == null || type != -1
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    /**
     * Keeps the view model in a field for later calls. The !! cannot fail because the field is
     * assigned on the line before.
     */
    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProviders.of(this).get(PendingViewModel::class.java)
        return viewModel!!
    }

    /**
     * Relies on the fields set in initArgs. Any type other than pay, exchange or top-up leaves
     * only the back button, customer-service button and price text set.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        // For pay and exchange, the category code picks which buttons show. The shared click
        // handler below serves whichever of the five views end up visible.
        if (type == TYPE_PAY || type == TYPE_EXCHANGE) {
            binding.tvName.text = name
            // This category shows only the tvVpnOk button, which the shared handler routes to the
            // home screen with page position 1.
            if (categoryCode == "ZZCP") {
                binding.tvVpnOk.visibility = View.VISIBLE
                binding.tvCheckData.visibility = View.GONE
                binding.tvReturnHome.visibility = View.GONE
                binding.tvVpnOk.text = getString(com.lanrotor.lansatra.R.string.uservice_error_dialog_ok)
                binding.tvContent.text = getString(R.string.ui_common_designation)

            } else if (categoryCode == "OTASIM_DELAY" || categoryCode == "ESIM_DOWNLOAD_TIMES") {
                binding.tvCheckData.visibility = View.GONE
                binding.tvVpnOk.visibility = View.GONE
                binding.tvComplete.visibility = View.VISIBLE
                binding.tvComplete.background =
                    SkinManager.instance.getDrawable(com.lanrotor.lansatra.R.drawable.comm_btn_submit)
                binding.tvComplete.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.color_text_colorful_content))
                binding.tvContent.text = getString(R.string.ui_common_designation)
                // Single debouncing ignores repeat taps on this button within the debounce window.
                ClickUtils.applySingleDebouncing(binding.tvComplete) {
                    when {
                        referrer == "order_manager" -> {
                            startOrderListActivity()
                        }
                        referrer == "OtaSimDetail" -> {
                            startOtaSimDetailActivity()
                        }
                        else -> {
                            backHomeRefreshOrder()
                            finish()
                        }
                    }
                }

            } else if (categoryCode == "OTASIM_PACKAGE") {
                // Same layout and click routing as the branch above, for this single category.
                binding.tvCheckData.visibility = View.GONE
                binding.tvVpnOk.visibility = View.GONE
                //完成按钮
                binding.tvComplete.visibility = View.VISIBLE
                binding.tvComplete.background =
                    SkinManager.instance.getDrawable(com.lanrotor.lansatra.R.drawable.comm_btn_submit)
                binding.tvComplete.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.color_text_colorful_content))

                binding.tvContent.text = getString(R.string.ui_common_designation)
                ClickUtils.applySingleDebouncing(binding.tvComplete) {
                    when {
                        referrer == "order_manager" -> {
                            startOrderListActivity()
                        }
                        referrer == "OtaSimDetail" -> {
                            startOtaSimDetailActivity()
                        }
                        else -> {
                            backHomeRefreshOrder()
                            finish()
                        }
                    }
                }
            } else if (categoryCode == "ESIM_PACKAGE") {
                // Shows the order, tutorial and return-home buttons instead of tvComplete.
                binding.tvCheckData.visibility = View.GONE
                binding.tvVpnOk.visibility = View.GONE

                binding.tvReviewOrder.visibility = View.VISIBLE
                binding.tvTutorial.visibility = View.VISIBLE
                binding.tvReturnHome.visibility = View.VISIBLE

                binding.tvContent.text = getString(R.string.ui_common_designation)
            } else {
                // For any other category, the data button shows at this point only when there is
                // no order id or the type is exchange. updateTvCheckDataVisibility can still
                // reveal it after a successful result.
                if (orderId.isNullOrEmpty() || (type == TYPE_EXCHANGE)) {
                    binding.tvCheckData.visibility = View.VISIBLE
                }
                //返回首页
                binding.tvReturnHome.visibility = View.VISIBLE
                binding.tvVpnOk.visibility = View.GONE
                binding.tvContent.text = getString(R.string.ui_common_designation)
            }

            // One listener for five views, with one shared debounce. A hidden view cannot be
            // tapped, so only the buttons made visible above act.
            ClickUtils.applyGlobalDebouncing(
                binding.tvReturnHome,
                binding.tvCheckData,
                binding.tvVpnOk,
                binding.tvReviewOrder,
                binding.tvTutorial
            ) {
                // Matches the tapped view by identity against the binding's views.
                when (it) {
                    //返回首页
                    binding.tvReturnHome -> {
                        backHomeRefreshOrder()
                        finish()
                    }

                    //查看流量包
                    binding.tvCheckData -> {
                        // Opens the packet screen for mImei with refresh set to true. This
                        // activity stays open.
                        ULog.d("devlog", "mIemi=${mImei}")
                        TheRouter.build(MyApplication.instance.routeManager.myPacketActivity)
                            .withString("imei", mImei)
                            .withBoolean("refresh", true)
                            .navigation()
                    }

                    //去使用
                    binding.tvVpnOk -> {
                        // Opens home at page position 1, then closes this screen.
                        TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                            .withInt("home_page_item_position", 1)
                            .navigation()
                        finish()
                    }

                    //查看订单
                    binding.tvReviewOrder -> {
                        // Opens order management and closes this screen.
                        TheRouter.build(MyApplication.instance.routeManager.orderManagerActivity)
                            .navigation()
                        finish()
                    }

                    //教程
                    binding.tvTutorial -> {
                        // Opens the common web screen with url_type 15 and keeps this screen open.
                        TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
                            .withInt("url_type", 15)
                            .navigation()
                    }
                }
            }
        } else if (type == TYPE_TOP_UP) {
            // Top-up starts a balance and VIP-info query before any order result arrives.
            BalanceRepository().queryBalance()
            UserRepository().queryUserVipInfo()
            // An empty order id selects the top-up texts. An order id selects the transfer texts
            // set in the else branch.
            if (orderId.isNullOrEmpty()) {
                //充值
                binding.tvContent.setText(R.string.ui_common_top_up_amount)
                binding.tvPayment.text =
                    getString(R.string.ui_common_pay_amount)
            } else {
                //划转
                binding.tvContent.setText(R.string.ui_common_to_account_amount)
            }

            binding.tvName.text = toAccountAmount
            binding.tvComplete.visibility = View.VISIBLE
            // Closes the screen in both cases, but routes home and posts an order refresh only
            // when an order id exists.
            ClickUtils.applySingleDebouncing(binding.tvComplete) {
                if (!orderId.isNullOrEmpty()) {
                    backHomeRefreshOrder()
                }
                finish()
            }
        }

        ClickUtils.applySingleDebouncing(binding.ivBack) {
            back()
        }

        ClickUtils.applySingleDebouncing(binding.flCustomer) {
            toOnlineService()
        }
        // Shows the raw price extra, currency token included, for every type.
        binding.tvRealPrice.text = price
    }

    /**
     * Pads this layout's root for the status bar and the base layout's root for the navigation
     * bar.
     */
    override fun enableTarget35EdgeToEdge() {
        setTopPaddingStatusBar(binding.root)
        setBottomPaddingNavigationBar(commActivityBaseBinding.root)
    }

    /**
     * Uses the SVIP accent tint only when skin mode is 2 and skinning is on. Otherwise the tint is
     * plain green.
     */
    private fun getProgressBarColor() {
        if (SkinUtil.getSkinMode() == 2 && isSupportSkin()) {
            binding.pbPending.indeterminateTintList =
                ColorStateList.valueOf(getColor(com.lanrotor.lansatra.R.color.colorAccentSVIP))
        } else {
            binding.pbPending.indeterminateTintList = ColorStateList.valueOf(Color.GREEN)
        }
    }

    /**
     * Opens home at the given page position, which is 0 by default and 1 from the scene and
     * online-time buttons, then posts the order refresh.
     */
    private fun backHomeRefreshOrder(homeFragmentPosition: Int = 0) {
        TheRouter.build(MyApplication.instance.routeManager.homeActivity)
            .withInt("home_page_item_position", homeFragmentPosition)
            .navigation()
        ULog.d("post RefreshOrderEvent")
        refreshOrder()
    }
    /**
     * Posts a RefreshOrderEvent carrying the current orderId, which may be null, on the
     * "refreshOrder" channel.
     */
    private fun refreshOrder(){
        LiveEventBus.get("refreshOrder", RefreshOrderEvent::class.java)
            .post(RefreshOrderEvent(true, orderId, true))

    }

    /**
     * Pay orders are queried only when an order id exists. Without one, the state observer in
     * doBusiness never gets a query result for them.
     */
    override fun initData() {
        when (type) {
            TYPE_PAY -> {
                orderId?.let {
                    viewModel?.queryOrder(it)
                }
            }
            TYPE_TOP_UP -> {
                // A top-up without an order id is shown as done at once, without a query. A
                // transfer with an order id is queried like a pay order.
                if (orderId.isNullOrEmpty()) {
                    binding.pbPending.visibility = View.GONE
                    binding.llTip.visibility = View.GONE
                    binding.ivFinish.visibility = View.VISIBLE
                    binding.tvResult.visibility = View.VISIBLE
                    binding.tvResult.text = getString(R.string.ui_common_top_up_success)
                } else {
                    orderId?.let {
                        viewModel?.queryOrder(it)
                    }
                }

            }
            // Exchange never queries; it shows success directly.
            TYPE_EXCHANGE -> {
                binding.ivFinish.visibility = View.VISIBLE
                binding.tvResult.visibility = View.VISIBLE
                binding.tvResult.text = getString(R.string.ui_common_exchange_success)
            }
        }
        // Posted on each initData call, whatever the type.
        LiveEventBus.get("refresh_user_points", Boolean::class.java).post(true)
        ULog.d("post refresh_user_points")
    }

    /**
     * Registers the three LiveData observers. They all use this activity as owner, so they stop
     * when it is destroyed.
     */
    override fun doBusiness() {
        viewModel?.state?.observe(this) {
            when (it) {
                // State 0 keeps the spinner and the "still working" tip visible, with the tint
                // chosen by getProgressBarColor.
                0 -> {
                    getProgressBarColor()
                    binding.pbPending.visibility = View.VISIBLE
                    binding.llTip.visibility = View.VISIBLE
                    binding.tvTip.text = getString(R.string.ui_common_be_striving_for_order)
                    binding.tvTip.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.color_black_to_accent))
                }
                1 -> {

                    // State 1 swaps the spinner for the finish icon and result text, then picks
                    // one follow-up layout.
                    binding.pbPending.visibility = View.GONE
                    binding.llTip.visibility = View.GONE
                    binding.ivFinish.visibility = View.VISIBLE
                    binding.tvResult.visibility = View.VISIBLE
                    // Only this category reports a purchase. Any payMethod other than "PAYONLINE",
                    // null included, is reported as a balance payment, with the derived currency
                    // and realPrice values.
                    if (categoryCode == "ESIM_PACKAGE") {
                        AFEventManager.purchaseSucceedEvent(
                            PurchaseSuccessEventInfo(
                                contentId = goodsId,
                                productName = name,
                                price = originPrice,
                                revenue = realPrice,
                                orderId = orderId,
                                paymentMethodType = (if (payMethod == "PAYONLINE") PayType.Online else PayType.Balance).value,
                                currency = currency,
                                bindDevice = BindDeviceType.UNBIND.eventValue

                            )
                        )
                    }

                    // Non-top-up orders try three layouts in a fixed order: scene service first,
                    // then an online-time package, then the normal traffic layout.
                    if (type !=TYPE_TOP_UP){
                        val matchSceneService = viewModel?.matchSceneService()
                        binding.tvResult.text =
                            getString(R.string.ui_common_order_successfully)
                        // Only the normal traffic branch triggers the real-name query and can
                        // reveal the data button.
                        if (matchSceneService == true) {
                            updateScenePackageInfo()
                        }else if(viewModel?.hasOnlineTimePackage()==true){
                            updateOnlineTimePackageUI()
                        } else {
                            // 开通的普通的流量包
                            showNormalTrafficPacketTips()
                            queryUserRealNameVerify()
                            updateTvCheckDataVisibility()
                        }
                        // Runs after whichever layout was chosen above, so the agreement tip's
                        // visibility is set on every non-top-up success.
                        showPayAgreePackageTips()
                    }else{
                        binding.tvResult.text =
                            getString(R.string.ui_common_top_up_success)
                    }
                    // Runs for every successful state, top-up included.
                    viewModel?.showGooglePlayReview(this)
                }
                // State 2 shows the to-be-confirmed icon and texts. Any other state value changes
                // nothing.
                2 -> {
                    binding.pbPending.visibility = View.GONE
                    binding.ivConfirmed.visibility = View.VISIBLE
                    binding.llTip.visibility = View.VISIBLE
                    binding.tvTip.text =
                        getString(R.string.ui_common_to_be_confirmed_instructions)
                    binding.tvTip.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.color_text_content_normal))
                    binding.tvResult.visibility = View.VISIBLE
                    binding.tvResult.text = getString(R.string.ui_common_to_be_confirmed)
                }
                else -> {

                }
            }
        }

        // A missing IMEI is passed as an empty string rather than null.
        viewModel?.deviceLiveData(mImei ?: "")?.observe(this) {
            deviceLiveData.value = it
        }

        // Filters a second time by category on top of the filter in queryUserRealNameVerify. A
        // dialog appears only when the result asks for real-name verification.
        viewModel?.updateRealNameVerify?.observe(this) {
            if (categoryCode == "OTASIM_DELAY" || categoryCode == "OTASIM_PACKAGE" || categoryCode == "ESIM_DOWNLOAD_TIMES") {
                //这些类别不弹实名验证
            } else {
                if (it.needRealName) {
                    showRealNameDialog(it.ios2)
                }
            }
        }
    }

    /**
     * Reuses tvComplete as the exit for an online-time package and hides return-home.
     */
    private fun updateOnlineTimePackageUI(){
        // 完成按钮
        binding.tvComplete?.let { completeButton ->
            completeButton.visibility = View.VISIBLE
            completeButton.background =
                SkinManager.instance.getDrawable(com.lanrotor.lansatra.R.drawable.comm_btn_submit)
            completeButton.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.color_text_colorful_content))
            ClickUtils.applySingleDebouncing(completeButton) {
                if (!orderId.isNullOrEmpty()) {
                    // With this referrer, tapping done only posts the order refresh and closes.
                    // Any other referrer also opens home at position 1. Without an order id, the
                    // button just closes.
                    if (referrer == "EmergencyNet") {
                        refreshOrder()
                    } else {
                        backHomeRefreshOrder(1)
                    }
                }
                finish()
            }
        }
        // 返回首页
        binding.tvReturnHome?.let {
            it.visibility = View.GONE
        }

        // Tells the screen with this referrer to update its time as soon as the success layout
        // shows, before any tap.
        if (referrer == "EmergencyNet") {
            LiveEventBus.get<Any>("update_emergency_time").post(true)
        }
    }

    /**
     * Toggles the package tip from the view model's agreement flag and hides it when the flag is
     * false or the view model is null.
     */
    private fun showPayAgreePackageTips(){
        if(viewModel?.isPayAgreeFlag() == true){
            binding.tvLxcxPacketTips.visibility = View.VISIBLE
        }else{
            binding.tvLxcxPacketTips.visibility = View.GONE

        }
    }

    /**
     * Only ever makes the data button visible and never hides it. A VISIBLE set earlier in
     * initView therefore stays.
     */
    private fun updateTvCheckDataVisibility(){
        if (!((type == TYPE_PAY) || (type == TYPE_EXCHANGE))){
            return
        }
        // Five categories, the "SMSTC" category and the "EmergencyNet" referrer are excluded.
        // Because of the check above, a null categoryCode still passes and shows the button.
        if (categoryCode != "ZZCP"
            && categoryCode != "OTASIM_DELAY"
            && categoryCode != "ESIM_DOWNLOAD_TIMES"
            && categoryCode != "OTASIM_PACKAGE"
            && categoryCode != "ESIM_PACKAGE"
            && referrer != "EmergencyNet"
            && categoryCode != "SMSTC"
        ) {
            binding.tvCheckData.visibility = View.VISIBLE
        }
    }

    /**
     * Scene-service success: hides return-home and makes tvComplete lead to home at position 1.
     */
    private fun updateScenePackageInfo() {
        // 返回首页
        binding.tvReturnHome?.let {
                it.visibility = View.GONE
            }

        // 完成按钮
        binding.tvComplete?.let { view ->
                view.visibility = View.VISIBLE
                view.background =
                    SkinManager.instance.getDrawable(com.lanrotor.lansatra.R.drawable.comm_btn_submit)
                view.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.color_text_colorful_content))
            // Posted once when the layout is set up, not on click.
            LiveEventBus.get("update_service_time", Boolean::class.java).post(true)
            ClickUtils.applySingleDebouncing(view) {
                backHomeRefreshOrder(1)
                finish()
            }
        }
    }
    /**
     * The eight listed categories get the left-aligned tip and the multi-package tip, both in the
     * accent colour. Any other code, null included, hides both tip rows.
     */
    private fun showNormalTrafficPacketTips(){
        when (categoryCode) {
            "BTTC", "BYTC", "CXTC", "GDIY", "LLTC", "LXCX", "SWBY", "ZLTC" -> {
                // 普通的流量包
                binding.llTip.visibility = View.VISIBLE
                binding.tvTipDot.visibility = View.VISIBLE  // 显示小点

                binding.tvTip.gravity = Gravity.START

                binding.tvTip.text = StringUtils.getString(R.string.ui_pending_normal_traffic_packet_tips)
                binding.tvTip.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.colorAccent))
                binding.tvTipDot.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.colorAccent))

                binding.llMultiPackageTip.visibility = View.VISIBLE
                binding.tvMultiPackageTip.text = StringUtils.getString(R.string.ui_personal_multi_package_tip)
                binding.tvMultiPackageTip.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.colorAccent))
                binding.tvMultiPackageTipDot.setTextColor(SkinManager.instance.getColor(com.lanrotor.lansatra.R.color.colorAccent))
            }
            else -> {
                binding.llTip.visibility = View.GONE
                binding.llMultiPackageTip.visibility = View.GONE
            }
        }
    }

    /**
     * Asks for the real-name status with the goods code only outside the six excluded categories.
     * The result arrives through updateRealNameVerify in doBusiness.
     */
    private fun queryUserRealNameVerify() {
        if (categoryCode != "OTASIM_PACKAGE"
            && categoryCode != "OTASIM_DELAY"
            && categoryCode != "ESIM_DOWNLOAD_TIMES"
            && categoryCode != "ESIM_PACKAGE"
            && categoryCode != "ZZCP"
            && categoryCode != "SMSTC"
        ) {
            viewModel?.queryUserRealnameVerify(mainGoodsCode)
        }
    }

    /**
     * Only pay orders post refresh_user_goods on back. The false result is passed on to the base
     * class's back handling.
     */
    override  fun onHandleBackPressed(): Boolean {
        if (this.type == TYPE_PAY){
            LiveEventBus.get("refresh_user_goods", Boolean::class.java).post(true)
        }

        return false
    }

    /**
     * Only the exact "CN" code selects the mainland text. Null or any other code selects the other
     * text.
     */
    private fun showRealNameDialog(iso2 :String?){
        val content = if (iso2 == "CN")
            StringUtils.getString(R.string.ui_common_realname_verify_content_mainland)
        else StringUtils.getString(R.string.ui_common_realname_verify_content_hk)
        // The dialog can't be cancelled by back or an outside tap. Either button dismisses it, and
        // only the verify button can navigate.
        TipDialog.builder(mActivity)
            .title(mActivity.resources.getString(R.string.ui_common_reminder_title))
            .titleTypeface(Typeface.BOLD)
            .content(content)
            .selects(BlackBtnBean(com.lanrotor.lansatra.R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_goto_realname_verify))
            .cancelable(false)
            .click { dialogInterface, which ->
                if (which == R.string.ui_common_goto_realname_verify) {
                    // Navigation to verification happens only when the view model holds a
                    // real-name bean. Otherwise the tap just closes the dialog.
                    if (viewModel?.realNameBean!=null){
                        TheRouter.build(MyApplication.instance.routeManager.realNameVerify).navigation()
                    }
                }
                dialogInterface.dismiss()
            }
            .build()
            .show()

    }

    /**
     * Goes to the SIM detail screen only when sim_info was passed. Otherwise it just closes.
     */
    @SuppressLint("PrivateApi")
    private fun startOtaSimDetailActivity() {
        if (otaSimBean != null) {
            TheRouter.build(MyApplication.instance.routeManager.otaSimDetailActivity)
                .withParcelable("sim_info", otaSimBean)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
            //     移除之前的全部activity
            ActivityUtils.finishToActivity(
                Class.forName("com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity").asSubclass(Activity::class.java),
                true
            )
            // Closes this screen after the router call and the activity-stack trimming. The target
            // class is looked up by name at runtime, and Class.forName throws
            // ClassNotFoundException if it is absent.
            finish()
        } else {
            finish()
        }
    }

    /**
     * Navigation to the order list is gated on otaSimBean, the same check as for the SIM detail
     * screen. Without it, the method only closes this screen.
     */
    @SuppressLint("PrivateApi")
    private fun startOrderListActivity() {
        // Clears the task above the order manager and then trims the activity stack down to that
        // class, loaded by name as in startOtaSimDetailActivity.
        if (otaSimBean != null) {
            TheRouter.build(MyApplication.instance.routeManager.orderManagerActivity)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
            //     移除之前的全部activity
            ActivityUtils.finishToActivity(
                Class.forName("com.ixvonia.ui.personal.order.OrderManagerActivity").asSubclass(Activity::class.java),
                true
            )
            finish()
        } else {
            finish()
        }
    }
}
