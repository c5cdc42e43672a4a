package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui_tracker.databinding.FragmentTrackerMapBinding
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceInfoAdapter
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerViewModel
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.CloseRangeSearchHelper
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.SwitchFindHelper
import kotlinx.coroutines.Job

class TrackerMapFragment : TrackerBaseFragment() {

    companion object {
        private const val RING_SECONDS = 120L

        /**
         * (120 - 10) * 1000 = 110000, a count in thousandths that ends 10 seconds before
         * RING_SECONDS runs out.
         */
        private const val NETWORK_RING_SECONDS = (RING_SECONDS - 10) * 1000L

        const val BAIDU_MAP = 0

        const val GOOGLE_MAP = 1

        const val LIGHT_OFF = 0

        const val LIGHT_ON = 9999

        const val LIGHT_TIME = 10

        private const val WHAT_SEND_RING = 5

        private const val WHAT_STOP_RING = 6

        const val INVALID_DISTANCE = 100

        const val ON = "1"

        const val OFF = "0"

        //蓝牙定位
        const val TYPE_BLE = 0

        //wifi定位
        const val TYPE_WIFI = 1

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

        private const val STOP_RING_DIALOG = 1

        private const val STOP_RING_MANUAL = 2

        //停止搜索弹窗倒计时
        const val WHAT_STOP_SEARCH_COUNTDOWN = 4

        const val TOUCH_STOP_INDEX = 99999

        /**
         * The three keys must match the ones read back in initView, including the capitalised
         * "SceneType".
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
    }

    lateinit var mDeviceFunctionAdapter: TrackerDeviceFunctionAdapter

    lateinit var mDeviceInfoAdapter: TrackerDeviceInfoAdapter

    lateinit var mTrackerMapDialogHelper: TrackerMapDialogHelper

    private var mRequestLocationErrorDialog: TrackerDialog? = null

    var mExitDialog: TrackerDialog? = null

    var mLoadingJob: Job? = null

    private var mLightLoadingJob: Job? = null

    private var mIsOpenDoNotDisturbMode = false

    /**
     * The binding is inflated once per fragment instance, so every later bindingLayout call
     * returns the same root view.
     */
    val mBinding: FragmentTrackerMapBinding by lazy {
        FragmentTrackerMapBinding.inflate(
            layoutInflater
        )
    }

    val mViewModel: TrackerMapViewModel by viewModels()

    val mActivityViewModel: TrackerViewModel by activityViewModels()

    private var mBaiduMapLocationClient: LocationClient? = null

    private var mBDLocationListener: BDLocationListener? = null

    var ssid: String? = null

    var switchFindModeHelper: SwitchFindHelper? = null

    //oms显示查找模式tips
    private var mShowServiceTips: Boolean? = null

    //esim显示查找模式tips
    private var mShowESimTips: Boolean? = null

    private var mOnAttachListener: (() -> Unit)? = null

    private var mIsOnline: Boolean? = null

    var lastState = -1

    private var showUI = true

    private var validFindModeStatus = -1

    private var isNeedShowDisplayMode = true

    private var mCloseRangeSearchHelper: CloseRangeSearchHelper? = null

    override fun bindingLayout(): View {
        return mBinding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        mTrackerMapDialogHelper = TrackerMapDialogHelper(this)
        mViewModel.mDeviceType = arguments?.getString("deviceType")
        mViewModel.mSceneType = arguments?.getString("SceneType")
        // A missing IMEI becomes an empty string, while a missing device or scene type stays null.
        mViewModel.mImei = arguments?.getString("deviceImei") ?: ""
        mCloseRangeSearchHelper = CloseRangeSearchHelper(this)
        mViewModel.mTrackerPermissionHelper =
            PermissionHelper.initHelper(parentFragmentManager) { isGranted, tag ->
                ULog.d("授予结果$isGranted")
                // A denied result does nothing. Location also starts only while the fragment is
                // attached to an activity.
                if (isGranted) {
                    activity?.let { mViewModel.startLocation(it) }
                }
            }
        initDeviceFunction()
        initDeviceList()
        // The helper is added only while this instance holds none, so repeated initView calls do
        // not stack helpers. It goes to the parent fragment manager under the tag "findHelper",
        // and the commit runs asynchronously.
        if (switchFindModeHelper == null) {
            switchFindModeHelper = SwitchFindHelper()
            parentFragmentManager.beginTransaction()
                .add(switchFindModeHelper!!, "findHelper")
                .commit()
        }
        // mBehavior is lateinit and is set only here, so the bottom sheet cannot be used before
        // initView.
        mBehavior = BottomSheetBehavior.from(mBinding.clBottom)
        initLocationAnimationParams()
        initFindAnimation()
        mViewModel.registerBluetoothStateBroadcast()
        initListener()
        setMarginStatusBarHeight()
    }

    private fun setMarginStatusBarHeight() {
        val statusBarHeightId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
        val layoutParams: ViewGroup.LayoutParams = mBinding.space.layoutParams
        // The spacer takes the system status bar height, which pushes the content below it.
        layoutParams.height = statusBarHeight
    }

    val mHandler = Handler(Handler.Callback {
        when (it.what) {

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
                // Only arg1 == STOP_RING_DIALOG passes true. STOP_RING_MANUAL, or any other value,
                // passes false.
                stopRing(it.arg1 == STOP_RING_DIALOG)
            }
        }
        // Returning true marks every message as handled, including unknown what codes.
        true
    })

    private lateinit var mBehavior: BottomSheetBehavior<View>

    private val mLocationAnimView = LocationView()

    private var animationIndex: Int = 0

    /**
     * The launcher is registered as a field so that it exists before the fragment is created, as
     * the Activity Result API requires. Every result, including a cancelled one, goes on to the
     * proximity scan.
     */
    var actionOpenBleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ULog.d("近场操作蓝牙结果：${it}")
            startProximityScan()
        }



}
