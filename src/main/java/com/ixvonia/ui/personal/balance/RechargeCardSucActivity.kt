/*
 * Shows the result after a top-up code is redeemed. initArgs reads the TopupCode and an optional
 * imei. initData then picks the title, value and action label from the code's type and category,
 * and fires a background refresh of VIP info or balance. The tvCheckData click handler later reads
 * that same label back to choose where to go. The label strings set in initData and the ones
 * compared in the handler must therefore stay the same resources.
 */
package com.ixvonia.ui.personal.balance

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.ActivityRechargeCardSucBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.TopupCode
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.background.event.RefreshOrderEvent
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

class RechargeCardSucActivity : CommonActivity() {
    companion object {
        /**
         * Callers must put a parcelable TopupCode under this key, otherwise initArgs returns
         * false.
         */
        const val INTENT_DATA = "intent_data"
    }

    /**
     * Filled in initArgs, and non-null whenever initArgs returned true.
     */
    private var topupCode: TopupCode? = null
    /**
     * Optional; it is only forwarded to the package page.
     */
    private var imei: String? = null

    /**
     * Inflated lazily, on first access, which bindingLayout triggers when it returns the root
     * view.
     */
    private val binding by lazy {
        ActivityRechargeCardSucBinding.inflate(layoutInflater)
    }

    /**
     * The Boolean result tells CommonActivity whether the required TopupCode extra was present.
     */
    override fun initArgs(intent: Intent): Boolean {
        topupCode = intent.getParcelableExtra(INTENT_DATA)
        imei = intent.getStringExtra("imei")
        return topupCode != null
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        hideTop()
        binding.ivBack.setOnClickListener {
            back()
        }
        binding.flCustomer.setOnClickListener {
            toOnlineService()
        }
        // Before closing, this opens the home screen at tab 0 and posts an order refresh.
        binding.tvReturnHome.setOnClickListener {
            refreshOrderData()
            finish()
        }
        // 查看
        binding.tvCheckData.setOnClickListener {
            // The branch is chosen by comparing the label text that initData set. For an unknown
            // type the label is empty, so no branch matches and the screen just closes.
            val text = binding.tvCheckData.text.toString()
            if (text == getString(R.string.ui_personal_go_to_my_package)) {
                toPackagePage()
            } else if (text == getString(R.string.ui_personal_go_to_my_vip)) {
                toVIP()
            } else if (text == getString(R.string.ui_personal_go_to_balance)) {
                toBalance()
            }
            // The screen finishes whichever branch ran, including when no branch matched.
            finish()
        }
    }

    /**
     * Pads the root below the status bar and the base layout above the navigation bar.
     */
    override fun enableTarget35EdgeToEdge() {
        setTopPaddingStatusBar(binding.root)
        setBottomPaddingNavigationBar(commActivityBaseBinding.root)
    }

    /**
     * 我的流量包
     */
    private fun toPackagePage() {
        // The imei extra may be null when the launching intent did not carry one.
        TheRouter.build(MyApplication.instance.routeManager.myPacketActivity)
            .withString("imei", imei)
            .navigation()
    }

    /**
     * VIP您好
     */
    private fun toVIP() {
        // Opens the common web screen with url_type set to 1.
        TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
            .withInt("url_type", 1)
            .navigation()
    }

    private fun toBalance() {
        TheRouter.build(MyApplication.instance.routeManager.balanceActivity).navigation()
    }


    /**
     * Navigation to home happens first, and then a RefreshOrderEvent(true, null, true) is posted
     * on the "refreshOrder" channel for subscribers.
     */
    private fun refreshOrderData() {
        TheRouter.build(MyApplication.instance.routeManager.homeActivity)
            .withInt("home_page_item_position", 0)
            .navigation()
        ULog.d("post RefreshOrderEvent")
        LiveEventBus.get("refreshOrder", RefreshOrderEvent::class.java)
            .post(RefreshOrderEvent(true, null, true))
    }

    /**
     * The when expression yields the value text. Each branch also sets nameTitle and the action
     * label as side effects.
     */
    override fun initData() {
        val tvReult = getString(R.string.ui_personal_redeem_successful)
        var nameTitle = ""
        val tvName = when (topupCode?.topupCodeType) {
            "SALESPRODUCT" -> {

                // Category MBCP counts as VIP; the VIP list is requested and the value shows the
                // period. Because of period.toString(), a null period reaches GoodsUtil as the
                // string "null".
                if (topupCode?.categoryCode == "MBCP") { // 是VIP 查询一下VIP列表
                    UserRepository().queryUserVipInfo()
                    nameTitle = getString(R.string.ui_personal_vip)
                    binding.tvCheckData.text = getString(R.string.ui_personal_go_to_my_vip)
                    GoodsUtil.getUnitFormatPeriod(
                        topupCode?.period.toString(),
                        topupCode?.periodUnit
                    )
                } else { // 流量包
                    // Any other SALESPRODUCT category is shown as a data package named by
                    // goodsName, with an empty name when goodsName is null.
                    nameTitle = getString(R.string.ui_common_package)
                    binding.tvCheckData.text = getString(R.string.ui_personal_go_to_my_package)
                    topupCode?.goodsName ?: ""
                }
            }
            "BALANCE" -> {
                //查询一下balance
                BalanceRepository().queryBalance()
                // The value is the currency code, a space, and targetAmount passed to formatPrice
                // as it is. A null currency leaves a leading space, and a null amount counts as
                // 0.0.
                nameTitle = getString(R.string.ui_personal_balance)
                binding.tvCheckData.text = getString(R.string.ui_personal_go_to_balance)
                "${topupCode?.targetCurrencyType ?: ""} ${
                    PriceUtil.formatPrice(
                        topupCode?.targetAmount ?: 0.0,
                        topupCode?.targetCurrencyType
                    )
                }"
            }
            else -> {
                // For an unknown or null type, nameTitle stays empty, the value is empty and the
                // label is cleared.
                binding.tvCheckData.text = ""
                ""
            }
        }

        // These assignments come after the when, so every branch shares them.
        binding.tvResultTips.text = tvReult
        binding.tvName.text = nameTitle
        binding.tvValue.text = tvName
    }

    /**
     * Null means this screen uses no view model.
     */
    override fun bindViewModel(): BaseViewModel? {
        return null
    }

    override fun doBusiness() {

    }
}
