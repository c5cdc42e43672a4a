/*
 * Provides a base activity that wraps each subclass's content in a shared frame: a top bar with
 * back button, headline and left/right toolbar slots, a background image, a connection tip banner
 * and a bottom no-network area. In onCreate it decides skin support, installs the skin inflater
 * factory, wires skin refresh observers and applies status bar insets; setBaseViewBinding then
 * inflates the subclass layout into the content container. A ViewModel's status LiveData drives
 * the loading toast, toasts and routing, while setStateManager maps a NetworkState onto a
 * ViewStateManager. Skin support is also pushed into the global SkinManager on every onCreate and
 * onStart, so the flag follows whichever activity is in front.
 */
package com.ixvonia.ui.common.base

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
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

import retrofit2.HttpException

/**
 * Subclasses supply their page through bindLayout or bindingLayout; everything else in the frame
 * is reached through the public helpers below.
 */
abstract class CommonActivity : BaseActivity() {
    val riskDialog by lazy { RiskControlDialog(this) }
    /**
     * Lazy, so the frame is inflated on first access; onCreate reaches it through the back-button
     * debounce and enableTarget35EdgeToEdge.
     */
    val commActivityBaseBinding by lazy { CommActivityBaseBinding.inflate(layoutInflater) }
    /**
     * Records skin-aware views as they are inflated or added to the toolbar, so applySkin can
     * recolor them later; it is cleaned in onDestroy.
     */
    val mSkinInflaterFactory = SkinInflaterFactory()
    var loadingToast: UToast? = null
    /**
     * The pending delayed dismiss from dismissLoading, kept so showLoading and later dismiss calls
     * can cancel it.
     */
    private var dismissLoadingJob: Job? = null
    private var supportSkin = false
    open fun isSupportSkin(): Boolean = supportSkin
    open fun setSupportSkin(isSupportSkin: Boolean) { supportSkin = isSupportSkin }
    var currentSkinMode = 0
    var mPermissionHelper: PermissionHelper? = null
    private var uServiceErrorDialog: Dialog? = null
    private var updateDialog: UpdateDialog? = null
    /**
     * Holds strong references to the attribute lists of toolbar views. Each SkinItem only keeps a
     * WeakReference to its list, so without this list the attributes could be collected and skin
     * changes would stop reaching those views.
     */
    private val toolBarSkinAttrs = ArrayList<ArrayList<SkinAttr>>()

