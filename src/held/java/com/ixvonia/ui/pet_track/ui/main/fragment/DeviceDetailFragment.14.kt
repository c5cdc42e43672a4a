package com.ixvonia.ui.pet_track.ui.main.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utilcode.utils.SizeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.pet_track.find.ui.SearchStatusView
import com.ixvonia.ui.pet_track.ui.dialog.AppDialog
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.view.LocationView

class DeviceDetailFragment : BaseFragment(), DeviceDetailFragmentContract.View, View.OnClickListener,
    OnMapReadyCallback, OrientationListener, BackPressedListener {

    private val mHandler = Handler()
    private var startScanRadar = false
    private var isAnimation = false
    private val locationView = LocationView()
    private var myCurrentX = 0
    private var mGoogleMap: GoogleMap? = null
    private var mBaiduMap: BaiduMap? = null
    private var mAppDialog: AppDialog? = null
    private var mSelectModelDialog: AppDialog? = null
    private var mBuyServicePackageTipDialog: TipDialog? = null
    private var drawNavArrowsOverlay: Marker? = null

    override fun showDistanceView(visible: Boolean, distance: Int) {
        if (visible) {
            // This must run while the fragment's view exists, because view!! throws otherwise.
            view!!.findViewById<LinearLayout?>(R.id.ll_distance)?.visibility = View.VISIBLE
            view!!.findViewById<LinearLayout?>(R.id.ly_find_mode)?.visibility = View.VISIBLE
            startScanRadar(true)
            view!!.findViewById<SearchStatusView?>(R.id.search_status_view)?.updateDistance(distance)
            view!!.findViewById<View?>(R.id.map_tip)?.visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout?>(R.id.ll_distance)?.visibility = View.GONE
            view!!.findViewById<LinearLayout?>(R.id.ly_find_mode)?.visibility = View.GONE
            stopScanRadar(true)
            view!!.findViewById<TextView?>(R.id.tv_singal)?.visibility = View.GONE
            view!!.findViewById<View?>(R.id.map_tip)?.visibility = View.VISIBLE
        }
    }

    private fun showBuyAdvanced() {
        // Without a context nothing is shown.
        context?.let {
            TipDialog.builder(it)
                .content(getString(R.string.ui_pettracker_buy_advanced_features))
                .selects(BlackBtnBean(R.string.ui_common_cancel), BtnBean(R.string.ui_personal_ok, R.color.colorAccent))
                .click { tipDialog, currentBtnResId ->
                    if (currentBtnResId == R.string.ui_personal_ok) {
                        jump2ServiceActivity()
                    }
                    tipDialog.dismiss()
                }
                .build()
                .show()
        }
    }

    override fun onBackPressed(): Boolean {
        // While mIsHigh is set, back is consumed and the stop-search dialog appears instead of
        // leaving the screen.
        if(getPresenter().mIsHigh) {
            showStopSearchDialog(true, 0x1869f)
            return true
        }

        if(showChangeModeDialogWhenExit())
            return true

        // False lets the default back handling run.
        return false
    }

    fun stopHighLocation(){
        isAnimation = false
        ULog.d("stop High Location")
        view!!.findViewById<ConstraintLayout?>(R.id.cl_positioning_accuracy)?.visibility = View.GONE
        mHandler.removeMessages(1)
        mHandler.removeMessages(3)
        mHandler.removeMessages(4)
        // Passing null clears every pending message and callback on mHandler, not only what 1, 3
        // and 4.
        mHandler.removeCallbacksAndMessages(null)
        locationView.cancel()
        // The accuracy position is reported to the presenter only while mIsHigh is set.
        if(getPresenter().mIsHigh){
            getPresenter().setAccuracyPosition(10, 2)
        }
    }
    override fun onOrientationChanged(x: Float) {
        // The heading is truncated to whole degrees, so 123.7 becomes 123.
        myCurrentX = x.toInt()
        ULog.d("方向:x---->$x")
        if(!getPresenter().useGoogleMap()){
            // On the Baidu map the heading travels inside MyLocationData. A missing latitude or
            // longitude is sent as 0.0.
            val myData = MyLocationData.Builder().direction(myCurrentX.toFloat())
                .latitude(getPresenter().mMyLatitude ?: 0.0).longitude(getPresenter().mMyLongitude ?: 0.0).build()
            mBaiduMap?.setMyLocationData(myData)
        }else{
            // The previous arrow is removed before a new one is added, so repeated orientation
            // updates leave a single marker on the map.
            if(drawNavArrowsOverlay != null && drawNavArrowsOverlay != null)
                drawNavArrowsOverlay?.remove()
            val latLng = LatLng(getPresenter().mMyLatitude ?: 0.0, getPresenter().mMyLongitude ?: 0.0)
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_navigation_arrows)
            // The arrow icon is drawn at a fixed 24dp square, whatever the source resource's size.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false)
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap)
            val rotate = mGoogleMap?.cameraPosition?.bearing ?: 0F
            // The marker is not flat, so its rotation is measured against the screen. Subtracting
            // the camera bearing turns the compass heading into a screen angle: heading 90 with
            // bearing 30 gives 60.
            drawNavArrowsOverlay = mGoogleMap?.addMarker(MarkerOptions().position(latLng).rotation(myCurrentX - rotate).anchor(0.5f,0.5f).icon(bitmapDescriptor))
            // Both bitmaps are recycled once the marker has been added. Exceptions from recycling
            // are swallowed so the orientation update still completes.
            try {
                scaledBitmap.recycle()
            } catch (ignorable: Exception) {
            }
            try {
                bitmap.recycle()
            } catch (ignorable: Exception) {
            }
        }
    }
    private fun showRequestLatestLocationDialog(){
        // Without an attached activity no dialog is shown.
        val activityTemp = activity ?: return
        mAppDialog = AppDialog.alertWithNoTitle(activityTemp, getString(R.string.request_lastest_location_tips), getString(R.string.gy_cancel), getString(R.string.gy_confirm), false, {
            changeToNormalMode(true)
        }, {
            requestPosition(false)
        })
        if(mAppDialog != null)
            mAppDialog?.show()
    }
    private fun dismissAppDialog(): Boolean {
        // Returns true only when a showing dialog was actually dismissed.
        if(mAppDialog != null && mAppDialog?.isShowing!!) {
            mAppDialog?.dismiss()
            return true
        }
        return false
    }
    private fun dismissSelectLocationModelDialog(): Boolean {
        if(mSelectModelDialog != null && mSelectModelDialog?.isShowing!!) {
            mSelectModelDialog?.dismiss()
            return true
        }
        return false
    }
    private fun showSelectTrackModeDialog() {
        val activityTemp = activity ?: return
        mAppDialog = AppDialog.selTrackModeDialog(activityTemp, false, object : AppDialog.OnSelectTrackModeCallback{
            override fun onSelectMapCallback() {
                changeToNormalMode(true)
                showSelMapDialog()
            }
            override fun onSelectRealTimeTrackCallback() {
                // The flag is set before the property request, so it is already true when
                // RealTimeTrackCallback runs.
                getPresenter().searchModeHelper.useRealTimeTrack = true
                val props = HashMap<String, String>()
                props["2"] = "3"
                getPresenter().setDeviceProps(props, RealTimeTrackCallback(this@DeviceDetailFragment))
            }

            override fun onCancelCallback() {
                changeToNormalMode(true)
            }
        })
        if(mAppDialog != null) {
            mAppDialog?.show()
        }
    }
    fun showCloseRangeSearchFunctionDialog(){
        val activityTemp = activity ?: return
        mAppDialog = AppDialog.alertWithNoTitle(activityTemp, getString(R.string.close_range_seach_function_tips), getString(R.string.gy_cancel), getString(R.string.gy_confirm), false, {
            changeToNormalMode(true)
        }, {
            // When originMode is already 2, the property is not sent again and find mode starts at
            // once. Otherwise loading stays visible until CloseRangeSearchCallback reports back.
            if(getPresenter().originMode != 2){
                val props = HashMap<String, String>()
                props["2"] = "2"
                showLoading()
                getPresenter().setDeviceProps(props, CloseRangeSearchCallback(this))
            }else{
                startFindPetByNewMode()
            }
        })
        if(mAppDialog != null) {
            mAppDialog?.show()
        }
    }

    fun startFindPetByNewMode(){
        startCloseRangeSearch()
        getPresenter().startFindPetMode()
    }

    private fun updateLocation() {
        // The phone location is forwarded only while curMode is 0x02. Missing coordinates are sent
        // as 0.0.
        if (getPresenter().curMode == 0x02) {
            getPresenter().updateLocation(getPresenter().mMyLatitude ?: 0.0, getPresenter().mMyLongitude ?: 0.0)
        }
    }
    private fun showBuyServicePackageHintDialog(){
        // While the field holds a dialog, later calls neither rebuild nor reshow it.
        if(mBuyServicePackageTipDialog == null){
            context?.let {
                mBuyServicePackageTipDialog = TipDialog.builder(it)
                    .content(getString(R.string.device_detail_buy_service_package_tips))
                    .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_pettracker_go_buy))
                    .click { dialog, clickId ->
                        if(clickId == R.string.ui_pettracker_go_buy){
                            jump2ServiceActivity()
                        }
                        dialog.dismiss()
                    }
                    .build()
                mBuyServicePackageTipDialog?.show()
            }
        }
    }

    companion object
}
