package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.graphics.Color
import android.view.View
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.AppDialog

open class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener, OnMapReadyCallback{

    private var devLatlng: LatLng? = null
    private var findDialog: AppDialog? = null
    private var gpsErrorDailog: AppDialog? = null
    private var lastAddress: String? = null
    private var lastSignalType: String? = null
    private var lastTime: String? = null
    private var mBaiduMap: BaiduMap? = null
    private var mGoogleMap: GoogleMap? = null
    private var mac: String? = null
    private var pet: TrackerDeviceInfo? = null
    private var mFencesList: List<FenceInfo> = ArrayList()
    private var mLastShowGpsErrorDialogTime: Long = 0
    private var drawPathStartOverlay: Overlay? = null
    private var drawPathStartGoogleOverlay: Marker? = null
    var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null
    private var mIsSafe: Boolean? = null  //地址是否安全

    /**
     * 处理错误情况，若原始模式为3、需要提示GPS错误且错误码为3，则弹窗提示用户。
     */
    fun handleError(error: Int) {
        // The GPS error dialog only appears when the original mode is 3, the presenter still
        // allows the warning, and the error code is 3.
        if (presenter.getOriginMode() == 3
            && presenter.isShowGpsError() && error == 3) {
            val now = System.currentTimeMillis()
            // Calls within 1000 ms of the last accepted one are dropped, so a burst of errors
            // opens the dialog at most once.
            if (now - mLastShowGpsErrorDialogTime < 1000) {
                return
            }
            mLastShowGpsErrorDialogTime = now
            // The dialog is built once and reused, so its button handlers are bound only on the
            // first error.
            if (gpsErrorDailog == null) {
                gpsErrorDailog = AppDialog.confirm(
                    activity,
                    getString(R.string.gy_tips),
                    getString(R.string.gy_gps_low),
                    getString(R.string.gy_quit),
                    getString(R.string.gy_continued_use),
                    View.OnClickListener {
                        // Quitting leaves GPS mode by cancelling any find or tracking task, with
                        // the loading indicator shown.
                        changeToNormalMode(true)
                    },
                    View.OnClickListener {
                        val map: MutableMap<String, String> = HashMap()
                        /** 点击 获取定位失败 弹窗 继续使用 按钮时, 下发5=2的属性给手表*/
                        map["5"] = "2"
                        // Loading is cancelled on both success and error, so a failed property
                        // write never leaves the spinner up.
                        showLoading()
                        presenter.setDeviceProps(map, object : DeviceDetailViewModel.ControlCallback {
                            override fun onSuccess(data: String?) {
                                cancelLoading()
                            }

                            override fun onError(code: Int, error: String?) {
                                cancelLoading()
                            }
                        })
                    })

            }
            // A dialog that is already on screen is not shown again.
            if (gpsErrorDailog != null) {
                if(gpsErrorDailog!!.isShowing)
                    return
            }
            gpsErrorDailog?.show()
            // The warning is switched off once shown, so later errors stay silent until the
            // presenter allows it again.
            presenter.setShowGpsError(false)
        }
    }

    /**
     * 切换到正常模式：取消寻找任务和实时追踪任务
     **/
    fun changeToNormalMode(displayUI: Boolean) {
        val originMode = presenter.getOriginMode()
        if (displayUI)
            showLoading()
        ULog.d("\u5207\u6362\u5230\u6b63\u5e38\u6a21\u5f0f\uff0c\u663e\u793aui?$displayUI originMode: $originMode")
        // Find and tracking tasks are checked separately, so both are stopped if both are running.
        if (presenter.isInFindTask()) {
            ULog.d("\u53d6\u6d88\u5bfb\u627e\u4efb\u52a1")
            presenter.stopFindTask()
        }
        if (presenter.isInTrackTask()) {
            ULog.d("\u53d6\u6d88\u5b9e\u65f6\u8ffd\u8e2a\u4efb\u52a1")
            presenter.stopTrackTask()
        }
    }

