/*
 * Hosts the app's five-tab home screen: a ViewPager filled by HomeFragmentAdapter plus a bottom
 * bar whose five tab containers select pages 0 to 4, with setPosition repainting the bar whenever
 * a page becomes current. initArgs and onNewIntent read the start page into defaultPagePosition,
 * which initData then applies after building the adapter. initData also subscribes to LiveEventBus
 * events for version badges, skin refresh, notification prompts and mall jumps. Each launch or new
 * intent passes through checkBundle, which may open a goods page, the message center or a deep
 * link. When it does, it sets shouldHideLoading so that the next onStop dismisses loading
 * indicators on the activity and its fragments.
 */
package com.ixvonia.ui.main.home2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.MainActivityHome2Binding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.push.PushService
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ReverseSearchUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.flow.FlowMallFragment
import com.ixvonia.ui.main.main.NewMainFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Abstract because setOneImage is left to subclasses; viewModel is open so a subclass can supply
 * its own HomeViewModel.
 */
abstract class NewHomeActivity : CommonActivity()  {
    /**
     * Page index applied by initData and onNewIntent, taken from the "home_page_item_position"
     * extra.
     */
    private var defaultPagePosition = 0
    private var homeFragmentAdapter: HomeFragmentAdapter? = null
    /**
     * Set by checkBundle when it starts a navigation; onStop reads it once, dismisses loading
     * indicators and clears it again.
     */
    private var shouldHideLoading = false
    protected open val viewModel: HomeViewModel by viewModels()
    /**
     * Backs isSupportSkin; the refresh_all_skin_view handler combines it with the skin mode to
     * decide whether SkinManager applies skins.
     */
    private var supportSkin = true
    /**
     * Inflated on first access; bindingLayout hands its root to the base class as the content
     * view, so every view reference goes through this one binding.
     */
    val binding: MainActivityHome2Binding by lazy {
        MainActivityHome2Binding.inflate(layoutInflater)
    }
    /**
     * Last page reported by onPageSelected; this class only ever assigns page numbers to it, so
     * the skin-refresh handler's also-block runs whenever it is not null.
     */
    var selectedPage: Int? = 0

    override fun isSupportSkin(): Boolean = supportSkin
    override fun setSupportSkin(isSupportSkin: Boolean) { supportSkin = isSupportSkin }

