package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.ESimInstallResult
import com.ixvonia.sdk.client.device.entity.EsimInstallInfo
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.CloseRangeSearchHelper
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 地图
 */
class TrackerMapFragment : TrackerBaseFragment<FragmentTrackerMapBinding, TrackerMapViewModel>() {

    private lateinit var mCloseRangeSearchHelper: CloseRangeSearchHelper

    private val mLocationAnimView = LocationView()
    private var lastState = 0
    private var animationIndex = 0

    private val mHandler = Handler(Looper.myLooper()!!)

    private var mOnAttachListener: (() -> Unit)? = null

    /**
     * Stays null until updateEsimTips has run once.
     */
    private var mShowESimTips: Boolean? = null

    private var validFindModeStatus: Int = 0

    private var mIsOnline: Boolean? = null

    /**
     * Both values are set to -1 so the next find status is always seen as a change.
     */
    private fun resetFindData() {
        validFindModeStatus = -1
        lastState = validFindModeStatus
        mViewModel.currentFindModeStatus = null
    }

    private fun handlePositionUpdate(devPosition: DevicePostion?) {
        ULog.d("更新位置信息：" + devPosition)
        if (devPosition == null) {
            mViewModel.mMapOperation?.removeDeviceMarker()
        } else {
            // This must run before mLastDevicePositionTime is updated below, because it compares
            // the previous time with the new one.
            hidePositioningAccuracyByPositionChanged(devPosition)
            val isGps = "gps" == devPosition.type
            mViewModel.drawMarkerAndTrack(context, devPosition)
            mCloseRangeSearchHelper.updateDeviceLocation(devPosition)
            mViewModel.mLastDevicePositionTime = devPosition.time
        }
        // This check also runs when the position is null. The tracker info is rewritten only when
        // the safe-area result actually changes.
        val inSafeRegion = mViewModel.checkInSafeArea()
        if (mViewModel.mCurrentTrackerInfo.inSafe != inSafeRegion) {
            mViewModel.mCurrentTrackerInfo.inSafe = inSafeRegion
            mViewModel.updateCurrentTrackerInfo()
        }
        // Only real positions are stored. A null position just removes the marker.
        if(devPosition!=null){
            mViewModel.saveDeviceLocation2Db(devPosition)
        }
    }

    private fun hidePositioningAccuracyByPositionChanged(devPosition: DevicePostion?) {
        if (mViewModel.mLastDevicePositionTime != devPosition?.time) {
            ULog.d("取消高精度提升提示语：${mViewModel.mLastDevicePositionTime} != ${devPosition?.time}")
            if (mBinding.tvPositioningAccuracy.visibility == View.VISIBLE) {
                ULog.d("位置更新后，取消高精度提升提示语")
                showOrHidePositioningAccuracyText(null)
            }
        }
    }

    private fun showMultiDevice(deviceList: List<TrackDeviceAggregationInfo>?) {
        // The multi-device task runs on IO without being awaited, so the switch UI below changes
        // at once. A null list leaves the UI unchanged.
        lifecycleScope.launch(Dispatchers.IO) { showMultiDeviceTask(deviceList, this@TrackerMapFragment) }
        if (deviceList != null) { //多台设备
            updateSwitchDeviceUi(false)
        }
    }

    private fun updateSwitchDeviceUi(showSingleDevice: Boolean) {
        mBinding.rvDeviceFunction.isVisible = showSingleDevice
        mBinding.ivShare.isVisible = showSingleDevice
        mBinding.ivNav.isVisible = showSingleDevice
        mBinding.ivDnd.isGone = !showSingleDevice
        // In single-device mode refresh is enabled only when online is known to be true, so a null
        // mIsOnline disables it. In multi-device mode it is always enabled.
        mBinding.ivRefresh.isEnabled = if(showSingleDevice) {mIsOnline == true} else true
        if(!showSingleDevice && mBinding.includeDevDetailServiceTips.llServiceTips.isVisible) mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
        if(!showSingleDevice && mBinding.includeDevDetailEsimTips.llEsimTips.isVisible) mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.GONE
    }

    private fun startLocationAnimation(startLat: Double, startLon: Double, time: String, address: String, duration: Int, index: Int, signalType: String) {
        // A destroyed or finishing activity skips the animation. The callbacks repeat this check
        // because they may run later.
        if (activity?.isDestroyed == true) return
        if (activity?.isFinishing == true) return
        mViewModel.mMapOperation?.clearAllOverlay(false)
        // Random.nextInt(30) gives 0..29, so the offset is -0.0015..0.0014 degrees. The animation
        // starts that far from the real point and ends on it.
        val dot = (Random.nextInt(30) - 15)/10000.0//偏移
        val startPoint = mViewModel.mMapOperation?.getPoint(startLat.plus(dot), startLon.plus(dot), false)
        val endPoint = mViewModel.mMapOperation?.getPoint(startLat, startLon, false)
        ULog.d("startLocationAnimation duration：$duration index:$index")
        // Any running animation is cancelled first so two runs never share lottieNewlyLocated.
        mLocationAnimView.cancel()
        // A duration of 0 uses the view's default timing. Any other value is passed through as the
        // duration.
        if (duration == 0) {
            mLocationAnimView.prepare(mBinding.lottieNewlyLocated) {
                if (activity?.isDestroyed == true) return@prepare
                if (activity?.isFinishing == true) return@prepare
            }
        } else {
            mLocationAnimView.prepareDuration(mBinding.lottieNewlyLocated, duration) {
                if (activity?.isDestroyed == true) return@prepareDuration
                if (activity?.isFinishing == true) return@prepareDuration
                ULog.d("prepareDuration duration：${duration} index=${index} animationIndex=$animationIndex")
            }
        }
        mLocationAnimView.start(startPoint, endPoint)
    }

