/*
 * Implements the dialog side of a toast: a Dialog whose content view, message text, background and
 * cancel rules ToastDialogImpl sets before it calls showToast. setView must come before setText,
 * because setText looks up the message view inside rootView. showToast applies window and cancel
 * behaviour according to showType and impactFocus. It then shows the dialog unless its activity is
 * finishing or destroyed, may run the looper, and sends an accessibility announcement.
 * dismissToast closes the dialog only while it is showing.
 */
package com.ixvonia.app_core.toast.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.ixvonia.app_core.toast.IToastType
import com.ixvonia.app_core.toast.R
import com.ixvonia.app_core.toast.ShowType
import com.ixvonia.app_core.toast.manager.UToastManager

abstract class AbsToastDialog(context: Context, themeResId: Int) : Dialog(context, themeResId),
    IToastType {

    /**
     * Last text passed to setText; it is announced only when customAccessibilityText is null.
     */
    private var accessibilityText: String? = null
    /**
     * Takes priority over accessibilityText whenever it is non-null, including the empty string.
     */
    private var customAccessibilityText: String? = null
    private var isCancelByTouch = false
    private var isCancelByBack = false
    protected var rootView: View? = null
    /**
     * When true, a non-loading dialog keeps window focus and only loses cancel-on-outside-touch.
     */
    private var isImpactFocus = false
    private var accessibilityEnabled = true
    
    override fun setView(view: View) {
        rootView = view
        setContentView(view)
    }

    override fun getView(): View? {
        return rootView
    }

    /**
     * Duration and gravity are accepted but not applied here; ToastDialogImpl drives the timing.
     */
    override fun setDuration(duration:Long) {
    }

    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {

    }

    override fun setText(text: String?) {
        accessibilityText = text
        val tvMessage: TextView? = rootView?.findViewById(R.id.tvMessage)
        // Null or empty text leaves tvMessage untouched, so a previous message and its layout
        // visibility stay as they were.
        if (!TextUtils.isEmpty(text)) {
            tvMessage?.visibility = View.VISIBLE
            tvMessage?.text = text
        }
    }

    override fun setImage(resId: Int) {
        
    }

    override fun setCancelByTouch(isCancelByTouch: Boolean) {
        this.isCancelByTouch = isCancelByTouch
    }

    override fun setCancelByBack(isCancelByBack: Boolean) {
        this.isCancelByBack = isCancelByBack
    }

    override fun setBackground(resId: Int) {
        val toastContainer: View? =  rootView?.findViewById(R.id.rlContent)
        // -1 is the value ToastDialogImpl sends when no background was set, and the layout's own
        // background is then kept.
        if (resId != -1 && toastContainer != null) {
            toastContainer.setBackgroundResource(resId)
        }
    }

    fun impactFocus(isImpactFocus: Boolean) {
        this.isImpactFocus = isImpactFocus
    }
    
    fun setAccessibilityEnabled(enabled: Boolean) {
        this.accessibilityEnabled = enabled
    }
    
    fun setAccessibilityText(text: String?) {
        this.customAccessibilityText = text
    }

    override fun showToast() {
        // Only LOADING dialogs take the back and outside-touch settings. Other types leave the
        // Dialog's cancel behaviour unchanged, apart from the impactFocus branch.
        if (showType() == ShowType.LOADING){
            setCancelable(isCancelByBack)
            setCanceledOnTouchOutside(isCancelByTouch)
        } else if (!isImpactFocus) {
            // FLAG_NOT_FOCUSABLE keeps key input going to the window underneath while the toast is
            // visible.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        } else {
            setCanceledOnTouchOutside(false)
        }

        try {
            // Nothing is shown for a finishing or destroyed activity. Any other failure in show is
            // printed and swallowed, leaving the dialog hidden.
            if (context is Activity) {
                (context as Activity).run {
                    if (!isFinishing && !isDestroyed) {
                        show()
                    }
                }
            } else {
                show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Looper.loop() blocks this thread while it processes its message queue until the looper
        // quits, so the announcement below runs only after that.
        if (UToastManager.isNeedLoop && showType() != ShowType.LOADING) {
            //显示toast后切换主线程到Toast线程执行
            Looper.loop()
        }
        
        // 无障碍播报
        announceForAccessibility()
    }
    
    /**
     * 进行无障碍播报
     */
    private fun announceForAccessibility() {
        if (!accessibilityEnabled) {
            return
        }
        
        // 优先使用自定义文本，如果没有则使用默认文本
        val textToAnnounce = customAccessibilityText ?: accessibilityText
        
        // Example: with custom text null and setText("Saved"), "Saved" is announced. With custom
        // text "", nothing is announced, because isNullOrBlank rejects it.
        if (!textToAnnounce.isNullOrBlank()) {
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            // An event is sent only while an accessibility service is active; otherwise the
            // announcement is silently skipped.
            if (accessibilityManager != null && accessibilityManager.isEnabled) {
                val accessibilityEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                accessibilityEvent.className = this.javaClass.name
                accessibilityEvent.packageName = context.packageName
                accessibilityEvent.text.add(textToAnnounce)
                accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
            }
        }
    }

    override fun dismissToast() {
        // Guarding on isShowing turns repeated dismiss calls into no-ops.
        if (isShowing) {
            dismiss()
        }
    }
}
