package com.ixvonia.ui.pet_track.ui.main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.pet_track.bean.device_function.DeviceFunction
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback ,
    DeviceDetailFragmentContract.View, BackPressedListener, OrientationListener {

    private var mFrq: Int? = null

    private var mBaiduMap: BaiduMap? = null
    private var devLatlng: LatLng? = null
    private var lastTime: String? = null
    private var lastAddress: String? = null
    private var lastSignalType: String? = null
    private var startScanRadar = false

    //宠物marker
    private var petOverlay: Overlay? = null
    //轨迹线
    private var lineOverlay: Overlay? = null
    //轨迹开始点
    private var drawPathStartOverlay: Overlay? = null

    internal var petGoogleOverlay: Marker? = null
    private var lineGoogleOverlay: Polyline? = null
    private var drawPathStartGoogleOverlay: Marker? = null

    /**
     * The first component of DeviceFunction selects the action. Types 0 to 3 map to fence, off,
     * restart and settings, and any other value is ignored.
     */
    protected open fun deviceFunctionItemClick(): (DeviceFunction) -> Unit = { (type) ->
        when (type) {
            0 -> clickLyFence()
            1 -> {
                // While presenter.mIsHigh is set, off and restart are not run. The stop-search
                // dialog is shown instead.
                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 88888)
                } else {
                    clickOff()
                }
            }
            2 -> {
                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 88888)
                } else {
                    clickRestart()
                }
            }
            3 -> clickSetting()
            else -> {}
        }
    }

    override fun showByMode(mode: Int) {
        // A device not in normal status is always forced back to the normal sub-feature layout and
        // leaves follow and find modes. This returns before the same-mode check and leaves
        // presenter.curMode unchanged.
        if (!presenter.isDeviceNormalStatus()) {
            ULog.d("设备未连接")
            view!!.findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.GONE
            stopCloseRangeSearch()
            view!!.findViewById<LinearLayout>(R.id.ly_normal_sub_feature)?.visibility = View.VISIBLE

            dismissFindDialog()
            presenter.stopFollowMode()
            presenter.stopFindPetMode()
            return
        }

        // Choosing the current mode again does nothing, so its searches and animations are not
        // restarted.
        if (mode == presenter.curMode){
            ULog.d("当前已处于该模式")
            return
        }
        ULog.d("切换模式 :" + presenter.curMode + " -> " + mode)

        // Only the path line and start point are removed here. The pet marker is then redrawn from
        // the last stored position, time, address and signal type, so the pet stays visible across
        // the switch.
        removeAllMapLayer(false)
        devLatlng?.apply {
            this@DeviceDetailFragment.addMarker(
                this.latitude,
                this.longitude,
                lastTime,
                lastAddress,
                lastSignalType,
                false
            )
        }

        // curMode is updated before the mode's views and presenter calls below run.
        presenter.curMode = mode

        // Each mode switch first hides the signal strength and stops the close-range search, find
        // dialog and radar left by the previous mode.
        view!!.findViewById<TextView>(R.id.tv_singal)?.visibility = View.INVISIBLE //各种模式的信号强度
        stopCloseRangeSearch()
        dismissFindDialog()
        stopScanRadar(true)

        // Mode 1 is the normal mode and 2 is pet finding. Any other value gets the follow layout.
        when (mode) {
            1 -> {
                view!!.findViewById<LinearLayout>(R.id.ly_poi)?.visibility = View.VISIBLE
                view!!.findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.cancelAnimation()
                view!!.findViewById<LottieAnimationView>(R.id.loading_lottie)?.cancelAnimation()

                presenter.stopFindPetMode()
                presenter.stopFollowMode()
                presenter.queryDevicePosition(false)

                view!!.findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ly_normal_sub_feature)?.visibility = View.VISIBLE
                view!!.findViewById<ConstraintLayout>(R.id.cl_ring)?.visibility = View.GONE

                view!!.findViewById<ImageView>(R.id.iv_found)?.setImageResource(R.mipmap.found_ic)
                view!!.findViewById<ImageView>(R.id.iv_normal)?.setImageResource(R.mipmap.normal_sel_ic)
                view!!.findViewById<ImageView>(R.id.iv_follow)?.setImageResource(R.mipmap.track_ic)
                view!!.findViewById<TextView>(R.id.tv_mode_tips)?.visibility = View.VISIBLE
                updateNormalModeTips(mFrq)
            }

            2 -> {
                view!!.findViewById<LinearLayout>(R.id.ly_poi)?.visibility = View.GONE
                //直接寻宠
                if (presenter.isUseOriginFindMode()) {
                    view!!.findViewById<LinearLayout>(R.id.ll_distance)?.visibility = View.GONE //距离不用显示
                    view!!.findViewById<LinearLayout>(R.id.ll_scan)?.visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.VISIBLE
                    startScanRadar(true)
                    view!!.findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.playAnimation()
                    view!!.findViewById<LottieAnimationView>(R.id.loading_lottie)?.playAnimation()

                    presenter.startFindPetMode()
                }
                else { //间接寻宠
                    // Indirect finding starts only if the search helper is not already in find
                    // mode, so a running search is not restarted.
                    if (!presenter.searchModeHelper.isInFindMode())
                        searchMode()
                }

                view!!.findViewById<LinearLayout>(R.id.ly_normal_sub_feature)?.visibility = View.GONE
                view!!.findViewById<ConstraintLayout>(R.id.cl_ring)?.visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_found)?.setImageResource(R.mipmap.found_sel_ic)
                view!!.findViewById<ImageView>(R.id.iv_normal)?.setImageResource(R.mipmap.normal_ic)
                view!!.findViewById<ImageView>(R.id.iv_follow)?.setImageResource(R.mipmap.track_ic)
                view!!.findViewById<TextView>(R.id.tv_mode_tips)?.setText(R.string.gy_find_tips)
            }

            else -> {
                view!!.findViewById<LinearLayout>(R.id.ly_poi)?.visibility = View.GONE
                view!!.findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.cancelAnimation()
                view!!.findViewById<LottieAnimationView>(R.id.loading_lottie)?.cancelAnimation()
                view!!.findViewById<TextView>(R.id.tv_mode_tips)?.visibility = View.VISIBLE

                presenter.stopFindPetMode()

                view!!.findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ly_normal_sub_feature)?.visibility = View.GONE
                view!!.findViewById<ConstraintLayout>(R.id.cl_ring)?.visibility = View.GONE

                view!!.findViewById<ImageView>(R.id.iv_found)?.setImageResource(R.mipmap.found_ic)
                view!!.findViewById<ImageView>(R.id.iv_normal)?.setImageResource(R.mipmap.normal_ic)
                view!!.findViewById<ImageView>(R.id.iv_follow)?.setImageResource(R.mipmap.track_sel_ic)
                view!!.findViewById<TextView>(R.id.tv_mode_tips)?.text = getString(R.string.gy_follow_tips)
            }
        }
    }

    private fun updateNormalModeTips(frq: Int?) {
        // Frequencies 2 and 3 choose the short and medium endurance tips. Null or any other value
        // uses the generic normal-mode tip.
        val resId = when(frq){
            2 -> R.string.gy_normal_tips_short_endurance
            3 -> R.string.gy_normal_tips_medium_endurance
            else -> R.string.gy_normal_tips
        }

        view!!.findViewById<TextView>(R.id.tv_mode_tips)?.setText(resId)
    }

    internal fun exitFindMode() {
        presenter.searchModeHelper.reset()
        // The track-mode error dialog is only dismissed when presenter.originMode is 3.
        if (presenter.originMode == 3) {
            dismissTrackModeErrorDialog()
        }
        dismissAppDialog()
    }

    /**
     * With removeMarker false, the pet marker and its field are kept. The path line and start
     * point are removed for either map.
     */
    private fun removeAllMapLayer(removeMarker:Boolean = true){
        if (presenter.useGoogleMap()) {
            if (removeMarker) {
                petGoogleOverlay?.remove()
                petGoogleOverlay = null
            }
            lineGoogleOverlay?.remove()
            drawPathStartGoogleOverlay?.remove()
        }
        else{
            if (removeMarker) {
                // On Baidu the pet marker is removed through the map and on the overlay itself
                // before the field is cleared.
                petOverlay?.let {
                    mBaiduMap?.removeOverLays(listOf(it))
                    it.remove()
                }
                petOverlay = null
            }

            lineOverlay?.remove()
            drawPathStartOverlay?.remove()
        }
    }
}
