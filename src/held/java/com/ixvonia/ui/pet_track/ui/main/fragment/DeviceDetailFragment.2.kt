package com.ixvonia.ui.pet_track.ui.main.fragment

import android.os.Bundle
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.MapView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.device.entity.DevicePostion
import com.ixvonia.sdk.utilcode.utils.TimeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.pet_track.ui.dialog.AppDialog
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.ui.main.entity.AnimationBean
import com.ixvonia.ui.pet_track.utils.SharedPreferencesUtil
import kotlinx.coroutines.launch

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener, OrientationListener, DeviceDetailFragmentContract.View {
    private var mac: String? = null
    private var deviceIso2: String? = null
    private var mName: String? = null

    private var mGoogleMap: GoogleMap? = null
    private var mBaiduMapView: MapView? = null
    private var hasLocation: Boolean = false
    internal var mapTypeLocationClient: LocationClient? = null
    private var useGoogleMapFlag: Boolean = false
    private var mLocationClient: LocationClient? = null
    private var curDevicePosition: DevicePostion? = null
    private var lottieNewlyLocated: LottieAnimationView? = null
    private var tvLocateModeTitle: TextView? = null
    private var animationIndex = -1
    private var mapTypeListener: BDLocationListener? = null
    private var mCountdown: Int = 0
    private var mStopSearchCountdown: Int = 0
    private var mStopSearchDialog: AppDialog? = null
    private var tvStopSearchContent: TextView? = null
    private var isCheck = false
    private var mAutoJump = false
    private var myBdLocation: BDLocation? = null

    companion object {
        private const val MSG_TYPE_LOCATE_MODE_SELECT_COUNTDOWN = 1
        private const val MSG_TYPE_ADD_MARKER = 3
        private const val MSG_TYPE_STOP_SEARCH_COUNTDOWN = 4
        private const val MSG_TYPE_BT_RING_SEND = 5
        private const val MSG_TYPE_BT_RING_STOP = 6
    }

    /**
     * Always reports the message as handled, including unknown what values and ticks that arrive
     * after the title view is gone.
     */
    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_TYPE_LOCATE_MODE_SELECT_COUNTDOWN -> {
                if (tvLocateModeTitle != null) {
                    // A value of 1 or less ends the countdown: it resets to 5 for the next time,
                    // hides the accuracy panel and picks mode (1, 0) as if the user had chosen it.
                    if (mCountdown <= 1) {
                        mCountdown = 5
                        view!!.findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility =
                            View.GONE
                        selectModel(1, 0)
                        dismissSelectLocationModelDialog()
                        return true
                    } else {
                        // Decrements before formatting, so a value of 3 shows "2" and the next
                        // tick is scheduled only while at least one more second remains.
                        mCountdown--
                        val content = mCountdown.toString()
                        val str = getString(R.string.gy_select_location_mode, content)
                        val spannedContent = SpannableString(str)
                        spannedContent.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(R.color.gy_color_1fc10a)
                            ),
                            str.indexOf(content),
                            str.indexOf(content) + content.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvLocateModeTitle?.text = spannedContent
                        // Re-arms the next tick; the countdown stops once this branch no longer
                        // runs.
                        countDownSelectModel()
                    }
                }
            }

            MSG_TYPE_ADD_MARKER -> {
                val newLatLng = msg.obj as AnimationBean
                // Only indexes 2 and 3 add a marker; any other index is dropped. animationIndex is
                // one less than the bean index, and the accuracy position and lottie file follow
                // the same step.
                if (newLatLng.index == 2) {
                    ULog.d("postDelayed duration index:22222222222222")
                    presenter.setAccuracyPosition(1, 1)
                    animationIndex = 1
                    lottieNewlyLocated?.setAnimation("agps_2.json")
                    lottieNewlyLocated?.loop(true)
                    readyToAddMarker(
                        newLatLng.lat,
                        newLatLng.lng,
                        newLatLng.time,
                        newLatLng.address,
                        true,
                        180000,
                        2,
                        newLatLng.signalType,
                        false
                    )
                } else if (newLatLng.index == 3) {
                    ULog.d("postDelayed duration index:333333333333")
                    presenter.setAccuracyPosition(2, 1)
                    animationIndex = 2
                    lottieNewlyLocated?.setAnimation("agps_3.json")
                    lottieNewlyLocated?.loop(true)
                    readyToAddMarker(
                        newLatLng.lat,
                        newLatLng.lng,
                        newLatLng.time,
                        newLatLng.address,
                        true,
                        180000,
                        3,
                        newLatLng.signalType,
                        false
                    )
                }
            }

            MSG_TYPE_BT_RING_SEND -> {
                sendRing()
            }

            MSG_TYPE_BT_RING_STOP -> {
                // arg1 of 1 means the phone is ringing; any other value means it is not.
                val isPhoneRing = if (msg.arg1 == 1) {
                    true
                } else {
                    false
                }
                stopRing(isPhoneRing)
            }

            MSG_TYPE_STOP_SEARCH_COUNTDOWN -> {
                if (tvStopSearchContent != null) {
                    // Decrements before checking, so a start value of 5 shows 4, 3, 2, 1 and the
                    // dialog closes on the fifth tick.
                    mStopSearchCountdown--
                    if (mStopSearchCountdown <= 0) {
                        // Resets to 5 so the next stop-search dialog starts a fresh countdown.
                        mStopSearchCountdown = 5
                        mStopSearchDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        return true
                    } else {
                        val content = mStopSearchCountdown.toString()

                        val rawStr = getString(R.string.gy_agps_tips)
                        val position = rawStr.lastIndexOf("%s")

                        val str = getString(R.string.gy_agps_tips, msg.arg1.toString(), content)

                        val spannedContent = SpannableString(str)
                        spannedContent.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)),
                            position - 1,
                            position,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvStopSearchContent?.text = spannedContent
                        // Passes arg1 on so every tick formats the same first value into the tips
                        // text.
                        stopSearchCountdown(msg.arg1)
                    }
                }
            }
        }
        return true
    }

    fun setCurrentDevicePosition(curDevicePosition: DevicePostion) {
        this.curDevicePosition = curDevicePosition
    }

    override fun bindLayout(): Int {
        return R.layout.gy_layout_dev_detail
    }

    override fun bindViewModel(): BaseViewModel {
        return presenter
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        mac = arguments?.getString("deviceImei")
        deviceIso2 = arguments?.getString("deviceIso2")
        mName = arguments?.getString("deviceName")

        presenter.mSceneType = arguments?.getString("SCENE_TYPE")
        // Missing arguments become empty strings, so the presenter never holds null for these.
        presenter.mac = mac ?: ""
        presenter.deviceIso2 = deviceIso2 ?: ""
        presenter.mView = this
        // Runs before the device and pet queries so the map type is chosen from the stored region
        // before any of them return.
        checkCurrentPoi()
        presenter.queryDeviceInfoFromDb()
        presenter.oauth()
        presenter.queryPreJoinAct()
        ULog.d("onViewCreated mac = $mac deviceIso2 = $deviceIso2")
        presenter.registerBluetoothStateBroadcast(mContext)
    }

    override fun doBusiness() {
        // A marker is drawn only when latitude, longitude and time are all present and the address
        // is non-empty; other updates are logged and ignored.
        presenter.queryLocationInfo.observe(this@DeviceDetailFragment.viewLifecycleOwner) {
            val mLatitude = it.latitude
            val mLongitude = it.longitude
            val mTime = it.time
            val mSignalType = it.signalType
            val mAddress = it.addressName
            ULog.d("queryLocationInfo mLatitude = $mLatitude mLongitude = $mLongitude mTime = $mTime mSignalType = $mSignalType mAddress = $mAddress avatar = ${it.avatar}")
            if (mLatitude != null && mLongitude != null && mTime != null) {
                if (mAddress?.isNotEmpty() == true) {
                    val mTimeStr =
                        TimeUtils.millis2String(
                            mTime,
                            TimeUtils.getCommonFormatOne()
                        )
                    // Coordinates go through the presenter before drawing so the marker matches
                    // the map in use.
                    var coordinate = presenter.getFinalLatLng(mLatitude, mLongitude)
                    val lat = coordinate.latitude
                    val lng = coordinate.longitude
                    addPetMarkerOnMap(
                        lat,
                        lng,
                        mTimeStr,
                        mAddress,
                        false,
                        mSignalType == "gps",
                        -1,
                        mSignalType,
                        false
                    )
                }
            }
        }

        LiveEventBus.get("update_service_time", Boolean::class.java).observe(this, Observer {
            if (it) {
                ULog.d("已接收到UPDATE_SERVICE_TIME")
                presenter.queryUserServiceList()
            }
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
            }
        }
    }

    fun checkCurrentPoi() {
        // Uses the region saved by the last location fix until a new one arrives.
        presenter.isAbroad = SharedPreferencesUtil.getInt(context, "ISABROAD") != 0

        // Records the map type this fragment was built with so the location fix can tell whether
        // it has changed.
        useGoogleMapFlag = presenter.useGoogleMap()
        init()
        mapTypeLocationClient = LocationClient(context?.applicationContext)
        mapTypeListener = BDLocationListener { bdLocation ->
            mapTypeLocationClient?.stop()
            // Until this is set, onResume skips the map refresh and device props query.
            isCheck = true
            myBdLocation = bdLocation
            presenter.isAbroad = bdLocation.locationWhere == 0
            ULog.d("onReceiveLocation bdLocation Longitude,Latitude=${bdLocation.longitude},${bdLocation.latitude} locType= ${bdLocation.locType}" +
                    " isAbroad=${presenter.isAbroad} useGoogleMapFlag=${useGoogleMapFlag} presenter.useGoogleMap()=${presenter.useGoogleMap()}")
            if (bdLocation.locationWhere == 1) { //国内
                ULog.d("onReceiveLocation china")
                SharedPreferencesUtil.saveInt(context, "ISABROAD", 0)

                // Re-initialises only when the map type has actually changed: inside China, only
                // when Google Maps was in use.
                if (presenter.useGoogleMap() != useGoogleMapFlag && useGoogleMapFlag) {
                    init()
                    presenter.queryPetInfo()
                }
            } else { //海外
                ULog.d("onReceiveLocation abroad")
                SharedPreferencesUtil.saveInt(context, "ISABROAD", 1)

                // Abroad, re-initialises only when Google Maps was not in use.
                if (presenter.useGoogleMap() != useGoogleMapFlag && !useGoogleMapFlag) {
                    init()
                    presenter.queryPetInfo()
                }
            }
        }
        // The listener must be registered before start so the first fix is not missed.
        mapTypeLocationClient?.registerLocationListener(mapTypeListener)
        mapTypeLocationClient?.start()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mAutoJump = true
        if (!isCheck) {
            return
        }

        // On the Google path pet info is queried only once the map exists.
        if (presenter.useGoogleMap()) {
            if (mGoogleMap != null) {
                presenter.queryPetInfo()
            }
        } else {
            // The Baidu location client and MapView need to follow the fragment's resume and pause
            // calls, and onPause undoes these calls.
            mLocationClient?.restart()
            mBaiduMapView?.onResume()
            presenter.queryPetInfo()
        }

        if (presenter.isDeviceNormalStatus()) {
            ULog.d("on Resume queryDeviceProps")
            presenter.queryDeviceProps(false)
        }
    }

    override fun onPause() {
        super.onPause()
        mAutoJump = false
        if (!presenter.useGoogleMap()) {
            mLocationClient?.let {
                it.stop()
                // Cleared only when a client existed, so the next fix after resume counts as a new
                // location.
                hasLocation = false
            }
            mBaiduMapView?.onPause()
        }
    }

}
