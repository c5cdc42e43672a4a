/*
 * Builds the personal center screen: an account header that switches between two layouts as the
 * app bar collapses, balance, coupon, points, VIP upsell, a referral banner, an earn-points grid
 * and a set of entries that open other screens. The layout comes from bindingLayout and the view
 * model from bindViewModel. initView sets section visibility from stored flags and config, and
 * wires debounced taps to routes. initData and doBusiness attach LiveData and LiveEventBus
 * observers that fill text, icons and visibility. refresh and onResume ask the view model to
 * re-query, and the observers redraw from the new values.
 */
package com.ixvonia.ui.personal.center

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalFragmentPersonalCenterBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.common.view.banner.BannerViewPager
import com.ixvonia.ui.main.settings.provider.SettingsDefaultConfig
import com.ixvonia.ui.personal.adapter.earn.points.EarnPointsAdapter
import com.ixvonia.ui.personal.data.EarnPointBean
import com.lanrotor.lansatra.R

/**
 * Declared open with an open viewModel property, so a subclass can supply its own
 * PersonalCenterViewModel while reusing all the binding and observer logic here.
 */
open class PersonalCenterFragment : BaseFragment() {

    /**
     * Last snapped collapse fraction of the app bar. It starts as null, so the first offset
     * callback always differs and applies a header layout.
     */
    private var currentF: Float? = null
    /**
     * Inflated lazily on first access; bindingLayout hands its root to BaseFragment, and every
     * later view lookup goes through this same instance.
     */
    private val binding by lazy { UiPersonalFragmentPersonalCenterBinding.inflate(layoutInflater) }
    protected open val viewModel: PersonalCenterViewModel by viewModels()

