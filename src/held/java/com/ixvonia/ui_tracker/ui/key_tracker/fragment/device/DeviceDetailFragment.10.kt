package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.permissions.XXPermissions
import com.therouter.TheRouter
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.activity.dev_setting.DevSettingActivity
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.SwitchFindHelper
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.launch

class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener, OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        this.mGoogleMap = googleMap
        googleMap.setOnMapClickListener {
            // A map tap only prompts to stop while the location animation is running. Otherwise
            // taps do nothing here.
            if (!locationView.hasAnimation()) {
                return@setOnMapClickListener
            }
            showStopSearchDialog(true, 99999)
        }
        initLocationAfterAllowPermission()
    }

    private fun showSelLocateModeDialog(cancelable: Boolean) {
        val accuracyInfo = SharedPreferencesUtil.getString(context, presenter.accuracySpKey)
        val currentTime = Date(System.currentTimeMillis())
        val currentTimeString: String = mDateFormatter.format(currentTime)
        var usedTime = 0
        if (!TextUtils.isEmpty(accuracyInfo))
            try {
                // If the stored JSON fails to parse, usedTime stays 0, so a corrupt record gives a
                // full quota of three.
                val accuracyBean = GsonUtils.fromJson(accuracyInfo, PositioningAccuracyBean::class.java)
                val time = accuracyBean.time
                val num: Int = accuracyBean.num
                // 一定要是同一天
                usedTime = if (currentTimeString == time) {
                    num
                } else {
                    0
                }
            } catch (e: Exception){
                e.printStackTrace()
            }


        //new dialog
        dismissSelectLocationModelDialog()
        val disTime = usedTime

        // disTime is a read-only copy of the count used today, so the callback compares against
        // the value shown when the dialog opened.
        mSelectModelDialog = AppDialog.selLocateModeDialog(context,cancelable) {
            // Any pending message 1 is dropped as soon as a mode is picked, or when the dialog is
            // cancelled.
            mHandler.removeMessages(1)
            if(it==2 && !checkFunction("high_location")){
                dismissSelectLocationModelDialog()
                return@selLocateModeDialog
            }
            // High precision is capped at three uses a day. At the cap the tap is ignored and the
            // dialog stays open.
            if(it==2 && disTime>=3){
                return@selLocateModeDialog
            }
            selectModel(it,disTime)
        }
        tvLocateModeTitle = mSelectModelDialog?.findViewById(R.id.tv_title)
        tvRemainingToday = mSelectModelDialog?.findViewById(R.id.tv_remaining_today)
        val tvHighPrecisionPosition: TextView? = mSelectModelDialog?.findViewById(R.id.tv_high_precision_position)
        mSelectModelDialog?.show()

        //Handler
        mSelectModelDialog?.setOnCancelListener {
            mHandler.removeMessages(1)
        }
        //剩余默认值显示
        var total = 3 - usedTime
        if (total <= 0) total = 0

        val todayNumStr = total.toString()
        val string:String
        val spanStr:SpannableString

        val colorSpan = if(usedTime>=3){
            string = getString(R.string.gy_remaining_zero_today)
            spanStr = SpannableString(string)
            ForegroundColorSpan(ColorUtils.getColor(R.color.color_cf0000))
        }else{
            string = getString(R.string.gy_remaining_today, todayNumStr)
            spanStr = SpannableString(string)
            ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
        }
        // Colours the first occurrence of the number in the localized text. If the text does not
        // contain it, the plain string is shown without a span.
        val index = string.indexOf(todayNumStr, 0, false)
        if (index >= 0) {
            spanStr.setSpan(colorSpan, index, index + todayNumStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvRemainingToday?.text = spanStr
        } else {
            tvRemainingToday?.text = string
        }
        //高精度定位不可用时，颜色变色
        if(usedTime>=3){
            tvRemainingToday?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000))
            tvHighPrecisionPosition?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000))
        }else{
            tvRemainingToday?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_85))
            tvHighPrecisionPosition?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_85))
        }
    }

    fun clickOff() {
        // Power-off is refused while the device is not in normal status, because the command could
        // not reach it.
        if (!presenter.isDeviceNormalStatus) {
            //设备不在线，关机开机时如果断网，不再执行
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(activity, getString(R.string.gy_off),
            getString(R.string.gy_off_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm)
        ) { presenter.shutdownDevice() }.show()
    }

    /**
     * 切换到寻宠模式
     *
     * @param titleId  标题
     * @param contentId  内容
     */
     protected fun switchToFindMode(titleId: Int, contentId: Int) {
        // 设备是离线状态时
        if (!presenter.isDeviceNormalStatus) {
            ULog.d("切换寻宠模式：设备不在线")
            showToast(R.string.gy_device_offline_tips)
            return
        }
        if (presenter.isInFindTask) {
            ULog.d("切换寻宠模式：正在寻宠")
            return
        }
        if (presenter.isInHighAccuracyPosition) {
            ULog.d("切换寻宠模式：正在高精度定位")
            showStopSearchDialog(true, 88888)
            return
        }
        if (!checkLocationEnable()) {//检测有没有权限
            ULog.d("切换寻宠模式：没有定位权限")
            return
        }
        ULog.d("切换寻宠模式：弹窗提示用户确认切换寻宠")
        showSwitchModeDialog(titleId, contentId)
    }

    /**
     * 检测是否能定位
     */
    private fun checkLocationEnable(): Boolean {
        // 1、有没有权限
        val permissionList: MutableList<String> = ArrayList()
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        val context = context
        // When context is null, both checks are skipped and the method reports that location is
        // available.
        if (context != null && !XXPermissions.isGranted(context, permissionList)) {
            presenter.showJump2SystemAppSettingActivityDialog(permissionList,
                R.string.gy_permission_require_location
            )
            return false
        }

        // 2、GPS开关是否打开
        if (context != null && !LocationUtils.isGpsEnabled()) {
            // A new GPS prompt is built only when none is showing, so repeated calls do not stack
            // dialogs.
            if (mOpenGpsHintDialog == null || mOpenGpsHintDialog?.isShowing == false) {
                mOpenGpsHintDialog = AppDialog.alertWithNoTitle(context, getString(R.string.gy_require_open_location_hint), getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm), false, {
                        ULog.d("用户取消开启GPS功能")
                    }) { LocationUtils.openGpsSettings() }
                mOpenGpsHintDialog?.show()
            }
            return false
        }
        return true
    }

    /**
     * 切换寻宠模式确认弹窗
     *
     * @param titleResource 标题
     * @param contentResource 内容
     */
    private fun showSwitchModeDialog(
        titleResource: Int, contentResource: Int) {
        mSwitchModeDialog = AppDialog.confirm(activity, getString(titleResource), getString(contentResource),
            getString(R.string.gy_cancel),  getString(R.string.gy_confirm_change)) {
                // 切换寻宠模式
                switchFindModeHelper?.changeToFindMode(
                    presenter.mIsSupportBleLiveData.value,
                ) {
                    // 主动刷新设备信息
                        lifecycleScope.launch {
                            switchModeCoroutine(
                                this@DeviceDetailFragment
                            )
                        }
                    presenter.startFindTask(true) // 开始寻宠

                }
        }
        mSwitchModeDialog?.show()
    }

    /**
     * 隐藏切换寻宠模式弹窗
     */
    fun dismissSwitchMode() {
        if (mSwitchModeDialog?.isShowing == true) {
            mSwitchModeDialog?.dismiss()
        }
    }

    /**
     * 悬浮窗：关闭轨迹模式错误提示弹框
     */
    private fun dismissTrackModeErrorDialog() {
        if (gpsErrorDailog?.isShowing == true) {
            gpsErrorDailog?.dismiss()
        }
    }

    /**
     * 取消宠物现状弹框
     */
    private fun dismissFindDialog() {
        if ((findDialog != null) && findDialog?.isShowing == true) {
            findDialog?.dismiss()
        }
    }

    protected fun clickSetting() {
        val intentSetting = Intent(activity, DevSettingActivity::class.java)
        intentSetting.putExtra("mac", mac)
        startActivity(intentSetting)
    }

    protected fun clickRestart() {
        if (!presenter.isDeviceNormalStatus) {
            //设备不在线，重启时如果断网，不再执行
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(activity, getString(R.string.gy_restart),
            getString(R.string.gy_restart_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm)
        ) { presenter.restartDevice() }.show()
    }

    protected fun clickLyFence() {
        if (!presenter.isDeviceNormalStatus) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        TheRouter.build(BaseApplication.getInstance().routeManager.getElectronicFence())
            .withString("deviceImei", mac)
            .withString("title", StringUtils.getString(R.string.gy_electronic_fence))
            .navigation()
    }

    private fun shareToTwitter() {
        val shareUrl = ServiceEnvironment.BASE_URL + "uclgwh5/ucl.html?lng=" + presenter.getWsg84Longitude() + "&lat=" + presenter.getWsg84Latitude() + "&lang=" + RequestUtil.getLangType()
        try {
            // The URL constructor throws MalformedURLException on a bad address. In that case
            // nothing is shared and only a stack trace is printed.
            TweetComposer.Builder(context)
                .url(URL(shareUrl))
                .show()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    fun shareToFacebook() {
        val shareUrl = ServiceEnvironment.BASE_URL + "uclgwh5/ucl.html?lng=" + presenter.getWsg84Longitude() + "&lat=" + presenter.getWsg84Latitude() + "&lang=" + RequestUtil.getLangType()
        val  shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // Restricting the intent to one package means it fails with ActivityNotFoundException when
        // that app is absent. That case is reported by a toast.
        shareIntent.setPackage("com.facebook.katana")
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        try {
            requireContext().startActivity(shareIntent)
        } catch (ex: ActivityNotFoundException) {
            showToast(R.string.gy_facebook_not_install)
        }
    }


    // 已经有了定位权限，再去开启定位功能
    fun initLocationAfterAllowPermission() {
        // Posted to the view queue so it runs after layout. The first call asks for location
        // permission, and later calls go straight to presenter.init().
        bindingDevDetail.lyRight.post {
            if (!hasDisplayed) {
                hasDisplayed = true
                permissionHelper.requestLocationPermission()
            } else {
                presenter.init()
            }
        }
    }

    // model 为 2 时执行高精度定位，否则执行普通定位
    private fun selectModel(model: Int, disTime: Int) {
        val curMode = presenter.curMode
        // Any mode other than 1 or 2 is ignored and leaves the selection dialog open.
        if (curMode != 1 && curMode != 2) {
            return
        }
        dismissSelectLocationModelDialog()
        mHandler.removeMessages(1)
        if (model == 2) {
            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            val currentTime = Date(System.currentTimeMillis())
            val currentTimeString: String = mDateFormatter.format(currentTime)
            val accuracyBean = PositioningAccuracyBean()
            accuracyBean.time = currentTimeString
            accuracyBean.num = disTime + 1
            // The use is counted and saved before the task starts, so a run that fails or is
            // cancelled still uses up one of today's three.
            val accuracyJson =  GsonUtils.toJson(accuracyBean)
            SharedPreferencesUtil.saveString(context, presenter.accuracySpKey,accuracyJson)

            presenter.startDeviceHighPrecisionPositioningTask({
                // Only steps 0 to 2 are handled. Status 1 animates the step and status 0 marks a
                // user cancel.
                if (it.step in 0..2) {
                    if (it.status == 1) {
                        showHighAccuracyLocationAnim(it.position, it)
                    } else if (it.status == 0) {
                        // 用户手动取消高精度定位
                        ULog.d("显示继续执行高精度提示弹窗")
                        // Records that high precision has started, so the completion handler knows
                        // to show the accuracy result. A cancel on the last step (2) records it
                        // but shows no prompt.
                        mAnimationIndex = it.step + 1
                        if (it.step != 2) {
                            showStopSearchDialog(false, it.step + 1)
                        }
                    }
                }
            }){
                executeHighAccuracyLocationComplete()
            }
        } else {
            // 普通定位
            stopHighLocation()
            requestPosition(false)
        }
    }

    private fun showHighAccuracyLocationAnim(
        devicePosition: DevicePosition?,
        it: AccuracyPosition
    ) {
        val bean = AnimationBean()
        bean.address = devicePosition?.address
        bean.signalType = devicePosition?.type
        // Animation length is 3 minutes, or 180,000 ms.
        bean.duration = 3 * 60 * 1000
        // Falls back to 0.0 when the phone's own position is not yet known.
        bean.lng = presenter.mMyLongitude ?: 0.0
        bean.lat = presenter.mMyLatitude ?: 0.0
        bean.newlyLocated = true
        devicePosition?.time?.let {
            bean.time = TimeUtils.getDefaultFormat().format(it)
        }
        bean.index = it.step + 1
        executeHighAccuracyLocationAnim(bean)
    }

    private fun executeHighAccuracyLocationComplete() {
        // 当前设备位置是否为GPS定位
        val isSuccess = curDevicePosition?.type == "gps"
        // This is made redundant by the next line, which drops every pending message and callback
        // on mHandler, including message 1.
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        locationView.cancel()
        //只有开始了高精度定位之后才需要显示精度的动画
        if (mAnimationIndex != 0) {
            showPositioningAccuracy(isSuccess)
        }
        // Reset after use, so a later completion with no started task skips the accuracy
        // animation.
        mAnimationIndex = 0
        drawLastDeviceMarker()
    }
}
