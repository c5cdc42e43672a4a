/*
 * Shows a banner at the top of the current Activity announcing a pet friend request. It plays a
 * sound and closes itself after 3 seconds. Tapping the banner marks the message as read in storage
 * and opens the new-friend page with the device IMEI. Everything lives in one singleton, so the
 * popup, binding, timer and message are shared across calls. currentActivity must be called before
 * showTopPopup, or no banner appears.
 */
package com.ixvonia.ui_tracker.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.push.bean.BaseMessage
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.PopupwindowPetAddFriendBinding
import com.ixvonia.ui_tracker.util.MediaPlayerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

@SuppressLint("StaticFieldLeak")
object PetAddFriendPopupWindow {
    private const val TAG = "PetAddFriendPopupWindow"
    private var popupWindow: PopupWindow? = null
    private var timer: Timer? = null; // 定时器
    /**
     * Held weakly so the singleton does not keep a finished Activity alive; set by currentActivity
     * and read on each showTopPopup.
     */
    private var weakReference: WeakReference<Activity>? = null
    /**
     * Read later by alreadyRead when the user taps, so a newer showTopPopup call changes which
     * message gets marked read.
     */
    private var message: BaseMessage? = null // 消息
    private var binding: PopupwindowPetAddFriendBinding? = null
    private var imei: String? = null
    fun currentActivity(activity: Activity) {
        weakReference = WeakReference(activity)
    }

    fun showTopPopup(imei: String, name: String, message: BaseMessage) {
        // 如果当前弹出框已经显示，先关闭它
        if (popupWindow != null && popupWindow!!.isShowing) {
            // 关闭之前的弹出框
            popupWindow?.dismiss()
            popupWindow = null
        }
        // The sound is requested before the Activity check, so it is attempted even when the
        // method then returns without showing a banner.
        MediaPlayerUtils.playSound(weakReference?.get(), R.raw.notification_sound, false)
        // 消息
        this.message = message
        this.imei = imei
        // With no live Activity, the message and IMEI have already been stored, and the method
        // stops here with no banner and no timer.
        val activity = weakReference?.get() ?: return
        binding = PopupwindowPetAddFriendBinding.inflate(activity.layoutInflater)

        // 创建一个新的弹出框
        popupWindow =
            PopupWindow(binding?.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 应用自定义动画样式
        popupWindow?.animationStyle = R.style.PopupTopAnimation

        // 设置背景透明(可选)
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding?.tvAddFriendLookUp?.text =
            activity.resources.getString(R.string.tracker_pet_add_friend_notify_look)
        binding?.tvAddFriendTitle?.text =
            activity.resources.getString(R.string.tracker_pet_add_friend_title)

        // 获取当前Activity的根视图
        val currentActivity = activity.window.decorView.rootView
        // If the decor view is not yet attached, the popup is built but not shown, while initView
        // and the 3-second timer still run.
        if (currentActivity.isAttachedToWindow) {
            // 在指定的View顶部显示弹出框
            popupWindow?.showAtLocation(
                currentActivity, Gravity.TOP, 0,
                getStatusBarHeight(activity)
            )
        }
        initView(imei, name)
        startTimer()
    }

    // 获取状态栏的高度
    private fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        // Looks up the platform's own status_bar_height dimension by name; an id of 0 means not
        // found, so the banner is placed at y = 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    private fun startTimer() {
        // Cancelling the previous timer gives each new banner the full 3 seconds instead of
        // letting an older task close it early.
        timer?.cancel() // 取消旧的 Timer
        timer = Timer() // 创建新的 Timer
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so dismissal and sound stop are posted
                // to the main dispatcher, where PopupWindow must be used.
                CoroutineScope(Dispatchers.Main).launch {
                    // 关闭弹出框并停止提示音
                    dismissPopupWindow()
                    MediaPlayerUtils.stopPlaySound()
                }
            }
        }, 3000) // 3 秒后执行
    }


    @SuppressLint("SetTextI18n")
    private fun initView(imei: String, name: String) {
        binding?.tvAddFriendNotifyPetName?.text = name
        binding?.tvAddFriendLookUp?.setOnClickListener {
            ULog.i("跳转到好友列表")
            // Runs in the background on IO, so the read flag may be written after the page below
            // has already opened.
            alreadyRead()
            // 跳转到好友列表
            PetAddFriendPopupWindow.dismissPopupWindow()
            val map = mapOf(
                "imei" to imei
            )
            CommonFlutterBoostDelegateImpl.openPetNewFriendPage(map as Map<String, String>)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun alreadyRead() {
        CoroutineScope(Dispatchers.IO).launch {
            val messageRepository = MessageRepository()
            val userBean = UserRepository()
            val userId = userBean.user()?.userId ?: ""
            // A missing message id or user id becomes an empty string; the update happens only
            // when a stored message matches both.
            val messageBean = messageRepository.queryMessage(message?.messageId ?: "", userId)
            if (messageBean != null) {
                messageBean.isRead = true
                messageRepository.updateMessage(messageBean)
            }
        }
    }

    /**
     * popupWindow is not cleared here; the next showTopPopup checks isShowing and replaces it.
     */
    internal fun dismissPopupWindow() {
        // 关闭弹出框
        popupWindow?.dismiss()
    }
}
