/*
 * Base activity that routes back presses, inflates a layout only after the intent's arguments are
 * accepted, requests runtime permissions and can restart itself. onCreate registers the back
 * callback, records the start time and stores context references. It then calls initWidows, binds
 * the view model, and runs initView, initData and doBusiness in that order. mContentView is still
 * null at initView unless it was set earlier, for example by calling setBaseView from initWidows.
 * The permission callbacks are kept in fields between a request and its result.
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
import com.ixvonia.log.ULog

abstract class QRScanBaseActivity : AppCompatActivity(), IBaseView, ILoadingView {
    /**
     * Uses the runtime subclass's simple name, not this base class's name.
     */
    protected val TAG: String = this.javaClass.simpleName
    protected var mContentView: View? = null
    protected lateinit var mContext: Context
    protected lateinit var mActivity: Activity
    protected var startTime = 0L

    /**
     * Enabled from the start, so every back press goes through dispatchBackPressed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchBackPressed()
        }
    }

    protected open fun initArgs(intent: Intent): Boolean = true
    protected open fun initWidows() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        startTime = System.currentTimeMillis()
        mContext = this
        mActivity = this

        initWidows()

        // 绑定 ViewModel
        viewModel = bindViewModel()
        // The bound view model is stored before subclasses receive it, so getViewModel already
        // works inside initView.
        setCommonViewModel(viewModel)
        initView(savedInstanceState, mContentView)
        initData()
        doBusiness()
    }

    /**
     * 以调用方指定的类型返回当前绑定的 ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getViewModel(): T = viewModel as T

    /**
     * If initArgs rejects the intent, this finishes the activity and returns false. If the
     * arguments are accepted but the id is 0, it throws. Inflating with a null root ignores the
     * layout root's own layout params.
     */
    protected open fun setBaseView(layId: Int): Boolean {
        if (initArgs(intent)) {
            if (layId == 0) {
                throw RuntimeException("布局文件id初始化错误")
            }
            val contentView = LayoutInflater.from(this).inflate(layId, null)
            mContentView = contentView
            setContentView(contentView)
            return true
        }
        ULog.e("初始化Args返回false，初始化失败")
        finish()
        return false
    }

    private fun dispatchBackPressed() {
        // 1. Activity 自己先处理（高优先级）
        if (onHandleBackPressed()) return

        // 2. Activity 如果没处理，再交给 Fragment
        val hasFragmentConsumed = checkFragmentBack()
        // handleFragmentBack runs only after some fragment reported consuming the press.
        if (hasFragmentConsumed) {
            handleFragmentBack()
            return
        }

        // 3. Fragment 也不处理 → 执行系统默认行为
        // 临时禁用拦截，交给系统默认处理后再恢复拦截
        backPressedCallback.isEnabled = false
        // The callback is disabled first so the dispatcher does not re-enter dispatchBackPressed;
        // it falls through to the other callbacks or the default finish, and the callback is
        // re-enabled afterwards.
        onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    protected open fun onHandleBackPressed(): Boolean = false

    /**
     * Walks BaseFragments in manager order and stops at the first that returns true; a null result
     * counts as not consumed.
     */
    private fun checkFragmentBack(): Boolean {
        //  遍历所有已添加的 Fragment，而不仅仅是 Container 里的
        for (fragment in supportFragmentManager.fragments) {
            // 只要是 BaseFragment，我们就询问
            if (fragment is BaseFragment && true == fragment.onBackPressed()) {
                return true // 只要有一个消费了，立刻返回 true，停止遍历
            }
        }
        return false
    }

    abstract fun handleFragmentBack()

    private var viewModel: BaseViewModel? = null

    open fun setCommonViewModel(viewModel: BaseViewModel?) {}


    ///--------------动态权限--------------------
    private var onGranted: (() -> Unit)? = null
    /**
     * Only the latest request's callbacks are kept; a new request overwrites them before an
     * earlier result arrives.
     */
    private var onDenied: ((List<String>) -> Unit)? = null


    fun requestRuntimePermission(
        permissions: Array<String>,
        onGranted: (() -> Unit)?,
        onDenied: ((List<String>) -> Unit)?
    ) {
        this.onGranted = onGranted
        this.onDenied = onDenied

        // Despite its name, this collects the permissions not yet granted, and only those are
        // requested. If nothing is missing, onGranted runs at once without a dialog.
        val grantedList = arrayListOf<String>()
        for (perm in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    perm
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                grantedList.add(perm)
            }
        }

        if (grantedList.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, grantedList.toTypedArray(), 1)
        } else {
            this.onGranted?.invoke() // 所有权限已授权
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled, and an empty grantResults invokes neither callback.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty()) {
                val deniedList = arrayListOf<String>()

                // Any single denial sends the denied names to onDenied; onGranted runs only when
                // all were granted.
                grantResults.forEachIndexed { index, grantResult ->
                    val perm = permissions[index]
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(perm)
                    }
                }

                if (deniedList.isNotEmpty()) {
                    onDenied?.invoke(deniedList)
                } else {
                    onGranted?.invoke()
                }
            }
        }
    }

    /**
     * Relaunches with the same intent and extras, so initArgs sees the same arguments; the zero
     * transitions around finish suppress animation.
     */
    fun reload() {
        val intent = intent
        overridePendingTransition(0, 0) // 没有动画
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0) // 没有动画
        startActivity(intent)
    }

}
