package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MyLocationConfiguration
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.pet.view.animation.WaveView
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.SwitchFindHelper
import kotlinx.coroutines.Job

open class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener, OnMapReadyCallback {

    private var mBehavior: BottomSheetBehavior<*>? = null

    /**
     * Message 5 starts ringing and 6 stops it. For 6, arg1 1 is a manual stop from the ring button
     * and goes to stopRingFromAPK; any other arg1 (the close button sends 2) goes to
     * stopPhoneAlarm. Returning true marks the message as handled.
     */
    private val mHandler = Handler {
        when (it.what) {
            5 -> {
                presenter.tryRing=true
                presenter.ringtone()
            }

            6 -> {
                presenter.tryRing=false

                when(it.arg1){
                    1 -> {

                        //手动关闭
                        presenter.stopRingFromAPK()
                    }
                    else -> {
                        presenter.stopPhoneAlarm()
                    }
                }

            }


        }
        true
    }

    /**
     * This is the wanted radar state, kept across onStop/onStart. isStop is true from onStop until
     * the next onStart.
     */
    private var startScanRadar = false
    private var isStop = false

    /**
     * 百度地图
     */
    private var mBaiduMap: BaiduMap? = null
    private var mLocationClient: LocationClient? = null
    private var mapTypeListener: BDLocationListener? = null
    internal var mapTypeLocationClient: LocationClient? = null

    /**
     * 定位地图
     */
    private val locationView: LocationView by lazy {
        LocationView(requireContext())

    }

    /**
     * 谷歌地图
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mLocationCallback: LocationCallback? = null
    private var hasLocation = false
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null


    /**
     * 手机蓝牙
     */
    private var mac: String? = null
    private var pet: TrackerDeviceInfo? = null

    private var permissionHelper: PermissionHelper? = null
    private var mShowServiceTips: Boolean? = null

    /**
     * 铃声弹窗
     */
    private var mRingtoneDialog: CustomDialog? = null
    private var mIvRing: ImageView? = null
    private var tvRing: TextView? = null
    private var tvRingBell: TextView? = null
    private var mWvRingtone: WaveView? = null
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * 切换模式工具类
     */
    private var switchFindModeHelper: SwitchFindHelper? = null



    /**
     * 关闭地图蓝牙连接
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter.mView = null
        dismissSelectLocationModelDialog()
        stopHighLocation()
        // Pending ring or stop messages are dropped so none reaches the presenter after teardown.
        mHandler.removeMessages(5)
        mHandler.removeMessages(6)
        presenter.stopFindPetMode()
        presenter.stopFollowMode()
        mUpdateGoogleMapLoadingMarkerJob?.cancel()
        mLocationClient?.stop()
        // Location updates are removed only when a callback was registered.
        mLocationCallback?.let {
            fusedLocationProviderClient?.removeLocationUpdates(it)
        }
        mLocationCallback = null
        hasLocation = false

        mBaiduMap?.isMyLocationEnabled = false
        bindingDevDetail.bmapView.onDestroy()
        mapTypeLocationClient?.unRegisterLocationListener(mapTypeListener)

        mBaiduMap = null
        mLocationClient?.stop()
        ULifeAdapter.disconnectBle(mac)

    }

    open fun init() {
        // The init is skipped for a finishing or destroyed activity. A null activity does not stop
        // it, because these checks compare with true.
        if (activity?.isFinishing == true) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }

        // Nothing runs when the grant is refused. Location start and tracker upload are checked
        // separately, each needing both the permission and the system service to be on.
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

        // Only one map view is ever visible. Google maps are initialised before getMapAsync, which
        // calls back onMapReady on this fragment. If the map fragment is not found, no callback
        // comes.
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
            // Any language type other than "zh-CN" gets the English map.
            if (RequestUtil.getLangType() != "zh-CN") {
                mBaiduMap?.setMapLanguage(MapLanguage.ENGLISH)
            }

            // Touching the map while the location animation is running asks whether to stop the
            // search.
            mBaiduMap?.setOnMapTouchListener { event ->

                if (locationView.hasAnimation()) {
                    showStopSearchDialog(true, 99999)
                }

            }


            mBaiduMap?.isMyLocationEnabled = true
            //自定义箭头图标
            val mCurrentMarker = BitmapFactory.decodeResource(
                resources, R.mipmap.icon_nav_directionless
            )
            // The marker is scaled to a 24dp square without filtering.
            val bitmap = Bitmap.createScaledBitmap(
                mCurrentMarker,
                SizeUtils.dp2px(24F),
                SizeUtils.dp2px(24F),
                false
            )
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            val locationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false, bitmapDescriptor
            )
            mBaiduMap?.setMyLocationConfiguration(locationConfiguration)
        }







        // Only the two tip close buttons are debounced; the other views take plain click
        // listeners.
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
        bindingDevDetail.itemFindLayout.loadingLottie.setAnimation(animationFile)
        updateScanViewSize(bindingDevDetail.itemFindLayout.wifiLoadingLottie)
        bindingDevDetail.itemFindLayout.wifiLoadingLottie.setAnimation(animationFile)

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
        // BottomSheetBehavior.from throws if llBottom has no bottom sheet behavior in a
        // CoordinatorLayout.
        mBehavior = BottomSheetBehavior.from(bindingDevDetail.llBottom)



        initDeviceFunction()
        showByMode(1)

        // The helper fragment is added only once per instance, so calling init again does not add
        // a second "findHelper".
        if (switchFindModeHelper == null) {
            switchFindModeHelper = SwitchFindHelper()
            parentFragmentManager.beginTransaction().add(switchFindModeHelper!!, "findHelper")
                .commit()
        }


    }

    private fun updateScanViewSize(itemView: LottieAnimationView?) {
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val layoutParams: ViewGroup.LayoutParams? = itemView?.layoutParams
        // The view is a square of half of 90% of the screen width, minus 5dp. For example, a
        // 1080px screen at density 3 gives 1080 * 0.9 = 972, then 972 / 2 = 486, then 486 - 15 =
        // 471px.
        val scanViewSize: Int = (screenWidth * 0.9).toInt() / 2 - SizeUtils.dp2px(5f)
        layoutParams?.height = scanViewSize
        layoutParams?.width = scanViewSize
        itemView?.layoutParams = layoutParams
    }


    /**
     * When the page is stopped this returns before updateFlag is stored, so a start request made
     * while stopped is not replayed by onStart.
     */
    private fun startScanRadar(updateFlag: Boolean) {
        if (isStop) {
            ULog.d("页面不可见，不处理雷达扫描")
            return
        }
        // The animator is built once and reused: one full turn per second at constant speed,
        // repeating forever.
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

        // Calling start() again would restart the rotation from 0, so an animator that is already
        // running or started is left alone.
        if (rotateAnimator?.isRunning == true) {
            return
        }
        if (rotateAnimator?.isStarted == true) {
            return
        }
        ULog.d("开始雷达扫描")
        rotateAnimator?.start()


    }


