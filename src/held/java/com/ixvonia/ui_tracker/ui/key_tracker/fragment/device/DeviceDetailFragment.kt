package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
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
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.pet.view.animation.WaveView
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutDevDetailBinding
import com.ixvonia.ui_tracker.ui.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.SwitchFindHelper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener,
    OnMapReadyCallback {
    protected val bindingDevDetail: GyLayoutDevDetailBinding by lazy {
        GyLayoutDevDetailBinding.inflate(layoutInflater)
    }

    val presenter by viewModels<DeviceDetailViewModel>()
    private var mIsOnline = false
    protected var isCheck = false
    var startScanRadar = false //开始扫描雷达
    private var mAnimationIndex = 0

    /** Google Map 标记 */
    protected var petGoogleOverlay: Marker? = null
    protected var mAutoJump = false
    protected var lastTime: String? = null
    protected var lastAddress: String? = null
    protected var lastSignalType: String? = null
    protected var mFrq: Int? = null
    var tvRemainingToday: TextView? = null//今日剩余时间

    var isStop = false

    private var switchFindModeHelper: SwitchFindHelper? = null
    protected var mShowAddInfoTips: Boolean? = null

    protected var deviceIso2: String? = null //手机国家码
    protected var mac: String? = null //获取当前设备
    protected var mName: String? = null
    protected var pet: TrackerDeviceInfo? = null

    // 翻转动画
    var rotateAnimator: ObjectAnimator? = null
    private var myBdLocation: BDLocation? = null
    protected var isFirstLoc = true // 是否首次定位
    private var mapTypeLocationClient: LocationClient? = null
    private var myCurrentX = 0

    private var permissionHelper: PermissionHelper? = null

    private var mapTypeListener: BDLocationListener? = null

    private var useGoogleMapFlag = false
    /**
     * Each countdown branch re-posts itself through countDownSelectModel() or
     * stopSearchCountdown() until its counter runs out, so one message starts a whole chain of
     * ticks.
     */
    private val mHandler = Handler { msg ->
        when (msg.what) {
            WHAT_SELETE_MODEL -> {
                // With no title view the tick neither re-posts nor changes mCountdown, so the
                // countdown just stops where it is.
                if (tvLocateModeTitle == null) {
                    return@Handler true
                }
                // From 5 the dialog shows 4, 3, 2 and 1. The tick after 1 resets the counter to 5
                // for the next use and falls back to normal positioning.
                if (this.mCountdown <= 1) {
                    this.mCountdown = 5
                    bindingDevDetail.clPositioningAccuracy.visibility = View.GONE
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
                    // This is the first match of the number anywhere in the formatted text, so it
                    // is only right if that number does not appear earlier in the text.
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

            // The counter is decreased before the check. From 5 the ticks show 4 down to 1, and
            // the tick that reaches 0 resets it to 5 and moves on to the next task.
            WHAT_STOP_SEARCH_COUNTDOWN -> if (tvStopSearchContent != null) {
                ULog.d("countdown stop search  duration mStopSearchCountdown=$mStopSearchCountdown")
                mStopSearchCountdown--
                if (mStopSearchCountdown <= 0) {
                    mStopSearchCountdown = 5
                    if (mStopSearchDialog != null && mStopSearchDialog!!.isShowing) {
                        mStopSearchDialog?.dismiss()
                    }
                    // The dialog is closed before the next high-precision task is requested, so a
                    // new search never opens on top of the old dialog.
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
                    // The span is one character wide and ends at the offset where the last "%s"
                    // starts in the template.
                    spannableString.setSpan(
                        colorCountDown, borderIndex - 1, borderIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvStopSearchContent?.text = spannableString
                    // arg1 is passed on to every re-post, so the first value in the text stays the
                    // same for the whole countdown.
                    stopSearchCountdown(msg.arg1)
                }
            }

            WHAT_SEND_RING -> sendRing()

            // arg1 tells a stop from the ring dialog (STOP_RING_DIALOG) apart from any other stop,
            // such as STOP_RING_MANUAL.
            WHAT_STOP_RING -> stopRing(msg.arg1 == STOP_RING_DIALOG)//震铃停止回调
        }
        // Returning true marks the message as handled, including message codes that no branch
        // matches.
        true
    }

    // 震铃对话框
    private var mRingtoneDialog: CustomDialog? = null
    private var mIvRing: ImageView? = null
    private var mWvRingtone: WaveView? = null
    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null

    private var mStopSearchCountdown = 5
    private var hasDisplayed = false
    private var hasLocation = false
    private var mShowServiceTips: Boolean ?= null//是否已经显示服务包提示
    var mStopSearchDialog: AppDialog? = null//搜索时，开启的dialog


    private var fenceOverlay: MutableList<Overlay> = ArrayList() // 电子围栏

    private var fenceGoogleOverlay: MutableList<Circle> = ArrayList() // 电子围栏

    // 倒计时
    var mCountdown = 5
        /**
         * Only this class can change the counter. The handler decreases it and resets it to 5.
         */
        private set
    protected var mShowLoadingMarker = false//无定位数据时，展示动效
    private var mOpenGpsHintDialog: AppDialog? = null//选择定位模式前，若未开启gps，需要提示开启
    var mSelectModelDialog: AppDialog? = null//选择定位的对话框
    var tvLocateModeTitle: TextView? = null

    /**
     * SimpleDateFormat keeps internal state and is not thread-safe, so this shared instance should
     * be used from one thread only.
     */
    protected val mDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private var tvStopSearchContent: TextView? = null


    private var myLocationListener: MyLocationListener? = null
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
    private var mLastShowGpsErrorDialogTime = 0L
    private var mAppDialog: AppDialog? = null

    var drawPathStartOverlay: Overlay? = null
    var drawPathStartGoogleOverlay: Marker? = null
    protected var devLatlng: LatLng? = null
    protected var devAddress: String? = null

    protected var mFencesList: MutableList<FenceInfo> = ArrayList()
    private var lineOverlay: Overlay? = null
    private var petOverlay: Overlay? = null

    private var lineGoogleOverlay: Polyline? = null
    protected var curDevicePosition: DevicePostion? = null

    var drawNavArrowsOverlay: Marker? = null
    protected var mIsSafe: Boolean? = null
    private lateinit var mBuyServicePackageTipDialog: TipDialog

    protected var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private var mLightLoadingJob: Job? = null

    private var findDialog: AppDialog? = null
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null

    private val defaultOnlineHeadIcon = R.drawable.ui_track_pet_online
    private val defaultOfflineHeadIcon = R.drawable.ui_track_pet_offline

    companion object {

        const val WHAT_SELETE_MODEL = 1
        const val WHAT_NORMAL_POSITION = 2
        const val HIGH_TIMES_MAX = 3 // 高精度最大次数
        const val MODE_NORMAL = 1 // 普通定位
        const val MODE_FIND_BY_IOS = 4 // 根据IOS设备查找
        const val NORMAL_POSITION = 1 // 普通定位结果

        /** 返回的震铃结果 */
        private const val STOP_RING_MANUAL = 2
        private const val STOP_RING_DIALOG = 1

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

        const val CHANGE_MODEL_STOP_INDEX: Int = 88888

        /** 点停止查找宠物高精度定位 */
        const val TOUCH_STOP_INDEX: Int = 99999

        const val HIGH_PRECISION_POSITION = 2 // 高精度定位结果

        /** 震铃最大时限 2分钟*/
        private const val RING_SECONDS = 120L

        /** 开启震铃后, 等待时间 */
        const val NETWORK_RING_SECONDS = 110000L

        const val BUNDLE_KEY_SCENE_TYPE = "SCENE_TYPE"
        const val MODE_TRACKING = 3 // 追踪模式

        const val OPEN_BLE_REQUEST_CODE = 2457
    }

    private val locationView = LocationView()

    /** 打开蓝牙后开始近场扫描 */
    private var actionOpenBleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ULog.d("近场操作蓝牙结果：$result")
            // The scan starts whatever the result code is, even when Bluetooth was not turned on.
            startProximityScan()
        }

    /** 定位回调 */
    private var mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            ULog.d("收到google定位：" + location?.longitude + ", " + location?.latitude)
            // The presenter is updated first because the marker position below reads its stored
            // coordinates.
            presenter.updatePhoneLocation(location!!.longitude, location.latitude)
            updateLocation()
            // The presenter's stored coordinates win. The raw fix is used for each coordinate only
            // while the presenter's value is null.
            val latLng = com.google.android.gms.maps.model.LatLng(
                presenter.mMyLatitude ?: location.latitude,
                presenter.mMyLongitude ?: location.longitude
            )
            // The previous arrow is removed first, so the map never shows more than one phone
            // marker.
            if (drawNavArrowsOverlay != null) {
                drawNavArrowsOverlay?.remove()
            }
            val bitmap = BitmapFactory.decodeResource(
                resources,
                R.mipmap.icon_nav_directionless
            )
            // The icon is scaled to a 24 dp square. Passing false skips filtering when it is
            // resized.
            val bigBitmap =
                Bitmap.createScaledBitmap(bitmap, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false)
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bigBitmap)
            // If the map is not ready yet, no marker is added and the reference becomes null. The
            // next fix then just adds a new one.
            drawNavArrowsOverlay = mGoogleMap?.addMarker(
                MarkerOptions().position(latLng).icon(bitmapDescriptor)
            )
            // This runs in lifecycleScope, so the work is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch { location.locationResultSuspend(this@DeviceDetailFragment) }
        }
    }

}