    /**
     * Lays content out behind the status bar and lets the window draw system bar backgrounds;
     * together with the transparent color from setStatusBarColor this draws edge to edge at the
     * top, and the flags are set before the base class runs.
     */
    override fun initWidows() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        super.initWidows()
    }

    /**
     * A missing extra falls back to page 0.
     */
    override fun initArgs(intent: Intent): Boolean {
        defaultPagePosition = intent.getIntExtra("home_page_item_position", 0)
        return super.initArgs(intent)
    }

    /**
     * Does nothing unless goods_code is non-empty; a non-empty iso2 selects the eSIM goods route,
     * otherwise the generic goods detail route, and iso2 and keyType are passed on even when null.
     */
    private fun handleGoodsOrder(intent: Intent?) {
        val goodsCode = intent?.getStringExtra("goods_code")
        if (goodsCode.isNullOrEmpty()) return
        val iso2 = intent?.getStringExtra("iso2")
        val keyType = intent?.getStringExtra("keyType")
        TheRouter.build(
            if (!iso2.isNullOrEmpty())
                BaseApplication.getInstance().routeManager.eSIMGoodsActivity
            else
                BaseApplication.getInstance().routeManager.goodsDetailActivity
        )
            .withString("goods_code", goodsCode)
            .withString("iso2", iso2)
            .withString("keyType", keyType)
            .navigation()
    }

    /**
     * Detaches the adapter and page listeners from the pager before the base class tears down.
     */
    override fun onDestroy() {
        binding.vpHome.adapter = null
        binding.vpHome.clearOnPageChangeListeners()
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.fragments.remove(it)
        }
        super.onDestroy()
    }

    override fun setStatusBarColor() {
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without the extra the current page is kept, so re-delivering an intent that lacks it
        // does not change the tab.
        defaultPagePosition = intent.getIntExtra("home_page_item_position", binding.vpHome?.currentItem ?: 0)
        val position = defaultPagePosition
        // Posted so the page switch runs on a later main-thread pass; the captured val keeps this
        // intent's page even if defaultPagePosition changes first.
        binding.vpHome?.post {
            binding.vpHome?.setCurrentItem(position, false)
        }
        // Only a result above 0 shows the success toast; the default -1 and a value of 0 show
        // nothing.
        val switchToSnCall = intent.getIntExtra("switch_scene_result", -1)
        binding.vpHome.post {
            if (switchToSnCall > 0) {
                showToast(R.string.ui_personal_scene_switch_succeed_tips)
            }
        }
        checkBundle(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        if (SkinUtil.getSkinMode() == 2) {
            SkinManager.getInstance().getColor(R.color.color_bg_default)
        }

        hideTop()

        // With five pages, a limit of 5 keeps all four other pages attached from any position, so
        // switching tabs never recreates a page's view.
        binding.vpHome.offscreenPageLimit = 5

        // Tab to page order is home 0, one 1, flow mall 2, two 3, three 4; setPosition and the
        // jump_mall handler use the same indices.
        binding.llHome.setOnClickListener {
            binding.vpHome.setCurrentItem(0, false)
        }

        binding.llOne.setOnClickListener {
            binding.vpHome.setCurrentItem(1, false)
        }
        binding.llFlowMall.setOnClickListener {
            binding.vpHome.setCurrentItem(2, false)
        }

        binding.llTwo.setOnClickListener {
            binding.vpHome.setCurrentItem(3, false)
        }
        binding.llThree.setOnClickListener {
            binding.vpHome.setCurrentItem(4, false)
        }

        binding.vpHome.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // On every selection the page is recorded, the current device is re-queried and the
            // exception tip shows only on page 1 and hides elsewhere; then the bar is repainted.
            override fun onPageSelected(position: Int) {
                selectedPage = position
                viewModel.queryCurDevice()
                if (position == 1) {
                    showExceptionTip()
                } else {
                    hideExceptionTip()
                }
                setPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // 由于ViewPager与Fragment一起使用时，Fragment预加载，Fragment中对状态栏设置的Inset会被ViewPager消耗，因此Fragment中处于上部的子元素会被状态栏遮挡，故需要由Activity
        // 中的ViewPager设置不消耗Inset，使Inset能够分发给Fragment中的View
        ViewCompat.setOnApplyWindowInsetsListener(binding.vpHome) { v: View, insets: WindowInsetsCompat ->
            var defaultInsets = ViewCompat.onApplyWindowInsets(v, insets)
            // After the pager's own handling, unconsumed insets are offered to every child page,
            // last to first, instead of stopping at the first one that consumes them, so each
            // preloaded fragment gets the status bar inset.
            val vp = binding.vpHome
            if (!defaultInsets.isConsumed) {
                var consumed = false
                // Example: if page 0 consumes and page 3 does not, consumed ends true and the
                // pager reports its system window insets as consumed to its parent.
                for (i in vp.childCount - 1 downTo 0) {
                    val childResult = ViewCompat.dispatchApplyWindowInsets(vp.getChildAt(i), defaultInsets)
                    if (childResult.isConsumed) {
                        consumed = true
                    }
                }
                if (consumed) {
                    defaultInsets = defaultInsets.consumeSystemWindowInsets()
                }
            }
            defaultInsets
        }

        // Handles the launch intent here; later intents are handled in onNewIntent.
        checkBundle(intent)
        // Debounced so a double tap opens the power save screen only once; the tip is hidden
        // first.
        ClickUtils.applySingleDebouncing(binding.tvDeviceTipSavePower) {
            binding.layoutDeviceTipSavePower.visibility = View.GONE

            TheRouter.build(MyApplication.getInstance().myRouteManager.devicePowerSaveActivity).navigation()
        }
        ClickUtils.applySingleDebouncing(binding.imgCloseTipsPowerSave) {
            binding.layoutDeviceTipSavePower.visibility = View.GONE
            // Stored so the power save tip stays dismissed; only this close button writes the
            // flag.
            KVUtils.getInstance().put("HIDE_DEVICE_POWER_SAVE_TIPS", true)
        }

    }

    /**
     * Clears the selected state of all five tab containers, then gives the tab for position its
     * selected icon and accent color and the other four their unselected icons and black text, all
     * looked up through SkinManager so the current skin applies. A position outside 0 to 4 leaves
     * every container deselected and icons unchanged.
     */
    private fun setPosition(position: Int) {
        binding.llHome.setSelected(false)
        binding.llOne.setSelected(false)
        binding.llFlowMall.setSelected(false)
        binding.llTwo.setSelected(false)
        binding.llThree.setSelected(false)
        when (position) {
            0 -> {
                binding.ivHome.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_home_select))
                binding.tvHome.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))

                binding.ivOne.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_device_unselect))
                binding.ivTwo.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_store_unselect))
                binding.ivThree.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_mine_unselect))
                binding.tvOne.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.tvTwo.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.tvThree.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))

                binding.ivFlowMall.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_flow_mall_unselect))
                binding.tvFlowMall.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.llHome.isSelected = true
            }
            1 -> {
                binding.ivHome.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_home_unselect))
                binding.tvHome.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))

                binding.ivOne.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_device_select))
                binding.ivTwo.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_store_unselect))
                binding.ivThree.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_mine_unselect))
                binding.tvOne.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
                binding.tvTwo.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.tvThree.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.ivFlowMall.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_flow_mall_unselect))
                binding.tvFlowMall.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.llOne.isSelected = true
            }
            2 -> {
                binding.ivHome.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_home_unselect))
                binding.tvHome.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.ivOne.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_device_unselect))
                binding.ivTwo.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_store_unselect))
                binding.ivFlowMall.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_flow_mall_select))
                binding.ivThree.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_mine_unselect))
                binding.tvOne.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.tvTwo.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.tvThree.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.tvFlowMall.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
                binding.llFlowMall.isSelected = true
                (homeFragmentAdapter?.getItem(position) as? FlowMallFragment)?.apply {
                    if(isAdded) showRequestLoading() //切换到流量超市页面时显示加载动画
                }
            }
            3 -> {
                binding.ivHome.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_home_unselect))
                binding.tvHome.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.ivOne.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_device_unselect))
                binding.ivTwo.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_store_select))
                binding.ivThree.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_mine_unselect))
                binding.tvTwo.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
                binding.tvOne.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.tvThree.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.ivFlowMall.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_flow_mall_unselect))
                binding.tvFlowMall.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.llTwo.isSelected = true
            }
            4 -> {
                binding.ivHome.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_home_unselect))
                binding.tvHome.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.ivOne.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_device_unselect))
                binding.ivTwo.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_store_unselect))
                binding.ivThree.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_mine_select))
                binding.tvThree.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
                binding.tvOne.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.tvTwo.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.ivFlowMall.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_flow_mall_unselect))
                binding.tvFlowMall.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
                binding.llThree.isSelected = true
                // Posted on every selection of page 4, including repeated ones.
                LiveEventBus.get("refreshHomThree", Boolean::class.java).post(true)
            }
        }
    }

    override fun initData() {
        // Reuses fragments the manager already holds, for example after state restoration, so the
        // adapter does not create duplicates.
        val fragmentList = getHomeFragmentList()
        homeFragmentAdapter = HomeFragmentAdapter(supportFragmentManager, fragmentList)
        // Failures from the push service are swallowed so they cannot stop the home setup that
        // follows.
        try {
            val pushSerViceNot = TheRouter.get(PushService::class.java)
            pushSerViceNot?.notifyMainUIOpened()
        }catch (e:Exception){

        }

        binding.vpHome.adapter = homeFragmentAdapter
        binding.vpHome.setCurrentItem(defaultPagePosition, false)
        // Painted directly because the page-change listener is not notified when the current item
        // does not change, as with the default page 0.
        setPosition(binding.vpHome.currentItem)
        registerExceptionListener(32)

        // Sticky, so a version flag posted before this activity subscribed is still delivered and
        // shows or hides the badge.
        LiveEventBus.get("version_update", Boolean::class.java).observeSticky(this) {
            ULog.d("new home 更新版本：$it")
            binding.ivHomeVersionTip.visibility = if(it) View.VISIBLE else View.GONE
        }
        // Skin refresh: skinning is enabled only when the skin mode is non-zero and this activity
        // supports it, then bar and tip colors are re-read from SkinManager, the adapter switches
        // its personal center fragment, and the pager returns to page 0.
        LiveEventBus.get("refresh_all_skin_view", Boolean::class.java).observe(this) {
            SkinManager.getInstance().setSupportSkin(SkinUtil.getSkinMode() != 0 && isSupportSkin())
            //恢复颜色设置
            binding.llHomeBg.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_bg_default))
            binding.viewBottomLine.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_line))
            binding.llBottomView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_bg_main_2))

            binding.layoutDeviceTipSavePower.background = SkinManager.getInstance().getDrawable(R.drawable.comm_bg_tips_guide)
            binding.tvDeviceTipSavePowerContent.setTextColor(SkinManager.getInstance().getColor(R.color.color_lxcx_yellow))
            binding.tvDeviceTipSavePower.setTextColor(SkinManager.getInstance().getColor(R.color.color_lxcx_yellow))
            binding.tvDeviceTipSavePower.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_orange_stroke)
            homeFragmentAdapter?.onSwitchToPersonalCenterFragment()


            selectedPage?.also {
                // Called explicitly because setCurrentItem(0) raises no selection event when page
                // 0 is already current.
                setPosition(0)

                binding.vpHome.setCurrentItem(0, false)
            }

        }

        LiveEventBus.get<Any>("set_notification").observe(this) {
            ReverseSearchUtil.toSetNotificationDialog(this)
        }

        // Page 3 is the store tab in setPosition.
        LiveEventBus.get<Any>("jump_mall").observe(this) {
            binding.vpHome.setCurrentItem(3, false)
        }
        // Prompts once: only when notifications are disabled and the stored flag is still at its
        // default true; the flag is cleared before the user answers, so the dialog is not shown
        // again whichever button is chosen.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            KVUtils.getInstance().getBoolean("key_notification_tip_dialog", true)) {
            showSetNotificationDialog(this)
            KVUtils.getInstance().put("key_notification_tip_dialog", false)
        }
    }

    /**
     * 获取当前Fragment列表
     */
    private fun getHomeFragmentList(): ArrayList<BaseFragment> {
        // An empty manager means a fresh start and the view model builds the list; otherwise only
        // BaseFragment instances are kept, in the manager's order.
        val fragments: MutableList<Fragment> = supportFragmentManager.fragments
        if (fragments.isEmpty()) {
            return viewModel.getFragments()
        }
        return ArrayList<BaseFragment>().apply{
            fragments.forEach {
                if (it is BaseFragment) {
                    add(it)
                }
            }
        }
    }

    override fun doBusiness() {

    }

    override fun onStart() {
        super.onStart()
    }

    fun initPowerSaveTips(show: Boolean){
    }

    abstract fun setOneImage(isShow: Boolean)

    /**
     * Delegates the home page swap to the adapter; does nothing before initData creates it.
     */
    fun replaceHomeFragment(){
        homeFragmentAdapter?.onSwitchToLansatraFragment()
    }

    /**
     * Goods handling runs first and for every user. The URL comes from push_key, falling back to
     * the stored key_deep_link_url, and the stored value is removed on every call so it is used at
     * most once.
     */
    private fun checkBundle(intent: Intent?) {
        handleGoodsOrder(intent)
        var intentUrl = intent?.getStringExtra("push_key")
        if(intentUrl.isNullOrEmpty()){
            intentUrl = SPUtils.getInstance().getString("key_deep_link_url")
        }
        SPUtils.getInstance().remove("key_deep_link_url")
        val paramsUri = viewModel.parseUri(intentUrl)
        // Links on the two AppLink hosts skip the guest check; for a guest any other URL,
        // including an empty one, ends handling here.
        if(paramsUri?.host == "www.app-home.example" || paramsUri?.host == "web.app-portal.example") {
            ULog.d("执行AppLink解析:$intentUrl")
        }else if(MyApplication.getInstance().myBackgroundManager.isGuestLogin()) {
            ULog.i("HomeActivity guest mode, ignore handle intent")
            return
        }
        ULog.i("HomeActivity dl params --- intentUrl:$intentUrl")
        // "TO_NEWS_CENTER" opens the message center; any other non-empty URL goes to BannerUtil,
        // and both mark loading for dismissal in onStop.
        if(intentUrl == "TO_NEWS_CENTER"){
            shouldHideLoading = true
            TheRouter.build(MyApplication.getInstance().routeManager.messageCenterActivity).navigation()
        }else if(!intentUrl.isNullOrEmpty()) {
            shouldHideLoading = true
            BannerUtil.clickLansaTraApp(intentUrl, true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs once per navigation started by checkBundle: the flag is cleared before dismissing
        // the activity's and fragments' loading indicators.
        if (shouldHideLoading) {
            shouldHideLoading = false
            dismissLoading()
            supportFragmentManager.fragments.forEach {
                if (it is BaseFragment) {
                    it.dismissLoading()
                }
                if(it is NewMainFragment){
                    it.dismissLoading()
                }
            }
        }
    }

    /**
     * The dialog can only be left through a button; Setting opens the system notification
     * settings, and both buttons dismiss the dialog.
     */
    private fun showSetNotificationDialog(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            TipDialog.builder(context)
                .title(context.getString(R.string.ui_common_post_notification_dialog_title))
                .content(context.getString(R.string.ui_common_post_notification_dialog_content))
                .canceledOnTouchOutside(false)
                .selects(
                    BlackBtnBean(R.string.ui_common_cancel),
                    ThemeBtnBean(R.string.ui_common_setting)
                )
                .click { view, id ->
                    if (id == R.string.ui_common_setting) {
                        ReverseSearchUtil.toNotificationSetting(context)
                    }
                    view.dismiss()
                }
                .build().show()
        }
    }

}
