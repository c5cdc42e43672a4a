/*
 * Shows one data-plan product (a SalesBean passed in the intent, or one fetched by goods code),
 * its price, coverage countries, promotions and a purchase-count stepper, then sends the user to
 * login or to the pay page. Data moves one way: user actions and refreshPage call
 * GoodsDetailViewModel, and the LiveData observers registered in doBusiness write the results back
 * into the views and into fields such as price, subPrice, preCalActCode and
 * salesPromotionListString. For a package where isLxcxPkg() is true, two price tabs are shown, and
 * isSelectedLx together with the view model's isSubSalesMode decides which bean is current and
 * which order type is pre-calculated. The pay-page extras are built both in navigateToPayPage and
 * in the PayRetentionManager snapshot, so the two must be changed together. Prices arrive in cents
 * and are divided by 100 before they are formatted.
 */
package com.ixvonia.ui.main.goods_detail

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainActivityGoodsDetailBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.base.appsflyer.AFEventManager
import com.ixvonia.ui.common.base.appsflyer.ProductDisplayEventInfo
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.pay.GoodsImageAdapter
import com.ixvonia.ui.common.pay.retention.PayRetentionManager
import com.ixvonia.ui.common.queryCountryByIso2List
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.CacheMemoryUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The base activity calls initArgs, setCommonViewModel, initView, initData and doBusiness; fields
 * set in initArgs are copied into the view model before any query runs.
 */
class GoodsDetailActivity : TranStatusActivity() {
    private val goodsViewModel: GoodsDetailViewModel by viewModels()
    private var salesBean: SalesBean? = null
    /**
     * Unit price as shown, in major currency units; set by refreshPage and by the main and pay
     * pre-order observers, and used in click tracking and in the guest total.
     */
    private var price: Double? = null
    /**
     * Normal-tab price in major units, from initSubLxPrice or the sub pre-order observer.
     */
    private var subPrice: Double? = null
    /**
     * Screen width minus 48dp in pixels; a one-line country list wider than this gets the expand
     * button.
     */
    private var areaMaxWidth: Int? = null
    private var goodsCode: String? = null
    private var referrer: String? = null
    private var actAdapter: PromotionAdapter? = null
    private var goodsImageAdapter: GoodsImageAdapter? = null
    private var otaSimBean: OtaSimBean? = null
    /**
     * Sent to the pay page as "sim_not_detail_page" and kept in the retention snapshot.
     */
    var isDetailJump: Boolean = false
    /**
     * Last toolbar fade fraction handled; icons are only updated when the fraction changes.
     */
    private var currentF: Float? = null
    private var isHasPromotion: Boolean? = false
    private var currencyType: String? = null
    private var stateManager: ViewStateManager? = null
    private var curGoodsCode: String? = null
    private var mPeriodUnit = ""
    /**
     * Activity code from the first goods entry of the latest pay pre-calculation, passed to the
     * pay page as "precal_actcode".
     */
    private var preCalActCode: String? = null
    // 是否是选中链享购
    private var isSelectedLx = false
    private var mUpgradeFlag: String? = null
    /** 来源页面，用于 AF 商品曝光事件。 */
    private var sourceFrom: String? = null
    /**
     * Upper limit of the purchase count from attrMap.maxCount; 0 when missing, which turns off the
     * stepper button updates.
     */
    private var maxCount: Int = 0
    /**
     * JSON of the current promotion list, or "" when there is none; sent to the pay page as
     * "goods_active".
     */
    private var salesPromotionListString: String? = null
    /**
     * Null until userLiveData first emits; finish() then skips the stay record.
     */
    private var payRetentionManager: PayRetentionManager? = null

    private var supportSkin = true
    override fun isSupportSkin(): Boolean = supportSkin
    override fun setSupportSkin(isSupportSkin: Boolean) { supportSkin = isSupportSkin }

    /**
     * Returns false only when the intent holds neither a "sales" bean nor a "goods_code", so the
     * page can't load anything.
     */
    override fun initArgs(intent: Intent): Boolean {
        salesBean = intent.getParcelableExtra("sales")
        goodsCode = intent.getStringExtra("goods_code")
        referrer = intent.getStringExtra("view_referrer")
        otaSimBean = intent.getParcelableExtra("sim_info")
        isDetailJump = intent.getBooleanExtra("is_detail_jump", false)
        mUpgradeFlag = intent.getStringExtra("UPGRADE_FLAG")
        sourceFrom = intent.getStringExtra("source_from")
        // The "mall" referrer is replaced by "GoodsDetail" before it is forwarded to the pay page
        // and to retention.
        if (referrer == "mall") {
            referrer = "GoodsDetail"
        }
        return salesBean != null || goodsCode != null
    }

