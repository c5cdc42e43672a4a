package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.view.animation.WaveView
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment

open class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener, OnMapReadyCallback {

    private var drawPathStartOverlay: Overlay? = null
    private var drawPathStartGoogleOverlay: Marker? = null

    private var lineOverlay: Overlay? = null
    private var lineGoogleOverlay: Polyline? = null

    private var petOverlay: Overlay? = null
    private var petGoogleOverlay: Marker? = null

    private var mBaiduMap: BaiduMap? = null

    private var mRingtoneDialog: CustomDialog? = null

    private var mWvRingtone: WaveView? = null

    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null
    private var mIvRing: ImageView? = null

    private val mHandler = Handler(Looper.getMainLooper())

    fun updateRingView(doRing: Boolean) {
        val context = activity

        if (doRing){
            //正在响铃
            mWvRingtone?.visibility = View.VISIBLE
            mWvRingtone?.start()
            // Without an activity the icons are left unchanged, but the text below still updates.
            context?.let {
                mIvRing?.background = ContextCompat.getDrawable(it, R.drawable.icon_stop_ring)
                getBindingDevDetail().ivHuntingRing.background = ContextCompat.getDrawable(it, R.drawable.icon_stop_ring)
            }

            tvRingBell?.visibility = View.VISIBLE
            tvRing?.setText(R.string.ui_personal_search_device_close_ring)
            getBindingDevDetail().tvHuntingRing.setText(R.string.ui_personal_search_device_close_ring)
        }else{
            //未响铃
            mWvRingtone?.visibility = View.INVISIBLE
            mWvRingtone?.stop()
            context?.let {
                mIvRing?.background = ContextCompat.getDrawable(it, R.drawable.icon_start_ring)
                getBindingDevDetail().ivHuntingRing.background = ContextCompat.getDrawable(it, R.drawable.icon_start_ring)
            }
            tvRingBell?.visibility = View.INVISIBLE
            tvRing?.setText(R.string.ui_personal_search_device_start_ring)
            getBindingDevDetail().tvHuntingRing.setText(R.string.ui_personal_search_device_start_ring)
        }
    }

    //处理查找设备命令
    private fun handleFindDevice() {
        //开启loading态
        showLoading()
        // Loading is shown above and must stay up, so displayLoading is false here; the stop flow
        // still ends by switching to normal mode.
        stopRing(isStopRingDialog = false, displayLoading = false, changeToNormalMode = true)
    }

    private fun stopRing(
        isStopRingDialog: Boolean,
        displayLoading: Boolean = true,
        changeToNormalMode: Boolean = false
    ) {
        ULog.d("send stopRing")
        // When no ring is active there is nothing to send, so the stop result is applied at once
        // without dismissing loading.
        if (!presenter.getRingState()) {
            handleStopResult(displayLoading = false, isStopRingDialog, changeToNormalMode)
        } else {
            // Any pending message 5 is cleared before stopping, so it cannot fire after the stop
            // request.
            mHandler.removeMessages(5)
            presenter.stopRing(displayLoading, isStopRingDialog,changeToNormalMode)
        }
    }

    fun handleStopResult(displayLoading: Boolean, isStopRingDialog: Boolean, changeToNormalMode: Boolean) {
        if (displayLoading) {
            dismissLoading()
        }
        dismissRingtoneDialog(isStopRingDialog)

        if(changeToNormalMode){
            changeToNormalMode(true)
        }
    }

    private fun dismissRingtoneDialog(isStopRingDialog: Boolean) {
        mRingtoneDialog?.apply {
            // The dialog is dismissed only when it is showing and isStopRingDialog is false.
            if (this.isShowing && !isStopRingDialog) {
                mRingtoneDialog?.dismiss()
            }
        }
    }

    private fun sendRing() {
        ULog.d("send ring")
        presenter.startRing(120L)
    }


    private var lastTime: String? = null
    private var lastAddress: String? = null
    private var lastSignalType: String? = null
    private var devLatlng: LatLng? = null

    private var mShowAddInfoTips: Boolean? = null
    private var mFrq: Int? = null
    open fun getAnimationFile(): String {
        return "loading.json"
    }

