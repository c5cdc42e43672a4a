package com.ixvonia.ui.tracker.ui.fragment

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.pet.view.animation.WaveView
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.tracker.find.SwitchFindHelper
import com.ixvonia.ui.tracker.ui.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui.tracker.ui.dialog.AppDialog
import com.ixvonia.ui.tracker.ui.dialog.custom.CustomDialog
import com.lanrotor.lansatra.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class DeviceDetailFragment :
    BaseFragment(),
    View.OnClickListener,
    OnMapReadyCallback,
    BackPressedListener {

    protected var pet: TrackerDeviceInfo? = null
    protected var mShowAddInfoTips: Boolean? = null
    private var mShowServiceTips: Boolean? = null

    lateinit var mapTypeLocationClient: LocationClient
    val presenter: DeviceDetailViewModel by viewModels()
    var mBaiduMapView: MapView? = null
    var mBaiduMap: BaiduMap? = null
    var animationIndex: Int = 0
    var isAnimation = false
    var isStop = false
    private val defaultScale = 18f
    protected var isFirstLoc = true
    var lottieNewlyLocated: LottieAnimationView? = null
    private val defaultOnlineHeadIcon = R.drawable.ui_track_pet_online
    private val defaultOfflineHeadIcon = R.drawable.ui_track_pet_offline
    private var fenceOverlay: MutableList<Overlay> = mutableListOf()//百度地图围栏覆盖物列表
    private var fenceGoogleOverlay: MutableList<Circle> = mutableListOf()//google地图围栏覆盖物集合

    private var devLatlng: LatLng? = null
    private var devAddress: String? = null
    private var petOverlay: Overlay? = null
    internal var petGoogleOverlay: Marker? = null
    protected var mFencesList: List<FenceInfo> = mutableListOf()
    private val locationView = LocationView()
    var readyToLocation: Boolean = false

    var rotateAnimator: ObjectAnimator? = null

    var drawNavArrowsOverlay: Marker? = null
    var drawPathStartOverlay: Overlay? = null
    var drawPathStartGoogleOverlay: Marker? = null
    private var lineOverlay: Overlay? = null
    private var lineGoogleOverlay: Polyline? = null
    private var curDevicePosition: DevicePostion? = null
    var myBdLocation: BDLocation? = null

    private var useGoogleMapFlag: Boolean = false

    lateinit var mDeviceFunctionAdapter: DeviceFunctionAdapter

    private var mAutoJump = false

    protected var isCheck = false
    protected var mIsSafe: Boolean? = null
    private var mAppDialog: AppDialog? = null
    private var findDialog: AppDialog? = null

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mBuyServicePackageTipDialog: TipDialog? = null
    private var mReceiveAdvanceServicePackageDialog: TipDialog? = null
    private var mLightLoadingJob: Job? = null
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null

    private var mShowLoadingMarker = false
    private var mIsOnline: Boolean = false
    private var mFrq: Int? = null
    private var hasLocation = false
    var startScanRadar = false
    var myCurrentX = 0
    private var myLocationListener: MyLocationListener? = null
    var mGoogleMap: GoogleMap? = null
    private var mLocationClient: LocationClient? = null
    private var mapTypeListener: BDLocationListener? = null
    private var switchFindModeHelper: SwitchFindHelper? = null
    private var gpsErrorDailog: AppDialog? = null

    protected var mac: String? = null

    var llRight: LinearLayout? = null

    var llBattery: LinearLayout? = null

    protected var mBehavior: BottomSheetBehavior<*>? = null

    var tvLocateModeTitle: TextView? = null

    var tvRemainingToday: TextView? = null
    var tvStopSearchContent: TextView? = null

    var mSelectModelDialog: AppDialog? = null
    var mStopSearchDialog: AppDialog? = null
    var mRequestLocationErrorDialog: AppDialog? = null
    var mOpenGpsHintDialog: AppDialog? = null
    var mCountdown = 5
    var mStopSearchCountdown = 5

    private var mLastShowGpsErrorDialogTime: Long = 0L
    private var mRingtoneDialog: CustomDialog? = null
    private var mWvRingtone: WaveView? = null
    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null
    private var mIvRing: ImageView? = null

    protected var mName: String? = null
    private var lastUpdateSignalTime: Long = 0L
    private var permissionHelper: PermissionHelper? = null

    protected var deviceIso2: String? = null
    var lastTime: String? = null
    var lastAddress: String? = null
    var lastSignalType: String? = null
    /**
     * SimpleDateFormat keeps mutable state, so this shared instance must only be used from one
     * thread at a time.
     */
    private val mDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Built on the thread that creates the fragment, which must have a Looper. Returning false
     * lets the Handler's own handleMessage run after this callback.
     */
    val mHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            WHAT_ANIMATION -> refreshAnimation()
        }
        return@Callback false
    })

    /**
     * 收到手机的google定位后更新位置，并在google地图上绘制自己的位置图标
     */
    private var mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)

            val lastLocation = locationResult.lastLocation
            ULog.d("收到google定位：${lastLocation?.longitude}, ${lastLocation?.latitude}")
            // The fix is passed to the presenter before the arrow position is read back from it.
            presenter.updatePhoneLocation(lastLocation!!.longitude, lastLocation.latitude)

            updateLocation()

            //画箭头
            val latitude = presenter.getMMyLatitude() ?: lastLocation.latitude
            val longitude = presenter.getMMyLongitude() ?: lastLocation.longitude
            val latlng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
            // The previous arrow is removed first, so at most one arrow marker stays on the map
            // across repeated location callbacks.
            if (drawNavArrowsOverlay != null) {
                drawNavArrowsOverlay?.remove()
            }
            // The arrow icon is decoded and scaled to a 24dp square on every location callback.
            // Filtering is off.
            val bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, R.mipmap.icon_nav_directionless),
                SizeUtils.dp2px(24.0f),
                SizeUtils.dp2px(24.0f),
                false
            )

            val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            // If the Google map is not ready yet, no marker is added and the arrow reference
            // becomes null, so the next callback has nothing to remove.
            drawNavArrowsOverlay = mGoogleMap?.addMarker(
                MarkerOptions().position(latlng).icon(descriptor)
            )

            // Runs in the fragment's lifecycle scope, so it is cancelled once that lifecycle is
            // destroyed.
            lifecycleScope.launch {
                handleLocationResult(lastLocation, this@DeviceDetailFragment)
            }
        }
    }
    private var hasDisplayed = false

    companion object {
        const val AGPS_COUNTDOWN = 180000
        const val ANIMATION_INTERVAL_COUNTDOWN = 5000
        const val BUNDLE_KEY_SCENE_TYPE = "SCENE_TYPE"
        const val CHANGE_MODEL_STOP_INDEX = 88888
        const val HIGH_PRECISION_POSITION = 2
        const val HIGH_TIMES_MAX = 3
        const val LIGHT_TIME = 10
        const val MODE_FIND = 2
        const val MODE_FIND_BY_IOS = 4
        const val MODE_FIND_WITHOUT_WIFI_BLUETOOTH = 5
        const val MODE_NORMAL = 1
        const val MODE_TRACKING = 3
        private const val NETWORK_RING_SECONDS = 110000L
        const val NORMAL_POSITION = 1
        const val OPEN_BLE_REQUEST_CODE = 2457
        private const val RING_SECONDS = 120
        private const val STOP_RING_DIALOG = 1
        private const val STOP_RING_MANUAL = 2
        const val TOUCH_STOP_INDEX = 99999
        /**
         * Message codes for mHandler; they must stay distinct from each other, or one message
         * would be handled as another.
         */
        const val WHAT_ANIMATION = 3
        const val WHAT_NORMAL_POSITION = 2
        const val WHAT_SELETE_MODEL = 1
        private const val WHAT_SEND_RING = 5
        private const val WHAT_STOP_RING = 6
        const val WHAT_STOP_SEARCH_COUNTDOWN = 4
    }
}
