package com.ixvonia.ui.pet_track.ui.main.fragment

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
import com.ixvonia.sdk.service.device.entity.DevicePostion
import com.ixvonia.sdk.service.device.entity.FenceInfo
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.utilcode.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.pet_track.find.util.SwitchFindHelper
import com.ixvonia.ui.pet_track.ui.dialog.AppDialog
import com.ixvonia.ui.pet_track.ui.dialog.custom.CustomDialog
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.ui.main.presenter.DeviceDetailFragmentPresenter
import com.ixvonia.ui.pet_track.view.LocationView
import com.ixvonia.ui.pet_track.view.animation.WaveView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    DeviceDetailFragmentContract.View, BackPressedListener, OrientationListener {

    companion object {
        private const val STOP_RING_DIALOG = 1
        private const val STOP_RING_MANUAL = 2
        /**
         * Handler codes 5 and 6 differ from the other WHAT_ codes 1 to 4, which share mHandler.
         */
        private const val WHAT_SEND_RING = 5
        private const val WHAT_STOP_RING = 6
        private const val RING_SECONDS = 120
        /**
         * Ring length in milliseconds, ten seconds short of RING_SECONDS: 120 * 1000 - 10 * 1000 =
         * 110000L, typed Long by the 1000L term.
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
        /**
         * Extra mode values after MODE_NORMAL, MODE_FIND and MODE_TRACKING (1 to 3).
         */
        const val MODE_FIND_BY_IOS = 4
        const val MODE_FIND_WITHOUT_WIFI_BLUETOOTH = 5

        const val BUNDLE_KEY_SCENE_TYPE = "SCENE_TYPE"
        /**
         * Hex literal, 2457 in decimal.
         */
        const val OPEN_BLE_REQUEST_CODE = 0x999

        const val WHAT_SELETE_MODEL = 1
        const val WHAT_NORMAL_POSITION = 2
        const val WHAT_ANIMATION = 3

        /**
         * 5000 ms.
         */
        const val ANIMATION_INTERVAL_COUNTDOWN = 5 * 1000
        /**
         * 3 minutes: 3 * 60 * 1000 = 180000 ms.
         */
        const val AGPS_COUNTDOWN = 3 * 60 * 1000
        const val WHAT_STOP_SEARCH_COUNTDOWN = 4
        const val CHANGE_MODEL_STOP_INDEX = 88888
        const val TOUCH_STOP_INDEX = 99999
    }

    val presenter: DeviceDetailFragmentPresenter by viewModels()

    private var animationIndexInit = Unit
    var animationIndex = 0
    private var curDevicePosition: DevicePostion? = null
    private var devAddress: String? = null
    private var devLatlng: LatLng? = null
    protected var deviceIso2: String? = null
    var drawNavArrowsOverlay: Marker? = null
    var drawPathStartGoogleOverlay: Marker? = null
    var drawPathStartOverlay: Overlay? = null
    private var findDialog: AppDialog? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var gpsErrorDailog: AppDialog? = null
    private var hasDisplayed = false
    private var hasLocation = false
    var isAnimation = false
    protected var isCheck = false
    var isStop = false
    var lastAddress: String? = null
    var lastSignalType: String? = null
    var lastTime: String? = null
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
    private var mFrq: Int? = null
    var mGoogleMap: GoogleMap? = null
    private var mIsOnline = false
    protected var mIsSafe: Boolean? = null
    private var mIvRing: ImageView? = null
    private var mLastShowGpsErrorDialogTime = 0L
    private var mLocationClient: LocationClient? = null
    protected var mName: String? = null
    var mOpenGpsHintDialog: AppDialog? = null
    private var mReceiveAdvanceServicePackageDialog: TipDialog? = null
    var mRequestLocationErrorDialog: AppDialog? = null
    private var mRingtoneDialog: CustomDialog? = null
    var mSelectModelDialog: AppDialog? = null
    private var mShowAddInfoTips: Boolean? = null
    private var mShowLoadingMarker = false
    private var mShowServiceTips: Boolean? = null
    var mStopSearchDialog: AppDialog? = null
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null
    private var mWvRingtone: WaveView? = null
    protected var mac: String? = null
    private var mapTypeListener: BDLocationListener? = null
    internal var mapTypeLocationClient: LocationClient? = null
    var myBdLocation: BDLocation? = null
    var myCurrentX = 0
    private var myLocationListener: MyLocationListener? = null
    private var permissionHelper: PermissionHelper? = null
    protected var pet: TrackerDeviceInfo? = null
    internal var petGoogleOverlay: Marker? = null
    private var petOverlay: Overlay? = null
    var readyToLocation = false
    var rotateAnimator: ObjectAnimator? = null
    var startScanRadar = false
    private var switchFindModeHelper: SwitchFindHelper? = null
    var tvLocateModeTitle: TextView? = null
    var tvRemainingToday: TextView? = null
    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null
    var tvStopSearchContent: TextView? = null
    private var useGoogleMapFlag = false
    /**
     * Default map zoom level.
     */
    private val defaultScale = 18.0f
    protected var isFirstLoc = true
    /**
     * Baidu overlays and Google circles are held in separate lists, one per map engine.
     */
    private var fenceOverlay: MutableList<Overlay> = ArrayList()
    private var fenceGoogleOverlay: MutableList<Circle> = ArrayList()
    protected var mFencesList: List<FenceInfo> = ArrayList()
    private val locationView = LocationView()
    var mCountdown = 5
    var mStopSearchCountdown = 5
    private val mDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Uses the looper of the thread that builds the fragment; message codes come from the WHAT_
     * constants.
     */
    val mHandler = Handler { msg -> handleMessage(msg) }
    private val defaultOnlineHeadIcon = com.ixvonia.ui.common.R.drawable.ui_track_pet_online
    private val defaultOfflineHeadIcon = com.ixvonia.ui.common.R.drawable.ui_track_pet_offline

    private var mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val lastLocation = locationResult.lastLocation
            ULog.d("收到google定位：${lastLocation?.longitude}, ${lastLocation?.latitude}")
            // Throws NullPointerException when the result carries no last location; the log line
            // above uses safe calls, so the null is logged before the throw.
            presenter.updatePhoneLocation(lastLocation!!.longitude, lastLocation.latitude)
            updateLocation()
            // The presenter's stored coordinates take precedence; the raw fix fills in only where
            // they are null.
            val latLng = com.google.android.gms.maps.model.LatLng(
                presenter.mMyLatitude ?: lastLocation.latitude,
                presenter.mMyLongitude ?: lastLocation.longitude
            )
            // Replace the phone position marker on the Google map
            if (drawNavArrowsOverlay != null) {
                // The old arrow is removed before a new one is added, so at most one phone marker
                // stays on the map.
                drawNavArrowsOverlay?.remove()
            }
            // The icon is decoded and scaled to 24dp square on every callback, without filtering.
            val smallMarker = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, com.ixvonia.ui.common.R.mipmap.icon_nav_directionless),
                SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false
            )
            val descriptor = BitmapDescriptorFactory.fromBitmap(smallMarker)
            // Stays null while mGoogleMap is null, so the next callback has nothing to remove.
            drawNavArrowsOverlay = mGoogleMap?.addMarker(MarkerOptions().position(latLng).icon(descriptor))
            // Runs in the fragment's lifecycle scope and is cancelled when that lifecycle is
            // destroyed.
            lifecycleScope.launch {
                onGoogleLocationReceived(lastLocation)
            }
        }
    }

    override fun drawFence(latitude: Double?, longitude: Double?, radius: Int) {
        // The non-null arguments resolve to the Double overload, not back to this one; a null
        // latitude or longitude throws NullPointerException.
        drawFence(latitude!!, longitude!!, radius)
    }

    override fun drawPathStart(lat: Double?, lon: Double?) {
        // Same as drawFence: non-null arguments select the Double overload, and a null lat or lon
        // throws NullPointerException.
        drawPathStart(lat!!, lon!!)
    }
}