    private fun initLocationAnimation() {
        getBindingDevDetail().locationLottie.run {
            // Each animation is a square 80% of the screen width, for example 1080 px gives 864
            // px.
            val width = ((ScreenUtils.getAppScreenWidth()) * 0.8).toInt()
            layoutParams?.height = width
            layoutParams?.width = width
            // The params are assigned back so the view requests a new layout with the changed
            // size.
            layoutParams = layoutParams
        }

        getBindingDevDetail().lottieNewlyLocated.run {
            val width = ((ScreenUtils.getAppScreenWidth()) * 0.8).toInt()
            layoutParams?.height = width
            layoutParams?.width = width
            layoutParams = layoutParams
        }
    }

    protected open fun getDeviceFunctionList() {
        presenter.queryDeviceFunctionList()
    }

    var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null

    private fun initDeviceFunction() {
        getBindingDevDetail().rvDeviceFunction.layoutManager = GridLayoutManager(context, 2)
        mDeviceFunctionAdapter = DeviceFunctionAdapter(mEnableMonitor = false, clickBlock = deviceFunctionItemClick())
        getBindingDevDetail().rvDeviceFunction.adapter = mDeviceFunctionAdapter
        // The observer is registered before the query below, so the first result reaches the
        // adapter.
        presenter.mDeviceFunctionList.observe(this, {
            mDeviceFunctionAdapter?.setData(it)
            // Monitoring is enabled whenever mShowAddInfoTips has been set, whatever its value.
            if(mShowAddInfoTips != null){
                mDeviceFunctionAdapter?.setMEnableMonitor(true)
            }
            mDeviceFunctionAdapter?.notifyDataSetChanged()
        })
        getDeviceFunctionList()
    }

    protected open fun deviceFunctionItemClick(): (DeviceFunction, Int) -> Unit {
        return { deviceFunction, index ->
            when(deviceFunction.type){
                1 -> clickLyFence()

                5 -> {
                    // Types 5 and 9 are blocked while high-accuracy positioning runs, and the
                    // stop-search dialog is shown instead.
                    if (presenter.isInHighAccuracyPosition()) {
                        showStopSearchDialog(true, 88888)
                    } else {
                        clickOff()
                    }
                }
                9 -> {
                    if (presenter.isInHighAccuracyPosition()) {
                        showStopSearchDialog(true, 88888)
                    } else {
                        clickRestart()
                    }
                }
                10 -> {
                    clickSetting()
                }
            }
        }
    }