    /**
     * 弹窗询问是否已找到设备
     * */
    fun showFindDeviceTipDialog(){
        // The dialog is created once and reused. The "not found" button takes no action.
        if(findDialog == null) {   //标签位置是否属实弹窗
            findDialog = AppDialog.alertWithNoTitle(
                context,
                getString(R.string.comm_dialog_find_tips),
                getString(R.string.comm_dialog_not_find),
                getString(R.string.comm_dialog_has_find),
                View.OnClickListener {
                },
                View.OnClickListener {
                    handleFindDevice()
                },
            )
        }

        // Returning while the dialog is showing keeps repeated calls from stacking it.
        if(findDialog!=null){
            if(findDialog!!.isShowing){
                return
            }
        }
        findDialog?.show()
    }

    protected open fun gotoSettingAirplaneMode(){
        TheRouter.build(BaseApplication.instance.routeManager.settingAirplaneMode)
            .withString("device_imei", mac)
            .navigation()
    }

    /**
     * 在地图上绘制轨迹起点标记
     */
    fun drawPathStart(lat: Double, lon: Double) {
        // Only the active map provider gets a marker. The Google branch returns early, so the
        // Baidu marker is left alone.
        if(presenter.useGoogleMap()){
            // 创建一个LatLng对象，表示地图上的一个位置
            val latLng = com.google.android.gms.maps.model.LatLng(lat, lon)
            // 创建一个MarkerOptions对象，用于设置标记的属性
            if(drawPathStartGoogleOverlay!=null){
                // The previous start marker is removed first, so at most one start marker stays on
                // the map.
                drawPathStartGoogleOverlay!!.remove()
            }
            drawPathStartGoogleOverlay = mGoogleMap?.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(latLng) // 标记的位置
                    .icon(
                        com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(
                            R.mipmap.poi
                        )
                    )
            ) // 标记的图标
            return
        }
        val latLng = LatLng(lat, lon)
        val markerOptions: OverlayOptions =  com.baidu.mapapi.map.MarkerOptions().position(latLng).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.mipmap.poi))
        if(drawPathStartOverlay!=null){
            drawPathStartOverlay!!.remove()
        }
        // If the map is not ready, the old marker is still removed and the field becomes null.
        drawPathStartOverlay = mBaiduMap?.addOverlay(markerOptions)
    }

    open fun checkSafe(){
        // When the device status is not normal, both badges are hidden and mIsSafe keeps its
        // previous value.
        if (!presenter.isDeviceNormalStatus()) {
            bindingDevDetail.lySafe.visibility = View.GONE
            bindingDevDetail.lyDanger.visibility = View.GONE
            return
        }
        // This is a three-state result. Null means no fence was checked (no fences or no device
        // position). True means the device is inside at least one fence. False means it is inside
        // none.
        var isInSafe:Boolean? = null
        mFencesList.forEach { fenceInfo ->
            devLatlng?.let {
                val latLng = presenter.getFinalLatLng(fenceInfo)
                var radius = 0f
                try {
                    fenceInfo.radius?.let { radius = it.toFloat() }
                } catch (e: Exception) {
                    fenceInfo.radius?.let { radius = it.toFloat() }
                }

                // The fence radius is scaled by 1000 before the circle test, for example 0.5
                // becomes 500.0.
                val mRadius = (radius * 1000).toDouble()
                val isInCircle = presenter.inInCircle(devLatlng!!.longitude, devLatlng!!.latitude, mRadius, latLng.longitude, latLng.latitude)
                // Once a fence contains the device the result stays true. A miss only turns null
                // into false.
                isInSafe = if (isInCircle) true else isInSafe==true
                ULog.d("inInCircle devLatlng = $devLatlng, mRadius = $mRadius , mLatlng = $latLng mIsSafe = $isInSafe")
            }
        }
        mIsSafe = isInSafe
        if(isInSafe == true){
            bindingDevDetail.lySafe.visibility = View.VISIBLE
            bindingDevDetail.lyDanger.visibility = View.GONE
        }else if(isInSafe == false){
            bindingDevDetail.lySafe.visibility = View.GONE
            bindingDevDetail.lyDanger.visibility = View.VISIBLE
        }else{
            bindingDevDetail.lySafe.visibility = View.GONE
            bindingDevDetail.lyDanger.visibility = View.GONE
        }
    }

    private var mShowAddInfoTips: Boolean? = null
    private var mIsOnline = false

    protected open fun setIvFindUnable(){
        bindingDevDetail.ivFound.setImageResource(R.mipmap.found_unbale_ic)
    }

    fun setIsOnline(isOnline: Boolean, isTips: Boolean) {
        mDeviceFunctionAdapter?.setOnLine(isOnline)
        if(isOnline && isTips){
            // Only a state change that asks for tips also requests a fresh position.
            requestPosition(true)
        }
        if (!isOnline) {    //离线时，退出寻找功能
            if (presenter.isInFindTask()) {
                ULog.d("\u79bb\u7ebf\u65f6\uff0c\u9000\u51fa\u5bfb\u627e\u529f\u80fd")
                exitFindMode()
            }
            // Going offline always cancels high-frequency location, even when no find task is
            // running.
            cancelHighLocation(88888)
        }
        showByMode(presenter.curMode)
        if (isOnline) {
            bindingDevDetail.tvWorkModeTitle.setTextColor(Color.parseColor("#313131"))
            bindingDevDetail.tvFeatureTitle.setTextColor(Color.parseColor("#313131"))
            bindingDevDetail.tvFoundTitle.setTextColor(Color.parseColor("#313131"))
            bindingDevDetail.tvNormalTitle.setTextColor(Color.parseColor("#313131"))
            bindingDevDetail.tvFollowTitle.setTextColor(Color.parseColor("#313131"))
            // Online clears the colour filters. Offline swaps in the "unable" images instead.
            bindingDevDetail.ivNormal.colorFilter = null
            bindingDevDetail.ivFollow.colorFilter = null
            bindingDevDetail.ivFound.colorFilter = null
            bindingDevDetail.tvBindNow.setBackgroundResource(R.drawable.gy_rect_corner_solid_green)
            bindingDevDetail.tvBindNow.isEnabled = true
            bindingDevDetail.lyFind.isEnabled = true
            bindingDevDetail.lyNormal.isEnabled = true
            bindingDevDetail.lyFollow.isEnabled = true
            bindingDevDetail.lyModeTips.visibility = View.VISIBLE
        } else {
            if(isTips){
                showToast(R.string.gy_device_offline_tips)
            }
            bindingDevDetail.tvBindNow.setBackgroundResource(R.drawable.gy_rect_corner_solid_grid2)
            bindingDevDetail.tvBindNow.isEnabled = false
            bindingDevDetail.tvWorkModeTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.tvFeatureTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.tvFoundTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.tvNormalTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.tvFollowTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.lyModeTips.visibility = View.GONE
            bindingDevDetail.tvBattery.text = "-%"
            setIvFindUnable()
            bindingDevDetail.ivNormal.setImageResource(R.mipmap.normal_unable_ic)
            bindingDevDetail.ivFollow.setImageResource(R.mipmap.track_unable_ic)
            bindingDevDetail.lySafe.visibility = View.GONE
            bindingDevDetail.lyDanger.visibility = View.GONE
        }
        // The marker redraw and avatar reset run only when the online state changes. Because
        // mIsOnline starts false, a first offline call skips them.
        if(isOnline!=mIsOnline){
            if (null != devLatlng) {
                addMarker(devLatlng!!.latitude, devLatlng!!.longitude, lastTime, lastAddress, lastSignalType,
                    true)
            }
            mIsOnline = isOnline
            if(pet == null){
                bindingDevDetail.ivDefaultHeadIcon.setImageResource(defaultHeadIcon)
            }else{
                if(pet?.avatar.isNullOrEmpty()){
                    bindingDevDetail.ivHead.setImageResource(defaultHeadIcon)
                }
            }
            updateAddTrackInfoVisibility()
        }
    }

    private fun updateAddTrackInfoVisibility() {
        // A null mShowAddInfoTips counts as false, so the tips stay hidden until it is set.
        if(mShowAddInfoTips==true && pet == null && presenter.isDeviceNormalStatus()){
            updateAddTrackInfoTips() // 更新添加足迹信息tip
            bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.VISIBLE
        }else {
            bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.GONE
        }
    }

}