    /**
     * Resolves the theme's actionBarSize attribute and converts its complex dimension to whole
     * pixels using the display metrics.
     */
    fun getActionBarSize(): Int {
        val typedValue = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        return TypedValue.complexToDimensionPixelSize(
            typedValue.data,
            mContext.resources.displayMetrics
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent extra "is_support_skin" overrides the subclass default; without the extra,
        // isSupportSkin()'s value is kept.
        setSupportSkin(this.intent.getBooleanExtra("is_support_skin", isSupportSkin()))
        // The inflater factory must be in place before any view is inflated, and a LayoutInflater
        // accepts factory2 only once, so it is set here ahead of super.onCreate.
        if (isSupportSkin()) {
            currentSkinMode = SkinUtil.getSkinMode()
            layoutInflater.factory2 = mSkinInflaterFactory
        }
        // Pushes this activity's skin support into the global SkinManager before super.onCreate
        // inflates anything.
        updateSkinFlag("onCreate")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // Debounced so a quick double tap on the back button triggers back only once.
        ClickUtils.applySingleDebouncing(commActivityBaseBinding.back) {
            back()
        }
        // Whenever the SkinManager reports an update, every registered view is recolored and the
        // status bar is redrawn with the new skin colors.
        SkinManager.getInstance().updateObs.observe(this) { update ->
            if (update == true) {
                mSkinInflaterFactory.applySkin()
                setStatsBar()
            }
        }
        if (isSupportSkin()) {
            // A broadcast refresh first recomputes the global skin flag: it is true only when the
            // skin mode is non-zero and this activity supports skins. Views are then reapplied and
            // the status bar redrawn.
            LiveEventBus.get("refresh_all_skin_view", Boolean::class.java).observe(this) {
                SkinManager.getInstance()
                    .setSupportSkin((SkinUtil.getSkinMode() != 0) && isSupportSkin())
                mSkinInflaterFactory.applySkin()
                setStatsBar()
            }

            SkinManager.getInstance().updateObs.observe(this) {
                if (it == true) {
                    mSkinInflaterFactory.applySkin()
                    setStatsBar()
                }
            }
        }
        // A one-shot flag. It is cleared before the calls, so only the first activity created
        // after it is set runs splashFinish and checkVersion.
        if (BaseApplication.instance.reCheckUpdate == true) {
            BaseApplication.instance.reCheckUpdate = false
            BaseApplication.instance.backgroundManager.splashFinish()
            BaseApplication.instance.backgroundManager.checkVersion()
        }

        // Subclasses can override this to lay their content out differently under the system bars.
        enableTarget35EdgeToEdge()
    }

    open fun enableTarget35EdgeToEdge() {
        // The top bar is padded by the status bar insets and the content by the navigation bar
        // insets.
        setTopPaddingStatusBar(commActivityBaseBinding.top)
        setBottomPaddingNavigationBar(commActivityBaseBinding.content)
    }

    override fun onStart() {
        // Called again on start so that, when this activity comes back to the front, the global
        // skin flag reflects it rather than the activity shown before.
        updateSkinFlag("onStart")
        super.onStart()
    }

    open fun updateSkinFlag(message: String) {
        ULog.d(
            javaClass.simpleName + " " + message + " isSupportSkin() = " + isSupportSkin()
                    + ", getSkinMode = " + SkinUtil.getSkinMode() + ", UserMap = " + UserMap.custAttrValueList
        )
        // For example, skin mode 0 turns skins off globally even for an activity that supports
        // them.
        SkinManager.getInstance().setSupportSkin((SkinUtil.getSkinMode() != 0) && isSupportSkin())
    }

    override fun onPause() {
        super.onPause()
    }

    private fun dismissErrorDialog() {
        // Only one error dialog is tracked; clearing the reference lets createErrorDialog replace
        // it.
        if (uServiceErrorDialog != null) {
            uServiceErrorDialog?.dismiss()
            uServiceErrorDialog = null
        }
    }

    /**
     * Dismisses any tracked error dialog before showing the new one. Passing null just dismisses
     * the old dialog and tracks nothing.
     */
    fun createErrorDialog(dialog: Dialog?) {
        dismissErrorDialog()
        uServiceErrorDialog = dialog
        dialog?.show()
    }

    open fun back() {
        // Routes through the dispatcher, so any registered OnBackPressedCallback, such as the
        // loading dialog's, sees the press before the default finish.
        onBackPressedDispatcher.onBackPressed()
    }

    protected fun setWindowFullScreenAndStatusBarTransparent() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The layout extends under the status bar while keeping stable insets, and the bar itself
        // is drawn transparent over it.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun initWidows() {
        super.initWidows()
        // Runs after the base window setup so the skin-based bar colors are applied on top of it.
        setStatsBar()
    }

    open fun setStatsBar() {
        setStatsBarMode()
        setStatusBarColor()
    }

    open fun setStatsBarMode() {
        // Skin-aware activities pass the current skin mode to pick the status bar icon color;
        // other activities always pass true.
        if (isSupportSkin()) {
            StatusBarUtil.setStatusIconColor(this, SkinUtil.getSkinMode())
        } else {
            StatusBarUtil.setStatusIconColor(this, true)
        }
    }

    open fun setStatusBarColor() {
        // The color comes through SkinManager, so it follows the active skin whenever setStatsBar
        // reruns after a skin change.
        window.statusBarColor = SkinManager.getInstance().getColor(R.color.color_bg_headLine)
    }

    open fun shouldInitStatusBar(): Boolean {
        return true
    }

    /**
     * Inflated against the content container so its layout params fit that parent, but not
     * attached; setBaseViewBinding adds it. A bindLayout of 0 means no view is created here.
     */
    open fun bindingLayout(): View? = if (bindLayout() == 0) null
        else layoutInflater.inflate(bindLayout(), commActivityBaseBinding.content, false)

