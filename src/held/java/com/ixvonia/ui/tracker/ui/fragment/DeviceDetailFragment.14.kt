package com.ixvonia.ui.tracker.ui.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.tracker.ActivityResEntity
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.constant.BdLocType
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.tracker.ui.dialog.AppDialog
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener {
    private var mAppDialog: AppDialog? = null

    var mBaiduMap: BaiduMap? = null
    protected var isFirstLoc = false // 是否首次定位

    companion object

    private var mBuyServicePackageTipDialog: TipDialog? = null
    private var mLightLoadingJob: Job? = null
    /**
     * Only a non-null battery value starts a refresh. Any earlier refresh job is cancelled first,
     * so only the latest value is applied. The job runs in lifecycleScope, so it ends with the
     * fragment's lifecycle.
     */
    private fun updateLightingLoading(deviceFunction: DeviceFunction?, batVal: Int?) {
        if (batVal != null) {
            mLightLoadingJob?.cancel()
            mLightLoadingJob = lifecycleScope.launch {
                updateLightingLoadingBlock(deviceFunction, this@DeviceDetailFragment, batVal)
            }
        }
    }

    open fun getAnimationFile(): String = "loading.json"

    private var mReceiveAdvanceServicePackageDialog: TipDialog? = null


    private fun showRequestLatestLocationDialog() {
        activity?.let {
            mAppDialog = AppDialog.alertWithNoTitle(it,
                getString(R.string.request_lastest_location_tips),
                getString(R.string.gy_cancel), getString(R.string.gy_confirm), false,
                { v ->
                    changeToNormalMode(true)
                }) { v ->
                requestPosition(false)
            }
            mAppDialog?.show()
        }
    }

    private var mSelectModelDialog: AppDialog? = null

    /**
     * 关闭App对话框
     */
    private fun dismissAppDialog(): Boolean {
        // Returns true only when a visible dialog was dismissed. It returns false if no dialog was
        // created or the dialog is already hidden.
        if (mAppDialog != null && mAppDialog?.isShowing == true) {
            mAppDialog?.dismiss()
            return true
        }
        return false
    }

    /**
     * Dismiss的选择模式对话框
     */
    private fun dismissSelectLocationModelDialog(): Boolean {
        if (mSelectModelDialog != null && mSelectModelDialog?.isShowing == true) {
            mSelectModelDialog?.dismiss()
            return true
        }
        return false
    }

    private fun showSelectTrackModeDialog() {
        activity?.let {
            mAppDialog = AppDialog.selTrackModeDialog(
                it,
                false,
                object : AppDialog.OnSelectTrackModeCallback {
                    override fun onSelectMapCallback() {
                        changeToNormalMode(true)
                        showSelMapDialog()
                    }

                    override fun onSelectRealTimeTrackCallback() {
                        // The real-time-track flag is set before the property request is sent, so
                        // it stays set whatever the request's result.
                        presenter.getSearchModeHelper().setUseRealTimeTrack(true)
                        val hashMap = HashMap<String, String>()
                        hashMap["2"] = "3"
                        presenter.setDeviceProps(
                            hashMap, RealTimeTrackControlCallback(this@DeviceDetailFragment)
                        )
                    }

                    override fun onCancelCallback() {
                        changeToNormalMode(true)
                    }
                }
            )
            mAppDialog?.show()
        }
    }


    /**
     *  执行近身查找
     */
    internal fun showCloseRangeSearchFunctionDialog() {
        activity?.let {
            mAppDialog = AppDialog.alertWithNoTitle(it,
                getString(R.string.close_range_seach_function_tips),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm),
                false,
                { view ->
                    changeToNormalMode(true)
                }
            ) { view ->
                if (presenter.getOriginMode() != 2) {
                    val properties: HashMap<String, String> = HashMap()
                    properties["2"] = "2"
                    showLoading()
                    presenter.setDeviceProps(
                        properties,
                        CloseRangeControlCallback(this)
                    )
                } else {
                    startFindPetByNewMode()
                }
            }
            mAppDialog?.show()
        }
    }

    /**
     * The local close-range search starts before the presenter enters find-pet mode.
     */
    internal fun startFindPetByNewMode() {
        startCloseRangeSearch()
        presenter.startFindPetMode()
    }

    private fun updateLocation() {
        // Positions are pushed only while the current mode is 2. An unknown latitude or longitude
        // is sent as 0.0.
        if (presenter.getCurMode() == 2) {
            presenter.updateLocation(
                (presenter.getMMyLatitude() ?: 0.0).toDouble(),
                (presenter.getMMyLongitude() ?: 0.0).toDouble()
            )
        }
    }

    /**
     * 显示购买服务套餐提示对话框
     */
    private fun showBuyServicePackageHintDialog() {
        // The dialog is built only once. This class never clears the reference, so later calls do
        // nothing, even after the dialog is dismissed.
        if (mBuyServicePackageTipDialog == null) {
            context?.let {
                mBuyServicePackageTipDialog = TipDialog.builder(it)
                    .content(getString(R.string.device_detail_buy_service_package_tips))
                    .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_pettracker_go_buy))
                    .click { dialog1: TipDialog, value: Int ->
                        if (value == R.string.ui_pettracker_go_buy) {
                            //购买流程
                            jump2ServiceActivity()
                        }
                        dialog1.dismiss()
                    }
                    .build()
                mBuyServicePackageTipDialog?.show()
            }
        }
    }

    private fun showReceiveAdvanceServicePackage() {
        context?.let { context ->

            if (mReceiveAdvanceServicePackageDialog?.isShowing == true) {
                return
            }
            val mPreJoinActEntity = presenter.getMPreJoinActEntity()
            val actdetailList: List<ActivityResEntity>? = mPreJoinActEntity?.actdetailList
            // Both the entity and a non-empty detail list are required. Only the first entry's
            // attrMap is read.
            if (mPreJoinActEntity != null && !actdetailList.isNullOrEmpty()) {
                val joinCount = presenter.getMPreJoinActEntity()?.joinCount
                val attrMap = presenter.getMPreJoinActEntity()?.actdetailList?.get(0)?.attrMap
                // A missing period becomes "0". Units other than MONTH or DAY are shown raw, e.g.
                // period 12 with unit YEAR gives "12 YEAR".
                val duration = attrMap?.get("period")?.toString() ?: "0"
                val period = attrMap?.get("periodUnit")?.toString()
                val periodString = when (period) {
                    "MONTH" -> getString(
                        R.string.ui_common_unit_month,
                        duration
                    )
                    "DAY" -> getString(R.string.ui_track_day, duration)
                    else -> "$duration $period"
                }
                val content = getString(
                    R.string.device_detail_receive_advance_service_package_tips,
                    periodString,
                    joinCount?.toString()
                )
                mReceiveAdvanceServicePackageDialog = TipDialog.builder(context)
                    .content(content)
                    .selects(
                        BtnBean(R.string.ui_common_cancel, R.color.color_text_title_normal),
                        BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
                    )
                    .click { dialog1: TipDialog, value: Int ->
                        if (value == R.string.ui_common_confirm) {
                            //领取赠送的服务套餐
                            presenter.joinInActivity()
                        }
                        dialog1.dismiss()
                    }
                    .build()
                mReceiveAdvanceServicePackageDialog?.show()
            }
        }
    }

    /**
     * 检查功能
     */
    protected fun checkFunction(function: String): Boolean {
        // The prompt is a side effect only when the function is missing. The caller still gets the
        // plain result.
        val hasFunction = presenter.hasFunction(function)
        if (!hasFunction) {
            if (presenter.checkReceiveAdvanced()) {
                showReceiveAdvanceServicePackage() // 显示领取服务包
            } else {
                showBuyAdvanced() // 显示高级服务包
            }
        }
        return hasFunction
    }

    /**
     * 退出时显示Mode改变提示
     *
     * @return 是否显示
     */
    private fun showChangeModeDialogWhenExit(): Boolean {
        // The result is true whenever exit tips exist, even if no context is available and no
        // dialog appears.
        val changeModeDialogTipsWhenExit = getChangeModeDialogTipsWhenExit()
        changeModeDialogTipsWhenExit?.let {
            context?.let { context ->
                TipDialog.builder(context)
                    .title(changeModeDialogTipsWhenExit)
                    .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
                    )
                    .click { dialog: TipDialog, value: Int ->
                        dialog.dismiss()
                        // The dialog is dismissed for either button. On confirm, the normal mode
                        // is restored before the activity finishes.
                        if (value == R.string.ui_common_confirm) {
                            changeToNormalMode(false)
                            activity?.finish()
                        }
                    }
                    .build()
                    .show()
            }
        }
        return changeModeDialogTipsWhenExit != null
    }

    /**
     * 返回退出的Tips
     *
     * @return String / 空
     */
    private fun getChangeModeDialogTipsWhenExit(): String? {
        val curMode = presenter.getCurMode()
        // Mode 2 needs a known scene type (PET, ITEM or HUMAN), otherwise there are no tips. Mode
        // 3 always has tips. Other modes return null.
        if (curMode == 2) {
            var changeModeTips: Int? = null
            when (presenter.getMSceneType()) {
                "PET" -> changeModeTips = R.string.ui_track_exit_find_pet_mode_tips
                "ITEM" -> changeModeTips = R.string.ui_track_exit_find_item_mode_tips
                "HUMAN" -> changeModeTips = R.string.ui_track_exit_find_person_mode_tips
            }
            return if (changeModeTips != null)
                getString(
                    R.string.ui_track_exit_tips,
                    getString(changeModeTips)
                )
            else null
        } else if (curMode == 3) {
            return getString(
                R.string.ui_track_exit_tips,
                getString(R.string.ui_track_exit_track_mode_tips)
            )
        }
        return null
    }

    // 仅当场景类型多于一个时显示场景切换区域
    private fun updateSceneVisibility(show: Boolean, sceneTypeList: List<String>?) {
        // The presenter is written only when the value changes.
        if (show != presenter.getMShowSceneView()) {
            presenter.setMShowSceneView(show)
        }
        // A null scene list counts as size 0. requireView() throws if the fragment has no view.
        requireView().findViewById<FrameLayout>(com.ixvonia.connect.R.id.fl_scene_info_container)?.visibility =
            if (show && (sceneTypeList?.size ?: 0) > 1) View.VISIBLE else View.GONE
    }

    open fun autoJump2EmergencyNet(open: Boolean) {}

    override fun bindLayout(): Int = R.layout.gy_layout_dev_detail

    protected open fun getModifyType(): Int = 0

    protected open fun isFindDevice(): Boolean = false

    /**
     * As an inner class, the listener keeps a reference to this fragment.
     */
    @Suppress("LeakingThis")
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdlocation: BDLocation?) {
            // The callback is ignored when the result is null or the map view is gone.
            if (bdlocation == null || mBaiduMapView == null) {
                return
            }
            val locType = bdlocation.locType
            val latitude = bdlocation.latitude
            val longitude = bdlocation.longitude
            val cootType = bdlocation.coorType
            // Failed fixes are logged and dropped, so the presenter and the map keep the last good
            // position.
            if (locType == BdLocType.LOCATION_SERVICE_SWITCH_OFF ||
                locType == BdLocType.CANNOT_GET_LOC_INFORMATION ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 ||
                locType == BdLocType.LOCATION_FAILED_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_CANNOT_CACULATE
            ) {
                ULog.e("baidu location locType error.CoorType = $cootType locType = $locType latitude = $latitude longitude = $longitude")
                return
            }
            // The presenter takes longitude first, the reverse of the LatLng order used below.
            presenter.updatePhoneLocation(longitude, latitude)
            presenter.setMMyLocationCoorTypeBaidu(cootType)
            ULog.d("baidu location CoorType = $cootType locType = $locType latitude = $latitude longitude = $longitude")
            // This runs after the phone position and coordinate type have been stored for this
            // fix.
            updateLocation()
            // 构造定位数据
            val locData = MyLocationData.Builder()
                .accuracy(bdlocation.radius)
                .direction(myCurrentX.toFloat()) // 方向
                .latitude(latitude)
                .longitude(longitude)
                .build()
            // 设置定位数据
            mBaiduMap?.setMyLocationData(locData)
            // isFirstLoc starts false, so the map recenters only after something sets it true. It
            // then recenters once, on the next good fix.
            if (isFirstLoc) { // 首次定位
                isFirstLoc = false
                // 设置地图中心点
                moveToCenterByBaidu(LatLng(latitude, longitude))
            }
            // Each fix launches a new coroutine. Earlier ones are not cancelled, unlike the
            // lighting refresh.
            lifecycleScope.launch {
                locationUpdateBlock(bdlocation, this@DeviceDetailFragment)
            }
        }
    }
}