    override fun onStart() {
        super.onStart()
        mCloseRangeSearchHelper.onStart()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ULog.d("TrackerMapFragment onAttach")
        // The listener fires on the first attach only and is then cleared.
        mOnAttachListener?.invoke()
        mOnAttachListener = null
    }

    override fun onResume() {
        super.onResume()

        // No bound device yet means there is nothing to query.
        if (mActivityViewModel.mBindDeviceLiveData.value == null) {
            ULog.i("刚进入页面，无需请求数据")
            return
        }
        // With Google Maps, pet info is queried only once the map instance exists.
        if (mViewModel.mMapOperation is GoogleMapOperation) {
            (mViewModel.mMapOperation as GoogleMapOperation).mGoogleMap?.let {
                mViewModel.queryPetInfo()
            }
        } else {
            mViewModel.queryPetInfo()
        }
        // Device properties and DND are queried only while the device is in normal status.
        if (mViewModel.isDeviceNormalStatus) {
            ULog.d("on Resume queryDeviceProps")
            mActivityViewModel.queryDeviceProperty(false)
            mActivityViewModel.queryDeviceDnd()
        }
        mViewModel.resumeConnectBluetoothThanUploadTrackerLocation()
    }

    private fun ringtone(isRingtone: Boolean) {
        if (isRingtone) {
            // Message 5 is sent before the activity check, so it goes out even when the dialog
            // cannot be shown.
            mHandler.sendEmptyMessage(5)
        }
        if (activity == null) {
            return
        }
        mTrackerMapDialogHelper.showRingtoneDialog(mViewModel.mDeviceType, {
            val message = Message.obtain()
            message.what = 6
            message.arg1 = 2
            mHandler.sendMessage(message)
        }) {
            // While ringState is true this sends what=6 with arg1=1. Otherwise it sends message 5.
            if (mViewModel.ringState) {
                val message = Message.obtain()
                message.what = 6
                message.arg1 = 1
                mHandler.sendMessage(message)
            } else {
                mHandler.sendEmptyMessage(5)
            }
        }
        mTrackerMapDialogHelper.updateRingView(isRingtone)

    }

    override fun onStop() {
        super.onStop()
        mCloseRangeSearchHelper.onStop()
    }

    private fun updateServicePackageTips(day: Int) {
        // Zero days counts as no valid service.
        if (day <= 0) {
            updateNoValidServiceTips()
        } else {
            updateDeadlineTips(day)
        }
    }

    /**
     * A null result shows the tip with "add". Without installed eSIMs (install_result 0) it also
     * shows "add". With installed but none enabled (enable_status 1) the tip shows without "add".
     * Any enabled eSIM hides the tip.
     */
    private fun updateEsimTips(eSimInfos: ESimInstallResult?) {
        //无eSim，提示添加
        eSimInfos?.let {
            if (checkEsimEmpty(it.esimInstallInfo)) {
                ULog.d("展示TIP，显示“去添加”" + it)
                mShowESimTips = true
                mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
                mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.VISIBLE
            } else {
                // 有eSim，如果已启用不展示提示，如果未启用，添加前字样不显示
                val installedEsim =
                    it.esimInstallInfo
                        ?.filter { info -> !(info?.imsi.isNullOrEmpty() && info?.iccid.isNullOrEmpty()) }
                        ?.filter { info -> info?.install_result == 0 }
                if (installedEsim.isNullOrEmpty()) {
                    ULog.d("展示TIP，显示“去添加”" + it)
                    mShowESimTips = true
                    mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
                    mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.VISIBLE
                    return
                }
                val enableEsim = installedEsim.firstOrNull { info -> info?.enable_status == 1 }
                if (enableEsim != null) {
                    ULog.d("不展示TIP，" + it)
                    mShowESimTips = false
                    mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.GONE
                    mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.GONE
                } else {
                    ULog.d("展示TIP，隐藏“去添加”" + it)
                    mShowESimTips = true
                    mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
                    mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.GONE
                }
            }
        } ?: run {
            ULog.d("展示TIP，显示“去添加”" + this)
            mShowESimTips = true
            mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
            mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true when the list is null or empty, or when no entry has an imsi or an iccid. Null
     * entries count as empty.
     */
    fun checkEsimEmpty(esimInstallInfo: List<EsimInstallInfo?>?): Boolean {
        return esimInstallInfo.isNullOrEmpty() ||
                esimInstallInfo?.firstOrNull { info -> !(info?.imsi.isNullOrEmpty() && info?.iccid.isNullOrEmpty()) } == null
    }

}