    /** 布局 id 方式的页面重写这个方法返回布局 id，0 表示使用 bindingLayout */
    open fun bindLayout(): Int = 0
    override fun setBaseViewBinding(view: View?): Boolean {
        val succeed = super.setBaseViewBinding(view)
        // The subclass page is added only when the base binding succeeded, so a failed setup
        // leaves the content container empty.
        if (succeed) {
            val view = bindingLayout()
            if (view != null) commActivityBaseBinding.content.addView(view)
        }
        return succeed
    }

    override fun setBaseView(layId: Int): Boolean {
        return super.setBaseView(layId)
    }

    override fun bindingContentView(): View {
        // The whole frame is the activity's content view; subclass pages live inside its content
        // child.
        return commActivityBaseBinding.root
    }

    override fun setCommonViewModel(viewModel: BaseViewModel?) {
        // A ViewModel without a status LiveData gets no observer at all.
        if (viewModel?.status == null) return
        viewModel.status?.observe(this) {
            // The status code picks the branch, and each branch casts to its matching type: 2 is
            // LoadingStatus, 0 is SnackStatus and 1 is RouteStatus. Any other code is ignored.
            when (it?.status) {
                2 -> {
                    val loadingState = it as LoadingStatus
                    if (loadingState.loading) {
                        ULog.d(
                            "activity[" + javaClass.simpleName + "] show loading"
                        )
                        // A null content becomes an empty string, which showLoading replaces with
                        // the default loading text.
                        this.showLoading(
                            loadingState.cancelByTouch,
                            loadingState.cancelByBack,
                            loadingState.content ?: ""
                        )
                    } else {
                        this.dismissLoading()
                    }
                }

                0 -> {
                    val snack = it as SnackStatus
                    this.toast(snack.message) { snack.callback?.invoke() }
                }

                1 -> {
                    val routeStatus = it as RouteStatus
                    // Navigation happens before any finish, so the new page is already launched
                    // when this one closes.
                    TheRouter.build(routeStatus.route)
                        .with(routeStatus.bundle)
                        .navigation()
                    if (routeStatus.finish == true) {
                        this.finish()
                    }
                }
            }
        }
    }

