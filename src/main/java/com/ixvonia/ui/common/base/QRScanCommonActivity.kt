/*
 * Base activity for screens that wrap their own layout in a shared frame from
 * CommActivityBaseBinding: a title bar with left and right toolbar slots, a background image, a
 * connection tip banner and a no-network panel. In onCreate it reads the skin flag, installs a
 * skin-aware inflater factory before the base class inflates anything, and subscribes to skin
 * events that re-style registered views and the status bar. View-model status events are turned
 * into toasts, route navigation or a loading toast, and setStateManager maps network states onto
 * named ViewStateManager states. Several tip dialogs are each kept as a single nullable field that
 * a show call replaces and a dismiss call clears. The activity also forces the user locale and the
 * default font scale, and offers helpers that collect socket and BLE streams only while it is
 * started.
 */
package com.ixvonia.ui.common.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.client.update.entity.Update
import com.ixvonia.sdk.db.data.user.UserMap
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.view_status.LoadingStatus
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.base.view_status.RouteStatus
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.databinding.CommActivityBaseBinding
import com.ixvonia.ui.common.dialog.RiskControlDialog
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.dialog.update.UpdateDialog
import com.ixvonia.ui.common.skin.SkinInflaterFactory
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.skin.entity.AttrFactory
import com.ixvonia.ui.common.skin.entity.SkinAttr
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.BarUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ContextWrapper
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.StatusBarUtil

import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

import retrofit2.HttpException

/**
 * base页面
 */
abstract class QRScanCommonActivity : QRScanBaseActivity() {
    /**
     * Created on first access, with this activity as its context.
     */
    val riskDialog by lazy { RiskControlDialog(this) }
    /**
     * Holds at most one error dialog at a time: createErrorDialog replaces it, and
     * dismissErrorDialog and onDestroy clear it.
     */
    private var uServiceErrorDialog: Dialog? = null
    /**
     * Inflated on first access. bindingContentView hands its root to the base class, so every
     * title bar, background and tip helper below works on this shared frame.
     */
    val commActivityBaseBinding: CommActivityBaseBinding by lazy {
        CommActivityBaseBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Each dialog field below has a matching show call that replaces it and a dismiss call that
     * sets it back to null, so each kind has at most one live instance.
     */
    private var updateDialog: UpdateDialog? = null
    private var activateDialog: TipDialog? = null
    protected var packageToExpireDialog: TipDialog? = null
    protected var buyPackageDialog: TipDialog? = null
    protected var reminderBindDialog: TipDialog? = null
    /**
     * Starts from the subclass value, which onCreate then replaces with the intent extra when that
     * extra is present.
     */
    open var isSupportSkin = false

    /**
     * Collects skinnable views, both those it inflates and the toolbar buttons added below.
     * applySkin re-styles them and clean releases them in onDestroy.
     */
    val mSkinInflaterFactory = SkinInflaterFactory()
    /**
     * Keeps each toolbar attribute list strongly reachable, because each SkinItem holds its list
     * only through a WeakReference.
     */
    private val toolBarSkinAttrs = ArrayList<ArrayList<SkinAttr>>()
    /**
     * Set only when skin support is on, so it stays 0 otherwise.
     */
    var currentSkinMode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The current value is the default, so a subclass override holds when the intent carries
        // no extra.
        isSupportSkin = intent.getBooleanExtra("is_support_skin", isSupportSkin)
        if (isSupportSkin) {
            currentSkinMode = SkinUtil.getSkinMode()
            // Set before super.onCreate so the factory is in place before any layout is inflated.
            // LayoutInflater accepts a factory only once.
            layoutInflater.factory2 = mSkinInflaterFactory
        }
        // Pushes this activity's flag into the SkinManager singleton before the frame is inflated.
        updateSkinFlag("onCreate")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // The debounce drops repeated taps within a short window, so a double tap cannot trigger
        // back twice.
        ClickUtils.applySingleDebouncing(commActivityBaseBinding.back) {
            back()
        }

        // Registered for every activity whether or not it supports skins. Each true emission
        // re-styles the registered views and recolours the status bar.
        SkinManager.getInstance().updateObs.observe(this, {
            if (it == true) {
                mSkinInflaterFactory.applySkin()
                setStatsBar()
            }
        })

        if (isSupportSkin) {
            // On this bus event the global support flag is recomputed from the current skin mode
            // first, so applySkin sees the new mode.
            LiveEventBus.get<Boolean>("refresh_all_skin_view", Boolean::class.java)
                .observe(this, {
                    SkinManager.getInstance()
                        .setSupportSkin(SkinUtil.getSkinMode() != 0 && isSupportSkin)
                    mSkinInflaterFactory.applySkin()
                    setStatsBar()
                })

            SkinManager.getInstance().updateObs.observe(this, {
                if (it == true) {
                    mSkinInflaterFactory.applySkin()
                    setStatsBar()
                }
            })
        }
        // Only the first activity created while the application flag is true clears it and
        // triggers splashFinish and the version check, so the check runs once per setting of the
        // flag.
        if (BaseApplication.getInstance().reCheckUpdate == true) {
            BaseApplication.getInstance().reCheckUpdate = false
            BaseApplication.getInstance().backgroundManager.splashFinish()
            BaseApplication.getInstance().backgroundManager.checkVersion()
        }

        // Clears any fullscreen flag inherited from the launching window. Subclasses can override
        // this to keep it.
        cancelFullScreen(this)
    }

