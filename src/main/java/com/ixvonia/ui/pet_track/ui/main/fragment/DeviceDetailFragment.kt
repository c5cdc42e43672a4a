/*
 * Shows one tracker device's detail screen on either a Baidu or a Google map: the device's last
 * position as a marker, the phone's own position and heading, fences, a path, battery, service
 * days and the normal, find and tracking mode controls. Positions arrive through the presenter's
 * view callbacks (addPetMarkerOnMap, setFencesList, accuracyPosition and others), the
 * queryLocationInfo LiveData and the phone location listeners, and are drawn by the addMarker
 * overloads, which skip a redraw when position and text are unchanged. A Handler drives the timed
 * steps: ring renewals, the two countdowns, and the three-step high-precision animation that
 * showNextAnimation and MSG_TYPE_ADD_MARKER chain together. Device commands go through
 * presenter.setDeviceProps with callbacks that update the view. The map type comes from a one-shot
 * Baidu location check in checkCurrentPoi, and onResume does nothing until that check has set
 * isCheck.
 */
package com.ixvonia.ui.pet_track.ui.main.fragment

import android.location.Location
import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.ui.common.util.ObjectUtils
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.R as UiCommonR
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.ui.pet_track.constant.BdLocType
import com.ixvonia.sdk.pet.view.SearchStatusView
import com.ixvonia.ui.tracker.find.SwitchFindHelper
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.ixvonia.ui.pet_track.ui.dialog.custom.CustomDialog
import com.ixvonia.ui.pet_track.ui.dialog.custom.CustomDialogBuilder
import com.lanrotor.lansatra.ui.listener.BackPressedListener
import com.lanrotor.lansatra.ui.listener.OrientationListener
import com.ixvonia.ui.tracker.ui.activity.fence.eletronic.ElectronicFenceActivity
import com.ixvonia.ui_tracker.ui.common.activity.history.HistoryTrackActivity
import com.ixvonia.ui.pet_track.ui.main.activity.PetInfoActivity
import com.ixvonia.ui.pet_track.ui.main.activity.dev_setting.DevSettingActivity
import com.ixvonia.ui_tracker.ui.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.ui.pet_track.ui.main.presenter.DeviceDetailFragmentPresenter
import com.ixvonia.sdk.pet.util.MapUtil
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.pet.util.WeChatShareUtils
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.sdk.pet.view.RoundRectLinearLayout
import com.ixvonia.sdk.pet.view.animation.WaveView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 宠物跟踪页
 */

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    DeviceDetailFragmentContract.View, BackPressedListener, OrientationListener {

    /**
     * Handler message codes and mode values. MSG_TYPE_* and the literals 1, 3, 4, 5 and 6 passed
     * to mHandler elsewhere name the same messages, so a new message code must not reuse one of
     * them.
     */
    companion object {
        private const val STOP_RING_DIALOG = 1
        private const val STOP_RING_MANUAL = 2
        private const val WHAT_SEND_RING = 5
        private const val WHAT_STOP_RING = 6
        /**
         * Same value that sendRing writes under the ring property key.
         */
        private const val RING_SECONDS = 120
        /**
         * 120 * 1000 - 10 * 1000 = 110000 ms, ten seconds short of RING_SECONDS in milliseconds;
         * sendRing uses the same 110000 as a literal delay before it queues the next ring request.
         */
        private const val NETWORK_RING_SECONDS = RING_SECONDS * 1000 - 10 * 1000L

        const val NORMAL_POSITION = 1
        const val HIGH_PRECISION_POSITION = 2
        const val HIGH_TIMES_MAX = 3
        /**
         * 跟踪模式
         */
        const val MODE_TRACKING = 3
        /**
         * 查找模式
         */
        const val MODE_FIND = 2
        /**
         * 普通模式
         */
        const val MODE_NORMAL = 1
        const val MODE_FIND_BY_IOS = 4
        const val MODE_FIND_WITHOUT_WIFI_BLUETOOTH = 5

        /**
         * Argument key read by initView as the scene type.
         */
        const val BUNDLE_KEY_SCENE_TYPE = "SCENE_TYPE"
        const val OPEN_BLE_REQUEST_CODE = 0x999

        const val WHAT_SELETE_MODEL = 1
        const val WHAT_NORMAL_POSITION = 2
        const val WHAT_ANIMATION = 3

        /**
         * 5 * 1000 = 5000 ms, the same delay showNextAnimation waits before it posts the next
         * high-precision step.
         */
        const val ANIMATION_INTERVAL_COUNTDOWN = 5 * 1000
        /**
         * 3 * 60 * 1000 = 180000 ms, the duration each high-precision animation step is given (the
         * literal 180000 and 3 * 60 * 1000 elsewhere).
         */
        const val AGPS_COUNTDOWN = 3 * 60 * 1000
        const val WHAT_STOP_SEARCH_COUNTDOWN = 4
        /**
         * Matches the literal 88888 passed to showStopSearchDialog when high-precision locating
         * blocks a mode or function change; setIsOnline also passes it to cancelHighLocation when
         * the device goes offline.
         */
        const val CHANGE_MODEL_STOP_INDEX = 88888
        /**
         * Matches the literal 99999 used by map touches, back and the locate, normal and follow
         * buttons; onBackPressed writes the same number as 0x1869f. cancelHighLocation refreshes
         * the accuracy banner only for this value.
         */
        const val TOUCH_STOP_INDEX = 99999
        private const val MSG_TYPE_LOCATE_MODE_SELECT_COUNTDOWN = 1
        private const val MSG_TYPE_ADD_MARKER = 3
        private const val MSG_TYPE_STOP_SEARCH_COUNTDOWN = 4
        private const val MSG_TYPE_BT_RING_SEND = 5
        private const val MSG_TYPE_BT_RING_STOP = 6
        /**
         * Compared with today's stored use count in showSelLocateModeDialog: a stored count of 3
         * or more blocks model 2 and shows 0 uses left.
         */
        private val MAX_TODAY_COUNT = 3 // 每日最大请求定高次数
    }

    /**
     * Scoped to this fragment; initView links it back through presenter.mView, and onDestroy
     * clears that link.
     */
    val presenter: DeviceDetailFragmentPresenter by viewModels()

    private var animationIndexInit = Unit
    var animationIndex = 0
    /**
     * Set only through setCurrentDevicePosition; searchMode, updateSearchStep and the Google
     * branch of openMap all read it, and they do nothing while it is null.
     */
    private var curDevicePosition: DevicePostion? = null
    private var devAddress: String? = null
    /**
     * Last device position drawn, in the active map's coordinates. Together with lastTime,
     * lastAddress and lastSignalType it lets showByMode, setIsOnline, requestPosition, showPetInfo
     * and cancelHighLocation redraw the same marker, and checkSafe tests it against the fences.
     */
    private var devLatlng: LatLng? = null
    protected var deviceIso2: String? = null
    /**
     * Phone marker on the Google map. Each Google location update replaces it with the
     * directionless icon and each heading change replaces it with the rotated arrow; both writers
     * remove the previous marker first.
     */
    var drawNavArrowsOverlay: Marker? = null
    var drawPathStartGoogleOverlay: Marker? = null
    var drawPathStartOverlay: Overlay? = null
    private var findDialog: AppDialog? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var gpsErrorDailog: AppDialog? = null
    /**
     * False until initLocationAfterAllowPermission first runs; that first run asks for
     * permissions, and every later run calls presenter.init directly.
     */
    private var hasDisplayed = false
    /**
     * True while a phone location source runs. initLocation returns early while it is set, unless
     * the map type changed; onPause (Baidu only) and onDestroy clear it.
     */
    private var hasLocation = false
    /**
     * True from the start of a location animation until showMarker or stopHighLocation. While it
     * is set, a plain readyToAddMarker call draws nothing, so the marker does not jump ahead of
     * the animation.
     */
    var isAnimation = false
    /**
     * Set by the first callback of the one-shot map-type location check; onResume skips all its
     * refresh work until then.
     */
    protected var isCheck = false
    /**
     * Mirrors onStart and onStop, so the radar animation is not started while the fragment is
     * stopped.
     */
    var isStop = false
    var lastAddress: String? = null
    var lastSignalType: String? = null
    var lastTime: String? = null
    /**
     * Time of the last shown signal hint, for the 3000 ms throttle in setSignal.
     */
    private var lastUpdateSignalTime = 0L
    private var lineGoogleOverlay: Polyline? = null
    private var lineOverlay: Overlay? = null
    var llBattery: LinearLayout? = null
    var llRight: LinearLayout? = null
    var lottieNewlyLocated: LottieAnimationView? = null
    private var mAppDialog: AppDialog? = null
    private var mAutoJump = false
    var mBaiduMap: BaiduMap? = null
    var mBaiduMapView: MapView? = null
    protected var mBehavior: BottomSheetBehavior<*>? = null
    private var mBuyServicePackageTipDialog: TipDialog? = null
    private var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null
    /**
     * Last report setting given to setFrq; showByMode uses it to pick the normal-mode tip text.
     */
    private var mFrq: Int? = null
    var mGoogleMap: GoogleMap? = null
    private var mIsOnline = false
    /**
     * Result of the last checkSafe: true inside at least one fence, false outside all of them,
     * null with no fences or no device position.
     */
    protected var mIsSafe: Boolean? = null
    private var mIvRing: ImageView? = null
    /**
     * Lets handleError ignore a second GPS error that arrives within 1000 ms.
     */
    private var mLastShowGpsErrorDialogTime = 0L
    private var mLocationClient: LocationClient? = null
    protected var mName: String? = null
    var mOpenGpsHintDialog: AppDialog? = null
    private var mReceiveAdvanceServicePackageDialog: TipDialog? = null
    var mRequestLocationErrorDialog: AppDialog? = null
    private var mRingtoneDialog: CustomDialog? = null
    var mSelectModelDialog: AppDialog? = null
    /**
     * Null until the first showPetInfo sets it to true. The close button sets it to false, after
     * which updateAddTrackInfoVisibility keeps the add-info tip hidden.
     */
    private var mShowAddInfoTips: Boolean? = null
    /**
     * When true the pet marker shows cycling loading frames instead of a static icon.
     * requestPosition sets it, and addMarker clears it as soon as a position with different
     * coordinates or text arrives.
     */
    private var mShowLoadingMarker = false
    /**
     * Null before the service days are known, true while the service tip is shown, false once the
     * tip is closed or the days exceed 7; once false, setLeftDay never shows the tip again.
     */
    private var mShowServiceTips: Boolean? = null
    var mStopSearchDialog: AppDialog? = null
    /**
     * Coroutine that cycles the Google loading frames; it is cancelled when a static marker is
     * drawn, when a high-precision animation starts and in onDestroy.
     */
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null
    private var mWvRingtone: WaveView? = null
    protected var mac: String? = null
    private var mapTypeListener: BDLocationListener? = null
    /**
     * Runs only for the one-shot region check in checkCurrentPoi; its listener stops it on the
     * first result.
     */
    internal var mapTypeLocationClient: LocationClient? = null
    /**
     * Phone position from the region check; accuracyPosition and showStopSearchDialog fall back to
     * it when no device position is known.
     */
    var myBdLocation: BDLocation? = null
    /**
     * Last compass heading in whole degrees, applied to the my-location display of both maps.
     */
    var myCurrentX = 0
    private var myLocationListener: MyLocationListener? = null
    private var permissionHelper: PermissionHelper? = null
    protected var pet: TrackerDeviceInfo? = null
    internal var petGoogleOverlay: Marker? = null
    private var petOverlay: Overlay? = null
    /**
     * When true, the next non-high-precision position in modes 1 or 2 plays the location_lottie
     * animation once before the marker is drawn; readyToAddMarker clears it when it uses it.
     */
    var readyToLocation = false
    var rotateAnimator: ObjectAnimator? = null
    /**
     * Records that the radar should spin, so onStart can restart it after onStop cancelled it.
     */
    var startScanRadar = false
    private var switchFindModeHelper: SwitchFindHelper? = null
    var tvLocateModeTitle: TextView? = null
    var tvRemainingToday: TextView? = null
    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null
    var tvStopSearchContent: TextView? = null
    /**
     * Map type in use when location was last started; initLocation compares it with
     * presenter.useGoogleMap() to detect a switch and stop the old source.
     */
    private var useGoogleMapFlag = false
    /**
     * 18 is also the zoom both moveToCenter methods pass as a literal.
     */
    private val defaultScale = 18.0f
    /**
     * The Baidu listener centers the map on the phone only while this is true. moveToCenterByBaidu
     * also clears it, so once the map has been centered on the device, it is not moved to the
     * phone later.
     */
    protected var isFirstLoc = true
    /**
     * Fence circles currently drawn, one list per map type, so setFencesList can remove them
     * before it redraws.
     */
    private var fenceOverlay: MutableList<Overlay> = ArrayList()
    private var fenceGoogleOverlay: MutableList<Circle> = ArrayList()
    protected var mFencesList: List<FenceInfo> = ArrayList()
    /**
     * Plays the location animations; its hasAnimation result is what the map touch handlers check
     * before asking to stop.
     */
    private val locationView = LocationView()
    /**
     * Seconds left on the locate-mode selection countdown; reset to 5 when the countdown ends.
     */
    var mCountdown = 5
    /**
     * Seconds left before the stop-search dialog closes itself; showStopSearchDialog resets it to
     * 5.
     */
    var mStopSearchCountdown = 5
    /**
     * Day key used to count high-precision uses per calendar day, in the default locale.
     */
    private val mDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Built from a callback, so every message goes to handleMessage, on the looper of the thread
     * that constructs the fragment.
     */
    val mHandler = Handler { msg -> handleMessage(msg) }
    private val defaultOnlineHeadIcon = com.ixvonia.ui.common.R.drawable.ui_track_pet_online
    private val defaultOfflineHeadIcon = com.ixvonia.ui.common.R.drawable.ui_track_pet_offline

    /**
     * Receives Google fused location updates every 2000 ms once initLocation registers it.
     * onDestroy removes it from the client and sets it to null, so no later update reaches the
     * destroyed view.
     */
    private var mLocationCallback: LocationCallback? = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val lastLocation = locationResult.lastLocation
            ULog.d("收到google定位：${lastLocation?.longitude}, ${lastLocation?.latitude}")
            // The presenter stores this position first, so updateLocation and the marker below
            // both read it.
            presenter.updatePhoneLocation(lastLocation!!.longitude, lastLocation.latitude)
            updateLocation()
            // Uses the presenter's stored phone position when it has one, and the raw update
            // otherwise.
            val latLng = com.google.android.gms.maps.model.LatLng(
                presenter.mMyLatitude ?: lastLocation.latitude,
                presenter.mMyLongitude ?: lastLocation.longitude
            )
            // Replace the phone position marker on the Google map
            if (drawNavArrowsOverlay != null) {
                drawNavArrowsOverlay?.remove()
            }
            // A 24 dp directionless icon; onOrientationChanged later swaps this marker for a
            // rotated arrow.
            val smallMarker = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, com.ixvonia.ui.common.R.mipmap.icon_nav_directionless),
                SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false
            )
            val descriptor = BitmapDescriptorFactory.fromBitmap(smallMarker)
            drawNavArrowsOverlay = mGoogleMap?.addMarker(MarkerOptions().position(latLng).icon(descriptor))
            // Runs after the marker is placed, so the search step sees the updated presenter
            // position.
            lifecycleScope.launch {
                onGoogleLocationReceived(lastLocation)
            }
        }
    }

    /**
     * Nullable overload from the view contract; callers must pass non-null values, because both
     * are unwrapped before the Double overload draws the circle.
     */
    override fun drawFence(latitude: Double?, longitude: Double?, radius: Int) {
        drawFence(latitude!!, longitude!!, radius)
    }

    /**
     * Same rule as drawFence: both values must be non-null before the Double overload draws the
     * start marker.
     */
    override fun drawPathStart(lat: Double?, lon: Double?) {
        drawPathStart(lat!!, lon!!)
    }

    /**
     * Handles every mHandler message and always returns true, so each one counts as consumed.
     * Codes 1 and 4 are one-second countdowns that reschedule themselves, 3 advances the
     * high-precision animation, and 5 and 6 send and stop the ring.
     */
    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Counts 5, 4, 3, 2, then at 1 picks model 1 without user input. Each tick schedules
            // the next through countDownSelectModel.
            MSG_TYPE_LOCATE_MODE_SELECT_COUNTDOWN -> {
                // With no dialog title to update, no next tick is scheduled and the countdown
                // stops.
                if (tvLocateModeTitle != null) {
                    // When the countdown ends, the accuracy banner is hidden and selectModel(1, 0)
                    // is applied as the default choice.
                    if (mCountdown <= 1) {
                        mCountdown = 5
                        view!!.findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility =
                            View.GONE
                        selectModel(1, 0)
                        dismissSelectLocationModelDialog()
                        return true
                    } else {
                        mCountdown--
                        val content = mCountdown.toString()
                        // The number is colored at its first occurrence in the formatted text;
                        // e.g. content "4" colors the first "4" in the title, one character long.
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
                        countDownSelectModel()
                    }
                }
            }

            // Next step of the high-precision sequence, posted by showNextAnimation or by the
            // stop-search dialog. Step 2 sets animationIndex 1 and plays agps_2; step 3 sets
            // animationIndex 2 and plays agps_3. Each runs another 180000 ms animation whose end
            // posts the following step, and any other index is ignored.
            MSG_TYPE_ADD_MARKER -> {
                val newLatLng = msg.obj as AnimationBean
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

            // Sent by ringtone, by the ring button and again 110000 ms after each successful ring,
            // so the ring is renewed until stopRing removes the pending message.
            MSG_TYPE_BT_RING_SEND -> {
                sendRing()
            }

            // arg1 1 comes from the ring button and keeps the dialog open; arg1 2 comes from the
            // close button and lets stopRing dismiss the dialog.
            MSG_TYPE_BT_RING_STOP -> {
                val isPhoneRing = if (msg.arg1 == 1) {
                    true
                } else {
                    false
                }
                stopRing(isPhoneRing)
            }

            // Counts the stop-search dialog down once a second; at 0 it closes the dialog and
            // stops rescheduling. arg1 carries the step number shown in the text. E.g. from 5 the
            // ticks show 4, 3, 2, 1 and the fifth tick closes it.
            MSG_TYPE_STOP_SEARCH_COUNTDOWN -> {
                if (tvStopSearchContent != null) {
                    mStopSearchCountdown--
                    if (mStopSearchCountdown <= 0) {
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
                        // Offset of the last %s in the unformatted template, used as the span
                        // position in the formatted text.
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
                        // Schedules the next tick with the same step number in arg1.
                        stopSearchCountdown(msg.arg1)
                    }
                }
            }
        }
        return true
    }

    /**
     * Stores the device's raw position record, which searchMode, updateSearchStep and openMap
     * read.
     */
    fun setCurrentDevicePosition(curDevicePosition: DevicePostion) {
        this.curDevicePosition = curDevicePosition
    }

    override fun bindLayout(): Int {
        return R.layout.gy_layout_dev_detail
    }

    override fun bindViewModel(): BaseViewModel {
        return presenter
    }

    /**
     * Reads the device identity from the arguments and hands it to the presenter before
     * checkCurrentPoi, because init(), called from there, already calls presenter methods.
     * Arguments that are absent become empty strings on the presenter.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        mac = arguments?.getString("deviceImei")
        deviceIso2 = arguments?.getString("deviceIso2")
        mName = arguments?.getString("deviceName")

        presenter.mSceneType = arguments?.getString("SCENE_TYPE")
        presenter.mac = mac ?: ""
        presenter.deviceIso2 = deviceIso2 ?: ""
        presenter.mView = this
        // Comes after presenter.mView is set, so the map set-up inside it can reach this view
        // through the presenter.
        checkCurrentPoi()
        presenter.queryDeviceInfoFromDb()
        presenter.oauth()
        presenter.queryPreJoinAct()
        ULog.d("onViewCreated mac = $mac deviceIso2 = $deviceIso2")
        // Registered with mContext; onDestroy unregisters it with the same context.
        presenter.registerBluetoothStateBroadcast(mContext)
    }

    override fun doBusiness() {
        presenter.queryLocationInfo.observe(this@DeviceDetailFragment.viewLifecycleOwner) {
            val mLatitude = it.latitude
            val mLongitude = it.longitude
            val mTime = it.time
            val mSignalType = it.signalType
            val mAddress = it.addressName
            ULog.d("queryLocationInfo mLatitude = $mLatitude mLongitude = $mLongitude mTime = $mTime mSignalType = $mSignalType mAddress = $mAddress avatar = ${it.avatar}")
            // A record is drawn only when latitude, longitude and time are present and the address
            // is not empty; any other record is skipped silently.
            if (mLatitude != null && mLongitude != null && mTime != null) {
                if (mAddress?.isNotEmpty() == true) {
                    val mTimeStr =
                        TimeUtils.millis2String(
                            mTime,
                            TimeUtils.getDateTimeFormat()
                        )
                    // Converts the raw coordinates to the ones the active map expects before
                    // drawing.
                    var coordinate = presenter.getFinalLatLng(mLatitude, mLongitude)
                    val lat = coordinate.latitude
                    val lng = coordinate.longitude
                    // Drawn as a normal position: not high precision, GPS only when signalType is
                    // exactly "gps", and locationCount -1, so addPetMarkerOnMap never enters its
                    // step branch.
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

        // Tied to the fragment's lifecycle, not the view's; a true value re-queries the service
        // list.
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

    /**
     * Decides the map type. The stored ISABROAD flag (0 for domestic, as the listener writes it)
     * gives the first choice and init() builds that map at once; a one-shot Baidu location result
     * then corrects the flag and rebuilds the map if the presenter's choice has changed.
     */
    fun checkCurrentPoi() {
        presenter.isAbroad = SharedPreferencesUtil.getInt(context, "ISABROAD") != 0

        // Remembered so initLocation can later detect that the map type changed and stop the old
        // location source.
        useGoogleMapFlag = presenter.useGoogleMap()
        init()
        mapTypeLocationClient = LocationClient(context?.applicationContext)
        // Runs on each result while the client is started, but stops the client at once, so in
        // practice once. It marks the check as done and updates the presenter and the stored flag.
        mapTypeListener = BDLocationListener { bdLocation ->
            mapTypeLocationClient?.stop()
            isCheck = true
            myBdLocation = bdLocation
            presenter.isAbroad = bdLocation.locationWhere == 0
            ULog.d("onReceiveLocation bdLocation Longitude,Latitude=${bdLocation.longitude},${bdLocation.latitude} locType= ${bdLocation.locType}" +
                    " isAbroad=${presenter.isAbroad} useGoogleMapFlag=${useGoogleMapFlag} presenter.useGoogleMap()=${presenter.useGoogleMap()}")
            // locationWhere 1 stores 0 in ISABROAD; any other value stores 1.
            if (bdLocation.locationWhere == 1) { //国内
                ULog.d("onReceiveLocation china")
                SharedPreferencesUtil.saveInt(context, "ISABROAD", 0)

                // Rebuilds only when the first choice was the Google map and the presenter now
                // reports false; init() then builds the Baidu map and queryPetInfo reloads the
                // data for it.
                if (presenter.useGoogleMap() != useGoogleMapFlag && useGoogleMapFlag) {
                    init()
                    presenter.queryPetInfo()
                }
            } else { //海外
                ULog.d("onReceiveLocation abroad")
                SharedPreferencesUtil.saveInt(context, "ISABROAD", 1)

                // Mirror case: the first choice was the Baidu map and the presenter now reports
                // the Google map.
                if (presenter.useGoogleMap() != useGoogleMapFlag && !useGoogleMapFlag) {
                    init()
                    presenter.queryPetInfo()
                }
            }
        }
        mapTypeLocationClient?.registerLocationListener(mapTypeListener)
        mapTypeLocationClient?.start()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Nothing is refreshed until the region check has run. With the Google map, pet info is
     * queried only once onMapReady has stored the map; with the Baidu map, the location client and
     * map view are resumed first.
     */
    override fun onResume() {
        super.onResume()
        mAutoJump = true
        if (!isCheck) {
            return
        }

        if (presenter.useGoogleMap()) {
            if (mGoogleMap != null) {
                presenter.queryPetInfo()
            }
        } else {
            mLocationClient?.restart()
            mBaiduMapView?.onResume()
            presenter.queryPetInfo()
        }

        // Device properties are refreshed only while the presenter reports a normal device status.
        if (presenter.isDeviceNormalStatus()) {
            ULog.d("on Resume queryDeviceProps")
            presenter.queryDeviceProps(false)
        }
    }

    /**
     * The Google location source keeps running while paused; only the Baidu client is stopped, and
     * clearing hasLocation lets a later initLocation start a new one.
     */
    override fun onPause() {
        super.onPause()
        mAutoJump = false
        if (!presenter.useGoogleMap()) {
            mLocationClient?.let {
                it.stop()
                hasLocation = false
            }
            mBaiduMapView?.onPause()
        }
    }

    /**
     * Clears the presenter's link to this view first, then dialogs, timers, the presenter modes,
     * the location sources and the map. Messages 5 and 6 are the ring send and stop codes, and the
     * search helper's step callback is cleared so it cannot call into this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.mView = null
        dismissSelectLocationModelDialog()
        // Also drops every pending handler message, because stopHighLocation calls
        // removeCallbacksAndMessages(null).
        stopHighLocation()
        mHandler.removeMessages(5)
        mHandler.removeMessages(6)
        presenter.stopFindPetMode()
        presenter.stopFollowMode()
        mUpdateGoogleMapLoadingMarkerJob?.cancel()
        mLocationClient?.stop()
        // The callback is removed from the fused client before it is dropped below.
        mLocationCallback?.let {
            fusedLocationProviderClient?.removeLocationUpdates(it)
        }
        mLocationCallback = null
        hasLocation = false
        mBaiduMap?.isMyLocationEnabled = false
        mBaiduMapView?.onDestroy()
        mapTypeLocationClient?.stop()
        mapTypeLocationClient?.unRegisterLocationListener(mapTypeListener)
        mBaiduMap = null
        mLocationClient?.stop()
        presenter.searchModeHelper.setStepCallBack(null)
        presenter.unregisterBluetoothStateBroadcast(mContext)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        presenter.useGoogleMap()
    }

    /**
     * Builds the map that presenter.useGoogleMap() chooses and wires the views. It can run again
     * when the region check switches the map type, so the one piece that must happen once, adding
     * the find helper fragment, is guarded.
     */
    override fun init() {
        // Skipped while the activity is finishing or destroyed, since everything below needs a
        // live view and fragment manager.
        if (activity?.isFinishing==true) {
            return
        }
        if (activity?.isDestroyed==true) {
            return
        }
        llBattery = view?.findViewById<LinearLayout>(R.id.ly_battery)
        llRight = view?.findViewById<LinearLayout>(R.id.ly_right)
        mBaiduMapView = view?.findViewById(R.id.bmapView)
        // Permission result callback: presenter.init runs only when permissions were granted.
        permissionHelper = PermissionHelper.initHelper(parentFragmentManager) { result, _ ->
            ULog.d("授予结果$result")
            if (result) {
                presenter.init()
            }
        }

        // Google path: the map arrives asynchronously in onMapReady, which then starts the
        // permission and location set-up.
        if (presenter.useGoogleMap()) {
            mBaiduMapView?.visibility = View.GONE
            context?.let { MapsInitializer.initialize(it) }
            (childFragmentManager.findFragmentById(R.id.gFragment) as SupportMapFragment?)?.getMapAsync(this)
            requireView().findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.VISIBLE
            ULog.d("use google map")
        } else {
            mBaiduMapView?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.GONE
            //权限
            ULog.d("use baidu map")
            // Baidu path starts the permission flow at once, since this map needs no async load.
            initLocationAfterAllowPermission()
            /**
             * 百度适配
             */
            mBaiduMap = mBaiduMapView?.map
            /**
             * 百度适配 语言
             */
            if (RequestUtil.getLangType() != "zh-CN") {
                mBaiduMap?.setMapLanguage(MapLanguage.ENGLISH)
            }
            // A touch during a running location animation asks whether to stop high-precision
            // locating, passing 99999.
            mBaiduMap?.setOnMapTouchListener {
                if (locationView.hasAnimation()) {
                    showStopSearchDialog(true, 99999)
                }
            }
            mBaiduMap?.isMyLocationEnabled = true
            // The phone is shown with the same 24 dp directionless icon the Google path uses.
            var icon  = BitmapFactory.decodeResource(resources, R.mipmap.icon_nav_directionless)
            icon  = Bitmap.createScaledBitmap(icon, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false)
            val locationMarker = com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(icon)
            val configuration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                false, locationMarker)
            mBaiduMap?.setMyLocationConfiguration(configuration)
        }

        // Single-click debouncing for the two tip close buttons; both clicks land in onClick.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                requireView().findViewById<AppCompatImageView>(R.id.iv_close_add_info_tips),
                requireView().findViewById<AppCompatImageView>(R.id.iv_close_service_tips)
            ), this
        )
        requireView().findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_poi)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_find)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_normal)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_follow)?.setOnClickListener(this)

        //本地开始搜索IoT设备动画
        updateScanViewSize(requireView().findViewById(R.id.loading_lottie))
        requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)?.setAnimation(getAnimationFile())
        //连接wifi后，开始搜索IoT设备动画
        updateScanViewSize(requireView().findViewById(R.id.wifi_loading_lottie))
        requireView().findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.setAnimation(getAnimationFile())

        initLocationAnimation()
        requireView().findViewById<TextView>(R.id.tv_frq_10)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_frq_15)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_frq_30)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_day)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_share)?.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_bind_now)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_history)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_nav)?.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_ring)?.setOnClickListener {
            clickRing()
        }

        // Kept so selectModel can collapse the sheet.
        requireView().findViewById<RoundRectLinearLayout>(R.id.ll_bottom)?.run {
            mBehavior = BottomSheetBehavior.from(this)
        }
        // Subclasses can change the function list through getDeviceFunctionList.
        initDeviceFunction(getDeviceFunctionList());
        // Starts in mode 1; showByMode returns early if the presenter is already in that mode, and
        // forces the normal layout if the device status is not normal.
        showByMode(1)

        // Added only once, because init() may run again after the map type changes.
        if (switchFindModeHelper == null) {
            switchFindModeHelper = SwitchFindHelper()
            parentFragmentManager.beginTransaction().add(switchFindModeHelper!!, "findHelper").commit()
        }
        presenter.dataFromApp()
    }

    /**
     * Makes a scan animation a square, half of 90% of the screen width minus 5 dp. E.g. width 1080
     * px: 1080 * 0.9 = 972, / 2 = 486, minus dp2px(5f) (15 at density 3) gives 471 px.
     */
    private fun updateScanViewSize(lottieAnimationView: LottieAnimationView?){
        val screenW = ScreenUtils.getAppScreenWidth()
        val layoutParams = lottieAnimationView?.layoutParams//获取播放动画的控件
        val ivSize:Int = (screenW*0.9).toInt()/2 - SizeUtils.dp2px(5f)
        layoutParams?.height = ivSize
        layoutParams?.width = ivSize
        lottieAnimationView?.layoutParams = layoutParams
    }

    /**
     * Creates the rotation animator on first use: one full turn per 1000 ms, linear, repeated
     * forever. updateFlag true records the wish to spin so onStart can resume it; onStart itself
     * passes false.
     */
    private fun startScanRadar(updateFlag: Boolean) {
        // When stopped it returns before startScanRadar is updated, so a start asked for while
        // stopped is not resumed by onStart.
        if (isStop) {
            ULog.d("页面不可见，不处理雷达扫描")
            return
        }
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_scan_radar), View.ROTATION, 0f, 360f)
            rotateAnimator?.duration = 1000
            rotateAnimator?.interpolator = LinearInterpolator()
            rotateAnimator?.repeatCount = ValueAnimator.INFINITE
        }
        if (updateFlag) {
            startScanRadar = true
        }
        // Only an idle animator is started, so repeated calls do not restart the rotation.
        rotateAnimator?.takeIf { !it.isRunning && !it.isStarted }?.let {
            ULog.d("开始雷达扫描")
            it.start()
        }
    }

    /**
     * updateFlag false (from onStop) keeps startScanRadar set so onStart resumes the radar; true
     * forgets the wish.
     */
    private fun stopScanRadar(updateFlag: Boolean) {
        rotateAnimator?.takeIf { it.isRunning || it.isStarted }?.let {
            it.cancel()
            ULog.d("停止雷达扫描")
        }
        if (updateFlag) {
            startScanRadar = false
        }
    }


    override fun onStop() {
        super.onStop()
        isStop = true
        stopScanRadar(false)
    }

    override fun onStart() {
        super.onStart()
        isStop = false
        if (startScanRadar) {
            startScanRadar(false)
        }
    }

    /**
     * Start close-range search function
     */
    protected fun startCloseRangeSearch() {
        // Switches the screen to close-range search: hides the feature set, service days, tips,
        // battery, locate button, pet cards, positioning-accuracy banner and find-mode panel, and
        // shows the map tip and the distance row.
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
        // Restores the normal layout. The service tip returns only while mShowServiceTips is true,
        // the add-info tip follows updateAddTrackInfoVisibility, and pet decides between the pet
        // card and the no-pet card.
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

    /**
     * Subclasses can change what the ring control does.
     */
    protected open fun clickRing() {
        this.ringtone(true)
    }

    /**
     * Shows the ring dialog, built on first use with its views kept in fields. isRingtone true
     * also queues message 5 so a ring is sent; false opens the dialog in the idle state. It is
     * built with cancelable(false) and canceledOnTouchOutside(false), and in this code only
     * dismissRingtoneDialog closes it.
     */
    protected fun ringtone(isRingtone: Boolean) {
        presenter.isTryRing = true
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
                // Close button: stop with arg1 2, after which stopRing dismisses the dialog.
                ivCancel.setOnClickListener {
                    val message = Message.obtain()
                    message.what = 6
                    message.arg1 = 2
                    mHandler.sendMessage(message)

                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }


                // Ring button toggles: stop with arg1 1 (dialog stays open) while ringing,
                // otherwise send another ring.
                clRing.setOnClickListener {
                    if (presenter.ringState) {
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
            // Refreshed on every call, so a reopened dialog shows the state isRingtone asks for.
            updateRingView(isRingtone)
            mRingtoneDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Switches both the dialog and the on-screen ring control between ringing and idle: wave
     * animation, icons and labels. Icons are set only while attached to an activity.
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
     * Called from the find-tip dialog. Loading is shown here, so stopRing is told not to show or
     * dismiss it, and to switch to normal mode after stopping.
     */
    private fun handleFindDevice() {
        showLoading()
        stopRing(false, false, true)
    }

    /**
     * Stops ringing. If the presenter is not ringing it goes straight to the result handling
     * without a device write. isStopRingDialog true keeps the dialog open; changeToNormalMode true
     * switches mode afterwards.
     */
    protected fun stopRing(
        isStopRingDialog: Boolean,
        displayLoading: Boolean = true,
        changeToNormalMode: Boolean = false
    ) {
        ULog.d("send stopRing")
        if (!presenter.ringState) {
            handleStopResult(false, isStopRingDialog, changeToNormalMode)
            return
        }

        if (displayLoading) {
            showLoading()
        }
        // The pending ring renewal (message 5) is dropped before the stop write, so sendRing
        // cannot fire again during or after the stop.
        val deviceProp = HashMap<String, Any>()
        deviceProp["10"] = "0"
        mHandler.removeMessages(5)
        presenter.setDeviceProps(
            deviceProp,
            object : DeviceDetailFragmentPresenter.ControlCallback {
                override fun onSuccess() {
                    ULog.d("send stopRing onSuccess")
                    presenter.ringState = false
                    updateRingView(presenter.ringState)
                    handleStopResult(
                        displayLoading,
                        isStopRingDialog,
                        changeToNormalMode
                    )
                }

                // The view and the presenter's ring state are both reset, so the next press rings.
                override fun onFail(error: String) {
                    ULog.d("send stopRing onFail error=$error")
                    presenter.ringState = false
                    updateRingView(false)
                    handleStopResult(
                        displayLoading,
                        isStopRingDialog,
                        changeToNormalMode
                    )
                }
            })
    }

    /**
     * Shared tail of stopRing: dismiss loading only if stopRing showed it, close the dialog unless
     * it must stay open, then switch to normal mode if asked.
     */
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

    private fun dismissRingtoneDialog(isStopRingDialog: Boolean) {
        if (mRingtoneDialog?.isShowing == true) {
            if (!isStopRingDialog) {
                mRingtoneDialog?.dismiss()
            }
        }
    }


    /**
     * Writes the ring property with 120, the value of RING_SECONDS. On success it queues message 5
     * after 110000 ms (NETWORK_RING_SECONDS), so the ring is requested again every 110 s until a
     * stop removes the message; on failure the view returns to idle and nothing is queued.
     */
    protected fun sendRing() {
        ULog.d("send ring")
        showLoading()
        val deviceProp: MutableMap<String, Any> = HashMap()
        deviceProp["9"] = 120
        presenter.setDeviceProps(
            deviceProp,
            object : DeviceDetailFragmentPresenter.ControlCallback {
                override fun onSuccess() {
                    ULog.d("send ring onSuccess")
                    presenter.isTryRing = true
                    presenter.ringState = true
                    dismissLoading()
                    updateRingView(presenter.ringState)
                    mHandler.sendEmptyMessageDelayed(5, 110000L)
                }

                override fun onFail(error: String) {
                    ULog.d("send ring onFail error=$error")
                    presenter.ringState = false
                    updateRingView(false)
                    dismissLoading()
                }
            })
    }

    /**
     * Makes both location animations a square of 80% of the screen width, e.g. 1080 px gives 864
     * px, and keeps the newly-located view in lottieNewlyLocated for the high-precision steps.
     */
    private fun initLocationAnimation() {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val lottieAnimationView =
            requireView().findViewById<LottieAnimationView?>(R.id.location_lottie)
        val layoutParams: ViewGroup.LayoutParams? = lottieAnimationView?.layoutParams
        val height = (screenWidth * 0.8).toInt()
        layoutParams?.height = height
        layoutParams?.width = height
        requireView().findViewById<LottieAnimationView?>(R.id.location_lottie)
            ?.setLayoutParams(layoutParams)
        lottieNewlyLocated = view?.findViewById<LottieAnimationView?>(R.id.lottie_newly_located)
        val lottieLayoutParams: ViewGroup.LayoutParams? = lottieNewlyLocated?.layoutParams
        lottieLayoutParams?.height = height
        lottieLayoutParams?.width = height
        lottieNewlyLocated?.layoutParams = lottieLayoutParams
    }

    /**
     * Override point for the list shown in the function grid.
     */
    protected open fun getDeviceFunctionList(): MutableList<DeviceFunction> {
        return presenter.getDeviceFunctionList().toMutableList()
    }

    /**
     * Two-column grid; each item click goes through deviceFunctionItemClick at click time, so
     * overrides apply.
     */
    private fun initDeviceFunction(arrayList: MutableList<DeviceFunction>) {
        val gridLayoutManager = GridLayoutManager(
            context,
            2
        )
        requireView().findViewById<RecyclerView?>(R.id.rv_device_function)
            ?.setLayoutManager(gridLayoutManager)
        mDeviceFunctionAdapter = DeviceFunctionAdapter(arrayList, false) { function, _ -> deviceFunctionItemClick().invoke(function) }
        requireView().findViewById<RecyclerView?>(R.id.rv_device_function)
            ?.setAdapter(mDeviceFunctionAdapter)
    }

    /**
     * Default item actions by type: 0 opens fences, 1 runs clickOff, 2 runs clickRestart, 3 opens
     * settings, and other types do nothing. Types 1 and 2 first ask to stop high-precision
     * locating (88888) while it runs.
     */
    protected open fun deviceFunctionItemClick(): (DeviceFunction) -> Unit = { (type) ->
        when (type) {
            0 -> clickLyFence()
            1 -> {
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

    /**
     * Applies a mode to the screen and the presenter. A device not in normal status forces the
     * normal layout, stops both presenter modes and returns without changing curMode; asking for
     * the current mode does nothing. Otherwise the path is cleared, the pet marker is redrawn at
     * the last position, and the branch for 1 (normal), 2 (find) or anything else (tracking) sets
     * panels and icons.
     */
    override fun showByMode(mode: Int) {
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

        if (mode == presenter.curMode){
            ULog.d("当前已处于该模式")
            return
        }
        ULog.d("切换模式 :" + presenter.curMode + " -> " + mode)

        // false keeps the pet marker; only the path line and the start marker are removed.
        removeAllMapLayer(false)
        // Not forced, so the redraw is skipped when position and text match the marker already
        // drawn.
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

        // curMode changes before the UI work, so any presenter.curMode check made below already
        // sees the new mode.
        presenter.curMode = mode

        view!!.findViewById<TextView>(R.id.tv_singal)?.visibility = View.INVISIBLE //各种模式的信号强度
        stopCloseRangeSearch()
        dismissFindDialog()
        stopScanRadar(true)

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
                // The tip text follows the last report setting; e.g. mFrq 2 gives the
                // short-endurance tip.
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
                    // The stepwise search starts only while the helper is not already in find
                    // mode.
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

    /**
     * Maps a report setting to tip text: 2 gives the short-endurance tip, 3 the medium-endurance
     * tip, anything else (4 and null included) the default tip.
     */
    private fun updateNormalModeTips(frq: Int?) {
        val resId = when(frq){
            2 -> R.string.gy_normal_tips_short_endurance
            3 -> R.string.gy_normal_tips_medium_endurance
            else -> R.string.gy_normal_tips
        }

        view!!.findViewById<TextView>(R.id.tv_mode_tips)?.setText(resId)
    }

    /**
     * Leaves the stepwise search: resets the helper, closes the GPS error dialog only when
     * originMode is 3, and closes whichever app dialog is showing.
     */
    internal fun exitFindMode() {
        presenter.searchModeHelper.reset()
        if (presenter.originMode == 3) {
            dismissTrackModeErrorDialog()
        }
        dismissAppDialog()
    }

    /**
     * Clears the layers of the active map type only. removeMarker false keeps the pet marker so it
     * can be updated in place.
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

    /**
     * Stores the setting for showByMode; the normal-mode tip is refreshed only while the presenter
     * is in mode 1.
     */
    override fun setFrq(frq: Int) {
        this.mFrq = frq
        // 2, 3 and 4 highlight the 10, 15 and 30 options; anything else clears them all
        when (frq) {
            2 -> {
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_10)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_white_circle)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_green))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_15)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_30)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
            }

            3 -> {
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_15)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_white_circle)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_green))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_10)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_30)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
            }

            4 -> {
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_30)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_white_circle)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_green))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_10)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_15)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
            }

            else -> {
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_30)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_10)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
                requireView().findViewById<TextView>(UiCommonR.id.tv_frq_15)?.let {
                    it.setBackgroundResource(UiCommonR.drawable.gy_shape_white)
                    it.setTextColor(resources.getColor(UiCommonR.color.gy_color_white_50))
                }
            }

        }
        if (presenter.curMode == 1) {
            updateNormalModeTips(frq)
        }
    }

    /**
     * Updates battery only while the activity is alive. In abnormal device status the text is "-%"
     * with the offline icon. Otherwise levels below 10 show the low-battery warning and the icon
     * is chosen in steps of ten: 10 shows battery_10 without the warning, 9 shows both, 45 shows
     * battery_50, and values above 100 leave the icon unchanged.
     */
    override fun setBattery(battery: Int) {
        activity?.run {
            if (isFinishing.not() && isDestroyed.not()) {
                if (presenter.isDeviceNormalStatus()
                        .not()
                ) {  // 设备状态异常/ 显示"-"/ 未知电压图标
                    requireView().findViewById<TextView>(UiCommonR.id.tv_battery)?.text = "-%"
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)?.setBackgroundResource(
                        UiCommonR.mipmap.gy_offline_battery
                    )
                    return
                }

                // 设备状态正常
                if (battery < 10) {
                    requireView().findViewById<TextView>(UiCommonR.id.tv_low_battery)?.visibility =
                        View.VISIBLE
                } else {
                    setLowBatteryGone()
                }

                requireView().findViewById<TextView>(UiCommonR.id.tv_battery)?.text = "${battery}%"
                if (battery <= 10) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_10)
                } else if (battery <= 20) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_20)
                } else if (battery <= 30) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_30)
                } else if (battery <= 40) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_40)
                } else if (battery <= 50) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_50)
                } else if (battery <= 60) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_60)
                } else if (battery <= 70) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_70)
                } else if (battery <= 80) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_80)
                } else if (battery <= 90) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_90)
                } else if (battery <= 100) {
                    requireView().findViewById<ImageView>(UiCommonR.id.iv_battery)
                        ?.setBackgroundResource(UiCommonR.mipmap.battery_100)
                }
            }
        }
    }

    /**
     * Override point for hiding the low-battery warning.
     */
    protected open fun setLowBatteryGone() {
        requireView().findViewById<TextView>(UiCommonR.id.tv_low_battery)?.visibility = View.GONE
    }

    @DrawableRes
    protected open fun getDefaultOnlineHeadIcon() = defaultOnlineHeadIcon

    @DrawableRes
    protected open fun getDefaultOfflineHeadIcon() = defaultOfflineHeadIcon

    /**
     * Four cases: connected or not, with or without pet info. Devices with no pet get the item
     * icons; devices with a pet get the head icons that subclasses can override.
     */
    @DrawableRes
    private fun getDefaultHeadIcon(): Int = if (presenter.isDeviceIsConnect) {
        if (pet == null) UiCommonR.drawable.ui_track_item_online else getDefaultOnlineHeadIcon()
    } else {
        if (pet == null) UiCommonR.drawable.ui_track_item_offline else getDefaultOfflineHeadIcon()
    }

    /**
     * The marker background follows the presenter's connection flag, so setIsOnline forces a
     * redraw when the state changes.
     */
    @DrawableRes
    private fun getHeadBg(): Int = if (presenter.isDeviceIsConnect) {
        UiCommonR.drawable.ui_track_marker_bg_online
    } else UiCommonR.drawable.ui_track_marker_bg_offline

    /**
     * Shows or clears the pet details and reloads the avatar. A pet appearing for the first time,
     * or an avatar address that differs from the last one, forces the marker redraw, so the new
     * head replaces the old one even at an unchanged position.
     */
    override fun showPetInfo(pet: TrackerDeviceInfo?) {
        // True only when the pet goes from null to non-null.
        val addDeviceSceneInfo = this.pet == null && pet != null
        this.pet = pet

        // Compared with the presenter's stored avatar, which is updated here so the next call with
        // the same avatar is not forced.
        val forceDraw = presenter.mLastAvatar != pet?.avatar
        if (forceDraw) {
            presenter.mLastAvatar = pet?.avatar
            ULog.i("showPetInfo avatar：${pet?.avatar}")
        }

        // The first call turns the add-info tip on; later calls keep whatever the close button
        // set.
        if (mShowAddInfoTips == null) {
            mShowAddInfoTips = true
        }
        if (pet == null) {
            // In the stepwise search close to the device both pet cards are hidden; otherwise the
            // no-pet card and the default head icon are shown.
            if (presenter.isUseOriginFindMode().not() && presenter.isCloseToDevice) {
                requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_not_had_pet)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(UiCommonR.id.ll_add_info_tips)?.visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_not_had_pet)?.visibility =
                    View.VISIBLE
                updateAddTrackInfoVisibility()
                requireView().findViewById<ImageView>(UiCommonR.id.iv_default_head_icon)
                    ?.setImageResource(getDefaultHeadIcon())
            }
            requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_pet)?.visibility = View.GONE
        } else {
            val oldPhoto =
                requireView().findViewById<RoundImageView>(UiCommonR.id.iv_head)?.drawable
            // Both Glide outcomes redraw the map marker at the last position, except during
            // high-precision locating, when the animation controls the marker.
            Glide.with(this)
                .load(pet.avatar)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load uses addDeviceSceneInfo as forceDraw, so only a newly
                        // added pet forces the redraw.
                        devLatlng?.let {
                            if (!presenter.mIsHigh) {
                                addMarker(
                                    it.latitude, it.longitude,
                                    lastTime, lastAddress, lastSignalType, addDeviceSceneInfo
                                )
                            }
                        }
                        // false lets Glide go on and set the error drawable into the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireView().findViewById<RoundImageView>(UiCommonR.id.iv_head)
                            ?.setImageDrawable(resource)
                        devLatlng?.let {
                            if (!presenter.mIsHigh) {
                                addMarker(
                                    it.latitude, it.longitude,
                                    lastTime, lastAddress, lastSignalType, forceDraw
                                )
                            }
                        }
                        // false also lets Glide put the resource into the target.
                        return false
                    }
                })
                .run {
                    // The current photo serves as placeholder and error image, so a reload does
                    // not flash the default icon.
                    if (oldPhoto != null) {
                        placeholder(oldPhoto)
                            .error(oldPhoto)
                            .into(requireView().findViewById<RoundImageView>(UiCommonR.id.iv_head))
                    } else {
                        val defaultHeadIcon = getDefaultHeadIcon()
                        placeholder(defaultHeadIcon)
                            .error(defaultHeadIcon)
                            .into(requireView().findViewById<RoundImageView>(UiCommonR.id.iv_head))
                    }
                }
            requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_not_had_pet)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(UiCommonR.id.ll_add_info_tips)?.visibility = View.GONE
            // The pet card is hidden while the presenter reports the phone close to the device.
            if (presenter.isCloseToDevice) {
                requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_pet)?.visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(UiCommonR.id.ly_pet)?.visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(UiCommonR.id.tv_pet_name)?.text = pet.petName
            // Breed and weight keep their previous text when empty; age is always written with the
            // age unit appended.
            if (!TextUtils.isEmpty(pet.breed)) {
                requireView().findViewById<TextView>(UiCommonR.id.tv_pet_type)?.text = pet.breed
            }
            requireView().findViewById<TextView>(UiCommonR.id.tv_pet_age)?.text =
                "${pet.age}${getString(UiCommonR.string.gy_age)}"
            if (!TextUtils.isEmpty(pet.weight)) {
                requireView().findViewById<TextView>(UiCommonR.id.tv_pet_weight)?.text = "${pet.weight}kg"
            }

            // A sex value containing "GG" shows the male icon; anything else, null included, shows
            // the female icon.
            requireView().findViewById<ImageView>(UiCommonR.id.iv_sex)?.setImageResource(
                if (pet.sex?.contains("GG") == true) {
                    UiCommonR.mipmap.info_male_sel_ic
                } else {
                    UiCommonR.mipmap.info_female_sel_ic
                }
            )
        }
    }

    private fun updateAddTrackInfoTips() {
        val tipsView = requireView().findViewById<TextView>(R.id.tv_add_info_tips)
        // Composed only while the view is still empty, so the spans are built once.
        if (tipsView?.text.isNullOrEmpty()) {
            val linkText = getString(R.string.ui_track_add_info_tips1)
            // The PET scene has its own template; every other scene, null included, uses the
            // general one.
            val tips = if (presenter.mSceneType == "PET") {
                getString(R.string.ui_track_add_pet_info_tips, linkText)
            } else {
                getString(R.string.ui_track_add_info_tips, linkText)
            }
            // The clickable part linkText is located inside the full text, so only that part gets the
            // click span. The text before and after it is appended as plain spans.
            val index = tips.indexOf(linkText)

            SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_add_info_tips))
                .apply {
                    // When linkText sits at the very start there is no leading text to append.
                    if (index > 0) {
                        append(tips.substring(0, index))
                    }
                    append(linkText)
                        .setClickSpan(ColorUtils.getColor(R.color.colorAccent), false) {
                            bindTrackInfo()
                        }
                    if (index + linkText.length < tips.length) {
                        append(tips.substring(index + linkText.length, tips.length))
                    }
                    create()
                }
        }
    }


    /**
     * Starts the phone location source for the current map type. A running source is kept unless
     * the map type changed since it started, in which case the old one is stopped and the flag
     * updated. The Google path needs the map and fine or coarse location permission; the Baidu
     * path builds a new client on every start.
     */
    @SuppressLint("MissingPermission")
    override fun initLocation() {
        val newUseGoogleMap = presenter.useGoogleMap()
        if (hasLocation) {
            if (useGoogleMapFlag != newUseGoogleMap) {
                //切换地图，停止上次定位
                ULog.d("区域发生变更[useGoogleMap = $useGoogleMapFlag 变更为 ${newUseGoogleMap}], 停止当前定位")
                hasLocation = false
                if (useGoogleMapFlag) {
                    stopGoogleLocation()
                } else {
                    stopBaiduLocation()
                }
                useGoogleMapFlag = newUseGoogleMap
            }
        }
        if (hasLocation) {
            ULog.d("当前已经定位，且未切换地图")
            return
        }
        if (newUseGoogleMap) {
            if (mGoogleMap == null || (!ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).equals(PackageManager.PERMISSION_GRANTED) && !ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).equals(PackageManager.PERMISSION_GRANTED))
            ) {
                //未初始化完毕,请求定位权限成功后会再次进入初始化
            } else {
                mGoogleMap?.setOnMyLocationChangeListener {
                    ULog.d("onMyLocationChange latitude=${it.latitude}")
                }
                // The map's own my-location layer is off; the phone marker comes from
                // mLocationCallback instead.
                mGoogleMap?.isMyLocationEnabled = false
                // Updates every 2000 ms at balanced power accuracy, delivered on the main looper
                // so the callback can touch views.
                val locationRequest = LocationRequest()
                locationRequest.interval = 2000
                locationRequest.fastestInterval = 2000
                locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                activity?.let {
                    fusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(it)
                    //开启google定位
                    mLocationCallback?.apply {
                        fusedLocationProviderClient?.requestLocationUpdates(
                            locationRequest,
                            this,
                            Looper.getMainLooper()
                        )
                        ULog.d("开启google定位")
                    }

                    // The last known position is used only while the presenter has no phone
                    // position yet, so it never overwrites a newer update.
                    fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { loc ->
                        if (presenter.mMyLatitude == null && presenter.mMyLongitude == null && loc != null) {
                            val latitude = loc.latitude
                            val longitude = loc.longitude
                            ULog.e("使用上一次google定位 mLatitude = ${latitude} mLongitude = ${longitude}")
                            presenter.updatePhoneLocation(longitude, latitude)
                            updateLocation()
                        }
                    }
                }

            }
            hasLocation = true
        } else {
            // 声明LocationClient类
            mLocationClient = LocationClient(context?.applicationContext)
            val option = LocationClientOption()
            option.isOpenGps = true // 可选，默认false,设置是否使用gps

            // bd09 代表百度坐标系
            option.coorType = "bd09ll" //可选，设置返回经纬度坐标类型，默认gcj02 // bd09ll 代表百度经纬度
            option.scanSpan = 2000 //可选，设置发起定位请求的间隔，int类型，单位ms,如果设置为0，则代表单次定位，即仅定位一次，默认为0
            mLocationClient?.locOption = option

            // A new listener on each start; stopBaiduLocation unregisters it.
            myLocationListener = MyLocationListener()
            mLocationClient?.registerLocationListener(myLocationListener)

            //开始定位
            mLocationClient?.start()
            hasLocation = true
            ULog.d("开启百度定位")
        }
    }

    /**
     * Removes the fused updates but keeps the callback object, so a later initLocation can
     * register it again.
     */
    private fun stopGoogleLocation() {
        mLocationCallback?.apply {
            fusedLocationProviderClient?.removeLocationUpdates(this)
            ULog.d("停止google定位")
        }
    }

    /**
     * Stops the client and unregisters the listener, so a later initLocation can build a fresh
     * client.
     */
    private fun stopBaiduLocation() {
        ULog.d("停止百度定位")
        mLocationClient?.stop()
        myLocationListener?.let {
            mLocationClient?.unRegisterLocationListener(it)
        }
    }

    override fun onGranted() {
        ULog.d("已有权限，初始化定位")
        initLocation()
    }

    /**
     * Projects a coordinate to screen pixels on the active map, centering the camera first when
     * asked. Returns null when the map or its projection is absent, or when projection throws.
     */
    private fun getPoint(latitude: Double, longitude: Double, isUpdateCamera: Boolean): Point? {
        var screenLocation: Point? = null
        try {
            if (presenter.useGoogleMap()) {
                val currentLatlng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
                if (isUpdateCamera) {
                    moveToCenterByGoogle(currentLatlng)
                }
                screenLocation = mGoogleMap?.projection?.toScreenLocation(currentLatlng)
            } else {
                val currentLatlng = LatLng(latitude, longitude)
                if (isUpdateCamera) {
                    moveToCenterByBaidu(currentLatlng)
                }
                screenLocation = mBaiduMap?.projection?.toScreenLocation(currentLatlng)
            }
        } catch (e: Exception) {
            ULog.d("screenLocation exception: $e")
        }
        return screenLocation
    }

    /**
     * view转bitmap
     *
     * bitmap描述[BitmapDescriptor]
     */
    fun fromView(context: Context, view: View): BitmapDescriptor? {
        // Renders a view into a Google map icon: the view is detached from a FrameLayout parent if
        // it has one, wrapped in a new FrameLayout, drawn, and the bitmap recycled once the
        // descriptor exists. addMarker's inflate gives markView no parent, and the loading job's
        // repeated calls find the FrameLayout from the previous call. Returns null when drawing
        // fails.
        val frameLayout = FrameLayout(context)
        val parent = view.parent
        if (parent != null) {
            (parent as? FrameLayout)?.removeView( view )
        }
        frameLayout.addView( view )
        frameLayout.isDrawingCacheEnabled = true
        val bitmap = getBitmapFromView( frameLayout )
        if (null != bitmap) {
            val fromBitmap = BitmapDescriptorFactory.fromBitmap(bitmap);
            bitmap.recycle()
            return fromBitmap
        }
        return null
    }

    /**
     * Measures with UNSPECIFIED in both directions so the view takes its natural size, lays it out
     * at that size and copies its drawing cache to an ARGB_8888 bitmap. Any Throwable is swallowed
     * and gives null.
     */
    fun getBitmapFromView(view: View): Bitmap? {
        var bitmap: Bitmap ?= null
        try {
            //先关闭TextView的横向滚动，再测量、布局并复制绘制缓存
            banTextViewHorizontallyScrolling(view)
            view.destroyDrawingCache()
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            bitmap =
                view.drawingCache.copy(Bitmap.Config.ARGB_8888, false)
        } catch (t: Throwable) {
        }
        return bitmap
    }

    /**
     * Walks the whole view tree.
     */
    private fun banTextViewHorizontallyScrolling(view: View) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                banTextViewHorizontallyScrolling(child)
            }
        } else if (view is TextView) {
            view.setHorizontallyScrolling(false)
        }
    }

    /**
     * Entry point for a device position from the presenter. A new time hides the accuracy banner,
     * and the position becomes the last position. GPS positions end high precision and draw at
     * once; high-precision positions with locationCount 1 to 3 either finish (3) or jump to the
     * next step (1 or 2); everything else goes through readyToAddMarker as a single step.
     */
    override fun addPetMarkerOnMap(
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        isHigh: Boolean,
        isGps: Boolean,
        locationCount: Int,
        signalType: String?,
        forceDraw: Boolean,
    ) {
        if (!ObjectUtils.equals(lastTime, time)) {
            if (requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)
                    ?.isVisible == true
            ) {
                ULog.d("位置更新后，取消高精度提升提示语")
                requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)
                    ?.visibility = View.GONE
            }
        }

        devLatlng = LatLng(lat, lng)
        lastTime = time
        lastAddress = address
        lastSignalType = signalType
        ULog.d("addPetMarkerOnMap isGps:" + isGps + " isHigh:" + isHigh + " locationCount:" + locationCount)
        if (isGps) {
            presenter.mIsHigh = false
            showMarker(lat, lng, time, address, true, signalType, forceDraw, isHigh)
        } else {
            // E.g. locationCount 1 cancels the running step and posts step 2 after 5000 ms, 2
            // posts step 3, and 3 sets animationIndex 3 and draws the final marker. Counts of 0,
            // -1 or above 3 fall through to the single-step path.
            if (isHigh && locationCount > 0 && locationCount <= 3) {
                ULog.d("get high location locationCount=$locationCount")
                if (locationCount == 3) {
                    animationIndex = 3
                    showMarker(lat, lng, time, address, false, signalType, forceDraw, isHigh)
                } else {
                    // Pending countdowns and steps are cleared so the earlier step's timers cannot
                    // fire after this jump; removeCallbacksAndMessages(null) also drops the ring
                    // messages.
                    mHandler.removeMessages(1)
                    mHandler.removeMessages(3)
                    mHandler.removeCallbacksAndMessages(null)
                    locationView.cancel()

                    showNextAnimation(address, 180000, lng, lat, time, locationCount, signalType)
                }
            } else {
                readyToAddMarker(lat, lng, time, address, isHigh, 0, 1, signalType, forceDraw)
            }
        }
    }

    /**
     * Chooses how a position is drawn. High precision in modes 1 or 2 removes every layer and
     * animates from a random nearby point; readyToLocation in modes 1 or 2 plays one short
     * animation at the position; otherwise the marker is drawn unless an animation is running.
     */
    private fun readyToAddMarker(
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        isHigh: Boolean,
        duration: Int,
        index: Int,
        signalType: String?,
        forceDraw: Boolean,
    ) {
        devAddress = address
        checkSafe()
        ULog.d("mode = ${presenter.curMode}, lng = $lng, lat = $lat, isUseGoogle = ${presenter.useGoogleMap()} isHigh:$isHigh, isAnimation = $isAnimation")

        if (isHigh && (presenter.curMode == 1 || presenter.curMode == 2)) {
            mUpdateGoogleMapLoadingMarkerJob?.cancel()
            removeAllMapLayer()
            // 经纬度加同一个随机偏移，作为动画起点
            val offset = (Random().nextInt(30) - 15) / 10000.0
            // nextInt(30) gives 0 to 29, so the offset runs from -15 / 10000 = -0.0015 to 14 /
            // 10000 = 0.0014 degrees; e.g. 20 gives +0.0005 on both axes.
            val newLat = lat + offset
            val newLng = lng + offset
            // Start point first, then the true position; either is null if projection fails.
            val currentPoint: Point? = getPoint(newLat, newLng, false)
            val newLatlngPoint: Point? = getPoint(lat, lng, false)
            startLocationAnimation(
                lottieNewlyLocated,
                lat,
                lng,
                time,
                address,
                currentPoint,
                newLatlngPoint,
                duration,
                index,
                signalType
            )
        } else if(readyToLocation && (presenter.curMode == 1 || presenter.curMode == 2)){
            // Cleared here so only the next position is animated.
            readyToLocation = false
            val currentPoint: Point? = getPoint(lat, lng, false)
            startLocationAnimation(
                requireView().findViewById<LottieAnimationView>(R.id.location_lottie),
                lat,
                lng,
                time,
                address,
                currentPoint,
                currentPoint,
                0,
                index,
                signalType
            )
        } else{
            // The running animation draws the marker itself when it ends.
            if (isAnimation) {
                ULog.d("isAnimation, stop add marker")
                return
            }
            addMarker(lat, lng, time, address, signalType, forceDraw)
        }
    }

    /**
     * Plays one location animation and decides what follows. Duration 0 just draws the marker at
     * the end; otherwise the end either finishes the sequence at index 3 or posts the next step.
     * Each end listener checks the activity again, since the animation can outlast it.
     */
    private fun startLocationAnimation(
        location_lottie: LottieAnimationView?,
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        screenLocation: Point?,
        originalScreenLocation: Point?,
        duration: Int,
        index: Int,
        signalType: String?,
    ) {
        // Nothing plays without a live activity, and isAnimation stays as it was.
        if (activity == null || (activity != null && requireActivity().isDestroyed) || (activity != null && requireActivity().isFinishing)) {
            return
        }
        isAnimation = true
        ULog.d("duration：" + duration + " index:" + index)
        if (duration == 0) {
            locationView.prepare(location_lottie, LocationView.AnimationEndListener {
                if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                    return@AnimationEndListener
                }
                addMarker(lat, lng, time, address, signalType, false)
            })
        } else {
            locationView.prepareDuration(location_lottie, duration, LocationView.AnimationEndListener {
                if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                    return@AnimationEndListener
                }
                ULog.d("prepareDuration duration：" + duration + " index=" + index)
                // Index 3 or more ends the sequence; animationIndex 3 makes showMarker show the 30
                // to 50% banner.
                if (index >= 3) {
                    animationIndex = 3
                    showMarker(lat, lng, time, address, false, signalType, false, true)
                } else {
                    showNextAnimation(address, duration, lng, lat, time, index, signalType)
                }
            })
        }
        locationView.start(screenLocation, originalScreenLocation)
    }

    /**
     * Posts the next high-precision step (message 3) after 5000 ms and shows the self-closing
     * stop-search dialog for the step just finished. Index 1 becomes step 2 and any other index
     * becomes step 3.
     */
    private fun showNextAnimation(address: String?, duration: Int, lng: Double, lat: Double, time: String?, index: Int, signalType: String?) {
        val msg = Message.obtain()
        msg.what = 3
        val animationBean = AnimationBean()
        animationBean.address = address
        animationBean.duration = duration
        animationBean.lng = lng
        animationBean.lat = lat
        animationBean.newlyLocated = true
        animationBean.time = time
        animationBean.index = if (index == 1) 2 else 3
        animationBean.signalType = signalType
        msg.obj = animationBean
        mHandler.sendMessageDelayed(msg, 5000L)
        showStopSearchDialog(false, index)
    }

    /**
     * Ends any animation sequence and draws the marker. All handler messages are removed, the ring
     * ones included. While high precision is on, the accuracy banner is shown before
     * animationIndex is reset, since showPositioningAccuracy reads it.
     */
    private fun showMarker(lat: Double, lng: Double, time: String?, address: String?, isGps: Boolean, signalType: String?, forceDraw: Boolean, isHigh: Boolean = false) {
        this.isAnimation = false;
        mHandler.removeMessages(1)
        mHandler.removeMessages(3)
        mHandler.removeCallbacksAndMessages(null)
        ULog.d("showMarker stop Search mIsHigh=" + presenter.mIsHigh)
        locationView.cancel()
        if (presenter.mIsHigh) {
            showPositioningAccuracy(isGps)
            presenter.setAccuracyPosition(10, 2)
        }
        this.animationIndex = 0;
        addMarker(lat, lng, time, address, signalType, forceDraw)
    }

    /**
     * 使用百度地图添加过度动画标签
     */
    private fun addMarkerByBaidu(lat: Double, lng: Double, markView: View, iv_head: ImageView) {
        // Updates the existing Baidu marker in place when there is one and adds it otherwise. In
        // loading mode the marker gets six frames cycled with period 10; otherwise a single icon
        // rendered from markView. The camera then centers on the position.
        val latLng = LatLng(lat, lng)

        val tempPetOverlay =  petOverlay
        if (tempPetOverlay is com.baidu.mapapi.map.Marker) {
            if (mShowLoadingMarker) {
                tempPetOverlay.icons = getBaiduMapLoadingFrameList(iv_head, markView)
                tempPetOverlay.period = 10
            } else {
                tempPetOverlay.icon = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
            }
            tempPetOverlay.position = latLng
        } else {
            val markOptions: com.baidu.mapapi.map.MarkerOptions
            if (mShowLoadingMarker) {
                markOptions = com.baidu.mapapi.map.MarkerOptions()
                    .position(latLng)
                    .icons(getBaiduMapLoadingFrameList(iv_head, markView))
                    .period(10)
            } else {
                markOptions = com.baidu.mapapi.map.MarkerOptions()
                    .position(latLng)
                    .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView))
            }

            petOverlay = mBaiduMap?.addOverlay(markOptions)
        }
        moveToCenterByBaidu(latLng)
    }

    /**
     * 加载百度地图的过度动画标签
     */
    private fun getBaiduMapLoadingFrameList(
        iv_head: ImageView,
        markView: View,
    ): java.util.ArrayList<com.baidu.mapapi.map.BitmapDescriptor> {
        // Renders markView six times, each time with the next loading image in the head view,
        // giving the frames in display order; the head view is left on the last frame.
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_1)
        val frame1 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_2)
        val frame2 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_3)
        val frame3 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_4)
        val frame4 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_5)
        val frame5 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_6)
        val frame6 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        val bitmapList = java.util.ArrayList<com.baidu.mapapi.map.BitmapDescriptor>()
        bitmapList.add(frame1)
        bitmapList.add(frame2)
        bitmapList.add(frame3)
        bitmapList.add(frame4)
        bitmapList.add(frame5)
        bitmapList.add(frame6)
        return bitmapList
    }


    /**
     * 添加覆盖物
     */
    protected fun addMarker(lat: Double, lng: Double, time: String?, address: String?, signalType: String?, forceDraw: Boolean) {
        // Skips drawing when a marker exists and position and text equal the last drawn ones,
        // unless forceDraw is set.
        ULog.d("addMarker forceDraw = $forceDraw")

        val positionInfo = getPositionInfo(time, address, signalType)

        val isExist = if (presenter.useGoogleMap()) {
            petGoogleOverlay != null
        } else {
            petOverlay != null
        }
        if (!forceDraw
            && isExist
            && presenter.mAddMarkerLat == lat
            && presenter.mAddMarkerLng == lng
            && ObjectUtils.equals(presenter.mAddMarkerPositionInfo, positionInfo)
        ) {
            ULog.d("位置信息相同，不重复绘制目标")
            return
        }
        // The loading flag survives only an identical redraw: requestPosition sets it and
        // force-redraws the same position, so the loading frames appear, and the first differing
        // position clears it.
        if(mShowLoadingMarker){
            mShowLoadingMarker = presenter.mAddMarkerLat == lat
                    && presenter.mAddMarkerLng == lng
                    && ObjectUtils.equals(presenter.mAddMarkerPositionInfo, positionInfo)

        }
        // Stored before drawing, so the next call compares against this position.
        presenter.mAddMarkerLat = lat
        presenter.mAddMarkerLng = lng
        presenter.mAddMarkerPositionInfo = positionInfo

        addMarker(lat, lng, positionInfo)
    }

    private fun addMarker(
        lat: Double,
        lng: Double,
        positionInfo: String?,
    ) {
        // A fresh marker view is inflated on every draw, with the position text and the connection
        // background.
        val markView = layoutInflater.inflate(com.ixvonia.ui.common.R.layout.gy_dev_marker, null)
        val tv_position_info: TextView = markView.findViewById(com.ixvonia.ui.common.R.id.tv_position_info)
        tv_position_info.text = positionInfo
        val iv_head = markView.findViewById<RoundImageView>(com.ixvonia.ui.common.R.id.iv_head)
        val iv_head_bg = markView.findViewById<ImageView>(com.ixvonia.ui.common.R.id.iv_head_bg)
        iv_head_bg.setBackgroundResource(getHeadBg())
        val useGoogleMap = presenter.useGoogleMap()

        val defaultHeadIcon = getDefaultHeadIcon()
        // Subclasses in find-device form keep the default head and skip the avatar load.
        if (isFindDevice()) {
            iv_head.setImageResource(defaultHeadIcon)
            addMarker(useGoogleMap, lat, lng, markView, iv_head)
            return
        }

        iv_head.setImageResource(defaultHeadIcon)
        val avatar = pet?.avatar
        ULog.d("addMarker 头像地址：$avatar")
        // With an avatar address, both Glide outcomes draw the marker; a failed load draws it with
        // the default head already set.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                .load(avatar)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        ULog.d("glide error->" + e?.message)
                        addMarker(useGoogleMap, lat, lng, markView, iv_head)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        ULog.d("onResourceReady")
                        iv_head.setImageDrawable(resource)
                        addMarker(useGoogleMap, lat, lng, markView, iv_head)
                        return false
                    }
                })
                .placeholder(defaultHeadIcon)
                .error(defaultHeadIcon)
                .into(iv_head)
        } else {
            addMarker(useGoogleMap, lat, lng, markView, iv_head)
        }
    }

    /**
     * 获取描述信息
     */
    protected fun getPositionInfo(
        time: String?,
        address: String?,
        signalType: String?,
    ): String {
        // Builds "time label\naddress". Only cellTower, wifi and gps add a label, so another type
        // gives "time \naddress". A null time or address is appended as the text "null", as
        // StringBuilder does.
        return StringBuilder().apply {
            append(time)
            append(" ")
            if ("cellTower" == signalType) {
                append(getString(com.ixvonia.ui.common.R.string.cell_tower_signal))
            } else if ("wifi" == signalType) {
                append(getString(com.ixvonia.ui.common.R.string.wifi_signal))
            } else if ("gps" == signalType) {
                append(getString(com.ixvonia.ui.common.R.string.gps_signal))
            }
            append("\n")
            append(address)
        }.toString()
    }

    /**
     * 绘制到地图上
     */
    protected fun addMarker(useGoogleMap: Boolean, lat: Double, lng: Double, markView: View, iv_head: ImageView) {
        ULog.d("addMarker # isGoogleMap =$useGoogleMap,$lat,$lng")
        if (useGoogleMap) {
            addMarkerByGoogle(lat, lng, markView, iv_head)
        } else {
            addMarkerByBaidu(lat, lng, markView, iv_head)
        }
    }

    /**
     * 使用谷歌地图添加过度动画标签
     */
    private fun addMarkerByGoogle(
        lat: Double,
        lng: Double,
        markView: View,
        iv_head: ImageView,
    ) {
        // In loading mode a single coroutine redraws the Google marker with each of six frames
        // every 100 ms (600 ms per cycle) until cancelled; a static draw cancels it first.
        val latLng = com.google.android.gms.maps.model.LatLng(lat, lng)
        if (!mShowLoadingMarker) mUpdateGoogleMapLoadingMarkerJob?.cancel()
        if (mShowLoadingMarker) {
            // A job that is still running keeps the view and position it captured at its start, so
            // a later loading-mode call only moves the camera.
            if (mUpdateGoogleMapLoadingMarkerJob == null || mUpdateGoogleMapLoadingMarkerJob?.isActive == false) {
                mUpdateGoogleMapLoadingMarkerJob = lifecycleScope.launch {
                    // Cycle the loading frames on the marker until the job is cancelled
                    val frames = intArrayOf(
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_1,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_2,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_3,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_4,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_5,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_6,
                    )
                    while (isActive) {
                        for (frame in frames) {
                            iv_head.setImageResource(frame)
                            this@DeviceDetailFragment.addGoogleMarker(markView, latLng)
                            delay(100)
                        }
                    }
                }
            }
        } else {
            addGoogleMarker(markView, latLng)
        }
        // The camera moves once per call, not on every frame.
        moveToCenterByGoogle(latLng)
    }

    /**
     * Creates the pet marker once and afterwards moves it and swaps its icon. A null descriptor
     * leaves the map unchanged.
     */
    internal fun addGoogleMarker(markView: View, latLng: com.google.android.gms.maps.model.LatLng) {
        val bitmapDescriptor = fromView(requireActivity(), markView)
        if (bitmapDescriptor != null) {
            if (petGoogleOverlay == null) {
                petGoogleOverlay = mGoogleMap?.addMarker(
                    MarkerOptions().apply {
                        position(latLng)
                        icon(bitmapDescriptor)
                    }
                )
            } else {
                petGoogleOverlay?.position = latLng
                petGoogleOverlay?.setIcon(bitmapDescriptor)
            }
        }
    }

    /**
     * The camera moves only while the presenter allows it, at zoom 18.
     */
    private fun moveToCenterByGoogle(ll: com.google.android.gms.maps.model.LatLng) {
        if (!presenter.isNeedMoveMap) return
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 18f))
    }

    /**
     * Clearing isFirstLoc stops the Baidu listener from recentering on the phone after the map was
     * centered on the device.
     */
    private fun moveToCenterByBaidu(ll: LatLng) {
        if (!presenter.isNeedMoveMap) return
        isFirstLoc = false
        val builder = MapStatus.Builder()
        builder.target(ll).zoom(18f)
        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Replaces the route line on the active map; fewer than two points only clears it. Both maps
     * use the same opaque ARGB color and width 12.
     */
    override fun drawPath(points: List<LatLng>) {
        if (presenter.useGoogleMap()) {
            lineGoogleOverlay?.remove()
            if (points.size < 2) {
                return
            }

            val polylineOptions = PolylineOptions()
            for (i in points.indices) {
                polylineOptions.add(
                com.google.android.gms.maps.model.LatLng(
                points[i].latitude,
                points[i].longitude
                )
                )
            }
            polylineOptions.color(0xff2e66f4.toInt())
            polylineOptions.width(12f)

            lineGoogleOverlay = mGoogleMap?.addPolyline(polylineOptions)

        } else {
            lineOverlay?.remove()
            if (points.size < 2) {
                return
            }

            val mOption = com.baidu.mapapi.map.PolylineOptions()
            mOption.width(12)
            mOption.color(0xff2e66f4.toInt())
            mOption.points(points)
            lineOverlay = mBaiduMap?.addOverlay(mOption)
        }
    }

    /**
     * Way 2 opens Baidu navigation with the last address if that app is installed; any other value
     * opens Google navigation, which needs curDevicePosition and otherwise does nothing.
     * Coordinates come from the record's GCJ-02 or WGS-84 fields as the check below decides.
     */
    override fun openMap(lat: Double, lng: Double, way: Int) {
        if (way == 2) {
            if (MapUtil.isBaiduMapInstalled(context)) {
                MapUtil.openBaiDuNavi(activity, lat, lng, lastAddress)
            } else {
                Toast.makeText(activity, getString(R.string.gy_baidu_map_not_install), Toast.LENGTH_SHORT).show()
            }
        } else if (MapUtil.isGoogleMapInstalled(context)) {
            curDevicePosition?.let { info ->
                // Inside China the Google map expects GCJ-02 coordinates
                if (info.locationInChina == 1 && "CN" == presenter.deviceIso2) {
                    MapUtil.openGoogleNavi(
                        activity,
                        java.lang.Double.valueOf(info.gcj02Latitude),
                        java.lang.Double.valueOf(info.gcj02Longitude)
                    )
                } else {
                    MapUtil.openGoogleNavi(
                        activity,
                        java.lang.Double.valueOf(info.wsg84Latitude),
                        java.lang.Double.valueOf(info.wsg84Longitude)
                    )
                }
            }
        } else {
            Toast.makeText(activity, getString(R.string.gy_google_map_not_install), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Replaces all fence circles: removes those drawn on the active map type, then draws each
     * fence at the presenter's converted center. checkSafe runs after each circle and scans the
     * whole list each time, so the last run decides the views.
     */
    override fun setFencesList(fencesList: List<FenceInfo>) {
        ULog.d(TAG, "setFencesList size=" + fencesList.size)
        mFencesList = fencesList
        if (presenter.useGoogleMap()) {
            if (fenceGoogleOverlay.isNotEmpty()) {
                for (circle in fenceGoogleOverlay) {
                    circle.remove()
                }
                fenceGoogleOverlay.clear()
            }
        } else if (fenceOverlay.isNotEmpty()) {
            for (overlay in fenceOverlay) {
                overlay.remove()
            }
            fenceOverlay.clear()
        }
        for (i in 0 until fencesList.size) {
            val info = mFencesList[i]
            val finalLatLng = presenter.getFinalLatLng(info)
            // Radius text is read as an integer, else as a decimal cut toward zero: "2" gives 2
            // and "1.5" gives 1; drawFence then multiplies by 1000.
            val mRadius = try {
                Integer.valueOf(info.radius)
            } catch (e: Exception) {
                java.lang.Double.valueOf(info.radius).toInt()
            }
            drawFence(finalLatLng.latitude, finalLatLng.longitude, mRadius)
            checkSafe()
        }
    }

    /**
     * Draws one fence circle of radius * 1000 meters, e.g. radius 2 gives 2000 m. A center with
     * latitude or longitude exactly 0.0 is skipped. Both maps use the same green stroke and
     * translucent fill.
     */
    fun drawFence(latitude: Double, longitude: Double, radius: Int) {
        if (latitude != 0.0 && longitude != 0.0) {
            if (presenter.useGoogleMap()) {
                val lng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
                mGoogleMap?.let { googleMap ->
                    val circle = googleMap.addCircle(
                        CircleOptions().center(lng).radius(radius * 1000.0)
                            .strokeWidth(ConvertUtils.dp2px(1.0f).toFloat())
                            .strokeColor(Color.parseColor("#FF1FC10A"))
                            .fillColor(Color.parseColor("#331FC10A"))
                            .clickable(false)
                    )
                    if (circle != null) {
                        fenceGoogleOverlay.add(circle)
                    }
                }
            } else {
                val lng = LatLng(latitude, longitude)
                mBaiduMap?.let { baiduMap ->
                    val overlay = baiduMap.addOverlay(
                        com.baidu.mapapi.map.CircleOptions()
                            .center(lng)
                            .radius(radius * 1000)
                            .fillColor(Color.parseColor("#331FC10A"))
                            .stroke(Stroke(ConvertUtils.dp2px(1.0f), Color.parseColor("#FF1FC10A")))
                    )
                    fenceOverlay.add(overlay)
                }
            }
        }
    }

    /**
     * Shows remaining service days. -1 shows "-". The background is red for 0 to 7, yellow for 8
     * to 15 and green otherwise, -1 included. The service tip is shown for days up to 7 unless it
     * was closed: day -1 or 0 leads to the no-valid-package tip, day 5 to the deadline tip.
     */
    override fun setLeftDay(day: Int) {
        if (activity == null) {
            return
        }

        if(activity?.isDestroyed == true || activity?.isFinishing == true){
            return
        }

        if(day == -1){
            requireView().findViewById<TextView>(R.id.tv_day)?.let {
                it.text = "-"
            }
        }else{
            requireView().findViewById<TextView>(R.id.tv_day)?.let {
                it.text = day.toString()
            }
        }
        if(day in 0..7){
            requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
                it.setBackgroundResource(R.drawable.gy_white_red_circle)
            }
        }else if(day in 8..15){
            requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
                it.setBackgroundResource(R.drawable.gy_white_yellow_circle)
            }
        }else{
            requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
                it.setBackgroundResource(R.drawable.gy_white_green_circle)
            }
        }

        // Once mShowServiceTips is false, no later day value brings the tip back.
        if(mShowServiceTips != false && day <= 7) {
            updateServicePackageTips(day)
        }else {
            mShowServiceTips = false
            requireView().findViewById<LinearLayout>(R.id.ll_service_tips).visibility = View.GONE
        }
    }

    /**
     * Chooses the no-valid-package tip for day 0 or less and the deadline tip otherwise; nothing
     * happens without the tip text view.
     */
    private fun updateServicePackageTips(day: Int) {
        requireView().findViewById<TextView>(R.id.tv_service_tips)?.let {
            if (day <= 0) { //无有效套餐
                updateNoValidServiceTips()
            } else {
                updateDeadlineTips(day)
            }
        }
    }

    private fun updateNoValidServiceTips() { //无有效套餐
        // Each call replaces the observer tied to this fragment. A null value leaves both
        // texts null, so nothing is shown.
        presenter.mHaveInvalidServiceOffer.removeObservers(this)
        presenter.mHaveInvalidServiceOffer.observe(this) {
            var clickTxtBrief: String? = null
            var show: String? = null
            // true uses the renew wording and false the buy wording, each with its own clickable
            // part.
            if (it == true) {
                clickTxtBrief = getString(R.string.ui_track_renew_service_package_tip1)
                show = getString(R.string.ui_track_service_package_invaild_tip,
                    getString(R.string.gy_poi_dev_service),clickTxtBrief)
            } else if (it == false) {
                clickTxtBrief = getString(R.string.ui_track_buy_service_package_tip1)
                show = getString(R.string.ui_track_buy_service_package_tip,
                    getString(R.string.gy_poi_dev_service), clickTxtBrief)
            }

            // The tip is made visible only while the day badge is visible.
            if (clickTxtBrief != null && show != null) {
                requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
                    if (it.isVisible) {
                        requireView().findViewById<LinearLayout>(R.id.ll_service_tips)?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                }

                val sb = SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_service_tips))
                val clickColor = ColorUtils.getColor(R.color.color_ff4e4e)
                requireView().findViewById<TextView>(R.id.tv_service_tips)?.setTextColor(clickColor)
                requireView().findViewById<AppCompatImageView>(R.id.iv_service_tips)?.setBackgroundResource(R.drawable.ui_track_warning_red)

                // Splits the text around the clickable part: prefix, the link that opens the
                // service screen, suffix. The prefix is skipped when the link starts the text.
                val indexOfFirstPkgTipsBrief = show.indexOf(clickTxtBrief)
                if (indexOfFirstPkgTipsBrief > 0) {
                    show.substring(0, indexOfFirstPkgTipsBrief).let {
                        sb.append(it)
                    }
                }

                sb.append(clickTxtBrief)
                    .setClickSpan(clickColor, false) {
                        jump2ServiceActivity()
                    }

                if (indexOfFirstPkgTipsBrief + clickTxtBrief.length < show.length) {
                    show.substring(indexOfFirstPkgTipsBrief + clickTxtBrief.length, show.length).let {
                        sb.append(it)
                    }
                }

                sb.create()
                mShowServiceTips = true
            }
        }
    }

    /**
     * Deadline tip in five parts: the day number in red and the renew link in accent color, in
     * whichever order the template puts them. E.g. with the day first: prefix, day, middle, link,
     * suffix.
     */
    private fun updateDeadlineTips(day: Int) { //套餐到期天数
        val gyActivity = getString(R.string.gy_poi_dev_service)
        val clickTxtBrief = getString(R.string.ui_track_renew_service_package_tip1)
        val show = getString(R.string.ui_track_renew_service_package_tip, gyActivity, day, clickTxtBrief)

        requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
            if (it.isVisible) {
                requireView().findViewById<LinearLayout>(R.id.ll_service_tips)?.let {
                    it.visibility = View.VISIBLE
                }
            }
        }

        val sb = SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_service_tips))
        requireView().findViewById<TextView>(R.id.tv_service_tips)?.setTextColor(ColorUtils.getColor(R.color.color_black_85))
        requireView().findViewById<AppCompatImageView>(R.id.iv_service_tips)?.setBackgroundResource(R.drawable.ui_track_warning_black)

        val sbList = mutableListOf<String>()
        // Both indexes must be found, since the substrings below are cut at them.
        val dayTxtIndex = show.indexOf(day.toString())
        val pkgTipsBriefIndex = show.indexOf(clickTxtBrief)
        if (dayTxtIndex > pkgTipsBriefIndex) {
            val showPart_0 = show.substring(0, pkgTipsBriefIndex)
            sbList.add(showPart_0)

            sbList.add(clickTxtBrief)

            val showPart_2 = show.substring(pkgTipsBriefIndex + clickTxtBrief.length, dayTxtIndex)
            sbList.add(showPart_2)

            sbList.add(day.toString())

            val showPart_4 = show.substring(dayTxtIndex + day.toString().length)
            sbList.add(showPart_4)
        } else {
            val showPart_0 = show.substring(0, dayTxtIndex)
            sbList.add(showPart_0)

            sbList.add(day.toString())

            val showPart_2 = show.substring(dayTxtIndex + day.toString().length, pkgTipsBriefIndex)
            sbList.add(showPart_2)

            sbList.add(clickTxtBrief)

            val showPart_4 = show.substring(pkgTipsBriefIndex + clickTxtBrief.length)
            sbList.add(showPart_4)
        }

        for (item in sbList) {
            sb.append(item)

            // Styling applies to the part just appended.
            if (item == clickTxtBrief) {
                sb.setClickSpan(
                    ColorUtils.getColor(R.color.colorAccent),
                    false
                ) { view ->
                    jump2ServiceActivity()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            } else if (item == day.toString()) {
                sb.setForegroundColor(ColorUtils.getColor(R.color.color_ff4e4e))
            }
        }

        sb.create()
        mShowServiceTips = true
    }


    /**
     * Shows the distance hint at most once per 3000 ms; type -1 shows nothing and leaves the timer
     * as it was.
     */
    override fun setSignal(type: Int) {
        if (activity == null) {
            return
        }

        if(activity?.isDestroyed == true || activity?.isFinishing == true){
            return
        }

        if (System.currentTimeMillis() - lastUpdateSignalTime < 3000) { // 刷新间隔至少3s
            return
        }

            if(type == -1){

        }else{
            ULog.d("find dev....")
            requireView().findViewById<TextView>(R.id.tv_singal)?.let {
                it.visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_singal_tips)?.let {
                it.visibility = View.GONE
            }
                requireView().findViewById<TextView>(R.id.tv_singal)?.text = getTips(type)

                lastUpdateSignalTime = System.currentTimeMillis()
        }

    }

    fun hideSignalTip() {
        requireView().findViewById<TextView>(R.id.tv_singal)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * 0 far, 1 moving away, 2 getting closer, 3 closer with voice playback; any other value uses
     * the far text.
     */
    private fun getTips(type: Int): String {
        return when (type) {
            0 -> getString(R.string.gy_far_from_the_target)
            1 -> getString(R.string.gy_further_away_from_the_target)
            2 -> getString(R.string.gy_closer_to_the_target)
            3 -> getString(R.string.gy_closer_to_the_target_and_enable_voice_playback)
            else -> getString(R.string.gy_far_from_the_target)
        }
    }

    /**
     * Shows the low-GPS dialog only for error 3 while originMode is 3 and the presenter allows it,
     * ignoring a repeat within 1000 ms. After each show isShowGpsError is cleared, so later errors
     * stay silent until the presenter sets it again. Quit switches to normal mode; continue writes
     * a device property with loading shown.
     */
    override fun handleError(error:Int){
        if (presenter.originMode == 3 && presenter.isShowGpsError
            && error == 3
        ) {
            //gps信号弱的提示只有在原模式为3的时候，才会提示
            //并且isShowGpsError为true的时候才会弹窗
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - mLastShowGpsErrorDialogTime < 1000) {
                //增加double handle容错
                return
            }
            mLastShowGpsErrorDialogTime = currentTimeMillis
            // Built once and reused; the other branch only shows it again when it is not already
            // showing.
            if (gpsErrorDailog==null){
                gpsErrorDailog = AppDialog.confirm(
                    activity, getString(R.string.gy_tips),
                    getString(R.string.gy_gps_low),
                    getString(R.string.gy_quit),
                    getString(R.string.gy_continued_use),
                    {
                        //退出当前模式并展示正常模式
                        changeToNormalMode(true)
                    },
                    {
                        //继续使用当前模式
                        val map = HashMap<String, String>()
                        map["5"] = "2"
                        showLoading()
                        // Both outcomes only dismiss the loading.
                        presenter.setDeviceProps(map, object :
                            DeviceDetailFragmentPresenter.ControlCallback {
                            override fun onSuccess() {
                                dismissLoading()
                            }

                            override fun onFail(error: String) {
                                dismissLoading()
                            }
                        })
                    })
                gpsErrorDailog?.show()
                //show之后，后面收到同样的数据过来就不会弹窗了
                presenter.isShowGpsError = false
            }else{
                if (gpsErrorDailog?.isShowing != true){
                    gpsErrorDailog?.show()
                    presenter.isShowGpsError = false
                }
            }

        }
    }
    /**
     * Returns the device to normal mode. Unless originMode is 1 or -1, a device write is sent
     * first and the stepwise search is left only on success; with displayUI, loading, the mode-1
     * layout and any error toast are shown. Otherwise no write is made and the search is left only
     * if it is running.
     */
    override fun changeToNormalMode(displayUI: Boolean) {
        val originMode = presenter.originMode
        ULog.d("切换到正常模式，显示ui?$displayUI originMode: $originMode")
        if (originMode != 1 && originMode != -1) {
            val map: HashMap<String, String> =
                HashMap<String, String>()
            map["2"] = "1"
            if (displayUI){
                showLoading()
            }
            presenter.setDeviceProps(
                map,
                object : DeviceDetailFragmentPresenter.ControlCallback {
                    override fun onSuccess() {
                        // The search is left only after the device accepted the change.
                        if (presenter.searchModeHelper.isInFindMode()){

                            ULog.d("切换到正常模式---> 退出寻人模式")
                            exitFindMode()
                        }
                        if (displayUI){
                            dismissLoading()
                            showByMode(1)
                        }

                    }

                    override fun onFail(error: String) {
                        if (displayUI){
                            dismissLoading()
                            if (!TextUtils.isEmpty(error)) {
                                error.showToast()
                            }
                        }
                    }
                })
        } else {
            if (presenter.searchModeHelper.isInFindMode()){
                ULog.d("正常模式---> 退出寻人模式")
                exitFindMode()
                if (displayUI){
                    showByMode(1)
                }
            }
        }
    }
    /**
     * Built once; its second button starts handleFindDevice, and its first has an empty action.
     */
    override fun showFindDeviceTipDialog() {
        if (findDialog == null) {
            findDialog = AppDialog.alertWithNoTitle(context, getString(R.string.comm_dialog_find_tips),
                getString(R.string.comm_dialog_not_find), getString(R.string.comm_dialog_has_find), {
                }, {
                    handleFindDevice()
                })
        }
        if (findDialog?.isShowing != true) {
            findDialog?.show()
        }
    }
    /**
     * Override point; passes the device id as device_imei to the route.
     */
    protected open fun gotoSettingAirplaneMode() {
        ARouter.getInstance().build(MyApplication.instance.routeManager.settingAirplaneMode)
            .withString("device_imei", mac).navigation()
    }
    /**
     * Replaces the path start marker on the active map with the poi icon.
     */
    open fun drawPathStart(lat: Double, lon: Double) {
        if (presenter.useGoogleMap()) {
            val googleDevLatLng = com.google.android.gms.maps.model.LatLng(lat,lon)
            if (drawPathStartGoogleOverlay != null){
                drawPathStartGoogleOverlay?.remove()
            }
            drawPathStartGoogleOverlay = mGoogleMap?.addMarker(
                MarkerOptions()
                    .position(googleDevLatLng)
                    .icon(
                        BitmapDescriptorFactory
                        .fromResource(R.mipmap.poi)))
        } else {
            val devLatLng = LatLng(lat,lon)
            val startOption: OverlayOptions = com.baidu.mapapi.map.MarkerOptions() //构建MarkerOption，用于在地图上添加Marker
                .position(devLatLng)
                .icon(
                    com.baidu.mapapi.map.BitmapDescriptorFactory
                    .fromResource(R.mipmap.poi)
                )
            //清除掉已经绘制的起点
            if (drawPathStartOverlay != null) {
                drawPathStartOverlay!!.remove()
            }

            //绘制路线起点
            drawPathStartOverlay = mBaiduMap?.addOverlay(startOption)
        }
    }
    override fun checkSafe() {
        if (!presenter.isDeviceNormalStatus()) {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility =
                View.GONE
            return
        }
        var isSafe: Boolean? = null
        for (fenceInfo in mFencesList) {
            if (devLatlng != null) {
                val radiusViewCenterLatLng = presenter.getFinalLatLng(fenceInfo)
                var mRadius = try {
                    val r = fenceInfo.radius
                    r!!.toInt()
                } catch (ex: java.lang.Exception) {
                    fenceInfo.radius!!.toDouble().toInt()
                }
                mRadius *= 1000
                // Longitude is passed before latitude for both points.
                if (presenter.inInCircle(
                        devLatlng!!.longitude,
                        devLatlng!!.latitude,
                        mRadius.toDouble(),
                        radiusViewCenterLatLng.longitude,
                        radiusViewCenterLatLng.latitude
                    )
                ) {
                    isSafe = true
                } else {
                    if (isSafe == null) {
                        isSafe = false
                    }
                }
                ULog.d(
                    "inInCircle devLatlng = " + devLatlng +
                            ", mRadius = " + mRadius.toDouble() + " , mLatlng = " + radiusViewCenterLatLng + " mIsSafe = " +
                            isSafe
                )
            }
        }
        mIsSafe = isSafe
        if (isSafe == true) {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility =
                View.GONE
        } else if (isSafe == false) {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility =
                View.GONE
        }
    }
    /**
     * Applies the online state. Going online with isTips requests a silent position; going offline
     * leaves the stepwise search and cancels high precision with 88888. showByMode then reapplies
     * the current mode, which forces the normal layout when the device status is not normal. A
     * change against mIsOnline forces a marker redraw so the matching head background appears.
     */
    override fun setIsOnline(isOnline: Boolean,isTips:Boolean) {
        mDeviceFunctionAdapter?.setOnLine(isOnline)
        if (isOnline) {
            if (isTips) {
                requestPosition(true)
            }
        }else{
            if (presenter.searchModeHelper.isInFindMode()){
                ULog.d("离线时，退出寻找功能")
                exitFindMode()
            }
            cancelHighLocation(88888)
        }
        showByMode(presenter.curMode)
        if (isOnline) {//在线
            requireView().findViewById<TextView>(R.id.tv_work_mode_title)?.setTextColor(Color.parseColor("#313131"))
            requireView().findViewById<TextView>(R.id.tv_feature_title)?.setTextColor(Color.parseColor("#313131"))
            requireView().findViewById<TextView>(R.id.tv_found_title)?.setTextColor(Color.parseColor("#313131"))
            requireView().findViewById<TextView>(R.id.tv_normal_title)?.setTextColor(Color.parseColor("#313131"))
            requireView().findViewById<TextView>(R.id.tv_follow_title)?.setTextColor(Color.parseColor("#313131"))

            requireView().findViewById<ImageView>(R.id.iv_normal)?.colorFilter = null
            requireView().findViewById<ImageView>(R.id.iv_follow)?.colorFilter = null
            requireView().findViewById<ImageView>(R.id.iv_found)?.colorFilter = null


            requireView().findViewById<TextView>(R.id.tv_bind_now)
                ?.setBackgroundResource(R.drawable.gy_rect_corner_solid_green)
            requireView().findViewById<TextView>(R.id.tv_bind_now)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_find)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_normal)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_follow)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_mode_tips)?.visibility = View.VISIBLE
        } else {
            if (isTips){
                R.string.gy_device_offline_tips.showToast()

            }
            requireView().findViewById<TextView>(R.id.tv_bind_now)
                ?.setBackgroundResource(R.drawable.gy_rect_corner_solid_grid2)
            requireView().findViewById<TextView>(R.id.tv_bind_now)?.isEnabled = false

            requireView().findViewById<TextView>(R.id.tv_work_mode_title)?.setTextColor(Color.parseColor("#D0D0D0"))
            requireView().findViewById<TextView>(R.id.tv_feature_title)?.setTextColor(Color.parseColor("#D0D0D0"))
            requireView().findViewById<TextView>(R.id.tv_found_title)?.setTextColor(Color.parseColor("#D0D0D0"))
            requireView().findViewById<TextView>(R.id.tv_normal_title)?.setTextColor(Color.parseColor("#D0D0D0"))
            requireView().findViewById<TextView>(R.id.tv_follow_title)?.setTextColor(Color.parseColor("#D0D0D0"))

            requireView().findViewById<LinearLayout>(R.id.ly_mode_tips)?.visibility = View.GONE

            requireView().findViewById<TextView>(R.id.tv_battery)?.text = "-%"
            setIvFindUnable()
            requireView().findViewById<ImageView>(R.id.iv_normal)
                ?.setImageResource(R.mipmap.normal_unable_ic)
            requireView().findViewById<ImageView>(R.id.iv_follow)
                ?.setImageResource(R.mipmap.track_unable_ic)


            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
        }
        if (isOnline != mIsOnline) {
            if (devLatlng != null) {
                addMarker(
                    devLatlng!!.latitude, devLatlng!!.longitude,
                    lastTime, lastAddress, lastSignalType,true
                )
            }
            mIsOnline = isOnline
            if (pet == null) {
                requireView().findViewById<ImageView>(R.id.iv_default_head_icon)
                    ?.setImageResource(getDefaultHeadIcon())
            } else if (pet?.avatar.isNullOrEmpty()) {
                requireView().findViewById<RoundImageView>(R.id.iv_head)
                    ?.setImageResource(getDefaultHeadIcon())
            }
            updateAddTrackInfoVisibility()
        }
    }

    /**
     * The add-info tip needs all three: not closed by the user, no pet, and normal device status.
     */
    private fun updateAddTrackInfoVisibility() {
        if (mShowAddInfoTips == true && pet == null && presenter.isDeviceNormalStatus()) {
            updateAddTrackInfoTips()
            requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.GONE
        }
    }

    /**
     * Override point for the disabled find icon.
     */
    protected open fun setIvFindUnable() {
        requireView().findViewById<ImageView>(R.id.iv_found)?.setImageResource(R.mipmap.found_unbale_ic)
    }

    /**
     * Handles every click registered in init. Back, locate, normal and follow first ask to stop
     * high-precision locating (99999) while it runs; mode and frequency changes are guarded by
     * device status and by checkFunction for paid features.
     */
    override fun onClick(view: View) {
        when (view.id) {
            //返回
            R.id.iv_back -> {
                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 99999)
                    return
                }

                // In find or tracking mode the exit is first confirmed in a dialog, which finishes
                // the activity itself.
                if (showChangeModeDialogWhenExit()) {
                    return
                }

                activity?.finish()
            }
            //获取最新定位
            R.id.ly_poi -> {
                if (!presenter.isDeviceNormalStatus()) {
                    showToast(R.string.gy_device_offline_tips)
                    return
                }

                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 99999)
                    return
                }

                // With the BLE link up the presenter uploads the track location; otherwise it asks
                // to connect, and after a cellTower position offers the locate-mode choice, else
                // requests a position with the loading marker.
                if (presenter.mBleClient.isConnected()) {
                    showToast(R.string.gy_get_latest_location_tip)
                    presenter.uploadTrackLocation()
                } else {
                    ULog.d("获取定位时未连接蓝牙，发送开启蓝牙后连接")
                    presenter.sendThanConnectBluetooth()
                    if ("cellTower" == lastSignalType) {
                        showSelLocateModeDialog(true)
                    } else {
                        requestPosition(false)
                    }
                }
            }
            //切换到查找模式
            R.id.ly_find -> {
                if (checkFunction("bluetooth_search")) {
                    switchToFindMode(R.string.gy_find_mode, R.string.gy_find_content)
                }
            }
            //切换到正常模式
            R.id.ly_normal -> {
                if (!presenter.isDeviceNormalStatus()) {
                    showToast(R.string.gy_device_offline_tips)
                    return
                }

                if (presenter.curMode == 1) {
                    return
                }

                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 99999)
                    return
                }

                AppDialog.confirm(
                    activity,
                    getString(R.string.gy_normal_mode),
                    getString(R.string.gy_normal_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ) {
                    changeToNormalMode(true)
                }.show()
            }
            //切换到跟随模式
            R.id.ly_follow -> {
                if (!presenter.isDeviceNormalStatus()) {
                    showToast(R.string.gy_device_offline_tips)
                    return
                }

                if (!checkFunction("tracking_mode")) {
                    return
                }

                if (presenter.curMode == 3) {
                    return
                }

                if (presenter.mIsHigh) {
                    showStopSearchDialog(true, 99999)
                    return
                }

                AppDialog.confirm(
                    activity,
                    getString(R.string.gy_follow_mode),
                    getString(R.string.gy_follow_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ) {
                    // On success the frequency highlights are cleared through setFrq(1), which
                    // takes setFrq's default branch.
                    val prop = hashMapOf<String, String>()
                    prop.put("2", "3")
                    showLoading()
                    presenter.setDeviceProps(prop, object : DeviceDetailFragmentPresenter.ControlCallback {
                        override fun onSuccess() {
                            dismissLoading()
                            setFrq(1)
                        }

                        override fun onFail(error: String) {
                            dismissLoading()
                            if (!TextUtils.isEmpty(error)) {
                                showToast(error!!)
                            }
                        }
                    })
                }.show()
            }
            //修改上报频率为 10 分钟
            R.id.tv_frq_10 -> {

                if (!checkFunction("report_location_10min")) {
                    return
                }

                // Each frequency option writes its value and on success highlights the same value
                // through setFrq; e.g. the 10 option writes "2" and calls setFrq(2).
                val prop = hashMapOf<String, String>()
                prop.put("6", "2")
                showLoading()
                presenter.setDeviceProps(prop, object : DeviceDetailFragmentPresenter.ControlCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(2)
                    }

                    override fun onFail(error: String) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error!!)
                        }
                    }
                })

            }
            //修改上报频率为 15 分钟
            R.id.tv_frq_15 -> {
                if (!checkFunction("report_location_15min")) {
                    return
                }
                val prop = hashMapOf<String, String>()
                prop.put("6", "3")
                showLoading()
                presenter.setDeviceProps(prop, object : DeviceDetailFragmentPresenter.ControlCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(3)
                    }

                    override fun onFail(error: String) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error!!)
                        }
                    }
                })


            }
            //修改上报频率为 30 分钟
            R.id.tv_frq_30 -> {
                if (!checkFunction("report_location_30min")) {
                    return
                }
                val prop = hashMapOf<String, String>()
                prop.put("6", "4")
                showLoading()
                presenter.setDeviceProps(prop, object : DeviceDetailFragmentPresenter.ControlCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(4)
                    }

                    override fun onFail(error: String) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error!!)
                        }
                    }
                })

            }
            //宠物信息
            R.id.ly_pet -> {
                pet?.let {
                    // The user record is read from the local database in a coroutine before the
                    // activity starts; with no user record the two token extras are null.
                    lifecycleScope.launch {
                        val user = UiDataBase.getInstance().userDao().query()
                        val intent = Intent(activity, PetInfoActivity::class.java)
                        intent.putExtra("isNew", false)
                        intent.putExtra("pet", pet)
                        intent.putExtra("MODIFY_TYPE", getModifyType())
                        intent.putExtra("mac", mac)
                        intent.putExtra(
                            "SAAS_ACCESS_TOKEN",
                            user?.accessToken
                        )
                        intent.putExtra(
                            "SAAS_LOGIN_CUSTOMER_ID",
                            user?.userId
                        )
                        startActivity(intent)
                    }
                }
            }
            //立即绑定设备
            R.id.tv_bind_now -> {
                bindTrackInfo()

            }
            //历史轨迹
            R.id.tv_history -> {
                val intent = Intent(activity, HistoryTrackActivity::class.java)
                intent.putExtra("mac", mac)
                intent.putExtra("deviceIso2",presenter.deviceIso2)
                intent.putExtra("deviceImei", mac)
                startActivity(intent)
            }
            R.id.ly_nav -> {
                // Navigation needs a known device position.
                if (devLatlng != null) {
                    showSelMapDialog()
                }
            }
            R.id.ly_day -> {
                //服务页面
                jump2ServiceActivity()
            }
            R.id.ly_share -> {
                // Sharing needs a known device position. Type 1 shares through WeChat when
                // installed and an address is known, 2 shares to Facebook, anything else to
                // Twitter.
                if (devLatlng == null) {
                } else {
                    AppDialog.shareDialog(context) { type ->
                        when (type) {
                            1 -> {
                                if (MapUtil.isInstallApk(context, "com.tencent.mm")) {
                                    if (lastAddress != null) {
                                        var url = "${ServiceEnvironment.BASE_URL}uclgwh5/ucl.html?lng={lng}&lat={lat}&lang=${presenter.language}"
                                        // The {lat} and {lng} placeholders take the presenter's
                                        // WGS-84 values.
                                        url = url.replace("{lat}", "${presenter.wsg84Latitude}")
                                        url = url.replace("{lng}", "${presenter.wsg84Longitude}")
                                        WeChatShareUtils.getInstance(context)
                                            .shareUrl(url, "分享位置", null, lastAddress, 0)
                                    }
                                } else {
                                    showToast(R.string.gy_wechat_not_install)
                                }
                            }
                            2 -> {
                                shareToFacebook()
                            }
                            else -> {
                                shareToTwitter()
                            }
                        }
                    }.show()
                }
            }
            R.id.iv_close_add_info_tips -> {
                // A closed tip is remembered so it stays hidden while this fragment lives.
                mShowAddInfoTips = false
                requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips).visibility = View.GONE
            }
            R.id.iv_close_service_tips -> {
                mShowServiceTips = false
                requireView().findViewById<LinearLayout>(R.id.ll_service_tips).visibility = View.GONE
            }
        }
    }

    private fun bindTrackInfo() {
        // Opens pet info creation for this device with the scene type; does nothing in abnormal
        // device status.
        if (!presenter.isDeviceNormalStatus()) {

            return
        }
        lifecycleScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java)
            intent.putExtra("isNew", true)
            intent.putExtra("MODIFY_TYPE", getModifyType())
            intent.putExtra(
                "SAAS_ACCESS_TOKEN",
                user?.accessToken
            )
            intent.putExtra(
                "SAAS_LOGIN_CUSTOMER_ID",
                user?.userId
            )
            intent.putExtra("SCENE_TYPE", presenter.mSceneType)
            intent.putExtra("mac", mac)
            startActivity(intent)
        }
    }

    private fun showOpenBluetoothTips() {
        // Offers the system Bluetooth settings only while Bluetooth is off.
        if (!BleManager.getInstance().isBlueEnable) {
            TipDialog.builder(mContext)
                .title(getString(R.string.ui_track_open_bluetooth_tips_title))
                .content(getString(R.string.ui_track_open_bluetooth_tips_content))
                .selects(
                    BlackBtnBean(R.string.ui_track_not_to_setting),
                    BtnBean(R.string.ui_track_to_setting, R.color.colorAccent)
                )
                .click { tipDialog, id ->
                    if (id == R.string.ui_track_to_setting) {
                        val settingIntent = Intent()
                        settingIntent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                        startActivity(settingIntent)
                    }
                    tipDialog.dismiss()
                }
                .build()
                .show()
        }
    }


    fun jump2ServiceActivity() {
        presenter.jump2ServiceActivity()
    }

    private fun showSelMapDialog() {
        // The chosen way goes to openMap with the device position at that time.
        mAppDialog = AppDialog.selMapDialog(context) { way ->
            devLatlng?.let {
                openMap(it.latitude, it.longitude, way)
            }
        }
        mAppDialog?.show()
    }

    /**
     * @param cancelable 弹窗是否可取消
     */
    private fun showSelLocateModeDialog(cancelable: Boolean) {
        // Reads today's high-precision use count from a JSON record {time, num}; a record from
        // another day, no record or a parse failure counts as 0, and remainingDays holds that used
        // count. E.g. num 2 stored today: 3 - 2 = 1 use left, model 2 still allowed, and
        // selectModel stores 3; at 3 the count shows 0 in grey and model 2 taps are ignored.
        val str = SharedPreferencesUtil.getString(context, presenter.getAccuracySpKey())
        val currentTime = Date(System.currentTimeMillis())
        val formatTime =  mDateFormatter.format(currentTime)

        val remainingDays = if (!TextUtils.isEmpty(str)) {
             try {
                 val bean = GsonUtils.fromJson(str, PositioningAccuracyBean::class.java)
                 if (formatTime == bean.time) {
                     bean.num
                 } else {
                     0
                 }
             }catch (e:Exception){
                 0
             }
        } else {
            0
        }

        dismissSelectLocationModelDialog()
        // Any choice stops the mode-selection countdown. Model 2 without the paid feature closes
        // the dialog while checkFunction shows the offer; model 2 past the daily limit does
        // nothing and leaves the dialog open.
        mSelectModelDialog = AppDialog.selLocateModeDialog(context,cancelable){ model ->
            mHandler.removeMessages(1)
            if (model == 2 && !checkFunction("high_location")) {
                dismissSelectLocationModelDialog()
                return@selLocateModeDialog
            }
            if(model == 2 && remainingDays >= MAX_TODAY_COUNT){
                return@selLocateModeDialog
            }
            selectModel(model,remainingDays)
        }

        // Kept so the countdown in handleMessage can rewrite the title.
        tvLocateModeTitle = mSelectModelDialog?.findViewById(R.id.tv_title)
        tvRemainingToday = mSelectModelDialog?.findViewById(R.id.tv_remaining_today)

        val tvHighPrecisionPosition:TextView? = mSelectModelDialog?.findViewById(R.id.tv_high_precision_position)
        mSelectModelDialog?.show()

        // Cancelling also stops the countdown.
        mSelectModelDialog?.setOnCancelListener {
            mHandler.removeMessages(1)
        }

        val remainingCount = if(remainingDays>= MAX_TODAY_COUNT) 0 else MAX_TODAY_COUNT - remainingDays
        val nums = remainingCount.toString()
        val tvStr: String
        val span: ForegroundColorSpan
        if(remainingDays>= MAX_TODAY_COUNT){
            tvStr = getString(R.string.gy_remaining_zero_today)
            span = ForegroundColorSpan(resources.getColor(R.color.color_ff4e4e))
        }else{
            tvStr = getString(R.string.gy_remaining_today,nums)
            span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))
        }
        val spanStr = SpannableString(tvStr)
        // Colors the first occurrence of the count; if the template lacks it, the text stays
        // plain.
        val indexOfNum: Int = tvStr.indexOf(nums)
        if(indexOfNum>=0){
            spanStr.setSpan(span, indexOfNum, indexOfNum + nums.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvRemainingToday?.text = spanStr
        }else{
            tvRemainingToday?.text = tvStr
        }

        if(remainingDays>= MAX_TODAY_COUNT){
            tvRemainingToday?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000))
            tvHighPrecisionPosition?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000))
        }else {
            tvRemainingToday?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_85))
            tvHighPrecisionPosition?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_85))
        }
    }

    fun clickOff() {
        // Asks for confirmation, then writes the clickOff property. The callback receives the
        // fragment as o, so every call in it is null-safe, and the error code chooses the toast
        // text, with a generic failure text for unknown codes.
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(activity, getString(R.string.gy_off), getString(R.string.gy_off_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm)) {
            showLoading()
            val map = HashMap<String, String>()
            map["4"] = "2"
            presenter.setDeviceProps(map, object : SafeControlDeviceInfoCallback<DeviceDetailFragment>(this) {
                override fun onSuccess(o: DeviceDetailFragment?, data: Map<String, String>?) {
                    o?.dismissLoading()
                }

                override fun onFaile(o: DeviceDetailFragment?, code: Int, msg: String?) {
                    o?.dismissLoading()
                    when (code) {
                        CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31619)
                        CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                        CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                        CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                        else -> o?.showToast(R.string.gy_op_faliure)
                    }
                }

                override fun onError(o: DeviceDetailFragment?, code: Int, msg: String?) {
                    o?.dismissLoading()
                    when (code) {
                        CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31620)
                        CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                        CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                        CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                        else -> o?.showToast(R.string.gy_op_faliure)
                    }
                }
            })
        }.show()
    }

    //更改模式
    protected fun switchToFindMode(@StringRes titleId: Int, @StringRes contentId: Int) {
        // Guards in order: normal device status, not already in mode 2, high precision off
        // (otherwise ask with 88888), location permission and GPS on; only then the confirm
        // dialog.
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        if (presenter.curMode == 2) {
            return
        }

        // 手动开启了高频，需要弹框提示用户是否需要继续操作,并关闭高频
        if (presenter.mIsHigh) {
            showStopSearchDialog(true, 88888)
            return
        }

        if (!checkLocationEnable()) {
            return
        }

        showSwitchModeDialog(titleId, contentId)
    }

    /**
     * Returns false after showing a dialog when fine location is not granted or GPS is off; a null
     * context passes both checks.
     */
    private fun checkLocationEnable(): Boolean {
        // 未授予定位权限或手机GPS定位关闭时，弹窗提示
        val permission = mutableListOf<String>()
        permission.add(Manifest.permission.ACCESS_FINE_LOCATION)
        val context = context
        if (context != null && !XXPermissions.isGranted(context, permission)) {
            presenter.showJump2SystemAppSettingActivityDialog(permission, R.string.gy_permission_require_location)
            return false
        }
        if (context != null && !LocationUtils.isGpsEnabled()) {
            if (mOpenGpsHintDialog?.isShowing != true) {
                mOpenGpsHintDialog = AppDialog.alertWithNoTitle(context, getString(R.string.gy_require_open_location_hint),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm),
                    false,
                    {ULog.d("用户取消开启GPS功能")},
                    {LocationUtils.openGpsSettings()})
                mOpenGpsHintDialog?.show()
            }
            return false
        }
        return true
    }

    private fun showSwitchModeDialog(@StringRes titleId: Int, @StringRes contentId: Int) {
        // On confirm the find helper is asked to switch; its callback writes the find-mode
        // property and starts searchMode on success.
        AppDialog.confirm(activity, getString(titleId), getString(contentId), getString(R.string.gy_cancel), getString(R.string.gy_confirm_change)) {
            switchFindModeHelper?.changeToFindMode {
                showLoading()
                val map = mapOf("2" to "5")
                presenter.setDeviceProps(map, object : SafeControlDeviceInfoCallback<DeviceDetailFragment>(this) {
                    override fun onSuccess(o: DeviceDetailFragment?, data: Map<String, String>?) {
                        o?.dismissLoading()
                        o?.searchMode()
                    }

                    override fun onFaile(o: DeviceDetailFragment?, code: Int, msg: String?) {
                        o?.dismissLoading()
                        when (code) {
                            CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31619)
                            CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                            CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                            CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                            else -> o?.showToast(R.string.gy_op_faliure)
                        }
                    }

                    override fun onError(o: DeviceDetailFragment?, code: Int, msg: String?) {
                        o?.dismissLoading()
                        when (code) {
                            CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31620)
                            CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                            CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                            CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                            else -> o?.showToast(R.string.gy_op_faliure)
                        }
                    }
                })
            }
        }.show()
    }

    /**
     * Starts the stepwise search: installs the step callback, then gives the helper the device
     * record, the last position, the phone position (0.0 when unknown) and the BLE state. Failed
     * steps 16, 32, 48 and 64 open that step's dialog, and step 32 success picks model 1. When a
     * failure closed a dialog left from an earlier step, a toast tells the user the flow moved on.
     */
    private fun searchMode() {
        presenter.searchModeHelper.setStepCallBack { step, success ->

            var showTip = false
            if (!success) {
                val dismissAppdialog = dismissAppDialog()
                val dismissSelectLocationModel = dismissSelectLocationModelDialog()
                showTip = dismissAppdialog || dismissSelectLocationModel
            }

            when (step) {
                // 请求最新位置
                16 -> {
                    if (!success) {
                        showRequestLatestLocationDialog()
                    }
                }
                // 选择定位方式
                32 -> {
                    if (!success) {
                        showSelLocateModeDialog(false)
                    }else{
                        selectModel(1,0)
                    }
                }
                // 选择追踪模式
                48 -> {
                    if (!success) {
                        showSelectTrackModeDialog()
                    }
                }
                // 追踪模式出错
                64 -> {
                    if (!success) {
                        dismissTrackModeErrorDialog()
                        showCloseRangeSearchFunctionDialog()
                    }
                }
            }
            if (showTip) {
                // 之前步骤的 Dialog 被关闭，弹 Toast 提醒用户
                showToast(R.string.gy_switch_to_select_location_step_tips)
            }
        }
        if (curDevicePosition != null) {
            if (curDevicePosition == null) {
                ULog.d("位置信息 info = null")
                return
            }
            val myLatitude = presenter.mMyLatitude
            val myLongitude = presenter.mMyLongitude
            presenter.searchModeHelper.updateDevicePosition(curDevicePosition, devLatlng, LatLng(myLatitude ?: 0.0, myLongitude ?: 0.0), presenter.mBleClient.isConnected())
        } else {
            ULog.d("searchMode 未获取到位置信息")
        }
    }

    private fun dismissTrackModeErrorDialog() {
        gpsErrorDailog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun dismissFindDialog() {
        findDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * 设置
     */
    protected fun clickSetting() {
        val intent = Intent(activity, DevSettingActivity::class.java)
        intent.putExtra("mac", mac)
        startActivity(intent)
    }

    /**
     * 重启
     */
    protected fun clickRestart() {
        // Same flow as clickOff, with the restart value under the same property key.
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(activity, getString(R.string.gy_restart), getString(R.string.gy_restart_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm)) {
            val map = HashMap<String, String>()
            map["4"] = "1"
            showLoading()

            presenter.setDeviceProps(map, object : SafeControlDeviceInfoCallback<DeviceDetailFragment>(this) {
                override fun onSuccess(o: DeviceDetailFragment?, data: Map<String, String>?) {
                    o?.dismissLoading()
                }

                override fun onFaile(o: DeviceDetailFragment?, code: Int, msg: String?) {
                    o?.dismissLoading()
                    when (code) {
                        CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31619)
                        CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                        CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                        CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                        else -> o?.showToast(R.string.gy_op_faliure)
                    }
                }

                override fun onError(o: DeviceDetailFragment?, code: Int, msg: String?) {
                    o?.dismissLoading()
                    when (code) {
                        CommonBiz.BussError.SET_CMD_FAILED -> o?.showToast(R.string.gy_err_31620)
                        CommonBiz.BussError.GET_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31618)
                        CommonBiz.BussError.SET_DEVICE_CACHE_FAILED -> o?.showToast(R.string.gy_err_31617)
                        CommonBiz.BussError.UPLAOD_DEVICE_INFO_FAILED -> o?.showToast(R.string.gy_err_31620)
                        else -> o?.showToast(R.string.gy_op_faliure)
                    }
                }
            })
        }.show()
    }

    /**
     * 电子围栏
     */
    protected fun clickLyFence() {
        // Opens the fence screen for this device; needs normal device status.
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        val intent = Intent(activity, ElectronicFenceActivity::class.java)
        intent.putExtra("mac", mac)
        startActivity(intent)

    }

    fun shareToTwitter() {
        try {
            // Builds the share link and opens the tweet composer; a malformed URL is only logged.
            val url = "${ServiceEnvironment.BASE_URL}uclgwh5/ucl.html?lng={lng}&lat={lat}&lang=${presenter.language}"
                .replace("{lat}", "" + presenter.wsg84Latitude, false)
                .replace("{lng}", "" + presenter.wsg84Longitude, false)
            TweetComposer.Builder(context)
                .url(URL(url))
                .show()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    fun shareToFacebook() {
        // Sends the link as plain text to the app package set on the intent; when no such app
        // exists a toast is shown.
        val url = "${ServiceEnvironment.BASE_URL}uclgwh5/ucl.html?lng={lng}&lat={lat}&lang=${presenter.language}"
            .replace("{lat}", "" + presenter.wsg84Latitude, false)
            .replace("{lng}", "" + presenter.wsg84Longitude, false)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.`package` = "com.facebook.katana"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        try {
            requireContext().startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            showToast(R.string.gy_facebook_not_install)
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Stores the map and starts the permission and location set-up; a tap during a location
        // animation asks to stop, with 99999.
        mGoogleMap = googleMap
        googleMap.setOnMapClickListener(
            {
                if (locationView.hasAnimation()) {
                    showStopSearchDialog(true, 99999)
                }
            })
        initLocationAfterAllowPermission()
    }

    fun initLocationAfterAllowPermission() {
        // Posted on llRight, so it runs after the view is attached; a null llRight skips it. The
        // first run requests BLE and location permissions, and a grant reaches presenter.init
        // through the helper callback; later runs call presenter.init directly.
        llRight?.post {
            if (!hasDisplayed) {
                hasDisplayed = true
                permissionHelper?.requestBleAndLocationPermissions()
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
        // Only modes 1 and 2 react; in mode 3 the dialog and the countdown are left as they are.
        // Model 2 collapses the sheet, stores today's count plus one and calls
        // setAccuracyPosition(0, 0); any other model ends high precision and requests a normal
        // position.
        val mode = presenter.curMode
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
                    // E.g. remainingDays 1 stores num 2 under today's day key.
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
                    stopHighLocation()
                    requestPosition(false)
                }
            }
        }
    }

    private fun requestPosition(silentRequest: Boolean) {
        // Asks the device for a new position. A non-silent request shows the loading marker by
        // force-redrawing the last position with the loading flag on, plus a toast. The accuracy
        // banner is hidden either way.
        if (!silentRequest) {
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
        requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.GONE
        presenter.setDeviceProps(map, RequestPositionCallback(silentRequest, this))
    }

    internal fun showRequestLocationErrorDialog() {
        // Only one error dialog at a time.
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
        // Queues the next one-second tick of the mode-selection countdown.
        mHandler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * 停止搜索倒计时
     */
    private fun stopSearchCountdown(agpsIndex: Int) {
        // Queues the next one-second tick, carrying the step number in arg1.
        val msg = Message.obtain()
        msg.what = 4
        msg.arg1 = agpsIndex
        mHandler.sendMessageDelayed(msg, 1000)
    }

    /**
     * Shows one stop-search dialog at a time. After a finished step (isTouchStop false) the text
     * counts down from 5 and the dialog closes itself; for an interruption the end-search question
     * is shown. The first button cancels high precision; the second, after a finished step with a
     * known position, skips the wait and posts the next step at once.
     */
    fun showStopSearchDialog(isTouchStop: Boolean, lastAgpsIndex: Int) {

        if (mStopSearchDialog?.isShowing == true) {
            return
        }

        var message: CharSequence? = null
        if (!isTouchStop) {
            mStopSearchCountdown = 5
            var countDown = mStopSearchCountdown.toString()
            val string = getString(R.string.gy_agps_tips)
            val replaceSrt = string.lastIndexOf("%s")
            message = getString(
                R.string.gy_agps_tips, lastAgpsIndex.toString(),
                countDown
            )
            val spanBuilder = SpannableString(message)
            val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a));
            // The span offsets come from the last %s of the unformatted template.
            spanBuilder.setSpan(
                span, replaceSrt - 1, replaceSrt - 1 + countDown.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            message = spanBuilder
            stopSearchCountdown(lastAgpsIndex)
        } else {
            message = getString(R.string.gy_positioning_accuracy_end_search)
        }
        mStopSearchDialog = AppDialog.stopSearchDialog(context, message,
            {
                cancelHighLocation(lastAgpsIndex)
            }, {
                val stopLatLng = devLatlng ?: myBdLocation?.let { LatLng(it.latitude, it.longitude) }
                if (!isTouchStop && stopLatLng != null) {
                    isAnimation = false

                    // 移除切换定位模式的倒计时
                    mHandler.removeMessages(1)
                    mHandler.removeMessages(3)

                    mHandler.removeCallbacksAndMessages(null)
                    locationView.cancel()

                    val msg = Message.obtain()
                    msg.what = 3
                    val animationBean = AnimationBean()
                    animationBean.address = lastAddress
                    animationBean.signalType = lastSignalType
                    animationBean.duration = 3 * 60 * 1000
                    // Falls back to the phone's own Baidu fix when no device position is known,
                    // as accuracyPosition does.
                    animationBean.lng = stopLatLng.longitude
                    animationBean.lat = stopLatLng.latitude
                    animationBean.newlyLocated = true
                    animationBean.time = lastTime
                    // Step 1 continues with step 2, any other step with step 3.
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
            showPositioningAccuracy(false)
        }
        //显示最后一次定位
        if (devLatlng != null) {
            // Redrawn through showMarker, so animation state and handler messages are cleared as
            // well.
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

        // GPS shows a random gain of 40 to 50% (nextInt's upper bound is exclusive). Otherwise
        // animationIndex picks the range: 1 gives 10 to 20%, 2 gives 20 to 30%, 3 gives 30 to 50%.
        // Index 0 with no location count hides the banner, and index 0 with a count leaves it
        // unchanged.
        if (isGps) {

            var progress = "${ThreadLocalRandom.current().nextInt(40, 51)}%"
            val improve =
                getString(R.string.gy_improve_positioning_accuracy, progress)
            val spannableStringBuilder: CharSequence = improve
            val improveSB = SpannableString(spannableStringBuilder)
            val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))

            // The percentage is colored at its first occurrence in the formatted text.
            improveSB.setSpan(
                span, improve.indexOf(progress),
                improve.indexOf(progress) + progress.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            requireView().findViewById<TextView>(R.id.tv_positioning_accuracy)?.text = improveSB
            requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE

        } else {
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
        // Starts the high-precision sequence when the presenter reports times 0 while high
        // precision is on: step 1 plays agps_1 for 180000 ms from the last device position, or
        // from the phone's region-check position with empty texts. With neither position nothing
        // starts; other times values and cmd are ignored.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        if (times == 0 && presenter.mIsHigh) {
            // These locals shadow the fields of the same name.
            var lat: Double
            var lng: Double
            var lastTime: String
            var lastAddress: String
            var lastSignalType: String
            if (devLatlng != null) {
                lat = devLatlng!!.latitude
                lng = devLatlng!!.longitude
                lastTime = this.lastTime.orEmpty()
                lastAddress = this.lastAddress.orEmpty()
                lastSignalType = this.lastSignalType.orEmpty()
            } else if (myBdLocation != null) {
                lat = myBdLocation!!.latitude
                lng = myBdLocation!!.longitude
                lastTime = ""
                lastAddress = ""
                lastSignalType = ""
            } else {
                return
            }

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

    override fun showDistanceView(visible: Boolean, distance: Int) {
        // Shows or hides the distance panel together with the radar; visible also updates the
        // distance and hides the map tip.
        if (visible) {
            view!!.findViewById<LinearLayout?>(R.id.ll_distance)?.visibility = View.VISIBLE
            view!!.findViewById<LinearLayout?>(R.id.ly_find_mode)?.visibility = View.VISIBLE
            startScanRadar(true)
            view!!.findViewById<SearchStatusView?>(R.id.search_status_view)?.updateDistance(distance)
            view!!.findViewById<View?>(R.id.map_tip)?.visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout?>(R.id.ll_distance)?.visibility = View.GONE
            view!!.findViewById<LinearLayout?>(R.id.ly_find_mode)?.visibility = View.GONE
            stopScanRadar(true)
            view!!.findViewById<TextView?>(R.id.tv_singal)?.visibility = View.GONE
            view!!.findViewById<View?>(R.id.map_tip)?.visibility = View.VISIBLE
        }
    }

    private fun showBuyAdvanced() {
        // Offers the service screen when the user confirms the advanced-features purchase.
        context?.let {
            TipDialog.builder(it)
                .content(getString(R.string.ui_pettracker_buy_advanced_features))
                .selects(BlackBtnBean(R.string.ui_common_cancel), BtnBean(R.string.ui_personal_ok, R.color.colorAccent))
                .click { tipDialog, currentBtnResId ->
                    if (currentBtnResId == R.string.ui_personal_ok) {
                        jump2ServiceActivity()
                    }
                    tipDialog.dismiss()
                }
                .build()
                .show()
        }
    }

    override fun onBackPressed(): Boolean {
        // Consumes back while high precision runs (0x1869f is 99999) or when an exit question is
        // shown; false lets the host handle back.
        if(presenter.mIsHigh) {
            showStopSearchDialog(true, 0x1869f)
            return true
        }

        if(showChangeModeDialogWhenExit())
            return true

        return false
    }

    fun stopHighLocation(){
        // Ends high-precision locating on this side: hides the banner, clears every handler
        // message (the ring ones too) and cancels the animation; the presenter is told only while
        // it still reports high precision.
        isAnimation = false
        ULog.d("stop High Location")
        view?.findViewById<ConstraintLayout?>(R.id.cl_positioning_accuracy)?.visibility = View.GONE
        mHandler.removeMessages(1)
        mHandler.removeMessages(3)
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        locationView.cancel()
        if(presenter.mIsHigh){
            presenter.setAccuracyPosition(10, 2)
        }
    }
    override fun onOrientationChanged(x: Float) {
        // Baidu: the my-location data is rebuilt with the new heading and the presenter's phone
        // position (0.0 when unknown). Google: the phone marker is replaced by an arrow rotated by
        // heading minus camera bearing, e.g. heading 90 and bearing 30 give 60, anchored at its
        // center.
        myCurrentX = x.toInt()
        ULog.d("方向:x---->$x")
        if(!presenter.useGoogleMap()){
            val myData = MyLocationData.Builder().direction(myCurrentX.toFloat())
                .latitude(presenter.mMyLatitude ?: 0.0).longitude(presenter.mMyLongitude ?: 0.0).build()
            mBaiduMap?.setMyLocationData(myData)
        }else{
            if(drawNavArrowsOverlay != null && drawNavArrowsOverlay != null)
                drawNavArrowsOverlay?.remove()
            val latLng = com.google.android.gms.maps.model.LatLng(presenter.mMyLatitude ?: 0.0, presenter.mMyLongitude ?: 0.0)
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_navigation_arrows)
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false)
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap)
            val rotate = mGoogleMap?.cameraPosition?.bearing ?: 0F
            drawNavArrowsOverlay = mGoogleMap?.addMarker(MarkerOptions().position(latLng).rotation(myCurrentX - rotate).anchor(0.5f,0.5f).icon(bitmapDescriptor))
            // Recycle failures are ignored.
            try {
                scaledBitmap.recycle()
            } catch (ignorable: Exception) {
            }
            try {
                bitmap.recycle()
            } catch (ignorable: Exception) {
            }
        }
    }
    private fun showRequestLatestLocationDialog(){
        // Asks whether to request the latest position; cancel returns to normal mode.
        val activityTemp = activity ?: return
        mAppDialog = AppDialog.alertWithNoTitle(activityTemp, getString(R.string.request_lastest_location_tips), getString(R.string.gy_cancel), getString(R.string.gy_confirm), false, {
            changeToNormalMode(true)
        }, {
            requestPosition(false)
        })
        if(mAppDialog != null)
            mAppDialog?.show()
    }
    private fun dismissAppDialog(): Boolean {
        // Returns true only when it closed a showing dialog; searchMode uses this to decide on its
        // toast.
        if(mAppDialog != null && mAppDialog?.isShowing!!) {
            mAppDialog?.dismiss()
            return true
        }
        return false
    }
    private fun dismissSelectLocationModelDialog(): Boolean {
        if(mSelectModelDialog != null && mSelectModelDialog?.isShowing!!) {
            mSelectModelDialog?.dismiss()
            return true
        }
        return false
    }
    private fun showSelectTrackModeDialog() {
        // The map option returns to normal mode and opens the map chooser; real-time tracking
        // marks the helper and writes the tracking value, handled by RealTimeTrackCallback; cancel
        // returns to normal mode.
        val activityTemp = activity ?: return
        mAppDialog = AppDialog.selTrackModeDialog(activityTemp, false, object : AppDialog.OnSelectTrackModeCallback{
            override fun onSelectMapCallback() {
                changeToNormalMode(true)
                showSelMapDialog()
            }
            override fun onSelectRealTimeTrackCallback() {
                presenter.searchModeHelper.isUseRealTimeTrack = true
                val props = HashMap<String, String>()
                props["2"] = "3"
                presenter.setDeviceProps(props, RealTimeTrackCallback(this@DeviceDetailFragment))
            }

            override fun onCancelCallback() {
                changeToNormalMode(true)
            }
        })
        if(mAppDialog != null) {
            mAppDialog?.show()
        }
    }
    fun showCloseRangeSearchFunctionDialog(){
        // Confirm starts close-range search: if originMode is not 2 the device is switched first
        // through CloseRangeSearchCallback, otherwise the search starts directly.
        val activityTemp = activity ?: return
        mAppDialog = AppDialog.alertWithNoTitle(activityTemp, getString(R.string.close_range_seach_function_tips), getString(R.string.gy_cancel), getString(R.string.gy_confirm), false, {
            changeToNormalMode(true)
        }, {
            if(presenter.originMode != 2){
                val props = HashMap<String, String>()
                props["2"] = "2"
                showLoading()
                presenter.setDeviceProps(props, CloseRangeSearchCallback(this))
            }else{
                startFindPetByNewMode()
            }
        })
        if(mAppDialog != null) {
            mAppDialog?.show()
        }
    }

    fun startFindPetByNewMode(){
        // The layout switches to close-range search before the presenter starts find mode.
        startCloseRangeSearch()
        presenter.startFindPetMode()
    }

    /** The tracker's BLE link is up: the search flow goes on to its close-range step. */
    fun handleTrackerBLEConnected() {
        presenter.searchModeHelper.setStepByBluetoothConnectState(true)
    }

    /** A new phone fix from Google location: in find mode the search step is checked again with it. */
    private fun onGoogleLocationReceived(location: Location) {
        ULog.d("onGoogleLocationReceived ${location.latitude}, ${location.longitude}")
        updateSearchStep()
    }

    /**
     * In find mode, hands the search flow the device position and the phone's latest position
     * (as searchMode does), so the step follows the user as they move.
     */
    internal fun updateSearchStep() {
        if (presenter.searchModeHelper.isInFindMode && curDevicePosition != null) {
            presenter.searchModeHelper.updateDevicePosition(curDevicePosition, devLatlng, LatLng(presenter.mMyLatitude ?: 0.0, presenter.mMyLongitude ?: 0.0), presenter.mBleClient.isConnected())
        }
    }

    private fun updateLocation() {
        // Passes the phone position to the presenter only in mode 2, with 0.0 for unknown
        // coordinates.
        if (presenter.curMode == 0x02) {
            presenter.updateLocation(presenter.mMyLatitude ?: 0.0, presenter.mMyLongitude ?: 0.0)
        }
    }
    private fun showBuyServicePackageHintDialog(){
        // Builds and shows the dialog only when none has been built yet.
        if(mBuyServicePackageTipDialog == null){
            context?.let {
                mBuyServicePackageTipDialog = TipDialog.builder(it)
                    .content(getString(R.string.device_detail_buy_service_package_tips))
                    .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_pettracker_go_buy))
                    .click { dialog, clickId ->
                        if(clickId == R.string.ui_pettracker_go_buy){
                            jump2ServiceActivity()
                        }
                        dialog.dismiss()
                    }
                    .build()
                mBuyServicePackageTipDialog?.show()
            }
        }
    }

    private fun showReceiveAdvanceServicePackage() {
        // Offers the advanced-package activity, one dialog at a time and only with at least one
        // activity entry. The first entry's period and periodUnit give the duration: e.g. period 3
        // with MONTH uses the month string for 3, DAY the day string, and any other unit is
        // appended as text after the number; no period gives 0.
        val context: Context = context ?: return

        val tempDialog = mReceiveAdvanceServicePackageDialog
        if (tempDialog != null && tempDialog.isShowing) {
            return
        }

        val actdetailList = presenter.mPreJoinActEntity?.actdetailList

        if (presenter.mPreJoinActEntity == null || actdetailList.isNullOrEmpty()) {
            return
        }

        val totalCount = presenter.mPreJoinActEntity?.joinCount
        val actdetailEntity = presenter.mPreJoinActEntity?.actdetailList?.get(0)
        val attrMap = actdetailEntity?.attrMap
        val serviceLife = attrMap?.get("period")?.toString() ?: "0"
        val serviceLifeStr = when (attrMap?.get("periodUnit")?.toString()) {
            "MONTH" -> getString(R.string.ui_common_unit_month, serviceLife)
            "DAY" -> getString(R.string.ui_track_day, serviceLife)
            else -> "$serviceLife ${attrMap?.get("periodUnit")?.toString()}"
        }

        val content = getString(
            R.string.device_detail_receive_advance_service_package_tips,
            serviceLifeStr,
            totalCount?.toString()
        )

        val dialog = TipDialog.builder(context)
            .content(content)
            .selects(
                BtnBean(R.string.ui_common_cancel, R.color.color_text_title_normal),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .click { dialog, bean ->
                if (bean == R.string.ui_common_confirm) {
                    presenter.joinInActivity()
                }
                dialog.dismiss()
            }
            .build()
        mReceiveAdvanceServicePackageDialog = dialog
        dialog.show()
    }

    /**
     * 功能是否可用
     */
    protected fun checkFunction(function: String): Boolean {
        // Returns whether the presenter reports the feature; when it does not, the user is offered
        // the advanced-package activity or a purchase dialog, as checkReceiveAdvanced decides.
        val hasFunction = presenter.hasFunction(function)
        if (!hasFunction) {
            if (presenter.checkReceiveAdvanced()) {
                showReceiveAdvanceServicePackage()
            } else {
                showBuyAdvanced()
            }
        }
        return hasFunction
    }

    private fun showChangeModeDialogWhenExit(): Boolean {
        // Returns true when it took over the exit: a question dialog is shown, or there is no
        // context. Confirm switches to normal mode without UI and finishes the activity; cancel
        // only closes the dialog.
        val tips: String = getChangeModeDialogTipsWhenExit() ?: return false
        TipDialog.builder(context ?: return true)
            .title(tips)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
            )
            .click { dialog, bean ->
                dialog.dismiss()
                if (bean == R.string.ui_common_confirm) {
                    changeToNormalMode(false)
                    activity?.finish()
                }
            }
            .build()
            .show()
        return true
    }

    private fun getChangeModeDialogTipsWhenExit(): String? {
        // A tip exists only for mode 3, and for mode 2 with scene HUMAN, PET or ITEM; the else
        // inside getString's argument returns null from the whole method.
        when (presenter.curMode) {
            3 -> {
                return getString(
                    R.string.ui_track_exit_tips,
                    getString(R.string.ui_track_exit_track_mode_tips)
                )
            }
            2 -> {
                return getString(
                    R.string.ui_track_exit_tips,
                    getString(
                        when (presenter.mSceneType) {
                            "HUMAN" -> R.string.ui_track_exit_find_person_mode_tips
                            "PET" -> R.string.ui_track_exit_find_pet_mode_tips
                            "ITEM" -> R.string.ui_track_exit_find_item_mode_tips
                            else -> return null
                        }
                    )
                )
            }
            else -> return null
        }
    }

    override fun autoJump2EmergencyNet(open: Boolean) {
    }

    /**
     * Override point for the scan animation asset.
     */
    open fun getAnimationFile(): String {
        return "loading.json"
    }

    /**
     * 0 by default; passed to PetInfoActivity as MODIFY_TYPE.
     */
    protected open fun getModifyType(): Int {
        return 0
    }

    override fun initData() {
    }

    /**
     * Subclasses return true to keep the marker on the default head without loading the avatar.
     */
    protected open fun isFindDevice(): Boolean {
        return false
    }

    /**
     * Receives Baidu phone positions every 2000 ms. Error location types are logged and dropped. A
     * good position updates the presenter and the find-mode position, feeds the my-location layer
     * with accuracy and heading, centers the map on the first position only, then runs
     * handleLocationUpdate in a coroutine.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // Ignored when there is no Baidu map view.
            if (location == null || mBaiduMapView == null) {
                return
            }

            val locType = location.getLocType() //定位类型
            val latitude = location.getLatitude() //获取纬度坐标
            val longitude = location.getLongitude() //获取经度坐标
            val coorType = location.getCoorType() //坐标类型

            if (locType == BdLocType.LOCATION_SERVICE_SWITCH_OFF ||
                locType == BdLocType.CANNOT_GET_LOC_INFORMATION ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 ||
                locType == BdLocType.LOCATION_FAILED_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_CANNOT_CACULATE
            ) {
                ULog.e("baidu location locType error.CoorType = $coorType locType = $locType latitude = $latitude longitude = $longitude")
                return
            }

            // Longitude comes first in updatePhoneLocation, as in the Google callback.
            presenter.updatePhoneLocation(longitude, latitude)
            presenter.mMyLocationCoorTypeBaidu = coorType

            ULog.d("baidu location CoorType = $coorType locType = $locType latitude = $latitude longitude = $longitude")
            updateLocation()
            val locData = MyLocationData.Builder() // 设置定位数据的精度信息，单位：米
                .accuracy(location.getRadius())
                .direction(myCurrentX.toFloat()) // 设置定位数据的经纬度
                .latitude(latitude).longitude(longitude) // 构建生成定位数据
                .build() // 设置定位数据, 只有先允许定位图层后设置数据才会生效
            mBaiduMap?.setMyLocationData(locData)
            // 首次定位时，将地图位置移动到当前位置
            if (isFirstLoc) {
                isFirstLoc = false
                moveToCenterByBaidu(LatLng(latitude, longitude))
            }

            lifecycleScope.launch {
                handleLocationUpdate(location, this@DeviceDetailFragment)
            }
        }
    }

}
