/*
 * Provides the shared lifecycle for activities: onCreate records the start time and binds the
 * content view. Only if the argument check passes does it then run view-model binding, view setup,
 * route injection, data loading and business logic, in that fixed order. Back presses go through
 * one dispatcher callback that asks the subclass first, then any BaseFragment, and only then falls
 * through to the dispatcher's default handling. Runtime permission requests keep their grant and
 * deny callbacks in fields until the system result for request code 1 arrives.
 */
package com.ixvonia.ui.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.therouter.TheRouter
import com.ixvonia.log.ULog

abstract class BaseActivity : AppCompatActivity(), IBaseView, ILoadingView {
    /**
     * Simple name of the runtime subclass, so each subclass logs under its own tag.
     */
    val TAG: String = this.javaClass.simpleName

    private var viewModel: BaseViewModel? = null

    /**
     * Callbacks from the latest requestRuntimePermission call; a later request replaces them
     * before an earlier result arrives, so the newest pair is the one invoked.
     */
    private var onGranted: (() -> Unit)? = null
    private var onDenied: ((List<String>) -> Unit)? = null

    protected var startTime = 0L

    //上下文
    lateinit var mContext: Context
        protected set

    protected lateinit var mActivity: Activity

    //基础布局
    protected var mContentView: View? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> getViewModel() = viewModel as T

    /**
     * Registered in onCreate with this activity as lifecycle owner; dispatchBackPressed toggles
     * its isEnabled to reach the default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        startTime = System.currentTimeMillis()
        mContext = this
        mActivity = this
        initWidows()
        // If the argument check fails, setBaseViewBinding finishes the activity and every later
        // setup step is skipped, so subclasses must not assume initView ran.
        if (setBaseViewBinding(bindingContentView())) {
            viewModel = bindViewModel()
            setCommonViewModel(viewModel)
            initView(savedInstanceState, mContentView)
            // Router injection runs after initView and before initData, so injected fields can be
            // used from initData onward but not inside initView.
            TheRouter.inject(this)
            initData()
            doBusiness()
        }
    }

    protected open fun initWidows() {

    }

    /**
     * view model的订阅
     */
    open fun setCommonViewModel(viewModel: BaseViewModel?) {

    }

    protected open fun setBaseView(layId: Int): Boolean {
        if (initArgs(intent)) {
            // A zero layout id fails fast instead of inflating nothing.
            if (layId == 0) throw RuntimeException("布局文件id初始化错误")
            mContentView = LayoutInflater.from(this).inflate(layId, null)
            setContentView(mContentView)
            return true
        }
        ULog.e("初始化Args返回false，初始化失败")
        finish()
        return false
    }

    /**
     * 传参初始化
     * @param intent Intent
     * @return Boolean true:正常流程 false:异常流程
     */
    protected open fun initArgs(intent: Intent): Boolean {
        // The default accepts every launch; subclasses return false to make the setup methods log
        // and finish the activity.
        return true
    }

    protected open fun setBaseViewBinding(bindingView: View?): Boolean {
        if (initArgs(intent)) {
            // Arguments are accepted but no view was given: this is thrown as an error rather than
            // finishing quietly.
            if (bindingView == null) throw RuntimeException("bindingView失败")
            mContentView = bindingView
            setContentView(bindingView)
            return true
        }
        ULog.e("初始化Args返回false，初始化失败")
        finish()
        return false
    }

    /**
     * 申请运行时权限
     */
    fun requestRuntimePermission(
        permissions: Array<String>,
        onGranted: (() -> Unit)?,
        onDenied: ((List<String>) -> Unit)?
    ) {
        this.onGranted = onGranted
        this.onDenied = onDenied

        val permissionList = mutableListOf<String>()
        for (permission in permissions) {
            // Only permissions not yet held are requested; e.g. with camera already granted and
            // location missing, only location goes to the system dialog.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission)
            }
        }

        if (permissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), 1)
        } else {
            // When everything is already granted, onGranted runs synchronously and no dialog or
            // result callback happens.
            this.onGranted?.invoke()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the code used in requestRuntimePermission; other codes are handled only
        // by super.
        if (requestCode == 1) {
            // An empty result array, which the system delivers when the request is interrupted,
            // invokes neither callback.
            if (grantResults.isNotEmpty()) {
                val deniedPermissions = mutableListOf<String>()
                for ((index, grantResult) in grantResults.withIndex()) {
                    val permission = permissions[index]
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission)
                    }
                }

                // A single denial routes the whole request to onDenied with only the denied names;
                // onGranted runs only when every result is granted.
                if (deniedPermissions.isNotEmpty()) {
                    onDenied?.invoke(deniedPermissions)
                } else {
                    onGranted?.invoke()
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * 重新加载Activity
     */
    fun reload() {
        val intent = intent
        // Zero transitions on both sides plus NO_ANIMATION make the finish and relaunch of the
        // same intent look like an in-place refresh.
        overridePendingTransition(0, 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun dispatchBackPressed() {
        // 1. 让子类 Activity 先处理
        if (onHandleBackPressed()) return

        // 2. Fragment 内部拦截优先
        if (checkFragmentBack()) {
            handleFragmentBack()
            return
        }

        // 3. 默认行为（关闭 Activity）
        // 临时禁用，防止循环触发
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        // Re-enabled so the next back press is routed here again.
        backPressedCallback.isEnabled = true
    }

    /**
     * 子类可主动处理返回事件
     * @return true: 事件已消费，false: 走默认逻辑
     */
    protected open fun onHandleBackPressed(): Boolean = false

    /**
     * 遍历 Fragment 找到需要拦截返回的 BaseFragment
     */
    private fun checkFragmentBack(): Boolean {
        // any stops at the first BaseFragment whose onBackPressed returns true, so fragments after
        // it are not asked; fragments of other types are skipped.
        return supportFragmentManager.fragments.any { fragment ->
            (fragment as? BaseFragment)?.onBackPressed() == true
        }
    }

    /**
     * 子类实现此方法处理自定义 Fragment 返回逻辑
     */
    abstract fun handleFragmentBack()
}