    /**
     * Hands the intent values to the view model so getCurrentSalesBean and the code-based query in
     * refreshData can see them.
     */
    override fun setCommonViewModel(viewModel: BaseViewModel?) {
        super.setCommonViewModel(viewModel)
        salesBean?.let {
            goodsViewModel.salesBean = it
        }
        goodsCode?.let {
            goodsViewModel.goodsCode = it
        }
    }
    /**
     * Lazy so the layout is inflated the first time bindingLayout or initView touches it.
     */
    private val binding: MainActivityGoodsDetailBinding by lazy {
        MainActivityGoodsDetailBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return goodsViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        try {
            TheRouter.inject(this)
        } catch (e: Exception) {
        }
        hideTop()
        // 底部购买区的无障碍代理
        ViewCompat.setAccessibilityDelegate(binding.bottomViewToBuy, object : AccessibilityDelegateCompat() {})
        setSupportActionBar(binding.toolbar)
        // 获取 ToolBar 对应的换肤 Item
        val skinItem = mSkinInflaterFactory.mSkinItems.lastOrNull { it.view == binding.toolbar }
        if (skinItem != null) {
            // In skin mode 1 the back icon starts black, before any scroll.
            if (SkinUtil.getSkinMode() == 1) {
                skinItem.attrs?.get(0)?.attrValueRefId = R.drawable.common_icon_left_black
                skinItem.apply()
            }
        }

        //设置 ToolBar 的颜色和字体颜色
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.height - binding.toolbar.height
            // Fraction of the app bar still expanded: with bar height 600 and toolbar 150 the
            // range is 450, offset 0 gives 1, offset -450 gives 0 and offset -400 gives about
            // 0.11, which is snapped to 0.
            var currentFInner = (verticalOffset + scrollRange) / scrollRange.toFloat()
            if (currentFInner < 0.2) {
                currentFInner = 0f
            } else if (currentFInner > 1f) {
                currentFInner = 1f
            }
            // Icons change only when the fraction reaches exactly 0 or 1; values in between just
            // update currentF.
            if (currentF != currentFInner) {
                currentF = currentFInner
                // Fully collapsed: black back icon, and in skin mode 0 the status icons are set
                // with true.
                if (currentFInner == 0f) {
                    if (SkinUtil.getSkinMode() == 0) {
                        StatusBarUtil.setStatusIconColor(this@GoodsDetailActivity, true)
                    }
                    skinItem?.attrs?.get(0)?.attrValueRefId = R.drawable.common_icon_left_black
                    skinItem?.apply()
                } else if (currentFInner == 1f) {
                    if (SkinUtil.getSkinMode() == 0) {
                        skinItem?.let {
                            skinItem.attrs?.get(0)?.attrValueRefId = R.drawable.common_icon_left_white
                            skinItem.apply()
                        }
                    }
                    StatusBarUtil.setStatusIconColor(this@GoodsDetailActivity, false)
                }
            }
        })
        binding.flOnlineHelp.setOnClickListener{
            toOnlineService()
        }

        // Purchase button: needs a current bean, stops at the expired-SIM dialog, sends guests to
        // login with the goods code cached, and sends everyone else to the pay page before any
        // tracking.
        ClickUtils.applySingleDebouncing(binding.goodsDetailOrder) {
            goodsViewModel.getCurrentSalesBean()?.let { sb ->
                if (otaSimBean?.expired == true) {
                    // Nothing else runs for an expired SIM: no login, pay page or tracking.
                    showExpiredDialog()
                    return@applySingleDebouncing
                }
                // Guests are sent to login, which is told that it came from the goods page; no
                // purchase event is tracked for them.
                if( MyApplication.instance.backgroundManager.isGuestLogin()){
                    goodsViewModel.salesBean?.let {
                        CacheMemoryUtils.getInstance()
                            .put(
                                "login_form_goods_bean ",
                                it.goodsCode
                            )
                        TheRouter.build(MyApplication.instance.routeManager.loginActivity)
                            .withBoolean("login_from_goods_details ", true)
                            .navigation()
                    }
                }else {
                    // Navigation comes first, so tracking uses the price and the bean as they were
                    // at the click.
                    navigateToPayPage(sb)
                    // CTA 上展示的金额为空（数据未就绪）则跳过埋点
                    val displayedAmountText = binding.goodsDetailTotalprice.text
                    // An empty total-price label means the price observers have not written it
                    // yet, so the click is not tracked.
                    if (!displayedAmountText.isNullOrEmpty()) {
                        // Falls back to 0.0 when no price has been computed yet.
                        val displayedPrice = price ?: 0.0
                        // The goods-type label depends only on whether goodsType is "DISC".
                        val productTypeStr =
                            if ("DISC" == sb.goodsType) "优惠销售品" else "流量包"
                        val builder = StatisticsManagerImpl()
                            .Builder("DataBuyClick")
                            .addProp("goods_id", sb.goodsId)
                            .addProp("goods_name", sb.goodsName)
                            .addProp("area_flag", sb.attrMap?.areaFlag ?: "")
                            // buy_quantity 固定为 1
                            .addProp("buy_quantity", 1)
                            .addProp("order_amount", displayedPrice)
                            .addProp("currency_type", sb.currencyType)
                            .addProp("data_num", sb.flowByte)
                            .addProp("goods_type", productTypeStr)
                            .addProp("section_id", sb.section_id)
                        // Extra properties carried on the bean are added after the fixed ones.
                        sb.sensorsMap?.forEach { (key, value) ->
                            builder.addProp(key, value)
                        }
                        // The stream number is added as log_id last, then the event is sent.
                        builder.addProp("log_id", sb.streamNo)
                            .addProp("item_type", "goods")
                            .addProp("item_id", sb.goodsId)
                            .track()
                    }
                }
            }
        }
        // Any pending repeat step is cancelled before one single step is applied.
        binding.goodsDetailMinus.setOnClickListener {
            goodsViewModel.handler.removeCallbacks(goodsViewModel.minusCountRunable)
            // The shown count is parsed back to Int, so goodsDetailDayOrMonth must only ever hold
            // digits, as written by countViewRefresh.
            goodsViewModel.minusDayOrMonth(binding.goodsDetailDayOrMonth.text.toString().toInt(), mPeriodUnit)
        }
        // Same as minus: the pending plus step is cancelled, then the view model gets the current
        // count and the period unit.
        binding.goodsDetailPlus.setOnClickListener {
            goodsViewModel.handler.removeCallbacks(goodsViewModel.plusCountRunable)
            goodsViewModel.plusDayOrMonth(binding.goodsDetailDayOrMonth.text.toString().toInt(), mPeriodUnit)
        }
        setTextType()
        // The count label follows the view model; the stepper and the guest total follow
        // purchaseDayOrMonth.
        goodsViewModel.countViewRefresh.observe(this) {
            binding.goodsDetailDayOrMonth.text = it.toString()
        }
        // The first icon matches the area text's starting expanded state.
        if (binding.tvExpandArea.isExpanded) {
            binding.btnExpand.setImageResource(R.drawable.common_icon_expand_collapse)
        } else {
            binding.btnExpand.setImageResource(R.drawable.common_icon_expand)
        }
        // Each click toggles the country text and swaps the icon to match.
        binding.btnExpand.setOnClickListener {
            if (binding.tvExpandArea.isExpanded) {
                binding.tvExpandArea.collapse()
                binding.btnExpand.setImageResource(R.drawable.common_icon_expand)
            } else {
                binding.tvExpandArea.expand()
                binding.btnExpand.setImageResource(R.drawable.common_icon_expand_collapse)
            }
        }
        // LX tab: marks LX as selected and turns sub-sales mode off, so the main bean is current
        // and refreshPage pre-calculates with type "1".
        ClickUtils.applySingleDebouncing(binding.layoutSelectLx) {
            // 切换tab背景样式
            binding.layoutSelectLx.background = SkinManager.instance.getDrawable(R.drawable.shape_goods_lx_selected)
            binding.layoutSelectNormal.background = SkinManager.instance.getDrawable(R.drawable.shape_goods_unselected)
            // These two flags must always be opposite, because navigation and the retention
            // snapshot read both.
            isSelectedLx = true
            goodsViewModel.isSubSalesMode = false
            if (MyApplication.instance.backgroundManager.isGuestLogin()){
                // Guests get no pre-calculated total, so the LX label is copied into the total.
                binding.goodsDetailTotalprice.text = binding.goodsDetailCurpriceLx.text
            }
            // 刷新两档 tab 的无障碍描述
            updateLxAccessibilityDescription()
            // Re-renders the whole page, which also fires a new display event and new queries.
            refreshPage()
        }
        // Normal tab: the reverse of the LX tab; sub-sales mode on, so navigateToPayPage also
        // sends the main bean as "sub_sales".
        ClickUtils.applySingleDebouncing(binding.layoutSelectNormal) {
            // 切换tab背景样式
            binding.layoutSelectLx.background = SkinManager.instance.getDrawable(R.drawable.shape_goods_lx_unselected)
            binding.layoutSelectNormal.background = SkinManager.instance.getDrawable(R.drawable.shape_goods_selected)
            isSelectedLx = false
            // refreshPage then pre-calculates with type "0".
            goodsViewModel.isSubSalesMode = true
            if (MyApplication.instance.backgroundManager.isGuestLogin()){
                binding.goodsDetailTotalprice.text = binding.goodsDetailCurpriceNormal.text
            }
            // 刷新两档 tab 的无障碍描述
            updateLxAccessibilityDescription()
            refreshPage()
        }

        // Shows the promotion items currently held by the adapter, which the salesPromotionInfo
        // observer fills.
        ClickUtils.applySingleDebouncing(binding.imgActMore) {
            ActListDialog(this, actAdapter?.getData()).show()
        }
        // Opens the common web page with url_type 1.
        ClickUtils.applySingleDebouncing(binding.layoutOpenVip) {
            TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
                .withInt("url_type", 1)
                .navigation()
        }
        // Guests are routed to login the same way as the purchase button; logged-in users go to
        // the same web page as the VIP banner.
        ClickUtils.applySingleDebouncing(binding.rlVipDiscountHint) {
            if(MyApplication.instance.backgroundManager.isGuestLogin()){
                goodsViewModel.salesBean?.let {
                    CacheMemoryUtils.getInstance()
                        .put(
                            "login_form_goods_bean ",
                            it.goodsCode
                        )
                    TheRouter.build(MyApplication.instance.routeManager.loginActivity)
                        .withBoolean("login_from_goods_details ", true)
                        .navigation()
                }

            } else {
                TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
                    .withInt("url_type", 1)
                    .navigation()
            }
        }
        // The adapters are created last in initView; the observers in doBusiness fill them later.
        actAdapter = PromotionAdapter()
        binding.rvCoupon.layoutManager = LinearLayoutManager(mActivity)
        binding.rvCoupon.adapter = actAdapter

        goodsImageAdapter = GoodsImageAdapter()
        binding.rvImage.layoutManager = LinearLayoutManager(mActivity)
        binding.rvImage.adapter = goodsImageAdapter
    }

    /**
     * 跳转支付页：装配 extras 后导航。
     *
     * @param sb 要购买的 SalesBean
     */
    private fun navigateToPayPage(sb: SalesBean) {
        // The order type comes from the view model; only "BUYPKG" on an LX package gets an input
        // type, for example "GOODS_LXCX" with the LX tab selected, otherwise "".
        val type = goodsViewModel.getOrderType(sb)
        val iptType = if (type == "BUYPKG" && goodsViewModel.isLxcxPkg()) {
            if (isSelectedLx) "GOODS_LXCX" else "GOODS_NORMAL_WITH_LXCX_ENTRANCE"
        } else ""
        // The extras here must stay in step with the RetentionRequestSnapshot built in doBusiness.
        val navigator = TheRouter.build(MyApplication.instance.routeManager.payActivity)
            .withParcelable("sales", sb)
            .withParcelable("sim_info", otaSimBean)
            .withString("type", type)
            .withString("goods_type", iptType)
            .withString("precal_actcode", preCalActCode)
            .withString("view_referrer", referrer)
            .withBoolean("sim_not_detail_page", isDetailJump)
            .withString("pay_imei", intent.getStringExtra("pay_imei"))
            .withString("goods_active", salesPromotionListString)
            .withBoolean("is_support_skin", isSupportSkin())
        // 链享购普通档位下带上主套餐
        if (goodsViewModel.isLxcxPkg() && goodsViewModel.isSubSalesMode) {
            // sb is the current bean while the main salesBean is attached as well, so the pay page
            // receives both.
            navigator.withParcelable("sub_sales", goodsViewModel.salesBean)
        }
        // Forwarded only when the flag is non-null and non-empty; a null flag counts as length 0.
        if (mUpgradeFlag?.length ?: 0 > 0) {
            navigator.withString("UPGRADE_FLAG", mUpgradeFlag)
        }
        // The activity stays open; it is closed later by finish() or the home button.
        navigator.navigation()
    }

    /**
     * 页面关闭时由 PayRetentionManager 记录停留信息。
     */
    override fun finish() {
        // Recorded before super.finish(), while the lambdas can still read this activity's state.
        payRetentionManager?.recordStayInfo()
        super.finish()
    }


    /**
     * Runs after initView, so the bindings and adapters already exist.
     */
    override fun initData() {
        // Example: a 1080px screen at density 3 gives 1080 - 144 = 936px.
        areaMaxWidth = Resources.getSystem().displayMetrics.widthPixels - SizeUtils.dp2px(48f)
        // Called before stateManager is built, so this first reset does nothing.
        refreshData()
        val activity = this@GoodsDetailActivity
        // Every error state the listener handles retries the same load through refreshData.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView as ViewGroup)
            .contentView(binding.goodsDetailContainer)
            .listener { state, view ->
                when (state) {
                    "service_error" -> {
                        activity.refreshData()
                    }
                    "other_error" -> {
                        activity.refreshData()
                    }
                    "http_error" -> {
                        activity.refreshData()
                    }
                }
            }
            .bulid()
        // Kicks off view model loading; results arrive through the observers registered in
        // doBusiness.
        goodsViewModel.start()
        //获取会员banner 配置
        goodsViewModel.queryVipShopBanner()
    }

    /**
     * Clears the error view, then renders at once when a bean is already known, or else queries by
     * goods code and lets salesDataLiveData call initPage.
     */
    private fun refreshData() {
        // Null on the very first call from initData.
        stateManager?.reset()
        if (goodsViewModel.getCurrentSalesBean() != null) {
            initPage()
        } else {
            val gc = goodsViewModel.goodsCode
            if (gc != null) {
                // Async; the result comes back through salesDataLiveData.
                goodsViewModel.querySalesData(gc)
            } else {
                ULog.e("data exception salesBeans and goodsCode is null!!!")
            }
        }
    }

    /**
     * For an LX package, also asks for the normal-tab bean under the same goods code; it comes
     * back through subSalesDataLiveData.
     */
    private fun initSubSalesBean(salesBean: SalesBean?) {
        if (salesBean == null) return
        if (goodsViewModel.isLxcxPkg()) {
            salesBean.goodsCode?.let { goodsViewModel.querySalesNormalData(it) }
        }
    }

    /**
     * Fills the coverage-country text and decides whether the expand button is shown.
     */
    private fun initExpandArea(sb: SalesBean, countryBeanList: List<CountryBean>) {
        val iso2List = sb.iso2List
        ULog.d("iso2List: $iso2List")
        // With no ISO2 codes both the text is hidden and the button stays as it was.
        if (iso2List.isNullOrEmpty()) {
            binding.tvExpandArea.visibility = View.GONE
            return
        }
        binding.tvExpandArea.visibility = View.VISIBLE
        // queryCountryByIso2List adds the country names for the codes to the span builder, and
        // create() writes the result into the view.
        val builder = SpanUtils.with(binding.tvExpandArea)
        val spanUtils = queryCountryByIso2List(builder, iso2List, countryBeanList)
        spanUtils.create()
        // When the built text has a line break, the button visibility is left unchanged.
        val hasLineBreak = spanUtils.toString().contains("\n")
        if (!hasLineBreak) {
            // Measures the single line with the view's own paint.
            val checkWidth: Float = binding.tvExpandArea.paint.measureText(binding.tvExpandArea.text.toString())
            ULog.d("checkWidth:$checkWidth,areaMaxWidth:$areaMaxWidth")
            // Example: 1200px of text against an areaMaxWidth of 936 shows the button; with
            // areaMaxWidth not yet set, any text wider than 0 does.
            if (checkWidth > (areaMaxWidth ?: 0)) {
                binding.btnExpand.visibility = View.VISIBLE
            } else {
                binding.btnExpand.visibility = View.GONE
            }
        }
    }

    /**
     * Entry point once a bean is available, from refreshData or from the sales data observer.
     */
    private fun initPage() {
        val sb: SalesBean? = goodsViewModel.salesBean
        initSubSalesBean(sb)
        // LX packages always open on the LX tab, even after a reload.
        if (sb != null && goodsViewModel.isLxcxPkg()) {
            isSelectedLx = true
            goodsViewModel.isSubSalesMode = false
        }
        // Also reached from both tab clicks.
        refreshPage()
    }

    /**
     * Rebuilds every part of the page from the current bean and starts the image, country,
     * promotion and pre-order queries.
     */
    private fun refreshPage() {
        // Shown before the null check, so the container is visible even when there is no bean.
        binding.goodsDetailContainer.visibility = View.VISIBLE
        // Stops here without a bean; nothing below runs.
        val sb = goodsViewModel.getCurrentSalesBean() ?: return
        ULog.i("-->goodId: ${sb.goodsId}")
        // Fires a product display event on each render, tab switches included.
        AFEventManager.displayProductEvent(
            ProductDisplayEventInfo(
                productName = sb.goodsName, price = sb.goodsPrice, contentId = sb.goodsId,
                currency = sb.currencyType, fieldName = this.sourceFrom
            )
        )
        // The results come back through iconInfoLiveData, countryISO2LiveData and
        // salesPromotionInfo.
        goodsViewModel.queryGoodsImageFromBss(sb.goodsId)
        sb.iso2List?.let {
            goodsViewModel.queryCountryByIso2List(it)
        }
        goodsViewModel.loadImage(sb, binding.imgHead)
        binding.goodsDetailHead.text = sb.goodsName
        // Guests see the list price; other users see the discount price when there is one.
        // Example: discountPrice 1990 cents becomes 19.9 below.
        price = if (MyApplication.instance.myBackgroundManager.isGuestLogin()){
            sb.goodsPrice
        } else{
            sb.discountPrice ?: sb.goodsPrice
        }

        // maxCount is parsed with toInt, so it must be an integer string when present.
        maxCount = sb.attrMap?.maxCount?.toInt() ?: 0

        // Cents to major units.
        price?.let {
            price = it / 100
        }
        // The struck-out original price text is only set for non-guests with a discount price.
        if (sb.discountPrice != null && !MyApplication.instance.myBackgroundManager.isGuestLogin() ) {
            sb.goodsPrice?.let { _price ->
                binding.tvOriginalPrice.text = sb.currencyType + " " + PriceUtil.formatPrice(_price / 100, sb.currencyType)
            }
        }
        // When price is null the label reads the currency followed by "null".
        binding.goodsDetailCurprice.text = sb.currencyType + " " + price?.let { PriceUtil.formatPrice(it, sb.currencyType) }
        isHasPromotion = sb.promotionFlag
        currencyType = sb.currencyType
        curGoodsCode = sb.goodsCode

        val pkDesc = sb.attrMap?.pkDesc
        if (!pkDesc.isNullOrEmpty()) {
            binding.goodDetailPart5.visibility = View.VISIBLE
            binding.goodsDetailNoticeText.text = GoodsUtil.formatPkDesc(pkDesc)
        } else {
            binding.goodsDetailNoticeText.text = ""
        }

        // An empty period unit keeps the earlier value, which the stepper passes to the view
        // model.
        if (!sb.periodUnit.isNullOrEmpty()) {
            mPeriodUnit = "" + sb.periodUnit
        }
        // "--" when the validity string is null.
        binding.goodsDetailPeriod.text = GoodsUtil.getValidityString(sb) ?: "--"
        // Promotions are asked for on each render; the reply triggers the banner and the price
        // fixes in salesPromotionInfo.
        curGoodsCode?.let {
            goodsViewModel.getSalesPromotion(it)
        }

        //根据 是否为链享购商品 显示对应的价格layout
        val type: String
        // LX packages show the two-tab price block; other goods show the single price block.
        if (goodsViewModel.isLxcxPkg()) {//链享购
            binding.layoutLxby.visibility = View.VISIBLE
            binding.layoutPrice.visibility = View.GONE
            goodsViewModel.salesBean?.let { showLxPrice(it) }
            // "1" asks for the LX price pre-calculation and "0" for the normal one.
            type = if (isSelectedLx) "1" else "0"
        } else {
            binding.layoutLxby.visibility = View.GONE
            binding.layoutPrice.visibility = View.VISIBLE
            type = "0"
        }
        // Runs after showLxPrice so the LX label it copies is already written.
        if (MyApplication.instance.backgroundManager.isGuestLogin()){
            if (goodsViewModel.isLxcxPkg()) {//链享购
                binding.goodsDetailTotalprice.text = if (isSelectedLx) {
                    binding.goodsDetailCurpriceLx.text
                } else {
                    binding.goodsDetailCurpriceNormal.text
                }
            } else {
                binding.goodsDetailTotalprice.text = binding.goodsDetailCurprice.text
            }
        }
        // Always for a count of 1; later counts come from the purchaseDayOrMonth observer.
        goodsViewModel.preCalcOrder(type, 1)

        // "DISC" goods show a flow and period text; other goods show the high-speed flow string,
        // with 0.0 bytes when flowByte is missing.
        if ("DISC" == sb.goodsType) {
            binding.goodsDetailFlow.text = GoodsUtil.getFlowPeriodUnit(sb)
        } else {
            //高速流量：%s/月
            val format = String.format(getString(R.string.ui_common_high_speed_flow), NumberFormatUtil.flowFormat(sb.flowByte ?: 0.0))
            binding.goodsDetailFlow.text = format
        }

        // The MCC section and the flow section are each switched by the goods' extend values.
        val isShowMccList = GoodsUtil.isShowMccList(sb.extendValVos)
        binding.goodDetailPart4.visibility = if (isShowMccList) View.VISIBLE else View.GONE

        if (!GoodsUtil.isShowFlowSize(sb.extendValVos)) {
            binding.goodsDetailFlowPart.visibility = View.GONE
        } else {
            binding.goodsDetailFlowPart.visibility = View.VISIBLE
        }
    }

    /**
     * 链享购 价格显示
     *
     * @param sb 链享购主商品
     */
    private fun showLxPrice(sb: SalesBean) {
        // Stays null when no price ordering below matches, which clears the description text.
        var summaryStr: String? = null
        // The auto-renew branch needs an actCode; without it the plain list price is shown
        // instead.
        if (sb.deductionInfo != null && sb.deductionInfo?.autoRenewActCode != null) {
            // All three prices go from cents to major units; any of them can be null.
            val discountPrice: Double? = sb.deductionInfo?.autoRenewFirstPrice?.div(100)
            val renewPrice: Double? = sb.deductionInfo?.autoRenewPrice?.div(100)
            val originPrice: Double? = sb.goodsPrice?.div(100)

            binding.tvOriginalPriceLx.text = sb.currencyType + " " + originPrice?.let {
                PriceUtil.formatPrice(it, sb.currencyType)
            }

            // Only guests get the LX price label written here; for other users it comes from the
            // pre-order observers.
            if (MyApplication.instance.backgroundManager.isGuestLogin()) {
                binding.goodsDetailCurpriceLx.text =
                    sb.currencyType + " " + discountPrice?.let {
                        PriceUtil.formatPrice(
                            it,
                            sb.currencyType
                        )
                    }
            }

            //二次优惠提示方案：
            if (renewPrice != null && discountPrice != null && originPrice != null) {
                // Example: original 30, renew 20, first 10 gives the first text with "10" and "20"
                // in the currency.
                if (originPrice > renewPrice && renewPrice > discountPrice) {
                    summaryStr = getString(
                        R.string.ui_common_lx_goods_desc_1,
                        sb.currencyType + " " + PriceUtil.formatPrice(discountPrice, sb.currencyType),
                        sb.currencyType + " " + PriceUtil.formatPrice(renewPrice, sb.currencyType)
                    )
                    binding.tvOriginalPriceLx.visibility = View.VISIBLE
                } else if (originPrice > renewPrice && renewPrice == discountPrice) {
                    // Example: original 30, renew 10, first 10 gives the second text with the
                    // saving of 20.
                    summaryStr = getString(
                        R.string.ui_common_lx_goods_desc_2,
                        sb.currencyType + " " + PriceUtil.formatPrice(originPrice - discountPrice, sb.currencyType)
                    )
                    binding.tvOriginalPriceLx.visibility = View.VISIBLE
                } else if (originPrice == renewPrice && renewPrice == discountPrice) {
                    // All three equal: no strike-through price and the plain description.
                    binding.tvOriginalPriceLx.visibility = View.GONE
                    summaryStr = getString(R.string.ui_common_lx_goods_desc_3)
                }
            }
            // Written even when no case matched, which clears the text.
            binding.tvLxPriceDesc.text = summaryStr
        } else {
            // Without auto-renew data the plain list price is used and no original price is shown.
            val originPrice: Double? = sb.goodsPrice?.div(100)
            binding.tvOriginalPriceLx.visibility = View.GONE
            if (MyApplication.instance.backgroundManager.isGuestLogin()) {
                binding.goodsDetailCurpriceLx.text = sb.currencyType + " " + originPrice?.let { PriceUtil.formatPrice(it, sb.currencyType) }
            }
            binding.tvLxPriceDesc.text = getString(R.string.ui_common_lx_goods_desc_3)
        }
        // The normal tab can only be priced once the sub bean has been loaded.
        goodsViewModel.subSalesBean?.let {
            initSubLxPrice(it)
        }
        // 价格渲染完成后刷新两档 tab 的无障碍描述
        updateLxAccessibilityDescription()
    }

    /**
     * 刷新 LX / Normal 两档 tab 的 contentDescription，让 TalkBack 朗读包含最新「实价 + 原价」。
     */
    private fun updateLxAccessibilityDescription() {
        // Reads the labels as they are now, so it must run after any price text changes.
        val lxPriceText = binding.goodsDetailCurpriceLx.text?.toString() ?: ""
        val lxOriginText = binding.tvOriginalPriceLx.text?.toString() ?: ""
        binding.layoutSelectLx.contentDescription =
            getString(R.string.comm_accessibility_lx_price, lxPriceText, lxOriginText)
        // The selected flags mirror isSelectedLx, so exactly one tab reads as selected.
        binding.layoutSelectLx.isSelected = isSelectedLx

        // The normal tab's description is its base text, a comma, then either the price alone or
        // the price with the original price.
        val normalBase = getString(R.string.ui_main_activity_n_continuous_months)
        val normalPriceText = binding.goodsDetailCurpriceNormal.text?.toString() ?: ""
        // 仅当普通档原价可见且非空时一并朗读原价
        val shouldAnnounceDiscount = binding.tvOriginalPriceNormal.visibility == View.VISIBLE &&
            binding.tvOriginalPriceNormal.text?.toString()?.isNotEmpty() == true
        // The original price is read only when it is visible and not empty.
        val normalTailText = if (shouldAnnounceDiscount) {
            getString(
                R.string.comm_accessibility_lx_price,
                normalPriceText,
                binding.tvOriginalPriceNormal.text?.toString() ?: ""
            )
        } else {
            normalPriceText
        }
        binding.layoutSelectNormal.contentDescription = "$normalBase, $normalTailText"
        // Always the opposite of the LX tab.
        binding.layoutSelectNormal.isSelected = !isSelectedLx
    }

    /**
     * Fills the normal-tab price block from the sub bean.
     */
    private fun initSubLxPrice(subSalesBean: SalesBean) {
        val originPrice: Double? = subSalesBean.goodsPrice?.div(100)
        // The VIP flag needs a VIP action and a discount price; the VIP lookup runs on IO and the
        // flag is set back on Main.
        if (goodsViewModel.isVipAction(subSalesBean) && subSalesBean.discountPrice != null) {
            // Launched in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                val vipInfo = goodsViewModel.getVipInfo()
                withContext(Dispatchers.Main) {
                    binding.ivVipFlagNormal.visibility = if (vipInfo != null) View.VISIBLE else View.GONE
                }
            }
        } else {
            binding.ivVipFlagNormal.visibility = View.GONE
        }
        // Guests get the list price and no original price; others get the discount price, or the
        // list price without one, and the original price text.
        subPrice = if (MyApplication.instance.myBackgroundManager.isGuestLogin()){
            binding.tvOriginalPriceNormal.visibility = View.GONE
            subSalesBean.goodsPrice?.div(100)

        } else{
            // Example: discountPrice 990 and goodsPrice 1500 give subPrice 9.9 and an original
            // price of 15.
            val price = subSalesBean.discountPrice ?: subSalesBean.goodsPrice
            binding.tvOriginalPriceNormal.text = subSalesBean.currencyType + " " + originPrice?.let { PriceUtil.formatPrice(it, subSalesBean.currencyType) }
            price?.div(100)
        }

        // A sub pre-calculation already held by the view model wins over subPrice.
        val discountSubPrice: Double?
        if (goodsViewModel.subPreCalcOrderData != null) {
            // The pay price is in cents and is scaled like the others.
            discountSubPrice = goodsViewModel.subPreCalcOrderData?.payPrice?.div(100)
        } else {
            discountSubPrice = subPrice
        }
        // Text only; the original price's visibility is set in the promotion observer.
        binding.goodsDetailCurpriceNormal.text = subSalesBean.currencyType + " " + discountSubPrice?.let {
            PriceUtil.formatPrice(
                it, subSalesBean.currencyType
            )
        }
    }


    /**
     * Registers every LiveData observer that writes results from the view model into the views and
     * fields.
     */
    override fun doBusiness() {
        val activity = this@GoodsDetailActivity
        // 进入详情页记录留存基线
        goodsViewModel.userLiveData.observe(this) {
            // Each emission builds a new manager and resets the enter time; the lambdas read the
            // activity's state when they are called, not now.
            payRetentionManager = PayRetentionManager(
                PayRetentionManager.PageType.GOODS_DETAIL,
                { activity.intent.getStringExtra("pay_imei") },
                {
                    // Falls back to the goods code from the intent when there is no bean yet.
                    goodsViewModel.getCurrentSalesBean()?.goodsCode ?: activity.goodsCode
                },
                {
                    goodsViewModel.getCurrentSalesBean()?.goodsId
                },
                {
                    // Repeats the order-type and input-type rule of navigateToPayPage, so both
                    // flows stay the same.
                    val productType = goodsViewModel.getCurrentSalesBean()?.let { goodsViewModel.getOrderType(it) }
                    val iptType = if (productType == "BUYPKG" && goodsViewModel.isLxcxPkg()) {
                        if (activity.isSelectedLx) "GOODS_LXCX" else "GOODS_NORMAL_WITH_LXCX_ENTRANCE"
                    } else ""
                    // The same values navigateToPayPage sends, including the main bean as the sub
                    // bean in normal-tab mode.
                    PayRetentionManager.RetentionRequestSnapshot(
                        goodsViewModel.getCurrentSalesBean(),
                        if (goodsViewModel.isLxcxPkg() && goodsViewModel.isSubSalesMode) goodsViewModel.salesBean else null,
                        activity.otaSimBean,
                        productType,
                        iptType,
                        salesPromotionListString,
                        preCalActCode,
                        activity.intent.getStringExtra("pay_imei"),
                        activity.referrer,
                        activity.isDetailJump,
                        activity.goodsCode,
                        mUpgradeFlag
                    )
                },
                it?.userId
            )
            // Begins the stay timing that finish() records.
            payRetentionManager?.markEnterTime()
        }
        // The hint row is shown only for a non-empty hint.
        goodsViewModel.mVipDiscountHint.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.rlVipDiscountHint.visibility = View.VISIBLE
                binding.tvVipDiscountHint.text = it
            } else {
                binding.rlVipDiscountHint.visibility = View.GONE
            }
        }

        // Fires after a code-based query; it renders only when a current bean now exists.
        goodsViewModel.salesDataLiveData.observe(this) {
            if (goodsViewModel.getCurrentSalesBean() != null) {
                initPage()
            }
        }
        // The normal tab stays hidden until its bean arrives.
        goodsViewModel.subSalesDataLiveData.observe(this) {
            binding.layoutSelectNormal.visibility = View.VISIBLE
            initSubLxPrice(it)
            // 普通档价格到达后，刷新 tab 的 contentDescription
            updateLxAccessibilityDescription()
        }
        // The country list is turned into text only while a current bean exists.
        goodsViewModel.countryISO2LiveData.observe(this) {
            goodsViewModel.getCurrentSalesBean()?.let { sb ->
                initExpandArea(sb, it)
            }
        }
        // The state manager shows the content or error view, and the buy bar is shown only on
        // SUCCESS.
        goodsViewModel.querySalesState.observe(this) { state ->
            ULog.i(TAG, "state = $state")
            // An error here lets the user retry, which reaches refreshData through the listener in
            // initData.
            setStateManager(state, stateManager)
            binding.bottomViewToBuy?.visibility = if (state.status == Status.SUCCESS) View.VISIBLE else View.GONE
        }
        // Each emission carries the goods code the promotions belong to and the list.
        goodsViewModel.salesPromotionInfo.observe(this) { (promotionGoodsCode, promotionList) ->
            ULog.d(TAG, "salesPromotionInfo promotionGoodsCode=$promotionGoodsCode, promotionList=$promotionList")
            // The device shop banner is only loaded when the page has no OTA SIM.
            if(otaSimBean == null) {
                getBannerDeviceShopDetail()
            }
            // A non-empty list is stored as JSON for the pay page and shown in the promotion
            // section.
            if (promotionList?.isNotEmpty() == true) {
                salesPromotionListString = GsonUtils.toJson(promotionList)
                binding.goodDetailPart2.visibility = View.VISIBLE
                actAdapter?.setData(promotionList)
                when {
                    // Main bean: when the discount price equals the list price, the strike-through
                    // is dropped and the list price is shown.
                    promotionGoodsCode == goodsViewModel.salesBean?.goodsCode -> {
                        val sb = goodsViewModel.salesBean
                        // Both prices being null also counts as equal.
                        if (sb != null && sb.discountPrice == sb.goodsPrice) {
                            binding.tvOriginalPrice.visibility = View.GONE
                            binding.goodsDetailCurprice.text =
                                sb.currencyType + " " + sb.goodsPrice?.let { PriceUtil.formatPrice(it / 100, sb.currencyType) }
                        }
                    }
                    // Sub bean: a real discount shows the original price only in normal-tab mode
                    // and only when it differs from the current label.
                    promotionGoodsCode == goodsViewModel.subSalesBean?.goodsCode -> {
                        goodsViewModel.subSalesBean?.let { subSb ->
                            if (subSb.discountPrice != subSb.goodsPrice) {
                                // 有优惠
                                if (goodsViewModel.isSubSalesMode && binding.tvOriginalPriceNormal.text != binding.goodsDetailCurpriceNormal.text) {
                                    binding.tvOriginalPriceNormal.visibility = View.VISIBLE
                                }
                            } else {
                                // No discount: the original price is hidden and the list price is
                                // written into the normal label.
                                binding.tvOriginalPriceNormal.visibility = View.GONE
                                binding.goodsDetailCurpriceNormal.text =
                                    subSb.currencyType + " " + subSb.goodsPrice?.let { PriceUtil.formatPrice(it / 100, subSb.currencyType) }
                            }
                        }
                        // 普通档原价可见性可能已变化，刷新 tab 的 contentDescription
                        updateLxAccessibilityDescription()
                    }
                    else -> {
                        // DO NOTHING
                    }
                }
            } else {
                // Reset so the pay page gets an empty string, not the last list.
                salesPromotionListString = ""
                binding.goodDetailPart2.visibility = View.GONE
                binding.tvOriginalPriceNormal.visibility = View.GONE
            }
        }

        // Main pre-order result: price becomes payPrice/100, with 0 when missing, and the LX label
        // is updated only while LX is selected.
        goodsViewModel.mainPreOrderLiveData.observe(this) { preOrderData ->
            price = (preOrderData.payPrice ?: 0.0) / 100
            // Uses the currency saved by refreshPage.
            val tmpStr = PriceUtil.formatPrice((preOrderData.payPrice ?: 0.0) / 100, currencyType)
            if (isSelectedLx) {//选中链享购
                binding.goodsDetailCurpriceLx.text = "${currencyType?.let { "$it " }}$tmpStr"
            }
        }

        // Sub pre-order result: always updates subPrice and the normal label.
        goodsViewModel.subPreOrderLiveData.observe(this) { preOrderData ->
            subPrice = (preOrderData.payPrice ?: 0.0) / 100
            val subTmpStr = PriceUtil.formatPrice((preOrderData.payPrice ?: 0.0) / 100, currencyType)
            // Formatted with the main bean's currency.
            binding.goodsDetailCurpriceNormal.text = "${currencyType?.let { "$it " }}$subTmpStr"

        }

        // Pay pre-calculation result: sets price, the total, the single price and the LX and
        // normal labels, stores the activity code, decides the VIP flag and sends a detail event.
        goodsViewModel.payInfoData.observe(this) { preOrderData ->
            price = (preOrderData.payPrice ?: 0.0) / 100

            // Both values are in cents; an unchanged price means no discount, so the
            // strike-through is hidden.
            if (preOrderData.payPrice == goodsViewModel.salesBean?.goodsPrice) {
                binding.tvOriginalPrice.visibility = View.GONE
            }

            val tmpStr = PriceUtil.formatPrice((preOrderData.payPrice ?: 0.0) / 100, currencyType)
            if (isSelectedLx) {//选中链享购
                binding.goodsDetailCurpriceLx.text = "${currencyType?.let { "$it " }}$tmpStr"
            }
            binding.goodsDetailTotalprice.text = "${currencyType?.let { "$it " }}$tmpStr"

            binding.goodsDetailCurprice.text = "${currencyType?.let { "$it " }}$tmpStr"

            // The normal label keeps its own sub pre-calculation when there is one; otherwise it
            // shows this same price.
            binding.goodsDetailCurpriceNormal.text = if (goodsViewModel.subPreCalcOrderData != null) {
                "${currencyType?.let { "$it " }}" + PriceUtil.formatPrice(
                    (goodsViewModel.subPreCalcOrderData?.payPrice ?: 0.0) / 100, currencyType
                )
            } else {
                "${currencyType?.let { "$it " }}$tmpStr"
            }
            //优惠券
            if (preOrderData.goodsList.isNotEmpty()) {
                // Only the first goods entry's activity code is kept; an empty list keeps the
                // previous code.
                preCalActCode = preOrderData.goodsList[0].mktInfo?.actCode
            }
            goodsViewModel.getCurrentSalesBean()?.let { sb ->
                //VIP 且能满足会员优惠,显示会员图标
                if (goodsViewModel.isVipAction(sb) && sb.discountPrice != null && ((preOrderData.payPrice ?: 0.0) / 100) == sb.discountPrice?.div(100)) {
                    // Shown only when the final price equals the discount price, for example 1990
                    // cents paid against a 1990-cent discount price.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val vipInfo = goodsViewModel.getVipInfo()
                        withContext(Dispatchers.Main) {
                            binding.ivVipFlag.visibility = if (vipInfo != null) View.VISIBLE else View.GONE
                        }
                    }
                } else {
                    binding.ivVipFlag.visibility = View.GONE
                }

                // Takes a local copy of the value just set so the event reports it.
                val price = price
                var goodsTypeStr = "流量包"
                if ("DISC" == sb.goodsType) {
                    goodsTypeStr = "优惠销售品"
                }
                // The ISO2 codes are sent as a JSON array, empty when there are none.
                val iso2List = sb.iso2List ?: mutableListOf()
                val iso2ListJSONArray = JSONArray()
                for (iso2 in iso2List) {
                    iso2ListJSONArray.put(iso2)
                }
                // A detail event is sent on every pay pre-calculation, so a count change sends
                // another one.
                val builder = StatisticsManagerImpl()
                    .Builder(
                        "DataDetail"
                    )
                    .addProp("goods_detail_source", "国家专区")
                    .addProp("goods_id", sb.goodsId)
                    .addProp("goods_name", sb.goodsName)
                    .addProp("area_flag", sb.attrMap?.areaFlag)
                    .addProp("order_amount", price)
                    .addProp("currency_type", sb.currencyType)
                    .addProp("data_num", sb.flowByte)
                    .addProp("goods_type", goodsTypeStr)
                    .addProp("goods_discount_sale_institution", "")
                    .addProp("iso2_list", iso2ListJSONArray)
                    .addProp("item_type", "goods")
                    .addProp("item_id", sb.goodsId)
                    .addProp("log_id", sb.streamNo)
                    .addProp("section_id", sb.section_id)
                // As in the buy click, the bean's extra properties are added after the fixed ones.
                sb.sensorsMap?.forEach { (key, value) ->
                    builder.addProp(key, value)
                }
                // Sent at once; the bean's stream number is the log_id.
                builder.track()
            }
        }

        // Count changes: update the stepper buttons, the guest total and a new pre-calculation.
        goodsViewModel.purchaseDayOrMonth.observe(this) {
            // With maxCount of 1 or less the stepper buttons are not touched at all.
            if (maxCount > 1) {
                when (it) {
                    // At 1 only minus is disabled; at maxCount only plus is disabled; in between
                    // both are enabled.
                    1 -> {
                        binding.goodsDetailMinusDisable.visibility = View.VISIBLE
                        binding.goodsDetailMinus.visibility = View.GONE
                        binding.goodsDetailPlus.visibility = View.VISIBLE
                        binding.goodsDetailPlusDisable.visibility = View.GONE
                    }
                    // Checked after 1, so with maxCount 1 this never runs, which the outer check
                    // already rules out.
                    maxCount -> {
                        binding.goodsDetailMinusDisable.visibility = View.GONE
                        binding.goodsDetailMinus.visibility = View.VISIBLE
                        binding.goodsDetailPlus.visibility = View.GONE
                        binding.goodsDetailPlusDisable.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.goodsDetailMinusDisable.visibility = View.GONE
                        binding.goodsDetailMinus.visibility = View.VISIBLE
                        binding.goodsDetailPlus.visibility = View.VISIBLE
                        binding.goodsDetailPlusDisable.visibility = View.GONE
                    }
                }
            }

            // Guests get no pre-calculated total, so it is worked out here: 19.9 × 3 = 59.7.
            if( MyApplication.instance.backgroundManager.isGuestLogin()){
                // 更新页面显示的信息
                val total = (price ?: 0.0) * it
                // Both the total and the single price label show the multiplied amount.
                goodsViewModel.getCurrentSalesBean()?.let {sb ->
                    binding.goodsDetailTotalprice.text = "${sb.currencyType} " + PriceUtil.formatPrice(total, sb.currencyType)
                    binding.goodsDetailCurprice.text = "${sb.currencyType} " + PriceUtil.formatPrice(total, sb.currencyType)
                }

            }
            // Only positive counts are sent, and always with type "0", whichever tab is selected.
            if (it > 0) {
                goodsViewModel.preCalcOrder("0", it)
            }
        }

        // The images fill the description section; with no images the section stays visible only
        // when there is a package description.
        goodsViewModel.iconInfoLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                goodsImageAdapter?.setData(it)
                binding.goodDetailPart5.visibility = View.VISIBLE
            } else {
                // Matches the pkDesc check in refreshPage.
                binding.goodDetailPart5.visibility =
                    if (goodsViewModel.getCurrentSalesBean()?.attrMap?.pkDesc.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

    /**
     * Returning true lets the options menu show, with no items added.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    /**
     * Home closes the page, so the stay is recorded, and the item is tracked after finish().
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
            return true
        }
        // Any other item goes to the superclass first and is tracked afterwards.
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }

    private fun setTextType() {
    }

    /**
     * Observes the device shop banner list from the view model; an empty or null list hides the
     * banner and stops it.
     */
    private fun getBannerDeviceShopDetail() {
        goodsViewModel.getBannerDeviceShopDetail()?.observe(this){
            if (it.isNullOrEmpty()) {
                binding.layoutVipBanner.visibility = View.GONE
                binding.vipBanner.stop()
                return@observe
            }

            binding.layoutVipBanner.visibility = View.VISIBLE
            // A new adapter is made when there is none or when there is a single image; otherwise
            // the existing one gets the new images and is refreshed.
            if(binding.vipBanner.adapter==null || it.size==1) {
                binding.vipBanner.adapter = BannerAdapter(this@GoodsDetailActivity, it, true)
            }else{
                (binding.vipBanner.adapter as BannerAdapter).setImg(it)
                (binding.vipBanner.adapter as BannerAdapter).notifyDataSetChanged()
            }
            // The banner starts for any non-empty list.
            binding.vipBanner.start()
        }
    }


    /**
     * Shown when the purchase button is hit for an expired SIM; "add device" opens the scanner
     * with scan_type OTA_SIM.
     */
    private fun showExpiredDialog(){
        TipDialog.builder(this)
            .content(getString(R.string.ui_common_ota_sim_dialog_expired_content))
            .selects(BlackBtnBean(R.string.ui_common_cancel), BtnBean(R.string.ui_common_add_device, R.color.colorAccent))
            .click { dialog,btnId->
                if(btnId == R.string.ui_common_add_device) {
                    // 跳转到扫码绑定
                    TheRouter.build(MyApplication.instance.myRouteManager.commonScanActivity)
                        .withString("scan_type", "OTA_SIM")
                        .navigation()
                }
                // The dialog closes for either button.
                dialog.dismiss()
            }.build().show()
    }


}
