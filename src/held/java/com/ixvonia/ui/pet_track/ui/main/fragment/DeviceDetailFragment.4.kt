package com.ixvonia.ui.pet_track.ui.main.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.maps.OnMapReadyCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.utilcode.utils.ScreenUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.pet_track.bean.device_function.DeviceFunction
import com.ixvonia.ui.pet_track.ui.dialog.custom.CustomDialog
import com.ixvonia.ui.pet_track.ui.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.ui.main.presenter.DeviceDetailFragmentPresenter
import com.ixvonia.ui.pet_track.view.animation.WaveView

open class DeviceDetailFragment : BaseFragment(),
    View.OnClickListener,
    OnMapReadyCallback,
    BackPressedListener,
    OrientationListener,
    DeviceDetailFragmentContract.View {

    private var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null
    private var mWvRingtone: WaveView? = null
    private var mIvRing: ImageView? = null
    /**
     * Null is treated like false, so the service tips stay hidden.
     */
    private var mShowServiceTips: Boolean? = null
    private var pet: TrackerDeviceInfo? = null
    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null
    private var lottieNewlyLocated: LottieAnimationView? = null
    private var mRingtoneDialog: CustomDialog? = null
    private var llRight: LinearLayout? = null
    private var llBattery: LinearLayout? = null

    /**
     * Must be assigned before ringtone, stopRing or sendRing run. Otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var mHandler: Handler


    /**
     * Start close-range search function
     */
    protected fun startCloseRangeSearch() {
        // Requires the fragment's view to exist, because requireView throws IllegalStateException
        // otherwise. The distance row and map tip are shown, and the panels of the normal mode are
        // hidden.
        requireView().findViewById<LinearLayout?>(R.id.ly_feature_set)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.ly_day)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.ll_service_tips)?.visibility = View.GONE
        llBattery?.visibility = View.GONE
        llRight?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.ly_poi)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout?>(R.id.ly_not_had_pet)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.ll_add_info_tips)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout?>(R.id.ly_pet)?.visibility = View.GONE
        requireView().findViewById<View?>(R.id.map_tip)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout?>(R.id.ll_scan)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout?>(R.id.cl_positioning_accuracy)?.visibility =
            View.GONE
        requireView().findViewById<LinearLayout?>(R.id.ll_distance)?.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout?>(R.id.fl_scene_info_container)?.visibility =
            View.GONE
        requireView().findViewById<LinearLayout?>(R.id.ly_find_mode)?.visibility = View.GONE
    }

    /**
     * Stop close-range search and restore normal mode UI
     */
    protected open fun stopCloseRangeSearch() {
        // The radar is stopped before the normal panels are shown again.
        stopScanRadar(true)
        requireView().findViewById<LinearLayout?>(R.id.ly_feature_set)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout?>(R.id.ly_day)?.visibility = View.VISIBLE
        if (mShowServiceTips == true) {
            requireView().findViewById<LinearLayout?>(R.id.ll_service_tips)?.visibility =
                View.VISIBLE
        }
        llBattery?.visibility = View.VISIBLE
        llRight?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout?>(R.id.ly_poi)?.visibility = View.VISIBLE
        requireView().findViewById<View?>(R.id.map_tip)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.ll_scan)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.ll_distance)?.visibility = View.GONE
        updateAddTrackInfoVisibility()
        // Exactly one of ly_pet and ly_not_had_pet is visible, chosen by whether pet is set.
        if (pet == null) {
            requireView().findViewById<ConstraintLayout?>(R.id.ly_not_had_pet)?.visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout?>(R.id.ly_pet)?.visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout?>(R.id.ly_pet)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout?>(R.id.ly_not_had_pet)?.visibility =
                View.GONE
        }
        requireView().findViewById<FrameLayout?>(R.id.fl_scene_info_container)?.visibility =
            View.VISIBLE
    }

    protected open fun clickRing() {
        this.ringtone(true)
    }

    /**
     * Always marks a ring attempt on the presenter. Message 5 is posted only when isRingtone is
     * true; otherwise only the dialog and views are refreshed.
     */
    protected fun ringtone(isRingtone: Boolean) {
        getPresenter().setTryRing(true)
        if (isRingtone) {
            mHandler.sendEmptyMessage(5)
        }
        activity?.let { activity ->
            if (mRingtoneDialog == null) {
                val dialogCustomRingtone = View.inflate(
                    context,
                    R.layout.personal_dialog_custom_ringtone,
                    null
                )
                mWvRingtone = dialogCustomRingtone.findViewById<WaveView?>(R.id.wv_ringtone)
                mIvRing = dialogCustomRingtone.findViewById<ImageView?>(R.id.iv_ring)
                tvRing = dialogCustomRingtone.findViewById<TextView?>(R.id.tv_ring)
                tvRingBell = dialogCustomRingtone.findViewById<TextView?>(R.id.tv_ring_the_bell)
                val ivCancel = dialogCustomRingtone.findViewById<ImageView>(R.id.iv_ringtone_close)
                val clRing = dialogCustomRingtone.findViewById<ConstraintLayout>(R.id.cl_ring)
                // The dialog is neither cancelable nor closed by outside touch. This icon, which
                // posts what=6 with arg1=2, is its close path.
                ivCancel.setOnClickListener {
                    val message = Message.obtain()
                    message.what = 6
                    message.arg1 = 2
                    mHandler.sendMessage(message)

                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }


                clRing.setOnClickListener {
                    // This toggles on the presenter's ring state. While ringing it posts what=6
                    // with arg1=1; otherwise it posts what=5.
                    if (getPresenter().getRingState()) {
                        val message = Message.obtain()
                        message.what = 6
                        message.arg1 = 1
                        mHandler.sendMessage(message)
                    } else {
                        mHandler.sendEmptyMessage(5)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                mRingtoneDialog = CustomDialogBuilder(activity)
                    .customView(dialogCustomRingtone)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
            }
            updateRingView(isRingtone)
            mRingtoneDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Updates both the dialog views and the in-page hunting views. Drawables are swapped only
     * while an activity is attached, and requireView throws if the fragment has no view.
     */
    protected fun updateRingView(doRing: Boolean) {
        val activity = this@DeviceDetailFragment.activity
        if (doRing) {
            mWvRingtone?.visibility = View.VISIBLE
            mWvRingtone?.start()
            if (activity != null) {
                mIvRing?.background =
                    ContextCompat.getDrawable(activity, R.drawable.icon_stop_ring)
                requireView().findViewById<ImageView?>(R.id.iv_hunting_ring)?.background =
                    ContextCompat.getDrawable(activity, R.drawable.icon_stop_ring)

            }
            tvRingBell?.visibility = View.VISIBLE
            tvRing?.setText(R.string.ui_personal_search_device_close_ring)
            requireView().findViewById<TextView?>(R.id.tv_hunting_ring)
                ?.setText(R.string.ui_personal_search_device_close_ring)
        } else {
            // INVISIBLE rather than GONE keeps the wave's space, so the dialog layout does not
            // shift between states.
            mWvRingtone?.visibility = View.INVISIBLE
            mWvRingtone?.stop()
            if (activity != null) {
                mIvRing?.background =
                    ContextCompat.getDrawable(activity, R.drawable.icon_start_ring)
                requireView().findViewById<ImageView?>(R.id.iv_hunting_ring)?.background =
                    ContextCompat.getDrawable(activity, R.drawable.icon_start_ring)
            }
            tvRingBell?.visibility = View.INVISIBLE
            tvRing?.setText(R.string.ui_personal_search_device_start_ring)
            requireView().findViewById<TextView?>(R.id.tv_hunting_ring)
                ?.setText(R.string.ui_personal_search_device_start_ring)
        }
    }

    /**
     * The loading shown here is not dismissed by stopRing, since displayLoading is false. The
     * dialog is dismissed because isStopRingDialog is false, and normal mode is restored
     * afterwards.
     */
    private fun handleFindDevice() {
        showLoading()
        stopRing(false, false, true)
    }

    protected fun stopRing(
        isStopRingDialog: Boolean,
        displayLoading: Boolean = true,
        changeToNormalMode: Boolean = false
    ) {
        ULog.d("send stopRing")
        // When the presenter reports no ringing, no device request is sent. Cleanup runs with
        // displayLoading forced to false because this path never showed loading.
        if (!getPresenter().getRingState()) {
            handleStopResult(false, isStopRingDialog, changeToNormalMode)
            return
        }

        if (displayLoading) {
            showLoading()
        }
        val deviceProp = HashMap<String, Any>()
        deviceProp["10"] = "0"
        // Drops any pending what=5 message, including the delayed one queued by sendRing, so it
        // cannot be delivered after this stop request.
        mHandler.removeMessages(5)
        getPresenter().setDeviceProps(
            deviceProp,
            object : DeviceDetailFragmentPresenter.ControlCallback {
                override fun onSuccess() {
                    ULog.d("send stopRing onSuccess")
                    getPresenter().setRingState(false)
                    updateRingView(getPresenter().getRingState())
                    handleStopResult(
                        displayLoading,
                        isStopRingDialog,
                        changeToNormalMode
                    )
                }

                // Only the view is reset here. The presenter's ring state is left as it was.
                override fun onFail(error: String) {
                    ULog.d("send stopRing onFail error=$error")
                    updateRingView(false)
                    handleStopResult(
                        displayLoading,
                        isStopRingDialog,
                        changeToNormalMode
                    )
                }
            })
    }

    private fun handleStopResult(
        displayLoading: Boolean,
        isStopRingDialog: Boolean,
        changeToNormalMode: Boolean
    ) {
        if (displayLoading) {
            dismissLoading()
        }
        dismissRingtoneDialog(isStopRingDialog)
        if (changeToNormalMode) {
            changeToNormalMode(true)
        }
    }

    /**
     * The dialog is dismissed only when isStopRingDialog is false. Passing true keeps a showing
     * dialog open.
     */
    private fun dismissRingtoneDialog(isStopRingDialog: Boolean) {
        if (mRingtoneDialog?.isShowing == true) {
            if (!isStopRingDialog) {
                mRingtoneDialog?.dismiss()
            }
        }
    }


    protected fun sendRing() {
        ULog.d("send ring")
        showLoading()
        val deviceProp: MutableMap<String, Any> = HashMap()
        deviceProp["9"] = 120
        getPresenter().setDeviceProps(
            deviceProp,
            object : DeviceDetailFragmentPresenter.ControlCallback {
                // On success the ring state is set before the view refresh, so updateRingView sees
                // true. A what=5 message is then queued for 110000 ms, which is 110 s.
                override fun onSuccess() {
                    ULog.d("send ring onSuccess")
                    getPresenter().setTryRing(true)
                    getPresenter().setRingState(true)
                    dismissLoading()
                    updateRingView(getPresenter().getRingState())
                    mHandler.sendEmptyMessageDelayed(5, 110000L)
                }

                // Any failure leaves the state as not ringing.
                override fun onFail(error: String) {
                    ULog.d("send ring onFail error=$error")
                    getPresenter().setRingState(false)
                    updateRingView(false)
                    dismissLoading()
                }
            })
    }

    private fun initLocationAnimation() {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val lottieAnimationView =
            requireView().findViewById<LottieAnimationView?>(R.id.location_lottie)
        val layoutParams: ViewGroup.LayoutParams? = lottieAnimationView?.layoutParams
        // Both animations are square at 80% of the screen width. For example, a width of 1080 px
        // gives 864 x 864.
        val height = (screenWidth * 0.8).toInt()
        layoutParams?.height = height
        layoutParams?.width = height
        // The params are reassigned so the new size is applied. If the view is missing, the params
        // are null and nothing changes.
        requireView().findViewById<LottieAnimationView?>(R.id.location_lottie)
            ?.setLayoutParams(layoutParams)
        lottieNewlyLocated = view?.findViewById<LottieAnimationView?>(R.id.lottie_newly_located)
        val lottieLayoutParams: ViewGroup.LayoutParams? = lottieNewlyLocated?.layoutParams
        lottieLayoutParams?.height = height
        lottieLayoutParams?.width = height
        lottieNewlyLocated?.layoutParams = lottieLayoutParams
    }

    protected open fun getDeviceFunctionList(): MutableList<DeviceFunction> {
        return getPresenter().getDeviceFunctionList()
    }

    private fun initDeviceFunction(arrayList: MutableList<DeviceFunction>) {
        // Device functions are laid out in two columns.
        val gridLayoutManager = GridLayoutManager(
            context,
            2
        )
        requireView().findViewById<RecyclerView?>(R.id.rv_device_function)
            ?.setLayoutManager(gridLayoutManager)
        mDeviceFunctionAdapter = DeviceFunctionAdapter(arrayList, false, deviceFunctionItemClick())
        requireView().findViewById<RecyclerView?>(R.id.rv_device_function)
            ?.setAdapter(mDeviceFunctionAdapter)
    }

}
