package com.ixvonia.ui.tracker.ui.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixvonia.connect.R
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.view.animation.WaveView
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.tracker.ui.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui.tracker.ui.dialog.custom.CustomDialog
import com.ixvonia.ui.tracker.ui.dialog.custom.CustomDialogBuilder

open class DeviceDetailFragment : BaseFragment(),
    View.OnClickListener,
    OnMapReadyCallback,
    BackPressedListener {
    private var mShowServiceTips: Boolean? = null
    private var mShowAddInfoTips: Boolean? = null
    private var mWvRingtone: WaveView? = null
    private var mIvRing: ImageView? = null
    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null
    private var mRingtoneDialog: CustomDialog? = null
    private var llBattery: LinearLayout? = null
    private var llRight: LinearLayout? = null
    private var lottieNewlyLocated: LottieAnimationView? = null
    val mHandler = Handler()
    private var pet: TrackerDeviceInfo? = null
    protected var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null

    protected open fun stopCloseRangeSearch(){
        stopScanRadar(true)
        requireView().findViewById<LinearLayout>(R.id.ly_feature_set)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ly_day)?.visibility = View.VISIBLE
        // Tips are shown only when the flag is exactly true. Null or false leaves their current
        // visibility unchanged.
        if( mShowServiceTips == true ){
            requireView().findViewById<LinearLayout>(R.id.ll_service_tips)?.visibility = View.VISIBLE
        }
        llBattery?.visibility = View.VISIBLE
        llRight?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ly_poi)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.map_tip)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_scan)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_distance)?.visibility = View.GONE

        updateAddTrackInfoVisibility()

        // Exactly one of the two layouts stays visible, chosen by whether pet is set.
        if (pet == null) {
            requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.GONE
        }
        // Passes the current LiveData value, which may still be null.
        updateSceneVisibility(true,getPresenter().mSupportSceneTypeList.value)
    }

    protected open fun clickRing() {
        ringtone(true)
    }
    protected fun ringtone(isRingtone: Boolean) {
        // tryRing is set before the dialog opens, whether or not a ring is requested.
        getPresenter().tryRing = true

        if (isRingtone) {
            mHandler.sendEmptyMessage(5)
        }//响铃后mRingState 会改变，当再次点击时走的是不响铃的逻辑
        var activity = getActivity()
        activity?.let {
            // The dialog and its views are built once and reused. The fields keep the views so
            // updateRingView can change them later.
            if (mRingtoneDialog == null) {
                val view =
                    View.inflate(context, com.lanrotor.lansatra.R.layout.personal_dialog_custom_ringtone, null)

                mWvRingtone = view.findViewById(com.lanrotor.lansatra.R.id.wv_ringtone)
                mIvRing = view.findViewById(com.lanrotor.lansatra.R.id.iv_ring)
                val mIvTagDevice = view.findViewById<ImageView>(com.lanrotor.lansatra.R.id.iv_tag_device)
                tvRing = view.findViewById(com.lanrotor.lansatra.R.id.tv_ring)
                tvRingBell = view.findViewById(com.lanrotor.lansatra.R.id.tv_ring_the_bell)

                val ivRingtoneClose = view.findViewById<ImageView>(com.lanrotor.lansatra.R.id.iv_ringtone_close)
                getPresenter().loadRingDeviceImage(mIvTagDevice)

                val clRing = view.findViewById<ConstraintLayout>(com.lanrotor.lansatra.R.id.cl_ring)
                ivRingtoneClose.setOnClickListener {
                    val stopRingtone =
                        Message.obtain()
                    stopRingtone.let {
                        // arg1 tells the handler which control asked to stop: 2 is the close icon,
                        // 1 is a tap on the ring area while ringing.
                        stopRingtone.what = 6
                        stopRingtone.arg1 = 2
                        mHandler.sendMessage(stopRingtone)
                    }
                }
                clRing.setOnClickListener {
                    // A tap on the ring area toggles between stopping and starting, based on the
                    // presenter's ringState.
                    if (getPresenter().ringState) {
                        val stopRingtone = Message.obtain()
                        stopRingtone.let {
                            stopRingtone.what = 6
                            stopRingtone.arg1 = 1
                            mHandler.sendMessage(stopRingtone)
                        }
                    } else {
                        mHandler.sendEmptyMessage(5)
                    }
                }

                val builder =
                    CustomDialogBuilder(it)
                // The dialog cannot be cancelled by back or outside touch, so it closes only
                // through its own controls.
                mRingtoneDialog = builder.customView(view)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
            }
            // Runs on every call because the reused dialog may still show the previous ring state.
            updateRingView(isRingtone);

            mRingtoneDialog?.let {
                // Guards against calling show on a dialog that is already visible.
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    /**
     * Updates both the dialog views and the page's own ring controls. It must run while the
     * fragment's view exists, since requireView throws otherwise.
     */
    protected fun updateRingView(doRing: Boolean) {
        var activity = getActivity()
        if (doRing) {
            mWvRingtone?.let {
                it.visibility = View.VISIBLE
                it.start()
            }
            activity?.let { context ->
                mIvRing?.let {
                    it.background =
                        ContextCompat.getDrawable(context, com.lanrotor.lansatra.R.drawable.icon_stop_ring)
                }
                // 设备详情页面
                requireView().findViewById<ImageView>(R.id.iv_hunting_ring)?.let { image -> image.background = ContextCompat.getDrawable(context, com.lanrotor.lansatra.R.drawable.icon_stop_ring) }
            }

            tvRingBell?.visibility = View.VISIBLE
            tvRing?.setText(com.lanrotor.lansatra.R.string.ui_personal_search_device_close_ring)
            // 设备详情页面
            requireView().findViewById<TextView>(R.id.tv_hunting_ring)?.setText(com.lanrotor.lansatra.R.string.ui_personal_search_device_close_ring)
        } else {
            mWvRingtone?.let {
                it.visibility = View.INVISIBLE
                it.stop()
            }
            activity?.let { context ->
                mIvRing?.let {
                    it.background =
                        ContextCompat.getDrawable(context, com.lanrotor.lansatra.R.drawable.icon_start_ring)
                }
                // 设备详情页面
                requireView().findViewById<ImageView>(R.id.iv_hunting_ring)?.let { image -> image.background = ContextCompat.getDrawable(context, com.lanrotor.lansatra.R.drawable.icon_start_ring) }
            }
            tvRingBell?.visibility = View.INVISIBLE
            tvRing?.setText(com.lanrotor.lansatra.R.string.ui_personal_search_device_start_ring)
            // 设备详情页面
            requireView().findViewById<TextView>(R.id.tv_hunting_ring)?.setText(com.lanrotor.lansatra.R.string.ui_personal_search_device_start_ring)
        }
    }

    private fun handleFindDevice() {
        showLoading()
        // Loading is shown here, so stopRing is told neither to show nor to dismiss it.
        stopRing(isStopRingDialog = false, displayLoading = false, changeToNormalMode = true)
    }


    protected fun stopRing(isStopRingDialog: Boolean, displayLoading: Boolean = true, changeToNormalMode: Boolean = false) {
        ULog.d("send stopRing")
        // When the presenter already reports no ringing, no command is sent. The cleanup runs with
        // displayLoading false because no loading was shown here.
        if (!getPresenter().ringState) {
            handleStopResult(false,isStopRingDialog, changeToNormalMode)
            return
        }
        if(displayLoading==true){
            showLoading()
        }
        val hashMap = HashMap<String, Any>()
        hashMap["10"] = "0"
        // Cancels the follow-up message 5 that sendRing queues for 110 s later, so no further ring
        // is triggered once a stop has been sent.
        mHandler.removeMessages(5) //关掉闹钟
        getPresenter().setDeviceProps(hashMap, object :
            DeviceDetailViewModel.ControlCallback {
            override fun onSuccess() {
                ULog.d("send stopRing onSuccess")
                getPresenter().ringState = false
                updateRingView(getPresenter().ringState)
                handleStopResult(displayLoading,isStopRingDialog, changeToNormalMode)
            }
            override fun onFail(error: String?) {
                ULog.d("send stopRing onFail error=$error")
                //没关上也改为已关的状态
                updateRingView(false)
                // ringState is left true on failure, so a later stopRing still sends the stop
                // command even though the view shows the stopped state.
                handleStopResult(displayLoading, isStopRingDialog, changeToNormalMode)
            }
        })
    }

    /**
     * Loading is dismissed only when the caller showed it, which keeps the show and dismiss calls
     * paired.
     */
    private fun handleStopResult(displayLoading: Boolean, isStopRingDialog: Boolean, changeToNormalMode: Boolean){
        if(displayLoading==true) {
            dismissLoading()
        }
        dismissRingtoneDialog(isStopRingDialog)
        if(changeToNormalMode) {
            changeToNormalMode(true)
        }
    }

    private fun dismissRingtoneDialog(isStopRingDialog: Boolean) {
        val ringtoneDialog = mRingtoneDialog
        if (ringtoneDialog != null) {
            // Passing true for isStopRingDialog keeps the dialog open. It is dismissed only when
            // the flag is false and the dialog is showing.
            if (ringtoneDialog.isShowing && !isStopRingDialog) {
                ringtoneDialog.dismiss()
            }
        }
    }

    protected fun sendRing() {
        ULog.d("send ring")
        showLoading()
        val hashMap = HashMap<String, Any>()
        hashMap["9"] = 120
        getPresenter().setDeviceProps(hashMap, object :
            DeviceDetailViewModel.ControlCallback {
            override fun onSuccess() {
                ULog.d("send ring onSuccess")
                getPresenter().tryRing = true
                getPresenter().ringState = true
                dismissLoading()
                updateRingView(getPresenter().ringState)
                // Queues message 5 again 110000 ms after a successful ring. Only stopRing's
                // removeMessages(5) cancels this pending message.
                mHandler.sendEmptyMessageDelayed(
                    5,
                    110000L
                )
            }
            override fun onFail(error: String?) {
                ULog.d("send ring onFail error=$error")
                getPresenter().ringState = false
                updateRingView(getPresenter().ringState)
                dismissLoading()
            }
        })
    }

    protected fun sendLighting(
        deviceFunction: DeviceFunction,
        index: Int? = null
    ) {
        ULog.d("开启灯光")
        showLoading()
        val `object` = mapOf("22" to 10)
        getPresenter().setDeviceProps(`object`, object :
            DeviceDetailViewModel.ControlCallback {
            override fun onSuccess() {
                dismissLoading()
                updateLightingLoading(deviceFunction, index)
            }
            override fun onFail(error: String?) {
                dismissLoading()
            }
        })
    }

    private fun initLocationAnimation() {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val params = requireView().findViewById<LottieAnimationView>(R.id.location_lottie)?.layoutParams
        // The animations are square at 80% of the screen width. For example, a 1080 px width gives
        // 864 × 864.
        val width = (screenWidth * 0.80).toInt()
        params?.height = width
        params?.width = width
        requireView().findViewById<LottieAnimationView>(R.id.location_lottie)?.layoutParams = params
        // Looked up with a nullable view, so a missing view leaves the size unchanged instead of
        // throwing.
        lottieNewlyLocated = view?.findViewById(com.lanrotor.lansatra.R.id.lottie_newly_located)
        val lottieParams = lottieNewlyLocated?.layoutParams
        lottieParams?.height = width
        lottieParams?.width = width
        lottieNewlyLocated?.layoutParams = lottieParams
    }

    protected open fun getDeviceFunctionList(){
        getPresenter().queryDeviceFunctionList()
    }

    /**
     * 初始化设备功能列表
     */
    private fun initDeviceFunction() {
        // Two-column grid for the function list.
        val layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rv_device_function)?.layoutManager = layoutManager
        mDeviceFunctionAdapter = DeviceFunctionAdapter(null, false, deviceFunctionItemClick())
        requireView().findViewById<RecyclerView>(R.id.rv_device_function)?.adapter = mDeviceFunctionAdapter

        // Bound to this fragment's lifecycle. Each new list replaces the adapter data and redraws
        // it fully.
        getPresenter().mDeviceFunctionList.observe(this) {
            mDeviceFunctionAdapter?.setData(it)
            // Monitoring is enabled whenever mShowAddInfoTips is non-null, whether it is true or
            // false.
            mShowAddInfoTips?.let {
                mDeviceFunctionAdapter?.setMEnableMonitor(true)
            }
            mDeviceFunctionAdapter?.notifyDataSetChanged()
        }
        getDeviceFunctionList()
    }

    /**
     * Only types 0, 3, 7 and 10 react to a click. Any other type is ignored.
     */
    protected open fun deviceFunctionItemClick(): Function2<DeviceFunction, Int, Unit> {
        return { deviceFunction: DeviceFunction, index: Int ->
            when (deviceFunction.type) {
                0 -> {
                    clickLyFence()
                }
                3 -> {
                    // While mIsHigh is set, power-off and restart are not run; a stop-search
                    // dialog is shown instead.
                    if (getPresenter().mIsHigh) {
                        showStopSearchDialog(true, 88888)
                    } else {
                        clickOff()
                    }
                }
                10 -> {
                    clickSetting()
                }
                7 -> {
                    if (getPresenter().mIsHigh) {
                        showStopSearchDialog(true, 88888)
                    } else {
                        clickRestart()
                    }
                }
            }
        }
    }
}