    open fun cancelFullScreen(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onStart() {
        // SkinManager is shared by all activities, so each activity writes its own flag back when
        // it becomes visible again.
        updateSkinFlag("onStart")
        super.onStart()
    }

    open fun updateSkinFlag(message: String) {
        ULog.d("${this.javaClass.simpleName} $message isSupportSkin = $isSupportSkin, getSkinMode = ${SkinUtil.getSkinMode()}, UserMap = ${UserMap.getCustAttrValueList()}")
        // Support is on only when the skin mode is nonzero and this activity opts in. For example,
        // mode 2 with isSupportSkin false gives false.
        SkinManager.getInstance()
            .setSupportSkin(SkinUtil.getSkinMode() != 0 && isSupportSkin)
    }

    override fun onPause() {
        super.onPause()
    }

    open fun back() {
        // Going through the dispatcher lets registered callbacks, such as the loading dialog's,
        // handle the press first.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun bindingContentView(): View {
        return commActivityBaseBinding.root
    }

    /**
     * Layout resource of the subclass. Returning 0 makes setBaseView report false.
     */
    abstract fun bindLayout(): Int

    protected fun setWindowFullScreenAndStatusBarTransparent() {
        // Together these steps let content draw under a transparent status bar while keeping
        // stable insets.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun initWidows() {
        super.initWidows()
        // Runs after the base window setup, so the icon mode and colour set here are not
        // overwritten by it.
        setStatsBar()
    }

    open fun shouldInitStatusBar(): Boolean {
        return true
    }

    open fun setStatsBar() {
        setStatsBarMode()
        setStatusBarColor()
    }

    open fun setStatsBarMode() {
        // With skins, the icon colour follows the skin mode. Otherwise it always gets the fixed
        // `true` setting.
        if (isSupportSkin) {
            StatusBarUtil.setStatusIconColor(this, SkinUtil.getSkinMode())
        } else {
            StatusBarUtil.setStatusIconColor(this, true)
        }
    }

    open fun setStatusBarColor() {
        // Read from SkinManager so the colour follows the current skin, which is why skin updates
        // call setStatsBar again.
        window.statusBarColor =
            SkinManager.getInstance().getColor(R.color.color_bg_headLine)
    }

    override fun setBaseView(resId: Int): Boolean {
        // A success from super becomes false when bindLayout is 0. For example, super true and
        // layout 0 gives false, and super false stays false.
        return super.setBaseView(resId).let { result ->
            if (result && bindLayout() == 0) false else result
        }
    }

    override fun setCommonViewModel(viewModel: BaseViewModel?) {
        // Codes 0, 1 and 2 must arrive with SnackStatus, RouteStatus and LoadingStatus. The casts
        // throw ClassCastException on any other pairing, and other codes are ignored.
        viewModel?.status?.observe(this, {
            when (it?.status) {
                0 -> toast((it as SnackStatus).message) { it.callback?.invoke() }
                1 -> {
                    val routeStatus = it as RouteStatus
                    TheRouter.build(routeStatus.route)
                        .with(routeStatus.bundle)
                        .navigation()
                    // A null finish counts as false, so the activity stays open under the new
                    // route.
                    if (routeStatus.finish == true) {
                        finish()
                    }
                }
                2 -> {
                    val loadingStatus = it as LoadingStatus
                    if (loadingStatus.loading) {
                        ULog.d("activity[${this.javaClass.simpleName}] show loading")
                        showLoading(
                            loadingStatus.cancelByTouch,
                            loadingStatus.cancelByBack,
                            loadingStatus.content ?: ""
                        )
                    } else {
                        ULog.d("activity[${this.javaClass.simpleName}] dismiss loading")
                        dismissLoading()
                    }
                }
                else -> {}
            }
        })
    }

    fun setStatusBarColor(color: Int) {
        // The window needs this flag for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    //隐藏top
    fun hideTop() {
        commActivityBaseBinding.top.visibility = View.GONE
    }

    //显示top
    fun showTop() {
        commActivityBaseBinding.top.visibility = View.VISIBLE
    }

    //隐藏返回按钮
    fun hideBack() {
        commActivityBaseBinding.back.visibility = View.GONE
    }

    //显示返回按钮
    fun showBack() {
        commActivityBaseBinding.back.visibility = View.VISIBLE
    }

    //设置标题栏背景颜色
    fun setTopColor(color: Int) {
        commActivityBaseBinding.top.setBackgroundColor(color)
    }

    //设置界面背景颜色
    fun setBackgroundColor(color: Int) {
        commActivityBaseBinding.root.setBackgroundColor(color)
    }

    //设置界面背景
    fun setBackground(resId: Int) {
        commActivityBaseBinding.ivBg.setImageResource(resId)
    }

    //设置界面背景
    fun setBackground(background: Drawable) {
        commActivityBaseBinding.ivBg.setImageDrawable(background)
    }

    /**
     * Values are pixels. Omitted margins reset to 0 rather than keeping earlier values. The top
     * bar's params must be RelativeLayout.LayoutParams or the cast throws.
     */
    fun setTopMargin(topMargin: Int = 0, rightMargin: Int = 0, bottomMargin: Int = 0, leftMargin: Int = 0) {
        val topLl = commActivityBaseBinding.top
        val relativeLayout = topLl.layoutParams as RelativeLayout.LayoutParams
        relativeLayout.topMargin = topMargin
        relativeLayout.rightMargin = rightMargin
        relativeLayout.bottomMargin = bottomMargin
        relativeLayout.leftMargin = leftMargin
        topLl.layoutParams = relativeLayout
    }

    //设置标题栏背景
    fun setTopBackground(background: Drawable, height: Int?) {
        commActivityBaseBinding.top.background = background
        // A null height changes only the background. Otherwise the bar grows and the back button
        // moves down by the same amount. For example, a 48 px bar with height 24 becomes 72 px,
        // with the back button's top margin at 24. Calls add up.
        height?.let {
            val topHeight = commActivityBaseBinding.top.layoutParams?.height
            if (topHeight != null) {
                commActivityBaseBinding.top.layoutParams?.height = (topHeight + height)
                val layoutParams = commActivityBaseBinding.back.layoutParams
                        as ConstraintLayout.LayoutParams
                layoutParams.topMargin = height
                commActivityBaseBinding.back.layoutParams = layoutParams
            }
        }
    }

    //设置标题栏文字
    fun setHeadline(resId: Int) {
        commActivityBaseBinding.headline.setText(resId)
    }

    //设置标题栏文字
    fun setHeadline(text: String) {
        commActivityBaseBinding.headline.text = text
    }

    //获取标题栏控件
    fun getHeadLineView(): TextView {
        return commActivityBaseBinding.headline
    }

    //移除右边工具栏文字按钮
    fun removeToolBarTextRight() {
        // Only the right slot is cleared. The left slot keeps its buttons.
        commActivityBaseBinding.toolRight.removeAllViews()
    }

    //在当前View的左侧添加一个文字按钮
    fun addToolBarTextLeft(
        @StringRes resId: Int,
        typeFace: Int = Typeface.NORMAL,
        textSize: Float = 0f,
        callBack: (() -> Unit)?
    ) {
        // A textSize of 0 keeps the TextView's default size.
        addToolBarText(commActivityBaseBinding.toolLeft, resId, typeFace, textSize, callBack)
    }

    //在当前View的右侧添加一个文字按钮
    fun addToolBarTextRight(
        @StringRes
        resId: Int,
        typeFace: Int = Typeface.NORMAL,
        textSize: Float = 0f,
        callBack: (() -> Unit)?
    ) {
        addToolBarText(commActivityBaseBinding.toolRight, resId, typeFace, textSize, callBack)
    }

    //在当前View的右侧添加一个文字按钮
    fun addToolBarTextRightGreen(
        @StringRes
        resId: Int,
        callBack: (() -> Unit)?
    ) {
        // Uses a fixed 16 sp size and the accent colour, unlike addToolBarTextRight.
        addToolBarTextGreen(commActivityBaseBinding.toolRight, resId, callBack)
    }

    //在当前View的左侧添加一个图片按钮
    fun addToolBarImgLeft(@DrawableRes resId: Int, callBack: (() -> Unit)?) {
        addToolBarImg(commActivityBaseBinding.toolLeft, resId, callBack)
    }

    //在当前View的右侧添加一个图片按钮
    fun addToolBarImgRight(@DrawableRes resId: Int, callBack: (() -> Unit)?) {
        addToolBarImg(commActivityBaseBinding.toolRight, resId, callBack)
    }

    /**
     * 在当前View中添加一个文字按钮
     * @param id Int
     * @param parent LinearLayout
     * @param callBack (() -> Unit)?
     */
    private fun addToolBarText(
        parent: LinearLayout,
        @StringRes id: Int,
        typeFace: Int = Typeface.NORMAL,
        textSize: Float = 0f,
        callBack: (() -> Unit)?
    ) {
        // 10 dp of horizontal padding only, with no vertical padding, since the button fills the
        // bar's height.
        val padding = SizeUtils.dp2px(10F)
        TextView(this).also {
            it.setText(id)
            if (textSize > 0f) {
                it.textSize = textSize
            }
            // A null typeface with a style picks the default family in that style.
            it.setTypeface(null, typeFace)
            it.gravity = Gravity.CENTER
            it.setPadding(padding, 0, padding, 0)
            // The view joins the parent before skin registration, so it is shown even when no skin
            // attribute is created.
            addToolBarView(it, parent, callBack)
            val itemSkin = SkinItem()
            itemSkin.view = it
            val array = ArrayList<SkinAttr>()
            toolBarSkinAttrs.add(array)
            val weakAttrs = WeakReference(array)
            // When AttrFactory returns null, the text keeps its default colour and the view is not
            // registered, so later skin changes leave it unchanged.
            val attr = AttrFactory.get(
                "textColor",
                R.color.color_text_title_normal,
                this
            )
            if (attr != null) {
                array?.add(attr)
                itemSkin.weakAttrs = weakAttrs
                // The attribute is applied once now for the current skin, and registering the item
                // lets later applySkin calls re-style it.
                itemSkin.apply()
                mSkinInflaterFactory.addSkinView(itemSkin)
            }
        }
    }

    /**
     * 在当前View中添加一个文字按钮
     * @param id Int
     * @param parent LinearLayout
     * @param callBack (() -> Unit)?
     */
    private fun addToolBarTextGreen(
        parent: LinearLayout,
        @StringRes id: Int,
        callBack: (() -> Unit)?
    ) {
        val padding = SizeUtils.dp2px(10F)
        TextView(this).also {
            // The size is set before the text, and the colour comes from the accent resource
            // through the same skin path as addToolBarText.
            it.textSize = 16f
            it.setText(id)
            it.gravity = Gravity.CENTER
            it.setPadding(padding, 0, padding, 0)
            addToolBarView(it, parent, callBack)
            val itemSkin = SkinItem()
            itemSkin.view = it
            val array = ArrayList<SkinAttr>()
            toolBarSkinAttrs.add(array)
            val weakAttrs = WeakReference(array)
            val attr = AttrFactory.get(
                "textColor",
                R.color.colorAccent,
                this
            )
            if (attr != null) {
                array?.add(attr)
                itemSkin.weakAttrs = weakAttrs
                itemSkin.apply()
                mSkinInflaterFactory.addSkinView(itemSkin)
            }
        }
    }

    /**
     * 在当前View中添加一个图片按钮
     * @param id Int
     * @param parent LinearLayout
     * @param callBack (() -> Unit)?
     */
    private fun addToolBarImg(
        parent: LinearLayout,
        @DrawableRes id: Int,
        callBack: (() -> Unit)?
    ) {
        val padding = SizeUtils.dp2px(10F)
        // No image is set directly. The drawable arrives only when the "src" attribute below is
        // applied.
        ImageView(this).also {
            it.setPadding(padding, 0, padding, 0)
            addToolBarView(it, parent, callBack)
            val itemSkin = SkinItem()
            itemSkin.view = it
            val array = ArrayList<SkinAttr>()
            toolBarSkinAttrs.add(array)
            val weakAttrs = WeakReference(array)
            // If this returns null, the ImageView is added without any drawable.
            val attr = AttrFactory.get("src", id, this)
            if (attr != null) {
                array?.add(attr)
                itemSkin.weakAttrs = weakAttrs
                itemSkin.apply()
                mSkinInflaterFactory.addSkinView(itemSkin)
            }
        }
    }

    /**
     * 往parent中添加一个View
     * @param view View
     * @param parent LinearLayout
     * @param callBack (() -> Unit)?
     */
    private fun addToolBarView(
        view: View,
        parent: LinearLayout,
        callBack: (() -> Unit)?
    ) {
        // WRAP_CONTENT width with -1, which is MATCH_PARENT, as the height, so each button fills
        // the bar's height.
        parent.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, -1))
        // With a null callback the view gets no click listener.
        if (callBack != null) {
            ClickUtils.applySingleDebouncing(view) {
                callBack()
            }
        }
    }

