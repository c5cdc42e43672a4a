/*
 * Runs the order payment screen. It reads the goods, order type, SIM and device extras from the
 * launching Intent, copies them into a PayViewModel, and lays out the screen by order type
 * (package, DIY package, top-up) and by goods type. Most later screen changes come from LiveData
 * observers registered in doBusiness: loaded sales data re-lays the screen and starts device or
 * SIM linking; coupon lists pick a promotion and request a new pre-calculation; price results fill
 * the price rows; an order id opens the pending page. The activity and the view model share
 * promotionMethod, promotionCode, buyCount, the device and SIM choice, and preCalActCode, so each
 * coupon or activity change sets promotionMethod before preCalcOrder runs. Payment starts from the
 * pay button or from a pay view item, and either one may first ask for flight details, a device or
 * a SIM.
 */
package com.ixvonia.ui.common.pay

import com.ixvonia.ui.common.afterTextChanged
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.CommActivityPayBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyTransferGoodsAdapter
import com.ixvonia.ui.common.pay.device.SelectDeviceDialog
import com.ixvonia.ui.common.pay.device.SelectMultiDeviceDialog
import com.ixvonia.ui.common.pay.device.SelectedDeviceChipAdapter
import com.ixvonia.ui.common.pay.dialog.NotSupportESimDialog
import com.ixvonia.ui.common.pay.retention.PayRetentionManager
import com.ixvonia.ui.common.util.NetworkUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.client.bss.entity.response.CouponByOrder
import com.ixvonia.sdk.pay.PayManager
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.constants.AppConstants
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.pay.adapter.FlightInfoBean
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyGoodsBean
import com.ixvonia.ui.common.pay.cybersource.CbsWebParamsBean
import com.ixvonia.ui.common.pay.device.AddDeviceDialog
import com.ixvonia.ui.common.pay.device.SelectFlightInfoDialog
import com.ixvonia.ui.common.pay.dialog.InvalidAgreementGoodWarnTipDialog
import com.ixvonia.ui.common.pay.dialog.TransferDetailDialog
import com.ixvonia.ui.common.pay.sim.SelectSimDialog
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.util.TextTypeUtil
import com.ixvonia.ui.common.view.pay.PayView
import com.ixvonia.ui.main.good_list.FlowLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNUSED_EXPRESSION")
open class PayActivity : CommonActivity() {
    /**
     * Registered in initData and unregistered in onDestroy. Both a lost and a regained connection
     * ask the view model for the order detail again, so the screen reloads whichever way the
     * network state changes.
     */
    inner class NetworkListener :
        NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
            (viewModel as PayViewModel).getDetail()
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            (viewModel as PayViewModel).getDetail()
        }
    }

    /**
     * Named forms of the literal strings and numbers the activity compares against. For example,
     * promotionMethod 4 set in onActivityResult is the value PromotionMethod.PROMOTION_CODE_COUPON
     * carries.
     */
    companion object {
        object OrderType {
            //购买套餐
            const val TYPE_BUYPKG = "BUYPKG"

            // Easy buy diy package
            const val TYPE_BUY_DIY_PKG = "BUY_DIY_PKG"

            // Topup order
            const val TYPE_TOPUP = "TOPUP"
        }

        /**
         * Values held in the view model's promotionMethod. 0 is none, 1 PROMOTION_ACT, 2 an
         * ordinary coupon, 3 a VIP coupon and 4 an exchange-code coupon. onActivityResult,
         * setCouponItem and refreshCoupon branch on these numbers.
         */
        object PromotionMethod {
            // Promotion method constants
            const val PROMOTION_NONE = 0
            const val PROMOTION_ACT = 1
            const val PROMOTION_COUPON = 2
            const val PROMOTION_VIP_COUPON = 3
            const val PROMOTION_CODE_COUPON = 4
        }

        /**
         * updateView switches layouts on these strings. The _WITH_LXCX_ENTRANCE variant keeps the
         * common goods layout and adds the row that reopens this screen for the sub sales item.
         * GOODS_LXCX swaps in its own layout, and any other value shows only the common layout.
         */
        object GoodsType {
            // Goods type constants
            const val GOODS_NORMAL = "GOODS_NORMAL"
            const val GOODS_NORMAL_WITH_LXCX_ENTRANCE = "GOODS_NORMAL_WITH_LXCX_ENTRANCE"
            const val GOODS_LXCX = "GOODS_LXCX"
        }
    }

    /**初始化可选择的优惠*/
    var activeAdapter: SelectActiveAdapter? = null

    /**
     * Size of the last available-coupon list seen by refreshCoupon. It stays null until then, and
     * setCouponCount and shouldShowActAgainCoupon treat null as 0.
     */
    private var couponCount: Int? = null

    /**
     * IMEI from the pay_imei extra. setCommonViewModel copies it into the view model only when it
     * is non-null.
     */
    private var deviceImei: String? = null

    private var goodsType: String? = null

    var iconList: List<IconInfos>? = null

    //是否点击支付按钮
    var isClickPayButton: Boolean? = null

    /**
     * From the sim_not_detail_page extra. It is only carried into the retention request snapshot.
     */
    var isDetailJump = false

    /**
     * 基础服务包转换提示dialog
     */
    private var mBaseServicePackageConvertTipsDialog: DarkTipDialog? = null

    /**
     * NotSupportESimDialog
     * 不支持的eSIM弹框
     */
    private var mNotSupportESimDialog: NotSupportESimDialog? = null

    /**
     * From the UPGRADE_FLAG extra. A value of "1" makes the device row ignore taps in
     * setupDeviceClickListener.
     */
    private var mUpgradeFlag: String? = null

    /**
     * Set outside this class and read with ?. everywhere here, so a missing view model turns those
     * calls into no-ops.
     */
    var mViewModel: PayViewModel? = null
    /**
     * Non-null route to the same view model through getViewModel(). It is used wherever the code
     * calls the view model directly.
     */
    internal val viewModel: PayViewModel get() = getViewModel()

    /**
     * From the goods_code extra. When present, initArgs accepts the launch even without a sales
     * bean, and the goods are then loaded by this code.
     */
    private var mainGoodsCode: String? = null

    /*用户选中支付方式*/
    var method: String? = null

    /**
     * One of the OrderType strings. Together with a sales bean it is the other way initArgs
     * accepts a launch.
     */
    private var orderType: String? = null

    /**
     * From the sim_info extra. Once it reaches the view model, a non-null value makes
     * queryDeviceList return without observing devices.
     */
    private var otaSimBean: OtaSimBean? = null

    /**
     * Built when userLiveData emits for non-top-up orders, and replaced on each later emission.
     * Payment submissions and finish() report to whichever instance is current.
     */
    protected var payRetentionManager: PayRetentionManager? = null

    /**
     * Last payState LiveData value, kept as a strict true or false. checkPayState enables the pay
     * button only when it is true.
     */
    var payState: Boolean? = null

    /**
     * Activity code passed to preCalcOrder. It is set from the precal_actcode extra, the view
     * model's preCalActCode LiveData, a tap in the activity list, or the single gift activity
     * found in payInfoData.
     */
    internal var preCalActCode: String? = null

    // The getter gets its own JVM name so it does not clash with Activity.getReferrer()
    @get:JvmName("getViewReferrer")
    var referrer: String? = null

    /**
     * From the retention extra. onResume reads it once and clears it, so the delayed refresh runs
     * on the first resume only.
     */
    private var retention = false

    /*套餐信息*/
    private var salesBean: SalesBean? = null

    /**
     * JSON list of SalesPromotionList. It comes from the goods_active extra or is serialized later
     * from the salesPromotion LiveData, and updateSalesPromotion parses it. A null value at start
     * makes setCommonViewModel request the promotions.
     */
    internal var salesPromotionListString: String? = null

    /**
     * Kept so showSelectDeviceDialog can refuse to open a second picker while this one is showing.
     */
    private var selectDeviceDialog: SelectDeviceDialog? = null

    //多选设备列表
    private var selectMultiDeviceDialog: SelectMultiDeviceDialog? = null

    /**
     * From the sub_sales extra. showLxPrice prices it when the goods type has the entrance row.
     */
    private var subSalesBean: SalesBean? = null

    /**
     * Unit text chosen by the matching case in showLxPrice. Because it is a field, a call where no
     * case matches writes the previous value again.
     */
    private var tvUnitDesc: String? = null

    /**
     * Sent to the coupon page. Whether it is non-null is passed to SelectMultiDeviceDialog as a
     * flag.
     */
    internal var vipGoodsId: String? = null

    internal var vipPackagesAdapter: VipPackagesApdater? = null

    /**
     * True once the order has its device or SIM, or needs none (top-up orders). False when none is
     * linked or selected. It is updated with postValue, so observers get the value in a later
     * main-thread pass.
     */
    var isChooseOrNotNeedDevice: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returned by isSupportSkin() and forwarded to the pending page as is_support_skin.
     */
    private var isSupportSkin = true

    /**
     * Inflated on first access. bindingLayout hands its root to the base class.
     */
    val binding: CommActivityPayBinding by lazy {
        CommActivityPayBinding.inflate(layoutInflater)
    }

    /**
     * Replaced on each updateSalesPromotion call. Its size decides how discounts appear: two or
     * more go through activeAdapter, and exactly one uses the single activity row.
     */
    internal var promotionList: MutableList<SalesPromotionList> = ArrayList()

    /**
     * A single instance, so the object passed to unregister is the same one that was registered.
     */
    private val netListener = NetworkListener()

    internal var giftActList: MutableList<SalesPromotionList> = ArrayList()

    /**
     * Category code that payResultHandle stores after a successful order. updateViewBySales
     * compares it with ZZCP goods to decide whether the policy box starts ticked.
     */
    private var sp_vpn_category_code: String? = ""

    /**
     * 是否同意VPN协议
     */
    private var isAgreeVpnPlicy: Boolean? = false

    /**
     * Chip list used for multi-device orders. Removing a chip calls onRemoveSelectedDevice, which
     * rebuilds the selection without that IMEI.
     */
    private val selectedDeviceChipAdapter: SelectedDeviceChipAdapter by lazy {
        SelectedDeviceChipAdapter { device ->
            onRemoveSelectedDevice(device)
        }
    }

    // 0 for package orders, 1 for top-up orders, -1 otherwise
    var t = -1

    /**
     * Period unit of the sales bean, passed to plusDayOrMonth. It stays empty when the bean has no
     * unit.
     */
    private var mPeriodUnit: String = ""

    /**
     * Easy-buy goods list. Its selected goods are sent to the coupon page and to
     * queryCouponByCode, and a non-empty selection clears mainGoodsCode after payment.
     */
    private val mPayEasyBuyGoodsAdapter: PayEasyBuyTransferGoodsAdapter by lazy {
        PayEasyBuyTransferGoodsAdapter()
    }

    /**
     * Attached to the devices LiveData by queryDeviceList. Each emission replaces the view model's
     * device list and asks for VIP sales again before deciding what the device row shows.
     */
    private val deviceListObserver = Observer<List<DeviceBean>> {
        mViewModel?.deviceList?.clear()
        mViewModel?.deviceList?.addAll(it)
        mViewModel?.queryVipSaleList()
        // eSIM packages are not tied to a device. The IMEI is cleared and none of the device UI
        // below runs, but the list and VIP query above still update.
        if (mViewModel?.salesBean?.categoryCode == "ESIM_PACKAGE") {
            mViewModel?.deviceImei = null
            ULog.d("can not do queryDeviceList. salesBean categoryCode = ESIM_PACKAGE")
            return@Observer
        }
        // With no devices the row becomes an add-device entry, and any earlier isClickPayButton
        // value goes back to null.
        if (it.isEmpty()) {
            showDeviceNotFoundUI()
            binding.llDevices.setOnClickListener {
                addDeviceDialog()
                isClickPayButton = null
            }
            return@Observer
        }
        // getSelectedDevice picks from the new list. Null means nothing is chosen yet, so the
        // not-selected state is shown and the picker opens.
        val bean = mViewModel?.getSelectedDevice(it)
        if (bean == null) {
            showDeviceNotSelectedUI()
            showSelectDeviceDialog()
        } else {
            // True for multi-device goods, which makes setDeviceInfo2BuyGoods show chips instead
            // of the single device name.
            setDeviceInfo2BuyGoods(listOf(bean), mViewModel?.supportsMultiDevicePurchase() == true)
        }
        // Reached only with a non-empty list, so the add-device handler set above is replaced by
        // the select-device handler.
        setupDeviceClickListener()
    }

    /**
     * Read by the base class. setSupportSkin below changes it, and the value travels on to the
     * pending page.
     */
    override fun isSupportSkin(): Boolean {
        return isSupportSkin
    }

    override fun setSupportSkin(isSupportSkin: Boolean) {
        this.isSupportSkin = isSupportSkin
    }

    /**
     * Copies the launch extras into fields and returns whether the screen can open. A goods_code
     * alone is enough; otherwise both a sales bean and a non-empty type are needed. Example: a
     * sales bean with an empty type and no goods_code gives false.
     */
    override fun initArgs(intent: Intent): Boolean {
        salesBean = intent.getParcelableExtra("sales")
        subSalesBean = intent.getParcelableExtra("sub_sales")
        retention = intent.getBooleanExtra("retention",false)
        otaSimBean = intent.getParcelableExtra("sim_info")
        orderType = intent.getStringExtra("type")
        goodsType = intent.getStringExtra("goods_type")
        salesPromotionListString = intent.getStringExtra("goods_active")
        preCalActCode = intent.getStringExtra("precal_actcode")
        deviceImei = intent.getStringExtra("pay_imei")
        referrer = intent.getStringExtra("view_referrer")
        isDetailJump = intent.getBooleanExtra("sim_not_detail_page",false)
        // Read from the key-value store, where payResultHandle writes the category of the last
        // paid goods.
        sp_vpn_category_code = KVUtils.getInstance().getString("categoryCode","")
        mainGoodsCode = intent.getStringExtra("goods_code")
        mUpgradeFlag = intent.getStringExtra("UPGRADE_FLAG")


        // The goods_code check comes first, so a goods_code launch passes even when sales and type
        // are both missing.
        if(mainGoodsCode!=null){return true}
        if (salesBean != null && !orderType.isNullOrEmpty()) { return true }
        return false
    }

    /**
     * Pushes the launch fields into the view model. orderType, goodsType, mainGoodsCode and
     * deviceImei are copied only when set, so the view model's own values survive; the beans and
     * the upgrade flag are always copied. Missing promotions start a fetch, and updateView runs
     * now only when both a sales bean and an order type are known; otherwise it runs when
     * salesDataLiveData delivers the goods.
     */
    override fun setCommonViewModel(viewModel: BaseViewModel?) {
        super.setCommonViewModel(viewModel)
        mViewModel?.salesBean = salesBean
        mViewModel?.subSalesBean = subSalesBean
        mViewModel?.otaSimBean = otaSimBean
        orderType?.let {
            mViewModel?.orderType = it
        }
        goodsType?.let {
            mViewModel?.goodsType = it
        }

        mainGoodsCode?.let {
            mViewModel?.mainGoodsCode = it
        }

        deviceImei?.let {
            mViewModel?.deviceImei = it
        }
        mViewModel?.mUpgradeFlag = mUpgradeFlag
        // the DIY package screen hands on the chosen days as the count
        mViewModel?.buyCount = intent.getIntExtra("buyCount", 1)

        // Only a launch without goods_active needs promotions from the server.
        if (salesPromotionListString == null) {
            refreshSalesData()
        }
        // A goods_code-only launch has no sales bean yet, so layout waits for salesDataLiveData,
        // which calls updateView itself.
        if (mViewModel?.salesBean != null && !mViewModel?.orderType.isNullOrEmpty()) {
            updateView()
        }
    }

    /**
     * Its only caller runs it when salesPromotionListString is null, so the first condition always
     * holds there. It does nothing when the view model has no main goods code.
     */
    private fun refreshSalesData(){
        if (salesPromotionListString == null || salesBean == null) {
            mViewModel?.mainGoodsCode?.let { mainType ->
                mViewModel?.getSalesPromotion(mainType)
            }
        }
    }

    /**
     * Sets sections by order type, then by goods type, and then records t. Package orders show the
     * discount list and hide the top-up row. Coupons show only when SUPPORT_PERSONAL_COUPON is
     * stored true and the category is not ZZCP. Top-up hides coupons, devices and the original
     * price, and an unknown order type leaves these views as they were.
     */
    private fun updateView() {
        when (mViewModel?.orderType) {
            // 套餐续费 套餐升级 套餐切换 0元上包
            "BUYPKG", "BUY_DIY_PKG" -> {
                binding.rvDiscount.setLayoutManager(LinearLayoutManager(this))
                binding.rvDiscount.setAdapter(DiscountAdapter())
                binding.flTopUp.setVisibility(View.GONE)
                if(KVUtils.getInstance().getBoolean("SUPPORT_PERSONAL_COUPON", false)){
                    if(mViewModel?.salesBean?.categoryCode != "ZZCP")
                        binding.flCoupons.setVisibility(View.VISIBLE)
                    else binding.flCoupons.setVisibility(View.GONE)
                }else{
                    binding.flCoupons.setVisibility(View.GONE)
                }

            }
            // 流量加油包
            "TOPUP" -> {
                binding.flCoupons.setVisibility(View.GONE)
                binding.llDevices.setVisibility(View.GONE)
                binding.flOriginalPrice.setVisibility(View.GONE)
            }
        }


        // payAgreeFlag set here steers the rest of the flow: "1" sends submit through
        // checkPayAgreements and lets verifyGoodsSupportDevice run, and "0" does neither. Other
        // goods types leave the flag unchanged.
        when(mViewModel?.goodsType){
            "GOODS_NORMAL_WITH_LXCX_ENTRANCE"->{
                binding.layoutLxcx.visibility = View.GONE
                binding.layoutCommonGoods.visibility = View.VISIBLE
                binding.layoutBuyLxcx.visibility = View.VISIBLE

                 mViewModel?.subSalesBean?.let {
                    showLxPrice(it)
                }
                mViewModel?.payAgreeFlag = "0"


            }

            "GOODS_LXCX"->{
                binding.layoutLxcx.visibility = View.VISIBLE
                binding.layoutCommonGoods.visibility = View.GONE
                mViewModel?.salesBean?.let {
                    showLxPrice(it)
                }
                binding.layoutBuyLxcx.visibility = View.GONE

                binding.tvPayment.text = getString(R.string.ui_common_open_lxcx)
                binding.flCoupons.setVisibility(if(WebAppConfig.couponAct)View.VISIBLE else View.GONE)
                mViewModel?.payAgreeFlag="1"
            }
            else ->{
                binding.layoutLxcx.visibility = View.GONE
                binding.layoutCommonGoods.visibility = View.VISIBLE
                binding.layoutBuyLxcx.visibility = View.GONE
            }

        }
        // Passed to the pending page as type. For example, TOPUP gives 1 and BUY_DIY_PKG gives 0.
        t = when (mViewModel?.orderType) {
            "BUYPKG", "BUY_DIY_PKG" -> 0
            "TOPUP" -> 1
            else -> -1
        }

    }

    /**
     * ViewModelProvider(this) returns the same PayViewModel for this activity for as long as its
     * ViewModelStore lives, including across configuration changes.
     */
    override fun bindViewModel(): PayViewModel {
        return ViewModelProvider(this).get(PayViewModel::class.java)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    /**
     * Lays out the screen for the view model's current sales bean. It sets mainGoodsCode and
     * requests normal sales data. Rows are chosen by category: ZZCP gets the policy and
     * effective-time rows, eSIM hides device and SIM rows, and OTA SIM shows the SIM row. It then
     * handles flight info, prints the original price, decides on the count stepper, requests the
     * order detail and checks eSIM support. It runs from initData and again on each
     * salesDataLiveData emission.
     */
    private fun updateViewBySales() {
        val salesBean= mViewModel?.salesBean
        mViewModel?.mainGoodsCode = salesBean?.goodsCode
        mViewModel?.mainGoodsCode?.let {
            mViewModel?.querySalesNormalData(it)
        }
        /*支持VPN服务，是否同意vpn服务政策*/
        if (salesBean?.categoryCode == "ZZCP") {
            //是否为vpn套餐
            isAgreeVpnPlicy =
                TextUtils.equals(sp_vpn_category_code, salesBean.categoryCode)
            // The box starts ticked only when the category stored after the last paid order is
            // also ZZCP. For ZZCP goods, submit goes through isAgreeVpnPlicy, which refuses to
            // continue while the box is unticked.
            binding.cbPlicy.isChecked = isAgreeVpnPlicy!!
            binding.viewPlicy.visibility = View.VISIBLE
            binding.flPrilcy.visibility = View.VISIBLE
            binding.uiCommonPayAmount.text = app.getString(R.string.ui_common_vpn_price_label)
            //生效时长
            binding.flEffectiveTime.visibility = View.VISIBLE
            // An empty period leaves the effective-time text as it was.
            if (!salesBean.period.isNullOrEmpty()) {
                binding.tvEffectiveTime.text =
                    GoodsUtil.getUnitFormatPeriod(salesBean.period, salesBean.periodUnit)
            }
        } else {
            // Device, SIM and email rows are set only for BUYPKG. BUY_DIY_PKG and TOPUP take the
            // else branch, which hides the effective-time and policy rows but leaves device and
            // SIM rows as they were.
            if(mViewModel?.orderType == "BUYPKG") {
                //区分esim和ota
                if(salesBean?.categoryCode == "ESIM_PACKAGE") {
                    //ESIM
                    binding.llDevices.visibility = View.GONE
                    binding.llSims.visibility = View.GONE
                }else if(salesBean?.categoryCode == "OTASIM_PACKAGE" || salesBean?.categoryCode == "OTASIM_DELAY") {
                    //OTASIM
                    binding.llEsimEmail.visibility = View.GONE
                    binding.llDevices.visibility = View.GONE
                    binding.llSims.visibility = View.VISIBLE
                    val simBean = mViewModel?.otaSimBean
                    // Shows the SIM passed in the launch. queryOtaSimList may later replace it.
                    simBean?.iccid?.let { iccid ->
                        binding.tvSimIccid.text = NumberFormatUtil.addSpaceToText(4, iccid)
                    }
                }else {
                    binding.llSims.visibility = View.GONE
                    binding.llEsimEmail.visibility = View.GONE
                    binding.llDevices.visibility = View.VISIBLE
                }
                binding.viewPlicy.visibility = View.GONE
            } else {
                binding.flEffectiveTime.visibility = View.GONE
                binding.flPrilcy.visibility = View.GONE
                binding.viewPlicy.visibility = View.GONE
                binding.uiCommonPayAmount.text = getString(R.string.ui_common_pay_amount)
            }
        }
        // The flight row appears only for in-flight WiFi goods, and the picker opens at once.
        // Until a flight is chosen, the pay actions reopen it through
        // checkIfNeedShowFlightInfoDialog.
        val isInFlightWiFi = GoodsUtil.isInFlightWiFi(salesBean?.extendValVos)
        binding.clFlightInfo.visibility = if(isInFlightWiFi) View.VISIBLE else View.GONE
        if (isInFlightWiFi){
            showFlightInfoDialogAndUpdateUI()
        }
        // Prices are in minor units, hence the division by 100. DIY packages show one unit's price
        // and ignore buyCount, which carries the chosen days there. Other orders multiply by
        // buyCount: goodsPrice 1500 with buyCount 3 formats 45.0.
        binding.tvOriginalPrice.text = if (mViewModel?.orderType == "BUY_DIY_PKG"){
            String.format("${salesBean?.currencyType} ${PriceUtil.formatPrice((salesBean?.goodsPrice ?: 0.0) / 100,salesBean?.currencyType)}")
        }else{
            String.format("${salesBean?.currencyType} ${PriceUtil.formatPrice((salesBean?.goodsPrice?:0.0)*mViewModel?.buyCount!! / 100,salesBean?.currencyType)}")
        }
        //获取产品最大购买数量
        mViewModel?.maxCount = salesBean?.attrMap?.maxCount?.toInt() ?: 0

        //展示 加减 工具
        if (mViewModel?.maxCount!! > 1) {
            if (mViewModel?.orderType != "TOPUP") {
                if (mViewModel?.goodsType != "GOODS_LXCX") {
                    binding.vCount.visibility = View.VISIBLE
                    binding.llCount.visibility = View.VISIBLE
                } else {
                    binding.vCount.visibility = View.GONE
                    binding.llCount.visibility = View.GONE
                }
            } else {
                binding.vCount.visibility = View.GONE
                binding.llCount.visibility = View.GONE
            }
        } else {
            binding.vCount.visibility = View.GONE
            binding.llCount.visibility = View.GONE
        }
        val periodUnit=salesBean?.periodUnit
        if(!periodUnit.isNullOrEmpty())
        {
            mPeriodUnit ="${salesBean?.periodUnit}"
        }
        (getViewModel() as PayViewModel).getDetail()
        // Acts only for ESIM_PACKAGE goods. selectActCode is then seeded again from preCalActCode.
        showPhoneNotSupportESimTipsDialog()
        (getViewModel() as PayViewModel).selectActCode = preCalActCode
    }

    /**
     * Fills the recommended-package card from reCommendSalesBean and hides the card when it is
     * null. The shown price is the discount price. For goods where isLxcxPkg is true and an
     * autoRenewActCode exists, a positive first auto-renew price replaces it, capped by a positive
     * discount price. With neither, the original price is shown. Example: goodsPrice 1000,
     * discountPrice 800 and autoRenewFirstPrice 900 format 8.0 as the price and 10.0 as the struck
     * original.
     */
    @SuppressLint("SetTextI18n")
    private fun updateReCommendView(){
        binding.layoutRecommendSales.visibility = if (mViewModel?.reCommendSalesBean != null) View.VISIBLE else View.GONE
        // The strike-through flag is OR-ed onto the existing paint flags, so the other flags stay
        // as they were.
        binding.tvRecommendOriginalPrice.paint.flags = binding.tvRecommendOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        mViewModel?.let {
            it.reCommendSalesBean?.let { bean->
                val originalPrice =
                    bean.currencyType + " " + PriceUtil.formatPrice(((bean.goodsPrice?: 0.0) / 100),bean.currencyType)
                var realPrice: String? =
                    bean.discountPrice?.let {discount-> bean.currencyType + " " + PriceUtil.formatPrice(discount.toDouble() / 100,bean.currencyType) }
                if (mViewModel!!.isLxcxPkg(bean)) {
                    if (bean.deductionInfo?.autoRenewActCode != null) {
                        var firstPrice = bean.deductionInfo?.autoRenewFirstPrice ?: 0.0
                        // Example: firstPrice 900 with discountPrice 800 is capped to 800. A zero
                        // first price keeps the discount text.
                        if (firstPrice > 0.0) {
                            // The first auto-renew price never exceeds a positive discount price
                            if ((bean.discountPrice?.toDouble() ?: 0.0) > 0.0) {
                                firstPrice = firstPrice.coerceAtMost(bean.discountPrice?.toDouble() ?: 0.0)
                            }
                            realPrice =
                                bean.currencyType + " " + PriceUtil.formatPrice(firstPrice / 100, bean.currencyType)
                        }
                    }
                }
                realPrice = realPrice ?: originalPrice
                // The comparison is between formatted strings, so the struck original is shown
                // only when its text differs from the shown price. Nothing in this method hides it
                // again.
                if (realPrice != originalPrice) {
                    binding.tvRecommendOriginalPrice.visibility = View.VISIBLE
                }

                binding.tvRecommendRealPrice.text = realPrice
                binding.tvRecommendOriginalPrice.text = originalPrice
                binding.tvRecommendPkgName.text = bean.goodsName
            }
        }
    }

    /**
     * Sets the title bar and wires every click handler. Values that change later, such as method,
     * buyCount and the selected easy-buy goods, are read inside the handlers when they run, not
     * captured here.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.ui_common_pay_order)
        val color: Int = SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_bg_default)
        setStatusBarColor(color)
        setTopColor(color)
        addToolBarImgRight(com.lanrotor.lansatra.R.drawable.comm_icon_customer_service) {
            toOnlineService()
        }
        // The email is trimmed, and a blank field is stored as null.
        binding.etEsimEmail.afterTextChanged { mViewModel?.esimEmail = it.trim().takeIf { e -> e.isNotEmpty() } }

        binding.rvSelectedDevices.layoutManager = FlowLayoutManager()
        binding.rvSelectedDevices.adapter = selectedDeviceChipAdapter

        initSelectActRv()
        initPayEasyBuyRecyclerView()

        // The pay button reports statistics, reads the pay method from the pay view, and may open
        // the flight picker first. Balance payment asks for confirmation, WEIXIN checks that the
        // WeChat app is installed, and any other method submits at once.
        ClickUtils.applySingleDebouncing(binding.tvPayment) {
            mViewModel?.let {
                it.reportStatisticsEvent(referrer)
            }
            // A null method means no option is ticked in the pay view, and only a toast follows.
            method = binding.vPay.getSelectedType()
            if (method != null) {
                if (checkIfNeedShowFlightInfoDialog()) {
                    return@applySingleDebouncing
                }

                if (binding.vPay.getSelectedType() == "ACCOUNT_AMOUNT") {
                    showConfirm()
                } else {
                    if (method == "WEIXIN") {
                        // The API object is created without an app id and used here only for the
                        // installed check.
                        val wxApi: IWXAPI =
                            WXAPIFactory.createWXAPI(this@PayActivity, null)
                        if (!wxApi.isWXAppInstalled()) {
                            toast(com.lanrotor.lansatra.R.string.ui_common_uninstall_wechat)
                            return@applySingleDebouncing
                        }
                    }
                    submit()
                }
            } else {
                //请选择支付方式
                toast(R.string.ui_common_choose_payment_method, null)
            }
        }
        // A pay view item tap stores its type, may ask for flight info or a device or SIM first,
        // and otherwise goes to placeOrder. isClickPayButton is set to true only when a device or
        // SIM blocked the tap.
        binding.vPay.setOnItemClickListener(object : PayView.OnItemClickListener {
            override fun onItemClick(type: String) {
                method = type
                if (checkIfNeedShowFlightInfoDialog()) {
                    return
                }

                // isNeedChooseDevice opens the needed dialog or toast itself before returning
                // true.
                if (isNeedChooseDevice()) {
                    isClickPayButton = true
                    return
                }
                placeOrder()
            }
        })

        //去购买LXCX产品
        ClickUtils.applySingleDebouncing(binding.layoutBuyLxcx) {
            // Opens another pay screen for the sub sales item as a BUYPKG order of GOODS_LXCX with
            // a count of 1. This screen is not finished.
            TheRouter.build(MyApplication.getInstance().routeManager.payActivity)
                .withParcelable("sales", mViewModel?.subSalesBean)
                .withString("type", "BUYPKG")
                .withString("goods_type", "GOODS_LXCX")
                .withInt("buyCount", 1)
                .navigation()
        }
        // Opens the coupon page with request code 1, the code onActivityResult handles. Selected
        // easy-buy goods go along only when there are any.
        ClickUtils.applySingleDebouncing(binding.flCoupons) {
            val bundle = Bundle()
            // toMutableList() on a Kotlin collection builds an ArrayList, which is why this cast
            // holds.
            val easyBuyGoodsList =
                mPayEasyBuyGoodsAdapter.getSelectedGoodsList().toMutableList() as ArrayList<PayEasyBuyGoodsBean>
            if (easyBuyGoodsList.isNotEmpty()) {
                bundle.putParcelableArrayList(
                    "intent_key_pay_easy_buy_goods_list",
                    easyBuyGoodsList
                )
            }

            TheRouter.build(MyApplication.getInstance().routeManager.couponActivity)
                .withString("goodsId", mViewModel?.salesBean?.goodsId)
                .withString("promotionId", mViewModel?.promotionId)
                .withInt("buyCount", mViewModel?.buyCount ?: 1)
                .withBundle("INTENT_KEY_BUNDLE", bundle)
                .withString("vipGoodsId", vipGoodsId)
                .navigation(this@PayActivity, 1)
        }

        //减号
        binding.ivDetailMinus.setOnClickListener { v: View? ->
            viewModel.minusDayOrMonth(
                binding.tvCount.text
                    .toString()
                    .toInt()
            )
        }
        //加号
        binding.ivDetailPlus.setOnClickListener { v: View? ->
            viewModel.plusDayOrMonth(
                binding.tvCount.text
                    .toString()
                    .toInt(),
                mPeriodUnit
            )
        }
        // Swaps this screen for a pay screen of the recommended goods. Order and goods types are
        // derived from the view model, and the referrer and the original pay_imei extra are
        // carried over. The finish() call also records retention stay info.
        ClickUtils.applySingleDebouncing(binding.layoutRecommendSales) {
            mViewModel?.let { viewModel ->
                val recommendSales = viewModel.reCommendSalesBean
                if (null != recommendSales) {
                    val orderType = mViewModel!!.getOrderType(recommendSales)
                    val goodsType = mViewModel!!.getGoodsType(recommendSales)
                    TheRouter.build(MyApplication.getInstance().routeManager.payActivity)
                        .withParcelable("sales", recommendSales)
                        .withString("type", orderType)
                        .withString("goods_type", goodsType)
                        .withString("view_referrer", referrer)
                        .withString("pay_imei", intent.getStringExtra("pay_imei"))
                        .navigation()
                    finish()
                }
            }
        }
        // Tapping anywhere on the agreement row toggles the policy checkbox.
        binding.layoutAgreement.setOnClickListener {
            binding.cbPlicy.setChecked(!binding.cbPlicy.isChecked())
        }
        // Opens the agreement page with pageType 5.
        binding.tvPolicy.setOnClickListener {
            //协议钩子点击
            TheRouter.build(MyApplication.getInstance().routeManager.privacyAgreementActivity)
                .withInt("pageType", 5)
                .navigation()
        }
        // Lets the user change an already chosen flight at any time.
        ClickUtils.applySingleDebouncing(binding.clFlightInfo) {
            showFlightInfoDialogAndUpdateUI()
        }

    }

    /**
     * Returns true and opens the flight picker when the flight row is visible but still shows the
     * no-package text. Callers then stop the payment. Any chosen airline and model replace that
     * text, which lets payment continue.
     */
    private fun checkIfNeedShowFlightInfoDialog(): Boolean {
        if (binding.clFlightInfo.visibility == View.VISIBLE &&
            binding.tvFlightInfo.text.toString() == getString(R.string.ui_personal_no_package)
        ) {
            showFlightInfoDialogAndUpdateUI()
            return true
        }

        return false
    }

    /**
     * Loads airline lists through queryAirlineInfoFromDbPriority and shows the picker. The choice
     * is written to both labels and to the view model's mainExtendedPropertiesMap, and then
     * updatePreCalGoodsList runs. The airline label needs both company and model; otherwise it and
     * the number label fall back to the no-package text.
     */
    private fun showFlightInfoDialogAndUpdateUI() {
        mViewModel?.queryAirlineInfoFromDbPriority { flightInfoList, flightModelInfoList ->
            showFlightInfoDialog(flightInfoList, flightModelInfoList) { airlineCompanyInfo,
                                                                        flightModelInfo,
                                                                        airlineFlightsNumberInfo ->
                val defaultFlightInfo = getString(R.string.ui_personal_no_package)
                val flightInfo =
                    if (airlineCompanyInfo != null && flightModelInfo != null) {
                        "$airlineCompanyInfo/$flightModelInfo"
                    } else {
                        defaultFlightInfo
                    }
                binding.tvFlightInfo.text = flightInfo
                val flightNumber = airlineFlightsNumberInfo?.fightNumber ?: defaultFlightInfo
                binding.tvFlightNumber.text = flightNumber
                mViewModel?.let {
                    // A number equal to the default text is passed as null, so the map gets no
                    // flightNo key. Example: company A and model B with no number give
                    // {airline=A.key, aircraftType=B.key}.
                    it.mainExtendedPropertiesMap = getAirlineMap(
                        airlineCompanyInfo,
                        flightModelInfo,
                        if (flightNumber == defaultFlightInfo) null else flightNumber
                    ) as Map<String, Any>
                }
                mViewModel?.let { it.updatePreCalGoodsList() }
                ULog.d("当前选择的航班信息：$flightInfo/$flightNumber")
            }
        }
    }

    /**
     * Wraps SelectFlightInfoDialog and forwards its three picks unchanged to result.
     */
    private fun showFlightInfoDialog(
        flightInfoList: List<FlightInfoBean>,
        flightModelInfoList: Map<String, List<FlightInfoBean>>,
        result: (airlineCompanyInfo: FlightInfoBean?, flightModelInfo: FlightInfoBean?, flightNumberInfo:FlightInfoBean?) -> Unit
    ) {
        SelectFlightInfoDialog(this, flightInfoList, flightModelInfoList) { airlineCompanyInfo,
                                                                            flightModelInfo,
                                                                            airlineFlightsNumberInfo ->
            result.invoke(airlineCompanyInfo, flightModelInfo, airlineFlightsNumberInfo)
        }.show()
    }

    /**
     * Builds the agreement line from two strings: the first is coloured with the skin title colour
     * and the second is clickable through LxcxAgreementSpan.
     */
    @Deprecated("V3.34 需求 #129949：PayAgreeTipsDialog弹窗显示协议")
    private fun setLxcxAgreeText() {
        val agreeTextOne = getString(R.string.ui_common_agreement_of_lxcx_one)
        val agreeTextTwo = getString(R.string.ui_common_agreement_of_lxcx_two)

        SpanUtils.with(binding.tvCheckAgreementOfLxcx)
            .append(agreeTextOne)
            .setForegroundColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_title_normal))
            .append(agreeTextTwo)
            .setClickSpan(LxcxAgreementSpan())
            .create()
    }

    /**
     * Fills the auto-renew goods card for the given sales bean. With an autoRenewActCode present,
     * prices in minor units divided by 100 pick one of three cases. Without deduction info, or
     * with a null autoRenewActCode, the method falls through to show the original price and the
     * no-discount texts.
     */
    private fun showLxPrice(sales: SalesBean) {
        var price: Double? = null
        var discountPrice: Double? = null
        var originalPrice: Double? = null
        var lxGoodsDesc7Text: String? = null

        var lxGoodsDesc4Text: String? = null
        var lxGoodsDesc5Text: String? = null
        var lxGoodsDesc6Text: String? = null
        // also only runs the block; the method returns only from inside the autoRenewActCode
        // branch.
        sales.deductionInfo?.also {
            if (sales.deductionInfo?.autoRenewActCode != null) {
                discountPrice = sales.deductionInfo!!.autoRenewFirstPrice?.div(100)
                price = sales.deductionInfo?.autoRenewPrice?.div(100)
                originalPrice = sales.goodsPrice?.div(100)

                // If any of the three prices is null, no case runs, but the labels below are still
                // written. The unit row then shows whatever tvUnitDesc already held.
                if (discountPrice != null && price != null && originalPrice != null) {
                    when {
                        // Example: goodsPrice 3000, autoRenewPrice 2000 and autoRenewFirstPrice
                        // 1000 give 30 > 20 > 10. The unit text quotes 10.0 then 20.0, and the
                        // description quotes 20.0.
                        originalPrice!! > price!! && price!! > discountPrice!! -> {
                            //1.有活动折扣信息且不是试用产品
                            lxGoodsDesc4Text = getString(R.string.ui_common_lx_goods_desc_4)
                            lxGoodsDesc7Text = getString(
                                R.string.ui_common_lx_goods_desc_7,
                                sales.currencyType + " " + PriceUtil.formatPrice(
                                    price!!,
                                    sales.currencyType
                                )
                            )
                            tvUnitDesc = getString(
                                R.string.ui_common_lx_goods_desc_1,
                                sales.currencyType + " " + PriceUtil.formatPrice(
                                    discountPrice!!,
                                    sales.currencyType
                                ),
                                sales.currencyType + " " + PriceUtil.formatPrice(
                                    price!!,
                                    sales.currencyType
                                )
                            )
                        }

                        // Example: goodsPrice 3000 with renew and first price both 2000 formats a
                        // saving of 10.0.
                        originalPrice!! > price!! && price!! == discountPrice -> {
                            lxGoodsDesc5Text = getString(R.string.ui_common_lx_goods_desc_5)
                            lxGoodsDesc7Text = getString(R.string.ui_common_lx_goods_desc_8)
                            tvUnitDesc = getString(
                                R.string.ui_common_lx_goods_desc_2,
                                sales.currencyType + " " + PriceUtil.formatPrice(
                                    originalPrice!! - discountPrice!!,
                                    sales.currencyType
                                )
                            )
                        }

                        // Equal prices hide the price row. No other branch in this method sets it
                        // visible again.
                        originalPrice == price && price == discountPrice -> {
                            //3.未加入活动和试用产品
                            lxGoodsDesc6Text = getString(R.string.ui_common_lx_goods_desc_6)
                            lxGoodsDesc7Text = getString(R.string.ui_common_lx_goods_desc_3)
                            tvUnitDesc = getString(R.string.ui_common_lx_goods_desc_3)
                            binding.tvLxcxPrice.visibility = View.GONE
                        }
                    }
                }
                binding.tvUnit.text = tvUnitDesc
                // Takes the first non-null of the three descriptions, and null when no case
                // matched.
                binding.tvLxcxGoodsName.text = lxGoodsDesc4Text ?: lxGoodsDesc5Text ?: lxGoodsDesc6Text
                binding.tvLxcxPrice.setTypeface(TextTypeUtil.getTypefaceDIN())
                binding.tvLxcxPrice.text =
                    sales.currencyType + " " + discountPrice?.let { PriceUtil.formatPrice(it, sales.currencyType) }
                binding.tvLxPriceDesc.text = lxGoodsDesc7Text
                return
            }
        }
        // deductionInfo/autoRenewActCode 为空时,按原价显示
        originalPrice = sales.goodsPrice?.div(100)
        binding.tvUnit.text = getString(R.string.ui_common_lx_goods_desc_3)
        binding.tvLxcxGoodsName.text = getString(R.string.ui_common_lx_goods_desc_6)
        binding.tvLxcxPrice.typeface = TextTypeUtil.getTypefaceDIN()
        binding.tvLxcxPrice.text =
            sales.currencyType + " " + originalPrice?.let { PriceUtil.formatPrice(it, sales.currencyType) }
        binding.tvLxPriceDesc.text = getString(R.string.ui_common_lx_goods_desc_3)
    }

    // 返回刷新优惠卷Item， 重新计算金额
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only an OK result for request code 1, which the coupon row uses. It stores the
        // chosen promotion, sets promotionMethod (exchange code 4, no code 0, VIP 3, otherwise 2),
        // updates the coupon row and recalculates.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val fromPreCal: String? = preCalActCode
            var activityCode: String? = null

            val promotionCode = data?.getStringExtra("promotionCode")
            val promotionInstType = data?.getStringExtra("promotionInstType")

            viewModel.setPromotionInfo(promotionCode, data?.getStringExtra("promotionId"), promotionInstType)

            val quota: String? = data?.getStringExtra("quota")
            // 仅限优惠券和兑换码
            if (data?.getBooleanExtra("isExchangeCode",false) == true) {
                // 兑换码
                mViewModel?.promotionMethod = 4
            } else if (promotionCode.isNullOrEmpty()) {
                // 默认
                mViewModel?.promotionMethod = 0
            } else if (promotionInstType == "VIP") {
                // VIP优惠券
                mViewModel?.promotionMethod = 3
            } else {
                // 普通优惠券
                mViewModel?.promotionMethod = 2
            }

            // setCouponItem may overwrite the method set above. An empty quota always ends as 1.
            // With a quota and couponAct off, 4 is kept and anything else becomes 2. Example: a
            // VIP coupon (3) with quota "-10%" and couponAct off ends as 2.
            setCouponItem(quota)
            // With a coupon amount and couponAct off, the activity code is dropped from the
            // recalculation; in every other case the pre-calculated code is kept.
            activityCode = if (!quota.isNullOrEmpty() && !WebAppConfig.couponAct) {
                null
            } else {
                fromPreCal
            }
            viewModel.preCalcOrder(mViewModel?.payAgreeFlag ?: null, activityCode)
        }
    }

    /**
     * Three paths. payAgreeFlag "1" checks pay agreements first, ZZCP goods need the policy box,
     * and everything else submits directly with buyCount and method. Callers reach this only after
     * setting method; the !! would throw otherwise.
     */
    open fun submit() {
        if (mViewModel?.payAgreeFlag == "1") {
            viewModel.checkPayAgreements(mViewModel?.buyCount!!, method!!)
        } else {
            val categoryCode = mViewModel?.salesBean?.categoryCode

            if (categoryCode == "ZZCP") {
                // isAgreeVpnPlicy only looks at the checkbox; when it is ticked it submits with
                // buyCount and method.
                isAgreeVpnPlicy(mViewModel?.deviceImei)
            } else {
                viewModel.submit(mViewModel?.buyCount!!, method!!)
            }
        }
    }

    /**
     * Confirms a balance payment. Only the pay button calls submit, and either button dismisses
     * the dialog.
     */
    open fun showConfirm() {
        DarkTipDialog.builder(this)
                .content(getString(R.string.ui_common_pay_by_balance))
                .selects(
                        DarkCancelBtnBean(com.lanrotor.lansatra.R.string.ui_common_cancel),
                        DarkBtnBean(R.string.ui_common_pay)
                ).click { dialog, type ->
                    if (type == R.string.ui_common_pay) {
                        submit()
                    }
                    dialog.dismiss()
                }.build()
                .show()
    }

    /**
     * Resets the promotion method, starts network listening, seeds selectActCode and lays out a
     * passed-in sales bean. It then builds the pay method list. When getShowNewPayType is true the
     * newer list is used and the separate pay button is hidden, so item taps handled in initView
     * start payment. TOPUP passes false to either builder.
     */
    override fun initData() {
        mViewModel?.setDefaultPromotionMethod()
        NetworkUtils.registerNetworkStatusChangedListener(netListener)
        viewModel.run {
            selectActCode = this@PayActivity.preCalActCode
        }

        // Without a sales bean (a goods_code launch) the layout waits for salesDataLiveData.
        mViewModel?.salesBean?.let { salesBean ->
            mViewModel?.mainGoodsCode = salesBean.goodsCode
            updateViewBySales()
        }
        if (viewModel.getShowNewPayType()) {
            when(mViewModel?.orderType){
                "TOPUP" ->{
                    binding.vPay.createNewPayView(false)
                }
                else ->{
                    binding.vPay.createNewPayView()
                }
            }
            binding.tvPayment.visibility = View.GONE
        } else {
            when(mViewModel?.orderType){
                "TOPUP" ->{
                    binding.vPay.create(false)
                }
                else ->{
                    binding.vPay.create()
                }
            }
            binding.tvPayment.visibility = View.VISIBLE
        }

        // An empty or null list shows nothing.
        mViewModel?.mValidUnSignedAgreementGoodsList?.observe(this) {
            if (!it.isNullOrEmpty()) {
                showInvalidAgreementGoodDialog(it)
            }
        }
    }

    /**
     * Unregistered before super.onDestroy, so the listener cannot fire on a destroyed activity.
     */
    override fun onDestroy() {
        NetworkUtils.unregisterNetworkStatusChangedListener(netListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        //回到页面时延迟去刷新
        if (retention) {
            // Cleared before the coroutine starts, so resumes during the delay do not start
            // another refresh.
            retention = false
            // Waits 500 ms off the main thread, then switches to Main for the refresh, because it
            // touches the view model's UI state.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(500.milliseconds)
                withContext(Dispatchers.Main) {
                    refreshPayOnMain()
                }
            }
        }
    }

    /** Back from the retention offer, which may have granted a coupon: coupons and price again. */
    private fun refreshPayOnMain() {
        // Requests coupons and price again through the view model.
        mViewModel?.updateCouponAndPayInfo()
    }

    /**
     * Returns without a dialog for AGREEMENT_ALIPAY. Otherwise it says the order already exists
     * and offers the order manager; choosing it also finishes this screen.
     */
    private fun showPayErrorDialog() {

        // AGREEMENT_ALIPAY never sees this dialog, including when payResultHandle or resultUrl
        // call it.
        if (method == "AGREEMENT_ALIPAY") {
            return
        }

        DarkTipDialog.builder(this)
                .title(mContext.getString(R.string.ui_common_order_already_create))
                .content(mContext.getString(R.string.ui_common_order_already_create_content))
                .selects(
                        DarkCancelBtnBean(com.lanrotor.lansatra.R.string.ui_common_cancel),
                        DarkBtnBean(com.lanrotor.lansatra.R.string.ui_common_review)
                ).click { dialog, type ->
                    when (type) {
                        com.lanrotor.lansatra.R.string.ui_common_cancel -> {
                            dialog.dismiss()
                        }
                        com.lanrotor.lansatra.R.string.ui_common_review -> {
                            TheRouter
                                    .build(MyApplication.instance.routeManager.orderManagerActivity)
                                    .navigation()
                            dialog.dismiss()
                            finish()
                        }
                    }

                }.build()
                .show()
    }

    /**
     * Warns that a VIP coupon is already used. The order manager opens at tab index 1 and this
     * screen stays open.
     */
    private fun showVipCouponRepeatDialog(){
        DarkTipDialog.builder(this)
            .title(mContext.getString(R.string.ui_common_reminder_title))
            .content(mContext.getString(R.string.ui_common_order_already_use_vip_coupon))
            .selects(
                DarkCancelBtnBean(com.lanrotor.lansatra.R.string.ui_common_cancel),
                DarkBtnBean(R.string.ui_common_to_order_manager)
            ).click { dialog, type ->
                when (type) {
                    com.lanrotor.lansatra.R.string.ui_common_cancel -> {
                        dialog.dismiss()
                    }
                    R.string.ui_common_to_order_manager -> {
                        TheRouter
                            .build(MyApplication.instance.routeManager.orderManagerActivity)
                            .withInt("order_manager_tab_index", 1)
                            .navigation()
                        dialog.dismiss()
                    }
                }

            }.build()
            .show()
    }

    /**
     * Null and false both disable the pay button. It is open, and the SIM picker callback calls it
     * through the subclass.
     */
    open fun checkPayState() {
        binding.tvPayment.isEnabled = payState == true
    }

    /**
     * Wires the easy-buy goods list. Changing the selection queries coupons for the selected
     * goods, ticking a goods item first needs a device that the goods support, and the flight and
     * question icons open their dialogs.
     */
    private fun initPayEasyBuyRecyclerView() {
        binding.rvEasyBuy.layoutManager = LinearLayoutManager(this@PayActivity)

        // set select goods changed listener
        mPayEasyBuyGoodsAdapter.onSelectGoodsChangedListener = {
            it?.let { it1 -> mViewModel?.queryEasyBuyGoodsCoupons(it1) }
        }
        // set on click plus check listener
        mPayEasyBuyGoodsAdapter.onClickPlusCheckListener = setOnClickPlusCheckListener@{ payEasyBuyGoodsBean ->
            if (mViewModel?.deviceList.isNullOrEmpty() || null == mViewModel?.mDeviceBean) {
                // No devices opens add-device; devices without a chosen one open the picker.
                // Either way the adapter gets false. With a device chosen, the adapter gets the
                // result of the device support check.
                if (mViewModel?.deviceList.isNullOrEmpty()) {
                    addDeviceDialog()
                } else {
                    showSelectDeviceDialog()
                }
                return@setOnClickPlusCheckListener false
            }

            // 检查传递过来的商品是否是当前设备可以支持的
            checkEasyBuyGoodsSupportDevice(payEasyBuyGoodsBean)
        }

        // Each confirmed pick raises that item's count by one and stores its own airline map. The
        // adapter then refreshes that position, and the main goods flight data is not touched.
        mPayEasyBuyGoodsAdapter.onShowFlightInfoListener = { goods, position ->
            mViewModel?.queryAirlineInfoFromDbPriority { airlineList, airlineModelList ->
                showFlightInfoDialog(airlineList, airlineModelList) { airline, airlineModel, flightNumberBean ->
                    // 航线和机型信息缺省时使用默认文案展示
                    val noStr = getString(R.string.ui_personal_no_package)
                    val airlineInfo = if (airline == null || airlineModel == null) {
                        noStr
                    } else {
                        "${airline}/${airlineModel}"
                    }

                    val flightNumberInfo = flightNumberBean?.fightNumber
                        ?: noStr
                    // The count goes up by one on every confirmed pick, including picks that leave
                    // the flight as the default text.
                    goods.selectGoodsCount = goods.selectGoodsCount + 1
                    goods.extendedPropertiesMap = getAirlineMap(airline, airlineModel, if (flightNumberInfo == noStr) null else flightNumberInfo) as Map<String, String>

                    ULog.d("当前选择的航班信息：${airlineInfo}/${flightNumberInfo}, count = ${goods.selectGoodsCount}")
                    mPayEasyBuyGoodsAdapter.updateGoods(position, goods)
                }
            }
        }

        // Shows the transfer details only when the item carries transfer goods.
        mPayEasyBuyGoodsAdapter.onClickQuestionListener = {

            val transferGoods = it?.transferGoods
            transferGoods?.let {
                TransferDetailDialog(this, it).show()
            }
        }

        binding.rvEasyBuy.adapter = mPayEasyBuyGoodsAdapter
    }

    /**
     * The airline and aircraftType keys are always present, possibly with null values. flightNo is
     * added only when a number is given, so callers pass null for "no number".
     */
    private fun getAirlineMap(flightInfoBean: FlightInfoBean?, flightModelBean: FlightInfoBean?, flightNumberInfo: String?) : Map<String, String?> {
        val map = mutableMapOf(
            "airline" to flightInfoBean?.key,
            "aircraftType" to flightModelBean?.key)
        flightNumberInfo?.let { map["flightNo"] = it }
        return map
    }

    /**
     * Registers the LiveData and event bus observers that drive the screen after start. It then
     * starts loading promotions: a passed-in promotion JSON is parsed at once; otherwise
     * non-top-up orders fetch promotions by goods code.
     */
    override fun doBusiness() {
        mViewModel?.userLiveData?.observe(this) {
            if (mViewModel?.orderType != "TOPUP") {
                // The providers read the view model each time they are called, so the retention
                // offer sees the current device, goods and promotion state. markEnterTime is
                // called on each new manager as soon as it is built.
                payRetentionManager = PayRetentionManager(
                    pageType = PayRetentionManager.PageType.PAY,
                    imeiProvider = { mViewModel?.deviceImei ?: intent.getStringExtra("pay_imei") },
                    goodsCodeProvider = { mViewModel?.salesBean?.goodsCode ?: mViewModel?.mainGoodsCode },
                    goodsIdProvider = { mViewModel?.salesBean?.goodsId },
                    requestSnapshotProvider = {
                        PayRetentionManager.RetentionRequestSnapshot(
                            salesBean = mViewModel?.salesBean,
                            subSalesBean = mViewModel?.subSalesBean,
                            otaSimBean = mViewModel?.otaSimBean,
                            orderType = mViewModel?.orderType,
                            goodsType = mViewModel?.goodsType,
                            salesPromotionListString = salesPromotionListString,
                            preCalActCode = preCalActCode,
                            deviceImei = mViewModel?.deviceImei,
                            referrer = referrer,
                            isDetailJump = isDetailJump,
                            mainGoodsCode = mViewModel?.mainGoodsCode,
                            mUpgradeFlag = mViewModel?.mUpgradeFlag
                        )
                    },
                    userId = it?.userId
                ).also { manager -> manager.markEnterTime() }
            }
        }

        /**
         * 重复vip优惠券
         */
        mViewModel?.showRepeatVipCoupon?.observe(this){ isRepeat ->
            if(isRepeat){
                showVipCouponRepeatDialog()
            }
        }

        (getViewModel() as PayViewModel).resultUrl.observe(this) { r ->
            r?.apply {
                ULog.d("resultUrl order=$orderId")
                // Any resultCode other than "00000000" shows the order-exists dialog and the
                // server description as a long toast.
                if (resultCode != "00000000") {
                    showPayErrorDialog()
                    resultDesc.showLongToast()
                }
            }
        }

        (getViewModel() as PayViewModel).submitLiveData.observe(this) {
            // Only true values are reported to the retention manager, and none is reported while
            // it is still null.
            if (it) {
                payRetentionManager?.markPaymentAction()
            }
        }

        (getViewModel() as PayViewModel).vipSalesDataListLiveData.observe(this) {
            // VIP packages appear only when WebAppConfig.orderVipSales is on.
            if (it != null&&WebAppConfig.orderVipSales) {
                initVipPackagesRv(it)
            }
        }

        (getViewModel() as PayViewModel).result.observe(this) {
            // result carries an order id, or "error" from the web payment path below.
            // payResultHandle branches on that.
            if (it != null) {
                ULog.i("common pay success , activity result = $it")
                payResultHandle(it)
            }
        }

        // Results delivered through the event bus reach the same handler as the view model's
        // result.
        LiveEventBus.get("PAY_STRIP_STATE", String::class.java).observe(this) {
            ULog.i("strip/online pay success , activity result = $it")
            if (it != null) {
                payResultHandle(it)
            }
        }

        (getViewModel() as PayViewModel).payInfoData.observe(this) {
            // Applies one price calculation: the name, the real price (also given to the pay view
            // as the amount), the VIP discount, the activity discount or gift list, the given
            // amount, the amount credited to the account, and the base package deduction. It ends
            // by choosing which promotion hint to show.
            it?.apply {
                if (!this.name.isNullOrEmpty()) {
                    binding.tvName.visibility = View.VISIBLE
                    binding.tvName.text = this.name
                } else {
                    binding.tvName.visibility = View.GONE
                }

                // The unit row stays visible only for GOODS_LXCX.
                if (mViewModel?.goodsType != "GOODS_LXCX"){
                    binding.tvUnit.visibility = View.GONE
                }

                // A null real price hides the price row, and for TOPUP also the top-up row.
                if (this.realPrice == null) {
                    binding.tvRealPrice.visibility = View.GONE
                    if (mViewModel?.orderType == "TOPUP") {
                        binding.flTopUp.visibility = View.GONE
                    }
                } else {
                    val realPriceText =
                        this.currencyType + " " + PriceUtil.formatPrice(
                            (this.realPrice ?: 0.0) / 100,
                            this.currencyType
                        )
                    binding.tvRealPrice.visibility = View.VISIBLE
                    binding.tvRealPrice.text = realPriceText
                    if (mViewModel?.orderType == "TOPUP") {
                        binding.flTopUp.visibility = View.VISIBLE
                        binding.tvTopUp.text = realPriceText
                    }
                    realPrice?.toDouble()?.let { realPriceD ->
                        binding.vPay.setAmount(realPriceD)
                    }

                    // ZZCP goods never show the real price row, even when a price arrives.
                    if (mViewModel?.salesBean?.categoryCode == "ZZCP") {
                        binding.flRealPrice.visibility = View.GONE
                    }
                }

                setVipDiscountPrice(this)

                val discountGoodsList = this.discount
                // The discount shown is the entry matched to the current goods, or the first
                // entry. Example: mktInfo.discount 500 is shown as "-" + currency +
                // formatPrice(5.0).
                if(discount?.size?:0 > 0) {
                    if (discountGoodsList != null) {
                        val bean = mViewModel?.matchCurrentDiscountGoods(discountGoodsList) ?: discountGoodsList[0]

                        val discountPrice =
                            "-" + this.currencyType + " " + PriceUtil.formatPrice(
                                (bean.mktInfo?.discount ?: 0.0) / 100,
                                this.currencyType
                            )
                        // 2个及以上套餐折扣
                        if (promotionList.size >= 2) {
                            // With two or more activities, the discount goes into the selectable
                            // list under its actCode and the single row stays hidden.
                            val salesPrice: HashMap<String, String> = hashMapOf()
                            bean.mktInfo?.actCode?.let {
                                salesPrice[it] = discountPrice
                            }
                            activeAdapter?.setPrice(salesPrice)
                            binding.layoutAct.visibility = View.GONE
                        } else if (promotionList.size == 1) {
                            // 普通套餐折扣
                            binding.layoutAct.visibility = View.VISIBLE
                            binding.tvActSalePrice.text = discountPrice
                            binding.tvActName.text = bean.mktInfo?.actName
                        } else {
                            binding.layoutAct.visibility = View.GONE
                        }
                    }
                }else{
                    binding.layoutAct.visibility = View.GONE
                    // 无优惠码且仅有一个含 04 项的活动时，展示赠送商品
                    if (mViewModel?.promotionCode.isNullOrEmpty()){
                        // Gift-only case. With no promotion code and exactly one activity whose
                        // actionType contains "04", its gift goods are listed one per line and its
                        // code becomes preCalActCode for later recalculations.
                        if (promotionList.size == 1){
                            if (promotionList[0].actionType.contains("04")){
                                // 设置 活动 visible
                                binding.layoutAct.visibility = View.VISIBLE
                                // 获取赠送商品列表
                                val buildList = java.lang.StringBuilder()
                                promotionList[0].giftGoodsList?.forEachIndexed{ index, goods ->
                                    if(index == 0) {
                                        buildList.append(goods.goodsName)
                                    }else{
                                        buildList.append("\n").append(goods.goodsName)
                                    }
                                }
                                binding.tvActName.text = buildList.toString()
                                // preCalcOrder从这里传 preActCode
                                preCalActCode = promotionList[0].code
                            }
                        }
                    }
                }

                // A given amount of zero or less hides the given row. For non-top-up orders it
                // also hides the credited-amount row; TOPUP leaves that row as it is.
                if ((this.givenAmount ?: 0.0) <= 0) {
                    binding.flAmountGiven.visibility = View.GONE
                    if (mViewModel?.orderType != "TOPUP") {
                        binding.flActualToAccount.visibility = View.GONE
                    }
                } else {
                    binding.flAmountGiven.visibility = View.VISIBLE
                    if (mViewModel?.orderType != "TOPUP") {
                        binding.flActualToAccount.visibility = View.VISIBLE
                    }
                }
                binding.tvAmountGiven.text =
                    this.currencyType + " " + PriceUtil.formatPrice(
                        (this.givenAmount ?: 0.0) / 100,
                        this.currencyType
                    )
                // Credited amount = real price + given amount. Example: 1000 and 200 minor units
                // format 12.0.
                binding.tvActualToAccount.text =
                    this.currencyType + " " + PriceUtil.formatPrice(
                        (this.realPrice ?: 0.0) / 100 + (this.givenAmount ?: 0.0) / 100,
                        this.currencyType
                    )
                // 解析upgradeParam中的upgradeAmount
                val upgradeParam=this.upgradeParam
                // Only a positive Double upgradeAmount shows the deduction row and the convert
                // tip. That dialog is built once and not shown again while it is open.
                if (upgradeParam != null && upgradeParam.containsKey("upgradeAmount")) {
                    val upgradeItem = upgradeParam["upgradeAmount"]
                    if (upgradeItem is Double && upgradeItem > 0) {

                        showBaseServicePackageConvertTipsDialog()
                        val upgradeAmount = PriceUtil.formatPrice(upgradeItem / 100, this.currencyType)
                        binding.tvDeductionAmount?.text =
                            "- ${currencyType} ${upgradeAmount}"
                        binding.flDeduction?.visibility=View.VISIBLE
                    } else {
                        binding.flDeduction?.visibility=View.GONE
                    }
                }else{
                    binding.flDeduction?.visibility=View.GONE

                }
            }
            // promotionMethod is passed in as the flag that showCurrentPromotion compares with 1.
            showCurrentPromotion(mViewModel?.promotionMethod)
        }

        (getViewModel() as PayViewModel).payState.observe(this) {
            // A null value counts as false.
            payState = it == true
            checkPayState()
        }
        // Coupon data is observed only for package orders, so TOPUP never runs refreshCoupon.
        if (mViewModel?.orderType == "BUYPKG" || mViewModel?.orderType == "BUY_DIY_PKG") {
            (getViewModel() as PayViewModel).couponsData?.observe(this) {
                if (it != null) {
                    ULog.d("pay----coupons=" + it + "--------promotionMethod=" + mViewModel?.promotionMethod)
                    refreshCoupon(it)
                }
            }
        }
        // Opens the web payment and posts the bean's orderId on success, or "error" on failure,
        // into result. That reaches payResultHandle through the observer above.
        LiveEventBus.get("notify_cbs_pay_start_webview", CbsWebParamsBean::class.java)
            .observe(this) {
                val cbsPay: CbsWebParamsBean = it
                PayManager.cbsPay.payWap(
                    MyApplication.instance,
                    cbsPay.formInput,
                    cbsPay.formAction
                ) {
                    if (it == true) {
                        ULog.i("strip pay success")
                        (getViewModel() as PayViewModel).result.postValue(cbsPay.orderId)
                    } else {
                        ULog.i("strip pay fail")
                        (getViewModel() as PayViewModel).result.postValue("error")
                    }
                }
            }

        // A non-empty passed-in list is parsed without recalculating. TOPUP orders without one
        // load no promotions.
        if (!salesPromotionListString.isNullOrEmpty()) {
            updateSalesPromotion()
        } else if (mViewModel?.orderType != "TOPUP") {
            mViewModel?.salesBean?.goodsCode?.let { (getViewModel() as PayViewModel).getSalesPromotion(it) }
        }

        // 加载易购包圈存商品
        mViewModel?.mEasyBuyGoodsListLiveData?.observe(this) {
            // The easy-buy section shows only when the list has items.
            mPayEasyBuyGoodsAdapter.setTransferGoodsList(it)
            binding.llEasyBuy.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }

        (getViewModel() as PayViewModel).codeExchangeCoupon.observe(this) {
            // A null exchange-code result clears the promotion, resets the coupon text and sets
            // method 1. Every emission, null or not, recalculates.
            if (it == null) {
                (getViewModel() as PayViewModel).setPromotionInfo(null, null)
                setCouponCount()
                mViewModel?.promotionMethod = 1
            }
            (getViewModel() as PayViewModel).preCalcOrder(mViewModel?.payAgreeFlag, preCalActCode)
        }

        (getViewModel() as PayViewModel).iconInfoLiveData.observe(this) {
            iconList = it
        }

        (getViewModel() as PayViewModel).payAgreementLiveData.observe(this) {
            // Goods names are joined with "、" between them, with no separator before the first.
            val goodsName = StringBuilder()
            var count = 0
            it.payAgreements?.forEach {
                if (count == 0) {
                    goodsName.append(it.goodsName)
                } else {
                    goodsName.append("、").append(it.goodsName)
                }
                count++
            }
            showAgreementDialog(goodsName.toString())
        }

        (getViewModel() as PayViewModel).purchaseDayOrMonth.observe(this) {
            binding.tvCount.text = it.toString()
            // The stepper buttons matter only when maxCount is above 1. Example with maxCount 3:
            // at 1 minus is disabled, at 3 plus is disabled, and at 2 both are enabled.
            if (mViewModel?.maxCount!! > 1) {
                if (it != null && it == 1) {
                    binding.ivDetailMinusDisable.visibility = View.VISIBLE
                    binding.ivDetailMinus.visibility = View.GONE
                    binding.ivDetailPlus.visibility = View.VISIBLE
                    binding.ivDetailPlusDisable.visibility = View.GONE
                } else if (it == mViewModel?.maxCount) {
                    binding.ivDetailMinusDisable.visibility = View.GONE
                    binding.ivDetailMinus.visibility = View.VISIBLE
                    binding.ivDetailPlus.visibility = View.GONE
                    binding.ivDetailPlusDisable.visibility = View.VISIBLE
                } else {
                    binding.ivDetailMinusDisable.visibility = View.GONE
                    binding.ivDetailMinus.visibility = View.VISIBLE
                    binding.ivDetailPlus.visibility = View.VISIBLE
                    binding.ivDetailPlusDisable.visibility = View.GONE
                }
            }
            // Positive counts become buyCount and reprice the original price. BUY_DIY_PKG still
            // shows one unit's price; other orders multiply, so 1500 × 2 formats 30.0.
            if (it > 0) {
                mViewModel?.buyCount = it
                binding.tvOriginalPrice.text = if (mViewModel?.orderType == "BUY_DIY_PKG") {
                    String.format(
                        mViewModel?.salesBean?.currencyType + " " + PriceUtil.formatPrice(
                            (mViewModel?.salesBean?.goodsPrice ?: 0.0) / 100, mViewModel?.salesBean?.currencyType
                        )
                    )
                } else {
                    String.format(
                        mViewModel?.salesBean?.currencyType + " " + PriceUtil.formatPrice(
                            (mViewModel?.salesBean?.goodsPrice ?: 0.0) * mViewModel?.buyCount!! / 100, mViewModel?.salesBean?.currencyType
                        )
                    )
                }
            }
        }

        (getViewModel() as PayViewModel).salesPromotion.observe(this) {
            // A non-empty list replaces the JSON. Any stored JSON, even one kept after an empty
            // emission, is parsed again with recalculation on.
            it?.let {
                if (it.isNotEmpty()) {
                    salesPromotionListString = GsonUtils.toJson(it)
                }
                if (!salesPromotionListString.isNullOrEmpty()) {
                    updateSalesPromotion(true)
                }
            }
            // Checks the launch field, not the view model's bean, so a goods_code launch loads its
            // goods here. mainGoodsCode must be set, or !! throws.
            if (salesBean == null) {
                mViewModel?.querySalesData(mViewModel?.mainGoodsCode!!)
            }
        }

        (getViewModel() as PayViewModel).preCalActCode.observe(this) {
            preCalActCode = it
        }

        (getViewModel() as PayViewModel).salesDataLiveData.observe(this) {
            // Adopts the loaded goods and derives goods and order types from them. It lays out the
            // screen again, checks VPN support for ZZCP, and then starts device or SIM linking.
            dismissLoading()
            it?.apply {
                mViewModel?.salesBean = this
                mViewModel?.goodsType = mViewModel?.getGoodsType(it)!!
                mViewModel?.orderType = mViewModel?.getOrderType(it)!!
                updateViewBySales()
                updateView()
                querySupportVpnDeviceType(it)
                selectPkgLinkedMode()
            }
        }

        (getViewModel() as PayViewModel).reCommendSalesDataLiveData.observe(this){
            // Stores the recommended goods and redraws the recommendation card.
            dismissLoading()
            it?.apply {
                mViewModel?.reCommendSalesBean = this
                updateReCommendView()
            }
        }
    }

    /**
     * 设置Vip折扣立减金额
     */
    private fun setVipDiscountPrice(payBean: PayBean) {
        // Uses the first orderMktList entry whose actDiscountType is "vipBaseRight". With no such
        // entry, or no list at all, the row is hidden.
        payBean.let { bean->
            bean.orderMktList?.find { data-> data.actDiscountType == "vipBaseRight" }?.let { vipActInfo->
                binding.tvVipDiscount.text = vipActInfo.actName
                binding.tvPreferentialPrice.text ="- ${bean.currencyType} ${PriceUtil.formatPrice((vipActInfo.discount?:0.0)/100,bean.currencyType)}"
                binding.flVipDiscount.visibility = View.VISIBLE
            }  ?: kotlin.run {
                binding.flVipDiscount.visibility = View.GONE
            }
        }
    }

    //查询是否支持vpn
    fun querySupportVpnDeviceType(salesBean:SalesBean?) {
        // Only ZZCP goods query; the cast needs the subclass view model, or it throws.
        if (salesBean?.categoryCode == "ZZCP") (viewModel as LansatraPayViewModel).queryParameterInfo()
    }

    /**开通协议弹窗 */
    private fun showAgreementDialog(goodsName:String){
        // Lists the already-open goods in the message. The single button only dismisses.
        DarkTipDialog.builder(mActivity)
            .title(mActivity.resources.getString(R.string.ui_common_opened_lx_title))
            .content(
                String.format(
                    getString(R.string.ui_common_opened_lx_content),goodsName
                )
            )
            .selects(DarkBtnBean(R.string.ui_common_got_it))
            .click { dialog, i ->
                dialog.dismiss()
            }.build().show()
    }

    /**
     * Called by payResultHandle whenever a promotion code is set, whether the order failed or not.
     * It clears the coupon, restores the default method and refreshes coupon and price. With two
     * or more activities, it ticks only the one matching preCalActCode.
     */
    private fun payFailUpdate(){
        mViewModel?.setDefaultPromotionMethod()
        (viewModel as PayViewModel).setPromotionInfo(null,null)
        (viewModel as PayViewModel).updateCouponAndPayInfo()
        if(promotionList.size >=2){
            promotionList.forEach {
                it.check = if(it.code == preCalActCode){
                    true
                }else{
                    false
                }
            }

            activeAdapter?.setData(promotionList)
        }
    }

    /**
     * Updates the coupon row from a quota text. An empty quota shows the coupon count, re-ticks
     * the pre-calculated activity and sets method 1. A non-empty quota is shown in red. With
     * couponAct off, that also unticks every activity and sets method 2 unless the method is 4.
     */
    fun setCouponItem(quota: String?){
        //无优惠金额，无优惠券信息
        if(quota.isNullOrEmpty()){
            setCouponCount()
            if(promotionList.size >=2){
                promotionList.forEach {
                    it.check = if(it.code == preCalActCode){
                        true
                    }else{
                        false
                    }
                }

                activeAdapter?.setData(promotionList)
            }
            mViewModel?.promotionMethod = 1
        }else{
            binding.tvCouponsSize.text = quota
            binding.tvCouponsSize.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_red))
            if(!WebAppConfig.couponAct){
                if(promotionList.size >=2){
                    promotionList.forEach {
                        it.check = false
                    }

                    activeAdapter?.setData(promotionList)
                }
                // An exchange-code coupon keeps method 4.
                if(mViewModel?.promotionMethod == 4) return

                mViewModel?.promotionMethod = 2
            }
        }
    }

    /**
     * A positive couponCount shows the unused-coupon count in red; null or 0 shows the no-coupons
     * text.
     */
    fun setCouponCount() {
        if((couponCount?:0) > 0){
            binding.tvCouponsSize.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_red))
            binding.tvCouponsSize.text = mContext.getString(R.string.ui_common_coupon_not_used, couponCount.toString())
        }else{
            binding.tvCouponsSize.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_black_2))
            binding.tvCouponsSize.text = mContext.getString(R.string.ui_common_no_coupons)
        }
    }

    /**
     * Adds a leading "-". For example, base text "10%" becomes "-10%", and an unknown mode gives
     * null.
     */
    fun getQuotaInfo(promotionMode:String?,quota:Double?):String?{
        getQuotaBaseInfo(promotionMode,quota)?.let {
            return  "${"-"}$it"
        }
        return null
    }

    /**
     * P01 and P03 give a percentage and P02 and P04 a currency-prefixed amount; any other mode
     * gives null. Example: P01 with 1.0 gives formatPrice(1.0) + "%".
     */
    fun getQuotaBaseInfo(promotionMode:String?,quota:Double?):String?{
        val currencyType = (viewModel as PayViewModel).mCurrencyType
        return when(promotionMode){
            AppConstants.PromotionMode.MODE_P01,
            AppConstants.PromotionMode.MODE_P03->"${quota?.let { PriceUtil.formatPrice(it,currencyType,true) }}%"
            AppConstants.PromotionMode.MODE_P02,
            AppConstants.PromotionMode.MODE_P04->"$currencyType${quota?.let { PriceUtil.formatPrice(it,currencyType,true) }}"
            else->null
        }
    }

    /**
     * A tapped activity becomes preCalActCode with method 1, then the price is recalculated. With
     * couponAct off, an applied coupon is dropped first, because the two are not combined.
     */
    private fun initSelectActRv(){
        binding.rvActive.layoutManager = LinearLayoutManager(this)
        activeAdapter = SelectActiveAdapter()
        binding.rvActive.adapter = activeAdapter
        activeAdapter?.setOnItemClickListener(object : SelectActiveAdapter.OnItemClickListener{
            override fun onItemClick(actItem: SalesPromotionList?) {
                preCalActCode = actItem?.code
                if(!WebAppConfig.couponAct){
                    if(mViewModel?.promotionCode.isNullOrEmpty().not()){
                        (viewModel as PayViewModel).setPromotionInfo(null,null)
                        setCouponCount()
                    }
                }
                mViewModel?.promotionMethod = 1
                (viewModel as PayViewModel).preCalcOrder(mViewModel?.payAgreeFlag,preCalActCode)
            }
        })
    }

    /**
     * Fetches VIP info off the main thread, then builds the VIP package list on Main. A null list
     * becomes empty.
     */
    private fun initVipPackagesRv(vipSalesDataList:List<SalesBean>?) {
        lifecycleScope.launch(Dispatchers.IO) {
            val vipInfo = UserRepository().vipInfo()
            withContext(Dispatchers.Main) {
                setUpVipPackages(vipInfo, vipSalesDataList ?: emptyList())

            }
        }
    }

    /**应该立减金额 */
    fun showUpdateVipText(vipSalesDataList:List<SalesBean>?,saveUpto:Double?) {
        // Uses the first list entry's currency. ja-JP puts the amount before the currency; other
        // languages put the currency first. An empty or null list leaves the text unchanged.
        if(vipSalesDataList.isNullOrEmpty().not()){
            if(RequestUtil.getLangType() == "ja-JP"){
                binding.tvVipSaveUpMoney.text = java.lang.String.format(LanguageUtil.getSystemLocalToSupport(),app.getString(R.string.ui_common_update_to_vip),"${String.format("${saveUpto?.let { PriceUtil.formatPrice(it/100,vipSalesDataList!![0].currencyType) }} "+vipSalesDataList!![0].currencyType)}")

            }else{
                binding.tvVipSaveUpMoney.text = getString(R.string.ui_common_update_to_vip, String.format(" ${vipSalesDataList!![0].currencyType} ${saveUpto?.let { PriceUtil.formatPrice(it/100,vipSalesDataList[0].currencyType) }}"))
            }
        }
    }

    //是否勾选VPN协议
    fun isAgreeVpnPlicy(deviceImei:String?){
        // An unticked policy box shows a toast and stops the order.
        if(!binding.cbPlicy.isChecked){
            app.getString(R.string.ui_common_vpn_please_confirm_plicy, app.getString(R.string.ui_common_vpn_plicy)).showToast()
            return
        }
        (viewModel as PayViewModel).submit(mViewModel?.buyCount!!, method!!)
    }

    /**
     * Records stay info on every finish, including after payment and when switching to the
     * recommended goods.
     */
    override fun finish() {
        payRetentionManager?.recordStayInfo()
        super.finish()
    }

    /**
     * Opens at most one picker at a time. Multi-device goods get the multi-select dialog,
     * pre-ticked with the current IMEIs, which returns a list. Other goods get the single picker
     * with the current device.
     */
    fun showSelectDeviceDialog() {
        if (selectDeviceDialog?.isShowing() != true && selectMultiDeviceDialog?.isShowing() != true) {
            if (mViewModel?.supportsMultiDevicePurchase() == true) {
                // The cast throws ClassCastException unless this activity is a
                // LansatraPayActivity.
                selectMultiDeviceDialog = SelectMultiDeviceDialog(
                    this as LansatraPayActivity,
                    getViewModel<LansatraPayViewModel>(),
                    mViewModel?.salesBean?.attrMap?.buyTerminalType,
                    vipGoodsId != null,
                    mViewModel?.selectedDeviceList?.mapNotNull {
                        it.imei
                    } ?: emptyList(),
                    click = { setDeviceInfo2BuyGoods(it) }
                )
                selectMultiDeviceDialog?.show()
            } else {
                selectDeviceDialog = SelectDeviceDialog(
                    this as LansatraPayActivity,
                    mViewModel?.mDeviceBean,
                    getViewModel<LansatraPayViewModel>(),
                    null,
                    mViewModel?.salesBean?.attrMap?.buyTerminalType
                ) {
                    setDeviceInfo2BuyGoods(it)
                }
                selectDeviceDialog?.show()
            }
        } else ULog.d("选择设备弹窗已在显示中，忽略重复展示")
    }

    /**
     * The add-device dialog gets only this activity and reports nothing back here.
     */
    fun addDeviceDialog() {
        AddDeviceDialog(this).show()
    }

    /**
     * The chosen SIM is stored and readiness is posted as true. The pay state is rechecked and the
     * spaced ICCID is shown. The cast needs the subclass, or it throws.
     */
    fun showSelectSimDialog() {
        SelectSimDialog(
            this as LansatraPayActivity,
            mViewModel?.otaSimBean,
            (getViewModel<PayViewModel>()).salesBean,
            getViewModel<LansatraPayViewModel>()
        ) {
            mViewModel?.otaSimBean = it
            isChooseOrNotNeedDevice.postValue(true)
            (this as LansatraPayActivity).checkPayState()
            binding.tvSimIccid.visibility = View.VISIBLE
            mViewModel?.otaSimBean?.iccid?.let { iccid ->
                binding.tvSimIccid.text = NumberFormatUtil.addSpaceToText(4, iccid)
            }
        }.show()
    }

    /**
     * Returns true when payment must wait, having already opened the needed dialog or toast. TOPUP
     * and eSIM never wait. OTA SIM goods wait when no SIM is linked, or when more than one is
     * linked and none is chosen. Other goods wait without devices or without a chosen device.
     */
    private fun isNeedChooseDevice(): Boolean {
        if (mViewModel?.orderType == "TOPUP") return false
        when (mViewModel?.salesBean?.categoryCode) {
            "ESIM_PACKAGE" -> return false
            "OTASIM_DELAY",
            "OTASIM_PACKAGE" -> {
                // Example: no linked SIMs shows the link-SIM toast; one SIM returns false because
                // queryOtaSimList chose it already.
                if (mViewModel?.simList.isNullOrEmpty()) {
                    val string = getString(R.string.comm_please_link_sim)
                    this.toast(string)
                    return true
                }
                var simListSize = mViewModel?.simList?.size ?: 0
                if (simListSize > 1 && mViewModel?.otaSimBean?.iccid.isNullOrEmpty()) {
                    // Opens the SIM picker, then returns true.
                    return showSelectSimDialog().run { true }
                } else {
                    return false
                }
            }
            else -> {}
        }
        // No device list opens add-device; a list without a chosen device opens the picker.
        return if (mViewModel?.deviceList.isNullOrEmpty()) {
            addDeviceDialog()
            true
        } else if (mViewModel?.mDeviceBean == null) {
            showSelectDeviceDialog()
            true
        } else {
            false
        }
    }

    /**
     * Handles only two item types. TYPE_ACCOUNT_AMOUNT_NEW is renamed to ACCOUNT_AMOUNT and asks
     * for confirmation, and PAYONLINE submits. Any other type only reports statistics.
     */
    fun placeOrder() {
        mViewModel?.reportStatisticsEvent(referrer)
        if (method == "TYPE_ACCOUNT_AMOUNT_NEW") {
            method = "ACCOUNT_AMOUNT"
            showConfirm()
        } else if (method == "PAYONLINE") {
            method = "PAYONLINE"
            submit()
        }
    }

    /**
     * Parses the JSON into promotionList. A coroutine off the main thread then walks the
     * promotions in order and stops at the first one that takes effect. UI updates switch to Main.
     * With recalculatedPrice true, the Coupon3 or Coupon4 case also recalculates.
     */
    internal fun updateSalesPromotion(recalculatedPrice: Boolean? = null) {
        promotionList = GsonUtils.fromJson<MutableList<SalesPromotionList>>(
            salesPromotionListString,
            GsonUtils.getListType(SalesPromotionList::class.java)
        )
        // Only the first promotion that takes effect is applied; earlier entries that do not take
        // effect may still have set promotionCode.
        lifecycleScope.launch(Dispatchers.IO) {
            for (salesPromotion in promotionList) {
                when (salesPromotion.promotionMethod) {
                    //立减模式
                    AppConstants.PromotionMethod.Coupon1 -> {
                        mViewModel?.promotionCode = salesPromotion.promotionCode
                        //web端promotions字段不为空，则展示带价格的文字
                        if (salesPromotion.promotions?.isNotEmpty() == true) {
                            mViewModel?.promotionMethod = AppConstants.PromotionMethod.Coupon1
                            withContext(Dispatchers.Main) {
                                setCouponItem(getQuotaInfo(salesPromotion.promotionMode, 1.0))
                            }
                            break
                        }
                    }
                    //优惠券
                    AppConstants.PromotionMethod.Coupon2 -> {
                        // A coupon query runs only when couponAct is off and promotionsManulFlag
                        // is not 2.
                        var requestCouponFlag = !WebAppConfig.couponAct
                        mViewModel?.promotionsManulFlag?.let {
                            if (it == 2) {
                                shouldShowActAgainCoupon(AppConstants.PromotionMethod.Coupon2)
                                requestCouponFlag = false
                            }
                        }
                        if (requestCouponFlag) {
                            // useRsh queries by code with the selected easy-buy goods; otherwise
                            // the plain coupon list is queried.
                            if (WebAppConfig.useRsh) {
                                (getViewModel<PayViewModel>()).queryCouponByCode(
                                    mPayEasyBuyGoodsAdapter.getSelectedGoodsList()
                                )
                            } else {
                                (getViewModel<PayViewModel>()).queryCoupons()

                            }
                            break
                        }
                    }
                    //sp规则模式
                    AppConstants.PromotionMethod.Coupon3, AppConstants.PromotionMethod.Coupon4 -> {
                        mViewModel?.promotionCode = salesPromotion.promotionCode
                        mViewModel?.promotionMethod = salesPromotion.promotionMethod
                        //web端promotions字段不为空，则展示带价格的文字
                        if (salesPromotion.promotions?.isNotEmpty() == true) {
                            withContext(Dispatchers.Main) {
                                setCouponItem(getQuotaBaseInfo(salesPromotion.promotionMode, 1.0))
                                binding.tvVipEnjoyDiscount.text =
                                    String.format(
                                        getString(R.string.ui_common_regist_vip_enjoy_discount),
                                        getQuotaBaseInfo(salesPromotion.promotionMode, 1.0)
                                    )
                            }
                            // Recalculates only when called with true, as the salesPromotion
                            // observer does.
                            recalculatedPrice?.takeIf { it }?.let {
                                (getViewModel<PayViewModel>()).preCalcOrder(
                                    mViewModel?.payAgreeFlag,
                                    preCalActCode
                                )
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows one of two hints. Flag 1 may show the act-again-coupon hint; any other flag may show
     * the coupon-again-act hint.
     */
    private fun showCurrentPromotion(promotionsManulFlag: Int?) {
        if (promotionsManulFlag == 1) {
            binding.tvActAgainCoupon.visibility =
                if (shouldShowActAgainCoupon(promotionsManulFlag)) View.VISIBLE else View.GONE
            binding.tvCouponAgainAct.visibility =
                View.GONE
        } else {
            binding.tvActAgainCoupon.visibility = View.GONE
            binding.tvCouponAgainAct.visibility =
                if (shouldShowActAgainCoupon(promotionsManulFlag)) View.VISIBLE else View.GONE
        }
    }

    /**
     * False when the flag is 1 and both activity rows are hidden. Otherwise it is true only when
     * promotions exist, couponAct is off, and there are coupons or method 4.
     */
    private fun shouldShowActAgainCoupon(promotionsManulFlag: Int?): Boolean {
        return if (promotionsManulFlag == 1 && binding.layoutAct.visibility == View.GONE && binding.layoutSelectAct.visibility == View.GONE) {
            false
        } else {
            if (promotionList.isNotEmpty() && !WebAppConfig.couponAct && ((couponCount
                    ?: 0) > 0 || mViewModel?.promotionMethod == 4)
            ) {
                true
            } else {
                false
            }
        }

    }

    //刷新优惠组件
    private fun refreshCoupon(data: CouponByOrder) {
        // Chooses a coupon from the available list and asks for a new price. Method 4 queries by
        // code and stops. With coupons and a method other than 0, a VIP coupon may be applied and
        // then kept or replaced. Otherwise the coupon is cleared and the method set to 1.
        val list = data.availableList
        // couponCount is set before any early return, because shouldShowActAgainCoupon reads it to
        // decide visibility.
        couponCount = list.size
        if (mViewModel?.promotionMethod == 1) {
            setCouponCount()
        }

        // Exchange codes are checked again by code, with the selected easy-buy goods.
        if (mViewModel?.promotionMethod == 4) {
            (getViewModel<PayViewModel>()).queryCouponByCode(
                mPayEasyBuyGoodsAdapter.getSelectedGoodsList()
            )
            return
        }

        if (list.isNotEmpty() && mViewModel?.promotionMethod != 0) {
            // For method 3, the first VIP coupon is applied and its discount text is shown.
            if (mViewModel?.promotionMethod == 3 && list.any { it.promotionInstType == "VIP" }) {
                for (coupon in list) {
                    if (coupon.promotionInstType == "VIP") {
                        //vip账号支持
                        mViewModel?.setPromotionInfo(
                            coupon.promotionCode,
                            coupon.id,
                            "VIP"
                        )
                        setCouponItem(getQuotaInfo(coupon.promotionMode, coupon.quota))
                        this.getQuotaBaseInfo(
                            coupon.promotionMode,
                            coupon.quota
                        )?.let { count ->
                            if (coupon.promotionMode == AppConstants.PromotionMode.MODE_P01 || coupon.promotionMode == AppConstants.PromotionMode.MODE_P03) {
                                binding.tvVipEnjoyDiscount.text =
                                    String.format(
                                        getString(R.string.ui_common_regist_vip_enjoy_discount),
                                        count
                                    )
                                        .let { text ->
                                            val builder = SpannableStringBuilder(text)
                                            // Colours the first match of the amount inside the
                                            // text; when there is no match the text stays plain.
                                            val startIndex = text.indexOf(count)
                                            if (startIndex > -1) {
                                                builder.setSpan(
                                                    ForegroundColorSpan(
                                                        SkinManager.getInstance()
                                                            .getColor(com.lanrotor.lansatra.R.color.color_text_price_dynamic)
                                                    ),
                                                    startIndex, startIndex + count.length,
                                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                                )
                                            }
                                            builder  // 返回SpannableStringBuilder而不是CharSequence
                                        }
                            } else {
                                binding.tvVipEnjoyDiscount.text =
                                    getString(R.string.ui_common_regist_vip_enjoy_discount_simple)
                            }
                        }
                        break
                    }
                }
            }
            //这里不需要再重复查询
            if (mViewModel?.promotionCode?.isNotEmpty() == true) {
                // A code still in the list is kept as it is. A code no longer listed is cleared,
                // and method 1 is used.
                for (coupon in list) {
                    if (coupon.promotionCode == mViewModel?.promotionCode) {
                        (getViewModel<PayViewModel>()).preCalcOrder(
                            mViewModel?.payAgreeFlag,
                            preCalActCode
                        )
                        return
                    }
                }
                mViewModel?.setPromotionInfo(null, null)
                setCouponCount()
                mViewModel?.promotionMethod = 1
                (getViewModel<PayViewModel>()).preCalcOrder(mViewModel?.payAgreeFlag, preCalActCode)
                return
            }
            //未选择优惠券，默认选中第一张
            setDefaultCoupon(list)
            (getViewModel<PayViewModel>()).preCalcOrder(mViewModel?.payAgreeFlag, preCalActCode)
        } else {
            // An empty list, or method 0, also clears the promotion.
            setCouponCount()
            mViewModel?.promotionMethod = 1
            mViewModel?.setPromotionInfo(null, null)
            (getViewModel<PayViewModel>()).preCalcOrder(mViewModel?.payAgreeFlag, preCalActCode)
        }
    }

    /**
     * Skips GOODS_LXCX and TOPUP. Its caller passes a non-empty list, so list[0] exists.
     */
    private fun setDefaultCoupon(list: List<CouponByOrder.Companion.VO>) {
        if (mViewModel?.goodsType == "GOODS_LXCX" || mViewModel?.orderType == "TOPUP") {
            return
        }
        // Only an ordinary coupon method (2) missing a code or id gets the first coupon. Its quota
        // text then goes to the coupon row.
        if (mViewModel?.promotionMethod == 2
            && (mViewModel?.promotionCode.isNullOrEmpty()
                    ||
                    mViewModel?.promotionId.isNullOrEmpty())
        ) {
            // 未选择优惠券，默认选中第一张
            val firstItem = list[0]
            mViewModel?.setPromotionInfo(
                firstItem.promotionCode,
                firstItem.id,
                firstItem.promotionInstType
            )
            setCouponItem(getQuotaInfo(firstItem.promotionMode, firstItem.quota))
        }
    }

    /**
     * Click targets that forward to the activity returned by getActivity. selectDevice and
     * changeDevice open the same picker.
     */
    class PayClickProxy : ClickProxy() {
        fun checkBox() {
            getActivity<PayActivity>().onClickCheckBox()
        }

        fun selectDevice() {
            getActivity<PayActivity>().showSelectDeviceDialog()
        }

        fun addDevice() {
            getActivity<PayActivity>().addDeviceDialog()
        }

        fun selectSim() {
            getActivity<PayActivity>().showSelectSimDialog()
        }

        fun changeDevice() {
            getActivity<PayActivity>().showSelectDeviceDialog()
        }
    }

    /**
     * Does nothing here; it is open.
     */
    open fun onClickCheckBox() {}
    /**
     * Goes to the main screen when user info exists, and otherwise to login. super is not called,
     * so back only starts one of those screens.
     */
    override fun onBackPressed() {
        if (GetInfoManager.getInstance().getUserInfo() != null) {
            ActivityUtils.startMain(this)
        } else {
            ActivityUtils.startLogin(this)
        }
    }

    /**
     * TOPUP needs no device. OTA SIM goods observe SIMs, and all other goods observe devices.
     */
    fun selectPkgLinkedMode() {
        ULog.d("selectPkgLinkedMode categoryCode = ${mViewModel?.salesBean?.categoryCode} , orderType = ${mViewModel?.orderType}")
        if (mViewModel?.orderType == "TOPUP") {
            isChooseOrNotNeedDevice.postValue(true)
        } else {
            if (mViewModel?.salesBean?.categoryCode == "OTASIM_PACKAGE" || mViewModel?.salesBean?.categoryCode == "OTASIM_DELAY") {
                queryOtaSimList()
            } else {
                queryDeviceList()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun queryDeviceList() {
        // Returns without observing when a SIM is set, the goods are missing, or the goods are OTA
        // SIM.
        if(mViewModel?.otaSimBean!=null) {
            ULog.d("can not do queryDeviceList. otaSimBean is not null")
            return
        }
        val sales = mViewModel?.salesBean
        if (sales == null) {
            ULog.d("can not do queryDeviceList. salesBean is null")
            return
        } else if (sales.categoryCode == "OTASIM_PACKAGE" || sales.categoryCode == "OTASIM_DELAY") {
            ULog.d("can not do queryDeviceList. salesBean categoryCode = ${mViewModel?.salesBean?.categoryCode}")
            return
        }
        if (mViewModel?.orderType != "TOPUP") {
            // Requires getViewModel() to be a LansatraPayViewModel; any other type throws
            // ClassCastException.
            val devicesLiveData = (getViewModel() as LansatraPayViewModel).devices
            // Removing first keeps one registration, however many times this runs.
            devicesLiveData?.removeObserver(deviceListObserver)
            devicesLiveData?.observe(this, deviceListObserver)
        } else {
            isChooseOrNotNeedDevice.postValue(true)
        }
    }

    /**
     * A single device always uses single-device mode.
     */
    private fun setDeviceInfo2BuyGoods(device: DeviceBean) {
        setDeviceInfo2BuyGoods(listOf(device),false)
    }

    /**
     * Applies a device selection. Nulls are dropped, every device is marked selected, the first
     * becomes the main device and IMEI, and the selection list is replaced. Single mode shows the
     * name and checks support, stopping at an error before readiness or pay state changes. Multi
     * mode shows chips.
     */
    private fun setDeviceInfo2BuyGoods(
        devices: List<DeviceBean?>,
        isSupportMultiDevice: Boolean = true
    ) {

        val list = devices.filterNotNull()

        // An empty input shows the not-selected state. For example, removing the last chip ends
        // here.
        if (devices.isEmpty()) {
            showDeviceNotSelectedUI()
            return
        }

        list.forEach {
            it.deviceSelect = true
        }

        val mainDevice = list.firstOrNull()

        mViewModel?.deviceImei = mainDevice?.imei
        mViewModel?.mDeviceBean = mainDevice

        binding.ivDeviceError.visibility = View.GONE
        // 更新选中的设备列表
        mViewModel?.selectedDeviceList?.clear()
        mViewModel?.selectedDeviceList?.addAll(list)

        // In single mode the device stays recorded even when support fails, but the order is not
        // marked ready.
        if (!isSupportMultiDevice) {
            binding.llSelectDeviceTip.visibility = View.VISIBLE
            binding.tvDeviceName.visibility = View.VISIBLE

            binding.tvDeviceName.text = mainDevice?.nickname ?: mainDevice?.displayType

            if (mainDevice == null) {
                showDeviceSupportError()
                return
            }

            // Unsupported devices show the error and stop.
            if (mViewModel?.checkGoodsSupportDevice(mainDevice) != true) {
                showDeviceSupportError()
                return
            }

            // 更新文案
            updateDeviceTipText()
            // The agreement check runs only when payAgreeFlag is "1".
            verifyGoodsSupportDevice()
        } else {
            selectedDeviceChipAdapter.setData(list)
            binding.rvSelectedDevices.visibility = View.VISIBLE
            binding.llSelectDeviceTip.visibility = View.GONE
            binding.tvDeviceName.visibility = View.GONE
        }

        // Reached only without an error, so the order is marked ready here.
        isChooseOrNotNeedDevice.postValue(true)
        checkPayState()
    }

    /**
     * 处理移除已选设备
     */
    private fun onRemoveSelectedDevice(device: DeviceBean) {
        // Removes every entry with that IMEI and applies the remaining list in multi-device mode.
        val currentList = mViewModel?.selectedDeviceList?.toMutableList() ?: mutableListOf()
        // 移除指定设备
        currentList.removeAll { it.imei == device.imei }
        // 重新设置设备列表
        setDeviceInfo2BuyGoods(currentList)
    }

    /**
     * Shows the add-device text and error and marks the order not ready. It then still opens the
     * device picker.
     */
    private fun showDeviceNotFoundUI() {
        binding.tvDeviceName.setText(R.string.ui_common_add_device)
        showError(com.ixvonia.ui.common.R.string.ui_common_has_not_device)
        isChooseOrNotNeedDevice.postValue(false)
        checkPayState()
       showSelectDeviceDialog()
    }

    /**
     * Clears the device, the IMEI and the chips, marks the order not ready, and resets the tip to
     * its normal colour.
     */
    private fun showDeviceNotSelectedUI() {
        mViewModel?.deviceImei = null
        mViewModel?.mDeviceBean = null

        isChooseOrNotNeedDevice.postValue(false)

        binding.tvDeviceName.visibility = View.VISIBLE
        binding.tvDeviceName.setText(com.ixvonia.ui.common.R.string.ui_common_please_select)
        binding.ivDeviceError.visibility = View.GONE
        binding.llSelectDeviceTip.visibility = View.VISIBLE
        binding.rvSelectedDevices.visibility = View.GONE

        selectedDeviceChipAdapter.setData(emptyList())
        // 清除已选设备列表
        mViewModel?.selectedDeviceList?.clear()
        binding.tvDeviceTip?.setTextColor(
            SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)
        )
        updateDeviceTipText()
        checkPayState()
    }

    private fun showDeviceSupportError() {
        showError(com.ixvonia.ui.common.R.string.ui_common_device_not_support)
    }

    /**
     * Shows the error icon and red tip text; setDeviceInfo2BuyGoods hides the icon again.
     */
    private fun showError(tip: Int) {
        binding.ivDeviceError.visibility = View.VISIBLE
        binding.tvDeviceTip.setText(tip)
        binding.tvDeviceTip.setTextColor(
            ContextCompat.getColor(
                this,
                com.lanrotor.lansatra.R.color.colorImportantRed
            )
        )
    }

    /**
     * ZZCP goods get the service tip, and all other goods the data tip.
     */
    private fun updateDeviceTipText() {
        if (mViewModel?.salesBean?.categoryCode == "ZZCP") {
            binding.tvDeviceTip.setText(com.ixvonia.ui.common.R.string.ui_common_buy_service_for_device)
        } else {
            binding.tvDeviceTip.setText(com.ixvonia.ui.common.R.string.ui_common_buy_data_for_device)
        }
        binding.tvDeviceTip.setTextColor(
            SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)
        )
    }

    /**
     * Taps are ignored for the EmergencyNet referrer or upgrade flag "1"; otherwise the picker
     * opens.
     */
    private fun setupDeviceClickListener() {
        binding.llDevices.setOnClickListener {
            //应急上网计划选择设备不可选
            if(referrer == "EmergencyNet"){
                ULog.i("应急上网页面不允许修改设备")
                return@setOnClickListener
            }
            //升级套餐不允许选择设备
            if("1" == mUpgradeFlag){
                ULog.i("升级套餐不允许修改设备")
                return@setOnClickListener
            }
            showSelectDeviceDialog()
            isClickPayButton = null
        }
    }

    /**
     * Observes linked SIMs for non-top-up orders. A SIM is kept only when availableCardType lists
     * its stkSimType and expired is false. Zero SIMs shows an error and a scan entry. More than
     * one SIM keeps a chosen ICCID or clears it. Exactly one is auto-chosen and marks the order
     * ready.
     */
    fun queryOtaSimList() {
        if (mViewModel?.orderType != "TOPUP") {
            mViewModel?.sims?.observe(this) {

                val otaSims = ArrayList<OtaSimBean>()
                val salesSimTypeList = ArrayList<Int>()
                try{
                    val availableCardTypeString =  mViewModel?.salesBean?.attrMap?.availableCardType
                    if (availableCardTypeString != null) {
                        // Values are split on commas without trimming. Any value that fails toInt
                        // is caught, and only values added before it stay.
                        if(availableCardTypeString.contains(",")) {
                            val availableCardTypes = availableCardTypeString.split(",")
                            availableCardTypes.forEach { salesSimTypeList.add(it.toInt()) }
                        } else {
                            salesSimTypeList.add(availableCardTypeString.toInt())
                        }
                    }
                } catch (e: Exception){

                }

                it.forEach { sim ->
                    if(salesSimTypeList.isNotEmpty() && sim.stkSimType in salesSimTypeList && sim.expired == false) {
                        // Example: availableCardType "1,3" keeps a SIM of type 3 with expired
                        // false. An empty type list keeps none, and expired null also excludes a
                        // SIM.
                        otaSims.add(
                            OtaSimBean(
                                sim.iccid,
                                sim.expireTime,
                                sim.expired,
                                sim.stkSimType,
                                sim.eid,
                                sim.stkInUseStatus,
                                sim.btName,
                                sim.pin,
                                sim.rootKey
                            )
                        )
                    }
                }
                mViewModel?.simList?.clear()
                mViewModel?.simList?.addAll(otaSims)

                // No usable SIM opens a scan page and marks the order not ready.
                if (otaSims.isEmpty()) {
                    binding.tvSimIccid.visibility = View.GONE

                    binding.tvSimAdd.setText(R.string.ui_common_add_device)
                    binding.ivSimError.visibility = View.VISIBLE
                    binding.tvSimTip.setText(R.string.comm_pay_sim_unlinked)
                    binding.tvSimTip.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.lanrotor.lansatra.R.color.colorImportantRed
                        )
                    )

                    binding.llSims.setOnClickListener {
                        TheRouter.build(MyApplication.instance.myRouteManager.commonScanActivity)
                            .withString("scan_type", "OTA_SIM")
                            .navigation()
                        isClickPayButton = null
                    }

                    //重置卡状态
                    isChooseOrNotNeedDevice.postValue(false)
                    checkPayState()
                } else {
                    binding.tvSimTip.setTextColor(
                        SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)
                    )
                    // With several SIMs, readiness is not posted here; showSelectSimDialog posts
                    // it after a choice.
                    if (otaSims.size > 1) {
                        if (mViewModel?.otaSimBean?.iccid.isNullOrEmpty()) {
                            //重置卡状态
                            mViewModel?.otaSimBean = null
                            binding.tvSimIccid.visibility = View.GONE
                        }else{
                            binding.tvSimIccid.visibility = View.VISIBLE
                            mViewModel?.otaSimBean?.iccid?.let { iccid ->
                                binding.tvSimIccid.text = NumberFormatUtil.addSpaceToText(
                                    4,
                                    iccid
                                )
                            }
                        }
                        binding.ivSimError.visibility = View.GONE
                        binding.tvSimTip.text = getString(R.string.ui_common_ota_sim_pay_tips)
                    } else {
                        // The single usable SIM is copied into the view model and marks the order
                        // ready.
                        mViewModel?.otaSimBean = OtaSimBean(
                            otaSims[0].iccid,
                            otaSims[0].expireTime,
                            otaSims[0].expired,
                            otaSims[0].stkSimType,
                            otaSims[0].eid,
                            otaSims[0].stkInUseStatus,
                            otaSims[0].btName,
                            otaSims[0].pin,
                            otaSims[0].rootKey
                        )
                        mViewModel?.otaSimBean?.iccid?.let { iccid ->
                            binding.tvSimIccid.text = NumberFormatUtil.addSpaceToText(
                                4,
                                iccid
                            )
                        }
                        binding.tvSimTip.text = getString(R.string.ui_common_ota_sim_pay_tips)
                        binding.tvSimIccid.visibility = View.VISIBLE
                        binding.ivSimError.visibility = View.GONE
                        isChooseOrNotNeedDevice.postValue(true)
                    }
                    checkPayState()

                    binding.llSims.setOnClickListener {
                        showSelectSimDialog()
                        isClickPayButton = null
                    }
                }
            }
        }
    }

  /**
   * Handles an order id from either payment path. A set promotion code resets the coupon first.
   * "error" shows the error dialog, except for isLxcxPkg goods. Any other id stores the category,
   * refreshes the balance for ACCOUNT_AMOUNT, refreshes data and opens the pending page.
   */
  private fun payResultHandle(orderId: String) {
    if (!mViewModel?.promotionCode.isNullOrEmpty()) {
      //优惠券有使用则清空建议优惠券code
      payFailUpdate()
    }
    //订单Id为error时提示错误框
    if (orderId == "error") {
      //isLxcxPkg的商品不弹错误弹窗
      if (!mViewModel!!.isLxcxPkg(mViewModel!!.salesBean)) {
        // Only the error dialog is shown; isLxcxPkg goods skip it and simply stay on the screen.
        showPayErrorDialog()
        return
      }
    } else {
      //记录购买套餐的类别
      KVUtils.getInstance().put("categoryCode", mViewModel?.salesBean?.categoryCode)
      // Only balance payments refresh the balance.
      if (method == "ACCOUNT_AMOUNT") {
        //余额支付
        viewModel.refreshBalance()
      }
      viewModel.refreshData()
      startPendingActivity(orderId)
      //一键购买有选中商品时清空主商品code
      if (mPayEasyBuyGoodsAdapter.getSelectedGoodsList().size != 0) {
        mViewModel?.mainGoodsCode = null
      }
    }
  }

  /**
   * Passes the order and screen texts to the pending page, then finishes this screen. origin_price
   * uses the launch sales bean, not the view model's.
   */
  private fun startPendingActivity(orderId: String) {
    TheRouter.build(MyApplication.getInstance().routeManager.pendingActivity)
      .withInt("type", t)//记录购买订单的类型
      .withString("orderId", orderId)
      .withString("name", viewModel.payInfoData.value?.name)
      .withString("price", binding.tvRealPrice.text.toString())
      .withString("account_amount",binding.tvActualToAccount.text.toString())
      .withString("pay_method", method)
      .withString("goods_id", salesBean?.goodsId)
      .withString("origin_price", PriceUtil.formatPrice((salesBean?.goodsPrice ?: 0.0) / 100))
      .withString("goods_code", mViewModel?.mainGoodsCode)
      .withString("category_code", mViewModel?.salesBean?.categoryCode)
      .withString("pay_imei", mViewModel?.deviceImei)
      .withParcelable("sim_info", mViewModel?.otaSimBean)
      .withBoolean("is_support_skin", isSupportSkin)
      .withString("view_referrer", referrer)
      .navigation()
    finish()
  }

  /**
   * 显示eSIM弹框
   */
  private fun showESimReminder() {
    // Stores the current time under key_esim_dialog_validity, then shows the reminder with its
    // middle text clickable. Cancel also finishes this screen, and both buttons dismiss the
    // dialog.
    val diffTime = KVUtils.getInstance().getLong("key_esim_dialog_validity")
    val expirationTime = 1 * 60 * 60 * 1000//失效时间1小时
    TimeUtils.getTimeSpanByNow(diffTime, expirationTime)
    KVUtils.getInstance().put("key_esim_dialog_validity", System.currentTimeMillis())
    //弹框提示
    val content = View.inflate(this, com.lanrotor.lansatra.R.layout.comm_pay_dialog_esim_reminder_custom_view, null)
    SpanUtils.with(content.findViewById(com.lanrotor.lansatra.R.id.tv_content))
      .append(getString(R.string.comm_pay_esim_support_dialog_content_1))
      .setSpans(ForegroundColorSpan(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)))
      .append(getString(R.string.comm_pay_esim_support_dialog_content_2))
      .setClickSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
        }
      })
      .append(getString(R.string.comm_pay_esim_support_dialog_content_3))
      .setSpans(ForegroundColorSpan(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)))
      .create()
    DarkTipDialog
      .builder(this)
      .customView(content)
      .selects(DarkCancelBtnBean(R.string.comm_pay_esim_buy_cancel),
        DarkBtnBean(R.string.comm_pay_esim_buy_continue))
      .click { dialog, tag ->
        when (tag) {
          R.string.comm_pay_esim_buy_cancel -> {
            finish()
          }
        }
        dialog.dismiss()
      }.build()
      .show()
  }

  /**
   * 基础服务包转换提示
   */
  private fun showBaseServicePackageConvertTipsDialog() {
    // Built once, then reused. The keyword inside the full text is coloured.
    if (mBaseServicePackageConvertTipsDialog == null) {
      val content = View.inflate(this, com.lanrotor.lansatra.R.layout.comm_pay_dialog_base_service_convert, null) //弹框提示
      val hintView: TextView = content.findViewById(com.lanrotor.lansatra.R.id.tv_hint)
      val keyword = getString(R.string.ui_pay_base_service_package_convert_tips2)
      val fullText = getString(R.string.ui_pay_base_service_package_convert_tips1, keyword)

      // 创建可修改颜色的文本对象（可变CharSequence）
      val spanText = SpannableString(fullText)

      // 创建颜色更改器并应用到关键词部分
      val colorSpan = ForegroundColorSpan(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_important_red_dynamic))

      // 设置关键词部分的颜色
      val startIndex = fullText.indexOf(keyword)
      // The end index is derived from the keyword's start.
      val endIndex = startIndex + keyword.length
      spanText.setSpan(colorSpan,
        startIndex,
        endIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

      // 设置文本到TextView
      hintView.text = spanText
      mBaseServicePackageConvertTipsDialog = DarkTipDialog
        .builder(this)
        .customView(content)
        .selects(DarkBtnBean(com.lanrotor.lansatra.R.string.ui_common_confirm))
        .click { dialog, _ ->
          dialog.dismiss()
        }.build()
    }
    // Not shown again while already showing.
    if (mBaseServicePackageConvertTipsDialog?.isShowing == true) return
    mBaseServicePackageConvertTipsDialog?.show()
  }

  /**
   * 手机不支持eSIM网络提示框
   */
  private fun showPhoneNotSupportESimTipsDialog() {
    // ESIM_PACKAGE only. Without phone eSIM support, type 0 is shown. Otherwise hasMifiDevice is
    // checked off the main thread, and type 1 is shown on Main when it is true.
    if (mViewModel?.salesBean?.categoryCode == "ESIM_PACKAGE") {
      if (mViewModel?.isSupportESim(this) == false) {
        ULog.d("手机不支持eSIM")
        showNotSupportESimDialog(0)
      } else {
        lifecycleScope.launch(Dispatchers.IO) {
          if (mViewModel?.hasMifiDevice() == true) {
            withContext(Dispatchers.Main){
              showNotSupportESimDialog(1)
            }
          }
        }
      }
    }
  }

  internal fun showNotSupportESimDialog(notSupportType: Int) {
    // Built once. Later calls keep the first notSupportType, and closing the dialog calls back().
    if (mNotSupportESimDialog == null) {
      mNotSupportESimDialog = NotSupportESimDialog(this, notSupportType) {
        back()
      }
    }
    if (mNotSupportESimDialog?.isShowing == true) return
    mNotSupportESimDialog?.show()
  }

  /**
   * 校验一键购买商品是否支持已选中的设备
   *
   * @param payEasyBuyGoodsBean
   * @return 支持时返回true
   */
  private fun checkEasyBuyGoodsSupportDevice(payEasyBuyGoodsBean: PayEasyBuyGoodsBean): Boolean {
    // Goods with no buyTerminalType pass. Otherwise every selected device type must be listed.
    // Example: "A, B" with devices A and C rejects C with a toast naming C's device and the goods.
    val buyTerminalType = getBuyTerminalTypeFromEasyBuyGoods(payEasyBuyGoodsBean)
    if (buyTerminalType.isNullOrEmpty()) {
      return true
    }
    // Entries are trimmed, so "A, B" matches type B.
    val supportedTypes = buyTerminalType.split(",").map { it.trim() }
    val selectedDeviceList = mViewModel?.selectedDeviceList ?: return false
    if (selectedDeviceList.isEmpty()) {
      return false
    }
    for (device in selectedDeviceList) {
      val deviceName = device.type
      if (!supportedTypes.contains(deviceName)) {
        val name = device.nickname ?: device.displayType ?: ""
        val goodsName = payEasyBuyGoodsBean.salesBean?.goodsName
          ?: payEasyBuyGoodsBean.transferGoods?.goodsName ?: ""
        val orderType = getString(R.string.ui_common_device_not_support_package, name, goodsName)
        orderType.showToast()
        return false
      }
    }
    return true
  }

  /**
   * The sales bean's type comes first; a null or empty one falls back to the transfer goods type.
   */
  private fun getBuyTerminalTypeFromEasyBuyGoods(payEasyBuyGoodsBean: PayEasyBuyGoodsBean): String? {
    val salesBean = payEasyBuyGoodsBean.salesBean
    val buyTerminalType = salesBean?.attrMap?.buyTerminalType
    if(buyTerminalType.isNullOrEmpty()){
      return payEasyBuyGoodsBean.transferGoods?.attrMap?.buyTerminalType
    }else {
      return buyTerminalType
    }
  }

  private fun verifyGoodsSupportDevice() {
    // Runs only when payAgreeFlag is "1".
    if (mViewModel?.payAgreeFlag != "1") { //没有选中设备时不检验
      return
    }
    ULog.d("开始校验：已选中设备，查询是否存在未签约，未失效套餐")
    val salesBean = mViewModel?.salesBean
    salesBean?.let {
      mViewModel?.checkUnAgreementUnregisterGoods(it)
    }
  }

  /**
   * Only closing the dialog passes the dialog and goods to invalidAgreementGoods.
   */
  private fun showInvalidAgreementGoodDialog(goods: List<GoodsData>) {
    InvalidAgreementGoodWarnTipDialog(this) { dialog, isClose ->
      if (isClose) {
        mViewModel?.invalidAgreementGoods(dialog, goods)
      }
    }.show()
  }
}
