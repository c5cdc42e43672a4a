package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.ESimInstallResult
import com.ixvonia.sdk.client.device.entity.EsimInstallInfo
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.tracker.bean.DeviceFeatureStatus
import com.ixvonia.sdk.tracker.bean.TrackerAwsBean
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.tracker.task.find.LifeCallBack
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceFunction
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.databinding.FragmentTrackerMapBinding
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceInfoAdapter
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.TrackerAddDeviceDialog
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerViewModel
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.CloseRangeSearchHelper
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.SwitchFindHelper
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import java.util.Date
import kotlin.Pair
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment for the map screen; UI-only state lives in its own fields, while device, position and
 * mode state live on mViewModel (fragment-scoped) and mActivityViewModel (shared with the hosting
 * activity).
 */
class TrackerMapFragment : TrackerBaseFragment() {

    /**
     * Shared constants; several numeric literals used later in the class carry the same values,
     * for example 5 and 6 for the ring messages and 99999 for the stop-search index.
     */
    companion object {
        /**
         * Ring length; the same 120 is passed as a literal to startDeviceRing in sendRing.
         */
        private const val RING_SECONDS = 120L

        /**
         * (120 - 10) * 1000 = 110000, the same value sendRing uses as the delay before re-posting
         * the send-ring message, so the next ring request goes out 10 s before the 120 s ring
         * length ends.
         */
        private const val NETWORK_RING_SECONDS = (RING_SECONDS - 10) * 1000L

        const val BAIDU_MAP = 0

        const val GOOGLE_MAP = 1

        const val LIGHT_OFF = 0

        /**
         * Light values: 9999 is what a long press sends, 10 what a short press sends, and 0 is
         * sent instead when the tile already shows status 2 (see sendLighting).
         */
        const val LIGHT_ON = 9999

        const val LIGHT_TIME = 10

        /**
         * Handler message codes; the rest of the class posts the literals 5 and 6, which mHandler
         * routes to sendRing and stopRing.
         */
        private const val WHAT_SEND_RING = 5

        private const val WHAT_STOP_RING = 6

        /**
         * Same 100 as the distance cut-off in the status-7 branch of the find-mode handler, where
         * a distance of 100 or more is skipped.
         */
        const val INVALID_DISTANCE = 100

        /**
         * "1" and "0" match the command strings sendDoNotDisturbMode writes into slot 0 of the
         * attribute array.
         */
        const val ON = "1"

        const val OFF = "0"

        //蓝牙定位
        const val TYPE_BLE = 0

        //wifi定位
        const val TYPE_WIFI = 1

        /**
         * Type value the status-7 branch skips; types 0 and 1 go to the Bluetooth and Wi-Fi level
         * updates.
         */
        const val TYPE_INVALID_DATA = 3

        //动画时间周期
        const val ANIMATION_INTERVAL_COUNTDOWN = 1 * 5 * 1000

        //agps_完整下发倒计时
        const val AGPS_COUNTDOWN = 3 * 60 * 1000

        //高精度定位
        const val HIGH_PRECISION_POSITION = 2

        //普通定位
        const val NORMAL_POSITION = 1

        //高精度高频点次数
        const val HIGH_TIMES_MAX = 3

        /**
         * arg1 values for a stop-ring message; only 1 makes mHandler call stopRing with
         * isStopRingDialog = true, while 2, and the 0 left by sendEmptyMessage, give false.
         */
        private const val STOP_RING_DIALOG = 1

        private const val STOP_RING_MANUAL = 2

        //停止搜索弹窗倒计时
        const val WHAT_STOP_SEARCH_COUNTDOWN = 4

        /**
         * Same value as the literal 99999 passed to showStopSearchDialog whenever a user action is
         * blocked by an ongoing high-accuracy run.
         */
        const val TOUCH_STOP_INDEX = 99999

        /**
         * Builds the fragment with its three string arguments; initView reads them back under the
         * same literal keys, so a key changed here has to change there too.
         */
        fun newInstance(deviceType: String, sceneType: String, imei: String): TrackerMapFragment {
            val args = Bundle()
            args.putString("deviceType", deviceType)
            args.putString("SceneType", sceneType)
            args.putString("deviceImei", imei)
            val fragment = TrackerMapFragment()
            fragment.arguments = args
            return fragment
        }
        /**
         * Hold the same key strings that newInstance and initView use as literals.
         */
        private const val DEVICE_TYPE = "deviceType"
        private const val SCENE_TYPE = "SceneType"
        private const val DEVICE_IMEI = "deviceImei"
    }

    /**
     * Assigned in initDeviceFunction, called from initView; observers in initData call it, so
     * initView has to come first.
     */
    lateinit var mDeviceFunctionAdapter: TrackerDeviceFunctionAdapter

    /**
     * Assigned only when initDeviceList finds a non-null context; reading it when that step was
     * skipped throws as an uninitialised lateinit.
     */
    lateinit var mDeviceInfoAdapter: TrackerDeviceInfoAdapter

    /**
     * Created first in initView, because the click, event and callback paths all show and dismiss
     * dialogs through it.
     */
    lateinit var mTrackerMapDialogHelper: TrackerMapDialogHelper

    /**
     * Kept so showRequestLocationErrorDialog can skip opening a second error dialog while one is
     * already showing.
     */
    private var mRequestLocationErrorDialog: TrackerDialog? = null

    /**
     * Confirm dialog built by switchToNormalMode; showByMode(1) dismisses it if it is still
     * showing once normal mode is reached.
     */
    var mExitDialog: TrackerDialog? = null

    /**
     * Timeout coroutine started when entering find mode; event 513 with data 1 and event 516
     * cancel it, otherwise after 60 s it reports failure if display mode 2 was not reached.
     */
    var mLoadingJob: Job? = null

    /**
     * Cancelled at the start of each updateLightingLoading call, so at most the latest light
     * update holds a job.
     */
    private var mLightLoadingJob: Job? = null

    /**
     * Local copy of the device's do-not-disturb state, changed only by updateDoNotDisturbModeUi;
     * it decides which command sendDoNotDisturbMode sends and blocks the type 16 tile while true.
     */
    private var mIsOpenDoNotDisturbMode = false

    /**
     * Inflated lazily on first access, such as bindingLayout; the same binding serves the fragment
     * for its whole life.
     */
    val mBinding: FragmentTrackerMapBinding by lazy {
        FragmentTrackerMapBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Fragment-scoped view model holding the selected IMEI, display mode, position LiveData and
     * the current map operation.
     */
    val mViewModel: TrackerMapViewModel by viewModels()

    /**
     * Activity-scoped view model shared with the hosting activity; bind state, device properties,
     * service days, DND and eSIM refresh signals come from it.
     */
    val mActivityViewModel: TrackerViewModel by activityViewModels()

    /**
     * Baidu location client used at start-up to choose between Baidu and Google maps; its listener
     * stops it after the first location result, and onDestroy unregisters and stops it.
     */
    private var mBaiduMapLocationClient: LocationClient? = null

    private var mBDLocationListener: BDLocationListener? = null

    /**
     * Last SSID reported in device properties; pushed to mCloseRangeSearchHelper before Wi-Fi
     * level updates and when close-range search starts.
     */
    var ssid: String? = null

    /**
     * Non-UI helper fragment added to the parent fragment manager under the tag findHelper;
     * switchToFindMode asks it to perform the change to find mode.
     */
    var switchFindModeHelper: SwitchFindHelper? = null

    //oms显示查找模式tips
    private var mShowServiceTips: Boolean? = null

    //esim显示查找模式tips
    private var mShowESimTips: Boolean? = null

    /**
     * One-shot callback: onAttach runs it and clears it, onDetach clears it without running it.
     */
    private var mOnAttachListener: (() -> Unit)? = null

    /**
     * Null until the first online report, so the first updateOnlineStatus call always counts as a
     * change and redraws the online UI and marker.
     */
    private var mIsOnline: Boolean? = null

    /**
     * Remembered so updateNoValidServiceTips can remove its previous observer before adding a new
     * one; otherwise each call would stack one more observer.
     */
    private var mNoValidServiceObserver: Observer<Boolean?>? = null

    /**
     * Last find-mode status handled for event 515, -1 when none; compared with the next status to
     * tell whether its dialogs are already up.
     */
    var lastState = -1

    /**
     * Set to false once the user confirms leaving from the exit tip dialog; from then on device
     * events are ignored and the GPS error dialog is not shown.
     */
    private var showUI = true

    /**
     * Highest find-mode status accepted so far, capped at 5, or -1 after resetFindData; a lower
     * status arriving later is dropped.
     */
    private var validFindModeStatus = -1

    /**
     * True until the first displayMode from device properties is applied; going offline and
     * switchDevice set it again so the next reported mode is shown once.
     */
    private var isNeedShowDisplayMode = true

    /**
     * Created in initView and started and stopped in onStart and onStop; runs the close-range
     * Bluetooth and Wi-Fi search of find mode.
     */
    private lateinit var mCloseRangeSearchHelper: CloseRangeSearchHelper

    override fun bindingLayout(): View {
        return mBinding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return mViewModel
    }

    /**
     * Wires arguments and helpers in order: the view-model fields set here are read by
     * initDeviceList (mDeviceType) and by the click handlers that initListener attaches.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        mTrackerMapDialogHelper = TrackerMapDialogHelper(this)
        mViewModel.mDeviceType = arguments?.getString("deviceType")
        mViewModel.mSceneType = arguments?.getString("SceneType")
        // An absent IMEI argument is stored as an empty string.
        mViewModel.mImei = arguments?.getString("deviceImei") ?: ""
        mCloseRangeSearchHelper = CloseRangeSearchHelper(this)
        // On a permission grant the helper's callback starts phone location in the view model; a
        // denial does nothing here.
        mViewModel.mTrackerPermissionHelper =
            PermissionHelper.initHelper(parentFragmentManager) { isGranted, tag ->
                ULog.d("授予结果$isGranted")
                if (isGranted) {
                    activity?.let { mViewModel.startLocation(it) }
                }
            }
        initDeviceFunction()
        initDeviceList()
        // Guarded so a repeated initView on the same instance does not add a second helper
        // fragment.
        if (switchFindModeHelper == null) {
            switchFindModeHelper = SwitchFindHelper()
            parentFragmentManager.beginTransaction()
                .add(switchFindModeHelper!!, "findHelper")
                .commit()
        }
        // Bottom sheet behaviour; selectModel collapses it when high-accuracy positioning starts
        // outside find mode.
        mBehavior = BottomSheetBehavior.from(mBinding.clBottom)
        initLocationAnimationParams()
        initFindAnimation()
        mViewModel.registerBluetoothStateBroadcast()
        initListener()
        setMarginStatusBarHeight()
    }

    /**
     * Sizes the spacer view to the system status bar height, read from the platform's
     * status_bar_height dimen, so content starts below the bar.
     */
    private fun setMarginStatusBarHeight() {
        val statusBarHeightId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
        val layoutParams: ViewGroup.LayoutParams = mBinding.space.layoutParams
        layoutParams.height = statusBarHeight
    }

    /**
     * Handler created with the fragment, bound to the Looper of the constructing thread; it
     * serialises the stop-search countdown (4), sending the ring (5) and stopping it (6), and
     * returning true marks every message as handled.
     */
    val mHandler = Handler(Handler.Callback {
        when (it.what) {

            // Passes the message to the dialog helper; when its countdown ends without a choice,
            // the next high-precision positioning step runs.
            WHAT_STOP_SEARCH_COUNTDOWN -> {
                mTrackerMapDialogHelper.dismissStopSearchDialog(it) {
                    ULog.d("继续高精度弹窗倒计时结束，继续执行高精度任务")
                    mViewModel.nextDeviceHighPrecisionPositioningTask()
                }
            }


            WHAT_SEND_RING -> {
                sendRing()
            }

            WHAT_STOP_RING -> {
                // Only arg1 1 (STOP_RING_DIALOG) becomes isStopRingDialog true; the manual 2 and
                // the 0 from sendEmptyMessage(6) become false.
                stopRing(it.arg1 == STOP_RING_DIALOG)
            }
        }
        true
    })

    private lateinit var mBehavior: BottomSheetBehavior<View>

    /**
     * Plays the newly-located animation between a jittered start point and the device point during
     * high-accuracy positioning; its hasAnimation state makes map taps open the stop-search
     * dialog.
     */
    private val mLocationAnimView = LocationView()

    /**
     * Result level of the current high-accuracy run: 0 when none, otherwise 1 to 3; it picks the
     * accuracy text shown when the run completes.
     */
    private var animationIndex: Int = 0

    /**
     * Registered at construction, since the Activity Result API requires registration before the
     * fragment is created; whatever the user chose on the enable-Bluetooth screen, the proximity
     * scan then starts.
     */
    var actionOpenBleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ULog.d("近场操作蓝牙结果：${it}")
            startProximityScan()
        }



