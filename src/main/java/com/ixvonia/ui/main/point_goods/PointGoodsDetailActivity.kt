/*
 * Shows the detail page for an item bought with points and lets the user redeem it, picking one of
 * three layouts by the item's type: PROMOTION, GOODS or RECHARGE. The item arrives as JSON in the
 * intent extra "goods_points". initArgs parses it, initView wires the views and listeners, and
 * initData hands the item to PointGoodsDetailViewModel and builds a ViewStateManager whose error
 * states retry through refreshData. For GOODS items, refreshData asks the view model for sales
 * data, and when that data arrives the doBusiness observer runs initPage to fill the package
 * section. Redeeming a GOODS item first needs a device that matches the sales data's terminal
 * type; a successful result opens the success screen and finishes this one.
 */
package com.ixvonia.ui.main.point_goods

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.MainActivityPointGoodsDetailBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.PointGoods
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseGetDeviceViewModel
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.BindSuccessManager
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.getContinentResString
import com.ixvonia.ui.common.pay.GoodsImageAdapter
import com.ixvonia.ui.common.pay.device.AddDeviceDialog
import com.ixvonia.ui.common.pay.device.SelectDeviceForPackDialog
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.CountryByContinentComparator
import com.ixvonia.ui.common.util.FlowUtil
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.util.StatusBarUtil
import com.lanrotor.lansatra.R
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//兑换详情
class PointGoodsDetailActivity : CommonActivity() {
    companion object {
        const val REQUEST_CODE = 100
    }

