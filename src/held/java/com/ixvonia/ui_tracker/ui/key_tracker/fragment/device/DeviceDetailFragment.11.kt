package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import java.util.concurrent.ThreadLocalRandom

open class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener, OnMapReadyCallback {

    private lateinit var actionOpenBleLauncher: ActivityResultLauncher<Intent>
    private var lastTime: String? = ""
    private var lastAddress: String? = ""
    private var lastSignalType: String? = null

    // 是否已开启雷达扫描
    private var startScanRadar = false
    private var mAppDialog: AppDialog? = null
    private var mSelectModelDialog: AppDialog? = null
    private var mRequestLocationErrorDialog: AppDialog? = null
    private var devLatlng: LatLng? = null
    private var tvStopSearchContent: TextView? = null
    private var mStopSearchDialog: AppDialog? = null
    private var mStopSearchCountdown = 0
    private var mAnimationIndex = 0
    private var mShowLoadingMarker = false
    private val locationView: LocationView
    private val mHandler: Handler

    companion object

    // 自动跳转switch状态
    protected var mAutoJump = false

    // 重新绘制缓存的最后一次定位信息
    private fun drawLastDeviceMarker() {
        if (devLatlng != null) {
            addPetMarkerOnMap(devLatlng!!.latitude, devLatlng!!.longitude, lastTime ?: "", lastAddress ?: "", false, lastSignalType, false)
        }
    }

    private fun requestPosition(silentRequest: Boolean) {
        if (!silentRequest) {
            // 添加一个动画点位表示正在loading
            mShowLoadingMarker = true
            if (devLatlng != null) {
                addMarker(devLatlng!!.latitude, devLatlng!!.longitude, lastTime, lastAddress, lastSignalType, true)
            }
            showToast(R.string.gy_get_latest_location_tip)
        }
        presenter.requestDeviceLocationUpdate(silentRequest)
        getBindingDevDetail().clPositioningAccuracy.visibility = View.GONE
    }

    fun showRequestLocationErrorDialog() {
        if (mRequestLocationErrorDialog != null && mRequestLocationErrorDialog!!.isShowing) {
            return
        }
        mRequestLocationErrorDialog = AppDialog.getPoiError(context)
        mRequestLocationErrorDialog?.show()
    }

    /**
     * 一秒后发送选择模式倒计时消息
     */
    private fun countDownSelectModel() {
        mHandler.sendEmptyMessageDelayed(1, 1000L)
    }

    /**
     * 开始高精度停止搜索倒计时
     */
    private fun stopSearchCountdown(agpsIndex: Int) {
        val msg = Message.obtain()
        msg.what = 4
        msg.arg1 = agpsIndex
        mHandler.sendMessageDelayed(msg, 1000L)
    }

    /**
     * 显示停止搜索对话框，isTouchStop=true，表示手动点击停止搜索
     */
    fun showStopSearchDialog(isTouchStop: Boolean, lastAgpsIndex: Int) {
        if (mStopSearchDialog != null && mStopSearchDialog!!.isShowing) {
            return
        }
        if (!isAdded) return
        ULog.d("showStopSearchDialog stopSearchCountdown=$mStopSearchCountdown isTouchStop=$isTouchStop")
        val msg: CharSequence = if (!isTouchStop) {
            mStopSearchCountdown = 5
            val count = mStopSearchCountdown.toString()
            val tips = getString(R.string.gy_agps_tips)
            val value = getString(R.string.gy_agps_tips, lastAgpsIndex.toString(), count)
            val spannableString = SpannableString(value)
            val colorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            val startIndex = tips.lastIndexOf("%s") - 1
            val endIndex = startIndex + count.length
            spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            stopSearchCountdown(lastAgpsIndex)
            spannableString
        } else {
            getString(R.string.gy_positioning_accuracy_end_search)
        }
        mStopSearchDialog = AppDialog.stopSearchDialog(context, msg, {
            cancelHighLocation(lastAgpsIndex)
        }, {
            if (!isTouchStop) {
                // 点击立即搜索
                ULog.d("继续高精度弹窗倒计时结束，继续执行高精度任务")
                mHandler.removeMessages(4)
                presenter.nextDeviceHighPrecisionPositioningTask()
            }
        })
        tvStopSearchContent = mStopSearchDialog?.findViewById(R.id.tv_content)
        mStopSearchDialog?.show()
    }