    /**
     * toast 吐司
     */
    fun toast(message: Any, callback: (() -> Unit)? = null) {
        // Only String text and Int resource ids are shown. Any other type is ignored silently.
        when (message) {
            is String -> {
                showToast(text = message, callback = callback)
            }

            is Int -> {
                showToast(textId = message, callback = callback)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Each activity's base context uses the user's chosen locale. A null base is passed
        // through unchanged.
        super.attachBaseContext(newBase?.let {
            ContextWrapper.wrap(
                it,
                LanguageUtil.getUserLocale()
            )
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f)//非默认值
            // This read is kept for its side effect: getResources resets the font scale when it is
            // not 1.
            resources
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        // Returns the application's Resources, not this activity's own, so every activity shares
        // this object and its reset.
        val res = BaseApplication.getInstance().resources
        try {
            // For example, a system fontScale of 1.3 triggers the reset to a default
            // Configuration, so its fontScale is back to 1. At 1.0 nothing changes.
            if (res.configuration.fontScale != 1f) {//非默认值
                val newConfig = Configuration()
                newConfig.setToDefaults()//设置默认
                res.updateConfiguration(newConfig, res.displayMetrics)

            }
        } catch (e: Exception) {
            // Failures are only printed, and the Resources are still returned.
            e.printStackTrace()
        }
        return res
    }

    open fun checkLanguage() {}

    /**
     * An empty override, so this base class does nothing for fragment back handling.
     */
    override fun handleFragmentBack() {

    }
    /**
     * Created once and reused until onDestroy nulls it, so content only matters on the first
     * creation.
     */
    var loadingToast: UToast? = null
    private var dismissLoadingJob: Job? = null
    override fun showLoading(
        cancelByTouch: Boolean,
        cancelByBack: Boolean,
        content: String
    ) {
        // Stops a pending delayed dismiss, so a quick hide-then-show keeps the toast visible.
        dismissLoadingJob?.cancel()
        if (loadingToast == null) {
            // Empty content uses the default loading string. Later calls with different text keep
            // the first text because the instance is reused.
            loadingToast = if (content.isEmpty()) {
                UToast.makeLoading(getString(R.string.ui_common_loading))
            } else {
                UToast.makeLoading(content)
            }
        }
        // The cancel flags are applied only when the toast is not already showing.
        if (loadingToast?.isShow() == false) {
            loadingToast?.let {
                it.setCancelByBack(cancelByBack)
                it.setCancelByTouch(cancelByTouch)
                it.show()
            }
        }
    }

    /**
     * The loading toast is hidden 500 ms after the request. The coroutine waits off the main
     * thread and then switches to Main for the UI call. It belongs to lifecycleScope, so it is
     * cancelled on destroy, and onDestroy dismisses the toast directly. A showLoading call within
     * those 500 ms cancels the pending dismiss.
     */
    override fun dismissLoading() {
        dismissLoadingJob?.cancel()
        // The toast is dismissed but not cleared, so the next showLoading reuses it.
        dismissLoadingJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500L)
            withContext(Dispatchers.Main) { loadingToast?.dismiss() }
        }
    }

    /**
     * The loading toast and skin registrations are released before super.onDestroy. The update
     * and error dialogs are dismissed after it.
     */
    override fun onDestroy() {
        loadingToast?.dismiss()
        loadingToast = null
        mSkinInflaterFactory.clean()
        super.onDestroy()
        // These two dialogs are released only after super.onDestroy returns.
        dismissUpdateDialog()
        dismissErrorDialog()
    }

    private fun createLoadingDialog(
        context: Context,
        cancelByTouch: Boolean,
        cancelByBack: Boolean
    ): LoadingDialog {
        // Builds a LoadingDialog that uses the shared no-network panel as its content.
        return LoadingDialog(context, cancelByTouch, cancelByBack)
    }

    fun getBottomNoNetworkView(): LinearLayout {
        return commActivityBaseBinding.uiCommonBottomDialogNoNetwork.bottomNoNetwork
    }

    fun showUpdateDialog(update: Update, type: Int) {
        // A visible update dialog is dismissed and replaced. The callback's value must be a
        // Boolean; true re-runs the version check, and any result clears the field.
        if (updateDialog?.isShowing == true) {
            dismissUpdateDialog()
        }
        updateDialog = UpdateDialog(this, update, type) {
            if (it as Boolean) {
                BaseApplication.getInstance().backgroundManager.checkVersion()
            }
            updateDialog = null
        }.also {
            it.show()
        }
    }

    fun showActivateDialog(otaSimBean: OtaSimBean) {
        if (activateDialog?.isShowing == true) {
            dismissActivateDialog()
        }
        // Shows the last four characters of the ICCID. A null ICCID gives "".
        val iccidTail = otaSimBean.iccid?.run {
            this.substring(this.length - 4)
        } ?: ""
        // Buttons are identified by their string resource ids. Only the activate button navigates,
        // and every click dismisses the dialog.
        activateDialog = TipDialog.builder(this)
            .content(getString(R.string.ui_common_ota_sim_unactivated_packages, iccidTail))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(
                    R.string.ui_common_ota_sim_go_to_activate,
                    R.color.colorAccent
                )
            )
            .click { dialog, btnId ->
                if (btnId is Int) {
                    when (btnId) {
                        R.string.ui_common_ota_sim_go_to_activate -> {
                            // Passes both the ICCID and the whole bean to the detail screen.
                            TheRouter.build(
                                BaseApplication.getInstance().routeManager.otaSimDetailActivity
                            )
                                .withString("sim_iccid", otaSimBean.iccid)
                                .withParcelable(
                                    "sim_info",
                                    otaSimBean
                                )
                                .navigation()
                        }
                    }
                }
                dialog.dismiss()
            }.build()
        activateDialog?.show()
    }

