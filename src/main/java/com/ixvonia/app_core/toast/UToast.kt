/*
 * Builds toast-like popups on top of a dialog implementation and exposes them through a static
 * factory. init stores the Application and registers a lifecycle observer with it, and it must run
 * before any make* call, because makeToast throws otherwise. Each make* overload resolves a string
 * resource if needed and passes into makeToast. makeToast takes the current activity from
 * UToastManager, or the application, as context, builds a UToast, and preloads text, accessibility
 * text, image and duration. A UToast holds no state beyond the IToast that UToastDialogFactory
 * builds for the chosen ShowType, and forwards every IToast call to it.
 */
package com.ixvonia.app_core.toast

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View
import androidx.annotation.LongDef
import androidx.annotation.StringRes
import com.ixvonia.app_core.toast.factory.UToastDialogFactory
import com.ixvonia.app_core.toast.manager.UToastLifecycle
import com.ixvonia.app_core.toast.manager.UToastManager

/**
 * 自定义不用执着于系统的Toast
 */
class UToast(context: Context, showType: ShowType) : IToast {

    /**
     * Source-only lint marker that limits a Long to LENGTH_SHORT or LENGTH_LONG.
     */
    @LongDef(LENGTH_SHORT, LENGTH_LONG)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Duration

    //供应者模式，根据不同的参数动态构建实现类
    private val iToast: IToast

    companion object {
        /**
         * Durations are in milliseconds; for non-loading toasts, ToastDialogImpl waits this long
         * before it dismisses automatically.
         */
        const val LENGTH_SHORT = 2000L
        const val LENGTH_LONG = 3500L

        /**
         * Holds the Application, not an activity. It stays null until init, and makeToast refuses
         * to build anything while it is null.
         */
        @SuppressLint("StaticFieldLeak")
        private var mApplication: Application? = null

        /**
         * 初始化，建议在应用初始化的时候调用
         */
        fun init(application: Application) {
            mApplication = application
            // Calling init again replaces the stored Application and registers another lifecycle
            // observer on it.
            mApplication?.registerActivityLifecycleCallbacks(UToastLifecycle())
        }

        /**
         * 生成一个文本的 Toast 对象
         * @param textRes   要吐给用户的内容，资源ID
         * @param duration  显示的时长（毫秒）
         */
        fun makeText(@StringRes textRes: Int, duration: Long = LENGTH_SHORT): UToast {
            // Before init this resolves to an empty string, but makeToast then throws, so the
            // fallback never produces a toast.
            val text = mApplication?.resources?.getString(textRes) ?: ""
            return makeText(text, duration)
        }

        /**
         * 生成一个文本的 Toast 对象
         * @param text       要吐给用户的内容，文本
         * @param duration  显示的时长（毫秒）
         */
        fun makeText(text: String = "", duration: Long = LENGTH_SHORT): UToast {
            // Plain text toasts still carry the notice icon; with the default duration the popup
            // closes after 2000 ms.
            return makeToast(
                text,
                R.drawable.toast_icon_notice_right,
                duration,
                ShowType.TEXT
            )
        }

        /**
         * 生成一个转圈 Toast 对象
         * @param text      要吐给用户的内容，资源ID
         * @param img      转圈图片
         */
        fun makeLoading(@StringRes textRes: Int, img: Int = R.drawable.toast_icon_loading): UToast {
            val text = mApplication?.resources?.getString(textRes) ?: ""
            return makeLoading(text, img)
        }

        /**
         * 生成一个转圈 Toast 对象
         * @param text       要吐给用户的内容，文本
         * @param img      转圈图片
         */
        fun makeLoading(text: String = "", img: Int = R.drawable.toast_icon_loading): UToast {
            // LENGTH_SHORT only fills the slot here: ToastDialogImpl starts no auto-dismiss timer
            // for LOADING, so a loading toast stays until it is dismissed.
            return makeToast(
                text,
                img,
                LENGTH_SHORT,
                ShowType.LOADING
            )
        }

        /**
         * 生成一个普通通知 Toast 对象
         * @param textRes   要吐给用户的内容，资源ID
         * @param img      图片
         * @param duration  显示的时长（毫秒）
         */
        fun makeNotice(@StringRes textRes: Int, img: Int = R.drawable.toast_icon_notice_right, duration: Long = LENGTH_SHORT): UToast {
            val text = mApplication?.resources?.getString(textRes) ?: ""
            return makeNotice(text, img, duration)
        }

        /**
         * 生成一个普通通知 Toast 对象
         * @param text        要吐给用户的内容，文本
         * @param img      图片
         * @param duration  显示的时长（毫秒）
         */
        fun makeNotice(text: String = "", img: Int = R.drawable.toast_icon_notice_right, duration: Long = LENGTH_SHORT): UToast {
            return makeToast(
                text,
                img,
                duration,
                ShowType.NOTIFICATION
            )
        }

        private fun makeToast(
            text: String = "",
            img: Int = R.drawable.toast_icon_notice_right,
            duration: Long = LENGTH_SHORT,
            showType: ShowType = ShowType.TEXT
        ): UToast {
            // Every make* overload ends here, so a missing init always surfaces as this
            // IllegalStateException.
            if (mApplication == null) {
                throw IllegalStateException(
                    "You should Call UToast.init(android.app.Application) first."
                )
            }

            // Prefers the activity reported by UToastManager; when none is tracked, the
            // Application becomes the dialog's context.
            val context = (UToastManager.getCurrentActivity() ?: mApplication)
            if (context == null) {
                throw IllegalStateException(
                    "Context is null, so UToast can~t show"
                )
            }
            val toast = UToast(context, showType)
            toast.setText(text)
            // The same string is stored as custom accessibility text, so a later setText on this
            // toast does not change what is announced. An empty string here suppresses the
            // announcement instead of falling back.
            toast.setAccessibilityText(text)
            toast.setImage(img)
            toast.setDuration(duration)
            return toast
        }
    }