    /**
     * 取消高精度任务
     */
    private fun cancelHighLocation(lastAgpsIndex: Int) {
        dismissSelectLocationModelDialog()
        ULog.d("cancelHighLocation mIsHigh=${presenter.isInHighAccuracyPosition()}")
        drawLastDeviceMarker()
        stopHighLocation(true)
    }

    /**
     * 计算高精度定位百分比
     */
    private fun showPositioningAccuracy(isGps: Boolean) {
        ULog.d("showPositioningAccuracy isGps=$isGps mLocationCount=${presenter.mLocationCount} animationIndex=$mAnimationIndex")
        if (isGps) {
            val percent: String = ThreadLocalRandom.current().nextInt(40, 51).toString() + "%"
            val positioningAccuracyString =
                SpannableString(getString(R.string.gy_improve_positioning_accuracy, percent))
            val foregroundColorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            val start = positioningAccuracyString.indexOf(percent)
            val end = start + percent.length
            positioningAccuracyString.setSpan(foregroundColorSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            getBindingDevDetail().tvPositioningAccuracy.text = positioningAccuracyString
            getBindingDevDetail().clPositioningAccuracy.visibility = View.VISIBLE
            return
        }
        if (presenter.mLocationCount <= 0 && mAnimationIndex == 0) {
            getBindingDevDetail().clPositioningAccuracy.visibility = View.GONE
        } else if (mAnimationIndex == 1) {
            val percent: String = ThreadLocalRandom.current().nextInt(10, 21).toString() + "%"
            val positioningAccuracyString =
                SpannableString(getString(R.string.gy_improve_positioning_accuracy, percent))
            val foregroundColorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            val start = positioningAccuracyString.indexOf(percent)
            val end = start + percent.length
            positioningAccuracyString.setSpan(foregroundColorSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            getBindingDevDetail().tvPositioningAccuracy.text = positioningAccuracyString
            getBindingDevDetail().clPositioningAccuracy.visibility = View.VISIBLE
        } else if (mAnimationIndex == 2) {
            val percent: String = ThreadLocalRandom.current().nextInt(20, 31).toString() + "%"
            val positioningAccuracyString =
                SpannableString(getString(R.string.gy_improve_positioning_accuracy, percent))
            val foregroundColorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            val start = positioningAccuracyString.indexOf(percent)
            val end = start + percent.length
            positioningAccuracyString.setSpan(foregroundColorSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            getBindingDevDetail().tvPositioningAccuracy.text = positioningAccuracyString
            getBindingDevDetail().clPositioningAccuracy.visibility = View.VISIBLE
        } else if (mAnimationIndex == 3) {
            val percent: String = ThreadLocalRandom.current().nextInt(30, 51).toString() + "%"
            val positioningAccuracyString =
                SpannableString(getString(R.string.gy_improve_positioning_accuracy, percent))
            val foregroundColorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            val start = positioningAccuracyString.indexOf(percent)
            val end = start + percent.length
            positioningAccuracyString.setSpan(foregroundColorSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            getBindingDevDetail().tvPositioningAccuracy.text = positioningAccuracyString
            getBindingDevDetail().clPositioningAccuracy.visibility = View.VISIBLE
        }
    }

    fun showDistanceView(visible: Boolean, distance: Int) {
        if (visible) {
            getBindingDevDetail().itemFindLayout.llDistance.visibility = View.VISIBLE
            getBindingDevDetail().itemFindLayout.lyFindMode.visibility = View.VISIBLE
            startScanRadar(true)
            getBindingDevDetail().itemFindLayout.searchStatusView.updateDistance(distance)
            getBindingDevDetail().mapTip.root.visibility = View.GONE
        } else {
            getBindingDevDetail().itemFindLayout.llDistance.visibility = View.GONE
            getBindingDevDetail().itemFindLayout.lyFindMode.visibility = View.GONE
            stopScanRadar(true)
            getBindingDevDetail().itemFindLayout.tvSingal.visibility = View.GONE
            getBindingDevDetail().mapTip.root.visibility = View.VISIBLE
        }
    }

    /**
     * 提示购买高级功能，确认后跳转服务页面
     */
    private fun showBuyAdvanced() {
        context?.let { context ->
            TipDialog.builder(context)
                .content(getString(R.string.ui_pettracker_buy_advanced_features))
                .selects(BlackBtnBean(R.string.ui_common_cancel),
                    BtnBean(R.string.ui_personal_ok, R.color.colorAccent))
                .click { tipDialog, i ->
                    if (i == R.string.ui_personal_ok) {
                        jump2ServiceActivity()
                    }
                    tipDialog.dismiss()
                }.build().show()
        }
    }

    override fun onBackPressed(): Boolean {
        return handleTrackerBackPress()
    }

    /**
     * 判断当前是否处于高精度定位模式
     */
    override fun isInHighAccuracyMode(): Boolean {
        return presenter.isInHighAccuracyPosition()
    }

    /**
     * 显示停止搜索对话框
     */
    override fun showStopSearchDialogOnBack() {
        showStopSearchDialog(true, 99999)
    }

    /**
     * 检查模式变化并处理退出逻辑，返回true表示已处理
     */
    override fun checkModeChangeOnExit(): Boolean {
        return showChangeModeDialogWhenExit()
    }

    /**
     * 停止高精度定位任务
     */
    fun stopHighLocation(showPositioning: Boolean = false) {
        ULog.d("stop High Location mIsHigh=${presenter.isInHighAccuracyPosition()}")
        if (!showPositioning) {
            getBindingDevDetail().clPositioningAccuracy.visibility = View.GONE
        }
        mHandler.removeMessages(1)
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        locationView.cancel()
        if (presenter.isInHighAccuracyPosition()) {
            presenter.stopDeviceHighPrecisionPositioningTask()
        }
        if (mStopSearchDialog != null && mStopSearchDialog!!.isShowing) {
            mStopSearchDialog?.dismiss()
        }
    }

    /**
     * 显示请求最新位置信息对话框
     */
    private fun showRequestLatestLocationDialog() {
        activity?.let { activity ->
            mAppDialog = AppDialog.alertWithNoTitle(activity,
                getString(R.string.request_lastest_location_tips),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm),
                false,
                {
                    //取消
                    changeToNormalMode(true)
                },
                {
                    requestPosition(false)
                })

            mAppDialog?.show()
        }
    }

    private fun dismissAppDialog(): Boolean {
        if (mAppDialog != null && mAppDialog!!.isShowing) {
            mAppDialog!!.dismiss()
            return true
        }
        return false
    }

    private fun dismissSelectLocationModelDialog(): Boolean {
        if (mSelectModelDialog != null && mSelectModelDialog!!.isShowing) {
            mSelectModelDialog!!.dismiss()
            return true
        }
        return false
    }

    private fun showSelectTrackModeDialog() {
        activity?.let { activity ->
            mAppDialog = AppDialog.selTrackModeDialog(activity,
                false,
                object : AppDialog.OnSelectTrackModeCallback {
                    override fun onSelectMapCallback() {
                        changeToNormalMode(true)
                        showSelMapDialog()
                    }

                    override fun onSelectRealTimeTrackCallback() {
                        presenter.mIsUseRealTimeTrack = true
                        presenter.startTrackingDevicePositionTask(true)
                    }

                    override fun onCancelCallback() {
                        changeToNormalMode(true)
                    }
                })
            mAppDialog?.show()
        }
    }

    private fun showCloseRangeSearchFunctionDialog() {
        activity?.let { activity ->
            mAppDialog = AppDialog.alertWithNoTitle(activity,
                getString(R.string.close_range_seach_function_tips),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm),
                false,
                {
                    //取消
                    changeToNormalMode(true)
                },
                {
                    showLoading()
                    val permissionArray = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                    } else {
                        arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION,
                            Permission.BLUETOOTH_SCAN,
                            Permission.BLUETOOTH_CONNECT,
                            Permission.BLUETOOTH_ADVERTISE)
                    }
                    if (!XXPermissions.isGranted(requireContext(),
                            permissionArray)
                    ) { //检查蓝牙权限
                        XXPermissions.with(requireActivity())
                            .permission(permissionArray)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        checkBleSwitchStatusBeforeStartProximityScan()
                                    }
                                }
                            })
                        return@alertWithNoTitle
                    }
                    //检查蓝牙开关状态
                    checkBleSwitchStatusBeforeStartProximityScan()
                })

            mAppDialog?.show()
        }
    }

    /**
     * 检查蓝牙开关状态
     */
    @SuppressLint("MissingPermission")
    internal fun checkBleSwitchStatusBeforeStartProximityScan() {
        if (!BleManager.getInstance().isBlueEnable) {
            try {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                actionOpenBleLauncher.launch(intent)
                return
            } catch (e: Exception) {
                ULog.d("跳转开启蓝牙开关界面异常:$e")
                //捕获蓝牙异常后开始周边找手机
            }
        }
        startProximityScan()
    }
}