    /**
     * The caller's click runs only for the buy button. Cancel just dismisses.
     */
    open fun showBuyPackageDialog(simIccid: String, click: () -> Unit) {
        if (buyPackageDialog?.isShowing == true) {
            dismissBuyPackageDialog()
        }
        buyPackageDialog = TipDialog.builder(this)
            .content(getString(R.string.ui_common_ota_sim_no_valid_package, simIccid))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(
                    R.string.ui_pettracker_go_buy,
                    R.color.colorAccent
                )
            )
            .click { dialog, btnId ->
                if (btnId is Int) {
                    when (btnId) {
                        R.string.ui_pettracker_go_buy -> {
                            click.invoke()
                        }
                    }
                }
                dialog.dismiss()
            }.build()
        buyPackageDialog?.show()
    }

    open fun showPackageToExpireDialog(click: () -> Unit) {
        if (packageToExpireDialog?.isShowing == true) {
            dismissPackageToExpireDialog()
        }
        // Same pattern as showBuyPackageDialog, with fixed text and no ICCID argument.
        packageToExpireDialog = TipDialog.builder(this)
            .content(getString(R.string.ui_common_ota_sim_package_to_expire))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(
                    R.string.ui_pettracker_go_buy,
                    R.color.colorAccent
                )
            )
            .click { dialog, btnId ->
                if (btnId is Int) {
                    when (btnId) {
                        R.string.ui_pettracker_go_buy -> {
                            click.invoke()
                        }
                    }
                }
                dialog.dismiss()
            }.build()
        packageToExpireDialog?.show()
    }

    open fun showReminderBindDialog(click: () -> Unit) {
        if (reminderBindDialog?.isShowing == true) {
            dismissReminderBindDialog()
        }
        // The caller's click runs only for the binding button.
        reminderBindDialog = TipDialog.builder(this)
            .content(getString(R.string.ui_common_ota_sim_not_bound))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(
                    R.string.ui_common_ota_sim_go_to_binding,
                    R.color.colorAccent
                )
            )
            .click { dialog, btnId ->
                if (btnId is Int) {
                    when (btnId) {
                        R.string.ui_common_ota_sim_go_to_binding -> {
                            click.invoke()
                        }
                    }
                }
                dialog.dismiss()
            }.build()
        reminderBindDialog?.show()
    }

    fun isShowingUpdate(): Boolean {
        // Also false when the field is null, either never shown or already cleared.
        return updateDialog?.isShowing == true
    }

    fun isShowingActivate(): Boolean {
        return activateDialog?.isShowing == true
    }

    fun isShowingPackageToExpire(): Boolean {
        return packageToExpireDialog?.isShowing == true
    }

    fun isShowBuyPackage(): Boolean {
        return buyPackageDialog?.isShowing == true
    }

    fun isReminderBindDialog(): Boolean {
        return reminderBindDialog?.isShowing == true
    }

    private fun dismissUpdateDialog() {
        // Dismissal is skipped when the dialog is not showing, but the field is always cleared so
        // the next show builds a fresh dialog.
        if (updateDialog?.isShowing == true) {
            updateDialog?.dismiss()
        }
        updateDialog = null
    }

    protected fun dismissActivateDialog() {
        if (activateDialog?.isShowing == true) {
            activateDialog?.dismiss()
        }
        activateDialog = null
    }

    private fun dismissPackageToExpireDialog() {
        if (packageToExpireDialog?.isShowing == true) {
            packageToExpireDialog?.dismiss()
        }
        packageToExpireDialog = null
    }

    private fun dismissBuyPackageDialog() {
        if (buyPackageDialog?.isShowing == true) {
            buyPackageDialog?.dismiss()
        }
        buyPackageDialog = null
    }

    private fun dismissReminderBindDialog() {
        if (reminderBindDialog?.isShowing == true) {
            reminderBindDialog?.dismiss()
        }
        reminderBindDialog = null
    }

    /**
     * Dialog弹框加载
     */
    inner class LoadingDialog(
        context: Context,
        cancelByTouch: Boolean,
        cancelByBack: Boolean
    ) : Dialog(context, R.style.Dialog_Loading) {
        init {
            // Uses the root of the no-network panel from the activity's base binding as its
            // content, so showDisc and disMissDisc below edit that shared view.
            setContentView(commActivityBaseBinding.uiCommonBottomDialogNoNetwork.root)
            // The back callback exists only while the dialog is visible: it is added on show and
            // removed on dismiss.
            setOnShowListener { registerBackPressedCallback(cancelByBack) }
            setOnDismissListener { unregisterBackPressedCallback() }
            setCanceledOnTouchOutside(cancelByTouch)
            //设置宽、高
            val dm = context.resources.displayMetrics
            val width = dm?.widthPixels ?: 0
            val height = dm?.heightPixels ?: 0
            val layoutParams = window?.attributes
            // Width uses the short side and height the long side, whatever the orientation. For
            // example, 1080×2340 gives width 648 and height 468.
            val widthResult = if (width > height) height else width
            val heightResult = if (width < height) height else width
            layoutParams?.height = (heightResult * 0.2f).toInt()
            layoutParams?.width = (widthResult * 0.6f).toInt()
            layoutParams?.alpha = 0.9f

            window?.attributes = layoutParams
        }

        private var backPressedCallback: OnBackPressedCallback? = null

        private fun registerBackPressedCallback(cancelByBack: Boolean) {
            // Guards against a second registration if show fires again before dismiss.
            if (backPressedCallback != null) return
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback stays enabled either way, so with cancelByBack false it
                    // swallows back presses while the dialog is shown.
                    if (cancelByBack) {
                        this@LoadingDialog.dismiss()
                    }
                }
            }
            // Added to the outer activity's dispatcher, where the most recently added callback is
            // handled first.
            this@QRScanCommonActivity.onBackPressedDispatcher.addCallback(backPressedCallback!!)
        }

        private fun unregisterBackPressedCallback() {
            backPressedCallback?.remove()
            backPressedCallback = null
        }

        /**
         * dialog 显示信息
         */
        fun showDisc(content: String) {
            // Both overloads make the text view visible before setting its text.
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.visibility = View.VISIBLE
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.text = content
        }

        fun showDisc(content: Int) {
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.visibility = View.VISIBLE
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.text = getString(content)
        }

        /**
         * 取消dialog显示信息
         */
        fun disMissDisc() {
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.visibility = View.GONE
        }
    }

    /**
     * 状态部分
     */
    fun setStateManager(networkState: NetworkState?, stateManager: ViewStateManager?) {
        // A null networkState does nothing. Any status other than LOADING hides the loading toast
        // first.
        networkState?.run {
            if (status != Status.LOADING) {
                dismissLoading()
            } else {
                // Calls the base class's no-argument showLoading.
                showLoading()
            }
            when (status) {
                // isShowEmptyDesc chooses which named empty state is shown.
                Status.EMPTY -> stateManager?.showState(
                    if (isShowEmptyDesc) "empty_state" else "empty_non_desc_state"
                )
                Status.FAILED -> {
                    // Matching is on the error's cause, not the error itself. A null cause falls
                    // through to other_error.
                    when (val cause = error?.cause) {
                        is ServiceException -> {
                            // For this one result code the method only logs an error and shows no
                            // state.
                            if (cause.resultCode == "00000008") {
                                ULog.e("用户token失效，未被拦截！")
                            } else {
                                stateManager?.showState("service_error")
                                val displayErrorTextView = stateManager?.errorView
                                    ?.findViewById<TextView>(R.id.tv_error_desc_n_code)
                                // The text becomes "desc(code)", with null parts left empty. For
                                // example, desc "Busy" and code "E1" give "Busy(E1)". The return
                                // leaves the whole method.
                                if (displayErrorTextView != null) {
                                    displayErrorTextView.text =
                                        "${cause.resultDesc ?: ""}(${cause.resultCode ?: ""})"
                                    return
                                }
                            }

                        }
                        is ConnectException,
                        is HttpException,
                        is UnknownHostException -> stateManager?.showState("http_error")
                        else -> stateManager?.showState("other_error")
                    }
                }
                else -> {}
            }
        }
    }

    ///////下面添加一些异常处理相关的代码////////////////////////////////////////////////////////////////
    fun createErrorDialog(newErrorDialog: Dialog?) {
        // Any previous error dialog is dismissed first, so only one is tracked. A null argument
        // just clears it.
        dismissErrorDialog()//先清空已有的Dialog

        uServiceErrorDialog = newErrorDialog

        newErrorDialog?.show()
    }

    private fun dismissErrorDialog() {
        uServiceErrorDialog?.run {
            dismiss()
            uServiceErrorDialog = null
        }
    }

    /**
     * Overwritten on each registration. The collector belongs to lifecycleScope and ends on
     * destroy.
     */
    var exceptionListenerJob: Job? = null
    /**
     * 注册当前Activity的异常监听事件
     * @param topMargin 距离ToolBar的顶边距dp
     */
    fun registerExceptionListener(topMargin: Int = 0) {
        exceptionListenerJob = lifecycleScope.launch {
            // Each emission only re-checks the showExceptionTip flag; the emitted value is not
            // read.
            SocketClientWrap.getMsgTransmitterFromSocket().collect {
                if (showExceptionTip) {
                    showTip(topMargin = topMargin)
                } else {
                    hideTip()
                }
            }
        }
        // The same observer field is registered each time, and it hides the tip whenever local
        // connect mode becomes true.
        WifiConnectMonitor.isLocalConnectMode.observe(this, observer)
    }

    var showExceptionTip = true

    fun showExceptionTip() {
        // Only sets the flag. The tip reappears at the next socket emission.
        showExceptionTip = true
    }

    fun hideExceptionTip() {
        // Hides the tip now and keeps later emissions from showing it until showExceptionTip is
        // called.
        hideTip()
        showExceptionTip = false
    }

    val observer = Observer<Boolean?> {
        if (it == true) {
            hideTip()
        }
    }

    /**
     * 显示消息提示Tip
     * @param content 提示消息
     * @param topMargin 距离ToolBar的顶边距dp
     * @param click Tip点击事件
     */
    private fun showTip(
        content: String = this.getString(R.string.ui_common_connect_exception_tip),
        topMargin: Int = 0,
        click: () -> Unit = {
            this@QRScanCommonActivity.startActivity(
                Intent(
                    this@QRScanCommonActivity,
                    ExceptionTipActivity::class.java,
                )
            )
        }
    ) {
        commActivityBaseBinding.llTip.visibility = View.VISIBLE
        // Wraps the params in MarginLayoutParams when needed so that setMargins is available.
        val layoutParams = commActivityBaseBinding.llTip.layoutParams.run {
            if (this is ViewGroup.MarginLayoutParams) this
            else ViewGroup.MarginLayoutParams(this)
        }
        // The default is three quarters of the action bar height. For example, a 168 px bar gives
        // 126, and topMargin 8 dp at density 3 adds 24 for 150.
        val defaultTopMargin = 3 * BarUtils.getActionBarHeight() / 4
        layoutParams.setMargins(
            layoutParams.leftMargin,
            if (topMargin == 0) defaultTopMargin else defaultTopMargin + SizeUtils.dp2px(topMargin.toFloat()),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )

        commActivityBaseBinding.llTip.layoutParams = layoutParams

        commActivityBaseBinding.tvTipContent.text = content

        // The default click opens ExceptionTipActivity.
        commActivityBaseBinding.llTip.setOnClickListener {
            click()
        }

    }

    private fun hideTip() {
        commActivityBaseBinding.llTip.visibility = View.GONE
    }
    ///////上面添加一些异常处理相关的代码////////////////////////////////////////////////////////////////

    /**
     * 开启从 Socket 中接收消息的监听
     */
    fun startCollectMsgFromOldLocalSocket(processor: suspend (Any?) -> Unit) {
        // Collection runs only while the activity is at least STARTED: it is cancelled on stop and
        // restarted on start. Each call launches another collector.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectOldLocalSocketMsg(processor)
            }
        }
    }
    fun startCollectMsg(processor: suspend (SocketDataBaseRsp) -> Unit) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same lifecycle pattern, handing each SocketDataBaseRsp to processor.
                collectMsg(processor)
            }
        }
    }

    /**
     * 开启从 Ble 中接收状态的监听
     */
    fun startCollectBleStateFromBleConnect(processor: suspend (BleConnectState) -> Unit) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same pattern for BLE connection states, so processor runs only while the
                // activity is started.
                collectBleState(processor)
            }
        }
    }
}