    init {
        // The implementation is chosen once per instance, so the show type cannot change
        // afterwards.
        iToast = UToastDialogFactory.createToast(context, showType)
    }

    /**
     * 是否正在显示
     */
    override fun isShow(): Boolean {
        return iToast.isShow()
    }

    /**
     * 展示 Toast，不带关闭回调
     */
    fun show() {
        // Without a callback the dialog keeps its default focus handling, because impactFocus is
        // only set when a callback is given.
        show(null)
    }

    /**
     * 展示 Toast
     */
    override fun show(dismissCallback: OnDismissCallback?) {
        iToast.show(dismissCallback)
   }

    /**
     * 取消、停止 Toast 的展示
     */
    override fun dismiss() {
        iToast.dismiss()
    }

    override fun getView(): View? {
        return iToast.getView()
    }

    override fun setView(view: View?) {
        iToast.setView(view)
    }

    override fun setDuration(duration:Long) {
        iToast.setDuration(duration)
    }

    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
         iToast.setGravity(gravity, xOffset, yOffset)
    }

    override fun setText(text: String?) {
        iToast.setText(text)
    }

    override fun setImage(resId: Int) {
        iToast.setImage(resId)
    }

    override fun setCancelByTouch(isCancelByTouch: Boolean) {
        iToast.setCancelByTouch(isCancelByTouch)
    }

    override fun setCancelByBack(isCancelByBack: Boolean) {
        iToast.setCancelByBack(isCancelByBack)
    }

    override fun setBackground(resId: Int) {
        iToast.setBackground(resId)
    }

    override fun setPauseddismiss(isDismiss: Boolean) {
        iToast.setPauseddismiss(isDismiss)
    }

    override fun setAccessibilityEnabled(enabled: Boolean) {
        iToast.setAccessibilityEnabled(enabled)
    }

    override fun setAccessibilityText(text: String?) {
        iToast.setAccessibilityText(text)
    }
}