    open fun showByMode(mode: Int) {
        // The disconnected teardown runs before the same-mode check, so it applies even when the
        // mode is unchanged.
        if (!presenter.isDeviceNormalStatus()) {
            ULog.d("设备未连接")
            getBindingDevDetail().itemFindLayout.lyFindMode.visibility = View.GONE
            stopCloseRangeSearch()
            getBindingDevDetail().lyNormalSubFeature.visibility = View.VISIBLE
            dismissFindDialog()
            dismissSwitchMode()
            presenter.stopFollowMode()
            presenter.stopFindPetMode()
            removeAllMapLayer(removeMarker = false)
            return
        }

        // Re-selecting the current mode is a no-op and does not refresh any views.
        if (mode == presenter.getCurMode()) {
            ULog.d("当前已处于该模式: $mode")
            return
        }

        ULog.d("切换模式 :" + presenter.getCurMode() + " -> " + mode)


        // The path line and start point are cleared but the device marker is kept, and then it is
        // redrawn at the last known position with its cached time, address and signal type.
        removeAllMapLayer(removeMarker = false)
        devLatlng?.let {
            addMarker(
                it.latitude,
                it.longitude,
                lastTime,
                lastAddress,
                lastSignalType,
                false
            )
        }

        // The new mode is stored before the mode-specific start calls below.
        presenter.setCurMode(mode)

        getBindingDevDetail().itemFindLayout.tvSingal.visibility = View.INVISIBLE
        stopCloseRangeSearch()
        dismissFindDialog()
        dismissSwitchMode()

        stopScanRadar(true)

        when(mode){
            1 -> {
                getBindingDevDetail().lyPoi.visibility = View.VISIBLE
                getBindingDevDetail().itemFindLayout.wifiLoadingLottie.cancelAnimation()
                getBindingDevDetail().itemFindLayout.loadingLottie.cancelAnimation()
                presenter.stopFindPetMode()
                presenter.stopFollowMode()
                presenter.queryDevicePosition(false)
                //普通模式
                getBindingDevDetail().itemFindLayout.lyFindMode.visibility = View.GONE
                getBindingDevDetail().lyNormalSubFeature.visibility = View.VISIBLE
                getBindingDevDetail().clRing.visibility = View.GONE

                getBindingDevDetail().ivFound.setImageResource(R.mipmap.found_ic)
                getBindingDevDetail().ivNormal.setImageResource(R.mipmap.normal_sel_ic)
                getBindingDevDetail().ivFollow.setImageResource(R.mipmap.track_ic)
                getBindingDevDetail().tvModeTips.visibility = View.VISIBLE
                updateNormalModeTips(mFrq)
            }

            2 -> {
                getBindingDevDetail().lyPoi.visibility = View.GONE
                //找到模式
                if (!presenter.mIsInFindMode) {
                    // The find task is started only when find mode is not already active, so
                    // re-entering mode 2 does not start a second task.
                    presenter.startFindTask(false)
                }
                getBindingDevDetail().lyNormalSubFeature.visibility = View.GONE

                // The ring row shows only when support is explicitly true; a null value hides it.
                getBindingDevDetail().clRing.isVisible = presenter.mIsSupportFindRing.value == true
                getBindingDevDetail().ivFound.setImageResource(R.mipmap.found_sel_ic)
                getBindingDevDetail().ivNormal.setImageResource(R.mipmap.normal_ic)
                getBindingDevDetail().ivFollow.setImageResource(R.mipmap.track_ic)
                getBindingDevDetail().tvModeTips.setText(R.string.gy_find_tips)
            }

            else -> {
                getBindingDevDetail().lyPoi.visibility = View.GONE
                getBindingDevDetail().itemFindLayout.wifiLoadingLottie.cancelAnimation()
                getBindingDevDetail().itemFindLayout.loadingLottie.cancelAnimation()
                getBindingDevDetail().tvModeTips.visibility = View.VISIBLE
                presenter.stopFindPetMode()
                // The tracking task is started only when it is not already running.
                if (!presenter.mIsInTracking) {
                    presenter.startTrackingDevicePositionTask()
                }
                getBindingDevDetail().itemFindLayout.lyFindMode.visibility = View.GONE
                //普通模式
                getBindingDevDetail().lyNormalSubFeature.visibility = View.GONE
                getBindingDevDetail().clRing.visibility = View.GONE
                getBindingDevDetail().ivFound.setImageResource(R.mipmap.found_ic)
                getBindingDevDetail().ivNormal.setImageResource(R.mipmap.normal_ic)
                getBindingDevDetail().ivFollow.setImageResource(R.mipmap.track_sel_ic)
                getBindingDevDetail().tvModeTips.text = getString(R.string.gy_follow_tips)
            }


        }
    }

    private fun updateNormalModeTips(frq: Int?) {
        getBindingDevDetail().tvModeTips.setText(
            when (frq) {
                2 -> R.string.gy_normal_tips_short_endurance
                3 -> R.string.gy_normal_tips_medium_endurance
                else -> R.string.gy_normal_tips
            }
        )
    }

    fun exitFindMode() {
        // The track-mode error dialog is dismissed only when the origin mode is 3.
        if(presenter.getOriginMode() == 3){
            dismissTrackModeErrorDialog()
        }
        dismissAppDialog()
    }


    private fun removeAllMapLayer(removeMarker: Boolean = true) {
        if (presenter.useGoogleMap()) {
            // With removeMarker false, only the path line and start point are removed and the
            // device marker stays on the map.
            if (removeMarker) {
                petGoogleOverlay?.remove()
                petGoogleOverlay = null
            }
            //普通模式 google map
            lineGoogleOverlay?.remove()

            //起点
            drawPathStartGoogleOverlay?.remove()
        } else {
            //普通模式 百度
            if (removeMarker) {
                petOverlay?.also {
                    // The Baidu marker is removed through the map's overlay list and through the
                    // overlay itself, and then the reference is cleared.
                    mBaiduMap?.removeOverLays(listOf(it))
                    it.remove()
                }
                petOverlay = null
            }
            lineOverlay?.remove()
            //起点
            drawPathStartOverlay?.remove()
        }
    }
}
