package com.ixvonia.ui.common.pay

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
import com.ixvonia.sdk.utils.KVUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.config.WebAppConfig
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyTransferGoodsAdapter
import com.ixvonia.ui.common.pay.device.SelectDeviceDialog
import com.ixvonia.ui.common.pay.device.SelectMultiDeviceDialog
import com.ixvonia.ui.common.pay.device.SelectedDeviceChipAdapter
import com.ixvonia.ui.common.pay.dialog.NotSupportESimDialog
import com.ixvonia.ui.common.pay.retention.PayRetentionManager
import com.ixvonia.ui.common.util.NetworkUtils

open class PayActivity : CommonActivity() {

    /**
     * Both losing and regaining the network reload the details, so the page is refreshed on any
     * connectivity change.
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

    companion object {

    }

    var activeAdapter: SelectActiveAdapter? = null

    private var couponCount: Int? = null

    private var deviceImei: String? = null

    private var goodsType: String? = null

    var iconList: List<IconInfos>? = null

    var isClickPayButton: Boolean? = null

    var isDetailJump = false

    private var mBaseServicePackageConvertTipsDialog: DarkTipDialog? = null

    private var mNotSupportESimDialog: NotSupportESimDialog? = null

    private var mUpgradeFlag: String? = null

    var mViewModel: PayViewModel? = null

    private var mainGoodsCode: String? = null

    var method: String? = null

    private var orderType: String? = null

    private var otaSimBean: OtaSimBean? = null

    protected var payRetentionManager: PayRetentionManager? = null

    var payState: Boolean? = null

    private var preCalActCode: String? = null

    // The getter gets its own JVM name so it does not clash with Activity.getReferrer()
    @get:JvmName("getViewReferrer")
    var referrer: String? = null

    private var retention = false

    private var salesBean: SalesBean? = null

    private var salesPromotionListString: String? = null

    private var selectDeviceDialog: SelectDeviceDialog? = null

    //多选设备列表
    private var selectMultiDeviceDialog: SelectMultiDeviceDialog? = null

    private var subSalesBean: SalesBean? = null

    private var tvUnitDesc: String? = null

    private var vipGoodsId: String? = null

    private var vipPackagesAdapter: VipPackagesApdater? = null

    var isChooseOrNotNeedDevice: MutableLiveData<Boolean> = MutableLiveData()

    private var isSupportSkin = true

    val binding: CommActivityPayBinding by lazy {
        CommActivityPayBinding.inflate(layoutInflater)
    }

    private var promotionList: MutableList<SalesPromotionList> = ArrayList()

    private val netListener = NetworkListener()

    private var giftActList: MutableList<SalesPromotionList> = ArrayList()

    private var sp_vpn_category_code: String? = ""

    private var isAgreeVpnPlicy: Boolean? = false

    /**
     * Removing a chip routes the device to onRemoveSelectedDevice.
     */
    private val selectedDeviceChipAdapter: SelectedDeviceChipAdapter by lazy {
        SelectedDeviceChipAdapter { device ->
            onRemoveSelectedDevice(device)
        }
    }

    // 0 for package orders, 1 for top-up orders, -1 otherwise
    var t = -1

    private var mPeriodUnit: String = ""

    private val mPayEasyBuyGoodsAdapter: PayEasyBuyTransferGoodsAdapter by lazy {
        PayEasyBuyTransferGoodsAdapter()
    }

    /**
     * Replaces the view model's device list with the new emission, then reloads VIP sales before
     * any early return, so the VIP query runs even for ESIM packages and empty lists.
     */
    private val deviceListObserver = Observer<List<DeviceBean>> {
        mViewModel?.deviceList?.clear()
        mViewModel?.deviceList?.addAll(it)
        mViewModel?.queryVipSaleList()
        // ESIM packages are not tied to a bound device, so the IMEI is cleared and none of the
        // device row UI below is set up.
        if (mViewModel?.salesBean?.categoryCode == "ESIM_PACKAGE") {
            mViewModel?.setDeviceImei(null)
            ULog.d("can not do queryDeviceList. salesBean categoryCode = ESIM_PACKAGE")
            return@Observer
        }
        // With no devices, tapping the device row opens the add-device dialog, and
        // isClickPayButton is reset to null. setupDeviceClickListener is not reached on this path.
        if (it.isEmpty()) {
            showDeviceNotFoundUI()
            binding.llDevices.setOnClickListener {
                addDeviceDialog()
                isClickPayButton = null
            }
            return@Observer
        }
        val bean = mViewModel?.getSelectedDevice(it)
        // A null result from getSelectedDevice means no device matched, so the user is asked to
        // pick one.
        if (bean == null) {
            showDeviceNotSelectedUI()
            showSelectDeviceDialog()
        } else {
            setDeviceInfo2BuyGoods(listOf(bean), mViewModel?.supportsMultiDevicePurchase() == true)
        }
        setupDeviceClickListener()
    }

