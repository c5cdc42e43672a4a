/*
 * Builds a fragment's content view once, from either a layout id or a binding root, and returns
 * the same view when the view is recreated. The doInit flag then decides which setup steps run
 * again. Setup runs in this order: onAttach stores the context, runs TheRouter injection and calls
 * initArgs. Next, onCreateView builds or reuses the view and onViewCreated binds the view model.
 * Finally, onActivityCreated observes that view model's status events and calls doBusiness. Status
 * events and NetworkState values drive toasts, navigation, ViewStateManager states and one shared
 * loading toast whose dismissal is delayed through dismissJob.
 */
package com.ixvonia.ui.common.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.view_status.LoadingStatus
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.base.view_status.RouteStatus
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.StatusBarUtil
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

abstract class BaseFragment : Fragment(), IBaseView {

    /**
     * The host activity must be a CommonActivity; the cast throws for any other host, and also
     * throws while the fragment is detached and activity is null.
     */
    val skinFactory
        get() = (activity as CommonActivity).mSkinInflaterFactory

    protected lateinit var mContext: Context
    /**
     * Defaults to the runtime subclass's simple name, so every log line names the concrete
     * fragment.
     */
    var TAG = this.javaClass.simpleName
        protected set

    /**
     * Assigned only on the first view creation and kept while the view is recreated, so the same
     * instance is observed again after recreation.
     */
    private var viewModel: BaseViewModel? = null

    /**
     * The cast is unchecked, so a wrong T fails only where the result is used; before the first
     * onViewCreated this returns null.
     */
    fun <T> getViewModel(): T {
        return viewModel as T
    }

    /** 页面的内容视图，页面重建时复用 */
    protected var mContentView: View? = null

    /** 是否重复初始化，控制 页面重建 时 是否重复初始化 */
    var doInit = true

    /**
     * One loading toast is shared by every showLoading call; it is created lazily and cleared by
     * dismissLoading and onDestroyView.
     */
    var loadingToast: UToast? = null

    /**
     * Holds the pending delayed dismissal so that a later showLoading or dismissLoading can cancel
     * it.
     */
    private var dismissJob: Job? = null

    /**
     * Returns the top of the hierarchy the binding view belongs to, which is the view itself while
     * it is not attached.
     */
    override fun bindingContentView(): View? {
        return bindingLayout()?.rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is stored before injection and initArgs so that overrides of initArgs can
        // already use mContext.
        mContext = context
        TheRouter.inject(this)
        initArgs(arguments)
    }