    private fun stopScanRadar(updateFlag: Boolean) {

        rotateAnimator?.let {

            if (it.isRunning || it.isStarted) {
                it.cancel()
                ULog.d("停止雷达扫描")
            }
        }

        // Only a stop with updateFlag clears the wish to scan; the onStop pause passes false and
        // leaves it set.
        if (updateFlag) {
            startScanRadar = false
        }
    }

    override fun onStop() {
        super.onStop()
        isStop = true
        // false keeps startScanRadar as it is, so onStart can resume the radar when the page is
        // visible again.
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
     * This hides the normal detail panels and shows the map tip and the distance panel for the
     * close range search.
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
     * This stops the radar and clears its flag. Day, battery and service tips come back only when
     * their flags are true, and a null flag counts as false.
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
        // Exactly one of the pet panel and the no-pet panel is shown.
        if (pet == null) {
            bindingDevDetail.lyNotHadPet.visibility = View.VISIBLE
            bindingDevDetail.lyPet.visibility = View.GONE
        } else {
            bindingDevDetail.lyPet.visibility = View.VISIBLE
            bindingDevDetail.lyNotHadPet.visibility = View.GONE
        }
        updateSceneVisibility(true, presenter.mSupportSceneTypeList.value)

    }


    protected open fun clickRing() {
        ringtone(true)
    }

    /**
     * tryRing is set even when no ring is sent. The dialog is then built only on the first call
     * and reused.
     */
    protected fun ringtone(isRingtone: Boolean) {
        presenter.tryRing = true
        if (isRingtone) {
            mHandler.sendEmptyMessage(5)
        }
        // With no activity nothing is shown, but tryRing and the ring message above still take
        // effect.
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
                mIvClose.setOnClickListener {
                    val message = Message.obtain()
                    message.what = 6
                    message.arg1 = 2
                    mHandler.sendMessage(message)
                }
                // While ringing, a tap stops the ring with arg1 1; otherwise the tap starts
                // ringing again.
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

                // The dialog cannot be closed with back or an outside touch.
                mRingtoneDialog = CustomDialogBuilder(activity!!).customView(dialogView).cancelable(false)
                    .canceledOnTouchOutside(false).build()
            }
            updateRingView(isRingtone)
            // show() is skipped when the dialog is already showing.
            if (mRingtoneDialog?.isShowing == false) {
                mRingtoneDialog?.show()
            }
        }

    }

    companion object





}
