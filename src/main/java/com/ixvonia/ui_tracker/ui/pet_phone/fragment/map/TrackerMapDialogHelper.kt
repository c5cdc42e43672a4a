/*
 * Builds, shows and dismisses the dialogs of a tracker map screen, always working through the host
 * fragment passed in for its context, activity, strings, view model and handler. Most dialogs are
 * kept in fields so a later call can check `isShowing` to avoid stacking duplicates, or dismiss
 * them from outside. Some dialogs are created once and reused (the GPS error and ringtone
 * dialogs), while others are rebuilt on every call. The stop-search dialog runs a countdown that
 * goes from `showStopSearchDialog` to `stopSearchCountdown`, through the fragment's handler and
 * back into `dismissStopSearchDialog` once per second, sharing `mStopSearchCountdown` and
 * `tvStopSearchContent`. Share and navigation dialogs turn a `DevicePostion` into links or
 * coordinates for outside apps.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.pet.util.MapUtil
import com.ixvonia.sdk.pet.util.WeChatShareUtils
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogTrackerCustomRingtoneBinding
import com.ixvonia.ui_tracker.databinding.IncludeLayoutFindPawBinding
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import com.ixvonia.ui_tracker.ui.dialog.TrackerFindModeDialog
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity

import java.net.MalformedURLException
import java.net.URL

/**
 * Holds the host fragment, and every dialog helper reads context or activity from it at call time,
 * so calls made while it is detached quietly do nothing.
 */
class TrackerMapDialogHelper(val mTrackerMapFragment: TrackerMapFragment) {
    private var mOpenGpsHintDialog: TrackerDialog? = null

    private var mRingtoneDialog: CustomDialog? = null
    private var mRingtoneBinding: DialogTrackerCustomRingtoneBinding? = null
    /**
     * Public so the host can check or dismiss the stop-search dialog directly, and it is replaced
     * on each `showStopSearchDialog`.
     */
    var mStopSearchDialog: TrackerDialog? = null
    /**
     * Seconds left in the stop-search countdown, reset to 5 when a non-touch dialog is shown and
     * again when the count reaches zero.
     */
    var mStopSearchCountdown = 5
    private var mSelectModelDialog: TrackerDialog? = null
    private var mAppDialog: TrackerDialog? = null
    /**
     * Kept so a second permission request does not open another settings prompt while one is still
     * on screen.
     */
    private var mJump2SystemPermissionDialog: android.app.AlertDialog? = null
    /**
     * Both views are looked up from the current locate-mode dialog and exposed so callers can
     * update its texts after it is shown.
     */
    var tvLocateModeTitle: TextView? = null
    var tvRemainingToday: TextView? = null
    private var mAutoJumpAirplaneModeDialog: TrackerDialog? = null
    private var mGpsErrorTipsDialog: TrackerDialog? = null
    /**
     * Time in milliseconds of the last accepted GPS error prompt, and it drives the one-second
     * debounce in `showGpsErrorDialog`.
     */
    private var mLastShowGpsErrorDialogTime = 0L
    private var mSelectDevicesDialog: TrackerDialog? = null
    private var mFindModeDialog: TrackerFindModeDialog? = null
    /**
     * Binding of the current find-mode dialog, exposed so the host can update its views, and it is
     * not cleared when that dialog is dismissed.
     */
    var mFindModeDialogBinding: IncludeLayoutFindPawBinding? = null

    /**
     * Show open location function hint dialog
     */
    fun showOpenGpsDialog() {
        // A dialog already on screen is left as it is, and otherwise a fresh one is built each
        // time.
        if (mOpenGpsHintDialog?.isShowing == true) {
            return
        }
        mTrackerMapFragment.let {
            // With no context the field becomes null, so the `show()` below does nothing.
            mOpenGpsHintDialog = it.context?.let { context ->
                TrackerDialog.confirm(
                        context = context,
                        title = null,
                        content = it.getString(R.string.gy_require_open_location_hint),
                        leftBtnText = it.getString(R.string.gy_cancel),
                        rightBtnText = it.getString(R.string.gy_confirm),
                        cancelable = false,
                        leftClickListener = {
                            ULog.d("用户取消开启GPS功能")
                        },
                        onClickListener = {
                            LocationUtils.openGpsSettings()
                        }
                )
            }
        }
        mOpenGpsHintDialog?.show()
    }