    /**
     * Lazy, so the layout is inflated the first time binding is touched, which at the latest is
     * when bindingLayout hands its root out as the content view.
     */
    private val binding: MainActivityPointGoodsDetailBinding by lazy {
        MainActivityPointGoodsDetailBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes along with its
     * LiveData.
     */
    private val viewModel: PointGoodsDetailViewModel by viewModels()

    private var stateManager: ViewStateManager? = null
    /**
     * Holds the last clamped progress, so the offset listener only switches icons when the value
     * actually changes.
     */
    private var currentF: Float? = null // The current AppBarLayout scroll progress
    /**
     * Quantity passed to every redeem call. It starts at 1 and is replaced only by positive values
     * from purchaseDayOrMonth.
     */
    private var buyCount = 1
    private var goodsCode: String? = null
    private var goodsImageAdapter: GoodsImageAdapter? = null
    /**
     * Device chosen for a GOODS redemption. Its imei goes to redeem and is forwarded to the
     * success screen.
     */
    private var selectBean: DeviceBean? = null
    /**
     * Raw JSON kept so the success screen receives the item exactly as it came in.
     */
    private var pointGoodsString: String? = null
    /**
     * Kept so that each initPage call cancels the previous page build before starting a new one.
     */
    private var initPageJob: Job? = null

    var pointGoods: PointGoods? = null
    var salesBean: SalesBean? = null
    /**
     * Upper limit for the day/month stepper, read from the sales data. Button states are only
     * switched when it is above 1.
     */
    var maxCount = 0
    private var userId = ""
    /**
     * Unit passed to plusDayOrMonth, filled from salesBean.periodUnit in initPage. It stays empty
     * until sales data arrives.
     */
    var mPeriodUnit = ""

    /**
     * Returns false when the extra is missing or does not parse into a PointGoods.
     */
    override fun initArgs(intent: Intent): Boolean {
        pointGoodsString = intent.getStringExtra("goods_points")
        pointGoods = GsonUtils.fromJson(pointGoodsString, PointGoods::class.java)
        return pointGoods != null
    }

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        TheRouter.inject(this)
        // Only these three type strings show a detail scroll view. Any other type leaves all three
        // sections hidden.
        if (pointGoods?.type == "PROMOTION") { //优惠券
            binding.toolbar.title = getString(R.string.ui_main_goodsdetail)
            binding.couponDetailNestedscrollview.visibility = View.VISIBLE
            initCoupon()
        } else if (pointGoods?.type == "GOODS") {
            // Packages swap the shared top bar for the collapsing app bar and use the toolbar as
            // the action bar, and initWidowsType lets the header image reach under the status bar.
            hideTop()
            binding.appBar.visibility = View.VISIBLE
            binding.goodsDetailNestedscrollview.visibility = View.VISIBLE
            setSupportActionBar(binding.toolbar)

            initWidowsType()
        } else if (pointGoods?.type == "RECHARGE") {
            binding.balanceDetailNestedscrollview.visibility = View.VISIBLE
            initBalance()
        }

        binding.flOnlineHelp.setOnClickListener {
            toOnlineService()
        }

        // Looks up the skin entry for the toolbar's back icon; if several entries match, the last
        // one wins. In skin mode 1 the icon starts out black.
        var skinItem: SkinItem? = null
        for (item in mSkinInflaterFactory.mSkinItems) {  //找到工具栏对应的换肤项
            if (item.view == binding.toolbar) {
                skinItem = item
            }
        }
        if (skinItem != null && SkinUtil.getSkinMode() == 1) {
            skinItem.attrs?.get(0)?.attrValueRefId = R.drawable.common_icon_left_black
            skinItem.apply()
        }

        // Turns the offset into expansion progress. Example: layout 600, toolbar 100, range 500;
        // i=0 gives 1, i=-500 gives 0, and i=-450 gives 0.1, which snaps to 0.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i -> // The current scroll position/total scroll height
            var f = (i + (layout.height - binding.toolbar.height)) / (layout.height - binding.toolbar.height).toFloat()
            // Values under 0.2 snap to 0, so the collapsed styling applies a little before the bar
            // is fully collapsed. Values between 0.2 and 1 pass through unchanged and trigger
            // nothing below.
            f = if (f < 0.2) { 0.0f } else if (f > 1) { 1.0f } else { f }
            if (currentF != f) {
                currentF = f
                // When collapsed, the back arrow turns black in every skin mode, but the status
                // icon colour is only set in skin mode 0.
                if (f == 0.0f) { // Completely collapsed
                    if (SkinUtil.getSkinMode() == 0){
                        StatusBarUtil.setStatusIconColor(this, true)
                    }
                    skinItem?.attrs?.get(0)?.attrValueRefId = R.drawable.common_icon_left_black
                    skinItem?.apply()
                } else if (f == 1.0f) { // Fully expanded
                    if (SkinUtil.getSkinMode() == 0) {
                        skinItem?.attrs?.get(0)?.attrValueRefId = R.drawable.common_icon_left_white
                        skinItem?.apply()
                    }
                    StatusBarUtil.setStatusIconColor(this, false)
                }
            }
        })

        binding.goodsDetailMinus.setOnClickListener {
            // Cancels any pending repeat step before stepping once. The current count is read from
            // the text that countViewRefresh keeps in sync.
            viewModel.handler.removeCallbacks(viewModel.minusCountRunable)
            val day = binding.goodsDetailDayOrMonth.text.toString().toInt()
            viewModel.minusDayOrMonth(day)
        }
        binding.goodsDetailPlus.setOnClickListener {
            viewModel.handler.removeCallbacks(viewModel.plusCountRunable)
            val day = binding.goodsDetailDayOrMonth.text.toString().toInt()
            viewModel.plusDayOrMonth(day, mPeriodUnit)
        }
        viewModel.countViewRefresh.observe(this) {
            binding.goodsDetailDayOrMonth.text = it.toString()
        }

        // Sets the arrow to match the area's state before the first toggle.
        if (binding.tvExpandArea.isExpanded) {
            binding.btnExpand.setImageResource(R.drawable.common_icon_expand_collapse)
        } else {
            binding.btnExpand.setImageResource(R.drawable.common_icon_expand)
        }
        binding.btnExpand.setOnClickListener {
            if (binding.tvExpandArea.isExpanded) {
                binding.tvExpandArea.collapse()
                binding.btnExpand.setImageResource(R.drawable.common_icon_expand)
            } else {
                binding.tvExpandArea.expand()
                binding.btnExpand.setImageResource(R.drawable.common_icon_expand_collapse)
            }
        }

        binding.btnRedeem.setOnClickListener {
            // Only an explicit false blocks the dialog with a toast. A null value still lets the
            // user redeem.
            if (false == viewModel.redeemBtnEnable.value) {
                showToast(R.string.ui_main_insufficient_points)
                return@setOnClickListener
            }
            // Title and text depend on the type; an unknown type leaves both empty.
            var title = ""
            var content =""
            if (pointGoods?.type == "PROMOTION") {
                title = getString(R.string.ui_main_redeem_coupon)
                content = getString(R.string.ui_main_redeem_coupon_tips)
            } else if (pointGoods?.type == "GOODS") {
                title = getString(R.string.ui_main_redeem_package)
                content = getString(R.string.ui_main_redeem_package_tips)
            } else if (pointGoods?.type == "RECHARGE") {
                title = getString(R.string.ui_main_redeem_balance)
                content = getString(R.string.ui_main_redeem_balance_tips)
            }
            TipDialog.builder(mActivity)
                .title(title)
                .content(content)
                .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_main_redeem))
                .click { dialog, view ->
                    if (view == R.string.ui_main_redeem) {
                        // Packages must be tied to a device. The observer removes itself on its
                        // first emission, so each confirmation handles the device list once.
                        if (pointGoods?.type == "GOODS") {
                            val devicesLiveData = viewModel.getDevices()
                            devicesLiveData?.observe(this) {
                                devicesLiveData?.removeObservers(this)
                                ULog.d("PointGoodsDetailActivity-----getDevices", "it=${it}")
                                ULog.d("PointGoodsDetailActivity-----salesBean", "terminalType=${salesBean?.terminalType}")
                                // With no devices, the user is sent to add one before redeeming.
                                if (it.isNullOrEmpty()) {
                                    showAddDeviceDialog()
                                } else {
                                    // Defaults to the first device. The branches below may replace
                                    // it, or leave it for the selection dialog to change.
                                    selectBean = it[0]
                                    if (it.size > 1) {
                                        // When the sales data names a terminal type, matching
                                        // devices come first. Example: A(X), B(Y), C(X) with type
                                        // X gives typeList [A, C], unTypeList [B], and the dialog
                                        // lists A, C, B.
                                        if (!salesBean?.terminalType.isNullOrEmpty()) { //数据量包显示支持类型的设备优先排序，且需要支持类型只有一个时，自动选中
                                            var typeList = ArrayList<DeviceBean>()
                                            var unTypeList = ArrayList<DeviceBean>()
                                            for (item in it) {
                                                if (item.terminalType == salesBean?.terminalType) {
                                                    typeList.add(item)
                                                } else {
                                                    unTypeList.add(item)
                                                }
                                            }
                                            // Right after a successful bind, if exactly one device
                                            // matches, the bind flag is cleared and that device is
                                            // redeemed without asking.
                                            if (BindSuccessManager.getInstance().isBindSuccess.value == true && typeList.size == 1) { //刚绑定成功
                                                //清除状态
                                                BindSuccessManager.getInstance().putBindDeviceStatus(null)

                                                //直接购买
                                                selectBean = typeList[0]
                                                viewModel.redeem(buyCount, typeList[0].imei)
                                            } else {
                                                // If no device matches, the not-supported dialog is
                                                // shown instead of a list.
                                                if (typeList.size > 0) {
                                                    typeList.addAll(unTypeList)
                                                    showSelectDeviceDialog(salesBean?.terminalType, typeList)
                                                } else {
                                                    showDeviceNotSupport()
                                                }
                                            }
                                        } else {
                                            // Without a required terminal type, all devices are
                                            // offered in their original order. The dialog callback
                                            // only records selectBean; the isRedeemFlag observer
                                            // performs the redeem.
                                            showSelectDeviceDialog(salesBean?.terminalType, it)
                                        }
                                    } else {
                                        // With a single device, the redeem goes ahead unless a
                                        // terminal type is required and the device's type differs.
                                        if (!salesBean?.terminalType.isNullOrEmpty() && selectBean?.terminalType != salesBean?.terminalType) {
                                            showDeviceNotSupport()
                                        } else {
                                            viewModel.redeem(buyCount, selectBean?.imei)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Coupons and balance redeem without a device.
                            viewModel.redeem(buyCount)
                        }
                    }
                    // Runs for both buttons, so Cancel simply closes the dialog.
                    dialog.dismiss()
                }
                .build()
                .show()
        }

        // Product images are shown in a vertical list, filled from iconInfoLiveData in doBusiness.
        goodsImageAdapter = GoodsImageAdapter()
        binding.rvImage.layoutManager = LinearLayoutManager(mActivity)
        binding.rvImage.adapter = goodsImageAdapter
    }

    // Lay the content out under a transparent status bar
    private fun initWidowsType() {
        val window = window
        // Translucent status would override the colour set below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Shows the recharge amount as currency and price. The points label and the pay total both
     * format amountIntegral with the supported locale.
     */
    private fun initBalance() {
        pointGoods?.let {
            binding.tvBalance.text = String.format("${pointGoods?.currencyType} ${pointGoods?.goodsPrice}")
            binding.tvBalancePoints.text = String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_common_pay_points), pointGoods?.amountIntegral)
            binding.tvPayPoints.text = String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_common_pay_points), pointGoods?.amountIntegral)
        }
    }

    /**
     * Fills the coupon card. The description block is hidden when desc is null or empty.
     */
    private fun initCoupon() {
        pointGoods?.let {
            binding.tvCouponName.text = pointGoods?.name
            binding.tvCouponSubTitle.text = pointGoods?.promotionTitle
            binding.tvCouponPoints.text = String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_common_pay_points), pointGoods?.amountIntegral)
            binding.llCouponDesc.visibility = if (pointGoods?.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvCouponDesc.text = pointGoods?.desc
            binding.tvPayPoints.text = String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_common_pay_points), pointGoods?.amountIntegral)
        }

    }

    override fun initData() {
        // goodsCode must be set before refreshData, which branches on it. The first refreshData
        // runs before stateManager exists, so its reset call does nothing.
        goodsCode = pointGoods?.code
        viewModel.setPointGoods(pointGoods)
        refreshData()
        // All three error states retry the same way, by running refreshData again.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView)
            .contentView(binding.goodsDetailContainer)
            .listener { state, view ->
                when (state) {
                    "http_error" -> {
                        refreshData()
                    }
                    "other_error" -> {
                        refreshData()
                    }
                    "service_error" -> {
                        refreshData()
                    }
                }
            }
            .bulid()

        viewModel.start()
    }

    private fun refreshData() {
        // Only a GOODS item with a code queries sales data and returns early. Everything else,
        // including GOODS without a code, falls through to the plain toolbar layout.
        stateManager?.reset()
        if (goodsCode != null) {
            if (pointGoods?.type == "GOODS") { //流量包
                goodsCode?.let { viewModel.querySalesData(it) }
                return
            }
        }
        // Shows the shared top bar, hides the collapsing one and adds a customer service icon that
        // opens online help.
        showTop()
        binding.appBar.visibility = View.GONE
        addToolBarImgRight(R.drawable.comm_icon_customer_service) {
            toOnlineService()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initPage() {
        // Cancelling first keeps two quick sales-data updates from building the page at the same
        // time.
        initPageJob?.cancel()
        initPageJob = lifecycleScope.launch(Dispatchers.IO) {
            // Takes a snapshot of salesBean and stops when there is none. The image query runs on
            // IO before switching to Main for view work.
            val salesBean = salesBean ?: return@launch
            ULog.i("-->goodId: ${this@PointGoodsDetailActivity.salesBean?.goodsId}")
            viewModel.queryGoodsImageFromBss(salesBean.goodsId)

            withContext(Dispatchers.Main) {
                binding.imgHead.setImageResource(
                    if (this@PointGoodsDetailActivity.salesBean?.goodsType == "PKAG") {
                        R.drawable.main_bg_goods_detail_pkg
                    } else {
                        R.drawable.main_bg_goodsdetail
                    }
                )
                binding.goodsDetailHead.text = salesBean.goodsName
                // A missing maxCount becomes 0, and the view model gets the same limit for its
                // stepper.
                maxCount = salesBean.attrMap?.maxCount?.toInt() ?: 0
                viewModel.setMaxCount(maxCount)
                binding.tvPayPoints.text = String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_common_pay_points), pointGoods?.amountIntegral)
                binding.tvPoints.text = String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_common_pay_points), pointGoods?.amountIntegral)

                FlowUtil.format(salesBean.flowByte ?: 0.0, 2) { size, unit ->
                    binding.goodsDetailFlow.text = size + unit
                }

                ULog.d("使用须知1=${salesBean.attrMap?.pkDesc}")

                // Shows the notice section only when pkDesc is present. Its hidden state otherwise
                // comes from the iconInfoLiveData observer.
                salesBean.attrMap?.pkDesc?.let { pkDesc ->
                    binding.goodDetailPart5.visibility = View.VISIBLE
                    binding.goodsDetailNoticeText.text = viewModel.formatPkDesc(pkDesc)
                }

                binding.goodDetailPart3.visibility = View.GONE
                // Appending "" turns the unit into a String. An empty or null unit keeps the
                // previous value.
                if (!salesBean.periodUnit.isNullOrEmpty()) mPeriodUnit = salesBean.periodUnit + ""
                // A null period prints as "null", which hides the validity row. Otherwise
                // GoodsUtil's text is shown, or "--" when it returns null.
                if (salesBean.period.toString() == "null") {
                    binding.goodsDetailPeriodPart.visibility = View.GONE
                } else {
                    binding.goodsDetailPeriodPart.visibility = View.VISIBLE
                    binding.goodsDetailPeriod.text = GoodsUtil.getValidityString(salesBean) ?: "--"
                }

                val iso2List = salesBean.iso2List
                ULog.d("iso2List: $iso2List")
                if (iso2List.isNullOrEmpty()) {
                    binding.tvExpandArea.visibility = View.GONE
                } else {
                    binding.tvExpandArea.visibility = View.VISIBLE
                    // Builds the country text off the main thread; await suspends the Main block
                    // without blocking it.
                    val async = async(Dispatchers.IO) {
                        val spanUtils = SpanUtils.with(binding.tvExpandArea)

                        // A list of exactly ["ALL"] is shown as the all-continents text without a
                        // country lookup.
                        if (iso2List.size == 1 && iso2List[0] == "ALL") {
                            spanUtils.append(Utils.getApp().getString(com.ixvonia.ui.common.R.string.ui_common_continent_all))
                            return@async spanUtils
                        }

                        val langType = RequestUtil.getLangType()
                        // "ALL" is dropped from mixed lists, so only real ISO2 codes are looked
                        // up.
                        val list = iso2List.filter { it != "ALL" }
                        var countryList = CountryRepository().queryCountryByIso2List(langType, list)
                        ULog.d("queryCountryByIso2List: ${RequestUtil.getLangType()} ===== $countryList")

                        // Sorting by continent first means groupBy, which keeps keys in first-seen
                        // order, lists continents in the comparator's order.
                        Collections.sort(countryList, CountryByContinentComparator())

                        // 将数据根据大洲分组成一个Map，没有大洲的归为其它
                        val map = countryList?.groupBy {
                            // Countries without a continent are grouped under the "other" string.
                            it.continent ?: Utils.getApp().getString(com.ixvonia.ui.common.R.string.ui_common_continent_other)
                        }

                        ULog.d("map = \$$map")

                        val semicolon = Utils.getApp().getString(com.ixvonia.ui.common.R.string.ui_common_dawn_remark)
                        val colon = Utils.getApp().getString(com.ixvonia.ui.common.R.string.ui_common_colon_remark)

                        // 遍历赋值
                        var i = 1
                        // Example: {Asia: [Japan, Korea], Europe: [France]} gives bold "Asia",
                        // colon, "Japan", semicolon, "Korea", then a line break and bold "Europe",
                        // colon, "France". Continent keys go through getContinentResString.
                        map?.forEach { (key, value) ->
                            // 除去第一个，其余大洲处理的时候先加一个换行
                            if (i != 1) {
                                spanUtils.appendLine()
                            }

                            spanUtils.append(getContinentResString(key)).setBold()
                            spanUtils.append(" $colon ")
                            for (j in value.indices) {
                                if (j < value.size - 1) {
                                    spanUtils.append(value[j].countryName)
                                    spanUtils.append(semicolon)
                                } else {
                                    spanUtils.append(value[j].countryName)
                                }
                            }

                            i++
                        }

                        spanUtils
                    }

                    val info = async.await()
                    // create builds the styled text for the view given to SpanUtils.with.
                    info.create()
                }

                // DISC goods show flow with the period unit; all others show the high-speed flow
                // text.
                if (this@PointGoodsDetailActivity.salesBean?.goodsType == "DISC") {
                    binding.goodsDetailFlow.text = GoodsUtil.getFlowPeriodUnit(salesBean)
                } else {
                    binding.goodsDetailFlow.text = String.format(
                        getString(R.string.ui_common_high_speed_flow),
                        NumberFormatUtil.flowFormat(salesBean.flowByte ?: 0.0)
                    )
                }


                // Both sections' visibility is decided by GoodsUtil from the same extendValVos
                // list.
                binding.goodDetailPart4.visibility = if (GoodsUtil.isShowMccList(salesBean.extendValVos)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                binding.goodsDetailFlowPart.visibility =
                    if (GoodsUtil.isShowFlowSize(salesBean.extendValVos)) View.VISIBLE else View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun doBusiness() {
        // Only the background changes here. The button stays clickable, and the click handler
        // shows a toast when this value is false.
        viewModel.redeemBtnEnable.observe(this) {
            if (it) {
                binding.btnRedeem.setBackgroundResource(R.drawable.comm_btn_submit)
            } else {
                binding.btnRedeem.setBackgroundResource(R.drawable.common_btn_pressed)
            }
        }

        // Every non-null sales update rebuilds the page through initPage.
        viewModel.getSalesDataLiveData().observe(this) {
            salesBean = it
            if (salesBean != null) {
                initPage()
            }
        }
        // Feeds the query state to the shared state view and shows the buy bar only on SUCCESS.
        viewModel.getQuerySalesState().observe(this) {
            ULog.i(TAG, "state = $it")
            setStateManager(it, stateManager)
            binding.bottomViewToBuy?.visibility =
                if (it.status == Status.SUCCESS)
                    View.VISIBLE else View.GONE
        }
        viewModel.result.observe(this) {
            // Any result other than "error" counts as success. The success screen gets the
            // displayed pay text, the raw JSON and the device imei, and then this page finishes.
            if (it != "error") {
                TheRouter.build(MyApplication.getInstance().routeManager.exchangePointSuccessActivity)
                    .withString("pay_result", binding.tvPayPoints.text.toString())
                    .withString("goods_points", pointGoodsString)
                    .withString("imei", selectBean?.imei)
                    .navigation()
                finish()
            }
        }
        viewModel.purchaseDayOrMonth.observe(this) {
            // With maxCount above 1, the disabled copy replaces minus at 1 and plus at the
            // maximum. Example maxCount 3: 1 disables minus, 2 enables both, 3 disables plus.
            if (maxCount > 1) {
                if (it == 1) {
                    binding.goodsDetailMinusDisable.visibility = View.VISIBLE
                    binding.goodsDetailMinus.visibility = View.GONE
                    binding.goodsDetailPlus.visibility = View.VISIBLE
                    binding.goodsDetailPlusDisable.visibility = View.GONE
                } else if (it == maxCount) {
                    binding.goodsDetailMinusDisable.visibility = View.GONE
                    binding.goodsDetailMinus.visibility = View.VISIBLE
                    binding.goodsDetailPlus.visibility = View.GONE
                    binding.goodsDetailPlusDisable.visibility = View.VISIBLE
                } else {
                    binding.goodsDetailMinusDisable.visibility = View.GONE
                    binding.goodsDetailMinus.visibility = View.VISIBLE
                    binding.goodsDetailPlus.visibility = View.VISIBLE
                    binding.goodsDetailPlusDisable.visibility = View.GONE
                }
            }
            // Positive counts become buyCount, and the redeem button state is recomputed for that
            // count.
            if (it!! > 0) {
                buyCount = it
                binding.tvPayPoints.text = String.format(LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_common_pay_points), pointGoods?.amountIntegral)
                viewModel.updateRedeemBtn(buyCount)
            }
        }

        viewModel.isRedeemFlag.observe(this){
            // Redeems with whatever device selectBean holds when the flag turns true.
            if (true == it) {
                ULog.d("RechargeCardActivity-----isClickOkButton", "it=${it}")
                viewModel.redeem(buyCount, selectBean?.imei)
            }
        }

        viewModel.iconInfoLiveData.observe(this){
            // With no images, the section follows pkDesc. With images, the adapter is filled and
            // the section is always shown.
            if (it.isNullOrEmpty()){
                binding.goodDetailPart5.visibility = if (salesBean?.attrMap?.pkDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
            }else{
                goodsImageAdapter?.setData(it)
                binding.goodDetailPart5.visibility = View.VISIBLE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the page. Both paths report the menu click to the analytics helper.
        if (item.itemId == android.R.id.home) {
            finish()
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
            return true
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }


    private fun showAddDeviceDialog() {
        // Same dialog as showBindDeviceDialog; this one passes true and that one passes false.
        AddDeviceDialog(this, true).show()
    }

    private fun showBindDeviceDialog() {
        AddDeviceDialog(this, false).show()
    }

    private fun showSelectDeviceDialog(terminalType: String?, data: List<DeviceBean>?) {
        // Hands the view model over as BaseGetDeviceViewModel. The callback only stores the picked
        // device in selectBean.
        SelectDeviceForPackDialog(this, null, null, data, viewModel as BaseGetDeviceViewModel, terminalType) {
            selectBean = it
        }.show()
    }

    private fun showDeviceNotSupport() {
        // The bind button opens the bind-device dialog, and either button closes this one.
        TipDialog.builder(this)
            .content(getString(R.string.ui_common_binding_support_device))
            .selects(BtnBean(R.string.ui_common_cancel, R.color.color_text_black_3), BtnBean(R.string.ui_main_home_bind_device, R.color.colorAccent))
            .click { dialog, view ->
                if (view == R.string.ui_main_home_bind_device) showBindDeviceDialog()
                dialog.dismiss()
            }
            .build()
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating a menu, so no menu items come from this activity.
        return true
    }
}
