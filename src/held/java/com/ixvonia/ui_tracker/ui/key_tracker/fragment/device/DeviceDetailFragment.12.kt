package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.constant.BdLocType
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.tracker.task.find.LifeCallBack
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class DeviceDetailFragment : TrackerBaseFragment(), OnMapReadyCallback,
    View.OnClickListener {
    companion object {
    }
    private var mReceiveAdvanceServicePackageDialog: TipDialog? = null
    var mBaiduMap: BaiduMap? = null
    private var mLightLoadingJob: Job? = null
    protected var isFirstLoc = false // 是否首次定位

    private fun startProximityScan() {
        presenter.startProximityScan(object : LifeCallBack {
            override fun onSuccess(mode: WorkMode) {
                dismissLoading()
                // Loading is dismissed before this check, so the spinner is cleared even when the
                // find task ended during the scan and nothing further starts.
                val inFindTask = presenter.curMode == 2
                ULog.d("showCloseRangeSearchFunctionDialog  $mode, startFindPetByNewMode, inFindTask = $inFindTask")
                if (!inFindTask) return
                startFindPetByNewMode()
            }

            override fun onError(error: ULifeError) {
                dismissLoading()
                val inFindTask = presenter.curMode == 2
                ULog.d("showCloseRangeSearchFunctionDialog onError: $error, inFindTask = $inFindTask")
                if (!inFindTask) return
                //如果是切换状态，直接进入找宠
                if ((13021003..13021007).contains(error.code)) {
                    ULog.d("startFindPetByNewMode ignore permission reject or switch off")
                    startFindPetByNewMode()
                } else {
                    showCloseRangeSearchFunctionDialog()
                }
            }
        })
    }

    private fun startFindPetByNewMode() {
        startCloseRangeSearch()
        presenter.startFindPetMode()
    }

    private fun updateLocation() {
        if (presenter.curMode == 2) {
            // Only sent during find mode (2). An unknown phone position is sent as 0.0, 0.0.
            val myLatitude: Double = presenter.mMyLatitude ?: 0.0
            val myLongitude: Double = presenter.mMyLongitude ?: 0.0
            presenter.updateLocation(myLatitude, myLongitude)
        }
    }

    /**
     * 展示领取礼包界面
     * */
    private fun showReceiveAdvanceServicePackage() {
        context?.let {
            // Keeps a second gift dialog from stacking on one already showing.
            if (mReceiveAdvanceServicePackageDialog?.isShowing == true) {
                return
            }
            //领取
            presenter.mPreJoinActEntity?.apply {
                val actList = actdetailList
                // A missing or empty activity list shows no dialog. A missing period becomes "0".
                // An unrecognised unit is shown raw, e.g. period 3 and unit "WEEK" give "3 WEEK".
                if (actList.isNullOrEmpty()) return
                //总数量
                val sum = joinCount
                //周期时长：
                val period = actList[0].attrMap?.get("period")?.toString() ?: "0"
                //周期单位
                val unit = actList[0].attrMap?.get("periodUnit")?.toString()
                val duration = if (unit == "MONTH") {
                    getString(R.string.ui_common_unit_month, period)
                } else if (unit == "DAY") {
                    getString(R.string.ui_track_day, period)
                } else {
                    "$period $unit"
                }
                val tips = getString(
                    R.string.device_detail_receive_advance_service_package_tips,
                    duration,
                    sum?.toString()
                )
                mReceiveAdvanceServicePackageDialog = TipDialog.builder(it)
                    .content(tips)
                    .selects(
                        BtnBean(R.string.ui_common_cancel, R.color.color_text_title_normal),
                        BtnBean(R.string.ui_common_confirm, R.color.colorAccent),
                    )
                    .click { dialog, btnId ->
                        if (btnId == R.string.ui_common_confirm) presenter.joinInActivity()
                        // The dialog closes for either button. Only confirm joins the activity.
                        dialog.dismiss()
                    }.build().apply {
                        show()
                    }
            }
        }
    }

    protected fun checkFunction(function: String): Boolean {
        // Only an explicit false skips the check. A null value falls through to hasFunction, and
        // no purchase dialog is shown because the next check needs true.
        if (presenter.mIsSupportBuyServicePackageLiveData.value == false) {
            ULog.d("不支持购买服务包时，无需判断是否含有高级服务")
            return true
        }
        val hasFunction = presenter.hasFunction(function)
        ULog.d("是否含有高级服务：$hasFunction 是否支持购买服务包：${presenter.mIsSupportBuyServicePackageLiveData.value}")
        if (!hasFunction && presenter.mIsSupportBuyServicePackageLiveData.value == true) {
            if (presenter.checkReceiveAdvanced()) {
                showReceiveAdvanceServicePackage()
            } else {
                showBuyAdvanced()
            }
        }
        // Returns false even after showing a receive or buy dialog, so callers must not run the
        // function in that case.
        return hasFunction
    }

    private fun showChangeModeDialogWhenExit(): Boolean {
        val tips = getChangeModeDialogTipsWhenExit()
        tips?.let {
            context?.also {
                TipDialog.builder(it).title(tips)
                    .selects(BlackBtnBean(R.string.ui_common_cancel), BtnBean(R.string.ui_common_confirm, R.color.colorAccent))
                    .click { dialog: TipDialog, which: Int ->
                        dialog.dismiss()
                        if (which == R.string.ui_common_confirm) {
                            changeToNormalMode(false)
                            activity?.finish()
                        }
                    }.build().show()
            }
        }
        // True whenever exit tips exist, meaning exit is held for the dialog. Only confirm
        // switches to normal mode and then finishes the activity.
        return tips != null
    }

    private fun getChangeModeDialogTipsWhenExit(): String? {
        // Mode 2 with a scene type other than HUMAN, PET or ITEM yields null, so no exit dialog is
        // shown.
        val stringRs = when (presenter.curMode) {
            2 -> {
                val stringRs2 = when (presenter.mSceneType) {
                    "HUMAN" -> R.string.ui_track_exit_find_person_mode_tips
                    "PET" -> R.string.ui_track_exit_find_pet_mode_tips
                    "ITEM" -> R.string.ui_track_exit_find_item_mode_tips
                    else -> null
                }
                stringRs2?.let { getString(R.string.ui_track_exit_tips, getString(it)) }
            }

            3 -> {
                getString(R.string.ui_track_exit_tips, getString(R.string.ui_track_exit_track_mode_tips))
            }

            else -> null
        }
        return stringRs
    }

    /**
     * 开启指示灯
     * @param index 未定义类型和设备详情页为null
     */
    fun updateLightingLoading(deviceFunction: DeviceFunction, index: Int?) {
        // A null index does nothing. Otherwise the previous loading job is cancelled first, so at
        // most one lighting task runs.
        index?.also {
            mLightLoadingJob?.cancel()
            mLightLoadingJob = lifecycleScope.launch {
                updateLightingLoadingTask(deviceFunction, it)
            }
        }
    }

    private fun updateSceneVisibility(isShow: Boolean, sceneTypeList: List<String>?) {
        if (isShow != presenter.mShowSceneView) {
            presenter.mShowSceneView = isShow
        }
        bindingDevDetail.flSceneInfoContainer.apply {
            val descSize = if (isShow) {
                sceneTypeList?.size ?: 0
            } else {
                0
            }
            // The container shows only when more than one scene type is present. It stays hidden
            // for a null list, a single entry or isShow false.
            visibility = if (descSize > 1) View.VISIBLE else View.GONE
        }
    }

    fun updateFindTaskStatus(
        state: Int?,
        sameStep: Boolean,
        findModeStatus: FindModeStatus? = null,
    ) {
        var needShowTips = false
        if (!sameStep) {
            // Both dismiss calls are assigned to their own variables before being combined, so
            // both dialogs are closed; an inline || would skip the second call once the first
            // returned true.
            val dismissLocationStepDialog = dismissAppDialog()
            val dismissSelectLocationModelDialog = dismissSelectLocationModelDialog()
            needShowTips = dismissLocationStepDialog || dismissSelectLocationModelDialog
        }
        when (state) {
            2 -> {
                //app请求位置
                if (!sameStep) {
                    showRequestLatestLocationDialog()
                }
            }

            3 -> {
                //当前终端已断开，是否切换选点模式
                if (!sameStep) {
                    showSelLocateModeDialog(false)
                } else {
                    // On a repeated step 3, select-point mode is applied directly without asking
                    // again.
                    selectModel(1, 0)
                }
            }

            4 -> {
                //终端返回通知轨迹上报模式
                if (!sameStep) {
                    showSelectTrackModeDialog()
                }
            }

            5 -> {
                if (!sameStep) {
                    dismissTrackModeErrorDialog()
                    showCloseRangeSearchFunctionDialog()
                }
            }

            // Signal status is forwarded on every update, repeated or not. A null status is
            // ignored.
            7 -> findModeStatus?.let { presenter.handleReceiveSignal(it) }
        }
        // The toast comes after the state handling and only when a step change closed an open
        // dialog.
        if (needShowTips) {
            showToast(R.string.gy_switch_to_select_location_step_tips)
        }
    }

    open fun autoJump2EmergencyNet(open: Boolean) {

    }

    protected open fun getModifyType(): Int {
        return 0
    }

    protected open fun isFindDevice(): Boolean {
        return false
    }

    //百度定位服务
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) return
            val locType = location.locType
            val latitude = location.latitude
            val longitude = location.longitude
            val coordinateType = location.coorType
            // Failed fixes return before any presenter or map update, so the last good location
            // stays in place.
            if (locType == BdLocType.LOCATION_SERVICE_SWITCH_OFF ||
                locType == BdLocType.CANNOT_GET_LOC_INFORMATION ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 ||
                locType == BdLocType.LOCATION_FAILED_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_CANNOT_CACULATE ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_NOT_ENABLE
            ) {
                ULog.e("baidu location locType error.CoorType = $coordinateType locType = $locType latitude = $latitude longitude = $longitude")
                return
            }
            // Longitude comes before latitude in this call.
            presenter.updatePhoneLocation(longitude, latitude)
            presenter.mMyLocationCoorTypeBaidu = coordinateType
            ULog.d("baidu location CoorType = $coordinateType locType = $locType latitude = $latitude longitude = $longitude")
            updateLocation()

            // 构造定位数据
            val locData = MyLocationData.Builder().accuracy(location.radius) // 设置定位数据的精度信息，单位：米
                .direction(myCurrentX.toFloat()) // 此处设置开发者获取到的方向信息，顺时针0-360
                .latitude(latitude).longitude(longitude)
                .build()
            mBaiduMap?.setMyLocationData(locData)
            // Cleared on the first good fix, so only that fix recenters the map.
            if (isFirstLoc) { // 第一次定位时，将地图位置移动到当前位置
                isFirstLoc = false
                val point: LatLng = LatLng(latitude, longitude)
                moveToCenterByBaidu(point) //移到我的位置
            }
            // Runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle is
            // destroyed.
            lifecycleScope.launch {
                updateLocationTask(location, this@DeviceDetailFragment)
            }
        }
    }
}