    /**
     * Shows a plain platform AlertDialog that sends the user to the system permission page for
     * `permissions`, and the result comes back through `callback`.
     */
    fun showJump2SystemAppSettingActivityDialog(permissions: List<String>?, @StringRes messageRes: Int, callback: OnPermissionPageCallback) {
        mJump2SystemPermissionDialog?.run {
            if (isShowing) {
                ULog.d("showJump2SystemAppSettingActivityDialog 已显示弹窗")
                return
            }
        }

        // The activity is read again inside the button handler, because it may have been detached
        // between showing and clicking.
        mTrackerMapFragment.activity?.let {
            mJump2SystemPermissionDialog = android.app.AlertDialog.Builder(it)
                    .setTitle(R.string.gy_permission_set)
                    .setMessage(it.getString(messageRes))
                    .setPositiveButton(it.getString(R.string.gy_confirm)) { _, _ ->
                        mTrackerMapFragment.activity?.let { activity ->
                            XXPermissions.startPermissionActivity(activity, permissions!!, callback)
                        }
                    }
                    .show()
        }
    }

    /**
     * 显示切换寻找模式弹窗
     */
    fun showSwitchFindModeDialog(@StringRes titleId: Int, @StringRes contentId: Int, confirm:()->Unit) {
        // This dialog is not kept in a field, so the helper cannot dismiss it later and repeated
        // calls can stack copies.
        val context = mTrackerMapFragment.context
        if (context != null) {
            TrackerDialog.confirm(
                context = context,
                title = context.getString(titleId),
                content = context.getString(contentId),
                leftBtnText = context.getString(R.string.gy_cancel),
                rightBtnText = context.getString(R.string.gy_confirm_change),
                cancelable = true,
                leftClickListener = null,
                onClickListener = {
                    confirm.invoke()
                })
                .show()
        }
    }

    /**
     * Show GPS error prompt dialog
     */
    fun showGpsErrorDialog(error: Int, context: Context, leftClickListener: View.OnClickListener) {
        // Only this one error value opens the prompt, and every other value returns at once with
        // no change to the debounce time.
        if (error != 3) {
            return
        }
        val curTimeMillis = System.currentTimeMillis()
        if (curTimeMillis - mLastShowGpsErrorDialogTime < 1000) {
            // Avoid dialog to bounce quickly
            return
        }
        mLastShowGpsErrorDialogTime = curTimeMillis
        // The dialog is built once with the context of the first call, and later calls reuse it
        // with the same listeners and text.
        if (mGpsErrorTipsDialog == null) {
            // Create new one
            mGpsErrorTipsDialog = TrackerDialog.confirm(
                context = context,
                title = StringUtils.getString(R.string.gy_tips),
                content = StringUtils.getString(R.string.gy_gps_low),
                leftBtnText = StringUtils.getString(R.string.gy_quit),
                rightBtnText = StringUtils.getString(R.string.gy_continued_use),
                cancelable = true,
                leftClickListener = leftClickListener,
                onClickListener = {
                    val map = mutableMapOf<String, Any>().also { map ->
                        map["5"] = "2"
                    }
                    mTrackerMapFragment.showLoading()
                    mTrackerMapFragment.mViewModel.setDeviceProps(map, object : TrackerMapViewModel.ControlCallback{
                        override fun onSuccess() {
                            mTrackerMapFragment.dismissLoading()
                        }

                        override fun onFail(error: String) {
                            mTrackerMapFragment.dismissLoading()
                            // Empty failure messages are swallowed, so the user sees only the
                            // loading indicator vanish.
                            if (!TextUtils.isEmpty(error)) {
                                showToast(error)
                            }
                        }

                    })
                })
            mGpsErrorTipsDialog?.show()
        } else {
            // Use existed
            if (mGpsErrorTipsDialog?.isShowing == true) {
                return
            }
            mGpsErrorTipsDialog?.show()
        }
    }

    fun dismissTrackModeErrorDialog() {
        // Hides the cached GPS error dialog but keeps it, so the next accepted error shows the
        // same instance again.
        if (mGpsErrorTipsDialog?.isShowing == true) {
            mGpsErrorTipsDialog?.dismiss()
        }
    }

