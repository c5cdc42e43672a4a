/*
 * Runs the tracker device detail screen. It shows the device's last known position on a Baidu map
 * or a Google map, switches between normal, find and tracking modes, and drives the ring,
 * high-precision positioning, fence, service-package and sharing flows. Lifecycle callbacks set up
 * the chosen map and the phone's own location. LiveData and event-bus observers push device
 * positions and properties into DeviceDetailViewModel, which calls back into the public methods
 * here through its mView link to redraw markers, paths, battery, fences and dialogs. A main-thread
 * Handler drives one-second countdowns for the locate-mode and stop-search dialogs and carries the
 * ring start and stop messages, so clearing its queue cancels all of them. Most drawing code
 * branches on presenter.useGoogleMap(), so the map set up in init must match the answer that
 * method gives later.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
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
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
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
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.sdk.pet.constant.BdLocType
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.pet.util.MapUtil
import com.ixvonia.sdk.pet.util.WeChatShareUtils
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.sdk.pet.view.animation.WaveView
import com.ixvonia.sdk.tracker.bean.TrackerAwsBean
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.tracker.task.find.LifeCallBack
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.tracker.ReportFrequency
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.util.ClassConvertUtil.convert
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutDevDetailBinding
import com.ixvonia.ui_tracker.ui.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.common.activity.dev_setting.DevSettingActivity
import com.ixvonia.ui_tracker.ui.common.activity.pet.info.PetInfoActivity
import com.ixvonia.ui_tracker.ui.common.activity.pet.info.PetInfoViewModel
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.SwitchFindHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can replace the default head icons, the loading animation file, the
 * device-function query and click handling, the find-device flag and several visibility hooks. It
 * fills in the base-class hooks bindingLayout, bindViewModel, initView, initData and doBusiness,
 * and it is also the Google map's ready callback and the click listener for most screen controls.
 */