    override fun onResume() {
        super.onResume()
        ULog.d("current fragment[$TAG] onResume")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ULog.d("current fragment[$TAG] onCreateView")
        // First creation builds the view; afterwards the retained view is returned and doInit is
        // cleared, so bindViewModel, initView and initData are skipped, while setCommonViewModel
        // and doBusiness still run every time.
        if (mContentView == null) {
            // A non-zero layout id takes precedence; if the binding root is also null,
            // mContentView stays null and the fragment has no view.
            if (bindLayout() != 0) setBaseView(inflater, container, bindLayout())
            else bindingContentView()?.also {
                setBaseViewByBinding(it)
            }
        } else {
            doInit = false
        }
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (doInit) {
            // The view model is assigned before initView, so initView can already call
            // getViewModel.
            viewModel =
                this.bindViewModel()
            initView(savedInstanceState, view)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is registered before initData, so status events caused by its loads are
        // handled; it is registered again when the view is reused because it is tied to
        // viewLifecycleOwner, which is new for each view.
        if (doInit) {

            /** 观察 common 类型 接口*/
            setCommonViewModel(viewModel)

            /** 逻辑处理，网络加载 */
            initData()
        } else {
            setCommonViewModel(viewModel)
        }
        /** 业务逻辑处理 */
        doBusiness()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses at once, without the 500 ms delay; a dismissJob still pending then finds the
        // toast already null.
        loadingToast?.dismiss()
        loadingToast = null

        skinFactory?.clean()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    protected open fun initArgs(args: Bundle?) {}
    open fun popBackStackToTargetFragment(): String? {
        return null
    }
    /* 返回 true 代表自己拦截，否则将交给父类 */
    open fun onBackPressed(): Boolean {
        return false
    }


    /**
     * what : 通过 databinding 进行布局的，重写这个方法返回
     */
    open fun bindingLayout(): View? = null

    /** 布局 id 方式的页面重写这个方法返回布局 id，0 表示使用 bindingLayout */
    open fun bindLayout(): Int = 0


    /**
     * The view is inflated without attaching it to the container, because the fragment manager
     * adds the returned view itself.
     */
    open fun setBaseView(inflater: LayoutInflater, container: ViewGroup?, layId: Int) {
        mContentView = if (layId == 0) {
            throw RuntimeException("布局文件id初始化错误")
        } else {
            inflater.inflate(layId, container, false)
        }
    }


    open fun setBaseViewByBinding(rootView: View?) {
        // A null binding root fails here instead of leaving the fragment without a view.
        mContentView = rootView ?: throw RuntimeException("布局文件id初始化错误")
    }

    fun guestToLogin(): Boolean {
        return BaseApplication.getInstance().backgroundManager.guestToLogin()
    }

    /**
     * Works in two passes: LOADING shows the loading toast and every other status schedules its
     * dismissal, then FAILED and EMPTY pick a view state. A null networkState does nothing, and
     * only error.cause is inspected, so an error without a cause is shown as "other_error".
     */
    fun setStateManager(networkState: NetworkState?, stateManager: ViewStateManager?) {
        if (networkState != null) {
            when (networkState.status) {
                Status.LOADING -> {
                    showLoading()
                }
                else -> {
                    dismissLoading()
                }
            }
            when (networkState.status) {
                Status.FAILED -> {
                    val error = networkState.error
                    if (error?.cause is ServiceException) {
                        val exception = networkState.error?.cause as ServiceException
                        stateManager?.showState("service_error")
                        val errorTv =
                            stateManager?.errorView?.findViewById<TextView>(R.id.tv_error_desc_n_code)
                        if (errorTv != null) {
                            // For example, resultDesc "Timeout" with resultCode "E1" shows
                            // "Timeout(E1)"; null fields become empty, giving "()".
                            val result = "${exception.resultDesc ?: ""}(${exception.resultCode ?: ""})"
                            errorTv.text = result
                        }
                    } else if (error?.cause is ConnectException
                        || error?.cause is HttpException
                        || error?.cause is UnknownHostException
                    ) {
                        // Connection, HTTP and unknown-host failures all share one network error
                        // state.
                        stateManager?.showState("http_error")
                    } else {
                        stateManager?.showState("other_error")
                    }
                }
                Status.EMPTY -> {
                    stateManager?.showState(
                        if (networkState.isShowEmptyDesc) {
                            "empty_state"
                        } else {
                            "empty_non_desc_state"
                        }
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only String and Int messages are shown; a message of any other type is dropped silently.
     */
    fun toast(message: Any, callback: (() -> Unit)?) {
        when (message) {
            is String ->
                showToast(message, callback = callback)
            is Int ->
                showToast(message, callback = callback)
        }
    }

    open fun setCommonViewModel(viewModel: BaseViewModel?) {
        // Status code 0 is a message, 1 is a route and 2 is a loading change, and each cast
        // assumes the code matches the subclass. Other codes and a null status are ignored, and
        // the observer goes away with the view's lifecycle.
        viewModel?.status?.observe(viewLifecycleOwner) { baseStatus ->
            when (baseStatus?.status) {
                // 提示消息
                0 -> {
                    baseStatus as SnackStatus
                    this.toast(baseStatus.message, baseStatus.callback)
                }

                // 路由跳转
                1 -> {
                    baseStatus as RouteStatus
                    TheRouter.build(baseStatus.route).with(baseStatus.bundle).navigation()
                    if (baseStatus.finish == true) {
                    }
                }

                // 加载状态变化
                2 -> {
                    baseStatus as LoadingStatus
                    when (baseStatus.loading) {
                        true -> this.showLoading(
                            baseStatus.cancelByTouch,
                            baseStatus.cancelByBack,
                            baseStatus.content
                        )
                        false -> this.dismissLoading()
                    }
                }
            }
        }
    }

    fun setViewHeightUsedStatusBarHeight(view: View) {
        // The view must already have layoutParams, or this line throws.
        view.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
    }

    fun showLoading(cancelByTouch: Boolean = true, cancelByBack: Boolean = true, content: String? = null) {
        // Cancelling a pending dismissal first means that calling show right after dismissLoading
        // keeps the same toast on screen.
        dismissJob?.cancel()
        if (loadingToast == null) {
            // The text is fixed when the toast is created, so a later call with different content
            // while the toast exists keeps the old text.
            loadingToast = UToast.makeLoading(content ?: context?.getString(R.string.ui_common_loading) ?: "")
        }
        ULog.d("fragment[${this::class.java.simpleName}] show loading")
        // The cancel flags are applied only when the toast is not already showing, so they stay as
        // they were while it is visible.
        if (loadingToast?.isShow() == false) {
            loadingToast?.let {
                it.setCancelByBack(cancelByBack)
                it.setCancelByTouch(cancelByTouch)
                it.show()
            }
        }
    }

    fun dismissLoading() {
        // Dismissal waits 500 ms, then runs on the main thread. A showLoading call within that
        // window cancels the pending dismissal and reuses the still-showing toast.
        dismissJob?.cancel()
        // The delay runs on IO, but the toast is touched only on Main; lifecycleScope cancels the
        // job when the fragment is destroyed.
        dismissJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                loadingToast?.dismiss()
                loadingToast = null
            }
        }
    }

    /**
     * The back-press callback is active only while the dialog is showing. Sizing uses the screen's
     * short and long sides, so the dialog keeps the same size in portrait and landscape.
     */
    private fun createLoadingDialog(
        context: Context,
        cancelByTouch: Boolean,
        cancelByBack: Boolean
    ): Dialog {
        val dialog = LoadingDialog(context, this, cancelByBack, R.style.Dialog_Loading)
        dialog.setContentView(R.layout.ui_common_dialog_loading)
        dialog.setOnShowListener { dialog.registerBackPressedCallback() }
        dialog.setOnDismissListener { dialog.unregisterBackPressedCallback() }
        dialog.setCanceledOnTouchOutside(cancelByTouch)

        // 为获取屏幕宽、高
        val resources = context.resources
        val displayMetrics = resources.displayMetrics ?: DisplayMetrics()
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        val window = dialog.window
        //获取对话框当前的参数值
        val p = window!!.attributes
        val min = if (widthPixels > heightPixels) heightPixels else widthPixels
        val max = if (widthPixels < heightPixels) heightPixels else widthPixels
        // For example, on a 1080 by 2400 screen the height is 480 (20% of 2400) and the width is
        // 648 (60% of 1080).
        p.height = (max * 0.2f).toInt()
        p.width = (min * 0.6f).toInt()
        p.alpha = 0.9f
        dialog.window!!.attributes = p

        return dialog
    }

    val statusBarHeight: Int?
        get() {
            // The system dimen is looked up by name; the getter returns null when it is missing,
            // and it needs an attached fragment to reach resources.
            val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                val h = resources.getDimensionPixelSize(resId)
                ULog.d("getStatusBarHeight h = $h")
                return h
            }
            return null
        }

    /**
     * obtain ble connection state eventflow
     * */
    fun startCollectBleStateFromBleConnect(processor: suspend (Any) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Collection starts each time the fragment reaches STARTED and is cancelled below it,
            // so nothing is collected while stopped; each call launches another collector.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectBleState(processor)
            }
        }

    }

    /**
     * obtain old server socket eventflow
     * */
    fun startCollectMsgFromOldLocalSocket(processor: suspend (Any) -> Unit) {
        // Unlike the BLE collector, this one runs on lifecycleScope's default main dispatcher, so
        // the processor runs on the main thread.
        lifecycleScope.launch() {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectOldLocalSocketMsg(processor)
            }
        }
    }
}
