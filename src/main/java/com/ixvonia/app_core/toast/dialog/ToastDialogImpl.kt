/*
 * Holds toast settings and pushes them into an IToastType dialog only when show runs, coordinating
 * timing and lifecycle with UToastManager. show first registers this object as a lifecycle
 * listener and goes on only if onDisplay has set canShow. onDismiss, unless turned off through
 * setPauseddismiss, clears canShow and closes the dialog. Non-loading toasts are closed by a
 * coroutine after showDuration; loading toasts stay up until their dialog is dismissed, which
 * routes back through dismiss(true). Every dismiss path unregisters the listener.
 */
package com.ixvonia.app_core.toast.dialog

import android.view.View
import com.ixvonia.app_core.toast.IToast
import com.ixvonia.app_core.toast.IToastType
import com.ixvonia.app_core.toast.OnDismissCallback
import com.ixvonia.app_core.toast.ShowType
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.app_core.toast.manager.ActivityLifeCycleListener
import com.ixvonia.app_core.toast.manager.UToastManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToastDialogImpl(private val toastDialog: IToastType) : IToast, ActivityLifeCycleListener {

    /**
     * True from a completed show until dismiss; it guards the dialog call in dismiss.
     */
    private var isShow = false

    //判断是否满足展示条件
    private var canShow = false
    private var view: View? = null
    /**
     * Milliseconds before auto-dismiss for non-loading types; LOADING ignores it.
     */
    var showDuration = UToast.LENGTH_SHORT
    private var text: String? = ""
    /**
     * -1 means no image was chosen; the value is forwarded to the dialog unchanged.
     */
    private var resId = -1
    private var isCancelByTouch = false
    private var isCancelByBack = false
    private var backgroundRes = -1
    /**
     * When false, onDismiss is ignored, and the toast survives the lifecycle event that would
     * otherwise close it.
     */
    private var isDismiss = true
    private var accessibilityEnabled = true
    private var customAccessibilityText: String? = null
    /**
     * Pending auto-dismiss. A repeated show cancels the old job, so only the latest timer closes
     * the toast.
     */
    private var dismissJob: Job? = null
    private var loadingDismissCallback: OnDismissCallback? = null

    override fun isShow(): Boolean {
        return isShow
    }

    //允许展示
    override fun onDisplay() {
        canShow = true
    }

    override fun onDismiss() {
        if (!isDismiss) return
        canShow = false
        dismiss(true)
    }

    override fun getView(): View? {
        return view
    }

    override fun setView(view: View?) {
        this.view = view
    }

    override fun setDuration(duration:Long) {
        showDuration = duration
    }

    /**
     * Unlike the other setters, gravity goes to the dialog at once instead of being stored for
     * show.
     */
    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        toastDialog.setGravity(gravity, xOffset, yOffset)
    }

    override fun setText(text: String?) {
        this.text = text
    }

    override fun setImage(resId: Int) {
        this.resId = resId
    }

    override fun setCancelByTouch(isCancelByTouch: Boolean) {
        this.isCancelByTouch = isCancelByTouch
    }

    override fun setCancelByBack(isCancelByBack: Boolean) {
        this.isCancelByBack = isCancelByBack
    }

    override fun setBackground(resId: Int) {
        backgroundRes = resId
    }

    override fun setPauseddismiss(isDismiss: Boolean) {
        this.isDismiss = isDismiss
    }

    override fun setAccessibilityEnabled(enabled: Boolean) {
        this.accessibilityEnabled = enabled
    }

    override fun setAccessibilityText(text: String?) {
        this.customAccessibilityText = text
    }


    override fun show(dismissCallback: OnDismissCallback?) {
        // Registration happens even when canShow is false, and it stays in place until a dismiss
        // call removes it.
        UToastManager.addLifeCycleCallback(this)
        if (!canShow) {
            return
        }

        // Without a custom view the dialog keeps the rootView it already has, and setText below
        // searches that view.
        view?.let {
            toastDialog.setView(it)
        }
        toastDialog.setText(text)
        toastDialog.setImage(resId)
        toastDialog.setCancelByBack(isCancelByBack)
        toastDialog.setCancelByTouch(isCancelByTouch)
        toastDialog.setBackground(backgroundRes)
        toastDialog.setDuration(showDuration)
        
        // 设置无障碍播报相关参数
        if (toastDialog is AbsToastDialog) {
            // Only AbsToastDialog takes accessibility settings; other IToastType dialogs skip
            // them.
            toastDialog.setAccessibilityEnabled(accessibilityEnabled)
            toastDialog.setAccessibilityText(customAccessibilityText)
        }

        if (dismissCallback != null && toastDialog is AbsToastDialog) {
            // A caller waiting on dismissal gets a focusable dialog that outside touches do not
            // close. For LOADING, launchDismiss then replaces this listener with one that also calls it.
            toastDialog.impactFocus(true)
            toastDialog.setOnDismissListener {
                dismissCallback.dismiss()
            }
        }

        isShow = true
        // This must be stored before launchDismiss, because the LOADING listener captures the
        // callback at that moment.
        loadingDismissCallback = dismissCallback
        launchDismiss()
        toastDialog.showToast()
    }

    private fun launchDismiss() {
        if (toastDialog.showType() != ShowType.LOADING) {
            dismissJob?.cancel()
            // Example: with LENGTH_LONG the dialog closes 3500 ms after show. The job runs in
            // GlobalScope, so no activity's lifecycle ends it.
            dismissJob = GlobalScope.launch {
                delay(showDuration)
                dismiss()
            }
        } else {
            if (toastDialog is AbsToastDialog) {
                val callback = loadingDismissCallback
                // Replaces any earlier listener. A back press or outside touch on a loading dialog
                // therefore resets isShow and unregisters before the caller's callback runs.
                toastDialog.setOnDismissListener {
                    dismiss(true)
                    callback?.dismiss()
                }
            }
        }
    }

    override fun dismiss() {
        dismiss(false)
    }

    private fun dismiss(isForceAction: Boolean) {
        // If the toast is already hidden, the dialog is left alone and only the unregister step
        // repeats.
        if (isShow) {
            try {
                toastDialog.dismissToast()
            } catch (e: Exception) {
                // A failing dismiss is printed and swallowed, and isShow still becomes false.
                e.printStackTrace()
            }
            isShow = false
        }
        UToastManager.removeLifeCycleCallback(this)
    }
}
