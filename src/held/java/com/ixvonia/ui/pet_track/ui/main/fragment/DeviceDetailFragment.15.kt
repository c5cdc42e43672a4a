package com.ixvonia.ui.pet_track.ui.main.fragment

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.pet_track.constant.BdLocType
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import kotlinx.coroutines.launch

open class DeviceDetailFragment : BaseFragment(),
    View.OnClickListener,
    OnMapReadyCallback,
    BackPressedListener,
    OrientationListener,
    DeviceDetailFragmentContract.View {

    var mBaiduMap: BaiduMap? = null

    private var mReceiveAdvanceServicePackageDialog: TipDialog? = null

    /**
     * 是否首次定位
     */
    protected var isFirstLoc = true//是否首次定位

    private fun showReceiveAdvanceServicePackage() {
        val context: Context = context ?: return

        // Return early if the previous dialog is still showing, so repeated calls do not stack
        // copies of it.
        val tempDialog = mReceiveAdvanceServicePackageDialog
        if (tempDialog != null && tempDialog.isShowing) {
            return
        }

        val actdetailList = presenter.mPreJoinActEntity?.actdetailList

        // Both checks are needed before get(0) below; a null entity or an empty list shows
        // nothing.
        if (presenter.mPreJoinActEntity == null || actdetailList.isNullOrEmpty()) {
            return
        }

        val totalCount = presenter.mPreJoinActEntity?.joinCount
        val actdetailEntity = presenter.mPreJoinActEntity?.actdetailList?.get(0)
        val attrMap = actdetailEntity?.attrMap
        // A missing period becomes "0". For example, period 3 with unit "MONTH" uses the month
        // string with "3". An unknown unit such as "YEAR" gives "3 YEAR", and a missing unit gives
        // "3 null".
        val serviceLife = attrMap?.get("period")?.toString() ?: "0"
        val serviceLifeStr = when (attrMap?.get("periodUnit")?.toString()) {
            "MONTH" -> getString(R.string.ui_common_unit_month, serviceLife)
            "DAY" -> getString(R.string.ui_track_day, serviceLife)
            else -> "$serviceLife ${attrMap?.get("periodUnit")?.toString()}"
        }

        val content = getString(
            R.string.device_detail_receive_advance_service_package_tips,
            serviceLifeStr,
            totalCount?.toString()
        )

        val dialog = TipDialog.builder(context)
            .content(content)
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_title_normal),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .click { dialog, bean ->
                if (bean == R.string.ui_common_confirm) {
                    presenter.joinInActivity()
                }
                // The dialog closes on either button; only confirm calls the presenter.
                dialog.dismiss()
            }
            .build()
        mReceiveAdvanceServicePackageDialog = dialog
        dialog.show()
    }

    /**
     * 功能是否可用
     */
    protected fun checkFunction(function: String): Boolean {
        // When the function is missing, this shows the free package offer if the user can claim
        // it, otherwise the purchase offer. The caller should stop when this returns false.
        val hasFunction = presenter.hasFunction(function)
        if (!hasFunction) {
            if (presenter.checkReceiveAdvanced()) {
                showReceiveAdvanceServicePackage()
            } else {
                showBuyAdvanced()
            }
        }
        return hasFunction
    }

    /**
     * True means the exit is handled here, either by the dialog or because there is no context.
     * False means no mode needs confirming, so the caller can exit normally.
     */
    private fun showChangeModeDialogWhenExit(): Boolean {
        val tips: String = getChangeModeDialogTipsWhenExit() ?: return false
        TipDialog.builder(context ?: return true)
            .title(tips)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .click { dialog, bean ->
                dialog.dismiss()
                // Cancel only closes the dialog and keeps the current mode. Confirm switches back
                // to normal mode before the activity finishes.
                if (bean == R.string.ui_common_confirm) {
                    changeToNormalMode(false)
                    activity?.finish()
                }
            }
            .build()
            .show()
        return true
    }

    private fun getChangeModeDialogTipsWhenExit(): String? {
        // Only modes 3 and 2 ask for confirmation. In mode 2, an unknown scene type also returns
        // null, so no dialog is shown.
        when (presenter.curMode) {
            3 -> {
                return getString(
                    R.string.ui_track_exit_tips,
                    getString(R.string.ui_track_exit_track_mode_tips)
                )
            }
            2 -> {
                return getString(
                    R.string.ui_track_exit_tips,
                    getString(
                        when (presenter.mSceneType) {
                            "HUMAN" -> R.string.ui_track_exit_find_person_mode_tips
                            "PET" -> R.string.ui_track_exit_find_pet_mode_tips
                            "ITEM" -> R.string.ui_track_exit_find_item_mode_tips
                            else -> return null
                        }
                    )
                )
            }
            else -> return null
        }
    }

    override fun autoJump2EmergencyNet(open: Boolean) {
    }

    open fun getAnimationFile(): String {
        return "loading.json"
    }

    protected open fun getModifyType(): Int {
        return 0
    }

    override fun initData() {
    }

    protected open fun isFindDevice(): Boolean {
        return false
    }

    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // Fixes that arrive after the map view is gone are dropped.
            if (location == null || mBaiduMapView == null) {
                return
            }

            val locType = location.getLocType() //定位类型
            val latitude = location.getLatitude() //获取纬度坐标
            val longitude = location.getLongitude() //获取经度坐标
            val coorType = location.getCoorType() //坐标类型

            // Failed fixes are only logged. The presenter keeps its last position, and isFirstLoc
            // stays true so the first valid fix still centres the map.
            if (locType == BdLocType.LOCATION_SERVICE_SWITCH_OFF ||
                locType == BdLocType.CANNOT_GET_LOC_INFORMATION ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 ||
                locType == BdLocType.LOCATION_FAILED_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_CANNOT_CACULATE
            ) {
                ULog.e("baidu location locType error.CoorType = $coorType locType = $locType latitude = $latitude longitude = $longitude")
                return
            }

            presenter.updatePhoneLocation(longitude, latitude)
            presenter.mMyLocationCoorTypeBaidu = coorType

            ULog.d("baidu location CoorType = $coorType locType = $locType latitude = $latitude longitude = $longitude")
            updateLocation()
            val locData = MyLocationData.Builder() // 设置定位数据的精度信息，单位：米
                .accuracy(location.getRadius())
                .direction(myCurrentX.toFloat()) // 设置定位数据的经纬度
                .latitude(latitude).longitude(longitude) // 构建生成定位数据
                .build() // 设置定位数据, 只有先允许定位图层后设置数据才会生效
            mBaiduMap?.setMyLocationData(locData)
            // 首次定位时，将地图位置移动到当前位置
            if (isFirstLoc) {
                isFirstLoc = false
                moveToCenterByBaidu(LatLng(latitude, longitude))
            }

            // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch {
                handleLocationUpdate(location, this@DeviceDetailFragment)
            }
        }
    }

    companion object
}
