package com.ixvonia.ui.pet_track.ui.main.fragment

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.device.entity.DevicePostion
import com.ixvonia.sdk.utilcode.utils.GsonUtils
import com.ixvonia.sdk.utilcode.utils.LocationUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.pet_track.ble.BleManager
import com.ixvonia.ui.pet_track.find.util.SwitchFindHelper
import com.ixvonia.ui.pet_track.ui.dialog.AppDialog
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.activity.ElectronicFenceActivity
import com.ixvonia.ui.pet_track.ui.main.activity.dev_setting.DevSettingActivity
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.ui.main.entity.PositioningAccuracyBean
import com.ixvonia.ui.pet_track.utils.SharedPreferencesUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class DeviceDetailFragment :
        BaseFragment(), View.OnClickListener, OnMapReadyCallback, BackPressedListener,
        OrientationListener , DeviceDetailFragmentContract.View{

    companion object {
        private val MAX_TODAY_COUNT = 3 // 每日最大请求定高次数
    }

    private var mac: String? = null
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var curDevicePosition: DevicePostion? = null
    private var devLatlng: LatLng? = null

    //搜寻步骤通知弹窗
    private var findDialog: AppDialog? = null

    private var tvRemainingToday: TextView? = null
    private var tvLocateModeTitle: TextView? = null
    //定位模式选择弹窗
    private var mSelectModelDialog: AppDialog? = null
    //选择地图弹窗
    private var mAppDialog: AppDialog? = null
    //提示开启GPS
    private var mOpenGpsHintDialog: AppDialog? = null

    private var gpsErrorDailog: AppDialog? = null

    private var switchFindModeHelper: SwitchFindHelper? = null

    //格式化当天日期,用于统计每日定高次数
    private val mDateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    private fun showOpenBluetoothTips() {
        if (!BleManager.getInstance().isBlueEnable) {
            TipDialog.builder(mContext)
                .title(getString(R.string.ui_track_open_bluetooth_tips_title))
                .content(getString(R.string.ui_track_open_bluetooth_tips_content))
                .selects(
                    BlackBtnBean(R.string.ui_track_not_to_setting),
                    BtnBean(R.string.ui_track_to_setting, R.color.colorAccent)
                )
                .click { tipDialog, id ->
                    if (id == R.string.ui_track_to_setting) {
                        val settingIntent = Intent()
                        settingIntent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                        startActivity(settingIntent)
                    }
                    tipDialog.dismiss()
                }
                .build()
                .show()
        }
    }


    fun jump2ServiceActivity() {
        presenter.jump2ServiceActivity()
    }

    private fun showSelMapDialog() {
        mAppDialog = AppDialog.selMapDialog(context) { way ->
            devLatlng?.let {
                openMap(it.latitude, it.longitude, way)
            }
        }
        mAppDialog?.show()
    }

    /**
     * @param cancelable 弹窗是否可取消
     */
    private fun showSelLocateModeDialog(cancelable: Boolean) {
        val str = SharedPreferencesUtil.getString(context, presenter.accuracySpKey)
        // The date uses the device's default time zone, so the daily count resets at local
        // midnight.
        val currentTime = Date(System.currentTimeMillis())
        val formatTime =  mDateFormatter.format(currentTime)

        // remainingDays is the number of high-precision requests already used today, not days
        // left. It counts only when the stored date equals today's date; a missing, stale or
        // unparsable record counts as 0.
        val remainingDays = if (!TextUtils.isEmpty(str)) {
             try {
                 val bean = GsonUtils.fromJson(str, PositioningAccuracyBean::class.java)
                 if (formatTime == bean.time) {
                     bean.num
                 } else {
                     0
                 }
             }catch (e:Exception){
                 0
             }
        } else {
            0
        }

        // The old dialog is closed before the field is overwritten, so it can no longer be reached
        // through mSelectModelDialog.
        dismissSelectLocationModelDialog()
        // Choosing a mode or cancelling the dialog removes any pending handler message with what =
        // 1.
        mSelectModelDialog = AppDialog.selLocateModeDialog(context,cancelable){ model ->
            mHandler.removeMessages(1)
            // When checkFunction rejects "high_location", the dialog is closed instead of staying
            // open for another choice.
            if (model == 2 && !checkFunction("high_location")) {
                dismissSelectLocationModelDialog()
                return@selLocateModeDialog
            }
            // At the daily limit a high-precision choice is ignored and the dialog stays open.
            if(model == 2 && remainingDays >= MAX_TODAY_COUNT){
                return@selLocateModeDialog
            }
            selectModel(model,remainingDays)
        }

        tvLocateModeTitle = mSelectModelDialog?.findViewById(R.id.tv_title)
        tvRemainingToday = mSelectModelDialog?.findViewById(R.id.tv_remaining_today)

        val tvHighPrecisionPosition:TextView? = mSelectModelDialog?.findViewById(R.id.tv_high_precision_position)
        mSelectModelDialog?.show()

        mSelectModelDialog?.setOnCancelListener {
            mHandler.removeMessages(1)
        }

        // Requests left today, floored at 0. For example, 2 used gives 3 - 2 = 1 left, and 3 or
        // more used gives 0.
        val remainingCount = if(remainingDays>= MAX_TODAY_COUNT) 0 else MAX_TODAY_COUNT - remainingDays
        val nums = remainingCount.toString()
        val tvStr: String
        val span: ForegroundColorSpan
        if(remainingDays>= MAX_TODAY_COUNT){
            tvStr = getString(R.string.gy_remaining_zero_today)
            span = ForegroundColorSpan(resources.getColor(R.color.color_ff4e4e))
        }else{
            tvStr = getString(R.string.gy_remaining_today,nums)
            span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))
        }
        val spanStr = SpannableString(tvStr)
        // Only the first occurrence of the count text is coloured. If the string does not contain
        // it, the plain text is shown with no span.
        val indexOfNum: Int = tvStr.indexOf(nums)
        if(indexOfNum>=0){
            spanStr.setSpan(span, indexOfNum, indexOfNum + nums.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvRemainingToday?.text = spanStr
        }else{
            tvRemainingToday?.text = tvStr
        }

        // At the limit both the count line and the high-precision option are drawn in the grey
        // colour.
        if(remainingDays>= MAX_TODAY_COUNT){
            tvRemainingToday?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000))
            tvHighPrecisionPosition?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000))
        }else {
            tvRemainingToday?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_85))
            tvHighPrecisionPosition?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_85))
        }
    }

    fun clickOff() {
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(activity, getString(R.string.gy_off), getString(R.string.gy_off_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm)) {
            showLoading()
            val map = HashMap<String, String>()
            map["4"] = "2"
            // Same property key "4" as restart, with value "2".
            presenter.setDeviceProps(map, object : SafeControlDeviceInfoCallback<DeviceDetailFragment>(this) {
                override fun onSuccess(o: DeviceDetailFragment?, data: Map<String, String>?) {
                    o?.dismissLoading()
                    o?.dismiss()
                }

                override fun onFaile(o: DeviceDetailFragment?, code: Int, msg: String?) {
                    o?.dismissLoading()
                    when (code) {
                        CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31619)
                        CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                        CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                        CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                        else -> o?.showToast(R.string.gy_op_faliure)
                    }
                }

                override fun onError(o: DeviceDetailFragment?, code: Int, msg: String?) {
                    o?.dismissLoading()
                    when (code) {
                        CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31620)
                        CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                        CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                        CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                        else -> o?.showToast(R.string.gy_op_faliure)
                    }
                }
            })
        }.show()
    }

    //更改模式
    protected fun switchToFindMode(@StringRes titleId: Int, @StringRes contentId: Int) {
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        // Returns without feedback when the presenter's current mode is already 2.
        if (presenter.curMode == 2) {
            return
        }

        // 手动开启了高频，需要弹框提示用户是否需要继续操作,并关闭高频
        if (presenter.mIsHigh) {
            // While high frequency is on, the stop dialog is shown instead and the switch does not
            // go ahead.
            showStopSearchDialog(true, 88888)
            return
        }

        if (!checkLocationEnable()) {
            return
        }

        showSwitchModeDialog(titleId, contentId)
    }

    /**
     * Location permission is checked before GPS state. Each failure shows its own prompt and
     * returns false. With no attached context both checks are skipped and true is returned.
     */
    private fun checkLocationEnable(): Boolean {
        // 未授予定位权限或手机GPS定位关闭时，弹窗提示
        val permission = mutableListOf<String>()
        permission.add(Manifest.permission.ACCESS_FINE_LOCATION)
        val context = context
        if (context != null && !XXPermissions.isGranted(context, permission)) {
            presenter.showJump2SystemAppSettingActivityDialog(permission, R.string.gy_permission_require_location)
            return false
        }
        if (context != null && !LocationUtils.isGpsEnabled()) {
            // Prevents stacking a second GPS hint dialog while one is still showing.
            if (mOpenGpsHintDialog?.isShowing != true) {
                mOpenGpsHintDialog = AppDialog.alertWithNoTitle(context, getString(R.string.gy_require_open_location_hint),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm),
                    false,
                    {ULog.d("用户取消开启GPS功能")},
                    {LocationUtils.openGpsSettings()})
                mOpenGpsHintDialog?.show()
            }
            return false
        }
        return true
    }

    private fun showSwitchModeDialog(@StringRes titleId: Int, @StringRes contentId: Int) {
        AppDialog.confirm(activity, getString(titleId), getString(contentId), getString(R.string.gy_cancel), getString(R.string.gy_confirm_change)) {
            // The device property is written only after changeToFindMode calls back, and only
            // after the user has confirmed.
            switchFindModeHelper?.changeToFindMode {
                showLoading()
                val map = mapOf("2" to "5")
                // Every UI call goes through o?, so a null o skips it.
                presenter.setDeviceProps(map, object : SafeControlDeviceInfoCallback<DeviceDetailFragment>(this) {
                    override fun onSuccess(o: DeviceDetailFragment?, data: Map<String, String>?) {
                        o?.dismissLoading()
                        o?.dismiss()
                        // The search flow starts only after the device accepts the property
                        // change.
                        o?.presenter?.searchModeHelper?.searchMode()
                    }

                    override fun onFaile(o: DeviceDetailFragment?, code: Int, msg: String?) {
                        o?.dismissLoading()
                        when (code) {
                            CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31619)
                            CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                            CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                            CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                            else -> o?.showToast(R.string.gy_op_faliure)
                        }
                    }

                    override fun onError(o: DeviceDetailFragment?, code: Int, msg: String?) {
                        o?.dismissLoading()
                        when (code) {
                            CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31620)
                            CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                            CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                            CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                            else -> o?.showToast(R.string.gy_op_faliure)
                        }
                    }
                })
            }
        }.show()
    }

    /**
     * Registers the handler for search steps, then pushes the current device and phone positions
     * if a device position is known.
     */
    private fun searchMode() {
        presenter.searchModeHelper.setStepCallBack { step, success ->

            var showTip = false
            // On any failed step, the map and mode dialogs are closed first. If either was open, a
            // toast explains why it disappeared.
            if (!success) {
                val dismissAppdialog = dismissAppDialog()
                val dismissSelectLocationModel = dismissSelectLocationModelDialog()
                showTip = dismissAppdialog || dismissSelectLocationModel
            }

            when (step) {
                // 请求最新位置
                16 -> {
                    if (!success) {
                        showRequestLatestLocationDialog()
                    }
                }
                // 选择定位方式
                32 -> {
                    if (!success) {
                        showSelLocateModeDialog(false)
                    }else{
                        // A successful mode-selection step picks model 1 directly, passing a used
                        // count of 0.
                        selectModel(1,0)
                    }
                }
                // 选择追踪模式
                48 -> {
                    if (!success) {
                        showSelectTrackModeDialog()
                    }
                }
                // 追踪模式出错
                64 -> {
                    if (!success) {
                        dismissTrackModeErrorDialog()
                        showCloseRangeSearchFunctionDialog()
                    }
                }
            }
            if (showTip) {
                // 之前步骤的 Dialog 被关闭，弹 Toast 提醒用户
                showToast(R.string.gy_switch_to_select_location_step_tips)
            }
        }
        if (curDevicePosition != null) {
            if (curDevicePosition == null) {
                ULog.d("位置信息 info = null")
                return
            }
            val myLatitude = presenter.mMyLatitude
            val myLongitude = presenter.mMyLongitude
            // A missing phone latitude or longitude is sent as 0.0.
            presenter.searchModeHelper.updateDevicePosition(curDevicePosition, devLatlng, LatLng(myLatitude ?: 0.0, myLongitude ?: 0.0), presenter.mBleClient.isConnected)
        } else {
            ULog.d("searchMode 未获取到位置信息")
        }
    }

    private fun dismissTrackModeErrorDialog() {
        gpsErrorDailog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun dismissFindDialog() {
        findDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * 设置
     */
    protected fun clickSetting() {
        val intent = Intent(activity, DevSettingActivity::class.java)
        // The mac extra may be null if it was never set.
        intent.putExtra("mac", mac)
        startActivity(intent)
    }

    /**
     * 重启
     */
    protected fun clickRestart() {
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(activity, getString(R.string.gy_restart), getString(R.string.gy_restart_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm)) {
            val map = HashMap<String, String>()
            // Same property key "4" as power off, with value "1".
            map["4"] = "1"
            showLoading()

            presenter.setDeviceProps(map, object : SafeControlDeviceInfoCallback<DeviceDetailFragment>(this) {
                override fun onSuccess(o: DeviceDetailFragment?, data: Map<String, String>?) {
                    o?.dismissLoading()
                    o?.dismiss()
                }

                override fun onFaile(o: DeviceDetailFragment?, code: Int, msg: String?) {
                    o?.dismissLoading()
                    when (code) {
                        CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31619)
                        CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                        CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                        CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                        else -> o?.showToast(R.string.gy_op_faliure)
                    }
                }

                override fun onError(o: DeviceDetailFragment?, code: Int, msg: String?) {
                    o?.dismissLoading()
                    when (code) {
                        CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31620)
                        CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                        CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                        CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                        else -> o?.showToast(R.string.gy_op_faliure)
                    }
                }
            })
        }.show()
    }

    /**
     * 电子围栏
     */
    protected fun clickLyFence() {
        // An offline device is stopped here with a toast, so the fence screen is not opened.
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        val intent = Intent(activity, ElectronicFenceActivity::class.java)
        // The mac extra may be null if it was never set.
        intent.putExtra("mac", mac)
        startActivity(intent)

    }

}
