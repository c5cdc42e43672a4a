package com.ixvonia.ui.tracker.ui.fragment

import android.Manifest
import android.animation.ObjectAnimator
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
import android.text.Spannable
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
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory as BaiduBitmapDescriptorFactory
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
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.R as ConnectR
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.response.tracker.ActivityResEntity
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.pet.constant.BdLocType
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.util.MapUtil
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.pet.util.WeChatShareUtils
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.sdk.pet.view.RoundRectLinearLayout
import com.ixvonia.sdk.pet.view.SearchStatusView
import com.ixvonia.sdk.pet.view.animation.WaveView
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui.common.util.ObjectUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.tracker.find.SwitchFindHelper
import com.ixvonia.ui.tracker.ui.activity.dev_setting.DevSettingActivity
import com.ixvonia.ui.tracker.ui.activity.fence.eletronic.ElectronicFenceActivity
import com.ixvonia.ui.tracker.ui.activity.history.HistoryTrackActivity
import com.ixvonia.ui.tracker.ui.activity.pet_info.PetInfoActivity
import com.ixvonia.ui.tracker.ui.activity.pet_info.PetInfoViewModel
import com.ixvonia.ui.tracker.ui.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.ixvonia.ui.tracker.ui.dialog.custom.CustomDialog
import com.ixvonia.ui.tracker.ui.dialog.custom.CustomDialogBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.R as AppR
import com.lanrotor.lansatra.R as LansatraR
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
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
 * Subclasses can override the open hooks (getModifyType, isFindDevice, getAnimationFile,
 * clickRing, the default head icons and others); the base class wires every click through onClick,
 * every map through onMapReady or init, and back presses through onBackPressed.
 */