    /**
     * Built lazily so the click lambda can reach viewModel; each tapped earn-points item is handed
     * to clickEarnPointsFunction unchanged.
     */
    private val mEarnPointAdapter by lazy {
        EarnPointsAdapter {
            viewModel.clickEarnPointsFunction(it)
        }
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The back button is hidden only when the "showBack" argument is explicitly false; with no
        // arguments the expression is null, which is not false, so the back button stays and
        // finishes the host activity.
        if (arguments?.getBoolean("showBack", true) != false) {
            binding.ivBack.setOnClickListener {
                activity?.finish()
            }
        } else {
            binding.ivBack.visibility = View.GONE
        }
        // A missing SUPPORT_PERSONAL_YUE key reads as false and hides the balance block; the same
        // flag also gates the balance observer in doBusiness and the balance query in refresh.
        if (!KVUtils.getInstance()
                .getBoolean("SUPPORT_PERSONAL_YUE", false)
        ) {
            binding.clBalance.visibility = View.GONE
        } else {
            binding.clBalance.visibility = View.VISIBLE
        }

        if (!KVUtils.getInstance()
                .getBoolean("SUPPORT_PERSONAL_COUPON", false)
        ) {
            binding.llCoupon.visibility = View.GONE
        } else {
            binding.llCoupon.visibility = View.VISIBLE
        }
        // This is only the starting state; modifyVipLayoutVisibility later recomputes both views
        // from membership and VIP data. INVISIBLE keeps vipStatus's space in the layout, while
        // GONE removes layoutVipInfo.
        if (WebAppConfig.merberShip) {
            binding.vipStatus.visibility = View.VISIBLE
            binding.layoutVipInfo.visibility = View.VISIBLE
        } else {
            binding.vipStatus.visibility = View.INVISIBLE
            binding.layoutVipInfo.visibility = View.GONE
        }

        if (WebAppConfig.integral){
            binding.clPoint.visibility = View.VISIBLE
        }else{
            binding.clPoint.visibility = View.GONE
        }

        // layoutRateUs is nullable in the binding, so these calls and the debounced listener below
        // do nothing when the view is absent from the inflated layout.
        if (SettingsDefaultConfig.showAppraise) {
            binding.layoutRateUs?.visibility = View.VISIBLE
        } else {
            binding.layoutRateUs?.visibility = View.GONE
        }

        ClickUtils.applySingleDebouncing(binding.layoutRateUs) {
            activity?.run {
                viewModel.toMarket(this)
            }
        }
        // All of these views share one debounced handler that picks the route by comparing the
        // tapped view. Adding an entry means listing it here and adding a matching when branch.
        val clickableViews = arrayOf<View>(
            binding.clBalance,
            binding.llCoupon,
            binding.llOrder,
            binding.layoutReferralEntry,
            binding.layoutOtaSimCard,
            binding.layoutRealnameVerify,
            binding.layoutUserInfo,
            binding.layoutVipInfo,
            binding.llTraffic,
            binding.llService,
            binding.clPoint)
        ClickUtils.applySingleDebouncing(clickableViews) {
            // When guestToLogin() returns true, the tap is consumed and none of the routes below
            // runs.
            if (MyApplication.getInstance().backgroundManager.guestToLogin()) return@applySingleDebouncing
            when (it) {
                // The points and VIP entries open the same common web activity and differ only in
                // the url_type extra.
                binding.clPoint -> {
                    TheRouter
                        .build(MyApplication.getInstance().routeManager.getCommonWebActivity())
                        .withInt("url_type", 2)
                        .withBoolean("is_support_skin", true)
                        .navigation()
                }

                binding.layoutVipInfo -> {
                    TheRouter
                        .build(MyApplication.getInstance().routeManager.getCommonWebActivity())
                        .withInt("url_type", 1)
                        .navigation()
                }

                binding.layoutUserInfo -> {
                    // Outside the isLansatra build, tapping user info does nothing.
                    if (DeviceUtil.isLansatra()) {
                        TheRouter.build(MyApplication.getInstance().routeManager.accountInfoActivity)
                            .navigation()
                    }
                }

                binding.layoutOtaSimCard -> {
                    TheRouter.build(MyApplication.getInstance().routeManager.otaSimActivity).navigation()
                }

                binding.llTraffic -> {
                    TheRouter.build(MyApplication.getInstance().routeManager.trafficStatisticsActivity)
                        .navigation()
                }

                binding.layoutRealnameVerify -> {
                    TheRouter.build(MyApplication.getInstance().routeManager.realNameVerify)
                        .navigation()
                }

                binding.clBalance -> {
                    TheRouter.build(MyApplication.getInstance().routeManager.balanceActivity)
                        .navigation()
                }

                binding.llCoupon -> {
                    TheRouter.build(MyApplication.getInstance().routeManager.accountCouponActivity)
                        .navigation()
                }

                binding.llOrder -> {
                    TheRouter.build(MyApplication.getInstance().routeManager.orderManagerActivity)
                        .navigation()
                }

                binding.llService -> {
                    TheRouter.build(MyApplication.getInstance().routeManager.myPacketActivity)
                        .navigation()
                }
                binding.layoutReferralEntry -> {
                    CommonFlutterBoostDelegateImpl.openReferralCodeFlutterPage()
                }
            }
        }
        // Both settings icons lead to the same settings route.
        ClickUtils.applySingleDebouncing(arrayOf(binding.imgSettings, binding.imgSettings1)) {
            TheRouter.build(MyApplication.getInstance().routeManager.settingsActivity).navigation()
        }

        ClickUtils.applySingleDebouncing(binding.layoutContactUs) {
            TheRouter.build(MyApplication.getInstance().routeManager.contactUsActivity)
                .navigation()
        }

        ClickUtils.applySingleDebouncing(binding.layoutCommonProblem) {
            // The value 8 is passed both to the route lookup and as the url_type extra; the device
            // manual entry below uses the no-argument lookup with url_type 9.
            TheRouter.build(
                MyApplication.getInstance().routeManager.getCommonWebActivity(8)
            ).withInt("url_type", 8)
                .navigation()
        }
        ClickUtils.applySingleDebouncing(binding.layoutOnlineSupport) {
            toOnlineService()
        }
        ClickUtils.applySingleDebouncing(binding.layoutDeviceManual) {
            TheRouter.build(
                MyApplication.getInstance().routeManager.getCommonWebActivity()
            ).withInt(
                "url_type", 9
            ).navigation()
        }
        // Navigates only when the view model already holds a realNameBean with a non-null
        // realNameUrl. Otherwise the tap does nothing.
        ClickUtils.applySingleDebouncing(binding.tvRealnameVerify) {
            viewModel.realNameBean?.realNameUrl?.let { realNameUrl ->
                TheRouter.build(MyApplication.getInstance().routeManager.bannerActivity)
                    .withBoolean("show_top", true)
                    .withString(
                        "url_title",
                        getString(R.string.ui_common_personal_verify)
                    )
                    .withString("url_path", realNameUrl)
                    .navigation()
            }
        }
        // 按折叠比例切换展开/收起两套用户信息布局
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val mTotalScrollRange = appBarLayout.height - binding.toolbar.height
            // f is the fraction of the scrollable app bar still showing. Example: bar height 600
            // and toolbar 100 give a range of 500; offset i runs from 0 down to -500, so i = -100
            // gives 400/500 = 0.8.
            var f = (mTotalScrollRange + i).toFloat() / mTotalScrollRange
            val d = f.toDouble()
            // The background image shows only while at least 90% of the bar is expanded; at 0.8 in
            // the example it is hidden.
            if (d < 0.9) {
                if (binding.personalCenterBackground.visibility == View.VISIBLE) {
                    binding.personalCenterBackground.visibility = View.GONE
                }
            }
            if (d >= 0.9) {
                binding.personalCenterBackground.visibility = View.VISIBLE
            }
            when {
                // Snapping: below 0.5 becomes 0 and above 0.7 becomes 1. Values from 0.5 to 0.7
                // keep their raw value, which matches neither branch below, so the header layout
                // last shown stays as it is and the two layouts do not flicker near the threshold.
                d < 0.5 -> {
                    f = 0.0f
                }
                d > 0.7 -> {
                    f = 1.0f
                }
            }

            // Visibility changes only when the snapped value changes. Example: i = -400 gives 0.2,
            // which snaps to 0 and shows the compact layoutUserInfo1; i = -100 snaps to 1 and
            // restores layoutUserInfo.
            if (currentF != f) {
                currentF = f
                if (currentF == 0.0f) {
                    binding.layoutUserInfo1.visibility = View.VISIBLE
                    binding.layoutUserInfo.visibility = View.GONE
                } else if (currentF == 1.0f) {
                    binding.layoutUserInfo1.visibility = View.GONE
                    binding.layoutUserInfo.visibility = View.VISIBLE
                }
            }
        })
        initBanner(binding.vpReferralBanner)
        initEarnPointsRecyclerView()
    }

    private fun initBanner(banner: BannerViewPager) {
        banner.setPageTransformer(true, BannerTransformer())
        // Keeps two pages on each side of the current one attached, so the transformer can animate
        // neighbours without rebinding them.
        banner.offscreenPageLimit = 2
    }

    private fun initEarnPointsRecyclerView() {
        // Earn-points items are laid out three per row.
        binding.rvEarnPoints.layoutManager = GridLayoutManager(context, 3)
        binding.rvEarnPoints.adapter = mEarnPointAdapter
    }

    override fun initData() {
        // The banner view is added as a lifecycle observer, so it receives this fragment's
        // lifecycle events from here on.
        lifecycle.addObserver(binding.vpReferralBanner)
        ULog.d("initData queryUserRealnameVerify")
        viewModel.queryDeviceCount()
        // The observer is tied to the fragment itself, not viewLifecycleOwner. A null list is
        // treated as empty, which hides the earn-points title and grid.
        viewModel.mEarnPointFunctionListLiveData.observe(this) {
            updateEarnPointsFunctionViewVisibility(it ?: emptyList())
        }
    }

    /**
     * 更新banner
     */
    private fun updateBanner(banner: BannerViewPager, banners: List<BannerBean>, showTop: Boolean = true) {
        // An empty list hides the banner and calls stop on it. A non-empty list shows it and
        // either creates an adapter or feeds the existing one.
        if (banners.isNotEmpty()) {
            banner.visibility = View.VISIBLE
            // A fresh adapter is created when none exists yet or when there is exactly one banner.
            // With two or more banners and an existing adapter, the images are swapped in place
            // and the adapter is notified.
            if (banner.adapter == null || banners.size == 1) {
                banner.adapter = BannerAdapter(requireContext(), banners, showTop = showTop)
            } else {
                (banner.adapter as BannerAdapter).setImg(banners)
                (banner.adapter as BannerAdapter).notifyDataSetChanged()
                return
            }
        } else {
            banner.visibility = View.GONE
            banner.stop()
        }
    }

    override fun doBusiness() {
        // Any true value posted on "refreshHomThree" re-runs every query in refresh; false or null
        // is ignored.
        LiveEventBus.get("refreshHomThree", Boolean::class.java)
            .observe(viewLifecycleOwner) {
            if (it == true) {
                this.refresh()
            }
        }
        //banner data
        viewModel.getProfileCenterBanner()?.observe(this) {
            updateBanner(binding.vpReferralBanner, it, false)
        }

        viewModel.couponCommonStatus.observe(viewLifecycleOwner) {
        }

        // Only the first membership entry is used. Its saveUpTo goes to formatPrice as is, while
        // the mUserVip observer below divides saveUpTo by 100 first.
        viewModel.memberShipLiveData.observe(viewLifecycleOwner) { vipResDataList ->
            vipResDataList?.run {
                if (this.isNotEmpty()) {
                    // Japanese requests put the amount before the currency ("price currency"),
                    // format with the supported system locale and hide tvOpenVipPrice. Other
                    // languages use " currency price" with padding spaces and leave tvOpenVipPrice
                    // untouched.
                    if (RequestUtil.getLangType() == "ja-JP") {
                        val finaPrice = vipResDataList[0].currencyType
                        var price: String? = null
                        vipResDataList[0].attrMap?.saveUpTo?.let { price = PriceUtil.formatPrice(it, vipResDataList[0].currencyType) }
                        val priceString = String.format("$price $finaPrice")
                        binding.tvOpenVipPrice.visibility = View.GONE
                        val vipPriceString = String.format(
                            LanguageUtil.getSystemLocalToSupport(),
                            app.getString(R.string.ui_common_update_to_vip),
                            priceString
                        )
                        val vipPriceSpan = SpannableStringBuilder(vipPriceString)
                        // The price is located inside the localized sentence so that only that run
                        // is colored VIP yellow. If the template does not contain it verbatim, the
                        // text is shown uncolored.
                        val priceStart = vipPriceString.indexOf(priceString)
                        if (priceStart >= 0) {
                            vipPriceSpan.setSpan(
                                ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.color_vip_yellow)), priceStart, priceStart + priceString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        } else {
                            ULog.d("1.升级VIP提示出错,text:$vipPriceString price:$priceString")
                        }
                        binding.tvVipPrice.text = vipPriceSpan
                    } else {
                        val finaPrice = " " + vipResDataList.get(0).currencyType + " "
                        var price: String? = null
                        vipResDataList[0].attrMap?.saveUpTo?.let { price = PriceUtil.formatPrice(it, vipResDataList[0].currencyType) }
                        val priceString = String.format(finaPrice + price)
                        val vipPriceString = getString(R.string.ui_common_update_to_vip, priceString)
                        val vipPriceSpan = SpannableStringBuilder(vipPriceString)
                        val priceStart = vipPriceString.indexOf(priceString)
                        if (priceStart >= 0) {
                            vipPriceSpan.setSpan(
                                ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.color_vip_yellow)), priceStart, priceStart + priceString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        binding.tvVipPrice.text = vipPriceSpan
                    }
                }
            }
        }
        // Each new membership value is combined with the current VIP flag; the mUserVip observer
        // does the reverse, so an update to either one recomputes the VIP views.
        viewModel.showMemberShip.observe(viewLifecycleOwner) {
            modifyVipLayoutVisibility(it, viewModel.mUserVip.value?.vipFlag ?: false)
        }

        //绑定登录信息
        if (MyApplication.getInstance().backgroundManager.isGuestLogin()) {
            binding.tvAccount.text = getString(R.string.ui_common_guest_login_in)
            binding.tvAccount1.text = getString(R.string.ui_common_guest_login_in)
            viewModel.getGuestVipInfo()
        } else {
            viewModel.userOfferCount.observe(this) {
                it?.let {
                    binding.tvService.text = getString(R.string.ui_personal_center_package_count, it.count)
                }
            }
            // A new UserRepository is created for each doBusiness call; its user-info LiveData is
            // observed for the fragment's lifetime.
            val userRepository = UserRepository()
            userRepository.userInfoLiveData().observe(this) {
                // Net effect of the two checks: a null user or an empty nickname shows the default
                // nickname on both header views; otherwise the nickname is shown. The device count
                // is re-queried on every user-info emission.
                if (it == null || TextUtils.isEmpty(it.nickname)) {
                    binding.tvAccount.text = getString(R.string.ui_personal_default_nickname)
                    binding.tvAccount1.text = getString(R.string.ui_personal_default_nickname)
                }
                if (it != null ){
                    if (TextUtils.isEmpty(it.nickname)) {
                        binding.tvAccount.text = getString(R.string.ui_personal_default_nickname)
                        binding.tvAccount1.text = getString(R.string.ui_personal_default_nickname)
                    } else {
                        binding.tvAccount.text = it.nickname
                        binding.tvAccount1.text = it.nickname
                    }
                }

                viewModel.queryDeviceCount()
            }
            if (KVUtils.getInstance()
                    .getBoolean("SUPPORT_PERSONAL_YUE", false)
            ) {
                // getBalanceLiveData may return null, leaving the balance text as laid out. A null
                // response or null balance shows "--". Otherwise the balance is divided by 100
                // before formatting and drawn as the currency at size 16 followed by the bold
                // amount at size 24.
                viewModel.getBalanceLiveData()?.observe(viewLifecycleOwner) {
                    val balance = it?.balance
                    if (it == null || balance == null) {
                        binding.tvBalance.text = "--"
                    } else {
                        SpanUtils.with(binding.tvBalance)
                            .append("${it.currencyType} ").setFontSize(16, true)
                            .append(" " + String.format(PriceUtil.formatBalance(balance / 100, it.currencyType)))
                            .setFontSize(24, true).setBold()
                            .create()
                    }
                }
            }
        }
        viewModel.userPoint.observe(viewLifecycleOwner) {
            // A null point object or null sumIntegral shows "0". Otherwise the value is converted
            // with toInt before display.
            binding.tvPoint.text = it?.sumIntegral?.toInt()?.toString() ?: "0"
        }
        //realname verify
        viewModel.updateRealNameVerify.observe(viewLifecycleOwner) {
            if (it.needRealName) {
                binding.tvRealnameVerify.visibility = View.VISIBLE
            } else {
                binding.tvRealnameVerify.visibility = View.GONE
            }
        }
        // User level 1 takes priority over vipFlag for the status icon and both avatars. Without
        // it, vipFlag true gives the yellow VIP icon, and false or a null VIP object gives the
        // gray one.
        viewModel.mUserVip.observe(this) {
            binding.vipStatus.setImageDrawable(
                if (SkinUtil.getUserLevel() == 1) SkinManager.getInstance().getDrawable(R.drawable.common_icon_svip_flag) else if (it?.vipFlag == true ) SkinManager.getInstance().getDrawable(R.drawable.common_icon_yellow_vip) else SkinManager.getInstance().getDrawable(
                    R.drawable.common_icon_gray_vip
                )
            )
            binding.ivUserHead.setImageDrawable(if (SkinUtil.getUserLevel() == 1) SkinManager.getInstance().getDrawable(R.drawable.ui_personal_icon_head_svip) else
                SkinManager.getInstance().getDrawable(R.drawable.ui_personal_icon_head))
            binding.ivUserHead1.setImageDrawable( if (SkinUtil.getUserLevel() == 1) SkinManager.getInstance().getDrawable(R.drawable.ui_personal_icon_head_svip) else
                SkinManager.getInstance().getDrawable(R.drawable.ui_personal_icon_head))
            it?.run {
                // VIP users see the on-layout with the expiry date; a null validTime is formatted
                // as 0 milliseconds.
                if (this.vipFlag == true) {
                    binding.layoutVipOff.visibility = View.GONE
                    binding.layoutVipOn.visibility = View.VISIBLE
                    binding.tvValidTime.text = getString(
                        R.string.ui_personal_vip_valid,
                        TimeUtils.millis2String(this.validTime ?: 0L, TimeUtils.getDateFormat())
                    )
                } else {
                    binding.layoutVipOff.visibility = View.VISIBLE
                    binding.layoutVipOn.visibility = View.GONE
                    // The upsell price is rebuilt only when currencyType is non-empty. Otherwise
                    // tvVipPrice keeps its previous text, possibly set by the membership observer
                    // above.
                    if (it.currencyType?.isNotEmpty() == true) {
                        if (RequestUtil.getLangType() == "ja-JP") {
                            val finaPrice = it.currencyType;
                            var saveUpTo: String? = null;
                            // saveUpTo is divided by 100 before formatting, then placed before the
                            // currency for Japanese requests.
                            it.saveUpTo?.let { save -> saveUpTo = PriceUtil.formatPrice(save / 100, it.currencyType) };
                            val priceString = String.format("$saveUpTo $finaPrice");
                            binding.tvOpenVipPrice.visibility = View.GONE;
                            val vipPriceString = String.format(LanguageUtil.getSystemLocalToSupport(),
                                    app.getString(R.string.ui_common_update_to_vip),
                                    priceString);
                            val vipPriceSpan = SpannableStringBuilder(vipPriceString);
                            val priceStart = vipPriceString.indexOf(priceString);
                            if(priceStart >= 0){
                                vipPriceSpan.setSpan(
                                        ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.color_vip_yellow)), priceStart, priceStart + priceString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            } else {
                                ULog.d("2.升级VIP提示出错,text:$vipPriceString price:$priceString");
                            }
                            binding.tvVipPrice.text = vipPriceSpan;
                        } else {
                            binding.tvOpenVipPrice.visibility = View.GONE;
                            val finaPrice = " " + it.currencyType + " ";
                            var saveUpTo: String? = null;
                            it.saveUpTo?.let { save -> saveUpTo = PriceUtil.formatPrice(save / 100, it.currencyType) };
                            val priceString = String.format(finaPrice + saveUpTo);
                            val vipPriceString = getString(R.string.ui_common_update_to_vip, priceString);
                            val vipPriceSpan = SpannableStringBuilder(vipPriceString);
                            val priceStart = vipPriceString.indexOf(priceString);

                            if (priceStart >= 0) {
                                vipPriceSpan.setSpan(
                                        ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.color_vip_yellow)), priceStart, priceStart + priceString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                );
                            }
                            binding.tvVipPrice.text = vipPriceSpan
                        }
                    }
                }
            }
            // Recomputed after every VIP update, including a null value, which counts as not VIP.
            modifyVipLayoutVisibility(viewModel.showMemberShip.value == true, it?.vipFlag == true)
        }

        //刷新积分
        LiveEventBus.get("refresh_user_points", Boolean::class.java)
            .observe(this) {
                // A true value reloads points and the offer count.
                if(it){
                    ULog.d("LiveEventBus 刷新积分")
                    viewModel.getPointInfo()
                    viewModel.queryUserOfferCount()
                }
            }
        //刷新流量
        LiveEventBus.get("refresh_user_goods", Boolean::class.java)
            .observe(this) {
            if(it == true) {
                ULog.d("LiveEventBus 刷新流量")
                viewModel.queryGoods()
                viewModel.queryUserOfferCount()
            }
        }

        LiveEventBus.get("refresh_user_coupon", Boolean::class.java)
            .observe(this) {
            if(it == true) {
                ULog.d("LiveEventBus 刷新优惠券")
                viewModel.getUserCouponDataFromNetwork()
            }
        }
        LiveEventBus.get("refresh_user_balance", Boolean::class.java)
            .observe(this) {
            if(it == true){
                ULog.d("LiveEventBus 刷新余额")
                viewModel.getBalance()
            }
        }

        // observeSticky also delivers a value posted before this subscription, so the update dot
        // on both settings icons reflects an earlier version check.
        LiveEventBus.get("version_update", Boolean::class.java).observeSticky(this) {
            ULog.d("personal home 更新版本：${it}")
            binding.ivSettingVersionTip.visibility = if (it) View.VISIBLE else View.GONE
            binding.ivSettingVersionTip1.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * With WebAppConfig.merberShip off, the VIP views stay hidden whatever the data says. With it
     * on, they show if either membership is offered or the user is already VIP.
     */
    private fun modifyVipLayoutVisibility(hasMemberShip: Boolean, hasVip: Boolean) {
        if (WebAppConfig.merberShip) {
            if (hasMemberShip || hasVip) {
                binding.vipStatus.visibility = View.VISIBLE
                binding.layoutVipInfo.visibility = View.VISIBLE
            } else {
                binding.vipStatus.visibility = View.INVISIBLE
                binding.layoutVipInfo.visibility = View.GONE
            }
        } else {
            binding.vipStatus.visibility = View.INVISIBLE
            binding.layoutVipInfo.visibility = View.GONE
        }
    }

    /**
     * 刷新页面
     */
    private fun refresh() {
        if (KVUtils.getInstance()
                .getBoolean("SUPPORT_PERSONAL_YUE", false)
        ) {
            viewModel.getBalance()
        }
        viewModel.queryGoods()
        viewModel.getUserCouponDataFromNetwork()
        viewModel.queryUserOfferCount()
        viewModel.queryUserVipInfo()
        viewModel.queryDeviceCount()
        viewModel.queryEarnFunctionList()
    }

    private fun updateEarnPointsFunctionViewVisibility(earnPointFunctionList: List<EarnPointBean>) {
        // The view model's addShowFunctionList decides the final list. The title and grid are
        // shown only when that result is non-empty, and the adapter always receives it, even when
        // it is empty.
        val earnPointList = viewModel.addShowFunctionList(earnPointFunctionList)
        binding.tvEarnPoints.isVisible = earnPointList.isNotEmpty()
        binding.rvEarnPoints.isVisible = earnPointList.isNotEmpty()
        mEarnPointAdapter.updateData(earnPointList)
    }

    override fun onResume() {
        super.onResume()
        // Points are reloaded on every resume, but only while WebAppConfig.integral is on, which
        // is the same flag that shows the points block.
        if(WebAppConfig.integral){
            viewModel.getPointInfo()
        }
    }

}
