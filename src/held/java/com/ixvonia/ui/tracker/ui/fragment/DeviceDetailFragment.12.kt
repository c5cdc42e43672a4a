package com.ixvonia.ui.tracker.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.util.SharedPreferencesUtil
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.tracker.find.SwitchFindHelper
import com.ixvonia.ui.tracker.ui.activity.dev_setting.DevSettingActivity
import com.ixvonia.ui.tracker.ui.activity.fence.eletronic.ElectronicFenceActivity
import com.ixvonia.ui.tracker.ui.dialog.AppDialog
import com.lanrotor.lansatra.R
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener {
    private lateinit var permissionHelper: PermissionHelper
    private var mOpenGpsHintDialog: AppDialog? = null
    private var tvLocateModeTitle: TextView? = null
    private var tvRemainingToday: TextView? = null
    private var switchFindModeHelper: SwitchFindHelper? = null
    private var gpsErrorDailog: AppDialog? = null
    private var findDialog: AppDialog? = null // 待查找的弹框
    private var hasDisplayed = false
    private var llRight: LinearLayout? = null
    private var curDevicePosition: DevicePostion? = null  //当前位置信息
    private val locationView = LocationView()
    private var devLatlng: LatLng? = null   //保存最新的定位信息
    private var mac: String? = null
    private var mSelectModelDialog: AppDialog? = null
    /**
     * The Handler is bound to the main looper, so removeMessages(1) also cancels what=1 messages
     * posted from elsewhere in this fragment.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * This pattern must match the format of the stored time field, or the daily comparison never
     * succeeds.
     */
    private val mDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var mGoogleMap: GoogleMap? = null

    /**
     * 显示选择定位精度的弹窗
     */
    private fun showSelLocateModeDialog(cancelable: Boolean) {
        var remainingTimesToday: Int
        val str = SharedPreferencesUtil.getString(
            context,
            presenter.accuracySpKey
        )
        val date = Date(System.currentTimeMillis())
        val today = mDateFormatter.format(date)
        if (!TextUtils.isEmpty(str)) {
            try {
                val bean = GsonUtils.fromJson(str, PositioningAccuracyBean::class.java)
                // The stored count only applies when its date string equals today's yyyy-MM-dd; a
                // record from another day, a parse failure or an empty preference all give 0, so
                // the count starts over each day.
                remainingTimesToday = if (today == bean.time) {
                    bean.num
                } else {
                    0
                }
            } catch (e: Exception) {
                remainingTimesToday = 0
            }
        } else {
            remainingTimesToday = 0
        }
        // Any earlier selection dialog is closed first, so mSelectModelDialog refers to just one
        // dialog.
        dismissSelectLocationModelDialog()
        // Every selection first drops pending what=1 messages from mHandler, so nothing queued
        // earlier fires after the user has chosen.
        mSelectModelDialog = AppDialog.selLocateModeDialog(
            context,
            cancelable
        ) { model ->
            mHandler.removeMessages(1)
            // 2是高精度定位模式
            if (model == 2) {
                // 没有高精定位权限，就关闭弹窗
                if (!checkFunction("high_location")) {
                    dismissSelectLocationModelDialog()
                    return@selLocateModeDialog
                } else {
                    // 有高精定位权限后，判断当天是否还有剩余次数
                    if (remainingTimesToday >= 3) {
                        return@selLocateModeDialog
                    } else {
                        selectModel(model, remainingTimesToday)
                    }
                }
            } else {
                selectModel(model, remainingTimesToday)
            }
        }
        tvLocateModeTitle = mSelectModelDialog?.findViewById(R.id.tv_title)
        // tv_remaining_today：今日剩余的高精定位次数
        tvRemainingToday = mSelectModelDialog?.findViewById(R.id.tv_remaining_today)
        // tv_high_precision_position：高精定位的文字，在今日没有高精定位的次数时，将会变灰
        val tvHighPrecisionPosition = mSelectModelDialog?.findViewById<TextView>(R.id.tv_high_precision_position)

        mSelectModelDialog?.show()
        // Cancelling by back press or an outside tap only happens when cancelable is true, and it
        // also clears the what=1 messages.
        mSelectModelDialog?.setOnCancelListener {
            // 用户退出弹窗后，移除 Handler 中的消息
            mHandler.removeMessages(1)
        }
        // 设置文字部分样式
        val remainingTimesKey = if (remainingTimesToday >= 3) 0 else 3 - remainingTimesToday
        val str1: String
        val spannableString: SpannableString
        val colorSpan: ForegroundColorSpan?
        // 今日高精定位的次数还没用完
        if (remainingTimesToday < 3) {
            str1 = getString(R.string.gy_remaining_today, "$remainingTimesKey")
            spannableString = SpannableString(str1)
            colorSpan = ForegroundColorSpan(
                resources.getColor(R.color.gy_color_1fc10a)
            )
        } else {
            // 今日高精定位的次数用完了
            str1 = getString(R.string.gy_remaining_zero_today)
            spannableString = SpannableString(str1)
            colorSpan = ForegroundColorSpan(
                resources.getColor(R.color.color_ff4e4e)
            )
        }
        // Only the first occurrence of the number in the formatted text is colored; if the text
        // does not contain it, the plain string is shown without a span.
        val indexOf = str1.indexOf("$remainingTimesKey")
        if (indexOf >= 0) {
            spannableString.setSpan(
                colorSpan,
                indexOf,
                indexOf + "$remainingTimesKey".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvRemainingToday?.text = spannableString
        } else {
            tvRemainingToday?.text = str1
        }
        // 切换定位精度的字体颜色
        if (remainingTimesToday >= 3) {
            // 今日高精定位次数已用完，将剩余次数提示以及“高精定位”的字体变灰
            tvRemainingToday?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000)
            )
            tvHighPrecisionPosition?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000)
            )
        } else {
            // 还有剩余次数，字体设置为85%黑色
            tvRemainingToday?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_black_85)
            )
            tvHighPrecisionPosition?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_black_85)
            )
        }
    }

    /**
     * 点击关机
     */
    fun clickOff() {
        // The offline check comes before the confirm dialog, so nothing is sent to a device that
        // is not in normal status.
        if (!presenter.isDeviceNormalStatus) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(
            activity,
            getString(R.string.gy_off),
            getString(R.string.gy_off_content),
            getString(R.string.gy_cancel),
            getString(R.string.gy_confirm)
        ) { view ->
            showLoading()
            val map = HashMap<String, String>()
            // 关机
            map["4"] = "2"
            presenter.setDeviceProps(map, ClickOffControlCallback(this))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }.show()
    }

    /**
     * 点击查找按钮
     */
    protected fun switchToFindMode(@StringRes titleId: Int, @StringRes contentId: Int) {
        if (!presenter.isDeviceNormalStatus) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        // The order matters: offline first, then already in mode 2, then an active high-precision
        // search, which must be stopped before any mode change. Location checks come last.
        if (presenter.curMode == 2) {// 已经处于蓝牙范围寻找
            return
        }
        if (presenter.mIsHigh) {// 已经在定位查找中，则先停止再切换模式
            showStopSearchDialog(true, 88888)
            return
        }
        if(!checkLocationEnable()) return
        showSwitchModeDialog(titleId, contentId)
    }

    /**
     * 检查定位是否已开启
     */
    private fun checkLocationEnable(): Boolean {
        val permissions = ArrayList<String>()
        permissions.add(Permission.ACCESS_FINE_LOCATION)
        val context: Context? = context
        // With no attached context, both checks are skipped and true is returned.
        if (context != null) {
            if (!XXPermissions.isGranted(context, permissions)) {
                presenter.showJump2SystemAppSettingActivityDialog(permissions, R.string.gy_permission_require_location)
                return false
            }
            if (!LocationUtils.isGpsEnabled()) {
                // This keeps a second GPS hint from stacking on a visible one. It returns false
                // even when the user opens settings, so the action must be started again after GPS
                // is on.
                if (mOpenGpsHintDialog?.isShowing != true) {
                    mOpenGpsHintDialog = AppDialog.alertWithNoTitle(
                        context,
                        getString(R.string.gy_require_open_location_hint),
                        getString(R.string.gy_cancel),
                        getString(R.string.gy_confirm),
                        false,
                        { v ->
                            ULog.d("用户取消开启GPS功能")
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        },
                        { v ->
                            LocationUtils.openGpsSettings()
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    )
                    mOpenGpsHintDialog?.show()
                }
                return false
            }
        }
        return true
    }

    /**
     * 显示切换到查找模式的确认弹窗
     */
    private fun showSwitchModeDialog(@StringRes titleId: Int, @StringRes contentId: Int) {
        val cancel = getString(R.string.gy_cancel)
        val confirm = getString(R.string.gy_confirm_change)
        AppDialog.confirm(
            activity,
            getString(titleId),
            getString(contentId),
            cancel,
            confirm
        ) { view ->
            switchFindModeHelper?.changeToFindMode {
                    // The loading state and the property write happen only when changeToFindMode
                    // invokes this block.
                    showLoading()
                    val map = mapOf(
                        "2" to "5"
                    )
                    presenter.setDeviceProps(
                        map,
                        SwitchModeControlCallback(this@DeviceDetailFragment)
                    )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }.show()
    }

    private fun searchMode() {
        // Any failed step closes both dialogs first. The toast appears only if at least one of
        // them was actually showing.
        presenter.searchModeHelper.setStepCallBack { stepCode, stepResult ->
            var showToastTips = false
            if (!stepResult) {
                // 两个弹窗都要关闭，任一弹窗被关闭时提示用户
                val dismissAppDialog = dismissAppDialog()
                val dismissSelectLocationModelDialog = dismissSelectLocationModelDialog()
                if (dismissAppDialog || dismissSelectLocationModelDialog) {
                    showToastTips = true
                }
            }
            when (stepCode) {

                48 -> {// 选择定位模式
                    if (!stepResult) {
                        showSelectTrackModeDialog()
                    }

                }
                32 -> {// 定位精度选择
                    if (!stepResult) {
                        showSelLocateModeDialog(false)
                    } else {
                        // When step 32 succeeds, mode 1 is applied with a count of 0, without
                        // showing the dialog.
                        selectModel(1, 0)
                    }
                }
                16 -> {//定位查询弹窗
                    if (!stepResult) {
                        showRequestLatestLocationDialog()
                    }

                }
                else -> {
                    // Step 64 is handled in the else branch; it only closes the error dialog and
                    // shows the range-search dialog when the step fails.
                    if (stepCode == 64 && !stepResult) {// 关闭支持范围内搜寻弹窗
                        dismissTrackModeErrorDialog()
                        showCloseRangeSearchFunctionDialog()
                    }
                }
            }
            if (showToastTips) {
                showToast(R.string.gy_switch_to_select_location_step_tips)
            }
        }
        // Positions are pushed only once a device position exists. A missing phone coordinate
        // becomes 0.0, and the BLE flag is true only when the client exists and is connected.
        if (curDevicePosition != null) {
            if (curDevicePosition == null) {
                ULog.d("位置信息 info = null")
                return
            }
            presenter.searchModeHelper.updateDevicePosition(
                curDevicePosition,
                devLatlng,
                LatLng(presenter.mMyLatitude?.toDouble() ?: 0.0, presenter.mMyLongitude?.toDouble() ?: 0.0),
                presenter.mBleClient?.isConnected == true
            )
        } else {
            ULog.d("searchMode 未获取到位置信息")
        }
    }

    /**
     * 关闭定位模式错误弹窗
     */
    private fun dismissTrackModeErrorDialog() {
        // A null or hidden dialog is left alone, so this is safe to call at any time.
        if (gpsErrorDailog != null) {
            if (gpsErrorDailog!!.isShowing) {
                gpsErrorDailog!!.dismiss()
            }
        }
    }

    /**
     * 取消当前查找中的弹框
     */
    private fun dismissFindDialog() {
        if (findDialog != null) {
            if (findDialog!!.isShowing) {
                findDialog!!.dismiss()
            }
        }
    }

    /**
     * 点击设置
     */
    protected fun clickSetting() {
        val intent: Intent?
        intent = Intent(activity, DevSettingActivity::class.java)
        intent.putExtra("mac", mac)
        startActivity(intent)
    }

    /**
     * 点击重启
     */
    protected fun clickRestart() {
        if (!presenter.isDeviceNormalStatus) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(
            activity,
            getString(R.string.gy_restart),
            getString(R.string.gy_restart_content),
            getString(R.string.gy_cancel),
            getString(R.string.gy_confirm)
        ) { view ->
            val map: HashMap<String, String>
            map = HashMap()
            map["4"] = "1"
            showLoading()
            presenter.setDeviceProps(map, RestartControlCallback(this))
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }.show()
    }

    /**
     * 点击电子围栏
     */
    protected fun clickLyFence() {
        if (!presenter.isDeviceNormalStatus) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        val intent = Intent(activity, ElectronicFenceActivity::class.java)
        intent.putExtra("mac", mac)
        startActivity(intent)
    }

    private fun shareToTwitter() {
        try {
            // The query values are concatenated as they are, with no encoding. Only the URL
            // constructor can throw here, and in that case the share is skipped without notice.
            val url =
                (ServiceEnvironment.BASE_URL
                        + "uclgwh5/ucl.html?"
                        + "lng="
                        + presenter.wsg84Longitude
                        + "&lat="
                        + presenter.wsg84Latitude
                        + "&lang="
                        + RequestUtil.getLangType())
            val builder = TweetComposer.Builder(context).url(URL(url))
            builder.show()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    fun shareToFacebook() {
        val url =
            (ServiceEnvironment.BASE_URL
                    + "uclgwh5/ucl.html?"
                    + "lng="
                    + presenter.wsg84Longitude
                    + "&lat="
                    + presenter.wsg84Latitude
                    + "&lang="
                    + RequestUtil.getLangType())
        // The intent is limited to one package, so ActivityNotFoundException means that app is
        // missing, and a toast is shown instead.
        val shareIntent = Intent("android.intent.action.SEND")
        shareIntent.type = "text/plain"
        // 只分享到 Facebook 客户端
        shareIntent.setPackage("com.facebook.katana")
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        try {
            requireContext().startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.gy_facebook_not_install)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        // Map taps only act while locationView is animating, that is, while a search is running.
        googleMap.setOnMapClickListener { lng: com.google.android.gms.maps.model.LatLng? ->
            // 未在查找中
            if (!locationView.hasAnimation()) {
                return@setOnMapClickListener
            }
            // 点击地图停止寻找设备
            showStopSearchDialog(
                true,
                99999
            )
        }
        initLocationAfterAllowPermission()
    }

    fun initLocationAfterAllowPermission() {
        // The work is posted to llRight's queue, so nothing runs if llRight is null. The first run
        // requests BLE and location permissions, and every later run calls presenter.init().
        llRight?.post {
            if (!hasDisplayed) {
                hasDisplayed = true
                permissionHelper.requestBleAndLocationPermissions()
            } else {
                presenter.init()
            }
        }
    }


}