open class DeviceDetailFragment :
    BaseFragment(),
    View.OnClickListener,
    OnMapReadyCallback,
    BackPressedListener {

    /**
     * Bound pet or person info; null means nothing is bound yet, which switches the card to
     * ly_not_had_pet, picks the item-style default icons in getDefaultHeadIcon and allows the "add
     * info" tip.
     */
    protected var pet: TrackerDeviceInfo? = null
    /**
     * Tri-state: null until the first showPetInfo sets it to true, false once the user closes the
     * add-info tip; the function list observer enables monitoring as soon as it is non-null.
     */
    protected var mShowAddInfoTips: Boolean? = null
    /**
     * Null until known, true once a service tip has been rendered, false after the user closes it
     * or more than 7 days remain; stopCloseRangeSearch re-shows ll_service_tips only when it is
     * true.
     */
    private var mShowServiceTips: Boolean? = null

    /**
     * One-shot Baidu client created in checkCurrentPoi; its listener stops it on the first fix,
     * and onDestroy stops it and unregisters mapTypeListener.
     */
    lateinit var mapTypeLocationClient: LocationClient
    val presenter: DeviceDetailViewModel by viewModels()
    /**
     * Baidu map view and its map; mBaiduMap stays null on the Google path and is set to null again
     * in onDestroy, so every use goes through a safe call.
     */
    var mBaiduMapView: MapView? = null
    var mBaiduMap: BaiduMap? = null
    /**
     * Stage of the high-precision animation, 0 when idle and 1 to 3 while staging;
     * readyToAddMarker ignores a high-precision request whose index is not greater than this
     * value.
     */
    var animationIndex: Int = 0
    /**
     * True while a location animation is running; readyToAddMarker drops ordinary marker updates
     * in that state so the animation is not overdrawn.
     */
    var isAnimation = false
    /**
     * Set in onStop and cleared in onStart; startScanRadar refuses to start the rotation while it
     * is true.
     */
    var isStop = false
    private val defaultScale = 18f
    /**
     * True until the first Baidu phone fix or any Baidu recenter; moveToCenterByBaidu clears it,
     * so once the map has been centred on the device, later phone fixes do not pull the camera
     * away.
     */
    protected var isFirstLoc = true
    var lottieNewlyLocated: LottieAnimationView? = null
    private val defaultOnlineHeadIcon = R.drawable.ui_track_pet_online
    private val defaultOfflineHeadIcon = R.drawable.ui_track_pet_offline
    /**
     * Both fence lists are emptied and refilled by setFencesList for the map type in use.
     */
    private var fenceOverlay: MutableList<Overlay> = mutableListOf()//百度地图围栏覆盖物列表
    private var fenceGoogleOverlay: MutableList<Circle> = mutableListOf()//google地图围栏覆盖物集合

    /**
     * Last device position in the coordinates the current map expects (already passed through
     * presenter.getFinalLatLng); null until a position arrives, which disables share and
     * navigation and makes several redraws skip.
     */
    private var devLatlng: LatLng? = null
    private var devAddress: String? = null
    /**
     * Baidu pet marker; addMarkerByBaidu reuses it when it is a Marker and replaces it otherwise.
     */
    private var petOverlay: Overlay? = null
    /**
     * Google pet marker; addGoogleMarker creates it once and afterwards only moves it and swaps
     * its icon.
     */
    internal var petGoogleOverlay: Marker? = null
    /**
     * Current fence list; checkSafe scans all of it, so its contents decide the safe or danger
     * badge.
     */
    protected var mFencesList: List<FenceInfo> = mutableListOf()
    /**
     * Runs the high-precision location animation; hasAnimation() is what makes a map touch or
     * click open the stop-search dialog.
     */
    private val locationView = LocationView()
    var readyToLocation: Boolean = false

    /**
     * Created lazily by startScanRadar and reused; only cancelled, never released, so a later
     * start resumes the same animator.
     */
    var rotateAnimator: ObjectAnimator? = null

    /**
     * Phone-position arrow on the Google map; the fused-location callback removes and re-adds it
     * on each fix so only one exists.
     */
    var drawNavArrowsOverlay: Marker? = null
    var drawPathStartOverlay: Overlay? = null
    var drawPathStartGoogleOverlay: Marker? = null
    private var lineOverlay: Overlay? = null
    private var lineGoogleOverlay: Polyline? = null
    /**
     * Set from outside through setCurrentDevicePosition; openMap reads its gcj02 or wsg84 fields
     * and searchMode only starts the step flow when it is non-null.
     */
    private var curDevicePosition: DevicePostion? = null
    /**
     * Fix delivered to mapTypeLocationClient; used as the animation origin in accuracyPosition and
     * by the stop dialog's continue button when no device position exists.
     */
    var myBdLocation: BDLocation? = null

    /**
     * Map type in force at the last init or initLocation; comparing it with
     * presenter.useGoogleMap() is how a Baidu-to-Google or Google-to-Baidu switch is detected.
     */
    private var useGoogleMapFlag: Boolean = false

    lateinit var mDeviceFunctionAdapter: DeviceFunctionAdapter

    /**
     * True between onResume and onPause.
     */
    protected var mAutoJump = false

    /**
     * Becomes true when the map-type fix arrives; until then onResume returns before refreshing
     * either map.
     */
    protected var isCheck = false
    /**
     * Last checkSafe result: true inside a fence, false outside all fences, null when nothing
     * could be judged.
     */
    protected var mIsSafe: Boolean? = null
    private var mAppDialog: AppDialog? = null
    private var findDialog: AppDialog? = null

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mBuyServicePackageTipDialog: TipDialog? = null
    private var mReceiveAdvanceServicePackageDialog: TipDialog? = null
    /**
     * Job running updateLightingLoadingBlock; a new lighting success cancels the previous one
     * first.
     */
    private var mLightLoadingJob: Job? = null
    /**
     * Coroutine that cycles loading frames on the Google marker; cancelled when loading ends,
     * before a high-precision animation and in onDestroy.
     */
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null

    /**
     * Set by a non-silent requestPosition and cleared on its success; addMarker also clears it
     * when a position different from the last drawn one arrives, which ends the loading frames.
     */
    private var mShowLoadingMarker = false
    /**
     * Last online state seen by setIsOnline; a change forces the marker and head icons to redraw
     * because their artwork depends on connection.
     */
    private var mIsOnline: Boolean = false
    /**
     * Last report-frequency code applied by setFrq (2, 3 or 4 from the buttons); showByMode(1)
     * uses it to choose the normal-mode tip.
     */
    private var mFrq: Int? = null
    /**
     * Whether phone location updates are running; initLocation returns early while it is true
     * unless the map type changed, and onPause clears it on the Baidu path.
     */
    private var hasLocation = false
    /**
     * Intent to keep the radar spinning; stopScanRadar(false) in onStop leaves it set so onStart
     * can resume the rotation.
     */
    var startScanRadar = false
    /**
     * Direction value written into Baidu MyLocationData on every phone fix.
     */
    var myCurrentX = 0
    private var myLocationListener: MyLocationListener? = null
    var mGoogleMap: GoogleMap? = null
    private var mLocationClient: LocationClient? = null
    private var mapTypeListener: BDLocationListener? = null
    private var switchFindModeHelper: SwitchFindHelper? = null
    private var gpsErrorDailog: AppDialog? = null

    /**
     * Device identifier read from the "deviceImei" argument and passed to every screen this
     * fragment opens.
     */
    internal var mac: String? = null

    var llRight: LinearLayout? = null

    var llBattery: LinearLayout? = null

    /**
     * Bottom sheet around ll_bottom; collapsed when the user picks high-precision location so the
     * map is visible.
     */
    protected var mBehavior: BottomSheetBehavior<*>? = null

    /**
     * Title view of the select-mode dialog; handler message 1 writes the countdown into it and
     * stops ticking if it is null.
     */
    var tvLocateModeTitle: TextView? = null

    var tvRemainingToday: TextView? = null
    /**
     * Content view of the stop-search dialog; handler message 4 rewrites it every second.
     */
    var tvStopSearchContent: TextView? = null

    var mSelectModelDialog: AppDialog? = null
    var mStopSearchDialog: AppDialog? = null
    var mRequestLocationErrorDialog: AppDialog? = null
    var mOpenGpsHintDialog: AppDialog? = null
    /**
     * Seconds left before the select-mode dialog auto-selects normal location; reset to 5 when the
     * countdown fires.
     */
    var mCountdown = 5
    /**
     * Seconds left before the stop-search dialog closes itself; reset to 5 when it reaches 0 or a
     * new countdown dialog opens.
     */
    var mStopSearchCountdown = 5

    /**
     * Time of the last GPS-error dialog; handleError ignores errors within 1000 ms of it.
     */
    private var mLastShowGpsErrorDialogTime: Long = 0L
    private var mRingtoneDialog: CustomDialog? = null
    private var mWvRingtone: WaveView? = null
    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null
    private var mIvRing: ImageView? = null

    protected var mName: String? = null
    /**
     * Time of the last signal tip; setSignal ignores updates within 3 seconds of it.
     */
    private var lastUpdateSignalTime: Long = 0L
    private var permissionHelper: PermissionHelper? = null

    protected var deviceIso2: String? = null
    /**
     * Time text, address and signal type of the last device position, kept so a mode change,
     * online change or loading redraw can rebuild the same marker.
     */
    var lastTime: String? = null
    var lastAddress: String? = null
    var lastSignalType: String? = null
    /**
     * Day key for the per-day high-precision counter stored in shared preferences.
     */
    private val mDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * 收到手机的google定位后更新位置，并在google地图上绘制自己的位置图标
     */
    private var mLocationCallback: LocationCallback? = object : LocationCallback() {
        // Registered by initLocation on the Google path and removed by stopGoogleLocation or
        // onDestroy; onDestroy also sets mLocationCallback to null so initLocation can no longer
        // register it.
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)

            val lastLocation = locationResult.lastLocation
            ULog.d("收到google定位：${lastLocation?.longitude}, ${lastLocation?.latitude}")
            presenter.updatePhoneLocation(lastLocation!!.longitude, lastLocation.latitude)

            // Forwards the new phone position to the presenter only when curMode is 2.
            updateLocation()

            //画箭头
            val latitude = presenter.mMyLatitude ?: lastLocation.latitude
            // Prefers presenter.mMyLatitude and mMyLongitude, which updatePhoneLocation has just
            // written, and falls back to the raw fix.
            val longitude = presenter.mMyLongitude ?: lastLocation.longitude
            val latlng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
            // Removing the previous arrow before adding a new one keeps a single phone marker on
            // the map.
            if (drawNavArrowsOverlay != null) {
                drawNavArrowsOverlay?.remove()
            }
            // The arrow bitmap is decoded and scaled to 24 dp square on every fix.
            val bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, R.mipmap.icon_nav_directionless),
                SizeUtils.dp2px(24.0f),
                SizeUtils.dp2px(24.0f),
                false
            )

            val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            // Before onMapReady mGoogleMap is null, so no marker is added and drawNavArrowsOverlay
            // becomes null.
            drawNavArrowsOverlay = mGoogleMap?.addMarker(
                MarkerOptions().position(latlng).icon(descriptor)
            )

            // handleGoogleLocation runs in lifecycleScope, so it is cancelled with the fragment's
            // lifecycle.
            lifecycleScope.launch {
                handleGoogleLocation(lastLocation)
            }
        }
    }
    /**
     * Shared by initLocationAfterAllowPermission: the first call asks for permissions, later calls
     * go straight to presenter.init.
     */
    private var hasDisplayed = false

    companion object {
        /**
         * 180000 ms is three minutes; the handler and showNextAnimation use the same value as
         * literals for each high-precision stage.
         */
        const val AGPS_COUNTDOWN = 180000
        const val ANIMATION_INTERVAL_COUNTDOWN = 5000
        const val BUNDLE_KEY_SCENE_TYPE = "SCENE_TYPE"
        /**
         * CHANGE_MODEL_STOP_INDEX and TOUCH_STOP_INDEX have the values passed as literals 88888
         * and 99999 to showStopSearchDialog and cancelHighLocation; only 99999 makes
         * cancelHighLocation show the accuracy banner.
         */
        const val CHANGE_MODEL_STOP_INDEX = 88888
        const val HIGH_PRECISION_POSITION = 2
        const val HIGH_TIMES_MAX = 3
        const val LIGHT_TIME = 10
        /**
         * Mode values match the curMode literals: 1 normal, 2 find, 3 tracking; showByMode treats
         * any value other than 1 or 2 as tracking.
         */
        const val MODE_FIND = 2
        const val MODE_FIND_BY_IOS = 4
        const val MODE_FIND_WITHOUT_WIFI_BLUETOOTH = 5
        const val MODE_NORMAL = 1
        const val MODE_TRACKING = 3
        /**
         * NETWORK_RING_SECONDS and RING_SECONDS have the same values as the literals 110000L and
         * 120 in sendRing.
         */
        private const val NETWORK_RING_SECONDS = 110000L
        const val NORMAL_POSITION = 1
        const val OPEN_BLE_REQUEST_CODE = 2457
        private const val RING_SECONDS = 120
        private const val STOP_RING_DIALOG = 1
        private const val STOP_RING_MANUAL = 2
        const val TOUCH_STOP_INDEX = 99999
        /**
         * WHAT_ constants have the same values as the handler's case labels 1, 3, 4, 5 and 6.
         */
        const val WHAT_ANIMATION = 3
        const val WHAT_NORMAL_POSITION = 2
        const val WHAT_SELETE_MODEL = 1
        private const val WHAT_SEND_RING = 5
        private const val WHAT_STOP_RING = 6
        const val WHAT_STOP_SEARCH_COUNTDOWN = 4
    }

    /**
     * Main-looper handler that runs the timed work: 1 ticks the select-mode countdown, 3 starts
     * the next high-precision stage, 4 ticks the stop-search countdown, 5 sends a ring and 6 stops
     * it. The callback always returns true, so no other handler method sees the message. Several
     * methods call removeCallbacksAndMessages(null), which also drops a pending ring resend.
     */
    private val mHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        when (msg.what) {
            // Each tick re-posts itself through countDownSelectModel one second later. When a tick
            // finds mCountdown at 5 it shows 4; ticks then show 3, 2 and 1, and the tick that
            // finds 1 resets to 5, hides the accuracy banner and selects normal location.
            1 -> {
                if (tvLocateModeTitle != null) {
                    if (mCountdown <= 1) {
                        mCountdown = 5
                        requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.GONE
                        selectModel(1, 0)
                        dismissSelectLocationModelDialog()
                        return@Callback true
                    }

                    mCountdown -= 1
                    val countDownTime = mCountdown.toString()
                    val strPrefix = getString(
                        R.string.gy_select_location_mode, countDownTime
                    )
                    val ssb = SpannableString(strPrefix)
                    val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))
                    // The highlight covers the first place the countdown digits appear in the
                    // formatted text, e.g. the "3" in a title reading "... 3 ...".
                    val start = strPrefix.indexOf(countDownTime)
                    val end = start + countDownTime.length
                    ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvLocateModeTitle?.text = ssb
                    countDownSelectModel()
                }
            }
            // Advances the staged high-precision animation. Stage 2 loads agps_2.json and stage 3
            // loads agps_3.json, each looping, and each runs for 180000 ms through
            // readyToAddMarker.
            3 -> {
                val bean = msg.obj as AnimationBean
                if (bean.index == 2) {
                    ULog.d("postDelayed duration index:22222222222222")
                    presenter.setAccuracyPosition(1, 1)
                    // animationIndex is set one below the stage before calling readyToAddMarker,
                    // so its index <= animationIndex guard lets the stage through: stage 2 sets 1
                    // and 2 > 1 passes.
                    animationIndex = 1
                    lottieNewlyLocated?.setAnimation("agps_2.json")
                    lottieNewlyLocated?.loop(true)
                    readyToAddMarker(bean.lat, bean.lng, bean.time, bean.address, true, 180000, 2, bean.signalType, false)
                } else if (bean.index == 3) {
                    ULog.d("postDelayed duration index:333333333333")
                    presenter.setAccuracyPosition(2, 1)
                    animationIndex = 2
                    lottieNewlyLocated?.setAnimation("agps_3.json")
                    lottieNewlyLocated?.loop(true)
                    readyToAddMarker(bean.lat, bean.lng, bean.time, bean.address, true, 180000, 3, bean.signalType, false)
                }
            }
            // Message 5 is posted by ringtone and re-posted by sendRing's success every 110000 ms,
            // so ringing is renewed until the message is removed.
            5 -> {
                sendRing()
            }
            6 -> {
                // arg1 1 comes from tapping the ring control inside the dialog and keeps the
                // dialog open; arg1 2 comes from the close icon and dismisses it.
                stopRing(msg.arg1 == 1)
            }
            // Ticks the stop-search countdown; arg1 carries the stage index and is passed on to
            // the next tick. After showStopSearchDialog sets 5, ticks show 4, 3, 2 and 1 and the
            // fifth tick reaches 0, dismisses the dialog and resets the counter.
            4 -> {
                if (tvStopSearchContent != null) {
                    ULog.d("countdown stop search  duration mStopSearchCountdown=$mStopSearchCountdown")
                    mStopSearchCountdown -= 1
                    if (mStopSearchCountdown <= 0) {
                        mStopSearchCountdown = 5
                        if (mStopSearchDialog?.isShowing == true) {
                            mStopSearchDialog?.dismiss()
                        }
                        return@Callback true
                    }

                    val countDownTime = mStopSearchCountdown.toString()
                    val str = getString(R.string.gy_agps_tips)
                    // The highlight range is computed from the unformatted template: the single
                    // character just before the last "%s", i.e. [index - 1, index) in the
                    // formatted string.
                    val index = str.lastIndexOf("%s")
                    val strPrefix = getString(
                        R.string.gy_agps_tips,
                        msg.arg1.toString(),
                        countDownTime
                    )
                    val ssb = SpannableString(strPrefix)
                    val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))
                    val start = index - 1
                    val end = index
                    ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvStopSearchContent?.text = ssb
                    stopSearchCountdown(msg.arg1)
                }
            }
        }
        return@Callback true
    })

    fun setCurrentDevicePosition(curDevicePosition: DevicePostion) {
        this.curDevicePosition = curDevicePosition
    }

    override fun bindViewModel(): BaseViewModel {
        return presenter
    }
    /**
     * Reads the arguments into fields and the presenter, registers this fragment as the
     * presenter's view, then starts map selection before the database, authorization and activity
     * queries so their results find a view to update.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        mac = arguments?.getString("deviceImei")
        deviceIso2 = arguments?.getString("deviceIso2")
        // Missing arguments reach the presenter as empty strings rather than null.
        presenter.mDeviceType = arguments?.getString("deviceType") ?: ""
        mName = arguments?.getString("deviceName")
        presenter.mSceneType = arguments?.getString("SCENE_TYPE")
        presenter.mac = mac ?: ""
        presenter.deviceIso2 = deviceIso2 ?: ""
        presenter.setMView(this)
        checkCurrentPoi()

        // 根据数据库查出的数据
        presenter.queryDeviceInfoFromDb()
        // 无论如何点开页面时都请求
        presenter.oauth()
        presenter.queryPreJoinAct()

        ULog.d("onViewCreated mac = $mac deviceIso2 = $deviceIso2")

        // Paired with unregisterBluetoothStateBroadcast in onDestroy.
        presenter.registerBluetoothStateBroadcast(mContext)

    }

    /**
     * The observer is tied to the fragment, not its view, and reuses the last show flag stored in
     * the presenter.
     */
    override fun initData() {
        // Monitor scene types
        presenter.mSupportSceneTypeList.observe(this) {
            updateSceneVisibility(presenter.mShowSceneView, it)
        }
    }

    override fun doBusiness() {
        // Draws only when latitude, longitude and time are non-null and the address is non-empty.
        // Time is epoch milliseconds as text, the coordinates are converted for the current map,
        // isGps is true only for signal type "gps", and locationCount -1 keeps the call out of the
        // high-precision stages.
        presenter.queryLocationInfo.observe(viewLifecycleOwner) {
            val latitude = it.latitude
            val longitude = it.longitude
            val time = it.time
            val signalType = it.signalType
            val address = it.addressName
            ULog.d("queryLocationInfo mLatitude = $latitude"
              + " mLongitude = $longitude" + " mTime = $time"
              + " mSignalType = $signalType"
              + " mAddress = ${address}"
              + " avatar = ${it.avatar}"
            )
            if (latitude != null && longitude != null && time != null && !address.isNullOrEmpty()) {
                val strTime = TimeUtils.millis2String(time.toLong(), TimeUtils.getDateTimeFormat())
                val latLng = presenter.getFinalLatLng(latitude.toDouble(), longitude.toDouble())
                addPetMarkerOnMap(latLng.latitude, latLng.longitude, strTime, address, false, signalType=="gps", -1, signalType, false)
            }
        }
        // A true event refreshes the user's service list, which presumably feeds setLeftDay; false
        // is ignored.
        LiveEventBus.get("update_service_time", Boolean::class.java).observe(this) {
            if (it) {
                ULog.d("已接收到UPDATE_SERVICE_TIME")
                presenter.queryUserServiceList()
            }
        }


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Picks the map before any position is known: a stored non-zero ISABROAD means abroad, init
     * builds the map for that guess, and a one-shot Baidu fix then corrects the guess. init and
     * queryPetInfo are run again only when the corrected choice differs from the map just built.
     */
    fun checkCurrentPoi() {
        presenter.isAbroad = SharedPreferencesUtil.getInt(context, "ISABROAD") != 0
        useGoogleMapFlag = presenter.useGoogleMap()
        init()

        mapTypeLocationClient = LocationClient(context?.applicationContext)
        mapTypeListener = BDLocationListener { bdLocation ->
            mapTypeLocationClient?.stop()
            // Lets onResume refresh the map from now on.
            isCheck = true
            myBdLocation = bdLocation
            // locationWhere 0 sets isAbroad; any value other than 1 takes the abroad branch below
            // and stores 1.
            presenter.isAbroad = bdLocation.locationWhere == 0
            ULog.d("onReceiveLocation bdLocation Longitude,Latitude=" + bdLocation.longitude + ","+ bdLocation.latitude +
                " locType= " + bdLocation.locType + " isAbroad=" + presenter.isAbroad + " useGoogleMapFlag=" + useGoogleMapFlag
                + " presenter.useGoogleMap()=" + presenter.useGoogleMap())

            if (bdLocation.locationWhere == 1) { // In China
                ULog.d("onReceiveLocation china")
                SharedPreferencesUtil.saveInt(context, "ISABROAD", 0)
                // Did the switch between Baidu Map and Google Map occur?
                if (presenter.useGoogleMap() != useGoogleMapFlag && useGoogleMapFlag) {
                    init()
                    presenter.queryPetInfo()
                }
            } else { // Abroad
                ULog.d("onReceiveLocation abroad")
                SharedPreferencesUtil.saveInt(context, "ISABROAD", 1)
                // Did the switch between Baidu Map and Google Map occur?
                if (presenter.useGoogleMap() != useGoogleMapFlag && !useGoogleMapFlag) {
                    init()
                    presenter.queryPetInfo()
                }
            }
        }

        mapTypeLocationClient?.registerLocationListener(mapTypeListener)
        mapTypeLocationClient?.start()
    }

    /**
     * Skips map refresh until the map-type fix has arrived. The Google path re-queries pet info
     * only once onMapReady has stored the map; the Baidu path restarts phone location and the map
     * view first. A device-property query follows whenever the device is in normal status.
     */
    override fun onResume() {
        super.onResume()
        mAutoJump = true
        if (!isCheck) {
            return
        }

        if (presenter.useGoogleMap()) {
            // 重刷Google地圖
            if (mGoogleMap != null) {
                presenter.queryPetInfo()
            }
        } else {
            mLocationClient?.restart()
            mBaiduMapView?.onResume()
            presenter.queryPetInfo()
        }

        //onResume ,If the device status is normal, request a status query again
        if (presenter.isDeviceNormalStatus()) {
            ULog.d("on Resume queryDeviceProps")
            presenter.queryDeviceProps(false)
        }
    }

    override fun onPause() {
        super.onPause()
        mAutoJump = false
        // Only the Baidu path is paused; Google fused updates keep running until
        // stopGoogleLocation or onDestroy removes them.
        if (!presenter.useGoogleMap()) {
            mLocationClient?.let {
                it.stop()
                // Clearing hasLocation lets the next initLocation start a fresh Baidu client.
                hasLocation = false
            }
            mBaiduMapView?.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the view first stops later presenter callbacks from reaching this fragment
        // while it is being torn down.
        presenter.setMView(null)
        dismissSelectLocationModelDialog()
        stopHighLocation()
        // Removing messages 5 and 6 prevents a scheduled ring resend or stop from running after
        // destruction.
        mHandler.removeMessages(5)//send ring
        mHandler.removeMessages(6)//stop  ring
        presenter.stopFindPetMode()
        presenter.stopFollowMode()
        mUpdateGoogleMapLoadingMarkerJob?.cancel()
        mLocationClient?.stop()
        mLocationCallback?.let {
            fusedLocationProviderClient?.removeLocationUpdates(it)
        }
        // Nulling the callback stops initLocation from registering it again.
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
     * Runs from checkCurrentPoi and again whenever the map type flips, and returns if the activity
     * is finishing or destroyed. It shows one map and hides the other, wires every control, sizes
     * the animations, builds the function list, shows normal mode and asks the presenter for app
     * data. The Google path continues asynchronously in onMapReady; the Baidu path is set up here
     * directly.
     */
    open fun init() {
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        llBattery = view?.findViewById(com.lanrotor.lansatra.R.id.ly_battery)
        llRight = view?.findViewById(com.lanrotor.lansatra.R.id.ly_right)
        mBaiduMapView = view?.findViewById(com.lanrotor.lansatra.R.id.bmapView)
        // The helper's result callback initializes the presenter only when permissions are
        // granted.
        permissionHelper = PermissionHelper.initHelper(parentFragmentManager) { result, hasPermission ->
            ULog.d("授予结果" + result)
            if (result) {
                presenter.init()
            }
        }

        if(presenter.useGoogleMap()) {
            mBaiduMapView?.visibility = View.GONE
            context?.let {
                MapsInitializer.initialize(it)
            }
            // getMapAsync calls onMapReady, which in turn requests permissions, so on the Google
            // path location setup waits for the map.
            val mapFragment = childFragmentManager
                    .findFragmentById(com.lanrotor.lansatra.R.id.gFragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)

            requireView().findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.VISIBLE
            ULog.d("use google map")

        }
        else {
            mBaiduMapView?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.GONE
            ULog.d("use baidu map")

            initLocationAfterAllowPermission()

            //地图初始化
            mBaiduMap = mBaiduMapView?.map

            // Any language other than "zh-CN" switches Baidu labels to English.
            if(RequestUtil.getLangType() != "zh-CN") {
                mBaiduMap?.setMapLanguage(MapLanguage.ENGLISH)
            }

            // 地图触摸监听.
            mBaiduMap?.setOnMapTouchListener {
                // A touch during the location animation opens the stop dialog with 99999
                // (TOUCH_STOP_INDEX), which cancelHighLocation uses to keep the accuracy banner.
                if (locationView.hasAnimation()) {
                    showStopSearchDialog(true, 99999)
                }
            }

            // 开启定位图层
            mBaiduMap?.setMyLocationEnabled(true)

            val myLocationDescriptor =  BaiduBitmapDescriptorFactory.fromBitmap(
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, com.lanrotor.lansatra.R.mipmap.icon_nav_directionless), SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false))

            // NORMAL mode with direction disabled and the same 24 dp arrow used on the Google map;
            // the data comes from MyLocationListener.
            val myLocationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false, myLocationDescriptor
            )
            mBaiduMap?.setMyLocationConfiguration(myLocationConfiguration)
        }

        // Debouncing ignores rapid repeat taps on the two close icons.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                requireView().findViewById<AppCompatImageView>(R.id.iv_close_add_info_tips),
                requireView().findViewById<AppCompatImageView>(R.id.iv_close_service_tips),
            ),
            this
        )

        requireView().findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_poi)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_find)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_normal)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_follow)?.setOnClickListener(this)

        // Each radar animation is resized before its Lottie file is set.
        updateScanViewSize(requireView().findViewById<LottieAnimationView>(R.id.loading_lottie))
        requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)?.setAnimation(getAnimationFile())
        updateScanViewSize(requireView().findViewById<LottieAnimationView>(R.id.wifi_loading_lottie))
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

        requireView().findViewById<RoundRectLinearLayout>(R.id.ll_bottom)?.let {
            // mBehavior stays null if the layout has no ll_bottom, and every use is a safe call.
            mBehavior = BottomSheetBehavior.from(it)
        }

        initDeviceFunction()
        // showByMode returns early when curMode is already 1, so this mainly applies the offline
        // layout when the device is not in normal status.
        showByMode(1)

        // The helper is added once to the parent fragment manager under tag "findHelper"; the null
        // check keeps a second init from adding another.
        if(switchFindModeHelper == null) {
            switchFindModeHelper = SwitchFindHelper()
            parentFragmentManager.beginTransaction().add(switchFindModeHelper!!, "findHelper").commit()
        }

        presenter.dataFromApp()
    }

    /**
     * Makes the scan animation a square half of 90% of the screen width minus 5 dp. On a 1080 px
     * screen at 3x density: (972 / 2) - 15 = 471 px.
     */
    private fun updateScanViewSize(lottieAnimationView: LottieAnimationView?) {
        //根据手机屏幕宽度计算 = （宽度 * 0.9）/2 - 5
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val lottieParams = lottieAnimationView?.layoutParams
        val scanViewSize = ((screenWidth * 0.9).toInt() / 2) - SizeUtils.dp2px(5f)
        lottieParams?.height = scanViewSize
        lottieParams?.width = scanViewSize
        lottieAnimationView?.layoutParams= lottieParams
    }

    /**
     * Starts the infinite one-turn-per-second rotation of iv_scan_radar unless the fragment is
     * stopped. updateFlag true records that the radar should be running so onStart can resume it,
     * and the running or started check avoids restarting an active animator.
     */
    private fun startScanRadar(updateFlag: Boolean) {
        if(isStop) {
            ULog.d("页面不可见，不处理雷达扫描")
            return
        }
        //创建一个属性动画来控制旋转，顺逆时针
        if(rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_scan_radar), View.ROTATION, 0f, 360f).apply {
                duration = 1000  // 动画持续时间，旋转速度快慢
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE  // 无限循环
            }
        }
        if(updateFlag) {
            startScanRadar = true
        }
        if(rotateAnimator?.isRunning != true && rotateAnimator?.isStarted != true) {
            ULog.d("开始雷达扫描")
            rotateAnimator?.start()
        }
    }

    /**
     * Cancels the rotation if it is running or started; updateFlag false keeps startScanRadar set
     * so a stop caused by onStop can be undone by onStart.
     */
    private fun stopScanRadar(updateFlag: Boolean) {
        if (null != rotateAnimator && (rotateAnimator?.isRunning == true || rotateAnimator?.isStarted == true)) {
            rotateAnimator?.cancel()
            ULog.d("停止雷达扫描")
        }
        if(updateFlag) {
            startScanRadar = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Marks the fragment as stopped so startScanRadar refuses to run while it is not visible.
        isStop = true
        stopScanRadar(false)
    }

    override fun onStart() {
        super.onStart()
        isStop = false
        // Resumes the radar only if some mode had asked for it before the stop.
        if(startScanRadar){
            startScanRadar(false)
        }
    }

    ///<< 闭距搜寻 >
    protected fun startCloseRangeSearch() {
        requireView().findViewById<LinearLayout>(R.id.ly_feature_set)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ly_day)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_service_tips)?.visibility = View.GONE
        llBattery?.visibility = View.GONE
        llRight?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ly_poi)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.map_tip)?.visibility = View.VISIBLE

        //扫描相关，这里进来隐藏
        requireView().findViewById<LinearLayout>(R.id.ll_scan)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_distance)?.visibility = View.VISIBLE

        updateSceneVisibility(false, presenter.mSupportSceneTypeList.value)
        requireView().findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.GONE
    }

    /**
     * Restores the normal layout and stops the radar with its intent flag cleared. The service tip
     * returns only if mShowServiceTips is true, and the pet card or empty card is chosen by
     * whether pet is set.
     */
    protected open fun stopCloseRangeSearch(){
        stopScanRadar(true)
        requireView().findViewById<LinearLayout>(R.id.ly_feature_set)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ly_day)?.visibility = View.VISIBLE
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

        if (pet == null) {
            requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.GONE
        }
        updateSceneVisibility(true,presenter.mSupportSceneTypeList.value)
    }

    /**
     * Open so subclasses can change what the ring control does; the base always starts ringing.
     */
    protected open fun clickRing() {
        ringtone(true)
    }
    /**
     * Marks a ring attempt, posts message 5 to ring now when asked, and shows a ringtone dialog
     * that is built once and reused. Inside the dialog the ring control toggles: while ringing it
     * posts 6 with arg1 1 (stop, keep dialog), otherwise 5; the close icon posts 6 with arg1 2
     * (stop and dismiss). The dialog cannot be cancelled by back or outside touch.
     */
    protected fun ringtone(isRingtone: Boolean) {
        presenter.isTryRing = true

        if (isRingtone) {
            mHandler.sendEmptyMessage(5)
        }//响铃后mRingState 会改变，当再次点击时走的是不响铃的逻辑
        var activity = getActivity()
        activity?.let {
            if (mRingtoneDialog == null) {
                val view =
                    View.inflate(context, com.lanrotor.lansatra.R.layout.personal_dialog_custom_ringtone, null)

                mWvRingtone = view.findViewById(com.lanrotor.lansatra.R.id.wv_ringtone)
                mIvRing = view.findViewById(com.lanrotor.lansatra.R.id.iv_ring)
                val mIvTagDevice = view.findViewById<ImageView>(com.lanrotor.lansatra.R.id.iv_tag_device)
                tvRing = view.findViewById(com.lanrotor.lansatra.R.id.tv_ring)
                tvRingBell = view.findViewById(com.lanrotor.lansatra.R.id.tv_ring_the_bell)

                val ivRingtoneClose = view.findViewById<ImageView>(com.lanrotor.lansatra.R.id.iv_ringtone_close)
                presenter.loadRingDeviceImage(mIvTagDevice)

                val clRing = view.findViewById<ConstraintLayout>(com.lanrotor.lansatra.R.id.cl_ring)
                ivRingtoneClose.setOnClickListener {
                    val stopRingtone =
                        Message.obtain()
                    stopRingtone.let {
                        stopRingtone.what = 6
                        stopRingtone.arg1 = 2
                        mHandler.sendMessage(stopRingtone)
                    }
                }
                clRing.setOnClickListener {
                    if (presenter.ringState) {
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
                mRingtoneDialog = builder.customView(view)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
            }
            // Shows the requested state at once; sendRing's callbacks correct it when the device
            // answers.
            updateRingView(isRingtone);

            mRingtoneDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    /**
     * Keeps the dialog controls and the page controls (iv_hunting_ring, tv_hunting_ring) in the
     * same ringing or idle state.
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

    /**
     * Called from the "has found" button; loading is shown here, so stopRing is told neither to
     * show nor to dismiss its own loading, and the flow ends in changeToNormalMode(true).
     */
    private fun handleFindDevice() {
        showLoading()
        stopRing(isStopRingDialog = false, displayLoading = false, changeToNormalMode = true)
    }


    /**
     * If presenter.ringState says the device is not ringing, no command is sent and only the
     * dialog and mode handling run. Otherwise pending message 5 is removed before the stop map is
     * sent, so a scheduled resend cannot restart ringing. Both success and failure set ringState
     * to false.
     */
    protected fun stopRing(isStopRingDialog: Boolean, displayLoading: Boolean = true, changeToNormalMode: Boolean = false) {
        ULog.d("send stopRing")
        if (!presenter.ringState) {
            handleStopResult(false,isStopRingDialog, changeToNormalMode)
            return
        }
        if(displayLoading==true){
            showLoading()
        }
        val hashMap = HashMap<String, Any>()
        hashMap["10"] = "0"
        mHandler.removeMessages(5) //关掉闹钟
        presenter.setDeviceProps(hashMap, object :
            DeviceDetailViewModel.ControlCallback {
            override fun onSuccess() {
                ULog.d("send stopRing onSuccess")
                presenter.ringState = false
                updateRingView(presenter.ringState)
                handleStopResult(displayLoading,isStopRingDialog, changeToNormalMode)
            }
            override fun onFail(error: String) {
                ULog.d("send stopRing onFail error=$error")
                //没关上也改为已关的状态
                presenter.ringState = false
                updateRingView(false)
                handleStopResult(displayLoading, isStopRingDialog, changeToNormalMode)
            }
        })
    }

    /**
     * Dismisses loading only if this flow showed it, then closes the dialog unless the stop came
     * from inside it, then optionally returns to normal mode.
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

    /**
     * isStopRingDialog true means the stop was tapped inside the dialog, so the dialog stays open
     * in its idle state.
     */
    private fun dismissRingtoneDialog(isStopRingDialog: Boolean) {
        val ringtoneDialog = mRingtoneDialog
        if (ringtoneDialog != null) {
            if (ringtoneDialog.isShowing && !isStopRingDialog) {
                ringtoneDialog.dismiss()
            }
        }
    }

    /**
     * Sends the ring map with value 120 (the RING_SECONDS value). On success the ringing state is
     * set and message 5 is re-posted after 110000 ms, so sendRing repeats every 110 s until
     * stopRing, showMarker, stopHighLocation or onDestroy removes it. On failure the idle state is
     * shown.
     */
    protected fun sendRing() {
        ULog.d("send ring")
        showLoading()
        val hashMap = HashMap<String, Any>()
        hashMap["9"] = 120
        presenter.setDeviceProps(hashMap, object :
            DeviceDetailViewModel.ControlCallback {
            override fun onSuccess() {
                ULog.d("send ring onSuccess")
                presenter.isTryRing = true
                presenter.ringState = true
                dismissLoading()
                updateRingView(presenter.ringState)
                mHandler.sendEmptyMessageDelayed(
                    5,
                    110000L
                )
            }
            override fun onFail(error: String) {
                ULog.d("send ring onFail error=$error")
                presenter.ringState = false
                updateRingView(presenter.ringState)
                dismissLoading()
            }
        })
    }

    /**
     * Sends the lighting map with value 10 (the LIGHT_TIME value); on success
     * updateLightingLoading starts the loading display only when index is non-null, and a failure
     * only hides loading.
     */
    protected fun sendLighting(
        deviceFunction: DeviceFunction,
        index: Int? = null
    ) {
        ULog.d("开启灯光")
        showLoading()
        val `object` = mapOf("22" to 10)
        presenter.setDeviceProps(`object`, object :
            DeviceDetailViewModel.ControlCallback {
            override fun onSuccess() {
                dismissLoading()
                updateLightingLoading(deviceFunction, index)
            }
            override fun onFail(error: String) {
                dismissLoading()
            }
        })
    }

    /**
     * Sizes location_lottie and lottie_newly_located as squares 80% of the screen width, e.g. 864
     * px on a 1080 px screen.
     */
    private fun initLocationAnimation() {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val params = requireView().findViewById<LottieAnimationView>(R.id.location_lottie)?.layoutParams
        val width = (screenWidth * 0.80).toInt()
        params?.height = width
        params?.width = width
        requireView().findViewById<LottieAnimationView>(R.id.location_lottie)?.layoutParams = params
        lottieNewlyLocated = view?.findViewById(com.lanrotor.lansatra.R.id.lottie_newly_located)
        val lottieParams = lottieNewlyLocated?.layoutParams
        lottieParams?.height = width
        lottieParams?.width = width
        lottieNewlyLocated?.layoutParams = lottieParams
    }

    /**
     * Open so subclasses can supply the function list another way.
     */
    protected open fun getDeviceFunctionList(){
        presenter.queryDeviceFunctionList()
    }

    /**
     * 初始化设备功能列表
     */
    private fun initDeviceFunction() {
        // Two-column grid; the adapter starts empty and is filled from
        // presenter.mDeviceFunctionList.
        val layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rv_device_function)?.layoutManager = layoutManager
        mDeviceFunctionAdapter = DeviceFunctionAdapter(emptyList(), false, deviceFunctionItemClick())
        requireView().findViewById<RecyclerView>(R.id.rv_device_function)?.adapter = mDeviceFunctionAdapter

        presenter.mDeviceFunctionList.observe(this) {
            // Each emission replaces the whole list and redraws every cell; monitoring is enabled
            // once mShowAddInfoTips has been set by showPetInfo.
            mDeviceFunctionAdapter?.data = it
            mShowAddInfoTips?.let {
                mDeviceFunctionAdapter?.mEnableMonitor = true
            }
            mDeviceFunctionAdapter?.notifyDataSetChanged()
        }
        getDeviceFunctionList()
    }

    /**
     * Maps function types to actions: 0 fences, 3 power off, 10 settings, 7 restart; other types
     * do nothing. Power off and restart first ask to stop high-precision location (index 88888)
     * while it is running.
     */
    protected open fun deviceFunctionItemClick(): Function2<DeviceFunction, Int, Unit> {
        return { deviceFunction: DeviceFunction, index: Int ->
            when (deviceFunction.type) {
                0 -> {
                    clickLyFence()
                }
                3 -> {
                    if (presenter.mIsHigh) {
                        showStopSearchDialog(true, 88888)
                    } else {
                        clickOff()
                    }
                }
                10 -> {
                    clickSetting()
                }
                7 -> {
                    if (presenter.mIsHigh) {
                        showStopSearchDialog(true, 88888)
                    } else {
                        clickRestart()
                    }
                }
            }
        }
    }

    /**
     * Resets the find-step helper, closes the GPS error dialog when the device's original mode was
     * 3, and closes whichever dialog mAppDialog holds.
     */
    internal fun exitFindMode(){
        presenter.searchModeHelper.reset()
        if(presenter.originMode == 3){
            dismissTrackModeErrorDialog()
        }
        dismissAppDialog()

    }

    /**
     * @param removeMarker 地图上的点标记是否需要移除
     */
    private fun removeAllMapLayer(removeMarker:Boolean=true){
        if(presenter.useGoogleMap()){
            if(removeMarker){
                petGoogleOverlay?.remove()
                petGoogleOverlay =null
            }
            lineGoogleOverlay?.remove()
            drawPathStartGoogleOverlay?.remove()
            return
        }
        if(removeMarker){
            petOverlay?.let {
                mBaiduMap?.removeOverLays(listOf(it))
                it.remove()
            }
            petOverlay = null
        }
        lineOverlay?.remove()
        drawPathStartOverlay?.remove()
    }

    /**
     * Switches the UI to a mode. A device not in normal status always gets the normal layout and
     * both find and follow modes stopped, whatever mode was asked. A request for the current mode
     * does nothing. Otherwise the pet marker is redrawn from the last values, curMode is updated,
     * shared panels are reset and the per-mode branch runs.
     */
    open fun showByMode(mode: Int) {
        if (!presenter.isDeviceNormalStatus()) {
            ULog.d("设备未连接")
            requireView().findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.GONE
            stopCloseRangeSearch()
            requireView().findViewById<LinearLayout>(R.id.ly_normal_sub_feature)?.visibility = View.VISIBLE
            dismissFindDialog()
            presenter.stopFollowMode()
            presenter.stopFindPetMode()
            return
        }
        if (mode == presenter.curMode) {
            ULog.d("当前已处于该模式")
            return
        }
        ULog.d("切换模式 :${presenter.curMode} -> $mode")
        removeAllMapLayer(false)
        devLatlng?.let {
            // forceDraw false lets addMarker skip the redraw when position and text match what is
            // already drawn.
            addMarker(it.latitude, it.longitude,lastTime,lastAddress,lastSignalType,false)
        }
        presenter.curMode = mode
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
                presenter.stopFindPetMode()
                presenter.stopFollowMode()
                // Normal mode asks the presenter for a fresh device position without a loading
                // marker.
                presenter.queryDevicePosition(false)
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
                // The original find flow starts radar, both scan animations and the presenter's
                // find mode directly; the other flow starts the step flow in searchMode unless it
                // is already in find mode.
                if(presenter.isUseOriginFindMode()){
                    requireView().findViewById<LinearLayout>(R.id.ll_distance)?.visibility= View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_scan)?.visibility= View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility= View.VISIBLE
                    startScanRadar(true)
                    requireView().findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.playAnimation()
                    requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)?.playAnimation()
                    presenter.startFindPetMode()
                }else{
                    if (!presenter.searchModeHelper.isInFindMode()){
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
                presenter.stopFindPetMode()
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

    /**
     * Codes 2 and 3 have their own tips; 4, null and any other value use the general tip.
     */
    private fun updateNormalModeTips(frq:Int?) {
        val id = when(frq){
            2-> LansatraR.string.gy_normal_tips_short_endurance
            3->LansatraR.string.gy_normal_tips_medium_endurance
            else -> LansatraR.string.gy_normal_tips
        }
        requireView().findViewById<TextView>(R.id.tv_mode_tips)?.setText(id)
    }

    /**
     * Highlights the button for the code (2 → tv_frq_10, 3 → tv_frq_15, 4 → tv_frq_30) and greys
     * the other two; any other code greys all three. The mode tip changes only in normal mode.
     */
    fun setFrq(frq:Int){
        this.mFrq = frq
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
        when(presenter.curMode){
            1->{
                updateNormalModeTips(frq)
            }
            else->{

            }
        }
    }

    /**
     * Returns early without an activity or while it finishes. A device not in normal status shows
     * "-%" and the offline icon. Otherwise a level below 10 shows the low-battery label, and the
     * icon is the first bucket at or above the level: 35 → battery_40, 10 → battery_10 with the
     * label hidden. Values above 100 update only the text; negative values get battery_10.
     */
    fun setBattery(battery: Int) {
        if(activity==null){
            return
        }

        activity?.apply {
            if (isFinishing || isDestroyed) {
                return
            }
        }

        if(!presenter.isDeviceNormalStatus()){
            requireView().findViewById<TextView>(R.id.tv_battery)?.text = "-%"
            requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(com.lanrotor.lansatra.R.mipmap.gy_offline_battery)
            return
        }
        if (battery < 10) {
            requireView().findViewById<TextView>(R.id.tv_low_battery)?.visibility = View.VISIBLE
        } else {
            setLowBatteryGone()
        }
        requireView().findViewById<TextView>(R.id.tv_battery)?.text = "$battery%"
        when {
            battery <= 10 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_10
            )
            battery <= 20 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_20
            )
            battery <= 30 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_30
            )
            battery <= 40 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_40
            )
            battery <= 50 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_50
            )
            battery <= 60 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_60
            )
            battery <= 70 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_70
            )
            battery <= 80 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_80
            )
            battery <= 90 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_90
            )
            battery <= 100 -> requireView().findViewById<ImageView>(R.id.iv_battery)?.setBackgroundResource(
                com.lanrotor.lansatra.R.mipmap.battery_100
            )
        }
    }

    /**
     * Open so subclasses can keep the label or hide more.
     */
    protected open fun setLowBatteryGone() {
        requireView().findViewById<TextView>(R.id.tv_low_battery)?.visibility = View.GONE
    }

    protected open fun getDefaultOnlineHeadIcon(): Int {
        return defaultOnlineHeadIcon
    }

    protected open fun getDefaultOfflineHeadIcon(): Int {
        return defaultOfflineHeadIcon
    }

    /**
     * Four defaults: connected or not, crossed with pet bound or not; the pet-bound cases go
     * through the open hooks so subclasses can change them.
     */
    private fun getDefaultHeadIcon(): Int {
        return when {
            presenter.isDeviceIsConnect -> {
                if (pet == null) {
                    com.lanrotor.lansatra.R.drawable.ui_track_item_online
                } else {
                    getDefaultOnlineHeadIcon()
                }
            }
            else -> {
                if (pet == null) {
                    com.lanrotor.lansatra.R.drawable.ui_track_item_offline
                } else {
                    getDefaultOfflineHeadIcon()
                }
            }
        }
    }

    /**
     * Marker background follows only the connection state.
     */
    private fun getHeadBg(): Int {
        return when {
            presenter.isDeviceIsConnect -> {
                com.lanrotor.lansatra.R.drawable.ui_track_marker_bg_online
            }
            else -> {
                com.lanrotor.lansatra.R.drawable.ui_track_marker_bg_offline
            }
        }
    }

    /**
     * Binds pet info to the card and keeps the map marker in step. addDeviceSceneInfo is true only
     * on the first change from no pet to a pet; forceDraw is true whenever the avatar differs from
     * presenter.mLastAvatar, including null to a URL.
     */
    open fun showPetInfo(pet: TrackerDeviceInfo?) {
        val addDeviceSceneInfo = this.pet==null && pet!=null
        this.pet = pet
        val forceDraw = presenter.mLastAvatar!=pet?.avatar
        if(forceDraw){
            presenter.mLastAvatar = pet?.avatar
            ULog.i("showPetInfo avatar："+pet?.avatar)
        }
        if(mShowAddInfoTips==null){
            mShowAddInfoTips = true

        }
        // Safe call on a lateinit field: if initDeviceFunction has not run yet, reading it throws
        // before the call.
        mDeviceFunctionAdapter?.enableMonitor()
        if (pet==null) {
            // With no pet, the empty card and add-info tip appear only in the original find flow
            // or when the phone is not close to the device.
            if(presenter.isUseOriginFindMode() || !presenter.isCloseToDevice) {
                requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.VISIBLE
                updateAddTrackInfoVisibility()
                requireView().findViewById<ImageView>(R.id.iv_default_head_icon)?.setImageResource(getDefaultHeadIcon())
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.GONE
            }
            requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.GONE
        } else {
            // Loads the avatar into iv_head. Both callbacks redraw the map marker from the last
            // position unless high-precision location is running: a failure forces the draw only
            // on first binding, a success forces it when the avatar changed. Returning false lets
            // Glide still set the placeholder, error or loaded image.
            Glide.with(this)
                .load(pet.avatar)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        devLatlng?.apply {
                            if(!presenter.mIsHigh){
                                addMarker(latitude, longitude, lastTime,lastAddress,lastSignalType, addDeviceSceneInfo)
                            }
                        }

                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireView().findViewById<RoundImageView>(R.id.iv_head)?.setImageDrawable(resource)

                        devLatlng?.apply {
                            if(!presenter.mIsHigh) {
                               addMarker(
                                   latitude, longitude, lastTime,lastAddress,lastSignalType, forceDraw
                               )
                            }
                        }
                        return false
                    }
                })
                .also {
                    // Keep the currently shown head image as placeholder while the new avatar downloads
                    var drawable = requireView().findViewById<RoundImageView>(R.id.iv_head)?.drawable
                    if(drawable!=null && pet.avatar!=null && pet?.avatar?.isNotEmpty() == true ){
                        it.placeholder(drawable).error(drawable).into(requireView().findViewById<RoundImageView>(R.id.iv_head)!!)
                        ULog.d("下载图片前，使用已显示图片，下载地址: ${pet?.avatar}")
                    }else {
                        val headIcon = getDefaultHeadIcon()
                        it.placeholder(headIcon).error(headIcon).into(requireView().findViewById<RoundImageView>(R.id.iv_head)!!)
                    }
                }
            requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.GONE
            // The pet card is hidden while the phone is close to the device.
            if(presenter.isCloseToDevice){
                requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.GONE
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_pet_name)?.text = pet.petName
            pet.breed?.apply {
                if (!TextUtils.isEmpty(this)) {
                    // Breed text is mapped to a string resource by PetInfoViewModel.
                    requireView().findViewById<TextView>(R.id.tv_pet_type)?.setText(PetInfoViewModel.getPetTypeStringRes(this))
                }
            }
            requireView().findViewById<TextView>(R.id.tv_pet_age)?.text = getString(com.lanrotor.lansatra.R.string.gy_age,pet.age.toString())
            pet.weight?.apply {
                if (!TextUtils.isEmpty(this)) {
                    requireView().findViewById<TextView>(R.id.tv_pet_weight)?.text = "${this}kg"
                }
            }
            requireView().findViewById<ImageView>(R.id.iv_sex)?.apply {
                // A sex value containing "GG" shows the male icon; any other value, including
                // null, shows the female icon.
                this.setImageResource(if (pet?.sex?.contains("GG") == true) com.lanrotor.lansatra.R.mipmap.info_male_sel_ic else com.lanrotor.lansatra.R.mipmap.info_female_sel_ic)
            }
        }
    }

    /**
     * Builds the add-info tip once, when its text is still empty; the "PET" scene uses the pet
     * wording, every other scene the general wording.
     */
    private fun updateAddTrackInfoTips(){
        if(requireView().findViewById<TextView>(R.id.tv_add_info_tips)?.text.isNullOrEmpty()){


                val linkText = getString(com.lanrotor.lansatra.R.string.ui_track_add_info_tips1)

                var tips = when (presenter.mSceneType) {
                    "PET" -> {
                        getString(com.lanrotor.lansatra.R.string.ui_track_add_pet_info_tips, linkText)

                    }
                    else -> {
                        getString(com.lanrotor.lansatra.R.string.ui_track_add_info_tips, linkText)
                    }
                }
                val spanString = SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_add_info_tips))
                // For tips "Tap X to add" and linkText "X", index is 4, the prefix is "Tap ",
                // lastIndex is 5 and the suffix is " to add".
                val index = tips.indexOf(linkText, startIndex = 0, ignoreCase = false)
                if (index > 0) {
                    spanString.append(tips.substring(0, index))
                }

                // Only the linkText part is clickable and opens bindTrackInfo().
                spanString.append(linkText)
                    .setClickSpan(ColorUtils.getColor(com.lanrotor.lansatra.R.color.colorAccent), false) {
                        bindTrackInfo()
                    }

                val lastIndex = index + linkText.length
                if (lastIndex < tips.length) {
                    spanString.append(tips.substring(lastIndex, tips.length))
                }

                spanString.create()
            }

    }

    /**
     * Starts phone location for the current map type. If it is already running under the other map
     * type, that source is stopped and the flag updated first. Google needs the map and a fine or
     * coarse location permission and requests balanced-power fixes every 2000 ms; Baidu creates a
     * new client with GPS on, bd09ll coordinates and a 2000 ms scan span.
     */
    fun initLocation() {
        val useGoogleMap = presenter.useGoogleMap()
        if (hasLocation && (useGoogleMapFlag != useGoogleMap)) {
            ULog.d("区域发生变更[useGoogleMap = $useGoogleMapFlag 变更为 $useGoogleMap], 停止当前定位")
            hasLocation=false
            if (useGoogleMapFlag) {
                stopGoogleLocation()
            } else {
                stopBaiduLocation()
            }
            useGoogleMapFlag = useGoogleMap
        }

        if (hasLocation) {
            ULog.d("当前已经定位，且未切换地图")
            return
        }
        if (useGoogleMap) {
            if (mGoogleMap != null) {
                if ((ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED)
                    || ((ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED))
                ) {
                    mGoogleMap?.setOnMyLocationChangeListener(GoogleMap.OnMyLocationChangeListener {
                        ULog.d("onMyLocationChange latitude=" + it.latitude)
                    })
                    // The built-in blue dot is turned off; the fused callback draws its own arrow
                    // instead.
                    mGoogleMap?.isMyLocationEnabled = false
                    val mLocationRequest = LocationRequest()
                    mLocationRequest.interval = 2000
                    mLocationRequest.fastestInterval = 2000
                    mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                    if (activity != null) {

                        fusedLocationProviderClient =
                            activity?.let { LocationServices.getFusedLocationProviderClient(it) }
                        if (mLocationCallback != null) {
                            fusedLocationProviderClient?.requestLocationUpdates(
                                mLocationRequest, mLocationCallback!!,
                                Looper.getMainLooper()
                            )
                            ULog.d("开启google定位")
                        }
                        // The last known location seeds the phone position only when the presenter
                        // has none, so it never overwrites a live fix.
                        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener {
                            if (presenter.mMyLatitude == null && presenter.mMyLongitude == null && null != it) {
                                val mLatitude = it.latitude
                                val mLongitude = it.longitude
                                ULog.e("使用上一次google定位 mLatitude = $mLatitude mLongitude = $mLongitude")
                                presenter.updatePhoneLocation(mLongitude, mLatitude)
                                updateLocation()
                            }
                        }
                    }


                }

            }
            hasLocation = true

        } else {
            mLocationClient = LocationClient(context?.applicationContext)
            //声明LocationClient类实例并配置定位参数
            val locationOption = LocationClientOption()
            locationOption.isOpenGps = true // 打开gps

            locationOption.coorType = "bd09ll" // 设置坐标类型

            locationOption.setScanSpan(2000) // 设置发起定位请求的间隔时间为2000ms

            mLocationClient?.locOption = locationOption


            // 注册定位监听
            myLocationListener = MyLocationListener()
            mLocationClient?.registerLocationListener(myLocationListener)

            // 开始定位
            mLocationClient?.start()
            hasLocation = true
            ULog.d("开启百度定位")
        }

    }

    /**
     * Removes only the fused callback; fusedLocationProviderClient is kept.
     */
    private fun stopGoogleLocation() {
        if (mLocationCallback != null) {
            fusedLocationProviderClient?.removeLocationUpdates(mLocationCallback!!)
            ULog.d("停止google定位")
        }
    }

    /**
     * Stops the current Baidu client and detaches MyLocationListener; initLocation creates a new
     * client next time.
     */
    private fun stopBaiduLocation() {
        ULog.d("停止百度定位")
        mLocationClient?.stop()
        if (myLocationListener != null) {
            mLocationClient?.unRegisterLocationListener(myLocationListener)
        }
    }

    /**
     * Entry point for when permissions are already granted; starts phone location for the current
     * map.
     */
    fun onGranted() {
        ULog.d("已有权限，初始化定位")
        initLocation();
    }

    /**
     * Renders a marker view into a Google descriptor. The view is detached from a previous
     * FrameLayout parent first, because addView throws if the view already has a parent and the
     * same view is rendered again for each loading frame. The bitmap is recycled right after the
     * descriptor is made; null is returned when rendering failed.
     */
    fun fromView(context: Context, view: View): BitmapDescriptor? {
        val layout = FrameLayout(context)
        (view.parent as? FrameLayout)?.removeView(view)
        layout.addView(view)
        layout.isDrawingCacheEnabled = true
        val bitmap = getBitmapFromView(layout)
        return if (bitmap != null) {
            BitmapDescriptorFactory.fromBitmap(bitmap).also {
                bitmap.recycle()
            }
        } else {
            null
        }
    }

    /**
     * Measures the view at its natural size, lays it out at the origin and copies its drawing
     * cache as ARGB_8888; any exception yields null, and then addGoogleMarker draws nothing.
     */
    fun getBitmapFromView(view: View): Bitmap? {
        return runCatching {
            banTextViewHorizontallyScrolling(view)

            view.destroyDrawingCache()
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.drawingCache.copy(
                Bitmap.Config.ARGB_8888,
                false
            )
        }.getOrNull()
    }

    // Turns off horizontal scrolling on every TextView in the view tree
    private fun banTextViewHorizontallyScrolling(view: View) {
        if (view is ViewGroup) {
            (0 until view.childCount).map {
                view.getChildAt(it)
            }.forEach {
                banTextViewHorizontallyScrolling(it)
            }
        } else if (view is TextView) {
            view.setHorizontallyScrolling(false)
        }
    }

    /**
     * Entry for a new device position. A changed time hides the accuracy banner. A GPS fix ends
     * high-precision at once. Non-GPS fixes that are not high-precision, or whose count is outside
     * 1..3, draw immediately. Count 3 draws the final marker. Count 1 or 2 above animationIndex
     * restarts the staging: with animationIndex 1, count 2 sets 2, clears pending stages and
     * schedules stage 3 five seconds later; count 2 with animationIndex 2 is ignored.
     */
    fun addPetMarkerOnMap(
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        isHigh: Boolean,
        isGps: Boolean,
        locationCount: Int,
        signalType: String?,
        forceDraw: Boolean
    ) {
        if (!ObjectUtils.equals(lastTime, time)) {
            val isShowAccuracyUpgrade =
                view?.findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility == View.VISIBLE
            if (isShowAccuracyUpgrade) {
                ULog.d("位置更新后，取消高精度提升提示语")
                view?.findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility =
                    View.GONE

            }
        }
        devLatlng = LatLng(lat, lng)
        lastTime = time
        lastAddress = address
        lastSignalType=signalType
        ULog.d("addPetMarkerOnMap isGps:$isGps isHigh:$isHigh locationCount:$locationCount")
        if (isGps) {

            showMarker(lat, lng, time, address, true, signalType,forceDraw,isHigh)
            presenter.mIsHigh = false
        } else {

            if (!isHigh || (locationCount <= 0 || locationCount > 3)) {
                readyToAddMarker(lat, lng, time, address, isHigh, 0, locationCount,signalType,forceDraw)
            } else {
                ULog.d("get high location locationCount=$locationCount animationIndex=$animationIndex")

                if (locationCount == 3) {
                    animationIndex = 3
                    showMarker(lat, lng, time, address, false, signalType,forceDraw,isHigh)
                } else if (locationCount > animationIndex) {
                    animationIndex = locationCount
                    mHandler.removeMessages(1)
                    mHandler.removeMessages(3)
                    locationView.cancel()
                    showNextAnimation(address, 180 * 1000, lng, lat, time, locationCount,signalType)
                }
            }
        }

    }

    /**
     * Stores the address and re-checks fences first. In normal or find mode a high-precision
     * request starts an animation: the Google loading job is cancelled, all layers including the
     * marker are cleared, and the animation runs from a point offset by nextInt(30) - 15, i.e.
     * -15..14, ten-thousandths of a degree (e.g. -0.0015) to the real point. Any other request
     * draws the marker unless an animation is running.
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
    forceDraw: Boolean
    ) {
        devAddress = address
        checkSafe()

        ULog.d("readyToAddMarker mode = ${presenter.curMode} , lng = $lng , lat = $lat , isUseGoogle = ${presenter.useGoogleMap()} isHigh:$isHigh,isAnimation =$isAnimation animationIndex=$animationIndex")
        if (isHigh && (presenter.curMode == 1 || presenter.curMode == 2)) {
            if (index <= animationIndex) return
            mUpdateGoogleMapLoadingMarkerJob?.cancel()
            removeAllMapLayer()
            val random = Random()
            val randomInt = random.nextInt(30) - 15
            val randomFloat: Double = randomInt / 10000.0
            startLocationAnimation(
                lottieNewlyLocated,
                lat,
                lng,
                time,
                address,
                getPoint(lat + randomFloat, lng + randomFloat,false),
                getPoint(lat, lng,false),
                duration,
                index,
                signalType
            )
        } else {
            if(isAnimation){
                ULog.d("isAnimation, stop add marker")
                return
            }
            addMarker(lat, lng, time, address,signalType,forceDraw)
        }
    }

    /**
     * Converts a coordinate to a screen point on the current map, optionally centring on it first;
     * returns null when the map is not ready or the projection throws.
     */
    private fun getPoint(lat: Double, lng: Double,isMove:Boolean): Point? {
        var point: Point? = null
        try {
            if (presenter.useGoogleMap()) {
                val ll = com.google.android.gms.maps.model.LatLng(lat, lng)
                if(isMove){
                    moveToCenterByGoogle(ll)
                }

                point = mGoogleMap?.projection?.toScreenLocation(ll)
            } else {
                val ll = LatLng(lat, lng)
                if(isMove) {
                    moveToCenterByBaidu(ll)
                }
                point = mBaiduMap?.projection?.toScreenLocation(ll)
            }
        } catch (e: Exception) {
            ULog.d("screenLocation exception: $e")
        }
        return point
    }

    /**
     * Runs only while the activity is alive. Duration 0 plays the one-shot animation and draws the
     * marker at its end. A positive duration plays for that long and then, for index 3 or more,
     * draws the final marker with mIsHigh-based handling, otherwise schedules the next stage.
     * isAnimation is set before starting, and showMarker clears it.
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
        signalType:String?
    ) {
        if (activity != null && activity?.isDestroyed==false && activity?.isFinishing==false) {
            isAnimation = true
            ULog.d("startLocationAnimation duration：$duration index:$index")
            locationView.cancel()
            if (duration == 0) {
                locationView.prepare(location_lottie) {
                    if (activity != null && activity?.isDestroyed==false && activity?.isFinishing==false) {
                        addMarker(lat, lng, time, address,signalType,false)
                    }
                }
            } else {
                locationView.prepareDuration(location_lottie,duration) {
                    if (activity?.isDestroyed != true && activity?.isFinishing != true) {
                        ULog.d("prepareDuration duration：$duration index=$index animationIndex=$animationIndex")
                        if (index >= 3) {
                            animationIndex = 3
                            showMarker(lat, lng, time, address, false, signalType,false,true)
                        } else {
                            showNextAnimation(address, duration, lng, lat, time, index,signalType)
                        }
                    }
                }
            }

            locationView.start(screenLocation, originalScreenLocation)
        }
    }

    /**
     * Schedules the next stage as message 3 five seconds later: index 1 leads to stage 2, any
     * other index to stage 3. It also opens the countdown stop dialog, whose continue button posts
     * message 3 at once instead. A full run from accuracyPosition is stage 1, three minutes, 5 s
     * pause, stage 2, three minutes, 5 s pause, stage 3, three minutes, then the final marker.
     */
    private fun showNextAnimation(
        address: String,
        duration: Int,
        lng: Double,
        lat: Double,
        time: String,
        index: Int,
        signalType: String?
    ) {
        val message = Message.obtain()
        message.what = 3
        val animationBean = AnimationBean()
        animationBean.address = address
        animationBean.duration = duration
        animationBean.lng = lng
        animationBean.lat = lat
        animationBean.newlyLocated = true
        animationBean.time = time
        animationBean.index = if (index == 1) 2 else 3
        animationBean.signalType=signalType
        message.obj = animationBean
        mHandler.sendMessageDelayed(message, 5000)
        showStopSearchDialog(false, index)
    }

    /**
     * Ends any high-precision animation before drawing. All handler messages are removed,
     * including countdowns and a pending ring resend. If presenter.mIsHigh is still set, the
     * accuracy banner is shown and setAccuracyPosition(10, 2) is called, the same call
     * stopHighLocation uses to end high-precision. animationIndex returns to 0.
     */
    private fun showMarker(
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        isGps: Boolean,
        signalType: String?,
        forceDraw: Boolean,
        isHigh:Boolean = false
    ) {
        isAnimation = false
        mHandler.removeMessages(1)
        mHandler.removeMessages(3)
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        ULog.d("showMarker stop Search mIsHigh=${presenter.mIsHigh} isHigh=$isHigh")
        locationView.cancel()
        if (presenter.mIsHigh) {
            showPositioningAccuracy(isGps)
            presenter.setAccuracyPosition(10, 2)
        }
        animationIndex = 0
        addMarker(lat, lng, time, address,signalType,forceDraw)
    }

    /**
     * Reuses the existing Baidu marker: in loading state it gets the six frame icons at period 10,
     * otherwise a static icon from the view, and it is moved. Without a marker a new overlay is
     * added the same way. The camera is then centred on the point if the presenter allows.
     */
    private fun addMarkerByBaidu(
        lat: Double,
        lng: Double,
        view: View,
        image: ImageView
    ) {
        var markOptions: OverlayOptions? = null
        val ll = LatLng(lat, lng)
        if (petOverlay is com.baidu.mapapi.map.Marker) {
            petOverlay?.apply {
                with(petOverlay as com.baidu.mapapi.map.Marker) {
                    if (mShowLoadingMarker) {
                        setIcons(getBaiduMapLoadingFrameList(image, view))
                        setPeriod(10)
                    } else {
                        setIcon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view))
                    }
                    position = ll
                }
            }
        } else {
            markOptions = if (mShowLoadingMarker) {
                val markerOptions = com.baidu.mapapi.map.MarkerOptions()
                markerOptions.position(ll).icons(getBaiduMapLoadingFrameList(image, view))
                    .period(10)
            } else {
                val imageView = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
                com.baidu.mapapi.map.MarkerOptions().position(ll).icon(imageView)
            }
            petOverlay = mBaiduMap?.addOverlay(markOptions)
        }
        moveToCenterByBaidu(ll)
    }

    /**
     * Snapshots the same marker view six times, swapping the head image to each loading drawable
     * in turn; the image is left showing the sixth frame.
     */
    private fun getBaiduMapLoadingFrameList(image: ImageView, view: View): ArrayList<com.baidu.mapapi.map.BitmapDescriptor> {
        image.setImageResource(R.drawable.ui_track_loading_1)
        val bitmap1: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_2)
        val bitmap2: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_3)
        val bitmap3: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_4)
        val bitmap4: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_5)
        val bitmap5: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_6)
        val bitmap6: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        val ivList = ArrayList<com.baidu.mapapi.map.BitmapDescriptor>()
        ivList.add(bitmap1)
        ivList.add(bitmap2)
        ivList.add(bitmap3)
        ivList.add(bitmap4)
        ivList.add(bitmap5)
        ivList.add(bitmap6)
        return ivList
    }


    /**
     * Builds the marker text and skips the redraw when not forced, a marker exists and latitude,
     * longitude and text all equal the presenter's cache. While loading, the flag stays on only if
     * the position is unchanged: requestPosition's forced redraw of the same place keeps the
     * frames, and the first fix with a new time or place turns them off.
     */
    protected fun addMarker(lat: Double, lng: Double, time: String?, address: String?, signalType: String?, forceDraw:Boolean) {
        ULog.d("addMarker forceDraw = $forceDraw")
        val positionInfo = getPositionInfo(time, address, signalType)
        val isGoogleMap = presenter.useGoogleMap()
        val hasOverlay = if (isGoogleMap) {
            petGoogleOverlay != null
        } else {
            petOverlay != null
        }
        if (!forceDraw && hasOverlay
            && presenter.mAddMarkerLat == lat
            && presenter.mAddMarkerLng == lng
            && ObjectUtils.equals(presenter.mAddMarkerPositionInfo,positionInfo)) {
            ULog.d("位置信息相同，不重复绘制目标")
            return
        }

        if(mShowLoadingMarker){
            mShowLoadingMarker = presenter.mAddMarkerLat == lat
                    && presenter.mAddMarkerLng == lng
                    && ObjectUtils.equals(presenter.mAddMarkerPositionInfo,positionInfo)
        }

        presenter.mAddMarkerLat = lat
        presenter.mAddMarkerLng = lng
        presenter.mAddMarkerPositionInfo = positionInfo
        addMarker(lat,lng,positionInfo)
    }

    /**
     * Inflates a fresh marker view on every call. Find-device subclasses always show the default
     * icon. An empty avatar URL draws at once; otherwise the marker is drawn from Glide's callback
     * after the avatar loads or fails, so it appears only when loading finishes.
     */
    private fun addMarker(lat: Double, lng: Double, positionInfo: String) {
        val view: View = layoutInflater.inflate(R.layout.gy_dev_marker, null)
        val positionText: TextView = view.findViewById(R.id.tv_position_info)
        positionText.text = positionInfo
        val image = view.findViewById<RoundImageView>(R.id.iv_head)
        val imgBg = view.findViewById<ImageView>(R.id.iv_head_bg)
        imgBg.setBackgroundResource(getHeadBg())
        val isGoogleMap = presenter.useGoogleMap()
        val defRes = getDefaultHeadIcon()
        if (isFindDevice()) {
            image.setImageResource(defRes)
            addMarker(isGoogleMap, lat, lng, view, image)
        } else {
            image.setImageResource(defRes)
            val avatarUrl = pet?.avatar
            ULog.d("addMarker 头像地址："+avatarUrl)
            if (TextUtils.isEmpty(avatarUrl)) {
                addMarker(isGoogleMap, lat, lng, view, image)
                return
            }
            Glide.with(this)
                .load(avatarUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        ULog.d("glide error->" + e?.message)
                        addMarker(isGoogleMap, lat, lng, view, image)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        ULog.d("onResourceReady")
                        image.setImageDrawable(resource)
                        addMarker(isGoogleMap, lat, lng, view, image)
                        return false
                    }
                })
                .placeholder(defRes)
                .error(defRes)
                .into(image)
        }
    }

    /**
     * Builds "time signal\naddress"; e.g. time "12:30" with "wifi" gives "12:30 " plus the wifi
     * signal text, a newline and the address. An unknown signal type adds nothing after the space,
     * and a null time or address is appended as "null".
     */
    protected fun getPositionInfo(time: String?, address: String?, signalType: String?): String {
        val positionInfo = StringBuilder()
        positionInfo.append(time).append(" ")
        when (signalType) {
            "cellTower" -> positionInfo.append(getString(R.string.cell_tower_signal))
            "wifi" -> positionInfo.append( getString(R.string.wifi_signal))
            "gps" -> positionInfo.append(getString(R.string.gps_signal))
        }
        positionInfo.append("\n").append(address)
        return positionInfo.toString()
    }

    /**
     * Routes to the drawer for the map chosen by the caller.
     */
    protected fun addMarker(isGoogleMap: Boolean, lat: Double, lng: Double, view: View, image: ImageView) {
        ULog.d("addMarker # isGoogleMap ="+isGoogleMap+","+lat+","+lng)
        if (isGoogleMap) {
            addMarkerByGoogle(lat,lng,view,image)
        } else {
            addMarkerByBaidu(lat,lng,view,image)
        }
    }


    /**
     * In loading state one coroutine cycles the six loading frames every 200 ms, 1.2 s per cycle,
     * rebuilding the marker bitmap for each frame; a new job starts only if none is active.
     * Otherwise the job is cancelled and the marker drawn once. The camera is then centred on the
     * point if allowed.
     */
    private fun addMarkerByGoogle(lat: Double, lng: Double, view: View, image: ImageView) {
        val point = com.google.android.gms.maps.model.LatLng(lat, lng)
        if(!mShowLoadingMarker){
            mUpdateGoogleMapLoadingMarkerJob?.cancel()
        }
        if (mShowLoadingMarker) {
            if (mUpdateGoogleMapLoadingMarkerJob == null || mUpdateGoogleMapLoadingMarkerJob?.isActive == false) {
                mUpdateGoogleMapLoadingMarkerJob = lifecycleScope.launch {
                    // Cycle the marker through the loading frames until the job is cancelled
                    val frames = intArrayOf(
                        R.drawable.ui_track_loading_1,
                        R.drawable.ui_track_loading_2,
                        R.drawable.ui_track_loading_3,
                        R.drawable.ui_track_loading_4,
                        R.drawable.ui_track_loading_5,
                        R.drawable.ui_track_loading_6
                    )
                    while (isActive) {
                        for (frame in frames) {
                            image.setImageResource(frame)
                            addGoogleMarker(view, point)
                            delay(200)
                        }
                    }
                }
            }
        } else {
            addGoogleMarker(view, point)
        }
        moveToCenterByGoogle(point)

    }

    /**
     * Creates the Google marker on first use and afterwards only moves it and swaps its icon;
     * before the map is ready addMarker returns null, so the next call tries again.
     */
    internal fun addGoogleMarker(view: View, point: com.google.android.gms.maps.model.LatLng) {
        val bitmap = fromView(requireActivity(), view)
        if(bitmap != null){
            if (petGoogleOverlay == null) {
                val options = MarkerOptions()
                .position(point)
                .icon(bitmap)
                petGoogleOverlay = mGoogleMap?.addMarker(options)
            } else {
                petGoogleOverlay?.position = point
                petGoogleOverlay?.setIcon(bitmap)
            }
        }


    }

    /**
     * Moves only when presenter.isNeedMoveMap, at zoom 18 without animation.
     */
    private fun moveToCenterByGoogle(ll: com.google.android.gms.maps.model.LatLng) {
        if (!presenter.isNeedMoveMap) {
            return
        }
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 18f))
    }

    /**
     * Also clears isFirstLoc, so the first Baidu phone fix will not move the camera away from the
     * device.
     */
    private fun moveToCenterByBaidu(ll: com.baidu.mapapi.model.LatLng) {
        if (!presenter.isNeedMoveMap) {
            return
        }
        isFirstLoc = false
        val builder = MapStatus.Builder()
        builder.target(ll).zoom(18f)
        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Replaces the pet path; fewer than two points leave no line. Points arrive as Baidu LatLng
     * and are copied value for value into Google LatLng on the Google path, 12 wide in both.
     */
    fun drawPath(points: List<com.baidu.mapapi.model.LatLng>) {
        if (presenter.useGoogleMap()) {
            if (lineGoogleOverlay != null) {
                lineGoogleOverlay?.remove()
            }
            if (points.size >= 2) {
                val newOption = PolylineOptions()
                for (i in points.indices) {
                    newOption.add(com.google.android.gms.maps.model.LatLng(points[i].latitude, points[i].longitude))
                }
                newOption.color(-0xd1990c)
                newOption.width(12f)
                lineGoogleOverlay = mGoogleMap?.addPolyline(newOption)
            }
        } else {
            if (lineOverlay != null) {
                lineOverlay?.remove()
            }
            if (points.size >= 2) {
                val withOptions = com.baidu.mapapi.map
                    .PolylineOptions()
                    .width(12)
                    .color(-0xd1990c)
                    .points(points)
                lineOverlay = mBaiduMap?.addOverlay(withOptions)
            }
        }
    }

    /**
     * way 2 opens Baidu navigation to lat and lng with lastAddress. Any other way opens Google
     * Maps using curDevicePosition instead of lat and lng: gcj02 fields when the device reports
     * locationInChina 1 and its country code is "CN", wsg84 fields otherwise. Nothing happens when
     * curDevicePosition is null.
     */
    fun openMap(lat:Double, lng:Double, way: Int) {
        if (way == 2) {
            if (MapUtil.isBaiduMapInstalled(context)) {
                MapUtil.openBaiDuNavi(activity, lat, lng, lastAddress)
            } else {
                Toast.makeText(activity, getString(R.string.gy_baidu_map_not_install), Toast.LENGTH_SHORT).show()
            }
        } else {
            if (MapUtil.isGoogleMapInstalled(context)) {
                curDevicePosition?.run {
                    if (locationInChina ==1 && presenter.deviceIso2 == "CN") {
                        MapUtil.openGoogleNavi(activity, java.lang.Double.valueOf(gcj02Latitude), java.lang.Double.valueOf(gcj02Longitude))
                    } else {
                        MapUtil.openGoogleNavi(activity, java.lang.Double.valueOf(wsg84Latitude), java.lang.Double.valueOf(wsg84Longitude))
                    }
                }
            } else {
                Toast.makeText(activity, getString(R.string.gy_google_map_not_install), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Replaces the fences drawn on the current map type and draws each fence again. A radius that
     * does not parse as an integer is parsed as a double and truncated, so "2.5" becomes 2.
     */
    fun setFencesList(fencesList: List<FenceInfo>) {
        ULog.d(TAG, "setFencesList size=${fencesList.size}")
        mFencesList = fencesList
        if (presenter.useGoogleMap()) {
            if (fenceGoogleOverlay.isNotEmpty()) {
                fenceGoogleOverlay.forEach {
                    it.remove()
                }
                fenceGoogleOverlay.clear()
            }
        } else {
            if (fenceOverlay.isNotEmpty()) {
                fenceOverlay.forEach {
                    it.remove()
                }
                fenceOverlay.clear()
            }
        }

        for (n in 0 until fencesList.size){
            mFencesList[n].let {
                val finalLatLng = presenter.getFinalLatLng(it)
                val radius = try {
                    it.radius!!.toInt()
                } catch (e :Exception) {
                    (it.radius!!.toDouble()).toInt()
                }
                drawFence(finalLatLng.latitude, finalLatLng.longitude, radius)
            }

            // checkSafe runs once per fence, scanning the whole list each time, so the last run
            // gives the final badge; an empty list does not call it here.
            checkSafe()
        }

    }


    /**
     * Skips fences whose latitude or longitude is exactly 0.0. The radius is multiplied by 1000
     * before being given to the circle, whose radius both map libraries take in metres: 2 gives
     * 2000 m. The Google path draws nothing before the map is ready.
     */
    fun drawFence(latitude: Double, longitude: Double, radius: Int) {
        if (latitude == 0.0 || longitude == 0.0) {
            return
        }
        if (presenter.useGoogleMap()) {
            val point = com.google.android.gms.maps.model.LatLng(latitude, longitude)
            if (mGoogleMap != null) {
                val googleCircle = mGoogleMap?.addCircle(
                    CircleOptions().center(point).radius(radius * 1000.0)
                        .strokeWidth(ConvertUtils.dp2px( (1f)).toFloat())
                        .strokeColor(Color.parseColor("#FF1FC10A")).fillColor(Color.parseColor("#331FC10A"))
                        .clickable(false))
                if (googleCircle != null){
                    fenceGoogleOverlay.add(googleCircle)
                }
            }
        } else {
            val point = com.baidu.mapapi.model.LatLng(latitude, longitude)
            mBaiduMap?.let { baiduMap ->
                fenceOverlay.add(baiduMap.addOverlay(
                    com.baidu.mapapi.map
                    .CircleOptions().center(point)
                    .radius(radius * 1000)
                    .fillColor(Color.parseColor("#331FC10A"))
                    .stroke(Stroke(ConvertUtils.dp2px((1f)), Color.parseColor("#FF1FC10A")))))
            }
        }
    }

    /**
     * Shows days left, "-" for -1. The background is red for 0..7, yellow for 8..15 (7 is caught
     * by the first range) and green for anything else, including -1. The service tip is hidden for
     * good once closed, or while more than 7 days remain; otherwise day 5 shows the deadline tip
     * and 0 or -1 the no-service tip.
     */
    fun setLeftDay(day: Int) {
        if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) {
            return
        }
        if (day == -1) {
            view!!.findViewById<TextView?>(ConnectR.id.tv_day)?.text = "-"
        } else {
            view!!.findViewById<TextView?>(ConnectR.id.tv_day)?.text = "$day"
        }
        if (day in 0..7) {
            view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)
                ?.setBackgroundResource(R.drawable.gy_white_red_circle)
        } else if (day in 7..15) {
            view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)
                ?.setBackgroundResource(R.drawable.gy_white_yellow_circle)
        } else {
            view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)
                ?.setBackgroundResource(R.drawable.gy_white_green_circle)
        }
        if (mShowServiceTips == false || day > 7) {
            mShowServiceTips = false
            view!!.findViewById<LinearLayout>(ConnectR.id.ll_service_tips).visibility = View.GONE
        } else {
            updateServicePackageTips(day)
        }
    }

    /**
     * Stops if the tip view is absent; zero or fewer days means no valid service.
     */
    private fun updateServicePackageTips(dayLeft: Int) {
        if (view!!.findViewById<TextView?>(ConnectR.id.tv_service_tips) == null) {
            return
        }
        if (dayLeft <= 0) {
            updateNoValidServiceTips()
        } else {
            updateDeadlineTips(dayLeft)
        }
    }

    private fun updateNoValidServiceTips() {
        // Removing earlier observers first stops repeated calls from stacking observers on the
        // same LiveData.
        presenter.mHaveInvalidServiceOffer.removeObservers(this)
        presenter.mHaveInvalidServiceOffer.observe(this) {
            var btnText: String? = null
            var totalText: String? = null
            // true picks the renew wording and false the buy wording; null leaves the tip
            // unchanged.
            if (it == true) {
                btnText = getString(R.string.ui_track_renew_service_package_tip1)
                totalText = getString(
                    R.string.ui_track_service_package_invaild_tip,
                    getString(R.string.gy_poi_dev_service),
                    btnText
                )
            } else if (false == it) {
                btnText = getString(R.string.ui_track_buy_service_package_tip1)
                totalText = getString(
                    R.string.ui_track_buy_service_package_tip,
                    getString(R.string.gy_poi_dev_service),
                    btnText
                )
            }
            if (btnText == null || totalText == null) {
                return@observe
            }

            // The tip row is shown only when the days badge is visible.
            if (view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)?.visibility == View.VISIBLE) {
                view!!.findViewById<LinearLayout?>(ConnectR.id.ll_service_tips)?.visibility =
                    View.VISIBLE
            }

            val spanUtils =
                SpanUtils.with(view!!.findViewById<TextView>(ConnectR.id.tv_service_tips))
            val btnTextColor = ColorUtils.getColor(R.color.color_ff4e4e)
            view!!.findViewById<TextView?>(ConnectR.id.tv_service_tips)
                ?.setTextColor(btnTextColor)

            view!!.findViewById<AppCompatImageView?>(ConnectR.id.iv_service_tips)
                ?.setBackgroundResource(R.drawable.ui_track_warning_red)

            val startIndex = totalText.indexOf(btnText)
            if (startIndex > 0) {
                spanUtils.append(totalText.substring(0, startIndex))
            }
            spanUtils.append(btnText)
                .setClickSpan(btnTextColor, false) {
                    jump2ServiceActivity()
                }
            if (startIndex + btnText.length < totalText.length) {
                spanUtils.append(totalText.substring(startIndex + btnText.length, totalText.length))
            }
            spanUtils.create()
            mShowServiceTips = true
        }
    }

    /**
     * Shows the days-left warning with the day count in red and a clickable renew link. The text
     * is cut into five pieces in reading order; for "Ends in 5 days, Renew" the day comes first,
     * giving "Ends in ", "5", " days, ", "Renew" and "". The loop styles a piece by comparing it
     * with the button text and the day text.
     */
    private fun updateDeadlineTips(deadline: Int) {
        if (view!!.findViewById<LinearLayout?>(ConnectR.id.ly_day)?.visibility == View.VISIBLE) {
            view!!.findViewById<LinearLayout?>(ConnectR.id.ll_service_tips)?.visibility =
                View.VISIBLE
        }
        val spanUtils = SpanUtils.with(view!!.findViewById<TextView>(ConnectR.id.tv_service_tips))
        view!!.findViewById<TextView?>(ConnectR.id.tv_service_tips)
            ?.setTextColor(ColorUtils.getColor(R.color.color_black_85))

        view!!.findViewById<AppCompatImageView?>(ConnectR.id.iv_service_tips)
            ?.setBackgroundResource(R.drawable.ui_track_warning_black)

        val btnText = getString(R.string.ui_track_renew_service_package_tip1)
        val totalText = getString(
            R.string.ui_track_renew_service_package_tip,
            getString(R.string.gy_poi_dev_service),
            deadline,
            btnText
        )
        val dayIndex = totalText.indexOf("$deadline")
        val btnIndex = totalText.indexOf(btnText)
        // Split the text into pieces so the day count and the renew button can be styled separately
        val mList: MutableList<String> = ArrayList()
        if (dayIndex > btnIndex) {
            mList.add(totalText.substring(0, btnIndex))
            mList.add(btnText)
            mList.add(totalText.substring(btnIndex + btnText.length, dayIndex))
            mList.add("$deadline")
            mList.add(totalText.substring(dayIndex + "$deadline".length))
        } else {
            mList.add(totalText.substring(0, dayIndex))
            mList.add("$deadline")
            mList.add(totalText.substring(dayIndex + "$deadline".length, btnIndex))
            mList.add(btnText)
            mList.add(totalText.substring(btnIndex + btnText.length))
        }

        for (text in mList) {
            spanUtils.append(text)
            if (text == btnText) {
                spanUtils.setClickSpan(
                    ColorUtils.getColor(R.color.colorAccent),
                    false,
                    View.OnClickListener {
                        jump2ServiceActivity()
                    })
            } else if (text == "$deadline") {
                spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_ff4e4e))
            }
        }
        spanUtils.create()
        mShowServiceTips = true
    }

    /**
     * 设置寻人信号质量
     */
    fun setSignal(type: Int) {
        if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) {
            return
        }
        if (System.currentTimeMillis() - lastUpdateSignalTime < 3 * 1000) {
            return
        }
        if (type == -1) {
            return
        }
        ULog.d("find dev....")
        view!!.findViewById<TextView?>(ConnectR.id.tv_singal)?.visibility = View.VISIBLE
        view!!.findViewById<TextView?>(ConnectR.id.tv_singal_tips)?.visibility = View.GONE

        view!!.findViewById<TextView?>(ConnectR.id.tv_singal)?.text = getTips(type)
        lastUpdateSignalTime = System.currentTimeMillis()
    }

    /**
     * Only tv_singal is hidden; setSignal shows it again on the next level.
     */
    fun hideSignalTip() {
        view!!.findViewById<TextView?>(ConnectR.id.tv_singal)?.visibility = View.GONE
    }

    /**
     * Levels 0 to 3 get distance-specific tips; any other level falls back to the "far" tip.
     */
    private fun getTips(level: Int): String = when (level) {
        0 -> getString(R.string.gy_far_from_the_target)
        1 -> getString(R.string.gy_further_away_from_the_target)
        2 -> getString(R.string.gy_closer_to_the_target)
        3 -> getString(R.string.gy_closer_to_the_target_and_enable_voice_playback)
        else -> getString(R.string.gy_far_from_the_target)
    }

    /**
     * Reacts only to error 3 while the device's original mode is 3 and the presenter allows the
     * GPS error. Repeats within 1000 ms are dropped. The dialog is built once: quit returns to
     * normal mode, continue sends the weak-signal report. isShowGpsError is cleared after showing,
     * so further errors are ignored until the presenter sets it again.
     */
    fun handleError(error: Int) {

        if (presenter.originMode == 3 && presenter.isShowGpsError && error == 3) {

            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - mLastShowGpsErrorDialogTime < 1000) {
                return
            }
            mLastShowGpsErrorDialogTime = currentTimeMillis

            if (gpsErrorDailog == null) {
                gpsErrorDailog = AppDialog.confirm(
                    activity,
                    getString(R.string.gy_tips),
                    getString(R.string.gy_gps_low),
                    getString(R.string.gy_quit),
                    getString(R.string.gy_continued_use),
                    {
                        changeToNormalMode(true)
                    }) {
                    val map = HashMap<String, String>()
                    map["5"] = "2"//上报定位信号弱
                    showLoading()
                    presenter.setDeviceProps(map, object : DeviceDetailViewModel.ControlCallback {
                        override fun onSuccess() {
                            dismissLoading()
                        }

                        override fun onFail(error: String) {
                            dismissLoading()
                        }
                    })
                }
                gpsErrorDailog?.show()
                presenter.isShowGpsError = false
            } else if (gpsErrorDailog?.isShowing == false) {
                gpsErrorDailog?.show()
                presenter.isShowGpsError = false
            }
        }
    }

    /**
     * Original mode 1 or -1 needs no device command: only an active find flow is left, and the
     * layout switches back only in that case. Any other original mode sends the mode map first;
     * success leaves find mode if active and shows normal mode when displayUI, failure shows the
     * error text when displayUI.
     */
    fun changeToNormalMode(displayUI: Boolean) {
        val originMode = presenter.originMode
        ULog.d("切换到正常模式，显示ui?${displayUI} originMode: $originMode")
        if (originMode == 1 || originMode == -1) {
            if (presenter.searchModeHelper.isInFindMode()) {
                ULog.d("正常模式---> 退出寻人模式")
                exitFindMode()
                if (displayUI) {
                    showByMode(1)
                }
            }
        } else {
            val map = HashMap<String, String>()
            val tracker = "1"
            map["2"] = tracker
            if (displayUI) {
                showLoading()
            }
            presenter.setDeviceProps(map, object : DeviceDetailViewModel.ControlCallback {
                override fun onSuccess() {
                    if (presenter.searchModeHelper.isInFindMode()) {
                        ULog.d("切换到正常模式---> 退出寻人模式")
                        exitFindMode()
                    }
                    if (displayUI) {
                        dismissLoading()
                        showByMode(1)
                    }
                }

                override fun onFail(msg: String) {
                    if (displayUI) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(msg)) {
                            msg.showToast()
                        }
                    }
                }
            })
        }
    }

    /**
     * Built once and reused; "not found" does nothing, "has found" stops ringing and returns to
     * normal mode.
     */
    fun showFindDeviceTipDialog() {
        if (findDialog == null) {
            findDialog = AppDialog.alertWithNoTitle(
                context, getString(R.string.comm_dialog_find_tips),
                getString(R.string.comm_dialog_not_find), getString(R.string.comm_dialog_has_find),
                {},
                {
                    handleFindDevice()
                }
            )
        }
        if (!(findDialog?.isShowing == true)) {
            findDialog?.show()
        }
    }
    /**
     * Open so subclasses can route elsewhere; the device identifier travels as "device_imei".
     */
    protected open fun gotoSettingAirplaneMode() {
        TheRouter.build(MyApplication.instance.routeManager.settingAirplaneMode)
            .withString("device_imei", mac)
            .navigation()
    }

    /**
     * 画路径起点
     */
    fun drawPathStart(lat: Double, lon: Double) {
        // Replaces the previous start marker on the current map.
        if (presenter.useGoogleMap()) {
            val googleLatlng = com.google.android.gms.maps.model.LatLng(lat, lon)
            drawPathStartGoogleOverlay?.remove()
            drawPathStartGoogleOverlay =
                mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(googleLatlng)
                        .icon(BitmapDescriptorFactory.fromResource(AppR.mipmap.poi))
                )
        } else {
            val babitmapLatlng = LatLng(lat, lon)
            val descriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(AppR.mipmap.poi)
            val option: OverlayOptions = com.baidu.mapapi.map.MarkerOptions()
                .position(babitmapLatlng)
                .icon(descriptor)

            drawPathStartOverlay?.remove()
            drawPathStartOverlay = mBaiduMap?.addOverlay(option)
        }
    }

    /**
     * 检测安全区
     */
    open fun checkSafe() {
        // Tri-state result: null when there are no fences or no device position, true when any
        // fence contains the position, false when fences exist and none contains it. Outside the
        // first fence but inside the second gives false then true, so true. A device not in normal
        // status hides both badges.
        if (presenter.isDeviceNormalStatus()) {
            var safe: Boolean? = null
            for (fence in mFencesList) {
                devLatlng?.let { lat ->
                    //电子围栏的坐标转回baidu坐标
                    val finalCenterLatlng: LatLng = presenter.getFinalLatLng(fence)

                    val mRadius = try {
                        // The radius is multiplied by 1000, matching the circles drawn in
                        // drawFence.
                        fence.radius!!.toInt()
                    } catch (e: Exception) {
                        fence.radius!!.toDouble().toInt()
                    }.times(
                        1000
                    ).toDouble()
                    if (presenter.inInCircle(
                            lat.longitude,
                            lat.latitude,
                            mRadius,
                            finalCenterLatlng.longitude,
                            finalCenterLatlng.latitude
                        )
                    ) {
                        safe = true
                    } else if (safe == null) {
                        safe = false
                    }
                    ULog.d("inInCircle devLatlng = $devLatlng, mRadius = $mRadius , mLatlng = $finalCenterLatlng mIsSafe = $safe")
                }
            }
            mIsSafe = safe
            if (safe == true) {
                requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
            } else if (safe == false) {
                requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
        }
    }

    /**
     * 更新设备在线还是离线
     */
    fun setIsOnline(isOnline: Boolean, isTips: Boolean) {
        // Updates the function list, asks silently for a position when the device comes online
        // with tips, and when offline leaves find mode and cancels high-precision (index 88888).
        // Calling showByMode with the current mode only changes the layout when the device is not
        // in normal status, because an unchanged mode returns early.
        mDeviceFunctionAdapter?.setOnLine(isOnline)
        if (isOnline && isTips) {
            requestPosition(true)
        }
        if (!isOnline) {
            if (presenter.searchModeHelper.isInFindMode()) {
                ULog.d("离线时，退出寻找功能")
                exitFindMode()
            }
            cancelHighLocation(88888)
        }
        // 先更新导航条状态
        showByMode(presenter.curMode)
        if (isOnline) {
            requireView().findViewById<TextView>(R.id.tv_work_mode_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<TextView>(R.id.tv_feature_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<TextView>(R.id.tv_found_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<TextView>(R.id.tv_normal_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<TextView>(R.id.tv_follow_title)?.setTextColor(
                Color.parseColor("#313131")
            )
            requireView().findViewById<ImageView>(R.id.iv_normal)?.colorFilter = null
            requireView().findViewById<ImageView>(R.id.iv_follow)?.colorFilter = null
            requireView().findViewById<ImageView>(R.id.iv_found)?.colorFilter = null
            requireView().findViewById<TextView>(R.id.tv_bind_now)
                ?.setBackgroundResource(AppR.drawable.gy_rect_corner_solid_green)
            requireView().findViewById<TextView>(R.id.tv_bind_now)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_find)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_normal)?.isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.ly_follow)?.isEnabled = true

            // 重新显示在线状态 并设置为连接设备状态
            requireView().findViewById<LinearLayout>(R.id.ly_mode_tips)?.visibility = View.VISIBLE
        } else {
            if (isTips) {
                showToast(AppR.string.gy_device_offline_tips)
            }
            requireView().findViewById<TextView>(R.id.tv_bind_now)
                ?.setBackgroundResource(AppR.drawable.gy_rect_corner_solid_grid2)
            requireView().findViewById<TextView>(R.id.tv_bind_now)?.isEnabled = false

            requireView().findViewById<TextView>(R.id.tv_work_mode_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )
            requireView().findViewById<TextView>(R.id.tv_feature_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )
            requireView().findViewById<TextView>(R.id.tv_found_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )
            requireView().findViewById<TextView>(R.id.tv_normal_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )
            requireView().findViewById<TextView>(R.id.tv_follow_title)?.setTextColor(
                Color.parseColor("#D0D0D0")
            )

            // 隐藏连接成功的
            requireView().findViewById<LinearLayout>(R.id.ly_mode_tips)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_battery)?.text = "-%"

            setIvFindUnable()
            requireView().findViewById<ImageView>(R.id.iv_normal)
                ?.setImageResource(AppR.mipmap.normal_unable_ic)
            requireView().findViewById<ImageView>(R.id.iv_follow)
                ?.setImageResource(AppR.mipmap.track_unable_ic)
            requireView().findViewById<LinearLayout>(R.id.ly_safe)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ly_danger)?.visibility = View.GONE
        }
        // On an actual online change the marker is force-redrawn and the head icons reset, because
        // their background and default artwork depend on connection.
        if (isOnline != mIsOnline) {
            devLatlng?.let {
                addMarker(
                    it.latitude,
                    it.longitude,
                    lastTime,
                    lastAddress,
                    lastSignalType,
                    true
                )
            }
            mIsOnline = isOnline
            pet?.let {
                if (it.avatar.isNullOrEmpty()) {
                    requireView().findViewById<RoundImageView>(R.id.iv_head)
                        ?.setImageResource(getDefaultHeadIcon())
                }
            } ?: run {
                requireView().findViewById<ImageView>(R.id.iv_default_head_icon)
                    ?.setImageResource(getDefaultHeadIcon())
            }
            updateAddTrackInfoVisibility()
        }
    }

    /**
     * Shows the add-info tip only while the user has not closed it, nothing is bound and the
     * device is in normal status.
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
     * Open so subclasses can use their own disabled find icon.
     */
    protected open fun setIvFindUnable() {
        requireView().findViewById<ImageView>(R.id.iv_found)
            ?.setImageResource(AppR.mipmap.found_unbale_ic)
    }

    /**
     * Every path reports the click to the analytics helper; early returns call it themselves
     * because the final call is skipped.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_back -> {
                // Back is blocked during high-precision location and in find or tracking mode,
                // each with its own dialog; otherwise the activity finishes.
                if(presenter.mIsHigh){
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }else if(showChangeModeDialogWhenExit()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }else{
                    activity?.finish()
                }
            }
            R.id.tv_history -> {
                val intent = Intent(activity, HistoryTrackActivity::class.java)
                intent.putExtra("mac", mac)
                intent.putExtra("deviceIso2", presenter.deviceIso2)
                startActivity(intent)
            }
            R.id.tv_bind_now -> {
                bindTrackInfo()
            }
            R.id.iv_close_add_info_tips -> {
                mShowAddInfoTips = false
                requireView().findViewById<LinearLayout>(com.ixvonia.connect.R.id.ll_add_info_tips).visibility = View.GONE
            }
            R.id.iv_close_service_tips -> {
                mShowServiceTips = false
                requireView().findViewById<LinearLayout>(com.ixvonia.connect.R.id.ll_service_tips).visibility = View.GONE
            }
            R.id.ly_share -> { // 位置分享
                // Sharing needs a device position. Choice 2 goes to Facebook, 1 to WeChat (if
                // "com.tencent.mm" is installed and an address exists), anything else to Twitter.
                if(devLatlng == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                AppDialog.shareDialog(context){
                    when(it){
                        2-> shareToFacebook()
                        1 -> {
                            if(MapUtil.isInstallApk(context, "com.tencent.mm")){
                                lastAddress?.let {address->
                                    val shareUrl = "${ServiceEnvironment.BASE_URL}uclgwh5/ucl.html?lng=${presenter.wsg84Longitude}&lat=${presenter.wsg84Latitude}&lang=${RequestUtil.getLangType()}"
                                    WeChatShareUtils.getInstance(context)
                                        .shareUrl(shareUrl, "分享位置", null, address, 0)
                                }
                            }else{
                                showToast(R.string.gy_wechat_not_install)
                            }
                        }
                        else -> shareToTwitter()
                    }
                }.show()
            }
            R.id.ly_poi -> { // 定位
                // Refresh order: offline device toast, stop dialog during high-precision, direct
                // upload when the BLE link is up, else a Bluetooth connect attempt followed by
                // either the accuracy dialog (last fix was cell tower) or a visible position
                // request.
                if(!presenter.isDeviceNormalStatus()){
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if(presenter.mIsHigh){
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if(presenter.mBleClient?.isConnected() == true){
                    showToast(R.string.gy_get_latest_location_tip)
                    presenter.uploadTrackLocation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                ULog.d("获取定位时未连接蓝牙，发送开启蓝牙后连接")
                presenter.sendThanConnectBluetooth()
                if("cellTower" == lastSignalType){ // 最后一次是基站
                    showSelLocateModeDialog(true)
                }else{
                    requestPosition(false)
                }
            }
            R.id.ly_follow ->{ // 切换模式
                if(!presenter.isDeviceNormalStatus()){
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The function check also opens the receive or buy dialog when tracking is not
                // available.
                if(!checkFunction("tracking_mode")){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if(presenter.curMode == 3){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if(presenter.mIsHigh){
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                AppDialog.confirm(activity,
                    getString(R.string.gy_follow_mode),
                    getString(R.string.gy_follow_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ){
                    val reqMap = mutableMapOf<String, String>()
                    reqMap["2"] = "3"
                    showLoading()
                    // Success only hides loading; curMode is not changed here.
                    presenter.setDeviceProps(reqMap, object :DeviceDetailViewModel.ControlCallback{
                        override fun onSuccess() {
                            dismissLoading()
                        }

                        override fun onFail(error: String) {
                            dismissLoading()
                            if(!TextUtils.isEmpty(error)){
                                showToast(error)
                            }
                        }
                    })
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }.show()
            }
            R.id.ly_normal -> { // 普通模式
                if(!presenter.isDeviceNormalStatus()){
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Switching is refused offline, when already in normal mode and during
                // high-precision location.
                if(presenter.curMode == 1){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if(presenter.mIsHigh){
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                AppDialog.confirm(activity,
                    getString(R.string.gy_normal_mode),
                    getString(R.string.gy_normal_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ){
                    changeToNormalMode(true)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }.show()
            }
            R.id.ly_find -> {
                if(checkFunction("bluetooth_search")){
                    switchToFindMode(R.string.gy_find_mode, R.string.gy_find_content)
                }
            }
            R.id.ly_day -> {
                jump2ServiceActivity()
            }
            // Each frequency button sends its code (2, 3 or 4) and applies it with setFrq only
            // after the device accepts; e.g. tv_frq_15 sends "3" and then calls setFrq(3).
            R.id.tv_frq_10 -> {
                if(!checkFunction("report_location_10min")){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val reqMap = mutableMapOf<String, String>()
                reqMap["6"] = "2"
                showLoading()
                presenter.setDeviceProps(reqMap, object :DeviceDetailViewModel.ControlCallback{
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(2)
                    }

                    override fun onFail(error: String) {
                        dismissLoading()
                        if(!TextUtils.isEmpty(error)){
                            showToast(error)
                        }
                    }
                })
            }
            R.id.tv_frq_15 -> {
                if(!checkFunction("report_location_15min")){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val reqMap = mutableMapOf<String, String>()
                reqMap["6"] = "3"
                showLoading()
                presenter.setDeviceProps(reqMap, object :DeviceDetailViewModel.ControlCallback{
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(3)
                    }

                    override fun onFail(error: String) {
                        dismissLoading()
                        if(!TextUtils.isEmpty(error)){
                            showToast(error)
                        }
                    }
                })
            }
            R.id.tv_frq_30 -> {
                if(!checkFunction("report_location_30min")){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val reqMap = mutableMapOf<String, String>()
                reqMap["6"] = "4"
                showLoading()
                presenter.setDeviceProps(reqMap, object :DeviceDetailViewModel.ControlCallback{
                    override fun onSuccess() {
                        dismissLoading()
                        setFrq(4)
                    }

                    override fun onFail(error: String) {
                        dismissLoading()
                        if(!TextUtils.isEmpty(error)){
                            showToast(error)
                        }
                    }
                })
            }
            R.id.ly_pet -> {
                if(pet != null){
                    jump2ModifyPetInfo()
                }
            }
            R.id.ly_nav ->{
                if(devLatlng != null){
                    showSelMapDialog()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun jump2ServiceActivity(){
        presenter.jump2ServiceActivity()
    }

    /**
     * Opens the info editor for a new entry, only while the device is in normal status; the stored
     * user's token and id are read inside lifecycleScope and passed as extras along with scene
     * type and device identifier.
     */
    protected fun bindTrackInfo(){
        if(!presenter.isDeviceNormalStatus()){
            return
        }
        lifecycleScope.launch {
            val userInfoBean = UiDataBase.getInstance().userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java)
            intent.putExtra("isNew", true)
            intent.putExtra("MODIFY_TYPE", getModifyType())
            intent.putExtra("SAAS_ACCESS_TOKEN", userInfoBean?.accessToken)
            intent.putExtra("SAAS_LOGIN_CUSTOMER_ID", userInfoBean?.userId)
            intent.putExtra("SCENE_TYPE", presenter.mSceneType)
            intent.putExtra("mac", mac)
            startActivity(intent)
        }
    }

    /**
     * Opens the editor for the bound pet, passing it as Serializable; unlike bindTrackInfo there
     * is no status check.
     */
    protected fun jump2ModifyPetInfo(){
        lifecycleScope.launch {
            val userInfoBean = UiDataBase.getInstance().userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java)
            intent.putExtra("isNew", false)
            intent.putExtra("pet", pet as Serializable?)
            intent.putExtra("MODIFY_TYPE", getModifyType())
            intent.putExtra("mac", mac)
            intent.putExtra("SAAS_ACCESS_TOKEN", userInfoBean?.accessToken)
            intent.putExtra("SAAS_LOGIN_CUSTOMER_ID", userInfoBean?.userId)
            startActivity(intent)
        }
    }

    /**
     * Shown only while Bluetooth is off; the settings button opens the system Bluetooth settings.
     */
    private fun showOpenBluetoothTips(){
        if(!BleManager.getInstance().isBlueEnable()){
            TipDialog.builder(mContext)
                .title(getString(R.string.ui_track_open_bluetooth_tips_title))
                .content(getString(R.string.ui_track_open_bluetooth_tips_content))
                .selects(BlackBtnBean(R.string.ui_track_not_to_setting), BtnBean(
                    R.string.ui_track_to_setting, R.color.colorAccent)
                )
                .click { dialog, which ->
                    when(which){
                        R.string.ui_track_to_setting ->{
                            val intent = Intent()
                            intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                            startActivity(intent)
                        }
                    }
                    dialog.dismiss()
                }.build().show()
        }
    }

    private fun showSelMapDialog() {
        // Storing the dialog in mAppDialog lets dismissAppDialog close it when the find steps
        // reset.
        mAppDialog = AppDialog.selMapDialog(context){ it ->
            devLatlng?.apply {
                openMap(latitude, longitude, it)
            }
        }
        mAppDialog?.show()
    }

    /**
     * 显示选择定位精度的弹窗
     */
    private fun showSelLocateModeDialog(cancelable: Boolean) {
        // Counts today's high-precision uses from a JSON record under the presenter's key; another
        // day, a missing record or unreadable JSON counts as 0. With a record for today holding 2,
        // one use remains; choosing high precision stores 3, and the next opening shows the zero
        // text, greys the option and ignores the choice. A tap first cancels the auto-select
        // countdown.
        var remainingTimesToday: Int
        val str = SharedPreferencesUtil.getString(
            context,
            presenter.getAccuracySpKey()
        )
        val date = Date(System.currentTimeMillis())
        val today = mDateFormatter.format(date)
        if (!TextUtils.isEmpty(str)) {
            try {
                val bean = GsonUtils.fromJson(str, PositioningAccuracyBean::class.java)
                remainingTimesToday = if (today == bean.time) {
                    bean.num
                } else {
                    0
                }
            } catch (e: Exception) {
                remainingTimesToday = 0
            }
        } else {
            remainingTimesToday = 0
        }
        dismissSelectLocationModelDialog()
        mSelectModelDialog = AppDialog.selLocateModeDialog(
            context,
            cancelable
        ) { model ->
            mHandler.removeMessages(1)
            // 2是高精度定位模式
            if (model == 2) {
                // 没有高精定位权限，就关闭弹窗
                if (!checkFunction("high_location")) {
                    // checkFunction has already shown the receive or buy dialog, so the selection
                    // dialog is simply closed.
                    dismissSelectLocationModelDialog()
                    return@selLocateModeDialog
                } else {
                    // 有高精定位权限后，判断当天是否还有剩余次数
                    if (remainingTimesToday >= 3) {
                        // With three uses today the choice is ignored and the dialog stays open.
                        return@selLocateModeDialog
                    } else {
                        selectModel(model, remainingTimesToday)
                    }
                }
            } else {
                selectModel(model, remainingTimesToday)
            }
        }
        // Bound after creation so handler message 1 can write the countdown into the title.
        tvLocateModeTitle = mSelectModelDialog?.findViewById(R.id.tv_title)
        // tv_remaining_today：今日剩余的高精定位次数
        tvRemainingToday = mSelectModelDialog?.findViewById(R.id.tv_remaining_today)
        // tv_high_precision_position：高精定位的文字，在今日没有高精定位的次数时，将会变灰
        val tvHighPrecisionPosition = mSelectModelDialog?.findViewById<TextView>(R.id.tv_high_precision_position)

        mSelectModelDialog?.show()
        mSelectModelDialog?.setOnCancelListener {
            // 用户退出弹窗后，移除 Handler 中的消息
            mHandler.removeMessages(1)
        }
        // 设置文字部分样式
        val remainingTimesKey = if (remainingTimesToday >= 3) 0 else 3 - remainingTimesToday
        val remainingText: String
        val spannableString: SpannableString
        val colorSpan: ForegroundColorSpan?
        // 今日高精定位的次数还没用完
        if (remainingTimesToday < 3) {
            // Remaining uses are 3 minus used, floored at 0 in the value computed above.
            remainingText = getString(R.string.gy_remaining_today, "$remainingTimesKey")
            spannableString = SpannableString(remainingText)
            colorSpan = ForegroundColorSpan(
                resources.getColor(R.color.gy_color_1fc10a)
            )
        } else {
            // 今日高精定位的次数用完了
            remainingText = getString(R.string.gy_remaining_zero_today)
            spannableString = SpannableString(remainingText)
            colorSpan = ForegroundColorSpan(
                resources.getColor(R.color.color_ff4e4e)
            )
        }
        // The highlight covers the first occurrence of the remaining-count digits; if they do not
        // occur, plain text is shown.
        val indexOf = remainingText.indexOf("$remainingTimesKey")
        if (indexOf >= 0) {
            spannableString.setSpan(
                colorSpan,
                indexOf,
                indexOf + "$remainingTimesKey".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvRemainingToday?.text = spannableString
        } else {
            tvRemainingToday?.text = remainingText
        }
        // 切换定位精度的字体颜色
        if (remainingTimesToday >= 3) {
            // 今日高精定位次数已用完，将剩余次数提示以及“高精定位”的字体变灰
            tvRemainingToday?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000)
            )
            tvHighPrecisionPosition?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000)
            )
        } else {
            // 还有剩余次数，字体设置为85%黑色
            tvRemainingToday?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_black_85)
            )
            tvHighPrecisionPosition?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_black_85)
            )
        }
    }

    /**
     * 点击关机
     */
    fun clickOff() {
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(
            activity,
            getString(R.string.gy_off),
            getString(R.string.gy_off_content),
            getString(R.string.gy_cancel),
            getString(R.string.gy_confirm)
        ) { view ->
            showLoading()
            val map = HashMap<String, String>()
            // 关机
            map["4"] = "2"
            presenter.setDeviceProps(map, ClickOffCallback(this))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }.show()
    }

    /**
     * 点击查找按钮
     */
    protected fun switchToFindMode(@StringRes titleId: Int, @StringRes contentId: Int) {
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        if (presenter.curMode == 2) {// 已经处于蓝牙范围寻找
            return
        }
        if (presenter.mIsHigh) {// 已经在定位查找中，则先停止再切换模式
            showStopSearchDialog(true, 88888)
            return
        }
        if(!checkLocationEnable()) return
        showSwitchModeDialog(titleId, contentId)
    }

    /**
     * 检查定位是否已开启
     */
    private fun checkLocationEnable(): Boolean {
        // Only fine location is required. Without it the presenter shows a settings dialog; with
        // GPS off a hint dialog opens unless one is already showing. A null context passes the
        // check.
        val permissions = ArrayList<String>()
        permissions.add(Permission.ACCESS_FINE_LOCATION)
        val context: Context? = context
        if (context != null) {
            if (!XXPermissions.isGranted(context, permissions)) {
                presenter.showJump2SystemAppSettingActivityDialog(permissions, R.string.gy_permission_require_location)
                return false
            }
            if (!LocationUtils.isGpsEnabled()) {
                if (mOpenGpsHintDialog?.isShowing != true) {
                    mOpenGpsHintDialog = AppDialog.alertWithNoTitle(
                        context,
                        getString(R.string.gy_require_open_location_hint),
                        getString(R.string.gy_cancel),
                        getString(R.string.gy_confirm),
                        false,
                        { v ->
                            ULog.d("用户取消开启GPS功能")
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        },
                        { v ->
                            LocationUtils.openGpsSettings()
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    )
                    mOpenGpsHintDialog?.show()
                }
                return false
            }
        }
        return true
    }

    /**
     * 显示切换到查找模式的确认弹窗
     */
    private fun showSwitchModeDialog(@StringRes titleId: Int, @StringRes contentId: Int) {
        val cancel = getString(R.string.gy_cancel)
        val confirm = getString(R.string.gy_confirm_change)
        AppDialog.confirm(
            activity,
            getString(titleId),
            getString(contentId),
            cancel,
            confirm
        ) { view ->
            switchFindModeHelper?.changeToFindMode {
                    showLoading()
                    val map = mapOf(
                        "2" to "5"
                    )
                    presenter.setDeviceProps(
                        map,
                        SwitchModeCallback(this@DeviceDetailFragment)
                    )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }.show()
    }

    /**
     * Registers the step callback, then gives the step helper the device position, the map-space
     * device position, the phone position (0.0 when unknown) and the BLE link state. On a failed
     * step both dialogs are closed and a toast is shown if either was open. Step 48 offers the
     * tracking choice, 32 the accuracy choice or normal location on success, 16 the
     * latest-location prompt, and 64 the close-range search prompt.
     */
    private fun searchMode() {
        presenter.searchModeHelper.setStepCallBack { stepCode, stepResult ->
            var showToastTips = false
            if (!stepResult) {
                // 两个弹窗都要关闭，任一弹窗被关闭时提示用户
                val dismissAppDialog = dismissAppDialog()
                val dismissSelectLocationModelDialog = dismissSelectLocationModelDialog()
                if (dismissAppDialog || dismissSelectLocationModelDialog) {
                    showToastTips = true
                }
            }
            when (stepCode) {

                48 -> {// 选择定位模式
                    if (!stepResult) {
                        showSelectTrackModeDialog()
                    }

                }
                32 -> {// 定位精度选择
                    if (!stepResult) {
                        showSelLocateModeDialog(false)
                    } else {
                        selectModel(1, 0)
                    }
                }
                16 -> {//定位查询弹窗
                    if (!stepResult) {
                        showRequestLatestLocationDialog()
                    }

                }
                else -> {
                    if (stepCode == 64 && !stepResult) {// 关闭支持范围内搜寻弹窗
                        dismissTrackModeErrorDialog()
                        showCloseRangeSearchFunctionDialog()
                    }
                }
            }
            if (showToastTips) {
                showToast(R.string.gy_switch_to_select_location_step_tips)
            }
        }
        if (curDevicePosition != null) {
            if (curDevicePosition == null) {
                ULog.d("位置信息 info = null")
                return
            }
            presenter.searchModeHelper.updateDevicePosition(
                curDevicePosition,
                devLatlng,
                LatLng(presenter.mMyLatitude?.toDouble() ?: 0.0, presenter.mMyLongitude?.toDouble() ?: 0.0),
                presenter.mBleClient?.isConnected() == true
            )
        } else {
            // Without a device position updateDevicePosition is not called, so the steps get no
            // input.
            ULog.d("searchMode 未获取到位置信息")
        }
    }

    /**
     * 关闭定位模式错误弹窗
     */
    private fun dismissTrackModeErrorDialog() {
        if (gpsErrorDailog != null) {
            if (gpsErrorDailog!!.isShowing) {
                gpsErrorDailog!!.dismiss()
            }
        }
    }

    /**
     * 取消当前查找中的弹框
     */
    private fun dismissFindDialog() {
        if (findDialog != null) {
            if (findDialog!!.isShowing) {
                findDialog!!.dismiss()
            }
        }
    }

    /**
     * 点击设置
     */
    protected fun clickSetting() {
        // Opens device settings for this device identifier.
        val intent: Intent?
        intent = Intent(activity, DevSettingActivity::class.java)
        intent.putExtra("mac", mac)
        startActivity(intent)
    }

    /**
     * 点击重启
     */
    protected fun clickRestart() {
        // Restart asks for confirmation, and RestartCallback handles the device's answer.
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(
            activity,
            getString(R.string.gy_restart),
            getString(R.string.gy_restart_content),
            getString(R.string.gy_cancel),
            getString(R.string.gy_confirm)
        ) { view ->
            val map: HashMap<String, String>
            map = HashMap()
            map["4"] = "1"
            showLoading()
            presenter.setDeviceProps(map, RestartCallback(this))
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }.show()
    }

    /**
     * 点击电子围栏
     */
    protected fun clickLyFence() {
        // Fence editing is refused while the device is not in normal status.
        if (!presenter.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        val intent = Intent(activity, ElectronicFenceActivity::class.java)
        intent.putExtra("mac", mac)
        startActivity(intent)
    }

    /**
     * Tweets a link built from the service base URL with the device's wsg84 coordinates and the
     * app language; a malformed URL is only printed.
     */
    private fun shareToTwitter() {
        try {
            val url =
                (ServiceEnvironment.BASE_URL
                        + "uclgwh5/ucl.html?"
                        + "lng="
                        + presenter.wsg84Longitude
                        + "&lat="
                        + presenter.wsg84Latitude
                        + "&lang="
                        + RequestUtil.getLangType())
            val builder = TweetComposer.Builder(context).url(URL(url))
            builder.show()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * Restricts the share intent to the Facebook app; when it is missing ActivityNotFoundException
     * shows the not-installed toast.
     */
    fun shareToFacebook() {
        val url =
            (ServiceEnvironment.BASE_URL
                    + "uclgwh5/ucl.html?"
                    + "lng="
                    + presenter.wsg84Longitude
                    + "&lat="
                    + presenter.wsg84Latitude
                    + "&lang="
                    + RequestUtil.getLangType())
        val shareIntent = Intent("android.intent.action.SEND")
        shareIntent.type = "text/plain"
        // 只分享到 Facebook 客户端
        shareIntent.setPackage("com.facebook.katana")
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        try {
            requireContext().startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.gy_facebook_not_install)
        }
    }

    /**
     * Stores the Google map, makes map clicks open the stop dialog only during a location
     * animation, then starts permissions and location.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        googleMap.setOnMapClickListener { lng: com.google.android.gms.maps.model.LatLng? ->
            // 未在查找中
            if (!locationView.hasAnimation()) {
                return@setOnMapClickListener
            }
            // 点击地图停止寻找设备
            showStopSearchDialog(
                true,
                99999
            )
        }
        initLocationAfterAllowPermission()
    }

    /**
     * Posted to llRight so it runs after layout; if llRight is null nothing runs. The first call
     * requests BLE and location permissions, whose grant callback initializes the presenter; later
     * calls initialize it directly.
     */
    fun initLocationAfterAllowPermission() {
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
     * Acts only in normal or find mode. Model 2 collapses the sheet, stores today's use count as
     * remainingDays + 1 (the caller passes uses so far, so selectModel(2, 1) stores 2), starts
     * high-precision with setAccuracyPosition(0, 0) and resets the stage. Any other model stops
     * high-precision and requests a visible position.
     */
    private fun selectModel(model: Int, remainingDays: Int) {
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
                    bean.num = remainingDays + 1
                    val json = GsonUtils.toJson(bean)
                    SharedPreferencesUtil.saveString(context, presenter.getAccuracySpKey(), json)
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
     * A visible request turns on the loading marker, force-redraws the last position so the frames
     * appear, and shows a toast; a silent one ignores the result. Both hide the accuracy banner
     * and send the locate map. Failures other than the network-offline text or "ERR_POI_ERROR"
     * leave the loading marker on until addMarker sees a new position.
     */
    private fun requestPosition(silentRequest: Boolean) {
        if (!silentRequest) {
            mShowLoadingMarker = true
            if (devLatlng != null) {
                addMarker(devLatlng!!.latitude, devLatlng!!.longitude, lastTime, lastAddress, lastSignalType, true)
            }
            showToast(R.string.gy_get_latest_location_tip)
        }

        val deviceProps = HashMap<String, String>()
        deviceProps["7"] = "1"

        requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility=View.GONE

        presenter.setDeviceProps(deviceProps, object : DeviceDetailViewModel.ControlCallback {
            override fun onFail(msg: String) {
                if (silentRequest) {
                    return
                }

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

    /**
     * Does not stack: while one error dialog is showing, a new one is not created.
     */
    internal fun showRequestLocationErrorDialog() {
        if (mRequestLocationErrorDialog != null && mRequestLocationErrorDialog!!.isShowing) {
            return
        }
        mRequestLocationErrorDialog = AppDialog.getPoiError(context)
        mRequestLocationErrorDialog?.show()
    }

    /**
     * One tick of the select-mode countdown, delivered to case 1 of mHandler after one second.
     */
    private fun countDownSelectModel() {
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

    /**
     * Shows one stop dialog at a time and nothing if the fragment is detached. With isTouchStop
     * false the text carries the stage and a 5 s countdown that closes it; otherwise it is static.
     * Stop cancels high-precision with lastAgpsIndex. Continue, only for the countdown form,
     * clears all pending work and posts the next stage at once from the last device position or
     * the phone fix.
     */
    fun showStopSearchDialog(isTouchStop: Boolean, lastAgpsIndex: Int) {
        if (mStopSearchDialog?.isShowing == true) {
            return
        }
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
                val highlighted = SpannableString(string)
                // The range is computed on the unformatted template; with s "5", length 1, it is
                // [index - 1, index).
                highlighted.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), index- 1,
                        index+  s.length-1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                highlighted
            }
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
                            mHandler.removeCallbacksAndMessages(null)
                            locationView.cancel()
                            val message = Message.obtain()
                            message.what = 3
                            val bean = AnimationBean()
                            bean.address = lastAddress
                            bean.signalType = lastSignalType
                            bean.duration = 3 * 60 * 1000
                            bean.lng = devLatlng?.longitude ?: myBdLocation!!.longitude
                            bean.lat = devLatlng?.latitude ?: myBdLocation!!.latitude
                            bean.newlyLocated = true
                            bean.time = lastTime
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

    //退出高精定位
    private fun cancelHighLocation(lastAgpsIndex: Int) {
        dismissSelectLocationModelDialog()

        if (lastAgpsIndex == 99999) {
            showPositioningAccuracy(false)
        }

        ULog.d("cancelHighLocation mIsHigh=" + presenter.mIsHigh)
        if (devLatlng != null) {
            showMarker(devLatlng!!.latitude, devLatlng!!.longitude, lastTime.orEmpty(), lastAddress.orEmpty(), false, lastSignalType, false, true)
        }
        stopHighLocation(true)
        animationIndex = 0
    }

    /**
     * 展示定位精度提升的文案
     */
    private fun showPositioningAccuracy(isGps: Boolean) {
        ULog.d("showPositioningAccuracy isGps=" + isGps + " mLocationCount=" + presenter.mLocationCount + " animationIndex=" + animationIndex)
        if (isGps) {
            val index = ThreadLocalRandom.current().nextInt(40, 51)
            val s = "$index%"
            val accuracyText = getString(R.string.gy_improve_positioning_accuracy, s)
            val string = SpannableString(accuracyText)
            string.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), accuracyText.indexOf(s),
                    accuracyText.indexOf(s) + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_positioning_accuracy)?.text = string
            requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
        } else if ((presenter.mLocationCount <= 0) && (animationIndex == 0)) {
            requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.GONE
        } else {


            if (animationIndex == 1) {
                //10%~20%
                val index = ThreadLocalRandom.current().nextInt(10, 21)
                val s = "$index%"
                val accuracyText = getString(R.string.gy_improve_positioning_accuracy, s)
                val string = SpannableString(accuracyText)
                string.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), accuracyText.indexOf(s),
                        accuracyText.indexOf(s) + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_positioning_accuracy)?.text = string
                requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
            } else if (animationIndex == 2) {
                //20%~30%
                val index = ThreadLocalRandom.current().nextInt(20, 31)
                val s = "$index%"
                val accuracyText = getString(R.string.gy_improve_positioning_accuracy, s)
                val string = SpannableString(accuracyText)
                string.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), accuracyText.indexOf(s),
                        accuracyText.indexOf(s) + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_positioning_accuracy)?.text = string
                requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
            } else if (animationIndex == 3) {
                //30%~50%
                val index = ThreadLocalRandom.current().nextInt(30, 51)
                val s = "$index%"
                val accuracyText = getString(R.string.gy_improve_positioning_accuracy, s)
                val string = SpannableString(accuracyText)
                string.setSpan(ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a)), accuracyText.indexOf(s),
                        accuracyText.indexOf(s) + s.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(com.ixvonia.connect.R.id.tv_positioning_accuracy)?.text = string
                requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.VISIBLE
            }
        }
    }

    // 高精定位时，以设备位置或手机位置开始 agps 动画
    fun accuracyPosition(times: Int, cmd: Int) {
        // Runs only for times 0 while presenter.mIsHigh is set and the activity is alive. The
        // origin is the last device position, or the phone fix with empty texts, and without
        // either nothing starts. Stage 1 uses agps_1.json for three minutes.
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (times == 0 && presenter.mIsHigh) {
                var lat: Double
                var lng: Double
                val markerTime: String
                val markerAddress: String
                val markerSignalType: String
                if (devLatlng != null) {
                    lat = devLatlng!!.latitude
                    lng = devLatlng!!.longitude
                    markerTime = lastTime.orEmpty()
                    markerAddress = lastAddress.orEmpty()
                    markerSignalType = lastSignalType.orEmpty()
                } else {
                    if (myBdLocation == null) {
                        return
                    }
                    lat = myBdLocation!!.latitude
                    lng = myBdLocation!!.longitude
                    markerTime = ""
                    markerAddress = ""
                    markerSignalType = ""
                }
                lottieNewlyLocated?.setAnimation("agps_1.json")
                lottieNewlyLocated?.loop(true)
                readyToAddMarker(lat, lng, markerTime, markerAddress, true, 3 * 60 * 1000, 1, markerSignalType, false)
            }
        }
    }

    /**
     * Switches between the distance panel with spinning radar and the map tip; hiding also hides
     * the signal tip and clears the radar intent.
     */
    fun showDistanceView(visible: Boolean, distance: Int) {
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

    /**
     * Confirm opens the service purchase screen; cancel only closes.
     */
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
     * Returning true consumes back: during high-precision a stop dialog is offered, in find or
     * tracking mode an exit dialog.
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
     * Ends high-precision: isAnimation is cleared, the banner is hidden unless showPositioning,
     * all handler messages including a ring resend are removed, the animation is cancelled, and
     * the presenter is told to stop if mIsHigh is still set.
     */
    internal fun stopHighLocation(showPositioning: Boolean = false) {
        isAnimation = false
        ULog.d("stop High Location mIsHigh=" + presenter.mIsHigh)
        if (!showPositioning) {
            view?.findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.GONE
        }
        mHandler.removeMessages(1)
        mHandler.removeMessages(3)
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        locationView.cancel()
        if (presenter.mIsHigh) {
            //结束高精度定位
            presenter.setAccuracyPosition(10, 2)
        }
    }


    /**
     * Starts only when an index was given; batVal receives the index from sendLighting, and any
     * previous loading job is cancelled first.
     */
    private fun updateLightingLoading(deviceFunction: DeviceFunction?, batVal: Int?) {
        if (batVal != null) {
            mLightLoadingJob?.cancel()
            mLightLoadingJob = lifecycleScope.launch {
                updateLightingLoadingBlock(deviceFunction, this@DeviceDetailFragment, batVal)
            }
        }
    }

    /**
     * Open so subclasses can use a different scan animation.
     */
    open fun getAnimationFile(): String = "loading.json"

    /**
     * Cancel returns to normal mode; confirm requests a visible position.
     */
    private fun showRequestLatestLocationDialog() {
        activity?.let {
            mAppDialog = AppDialog.alertWithNoTitle(it,
                getString(R.string.request_lastest_location_tips),
                getString(R.string.gy_cancel), getString(R.string.gy_confirm), false,
                { v ->
                    changeToNormalMode(true)
                }) { v ->
                requestPosition(false)
            }
            mAppDialog?.show()
        }
    }

    /**
     * 关闭App对话框
     */
    private fun dismissAppDialog(): Boolean {
        if (mAppDialog != null && mAppDialog?.isShowing == true) {
            mAppDialog?.dismiss()
            return true
        }
        return false
    }

    /**
     * Dismiss的选择模式对话框
     */
    private fun dismissSelectLocationModelDialog(): Boolean {
        if (mSelectModelDialog != null && mSelectModelDialog?.isShowing == true) {
            mSelectModelDialog?.dismiss()
            return true
        }
        return false
    }

    /**
     * Choosing the map switches to normal mode and offers external navigation; choosing real-time
     * tracking sends the tracking map; cancel returns to normal mode.
     */
    private fun showSelectTrackModeDialog() {
        activity?.let {
            mAppDialog = AppDialog.selTrackModeDialog(
                it,
                false,
                object : AppDialog.OnSelectTrackModeCallback {
                    override fun onSelectMapCallback() {
                        changeToNormalMode(true)
                        showSelMapDialog()
                    }

                    override fun onSelectRealTimeTrackCallback() {
                        presenter.searchModeHelper.setUseRealTimeTrack(true)
                        val hashMap = HashMap<String, String>()
                        hashMap["2"] = "3"
                        presenter.setDeviceProps(
                            hashMap, SelectRealTimeTrackCallback(this@DeviceDetailFragment)
                        )
                    }

                    override fun onCancelCallback() {
                        changeToNormalMode(true)
                    }
                }
            )
            mAppDialog?.show()
        }
    }


    /**
     *  执行近身查找
     */
    internal fun showCloseRangeSearchFunctionDialog() {
        activity?.let {
            mAppDialog = AppDialog.alertWithNoTitle(it,
                getString(R.string.close_range_seach_function_tips),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm),
                false,
                { view ->
                    changeToNormalMode(true)
                }
            ) { view ->
                if (presenter.originMode != 2) {
                    val properties: HashMap<String, String> = HashMap()
                    properties["2"] = "2"
                    showLoading()
                    presenter.setDeviceProps(
                        properties,
                        CloseRangeSearchCallback(this)
                    )
                } else {
                    startFindPetByNewMode()
                }
            }
            mAppDialog?.show()
        }
    }

    /**
     * Changes the layout first, then starts the presenter's find mode.
     */
    internal fun startFindPetByNewMode() {
        startCloseRangeSearch()
        presenter.startFindPetMode()
    }

    /**
     * Forwards the phone position only in find mode; a missing coordinate is sent as 0.0.
     */
    private fun updateLocation() {
        if (presenter.curMode == 2) {
            presenter.updateLocation(
                (presenter.mMyLatitude ?: 0.0).toDouble(),
                (presenter.mMyLongitude ?: 0.0).toDouble()
            )
        }
    }

    /**
     * 显示购买服务套餐提示对话框
     */
    private fun showBuyServicePackageHintDialog() {
        // Built and shown only on the first call; later calls neither rebuild nor show it again.
        if (mBuyServicePackageTipDialog == null) {
            context?.let {
                mBuyServicePackageTipDialog = TipDialog.builder(it)
                    .content(getString(R.string.device_detail_buy_service_package_tips))
                    .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_pettracker_go_buy))
                    .click { tipDialog: TipDialog, value: Int ->
                        if (value == R.string.ui_pettracker_go_buy) {
                            //购买流程
                            jump2ServiceActivity()
                        }
                        tipDialog.dismiss()
                    }
                    .build()
                mBuyServicePackageTipDialog?.show()
            }
        }
    }

    /**
     * Does nothing while the dialog is showing or without activity details. Duration and unit come
     * from the first detail's attribute map: "3" with "MONTH" uses the month string, "DAY" the day
     * string, any other unit the raw "duration unit" text. Confirm joins the activity.
     */
    private fun showReceiveAdvanceServicePackage() {
        context?.let { context ->

            if (mReceiveAdvanceServicePackageDialog?.isShowing == true) {
                return
            }
            val mPreJoinActEntity = presenter.getMPreJoinActEntity()
            val actdetailList: List<ActivityResEntity>? = mPreJoinActEntity?.actdetailList
            if (mPreJoinActEntity != null && !actdetailList.isNullOrEmpty()) {
                val joinCount = presenter.getMPreJoinActEntity()?.joinCount
                val attrMap = presenter.getMPreJoinActEntity()?.actdetailList?.get(0)?.attrMap
                val duration = attrMap?.get("period")?.toString() ?: "0"
                val period = attrMap?.get("periodUnit")?.toString()
                val periodString = when (period) {
                    "MONTH" -> getString(
                        R.string.ui_common_unit_month,
                        duration
                    )
                    "DAY" -> getString(R.string.ui_track_day, duration)
                    else -> "$duration $period"
                }
                val content = getString(
                    R.string.device_detail_receive_advance_service_package_tips,
                    periodString,
                    joinCount?.toString()
                )
                mReceiveAdvanceServicePackageDialog = TipDialog.builder(context)
                    .content(content)
                    .selects(
                        BtnBean(R.string.ui_common_cancel, R.color.color_text_title_normal),
                        BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
                    )
                    .click { tipDialog: TipDialog, value: Int ->
                        if (value == R.string.ui_common_confirm) {
                            //领取赠送的服务套餐
                            presenter.joinInActivity()
                        }
                        tipDialog.dismiss()
                    }
                    .build()
                mReceiveAdvanceServicePackageDialog?.show()
            }
        }
    }

    /**
     * 检查功能
     */
    protected fun checkFunction(function: String): Boolean {
        val hasFunction = presenter.hasFunction(function)
        if (!hasFunction) {
            if (presenter.checkReceiveAdvanced()) {
                showReceiveAdvanceServicePackage() // 显示领取服务包
            } else {
                showBuyAdvanced() // 显示高级服务包
            }
        }
        return hasFunction
    }

    /**
     * 退出时显示Mode改变提示
     *
     * @return 是否显示
     */
    private fun showChangeModeDialogWhenExit(): Boolean {
        val changeModeDialogTipsWhenExit = getChangeModeDialogTipsWhenExit()
        changeModeDialogTipsWhenExit?.let {
            context?.let { context ->
                TipDialog.builder(context)
                    .title(changeModeDialogTipsWhenExit)
                    .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        BtnBean(R.string.ui_common_confirm, R.color.colorAccent)
                    )
                    .click { dialog: TipDialog, value: Int ->
                        dialog.dismiss()
                        if (value == R.string.ui_common_confirm) {
                            changeToNormalMode(false)
                            activity?.finish()
                        }
                    }
                    .build()
                    .show()
            }
        }
        return changeModeDialogTipsWhenExit != null
    }

    /**
     * 返回退出的Tips
     *
     * @return String / 空
     */
    private fun getChangeModeDialogTipsWhenExit(): String? {
        val curMode = presenter.curMode
        if (curMode == 2) {
            var changeModeTips: Int? = null
            when (presenter.mSceneType) {
                "PET" -> changeModeTips = R.string.ui_track_exit_find_pet_mode_tips
                "ITEM" -> changeModeTips = R.string.ui_track_exit_find_item_mode_tips
                "HUMAN" -> changeModeTips = R.string.ui_track_exit_find_person_mode_tips
            }
            return if (changeModeTips != null)
                getString(
                    R.string.ui_track_exit_tips,
                    getString(changeModeTips)
                )
            else null
        } else if (curMode == 3) {
            return getString(
                R.string.ui_track_exit_tips,
                getString(R.string.ui_track_exit_track_mode_tips)
            )
        }
        return null
    }

    // 仅当场景类型多于一个时显示场景切换区域
    private fun updateSceneVisibility(show: Boolean, sceneTypeList: List<String>?) {
        // Storing the flag in the presenter lets the scene-type observer in initData apply the
        // same visibility.
        if (show != presenter.mShowSceneView) {
            presenter.mShowSceneView = show
        }
        requireView().findViewById<FrameLayout>(com.ixvonia.connect.R.id.fl_scene_info_container)?.visibility =
            if (show && (sceneTypeList?.size ?: 0) > 1) View.VISIBLE else View.GONE
    }

    /**
     * Open hook; the base class does nothing.
     */
    open fun autoJump2EmergencyNet(open: Boolean) {}

    override fun bindLayout(): Int = R.layout.gy_layout_dev_detail

    protected open fun getModifyType(): Int = 0

    /**
     * Subclasses for device finding return true so markers keep the default icon instead of
     * loading the avatar.
     */
    protected open fun isFindDevice(): Boolean = false

    /**
     * Receives Baidu phone fixes for initLocation. Fixes are ignored without a map view or with
     * any of the listed error types. A valid fix updates the presenter and its coordinate type,
     * feeds find mode, moves the my-location layer, centres the map on the first fix only, and
     * runs handleBaiduLocation in lifecycleScope.
     */
    @Suppress("LeakingThis")
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdlocation: BDLocation?) {
            if (bdlocation == null || mBaiduMapView == null) {
                return
            }
            val locType = bdlocation.locType
            val latitude = bdlocation.latitude
            val longitude = bdlocation.longitude
            val cootType = bdlocation.coorType
            if (locType == BdLocType.LOCATION_SERVICE_SWITCH_OFF ||
                locType == BdLocType.CANNOT_GET_LOC_INFORMATION ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 ||
                locType == BdLocType.LOCATION_FAILED_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_CANNOT_CACULATE
            ) {
                ULog.e("baidu location locType error.CoorType = $cootType locType = $locType latitude = $latitude longitude = $longitude")
                return
            }
            presenter.updatePhoneLocation(longitude, latitude)
            presenter.mMyLocationCoorTypeBaidu = cootType
            ULog.d("baidu location CoorType = $cootType locType = $locType latitude = $latitude longitude = $longitude")
            updateLocation()
            // 构造定位数据
            val locData = MyLocationData.Builder()
                .accuracy(bdlocation.radius)
                .direction(myCurrentX.toFloat()) // 方向
                .latitude(latitude)
                .longitude(longitude)
                .build()
            // 设置定位数据
            mBaiduMap?.setMyLocationData(locData)
            if (isFirstLoc) { // 首次定位
                isFirstLoc = false
                // 设置地图中心点
                moveToCenterByBaidu(LatLng(latitude, longitude))
            }
            lifecycleScope.launch {
                handleBaiduLocation(bdlocation)
            }
        }
    }
}
