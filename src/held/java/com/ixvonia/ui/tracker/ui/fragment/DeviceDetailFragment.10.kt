package com.ixvonia.ui.tracker.ui.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.ixvonia.connect.R
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.tracker.ui.adapter.device.DeviceFunctionAdapter
import com.lanrotor.lansatra.R as AppR

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener {

    /**
     * Must be assigned before checkSafe runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFencesList: MutableList<FenceInfo>
    private var mGoogleMap: GoogleMap? = null
    private var mBaiduMap: BaiduMap? = null

    private var devLatlng: LatLng? = null
    private var pet: TrackerDeviceInfo? = null
    private var drawPathStartOverlay: Overlay? = null
    private var drawPathStartGoogleOverlay: Marker? = null

    private var lastTime: String? = null
    private var lastAddress: String? = null
    private var lastSignalType: String? = null
    internal var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null
    private var mShowAddInfoTips: Boolean? = null
    private var mIsOnline: Boolean = false
    /**
     * Three states, as set by checkSafe: true if inside any fence, false if outside every fence
     * checked, null if no fence was checked.
     */
    private var mIsSafe: Boolean? = null

    /**
     * 画路径起点
     */
    fun drawPathStart(lat: Double, lon: Double) {
        // Only one start marker exists per map: the previous one is removed before the new one is
        // added. If the map is still null, the old marker is removed anyway and the field becomes
        // null.
        if (presenter.useGoogleMap()) {
            val googleLatlng = com.google.android.gms.maps.model.LatLng(lat, lon)
            drawPathStartGoogleOverlay?.remove()
            drawPathStartGoogleOverlay =
                mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(googleLatlng)
                        .icon(BitmapDescriptorFactory.fromResource(AppR.mipmap.poi))
                )
        } else {
            val babitmapLatlng = LatLng(lat, lon)
            val descriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(AppR.mipmap.poi)
            val option: OverlayOptions = com.baidu.mapapi.map.MarkerOptions()
                .position(babitmapLatlng)
                .icon(descriptor)

            drawPathStartOverlay?.remove()
            drawPathStartOverlay = mBaiduMap?.addOverlay(option)
        }
    }

    /**
     * 检测安全区
     */
    open fun checkSafe() {
        // Every requireView() call below throws if the fragment's view does not exist, so call
        // this only while the view is created.
        if (presenter.isDeviceNormalStatus()) {
            var safe: Boolean? = null
            // With an empty fence list or a null devLatlng no fence is checked, safe stays null,
            // and both the safe and danger rows are hidden.
            for (fence in mFencesList) {
                devLatlng?.let { lat ->
                    //电子围栏的坐标转回baidu坐标
                    val finalCenterLatlng: LatLng = presenter.getFinalLatLng(fence)

                    // When the integer parse throws, the radius is read as a double and truncated
                    // before scaling. For example, "1.5" gives 1, so mRadius is 1000.0.
                    val mRadius = try {
                        fence.radius.toInt()
                    } catch (e: Exception) {
                        fence.radius.toDouble().toInt()
                    }.times(
                        1000
                    ).toDouble()
                    if (presenter.inInCircle(
                            lat.longitude,
                            lat.latitude,
                            mRadius,
                            finalCenterLatlng.longitude,
                            finalCenterLatlng.latitude
                        )
                    ) {
                        // Being inside one fence is enough: once safe is true, later fences that
                        // miss cannot set it back to false.
                        safe = true
                    } else if (safe == null) {
                        safe = false
                    }
                    ULog.d("inInCircle devLatlng = $devLatlng, mRadius = $mRadius , mLatlng = $finalCenterLatlng mIsSafe = $safe")
                }
            }
            mIsSafe = safe
            if (safe == true) {
                requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
            } else if (safe == false) {
                requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
        }
    }

    /**
     * 更新设备在线还是离线
     */
    fun setIsOnline(isOnline: Boolean, isTips: Boolean) {
        mDeviceFunctionAdapter?.setOnLine(isOnline)
        // A fresh position is requested only when the device is online and the caller asked for
        // tips.
        if (isOnline && isTips) {
            requestPosition(true)
        }
        if (!isOnline) {
            // Going offline ends find mode before the mode bar is redrawn by showByMode below.
            if (presenter.searchModeHelper.isInFindMode()) {
                ULog.d("离线时，退出寻找功能")
                exitFindMode()
            }
            cancelHighLocation(88888)
        }
        // 先更新导航条状态
        showByMode(presenter.curMode)
        if (isOnline) {
            requireView().findViewById<TextView>(R.id.tv_work_mode_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<TextView>(R.id.tv_feature_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<TextView>(R.id.tv_found_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<TextView>(R.id.tv_normal_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<TextView>(R.id.tv_follow_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<ImageView>(R.id.iv_normal)?.colorFilter = null
            requireView().findViewById<ImageView>(R.id.iv_follow)?.colorFilter = null
            requireView().findViewById<ImageView>(R.id.iv_found)?.colorFilter = null
            requireView().findViewById<TextView>(R.id.tv_bind_now)
                ?.setBackgroundResource(AppR.drawable.gy_rect_corner_solid_green)
            requireView().findViewById<TextView>(R.id.tv_bind_now)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_find)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_normal)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_follow)?.isEnabled = true

            // 重新显示在线状态 并设置为连接设备状态
            requireView().findViewById<LinearLayout>(R.id.ly_mode_tips)?.visibility = View.VISIBLE
        } else {
            if (isTips) {
                showToast(AppR.string.gy_device_offline_tips)
            }
            requireView().findViewById<TextView>(R.id.tv_bind_now)
                ?.setBackgroundResource(AppR.drawable.gy_rect_corner_solid_grid2)
            requireView().findViewById<TextView>(R.id.tv_bind_now)?.isEnabled = false

            requireView().findViewById<TextView>(R.id.tv_work_mode_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )
            requireView().findViewById<TextView>(R.id.tv_feature_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )
            requireView().findViewById<TextView>(R.id.tv_found_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )
            requireView().findViewById<TextView>(R.id.tv_normal_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )
            requireView().findViewById<TextView>(R.id.tv_follow_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )

            // 隐藏连接成功的
            requireView().findViewById<LinearLayout>(R.id.ly_mode_tips)?.visibility = View.GONE
            // Placeholder shown while offline, because no battery reading is available.
            requireView().findViewById<TextView>(R.id.tv_battery)?.text = "-%"

            setIvFindUnable()
            requireView().findViewById<ImageView>(R.id.iv_normal)
                ?.setImageResource(AppR.mipmap.normal_unable_ic)
            requireView().findViewById<ImageView>(R.id.iv_follow)
                ?.setImageResource(AppR.mipmap.track_unable_ic)
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
        }
        // The marker, avatar and add-info tips are refreshed only when the online state actually
        // changes. Repeated calls with the same state update only the views above.
        if (isOnline != mIsOnline) {
            devLatlng?.let {
                addMarker(
                    it.latitude,
                    it.longitude,
                    lastTime,
                    lastAddress,
                    lastSignalType,
                    true
                )
            }
            // This is assigned after addMarker, so mIsOnline still holds the previous state while
            // addMarker runs.
            mIsOnline = isOnline
            pet?.let {
                // A pet with an avatar keeps its current image; only an empty avatar is replaced
                // by the default icon.
                if (it.avatar.isNullOrEmpty()) {
                    requireView().findViewById<RoundImageView>(R.id.iv_head)
                        ?.setImageResource(getDefaultHeadIcon())
                }
            } ?: run {
                requireView().findViewById<ImageView>(R.id.iv_default_head_icon)
                    ?.setImageResource(getDefaultHeadIcon())
            }
            updateAddTrackInfoVisibility()
        }
    }

    private fun updateAddTrackInfoVisibility() {
        // A null mShowAddInfoTips counts as false here. The tips appear only when no pet info
        // exists and the device is in normal status.
        if (mShowAddInfoTips == true && pet == null && presenter.isDeviceNormalStatus()) {
            updateAddTrackInfoTips()
            requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.GONE
        }
    }

    /**
     * Left open so subclasses can use their own disabled find icon.
     */
    protected open fun setIvFindUnable() {
        requireView().findViewById<ImageView>(R.id.iv_found)
            ?.setImageResource(AppR.mipmap.found_unbale_ic)
    }
}
