/*
 * Builds a non-cancelable update prompt sized to 80% of screen width, fills its version and
 * description from an Update, and hands button and progress rendering to an UpdateState, starting
 * with InitState. It is also its own LifecycleOwner, STARTED from construction until dismiss moves
 * it to DESTROYED. Back presses can arrive through the deprecated onBackPressed or through a
 * dispatcher callback that exists only between show and dismiss. Both routes end in one handler,
 * which finishes every activity when the update is forced and otherwise just dismisses. States
 * read the public view fields that initView fills, so those fields must be set before any state is
 * applied.
 */
package com.ixvonia.ui.common.dialog.update

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ixvonia.sdk.client.update.entity.Update
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.dialog.update.state.InitState
import com.ixvonia.ui.common.dialog.update.state.UpdateState
import com.ixvonia.ui.common.view.MyProgressBar
import kotlin.math.roundToInt

class UpdateDialog(mContext: Context, updateBean: Update, type: Int, continueCheck: ((@ParameterName("paramValue") Boolean) -> Unit)?) : Dialog(mContext, R.style.dialog_default), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = registry

    private val type: Int
    var tvCancel: TextView? = null
    var tvUpdate: TextView? = null
    var progress: MyProgressBar? = null
    var tvProgress: TextView? = null
    var tvError: TextView? = null
    var vLine: View? = null
    private var updateState: UpdateState? = null
    /**
     * Null until init derives it from the UDP code, and true only for "01" or "11".
     */
    var forceUpdate: Boolean? = null
    /**
     * Non-null only while a callback is registered with a dispatcher; it also guards against
     * registering twice.
     */
    private var backPressedCallback: OnBackPressedCallback? = null


    companion object {
        const val TYPE_UI: Int = 0
        const val TYPE_SER: Int = 1
    }

    init {
        this.type = type

        setContentView(R.layout.comm_dialog_update)
        // On a 1080 px wide screen, both the window and the background image get 864 px (1080 *
        // 0.8, truncated).
        val widthPixels = ScreenUtils.getScreenWidth()
        if (window != null && window!!.attributes != null) {
            window!!.attributes.width = (widthPixels * 0.8f).toInt()
        }
        val ivBg = findViewById<ImageView>(R.id.iv_bg)
        ivBg.adjustViewBounds = true
        ivBg.scaleType = ImageView.ScaleType.FIT_XY
        ivBg.layoutParams = LinearLayout.LayoutParams(
                (widthPixels * 0.8f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Not cancelable, so back presses reach the dialog only through onBackPressed or the
        // dispatcher callback registered on show.
        setCancelable(false)
        // Must run before setState below, because the state renders through these view fields.
        initView()

        updateBean.VER?.let {
            findViewById<TextView>(R.id.tv_version)!!.apply {
                visibility = View.VISIBLE
                text = it
            }
        }
        val description = updateBean.DESC
        // 更新大小 字节为单位 转书为MB
        updateBean.SIZE?.let {
            val sizeText = ((it.toDouble() / 1024.0 / 1024.0).roundToInt().toDouble()).toString() + "MB"
        }
        // A null or empty description leaves the info frame in its layout default visibility.
        description?.let { desc ->
            when (desc) {
                "" -> {

                }
                else -> {
                    findViewById<FrameLayout>(R.id.fl_info)!!.apply {
                        visibility = View.VISIBLE
                    }

                    findViewById<TextView>(R.id.tv_info)!!.apply {
                        movementMethod = ScrollingMovementMethod.getInstance()
                        text = desc
                    }
                }
            }
        }
        forceUpdate = updateBean.UDP == "01" || updateBean.UDP == "11"
        // setState renders immediately, so the initial buttons are drawn during construction.
        setState(InitState(this))

        // Marked STARTED at construction, not on show; dismiss moves it to DESTROYED.
        registry.currentState = Lifecycle.State.STARTED
        // Registered on show rather than in init, so that dismiss can remove it again and a later
        // show can add a fresh one.
        setOnShowListener { registerBackPressedCallback() }
        setOnDismissListener {
            unregisterBackPressedCallback()
            registry.currentState = Lifecycle.State.DESTROYED
        }
    }


    fun initView() {
        tvCancel = findViewById<TextView>(R.id.tv_cancel)
        tvUpdate = findViewById<TextView>(R.id.tv_update)
        progress = findViewById<MyProgressBar>(R.id.pb_update)
        tvProgress = findViewById<TextView>(R.id.tv_progress)
        tvError = findViewById<TextView>(R.id.tv_error)
        vLine = findViewById<View>(R.id.v_line)
    }


    private fun setState(updateState: UpdateState) {
        this.updateState = updateState
        updateState.updateUi()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleDialogBackPressed()
    }

    private fun registerBackPressedCallback() {
        // A repeated show without a dismiss in between would otherwise add a second callback.
        if (backPressedCallback != null) return
        // With no owner found, back presses reach the dialog only through onBackPressed.
        val owner = findBackPressedDispatcherOwner() ?: return
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleDialogBackPressed()
            }
        }
        owner.onBackPressedDispatcher.addCallback(backPressedCallback!!)
    }

    private fun unregisterBackPressedCallback() {
        backPressedCallback?.remove()
        backPressedCallback = null
    }

    /**
     * A forced update gives no way to back out of the dialog, so the whole app's activities are
     * closed instead.
     */
    private fun handleDialogBackPressed() {
        if (forceUpdate == true) {
            ActivityUtils.finishAllActivities()
        } else {
            dismiss()
        }
    }

    /**
     * Walks the wrapper chain inward and returns the first OnBackPressedDispatcherOwner. For
     * example, a theme wrapper around a ComponentActivity resolves to that activity after one
     * step. An Activity that is not an owner stops the search with null.
     */
    private fun findBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is OnBackPressedDispatcherOwner) {
                return currentContext
            }
            if (currentContext is Activity) {
                return null
            }
            currentContext = currentContext.baseContext
        }
        // Reached when the chain ends at a context that is not a ContextWrapper.
        return currentContext as? OnBackPressedDispatcherOwner
    }
}