    fun setStatusBarColor(@ColorInt color: Int) {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    fun hideTop() {
        commActivityBaseBinding.top.visibility = View.GONE
    }

    fun showTop() {
        commActivityBaseBinding.top.visibility = View.VISIBLE
        // Also clears the navigation bar padding that the insets listener set on the content,
        // until insets are applied again.
        commActivityBaseBinding.content.setPadding(0, 0, 0, 0)
    }

    fun hideBack() {
        commActivityBaseBinding.back.setVisibility(View.GONE)
    }

    fun showBack() {
        commActivityBaseBinding.back.setVisibility(View.VISIBLE)
    }

    fun setTopColor(@ColorInt color: Int) {
        commActivityBaseBinding.top.setBackgroundColor(color)
    }

    fun setBackgroundColor(@ColorInt background: Int) {
        commActivityBaseBinding.root.setBackgroundColor(background)
    }

    fun setBackground(@DrawableRes background: Int) {
        commActivityBaseBinding.ivBg.setImageResource(background)
    }

    fun setBackground(background: Drawable) {
        commActivityBaseBinding.ivBg.setImageDrawable(background)
    }

    fun setTopMargin(
        topMargin: Int = 0,
        rightMargin: Int = 0,
        bottomMargin: Int = 0,
        leftMargin: Int = 0
    ) {
        commActivityBaseBinding.apply {
            (root.layoutParams as RelativeLayout.LayoutParams).apply {
                this.topMargin = topMargin
                this.rightMargin = rightMargin
                this.bottomMargin = bottomMargin
                this.leftMargin = leftMargin
            }.also {
                root.layoutParams = it
            }
        }
    }

    fun setTopBackground(background: Drawable, height: Int?) {
        commActivityBaseBinding.top.background = background
    }

    fun setHeadline(@StringRes resId: Int) {
        commActivityBaseBinding.headline.setText(resId)
    }

    fun setHeadline(text: String) {
        commActivityBaseBinding.headline.text = text
    }

    fun getHeadLineView(): TextView {
        return commActivityBaseBinding.headline
    }

    fun removeToolBarTextRight() {
        // Only the right slot is cleared; items in the left slot stay.
        commActivityBaseBinding.toolRight.removeAllViews()
    }

    /**
     * A textSize of 0 keeps the TextView's default size, and a null callBack adds the text without
     * a click handler.
     */
    fun addToolBarTextLeft(@StringRes resId: Int, typeFace: Int = Typeface.NORMAL, textSize: Float = 0f, callBack: (() -> Unit)?) {
        addToolBarText(commActivityBaseBinding.toolLeft, resId, typeFace, textSize, callBack)
    }

    fun addToolBarTextRight(@StringRes resId: Int, typeFace: Int = Typeface.NORMAL, textSize: Float = 0f, callBack: (() -> Unit)?): TextView {
        return addToolBarText(commActivityBaseBinding.toolRight, resId, typeFace, textSize, callBack)
    }

    fun addToolBarTextRightGreen(@StringRes resId: Int, callBack: (() -> Unit)?) {
        addToolBarTextGreen(commActivityBaseBinding.toolRight, resId, callBack)
    }

    fun addToolBarImgLeft(@DrawableRes resId: Int, callBack: (() -> Unit)?) {
        addToolBarImg(commActivityBaseBinding.toolLeft, resId, callBack)
    }

    fun addToolBarImgRight(@DrawableRes resId: Int, callBack: (() -> Unit)?) {
        addToolBarImg(commActivityBaseBinding.toolRight, resId, callBack)
    }

    fun addToolBarRightTextWithColor(@StringRes resId: Int, @ColorRes textColorResId: Int, callBack: (() -> Unit)?): TextView {
        return addToolBarRightTextWithColor(commActivityBaseBinding.toolRight, resId, textColorResId, callBack = callBack)
    }

    /**
     * Builds the same text item as addToolBarText, but its skinned text color comes from
     * textColorResId instead of the default title color.
     */
    private fun addToolBarRightTextWithColor(toolBar: LinearLayout, @StringRes resId: Int, @ColorRes textColorResId: Int, typeFace: Int = Typeface.NORMAL, textSize: Float = 0f, callBack: (() -> Unit)?): TextView {
        val padding10 = SizeUtils.dp2px(10f)
        val tv = TextView(this).apply {
            setText(resId)
            // Only positive sizes are applied, so the default argument of 0 leaves the platform
            // default size.
            if (textSize > 0f) {
                this.textSize = textSize
            }
            setTypeface(null, typeFace)
            gravity = Gravity.CENTER
            setPadding(padding10, 0, padding10, 0)
        }
        addToolBarView(tv, toolBar, callBack)
        val skinItem = SkinItem()
        skinItem.view = tv
        val attrs = ArrayList<SkinAttr>()
        val weakAttrs = WeakReference(attrs)
        // If AttrFactory returns no attribute, the text keeps its default color and is never
        // registered for skin changes.
        val skinAttr = AttrFactory.get("textColor", textColorResId, this)
        if (skinAttr != null) {
            attrs.add(skinAttr)
            toolBarSkinAttrs.add(attrs)
            skinItem.weakAttrs = weakAttrs
            // apply colors the view for the current skin right away; addSkinView lets later skin
            // changes recolor it.
            skinItem.apply()
            mSkinInflaterFactory.addSkinView(skinItem)
        }
        return tv
    }

    private fun addToolBarText(toolBar: LinearLayout, @StringRes resId: Int, typeFace: Int = Typeface.NORMAL, textSize: Float = 0f, callBack: (() -> Unit)?): TextView {
        val padding10 = SizeUtils.dp2px(10f)
        val tv = TextView(this).apply {
            setText(resId)
            if (textSize > 0f) {
                this.textSize = textSize
            }
            setTypeface(null, typeFace)
            gravity = Gravity.CENTER
            setPadding(padding10, 0, padding10, 0)
        }
        addToolBarView(tv, toolBar, callBack)
        val skinItem = SkinItem()
        skinItem.view = tv
        val attrs = ArrayList<SkinAttr>()
        val weakAttrs = WeakReference(attrs)
        // Toolbar text defaults to the skinned title color, so it follows skin changes like the
        // headline does.
        val skinAttr = AttrFactory.get("textColor", R.color.color_text_title_normal, this)
        if (skinAttr != null) {
            attrs.add(skinAttr)
            toolBarSkinAttrs.add(attrs)
            skinItem.weakAttrs = weakAttrs
            skinItem.apply()
            mSkinInflaterFactory.addSkinView(skinItem)
        }
        return tv
    }

    private fun addToolBarTextGreen(toolBar: LinearLayout, @StringRes resId: Int, callBack: (() -> Unit)?) {
        val padding10 = SizeUtils.dp2px(10f)
        val tv = TextView(this).apply {
            // Unlike the other text helpers, the size is fixed at 16sp and the typeface is left
            // unchanged.
            textSize = 16f
            setText(resId)
            gravity = Gravity.CENTER
            setPadding(padding10, 0, padding10, 0)
        }
        addToolBarView(tv, toolBar, callBack)
        val skinItem = SkinItem()
        skinItem.view = tv
        val attrs = ArrayList<SkinAttr>()
        val weakAttrs = WeakReference(attrs)
        // Uses the skinned accent color rather than the title color.
        val skinAttr = AttrFactory.get("textColor", R.color.colorAccent, this)
        if (skinAttr != null) {
            attrs.add(skinAttr)
            toolBarSkinAttrs.add(attrs)
            skinItem.weakAttrs = weakAttrs
            skinItem.apply()
            mSkinInflaterFactory.addSkinView(skinItem)
        }
    }

    private fun addToolBarImg(toolBar: LinearLayout, @DrawableRes resId: Int, callBack: (() -> Unit)?) {
        val padding10 = SizeUtils.dp2px(10f)
        val img = ImageView(this).apply {
            // Only the customer service and search icons get a spoken description; any other icon
            // has none.
            if (resId == R.drawable.comm_icon_customer_service) {
                contentDescription = getString(R.string.comm_accessibility_customer_service)
            } else if (resId == R.drawable.comm_icon_search) {
                contentDescription = getString(R.string.comm_accessibility_customer_search)
            }
            // Announce the icon to accessibility services as a button
            val buttonDelegate = object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Reporting the class name as Button makes accessibility services announce the
                    // icon as a button.
                    info.className = Button::class.java.name
                }
            }
            ViewCompat.setAccessibilityDelegate(this, buttonDelegate)
            setPadding(padding10, 0, padding10, 0)
        }
        addToolBarView(img, toolBar, callBack)
        val skinItem = SkinItem()
        skinItem.view = img
        val attrs = ArrayList<SkinAttr>()
        val weakAttrs = WeakReference(attrs)
        // The image source is registered as a skin attribute, so the icon is swapped when the skin
        // changes.
        val skinAttr = AttrFactory.get("src", resId, this)
        if (skinAttr != null) {
            attrs.add(skinAttr)
            toolBarSkinAttrs.add(attrs)
            skinItem.weakAttrs = weakAttrs
            skinItem.apply()
            mSkinInflaterFactory.addSkinView(skinItem)
        }
    }

    private fun addToolBarView(view: View, toolBar: LinearLayout, callBack: (() -> Unit)?) {
        // Items size to their content in width and fill the toolbar's height; they are appended in
        // call order.
        toolBar.addView(view, LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
        // With a null callback the view is added but not clickable through this helper.
        callBack?.let { onClick ->
            ClickUtils.applySingleDebouncing(view) { onClick() }
        }
    }

    fun toast(message: Any, callback: (() -> Unit)? = null) {
        // Only String and Int messages are shown; any other type is ignored, and its callback is
        // never run.
        if (message is String) {
            message.showToast(callback = callback)
        } else if (message is Int) {
            message.showToast(callback = callback)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with the user's chosen locale so resources resolve in that
        // language; a null base is passed through as null.
        super.attachBaseContext(newBase?.let {
            ContextWrapper.wrap(
                it,
                LanguageUtil.getUserLocale()
            )
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources calls the overridden getResources, which resets a non-default font
        // scale before the base class handles the change.
        if (newConfig.fontScale != 1f) resources
        super.onConfigurationChanged(newConfig)
    }

    open fun checkLanguage() {}

    override fun handleFragmentBack() {}

    /**
     * 锁定字体，页面字体不随系统字体设置变化而变化
     */
    override fun getResources(): Resources {
        // Returns the application's Resources instead of the activity's own. When fontScale
        // differs from 1, a default Configuration with fontScale 1 is applied to those shared
        // resources, so every screen that uses them sees the reset.
        val resources: Resources = BaseApplication.instance.resources
        try {
            //默认值
            if (resources.configuration.fontScale == 1f) {
                return resources
            }
            val configuration = Configuration()
            configuration.setToDefaults() //设置默认
            resources.updateConfiguration(configuration, resources.displayMetrics)
            return resources
        } catch (e: Exception) {
            e.printStackTrace()
            return resources
        }
    }

    override fun showLoading(cancelByTouch: Boolean, cancelByBack: Boolean, content: String) {
        // A pending delayed dismiss is cancelled first, so a quick dismiss-then-show keeps the
        // toast up without flicker.
        dismissLoadingJob?.cancel()
        // Only one loading toast exists per activity. The content text counts only when it is
        // first created; later calls reuse it with its original text.
        if (loadingToast == null) {
            loadingToast = if (content.isEmpty()) {
                UToast.makeLoading(getString(R.string.ui_common_loading))
            } else {
                UToast.makeLoading(content)
            }
        }
        loadingToast?.also {
            // Cancel options are set only when the toast is not already showing; a visible toast
            // keeps the options it was shown with.
            if (!it.isShow()) {
                ULog.d("activity[" + javaClass.simpleName + "] show loading")
                it.setCancelByBack(cancelByBack)
                it.setCancelByTouch(cancelByTouch)
                // Showing on a finishing or destroyed activity is skipped; the toast object is
                // kept and can be shown by a later call.
                if (!isFinishing && !isDestroyed) {
                    it.show()
                }
            }
        }
    }

    /**
     * The dismiss waits 500 ms and is cancelled if the lifecycle is destroyed first. A showLoading
     * call within those 500 ms cancels the pending dismiss and reuses the still-showing toast.
     */
    override fun dismissLoading() {
        dismissLoadingJob?.cancel()
        // For example, dismiss at 0 ms followed by show at 300 ms cancels this job, so the toast
        // stays up; without a later show it is dismissed at 500 ms on the main thread.
        dismissLoadingJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                loadingToast?.dismiss()
            }
        }
    }

    /**
     * The loading toast is released before super.onDestroy, and the update and error dialogs are
     * dismissed after it.
     */
    override fun onDestroy() {
        loadingToast?.dismiss()
        loadingToast = null
        // Releases the views the skin factory recorded for this activity.
        mSkinInflaterFactory.clean()
        super.onDestroy()
        dismissUpdateDialog()
        dismissErrorDialog()
    }

    private fun createLoadingDialog(
        context: Context,
        cancelByTouch: Boolean,
        cancelByBack: Boolean,
    ): LoadingDialog {
        // Builds a LoadingDialog with the given cancel options.
        return LoadingDialog(context, cancelByTouch, cancelByBack)
    }

    inner class LoadingDialog(context: Context, cancelByTouch: Boolean, cancelByBack: Boolean) :
        Dialog(context, R.style.Dialog_Loading) {
        private var backPressedCallback: OnBackPressedCallback? = null

        init {
            setContentView(R.layout.ui_common_dialog_loading)
            setOnShowListener {
                // The back callback exists only while the dialog is showing: it is added on show
                // and removed on dismiss.
                registerBackPressedCallback(cancelByBack)
            }
            setOnDismissListener {
                unregisterBackPressedCallback()
            }
            setCanceledOnTouchOutside(cancelByTouch)
            // Falls back to empty metrics if none are available, which gives zero width and
            // height.
            var dm = context.resources.displayMetrics
            if (dm == null) dm = DisplayMetrics()
            var width = dm.widthPixels
            val height = dm.heightPixels
            val win = window
            val lp = win?.attributes
            // Sizes come from the screen regardless of orientation. For 1080x2340, shortSide is
            // 1080 and width becomes 2340, so the dialog is 468 px high and 648 px wide.
            val shortSide = if (width > height) height else width
            if (width < height) width = height
            lp?.height = (width * 0.2F).toInt()
            lp?.width = (shortSide * 0.6F).toInt()
            lp?.alpha = 0.9f
            win?.attributes = lp
        }

        private fun registerBackPressedCallback(cancelByBack: Boolean) {
            // Guards against adding a second callback if the show listener fires again before a
            // dismiss.
            if (backPressedCallback != null) return
            // The callback is always enabled, so while the dialog shows it takes back presses from
            // the activity. With cancelByBack false the press is consumed and nothing happens.
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (cancelByBack) {
                        this@LoadingDialog.dismiss()
                    }
                }
            }
            // Registered on the enclosing activity's dispatcher, since this inner class reaches
            // the activity's onBackPressedDispatcher.
            onBackPressedDispatcher.addCallback(backPressedCallback!!)
        }

        private fun unregisterBackPressedCallback() {
            backPressedCallback?.remove()
            backPressedCallback = null
        }

        fun showDisc(content: String) {
            // These helpers change the activity's bottom no-network text, not the dialog's own
            // layout.
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.visibility =
                View.VISIBLE
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.text = content
        }

        fun showDisc(content: Int) {
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.visibility =
                View.VISIBLE
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.text =
                getString(content)
        }

        fun disMissDisc() {
            commActivityBaseBinding.uiCommonBottomDialogNoNetwork.tvContent.visibility = View.GONE
        }
    }

    fun getBottomNoNetworkView(): LinearLayout {
        return commActivityBaseBinding.uiCommonBottomDialogNoNetwork.bottomNoNetwork
    }

    fun showUpdateDialog(update: Update, type: Int) {
        // A dialog that is already showing is replaced instead of stacked.
        if (updateDialog?.isShowing == true) {
            dismissUpdateDialog()
        }
        updateDialog =
            UpdateDialog(this, update, type) {
                // When the dialog reports true, the version check runs again. In every case the
                // reference is cleared, so isShowingUpdate returns false afterwards.
                if (it) {
                    BaseApplication.instance.backgroundManager.checkVersion()
                }
                updateDialog = null
            }
        updateDialog?.show()
    }

    fun isShowingUpdate(): Boolean {
        return updateDialog?.isShowing == true
    }

    private fun dismissUpdateDialog() {
        if (updateDialog?.isShowing == true) {
            updateDialog?.dismiss()
        }
        updateDialog = null
    }

    fun setStateManager(networkState: NetworkState?, stateManager: ViewStateManager?) {
        networkState?.let {
            // Any status other than LOADING, including FAILED and EMPTY, requests a dismiss, which
            // finishes after the 500 ms delay.
            if (it.status == Status.LOADING) {
                showLoading()
            } else {
                dismissLoading()
            }
            when (it.status) {
                Status.FAILED -> {
                    // A ServiceException in the cause selects the service error state. The cause
                    // is read again with !!, which relies on it being unchanged since the
                    // is-check.
                    if (it.error?.cause is ServiceException) {
                        // This result code only logs an error; no error state is shown.
                        if ((it.error?.cause!! as ServiceException).resultCode == "00000008") {
                            ULog.e("用户token失效，未被拦截！")
                        } else {
                            stateManager?.showState("service_error")
                            stateManager?.errorView?.findViewById<TextView>(R.id.tv_error_desc_n_code)
                                ?.let { tv ->
                                    val e = (it.error?.cause!! as ServiceException)
                                    // Missing parts become empty strings, so a null desc with code
                                    // "123" shows "(123)".
                                    val displayErrorMsg =
                                        (e.resultDesc ?: "") + "(" + (e.resultCode ?: "") + ")"
                                    tv.text = displayErrorMsg
                                }
                        }
                    } else if (it.error?.cause is ConnectException ||
                        it.error?.cause is HttpException ||
                        it.error?.cause is UnknownHostException
                    ) {
                        stateManager?.showState("http_error")
                    } else {
                        stateManager?.showState("other_error")
                    }
                }

                Status.EMPTY -> {
                    // EMPTY picks between an empty state with a description and one without, based
                    // on isShowEmptyDesc. Other statuses leave the state manager unchanged.
                    stateManager?.showState(
                        if (it.isShowEmptyDesc)
                            "empty_state"
                        else "empty_non_desc_state"
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Hides the connection tip once local connect mode becomes true; false and null leave it as it
     * is.
     */
    val observer = Observer<Boolean?> {
        if (it == true) {
            hideTip()
        }
    }

    var exceptionListenerJob: Job? = null

    fun registerExceptionListener(topMargin: Int = 0) {
        // Every message on the socket stream shows the tip while showExceptionTip is true. The job
        // runs in lifecycleScope, so it ends when the activity is destroyed.
        exceptionListenerJob = lifecycleScope.launch {
            SocketClientWrap.getMsgTransmitterFromSocket().collect {
                if (showExceptionTip) {
                    showTip(topMargin = topMargin)
                }
            }
        }
        // Observed with this activity as owner, so the observer is removed automatically on
        // destroy.
        WifiConnectMonitor.isLocalConnectMode.observe(this, observer)
    }

    var showExceptionTip = true

    /**
     * Hides the banner and suppresses it for later stream messages until showExceptionTip is
     * called.
     */
    fun hideExceptionTip() {
        hideTip()
        showExceptionTip = false
    }

    fun showExceptionTip() {
        // Only re-enables the banner; it appears again with the next socket message, not right
        // away.
        showExceptionTip = true
    }

    private fun showTip(
        content: String = getString(R.string.ui_common_connect_exception_tip),
        topMargin: Int = 0,
        click: () -> Unit = {
            startActivity(Intent(this, ExceptionTipActivity::class.java))
        }
    ) {
        commActivityBaseBinding.llTip.visibility = View.VISIBLE
        val layoutParams = commActivityBaseBinding.llTip.layoutParams
        // Other params are wrapped as MarginLayoutParams so that margins can be set.
        val params = if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams
        } else {
            ViewGroup.MarginLayoutParams(layoutParams)
        }
        // The top margin is three quarters of the action bar height plus topMargin converted from
        // dp; with a 168 px bar and topMargin 0 it is 126 px.
        params.setMargins(
            params.leftMargin,
            BarUtils.getActionBarHeight() * 3 / 4 + (if (topMargin == 0) 0 else SizeUtils.dp2px(topMargin.toFloat())),
            params.rightMargin,
            params.bottomMargin
        )
        commActivityBaseBinding.llTip.layoutParams = params
        commActivityBaseBinding.tvTipContent.text = content

        // The default click opens ExceptionTipActivity; each call replaces the listener.
        commActivityBaseBinding.llTip.setOnClickListener { click() }
    }

    private fun hideTip() {
        commActivityBaseBinding.llTip.visibility = View.GONE
    }

    fun startCollectBleStateFromBleConnect(processor: suspend (BleConnectState) -> Unit) {
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // stops, so the processor only runs while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectBleState(processor)
            }
        }
    }
    fun startCollectMsgFromOldLocalSocket(processor: suspend (Any?) -> Unit) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same STARTED-bound pattern as above, applied to the old local socket stream.
                SocketClientWrap.getMsgTransmitterFromOldLocalSocket().collect { processor(it) }
            }
        }
    }
    fun startCollectMsg(processor: suspend (SocketDataBaseRsp) -> Unit) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same STARTED-bound pattern as above, applied to the socket message stream.
                collectMsg(processor)
            }
        }
    }

    fun setTopPaddingStatusBar(view: View) {
        // Sets the view's padding to the status bar insets on every insets pass. A view holds only
        // one such listener, so this replaces any earlier one.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    fun setBottomPaddingNavigationBar(view: View) {
        // Same as the status bar version, but pads with the navigation bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(navigationBars.left, navigationBars.top, navigationBars.right, navigationBars.bottom)
            insets
        }
    }
}