    override fun isSupportSkin(): Boolean {
        return isSupportSkin
    }

    override fun setSupportSkin(isSupportSkin: Boolean) {
        this.isSupportSkin = isSupportSkin
    }

    /**
     * Launching is accepted when a main goods code is given. Otherwise both a sales bean and a
     * non-empty order type are required, and anything else returns false.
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
        sp_vpn_category_code = KVUtils.getInstance().getString("categoryCode","")
        mainGoodsCode = intent.getStringExtra("goods_code")
        mUpgradeFlag = intent.getStringExtra("UPGRADE_FLAG")


        if(mainGoodsCode!=null){return true}
        if (salesBean != null && !orderType.isNullOrEmpty()) { return true }
        return false
    }

    /**
     * Intent values are pushed after super so the view model has them before loading. Every call
     * is null-safe, so nothing is applied while mViewModel is null.
     */
    override fun setCommonViewModel(viewModel: BaseViewModel?) {
        super.setCommonViewModel(viewModel)
        mViewModel?.setSalesBean(salesBean)
        mViewModel?.setSubSalesBean(subSalesBean)
        mViewModel?.setOtaSimBean(otaSimBean)
        orderType?.let {
            mViewModel?.setOrderType(it)
        }
        goodsType?.let {
            mViewModel?.setGoodsType(it)
        }

        // setMainGoodsCode must run before refreshSalesData, which reads mainGoodsCode back from
        // the view model.
        mainGoodsCode?.let {
            mViewModel?.setMainGoodsCode(it)
        }

        deviceImei?.let {
            mViewModel?.setDeviceImei(it)
        }
        mViewModel?.setMUpgradeFlag(mUpgradeFlag)

        // Promotions are fetched only when none were passed in the intent.
        if (salesPromotionListString == null) {
            refreshSalesData()
        }
        // Reads from the view model rather than the local fields, so it sees the values just
        // pushed above.
        if (mViewModel?.salesBean != null && !mViewModel?.orderType.isNullOrEmpty()) {
            updateView()
        }
    }

    private fun refreshSalesData(){
        // The first check is always true when called from setCommonViewModel. The request is also
        // skipped when the view model holds no main goods code.
        if (salesPromotionListString == null || salesBean == null) {
            mViewModel?.mainGoodsCode?.let { mainType ->
                mViewModel?.getSalesPromotion(mainType)
            }
        }
    }

    /**
     * The order type sets the base layout first. The goods type block runs after it and may
     * override coupon visibility.
     */
    private fun updateView() {
        when (mViewModel?.orderType) {
            // 套餐续费 套餐升级 套餐切换 0元上包
            "BUYPKG", "BUY_DIY_PKG" -> {
                binding.rvDiscount.setLayoutManager(LinearLayoutManager(this))
                binding.rvDiscount.setAdapter(DiscountAdapter())
                binding.flTopUp.setVisibility(View.GONE)
                // Personal coupons appear only when the stored SUPPORT_PERSONAL_COUPON flag is on
                // and the category is not ZZCP.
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


        when(mViewModel?.goodsType){
            "GOODS_NORMAL_WITH_LXCX_ENTRANCE"->{
                binding.layoutLxcx.visibility = View.GONE
                binding.layoutCommonGoods.visibility = View.VISIBLE
                binding.layoutBuyLxcx.visibility = View.VISIBLE

                 mViewModel?.subSalesBean?.let {
                    showLxPrice(it)
                }
                // payAgreeFlag is "0" here and "1" for GOODS_LXCX. Any other goods type leaves it
                // unchanged.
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
                // This replaces whatever coupon visibility the order type block set, following
                // WebAppConfig.couponAct instead.
                binding.flCoupons.setVisibility(if(WebAppConfig.couponAct)View.VISIBLE else View.GONE)
                mViewModel?.payAgreeFlag="1"
            }
            else ->{
                binding.layoutLxcx.visibility = View.GONE
                binding.layoutCommonGoods.visibility = View.VISIBLE
                binding.layoutBuyLxcx.visibility = View.GONE
            }

        }
        t = when (mViewModel?.orderType) {
            "BUYPKG", "BUY_DIY_PKG" -> 0
            "TOPUP" -> 1
            else -> -1
        }

    }
}
