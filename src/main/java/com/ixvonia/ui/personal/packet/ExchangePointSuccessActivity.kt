/*
 * Shows the result screen after points are redeemed and sends the user on from there. initArgs
 * reads the points text, an optional goods JSON string and the IMEI from the intent. initData then
 * posts refresh events on LiveEventBus and fills the labels, choosing the top button's text by
 * whether goods JSON was passed and, if it was, by the goods type. initView's top-button listener
 * later dispatches by comparing that displayed text with the same string resources, so the two
 * methods must stay in step. Both buttons close the screen.
 */
package com.ixvonia.ui.personal.packet

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivityToPointsSucceedBinding
import com.ixvonia.sdk.client.bss.entity.response.PointGoods
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.toOnlineService
import com.lanrotor.lansatra.R

/**
 * 兑换积分成功页面
 */
class ExchangePointSuccessActivity : CommonActivity() {

    /**
     * Inflated lazily on first access; the layout root, the click listeners, the labels and the
     * edge-to-edge padding all use this one instance.
     */
    private val binding by lazy {
        UiPersonalActivityToPointsSucceedBinding.inflate(layoutInflater)
    }

    private var imei: String? = null
    private var pointGoodsString: String? = null
    private var pointGoods: PointGoods? = null
    private var points: String? = null
    /**
     * Skin support is on by default and changes only through setSupportSkin.
     */
    private var supportSkin = true

    override fun isSupportSkin(): Boolean {
        return supportSkin
    }

    override fun setSupportSkin(isSupportSkin: Boolean) {
        supportSkin = isSupportSkin
    }

    override fun initArgs(intent: Intent): Boolean {
        points = intent.getStringExtra("pay_result")
        pointGoodsString = intent.getStringExtra("goods_points")
        imei = intent.getStringExtra("imei")
        // Returns false when pay_result is null or empty; the goods JSON and the IMEI are optional
        // and may stay null.
        if (points.isNullOrEmpty()) {
            return false
        }
        return true
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun doBusiness() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        hideTop()
        binding.flCustomer.setOnClickListener {
            toOnlineService()
        }
        binding.tvTop.setOnClickListener {
            val topString = binding.tvTop.text.toString()
            // Matches the button's current label rather than a stored flag; an empty label, as
            // left by an unrecognised goods type, matches no branch, and the click only finishes
            // the screen.
            when (topString) {
                getString(R.string.ui_personal_go_to_point_page) -> {
                    toPointPage()
                }
                getString(R.string.ui_personal_go_to_my_package) -> {
                    toPackagePage()
                }
                getString(R.string.ui_personal_go_to_my_coupon) -> {
                    toCoupon()
                }
                getString(R.string.ui_personal_go_to_balance) -> {
                    toBalance()
                }
            }
            // Runs on every top click, so the screen closes whether a route matched or not.
            finish()
        }
        binding.tvBottom.setOnClickListener {
            finish()
        }
    }

    /**
     * Gives the content root status-bar padding and the base activity's root navigation-bar
     * padding.
     */
    override fun enableTarget35EdgeToEdge() {
        val topRoot = binding.root
        setTopPaddingStatusBar(topRoot)
        val bottomRoot = commActivityBaseBinding.root
        setBottomPaddingNavigationBar(bottomRoot)
    }

    override fun bindViewModel(): BaseViewModel? {
        return null
    }

    private fun toPointPage() {
        TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
            .withInt("url_type", 2) // 跳转积分首页
            .navigation()
    }

    /**
     * Forwards the IMEI received in initArgs, which may be null.
     */
    private fun toPackagePage() {
        TheRouter.build(MyApplication.instance.routeManager.myPacketActivity)
            .withString("imei", imei)
            .navigation()
    }

    private fun toBalance() {
        TheRouter.build(MyApplication.instance.routeManager.balanceActivity).navigation()
    }

    private fun toCoupon() {
        TheRouter.build(MyApplication.instance.routeManager.accountCouponActivity).navigation()
    }

    override fun initData() {
        // Posted on every visit, whichever branch runs below.
        LiveEventBus.get("refresh_user_points", Boolean::class.java).post(true)
        var topText = ""
        var bottomText = ""
        // Without goods JSON the screen shows a plain points exchange: the points text appears and
        // the top button leads to the points page.
        if (pointGoodsString.isNullOrEmpty()) {
            LiveEventBus.get("refresh_user_goods", Boolean::class.java).post(true)
            binding.tvSuccessType.text = getString(R.string.ui_personal_redeem_successful)
            binding.tvExchangePoints.text = points
            binding.tvExchangePoints.visibility = View.VISIBLE
            topText = getString(R.string.ui_personal_go_to_point_page)
            bottomText = getString(R.string.ui_personal_back_to_data_package)
        } else {
            binding.tvSuccessType.text = getString(R.string.ui_personal_redeem_successful)
            // The type field of the parsed PointGoods picks the labels and which refresh is
            // triggered.
            pointGoods = GsonUtils.fromJson(pointGoodsString, PointGoods::class.java)
            binding.layoutPayContent.visibility = View.VISIBLE
            binding.tvPoints.text = points
            bottomText = getString(R.string.ui_personal_back_to_point_page)
            val goodsType = pointGoods?.type
            // RECHARGE queries the balance and shows the currency and price; GOODS and PROMOTION
            // post goods or coupon refresh events and show the name. Any other type, or a null
            // one, leaves topText empty.
            when (goodsType) {
                "RECHARGE" -> {
                    BalanceRepository().queryBalance()
                    binding.tvContent.text =
                        getString(R.string.ui_personal_balance)
                    binding.tvName.text = String.format("${pointGoods?.currencyType} ${pointGoods?.goodsPrice}")
                    topText = getString(R.string.ui_personal_go_to_balance)
                }
                "GOODS" -> {
                    LiveEventBus.get("refresh_user_goods", Boolean::class.java).post(true)
                    binding.tvContent.text = getString(R.string.ui_personal_package_name)
                    binding.tvName.text = pointGoods?.name
                    topText = getString(R.string.ui_personal_go_to_my_package)
                }
                "PROMOTION" -> {
                    LiveEventBus.get("refresh_user_coupon", Boolean::class.java).post(true)
                    binding.tvContent.text = getString(R.string.ui_personal_coupon_title)
                    binding.tvName.text = pointGoods?.name
                    topText = getString(R.string.ui_personal_go_to_my_coupon)
                }
            }
        }
        // The labels are written last, so every branch ends with the same two assignments.
        binding.tvTop.text = topText
        binding.tvBottom.text = bottomText
    }

}
