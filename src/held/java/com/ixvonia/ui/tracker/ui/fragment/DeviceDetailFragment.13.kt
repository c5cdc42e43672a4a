package com.ixvonia.ui.tracker.ui.fragment

import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.util.SharedPreferencesUtil
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.pet.view.SearchStatusView
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.tracker.ui.dialog.AppDialog
import com.lanrotor.lansatra.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ThreadLocalRandom

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback, BackPressedListener {
    private val locationView = LocationView()
    private var mRequestLocationErrorDialog: AppDialog? = null
    protected var mAutoJump = false
    private var mStopSearchCountdown = 0

    /**
     * Message types are 1 for the per-second select-model tick, 3 for an animation update and 4
     * for the stop-search countdown tick. Returning false lets the Handler also run its own
     * handleMessage.
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            1 -> {
                // Leaving this screen drops only the pending animation updates. The type 1 tick
                // below keeps rescheduling until removeMessages(1) is called.
                if (findNavController().currentDestination?.id != R.id.deviceDetailFragment) {
                    mHandler.removeMessages(3)
                }
                countDownSelectModel()
                val cmd = GlobalCons.PublicParm.STOP_TYPE_OF_SEARCH
                // The stop command is sent only when the search stop type actually changes, not on
                // every tick.
                if (presenter.stopTypeOfSearch != cmd) {
                    presenter.stopTypeOfSearch = cmd
                    sendStopCmd()
                }
            }
            3 -> {
                updateAnimationView(msg)
            }
            4 -> {
                val lastAgpsIndex = msg.arg1
                ULog.d("stop agps mStopSearchCountdown=$mStopSearchCountdown lastAgpsIndex=$lastAgpsIndex")
                // Each tick re-renders and re-arms itself while the dialog is open and the count
                // is positive. Starting from 5, the text shows 5, 5, 4, 3, 2, 1, and the next tick
                // cancels high-precision mode, about six seconds after opening. If the dialog is
                // dismissed without "continue", the next tick also cancels.
                if (mStopSearchDialog?.isShowing == true && mStopSearchCountdown > 0) {
                    val s = mStopSearchCountdown.toString()
                    // The span offsets come from the unformatted template. The "-1" assumes the
                    // first %s (two characters) is replaced by a one-digit lastAgpsIndex, which
                    // moves the last %s one character left. With lastAgpsIndex 1 and countdown
                    // "5", the span covers exactly the "5".
                    val index = getString(R.string.gy_agps_tips).lastIndexOf("%s")
                    val string = getString(R.string.gy_agps_tips, lastAgpsIndex.toString(), s)
                    val string1 = SpannableString(string)
                    string1.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), index - 1,
                            index - 1 + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvStopSearchContent?.text = string1
                    mStopSearchCountdown--
                    stopSearchCountdown(lastAgpsIndex)
                } else {
                    cancelHighLocation(lastAgpsIndex)
                }
            }
        }
        false
    })
    private var isAnimation = false
    private var animationIndex = 0
    private var lastTime = ""
    private var lastAddress = ""
    private var lastSignalType = ""
    private var devLatlng: LatLng? = null
    private var myBdLocation: BDLocation? = null
    private var mShowLoadingMarker = false
    private var lottieNewlyLocated: LottieAnimationView? = null
    private var startScanRadar = false
    private val mDateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private var mBehavior: BottomSheetBehavior<*>? = null

    private fun selectModel(model: Int, remainingDays: Int) {
        // Only modes 1 and 2 react. Any other mode leaves the countdown and dialog untouched.
        when (presenter.curMode) {
            1, 2 -> {
                dismissSelectLocationModelDialog()
                mHandler.removeMessages(1)
                if (model == 2) {
                    mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    val date = Date(System.currentTimeMillis())
                    val format = mDateFormatter.format(date)
                    val bean = PositioningAccuracyBean()
                    bean.time = format
                    // The stored count is one more than remainingDays, for example 2 gives num 3,
                    // and it is saved with the current time under the presenter's key.
                    bean.num = remainingDays + 1
                    val json = GsonUtils.toJson(bean)
                    SharedPreferencesUtil.saveString(context, presenter.accuracySpKey, json)
                    presenter.setAccuracyPosition(0, 0)
                    animationIndex = 0
                } else {
                    stopHighLocation()
                    requestPosition(false)
                }
            }
            else -> {
            }
        }
    }

    /**
     * A silent request skips the marker refresh and the toast, and ignores both failure and
     * success callbacks.
     */
    private fun requestPosition(silentRequest: Boolean) {
        if (!silentRequest) {
            // This flag is cleared only when a non-silent request succeeds, so after a failure it
            // stays set.
            mShowLoadingMarker = true
            if (devLatlng != null) {
                addMarker(devLatlng!!.latitude, devLatlng!!.longitude, lastTime, lastAddress, lastSignalType, true)
            }
            showToast(R.string.gy_get_latest_location_tip)
        }

        val deviceProps = HashMap<String, String>()
        deviceProps["7"] = "1"

        // The accuracy panel is hidden on every request, silent or not.
        requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility=View.GONE

        presenter.setDeviceProps(deviceProps, object : DeviceDetailViewModel.ControlCallback {
            override fun onFail(msg: String?, code: Int) {
                if (silentRequest) {
                    return
                }

                // Offline detection compares the returned text with the localized resource, so it
                // only matches when both use the same locale string.
                if (msg == getString(R.string.se_device_network_offline)) {
                    //设备不在线
                    showRequestLocationErrorDialog()
                } else if (msg == "ERR_POI_ERROR") {
                    AppDialog.getStopSearchError(context)?.show()
                }
            }

            override fun onSuccess() {
                if (silentRequest) {
                    return
                }

                mShowLoadingMarker = false
            }
        })
    }

    internal fun showRequestLocationErrorDialog() {
        // This keeps a second error dialog from stacking on one that is still open.
        if (mRequestLocationErrorDialog != null && mRequestLocationErrorDialog!!.isShowing) {
            return
        }
        mRequestLocationErrorDialog = AppDialog.getPoiError(context)
        mRequestLocationErrorDialog?.show()
    }

    private fun countDownSelectModel() {
        // The type 1 handler re-calls this method, so the tick repeats every second until message
        // 1 is removed.
        mHandler.sendEmptyMessageDelayed(1, 1000L)
    }

    /**
     * 1s 后刷新停止搜索弹窗的倒计时
     */
    private fun stopSearchCountdown(agpsIndex: Int) {
        val message = Message.obtain()
        message.what = 4
        message.arg1 = agpsIndex
        mHandler.sendMessageDelayed(message, 1000L)
    }

    var mStopSearchDialog: AppDialog? =null
    var tvStopSearchContent: TextView? =null
    /**
     * With isTouchStop true, the dialog shows fixed text with no countdown and "continue" does
     * nothing. With false, a 5-second countdown runs and ends in automatic cancellation.
     */
    fun showStopSearchDialog(isTouchStop: Boolean, lastAgpsIndex: Int) {
        if (mStopSearchDialog?.isShowing == true) {
            return
        }
        // getString and resources need the fragment to be attached.
        if(!isAdded) return
        ULog.d("showStopSearchDialog stopSearchCountdown=$mStopSearchCountdown isTouchStop=$isTouchStop")
        var msg: CharSequence? = null

        if (!isTouchStop) {
            mStopSearchCountdown = 5
            val s = mStopSearchCountdown.toString()
            msg = getString(R.string.gy_agps_tips).let {
                val index = it.lastIndexOf("%s")
                val string = getString(R.string.gy_agps_tips, lastAgpsIndex.toString() + "", s
                )
                val string1 = SpannableString(string)
                // 33 is the value of SPAN_EXCLUSIVE_EXCLUSIVE.
                string1.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), index- 1,
                        index+  s.length-1, 33)
                string1
            }
            // The first countdown tick is queued before the dialog is built, and fires one second
            // later.
            stopSearchCountdown(lastAgpsIndex)
        } else {
            msg = getString(R.string.gy_positioning_accuracy_end_search)
        }

        mStopSearchDialog = msg?.let {
            AppDialog.stopSearchDialog(context, it, { v -> //停止
                        cancelHighLocation(lastAgpsIndex)
                    }, { v -> //继续
                        if (!isTouchStop) {
                            ULog.d("showStopSearchDialog stopSearchDialog continue")
                            isAnimation = false
                            mHandler.removeMessages(1)
                            mHandler.removeMessages(3)
                            // This clears every pending message, including the type 4 countdown,
                            // so choosing "continue" stops the automatic cancel before the
                            // animation restarts with a type 3 message.
                            mHandler.removeCallbacksAndMessages(null)
                            locationView.cancel()
                            val message = Message.obtain()
                            message.what = 3
                            val bean = AnimationBean()
                            bean.address = lastAddress
                            bean.signalType = lastSignalType
                            // 3 * 60 * 1000 = 180000 ms, three minutes.
                            bean.duration = 3 * 60 * 1000
                            bean.lng = devLatlng!!.longitude
                            bean.lat = devLatlng!!.latitude
                            bean.newlyLocated = true
                            bean.time = lastTime
                            // Continuing moves the animation to the next stage: stage 1 goes to 2,
                            // and anything else goes to 3.
                            bean.index = if (lastAgpsIndex == 1) 2 else 3
                            message.obj = bean
                            mHandler.sendMessage(message)
                        }
                    }
            )
        }
        tvStopSearchContent = mStopSearchDialog?.findViewById(R.id.tv_content)
        mStopSearchDialog?.show()
    }

    private fun sendStopCmd() {
        presenter.controlDevicePoint(GlobalCons.PublicParm.STOP_SERCH_AGPS, object : DeviceDetailViewModel.ControlCallback {
            override fun onFail(msg: String?, code: Int) {

            }

            override fun onSuccess() {
                ULog.d("sendCmd ok")
            }
        })
    }

    //退出高精定位
    private fun cancelHighLocation(lastAgpsIndex: Int) {
        dismissSelectLocationModelDialog()

        // 99999 is the value passed by onBackPressed. This must run before animationIndex is reset
        // below, because the accuracy text depends on the current stage.
        if (lastAgpsIndex == 99999) {
            showPositioningAccuracy(false)
        }

        ULog.d("cancelHighLocation mIsHigh=" + presenter.mIsHigh)
        if (devLatlng != null) {
            showMarker(devLatlng!!.latitude, devLatlng!!.longitude, lastTime, lastAddress, false, lastSignalType, false, true)
        }
        // Passing true keeps the accuracy panel visible, so the text set above stays on screen.
        stopHighLocation(true)
        animationIndex = 0
    }

    /**
     * 展示定位精度提升的文案
     */
    private fun showPositioningAccuracy(isGps: Boolean) {
        ULog.d("showPositioningAccuracy isGps=" + isGps + " mLocationCount=" + presenter.mLocationCount + " animationIndex=" + animationIndex)
        if (isGps) {
            // The upper bound is exclusive, so this yields 40 to 50 inclusive. The later stages
            // give 10–20, 20–30 and 30–50.
            val index = ThreadLocalRandom.current().nextInt(40, 51)
            val s = "$index%"
            val s1 = getString(R.string.gy_improve_positioning_accuracy, s)
            val string = SpannableString(s1)
            // The highlight is placed at the first occurrence of the percentage text in the
            // formatted string.
            string.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), s1.indexOf(s),
                    s1.indexOf(s) + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_positioning_accuracy)?.text = string
            requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
        } else if ((presenter.mLocationCount <= 0) && (animationIndex == 0)) {
            requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.GONE
        } else {


            if (animationIndex == 1) {
                //10%~20%
                val index = ThreadLocalRandom.current().nextInt(10, 21)
                val s = "$index%"
                val s1 = getString(R.string.gy_improve_positioning_accuracy, s)
                val string = SpannableString(s1)
                string.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), s1.indexOf(s),
                        s1.indexOf(s) + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_positioning_accuracy)?.text = string
                requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
            } else if (animationIndex == 2) {
                //20%~30%
                val index = ThreadLocalRandom.current().nextInt(20, 31)
                val s = "$index%"
                val s1 = getString(R.string.gy_improve_positioning_accuracy, s)
                val string = SpannableString(s1)
                string.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), s1.indexOf(s),
                        s1.indexOf(s) + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_positioning_accuracy)?.text = string
                requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
            } else if (animationIndex == 3) {
                //30%~50%
                val index = ThreadLocalRandom.current().nextInt(30, 51)
                val s = "$index%"
                val s1 = getString(R.string.gy_improve_positioning_accuracy, s)
                val string = SpannableString(s1)
                string.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), s1.indexOf(s),
                        s1.indexOf(s) + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_positioning_accuracy)?.text = string
                requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
            }
        }
    }

    // 高精定位时，以设备位置或手机位置开始 agps 动画
    fun accuracyPosition(times: Int, cmd: Int) {
        val activity = activity
        // Nothing is drawn once the host activity is finishing or destroyed.
        if (activity != null && !activity!!.isFinishing && !activity.isDestroyed) {
            // The animation starts only for the first call (times 0) while high-precision mode is
            // on.
            if (times == 0 && presenter.mIsHigh) {
                var lat: Double
                var lng: Double
                val lastTime1: String
                val lastAddress1: String
                val lastSignalType1: String
                // The device position is preferred. The phone location is the fallback with empty
                // labels, and if neither is known no animation starts.
                if (devLatlng != null) {
                    lat = devLatlng!!.latitude
                    lng = devLatlng!!.longitude
                    lastTime1 = lastTime
                    lastAddress1 = lastAddress
                    lastSignalType1 = lastSignalType
                } else {
                    if (myBdLocation == null) {
                        return
                    }
                    lat = myBdLocation!!.latitude
                    lng = myBdLocation!!.longitude
                    lastTime1 = ""
                    lastAddress1 = ""
                    lastSignalType1 = ""
                }
                lottieNewlyLocated?.setAnimation("agps_1.json")
                lottieNewlyLocated?.loop(true)
                readyToAddMarker(lat, lng, lastTime1, lastAddress1, true, 3 * 60 * 1000, 1, lastSignalType1, false)
            }
        }
    }

    fun showDistanceView(visible: Boolean, distance: Int) {
        // Showing the distance starts the radar and hides the map tip. Hiding it reverses both and
        // also hides the signal label.
        if (visible) {
            requireView().findViewById<LinearLayout>(com.ixvonia.connect.R.id.ll_distance)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(com.ixvonia.connect.R.id.ly_find_mode)?.visibility = View.VISIBLE
            startScanRadar(true)
            requireView().findViewById<SearchStatusView>(com.ixvonia.connect.R.id.search_status_view)?.updateDistance(distance)
            requireView().findViewById<View>(com.ixvonia.connect.R.id.map_tip)?.visibility =View.GONE
        } else {
            requireView().findViewById<LinearLayout>(com.ixvonia.connect.R.id.ll_distance)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(com.ixvonia.connect.R.id.ly_find_mode)?.visibility = View.GONE

            stopScanRadar(true)
            requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_singal)?.visibility = View.GONE
            requireView().findViewById<View>(com.ixvonia.connect.R.id.map_tip)?.visibility =View.VISIBLE
        }
    }

    private fun showBuyAdvanced() {
        context?.run {
            TipDialog.builder(this)
                    .content(getString(R.string.ui_pettracker_buy_advanced_features))
                    .selects(BlackBtnBean(R.string.ui_common_cancel), BtnBean(R.string.ui_personal_ok, R.color.colorAccent))
                    .click { dialog, res ->
                        if (res == R.string.ui_personal_ok) {
                            jump2ServiceActivity()
                        }
                        dialog.dismiss()
                    }.build()
                    .show()
        }
    }


    /**
     * Returning true consumes the back press. In high-precision mode the confirm dialog opens
     * without a countdown.
     */
    override fun onBackPressed(): Boolean {
        if (presenter.mIsHigh) {
            showStopSearchDialog(true, 99999)
            return true
        } else if (showChangeModeDialogWhenExit()) {
            return true
        }
        return false
    }

    /**
     * All handler messages are dropped, so no countdown, tick or animation update survives this
     * call.
     */
    private fun stopHighLocation(showPositioning: Boolean = false) {
        isAnimation = false
        ULog.d("stop High Location mIsHigh=" + presenter.mIsHigh)
        if (!showPositioning) {
            requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.GONE
        }
        mHandler.removeMessages(1)
        mHandler.removeMessages(3)
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        locationView.cancel()
        // The end request goes out only while high-precision mode is still flagged on.
        if (presenter.mIsHigh) {
            //结束高精度定位
            presenter.setAccuracyPosition(10, 2)
        }
    }


    companion object
}
