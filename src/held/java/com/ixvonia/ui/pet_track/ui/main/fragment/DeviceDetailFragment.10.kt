package com.ixvonia.ui.pet_track.ui.main.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.device.entity.FenceInfo
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.MyApplication
import com.ixvonia.ui.pet_track.ui.dialog.AppDialog
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.ui.main.presenter.DeviceDetailFragmentPresenter
import com.ixvonia.ui.pet_track.view.RoundImageView

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener, OrientationListener, DeviceDetailFragmentContract.View {
    private var devLatlng: LatLng? = null
    private var drawPathStartGoogleOverlay: Marker? = null
    private var drawPathStartOverlay: Overlay? = null
    private var findDialog: AppDialog? = null
    private var gpsErrorDailog: AppDialog? = null
    private var lastAddress: String? = null
    private var lastSignalType: String? = null
    private var lastTime: String? = null
    private var mBaiduMap: BaiduMap? = null
    private var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null
    private var mGoogleMap: GoogleMap? = null
    private var mIsOnline = false
    private var mIsSafe: Boolean? = null
    private var mLastShowGpsErrorDialogTime = 0L
    private var mac: String? = null
    private var pet: TrackerDeviceInfo? = null
    private var mFencesList: List<FenceInfo> = ArrayList()

    override fun handleError(error:Int){
        if (presenter.getOriginMode() == 3 && presenter.isShowGpsError()
            && error == 3
        ) {
            //gps信号弱的提示只有在原模式为3的时候，才会提示
            //并且isShowGpsError为true的时候才会弹窗
            val currentTimeMillis = System.currentTimeMillis()
            // A second report within 1000 ms of the last one is ignored, so one burst of data does
            // not show the dialog twice.
            if (currentTimeMillis - mLastShowGpsErrorDialogTime < 1000) {
                //增加double handle容错
                return
            }
            mLastShowGpsErrorDialogTime = currentTimeMillis
            // The dialog is built once and reused; later calls only show it again if it is not
            // already showing.
            if (gpsErrorDailog==null){
                gpsErrorDailog = AppDialog.confirm(
                    activity, getString(R.string.gy_tips),
                    getString(R.string.gy_gps_low),
                    getString(R.string.gy_quit),
                    getString(R.string.gy_continued_use),
                    {
                        //退出当前模式并展示正常模式
                        changeToNormalMode(true)
                    },
                    {
                        //继续使用当前模式
                        val map = HashMap<String, String>()
                        map["5"] = "2"
                        // Loading is dismissed on both success and failure, so the spinner never
                        // stays up after the request.
                        showLoading()
                        presenter.setDeviceProps(map, object :
                            DeviceDetailFragmentPresenter.ControlCallback {
                            override fun onSuccess() {
                                dismissLoading()
                            }

                            override fun onFail(error: String) {
                                dismissLoading()
                            }
                        })
                    })
                // After showing, the presenter flag is cleared, so this dialog does not open again
                // until the presenter sets the flag back.
                gpsErrorDailog?.show()
                //show之后，后面收到同样的数据过来就不会弹窗了
                presenter.setShowGpsError(false)
            }else{
                if (gpsErrorDailog?.isShowing != true){
                    gpsErrorDailog?.show()
                    presenter.setShowGpsError(false)
                }
            }

        }
    }
    override fun changeToNormalMode(displayUI: Boolean) {
        val originMode = presenter.getOriginMode()
        ULog.d("切换到正常模式，显示ui?$displayUI originMode: $originMode")
        // Modes 1 and -1 send no device command; only a running find mode is exited locally.
        if (originMode != 1 && originMode != -1) {
            val map: HashMap<String, String> =
                HashMap<String, String>()
            map["2"] = "1"
            if (displayUI){
                showLoading()
            }
            presenter.setDeviceProps(
                map,
                object : DeviceDetailFragmentPresenter.ControlCallback {
                    override fun onSuccess() {
                        // Find mode is exited on success even when displayUI is false; only the
                        // loading and mode refresh depend on it.
                        if (presenter.searchModeHelper.isInFindMode()){

                            ULog.d("切换到正常模式---> 退出寻人模式")
                            exitFindMode()
                        }
                        if (displayUI){
                            dismissLoading()
                            showByMode(1)
                        }

                    }

                    override fun onFail(error: String) {
                        if (displayUI){
                            dismissLoading()
                            // A failure message is shown only when displayUI is true and the text
                            // is not empty.
                            if (!TextUtils.isEmpty(error)) {
                                error.showToast()
                            }
                        }
                    }
                })
        } else {
            if (presenter.searchModeHelper.isInFindMode()){
                ULog.d("正常模式---> 退出寻人模式")
                exitFindMode()
                if (displayUI){
                    showByMode(1)
                }
            }
        }
    }
    override fun showFindDeviceTipDialog() {
        // Created once; the show check below keeps a second copy from stacking over one already
        // visible.
        if (findDialog == null) {
            findDialog = AppDialog.alertWithNoTitle(context, getString(R.string.comm_dialog_find_tips),
                getString(R.string.comm_dialog_not_find), getString(R.string.comm_dialog_has_find), {
                }, {
                    handleFindDevice()
                })
        }
        if (findDialog?.isShowing != true) {
            findDialog?.show()
        }
    }
    protected open fun gotoSettingAirplaneMode() {
        ARouter.getInstance().build(MyApplication.instance.routeManager.settingAirplaneMode)
            .withString("device_imei", mac).navigation()
    }
    open fun drawPathStart(lat: Double, lon: Double) {
        if (presenter.useGoogleMap()) {
            val googleDevLatLng = com.google.android.gms.maps.model.LatLng(lat,lon)
            // The previous start marker is removed first, so at most one start point is drawn. If
            // the map is null, the old marker is still removed and the field becomes null.
            if (drawPathStartGoogleOverlay != null){
                drawPathStartGoogleOverlay?.remove()
            }
            drawPathStartGoogleOverlay = mGoogleMap?.addMarker(
                MarkerOptions()
                    .position(googleDevLatLng)
                    .icon(
                        BitmapDescriptorFactory
                        .fromResource(R.mipmap.poi)))
        } else {
            val devLatLng = LatLng(lat,lon)
            val startOption: OverlayOptions = com.baidu.mapapi.map.MarkerOptions() //构建MarkerOption，用于在地图上添加Marker
                .position(devLatLng)
                .icon(
                    com.baidu.mapapi.map.BitmapDescriptorFactory
                    .fromResource(R.mipmap.poi)
                )
            //清除掉已经绘制的起点
            if (drawPathStartOverlay != null) {
                drawPathStartOverlay!!.remove()
            }

            //绘制路线起点
            drawPathStartOverlay = mBaiduMap?.addOverlay(startOption)
        }
    }
    override fun checkSafe() {
        // Outside normal status both views are hidden and mIsSafe keeps its previous value.
        if (!presenter.isDeviceNormalStatus()) {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility =
                View.GONE
            return
        }
        // Stays null when there are no fences or no device position, which hides both the safe and
        // danger views.
        var isSafe: Boolean? = null
        for (fenceInfo in mFencesList) {
            if (devLatlng != null) {
                val radiusViewCenterLatLng = presenter.getFinalLatLng(fenceInfo)
                // An integer parse is tried first; if it throws, the value is parsed as a double
                // and truncated, so 1.5 becomes 1 and then 1000. A value that fails both parses
                // throws out of this method.
                var mRadius = try {
                    val r = fenceInfo.radius
                    r.toInt()
                } catch (ex: java.lang.Exception) {
                    fenceInfo.radius.toDouble().toInt()
                }
                // The fence radius is scaled by 1000 before the circle test; a radius of 2 is
                // checked as 2000.
                mRadius *= 1000
                if (presenter.inInCircle(
                        devLatlng!!.longitude,
                        devLatlng!!.latitude,
                        mRadius.toDouble(),
                        radiusViewCenterLatLng.longitude,
                        radiusViewCenterLatLng.latitude
                    )
                ) {
                    isSafe = true
                } else {
                    // One fence containing the device makes it safe for good; false is only set
                    // while no fence has matched yet.
                    if (isSafe == null) {
                        isSafe = false
                    }
                }
                ULog.d(
                    "inInCircle devLatlng = " + devLatlng +
                            ", mRadius = " + mRadius.toDouble() + " , mLatlng = " + radiusViewCenterLatLng + " mIsSafe = " +
                            isSafe
                )
            }
        }
        mIsSafe = isSafe
        if (isSafe == true) {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility =
                View.GONE
        } else if (isSafe == false) {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility =
                View.GONE
        }
    }
    override fun setIsOnline(isOnline: Boolean,isTips:Boolean) {
        mDeviceFunctionAdapter?.setOnLine(isOnline)
        if (isOnline) {
            if (isTips) {
                requestPosition(true)
            }
        }else{
            // Going offline ends find mode before the mode UI is refreshed below.
            if (presenter.searchModeHelper.isInFindMode()){
                ULog.d("离线时，退出寻找功能")
                exitFindMode()
            }
            cancelHighLocation(88888)
        }
        // Runs for both states, after find mode may have been exited above.
        showByMode(presenter.getCurMode())
        if (isOnline) {//在线
            requireView().findViewById<TextView>(R.id.tv_work_mode_title)?.setTextColor(Color.parseColor("#313131"))
            requireView().findViewById<TextView>(R.id.tv_feature_title)?.setTextColor(Color.parseColor("#313131"))
            requireView().findViewById<TextView>(R.id.tv_found_title)?.setTextColor(Color.parseColor("#313131"))
            requireView().findViewById<TextView>(R.id.tv_normal_title)?.setTextColor(Color.parseColor("#313131"))
            requireView().findViewById<TextView>(R.id.tv_follow_title)?.setTextColor(Color.parseColor("#313131"))

            requireView().findViewById<ImageView>(R.id.iv_normal)?.colorFilter = null
            requireView().findViewById<ImageView>(R.id.iv_follow)?.colorFilter = null
            requireView().findViewById<ImageView>(R.id.iv_found)?.colorFilter = null


            requireView().findViewById<TextView>(R.id.tv_bind_now)
                ?.setBackgroundResource(R.drawable.gy_rect_corner_solid_green)
            requireView().findViewById<TextView>(R.id.tv_bind_now)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_find)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_normal)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_follow)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_mode_tips)?.visibility = View.VISIBLE
        } else {
            if (isTips){
                R.string.gy_device_offline_tips.showToast()

            }
            requireView().findViewById<TextView>(R.id.tv_bind_now)
                ?.setBackgroundResource(R.drawable.gy_rect_corner_solid_grid2)
            requireView().findViewById<TextView>(R.id.tv_bind_now)?.isEnabled = false

            requireView().findViewById<TextView>(R.id.tv_work_mode_title)?.setTextColor(Color.parseColor("#D0D0D0"))
            requireView().findViewById<TextView>(R.id.tv_feature_title)?.setTextColor(Color.parseColor("#D0D0D0"))
            requireView().findViewById<TextView>(R.id.tv_found_title)?.setTextColor(Color.parseColor("#D0D0D0"))
            requireView().findViewById<TextView>(R.id.tv_normal_title)?.setTextColor(Color.parseColor("#D0D0D0"))
            requireView().findViewById<TextView>(R.id.tv_follow_title)?.setTextColor(Color.parseColor("#D0D0D0"))

            requireView().findViewById<LinearLayout>(R.id.ly_mode_tips)?.visibility = View.GONE

            // Offline shows no battery level and hides the safe and danger views whatever the last
            // fence check found.
            requireView().findViewById<TextView>(R.id.tv_battery)?.text = "-%"
            setIvFindUnable()
            requireView().findViewById<ImageView>(R.id.iv_normal)
                ?.setImageResource(R.mipmap.normal_unable_ic)
            requireView().findViewById<ImageView>(R.id.iv_follow)
                ?.setImageResource(R.mipmap.track_unable_ic)


            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
        }
        // mIsOnline starts false, so the first online call redraws the marker; an offline first
        // call changes nothing here.
        if (isOnline != mIsOnline) {
            if (devLatlng != null) {
                // The marker is redrawn before mIsOnline is updated, with the last time, address
                // and signal type that were kept.
                addMarker(
                    devLatlng!!.latitude, devLatlng!!.longitude,
                    lastTime, lastAddress, lastSignalType,true
                )
            }
            mIsOnline = isOnline
            // Without a pet the default icon goes on iv_default_head_icon; with a pet it goes on
            // iv_head only when the avatar is empty.
            if (pet == null) {
                requireView().findViewById<ImageView>(R.id.iv_default_head_icon)
                    ?.setImageResource(getDefaultHeadIcon())
            } else if (pet?.avatar.isNullOrEmpty()) {
                requireView().findViewById<RoundImageView>(R.id.iv_head)
                    ?.setImageResource(getDefaultHeadIcon())
            }
            updateAddTrackInfoVisibility()
        }
    }
}
