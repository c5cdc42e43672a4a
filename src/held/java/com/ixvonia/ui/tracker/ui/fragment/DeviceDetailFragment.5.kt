package com.ixvonia.ui.tracker.ui.fragment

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
import com.ixvonia.connect.R
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.ui.common.base.BaseFragment
import com.lanrotor.lansatra.R as LansatraR

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener {

    /**
     * These are the last known device position and its details. showByMode uses them to redraw the
     * marker after clearing layers. While devLatlng is null, no marker is redrawn.
     */
    private var devLatlng: LatLng? = null
    private var drawPathStartGoogleOverlay: Marker? = null
    private var drawPathStartOverlay: Overlay? = null
    private var lastAddress: String? = null
    private var lastSignalType: String? = null
    private var lastTime: String? = null
    private var lineGoogleOverlay: Polyline? = null
    private var lineOverlay: Overlay? = null
    private var mBaiduMap: BaiduMap? = null
    /**
     * This stays null until setFrq is called, and null gives the general normal-mode tip.
     */
    private var mFrq: Int? = null
    internal var petGoogleOverlay: Marker? = null
    private var petOverlay: Overlay? = null
    private var startScanRadar = false

    internal fun exitFindMode(){
        getPresenter().getSearchModeHelper().reset()
        // The track-mode error dialog is dismissed only when the origin mode is 3. The app dialog
        // is always dismissed.
        if(getPresenter().getOriginMode() == 3){
            dismissTrackModeErrorDialog()
        }
        dismissAppDialog()

    }

    /**
     * @param removeMarker 地图上的点标记是否需要移除
     */
    private fun removeAllMapLayer(removeMarker:Boolean=true){
        if(getPresenter().useGoogleMap()){
            if(removeMarker){
                // Only the Google pet marker reference is cleared. The line and start marker are
                // removed from the map, and the method returns before touching any Baidu overlay.
                petGoogleOverlay?.remove()
                petGoogleOverlay =null
            }
            lineGoogleOverlay?.remove()
            drawPathStartGoogleOverlay?.remove()
            return
        }
        if(removeMarker){
            // The Baidu pet overlay is taken off the map's overlay list and also removed itself
            // before its reference is dropped.
            petOverlay?.let {
                mBaiduMap?.removeOverLays(listOf(it))
                it.remove()
            }
            petOverlay = null
        }
        lineOverlay?.remove()
        drawPathStartOverlay?.remove()
    }

    open fun showByMode(mode: Int) {
        // This check runs before the same-mode check, so a device that is not in normal status
        // always resets to the normal layout and stops follow and find-pet, even if the mode is
        // unchanged. The current mode is not updated on this path.
        if (!getPresenter().isDeviceNormalStatus()) {
            ULog.d("设备未连接")
            requireView().findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.GONE
            stopCloseRangeSearch()
            requireView().findViewById<LinearLayout>(R.id.ly_normal_sub_feature)?.visibility = View.VISIBLE
            dismissFindDialog()
            getPresenter().stopFollowMode()
            getPresenter().stopFindPetMode()
            return
        }
        if (mode == getPresenter().getCurMode()) {
            ULog.d("当前已处于该模式")
            return
        }
        ULog.d("切换模式 :${getPresenter().getCurMode()} -> $mode")
        // Passing false keeps the pet marker while clearing the path line and its start marker.
        // The marker is then redrawn from the cached position, time, address and signal type.
        removeAllMapLayer(false)
        devLatlng?.let {
            addMarker(it.latitude, it.longitude,lastTime,lastAddress,lastSignalType,false)
        }
        // The new mode is stored before the stop and start calls below, so anything they read from
        // the presenter sees the target mode.
        getPresenter().setCurMode(mode)
        requireView().findViewById<TextView>(R.id.tv_singal)?.visibility =View.INVISIBLE

        stopCloseRangeSearch()
        dismissFindDialog()
        stopScanRadar(true)
        when (mode) {
            1 -> {
                //常规模式
                requireView().findViewById<LinearLayout>(R.id.ly_poi)?.visibility =View.VISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.cancelAnimation()
                requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)?.cancelAnimation()
                getPresenter().stopFindPetMode()
                getPresenter().stopFollowMode()
                getPresenter().queryDevicePosition(false)
                requireView().findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ly_normal_sub_feature)?.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.cl_ring)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_found)?.setImageResource(LansatraR.mipmap.found_ic)
                requireView().findViewById<ImageView>(R.id.iv_normal)?.setImageResource(LansatraR.mipmap.normal_sel_ic)
                requireView().findViewById<ImageView>(R.id.iv_follow)?.setImageResource(LansatraR.mipmap.track_ic)
                requireView().findViewById<TextView>(R.id.tv_mode_tips)?.visibility = View.VISIBLE
                updateNormalModeTips(mFrq)
            }
            2 -> {
                //查找模式
                requireView().findViewById<LinearLayout>(R.id.ly_poi)?.visibility = View.GONE
                // The original find mode shows the radar and starts find-pet directly. Otherwise
                // searchMode runs only when the helper is not already in find mode, so it is not
                // restarted.
                if(getPresenter().isUseOriginFindMode()){
                    requireView().findViewById<LinearLayout>(R.id.ll_distance)?.visibility= View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_scan)?.visibility= View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility= View.VISIBLE
                    startScanRadar(true)
                    requireView().findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.playAnimation()
                    requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)?.playAnimation()
                    getPresenter().startFindPetMode()
                }else{
                    if (!getPresenter().getSearchModeHelper().isInFindMode()){
                        searchMode()
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.ly_normal_sub_feature)?.visibility= View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.cl_ring)?.visibility= View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_found)?.setImageResource(LansatraR.mipmap.found_sel_ic)
                requireView().findViewById<ImageView>(R.id.iv_normal)?.setImageResource(LansatraR.mipmap.normal_ic)
                requireView().findViewById<ImageView>(R.id.iv_follow)?.setImageResource(LansatraR.mipmap.track_ic)
                requireView().findViewById<TextView>(R.id.tv_mode_tips)?.setText(LansatraR.string.gy_find_tips)
            }
            else -> {
                //追踪模式
                requireView().findViewById<LinearLayout>(R.id.ly_poi)?.visibility = View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.cancelAnimation()
                requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)?.cancelAnimation()
                requireView().findViewById<TextView>(R.id.tv_mode_tips)?.visibility = View.VISIBLE
                getPresenter().stopFindPetMode()
                requireView().findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ly_normal_sub_feature)?.visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.cl_ring)?.visibility = View.GONE

                requireView().findViewById<ImageView>(R.id.iv_found)?.setImageResource(LansatraR.mipmap.found_ic)
                requireView().findViewById<ImageView>(R.id.iv_normal)?.setImageResource(LansatraR.mipmap.normal_ic)
                requireView().findViewById<ImageView>(R.id.iv_follow)?.setImageResource(LansatraR.mipmap.track_sel_ic)
                requireView().findViewById<TextView>(R.id.tv_mode_tips)?.text = getString(LansatraR.string.gy_follow_tips)
            }
        }
    }

    private fun updateNormalModeTips(frq:Int?) {
        // A frq of 2 or 3 picks an endurance-specific tip. Null, 4 or any other value shows the
        // general tip.
        val id = when(frq){
            2-> LansatraR.string.gy_normal_tips_short_endurance
            3->LansatraR.string.gy_normal_tips_medium_endurance
            else -> LansatraR.string.gy_normal_tips
        }
        requireView().findViewById<TextView>(R.id.tv_mode_tips)?.setText(id)
    }

    /**
     * This calls requireView, so it must only run while the fragment has a view; otherwise it
     * throws IllegalStateException.
     */
    fun setFrq(frq:Int){
        // This is stored first so a later switch to mode 1 can rebuild the tip from it.
        this.mFrq = frq
        // Values 2, 3 and 4 highlight tv_frq_10, tv_frq_15 and tv_frq_30 respectively. Any other
        // value leaves all three unhighlighted.
        when(frq){
            2->{
                requireView().findViewById<TextView>(R.id.tv_frq_10)?.setBackgroundResource(LansatraR.drawable.gy_white_circle)
                requireView().findViewById<TextView>(R.id.tv_frq_10)?.setTextColor(resources.getColor(LansatraR.color.gy_color_green))
                requireView().findViewById<TextView>(R.id.tv_frq_15)?.setBackgroundResource(LansatraR.drawable.gy_shape_white)
                requireView().findViewById<TextView>(R.id.tv_frq_15)?.setTextColor(resources.getColor(LansatraR.color.gy_color_white_50))
                requireView().findViewById<TextView>(R.id.tv_frq_30)?.setBackgroundResource(LansatraR.drawable.gy_shape_white)
                requireView().findViewById<TextView>(R.id.tv_frq_30)?.setTextColor(resources.getColor(LansatraR.color.gy_color_white_50))
            }
            3->{
                requireView().findViewById<TextView>(R.id.tv_frq_15)?.setBackgroundResource(LansatraR.drawable.gy_white_circle)
                requireView().findViewById<TextView>(R.id.tv_frq_15)?.setTextColor(resources.getColor(LansatraR.color.gy_color_green))
                requireView().findViewById<TextView>(R.id.tv_frq_10)?.setBackgroundResource(LansatraR.drawable.gy_shape_white)
                requireView().findViewById<TextView>(R.id.tv_frq_10)?.setTextColor(resources.getColor(LansatraR.color.gy_color_white_50))
                requireView().findViewById<TextView>(R.id.tv_frq_30)?.setBackgroundResource(LansatraR.drawable.gy_shape_white)
                requireView().findViewById<TextView>(R.id.tv_frq_30)?.setTextColor(resources.getColor(LansatraR.color.gy_color_white_50))
            }
            4->{
                requireView().findViewById<TextView>(R.id.tv_frq_30)?.setBackgroundResource(LansatraR.drawable.gy_white_circle)
                requireView().findViewById<TextView>(R.id.tv_frq_30)?.setTextColor(resources.getColor(LansatraR.color.gy_color_green))
                requireView().findViewById<TextView>(R.id.tv_frq_10)?.setBackgroundResource(LansatraR.drawable.gy_shape_white)
                requireView().findViewById<TextView>(R.id.tv_frq_10)?.setTextColor(resources.getColor(LansatraR.color.gy_color_white_50))
                requireView().findViewById<TextView>(R.id.tv_frq_15)?.setBackgroundResource(LansatraR.drawable.gy_shape_white)
                requireView().findViewById<TextView>(R.id.tv_frq_15)?.setTextColor(resources.getColor(LansatraR.color.gy_color_white_50))
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_frq_10)?.setBackgroundResource(LansatraR.drawable.gy_shape_white)
                requireView().findViewById<TextView>(R.id.tv_frq_10)?.setTextColor(resources.getColor(LansatraR.color.gy_color_white_50))
                requireView().findViewById<TextView>(R.id.tv_frq_15)?.setBackgroundResource(LansatraR.drawable.gy_shape_white)
                requireView().findViewById<TextView>(R.id.tv_frq_15)?.setTextColor(resources.getColor(LansatraR.color.gy_color_white_50))
                requireView().findViewById<TextView>(R.id.tv_frq_30)?.setBackgroundResource(LansatraR.drawable.gy_shape_white)
                requireView().findViewById<TextView>(R.id.tv_frq_30)?.setTextColor(resources.getColor(LansatraR.color.gy_color_white_50))
            }
        }
        // The tip text is refreshed only in mode 1, because the other modes show their own tips in
        // tv_mode_tips.
        when(getPresenter().getCurMode()){
            1->{
                updateNormalModeTips(frq)
            }
            else->{

            }
        }
    }
}