    /**
     * show Ring Tone
     */
    fun showRingtoneDialog(deviceType:String?, closeCallback:()->Unit, clickRingCallback:()->Unit) {
        if (mRingtoneDialog == null) {
            mRingtoneBinding = DialogTrackerCustomRingtoneBinding.inflate(mTrackerMapFragment.layoutInflater)
            loadRingDeviceImage(mRingtoneBinding!!.ivTagDevice, deviceType)
            mRingtoneBinding!!.ivRingtoneClose.setOnClickListener {
                closeCallback.invoke()
            }
            mRingtoneBinding!!.clRing.setOnClickListener {
                clickRingCallback.invoke()
            }
            // With no context the binding is inflated but the dialog stays null, so the next call
            // inflates again.
            mRingtoneDialog = mTrackerMapFragment.context?.let {
                CustomDialogBuilder(it)
                    .customView(mRingtoneBinding!!.root)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
            }
        }
        if (mRingtoneDialog?.isShowing == true) {
            return
        }
        mRingtoneDialog?.show()
    }

    /**
     * Switches the ringtone views between ringing and idle, and it does nothing before
     * `showRingtoneDialog` has created the binding.
     */
    fun updateRingView(doRing:Boolean) {
        val activity: FragmentActivity? = mTrackerMapFragment.activity
        if (doRing) {
            mRingtoneBinding?.wvRingtone?.visibility = View.VISIBLE
            mRingtoneBinding?.wvRingtone?.start()
            // The drawable needs a context, so without an attached activity only the icon is left
            // as it was while the other views still change.
            activity?.also {
                mRingtoneBinding?.ivRing?.background =
                    ContextCompat.getDrawable(it, R.drawable.icon_stop_ring)
            }
            mRingtoneBinding?.tvRingTheBell?.visibility = View.VISIBLE
            mRingtoneBinding?.tvRing?.setText(R.string.ui_personal_search_device_close_ring)
        } else {
            mRingtoneBinding?.wvRingtone?.visibility = View.INVISIBLE
            mRingtoneBinding?.wvRingtone?.stop()
            activity?.also {
                mRingtoneBinding?.ivRing?.background =
                    ContextCompat.getDrawable(it, R.drawable.icon_start_ring)
            }
            mRingtoneBinding?.tvRingTheBell?.visibility = View.INVISIBLE
            mRingtoneBinding?.tvRing?.setText(R.string.ui_personal_search_device_start_ring)
        }
    }

    /**
     * dismiss Ring Tone
     */
    fun dismissRingtoneDialog(isStopRingDialog: Boolean) {
        if (mRingtoneDialog?.isShowing == true) {
            if (!isStopRingDialog) {
                mRingtoneDialog?.dismiss()
            }
        }
    }

    private fun loadRingDeviceImage(ivDevice: ImageView, deviceType: String?) {
        // The image path is built from the base URL and `deviceType`, and a null type becomes the
        // text "null" in the path.
        val imgUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/icon/model/" + deviceType + "/tracker_ringing.png"
        ULog.d("响铃图片地址：$imgUrl")
        // The default ring-device drawable shows while loading and also when the URL fails to
        // load.
        Glide.with(ivDevice)
            .load(imgUrl)
            .placeholder(R.drawable.ic_tracker_default_ring_device)
            .error(R.drawable.ic_tracker_default_ring_device)
            .into(ivDevice)
    }

    /**
     * Content view of the current stop-search dialog, and a non-null value is what lets countdown
     * ticks update the text.
     */
    var tvStopSearchContent: TextView? = null

    /**
     * 停止搜寻弹窗
     */
    fun showStopSearchDialog(
        isTouchStop: Boolean,
        lastAgpsIndex:Int,
        onCancelClickListener: View.OnClickListener,
        onContinueClickListener: View.OnClickListener) {
        // A showing dialog blocks a new one, so a second call does not restart the countdown or
        // queue another tick chain.
        if (mStopSearchDialog?.isShowing == true) {
            return
        }

        if (!mTrackerMapFragment.isAdded) {
            return
        }

        ULog.d("showStopSearchDialog stopSearchCountdown=${mStopSearchCountdown} isTouchStop=${isTouchStop}")
        var tip: CharSequence
        // In the non-touch case the text holds the agps index and the seconds left, and a 5-second
        // countdown starts. In the touch case a fixed end-of-search text is used with no
        // countdown.
        if (!isTouchStop) {
            mStopSearchCountdown = 5
            val s = "%s"
            val time = "${mStopSearchCountdown}"
            // The highlight offset comes from the last "%s" of the unformatted template, not from
            // the formatted text.
            var autoIndex = mTrackerMapFragment.getString(R.string.gy_agps_tips)
                .lastIndexOf(s)
            tip = mTrackerMapFragment.getString(R.string.gy_agps_tips,lastAgpsIndex.toString(),time)

            val spannableStringBuilder = SpannableString(tip)
            // Colors a span of the seconds' length, starting one character before that template
            // offset.
            spannableStringBuilder.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f)),
                autoIndex - 1, autoIndex - 1 + time.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tip = spannableStringBuilder