    /**
     * Attaches one debounced click handler to the toolbar, tip and menu views, so a quick double
     * tap does not fire twice.
     */
    private fun initListener() {
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                mBinding.ivBack,
                mBinding.ivDnd,
                mBinding.ivAdd,
                mBinding.ivRefresh,
                mBinding.ivShare,
                mBinding.ivNav,
                mBinding.ivSwitch,
                mBinding.includeDevDetailServiceTips.tvBuyNow,
                mBinding.includeDevDetailServiceTips.ivCloseServiceTips,
                mBinding.includeDevDetailEsimTips.tvAddEsimNow,
                mBinding.includeDevDetailEsimTips.ivCloseEsimTips,
            )
        ) { view ->
            when (view) {
                mBinding.ivBack -> {
                    onBackPressed()
                }
                mBinding.ivDnd -> {
                    // Do-not-disturb needs pet info; the breed picks the cat or dog attribute set,
                    // and any breed other than "cat", including null, is sent as dog.
                    if (mViewModel.mTrackerDeviceInfo.value == null) {
                        showToast(R.string.tracker_no_pet_info_added)
                    } else {
                        //对狗猫进行开启和关闭请求
                        val petType = if (mViewModel.mTrackerDeviceInfo.value?.breed == "cat") {
                            "cat"
                        } else {
                            "dog"
                        }
                        sendDoNotDisturbMode(petType)
                    }
                }
                mBinding.ivAdd -> {
                    activity?.let {
                        // Opens the add-device dialog with bind type 4, the same value the eSIM
                        // scan route passes as bind_device_type.
                        TrackerAddDeviceDialog(
                            it,
                            sceneType = mViewModel.mSceneType,
                            bindDeviceType = 4,
                            referrer = "T20_TRACKER"
                        ).show()
                    }
                }
                mBinding.ivRefresh -> {
                    // With no multi-selection the single device goes through refreshDeviceLocation
                    // and its checks; otherwise the selected devices are reloaded together.
                    if (mViewModel.mSelectMultiDeviceList.isNullOrEmpty()) {
                        refreshDeviceLocation()
                    } else {
                        mViewModel.mSelectMultiDeviceList?.let {
                            mViewModel.loadSelectDevicesInfo(it)
                        }
                    }
                }
                mBinding.ivShare -> {
                    // Share, navigate and switch are refused during high-accuracy positioning; the
                    // stop-search dialog is offered instead.
                    if (mViewModel.isInHighAccuracyPosition()) {//高精度定位中
                        showStopSearchDialog(true, 99999)
                    } else {
                        mTrackerMapDialogHelper.showShareDeviceLocationDialog(mViewModel.mDevicePosition.value)
                    }
                }
                mBinding.ivNav -> {
                    if (mViewModel.isInHighAccuracyPosition()) {//高精度定位中
                        showStopSearchDialog(true, 99999)
                    } else {
                        mTrackerMapDialogHelper.showSelectMapNavDialog(mViewModel.mDevicePosition.value)
                    }
                }
                mBinding.ivSwitch -> {
                    if (mViewModel.isInHighAccuracyPosition()) {//高精度定位中
                        showStopSearchDialog(true, 99999)
                    } else {
                        showSelectDevicesDialog()
                    }
                }
                mBinding.includeDevDetailServiceTips.tvBuyNow -> {
                    mViewModel.jump2ServiceActivity()
                }
                mBinding.includeDevDetailServiceTips.tvBuyNow -> {
                    mViewModel.jump2ServiceActivity()
                }
                // Setting false rather than null records a dismissal: the mLeftDay observer and
                // updateNoValidServiceTips test mShowServiceTips != false and will not show the
                // tip again.
                mBinding.includeDevDetailServiceTips.ivCloseServiceTips -> {
                    mShowServiceTips = false
                    mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
                }
                // false keeps updateFindModeUI and restoreLastDevice from showing the eSIM tip
                // again.
                mBinding.includeDevDetailEsimTips.ivCloseEsimTips -> {
                    mShowESimTips = false
                    mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.GONE
                }
                mBinding.includeDevDetailEsimTips.tvAddEsimNow -> {
                    // Both branches end in the offline toast when the device is offline, so the
                    // scanner opens only for an online device.
                    if (mActivityViewModel.mImei == mViewModel.mImei
                        && !mViewModel.mDeviceIsOnline
                    ) {
                        showLongToast(getString(R.string.tracker_device_offline))
                    } else {
                        if (!mViewModel.mDeviceIsOnline) {
                            showLongToast(getString(R.string.tracker_device_offline))
                            return@applySingleDebouncing
                        }
                        // Opens the universal scanner in ESIM_QR mode for this IMEI with manual
                        // binding allowed.
                        TheRouter.build(BaseApplication.instance.routeManager.universalScanActivity)
                            .withBoolean("NEED_MANUAL_BIND", true)
                            .withString("scan_type", "ESIM_QR")
                            .withInt(
                                "bind_device_type",
                                4
                            )
                            .withString(
                                "device_imei",
                                mViewModel.mImei ?: ""
                            )
                            .navigation()
                    }
                }
            }
        }
    }

    /**
     * Lets the user pick devices: two or more go to the multi-device view, exactly one switches
     * the single view to it, and an empty pick or no device list does nothing.
     */
    private fun showSelectDevicesDialog() {
        mViewModel.mDevicesLiveData?.value?.let { deviceList ->
            mTrackerMapDialogHelper.showSelectDevicesDialog(deviceList, mViewModel.mImei) { selectedDevices ->
                when {
                    selectedDevices.size > 1 -> {
                        mViewModel.loadSelectDevicesInfo(selectedDevices)
                    }
                    selectedDevices.size == 1 -> {
                        selectedDevices[0].imei?.let { selectedImei ->
                            switch2SingleDevice(TrackerInfo(imei = selectedImei))
                        }
                    }
                }
            }
        }
    }
    /**
     * Always reports the press as consumed; when handleTrackerBackPress does not take it, the
     * hosting TrackerActivity's back action runs.
     */
    override fun onBackPressed(): Boolean {
        if (handleTrackerBackPress()) {
            return true
        }
        handleOtherBackPress()
        return true
    }

    /**
     * These overrides let the base class's back handling ask for the high-accuracy state, show the
     * stop dialog with index 99999 and check for a pending mode change.
     */
    override fun isInHighAccuracyMode(): Boolean {
        return mViewModel.isInHighAccuracyPosition()
    }

    override fun showStopSearchDialogOnBack() {
        showStopSearchDialog(true, 99999)
    }

    override fun checkModeChangeOnExit(): Boolean {
        return showChangeModeDialogWhenExit()
    }

    private fun handleOtherBackPress() {
        back2HomeActivity()
    }

    /**
     * Only a TrackerActivity host is asked to go back; any other host is left as it is.
     */
    private fun back2HomeActivity() {
        activity?.let {
            if (it is TrackerActivity) {
                it.clickBack()
            }
        }
    }

    /**
     * Asks the view model for a tip about leaving the current mode; if there is one, a confirm
     * dialog offers to stop tasks without loading UI and go back, and true is returned even when
     * no context was there to show it.
     */
    private fun showChangeModeDialogWhenExit(): Boolean {
        val changeModeDialogTipsWhenExit = mViewModel.getChangeModeDialogTipsWhenExit()
        changeModeDialogTipsWhenExit?.let {
            context?.let { context ->
                TrackerDialog.confirm(
                    context,
                    content = it,
                    leftBtnText = getString(R.string.ui_common_cancel),
                    rightBtnText = getString(R.string.ui_common_confirm),
                    cancelable = true,
                    leftClickListener = null,
                    onClickListener = {
                        showUI = false
                        handleExitFindMode(displayUI = false)
                    }
                ).show()
            }
        }
        return changeModeDialogTipsWhenExit != null
    }

    /**
     * Sizes both loading animations to the screen before loading the same JSON into each, so they
     * are ready when the find panel appears.
     */
    private fun initFindAnimation() {
        updateScanViewSize(mBinding.itemFindLayout.loadingLottie)
        //加载动画json文件
        mBinding.itemFindLayout.loadingLottie.setAnimation("loading.json")
        updateScanViewSize(mBinding.itemFindLayout.wifiLoadingLottie)
        //加载动画json文件
        mBinding.itemFindLayout.wifiLoadingLottie.setAnimation("loading.json")
    }


    /**
     * Side length is half of 90% of the screen width, less 5 dp: on a 1080 px screen, 1080 * 0.9 =
     * 972, 972 / 2 = 486, and minus 5 dp (15 px at density 3) gives 471.
     */
    private fun updateScanViewSize(lottieAnimationView: LottieAnimationView?) {
        //根据屏幕宽度计算lottie控件的高宽
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val layoutParams = lottieAnimationView?.layoutParams
        var params = (screenWidth * 0.9).toInt() / 2
        params -= SizeUtils.dp2px(5f)
        layoutParams?.height = params
        layoutParams?.width = params
        lottieAnimationView?.layoutParams = layoutParams
    }

    /**
     * The newly-located animation is a square of 80% of the screen width, for example 864 px on a
     * 1080 px screen.
     */
    private fun initLocationAnimationParams() {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val layoutParams = mBinding.lottieNewlyLocated.layoutParams
        var params = (screenWidth * 0.8).toInt()
        layoutParams?.height = params
        layoutParams?.width = params
        mBinding.lottieNewlyLocated.layoutParams = layoutParams
    }

    /**
     * Subscribes every LiveData and event-bus source with this fragment as lifecycle owner, so
     * delivery stops when it is destroyed. Most observers forward to view-model calls; the device
     * event collector holds the find-mode state machine.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Any bind-state value reloads pet info, whatever it says.
        mActivityViewModel.mBindDeviceLiveData.observe(this, { status ->
            mViewModel.queryPetInfo()
        })
        mActivityViewModel.mTrackDeviceAggregationInfoLiveData.observe(this,{ devinfo ->
            mViewModel.parseProps(devinfo)
        })
        // When the activity supports CSL the back button is hidden; showByMode checks the same
        // value before showing it again.
        mActivityViewModel.mSupportCSLLiveData.observe(this,{ supported ->
            if (supported) {
                mBinding.ivBack.visibility = View.GONE
            } else {
                mBinding.ivBack.visibility = View.VISIBLE
            }
        })

        // Re-reads the function list when the activity asks for an eSIM tip refresh, but only once
        // device info is known.
        mActivityViewModel.refreshEsimTips.observe(this, {
            mViewModel.mDeviceInfo?.let { mViewModel.queryDeviceFunctionList(it) }
        })

        // AWS 位置监听
        LiveEventBus.get("AWS_DEVICE_POSITION", Pair::class.java)
            .observe(this) { pair ->
                val imei = pair.first
                // Pushed positions arrive as an untyped Pair; only a DevicePosition for the
                // current IMEI is used.
                val position = pair.second
                ULog.d("最新位置监听：imei = $imei, position = $position viewModel.mImei:${mViewModel.mImei}")
                if (imei == mViewModel.mImei && position is DevicePosition) {
                    // Converts between the two position classes with a JSON round trip; any
                    // conversion failure yields null and the update is dropped.
                    val devicePostion = try {
                        GsonUtils.fromJson(GsonUtils.toJson(position), DevicePostion::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    devicePostion?.let { mViewModel.mDevicePosition.value = it }
                }
            }

        // AWS 属性监听
        LiveEventBus.get("AWS_DEVICE_PROPS", TrackerDeviceProps::class.java)
            .observe(this) { props ->
                ULog.d("最新属性监听 props:$props viewModel.mImei:${mViewModel.mImei}")
                // Properties for other devices are ignored; matching ones are converted and merged
                // by the view model.
                if (props.imei == mViewModel.mImei) {
                    val trackerDeviceProps = mViewModel.convert2TrackerDeviceProps(props)
                    mViewModel.updateAwsDeviceProps(trackerDeviceProps)
                }
            }

        // AWS 属性变化监听
        LiveEventBus.get("AWS_DEVICE_PROPS_CHANGE", TrackerAwsBean::class.java)
            .observe(this) {
                ULog.d("最新属性变化监听 AWS_DEVICE_PROPS_CHANGE:$it viewModel.mImei:${mViewModel.mImei}")
                // Here the pushed mac is compared with the IMEI; a display mode found in the
                // changed data goes straight to showByMode, unlike the one-time displayMode from
                // full property snapshots.
                if(it.mac == mViewModel.mImei){
                    it.data?.let { data ->
                        val displayMode = mViewModel.getDisplayMode(data as Map<String?, Any?>)
                        displayMode?.let { showByMode(it) }
                    }
                }
            }

        // AWS 勿扰模式变化监听
        LiveEventBus.get("AWS_DEVICE_DND", DeviceFeatureStatus::class.java)
            .observe(this) {
                ULog.d("最新勿扰模式变化监听 AWS_DEVICE_DND:$it mActivityViewModel.mImei:${mActivityViewModel.mImei}")
                // Matched against the activity's IMEI; a change for it re-queries DND, whose
                // result arrives through mDndLiveData.
                if(it.imei == mActivityViewModel.mImei){
                    mActivityViewModel.queryDeviceDnd()
                }
            }

        // Reloads pet info when the DND pet type is unknown or differs from the stored breed.
        mActivityViewModel.mDndPetTypeLiveData.observe(this) {
            if (null != it) {
                if (it != mViewModel.mTrackerDeviceInfo.value?.breed) {
                    mViewModel.queryPetInfo()
                }
            } else {
                mViewModel.queryPetInfo()
            }
        }
        // Pet info changes redraw the marker and track for the current position, if one is known.
        mViewModel.mTrackerDeviceInfo.observe(this) {
            mViewModel.mDevicePosition.value?.let { it ->
                mViewModel.drawMarkerAndTrack(context, it)
            }
        }

        mViewModel.mDevicePosition.observe(this) { position ->
            handlePositionUpdate(position)
        }

        // Fence list updates re-check the inSafe flag and push the tracker info only when that
        // flag flips.
        mViewModel.mFenceList.observe(this) { devicePosition ->
            mViewModel.addFenceList(devicePosition)
            val checkInSafeArea = mViewModel.checkInSafeArea()
            if (mViewModel.mCurrentTrackerInfo.inSafe != checkInSafeArea) {
                mViewModel.mCurrentTrackerInfo.inSafe = checkInSafeArea
                mViewModel.updateCurrentTrackerInfo()
            }
        }
        // Handles property snapshots; each optional field is applied on its own, and a null
        // snapshot is skipped.
        mViewModel.mTrackerDeviceProps.observe(this) { props ->
            if (props == null) return@observe
            props.error?.let { error ->
                val errorCode = error.toInt()
                // The GPS error dialog appears at most once while mIsShowGpsError stays true, and
                // only when mDeviceOriginMode is 3. The flag is set before the exit checks, so an
                // error suppressed while leaving is not shown later.
                if (mViewModel.mDeviceOriginMode == 3 && !mViewModel.mIsShowGpsError) {
                    mViewModel.mIsShowGpsError = true
                    if(!showUI){
                        ULog.d("showGpsErrorDialog 准备退出，不显示gps error")
                        return@observe
                    }
                    if(activity?.isFinishing == true){
                        ULog.d("showGpsErrorDialog 准备退出，不显示gps error")
                        return@observe
                    }
                    // Confirming the error dialog returns the device to normal positioning.
                    mTrackerMapDialogHelper.showGpsErrorDialog(errorCode, mBinding.root.context, View.OnClickListener { view ->
                        ULog.d("showGpsErrorDialog changeToNormalMode")
                        changeToNormalMode()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    })
                }
            }

            props.displayMode?.let {
                val displayMode = it.toInt()
                // Only the first displayMode after isNeedShowDisplayMode is set is applied; later
                // ones are logged and ignored.
                if (isNeedShowDisplayMode) {
                    isNeedShowDisplayMode = false
                    showByMode(displayMode)
                } else {
                    ULog.d("属性变化，但是不需要展示displayMode")
                }
            }

            props.light?.let {
                val light = it.toInt()
                mDeviceFunctionAdapter?.updateLight(light)
            }
            // The SSID is always stored, but it is pushed to the close-range helper only while the
            // display is in mode 2, the find mode.
            props.ssid?.let {
                ssid = it
                val deviceDisplayMode = mViewModel.mDeviceDisplayMode
                if (deviceDisplayMode != null && deviceDisplayMode == 2) {
                    mCloseRangeSearchHelper.updateTargetWifi(it)
                }
            }
            // Called for every snapshot, so the airplane dialog is also closed when the flag is
            // false or absent.
            showJump2AirplaneDialog(props.airplaneMode)
        }

        mViewModel.mCurrentTrackerInfoLiveData.observe(this) { info ->
            mDeviceInfoAdapter?.updateDeviceInfo(info ?: return@observe)
        }

        // filterNotNull drops absent entries; a null list stays null and does not switch the
        // layout.
        mViewModel.mTrackDeviceAggregationLiveData.observe(this) { deviceList ->
            showMultiDevice(deviceList?.filterNotNull())
        }

        // Online reports go to updateOnlineStatus, which handles tips, leaving find mode and
        // restoring the display mode.
        mViewModel.mOnlineLiveData.observe(this) { info ->
            info?.let { updateOnlineStatus(info.isOnline, info.showTips) }
        }

        // The service tip shows for 0 to 7 days left unless dismissed: 0 leads to the
        // no-valid-service tip, 1 to 7 to the countdown tip. Outside that range a true flag is
        // reset to null so updateFindModeUI will not bring the tip back.
        mActivityViewModel.mLeftDay.observe(this) { day ->
            if (mShowServiceTips != false && day != null && day <= 7 && day >= 0) {
                updateServicePackageTips(day)
            } else {
                if (mShowServiceTips == true) {
                    mShowServiceTips = null
                    ULog.d("置空mShowServiceTips，防止调用updateFindModeUI,显示提示语")
                }
                mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
            }
        }

        // eSIM display on queries the install result, which updateEsimTips handles; off hides the
        // tip and marks it as not to be shown.
        mViewModel.mDisplayEsimLiveData.observe(this) {
            if (it == true) {
                mViewModel.queryESimInstallResult()
            } else {
                mShowESimTips = false
                mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.GONE
            }
        }
        mViewModel.mEsimInstallResultLiveData.observe(this) {
            updateEsimTips(it)
        }

        //多设备时显示切换按钮
        mViewModel.mDevicesLiveData?.observe(this) {
            // The switch button shows only when there are at least two devices.
            val isGone = if (it.size > 1) View.VISIBLE else View.GONE
            mBinding.ivSwitch.visibility = isGone
        }

        LiveEventBus.get<Any>("UNBIND_DEVICE").observe(this) {
            updateUiWhenUnbindDevice(it)
        }

        // Follows the current device record for the starting IMEI; switchDevice removes this
        // observer and adds one for the new device.
        mViewModel.createCurrentDeviceLiveData(mViewModel.mImei)?.observe(this) { device ->
            mViewModel.updateCurrentDevice(device)
        }

        // 勿扰模式变化监听
        mActivityViewModel.mDndLiveData.observe(this) { isDndOpen ->
            updateDoNotDisturbModeUi(isDndOpen)
        }
        //设备事件处理
        mViewModel.collectUlifeEventData {
            // Device events from the view model; all of them are ignored once showUI is false.
            ULog.d("收到事件：${it.event}, data = ${it.data}, error= ${it.errorMsg}, showUI = $showUI, mViewModel.mDeviceDisplayMode = ${mViewModel.mDeviceDisplayMode}")
            if (!showUI) return@collectUlifeEventData
            when (it.event) {
                // Event 257: a true payload needs no action; anything else stops high-accuracy
                // work and moves to display mode 3.
                257 -> {
                    dismissLoading()
                    val status = it.data
                    if (status == true) {
                        // 不需要做处理
                    } else {
                        stopHighLocation()
                        showByMode(3)
                    }

                }
                // Event 513 with data 1 enters display mode 2 and cancels the one-minute find-mode
                // timeout.
                513 -> { //模式变更事件
                    dismissLoading()
                    if (it.data == 1) {
                        showByMode(2)
                        mLoadingJob?.cancel()
                    }
                }
                // Event 514 clears find-status bookkeeping; normal mode is shown unless a tracking
                // task is still running.
                514 -> { //寻人结束事件
                    val inTrackingTask = mViewModel.isInTrackingTask()
                    ULog.d("处理寻人结束事件：${it.event}, data = ${it.data}, error= ${it.errorMsg}, mDeviceDisplayMode = ${mViewModel.mDeviceDisplayMode}, isInTrackingTask = $inTrackingTask")
                    dismissLoading()
                    resetFindData()
                    if (!inTrackingTask) {
                        showByMode(1)
                    }
                }
                // Event 515 carries a FindModeStatus; it is handled only in display mode 2 and
                // drives the find-mode dialogs by state.
                515 -> { //寻人状态
                    if (mViewModel.mDeviceDisplayMode != 2) return@collectUlifeEventData
                    val data = it.data as? FindModeStatus ?: run {
                        ULog.d("收到事件：${it.event}, data 转换失败:${it.data}, error= ${it.errorMsg}, showUI = $showUI")
                        return@collectUlifeEventData
                    }
                    val state = data.state
                    ULog.d("当前状态 state = $state, lastState = $lastState, validFindModeStatus= $validFindModeStatus")
                    // Statuses only move forward: with 3 accepted, a later 2 is dropped; with 5
                    // accepted, states 5 to 9 all pass.
                    if (validFindModeStatus != -1 && state < validFindModeStatus) {
                        ULog.d("当前状态 state = $state 小于 之前的状态 $validFindModeStatus, 不处理")
                        return@collectUlifeEventData
                    }
                    // Capped at 5, so states 6 to 9 can follow one another in any order without
                    // being dropped by the check above.
                    validFindModeStatus = if (state >= 5) 5 else state

                    // During high-accuracy positioning the status is parked on the view model and
                    // lastState is cleared, so the same status later counts as new and its dialog
                    // is shown.
                    if (mViewModel.isInHighAccuracyPosition()) {
                        ULog.d("当前处于高精度，不处理当前状态：$validFindModeStatus")
                        mViewModel.currentFindModeStatus = data
                        lastState = -1
                        return@collectUlifeEventData
                    }
                    // States 6 to 9 count as one group: after lastState 6, a state 8 is the same;
                    // after lastState 5, a 6 is new. Lower states must match exactly.
                    val sameSate = if (state > 5) {
                        lastState in 6 until 10
                    } else {
                        state == lastState
                    }
                    lastState = state
                    // State 9 is recorded in lastState and then dropped, so a following 6 to 8
                    // counts as the same.
                    if (state == 9) {
                        ULog.d("寻人： 不处理错误 state = $state")
                        return@collectUlifeEventData //错误状态不处理
                    }
                    // On a new state the generic and location-mode dialogs are closed; if either
                    // was open, the toast at the end tells the user the step changed.
                    var dismiss = false
                    if (!sameSate) {
                        dismiss = mTrackerMapDialogHelper.dismissAppDialog()
                        dismiss = mTrackerMapDialogHelper.dismissSelectLocationModelDialog() || dismiss
                    }
                    when (state) {
                        // State 2 asks whether to fetch a fresh position: one button returns to
                        // normal mode, the other requests a position with the loading marker.
                        2 -> {
                            ULog.d("寻人： 10分钟前的位置信息,sameSate = $sameSate, state = $state")
                            if (!sameSate) {
                                mTrackerMapDialogHelper.showRequestLatestLocationDialog(View.OnClickListener { view ->
                                    ULog.d("showRequestLatestLocationDialog changeToNormalMode")
                                    changeToNormalMode()
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                }, View.OnClickListener { view ->
                                    requestPosition(silentRequest = false)
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                })
                            }
                        }
                        // State 3 offers normal or high-accuracy positioning with today's use
                        // count; a repeat of state 3 goes straight to normal positioning through
                        // selectModel(1, 0).
                        3 -> {
                            ULog.d("寻人： 10分钟内的位置信息,sameSate = $sameSate, state = $state")
                            if (!sameSate) {
                                val accuracyNum = mViewModel.getAccuracyNum()
                                mTrackerMapDialogHelper.showSelLocateModeDialog(accuracyNum, false, {
                                    val mode = it
                                    // High accuracy needs the high_location function on a
                                    // TrackerActivity host; without it the dialog is closed and
                                    // nothing starts.
                                    if ((mode as Int) == 2 && ((activity is TrackerActivity && !(activity as TrackerActivity).checkFunction(
                                            "high_location"
                                        )) || (activity !is TrackerActivity))) {
                                        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
                                        return@showSelLocateModeDialog//切换高精度时，检查授权情况
                                    }
                                    // High accuracy is refused once today's count reaches 3, the
                                    // same value as HIGH_TIMES_MAX.
                                    if ((mode as Int) == 2 && accuracyNum >= 3) {
                                        return@showSelLocateModeDialog//切换高精度时，次数不能大于3
                                    }

                                    selectModel(mode as Int, accuracyNum)

                                }, {})
                            } else {
                                selectModel(1, 0)
                            }
                        }
                        // State 4 offers map navigation or real-time tracking.
                        4 -> {
                            ULog.d("寻人： 10分钟内的位置信息， 距离大于100m, sameSate = $sameSate, state = $state")
                            if (!sameSate) {
                                showSelectTrackModeDialog()
                            }
                        }
                        // State 5 closes other dialogs and offers the close-range search.
                        5 -> {
                            ULog.d("寻人： 10分钟内的位置信息， 距离小于100m, 准备开启弹窗 sameSate = $sameSate, state = $state")
                            if (!sameSate) {
                                mTrackerMapDialogHelper.dismissTrackModeErrorDialog()
                                mTrackerMapDialogHelper.dismissAppDialog()
                                showCloseRangeSearchFunctionDialog()
                            }
                        }
                        in 6 until 10 -> {
                            ULog.d("寻人： 10分钟内的位置信息， 距离小于100m, sameSate = $sameSate, state = $state")
                            // Only state 7 uses signal data; info of type 3, at 100 or more, or
                            // with an empty name is skipped. Type 0 updates the Bluetooth level by
                            // name and MAC; type 1 sets the target SSID first so the helper has it
                            // before the Wi-Fi level.
                            if (state == 7) {
                                val info = data.info
                                info?.let {
                                    ULog.d("寻人： 10分钟内的位置信息， 距离小于100m, sameSate = $sameSate, state = $state, location = $it")
                                    if (info.type == 3) return@collectUlifeEventData
                                    if (info.distance >= 100) return@collectUlifeEventData//超过100m的距离不显示
                                    if (info.name.isEmpty()) return@collectUlifeEventData//名称为空不展示
                                    if (info.type == 0) {
                                        mCloseRangeSearchHelper.updateBleLevel(info.name, info.mac, info.signalStrength)
                                    } else if (info.type == 1) {
                                        ssid?.let {
                                            mCloseRangeSearchHelper.updateTargetWifi(it)//先更新targetSsid
                                        }
                                        mCloseRangeSearchHelper.updateWifiLevel(info.name, info.signalStrength)
                                    }
                                }
                            }
                        }
                    }
                    if (dismiss) showToast(R.string.gy_switch_to_select_location_step_tips)
                }
                // Events 260 and 516 hide loading and show any error text; only 516 also cancels
                // the find-mode timeout.
                260, //错误事件
                516 -> {
                    ULog.d("处理错误事件：${it.event}, data = ${it.data}, error= ${it.errorMsg}")
                    dismissLoading()
                    val errorMsg = it.errorMsg
                    if(!TextUtils.isEmpty(errorMsg)){
                        showToast(errorMsg)
                    }
                    if (it.event == 516) {
                        mLoadingJob?.cancel()
                    }
                }
                // Event 258 returns to normal mode unless the display is in find mode.
                258 -> { //实时追踪结束事件
                    ULog.d("处理实时追踪结束事件：${it.event}, data = ${it.data}, error= ${it.errorMsg}, mDeviceDisplayMode = ${mViewModel.mDeviceDisplayMode}")
                    dismissLoading()
                    if (mViewModel.mDeviceDisplayMode != 2) {
                        showByMode(1)
                    }
                }
            }
        }

        // A finished eSIM install re-reads the function list, like refreshEsimTips does.
        LiveEventBus.get<Any>("esim_install_success").observe(this) {
            mViewModel.mDeviceInfo?.let { mViewModel.queryDeviceFunctionList(it) }
        }

    }


    /**
     * Returns find-status tracking to its start: -1 in both fields means the next 515 status is
     * accepted and treated as new.
     */
    private fun resetFindData() {
        validFindModeStatus = -1
        lastState = validFindModeStatus
        mViewModel.currentFindModeStatus = null
    }

    /**
     * Applies a new or cleared position: null removes the marker, otherwise the accuracy tip is
     * checked before mLastDevicePositionTime is overwritten, because that check compares with the
     * previous time. The inSafe flag is re-evaluated in both cases, and only non-null positions
     * are saved to the database.
     */
    private fun handlePositionUpdate(devPosition: DevicePostion?) {
        ULog.d("更新位置信息：" + devPosition)
        if (devPosition == null) {
            mViewModel.mMapOperation?.removeDeviceMarker()
        } else {
            hidePositioningAccuracyByPositionChanged(devPosition)
            val isGps = "gps" == devPosition.type
            mViewModel.drawMarkerAndTrack(context, devPosition)
            mCloseRangeSearchHelper.updateDeviceLocation(devPosition)
            mViewModel.mLastDevicePositionTime = devPosition.time
        }
        val inSafeRegion = mViewModel.checkInSafeArea()
        if (mViewModel.mCurrentTrackerInfo.inSafe != inSafeRegion) {
            mViewModel.mCurrentTrackerInfo.inSafe = inSafeRegion
            mViewModel.updateCurrentTrackerInfo()
        }
        if(devPosition!=null){
            mViewModel.saveDeviceLocation2Db(devPosition)
        }
    }

    /**
     * A position whose time differs from the last one hides a visible accuracy tip.
     */
    private fun hidePositioningAccuracyByPositionChanged(devPosition: DevicePostion?) {
        if (mViewModel.mLastDevicePositionTime != devPosition?.time) {
            ULog.d("取消高精度提升提示语：${mViewModel.mLastDevicePositionTime} != ${devPosition?.time}")
            if (mBinding.tvPositioningAccuracy.visibility == View.VISIBLE) {
                ULog.d("位置更新后，取消高精度提升提示语")
                showOrHidePositioningAccuracyText(null)
            }
        }
    }

    /**
     * Map drawing for the list runs in a lifecycle-bound coroutine on the IO dispatcher; the
     * multi-device layout is applied straight away for a non-null list.
     */
    private fun showMultiDevice(deviceList: List<TrackDeviceAggregationInfo>?) {
        lifecycleScope.launch(Dispatchers.IO) { showMultiDeviceOnMap(deviceList) }
        if (deviceList != null) { //多台设备
            updateSwitchDeviceUi(false)
        }
    }

    /**
     * Single-device layout shows functions, share and navigate and enables refresh only when the
     * device is known online; the multi-device layout hides those and both tips and keeps refresh
     * enabled.
     */
    private fun updateSwitchDeviceUi(showSingleDevice: Boolean) {
        mBinding.rvDeviceFunction.isVisible = showSingleDevice
        mBinding.ivShare.isVisible = showSingleDevice
        mBinding.ivNav.isVisible = showSingleDevice
        mBinding.ivDnd.isGone = !showSingleDevice
        mBinding.ivRefresh.isEnabled = if(showSingleDevice) {mIsOnline == true} else true
        if(!showSingleDevice && mBinding.includeDevDetailServiceTips.llServiceTips.isVisible) mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
        if(!showSingleDevice && mBinding.includeDevDetailEsimTips.llEsimTips.isVisible) mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.GONE
    }

    /**
     * Plays the newly-located animation from a slightly shifted point to the device position; it
     * does nothing once the activity is finishing or destroyed and cancels any running animation
     * first.
     */
    private fun startLocationAnimation(startLat: Double, startLon: Double, time: String, address: String, duration: Int, index: Int, signalType: String) {
        if (activity?.isDestroyed == true) return
        if (activity?.isFinishing == true) return
        mViewModel.mMapOperation?.clearAllOverlay(false)
        // Offset in degrees from -0.0015 to 0.0014: nextInt(30) gives 0 to 29, minus 15 gives -15
        // to 14; a draw of 20 gives 5 / 10000.0 = 0.0005, added to both latitude and longitude.
        val dot = (Random.nextInt(30) - 15)/10000.0//偏移
        val startPoint = mViewModel.mMapOperation?.getPoint(startLat.plus(dot), startLon.plus(dot), false)
        val endPoint = mViewModel.mMapOperation?.getPoint(startLat, startLon, false)
        ULog.d("startLocationAnimation duration：$duration index:$index")
        mLocationAnimView.cancel()
        // Duration 0 takes the plain prepare path; callers in this class always pass 180000 and
        // take prepareDuration.
        if (duration == 0) {
            mLocationAnimView.prepare(mBinding.lottieNewlyLocated) {
                if (activity?.isDestroyed == true) return@prepare
                if (activity?.isFinishing == true) return@prepare
            }
        } else {
            mLocationAnimView.prepareDuration(mBinding.lottieNewlyLocated, duration) {
                if (activity?.isDestroyed == true) return@prepareDuration
                if (activity?.isFinishing == true) return@prepareDuration
                ULog.d("prepareDuration duration：${duration} index=${index} animationIndex=$animationIndex")
            }
        }
        mLocationAnimView.start(startPoint, endPoint)
    }

    /**
     * Close-range search follows the visible lifecycle: started here, stopped in onStop.
     */
    override fun onStart() {
        super.onStart()
        mCloseRangeSearchHelper.onStart()
    }

    /**
     * Runs and clears the listener stored by setOnAttachListener, so it fires at most once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ULog.d("TrackerMapFragment onAttach")
        mOnAttachListener?.invoke()
        mOnAttachListener = null
    }

    override fun onResume() {
        super.onResume()

        // No bind result yet means the page has just opened, so no refresh is made.
        if (mActivityViewModel.mBindDeviceLiveData.value == null) {
            ULog.i("刚进入页面，无需请求数据")
            return
        }
        // With a Google map, pet info is queried only once the map object exists, because a pet
        // info update redraws the marker on the map.
        if (mViewModel.mMapOperation is GoogleMapOperation) {
            (mViewModel.mMapOperation as GoogleMapOperation).mGoogleMap?.let {
                mViewModel.queryPetInfo()
            }
        } else {
            mViewModel.queryPetInfo()
        }
        // Properties and DND are only re-queried for a device in normal status.
        if (mViewModel.isDeviceNormalStatus()) {
            ULog.d("on Resume queryDeviceProps")
            mActivityViewModel.queryDeviceProperty(false)
            mActivityViewModel.queryDeviceDnd()
        }
        mViewModel.resumeConnectBluetoothThanUploadTrackerLocation()
    }

    /**
     * Opens the ringtone dialog; if the device is marked as ringing, a send-ring message is posted
     * first. The dialog's first action posts a stop with arg1 2; the second toggles, posting a
     * stop with arg1 1 while ringing or a send otherwise.
     */
    private fun ringtone(isRingtone: Boolean) {
        if (isRingtone) {
            mHandler.sendEmptyMessage(5)
        }
        // Without an activity only the send step above can happen.
        if (activity == null) {
            return
        }
        mTrackerMapDialogHelper.showRingtoneDialog(mViewModel.mDeviceType, {
            val message = Message.obtain()
            message.what = 6
            message.arg1 = 2
            mHandler.sendMessage(message)
        }) {
            if (mViewModel.ringState) {
                val message = Message.obtain()
                message.what = 6
                message.arg1 = 1
                mHandler.sendMessage(message)
            } else {
                mHandler.sendEmptyMessage(5)
            }
        }
        mTrackerMapDialogHelper.updateRingView(isRingtone)

    }

    override fun onStop() {
        super.onStop()
        mCloseRangeSearchHelper.onStop()
    }

    /**
     * Day 0 or less means no valid service (the caller only passes 0 to 7); otherwise the
     * countdown tip is shown.
     */
    private fun updateServicePackageTips(day: Int) {
        if (day <= 0) {
            updateNoValidServiceTips()
        } else {
            updateDeadlineTips(day)
        }
    }

    /**
     * Picks the eSIM tip: a null result or no entry with an IMSI or ICCID shows it with the add
     * button; installed entries (install_result 0) with one enabled hide it; installed ones with
     * none enabled show it without the add button.
     */
    private fun updateEsimTips(eSimInfos: ESimInstallResult?) {
        //无eSim，提示添加
        eSimInfos?.let {
            if (checkEsimEmpty(it.esimInstallInfo)) {
                ULog.d("展示TIP，显示“去添加”" + it)
                mShowESimTips = true
                mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
                mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.VISIBLE
            } else {
                // 有eSim，如果已启用不展示提示，如果未启用，添加前字样不显示
                val installedEsim =
                    it.esimInstallInfo
                        ?.filter { info -> !(info?.imsi.isNullOrEmpty() && info?.iccid.isNullOrEmpty()) }
                        ?.filter { info -> info?.install_result == 0 }
                // Entries with identifiers but none installed are treated like having no eSIM and
                // get the add button.
                if (installedEsim.isNullOrEmpty()) {
                    ULog.d("展示TIP，显示“去添加”" + it)
                    mShowESimTips = true
                    mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
                    mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.VISIBLE
                    return
                }
                val enableEsim = installedEsim.firstOrNull { info -> info?.enable_status == 1 }
                if (enableEsim != null) {
                    ULog.d("不展示TIP，" + it)
                    mShowESimTips = false
                    mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.GONE
                    mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.GONE
                } else {
                    ULog.d("展示TIP，隐藏“去添加”" + it)
                    mShowESimTips = true
                    mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
                    mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.GONE
                }
            }
        } ?: run {
            ULog.d("展示TIP，显示“去添加”" + this)
            mShowESimTips = true
            mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
            mBinding.includeDevDetailEsimTips.tvAddEsimNow.visibility = View.VISIBLE
        }
    }

    /**
     * True for a null or empty list, or when every entry lacks both IMSI and ICCID; one entry with
     * either identifier makes it false.
     */
    fun checkEsimEmpty(esimInstallInfo: List<EsimInstallInfo?>?): Boolean {
        return esimInstallInfo.isNullOrEmpty() ||
                esimInstallInfo?.firstOrNull { info -> !(info?.imsi.isNullOrEmpty() && info?.iccid.isNullOrEmpty()) } == null
    }

    /**
     * Central mode switch, skipped for a device not in normal status, for the mode already shown
     * and in the multi-device view. It records the mode, updates tiles and the back button, starts
     * the mode's task unless already running, and refreshes the find-mode UI.
     */
    fun showByMode(mode: Int) {
        if (!mViewModel.isDeviceNormalStatus()) {
            ULog.d("设备未连接")
            return
        }
        // Callers that need to re-run the current mode set mDeviceDisplayMode to null first, as
        // updateOnlineStatus does.
        if (mViewModel.mDeviceDisplayMode == mode) {
            ULog.d("当前已处于该模式")
            return
        }
        if (!mViewModel.mSelectMultiDeviceList.isNullOrEmpty()) {
            ULog.d("多设备页面不处理不处理模式")
            return
        }
        ULog.d("切换模式 :${mViewModel.mDeviceDisplayMode} -> $mode")
        mViewModel.mDeviceDisplayMode = mode
        mDeviceFunctionAdapter?.updateMode(mode)
        // Any mode other than 2 ends close-range search, and the back button returns unless the
        // activity supports CSL; mode 2 hides it.
        if (mode != 2) {
            // Resolves to the no-argument overload, since Kotlin prefers a candidate that needs no
            // default arguments.
            handleExitFindMode()
            if (mActivityViewModel.mSupportCSLLiveData.value != true) {
                mBinding.ivBack.visibility = View.VISIBLE
            }
        } else {
            mBinding.ivBack.visibility = View.GONE
        }
        when (mode) {
            1 -> mViewModel.queryDevicePosition()
            2 -> if (!mViewModel.mIsInFindMode) {
                mViewModel.startDevicePositionTask(sendStartFindModeCmd = false)
            }
            3 -> if (!mViewModel.mIsInTracking) {
                mViewModel.startTrackingDevicePositionTask()
            }
        }
        // Normal mode closes a leftover exit dialog and redraws the last known marker.
        if (mode == 1) {
            if (mExitDialog?.isShowing == true) {
                mExitDialog?.dismiss()
            }
            drawLastDeviceMarker()
        }
        val isFindMode = mode == 2
        if (!isFindMode) {
            ULog.d("切换到$mode ---> 退出寻找模式")
            exitFindMode()
        }
        updateFindModeUI(isFindMode)
    }

    /**
     * Stops close-range search and find-pet mode, shows the exit UI and resets status tracking;
     * unlike the defaulted overload it touches neither the ring nor device tasks.
     */
    private fun handleExitFindMode() {
        mCloseRangeSearchHelper.stopCloseRangeSearch()
        mCloseRangeSearchHelper.stopFindPetMode()
        mCloseRangeSearchHelper.showExitFindUi()
        resetFindData()
    }

    /**
     * Find mode hides menu, add, touch bar, device info and DND and closes the device picker;
     * function tiles are toggled only in the single-device view. Tips come back only when their
     * flag is true.
     */
    private fun updateFindModeUI(isFindMode: Boolean) {
        mBinding.llMenu.isVisible = !isFindMode
        mBinding.ivAdd.isVisible = !isFindMode
        mBinding.ivTouchBar.isVisible = !isFindMode
        mBinding.rvDeviceInfo.isVisible = !isFindMode
        if (mViewModel.mSelectMultiDeviceList.isNullOrEmpty()) {
            mBinding.rvDeviceFunction.isVisible = !isFindMode
        }
        mBinding.ivDnd.isVisible = !isFindMode
        showOrHidFindModeDialog(isFindMode)
        if (isFindMode) {
            mTrackerMapDialogHelper.dismissSelectDevicesDialog()
        }
        mBinding.includeDevDetailServiceTips.llServiceTips.isVisible =
            !isFindMode && mShowServiceTips == true
        mBinding.includeDevDetailEsimTips.llEsimTips.isVisible =
            !isFindMode && mShowESimTips == true
        ULog.d("updateFindModeUI isFindMode = $isFindMode,  mShowESimTips = $mShowESimTips")
    }

    /**
     * Find mode opens the find dialog, whose first action asks to leave find mode and second
     * toggles the ring, and refreshes the position if no find task is running yet.
     */
    private fun showOrHidFindModeDialog(isFindMode: Boolean) {
        if (isFindMode) {
            mTrackerMapDialogHelper.showFindModeDialog({
                switchToNormalMode(true, getString(R.string.tracker_find_paw))
            }, {
                if (mViewModel.ringState) {
                    // Message 6 with arg1 0 stops the ring as isStopRingDialog false; message 5
                    // starts it.
                    mHandler.sendEmptyMessage(6)
                } else {
                    mHandler.sendEmptyMessage(5)
                }
            })
            if (!mViewModel.isInFindModeTask()) {
                searchMode()
            }
            return
        }
        mTrackerMapDialogHelper.dismissFindModeDialog()
    }

    /**
     * Online with tips requests a silent position. Offline leaves find mode, cancels high
     * accuracy, stops follow mode and sets isNeedShowDisplayMode again. The marker and online UI
     * are redrawn only when the online flag actually changes.
     */
    private fun updateOnlineStatus(online: Boolean, showTips: Boolean) {
        mDeviceFunctionAdapter?.setOnLine(online)
        if (online) {
            if (showTips) {
                requestPosition(true)
            }
        } else {
            if (showTips) {
                showToast(R.string.gy_device_offline_tips)
            }
            ULog.d("离线时，退出寻找功能")
            exitFindMode()
            updateFindModeUI(false)
            // 停止高精定位
            cancelHighLocation(88888)
            // 离线了，断开跟随模式
            mViewModel.stopFollowMode()
            handleExitFindMode()
            isNeedShowDisplayMode = true
        }
        if (mIsOnline != online) {
            mIsOnline = online
            if (online) {
                // To re-apply the stored mode it is cleared so showByMode's same-mode check
                // passes; if showByMode returned early and left it null, the old mode is put back.
                // With mode 2 stored: cleared, showByMode(2) runs and starts a find task if none
                // is running.
                mViewModel.mDeviceDisplayMode?.run {
                    mViewModel.mDeviceDisplayMode = null
                    showByMode(this)
                    if (mViewModel.mDeviceDisplayMode == null) mViewModel.mDeviceDisplayMode = this
                }
            }
            drawLastDeviceMarker()
            if (!online) {
                // 离线时，清除跟随绘制的轨迹点
                mViewModel.drawDeviceTrack(null)
            }
            updateOnlineUi(online)
        }
    }

    private fun updateOnlineUi(online: Boolean) {
        // Refresh stays usable in the multi-device view even when offline.
        mBinding.ivRefresh.isEnabled = online || mViewModel.mSelectMultiDeviceList != null
        mBinding.ivNav.isEnabled = online
        mBinding.ivShare.isEnabled = online
        mBinding.ivDnd.isEnabled = online
    }

    /**
     * Draws the marker at the map operation's last device coordinates and time; nothing is drawn
     * until both latitude and longitude are known.
     */
    private fun drawLastDeviceMarker(showLoading: Boolean = false) {
        context?.let { ctx ->
            val lat = mViewModel.mMapOperation?.mDeviceLat
            val lon = mViewModel.mMapOperation?.mDeviceLon
            if (lat != null && lon != null) {
                mViewModel.drawDeviceMarker(
                    ctx,
                    LatLng(lat, lon),
                    mViewModel.mMapOperation?.mTime,
                    showLoading
                )
            }
        }
    }

    /**
     * Picks a map from the cached region first, then starts a one-shot phone location that may
     * switch the map.
     */
    private fun initMap() {
        chooseDefaultMap()
        startCurrentPhoneLocation()
    }

    private fun chooseDefaultMap() {
        // ISABROAD is written by the Baidu listener below; any non-zero stored value counts as
        // abroad.
        val isAbroad = KVUtils.getInstance().getInt("ISABROAD", 0) != 0
        val useGoogle = TrackerMapHelper.useGoogleMap(BaseApplication.instance, isAbroad)
        switchLocationMap(useGoogle)
    }

    private fun startCurrentPhoneLocation() {
        mBaiduMapLocationClient = LocationClient(BaseApplication.instance)
        ULog.d("baidu location version:->" + mBaiduMapLocationClient?.version)
        // Stops after the first result, stores 1 when locationWhere is 0 and 0 otherwise, and
        // re-runs map selection; a Baidu map also takes the result's coordinate type.
        mBDLocationListener = BDLocationListener { location ->
            // 定位一次
            mBaiduMapLocationClient?.stop()
            val isBroad: Boolean = location.locationWhere == 0
            KVUtils.getInstance().put("ISABROAD", if (isBroad) 1 else 0)
            val useGoogle = TrackerMapHelper.useGoogleMap(BaseApplication.instance, isBroad)
            switchLocationMap(useGoogle)
            (mViewModel.mMapOperation as? BaiduMapOperation)?.mCoorType = location.coorType
        }
        mBaiduMapLocationClient?.registerLocationListener(mBDLocationListener)
        mBaiduMapLocationClient?.start()
    }

    /**
     * Replaces the map only when there is none or an existing Google map has to become Baidu; an
     * existing Baidu map is kept even when Google is wanted, and a Google map stays when Google is
     * wanted.
     */
    private fun switchLocationMap(useGoogleMap: Boolean) {
        if (mViewModel.mMapOperation != null && (mViewModel.mMapOperation !is GoogleMapOperation || useGoogleMap)) {
            ULog.d("use the same map: $useGoogleMap ${mViewModel.mMapOperation}")
            return
        }
        // The first callback restarts the phone location so the map choice can follow a new
        // result; the second forwards phone coordinates to close-range search while in find mode.
        mViewModel.createMapOperation(useGoogleMap, {
            ULog.i("重新发起定位，根据最新定位处理地图切换")
            mBaiduMapLocationClient?.start()
        }, { lat, lng ->
            if (mViewModel.mDeviceDisplayMode == 2) {
                mCloseRangeSearchHelper.updateLocation(lat, lng)
            }
        })

        // A map tap while the newly-located animation runs offers to stop the search.
        mViewModel.mMapOperation?.onMapClickListener = {
            if (mLocationAnimView.hasAnimation()) {
                showStopSearchDialog(true, 99999)
            }
        }
        mViewModel.mMapOperation?.stopLocation()
        if (useGoogleMap) {
            ULog.d("init google map")
            context?.let { MapsInitializer.initialize(it) }
            val mapFragment = SupportMapFragment.newInstance()
            // Map setup waits for the asynchronous map callback and is skipped if the fragment has
            // no activity by then.
            mapFragment.getMapAsync { googleMap ->
                activity?.let {
                    mViewModel.mMapOperation?.initMap(googleMap)
                    mViewModel.startLocation(it)
                    drawLastDeviceMarker()
                }
            }
            replaceMapFragment(mapFragment)
        } else {
            ULog.d("init baidu map")
            val baiduMapFragment =
                com.baidu.mapapi.map.SupportMapFragment.newInstance()
            replaceMapFragment(baiduMapFragment)
            // The Baidu map is read in a posted runnable, after the replace transaction committed
            // above has had a chance to run, since commit() applies it asynchronously.
            mBinding.flMapContainer.post {
                val baiduMap = baiduMapFragment.baiduMap
                activity?.let {
                    mViewModel.mMapOperation?.initMap(baiduMap)
                    mViewModel.startLocation(it)
                    drawLastDeviceMarker()
                }
            }
        }
    }


    /**
     * Loads device info, sets up the map, starts the view model and reads cached device and
     * position data from the database.
     */
    override fun doBusiness() {
        mViewModel.initDeviceInfo(mViewModel.mImei)
        // 初始化底图
        initMap()
        mViewModel.start()
        mViewModel.queryDeviceInfoFromDb()
        mViewModel.queryDevicePositionFromDb(mViewModel.mImei)
    }


    /**
     * Only one map fragment lives in the container; replace drops the previous one.
     */
    private fun replaceMapFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_map_container, fragment)
            .commit()
    }

    private fun initDeviceFunction() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        // Item view types 0 and 2 span all 3 columns; every other type takes one cell.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mDeviceFunctionAdapter?.getItemViewType(position) == 0
                    || mDeviceFunctionAdapter?.getItemViewType(position) == 2
                ) {
                    3
                } else {
                    1
                }
            }
        }
        mBinding.rvDeviceFunction.layoutManager = gridLayoutManager
        mDeviceFunctionAdapter =
            TrackerDeviceFunctionAdapter(
                itemClick = deviceFunctionItemClick(),
                itemLongClick = deviceFunctionItemLongClick()
            )
        mBinding.rvDeviceFunction.adapter = mDeviceFunctionAdapter
        // Each function list change replaces the adapter's data as a whole.
        mViewModel.mDeviceFunctionList.observe(this) {
            mDeviceFunctionAdapter?.data = it
            @Suppress("NotifyDataSetChanged")
            mDeviceFunctionAdapter?.notifyDataSetChanged()
        }
    }

    private fun initDeviceList() {
        mBinding.rvDeviceInfo.layoutManager = LinearLayoutManager(context)
        val context = context
        if (context != null) {
            mBinding.rvDeviceInfo.itemAnimator = null
            // Row taps only matter in the multi-device view, where they offer to switch to that
            // device; the airplane action opens the airplane page with the row's start and total
            // times.
            mDeviceInfoAdapter = TrackerDeviceInfoAdapter(
                context,
                mViewModel.mDeviceType,
                itemClick = { info ->
                    if (mViewModel.mSelectMultiDeviceList != null) {
                        showSwitchDeviceDialog(info)
                    } else {
                        ULog.d("未显示多设备时，不处理点击操作")
                    }
                },
                onAirplaneClick = { trackerInfo ->
                    mViewModel.jump2AirplanePage(
                        trackerInfo.imei,
                        trackerInfo.airplaneStartTime,
                        trackerInfo.airplaneTotalTime
                    )
                })
            mBinding.rvDeviceInfo.adapter = mDeviceInfoAdapter
        }
    }

    private fun showSwitchDeviceDialog(deviceInfo: TrackerInfo) {
        mTrackerMapDialogHelper.showTipsDialog(
            titleId = R.string.tracker_dialog_switch_device_title,
            contentId = R.string.tracker_dialog_switch_device_content,
            onClickListener = {
                switch2SingleDevice(deviceInfo)
            }
        )
    }

    /**
     * Leaves the multi-device view: clears the selection and overlays, restores single-device
     * controls, then switches to a different IMEI or restores the current one.
     */
    fun switch2SingleDevice(info: TrackerInfo) {
        mViewModel.mSelectMultiDeviceList = null
        mViewModel.mMapOperation?.clearAllOverlay(false)
        updateSwitchDeviceUi(true)
        if(info.imei != mViewModel.mImei){
            ULog.d("正在切换设备:$info")
            switchDevice(info)
        }else{
            ULog.d("恢复之前设备")
            restoreLastDevice()
        }
    }

    /**
     * Rebuilds the single view for the unchanged device from cached LiveData values and brings
     * back tips whose flag is true.
     */
    private fun restoreLastDevice(){
        mViewModel.mCurrentTrackerInfoLiveData.value?.let { trackerInfo ->
            mDeviceInfoAdapter?.deviceInfoList = mutableListOf(trackerInfo)
        }
        mViewModel.addFenceList(mViewModel.mFenceList.value)
        //显示marker
        drawLastDeviceMarker()

        if(mShowServiceTips == true){
            mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.VISIBLE
        }
        if(mShowESimTips == true){
            ULog.d("恢复eSIM提示")
            mBinding.includeDevDetailEsimTips.llEsimTips.visibility = View.VISIBLE
        }
    }

    /**
     * Order: set isNeedShowDisplayMode, switch the activity model and refresh the activity, reset
     * to normal mode, then switch this view model and swap the current-device observer so updates
     * for the previous device stop arriving.
     */
    private fun switchDevice(deviceInfo: TrackerInfo){
        isNeedShowDisplayMode = true
        mActivityViewModel.switchDevice(deviceInfo)
        (activity as? TrackerActivity)?.refresh()
        showByMode(1)
        mViewModel.switchDevice(deviceInfo)
        mDeviceInfoAdapter?.deviceInfoList = mutableListOf(deviceInfo)
        mViewModel.mCurrentDeviceLiveData?.removeObservers(this)
        mViewModel.createCurrentDeviceLiveData(deviceInfo.imei)?.observe(this){ deviceBean ->
            mViewModel.updateCurrentDevice(deviceBean)
        }
    }

    /**
     * Long press acts only on type 8, the light, requesting the permanent-on value 9999.
     */
    private fun deviceFunctionItemLongClick(): (TrackerDeviceFunction, Int) -> Unit = {
            deviceFunction, position ->
        when(deviceFunction.type){
            8 -> {//灯光长按开启
                sendLighting(deviceFunction, position, 9999)
            }
            else -> {}
        }
    }

    /**
     * Tile taps are blocked during high-accuracy positioning. Tiles that check a function through
     * TrackerActivity.checkFunction do nothing on any other host.
     */
    private fun deviceFunctionItemClick(): (TrackerDeviceFunction, Int) -> Unit = deviceFunctionItemClick@{
            deviceFunction, position ->
        if(mViewModel.isInHighAccuracyPosition()){
            showStopSearchDialog(true, 99999)
            return@deviceFunctionItemClick
        }
        when(deviceFunction.type){
            8 -> {//灯光
                sendLighting(deviceFunction, position, 10)
            }
            13 -> {//直播
                // showStatus 2 asks to leave live mode; any other status asks to enter it.
                if(deviceFunction.showStatus == 2){
                    switchToNormalMode(modeTitle = getString(R.string.tracker_live_title))
                }else{
                    switchToLiveMode()
                }
            }
            12 -> {//手机找宠
                if(activity is TrackerActivity){
                    if((activity as TrackerActivity).checkFunction("bluetooth_search")){
                        switchToFindMode()
                    }
                }
            }
            11 -> {//通话记录
                mViewModel.jump2CallLog()
            }
            18 -> {//音乐
                clickMusic()
            }
            2 -> {//录音
                if(activity is TrackerActivity){
                    if((activity as TrackerActivity).checkFunction("recording")){
                        mViewModel.jump2Record()
                    }
                }
            }
            14 -> {//铃声
                if(activity is TrackerActivity){
                    if((activity as TrackerActivity).checkFunction("ring_tone")){
                        ringtone(mViewModel.ringState)
                    }
                }
            }
            1 -> {//电子围栏
                if(activity is TrackerActivity){
                    if((activity as TrackerActivity).checkFunction("electronic_fence")){
                        clickFence()
                    }
                }
            }
            15 -> {//历史轨迹
                mViewModel.jump2HistoryTrack()
            }
            16 -> {//宠友交友
                // Type 16 is refused while do-not-disturb is on and, like type 17, needs pet info.
                if(mIsOpenDoNotDisturbMode){
                    showToast(R.string.tracker_open_dnd_click_furry_friends_tips)
                    return@deviceFunctionItemClick
                }
                if (mViewModel.mTrackerDeviceInfo.value == null) {
                    showToast(R.string.tracker_no_pet_info_added)
                    return@deviceFunctionItemClick
                }
                mViewModel.jump2PetSocialContactPage()
            }
            17 -> {//宠物训练
                if (mViewModel.mTrackerDeviceInfo.value == null) {
                    showToast(R.string.tracker_no_pet_info_added)
                    return@deviceFunctionItemClick
                }
                mViewModel.jump2TrainingList()
            }
            19 -> {//家庭群
                if (mViewModel.mTrackerDeviceInfo.value == null) {
                    // Type 19 offers to add pet info instead of a toast; the result comes back
                    // through onActivityResult with request code 100.
                    mTrackerMapDialogHelper.showTipsDialog(titleId = R.string.tracker_add_pet_info_title, contentId = R.string.tracker_no_pet_info_added, rightBtnText = R.string.tracker_go_to_add, onClickListener = {
                        jump2AddPetInfo()
                    })
                    return@deviceFunctionItemClick
                }
                mViewModel.jump2FamilyGroup()
            }
            20 -> {//宠物开发手册
                TheRouter.build(BaseApplication.instance.routeManager.getCommonWebActivity())
                    .withInt("url_type", 23)
                    .withString("url_title", getString(R.string.tracker_pet_development_manual))
                    .navigation()
            }
            else -> {}
        }
    }
    private fun clickMusic() {
        if (!mViewModel.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        mViewModel.jump2Music()
    }

    private fun clickFence() {
        mViewModel.jump2Fence()
    }

    /**
     * A tile showing status 2 is switched off by sending 0 whatever was pressed: a short press on
     * an off light sends 10, a long press sends 9999 with a toast.
     */
    private fun sendLighting(deviceFunction: TrackerDeviceFunction, position: Int? = null, lightTimeParam: Int) {
        val lightTime = if(deviceFunction.showStatus == 2) 0 else lightTimeParam
        if(lightTime == 9999){
            showToast(R.string.tracker_light_on_tips)
        }
        mViewModel.setDeviceLighting(lightTime, object : TrackerMapViewModel.ControlCallback{
            override fun onSuccess() {
                updateLightingLoading(deviceFunction, position, lightTime)
            }

            override fun onFail(errorMsg: String) {
                if(!TextUtils.isEmpty(errorMsg)){
                    showToast(errorMsg)
                }
            }
        })
    }

    /**
     * Updates the tile after the command succeeds: 0 sets status 0 and 9999 sets status 2,
     * redrawing the row when an index is known.
     */
    private fun updateLightingLoading(deviceFunction: TrackerDeviceFunction, index: Int?, lightTime: Int) {
        mLightLoadingJob?.cancel()
        when(lightTime){
            0 -> {//关灯
                deviceFunction.showStatus = 0
                index?.let {
                    mDeviceFunctionAdapter?.notifyItemChanged(index)
                }
            }
            9999 -> {//长按是一直开着
                deviceFunction.showStatus = 2
                index?.let {
                    mDeviceFunctionAdapter?.notifyItemChanged(index)
                }
            }
            else -> {//短按打开10s
                index?.let {
                    mLightLoadingJob = lifecycleScope.launch {
                    }
                }
            }
        }
    }

    /**
     * 切换到实时追踪模式
     */
    private fun switchToLiveMode() {
        // Live mode needs normal device status and the tracking_mode function, does nothing when
        // already in mode 3, and is refused during high accuracy; otherwise a confirm starts the
        // tracking task with loading shown.
        if (!mViewModel.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        (activity as? TrackerActivity)?.apply {
            if (!checkFunction("tracking_mode")) return
            //查询当前模式是否已经是实时追踪模式
            if (this@TrackerMapFragment.mViewModel.mDeviceDisplayMode == 3) {
                return
            }
            //如果处于高精度定位改变定位任务，弹窗提示是否取消该任务？
            if (this@TrackerMapFragment.mViewModel.isInHighAccuracyPosition()) {
                showStopSearchDialog(true, 99999)
                return
            }

            TrackerDialog.confirm(
                this, getString(R.string.tracker_live_title),
                getString(R.string.tracker_live_content),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm_change),
                true,
                null
            ) { view ->
                showLoading()
                this@TrackerMapFragment.mViewModel.startTrackingDevicePositionTask()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }.show()
        }
    }

    /**
     * 切换到正常模式
     */
    private fun switchToNormalMode(fromFindModel: Boolean = false, modeTitle: String) {
        // Asks to leave the current mode unless the device is not in normal status, already in
        // mode 1, or in high accuracy. The confirm calls the defaulted handleExitFindMode
        // overload, which stops the ring only when fromFindModel is true.
        if (!mViewModel.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        if (mViewModel.mDeviceDisplayMode == 1) {
            return
        }
        //如果处于高精度定位改变定位任务，弹窗提示是否取消该任务？
        if (mViewModel.isInHighAccuracyPosition()) {
            showStopSearchDialog(true, 99999)
            return
        }

        activity?.apply {
            val exitTitle = getString(R.string.tracker_exit_mode, modeTitle)
            mExitDialog = TrackerDialog.confirm(
                this, exitTitle,
                getString(R.string.tracker_switch_normal_tips),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm_change),
                true,
                null
            ) { view ->
                ULog.d("switchToNormalMode $exitTitle changeToNormalMode")
                handleExitFindMode(fromFindModel)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            mExitDialog?.show()
        }
    }

    /**
     * 退出方式觅宠模式的处理逻辑
     * 1. 关闭响铃
     * 2. 退出觅宠模式
     * 3. 是否跳转主界面
     */
    private fun handleExitFindMode(fromFindModel: Boolean = true, displayUI: Boolean = true) {
        //关闭响铃
        if (fromFindModel && mViewModel.ringState) {
            // Message 6 with arg1 0 stops the ring as isStopRingDialog false.
            mHandler.sendEmptyMessage(6)
        }
        //退出觅宠模式
        changeToNormalMode(displayUI)
        // Exits started from the leave-tip dialog also go back to the home activity.
        if (!displayUI) {
            back2HomeActivity()
        }
    }

    /**
     * 切换到觅宠模式
     */
    private fun switchToFindMode() {
        // Find mode needs normal device status, is skipped if already mode 2, is refused during
        // high accuracy with index 88888, and then needs location permission and GPS before the
        // confirm dialog.
        if (!mViewModel.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        if (mViewModel.mDeviceDisplayMode == 2) {
            return
        }
        if (mViewModel.isInHighAccuracyPosition()) {
            showStopSearchDialog(true, 88888)
            return
        }

        //检查定位权限和定位开关后, 再弹窗提示切换觅宠模式
        if (checkLocationEnable()) {
            mTrackerMapDialogHelper.showSwitchFindModeDialog(
                R.string.tracker_find_paw,
                R.string.tracker_find_content
            ) {
                switchFindModeHelper?.changeToFindMode {
                    // After 60 s, if the display has not reached mode 2, failure is shown and
                    // tasks are stopped; events 513 and 516 cancel this job earlier.
                    mLoadingJob = lifecycleScope.launch {
                        showLoading()
                        // 设置1分钟超时~
                        delay(60 * 1000)
                        if (mViewModel.mDeviceDisplayMode != 2) {
                            showToast(R.string.gy_operation_fail)
                            changeToNormalMode()
                        }
                    }
                    // Started together with the timeout; progress comes back through the device
                    // event collector.
                    this@TrackerMapFragment.mViewModel.startDevicePositionTask(1, true)
                }
            }
        }
    }

    /**
     * 检查定位权限和定位开关
     */
    private fun checkLocationEnable(): Boolean {
        val permissions = mutableListOf<String>()
        permissions.add(Permission.ACCESS_FINE_LOCATION)
        // Null when there is no context, which is not treated as denied; only an explicit false
        // opens the settings dialog, whose grant callback retries switchToFindMode.
        val xxPermissionsGranted = context?.let { XXPermissions.isGranted(it, permissions) }
        if (xxPermissionsGranted == false) {
            mTrackerMapDialogHelper.showJump2SystemAppSettingActivityDialog(
                permissions,
                R.string.gy_permission_require_location,
                object : OnPermissionPageCallback {
                    override fun onGranted() {
                        switchToFindMode()
                    }
                }
            )
            return false
        }

        // The GPS check is skipped when there is no context.
        if (context != null && !LocationUtils.isGpsEnabled()) {
            mTrackerMapDialogHelper.showOpenGpsDialog()
            return false
        }
        return true
    }

    /**
     * 请求位置
     * @param silentRequest :不绘制loading标注
     */
    private fun requestPosition(silentRequest: Boolean) {
        // Non-silent requests draw a loading marker and show the error dialog on failure; both
        // kinds hide the accuracy tip.
        if (!silentRequest) {
            //绘制loading标注
            showMapLoadingMarker()
        }
        showOrHidePositioningAccuracyText(null)
        mViewModel.requestDeviceLocationUpdate(
            object : TrackerMapViewModel.ControlCallback {
                override fun onSuccess() {
                }

                override fun onFail(error: String) {
                    if (!silentRequest) {
                        showRequestLocationErrorDialog()
                    }
                }
            }
        )
    }

    /**
     * 绘制loading标注
     */
    private fun showMapLoadingMarker() {
        drawLastDeviceMarker(showLoading = true)
        showToast(R.string.gy_get_latest_location_tip)
    }

    //弹窗提示定位异常
    internal fun showRequestLocationErrorDialog() {
        //若弹窗显示中,不进行重复弹窗
        if (mRequestLocationErrorDialog?.isShowing == true) return

        // With no context the field becomes null and nothing is shown.
        mRequestLocationErrorDialog = context?.let {
            TrackerDialog.getPoiError(it)
        }
        mRequestLocationErrorDialog?.show()
    }

    /**
     * 退出寻宠模式
     */
    private fun exitFindMode() {
        // Clears the real-time and find flags and closes find-related dialogs; it does not stop
        // device tasks, which changeToNormalMode does.
        mViewModel.mIsUseRealTimeTrack = false
        mViewModel.mIsInFindMode = false
        mTrackerMapDialogHelper.dismissTrackModeErrorDialog()
        mTrackerMapDialogHelper.dismissAppDialog()
        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
    }

    /**
     * 开启搜索模式
     */
    private fun searchMode() {
        // Refreshes the position only when one is already known; otherwise it only logs.
        if (mViewModel.mDevicePosition.value != null) {
            mViewModel.updateDevicePosition()
        } else {
            ULog.d("searchMode 未获取到位置信息")
        }
    }

    /**
     * 请求权限，弹窗提示临近搜索功能
     */
    private fun showCloseRangeSearchFunctionDialog() {
        // First action leaves find mode; the second shows loading, requests location (and
        // Bluetooth scan, connect and advertise on API 31 and up), then checks the Bluetooth
        // switch. A denial only hides loading.
        mTrackerMapDialogHelper.showCloseRangeSearchFunctionDialog({ view ->
            ULog.d("showCloseRangeSearchFunctionDialog changeToNormalMode")
            changeToNormalMode()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }, { view ->
            showLoading()
            //请求权限
            val permissionList = if (android.os.Build.VERSION.SDK_INT < 31) {
                // API 31 is Android 12, where Bluetooth scan, connect and advertise became runtime
                // permissions.
                arrayOf(
                    Permission.ACCESS_COARSE_LOCATION,
                    Permission.ACCESS_FINE_LOCATION
                )
            } else {
                arrayOf(
                    Permission.ACCESS_COARSE_LOCATION,
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.BLUETOOTH_SCAN,
                    Permission.BLUETOOTH_CONNECT,
                    Permission.BLUETOOTH_ADVERTISE
                )
            }

            // When everything is already granted the request is skipped and the Bluetooth check
            // runs directly.
            if (!XXPermissions.isGranted(requireContext(), permissionList)) {
                XXPermissions.with(requireActivity())
                    .permission(permissionList)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            checkBleSwitchStatusBeforeStartProximityScan()
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            dismissLoading()
                        }
                    })
            } else {
                checkBleSwitchStatusBeforeStartProximityScan()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
    }

    /**
     * 搜索蓝牙前检查设备蓝牙开关状态
     */
    internal fun checkBleSwitchStatusBeforeStartProximityScan() {
        // With Bluetooth off the system enable screen opens and the launcher's result starts the
        // scan; if the screen cannot be opened, scanning starts anyway.
        if (!BleManager.getInstance().isBlueEnable) {
            try {
                actionOpenBleLauncher.launch(
                    Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE
                    )
                )
            } catch (e: Exception) {
                ULog.d("跳转开启蓝牙开关界面异常:$e")
                startProximityScan()
            }
        } else {
            startProximityScan()
        }
    }

    /**
     * 开始搜索蓝牙信号
     */
    private fun startProximityScan() {
        // Either outcome hides loading and does nothing if find mode was left meanwhile; success
        // starts the close-range search.
        mViewModel.startProximityScan(object : LifeCallBack {
            override fun onSuccess(mode: WorkMode) {
                dismissLoading()
                val inFindTask =
                    mViewModel.mDeviceDisplayMode == 2
                ULog.d("showCloseRangeSearchFunctionDialog startFindPetByNewMode, inFindTask = $inFindTask")
                // 已不在寻宠状态，不启动近距离搜索
                if (!inFindTask) return
                startFindPetByNewMode()
            }

            override fun onError(error: ULifeError) {
                dismissLoading()
                val inFindTask =
                    mViewModel.mDeviceDisplayMode == 2
                ULog.d("showCloseRangeSearchFunctionDialog onError: $error, inFindTask = $inFindTask")
                // 已不在寻宠状态，不启动近距离搜索
                if (!inFindTask) return
                // Error codes 13021003 to 13021007 inclusive still start the search; any other
                // error reopens the close-range dialog.
                val closeRangeErrorCodes = IntRange(13021003, 13021007)
                if (closeRangeErrorCodes.contains(error.code)) {
                    /**
                     * 不用弹窗提示, 直接启动近距离搜索
                     */
                    ULog.d("startFindPetByNewMode ignore permission reject or switch off")
                    startFindPetByNewMode()
                } else {
                    showCloseRangeSearchFunctionDialog()
                }
            }
        })
    }

    /**
     * Starts both parts of the close-range search, then passes the known SSID so Wi-Fi matching
     * has a target.
     */
    private fun startFindPetByNewMode() {
        mCloseRangeSearchHelper.startCloseRangeSearch()
        mCloseRangeSearchHelper.startFindPetMode()

        ssid?.apply {
            mCloseRangeSearchHelper.updateTargetWifi(this)
        }
    }

    /**
     * 设备位置上报方式选择弹窗
     * onSelectMapCallback 选择地图导航(正常模式)
     * onSelectRealTimeTrackCallback 选择实时追踪
     */
    private fun showSelectTrackModeDialog() {
        // Map navigation returns to normal mode and opens the navigation picker; real-time
        // tracking sets its flag and starts tracking; cancel returns to normal mode.
        mTrackerMapDialogHelper.showSelectTrackModeDialog(object :
            TrackerDialog.Companion.OnSelectTrackModeCallback {

            override fun onSelectMapCallback() {
                ULog.d("showSelectTrackModeDialog changeToNormalMode")
                changeToNormalMode()
                mTrackerMapDialogHelper.showSelectMapNavDialog(mViewModel.mDevicePosition.value)
            }

            override fun onSelectRealTimeTrackCallback() {
                mViewModel.mIsUseRealTimeTrack = true

                mViewModel.startTrackingDevicePositionTask(true)
            }

            override fun onCancelCallback() {
                ULog.d("showSelectTrackModeDialog onCancelCallback changeToNormalMode")
                changeToNormalMode()
            }
        })
    }

    /**
     * 切换到正常定位模式
     */
    fun changeToNormalMode(displayUI: Boolean = true) {
        // Stops any running find or tracking task; the loading shown here is hidden by the
        // handlers of events 514 and 258.
        val originMode = mViewModel.mDeviceOriginMode
        ULog.d("切换到正常模式，显示ui?$displayUI originMode: $originMode")
        if (displayUI) {
            showLoading()
        }
        if (mViewModel.isInFindModeTask()) {
            ULog.d("取消寻找任务")
            mViewModel.stopDevicePositionTask()
        }
        if (mViewModel.isInTrackingTask()) {
            ULog.d("取消实时追踪任务")
            mViewModel.stopTrackingDevicePositionTask()
        }
    }

    /**
     * On success marks ringing, updates both ring views and re-posts message 5 after 110000 ms, so
     * the ring is re-sent until stopRing removes that message. Failure clears the ringing flag.
     */
    private fun sendRing() {
        ULog.d("send ring")
        mViewModel.startDeviceRing(120L,
            object : TrackerMapViewModel.ControlCallback {
                override fun onSuccess() {
                    ULog.d("send ring onSuccess")
                    mViewModel.ringState = true
                    updatePlayVoiceUI()
                    mTrackerMapDialogHelper.updateRingView(mViewModel.ringState)
                    mHandler.sendEmptyMessageDelayed(
                        5, 110000
                    )
                }

                override fun onFail(error: String) {
                    ULog.d("send ring onFail error=$error")
                    mViewModel.ringState = false
                    mTrackerMapDialogHelper.updateRingView(mViewModel.ringState)
                    updatePlayVoiceUI()
                }
            })
    }

    //设备的SceneType
    private var mSceneType: String = ""
    private var mDeviceImei: String? = null
    private var mDeviceId: String? = null
    /**
     * Mirrors ringState onto the find dialog's play button and label, when that dialog's binding
     * exists.
     */
    private fun updatePlayVoiceUI() {
        //正在响铃
        if (mViewModel.ringState) {
            mTrackerMapDialogHelper.mFindModeDialogBinding?.ivPlay?.setImageResource(R.mipmap.ic_tracker_pause)
            mTrackerMapDialogHelper.mFindModeDialogBinding?.tvPlay?.setText(R.string.tracker_pause_play_voice)
        } else {
            mTrackerMapDialogHelper.mFindModeDialogBinding?.ivPlay?.setImageResource(R.mipmap.ic_tracker_play)
            mTrackerMapDialogHelper.mFindModeDialogBinding?.tvPlay?.setText(R.string.tracker_play_voice)
        }
    }

    /**
     * 是否要结束响铃
     * @param isStopRingDialog true:关闭响铃对话框  false:不关闭响铃对话框
     * @param changeToNormalMode false:不切换普通模式 true:切换普通模式
     * */
    fun stopRing(
        isStopRingDialog: Boolean,
        displayLoading: Boolean = true,
        changeToNormalMode: Boolean = false
    ) {
        // When not ringing, only the dialog and optional mode change are handled. Otherwise the
        // pending re-send is removed before the stop command, so the ring is not requested again
        // while the stop is in flight.
        ULog.d("send stopRing")
        if (!mViewModel.ringState) {//没有处于响铃状态，直接退出对话框和UI
            handleStopResult(isStopRingDialog, changeToNormalMode)
            return
        }
        mHandler.removeMessages(5)
        mViewModel.stopDeviceRing(displayLoading, object : TrackerMapViewModel.ControlCallback {
            override fun onSuccess() {
                ULog.d("send stopRing onSuccess")
                mViewModel.ringState = false
                updatePlayVoiceUI()
                mTrackerMapDialogHelper.updateRingView(mViewModel.ringState)
                handleStopResult(isStopRingDialog, changeToNormalMode)
            }

            override fun onFail(error: String) {
                ULog.d("send stopRing onFail error=$error")
                // On failure ringState stays true and the ring view keeps showing ringing, but the
                // dialog step still runs.
                updatePlayVoiceUI()
                mTrackerMapDialogHelper.updateRingView(true)
                handleStopResult(isStopRingDialog, changeToNormalMode)
            }
        })
    }

    /**
     * Closes the ringtone dialog according to the flag, then optionally returns to normal mode.
     */
    private fun handleStopResult(isStopRingDialog: Boolean, changeToNormalMode: Boolean) {
        mTrackerMapDialogHelper.dismissRingtoneDialog(isStopRingDialog)
        if (changeToNormalMode) {
            ULog.d("handleStopResult changeToNormalMode")
            changeToNormalMode()
        }
    }

    /**
     * Refresh needs normal status and no high accuracy. When Bluetooth is connected the phone
     * uploads the tracker location; otherwise it asks to connect, and for a cellTower position
     * offers the positioning-mode choice, else requests a normal position.
     */
    private fun refreshDeviceLocation() {
        if (!mViewModel.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        if (mViewModel.isInHighAccuracyPosition()) {
            showStopSearchDialog(true, 99999)
            return
        }
        if (BleManager.getInstance().isConnected(mViewModel.mImei)) {
            showToast(R.string.gy_get_latest_location_tip)
            showMapLoadingMarker()
            mViewModel.uploadTrackLocation()
        } else {
            ULog.d("获取定位时未连接蓝牙，发送开启蓝牙后连接")
            mViewModel.sendThanConnectBluetooth()
            val signalType = mViewModel.mDevicePosition.value?.type
            ULog.d("refreshDeviceLocation signalType:$signalType")
            if ("cellTower" == signalType) {
                val num = mViewModel.getAccuracyNum()
                // Same rules as the state-3 dialog: high accuracy needs high_location on a
                // TrackerActivity host and fewer than 3 uses today.
                mTrackerMapDialogHelper.showSelLocateModeDialog(num, cancelable = true, mapSelCallback = {
                    val isHighMode = (it == 2)
                    val currentActivity = activity
                    // 高精度定位需要会员权限，无权限时仅关闭弹窗
                    if (isHighMode && (currentActivity !is TrackerActivity || !currentActivity.checkFunction("high_location"))) {
                        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
                        return@showSelLocateModeDialog
                    }
                    if (isHighMode && num >= 3) {
                        return@showSelLocateModeDialog
                    }
                    selectModel(it, num)
                }, dialogCancelListener = { })
            } else {
                requestPosition(false)
            }
        }
    }

    /**
     * Acts only in display mode 1 or 2. Mode 2 stores today's count as num + 1 (so 2 becomes 3,
     * which blocks further runs) and starts the high-precision task; any other mode stops high
     * accuracy and requests a position.
     */
    private fun selectModel(mode: Int, num: Int) {
        val mDeviceDisplayMode = mViewModel.mDeviceDisplayMode
        if ((mDeviceDisplayMode == 1 || mDeviceDisplayMode == 2)) {
            mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
            if (mode == 2) {
                if (mDeviceDisplayMode != 2) {//开启高精定位时收起底部面板
                    mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                //保存本次高精度定位的时间和次数到本地，每次存储直接覆盖
                val date = Date(System.currentTimeMillis())
                // The day key is formatted from the current time, so the stored count belongs to
                // today; with num 1 the saved entry holds 2.
                val format = TimeUtils.getDayKeyFormat()
                val formatTime = format.format(date)
                val positioningAccuracyBean = PositioningAccuracyBean()
                positioningAccuracyBean.setTime(formatTime)
                positioningAccuracyBean.setNum(num + 1)
                val toJson = GsonUtils.toJson(positioningAccuracyBean)
                KVUtils.getInstance().put(mViewModel.getAccuracySpKey(), toJson)
                mViewModel.startDeviceHighPrecisionPositioningTask({
                    // Steps 0 to 2 only: status 1 plays the located animation; status 0 records
                    // step + 1 in animationIndex and, except after step 2, offers to continue.
                    if (it.step in 0..2) {
                        if (it.status == 1) {
                            showHighAccuracyLocationAnim(it.position,it)
                        } else if (it.status == 0) {
                            ULog.d("显示继续执行高精度提示弹窗")
                            animationIndex = it.step + 1
                            if (it.step != 2) {
                                showStopSearchDialog(false, it.step + 1)
                            }
                        }
                    }
                }) {
                    ULog.d("高精度执行完毕")
                    executeHighAccuracyLocationComplete()
                }
            } else {
                stopHighLocation()
                requestPosition(false)
            }
        }
    }

    /**
     * Ends the run: every pending handler message is removed, including a pending ring re-send,
     * the animation stops, and if any result arrived (animationIndex not 0) the accuracy text is
     * shown before the index resets.
     */
    private fun executeHighAccuracyLocationComplete() {
        mViewModel.handleHighAccuracyPositionEnd()
        val gps = mViewModel.mDevicePosition.value?.type == "gps"
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        mLocationAnimView.cancel()
        if (animationIndex != 0) {//表示出了结果
            showPositioningAccuracy(gps)
        }
        animationIndex = 0
        drawLastDeviceMarker()
    }

    /**
     * Builds the animation input from the map's device coordinates, 0.0 when unknown, and the
     * position's time; the duration 180000 equals AGPS_COUNTDOWN, 3 minutes.
     */
    private fun showHighAccuracyLocationAnim(devicePos: DevicePosition?, accuracyPosition: AccuracyPosition) {
        val bean = AnimationBean()
        bean.address = devicePos?.address
        bean.signalType = devicePos?.type
        bean.duration = 180000
        bean.lng = mViewModel.mMapOperation?.mDeviceLon ?: 0.0
        bean.lat = mViewModel.mMapOperation?.mDeviceLat ?: 0.0
        bean.newlyLocated = true
        devicePos?.apply {
            val date = this.time
            val parse = TimeUtils.getDefaultFormat()
            val time = parse.format(date)
            bean.time = time
        }
        // index = step + 1, so steps 0, 1, 2 become 1, 2, 3.
        bean.index = accuracyPosition.step + 1
        executeHighAccuracyLocationAnim(bean)
    }

    /**
     * 点击停止搜索或者继续搜索时的弹窗
     * @param isTouchStop true点击了停止搜索  false表示继续搜索
     * @param lastAgpsIndex 停止当前agps的位置索引
     * */
    private fun showStopSearchDialog(isTouchStop: Boolean, lastAgpsIndex: Int) {
        // Confirm cancels high accuracy; the other action, only when the dialog was raised to
        // continue rather than by a user tap, drops the countdown message and runs the next step.
        mTrackerMapDialogHelper.showStopSearchDialog(
            isTouchStop,
            lastAgpsIndex,
            {
                cancelHighLocation(lastAgpsIndex)
            }) {
            if (!isTouchStop) { //继续搜索
                ULog.d("showStopSearchDialog stopSearchDialog continue")
                mHandler.removeMessages(4)
                mViewModel.nextDeviceHighPrecisionPositioningTask()
            }
        }
    }

    /**
     * 取消当前的执行的精准定位任务 （取消搜索）
     * @param lastAgpsIndex 停止当前agps的位置索引
     * */
    private fun cancelHighLocation(lastAgpsIndex: Int?=null) {
        // Stops with showPositioning true so the accuracy text stays, then redraws the last
        // marker.
        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
        ULog.d("cancelHighLocation mIsHigh=" + mViewModel.isInHighAccuracyPosition())
        stopHighLocation(true)
        drawLastDeviceMarker()
    }

    /**
     * Clears all handler messages, including pending ring messages, stops the animation, stops the
     * device task only if one is running, and closes the stop-search dialog; the accuracy text is
     * hidden unless showPositioning is true.
     */
    private fun stopHighLocation(showPositioning: Boolean = false) {
        ULog.d("stop High Location mIsHigh=" + mViewModel.isInHighAccuracyPosition())
        if (!showPositioning) {
            showOrHidePositioningAccuracyText(null)
        }
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        mLocationAnimView.cancel()
        if (mViewModel.isInHighAccuracyPosition()) {
            mViewModel.stopDeviceHighPrecisionPositioningTask()
        }
        if (mTrackerMapDialogHelper.mStopSearchDialog != null && mTrackerMapDialogHelper.mStopSearchDialog!!.isShowing) {
            mTrackerMapDialogHelper.mStopSearchDialog?.dismiss()
        }
    }


    /**
     * 展示当前定位精准度
     * @param showGps是否展示GPS的精准度
     * */
    private fun showPositioningAccuracy(showGps: Boolean) {
        // A GPS position always uses the 40 to 51 pair; otherwise animationIndex 1, 2 and 3 pass
        // 10 to 21, 20 to 31 and 30 to 51, and 0 hides the text.
        ULog.d("showPositioningAccuracy isGps=$showGps animationIndex=$animationIndex")
        if (showGps) {
            val gpsAccuracyText = mViewModel.getPositionAccuracyText(40, 51)
            showOrHidePositioningAccuracyText(gpsAccuracyText)
            return
        }
        when (animationIndex) {
            0 -> {
                showOrHidePositioningAccuracyText(null)
            }
            1 -> {
                val gpsAccuracyText = mViewModel.getPositionAccuracyText(10, 21)
                showOrHidePositioningAccuracyText(gpsAccuracyText)
            }
            2 -> {
                val gpsAccuracyText = mViewModel.getPositionAccuracyText(20, 31)
                showOrHidePositioningAccuracyText(gpsAccuracyText)
            }
            3 -> {
                val gpsAccuracyText = mViewModel.getPositionAccuracyText(30, 51)
                showOrHidePositioningAccuracyText(gpsAccuracyText)
            }
        }
    }

    private fun showOrHidePositioningAccuracyText(text: SpannableString?) {
        text?.apply {
            mBinding.tvPositioningAccuracy.text = this
        }
        val show = text != null
        mBinding.tvPositioningAccuracy.visibility = if (show) View.VISIBLE else View.GONE
        // Menu bottom padding is 8 dp while the accuracy text shows and 20 dp without it.
        val padding = if (show) ConvertUtils.dp2px(8f) else ConvertUtils.dp2px(20f)
        mBinding.llMenu.setPadding(
            mBinding.llMenu.paddingLeft,
            mBinding.llMenu.paddingTop,
            mBinding.llMenu.paddingRight,
            padding
        )
    }

    /**
     * Index 2 and 3 play agps_2 and agps_3 and set animationIndex to 1 and 2; any other index
     * plays agps_1 and sets 0. All loop, with a duration of 180000 ms.
     */
    private fun executeHighAccuracyLocationAnim(animationBean: AnimationBean) {
       if (animationBean.index == 2) {
            ULog.d("postDelayed duration index:22222222222222")
            animationIndex = 1
            mBinding.lottieNewlyLocated.setAnimation("agps_2.json")
            mBinding.lottieNewlyLocated.loop(true)
            startLocationAnimation(
                animationBean.lat,
                animationBean.lng,
                animationBean.time,
                animationBean.address,
                180000,
                2,
                signalType = animationBean.signalType
            )
        } else if (animationBean.index == 3) {
            ULog.d("postDelayed duration index:333333333333")
            animationIndex = 2
            mBinding.lottieNewlyLocated.setAnimation("agps_3.json")
            mBinding.lottieNewlyLocated.loop(true)
            startLocationAnimation(
                animationBean.lat,
                animationBean.lng,
                animationBean.time,
                animationBean.address,
                180000,
                3,
                signalType = animationBean.signalType
            )
        } else {
            animationIndex = 0
            mBinding.lottieNewlyLocated.setAnimation("agps_1.json")
            mBinding.lottieNewlyLocated.loop(true)
            startLocationAnimation(
                animationBean.lat,
                animationBean.lng,
                animationBean.time,
                animationBean.address,
                180000,
                1,
                signalType = animationBean.signalType
            )
        }
    }

    /**
     * 设备是否需要跳转飞行模式
     * @param airplaneMode true 表示需要跳转飞行模式 false表示不需要
     * */
    private fun showJump2AirplaneDialog(airplaneMode: Boolean?) {
        // Opens the airplane dialog at most once per set mAutoJump2Airplane; the flag is consumed
        // by the first snapshot whether or not airplane mode is on.
        if (mViewModel.mAutoJump2Airplane) {
            ULog.i("showJump2AirplaneDialog airplaneMode=$airplaneMode")
            mViewModel.mAutoJump2Airplane = false
            if (airplaneMode == true) {
                mTrackerMapDialogHelper.showAirplaneModeDialog { mViewModel.jump2AirplaneMode() }
            }
        }
        if (airplaneMode != true) {
            mTrackerMapDialogHelper.dismissAirplaneModeDialog()
        }
    }

    /**
     * Tears down high accuracy, pending ring messages, follow mode, find-pet mode, Bluetooth, the
     * Baidu client and the map.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
        stopHighLocation()
        mHandler.removeMessages(5)
        mHandler.removeMessages(6)
        mViewModel.stopFollowMode()
        mCloseRangeSearchHelper.stopFindPetMode()
        mViewModel.disconnectBle()
        mBaiduMapLocationClient?.unRegisterLocationListener(mBDLocationListener)
        mBaiduMapLocationClient?.stop()
        mViewModel.mMapOperation?.clearMap()
    }

    /**
     * 更新当前选取设备的套餐状态
     */
    private fun updateNoValidServiceTips() {
        // Replaces any earlier observer so only one stays. true shows the renew tip, false the buy
        // tip, null leaves the view as it is; nothing shows once the user dismissed it.
        mNoValidServiceObserver?.let { mActivityViewModel.mHaveInvalidServiceOffer.removeObserver(it) }
        val observer = Observer<Boolean?> {
            var tipsStr: String? = null
            var tempData: String? = null
            when(it){
                true->{
                    //没有可用的套餐
                    tempData = getString(R.string.tracker_renew_service_package)
                    tipsStr = getString(R.string.tracker_service_package_invaild_tip,getString(R.string.tracker_service_package))
                }
                false -> {
                    tempData = getString(R.string.tracker_to_buy)
                    tipsStr = getString(R.string.tracker_buy_service_package_tip,getString(R.string.tracker_service_package))
                }
                null -> {}

            }
            if (tipsStr != null && mShowServiceTips != false){
                mBinding.includeDevDetailServiceTips.tvServiceTips.setText(tipsStr)
                mBinding.includeDevDetailServiceTips.tvBuyNow.setText(tempData)
                mBinding.includeDevDetailServiceTips.llServiceTips.visibility  = View.VISIBLE
                mShowServiceTips = true
            }
        }
        mNoValidServiceObserver = observer
        mActivityViewModel.mHaveInvalidServiceOffer.observe(this, observer)
    }

    /**
     * 更新当前选取设备的充值状态
     */
    private fun updateDeadlineTips(day: Int) {
        mBinding.includeDevDetailServiceTips.tvServiceTips.setTextColor(ColorUtils.getColor(R.color.black))
        mBinding.includeDevDetailServiceTips.tvBuyNow.setText(R.string.tracker_renew_service_package)
        val deadLineTips = getString(R.string.tracker_renew_service_package_tip,getString(R.string.tracker_service_package),day)
        // Splits the text at the first occurrence of the day count: with day 5, the prefix, a red
        // "5" and the rest are appended in turn.
        val startIndex = deadLineTips.indexOf(day.toString())
        SpanUtils.with(mBinding.includeDevDetailServiceTips.tvServiceTips)
            .append(deadLineTips.substring(0, startIndex))
            .append(day.toString()).setForegroundColor(ColorUtils.getColor(R.color.color_red_cf0000))
            .append(deadLineTips.substring(startIndex + day.toString().length))
            .create()
        mBinding.includeDevDetailServiceTips.llServiceTips.visibility = View.VISIBLE
        mShowServiceTips = true
    }

    /**
     * 设备解绑后，更新多选列表或切换当前设备
     */
    private fun updateUiWhenUnbindDevice(imei:Any?) {
        // Only String payloads count. In the single view only unbinding the shown device triggers
        // a switch; in the multi view the device is removed from the selection.
        if (imei is String) {

            //更新多选列表
            if(mViewModel.mSelectMultiDeviceList.isNullOrEmpty()) {
                // 单选删除当前设备
                if (imei == mViewModel.mImei) {
                    switchDeviceWhenUnbind(imei)
                }
                return
            }

            notifySelectedDeviceListWhenUnbind(imei)

        }
    }

    /**
     * 多选删除已解绑设备，如果更新后多设备选中列表剩余1个，就切换到单设备
     */
    private fun notifySelectedDeviceListWhenUnbind(imei: String) {
        // 叉掉多选设备列表中解绑的设备
        val removeIndex = mViewModel.removeUnBindDeviceFromSelected(imei)
        // A negative index means the device was not selected; with one device left the view
        // switches to it.
        if (removeIndex >= 0) {
            mDeviceInfoAdapter?.removeUnbindDevice(removeIndex)
            mDeviceInfoAdapter?.deviceInfoList?.let {
                if (it.size == 1){
                    // 切换到单设备
                    val deviceInfo = it[0]
                    ULog.d("解绑后，多设备列表仅存在一个设备：$deviceInfo,立即切换")
                    switch2SingleDevice(deviceInfo)
                    return
                }
            }
            ULog.d("移除已解绑设备:$imei")
        }
    }

    /**
     * 单设备解绑，切换其他设备
     */
    private fun switchDeviceWhenUnbind(imei: String) {
        // Looks up a device record from the database in the fragment's coroutine scope; no record,
        // or one without an IMEI, leaves the view unchanged.
        lifecycleScope.launch {
            val deviceBean = mViewModel.queryDeviceNonImeiFromDb(imei)
            if (deviceBean != null) {
                if (deviceBean.imei == null) {
                    return@launch
                }

                ULog.d("当前设备已解绑,切换其它设备imei:${deviceBean.imei}")
                val deviceInfo = TrackerInfo(imei = deviceBean.imei!!)
                switch2SingleDevice(deviceInfo)
                return@launch
            }
        }
    }

    /**
     * 切换在域免打扰模式的UI
     */
    internal fun updateDoNotDisturbModeUi(isOpenDoNotDisturbMode:Boolean) {
        // Acts only on a change, so repeated equal reports do nothing; since the field starts
        // false, a first false report changes nothing either.
        if (mIsOpenDoNotDisturbMode != isOpenDoNotDisturbMode){
            mIsOpenDoNotDisturbMode = isOpenDoNotDisturbMode
            if (isOpenDoNotDisturbMode) {
                mBinding.ivDnd.setBackgroundResource(R.drawable.select_tracker_dnd_on)
            } else {
                mBinding.ivDnd.setBackgroundResource(R.drawable.select_tracker_dnd_off)
            }
            mDeviceFunctionAdapter?.updateDnd(isOpenDoNotDisturbMode)
        }
    }

    private fun sendDoNotDisturbMode(petType: String) {
        showLoading()
        // Sends the opposite of the current state, "0" while on and "1" while off, with loading
        // shown first; the callback object receives the same command.
        val sendCmd = if (mIsOpenDoNotDisturbMode) "0" else "1"
        val attrArray = (if (petType == "cat") ParseSwitchCmd.mCatTrainingAttrArray else ParseSwitchCmd.mDogTrainingAttrArray).copyOf()
        // Writes into a copy of the shared ParseSwitchCmd array, so a failed send leaves slot 0 as
        // it was; the other slots keep whatever they already held.
        attrArray[0] = sendCmd
        //发送
        ParseSwitchCmd.setDeviceDNDState((mViewModel.mTrackerDeviceInfo.value)?.breed, mViewModel.mImei, attrArray,
            DoNotDisturbModeCallback(sendCmd, this@TrackerMapFragment))
    }

    /**
     * Stores a listener for the next onAttach; onDetach drops it without running it.
     */
    fun setOnAttachListener(listener: () -> Unit) {
        this.mOnAttachListener = listener
        ULog.d("setOnAttachListener")
    }

    override fun onDetach() {
        super.onDetach()
        ULog.d("TrackerMapFragment onDetach")
        mOnAttachListener = null
    }

    /**
     * Opens pet info editing with request code 100, the code onActivityResult checks.
     */
    private fun jump2AddPetInfo(){
        TheRouter.build(BaseApplication.getInstance().routeManager.getActivityTrackerEditInfo())
            .withString("SceneType", mViewModel.mSceneType)
            .withString("deviceType", mViewModel.mDeviceType)
            .withString("deviceImei", mViewModel.mImei)
            .navigation(this@TrackerMapFragment, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful edit with info_refresh true reloads pet info; other results are ignored.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            val data = data?.getBooleanExtra("info_refresh", false)
            if(data == true){
                mViewModel.queryPetInfo()
            }
        }
    }
}
