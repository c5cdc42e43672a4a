/*
 * Shows a pushed message as a popup pinned under the status bar of the activity last passed to
 * currentActivity, plays a notification sound, and hides the popup again after three seconds
 * unless the user taps the acknowledge button first. showTopPopup drives everything. It closes any
 * earlier popup, stores the message and IMEI, inflates a fresh binding and shows it. It then fills
 * the title, loads the pet's avatar and name on IO coroutines, and starts the countdown. The
 * popup, binding, message and timer live in this singleton, so each new call replaces the previous
 * popup's state.
 */
package com.ixvonia.ui_tracker.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.push.bean.BaseMessage
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogPetNotifyBinding
import com.ixvonia.ui_tracker.util.MediaPlayerUtils
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 文件描述: 顶部弹窗 消息弹窗
 *
 */
object PetNotifyPopupWindow {

    private var popupWindow: PopupWindow? = null
    /**
     * Held weakly so the singleton does not keep a finished activity alive; once it is cleared,
     * showTopPopup still plays the sound but builds no popup.
     */
    private var weakReference: WeakReference<Activity>? = null
    private var binding: DialogPetNotifyBinding? = null

    /**
     * One shared timer, so only the most recent popup's countdown can dismiss it.
     */
    private var timer: Timer? = null /*隐藏弹窗计时器 3秒*/

    /**
     * alreadyRead reads this on click, so it always refers to the most recently shown message.
     */
    private var message: BaseMessage? = null /*当前显示的消息*/
    private var imei: String? = null /*当前显示的Imei*/
    private const val TAG = "PetNotifyPopupWindow"

    private val sceneDeviceRepository = SceneDeviceRepository()
    private val deviceRepository = DeviceRepository()


    fun currentActivity(activity: Activity) {
        this.weakReference = WeakReference(activity)
    }

    fun showTopPopup(imei: String, message: BaseMessage) {
        MediaPlayerUtils.playSound(weakReference?.get(), R.raw.notification_sound, false)
        // Only one popup is kept at a time; the old one is closed before its fields are
        // overwritten.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            popupWindow = null
        }

        this@PetNotifyPopupWindow.message = message
        this@PetNotifyPopupWindow.imei = imei
        weakReference?.get()?.let {
            binding = DialogPetNotifyBinding.inflate(it.layoutInflater)
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values: full width, height of
            // the content.
            popupWindow = PopupWindow(binding?.root, -1, -2)
            //设置进出动画
            popupWindow?.animationStyle = R.style.PopupTopAnimation
            popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding?.tvPetNotifyKnow?.text =
                it.resources.getString(R.string.tracker_tracker_pet_notify_i_konw)

            // 显示在屏幕顶部
            val view = it.window.decorView.rootView
            // showAtLocation needs a window that is already attached; if it is not, nothing
            // appears, but the views are still filled and the timer still runs.
            if (view.isAttachedToWindow) {
                popupWindow?.showAtLocation(
                    view,
                    Gravity.TOP,
                    0,
                    getStatusBarHeight(it)
                )
            }
            // Falls back to an empty title when any link in the message body chain is null.
            initView(message.messageBody?.message?.content ?: "")
            initData(imei)
            startTimer()
        }
    }


    /**
     * Asks the platform for its status_bar_height dimension; getIdentifier returns 0 when it is
     * not found, so the popup then sits at offset 0.
     */
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    ////开始计时3秒 未点击消息隐藏弹窗
    private fun startTimer() {
        timer?.cancel()
        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the dismiss is moved onto the main
                // thread where the PopupWindow may be touched.
                CoroutineScope(Dispatchers.Main).launch {
                    dismissPopupWindow()
                    MediaPlayerUtils.stopPlaySound()
                }
            }
        }
        timer?.schedule(timerTask, 3000) // 3秒后执行任务
    }

    private fun initData(imei: String) {
        // The binding is captured now, so late query results go to this popup's views rather than
        // to a newer popup's.
        val binding = this.binding
        CoroutineScope(Dispatchers.IO).launch {
            ULog.i(TAG, "要查询胡imei   $imei")
            // The avatar and name lookups run as two independent coroutines, so either may finish
            // first.
            CoroutineScope(Dispatchers.IO).launch {
                sceneDeviceRepository.querySceneDeviceByImei(imei)?.let {
                    ULog.i(TAG, "查询头像信息：$it")
                    withContext(Dispatchers.Main) {
                        weakReference?.get()?.let { context ->
                            binding?.ivPetNotifyHead?.let { img ->
                                Glide.with(context)
                                    .load(it.avatar)
                                    .error(R.drawable.tracker_icon_pet_avatar_default)
                                    .into(img)
                            }
                        }
                    }
                }
            }

            //先查询本地数据库  有数据直接更新UI
            CoroutineScope(Dispatchers.IO).launch {
                deviceRepository.queryLocalDeviceInfo(imei)?.let { list ->
                    ULog.i(TAG, "要查询的昵称：$list")
                    withContext(Dispatchers.Main) {
                        // The name prefers nickname, then displayType, then an empty string.
                        val title = list.nickname ?: list.displayType ?: ""
                        binding?.tvPetNotifyPetName?.text = title
                    }
                }
            }
        }
    }


    private fun initView(title: String) {
        binding?.tvPetNotifyPetTitle?.text = title
        binding?.tvPetNotifyKnow?.setOnClickListener {
            alreadyRead()
            // Cancelling the timer stops the pending auto-dismiss and sound stop from firing after
            // the manual close.
            timer?.cancel()
            dismissPopupWindow()

        }
    }

    /**
     * 消息点击逻辑
     * 更新数据库消息已读
     */
    private fun alreadyRead() {
        CoroutineScope(Dispatchers.IO).launch {
            val messageRepository = MessageRepository()
            val userRepository = UserRepository()
            // A missing user or message yields an empty id; the update then happens only if
            // queryMessage still finds a row.
            val userId = userRepository.user()?.userId ?: ""
            val messageId = message?.messageId ?: ""
            messageRepository.queryMessage(messageId, userId)?.let { dbMessageDetail ->
                dbMessageDetail.isRead = true
                messageRepository.updateMessage(dbMessageDetail)
            }
        }
    }


    /**
     * 取消显示
     */
    internal fun dismissPopupWindow() {
        // Only hides the popup; the reference stays until the next showTopPopup replaces it.
        popupWindow?.dismiss()
    }

}