            stopSearchCountdown(lastAgpsIndex)
        } else {
            tip = mTrackerMapFragment.getString(R.string.gy_positioning_accuracy_end_search)
        }

        // With no context the dialog and the content view stay null, and the countdown ticks then
        // stop at their first check.
        mStopSearchDialog = mTrackerMapFragment.context?.let {
            TrackerDialog.stopSearchDialog(
                context = it,
                content = tip,
                onCancelClickListener = onCancelClickListener,
                onContinueClickListener = onContinueClickListener
            )
        }
        tvStopSearchContent = mStopSearchDialog?.findViewById(R.id.tv_content)
        mStopSearchDialog?.show()
    }

    /**
     * Posts one delayed message whose `arg1` carries the agps index, so each tick can rebuild the
     * same text.
     */
    fun stopSearchCountdown(agpsIndex:Int) {
        // One countdown tick per second, handled by the fragment's handler
        val messageCountdown = Message.obtain()
        messageCountdown.what = 4
        messageCountdown.arg1 = agpsIndex
        mTrackerMapFragment.mHandler.sendMessageDelayed(messageCountdown,1000)
    }

    /**
     * 停止搜寻弹窗倒计时
     */
    fun dismissStopSearchDialog(msg: Message, onContinue:()-> Unit) {
        if (tvStopSearchContent != null) {
            ULog.d("countdown stop search  duration mStopSearchCountdown=${mStopSearchCountdown}")
            mStopSearchCountdown--
            if (mStopSearchCountdown<=0) {
                mStopSearchCountdown = 5
                // At zero `onContinue` runs only if the dialog is still showing, and a dialog
                // dismissed earlier ends the chain silently.
                if (mStopSearchDialog?.isShowing == true) {
                    onContinue.invoke()
                    mStopSearchDialog?.dismiss()
                }

            } else {
                //倒计时
                val time = "${mStopSearchCountdown}"
                val s = "%s"
                var autoTips = mTrackerMapFragment.getString(R.string.gy_agps_tips,msg.arg1.toString(),time)
                var autoIndex = mTrackerMapFragment.getString(R.string.gy_agps_tips)
                    .lastIndexOf(s)

                val spannableStringBuilder = SpannableString(autoTips)
                // This tick highlights only the one character before the template's last "%s"
                // offset, a narrower span than the one set when the dialog is first shown.
                spannableStringBuilder.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f)),
                    autoIndex - 1, autoIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvStopSearchContent?.text = spannableStringBuilder

                //继续倒计时
                stopSearchCountdown(msg.arg1)
            }

        }
    }

    /**
     * dismiss Select Location Model
     */
    fun dismissSelectLocationModelDialog():Boolean {
        if (mSelectModelDialog?.isShowing == true) {
            mSelectModelDialog?.dismiss()
            return true
        }
        return false
    }

    /**
     * Replaces any open locate-mode dialog and fills in the remaining-today line from `num`. For
     * example, `num` 1 gives "2" highlighted green, and `num` 3 or more switches to the zero text
     * with its first "0" in red.
     */
    fun showSelLocateModeDialog(num:Int, cancelable:Boolean, mapSelCallback:((Int)-> Unit), dialogCancelListener: (() -> Unit)) {
        dismissSelectLocationModelDialog()
        mSelectModelDialog = mTrackerMapFragment.context?.let {
            TrackerDialog.selLocateModeDialog(it,cancelable,mapSelCallback = mapSelCallback)
        }
        tvLocateModeTitle = mSelectModelDialog?.findViewById(R.id.tv_title)
        tvRemainingToday = mSelectModelDialog?.findViewById(R.id.tv_remaining_today)
        val tvHighPrecision = mSelectModelDialog?.findViewById<TextView>(R.id.tv_high_precision_position)
        // The cancel listener is attached after `show()`, so it covers cancels from then on.
        mSelectModelDialog?.show()

        mSelectModelDialog?.setOnCancelListener {
            dialogCancelListener.invoke()
        }
        if (num < 3) {
            val textLeft = "${3-num}"
            val textInfo = mTrackerMapFragment.getString(R.string.gy_remaining_today, textLeft)
            val ss = SpannableString(textInfo)
            // Highlights the first occurrence of the count in the formatted text, which may be an
            // earlier matching digit, and the text is set without a span if none is found.
            val ss0TextIndex = textInfo.indexOf(textLeft)
            if (ss0TextIndex >= 0) {
                ss.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f)),
                    ss0TextIndex,
                    ss0TextIndex + textLeft.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvRemainingToday?.text = ss
            }else{
                tvRemainingToday?.text = textInfo
            }
        } else {
            val textLeft = "0"
            val textInfo = mTrackerMapFragment.getString(R.string.gy_remaining_zero_today)
            val ss = SpannableString(textInfo)
            val ss0TextIndex = textInfo.indexOf(textLeft)
            if (ss0TextIndex >= 0) {
                ss.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.color_cf0000)),
                    ss0TextIndex,
                    ss0TextIndex + textLeft.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvRemainingToday?.text = ss
            }else{
                tvRemainingToday?.text = textInfo
            }
        }

        //高精度选项是否可用
        if (num >= 3) {
            tvRemainingToday?.setTextColor(getColor(R.color.gy_color_3f000000))
            tvHighPrecision?.setTextColor(getColor(R.color.gy_color_3f000000))
        } else {
            tvRemainingToday?.setTextColor(getColor(R.color.color_black_85))
            tvHighPrecision?.setTextColor(getColor(R.color.color_black_85))
        }
    }

    /**
     * Resolves colors through the application instance, so it works even when the fragment has no
     * context.
     */
    private fun getColor(colorRes: Int):Int {
        return ContextCompat.getColor(BaseApplication.getInstance(),colorRes)
    }

    fun showRequestLatestLocationDialog(leftClickListener: View.OnClickListener?, rightClickListener: View.OnClickListener) {
        mTrackerMapFragment.activity?.let {
            // `mAppDialog` is shared by three show methods, and a new one replaces the reference
            // without dismissing the previous one, so only the latest is reachable by
            // `dismissAppDialog`.
            mAppDialog = TrackerDialog.confirm(
                context = it,
                content = mTrackerMapFragment.getString(R.string.request_lastest_location_tips),
                leftBtnText = mTrackerMapFragment.getString(R.string.gy_cancel),
                rightBtnText = mTrackerMapFragment.getString(R.string.gy_confirm),
                cancelable = false,
                leftClickListener = leftClickListener,
                onClickListener = rightClickListener
            )
            mAppDialog?.show()
        }
    }

    /**
     * Show select track mode dialog
     */
    fun showSelectTrackModeDialog(callback: TrackerDialog.Companion.OnSelectTrackModeCallback?) {
        mTrackerMapFragment.activity?.let {
            // Not cancelable, so the user leaves it only through the choices handled by
            // `callback`.
            mAppDialog = TrackerDialog.selTrackModeDialog(it,false,callback)
            mAppDialog?.show()
        }
    }

    fun showCloseRangeSearchFunctionDialog(leftClickListener: View.OnClickListener?, onClickListener: View.OnClickListener) {
        mTrackerMapFragment.activity?.let { it ->
            mAppDialog = TrackerDialog.confirm(
                context = it,
                content = mTrackerMapFragment.getString(R.string.close_range_seach_function_tips),
                leftBtnText = mTrackerMapFragment.getString(R.string.gy_cancel),
                rightBtnText = mTrackerMapFragment.getString(R.string.gy_confirm),
                cancelable = false,
                leftClickListener = leftClickListener,
                onClickListener = onClickListener)
            mAppDialog?.show()

        }
    }

    /**
     * Returns true only when the latest app dialog was showing and got dismissed.
     */
    fun dismissAppDialog(): Boolean {
        if (mAppDialog != null && mAppDialog?.isShowing == true) {
            mAppDialog?.dismiss()
            return true
        }
        return false
    }

    /**
     * Show share dialog
     */
    fun showShareDeviceLocationDialog(devicePosition: DevicePostion?) {
        devicePosition?.let { position ->
            mTrackerMapFragment.context?.let {
                TrackerDialog.shareDialog(
                    context = it,
                    shareCallback = { type ->
                        // 1: WeChat, 2: Facebook, otherwise Twitter
                        when(type) {
                            1 ->
                                if (MapUtil.isInstallApk(it, "com.tencent.mm")) {
                                    //wechat installed
                                    if (position.address != null) {
                                        // The share link carries the WGS84 longitude and latitude
                                        // plus the app's language type as query parameters.
                                        val shareLink = ServiceEnvironment.BASE_URL + "uclgwh5/ucl.html?lng="+position.wsg84Longitude+"&lat="+position.wsg84Latitude +"&lang="+RequestUtil.getLangType()
                                        WeChatShareUtils.getInstance(it).shareUrl(shareLink,
                                            "分享位置", null, position.address, 0)
                                    }
                                } else {
                                    showToast(R.string.gy_wechat_not_install)
                                }
                            2 -> shareToFacebook(position)
                            else -> shareToTwitter(it, position)
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * Sends the link as plain text only to the Facebook app, and if no activity can handle it a
     * not-installed toast is shown instead.
     */
    private fun shareToFacebook(devicePosition: DevicePostion) {
        val shareText = ServiceEnvironment.BASE_URL + "uclgwh5/ucl.html?lng="+ devicePosition.wsg84Longitude+"&lat=" + devicePosition.wsg84Latitude +"&lang="+RequestUtil.getLangType()
        //打开facebook　分享功能
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.setPackage("com.facebook.katana")
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        try {
            mTrackerMapFragment.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            showToast(R.string.gy_facebook_not_install)
        }
    }

    /**
     * Builds a tweet with the link as a URL, and a link that cannot be parsed is only printed and
     * shows nothing.
     */
    private fun shareToTwitter(context: Context, devicePosition: DevicePostion) {
        try {
            val shareText = ServiceEnvironment.BASE_URL + "uclgwh5/ucl.html?lng="+ devicePosition.wsg84Longitude+"&lat=" + devicePosition.wsg84Latitude +"&lang="+RequestUtil.getLangType()
            TweetComposer.Builder(context)
                .url(URL(shareText))
                .show()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * Picks a navigation app in the callback, falling back to coordinates of 0.0 for null values,
     * and a null position opens Baidu with zeros but skips Google entirely.
     */
    fun showSelectMapNavDialog(devicePosition: DevicePostion?) {
        mTrackerMapFragment.context?.let {
            TrackerDialog.selMapDialog(
                context = it,
                mapSelCallback = { mapType ->
                    // 2: Baidu map, otherwise Google map
                    if (mapType == 2) {
                        ULog.d("baiduMap Nav:$devicePosition")
                        if (MapUtil.isBaiduMapInstalled(BaseApplication.getInstance())) {
                            // The Baidu branch uses the BD09 coordinates of the position.
                            MapUtil.openBaiDuNavi(
                                mTrackerMapFragment.activity,
                                devicePosition?.bd09Latitude?.toDouble() ?: 0.toDouble(),
                                devicePosition?.bd09Longitude?.toDouble() ?: 0.toDouble(),
                                devicePosition?.address
                            )
                        } else {
                            showToast(R.string.gy_baidu_map_not_install)
                        }
                    }else {
                        if (MapUtil.isGoogleMapInstalled(BaseApplication.getInstance())) {
                            ULog.d("googleMap Nav:$devicePosition")
                            if (devicePosition != null) {
                                // GCJ-02 coordinates are used only when the position is marked in
                                // China and the device's ISO code is "CN", and WGS84 is used
                                // otherwise.
                                if (devicePosition.locationInChina == 1
                                    && "CN" == mTrackerMapFragment.mViewModel.mDeviceInfo?.iso2) {
                                    MapUtil.openGoogleNavi(
                                        mTrackerMapFragment.activity,
                                        devicePosition.gcj02Latitude?.toDouble() ?: 0.toDouble(),
                                        devicePosition.gcj02Longitude?.toDouble() ?: 0.toDouble(),
                                    )
                                } else {
                                    MapUtil.openGoogleNavi(
                                        mTrackerMapFragment.activity,
                                        devicePosition.wsg84Latitude?.toDouble() ?: 0.toDouble(),
                                        devicePosition.wsg84Longitude?.toDouble() ?: 0.toDouble(),
                                    )
                                }
                            }
                        } else {
                            showToast(R.string.gy_google_map_not_install)
                        }
                    }
                }
            ).show()
        }
    }

    /**
     * Builds a new prompt on every call, and only the last one is kept for
     * `dismissAirplaneModeDialog`.
     */
    fun showAirplaneModeDialog(onClickListener: android.view.View.OnClickListener) {
        mTrackerMapFragment.context?.let {
            mAutoJumpAirplaneModeDialog = TrackerDialog.confirm(
                context = it,
                title = it.getString(R.string.gy_tips),
                content = it.getString(R.string.tacker_jump_2_airplane_tips,
                    it.getString(R.string.ui_personal_device_airplane_mode),
                    it.getString(R.string.tracker_nav_map)),
                leftBtnText = it.getString(R.string.tracker_no),
                rightBtnText = it.getString(R.string.tracker_yes),
                cancelable = true,
                leftClickListener = null,
                onClickListener = onClickListener)
            mAutoJumpAirplaneModeDialog?.show()
        }
    }

    fun dismissAirplaneModeDialog() {
        // Clears the reference after dismissing, so the next show always builds a fresh dialog.
        if (mAutoJumpAirplaneModeDialog?.isShowing == true) {
            ULog.d("dismissAirplaneModeDialog")
            mAutoJumpAirplaneModeDialog?.dismiss()
            mAutoJumpAirplaneModeDialog = null
        }
    }

    /**
     * Passes a copy of `devices` made with `toMutableList`, so changes made by the dialog do not
     * reach the caller's list.
     */
    fun showSelectDevicesDialog(devices:List<DeviceBean>, currentImei:String, onSelectCallback: ((MutableList<DeviceBean>) -> Unit)) {
        mTrackerMapFragment.context?.let {
            mSelectDevicesDialog = TrackerDialog.selectDevicesDialog(
                context = it,
                devices = devices.toMutableList(),
                currentImei = currentImei,
                onSelectCallback = onSelectCallback)
            mSelectDevicesDialog?.show()
        }
    }

    fun dismissSelectDevicesDialog() {
        if (mSelectDevicesDialog?.isShowing == true) {
            ULog.d("dismissSelectDevicesDialog:隐藏多设备弹窗")
            mSelectDevicesDialog?.dismiss()
            mSelectDevicesDialog = null
        }
    }

    /**
     * General confirm dialog whose button texts default to cancel and confirm-change, and like
     * `showSwitchFindModeDialog` it is not stored for later dismissal.
     */
    fun showTipsDialog(
        @StringRes titleId: Int,
        @StringRes contentId: Int,
        @StringRes leftBtnText: Int = R.string.gy_cancel,
        @StringRes rightBtnText: Int = R.string.gy_confirm_change,
        leftClickListener: View.OnClickListener? = null,
        onClickListener: View.OnClickListener
    ) {
        val context = mTrackerMapFragment.context
        if (context != null) {
            TrackerDialog.confirm(
                context = context,
                title = context.getString(titleId),
                content = context.getString(contentId),
                leftBtnText = context.getString(leftBtnText),
                rightBtnText = context.getString(rightBtnText),
                cancelable = true,
                leftClickListener = leftClickListener,
                onClickListener = onClickListener)
                .show()
        }
    }

    /**
     * A showing find-mode dialog blocks a new one, and otherwise a fresh dialog is built each
     * time.
     */
    fun showFindModeDialog(onExitCallback: () -> Unit, onPlaySoundCallback: () -> Unit) {
        if (mFindModeDialog?.isShowing == true) {
            ULog.d("已显示寻找模式弹窗，不处理")
            return
        }

        (mTrackerMapFragment.activity as? TrackerActivity)?.switchItem(0)
        mTrackerMapFragment.context?.let {
            mFindModeDialog = TrackerFindModeDialog(
                context = it,
                onExitCallback = onExitCallback,
                onPlaySoundCallback = onPlaySoundCallback)
        }
        // With no context this sets the binding to null, so the host's updates to find-mode views
        // are skipped.
        mFindModeDialogBinding = mFindModeDialog?.mBinding
        mFindModeDialog?.show()
    }

    fun dismissFindModeDialog() {
        // Clears the dialog reference after dismissing but leaves `mFindModeDialogBinding`
        // pointing at the old binding.
        if (mFindModeDialog?.isShowing == true) {
            mFindModeDialog?.dismiss()
            mFindModeDialog = null
        }
    }
}