open class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener,
    OnMapReadyCallback {
    /**
     * Inflated on first use and returned by bindingLayout, so every view reference below goes
     * through this single binding for the fragment's whole life, across view recreation as well.
     */
    protected val bindingDevDetail: GyLayoutDevDetailBinding by lazy {
        GyLayoutDevDetailBinding.inflate(layoutInflater)
    }

    /**
     * The view model that holds the device state, the current mode and the cached marker key;
     * initView hands it this fragment as mView so it can call the update methods here.
     */
    val presenter by viewModels<DeviceDetailViewModel>()
    /**
     * The online state from the previous setIsOnline call; the marker and head icon are redrawn
     * only when a new call differs from it.
     */
    private var mIsOnline = false
    /**
     * Set once the one-shot Baidu region check has reported; until then onResume skips the
     * pet-info refresh and the property query.
     */
    protected var isCheck = false
    /**
     * Records that the radar should be spinning, so that onStart can resume the animation that
     * onStop cancelled without clearing this flag.
     */
    var startScanRadar = false //开始扫描雷达
    /**
     * The high-precision stage whose result is being shown, 0 when none; showPositioningAccuracy
     * uses it to pick the range of the accuracy percentage.
     */
    private var mAnimationIndex = 0

    /** Google Map 标记 */
    internal var petGoogleOverlay: Marker? = null
    /**
     * True between onResume and onPause.
     */
    protected var mAutoJump = false
    /**
     * lastTime, lastAddress and lastSignalType cache the texts of the latest device fix so that
     * mode switches, avatar loads and online changes can redraw the same marker.
     */
    protected var lastTime: String? = null
    protected var lastAddress: String? = null
    protected var lastSignalType: String? = null
    /**
     * Report-frequency code last passed to setFrq; normal mode uses it to pick its tip text.
     */
    protected var mFrq: Int? = null
    /**
     * Set to the "remaining today" line of the locate-mode dialog each time that dialog is built.
     */
    var tvRemainingToday: TextView? = null//今日剩余时间

    /**
     * True between onStop and onStart; startScanRadar refuses to start the animation while it is
     * set.
     */
    var isStop = false

    private var switchFindModeHelper: SwitchFindHelper? = null
    /**
     * Null until showPetInfo first runs, then true until the user closes the add-info tip, after
     * which the tip stays hidden.
     */
    protected var mShowAddInfoTips: Boolean? = null

    /**
     * Copied into the view model in initView; openMap compares the view model's copy with "CN" to
     * choose coordinates.
     */
    protected var deviceIso2: String? = null //手机国家码
    protected var mac: String? = null //获取当前设备
    protected var mName: String? = null
    protected var pet: TrackerDeviceInfo? = null

    // 翻转动画
    var rotateAnimator: ObjectAnimator? = null
    /**
     * The fix from the one-shot region check, kept for reference.
     */
    private var myBdLocation: BDLocation? = null
    /**
     * Cleared by the first centring of the Baidu map, whether that centring came from the phone
     * fix or from a pet marker, so later phone fixes do not pull the camera back.
     */
    protected var isFirstLoc = true // 是否首次定位
    var mapTypeLocationClient: LocationClient? = null
    /**
     * Passed as the heading of the Baidu my-location data.
     */
    private var myCurrentX = 0

    private var permissionHelper: PermissionHelper? = null

    private var mapTypeListener: BDLocationListener? = null

    /**
     * The map type at the time of the last check; initLocation compares it with
     * presenter.useGoogleMap() to notice a region change and stop the old location provider.
     */
    private var useGoogleMapFlag = false
    /**
     * Main-thread handler for the timed UI steps. Message 1 counts down the locate-mode dialog, 4
     * counts down the stop-search dialog with arg1 carrying the stage, 5 sends a ring command and
     * 6 stops ringing. Several call sites use the bare numbers 1, 4, 5 and 6 instead of the
     * constants, so the two must change together.
     */
    val mHandler = Handler { msg ->
        when (msg.what) {
            // Each tick either finishes the countdown or decrements it and schedules the next tick
            // one second later through countDownSelectModel. Starting from 5, the title shows 4,
            // 3, 2 and 1 on successive ticks; the tick that finds 1 resets the counter to 5, hides
            // the accuracy banner and chooses normal positioning, so the dialog closes after five
            // ticks if the user picks nothing.
            WHAT_SELETE_MODEL -> {
                // The title view is only known once showSelLocateModeDialog has run; without it
                // the tick is dropped and not rescheduled, which ends the countdown.
                if (tvLocateModeTitle == null) {
                    return@Handler true
                }
                if (this.mCountdown <= 1) {
                    this.mCountdown = 5
                    bindingDevDetail.clPositioningAccuracy.visibility = View.GONE
                    // Choosing normal mode with a used count of 0 goes through selectModel, which
                    // also closes the dialog; the extra dismiss below is harmless when it is
                    // already closed.
                    selectModel(MODE_NORMAL, 0) // 普通定位

                    dismissSelectLocationModelDialog()

                } else {
                    this.mCountdown -= 1
                    val selectLocationTip = getString(
                        R.string.gy_select_location_mode,
                        this.mCountdown.toString()
                    )

                    val spannableString = SpannableString(selectLocationTip)
                    val colorCountDown = ForegroundColorSpan(
                        ColorUtils.getColor(R.color.gy_color_0b7e2f)
                    )
                    // Finds the first place where the number appears in the formatted tip so that
                    // only those digits are coloured; for a count of 3 the span covers one
                    // character.
                    val pos = selectLocationTip.indexOf(
                        this.mCountdown.toString(), 0, false
                    )

                    // 只对特定位置文字设置特定颜色
                    spannableString.setSpan(
                        colorCountDown,
                        pos,
                        pos + this.mCountdown.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvLocateModeTitle?.text = spannableString
                    countDownSelectModel()
                }
            }

            // Runs only while the stop-search dialog's content view is known; otherwise the
            // message is dropped and the countdown stops.
            WHAT_STOP_SEARCH_COUNTDOWN -> if (tvStopSearchContent != null) {
                ULog.d("countdown stop search  duration mStopSearchCountdown=$mStopSearchCountdown")
                // showStopSearchDialog resets the count to 5, so the ticks show 4, 3, 2 and 1. The
                // fifth tick reaches 0, resets the count, closes the dialog and moves the
                // high-precision task to its next stage, the same action as the dialog's continue
                // button.
                mStopSearchCountdown--
                if (mStopSearchCountdown <= 0) {
                    mStopSearchCountdown = 5
                    if (mStopSearchDialog != null && mStopSearchDialog!!.isShowing) {
                        mStopSearchDialog?.dismiss()
                    }
                    presenter.nextDeviceHighPrecisionPositioningTask()
                } else {
                    // 高亮位置取自未格式化的文案
                    val template = getString(R.string.gy_agps_tips)
                    val borderIndex = template.lastIndexOf("%s")
                    val content = getString(
                        R.string.gy_agps_tips,
                        msg.arg1.toString(),
                        mStopSearchCountdown.toString()
                    )
                    val spannableString = SpannableString(content)
                    val colorCountDown = ForegroundColorSpan(
                        ColorUtils.getColor(R.color.gy_color_0b7e2f)
                    )
                    spannableString.setSpan(
                        colorCountDown, borderIndex - 1, borderIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvStopSearchContent?.text = spannableString
                    // arg1 is passed on unchanged, so every tick re-renders the same stage number
                    // in the tip.
                    stopSearchCountdown(msg.arg1)
                }
            }

            WHAT_SEND_RING -> sendRing()

            // An arg1 equal to STOP_RING_DIALOG keeps the ring dialog open after stopping; any
            // other value, such as STOP_RING_MANUAL from the close button, lets handleStopResult
            // dismiss it.
            WHAT_STOP_RING -> stopRing(msg.arg1 == STOP_RING_DIALOG)//震铃停止回调
        }
        // Returning true marks every message as handled, including any what value with no branch.
        true
    }

    // 震铃对话框
    private var mRingtoneDialog: CustomDialog? = null
    private var mIvRing: ImageView? = null
    private var mWvRingtone: WaveView? = null
    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null

    /**
     * Seconds left on the stop-search dialog, reset to 5 each time that dialog opens with a
     * countdown and again when the countdown ends.
     */
    private var mStopSearchCountdown = 5
    /**
     * Makes the first initLocationAfterAllowPermission call ask for location permission and later
     * calls go straight to the view model's init.
     */
    private var hasDisplayed = false
    /**
     * True while a phone location provider is running; initLocation returns early while it is set
     * and the map type has not changed.
     */
    private var hasLocation = false
    /**
     * Null while unknown, true once a service-package tip has been drawn, false once the user
     * closed it or the days left were above 7; setLeftDay never shows the tip again after it turns
     * false.
     */
    private var mShowServiceTips: Boolean ?= null//是否已经显示服务包提示
    /**
     * The dialog that offers to stop or continue high-precision positioning; at most one is shown
     * because showStopSearchDialog returns while it is showing.
     */
    var mStopSearchDialog: AppDialog? = null//搜索时，开启的dialog


    /**
     * Baidu fence circles currently on the map, removed and rebuilt by setFencesList.
     */
    private var fenceOverlay: MutableList<Overlay> = ArrayList() // 电子围栏

    /**
     * Google fence circles currently on the map, removed and rebuilt by setFencesList.
     */
    private var fenceGoogleOverlay: MutableList<Circle> = ArrayList() // 电子围栏

    // 倒计时
    var mCountdown = 5
        private set
    /**
     * When true, the next marker draw uses the animated loading frames; addMarker clears it as
     * soon as a fix with a different position or text arrives.
     */
    protected var mShowLoadingMarker = false//无定位数据时，展示动效
    /**
     * The prompt to turn on GPS, created again only when the previous one is not showing.
     */
    private var mOpenGpsHintDialog: AppDialog? = null//选择定位模式前，若未开启gps，需要提示开启
    var mSelectModelDialog: AppDialog? = null//选择定位的对话框
    var tvLocateModeTitle: TextView? = null

    /**
     * Produces the day key for the daily high-precision quota, so two uses on the same calendar
     * day share one stored count.
     */
    protected val mDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private var tvStopSearchContent: TextView? = null


    private var myLocationListener: MyLocationListener? = null
    /**
     * Time of the last signal-tip update, used to throttle setSignal to one update every three
     * seconds.
     */
    private var lastUpdateSignalTime = 0L

    private var mLocationClient: LocationClient? = null
    protected var mBehavior: BottomSheetBehavior<*>? = null

    //Google相关SDK
    var mGoogleMap: GoogleMap? = null
    var mBaiduMap: BaiduMap? = null
    private var mSwitchModeDialog: AppDialog? = null//选择定位模式失败对话框
    private var mReceiveAdvanceServicePackageDialog: TipDialog? = null//训兽师升级预约已领取对话框

    private var mRequestLocationErrorDialog: AppDialog? = null
    private var gpsErrorDailog: AppDialog? = null
    /**
     * Time the GPS error dialog was last shown, used to drop repeat errors within one second.
     */
    private var mLastShowGpsErrorDialogTime = 0L
    /**
     * One shared slot for the request-location, track-mode and close-range dialogs;
     * dismissAppDialog closes whichever was stored last.
     */
    private var mAppDialog: AppDialog? = null

    var drawPathStartOverlay: Overlay? = null
    var drawPathStartGoogleOverlay: Marker? = null
    /**
     * The device's latest position as a Baidu LatLng, whichever map is active; the Google code
     * copies its numbers into a Google LatLng.
     */
    protected var devLatlng: LatLng? = null
    protected var devAddress: String? = null

    /**
     * The fences last passed to setFencesList; checkSafe tests the device position against them.
     */
    protected var mFencesList: MutableList<FenceInfo> = ArrayList()
    private var lineOverlay: Overlay? = null
    private var petOverlay: Overlay? = null

    private var lineGoogleOverlay: Polyline? = null
    /**
     * The full device position from the view model, used for navigation coordinates and to judge
     * whether a high-precision run ended with a GPS fix.
     */
    protected var curDevicePosition: DevicePostion? = null

    /**
     * The phone's own arrow marker on the Google map, replaced on every fused location result.
     */
    var drawNavArrowsOverlay: Marker? = null
    /**
     * Result of the last checkSafe: true inside some fence, false outside every fence, null with
     * no fences or no device position.
     */
    protected var mIsSafe: Boolean? = null
    private lateinit var mBuyServicePackageTipDialog: TipDialog

    /**
     * Adapter for the grid of device functions, created by initDeviceFunction.
     */
    internal var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * The coroutine that runs the indicator-light loading step; a new request cancels the old one.
     */
    private var mLightLoadingJob: Job? = null

    private var findDialog: AppDialog? = null
    /**
     * The coroutine that animates the Google loading marker; at most one runs, and a normal draw
     * cancels it.
     */
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null

    /**
     * Head icons used when a pet profile exists; subclasses may override them, while devices
     * without a pet use fixed item icons.
     */
    protected open val defaultOnlineHeadIcon = R.drawable.ui_track_pet_online
    protected open val defaultOfflineHeadIcon = R.drawable.ui_track_pet_offline

    companion object {

        /**
         * Also used as the bare number 1 in the handler calls that schedule and remove the
         * locate-mode countdown.
         */
        const val WHAT_SELETE_MODEL = 1
        const val WHAT_NORMAL_POSITION = 2
        /**
         * The same daily limit as the bare number 3 in the locate-mode dialog and its quota check.
         */
        const val HIGH_TIMES_MAX = 3 // 高精度最大次数
        const val MODE_NORMAL = 1 // 普通定位
        const val MODE_FIND_BY_IOS = 4 // 根据IOS设备查找
        const val NORMAL_POSITION = 1 // 普通定位结果

        /** 返回的震铃结果 */
        private const val STOP_RING_MANUAL = 2
        /**
         * Passed as arg1 of the stop-ring message; see the handler for which value keeps the ring
         * dialog open.
         */
        private const val STOP_RING_DIALOG = 1

        /**
         * Also used as the bare number 4 when the stop-search countdown is scheduled and removed.
         */
        const val WHAT_STOP_SEARCH_COUNTDOWN = 4
        const val WHAT_SEND_RING = 5
        private const val WHAT_STOP_RING = 6

        /** AGPS搜索总时限 */
        const val AGPS_COUNTDOWN = 180000

        /** Google 动画时间间隔 10秒 */
        const val LIGHT_TIME = 10

        /** 动画时间间隔 */
        const val ANIMATION_INTERVAL_COUNTDOWN = 5

        /** 查找模式 */
        const val MODE_FIND = 2

        /** 未获取到蓝牙/wifi设备时的查找 */
        const val MODE_FIND_WITHOUT_WIFI_BLUETOOTH = 5

        /**
         * Passed to showStopSearchDialog in place of a stage number when the request comes from a
         * device-function click or a mode change.
         */
        const val CHANGE_MODEL_STOP_INDEX: Int = 88888

        /** 点停止查找宠物高精度定位 */
        const val TOUCH_STOP_INDEX: Int = 99999

        /**
         * Type code for a high-precision positioning result.
         */
        const val HIGH_PRECISION_POSITION = 2 // 高精度定位结果

        /** 震铃最大时限 2分钟*/
        private const val RING_SECONDS = 120L

        /** 开启震铃后, 等待时间 */
        const val NETWORK_RING_SECONDS = 110000L

        const val BUNDLE_KEY_SCENE_TYPE = "SCENE_TYPE"
        const val MODE_TRACKING = 3 // 追踪模式

        /**
         * Request code for the Bluetooth enable screen.
         */
        const val OPEN_BLE_REQUEST_CODE = 2457
    }

    /**
     * Plays the "newly located" Lottie view between two screen points; while it is playing, a
     * touch on either map offers to stop the search.
     */
    private val locationView = LocationView()

    /** 打开蓝牙后开始近场扫描 */
    private var actionOpenBleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ULog.d("近场操作蓝牙结果：$result")
            startProximityScan()
        }

    /** 定位回调 */
    private var mLocationCallback: LocationCallback? = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            ULog.d("收到google定位：" + location?.longitude + ", " + location?.latitude)
            presenter.updatePhoneLocation(location!!.longitude, location.latitude)
            updateLocation()
            // Prefers the phone position the view model now holds and falls back to the raw fix if
            // it has none.
            val latLng = com.google.android.gms.maps.model.LatLng(
                presenter.mMyLatitude ?: location.latitude,
                presenter.mMyLongitude ?: location.longitude
            )
            // The previous arrow is removed first so only one phone marker is on the map.
            if (drawNavArrowsOverlay != null) {
                drawNavArrowsOverlay?.remove()
            }
            val bitmap = BitmapFactory.decodeResource(
                resources,
                R.mipmap.icon_nav_directionless
            )
            // The arrow bitmap is scaled to 24 dp on each side so it matches the Baidu my-location
            // icon built in init.
            val bigBitmap =
                Bitmap.createScaledBitmap(bitmap, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false)
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bigBitmap)
            drawNavArrowsOverlay = mGoogleMap?.addMarker(
                MarkerOptions().position(latLng).icon(bitmapDescriptor)
            )
            // GoogleLocationCheck runs in the fragment's lifecycle scope, so it is cancelled when
            // the fragment is destroyed.
            lifecycleScope.launch { GoogleLocationCheck(location, this@DeviceDetailFragment).execute() }
        }
    }

    /**
     * Picks the Lottie asset for a high-precision stage and records the stage for the accuracy
     * banner: index 2 uses agps_2 and stage 1, index 3 uses agps_3 and stage 2, and any other
     * index uses agps_1 and stage 0. The animation loops for 180000 ms, the same value as
     * AGPS_COUNTDOWN.
     */
    private fun executeHighAccuracyLocationAnim(animationBean: AnimationBean){
        ULog.d( "executeHighAccuracyLocationAnim index:${animationBean.index}")
        val animationAsset : String ?
        when(animationBean.index) {
            2 -> {
                animationAsset = "agps_2.json"
                mAnimationIndex = 1
            }
            3 -> {
                animationAsset = "agps_3.json"
                mAnimationIndex = 2
            }
            else -> {
                mAnimationIndex = 0
                animationAsset = "agps_1.json"
            }
        }
        bindingDevDetail.lottieNewlyLocated.loop(true)
        bindingDevDetail.lottieNewlyLocated.setAnimation(animationAsset)


        // Index and signal type are only forwarded for logging; the position is the phone's own,
        // filled in by showHighAccuracyLocationAnim.
        startLocationAnimation(animationBean.lat, animationBean.lng, animationBean.time, animationBean.address, 180000, animationBean.index, animationBean.signalType)
    }

    /**
     * Called from outside so openMap and the high-precision completion check can use the full
     * position record.
     */
    fun setCurrentDevicePosition(curDevicePosition : DevicePostion){
        this.curDevicePosition = curDevicePosition
    }
    override fun bindingLayout(): View {
        return bindingDevDetail.root
    }

    override fun bindViewModel(): BaseViewModel = presenter

    /**
     * Reads the launch arguments into the view model before anything queries it, so the device id,
     * type and scene are set before the first database and network requests.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        mac = arguments?.getString("deviceImei")
        deviceIso2 = arguments?.getString("deviceIso2")
        presenter.mDeviceType = arguments?.getString("deviceType") ?: ""
        mName = arguments?.getString("deviceName")
        presenter.mSceneType = arguments?.getString("SCENE_TYPE")
        presenter.mac = mac ?: ""
        presenter.deviceIso2 = deviceIso2 ?: ""
        // Links the view model back to this fragment; onDestroy clears the link.
        presenter.mView = this

        setMarginStatusBarHeight()

        // Region detection runs first because it also calls init, which creates the map and the
        // permission helper that later calls rely on.
        checkCurrentPoi()
        presenter.queryDeviceInfoFromDb()
        presenter.oauth()
        presenter.queryPreJoinAct()
        ULog.d( "onViewCreated mac = $mac deviceIso2 = $deviceIso2")

        // Listens for Bluetooth adapter state changes through the view model.
        presenter.registerBluetoothStateBroadcast()
    }


    /**
     * Registers the LiveData and event-bus observers with this fragment as lifecycle owner, so
     * they stop delivering when the fragment is destroyed.
     */
    override fun initData() {

        // The scene selector is shown only when the view model allows it and more than one scene
        // type is supported.
        presenter.mSupportSceneTypeList.observe(this){
            updateSceneVisibility(presenter.mShowSceneView,it)
        }
        // The ring control follows ring support only while in find mode; other modes keep it
        // hidden.
        presenter.mIsSupportFindRing.observe(this){
            if(presenter.curMode == 2){
                bindingDevDetail.clRing.isVisible = it
            }
        }
        //最新位置监听
        LiveEventBus.get("AWS_DEVICE_POSITION", Pair::class.java).observe(this, Observer { data ->
            val imei = data.first
            val position = data.second

            ULog.d( "最新位置监听：imei = $imei, position = $position")
            if(imei == presenter.mac){
                if(position is DevicePosition){
                    // The device-side position type is converted to the DevicePostion type the
                    // view model expects; a failed conversion drops the update.
                    val curDevicePosition = position.convert<DevicePostion>()
                    if (curDevicePosition != null) {
                        presenter.updateDevicePosition(curDevicePosition)
                    }
                }
            }


        })

        //最新属性监听
        LiveEventBus.get("AWS_DEVICE_PROPS", TrackerDeviceProps::class.java).observe(this, Observer { data ->
            val imei = data.imei
            ULog.d( "最新属性监听 props:${data.toString()}")

            if(imei == presenter.mac){
                // Props for the current device are converted before the view model applies them.
                presenter.updateAwsDeviceProps(presenter.convert2TrackerDeviceProps(data))
            }
        })

        //最新属性监听
        LiveEventBus.get("AWS_DEVICE_PROPS_CHANGE", TrackerAwsBean::class.java).observe(this, Observer { data ->
            ULog.d( "最新属性变化监听 AWS_DEVICE_PROPS_CHANGE:${data.toString()}")
            if(data.mac == presenter.mac){
                val awsProps = data.data
                if(awsProps != null){
                    // A null display mode means the change did not affect the mode, so the screen
                    // is left as it is.
                    val awsShowMode = presenter.getDisplayMode(awsProps)
                    if(awsShowMode != null){
                        ULog.d( "最新属性变化监听 AWS_DEVICE_PROPS_CHANGE: showMode = ${awsShowMode}")
                        showByMode(awsShowMode)
                    }
                }
            }
        })

        // The days badge and the service list query both depend on the device supporting
        // service-package purchase.
        presenter.mIsSupportBuyServicePackageLiveData.observe(this){
            bindingDevDetail.lyDay.isVisible = it == true
            if(it == true){
                presenter.queryUserServiceList()
            }
        }
        presenter.mIsSupportBleLiveData.observe(this){
            if(it == true){
                // Does nothing until init has created the permission helper.
                permissionHelper?.requestBlePermission()
            }
        }
        presenter .mIsSupportBatteryLiveData.observe(this){
            bindingDevDetail.lyBattery.isVisible = it ==true
        }
        presenter .mIsSupportFindMode.observe(this){
            bindingDevDetail.lyFind.isVisible = it ==true
        }


    }

    /**
     * Draws the pet marker whenever the view model publishes a location query result.
     */
    override fun doBusiness() {



        presenter.queryLocationInfo.observe(viewLifecycleOwner) { info ->
            val mLatitude = info.latitude
            val mLongitude = info.longitude
            val mTime = info.time
            val mSignalType = info.signalType
            val mAddress = info.addressName
            ULog.d( "queryLocationInfo mLatitude = $mLatitude mLongitude = $mLongitude mTime = $mTime mSignalType = $mSignalType mAddress = $mAddress avatar = ${info.avatar}")
            // All four fields must be present and the address non-empty; a partial result draws
            // nothing.
            if (mLatitude != null && mLongitude != null && mTime != null && !mAddress.isNullOrEmpty()) {
                var timeText =  TimeUtils.millis2String(mTime, TimeUtils.getDateTimeFormat())
                // The view model converts the raw coordinates into the system that the active map
                // uses.
                val finalLatLng: LatLng = presenter.getFinalLatLng(mLatitude,mLongitude)
                addPetMarkerOnMap(
                    finalLatLng.latitude, finalLatLng.longitude, timeText, mAddress,
                    mSignalType == "gps", mSignalType, false)
            }
        }

        //订阅服务续期
        LiveEventBus.get("update_service_time", Boolean::class.java).observe(this) { data ->
            if(data){
                ULog.d("已接收到UPDATE_SERVICE_TIME")
                presenter.queryUserServiceList()
            }
        }

    }



    /**
     * Sets the height of the top spacer to the system status bar height so the header sits below
     * the bar.
     */
    private fun setMarginStatusBarHeight(){
        val statusResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(statusResourceId)
        val layoutParams: ViewGroup.LayoutParams = bindingDevDetail.space.layoutParams
        layoutParams.height = statusBarHeight
    }

    /**
     * Picks a map from the cached region flag, builds it with init, then starts a Baidu location
     * client for one fix to confirm the region. If the fix shows a region whose map differs from
     * the one built, init runs again and pet info is reloaded so the screen switches maps.
     */
    fun checkCurrentPoi(){
        // A stored non-zero value means abroad; with nothing stored the default 0 means domestic.
        presenter.isAbroad = KVUtils.getInstance().getInt("ISABROAD",
           0) != 0


        useGoogleMapFlag = presenter.useGoogleMap()
        init()

        // A separate client from mLocationClient, used only for the region check.
        mapTypeLocationClient = LocationClient(context?.applicationContext)
        val mapTypeListener = BDLocationListener {
            // Stopping the client in its own callback makes this a single-fix check.
            mapTypeLocationClient?.stop()
            isCheck = true

            myBdLocation = it
            // The view model's flag and the stored flag are updated before the map comparison
            // below.
            presenter.isAbroad = (it.locationWhere == 0)
            //判断国内外
            ULog.d("onReceiveLocation bdLocation Longitude,Latitude=${it.longitude},${it.latitude} locType= ${ it.locType} isAbroad=${presenter.isAbroad} useGoogleMapFlag=$useGoogleMapFlag presenter.useGoogleMap()=${presenter.useGoogleMap()}")
            if (it.locationWhere == 1) { //国内
                ULog.d("onReceiveLocation china")
                KVUtils.getInstance().put("ISABROAD",
                    0)
                // The stored flag has just changed the answer of presenter.useGoogleMap(), so a
                // mismatch with the flag captured before init means the wrong map was built.
                if (presenter.useGoogleMap() != useGoogleMapFlag) {
                    if (useGoogleMapFlag) {
                        init()
                        presenter.queryPetInfo()
                    }
                }
            } else { //国外
                ULog.d("onReceiveLocation abroad")
                KVUtils.getInstance().put("ISABROAD",
                    1)
                if (presenter.useGoogleMap() != useGoogleMapFlag) {
                    if (!useGoogleMapFlag) {
                        init()
                        presenter.queryPetInfo()
                    }
                }
            }
        }
        // Kept in a field so onDestroy can unregister the same listener instance.
        this.mapTypeListener = mapTypeListener
        mapTypeLocationClient?.registerLocationListener(mapTypeListener)
        mapTypeLocationClient?.start()
    }
    /**
     * Refreshes pet info and properties on every return to the screen, but only after the region
     * check has run. On the Google map the refresh waits until the map is ready, and on Baidu the
     * phone location client is restarted and the map view resumed first.
     */
    override fun onResume() {
        super.onResume()
        mAutoJump = true
        if(isCheck) {
            if(presenter.useGoogleMap()){
               if(mGoogleMap != null){
                   presenter.queryPetInfo()
               }
            }else{
                mLocationClient?.restart()
                bindingDevDetail.bmapView.onResume()
                presenter.queryPetInfo()
            }
            if(presenter.isDeviceNormalStatus()){
                ULog.d("on Resume queryDeviceProps")
                presenter.queryDeviceProperty(false)
            }
        }
    }
    /**
     * Stops the Baidu phone location client and clears hasLocation, so initLocation starts it
     * again later; the Google provider keeps running while paused.
     */
    override fun onPause() {
        super.onPause()
        mAutoJump = false
        if(!presenter.useGoogleMap()){
            if (mLocationClient != null) {
                mLocationClient?.stop()
                hasLocation = false
            }
            bindingDevDetail.bmapView.onPause()
        }

    }

    /**
     * 关闭地图蓝牙连接
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter.mView = null
        dismissSelectLocationModelDialog()
        stopHighLocation()
        // Message codes 5 and 6 are WHAT_SEND_RING and WHAT_STOP_RING.
        mHandler.removeMessages(5)
        mHandler.removeMessages(6)
        presenter.stopFindPetMode()
        presenter.stopFollowMode()
        mUpdateGoogleMapLoadingMarkerJob?.cancel()
        mLocationClient?.stop()
        // The callback is removed from the provider before it is set to null, because removal
        // needs the same instance.
        mLocationCallback?.let {
            fusedLocationProviderClient?.removeLocationUpdates(it)
        }
        mLocationCallback = null
        hasLocation = false

        mBaiduMap?.isMyLocationEnabled = false
        bindingDevDetail.bmapView.onDestroy()
        mapTypeLocationClient?.stop()
        mapTypeLocationClient?.unRegisterLocationListener(mapTypeListener)

        mBaiduMap = null
        mLocationClient?.stop()
        ULifeAdapter.disconnectBle(mac)

    }

    /**
     * Builds the map chosen by presenter.useGoogleMap() plus the click listeners and animations.
     * It can run a second time when the region check switches maps, and each run replaces the
     * permission helper and listeners.
     */
    open fun init() {
        if (activity?.isFinishing == true) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }

        // After permissions are granted, the view model initialises only when location permission
        // and location services are both available, and tracker location upload starts only when
        // Bluetooth permission and Bluetooth are both on.
        permissionHelper = PermissionHelper.initHelper(parentFragmentManager) { granted, map ->
            ULog.d("授予结果$granted")
            if (granted) {
                //请求权限的结果
                if (BleHelper.hasLocationPermissions() && BleHelper.isLocServiceEnable()) {
                    presenter.init()

                }

                if (BleHelper.hasBleConnectionPermission() && BleHelper.isBluetoothEnabled()) {
                    presenter.startUploadTrackerLocation()
                }




            }

        }

        // The Google map arrives asynchronously in onMapReady, which then starts phone location.
        if (presenter.useGoogleMap()) {
            bindingDevDetail.bmapView.visibility = View.GONE
            context?.let {
                MapsInitializer.initialize(it)
            }
            val supportMapFragment =
                childFragmentManager.findFragmentById(R.id.g_Fragment) as SupportMapFragment?

            supportMapFragment?.getMapAsync(this)
            bindingDevDetail.gMapView.visibility = View.VISIBLE
            ULog.d("use google map")
        } else {
            bindingDevDetail.bmapView.visibility = View.VISIBLE
            bindingDevDetail.gMapView.visibility = View.GONE
            ULog.d("use baidu map")
            initLocationAfterAllowPermission()
            mBaiduMap = bindingDevDetail.bmapView.map
            // Any language other than zh-CN switches the Baidu map labels to English.
            if (RequestUtil.getLangType() != "zh-CN") {
                mBaiduMap?.setMapLanguage(MapLanguage.ENGLISH)
            }

            // Touching the map while the locating animation plays offers to stop the
            // high-precision search, using the user-stop code.
            mBaiduMap?.setOnMapTouchListener { event ->

                if (locationView.hasAnimation()) {
                    showStopSearchDialog(true, 99999)
                }

            }


            // Turns on the Baidu my-location layer with the same 24 dp arrow that the Google path
            // draws as a marker.
            mBaiduMap?.isMyLocationEnabled = true
            //自定义箭头图标
            val mCurrentMarker = BitmapFactory.decodeResource(
                resources, R.mipmap.icon_nav_directionless
            )
            val bitmap = Bitmap.createScaledBitmap(
                mCurrentMarker,
                SizeUtils.dp2px(24F),
                SizeUtils.dp2px(24F),
                false
            )
            val bitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(bitmap)
            val locationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false, bitmapDescriptor
            )
            mBaiduMap?.setMyLocationConfiguration(locationConfiguration)
        }







        // Debouncing the two tip close buttons stops a quick double tap from reaching onClick
        // twice.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                bindingDevDetail.includeDevDetailAddInfoTips.ivCloseAddInfoTips,
                bindingDevDetail.includeDevDetailServiceTips.ivCloseServiceTips
            ), this
        )

        bindingDevDetail.ivBack.setOnClickListener(this)
        bindingDevDetail.lyPoi.setOnClickListener(this)
        bindingDevDetail.lyFind.setOnClickListener(this)
        bindingDevDetail.lyNormal.setOnClickListener(this)
        bindingDevDetail.lyFollow.setOnClickListener(this)

        //搜索动画
        updateScanViewSize(bindingDevDetail.itemFindLayout.loadingLottie)
        // Both find-mode animations load the file returned by getAnimationFile, which subclasses
        // may override.
        bindingDevDetail.itemFindLayout.loadingLottie.setAnimation(getAnimationFile())
        updateScanViewSize(bindingDevDetail.itemFindLayout.wifiLoadingLottie)
        bindingDevDetail.itemFindLayout.wifiLoadingLottie.setAnimation(getAnimationFile())

        initLocationAnimation()
        bindingDevDetail.tvFrq10.setOnClickListener(this)
        bindingDevDetail.tvFrq15.setOnClickListener(this)
        bindingDevDetail.tvFrq30.setOnClickListener(this)
        bindingDevDetail.lyDay.setOnClickListener(this)
        bindingDevDetail.lyShare.setOnClickListener(this)
        bindingDevDetail.lyPet.setOnClickListener(this)
        bindingDevDetail.tvBindNow.setOnClickListener(this)
        bindingDevDetail.tvHistory.setOnClickListener(this)
        bindingDevDetail.lyNav.setOnClickListener(this)
        bindingDevDetail.clRing.setOnClickListener {
            clickRing()
        }
        // The bottom sheet behaviour is kept so that high-precision positioning can collapse the
        // sheet.
        mBehavior = BottomSheetBehavior.from(bindingDevDetail.llBottom)



        initDeviceFunction()
        // Requests normal mode; showByMode returns at once if the view model already reports mode
        // 1.
        showByMode(1)

        // The helper is added once as a tagged fragment with no UI; a second init reuses it
        // instead of adding another.
        if (switchFindModeHelper == null) {
            switchFindModeHelper = SwitchFindHelper()
            parentFragmentManager.beginTransaction().add(switchFindModeHelper!!, "findHelper")
                .commit()
        }


    }

    /**
     * Makes the view square with a side of half of 90 % of the screen width, minus 5 dp. For
     * example, a 1080 px screen gives 486 px minus 5 dp.
     */
    private fun updateScanViewSize(itemView: LottieAnimationView?) {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val layoutParams: ViewGroup.LayoutParams? = itemView?.layoutParams
        val scanViewSize: Int = (screenWidth * 0.9).toInt() / 2 - SizeUtils.dp2px(5f)
        layoutParams?.height = scanViewSize
        layoutParams?.width = scanViewSize
        itemView?.layoutParams = layoutParams
    }


    /**
     * Spins the radar image one full turn per second, repeating without end; updateFlag records
     * the request so onStart can resume it. Returns early while the screen is stopped or the
     * animator is already running or started.
     */
    private fun startScanRadar(updateFlag: Boolean) {
        if (isStop) {
            ULog.d("页面不可见，不处理雷达扫描")
            return
        }
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(
                bindingDevDetail.itemFindLayout.ivScanRadar,
                View.ROTATION,
                0f,
                360f
            )
            rotateAnimator?.duration = 1000L
            rotateAnimator?.interpolator = LinearInterpolator()
            rotateAnimator?.repeatCount = ObjectAnimator.INFINITE
        }

        if (updateFlag) {
            startScanRadar = true
        }

        if (rotateAnimator?.isRunning == true) {
            return
        }
        if (rotateAnimator?.isStarted == true) {
            return
        }
        ULog.d("开始雷达扫描")
        rotateAnimator?.start()


    }


    /**
     * Cancels the spin if it is active; updateFlag also clears the resume flag, so pass false when
     * the radar should come back after onStart.
     */
    private fun stopScanRadar(updateFlag: Boolean) {

        rotateAnimator?.let {

            if (it.isRunning || it.isStarted) {
                it.cancel()
                ULog.d("停止雷达扫描")
            }
        }

        if (updateFlag) {
            startScanRadar = false
        }
    }

    /**
     * The resume flag is kept, so onStart can restart the radar.
     */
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
     * Hides every panel except the distance view and the map tip while the close-range search
     * runs.
     */
    private fun startCloseRangeSearch() {
        bindingDevDetail.lyFeatureSet.visibility = View.GONE
        bindingDevDetail.lyDay.visibility = View.GONE
        bindingDevDetail.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
        bindingDevDetail.lyBattery.visibility = View.GONE
        bindingDevDetail.lyRight.visibility = View.GONE
        bindingDevDetail.lyPoi.visibility = View.GONE
        bindingDevDetail.lyNotHadPet.visibility = View.GONE
        bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.GONE
        bindingDevDetail.lyPet.visibility = View.GONE
        bindingDevDetail.mapTip.root.visibility = View.VISIBLE

        bindingDevDetail.itemFindLayout.llScan.visibility = View.GONE
        bindingDevDetail.clPositioningAccuracy.visibility = View.GONE

        bindingDevDetail.itemFindLayout.llDistance.visibility = View.VISIBLE

        updateSceneVisibility(false, presenter.mSupportSceneTypeList.value)
        bindingDevDetail.itemFindLayout.lyFindMode.visibility = View.GONE
    }

    /**
     * Restores the panels that startCloseRangeSearch hid, taking each one's visibility from its
     * support flag, the tip state or whether a pet profile exists, rather than simply showing all
     * of them.
     */
    protected open fun stopCloseRangeSearch() {
        stopScanRadar(true)
        bindingDevDetail.lyFeatureSet.visibility = View.VISIBLE

        bindingDevDetail.lyDay.visibility =
            if (presenter.mIsSupportBuyServicePackageLiveData.value == true) View.VISIBLE else View.GONE
        if (mShowServiceTips == true) {
            bindingDevDetail.includeDevDetailServiceTips.llServiceTips.visibility = View.VISIBLE
        }
        bindingDevDetail.lyBattery.visibility =
            if (presenter.mIsSupportBatteryLiveData.value == true) View.VISIBLE else View.GONE
        bindingDevDetail.lyRight.visibility = View.VISIBLE
        bindingDevDetail.lyPoi.visibility = View.VISIBLE

        bindingDevDetail.mapTip.root.visibility = View.GONE

        bindingDevDetail.itemFindLayout.llScan.visibility = View.GONE

        bindingDevDetail.itemFindLayout.llDistance.visibility = View.GONE

        updateAddTrackInfoVisibility()
        if (pet == null) {
            bindingDevDetail.lyNotHadPet.visibility = View.VISIBLE
            bindingDevDetail.lyPet.visibility = View.GONE
        } else {
            bindingDevDetail.lyPet.visibility = View.VISIBLE
            bindingDevDetail.lyNotHadPet.visibility = View.GONE
        }
        updateSceneVisibility(true, presenter.mSupportSceneTypeList.value)

    }


    /**
     * Open so subclasses can change what the ring button does; by default it starts ringing and
     * shows the ring dialog.
     */
    protected open fun clickRing() {
        ringtone(true)
    }

    /**
     * Marks that a ring was attempted, optionally queues a ring command, and shows the ring
     * dialog, building it on first use. Inside the dialog, the close button sends stop with
     * STOP_RING_MANUAL, and the ring area either sends stop with STOP_RING_DIALOG or starts a new
     * ring, depending on presenter.ringState.
     */
    protected fun ringtone(isRingtone: Boolean) {
        presenter.isTryRing = true
        if (isRingtone) {
            // Message 5 is WHAT_SEND_RING, handled on the main thread by sendRing.
            mHandler.sendEmptyMessage(5)
        }
        if (activity != null) {
            if (mRingtoneDialog == null) {
                // 创建一个弹窗
                val dialogView = View.inflate(context, R.layout.personal_dialog_custom_ringtone, null)
                mWvRingtone = dialogView.findViewById(R.id.wv_ringtone)
                mIvRing = dialogView.findViewById(R.id.iv_ring)
                val mDeviceTagImage: ImageView = dialogView.findViewById(R.id.iv_tag_device)
                tvRing = dialogView.findViewById(R.id.tv_ring)
                tvRingBell = dialogView.findViewById(R.id.tv_ring_the_bell)
                val mIvClose: ImageView = dialogView.findViewById(R.id.iv_ringtone_close)

                presenter.loadRingDeviceImage(mDeviceTagImage)
                val clRing: ConstraintLayout = dialogView.findViewById(R.id.cl_ring)
                // arg1 2 is STOP_RING_MANUAL, so stopping also closes the dialog.
                mIvClose.setOnClickListener {
                    val message = Message.obtain()
                    message.what = 6
                    message.arg1 = 2
                    mHandler.sendMessage(message)
                }
                // arg1 1 is STOP_RING_DIALOG, so the dialog stays open after ringing stops and can
                // start a new ring.
                clRing.setOnClickListener {
                    if (presenter.ringState) {
                        val message = Message.obtain()
                        message.what = 6
                        message.arg1 = 1
                        mHandler.sendMessage(message)

                    } else {
                        mHandler.sendEmptyMessage(5)
                    }

                }

                // The dialog cannot be closed by back or outside touches; it closes only through
                // the stop paths.
                mRingtoneDialog = CustomDialogBuilder(activity!!).customView(dialogView).cancelable(false)
                    .canceledOnTouchOutside(false).build()
            }
            // The dialog is updated before it is shown so it opens in the right ringing state.
            updateRingView(isRingtone)
            if (mRingtoneDialog?.isShowing == false) {
                mRingtoneDialog?.show()
            }
        }

    }

    /**
     * Switches both the ring dialog and the ring control on the main screen between the ringing
     * and idle looks. Dialog views that were never built are null and skipped.
     */
    fun updateRingView(doRing: Boolean) {
        val context = activity

        if (doRing){
            //正在响铃
            mWvRingtone?.visibility = View.VISIBLE
            mWvRingtone?.start()
            context?.let {
                mIvRing?.background = ContextCompat.getDrawable(it, R.drawable.icon_stop_ring)
                bindingDevDetail.ivHuntingRing.background = ContextCompat.getDrawable(it, R.drawable.icon_stop_ring)
            }

            tvRingBell?.visibility = View.VISIBLE
            tvRing?.setText(R.string.ui_personal_search_device_close_ring)
            bindingDevDetail.tvHuntingRing.setText(R.string.ui_personal_search_device_close_ring)
        }else{
            //未响铃
            mWvRingtone?.visibility = View.INVISIBLE
            mWvRingtone?.stop()
            context?.let {
                mIvRing?.background = ContextCompat.getDrawable(it, R.drawable.icon_start_ring)
                bindingDevDetail.ivHuntingRing.background = ContextCompat.getDrawable(it, R.drawable.icon_start_ring)
            }
            tvRingBell?.visibility = View.INVISIBLE
            tvRing?.setText(R.string.ui_personal_search_device_start_ring)
            bindingDevDetail.tvHuntingRing.setText(R.string.ui_personal_search_device_start_ring)
        }
    }

    //处理查找设备命令
    private fun handleFindDevice() {
        //开启loading态
        showLoading()
        // Stops any ring, keeps the dialog logic without a second loading indicator, and then
        // leaves find mode.
        stopRing(isStopRingDialog = false, displayLoading = false, changeToNormalMode = true)
    }

    /**
     * When no ring is active, the result is handled locally at once; otherwise any queued ring
     * command is removed and the view model stops the ring, reporting back through
     * handleStopResult.
     */
    private fun stopRing(
        isStopRingDialog: Boolean,
        displayLoading: Boolean = true,
        changeToNormalMode: Boolean = false
    ) {
        ULog.d("send stopRing")
        if (!presenter.ringState) {
            handleStopResult(displayLoading = false, isStopRingDialog, changeToNormalMode)
        } else {
            mHandler.removeMessages(5)
            presenter.stopRing(displayLoading, isStopRingDialog,changeToNormalMode)
        }
    }

    /**
     * Completes a stop request: hides the loading indicator if one was shown, closes the ring
     * dialog unless the request came from inside it, and leaves find mode when asked.
     */
    fun handleStopResult(displayLoading: Boolean, isStopRingDialog: Boolean, changeToNormalMode: Boolean) {
        if (displayLoading) {
            dismissLoading()
        }
        dismissRingtoneDialog(isStopRingDialog)

        if(changeToNormalMode){
            changeToNormalMode(true)
        }
    }

    /**
     * The dialog is kept and only hidden, so the next ringtone call reuses it.
     */
    private fun dismissRingtoneDialog(isStopRingDialog: Boolean) {
        mRingtoneDialog?.apply {
            if (this.isShowing && !isStopRingDialog) {
                mRingtoneDialog?.dismiss()
            }
        }
    }

    private fun sendRing() {
        ULog.d("send ring")
        // Passes the same value as RING_SECONDS.
        presenter.startRing(120L)
    }


    /**
     * Lottie asset name for the find-mode loading animations; subclasses may override it.
     */
    open fun getAnimationFile(): String {
        return "loading.json"
    }

    /**
     * Sizes both locating animations to a square 80 % of the screen width; writing layoutParams
     * back makes the view lay out again.
     */
    private fun initLocationAnimation() {
        bindingDevDetail.locationLottie.run {
            val width = ((ScreenUtils.getAppScreenWidth()) * 0.8).toInt()
            layoutParams?.height = width
            layoutParams?.width = width
            layoutParams = layoutParams
        }

        bindingDevDetail.lottieNewlyLocated.run {
            val width = ((ScreenUtils.getAppScreenWidth()) * 0.8).toInt()
            layoutParams?.height = width
            layoutParams?.width = width
            layoutParams = layoutParams
        }
    }

    protected open fun getDeviceFunctionList() {
        presenter.queryDeviceFunctionList()
    }

    /**
     * Uses a two-column grid. The monitor flag is turned on only once the tip state is known,
     * which happens when showPetInfo has run.
     */
    private fun initDeviceFunction() {
        bindingDevDetail.rvDeviceFunction.layoutManager = GridLayoutManager(context, 2)
        mDeviceFunctionAdapter = DeviceFunctionAdapter(itemClick = deviceFunctionItemClick())
        bindingDevDetail.rvDeviceFunction.adapter = mDeviceFunctionAdapter
        presenter.mDeviceFunctionList.observe(this, {
            mDeviceFunctionAdapter?.data = it
            if(mShowAddInfoTips != null){
                mDeviceFunctionAdapter?.mEnableMonitor = true
            }
            mDeviceFunctionAdapter?.notifyDataSetChanged()
        })
        getDeviceFunctionList()
    }

    /**
     * Maps function types to actions: 1 opens the fence page, 5 shuts the device down, 9 restarts
     * it and 10 opens settings. Shutdown and restart are blocked by the stop-search prompt while
     * high precision runs. Other types do nothing here.
     */
    protected open fun deviceFunctionItemClick(): (DeviceFunction, Int) -> Unit {
        return { deviceFunction, index ->
            when(deviceFunction.type){
                1 -> clickLyFence()

                5 -> {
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

    /**
     * Switches the screen to mode 1 (normal), 2 (find) or any other value (tracking). When the
     * device is not in normal status, it instead clears every mode's UI and tasks and returns
     * without changing presenter.curMode, so a later call with the same mode still runs.
     */
    open fun showByMode(mode: Int) {
        if (!presenter.isDeviceNormalStatus()) {
            ULog.d("设备未连接")
            bindingDevDetail.itemFindLayout.lyFindMode.visibility = View.GONE
            stopCloseRangeSearch()
            bindingDevDetail.lyNormalSubFeature.visibility = View.VISIBLE
            dismissFindDialog()
            dismissSwitchMode()
            presenter.stopFollowMode()
            presenter.stopFindPetMode()
            removeAllMapLayer(removeMarker = false)
            return
        }

        // Asking for the current mode does nothing, which also stops setIsOnline from rebuilding
        // an unchanged screen.
        if (mode == presenter.curMode) {
            ULog.d("当前已处于该模式: $mode")
            return
        }

        ULog.d("切换模式 :" + presenter.curMode + " -> " + mode)


        // The path and start markers are cleared but the pet marker is kept and redrawn from the
        // cached fix.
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

        // The new mode is recorded before the panels change, so callbacks raised by the stop calls
        // below already see it.
        presenter.curMode = mode

        bindingDevDetail.itemFindLayout.tvSingal.visibility = View.INVISIBLE
        stopCloseRangeSearch()
        dismissFindDialog()
        dismissSwitchMode()

        stopScanRadar(true)

        when(mode){
            1 -> {
                bindingDevDetail.lyPoi.visibility = View.VISIBLE
                bindingDevDetail.itemFindLayout.wifiLoadingLottie.cancelAnimation()
                bindingDevDetail.itemFindLayout.loadingLottie.cancelAnimation()
                presenter.stopFindPetMode()
                presenter.stopFollowMode()
                // Normal mode fetches a fresh device position; the false argument is forwarded to
                // the view model unchanged.
                presenter.queryDevicePosition(false)
                //普通模式
                bindingDevDetail.itemFindLayout.lyFindMode.visibility = View.GONE
                bindingDevDetail.lyNormalSubFeature.visibility = View.VISIBLE
                bindingDevDetail.clRing.visibility = View.GONE

                bindingDevDetail.ivFound.setImageResource(R.mipmap.found_ic)
                bindingDevDetail.ivNormal.setImageResource(R.mipmap.normal_sel_ic)
                bindingDevDetail.ivFollow.setImageResource(R.mipmap.track_ic)
                bindingDevDetail.tvModeTips.visibility = View.VISIBLE
                updateNormalModeTips(mFrq)
            }

            2 -> {
                bindingDevDetail.lyPoi.visibility = View.GONE
                //找到模式
                if (!presenter.mIsInFindMode) {
                    presenter.startFindTask(false)
                }
                bindingDevDetail.lyNormalSubFeature.visibility = View.GONE

                bindingDevDetail.clRing.isVisible = presenter.mIsSupportFindRing.value == true
                bindingDevDetail.ivFound.setImageResource(R.mipmap.found_sel_ic)
                bindingDevDetail.ivNormal.setImageResource(R.mipmap.normal_ic)
                bindingDevDetail.ivFollow.setImageResource(R.mipmap.track_ic)
                bindingDevDetail.tvModeTips.setText(R.string.gy_find_tips)
            }

            else -> {
                bindingDevDetail.lyPoi.visibility = View.GONE
                bindingDevDetail.itemFindLayout.wifiLoadingLottie.cancelAnimation()
                bindingDevDetail.itemFindLayout.loadingLottie.cancelAnimation()
                bindingDevDetail.tvModeTips.visibility = View.VISIBLE
                presenter.stopFindPetMode()
                // Tracking starts only if one is not already running.
                if (!presenter.mIsInTracking) {
                    presenter.startTrackingDevicePositionTask()
                }
                bindingDevDetail.itemFindLayout.lyFindMode.visibility = View.GONE
                //普通模式
                bindingDevDetail.lyNormalSubFeature.visibility = View.GONE
                bindingDevDetail.clRing.visibility = View.GONE
                bindingDevDetail.ivFound.setImageResource(R.mipmap.found_ic)
                bindingDevDetail.ivNormal.setImageResource(R.mipmap.normal_ic)
                bindingDevDetail.ivFollow.setImageResource(R.mipmap.track_sel_ic)
                bindingDevDetail.tvModeTips.text = getString(R.string.gy_follow_tips)
            }


        }
    }

    /**
     * Frequency code 2 gives the short-endurance tip, 3 the medium one, and anything else,
     * including null, the default tip.
     */
    private fun updateNormalModeTips(frq: Int?) {
        bindingDevDetail.tvModeTips.setText(
            when (frq) {
                2 -> R.string.gy_normal_tips_short_endurance
                3 -> R.string.gy_normal_tips_medium_endurance
                else -> R.string.gy_normal_tips
            }
        )
    }

    /**
     * Closes the dialogs that belong to find and tracking mode; the tasks themselves are stopped
     * elsewhere.
     */
    fun exitFindMode() {
        if(presenter.originMode == 3){
            dismissTrackModeErrorDialog()
        }
        dismissAppDialog()
    }


    /**
     * Removes the path line and its start marker from the active map, and the pet marker too
     * unless removeMarker is false.
     */
    private fun removeAllMapLayer(removeMarker: Boolean = true) {
        if (presenter.useGoogleMap()) {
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

    /**
     * Highlights the button for the reported frequency: code 2 lights the first, 3 the second and
     * 4 the third; any other code leaves all three plain. The tip text is refreshed only in normal
     * mode.
     */
    @SuppressLint("SetTextI18n")
    fun setFrq(frq: Int){
        mFrq = frq
        when (frq){
            2 ->{
                bindingDevDetail.tvFrq10.setBackgroundResource(R.drawable.gy_white_circle)
                bindingDevDetail.tvFrq10.setTextColor(ColorUtils.getColor(R.color.gy_color_green))
                bindingDevDetail.tvFrq15.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq15.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq30.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq30.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
            }
            3 ->{
                bindingDevDetail.tvFrq10.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq10.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq15.setBackgroundResource(R.drawable.gy_white_circle)
                bindingDevDetail.tvFrq15.setTextColor(ColorUtils.getColor(R.color.gy_color_green))
                bindingDevDetail.tvFrq30.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq30.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
            }
            4 ->{
                bindingDevDetail.tvFrq10.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq10.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq15.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq15.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq30.setBackgroundResource(R.drawable.gy_white_circle)
                bindingDevDetail.tvFrq30.setTextColor(ColorUtils.getColor(R.color.gy_color_green))
            }
            else ->{
                bindingDevDetail.tvFrq10.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq10.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq15.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq15.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq30.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq30.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
            }

        }
        if (presenter.curMode == 1){
            updateNormalModeTips(frq)
        }
    }


    /**
     * Draws the battery level in steps of ten, rounding up. For example, 35 shows the 40 icon and
     * 10 or less also shows the low-battery warning. Values above 100 keep the previous icon. An
     * offline device shows "-%" instead.
     */
    @SuppressLint("SetTextI18n")
    fun setBattery(battery: Int) {
        if (activity == null) {
            return
        }
        // activity已经结束或销毁时不需要刷新
        if (activity != null && activity!!.isFinishing || activity != null && activity!!.isDestroyed) {
            return
        }
        if (!presenter.isDeviceNormalStatus()) {
            bindingDevDetail.tvBattery.text = "-%"
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.gy_offline_battery)
            return
        }
        if (battery <= 10) {
            bindingDevDetail.tvLowBattery.visibility = View.VISIBLE
        } else {
            setLowBatteryGone()
        }
        bindingDevDetail.tvBattery.text = "$battery%"
        if (battery <= 10) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_10)
        } else if (battery <= 20) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_20)
        } else if (battery <= 30) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_30)
        } else if (battery <= 40) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_40)
        } else if (battery <= 50) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_50)
        } else if (battery <= 60) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_60)
        } else if (battery <= 70) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_70)
        } else if (battery <= 80) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_80)
        } else if (battery <= 90) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_90)
        } else if (battery <= 100) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_100)
        }
    }

    /**
     * Open so subclasses can keep the warning or handle it differently.
     */
    protected open fun setLowBatteryGone() {
        bindingDevDetail.tvLowBattery.visibility = View.GONE
    }

    /**
     * Picks the head icon from online status and whether a pet profile exists, giving four
     * possible icons.
     */
    private fun getDefaultHeadIcon(): Int {
        return if (presenter.isDeviceIsConnect) {
            if (pet == null) R.drawable.ui_track_item_online else defaultOnlineHeadIcon
        } else {
            if (pet == null) R.drawable.ui_track_item_offline else defaultOfflineHeadIcon
        }
    }

    /**
     * The marker's head background follows the device's online status.
     */
    private fun getHeadBg(): Int {
        return if (presenter.isDeviceIsConnect) {
            R.drawable.ui_track_marker_bg_online
        } else {
            R.drawable.ui_track_marker_bg_offline
        }
    }

    /**
     * Fills the pet panel and reloads the avatar. The marker is redrawn after the avatar load ends
     * unless high precision is running. The redraw is forced when the avatar URL changed on
     * success, or when this is the first profile on failure.
     */
    open fun showPetInfo(pet: TrackerDeviceInfo?) {
        // True only when a profile arrives after there was none.
        val addDeviceSceneInfo = this.pet == null && pet != null
        this.pet = pet
        // Comparing with the view model's last avatar URL decides whether the marker needs a
        // forced redraw.
        val areEqual = presenter.mLastAvatar == pet?.avatar
        val forceDraw = !areEqual
        if (!areEqual) {
            presenter.mLastAvatar = pet?.avatar
            ULog.i("showPetInfo avatar：" + pet?.avatar)
        }

        if (mShowAddInfoTips == null) {
            mShowAddInfoTips = true
        }
        mDeviceFunctionAdapter?.enableMonitor()
        if (pet == null) {
            // Near the device, outside the original find mode, the add-info prompt is hidden even
            // without a profile.
            if(!presenter.isUseOriginFindMode() && presenter.isCloseToDevice){
                bindingDevDetail.lyNotHadPet.visibility = View.GONE
                bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.GONE
            }else{
                bindingDevDetail.lyNotHadPet.visibility = View.VISIBLE
                updateAddTrackInfoVisibility()
                bindingDevDetail.ivDefaultHeadIcon.setImageResource(getDefaultHeadIcon())
            }
            bindingDevDetail.lyPet.visibility = View.GONE
        } else {
            // 加载头像，结束后刷新地图标记
            val builder: RequestBuilder<Drawable> = Glide.with(this)
                .load(pet.avatar)
                .listener(object : RequestListener<Drawable?> {
                    // On failure the marker keeps the default head; returning false lets Glide
                    // show the error drawable.
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable?>, isFirstResource: Boolean
                    ): Boolean {
                        devLatlng?.let {
                            val redraw = addDeviceSceneInfo
                            if (!presenter.isInHighAccuracyPosition())
                                addMarker(it.latitude, it.longitude, lastTime, lastAddress, lastSignalType, redraw)
                        }
                        return false
                    }

                    // The loaded avatar is put on the panel at once; returning false lets Glide
                    // also deliver it to the target.
                    override fun onResourceReady(
                        resource: Drawable?, model: Any,
                        target: Target<Drawable?>, dataSource: DataSource,

                        isFirstResource: Boolean
                    ): Boolean {
                        bindingDevDetail.ivHead.setImageDrawable(resource)
                        devLatlng?.let {
                            val redraw = forceDraw
                            if (!presenter.isInHighAccuracyPosition())
                                addMarker(it.latitude, it.longitude, lastTime, lastAddress, lastSignalType, redraw)
                        }
                        return false
                    }
                })
            // Reusing the avatar already shown as placeholder and error image avoids a flash of
            // the default icon while the new URL loads.
            val drawable: Drawable? = bindingDevDetail.ivHead.drawable
            val avatar = pet.avatar
            if (drawable != null && avatar != null && avatar.isNotEmpty()) {
                builder.placeholder(drawable).error(drawable).into(bindingDevDetail.ivHead)
                ULog.d("下载图片前，使用已显示图片，下载地址: " + pet.avatar)
            } else {
                val defaultHeadIcon = getDefaultHeadIcon()
                builder.placeholder(defaultHeadIcon).error(defaultHeadIcon).into(bindingDevDetail.ivHead)
            }
            bindingDevDetail.lyNotHadPet.visibility = View.GONE
            bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.GONE
            // Near the device the pet panel is hidden to make room for the close-range UI.
            if (presenter.isCloseToDevice) {
                bindingDevDetail.lyPet.visibility = View.GONE
            } else {
                bindingDevDetail.lyPet.visibility = View.VISIBLE
            }
            bindingDevDetail.tvPetName.text = pet.petName
            val breed = pet.breed
            // Breed and weight are written only when present, so an empty value leaves the
            // previous text in place.
            if (!TextUtils.isEmpty(breed)) {
                bindingDevDetail.tvPetType.setText(PetInfoViewModel.getPetTypeStringRes(breed))
            }
            bindingDevDetail.tvPetAge.text = getString(R.string.gy_age, pet.age.toString())
            val weight = pet.weight
            if (!TextUtils.isEmpty(weight)) {
                bindingDevDetail.tvPetWeight.text = weight + "kg"
            }
            bindingDevDetail.ivSex.setImageResource(if (pet.sex?.contains("GG") == true) R.mipmap.info_male_sel_ic else R.mipmap.info_female_sel_ic)
        }
    }

    /**
     * Builds the add-info tip once, with the link text clickable and the template's text before
     * and after it kept. For example, a template "A[link]B" yields A, then the clickable link,
     * then B. A tip already holding text is left alone.
     */
    private fun updateAddTrackInfoTips() {
        val curTips: CharSequence? = bindingDevDetail.includeDevDetailAddInfoTips.tvAddInfoTips.getText()
        if (!TextUtils.isEmpty(curTips)) {
            return
        }
        val content = getString(R.string.ui_track_add_info_tips1)
        val template = if (presenter.mSceneType == "PET") {
            getString(R.string.ui_track_add_pet_info_tips, content)
        } else {
            getString(R.string.ui_track_add_info_tips, content)
        }
        val indexContent = template.indexOf(content)
        val builder = SpanUtils.with(bindingDevDetail.includeDevDetailAddInfoTips.tvAddInfoTips)
        if (indexContent > 0) {
            builder.append(template.substring(0, indexContent))
        }
        builder.append(content)
            .setClickSpan(ColorUtils.getColor(R.color.colorAccent), false) { widget ->
                bindTrackInfo()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        if (indexContent + content.length < template.length) {
            builder.append(template.substring(indexContent + content.length, template.length))
        }
        builder.create()
    }


    /**
     * Starts phone location on the active map. A change of map type since the last start stops the
     * old provider first. Otherwise a running provider makes this a no-op.
     */
    @SuppressLint("MissingPermission")
    fun initLocation() {
        val googleMap: Boolean = presenter.useGoogleMap()
        // A change of map type means the region changed after location started, so the old
        // provider must stop before the new one starts.
        if (hasLocation) {
            if (useGoogleMapFlag != googleMap) {
                ULog.d("区域发生变更[useGoogleMap = $useGoogleMapFlag 变更为 $googleMap], 停止当前定位")
                hasLocation = false
                // 停止当前定位
                if (useGoogleMapFlag) {
                    stopGoogleLocation()
                } else {
                    stopBaiduLocation()
                }
                useGoogleMapFlag = googleMap
            }
        }

        if (hasLocation) {
            ULog.d("当前已经定位，且未切换地图")
            return
        }

        // The Google branch needs the map to be ready and fine or coarse location permission;
        // hasLocation is set below in either case.
        if (googleMap) {
            if (mGoogleMap != null && (ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    requireContext(),
                    ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                mGoogleMap?.setOnMyLocationChangeListener { location ->
                    ULog.d("onMyLocationChange latitude=" + location.latitude)
                }
                // The map's built-in location layer is off; the fused callback draws its own arrow
                // marker instead.
                mGoogleMap?.isMyLocationEnabled = false

                // Requests a fix every two seconds at balanced power accuracy, delivered on the
                // main looper so the callback can touch views.
                val locationRequest = LocationRequest()
                locationRequest.interval = 2 * 1000L
                locationRequest.fastestInterval = 2 * 1000L
                locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

                activity?.let { fragmentActivity ->
                    fusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(fragmentActivity)
                    mLocationCallback?.let {
                        fusedLocationProviderClient?.requestLocationUpdates(
                            locationRequest,
                            it,
                            Looper.getMainLooper()
                        )
                        ULog.d("开启google定位")
                    }

                    // 还没有手机定位时，使用上一次的google定位
                    val location = fusedLocationProviderClient?.lastLocation
                    location?.addOnSuccessListener { result ->
                        if (presenter.mMyLatitude == null && presenter.mMyLongitude == null
                            && result != null) {
                            val mLatitude = result.latitude
                            val mLongitude = result.longitude
                            ULog.e("使用上一次google定位 mLatitude = $mLatitude mLongitude = $mLongitude")
                            presenter.updatePhoneLocation(mLongitude, mLatitude)
                            updateLocation()
                        }
                    }
                }
            }
            hasLocation = true
        } else {
            // The Baidu branch builds a new client each time, using BD09LL coordinates, GPS
            // enabled and a two-second scan interval.
            mLocationClient = LocationClient(context?.applicationContext)
            val option = LocationClientOption()
            option.isOpenGps = true
            // 设置坐标系类型，BD09LL是百度地图的坐标系
            option.coorType = CoorType.BD09LL
            option.scanSpan = 2 * 1000
            mLocationClient?.locOption = option
            myLocationListener = MyLocationListener()
            myLocationListener?.let {
                mLocationClient?.registerLocationListener(it)
            }
            mLocationClient?.start()
            hasLocation = true
            ULog.d("开启百度定位")
        }
    }

    /**
     * Stops fused updates but keeps the callback so initLocation can register it again.
     */
    private fun stopGoogleLocation() {
        if (mLocationCallback != null) {
            fusedLocationProviderClient?.removeLocationUpdates(mLocationCallback!!)
            ULog.d("停止google定位")
        }
    }

    /**
     * Entry point once permission is already held.
     */
    fun onGranted() {
        ULog.d("已有权限，初始化定位")
        initLocation()
    }

    private fun stopBaiduLocation() {
        ULog.d("停止百度定位")
        mLocationClient?.stop()
        if (myLocationListener != null) {
            mLocationClient?.unRegisterLocationListener(myLocationListener)
        }
    }

    /**
     * Renders a view into a Google BitmapDescriptor. The view is taken out of any FrameLayout
     * parent and wrapped in a fresh one, because a view can have only one parent. Returns null
     * when rendering fails.
     */
    fun fromView(context: Context, view: View): BitmapDescriptor? {
        val tempLayout = FrameLayout(context)
        val viewGroup =  view.parent as? FrameLayout
        viewGroup?.removeView(view)
        tempLayout.addView(view)
        tempLayout.isDrawingCacheEnabled = true
        return getBitmapFromView(tempLayout)?.let {
            BitmapDescriptorFactory.fromBitmap(it).apply {
                it.recycle()
            }
        }
    }

    /**
     * Measures the view at its natural size, lays it out at that size and copies the drawing cache
     * into a new ARGB_8888 bitmap. Any exception gives null.
     */
    fun getBitmapFromView(view: View): Bitmap? = kotlin.runCatching {
        banTextViewHorizontallyScrolling(view)
        view.destroyDrawingCache()
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.drawingCache.copy(Bitmap.Config.ARGB_8888, false)
    }.getOrNull()

    /**
     * Walks the whole view tree so every TextView lays its text out over lines instead of one
     * scrolling line before the snapshot.
     */
    private fun banTextViewHorizontallyScrolling(view: View) {
        if (view is ViewGroup) {
            repeat(view.childCount) {
                val childView = view.getChildAt(it)
                banTextViewHorizontallyScrolling(childView)
            }
        } else if (view is TextView){
            view.setHorizontallyScrolling(false)
        }
    }

    /**
     * Caches the latest fix, updates the safe or danger badge, and draws the marker unless
     * high-precision positioning is running. A fix with a new time text hides the accuracy banner
     * because it belongs to an older result.
     */
    fun addPetMarkerOnMap(lat : Double, lng : Double, time :String, address :String, isGps: Boolean, signalType: String?, forceDraw: Boolean) {
        if (lastTime != time && bindingDevDetail.clPositioningAccuracy.getVisibility() == View.VISIBLE) {
            ULog.d("位置更新后，取消高精度提升提示语")
            bindingDevDetail.clPositioningAccuracy.setVisibility(View.GONE)
        }
        devLatlng = LatLng(lat, lng)
        lastTime = time
        lastAddress = address
        lastSignalType = signalType
        checkSafe()
        if (presenter.isInHighAccuracyPosition()) {
            ULog.d("正处于高精度定位中")
            return
        }
        showMarker(lat, lng, time, address, true, signalType, forceDraw)
    }


    /**
     * Converts a coordinate to screen pixels on the active map, optionally centring the map on it
     * first. Returns null when the map is not ready or projection throws.
     */
    private fun getPoint(lat : Double, lng : Double, isMove: Boolean): Point? = try {
        if (presenter.useGoogleMap()) {
            val point = com.google.android.gms.maps.model.LatLng(lat, lng)
            if (isMove) moveToCenterByGoogle(point)
            mGoogleMap?.projection?.toScreenLocation(point)
        } else {
            val point = LatLng(lat, lng)
            if (isMove) moveToCenterByBaidu(point)
            mBaiduMap?.projection?.toScreenLocation(point)
        }

    } catch (e: Exception) {
        ULog.d("screenLocation exception: $e")
        null
    }

    /**
     * Plays the locating animation from a random nearby point to the target on screen. It removes
     * every map layer, including the pet marker, so the animation is not drawn over it. A duration
     * of 0 uses the default length.
     */
    private fun startLocationAnimation(lat: Double, lng: Double, time: String?, address: String?, duration: Int, index: Int = 0, signalType: String?) {
        if (activity?.isDestroyed == true) return
        if (activity?.isFinishing == true) return
        removeAllMapLayer()
        // Random.nextInt(30) gives 0 to 29, so the offset ranges from -0.0015 to 0.0014 degrees;
        // for example 20 gives (20 - 15) / 10000 = 0.0005 and the start point is moved by that
        // much in both latitude and longitude.
        val offset = (Random.nextInt(30) - 15) / 10000.0
        val startPoint = getPoint(lat + offset, lng + offset, false)
        val endPoint = getPoint(lat, lng, false)
        ULog.d("startLocationAnimation duration：$duration index:$index")
        locationView.cancel()
        if (duration == 0) {
            locationView.prepare(bindingDevDetail.lottieNewlyLocated) {
                if (activity?.isDestroyed == true) return@prepare
                if (activity?.isFinishing == true) return@prepare

            }
        } else {
            locationView.prepareDuration(bindingDevDetail.lottieNewlyLocated, duration) {
                if (activity?.isDestroyed == true) return@prepareDuration
                if (activity?.isFinishing == true) return@prepareDuration
                ULog.d("prepareDuration duration：$duration index=$index animationIndex=$mAnimationIndex")
            }
        }
        locationView.start(startPoint, endPoint)
    }

    /**
     * Clears every pending handler message, including both countdowns and any queued ring command,
     * before drawing.
     */
    private fun showMarker(
        lat: Double, lng: Double, time: String?, address: String?, isGps: Boolean, signalType: String?, forceDraw: Boolean
    ) {
        mHandler.removeMessages(1)
        mHandler.removeCallbacksAndMessages(null)
        addMarker(lat, lng, time, address, signalType, forceDraw)
    }

    /**
     * Updates the existing Baidu marker in place, or adds one. In loading mode the marker gets six
     * frames switching every 10 units instead of one icon. The map is then centred on the marker.
     */
    private fun addMarkerByBaidu(lat: Double, lng: Double, view: View, imageLoading: ImageView) {
        val latLng = LatLng(lat, lng)
        if (petOverlay is com.baidu.mapapi.map.Marker) {
            (petOverlay as com.baidu.mapapi.map.Marker).apply {
                if (mShowLoadingMarker) {
                    icons = getBaiduMapLoadingFrameList(imageLoading, view)
                    period = 10
                } else {
                    icon = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
                }
                position = latLng
            }
        } else {
            val markerOptions = if (mShowLoadingMarker) {
                com.baidu.mapapi.map.MarkerOptions().position(latLng).icons(getBaiduMapLoadingFrameList(imageLoading, view)).period(10)
            } else {
                com.baidu.mapapi.map.MarkerOptions().position(latLng).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view))
            }
            petOverlay = mBaiduMap?.addOverlay(markerOptions)
        }
        moveToCenterByBaidu(latLng)
    }

    /**
     * Reuses one inflated marker view, swapping the loading image and snapshotting the view after
     * each change, so the six frames differ only in that image.
     */
    private fun getBaiduMapLoadingFrameList(imageLoading: ImageView, view: View): ArrayList<com.baidu.mapapi.map.BitmapDescriptor> {
        imageLoading.setImageResource(R.drawable.ui_track_loading_1)
        val frame1 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_2)
        val  frame2 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_3)
        val frame3 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_4)
        val frame4 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_5)
        val frame5 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_6)
        val frame6 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        val icons = arrayListOf<com.baidu.mapapi.map.BitmapDescriptor>().apply {
            add(frame1)
            add(frame2)
            add(frame3)
            add(frame4)
            add(frame5)
            add(frame6)
        }
        return icons
    }

    /**
     * Redraws the marker only when forced, when none exists yet, or when the position or info text
     * differ from the last drawn values stored in the view model; otherwise it logs and returns.
     */
    protected fun addMarker(
        lat: Double, lng: Double, time: String?, address: String?, signalType: String?, forceDraw: Boolean
    ) {
        ULog.d("addMarker forceDraw = $forceDraw")
        val positionInfo = getPositionInfo(time, address, signalType)
        var markerAdded = if (presenter.useGoogleMap()) {petGoogleOverlay != null} else {petOverlay != null}
        if (forceDraw || !markerAdded ||
            presenter.mAddMarkerLat != lat ||
            presenter.mAddMarkerLng != lng ||
            !com.ixvonia.ui.common.util.ObjectUtils.equals(presenter.mAddMarkerPositionInfo, positionInfo)) {
            // A pending loading marker is kept only if nothing changed. For example, a forced
            // redraw of the same fix keeps the spinning marker, while a fix at a new position
            // turns it back into the avatar marker.
            if (mShowLoadingMarker) {
                mShowLoadingMarker = presenter.mAddMarkerLat == lat && presenter.mAddMarkerLng == lng &&
                    com.ixvonia.ui.common.util.ObjectUtils.equals(presenter.mAddMarkerPositionInfo, positionInfo)
            }
            presenter.mAddMarkerLat = lat
            presenter.mAddMarkerLng = lng
            presenter.mAddMarkerPositionInfo = positionInfo
            addMarker(lat, lng, positionInfo)
        } else {
            ULog.d("位置信息相同，不重复绘制目标")
        }
    }

    /**
     * Inflates a fresh marker view with the info text and status background. When an avatar URL
     * exists, the marker is added only after Glide reports success or failure, so it never shows a
     * half-loaded head.
     */
    private fun addMarker(lat: Double, lng: Double, positionInfo: String) {
        val view = layoutInflater.inflate(R.layout.gy_dev_marker, null)
        view.findViewById<TextView>(R.id.tv_position_info).text = positionInfo
        val ivHead = view.findViewById<RoundImageView>(R.id.iv_head)
        view.findViewById<ImageView>(R.id.iv_head_bg).setBackgroundResource(getHeadBg())
        val useGoogle = presenter.useGoogleMap()
        val defaultHeadIcon = getDefaultHeadIcon()
        // Subclasses that return true always use the default head and skip the avatar load.
        if (isFindDevice()) {
            ivHead.setImageResource(defaultHeadIcon)
            addMarker(useGoogle, lat, lng, view, ivHead)
            return
        }
        ivHead.setImageResource(defaultHeadIcon)
        val avatarUrl = pet?.avatar
        ULog.d("addMarker 头像地址：$avatarUrl")
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this)
                .load(avatarUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        ULog.d("glide error->${e?.message}")
                        addMarker(useGoogle, lat, lng, view, ivHead) // Fallback to default if loading fails
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        ULog.d("onResourceReady")
                        ivHead.setImageDrawable(resource) // Use the loaded resource
                        addMarker(useGoogle, lat, lng, view, ivHead) // Update the marker after loading
                        return false
                    }
                })
                .placeholder(defaultHeadIcon)  // Placeholder while loading
                .error(defaultHeadIcon)  // Error placeholder if loading fails
                .into(ivHead)
            return
        }
        addMarker(useGoogle, lat, lng, view, ivHead)
    }

    /**
     * Builds "time", a space, the signal label and a newline, then the address. For example, a
     * time text t with signal "wifi" gives t, a space and the wifi label on the first line and the
     * address on the second. An unknown signal type leaves just the space.
     */
    protected fun getPositionInfo(time: String?, address: String?, signalType: String?) = StringBuilder().apply {
        append(time)
        append(" ")
        when (signalType) {
            "cellTower" -> append(getString(R.string.cell_tower_signal))
            "wifi" -> append(getString(R.string.wifi_signal))
            "gps" -> append(getString(R.string.gps_signal))
        }
        append("\n")
        append(address)
    }.toString()

    /**
     * Sends the marker to the Google or Baidu drawing path; callers capture the map choice before
     * any asynchronous avatar load.
     */
    protected fun addMarker(isGoogleMap: Boolean, lat: Double, lng: Double, view: View, ivHead: ImageView) {
        ULog.d("addMarker # isGoogleMap ="+ isGoogleMap+ "," + lat  + "," + lng)
        if (isGoogleMap) {
            addMarkerByGoogle(lat, lng, view, ivHead)
        } else {
            addMarkerByBaidu(lat, lng, view, ivHead)
        }
    }

    /**
     * In loading mode, starts the marker animation coroutine unless one is running; otherwise
     * cancels it and draws a static marker. The map is centred on the marker either way.
     */
    private fun addMarkerByGoogle(lat: Double, lng: Double, view: View, ivHead: ImageView) {
        val latLng = com.google.android.gms.maps.model.LatLng(lat, lng)
        if (!mShowLoadingMarker) mUpdateGoogleMapLoadingMarkerJob?.cancel()
        // 需要显示loading动画
        if (mShowLoadingMarker) {
            if (mUpdateGoogleMapLoadingMarkerJob?.isActive != true) {
                mUpdateGoogleMapLoadingMarkerJob = lifecycleScope.launch {
                    MarkerAnimation(ivHead, this@DeviceDetailFragment, view, latLng).animate(this)
                }
            }
        } else {
            addGoogleMarker(view, latLng)
        }
        moveToCenterByGoogle(latLng)
    }

    /**
     * Creates the pet marker on first use and afterwards moves it and swaps its icon, so only one
     * Google pet marker exists; a failed render leaves the marker unchanged.
     */
    internal fun addGoogleMarker(view: View, googlePoint: com.google.android.gms.maps.model.LatLng) {
        val icon = fromView(requireActivity(), view)
        icon?.let {
            if (petGoogleOverlay == null) {
                val googleMarkerOptions = MarkerOptions()
                    .position(googlePoint)
                    .icon(it)
                petGoogleOverlay = mGoogleMap?.addMarker(googleMarkerOptions)
            } else {
                petGoogleOverlay?.position = googlePoint
                petGoogleOverlay?.setIcon(it)
            }
        }
    }


    /**
     * Centres at zoom 18, but only when the view model allows moving the map.
     */
    private fun moveToCenterByGoogle(ll: com.google.android.gms.maps.model.LatLng) {
        if(presenter.isNeedMoveMap)
            mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 18f))
    }

    /**
     * Centres at zoom 18 when allowed. It also clears isFirstLoc, so the phone's first fix no
     * longer recentres the map afterwards.
     */
    private fun moveToCenterByBaidu(ll: com.baidu.mapapi.model.LatLng) {
        if(presenter.isNeedMoveMap) {
            isFirstLoc = false
            val builder = MapStatus.Builder()
            builder.target(ll).zoom(18F)
            mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    /**
     * Replaces the path line on the active map; a list with fewer than two points only removes the
     * old line.
     */
    fun drawPath(points: List<LatLng>) {
        if(presenter.useGoogleMap()) {
            lineGoogleOverlay?.remove()
            if (points.size >= 2) {
                val polylineOptions = PolylineOptions()
                for (point in points) {
                    polylineOptions.add(
                        com.google.android.gms.maps.model.LatLng(
                            point.latitude,
                            point.longitude
                        )
                    )
                }
                val lineColor = 0xFF2E66F4.toInt()
                polylineOptions.color(lineColor)
                polylineOptions.width(12f)
                lineGoogleOverlay = mGoogleMap?.addPolyline(polylineOptions)
            }
        } else {
            lineOverlay?.remove()
            if (points.size >= 2) {
                val options = com.baidu.mapapi.map.PolylineOptions()
                    .width(12)
                    .color(0xFF2E66F4.toInt())
                    .points(points)
                lineOverlay = mBaiduMap?.addOverlay(options)

            }
        }
    }

    /**
     * Mode 2 opens Baidu navigation to the given point with the last address. Any other mode opens
     * Google navigation using the stored device position rather than the given point. GCJ-02
     * coordinates are used when the position is flagged as in China and the device country is
     * "CN", and WGS-84 coordinates otherwise. Without a stored position nothing opens.
     */
    fun openMap(lat: Double, lng: Double, way: Int) {
        if (way == 2) {
            if (MapUtil.isBaiduMapInstalled(context)) {
                MapUtil.openBaiDuNavi(
                    activity,
                    lat,
                    lng,
                    lastAddress
                )
            } else {
                showToast(R.string.gy_baidu_map_not_install)
            }
        } else {
            if (MapUtil.isGoogleMapInstalled(context)) {
                curDevicePosition?.run {
                    if (this.locationInChina != null
                        && this.locationInChina == 1
                        && "CN" == presenter.deviceIso2
                    ) {
                        MapUtil.openGoogleNavi(
                            activity,
                            java.lang.Double.valueOf(this.gcj02Latitude),
                            java.lang.Double.valueOf(this.gcj02Longitude)
                        )
                    } else {
                        MapUtil.openGoogleNavi(
                            activity,
                            java.lang.Double.valueOf(this.wsg84Latitude),
                            java.lang.Double.valueOf(this.wsg84Longitude)
                        )
                    }
                }

            } else {
                showToast(R.string.gy_google_map_not_install)
            }
        }

    }

    /**
     * Replaces the fence list, clears the active map's old circles, then converts, draws and
     * checks each fence in turn; an empty list just clears the map and the list.
     */
    fun setFencesList(fencesList: List<FenceInfo>) {
        ULog.d(TAG, "setFencesList size=${fencesList.size}")
        mFencesList = fencesList.toMutableList()
        if(presenter.useGoogleMap()) {
            if(fenceGoogleOverlay.isNotEmpty()){
                fenceGoogleOverlay.forEach {
                    it.remove()
                }
                fenceGoogleOverlay.clear()
            }
        } else {
            if (fenceOverlay.isNotEmpty()) {
                for (overlay in fenceOverlay) {
                    overlay.remove()
                }
                fenceOverlay.clear()
            }
        }
        for (i in mFencesList.indices) {
            val fenceInfo = mFencesList.get(i)
            val customLatLng = presenter.getFinalLatLng(fenceInfo)
            var radius = 0f
            try {
                // A null radius becomes 0; the radius is treated as kilometres when drawn.
                radius = fenceInfo.radius?.toFloat() ?: 0f
            } catch (e: Exception) {
                radius = fenceInfo.radius?.toFloat() ?: 0f
            }
            drawFence(customLatLng.latitude, customLatLng.longitude, radius)
            checkSafe()
        }
    }

    /**
     * Draws one fence circle; a zero latitude or longitude is treated as unset and skipped. Google
     * takes the radius in metres as a double, while Baidu needs whole metres. For example, 0.25 km
     * becomes 250 m on both maps.
     */
    fun drawFence(latitude: Double, longitude: Double, radius: Float) {
        if (latitude == 0.0)
            return
        if (longitude == 0.0)
            return
        if(presenter.useGoogleMap()) {
            val latlng = com.google.android.gms.maps.model.LatLng(latitude, longitude)

            val circle: Circle? = mGoogleMap?.addCircle(
                CircleOptions()
                    .center(latlng)
                    .radius(radius * 1000.0)//米
                    .strokeWidth(ConvertUtils.dp2px(1F).toFloat())
                    .strokeColor(ColorUtils.getColor(R.color.colorAccentDark))
                    .fillColor(ColorUtils.getColor(R.color.colorAccentDark_20))
                    .clickable(false))
            if(circle!=null)
                fenceGoogleOverlay.add(circle)
        }else {
            val latlng = com.baidu.mapapi.model.LatLng(latitude, longitude)
            mBaiduMap?.let {
                val overlay: Overlay = it.addOverlay(
                    com.baidu.mapapi.map.CircleOptions().center(latlng)
                        .radius(Math.rint((radius * 1000).toDouble()).toFloat().toInt())
                        .fillColor(ColorUtils.getColor(R.color.colorAccentDark_20))
                        .stroke(
                            Stroke(
                                ConvertUtils.dp2px(1F),
                                ColorUtils.getColor(R.color.colorAccentDark)
                            )
                        )
                )
                fenceOverlay.add(overlay)
            }
        }
    }

    /**
     * Shows the days left on the service package, with -1 shown as "-". Colour: 0 to 7 red, 8 to
     * 15 yellow, anything else green. A tip is shown for 7 days or fewer unless the user has
     * closed it. For example, -1 gives the green badge and the tip for having no valid package.
     */
    fun setLeftDay(day: Int) {
        activity ?: return
        if (null != activity && activity!!.isDestroyed) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        if(day == -1) {
            bindingDevDetail.tvDay.text = "-"
        } else
            bindingDevDetail.tvDay.text = "$day"
        if(day>=0 && day < 8)//小于8天，红色
            bindingDevDetail.lyDay.setBackgroundResource(R.drawable.gy_white_red_circle)
        else if(7 <= day && day < 16)//8-15天黄色
            bindingDevDetail.lyDay.setBackgroundResource(R.drawable.gy_white_yellow_circle)
        else//15天以上，绿色
            bindingDevDetail.lyDay.setBackgroundResource(R.drawable.gy_white_green_circle)

        if(mShowServiceTips != false && day <=7) {
            updateServicePackageTips(day)
        }else{
            mShowServiceTips = false
            bindingDevDetail.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
        }
    }


    /**
     * Zero or fewer days left means there is no valid package; more days give the countdown tip.
     */
    private fun updateServicePackageTips(leftDay:Int){
        var tvServiceTips = bindingDevDetail.includeDevDetailServiceTips.tvServiceTips
        when{
            //小于等于0天
            leftDay<=0->{
                updateNoValidServiceTips()
            }
            else->{
                updateDeadlineTips(leftDay)
            }
        }
    }

    //没有有效套餐
    private fun updateNoValidServiceTips(){
        // The previous observer is removed first, so only one is registered. A null value means
        // the state is not yet known, so nothing is drawn until true or false arrives.
        presenter.mHaveInvalidServiceOffer.removeObservers(this)
        presenter.mHaveInvalidServiceOffer.observe(this , {
            var btnText:String? = null
            var content:String? = null
            when(it){
                //有无效套餐
                true->{
                    btnText = getString(R.string.ui_track_renew_service_package_tip1)
                    content = getString(R.string.ui_track_service_package_invaild_tip,getString(R.string.gy_poi_dev_service),btnText)
                }
                //没有可用套餐
                false->{
                    btnText = getString(R.string.ui_track_buy_service_package_tip1)
                    content = getString(R.string.ui_track_buy_service_package_tip,getString(R.string.gy_poi_dev_service),btnText)
                }
                null->{
                    return@observe
                }
            }

            // The button text is made clickable inside the content string: the text before it and
            // the text after it are appended as plain text. For example, "X[button]Y" gives X, the
            // link, then Y.
            if(btnText!=null && content!=null){
                // The tip appears only while the days badge is visible, so a device without
                // package support never shows it.
                if(bindingDevDetail.lyDay.visibility==View.VISIBLE)
                    bindingDevDetail .includeDevDetailServiceTips.llServiceTips.visibility = View.VISIBLE
                var spanBuilder = SpanUtils.with(bindingDevDetail.includeDevDetailServiceTips.tvServiceTips)
                //文本
                val color = ColorUtils.getColor(R.color.color_cf0000)
                bindingDevDetail.includeDevDetailServiceTips.tvServiceTips.setTextColor(color)
                //设置警告标识
                bindingDevDetail.includeDevDetailServiceTips.ivServiceTips.setBackgroundResource(R.drawable.ui_track_warning_red)
                val index = content.indexOf(btnText)
                if(index>0){
                    spanBuilder.append(content.substring(0,index))
                }
                spanBuilder.append(btnText).setClickSpan(color,false){
                    jump2ServiceActivity()
                }
                if((index+btnText.length)<content.length){
                    spanBuilder.append(content.substring(index+btnText.length,content.length))
                }
                spanBuilder.create()
                mShowServiceTips = true
            }
        })
    }

    /**
     * 套餐离最后期限 (n>0)
     */
    private fun updateDeadlineTips(leftDay: Int){
        // The tip becomes visible only while the days badge is.
        if(bindingDevDetail.lyDay.visibility==View.VISIBLE)
        bindingDevDetail.includeDevDetailServiceTips.llServiceTips.visibility = View.VISIBLE
        var spanBuilder = SpanUtils.with(bindingDevDetail.includeDevDetailServiceTips.tvServiceTips)
        //文本
        bindingDevDetail.includeDevDetailServiceTips.tvServiceTips.setTextColor(ColorUtils.getColor(R.color.color_black_85))
        //设置警告标识
        bindingDevDetail.includeDevDetailServiceTips.ivServiceTips.setBackgroundResource(R.drawable.ui_track_warning_black)
        //文本
        val btnText = getString(R.string.ui_track_renew_service_package_tip1)
        // The content holds both the day count and the button text, in an order that depends on
        // the translation.
        val content = getString(R.string.ui_track_renew_service_package_tip,getString(R.string.gy_poi_dev_service),leftDay,btnText)
        //找到leftDay和btnText的位置
        val leftDayIndex = content.indexOf(leftDay.toString())
        val btnTextIndex = content.indexOf(btnText)

        // Splits the content into five parts around the day number and the button text, in
        // whichever order they appear. For example, "in 3 days. Renew" gives "in ", "3", " days.
        // ", "Renew" and "", so the day number can be coloured red and the button made clickable.
        var list = ArrayList<String>()
        //天数在右
        if(leftDayIndex>btnTextIndex){
            list.add(content.substring(0,btnTextIndex))
            //点击文本
            list.add(btnText)
            //中间文本
            list.add(content.substring(btnTextIndex+btnText.length,leftDayIndex))
            list.add(leftDay.toString())
            list.add(content.substring(leftDayIndex+leftDay.toString().length))
        }else{
            list.add(content.substring(0,leftDayIndex))
            list.add(leftDay.toString())
            //中间文本
            list.add(content.substring(leftDayIndex+leftDay.toString().length,btnTextIndex))
            //点击文本
            list.add(btnText)
            list.add(content.substring(btnTextIndex+btnText.length))
        }
        // Styling matches parts by exact text, so the part equal to the button text is clickable
        // and the part equal to the day number is red.
        list.forEach {
            spanBuilder.append(it)
            when(it){
                btnText->{
                    spanBuilder.setClickSpan(ColorUtils.getColor(R.color.colorAccent),false){
                        jump2ServiceActivity()
                    }
                }
                leftDay.toString()->{
                    spanBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_cf0000))
                }
                else->{}
            }
        }
        spanBuilder.create()
        mShowServiceTips = true
    }

    /**
     * Shows the find-mode distance tip, only for devices that support the find ring, at most once
     * every three seconds; a type of -1 is ignored.
     */
    fun setSignal(type: Int) {
        if (presenter.mIsSupportFindRing.value == true) {
            activity ?: return
            if (null != activity && activity!!.isDestroyed) {
                return
            }
            if (activity?.isFinishing == true) {
                return
            }
            if (System.currentTimeMillis() - lastUpdateSignalTime < 3000 || type == -1) {
                return
            }
            ULog.d("find dev....")
            bindingDevDetail.itemFindLayout.tvSingal.visibility = View.VISIBLE
            bindingDevDetail.itemFindLayout.tvSingalTips.visibility = View.GONE
            bindingDevDetail.itemFindLayout.tvSingal.text = getTips(type)
            lastUpdateSignalTime = System.currentTimeMillis()

        }
    }

    fun hideSignalTip() {
        bindingDevDetail.itemFindLayout.tvSingal.visibility = View.GONE
    }

    /**
     * Codes 0 to 3 run from far to close enough for voice playback; any other code reads as far.
     */
    private fun getTips(status: Int): String {
        var str = ""
        when (status) {
            0 -> str = getString(R.string.gy_far_from_the_target)
            1 -> str = getString(R.string.gy_further_away_from_the_target)
            2 -> str = getString(R.string.gy_closer_to_the_target)
            3 -> str = getString(R.string.gy_closer_to_the_target_and_enable_voice_playback)
            else -> str = getString(R.string.gy_far_from_the_target)
        }
        return str
    }

    /**
     * 处理错误情况，若原始模式为3、需要提示GPS错误且错误码为3，则弹窗提示用户。
     */
    fun handleError(error: Int) {
        // Even when all three conditions hold, repeats within one second are dropped.
        if (presenter.originMode == 3
            && presenter.isShowGpsError && error == 3) {
            val now = System.currentTimeMillis()
            if (now - mLastShowGpsErrorDialogTime < 1000) {
                return
            }
            mLastShowGpsErrorDialogTime = now
            // The dialog is built once. Leaving goes back to normal mode, and continuing sends the
            // property change while a loading indicator is shown until it finishes.
            if (gpsErrorDailog == null) {
                gpsErrorDailog = AppDialog.confirm(
                    activity,
                    getString(R.string.gy_tips),
                    getString(R.string.gy_gps_low),
                    getString(R.string.gy_quit),
                    getString(R.string.gy_continued_use),
                    View.OnClickListener {
                        changeToNormalMode(true)
                    },
                    View.OnClickListener {
                        val map: MutableMap<String, String> = HashMap()
                        /** 点击 获取定位失败 弹窗 继续使用 按钮时, 下发5=2的属性给手表*/
                        map["5"] = "2"
                        showLoading()
                        presenter.setDeviceProps(map, object : DeviceDetailViewModel.ControlCallback {
                            override fun onSuccess() {
                                dismissLoading()
                            }

                            override fun onFail(error: String) {
                                dismissLoading()
                            }
                        })
                    })

            }
            if (gpsErrorDailog != null) {
                if(gpsErrorDailog!!.isShowing)
                    return
            }
            gpsErrorDailog?.show()
            // Clearing the view model's flag means this prompt appears once until the flag is set
            // again elsewhere.
            presenter.isShowGpsError = false
        }
    }

    /**
     * 切换到正常模式：取消寻找任务和实时追踪任务
     **/
    fun changeToNormalMode(displayUI: Boolean) {
        // Shows a loading indicator if asked and stops any running find or tracking task. The
        // screen switch itself waits for the device to report its new mode, which reaches
        // showByMode through the property-change observer.
        val originMode = presenter.originMode
        if (displayUI)
            showLoading()
        ULog.d("\u5207\u6362\u5230\u6b63\u5e38\u6a21\u5f0f\uff0c\u663e\u793aui?$displayUI originMode: $originMode")
        if (presenter.isInFindTask()) {
            ULog.d("\u53d6\u6d88\u5bfb\u627e\u4efb\u52a1")
            presenter.stopFindTask()
        }
        if (presenter.isInTrackTask()) {
            ULog.d("\u53d6\u6d88\u5b9e\u65f6\u8ffd\u8e2a\u4efb\u52a1")
            presenter.stopTrackTask()
        }
    }

    /**
     * 弹窗询问是否已找到设备
     * */
    fun showFindDeviceTipDialog(){
        // Built once and reused. The "not found" button does nothing beyond closing, while the
        // "found" button stops ringing and returns to normal mode.
        if(findDialog == null) {   //标签位置是否属实弹窗
            findDialog = AppDialog.alertWithNoTitle(
                context,
                getString(R.string.comm_dialog_find_tips),
                getString(R.string.comm_dialog_not_find),
                getString(R.string.comm_dialog_has_find),
                View.OnClickListener {
                },
                View.OnClickListener {
                    handleFindDevice()
                },
            )
        }

        if(findDialog!=null){
            if(findDialog!!.isShowing){
                return
            }
        }
        findDialog?.show()
    }

    /**
     * Opens the airplane-mode settings route for this device; subclasses may override it.
     */
    protected open fun gotoSettingAirplaneMode(){
        TheRouter.build(BaseApplication.instance.routeManager.settingAirplaneMode)
            .withString("device_imei", mac)
            .navigation()
    }

    /**
     * 在地图上绘制轨迹起点标记
     */
    fun drawPathStart(lat: Double, lon: Double) {
        // Each call replaces the previous start marker, so only one is on the map.
        if(presenter.useGoogleMap()){
            // 创建一个LatLng对象，表示地图上的一个位置
            val latLng = com.google.android.gms.maps.model.LatLng(lat, lon)
            // 创建一个MarkerOptions对象，用于设置标记的属性
            if(drawPathStartGoogleOverlay!=null){
                drawPathStartGoogleOverlay!!.remove()
            }
            drawPathStartGoogleOverlay = mGoogleMap?.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(latLng) // 标记的位置
                    .icon(
                        com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(
                            R.mipmap.poi
                        )
                    )
            ) // 标记的图标
            return
        }
        val latLng = LatLng(lat, lon)
        val markerOptions: OverlayOptions =  com.baidu.mapapi.map.MarkerOptions().position(latLng).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.mipmap.poi))
        if(drawPathStartOverlay!=null){
            drawPathStartOverlay!!.remove()
        }
        drawPathStartOverlay = mBaiduMap?.addOverlay(markerOptions)
    }

    /**
     * Sets the safe badge when the device lies inside any fence and the danger badge when it lies
     * outside all of them. With no fences or no device position neither badge shows, and an
     * offline device shows neither.
     */
    open fun checkSafe(){
        if (!presenter.isDeviceNormalStatus()) {
            bindingDevDetail.lySafe.visibility = View.GONE
            bindingDevDetail.lyDanger.visibility = View.GONE
            return
        }
        var isInSafe:Boolean? = null
        mFencesList.forEach { fenceInfo ->
            devLatlng?.let {
                val latLng = presenter.getFinalLatLng(fenceInfo)
                var radius = 0f
                try {
                    fenceInfo.radius?.let { radius = it.toFloat() }
                } catch (e: Exception) {
                    fenceInfo.radius?.let { radius = it.toFloat() }
                }

                // Fence radii are kilometres, so 0.5 becomes 500 m for the containment test.
                val mRadius = (radius * 1000).toDouble()
                val isInCircle = presenter.inInCircle(devLatlng!!.longitude, devLatlng!!.latitude, mRadius, latLng.longitude, latLng.latitude)
                // One hit makes the result true for good; a miss only turns null into false, so
                // the order of fences does not matter.
                isInSafe = if (isInCircle) true else isInSafe==true
                ULog.d("inInCircle devLatlng = $devLatlng, mRadius = $mRadius , mLatlng = $latLng mIsSafe = $isInSafe")
            }
        }
        mIsSafe = isInSafe
        if(isInSafe == true){
            bindingDevDetail.lySafe.visibility = View.VISIBLE
            bindingDevDetail.lyDanger.visibility = View.GONE
        }else if(isInSafe == false){
            bindingDevDetail.lySafe.visibility = View.GONE
            bindingDevDetail.lyDanger.visibility = View.VISIBLE
        }else{
            bindingDevDetail.lySafe.visibility = View.GONE
            bindingDevDetail.lyDanger.visibility = View.GONE
        }
    }

    /**
     * Open so subclasses can use another disabled find icon.
     */
    protected open fun setIvFindUnable(){
        bindingDevDetail.ivFound.setImageResource(R.mipmap.found_unbale_ic)
    }

    /**
     * Applies an online or offline change. An online change with a prompt requests a fresh
     * position silently. Going offline leaves find mode, cancels high precision, shows a toast if
     * asked and greys the controls. The marker and head icon are redrawn only when the state
     * actually changed.
     */
    fun setIsOnline(isOnline: Boolean, isTips: Boolean) {
        mDeviceFunctionAdapter?.setOnLine(isOnline)
        if(isOnline && isTips){
            // Silent, so no loading marker or toast is shown.
            requestPosition(true)
        }
        if (!isOnline) {    //离线时，退出寻找功能
            if (presenter.isInFindTask()) {
                ULog.d("\u79bb\u7ebf\u65f6\uff0c\u9000\u51fa\u5bfb\u627e\u529f\u80fd")
                exitFindMode()
            }
            cancelHighLocation(88888)
        }
        // Online with an unchanged mode this returns early; offline it clears the mode UI and
        // tasks.
        showByMode(presenter.curMode)
        if (isOnline) {
            bindingDevDetail.tvWorkModeTitle.setTextColor(Color.parseColor("#313131"))
            bindingDevDetail.tvFeatureTitle.setTextColor(Color.parseColor("#313131"))
            bindingDevDetail.tvFoundTitle.setTextColor(Color.parseColor("#313131"))
            bindingDevDetail.tvNormalTitle.setTextColor(Color.parseColor("#313131"))
            bindingDevDetail.tvFollowTitle.setTextColor(Color.parseColor("#313131"))
            bindingDevDetail.ivNormal.colorFilter = null
            bindingDevDetail.ivFollow.colorFilter = null
            bindingDevDetail.ivFound.colorFilter = null
            bindingDevDetail.tvBindNow.setBackgroundResource(R.drawable.gy_rect_corner_solid_green)
            bindingDevDetail.tvBindNow.isEnabled = true
            bindingDevDetail.lyFind.isEnabled = true
            bindingDevDetail.lyNormal.isEnabled = true
            bindingDevDetail.lyFollow.isEnabled = true
            bindingDevDetail.lyModeTips.visibility = View.VISIBLE
        } else {
            if(isTips){
                showToast(R.string.gy_device_offline_tips)
            }
            bindingDevDetail.tvBindNow.setBackgroundResource(R.drawable.gy_rect_corner_solid_grid2)
            bindingDevDetail.tvBindNow.isEnabled = false
            bindingDevDetail.tvWorkModeTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.tvFeatureTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.tvFoundTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.tvNormalTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.tvFollowTitle.setTextColor(Color.parseColor("#D0D0D0"))
            bindingDevDetail.lyModeTips.visibility = View.GONE
            bindingDevDetail.tvBattery.text = "-%"
            setIvFindUnable()
            bindingDevDetail.ivNormal.setImageResource(R.mipmap.normal_unable_ic)
            bindingDevDetail.ivFollow.setImageResource(R.mipmap.track_unable_ic)
            bindingDevDetail.lySafe.visibility = View.GONE
            bindingDevDetail.lyDanger.visibility = View.GONE
        }
        if(isOnline!=mIsOnline){
            if (null != devLatlng) {
                addMarker(devLatlng!!.latitude, devLatlng!!.longitude, lastTime, lastAddress, lastSignalType,
                    true)
            }
            mIsOnline = isOnline
            if(pet == null){
                bindingDevDetail.ivDefaultHeadIcon.setImageResource(getDefaultHeadIcon())
            }else{
                if(pet?.avatar.isNullOrEmpty()){
                    bindingDevDetail.ivHead.setImageResource(getDefaultHeadIcon())
                }
            }
            updateAddTrackInfoVisibility()
        }
    }

    /**
     * The add-info tip needs all three conditions: the tip has not been closed, there is no pet
     * profile, and the device is in normal status.
     */
    private fun updateAddTrackInfoVisibility() {
        if(mShowAddInfoTips==true && pet == null && presenter.isDeviceNormalStatus()){
            updateAddTrackInfoTips() // 更新添加足迹信息tip
            bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.VISIBLE
        }else {
            bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.GONE
        }
    }

    /**
     * Read lazily from the arguments; 0 when the argument is missing.
     */
    protected open val modifyType: Int by lazy {
        arguments?.getInt(PetInfoActivity.MODIFY_TYPE) ?: 0
    }
    /**
     * Opens the pet editor for the existing profile. The stored user's token and id are read in a
     * coroutine before the activity starts, and are null if no user is stored.
     */
    protected fun jump2ModifyPetInfo() {
        lifecycleScope.launch {
            val userInfo = UiDataBase.instance.userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java).apply {
                putExtra("isNew", false)
                putExtra("pet", pet as Serializable?)
                putExtra("MODIFY_TYPE", modifyType)
                putExtra("mac", mac)
                putExtra("SAAS_ACCESS_TOKEN", userInfo?.accessToken)
                putExtra("SAAS_LOGIN_CUSTOMER_ID", userInfo?.userId)
            }
            startActivity(intent)
        }
    }

    /**
     * Opens the pet editor to create a profile with the current scene type; does nothing unless
     * the device is in normal status.
     */
    protected fun bindTrackInfo() {
        if (!presenter.isDeviceNormalStatus()) {
            return
        }
        lifecycleScope.launch {
            val userInfo = UiDataBase.instance.userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java).apply {
                putExtra("isNew", true)
                putExtra("MODIFY_TYPE", modifyType)
                putExtra("SAAS_ACCESS_TOKEN", userInfo?.accessToken)
                putExtra("SAAS_LOGIN_CUSTOMER_ID", userInfo?.userId)
                putExtra("SCENE_TYPE", presenter.mSceneType)
                putExtra("mac", mac)
            }
            startActivity(intent)
        }
    }

    /**
     * Asks the user to open the Bluetooth settings, only while Bluetooth is off.
     */
    private fun showOpenBluetoothTips() {
        if (!BleManager.getInstance().isBlueEnable) {
            val dialogBuilder = TipDialog.builder(mContext)
                .title(getString(R.string.ui_track_open_bluetooth_tips_title))
                .content(getString(R.string.ui_track_open_bluetooth_tips_content))
                .selects(
                    BlackBtnBean(R.string.ui_track_not_to_setting),
                    BtnBean(R.string.ui_track_to_setting, R.color.colorAccent)
                )
                .click { dialog, res ->
                    if (res == R.string.ui_track_to_setting) {
                        val intent = Intent().apply {
                            action = Settings.ACTION_BLUETOOTH_SETTINGS
                        }
                        startActivity(intent)
                    }
                    dialog.dismiss()
                }
            dialogBuilder.build().show()
        }
    }

    fun jump2ServiceActivity() {
        presenter.jump2ServiceActivity()
    }

    /**
     * Dispatches clicks by view id. Branches that return early record the analytics click
     * themselves, so every path records it exactly once.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                // Back is blocked while high precision runs, then by the exit prompt for find and
                // tracking mode; only with neither does the activity finish.
                if (presenter.isInHighAccuracyPosition()) {
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (showChangeModeDialogWhenExit()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                activity?.finish()
            }
            R.id.ly_poi -> {
                if (!presenter.isDeviceNormalStatus()) {
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (presenter.isInHighAccuracyPosition()) {
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }

                // A device connected over Bluetooth uploads its location directly and skips the
                // network request.
                val connected = BleManager.getInstance().isConnected(mac)
                if (connected) {
                    showToast(R.string.gy_get_latest_location_tip)
                    presenter.uploadTrackLocation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }

                // Without a Bluetooth link, the view model is asked to connect after sending, and
                // the network request below still goes ahead.
                if (presenter.mIsSupportBleLiveData.value == true) {
                    ULog.d("获取定位时未连接蓝牙，发送开启蓝牙后连接")
                    presenter.sendThanConnectBluetooth()
                }

                // A last fix from cell towers offers the locate-mode choice so the user can try
                // high precision; any other fix just requests a new position.
                if ("cellTower" == lastSignalType) {
                    showSelLocateModeDialog(true)
                } else {
                    requestPosition(false)
                }
            }

            R.id.ly_find -> {
                // checkFunction may show a purchase prompt and returns false when the function is
                // missing.
                if (checkFunction("bluetooth_search")) {
                    switchToFindMode(R.string.gy_find_mode, R.string.gy_find_content)
                }
            }

            R.id.ly_normal -> {
                if (!presenter.isDeviceNormalStatus()) {
                    ULog.d("切换正常模式：设备不在线")
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (presenter.curMode == 1) {
                    ULog.d("切换正常模式：当前已经是正常模式")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (presenter.isInHighAccuracyPosition()) {
                    ULog.d("切换正常模式：正在高精度定位")
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Confirming only stops the running tasks; the screen follows once the device
                // reports the new mode.
                mSwitchModeDialog = AppDialog.confirm(
                    activity,
                    getString(R.string.gy_normal_mode),
                    getString(R.string.gy_normal_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ) { view ->
                    changeToNormalMode(true)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                mSwitchModeDialog?.show()
            }
            R.id.ly_follow -> {
                if (!presenter.isDeviceNormalStatus()) {
                    ULog.d("切换实时追踪模式：设备不在线")
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (!checkFunction("tracking_mode")) {
                    ULog.d("切换实时追踪模式：不支持实时追踪")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (presenter.curMode == 3) {
                    ULog.d("切换实时追踪模式：当前已经是实时追踪")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (presenter.isInHighAccuracyPosition()) {
                    ULog.d("切换实时追踪模式：正在高精度定位")
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                mSwitchModeDialog = AppDialog.confirm(
                    activity,
                    getString(R.string.gy_follow_mode),
                    getString(R.string.gy_follow_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ) { view ->
                    showLoading()
                    // Tracking is started right away; the loading indicator covers the wait for
                    // the device.
                    ULog.d("切换实时追踪模式：准备实时追踪")
                    presenter.startTrackingDevicePositionTask()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                mSwitchModeDialog?.show()
            }
            R.id.tv_frq_10 -> {
                if (!checkFunction("report_location_10min")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                presenter.setDeviceLocationReportingFrequency(ReportFrequency.FREQUENCY_15)
            }
            R.id.tv_frq_15 -> {
                if (!checkFunction("report_location_15min")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                presenter.setDeviceLocationReportingFrequency(ReportFrequency.FREQUENCY_30)
            }
            R.id.tv_frq_30 -> {
                if (!checkFunction("report_location_30min")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                presenter.setDeviceLocationReportingFrequency(ReportFrequency.FREQUENCY_45)
            }
            R.id.ly_pet -> {
                if (pet != null) {
                    jump2ModifyPetInfo()
                }
            }

            R.id.tv_bind_now -> {
                bindTrackInfo()
            }
            // The history page gets the device id and country code.
            R.id.tv_history -> {
                TheRouter.build(BaseApplication.getInstance().getRouteManager().getHistoryTracker())
                    .withString("deviceIso2", presenter.deviceIso2)
                    .withString("deviceImei", mac)
                    .navigation()
            }
            R.id.ly_nav -> {
                if (devLatlng != null) {
                    showSelMapDialog()
                }
            }
            R.id.ly_day -> {
                jump2ServiceActivity()
            }

            // Sharing needs a device position. The WeChat option also needs an address, and every
            // option sends a link built from the view model's WGS-84 coordinates and the app
            // language.
            R.id.ly_share -> {
                if (devLatlng == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }

                // 1: WeChat, 2: Facebook, anything else: Twitter
                AppDialog.shareDialog(context) {
                    when (it) {
                        1 -> {
                            if (MapUtil.isInstallApk(context, "com.tencent.mm")) {
                                if (lastAddress != null) {
                                    val shareUrl = ServiceEnvironment.BASE_URL + "uclgwh5/ucl.html?lng=${presenter.wsg84Longitude}&lat=${presenter.wsg84Latitude}&lang=${
                                        RequestUtil.getLangType()
                                    }"
                                    WeChatShareUtils.getInstance(context).shareUrl(
                                        shareUrl,
                                        "分享位置",
                                        null,
                                        lastAddress,
                                        0
                                    )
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

            R.id.iv_close_add_info_tips -> {
                mShowAddInfoTips = false
                bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.GONE
            }
            R.id.iv_close_service_tips -> {
                mShowServiceTips = false
                bindingDevDetail.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
            }
        }
        // Records the click for every branch that did not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * Opens the map picker and hands the chosen option to openMap with the current device
     * position; nothing opens if the picker returns null.
     */
    private fun showSelMapDialog() {
        AppDialog.selMapDialog(context) {
            devLatlng?.let { latLng ->
                openMap(latLng.latitude, latLng.longitude, it)
            }
        }?.show()
    }

    /**
     * Stores the map, lets taps during the locating animation offer to stop the search, and then
     * starts location or permission handling.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.mGoogleMap = googleMap
        googleMap.setOnMapClickListener {
            if (!locationView.hasAnimation()) {
                return@setOnMapClickListener
            }
            showStopSearchDialog(true, 99999)
        }
        initLocationAfterAllowPermission()
    }

    /**
     * Shows the locate-mode dialog with today's remaining high-precision uses. The used count
     * comes from a stored record that counts only when its day key is today; a missing, stale or
     * unreadable record counts as 0.
     */
    private fun showSelLocateModeDialog(cancelable: Boolean) {
        val accuracyInfo = SharedPreferencesUtil.getString(context, presenter.getAccuracySpKey())
        val currentTime = Date(System.currentTimeMillis())
        val currentTimeString: String = mDateFormatter.format(currentTime)
        var usedTime = 0
        if (!TextUtils.isEmpty(accuracyInfo))
            try {
                val accuracyBean = GsonUtils.fromJson(accuracyInfo, PositioningAccuracyBean::class.java)
                val time = accuracyBean.time
                val num: Int = accuracyBean.num
                // 一定要是同一天
                usedTime = if (currentTimeString == time) {
                    num
                } else {
                    0
                }
            } catch (e: Exception){
                e.printStackTrace()
            }


        //new dialog
        dismissSelectLocationModelDialog()
        val disTime = usedTime

        // The dialog callback cancels the countdown first. A missing high-precision function
        // closes the dialog, and an exhausted daily quota ignores the tap and leaves the dialog
        // open.
        mSelectModelDialog = AppDialog.selLocateModeDialog(context,cancelable) {
            mHandler.removeMessages(1)
            if(it==2 && !checkFunction("high_location")){
                dismissSelectLocationModelDialog()
                return@selLocateModeDialog
            }
            if(it==2 && disTime>=3){
                return@selLocateModeDialog
            }
            selectModel(it,disTime)
        }
        tvLocateModeTitle = mSelectModelDialog?.findViewById(R.id.tv_title)
        tvRemainingToday = mSelectModelDialog?.findViewById(R.id.tv_remaining_today)
        val tvHighPrecisionPosition: TextView? = mSelectModelDialog?.findViewById(R.id.tv_high_precision_position)
        mSelectModelDialog?.show()

        //Handler
        mSelectModelDialog?.setOnCancelListener {
            mHandler.removeMessages(1)
        }
        //剩余默认值显示
        var total = 3 - usedTime
        // Remaining uses are 3 minus the used count, never below 0. For example, 2 used gives 1
        // remaining in green, and 3 or more gives the zero text in red.
        if (total <= 0) total = 0

        val todayNumStr = total.toString()
        val string:String
        val spanStr:SpannableString

        val colorSpan = if(usedTime>=3){
            string = getString(R.string.gy_remaining_zero_today)
            spanStr = SpannableString(string)
            ForegroundColorSpan(ColorUtils.getColor(R.color.color_cf0000))
        }else{
            string = getString(R.string.gy_remaining_today, todayNumStr)
            spanStr = SpannableString(string)
            ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
        }
        // Only the number is coloured; if the translated text does not contain it, the plain text
        // is shown.
        val index = string.indexOf(todayNumStr, 0, false)
        if (index >= 0) {
            spanStr.setSpan(colorSpan, index, index + todayNumStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvRemainingToday?.text = spanStr
        } else {
            tvRemainingToday?.text = string
        }
        //高精度定位不可用时，颜色变色
        if(usedTime>=3){
            // With the quota used up, the high-precision option is greyed out too.
            tvRemainingToday?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000))
            tvHighPrecisionPosition?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gy_color_3f000000))
        }else{
            tvRemainingToday?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_85))
            tvHighPrecisionPosition?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_85))
        }
    }

    /**
     * Asks for confirmation before the view model shuts the device down; offline devices get a
     * toast instead.
     */
    fun clickOff() {
        if (!presenter.isDeviceNormalStatus) {
            //设备不在线，关机开机时如果断网，不再执行
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(activity, getString(R.string.gy_off),
            getString(R.string.gy_off_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm)
        ) { presenter.shutdownDevice() }.show()
    }

    /**
     * 切换到寻宠模式
     *
     * @param titleId  标题
     * @param contentId  内容
     */
     protected fun switchToFindMode(titleId: Int, contentId: Int) {
        // 设备是离线状态时
        if (!presenter.isDeviceNormalStatus) {
            ULog.d("切换寻宠模式：设备不在线")
            showToast(R.string.gy_device_offline_tips)
            return
        }
        // The guards run in order: offline, already finding, high precision running, then missing
        // location permission or GPS. Only when all pass does the confirmation dialog appear.
        if (presenter.isInFindTask()) {
            ULog.d("切换寻宠模式：正在寻宠")
            return
        }
        if (presenter.isInHighAccuracyPosition()) {
            ULog.d("切换寻宠模式：正在高精度定位")
            showStopSearchDialog(true, 88888)
            return
        }
        if (!checkLocationEnable()) {//检测有没有权限
            ULog.d("切换寻宠模式：没有定位权限")
            return
        }
        ULog.d("切换寻宠模式：弹窗提示用户确认切换寻宠")
        showSwitchModeDialog(titleId, contentId)
    }

    /**
     * 检测是否能定位
     */
    private fun checkLocationEnable(): Boolean {
        // 1、有没有权限
        val permissionList: MutableList<String> = ArrayList()
        // Fine location permission is checked first, then the GPS switch; each failure shows its
        // own dialog and returns false. With no context both checks are skipped and the result is
        // true.
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        val context = context
        if (context != null && !XXPermissions.isGranted(context, permissionList)) {
            presenter.showJump2SystemAppSettingActivityDialog(permissionList,
                R.string.gy_permission_require_location
            )
            return false
        }

        // 2、GPS开关是否打开
        if (context != null && !LocationUtils.isGpsEnabled()) {
            if (mOpenGpsHintDialog == null || mOpenGpsHintDialog?.isShowing == false) {
                mOpenGpsHintDialog = AppDialog.alertWithNoTitle(context, getString(R.string.gy_require_open_location_hint), getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm), false, {
                        ULog.d("用户取消开启GPS功能")
                    }) { LocationUtils.openGpsSettings() }
                mOpenGpsHintDialog?.show()
            }
            return false
        }
        return true
    }

    /**
     * 切换寻宠模式确认弹窗
     *
     * @param titleResource 标题
     * @param contentResource 内容
     */
    private fun showSwitchModeDialog(
        titleResource: Int, contentResource: Int) {
        // On confirmation, the helper fragment switches the device to find mode using the
        // Bluetooth support flag. When it reports back, a delayed loading indicator starts and the
        // find task begins.
        mSwitchModeDialog = AppDialog.confirm(activity, getString(titleResource), getString(contentResource),
            getString(R.string.gy_cancel),  getString(R.string.gy_confirm_change)) {
                // 切换寻宠模式
                switchFindModeHelper?.changeToFindMode(
                    presenter.mIsSupportBleLiveData.value,
                ) {
                    // 主动刷新设备信息
                        lifecycleScope.launch {
                            ShowLoadingAfterDelay(
                                this@DeviceDetailFragment
                            ).execute()
                        }
                    presenter.startFindTask(true) // 开始寻宠

                }
        }
        mSwitchModeDialog?.show()
    }

    /**
     * 隐藏切换寻宠模式弹窗
     */
    fun dismissSwitchMode() {
        // Closes whichever mode-switch confirmation was last stored.
        if (mSwitchModeDialog?.isShowing == true) {
            mSwitchModeDialog?.dismiss()
        }
    }

    /**
     * 悬浮窗：关闭轨迹模式错误提示弹框
     */
    private fun dismissTrackModeErrorDialog() {
        if (gpsErrorDailog?.isShowing == true) {
            gpsErrorDailog?.dismiss()
        }
    }

    /**
     * 取消宠物现状弹框
     */
    private fun dismissFindDialog() {
        // Closes the "found the device?" dialog when showing.
        if ((findDialog != null) && findDialog?.isShowing == true) {
            findDialog?.dismiss()
        }
    }

    /**
     * Opens device settings with the device id.
     */
    protected fun clickSetting() {
        val intentSetting = Intent(activity, DevSettingActivity::class.java)
        intentSetting.putExtra("mac", mac)
        startActivity(intentSetting)
    }

    /**
     * Asks for confirmation before the view model restarts the device; offline devices get a toast
     * instead.
     */
    protected fun clickRestart() {
        if (!presenter.isDeviceNormalStatus) {
            //设备不在线，重启时如果断网，不再执行
            showToast(R.string.gy_device_offline_tips)
            return
        }
        AppDialog.confirmCenter(activity, getString(R.string.gy_restart),
            getString(R.string.gy_restart_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm)
        ) { presenter.restartDevice() }.show()
    }

    /**
     * Opens the electronic-fence page for this device; offline devices get a toast instead.
     */
    protected fun clickLyFence() {
        if (!presenter.isDeviceNormalStatus) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        TheRouter.build(BaseApplication.getInstance().routeManager.getElectronicFence())
            .withString("deviceImei", mac)
            .withString("title", StringUtils.getString(R.string.gy_electronic_fence))
            .navigation()
    }

    /**
     * Opens the tweet composer with the share link; a link that is not a valid URL is only logged.
     */
    private fun shareToTwitter() {
        val shareUrl = ServiceEnvironment.BASE_URL + "uclgwh5/ucl.html?lng=" + presenter.wsg84Longitude + "&lat=" + presenter.wsg84Latitude + "&lang=" + RequestUtil.getLangType()
        try {
            TweetComposer.Builder(context)
                .url(URL(shareUrl))
                .show()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the share link as plain text to the Facebook app; if that app is missing, a toast is
     * shown.
     */
    fun shareToFacebook() {
        val shareUrl = ServiceEnvironment.BASE_URL + "uclgwh5/ucl.html?lng=" + presenter.wsg84Longitude + "&lat=" + presenter.wsg84Latitude + "&lang=" + RequestUtil.getLangType()
        val  shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.setPackage("com.facebook.katana")
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        try {
            requireContext().startActivity(shareIntent)
        } catch (ex: ActivityNotFoundException) {
            showToast(R.string.gy_facebook_not_install)
        }
    }


    // 已经有了定位权限，再去开启定位功能
    fun initLocationAfterAllowPermission() {
        // Posted to a view so it runs after layout, when the permission helper can show its UI.
        // The first call asks for location permission and later calls initialise the view model
        // directly.
        bindingDevDetail.lyRight.post {
            if (!hasDisplayed) {
                hasDisplayed = true
                permissionHelper?.requestLocationPermission()
            } else {
                presenter.init()
            }
        }
    }

    // model 为 2 时执行高精度定位，否则执行普通定位
    private fun selectModel(model: Int, disTime: Int) {
        // Acts only in normal or find mode. Model 2 records one more high-precision use for today
        // and starts the staged task; any other model stops high precision and requests a normal
        // position.
        val curMode = presenter.curMode
        if (curMode != 1 && curMode != 2) {
            return
        }
        dismissSelectLocationModelDialog()
        mHandler.removeMessages(1)
        if (model == 2) {
            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            val currentTime = Date(System.currentTimeMillis())
            val currentTimeString: String = mDateFormatter.format(currentTime)
            val accuracyBean = PositioningAccuracyBean()
            accuracyBean.time = currentTimeString
            // Writes today's key with the count passed in plus one. For example, two uses today
            // store 3, which then blocks the option.
            accuracyBean.num = disTime + 1
            val accuracyJson =  GsonUtils.toJson(accuracyBean)
            SharedPreferencesUtil.saveString(context, presenter.getAccuracySpKey(),accuracyJson)

            // Stage callbacks for steps 0 to 2: status 1 plays that stage's animation, and status
            // 0 offers to continue. No prompt is shown after the last step because nothing follows
            // it. The second lambda runs when the whole task ends.
            presenter.startDeviceHighPrecisionPositioningTask({
                if (it.step in 0..2) {
                    if (it.status == 1) {
                        showHighAccuracyLocationAnim(it.position, it)
                    } else if (it.status == 0) {
                        // 用户手动取消高精度定位
                        ULog.d("显示继续执行高精度提示弹窗")
                        // The accuracy banner uses the last stage reached, counting from 1.
                        mAnimationIndex = it.step + 1
                        if (it.step != 2) {
                            showStopSearchDialog(false, it.step + 1)
                        }
                    }
                }
            }){
                executeHighAccuracyLocationComplete()
            }
        } else {
            // 普通定位
            stopHighLocation()
            requestPosition(false)
        }
    }

    /**
     * The animation is centred on the phone's own position, or 0,0 when unknown, with the device's
     * address, signal type and formatted time. The stage index is the step plus one.
     */
    private fun showHighAccuracyLocationAnim(
        devicePosition: DevicePosition?,
        it: AccuracyPosition
    ) {
        val bean = AnimationBean()
        bean.address = devicePosition?.address
        bean.signalType = devicePosition?.type
        bean.duration = 3 * 60 * 1000
        bean.lng = presenter.mMyLongitude ?: 0.0
        bean.lat = presenter.mMyLatitude ?: 0.0
        bean.newlyLocated = true
        devicePosition?.time?.let {
            bean.time = TimeUtils.getDefaultFormat().format(it)
        }
        bean.index = it.step + 1
        executeHighAccuracyLocationAnim(bean)
    }

    /**
     * Ends a high-precision run. It clears all pending handler messages and the animation, shows
     * the accuracy banner if any stage ran, resets the stage and redraws the cached device marker.
     * A GPS fix in the stored position counts as success.
     */
    private fun executeHighAccuracyLocationComplete() {
        // 当前设备位置是否为GPS定位
        val isSuccess = curDevicePosition?.type == "gps"
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        locationView.cancel()
        //只有开始了高精度定位之后才需要显示精度的动画
        if (mAnimationIndex != 0) {
            showPositioningAccuracy(isSuccess)
        }
        mAnimationIndex = 0
        drawLastDeviceMarker()
    }

    // 重新绘制缓存的最后一次定位信息
    private fun drawLastDeviceMarker() {
        // Redraws through addPetMarkerOnMap, which skips drawing if high precision is still
        // reported as running.
        if (devLatlng != null) {
            addPetMarkerOnMap(devLatlng!!.latitude, devLatlng!!.longitude, lastTime ?: "", lastAddress ?: "", false, lastSignalType, false)
        }
    }

    /**
     * A non-silent request switches the marker to its loading frames and shows a toast. Both kinds
     * ask the view model for a new device location and hide the accuracy banner.
     */
    private fun requestPosition(silentRequest: Boolean) {
        if (!silentRequest) {
            // 添加一个动画点位表示正在loading
            mShowLoadingMarker = true
            if (devLatlng != null) {
                addMarker(devLatlng!!.latitude, devLatlng!!.longitude, lastTime, lastAddress, lastSignalType, true)
            }
            showToast(R.string.gy_get_latest_location_tip)
        }
        presenter.requestDeviceLocationUpdate(silentRequest)
        bindingDevDetail.clPositioningAccuracy.visibility = View.GONE
    }

    /**
     * Shown at most once at a time; each call builds a new dialog.
     */
    fun showRequestLocationErrorDialog() {
        if (mRequestLocationErrorDialog != null && mRequestLocationErrorDialog!!.isShowing) {
            return
        }
        mRequestLocationErrorDialog = AppDialog.getPoiError(context)
        mRequestLocationErrorDialog?.show()
    }

    /**
     * 一秒后发送选择模式倒计时消息
     */
    private fun countDownSelectModel() {
        // Message 1 is WHAT_SELETE_MODEL.
        mHandler.sendEmptyMessageDelayed(1, 1000L)
    }

    /**
     * 开始高精度停止搜索倒计时
     */
    private fun stopSearchCountdown(agpsIndex: Int) {
        // Message 4 is WHAT_STOP_SEARCH_COUNTDOWN; arg1 carries the stage number shown in the tip.
        val msg = Message.obtain()
        msg.what = 4
        msg.arg1 = agpsIndex
        mHandler.sendMessageDelayed(msg, 1000L)
    }

    /**
     * 显示停止搜索对话框，isTouchStop=true，表示手动点击停止搜索
     */
    fun showStopSearchDialog(isTouchStop: Boolean, lastAgpsIndex: Int) {
        // Opens at most one stop-search dialog, and only while the fragment is attached.
        if (mStopSearchDialog != null && mStopSearchDialog!!.isShowing) {
            return
        }
        if (!isAdded) return
        ULog.d("showStopSearchDialog stopSearchCountdown=$mStopSearchCountdown isTouchStop=$isTouchStop")
        // An automatic prompt shows a five-second countdown for the given stage and starts
        // ticking. A user-triggered prompt shows a fixed end-search text with no countdown.
        val msg: CharSequence = if (!isTouchStop) {
            mStopSearchCountdown = 5
            val count = mStopSearchCountdown.toString()
            val tips = getString(R.string.gy_agps_tips)
            val value = getString(R.string.gy_agps_tips, lastAgpsIndex.toString(), count)
            val spannableString = SpannableString(value)
            val colorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            // The span position comes from the unformatted template, as in the handler, so the
            // countdown digit is coloured consistently.
            val startIndex = tips.lastIndexOf("%s") - 1
            val endIndex = startIndex + count.length
            spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            stopSearchCountdown(lastAgpsIndex)
            spannableString
        } else {
            getString(R.string.gy_positioning_accuracy_end_search)
        }
        // The first action cancels high precision. The second continues the next stage only for
        // the automatic prompt, after removing the pending tick so the handler does not continue
        // it a second time.
        mStopSearchDialog = AppDialog.stopSearchDialog(context, msg, {
            cancelHighLocation(lastAgpsIndex)
        }, {
            if (!isTouchStop) {
                // 点击立即搜索
                ULog.d("继续高精度弹窗倒计时结束，继续执行高精度任务")
                mHandler.removeMessages(4)
                presenter.nextDeviceHighPrecisionPositioningTask()
            }
        })
        tvStopSearchContent = mStopSearchDialog?.findViewById(R.id.tv_content)
        mStopSearchDialog?.show()
    }

    /**
     * 取消高精度任务
     */
    private fun cancelHighLocation(lastAgpsIndex: Int) {
        // Closes the locate-mode dialog, redraws the cached marker and stops high precision while
        // keeping the accuracy banner.
        dismissSelectLocationModelDialog()
        ULog.d("cancelHighLocation mIsHigh=${presenter.isInHighAccuracyPosition()}")
        drawLastDeviceMarker()
        stopHighLocation(true)
    }

    /**
     * 计算高精度定位百分比
     */
    private fun showPositioningAccuracy(isGps: Boolean) {
        // Shows the accuracy banner with a random percentage chosen by the outcome. A GPS fix
        // gives 40 to 50; otherwise stage 1 gives 10 to 20, stage 2 gives 20 to 30 and stage 3
        // gives 30 to 50. With no stage and no location count the banner is hidden.
        ULog.d("showPositioningAccuracy isGps=$isGps mLocationCount=${presenter.mLocationCount} animationIndex=$mAnimationIndex")
        if (isGps) {
            // nextInt with an upper bound of 51 includes 50, so the percentage lies between 40 and
            // 50 inclusive.
            val percent: String = ThreadLocalRandom.current().nextInt(40, 51).toString() + "%"
            val positioningAccuracyString =
                SpannableString(getString(R.string.gy_improve_positioning_accuracy, percent))
            val foregroundColorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            val start = positioningAccuracyString.indexOf(percent)
            val end = start + percent.length
            positioningAccuracyString.setSpan(foregroundColorSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            bindingDevDetail.tvPositioningAccuracy.text = positioningAccuracyString
            bindingDevDetail.clPositioningAccuracy.visibility = View.VISIBLE
            return
        }
        if (presenter.mLocationCount <= 0 && mAnimationIndex == 0) {
            bindingDevDetail.clPositioningAccuracy.visibility = View.GONE
        } else if (mAnimationIndex == 1) {
            val percent: String = ThreadLocalRandom.current().nextInt(10, 21).toString() + "%"
            val positioningAccuracyString =
                SpannableString(getString(R.string.gy_improve_positioning_accuracy, percent))
            val foregroundColorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            val start = positioningAccuracyString.indexOf(percent)
            val end = start + percent.length
            positioningAccuracyString.setSpan(foregroundColorSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            bindingDevDetail.tvPositioningAccuracy.text = positioningAccuracyString
            bindingDevDetail.clPositioningAccuracy.visibility = View.VISIBLE
        } else if (mAnimationIndex == 2) {
            val percent: String = ThreadLocalRandom.current().nextInt(20, 31).toString() + "%"
            val positioningAccuracyString =
                SpannableString(getString(R.string.gy_improve_positioning_accuracy, percent))
            val foregroundColorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            val start = positioningAccuracyString.indexOf(percent)
            val end = start + percent.length
            positioningAccuracyString.setSpan(foregroundColorSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            bindingDevDetail.tvPositioningAccuracy.text = positioningAccuracyString
            bindingDevDetail.clPositioningAccuracy.visibility = View.VISIBLE
        } else if (mAnimationIndex == 3) {
            val percent: String = ThreadLocalRandom.current().nextInt(30, 51).toString() + "%"
            val positioningAccuracyString =
                SpannableString(getString(R.string.gy_improve_positioning_accuracy, percent))
            val foregroundColorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
            val start = positioningAccuracyString.indexOf(percent)
            val end = start + percent.length
            positioningAccuracyString.setSpan(foregroundColorSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            bindingDevDetail.tvPositioningAccuracy.text = positioningAccuracyString
            bindingDevDetail.clPositioningAccuracy.visibility = View.VISIBLE
        }
    }

    /**
     * Switches the find-mode distance view, with the radar and the map tip moving the opposite
     * way; passing true also records the radar for onStart.
     */
    fun showDistanceView(visible: Boolean, distance: Int) {
        if (visible) {
            bindingDevDetail.itemFindLayout.llDistance.visibility = View.VISIBLE
            bindingDevDetail.itemFindLayout.lyFindMode.visibility = View.VISIBLE
            startScanRadar(true)
            bindingDevDetail.itemFindLayout.searchStatusView.updateDistance(distance)
            bindingDevDetail.mapTip.root.visibility = View.GONE
        } else {
            bindingDevDetail.itemFindLayout.llDistance.visibility = View.GONE
            bindingDevDetail.itemFindLayout.lyFindMode.visibility = View.GONE
            stopScanRadar(true)
            bindingDevDetail.itemFindLayout.tvSingal.visibility = View.GONE
            bindingDevDetail.mapTip.root.visibility = View.VISIBLE
        }
    }

    /**
     * 提示购买高级功能，确认后跳转服务页面
     */
    private fun showBuyAdvanced() {
        // Offers the service page when a function needs a package the user lacks.
        context?.let { context ->
            TipDialog.builder(context)
                .content(getString(R.string.ui_pettracker_buy_advanced_features))
                .selects(BlackBtnBean(R.string.ui_common_cancel),
                    BtnBean(R.string.ui_personal_ok, R.color.colorAccent))
                .click { tipDialog, i ->
                    if (i == R.string.ui_personal_ok) {
                        jump2ServiceActivity()
                    }
                    tipDialog.dismiss()
                }.build().show()
        }
    }

    /**
     * Handled by the base class's tracker back logic, which calls the three overrides below.
     */
    override fun onBackPressed(): Boolean {
        return handleTrackerBackPress()
    }

    /**
     * 判断当前是否处于高精度定位模式
     */
    override fun isInHighAccuracyMode(): Boolean {
        return presenter.isInHighAccuracyPosition()
    }

    /**
     * 显示停止搜索对话框
     */
    override fun showStopSearchDialogOnBack() {
        showStopSearchDialog(true, 99999)
    }

    /**
     * 检查模式变化并处理退出逻辑，返回true表示已处理
     */
    override fun checkModeChangeOnExit(): Boolean {
        return showChangeModeDialogWhenExit()
    }

    /**
     * 停止高精度定位任务
     */
    fun stopHighLocation(showPositioning: Boolean = false) {
        // Stops every high-precision effect. It clears all pending handler messages, cancels the
        // animation, stops the task if it is running and closes the stop-search dialog. The
        // accuracy banner is hidden unless showPositioning is true.
        ULog.d("stop High Location mIsHigh=${presenter.isInHighAccuracyPosition()}")
        if (!showPositioning) {
            bindingDevDetail.clPositioningAccuracy.visibility = View.GONE
        }
        mHandler.removeMessages(1)
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        locationView.cancel()
        if (presenter.isInHighAccuracyPosition()) {
            presenter.stopDeviceHighPrecisionPositioningTask()
        }
        if (mStopSearchDialog != null && mStopSearchDialog!!.isShowing) {
            mStopSearchDialog?.dismiss()
        }
    }

    /**
     * 显示请求最新位置信息对话框
     */
    private fun showRequestLatestLocationDialog() {
        // Asks whether to fetch the latest location; cancelling returns to normal mode.
        activity?.let { activity ->
            mAppDialog = AppDialog.alertWithNoTitle(activity,
                getString(R.string.request_lastest_location_tips),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm),
                false,
                {
                    //取消
                    changeToNormalMode(true)
                },
                {
                    requestPosition(false)
                })

            mAppDialog?.show()
        }
    }

    /**
     * Returns whether a dialog was closed, so updateFindTaskStatus can tell the user the step
     * changed.
     */
    private fun dismissAppDialog(): Boolean {
        if (mAppDialog != null && mAppDialog!!.isShowing) {
            mAppDialog!!.dismiss()
            return true
        }
        return false
    }

    /**
     * Returns whether the locate-mode dialog was closed.
     */
    private fun dismissSelectLocationModelDialog(): Boolean {
        if (mSelectModelDialog != null && mSelectModelDialog!!.isShowing) {
            mSelectModelDialog!!.dismiss()
            return true
        }
        return false
    }

    /**
     * Lets the user leave tracking for map navigation, switch to real-time tracking, or cancel
     * back to normal mode.
     */
    private fun showSelectTrackModeDialog() {
        activity?.let { activity ->
            mAppDialog = AppDialog.selTrackModeDialog(activity,
                false,
                object : AppDialog.OnSelectTrackModeCallback {
                    override fun onSelectMapCallback() {
                        changeToNormalMode(true)
                        showSelMapDialog()
                    }

                    override fun onSelectRealTimeTrackCallback() {
                        presenter.mIsUseRealTimeTrack = true
                        presenter.startTrackingDevicePositionTask(true)
                    }

                    override fun onCancelCallback() {
                        changeToNormalMode(true)
                    }
                })
            mAppDialog?.show()
        }
    }

    /**
     * Offers the close-range search. Cancelling returns to normal mode. Confirming shows a loading
     * indicator, asks for location permission, plus Bluetooth scan, connect and advertise
     * permissions from Android 12 up, and then checks Bluetooth before scanning. A denial only
     * hides the loading indicator.
     */
    private fun showCloseRangeSearchFunctionDialog() {
        activity?.let { activity ->
            mAppDialog = AppDialog.alertWithNoTitle(activity,
                getString(R.string.close_range_seach_function_tips),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm),
                false,
                {
                    //取消
                    changeToNormalMode(true)
                },
                {
                    showLoading()
                    val permissionArray = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                    } else {
                        arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION,
                            Permission.BLUETOOTH_SCAN,
                            Permission.BLUETOOTH_CONNECT,
                            Permission.BLUETOOTH_ADVERTISE)
                    }
                    if (!XXPermissions.isGranted(requireContext(),
                            permissionArray)
                    ) { //检查蓝牙权限
                        XXPermissions.with(requireActivity())
                            .permission(permissionArray)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        checkBleSwitchStatusBeforeStartProximityScan()
                                    }
                                }

                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    dismissLoading()
                                }
                            })
                        return@alertWithNoTitle
                    }
                    //检查蓝牙开关状态
                    checkBleSwitchStatusBeforeStartProximityScan()
                })

            mAppDialog?.show()
        }
    }

    /**
     * 检查蓝牙开关状态
     */
    @SuppressLint("MissingPermission")
    internal fun checkBleSwitchStatusBeforeStartProximityScan() {
        // With Bluetooth off, the system enable screen is launched and the scan starts from its
        // result callback. If the launch throws, the scan starts here anyway.
        if (!BleManager.getInstance().isBlueEnable) {
            try {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                actionOpenBleLauncher.launch(intent)
                return
            } catch (e: Exception) {
                ULog.d("跳转开启蓝牙开关界面异常:$e")
                //捕获蓝牙异常后开始周边找手机
            }
        }
        startProximityScan()
    }

    /**
     * Starts the proximity scan and, while still in find mode, enters the new find flow on
     * success. Errors in the checked code range enter it as well, and other errors offer the
     * close-range dialog again.
     */
    private fun startProximityScan() {
        presenter.startProximityScan(object : LifeCallBack {
            override fun onSuccess(mode: WorkMode) {
                dismissLoading()
                val inFindTask = presenter.curMode == 2
                ULog.d("showCloseRangeSearchFunctionDialog  $mode, startFindPetByNewMode, inFindTask = $inFindTask")
                if (!inFindTask) return
                startFindPetByNewMode()
            }

            override fun onError(error: ULifeError) {
                dismissLoading()
                val inFindTask = presenter.curMode == 2
                ULog.d("showCloseRangeSearchFunctionDialog onError: $error, inFindTask = $inFindTask")
                if (!inFindTask) return
                //如果是切换状态，直接进入找宠
                if ((13021003..13021007).contains(error.code)) {
                    ULog.d("startFindPetByNewMode ignore permission reject or switch off")
                    startFindPetByNewMode()
                } else {
                    showCloseRangeSearchFunctionDialog()
                }
            }
        })
    }

    /**
     * Hides the normal panels before the view model starts the new find mode.
     */
    private fun startFindPetByNewMode() {
        startCloseRangeSearch()
        presenter.startFindPetMode()
    }

    /**
     * Only find mode forwards the phone position to the view model, using 0 for any missing
     * coordinate.
     */
    private fun updateLocation() {
        if (presenter.curMode == 2) {
            val myLatitude: Double = presenter.mMyLatitude ?: 0.0
            val myLongitude: Double = presenter.mMyLongitude ?: 0.0
            presenter.updateLocation(myLatitude, myLongitude)
        }
    }

    /**
     * 展示领取礼包界面
     * */
    private fun showReceiveAdvanceServicePackage() {
        // Offers to claim the pre-join package. The period and unit are read from the first
        // activity detail, and the duration reads in months or days when the unit is MONTH or DAY.
        // For example, period 3 with unit MONTH gives the three-month text. Nothing is shown
        // without details.
        context?.let {
            if (mReceiveAdvanceServicePackageDialog?.isShowing == true) {
                return
            }
            //领取
            presenter.mPreJoinActEntity?.apply {
                val actList = actdetailList
                if (actList.isNullOrEmpty()) return
                //总数量
                val sum = joinCount
                //周期时长：
                val period = actList[0].attrMap?.get("period")?.toString() ?: "0"
                //周期单位
                val unit = actList[0].attrMap?.get("periodUnit")?.toString()
                val duration = if (unit == "MONTH") {
                    getString(R.string.ui_common_unit_month, period)
                } else if (unit == "DAY") {
                    getString(R.string.ui_track_day, period)
                } else {
                    "$period $unit"
                }
                val tips = getString(
                    R.string.device_detail_receive_advance_service_package_tips,
                    duration,
                    sum?.toString()
                )
                mReceiveAdvanceServicePackageDialog = TipDialog.builder(it)
                    .content(tips)
                    .selects(
                        BtnBean(R.string.ui_common_cancel, R.color.color_text_title_normal),
                        BtnBean(R.string.ui_common_confirm, R.color.colorAccent),
                    )
                    .click { dialog, btnId ->
                        if (btnId == R.string.ui_common_confirm) presenter.joinInActivity()
                        dialog.dismiss()
                    }.build().apply {
                        show()
                    }
            }
        }
    }

    /**
     * Returns true when the device does not support package purchase. Otherwise it returns whether
     * the function is included, and a missing one triggers the claim prompt or the purchase
     * prompt.
     */
    protected fun checkFunction(function: String): Boolean {
        if (presenter.mIsSupportBuyServicePackageLiveData.value == false) {
            ULog.d("不支持购买服务包时，无需判断是否含有高级服务")
            return true
        }
        val hasFunction = presenter.hasFunction(function)
        ULog.d("是否含有高级服务：$hasFunction 是否支持购买服务包：${presenter.mIsSupportBuyServicePackageLiveData.value}")
        if (!hasFunction && presenter.mIsSupportBuyServicePackageLiveData.value == true) {
            if (presenter.checkReceiveAdvanced()) {
                showReceiveAdvanceServicePackage()
            } else {
                showBuyAdvanced()
            }
        }
        return hasFunction
    }

    /**
     * Returns true when exit needs confirmation, even if no context was available to show the
     * dialog. Confirming leaves the mode without a loading indicator and finishes the activity.
     */
    private fun showChangeModeDialogWhenExit(): Boolean {
        val tips = getChangeModeDialogTipsWhenExit()
        tips?.let {
            context?.also {
                TipDialog.builder(it).title(tips)
                    .selects(BlackBtnBean(R.string.ui_common_cancel), BtnBean(R.string.ui_common_confirm, R.color.colorAccent))
                    .click { dialog: TipDialog, which: Int ->
                        dialog.dismiss()
                        if (which == R.string.ui_common_confirm) {
                            changeToNormalMode(false)
                            activity?.finish()
                        }
                    }.build().show()
            }
        }
        return tips != null
    }

    /**
     * Find mode gives a tip by scene type, which is null for an unknown scene; tracking mode gives
     * its own tip, and normal mode needs none.
     */
    private fun getChangeModeDialogTipsWhenExit(): String? {
        val exitTips = when (presenter.curMode) {
            2 -> {
                val modeTipsRes = when (presenter.mSceneType) {
                    "HUMAN" -> R.string.ui_track_exit_find_person_mode_tips
                    "PET" -> R.string.ui_track_exit_find_pet_mode_tips
                    "ITEM" -> R.string.ui_track_exit_find_item_mode_tips
                    else -> null
                }
                modeTipsRes?.let { getString(R.string.ui_track_exit_tips, getString(it)) }
            }

            3 -> {
                getString(R.string.ui_track_exit_tips, getString(R.string.ui_track_exit_track_mode_tips))
            }

            else -> null
        }
        return exitTips
    }

    /**
     * 开启指示灯
     * @param index 未定义类型和设备详情页为null
     */
    fun updateLightingLoading(deviceFunction: DeviceFunction, index: Int?) {
        // A null index does nothing; otherwise the previous light job is cancelled before a new
        // one starts.
        index?.also {
            mLightLoadingJob?.cancel()
            mLightLoadingJob = lifecycleScope.launch {
                setLightingLoading(deviceFunction, it)
            }
        }
    }

    /**
     * Records the requested state in the view model and shows the scene container only when it is
     * requested and more than one scene type exists.
     */
    private fun updateSceneVisibility(isShow: Boolean, sceneTypeList: List<String>?) {
        if (isShow != presenter.mShowSceneView) {
            presenter.mShowSceneView = isShow
        }
        bindingDevDetail.flSceneInfoContainer.apply {
            val descSize = if (isShow) {
                sceneTypeList?.size ?: 0
            } else {
                0
            }
            visibility = if (descSize > 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reacts to a find-task step from the device: 2 asks to fetch the latest location, 3 offers
     * the locate-mode choice, 4 offers the track-mode choice, 5 offers close-range search and 7
     * passes the signal on. A repeated step shows no new dialog, except that a repeated 3 picks
     * normal positioning directly.
     */
    fun updateFindTaskStatus(
        state: Int?,
        sameStep: Boolean,
        findModeStatus: FindModeStatus? = null,
    ) {
        var needShowTips = false
        // A new step first closes any dialog left from the previous one; the toast at the end
        // tells the user when that happened.
        if (!sameStep) {
            val dismissLocationStepDialog = dismissAppDialog()
            val dismissSelectLocationModelDialog = dismissSelectLocationModelDialog()
            needShowTips = dismissLocationStepDialog || dismissSelectLocationModelDialog
        }
        when (state) {
            2 -> {
                //app请求位置
                if (!sameStep) {
                    showRequestLatestLocationDialog()
                }
            }

            3 -> {
                //当前终端已断开，是否切换选点模式
                if (!sameStep) {
                    showSelLocateModeDialog(false)
                } else {
                    selectModel(1, 0)
                }
            }

            4 -> {
                //终端返回通知轨迹上报模式
                if (!sameStep) {
                    showSelectTrackModeDialog()
                }
            }

            5 -> {
                if (!sameStep) {
                    dismissTrackModeErrorDialog()
                    showCloseRangeSearchFunctionDialog()
                }
            }

            7 -> findModeStatus?.let { presenter.handleReceiveSignal(it) }
        }
        if (needShowTips) {
            showToast(R.string.gy_switch_to_select_location_step_tips)
        }
    }

    /**
     * Empty here; subclasses may override it.
     */
    open fun autoJump2EmergencyNet(open: Boolean) {

    }


    /**
     * Subclasses return true to draw markers with the default head instead of the pet avatar.
     */
    protected open fun isFindDevice(): Boolean {
        return false
    }

    //百度定位服务
    inner class MyLocationListener : BDAbstractLocationListener() {
        /**
         * Baidu phone-location listener. Failure types are logged and dropped. A good fix updates
         * the view model and the my-location layer, centres the map on the first fix, and runs
         * BaiduLocationCheck.
         */
        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) return
            val locType = location.locType
            val latitude = location.latitude
            val longitude = location.longitude
            val coordinateType = location.coorType
            if (locType == BdLocType.LOCATION_SERVICE_SWITCH_OFF ||
                locType == BdLocType.CANNOT_GET_LOC_INFORMATION ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 ||
                locType == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 ||
                locType == BdLocType.LOCATION_FAILED_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_CANNOT_CACULATE ||
                locType == BdLocType.LOCATION_FAILED_SERVICE_NOT_ENABLE
            ) {
                ULog.e("baidu location locType error.CoorType = $coordinateType locType = $locType latitude = $latitude longitude = $longitude")
                return
            }
            presenter.updatePhoneLocation(longitude, latitude)
            presenter.mMyLocationCoorTypeBaidu = coordinateType
            ULog.d("baidu location CoorType = $coordinateType locType = $locType latitude = $latitude longitude = $longitude")
            updateLocation()

            // 构造定位数据
            val locData = MyLocationData.Builder().accuracy(location.radius) // 设置定位数据的精度信息，单位：米
                .direction(myCurrentX.toFloat()) // 此处设置开发者获取到的方向信息，顺时针0-360
                .latitude(latitude).longitude(longitude)
                .build()
            // The radius from the fix becomes the accuracy circle of the my-location layer.
            mBaiduMap?.setMyLocationData(locData)
            // Skipped if a marker already centred the map, because moveToCenterByBaidu clears the
            // flag.
            if (isFirstLoc) { // 第一次定位时，将地图位置移动到当前位置
                isFirstLoc = false
                val point: LatLng = LatLng(latitude, longitude)
                moveToCenterByBaidu(point) //移到我的位置
            }
            // Runs in the lifecycle scope, so it is cancelled with the fragment.
            lifecycleScope.launch {
                BaiduLocationCheck(location, this@DeviceDetailFragment).execute()
            }
        }
    }
}
