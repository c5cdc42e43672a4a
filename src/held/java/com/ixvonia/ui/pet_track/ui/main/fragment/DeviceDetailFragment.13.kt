package com.ixvonia.ui.pet_track.ui.main.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.utilcode.utils.GsonUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.pet_track.ui.dialog.AppDialog
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.ui.main.entity.AnimationBean
import com.ixvonia.ui.pet_track.ui.main.entity.PositioningAccuracyBean
import com.ixvonia.ui.pet_track.utils.SharedPreferencesUtil
import com.ixvonia.ui.pet_track.view.LocationView
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ThreadLocalRandom

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener,
    OnMapReadyCallback, BackPressedListener, OrientationListener, DeviceDetailFragmentContract.View {

    private lateinit var permissionHelper: PermissionHelper

    fun shareToTwitter() {
        try {
            // Both placeholders go through "" + Double, so the URL carries each coordinate's
            // default toString form. The false argument keeps the placeholder match
            // case-sensitive.
            val url = "${ServiceEnvironment.BASE_URL}uclgwh5/ucl.html?lng={lng}&lat={lat}&lang=${presenter.getLanguage()}"
                .replace("{lat}", "" + presenter.getWsg84Latitude(), false)
                .replace("{lng}", "" + presenter.getWsg84Longitude(), false)
            TweetComposer.Builder(context)
                .url(URL(url))
                .show()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    fun shareToFacebook() {
        val url = "${ServiceEnvironment.BASE_URL}uclgwh5/ucl.html?lng={lng}&lat={lat}&lang=${presenter.getLanguage()}"
            .replace("{lat}", "" + presenter.getWsg84Latitude(), false)
            .replace("{lng}", "" + presenter.getWsg84Longitude(), false)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // Setting the package limits the share to the Facebook app. When it is not installed,
        // startActivity throws ActivityNotFoundException, and the user sees a toast instead.
        intent.`package` = "com.facebook.katana"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        try {
            requireContext().startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            showToast(R.string.gy_facebook_not_install)
        }
    }

    private var mGoogleMap: GoogleMap? = null
    private var mShowLoadingMarker: Boolean = false
    private var isAnimation: Boolean = false
    private var devLatlng: LatLng? = null
    private var lastTime: String = ""
    private var lastAddress: String = ""
    private var lastSignalType: String = ""
    private var animationIndex = 0

    private var llRight: LinearLayout? = null
    private var lottieNewlyLocated: LottieAnimationView? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    private var mRequestLocationErrorDialog: AppDialog? = null
    private var mStopSearchDialog: AppDialog? = null
    private var myBdLocation: BDLocation? = null

    protected var mAutoJump: Boolean = false

    private lateinit var locationView: LocationView

    private lateinit var mDateFormatter: SimpleDateFormat

    private lateinit var mHandler: Handler

    private var hasDisplayed: Boolean = false

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        googleMap.setOnMapClickListener(
            {
                if (locationView.hasAnimation()) {
                    // 99999 marks a stop triggered by a map tap, not a real AGPS index.
                    // cancelHighLocation checks for this value to decide whether to refresh the
                    // accuracy banner.
                    showStopSearchDialog(true, 99999)
                }
            })
        initLocationAfterAllowPermission()
    }

    fun initLocationAfterAllowPermission() {
        // The work runs in a post on llRight, so it waits until that view's queue runs it. If
        // llRight is still null, nothing happens at all.
        llRight?.post {
            // The first call only requests BLE and location permissions. Every later call
            // initialises the presenter directly.
            if (!hasDisplayed) {
                hasDisplayed = true
                permissionHelper.requestBleAndLocationPermissions()
            } else {
                presenter.init()
            }
        }
    }

    /**
     * 选择定位模式
     *
     * @param model         选择的定位模式
     * @param remainingDays 剩余天数
     */
    private fun selectModel(model: Int, remainingDays: Int) {
        val mode = presenter.getCurMode()
        // Only modes 1 and 2 act on the choice. Any other current mode ignores it.
        when (mode) {
            1,
            2 -> {
                dismissSelectLocationModelDialog()

                // 移除切换定位模式的倒计时
                mHandler.removeMessages(1)
                if (model == 2) {
                    if (mBehavior != null) {
                        // 将Dialog显示在最底部
                        mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    val date = Date(System.currentTimeMillis())
                    val currentTime = mDateFormatter.format(date)

                    val positioningAccuracyBean = PositioningAccuracyBean()
                    positioningAccuracyBean.time = currentTime
                    // The stored count is one more than the remaining days. For example,
                    // remainingDays 2 is saved as num 3, along with the current formatted time
                    // under the presenter's key.
                    positioningAccuracyBean.num = remainingDays + 1
                    val accuracyJson = GsonUtils.toJson(positioningAccuracyBean)
                    SharedPreferencesUtil.saveString(
                        context,
                        presenter.getAccuracySpKey(),
                        accuracyJson
                    )

                    // 将定位模式切换为 0
                    presenter.setAccuracyPosition(0, 0)

                    // 重置动画角标
                    animationIndex = 0

                } else {
                    // Any model other than 2 leaves high-accuracy mode and asks for a visible,
                    // non-silent position.
                    stopHighLocation()
                    requestPosition(false)
                }
            }
        }
    }

    private fun requestPosition(silentRequest: Boolean) {
        if (!silentRequest) {
            // A non-silent request first redraws the last known marker in its loading state, then
            // shows a toast. A silent request skips both steps.
            mShowLoadingMarker = true
            if (devLatlng != null) {
                addMarker(
                    devLatlng!!.latitude,
                    devLatlng!!.longitude,
                    lastTime,
                    lastAddress,
                    lastSignalType,
                    true
                )
            }
            showToast(R.string.gy_get_latest_location_tip)
        }
        val map = HashMap<String, String>()
        //value == 1 请求定位
        map["7"] = "1"
        // The accuracy banner is hidden on every position request, whether silent or not.
        requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.GONE
        presenter.setDeviceProps(map, RequestPositionCallback(silentRequest, this))
    }

    internal fun showRequestLocationErrorDialog() {
        // An error dialog that is already showing is reused, so repeated failures never stack
        // dialogs.
        if (mRequestLocationErrorDialog?.isShowing == true) {
            return
        }
        mRequestLocationErrorDialog = AppDialog.getPoiError(context)
        mRequestLocationErrorDialog?.show()
    }

    /**
     * 定位模式选择倒计时
     */
    private fun countDownSelectModel() {
        // Each call schedules a single what=1 tick one second later. Removing message 1 cancels
        // the pending tick.
        mHandler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * 停止搜索倒计时
     */
    private fun stopSearchCountdown(agpsIndex: Int) {
        val msg = Message.obtain()
        // The what=4 tick carries the AGPS index in arg1, so the index is still available when the
        // delayed message arrives.
        msg.what = 4
        msg.arg1 = agpsIndex
        mHandler.sendMessageDelayed(msg, 1000)
    }

    private var tvStopSearchContent: TextView? = null
    private var mStopSearchCountdown = 0
    fun showStopSearchDialog(isTouchStop: Boolean, lastAgpsIndex: Int) {

        // While a stop-search dialog is open, further requests are dropped, and this also prevents
        // a second countdown from starting.
        if (mStopSearchDialog?.isShowing == true) {
            return
        }

        var message: CharSequence? = null
        if (!isTouchStop) {
            mStopSearchCountdown = 5
            var countDown = mStopSearchCountdown.toString()
            val string = getString(R.string.gy_agps_tips)
            // The colour range is taken from the last "%s" in the unformatted template. It starts
            // one character before that position and covers countDown.length characters, so
            // editing the template text moves the highlighted range.
            val replaceSrt = string.lastIndexOf("%s")
            message = getString(
                R.string.gy_agps_tips, lastAgpsIndex.toString(),
                countDown
            )
            val spanBuilder = SpannableString(message)
            val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a));
            spanBuilder.setSpan(
                span, replaceSrt - 1, replaceSrt - 1 + countDown.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            message = spanBuilder
            stopSearchCountdown(lastAgpsIndex)
        } else {
            message = getString(R.string.gy_positioning_accuracy_end_search)
        }
        mStopSearchDialog = AppDialog.stopSearchDialog(context, message = message,
            positiveText = {
                cancelHighLocation(lastAgpsIndex)
            }, negativeText = {
                if (!isTouchStop) {
                    isAnimation = false

                    // 移除切换定位模式的倒计时
                    mHandler.removeMessages(1)
                    mHandler.removeMessages(3)

                    // Passing null clears every pending message and callback on mHandler,
                    // including the what=4 countdown, before the single what=3 message below is
                    // posted.
                    mHandler.removeCallbacksAndMessages(null)
                    locationView.cancel()

                    val msg = Message.obtain()
                    msg.what = 3
                    val animationBean = AnimationBean()
                    animationBean.address = lastAddress
                    animationBean.signalType = lastSignalType
                    // 3 * 60 * 1000 = 180000 ms, which is three minutes.
                    animationBean.duration = 3 * 60 * 1000
                    // devLatlng must be non-null when the negative button is pressed, because !!
                    // throws otherwise.
                    animationBean.lng = devLatlng!!.longitude
                    animationBean.lat = devLatlng!!.latitude
                    animationBean.newlyLocated = true
                    animationBean.time = lastTime
                    // After stopping at index 1 the animation moves to index 2; stopping at any
                    // other index moves it to 3.
                    animationBean.index = if (lastAgpsIndex == 1) 2 else  3
                    msg.obj = animationBean
                    mHandler.sendMessage(msg)
                }
            })
        tvStopSearchContent = mStopSearchDialog?.findViewById<TextView>(R.id.tv_content)
        mStopSearchDialog?.show()
    }

    /**
     * 关闭高精度定位
     */
    private fun cancelHighLocation(
        lastAgpsIndex: Int
    ) {
        // 关闭定位模式选择弹窗
        dismissSelectLocationModelDialog()
        // 关闭高精度定位
        stopHighLocation()
        // 99999 为点击地图时传的值
        if (lastAgpsIndex == 99999) {
            // Only the map-tap path refreshes the accuracy banner.
            showPositioningAccuracy(false)
        }
        //显示最后一次定位
        if (devLatlng != null) {
            showMarker(
                devLatlng!!.latitude,
                devLatlng!!.longitude,
                lastTime,
                lastAddress,
                false,
                lastSignalType,
                false,
                true
            )
        }

        // 重置动画角标
        animationIndex = 0
    }

    /**
     * 显示提高定位精度文案
     */
    private fun showPositioningAccuracy(isGps: Boolean) {

        if (isGps) {

            // nextInt's upper bound is exclusive, so this shows 40 to 50 percent.
            var progress = "${ThreadLocalRandom.current().nextInt(40, 51)}%"
            val improve =
                getString(R.string.gy_improve_positioning_accuracy, progress)
            val spannableStringBuilder: CharSequence = improve
            val improveSB = SpannableString(spannableStringBuilder)
            val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))

            // indexOf finds the first occurrence of the percentage text, so the green span lands
            // on the first matching spot in the formatted string.
            improveSB.setSpan(
                span, improve.indexOf(progress),
                improve.indexOf(progress) + progress.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            requireView().findViewById<TextView>(R.id.tv_positioning_accuracy)?.text = improveSB
            requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE

        } else {
            // With no location count and no animation step, the banner is hidden. An
            // animationIndex outside 1 to 3 leaves the banner as it was.
            if (presenter.mLocationCount <= 0 && animationIndex == 0) {
                // 隐藏提高定位精度布局
                requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.GONE
            } else {
                if (animationIndex == 1) {
                    val progress =
                        ThreadLocalRandom.current().nextInt(10, 21).toString() + "%"
                    val improve =
                        getString(R.string.gy_improve_positioning_accuracy, progress)
                    val spannableStringBuilder: CharSequence = improve
                    val improveSB = SpannableString(spannableStringBuilder)
                    val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))
                    improveSB.setSpan(
                        span, improve.indexOf(progress),
                        improve.indexOf(progress) + progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    requireView().findViewById<TextView>(R.id.tv_positioning_accuracy)?.text = improveSB
                    requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
                } else if (animationIndex == 2) {
                    val progress =
                        ThreadLocalRandom.current().nextInt(20, 31).toString() + "%"
                    val improve =
                        getString(R.string.gy_improve_positioning_accuracy, progress)
                    val spannableStringBuilder: CharSequence = improve
                    val improveSB = SpannableString(spannableStringBuilder)
                    val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))
                    improveSB.setSpan(
                        span, improve.indexOf(progress),
                        improve.indexOf(progress) + progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    requireView().findViewById<TextView>(R.id.tv_positioning_accuracy)?.text = improveSB
                    requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
                } else if (animationIndex == 3) {
                    val progress =
                        ThreadLocalRandom.current().nextInt(30, 51).toString() + "%"
                    val improve =
                        getString(R.string.gy_improve_positioning_accuracy, progress)
                    val spannableStringBuilder: CharSequence = improve
                    val improveSB = SpannableString(spannableStringBuilder)
                    val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))
                    improveSB.setSpan(
                        span, improve.indexOf(progress),
                        improve.indexOf(progress) + progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    requireView().findViewById<TextView>(R.id.tv_positioning_accuracy)?.text = improveSB
                    requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun accuracyPosition(times: Int, cmd: Int) {
        // Callbacks can arrive after the activity is finishing or destroyed, and then no views are
        // touched.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        // Only a zero count while high-accuracy mode is active starts the animated marker.
        if (times == 0 && presenter.mIsHigh) {
            var lat: Double
            var lng: Double
            var lastTime: String
            var lastAddress: String
            var lastSignalType: String
            // The device's last fix is preferred, with its time, address and signal type. The
            // phone's own Baidu location is the fallback, with empty texts. When neither exists,
            // nothing is drawn.
            if (devLatlng != null) {
                lat = devLatlng!!.latitude
                lng = devLatlng!!.longitude
                lastTime = this.lastTime
                lastAddress = this.lastAddress
                lastSignalType = this.lastSignalType
            } else if (myBdLocation != null) {
                lat = myBdLocation!!.latitude
                lng = myBdLocation!!.longitude
                lastTime = ""
                lastAddress = ""
                lastSignalType = ""
            } else {
                return
            }

            // The looping agps_1 animation is loaded before the index 1 marker, so the marker
            // appears already animated.
            lottieNewlyLocated?.setAnimation("agps_1.json")
            lottieNewlyLocated?.loop(true)

            readyToAddMarker(
                lat = lat,
                lng = lng,
                time = lastTime,
                address = lastAddress,
                isHigh = true,
                duration = 3 * 60 * 1000,
                index = 1,
                signalType = lastSignalType,
                forceDraw = false
            )
        }

    }
}
