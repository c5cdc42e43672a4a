package com.ixvonia.ui.common.pay

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.databinding.CommActivityPayBinding
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.pay.adapter.FlightInfoBean
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyTransferGoodsAdapter
import com.ixvonia.ui.common.pay.dialog.TransferDetailDialog
import com.ixvonia.ui.common.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

open class PayActivity : CommonActivity<PayViewModel, CommActivityPayBinding>() {
    private var mViewModel: PayViewModel? = null
    private var method: String? = null
    private var payState: Boolean? = null
    var preCalActCode: String? = null
    private var retention = false
    private var salesBean: SalesBean? = null
    private val netListener = NetworkListener()


    /**
     * 是否同意VPN协议
     */
    private var isAgreeVpnPlicy : Boolean? = null

    open fun submit() {
        // With payAgreeFlag "1", the agreement check runs first. Otherwise ZZCP goods go through
        // the VPN agreement check with the device IMEI, and all other goods submit directly. The
        // !! throws if buyCount or method is null.
        if (mViewModel?.payAgreeFlag == "1") {
            getViewModel().checkPayAgreements(mViewModel?.buyCount!!, method!!)
        } else {
            val categoryCode = mViewModel?.salesBean?.categoryCode

            if (categoryCode == "ZZCP") {
                isAgreeVpnPlicy(mViewModel?.deviceImei)
            } else {
                getViewModel().submit(mViewModel?.buyCount!!, method!!)
            }
        }
    }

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
                    // The dialog closes on either button, after submit() has run for "pay".
                    dialog.dismiss()
                }.build()
                .show()
    }

    override fun initData() {
        mViewModel?.setDefaultPromotionMethod()
        NetworkUtils.registerNetworkStatusChangedListener(netListener)
        getViewModel().run {
            setSelectActCode(preCalActCode)
        }

        mViewModel?.salesBean?.let { salesBean ->
            mViewModel?.setMainGoodsCode(salesBean.goodsCode)
            updateViewBySales()
        }
        if (getViewModel().showNewPayType) {
            // TOPUP orders call the pay view builder with false; every other order type uses the
            // default.
            when(mViewModel?.orderType){
                "TOPUP" ->{
                    binding.vPay.createNewPayView(false)
                }
                else ->{
                    binding.vPay.createNewPayView()
                }
            }
            // The new pay view hides tvPayment; the old one shows it.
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

        mViewModel?.mValidUnSignedAgreementGoodsList?.observe(this) {
            // The dialog appears only when there is at least one goods item.
            if (!it.isNullOrEmpty()) {
                showInvalidAgreementGoodDialog(it)
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in initData, so the listener does not outlive the activity.
        NetworkUtils.unregisterNetworkStatusChangedListener(netListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        //回到页面时延迟去刷新
        if (retention) {
            // The flag is cleared before the refresh is scheduled, so a second onResume inside the
            // 500 ms wait does not queue another refresh.
            retention = false
            lifecycleScope.launch(Dispatchers.IO) {
                delay(500.milliseconds)
                // The refresh runs on the main thread after the delay.
                withContext(Dispatchers.Main) {
                    refreshPayOnMain()
                }
            }
        }
    }

    private fun showPayErrorDialog() {
        // No "order already created" prompt is shown for AGREEMENT_ALIPAY.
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
                            // "Review" opens order management and closes this screen; "Cancel"
                            // only dismisses.
                            finish()
                        }
                    }


                }.build()
                .show()
    }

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

    open fun checkPayState() {
        // Only an explicit true enables the button; a null payState leaves it disabled.
        binding.tvPayment.isEnabled = payState == true
    }

    private val mPayEasyBuyGoodsAdapter: PayEasyBuyTransferGoodsAdapter by lazy {
        PayEasyBuyTransferGoodsAdapter(this)
    }

    private fun initPayEasyBuyRecyclerView() {
        binding.rvEasyBuy.layoutManager = LinearLayoutManager(this@PayActivity)

        // set select goods changed listener
        mPayEasyBuyGoodsAdapter.setOnSelectGoodsChangedListener {
            // A null selection triggers no coupon query.
            it?.let { it1 -> mViewModel?.queryEasyBuyGoodsCoupons(it1) }
        }
        // set on click plus check listener
        mPayEasyBuyGoodsAdapter.setOnClickPlusCheckListener { payEasyBuyGoodsBean ->
            if (mViewModel?.deviceList.isNullOrEmpty() || null == mViewModel?.mDeviceBean) {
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

        mPayEasyBuyGoodsAdapter.setOnShowFlightInfoListener { goods, position ->
            mViewModel?.queryAirlineInfoFromDbPriority { airlineList, airlineModelList ->
                showFlightInfoDialog(airlineList, airlineModelList) { airline, airlineModel, flightNumberBean ->
                    // 航线和机型信息缺省时使用默认文案展示
                    val noStr = getString(R.string.ui_personal_no_package)
                    // Both airline and aircraft model must be present to show "airline/model"; if
                    // either is missing, the placeholder text is logged instead.
                    val airlineInfo = if (airline == null || airlineModel == null) {
                        noStr
                    } else {
                        "${airline}/${airlineModel}"
                    }

                    val flightNumberInfo = flightNumberBean?.fightNumber
                        ?: noStr
                    // Picking a flight adds one to this goods' count and re-binds its row, so each
                    // confirmed flight choice raises the count by one.
                    goods.selectGoodsCount = goods.selectGoodsCount + 1
                    // A flight number equal to the placeholder text is passed as null, so the map
                    // gets no "flightNo" key rather than storing the placeholder.
                    goods.extendedPropertiesMap = getAirlineMap(airline, airlineModel, if (flightNumberInfo == noStr) null else flightNumberInfo)
                    ULog.d("当前选择的航班信息：${airlineInfo}/${flightNumberInfo}, count = ${goods.selectGoodsCount}")
                    mPayEasyBuyGoodsAdapter.updateGoods(position, goods)
                }
            }
        }

        mPayEasyBuyGoodsAdapter.setOnClickQuestionListener {
            val transferGoods = it?.transferGoods
            transferGoods?.let {
                TransferDetailDialog(this, it).show()
            }
        }

        binding.rvEasyBuy.adapter = mPayEasyBuyGoodsAdapter
    }

    private fun getAirlineMap(flightInfoBean: FlightInfoBean?, flightModelBean: FlightInfoBean?, flightNumberInfo: String?) : Map<String, String?> {
        val map = mutableMapOf(
            "airline" to flightInfoBean?.key,
            "aircraftType" to flightModelBean?.key)
        // "airline" and "aircraftType" are always present, with null values when nothing was
        // picked; "flightNo" is added only when a number exists.
        flightNumberInfo?.let { map["flightNo"] = it }
        return map
    }
}
