/*
 * Shows a tracked device's recorded positions for one chosen day on either a Google or a Baidu
 * map, along with the user's own position and the device's geofence circles; the ViewModel's
 * useGoogleMap() picks the map. Dates come from a horizontal calendar limited to the last six
 * months. Each new day becomes a 00:00:00–23:59:59 range sent to the ViewModel, and its LiveData
 * results come back through initData into drawPath and setFencesList. drawPath clears the map,
 * drops points that fail isValidLocation, then draws either a polyline with time-labelled markers
 * or one heat icon per point. It then centres the camera on the middle point. The last track and
 * fence lists are cached so the mode button can redraw both after drawPath's clear, and onDestroy
 * tears down the location sources and the Baidu view.
 */
package com.ixvonia.ui_tracker.ui.common.activity.history

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng as BDLatLng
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
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionResponse
import com.ixvonia.sdk.pet.constant.BdLocType
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.utils.ImageUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui.common.view.picker.calendar.core.ColorScheme
import com.ixvonia.ui.common.view.picker.calendar.core.FestivalProvider
import com.ixvonia.ui.common.view.picker.calendar.core.OnDateSelectedListener
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutHistoryTrackBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.round

/**
 * Acts as its own click listener for the back, calendar and mode buttons, and as the callback that
 * receives the Google map once its fragment is ready.
 */
class HistoryTrackActivity : CommonActivity(), View.OnClickListener,
    OnMapReadyCallback {

    companion object{
        const val LINE_WIDTH = 12  //轨迹线粗细
        const val LINE_COLOR = -0xd1990c  //轨迹线颜色

        const val ZOOM_LEVEL = 17f //地图缩放等级
        /**
         * Accepts a point only when it is inside the normal ranges (latitude −90..90, longitude
         * −180..180), is finite and is not exactly (0, 0). For example, (91.0, 10.0) is rejected
         * and (22.5, 114.0) passes.
         */
        fun isValidLocation(lat: Double, lng: Double): Boolean {
            if (lat < -90 || lat > 90) return false
            if (lng < -180 || lng > 180) return false
            // (0, 0) is treated as a missing fix, so a point exactly at the origin is rejected.
            if (lat == 0.0 && lng == 0.0) return false
            // NaN fails every comparison, so it passes the range checks above and is caught only
            // here.
            if (lat.isNaN() || lng.isNaN()) return false
            if (lat.isInfinite() || lng.isInfinite()) return false
            return true
        }
    }

    /**
     * Inflated on first access; bindingLayout hands its root to the base activity, and every view
     * lookup below goes through this same instance.
     */
    private val binding by lazy { GyLayoutHistoryTrackBinding.inflate(layoutInflater) }

    private val mViewModel: HistoryTrackViewModel by viewModels()

    /**
     * False draws the track line with time markers; true draws one heat icon per point. changeMode
     * and onClick flip the button and the drawing together.
     */
    var isHot = false //是否热点图

    private var mLocationClient: LocationClient? = null
    private var mBaiduMap: BaiduMap? = null //百度地图服务
    private var mGoogleMap: GoogleMap? = null //谷歌地图服务
    /**
     * Cleared by the first Baidu fix so only that fix moves the camera to zoom 18.
     */
    var isFirstLoc = true
    private var mMyLongitude = 0.0
    private var mMyLatitude = 0.0
    /**
     * The single Google marker for the user's own position; each fused update replaces it.
     */
    private var drawNavArrowsOverlay: Marker? = null

    private var monthFormat: SimpleDateFormat? = null //月份的MMM格式
    private var currentDate: Date? = null //点击的日期
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Runs on the main looper for each fused update while the Google location path is active; it
     * is unregistered and nulled in onDestroy.
     */
    private var mLocationCallback: LocationCallback? = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            // A missing lastLocation falls back to 0.0, so the stored position and marker can sit
            // at (0, 0).
            mMyLongitude = location?.longitude ?: 0.0
            mMyLatitude = location?.latitude ?: 0.0
            val myLatLng = LatLng(mMyLatitude, mMyLongitude)
            //移除标志
            drawNavArrowsOverlay?.remove()
            // The icon is decoded and scaled to 24 dp on every update, the same size the Baidu
            // location layer uses.
            var icon_before =
                ImageUtils.getBitmap(R.mipmap.icon_nav_directionless)
            icon_before = Bitmap.createScaledBitmap(
                icon_before,
                SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false
            )
            var icon: BitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(icon_before)
            drawNavArrowsOverlay =
                mGoogleMap?.addMarker(
                    MarkerOptions().position(myLatLng).icon(icon)
                )
        }
    }

    /**
     * True while the calendar panel rests at translation 0 (visible); each accepted tap on the
     * calendar button flips it.
     */
    private var isShow = true
    private var calendarAnimator: ObjectAnimator? = null
    /**
     * Set when a slide animation starts and cleared in onAnimationEnd, so handleClickCalendar
     * ignores taps in between.
     */
    private var isPlayAnim = false
    private val mAnimatorListener = object : Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            isPlayAnim = false
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        mViewModel.mImei = intent.getStringExtra("mac")
        mViewModel.mImei = intent.getStringExtra("deviceImei")
        mViewModel.mDeviceIso2 = intent.getStringExtra("deviceIso2")
        // Succeeds only when the deviceImei extra is present and non-empty; a null string counts
        // as length 0, so initialisation fails.
        return !(mViewModel.mImei?.length?:0<=0)
    }

    override fun initWidows() {
        setWindowFullScreenAndStatusBarTransparent()
        StatusBarUtil.setStatusIconColor(this, true)
    }

    /**
     * initMap runs first so the chosen map view is shown and configured before the calendar
     * starts; changeMode sets the initial mode button label.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        setMarginStatusBarHeight()
        initMap()
        initListener()
        initCalendarView()
        changeMode()
    }

    /**
     * The fence list goes straight to setFencesList, and each history response's data list is
     * redrawn through drawPath.
     */
    override fun initData() {
        mViewModel.mFenceList.observe(this) {
            setFencesList(it)
        }
        mViewModel.mTrackerHistoryPositionListResponse.observe(this) {
            drawPath(it.data)
        }
    }

    //历史轨迹数据
    private var mHistoryPositionList: List<TrackerHistoryPositionResponse>? = null
    private var mFencesList: List<FenceInfo>? = null

    override fun doBusiness() {
        // Loads today's range on entry; later days are loaded only through the calendar's
        // selection listener.
        getTodayTrackerPositionList()

        showLongToast(R.string.gy_contains_only_gps_signal_tracks)
    }

    override fun bindingLayout(): View = binding.root

    private fun setMarginStatusBarHeight() {
        // Sizes the spacer to the system status bar height, because initWidows makes the window
        // draw under a transparent status bar.
        val statusBarHeightId: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
        val params = binding.spaceStatus.layoutParams
        params.height = statusBarHeight
    }


    /**
     * 获取今天的历史轨迹
     */
    private fun getTodayTrackerPositionList() {
        // Builds the current day's bounds from the present moment, so only hour, minute and second
        // are reset; the range runs 00:00:00 to 23:59:59 of today.
        val start = Calendar.getInstance()
        start[Calendar.HOUR_OF_DAY] = 0 //小时
        start[Calendar.MINUTE] = 0 //分
        start[Calendar.SECOND] = 0 //秒

        val end = Calendar.getInstance()
        end[Calendar.HOUR_OF_DAY] = 23 //小时
        end[Calendar.MINUTE] = 59 //分
        end[Calendar.SECOND] = 59 //秒

        mViewModel.getHistoryPositionList(start.timeInMillis, end.timeInMillis)
    }

    /**
     * 初始化日历 , 用于日期组件
     */
    private fun initCalendarView() {
        val currentCalendar = Calendar.getInstance()
        val year = currentCalendar[Calendar.YEAR]
        val month = currentCalendar[Calendar.MONTH] + 1
        val date = currentCalendar.get(Calendar.DAY_OF_MONTH)
        ULog.d("mCalendarView-> year=$year month=$month date=$date")
        // Re-reads the current time so today and the six-month start below come from the same
        // instant.
        currentCalendar.setTime(Date())

        val today = currentCalendar.time
        currentDate = today

        //最近六个月到当前时间可选和可见
        currentCalendar[Calendar.MONTH] = currentCalendar[Calendar.MONTH] - 6 //回退六个月
        val startRange = currentCalendar.time

        //星期头部
        binding.calendarPickerBodyHorizontal.weekAdapter?.updateWeekData(getWeekData())?.refresh()
        // Pager snapping makes the horizontal calendar stop on whole pages.
        binding.calendarPickerBodyHorizontal.enablePagerSnap()
        // Single-date mode with today preselected; both the selectable and the displayed span run
        // from six months ago to today, so future days cannot be picked.
        binding.calendarPickerBodyHorizontal.adapter
            ?.notify(true)
            ?.single(true)
            ?.festivalProvider(MyFestivalProvider())
            ?.select(today, today)
            ?.valid(startRange, today)
            ?.range(startRange, today)
            ?.colorScheme(
                ColorScheme().daySelectBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAccent
                    )
                ).dayStressTextColor(ContextCompat.getColor(this, R.color.color_black))
            )
            ?.refresh()

        // The header starts at today's month; the month-changed listener keeps it in step while
        // the user pages.
        binding.tvCalendarMonth.text= convertToMonth(today)

        binding.calendarPickerBodyHorizontal.adapter?.setOnCalendarSelectedListener(object : OnDateSelectedListener{
            override fun onSingleSelected(clickDate: Date) {
                // Date equality compares exact milliseconds, so re-tapping the already selected
                // day issues no new request.
                if (clickDate == currentDate) {
                    ULog.d("日期未变更，不重复处理")
                    return
                }

                // Stored before the request so a second tap on the same day is ignored even while
                // the first load is pending.
                currentDate = clickDate
                // Same 00:00:00–23:59:59 bounds as the today request, but taken from the tapped
                // date.
                val start = Calendar.getInstance()
                start.time = clickDate
                start[Calendar.HOUR_OF_DAY] = 0 //小时
                start[Calendar.MINUTE] = 0 //分
                start[Calendar.SECOND] = 0 //秒

                val end = Calendar.getInstance()
                end.time = clickDate
                end[Calendar.HOUR_OF_DAY] = 23 //小时
                end[Calendar.MINUTE] = 59 //分
                end[Calendar.SECOND] = 59 //秒

                ULog.d("start->" + start.timeInMillis + " day:" + start[Calendar.HOUR_OF_DAY])
                ULog.d("end->" + end.timeInMillis + " day:" + end[Calendar.HOUR_OF_DAY])
                mViewModel.getHistoryPositionList(start.timeInMillis, end.timeInMillis)
            }

            override fun onRangeSelected(startDate: Date, endDate: Date) {
            }
        })
        // Each page change rewrites the month header in the user's locale.
        binding.calendarPickerBodyHorizontal.adapter?.setOnMonthChangedListener {
            val monthDesc = convertToMonth(it)
            binding.tvCalendarMonth.text = monthDesc
            ULog.d("onMonthChangedSelected:$monthDesc")
        }
        // Jumps to the last item because the range ends today, so the current period is shown
        // first; with no adapter it falls back to position 0.
        binding.calendarPickerBodyHorizontal.bodyView?.scrollToPosition(
            binding.calendarPickerBodyHorizontal.adapter?.let { it.itemCount - 1 } ?: 0
        )
    }

    /**
     * Supplies empty text for every date, so no festival label appears under any day.
     */
    private class MyFestivalProvider : FestivalProvider {
        override fun provideText(date: Date): String {
            return ""
        }
    }

    /**
     * 获取月份的MMM格式文本
     */
    private fun convertToMonth(date: Date): String {
        // The formatter is created once with the user's locale and reused for every header update.
        if (monthFormat == null) {
            monthFormat = SimpleDateFormat("MMM", LanguageUtil.getUserLocale())
        }
        return monthFormat!!.format(date)
    }

    /**
     * 获取一周的数据
     *
     * @return
     */
    private fun getWeekData(): Array<String?> {
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("E", LanguageUtil.getUserLocale())
        // 星期日
        cal[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        // The formatter uses this calendar, so the names follow the same locale and week.
        sdf.calendar = cal
        val datas = arrayOfNulls<String>(7) //仅保持一周的数据
        // Formats the day, then advances one day, giving seven short weekday names from Sunday to
        // Saturday.
        for (day in datas.indices) {
            datas[day] = sdf.format(cal.time)
            // 循环添加数据至datas
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return datas
    }

    /**
     * 点击事件监听
     */
    private fun initListener() {
        // All three buttons share onClick, with debouncing so rapid repeat taps are dropped.
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.ivBack, binding.ibCalendar, binding.lyMode), this)
    }

    /**
     * 初始化地图服务
     */
    private fun initMap() {
        mBaiduMap = binding.bmapView.map

        val isUseGoogleMap = mViewModel.useGoogleMap()
        ULog.d("useGoogleMap = $isUseGoogleMap")

        // The Google map arrives asynchronously in onMapReady; until then mGoogleMap stays null
        // and drawing calls on it do nothing.
        if (isUseGoogleMap) {
            binding.bmapView.visibility = View.GONE
            MapsInitializer.initialize(this)
            val fragment: SupportMapFragment? =
                supportFragmentManager.findFragmentById(R.id.gFragment) as SupportMapFragment?
            fragment?.getMapAsync(this)
            binding.gmapView.visibility = View.VISIBLE
            ULog.d("use google map")
        } else {
            binding.gmapView.visibility = View.GONE
            binding.bmapView.visibility = View.VISIBLE
            mBaiduMap = binding.bmapView.map
            // Any language setting other than zh-CN switches Baidu map labels to English.
            if (RequestUtil.getLangType() != "zh-CN") mBaiduMap?.setMapLanguage(
                MapLanguage.ENGLISH
            )
            // Turns on the Baidu location layer that MyLocationListener feeds with
            // setMyLocationData.
            mBaiduMap?.setMyLocationEnabled(true)
            //显示我的位置图标
            var myLocationIcon = ImageUtils.getBitmap(R.mipmap.icon_nav_directionless)
            myLocationIcon = Bitmap.createScaledBitmap(
                myLocationIcon,
                SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false
            )
            val locationIcon = com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(myLocationIcon)
            // Uses the scaled 24 dp icon as the custom marker for the user's position in NORMAL
            // mode.
            val locationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false,
                locationIcon
            )
            mBaiduMap?.setMyLocationConfiguration(locationConfiguration)
        }
        // Baidu starts locating immediately; the Google path starts it from onMapReady once the
        // map exists.
        if (!isUseGoogleMap) {
            initLocation()
        }
    }

    /**
     * 切换模式按钮显示
     */
    private fun changeMode() {
        // The button shows the mode the user can switch to: the heat map option while the track is
        // shown, and the track option while heat icons are shown.
        if (!isHot) {
            binding.ivMode.setImageResource(R.mipmap.history_hotpoint_ic)
            binding.tvMode.text = getString(R.string.gy_heat_map)
        } else {
            binding.ivMode.setImageResource(R.mipmap.history_trajectory_ic)
            binding.tvMode.text = getString(R.string.gy_tract)
        }
    }

    private fun initLocation() {
        // Fused location is used only when Google Maps is chosen, the map is ready and either
        // location permission is granted; every other case falls through to the Baidu client
        // below.
        if (mViewModel.useGoogleMap() && mGoogleMap != null) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The built-in blue dot is turned off because mLocationCallback draws its own
                // marker.
                mGoogleMap?.isMyLocationEnabled = false
                val locationRequest = LocationRequest()
                // Asks for updates every 2 s at balanced power, delivered on the main looper so
                // the callback can touch the map directly.
                locationRequest.setInterval(2000)
                locationRequest.setFastestInterval(2000)
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                fusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(this)
                fusedLocationProviderClient?.requestLocationUpdates(
                    locationRequest,
                    mLocationCallback!!,
                    Looper.getMainLooper()
                )
                // Returning here keeps the Baidu client from also starting when fused updates are
                // running.
                return
            }
        }
        //无谷歌定位权限或使用百度地图时，使用百度定位
        //声明LocationClient类
        mLocationClient = LocationClient(applicationContext)
        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        val option = LocationClientOption()
        option.setOpenGps(true)
        // Fixes are requested in BD09LL coordinates, once every 1000 ms.
        option.setCoorType(CoorType.BD09LL) //百度经纬度坐标系
        option.setScanSpan(1000) //定位间隔(毫秒)
        mLocationClient?.setLocOption(option)
        //注册监听函数
        mLocationClient?.registerLocationListener(MyLocationListener())
        mLocationClient?.start()
    }


    /**
     * Serves two callers: removeInvalidData passes filter=true and get=false to validate only,
     * while drawPath passes filter=false and get=true to obtain the point.
     */
    private fun getLocation(
        currentPoint: TrackerHistoryPositionResponse,
        isUseGoogleMap: Boolean,
        isFilterData: Boolean,
        isGetLocation: Boolean
    ): BDLatLng? {
        // The ViewModel turns the raw report into map coordinates, and every check and conversion
        // below uses that result.
        val latLng = mViewModel.getRealLatLng(currentPoint)
        if(isFilterData){
            if (!isValidLocation(latLng.latitude, latLng.longitude)) {
                // Validation failure is signalled by throwing, and removeInvalidData catches it to
                // drop the point.
                throw Exception("无效的经纬度：${latLng.longitude}, ${latLng.latitude}")
            }
        }
        // Validation-only calls return null here after the check has passed.
        if (!isGetLocation) return null
        return BDLatLng(latLng.latitude, latLng.longitude)
    }

    /**
     * 绘制历史轨迹
     *
     * @param historyList 轨迹点
     */
    private fun drawPath(historyList: List<TrackerHistoryPositionResponse>?) {
        val useGoogleMap: Boolean = mViewModel.useGoogleMap()
        if (useGoogleMap) {
            // Clearing removes everything drawn before, including fences and the Google
            // own-position marker, so callers redraw fences afterwards.
            mGoogleMap?.clear() //清除先前覆盖物
        } else {
            mBaiduMap?.clear() //清除先前覆盖物
        }
        // Copies the list so removeInvalidData can delete from it; the filtered copy is what gets
        // cached for redraws.
        val historyTrackList : MutableList<TrackerHistoryPositionResponse> = if (historyList == null) {
            ArrayList()
        } else {
            ArrayList(historyList)
        }

        removeInvalidData(historyTrackList, useGoogleMap)
        // Cached after filtering, so a mode toggle redraws from points that have already been
        // validated.
        mHistoryPositionList = historyTrackList

        val locationList = mutableListOf<BDLatLng>()
        // Points whose conversion throws are logged and skipped rather than aborting the whole
        // drawing.
        historyTrackList.forEach { currentPoint ->
            try {
                val location = getLocation(currentPoint, useGoogleMap, false, true)
                if(location != null){
                    locationList.add(location)
                }
            }catch (e: Exception){
                ULog.d("$e")
            }
        }

        val size = locationList.size
        var hotMapIcon_google: BitmapDescriptor? = null
        var hotMapIcon_baidu: com.baidu.mapapi.map.BitmapDescriptor? = null
        // Heat mode loads the icon once and reuses it for every point on the active map.
        if (isHot) {
            //加载热点图标资源
            if (useGoogleMap) {
                hotMapIcon_google = BitmapDescriptorFactory.fromResource(R.mipmap.hot)
            } else {
                hotMapIcon_baidu = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.mipmap.hot)
            }
            for (hotPoint in locationList) {
                if (useGoogleMap) {
                    drawGoogleHotMarker(hotPoint, hotMapIcon_google)
                } else {
                    drawBaiduHotMarker(hotPoint, hotMapIcon_baidu)
                }
            }
        } else {
            // A line needs at least two points; with one point only its time marker is drawn.
            if (size >= 2) {
                if (useGoogleMap) {
                    val polyOption =
                        PolylineOptions()
                    for (hp in locationList) {
                        if (hp != null) {
                            polyOption.add(LatLng(hp.latitude, hp.longitude))
                        }
                    }
                    polyOption.color(LINE_COLOR)
                    polyOption.width(LINE_WIDTH.toFloat())
                    mGoogleMap?.addPolyline(polyOption)
                } else {
                    val mPolyline =
                        com.baidu.mapapi.map.PolylineOptions().width(LINE_WIDTH).color(LINE_COLOR).points(locationList)
                    mBaiduMap?.addOverlay(mPolyline)
                }
            }

            // One formatter and one Date are reused for all markers; each marker shows the report
            // time as HH:mm.
            val formatter = SimpleDateFormat("HH:mm")
            val datetime = Date()
            // Indexes historyTrackList by position within locationList's size, relying on each
            // remaining point having produced exactly one location in the first pass.
            for (i in 0 until size) {
                val currentPoint = historyTrackList[i]
                val location = try {
                    getLocation(currentPoint, useGoogleMap, false, true) ?: continue
                }catch (e: Exception){
                    ULog.d("轨迹位置异常 # $e")
                    continue
                }

                // Each drawn point must carry a reportTime, because the non-null assertion throws
                // outside the try block.
                datetime.time = currentPoint.reportTime!!
                val time = formatter.format(datetime)
                ULog.d("time->$time")
                // A fresh marker layout is inflated per point, since each one is rendered into its
                // own icon.
                val view = layoutInflater.inflate(R.layout.gy_track_marker, null)
                val tvTime = view.findViewById<TextView>(R.id.tv_time)
                tvTime.text = time

                if (useGoogleMap) {
                    val googleLatLng = LatLng(location.latitude, location.longitude)
                    // Google needs a bitmap descriptor, so the inflated view is rendered through
                    // fromView; Baidu accepts the view directly.
                    val googleMapIcon =
                        fromView(
                            this@HistoryTrackActivity, view
                        )
                    mGoogleMap?.addMarker(MarkerOptions().position(googleLatLng).icon(googleMapIcon))
                } else {
                    val baiduMapIcon = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
                    val option = com.baidu.mapapi.map.MarkerOptions().position(location).icon(baiduMapIcon)
                    mBaiduMap?.addOverlay(option)
                }
            }
        }

        // The camera centres on the middle point, e.g. index 2 of 5 or index 2 of 4; with no
        // points it uses the last known own position, which may still be (0, 0).
        val lastLocation = if(size > 0) {
            locationList[size / 2]
        } else {
            BDLatLng(mMyLatitude, mMyLongitude)
        }
        moveToTargetLocation(useGoogleMap, lastLocation)
    }

    private fun drawBaiduHotMarker(
        hotPoint: BDLatLng,
        hotMapIcon: com.baidu.mapapi.map.BitmapDescriptor?
    ){
        val options = com.baidu.mapapi.map.MarkerOptions()
            .position(hotPoint)
            .icon(hotMapIcon)
        mBaiduMap?.addOverlay(options)
    }

    /**
     * Heat markers on Google are added as draggable, and null points are skipped.
     */
    private fun drawGoogleHotMarker(
        hotPoint: BDLatLng?,
        hotMapIcon: BitmapDescriptor?
    ){
        if (hotPoint != null) {
            mGoogleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(hotPoint.latitude, hotPoint.longitude))
                    .draggable(true)
                    .icon(hotMapIcon)
            )
        }
    }

    /**
     * Both maps centre on the target at ZOOM_LEVEL; Google jumps there, while Baidu animates.
     */
    private fun moveToTargetLocation(useGoogleMap: Boolean, targetLocation: BDLatLng){
        if (useGoogleMap) {
            val location = LatLng(targetLocation.latitude, targetLocation.longitude)
            mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, ZOOM_LEVEL))
        } else {
            val builder = MapStatus.Builder()
            builder.target(targetLocation).zoom(ZOOM_LEVEL)
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    /**
     * 移除无效数据
     * @param historyList
     */
    private fun removeInvalidData(historyList: MutableList<TrackerHistoryPositionResponse>, useGoogleMap: Boolean){
        ULog.d("移除前轨迹大小:" + historyList.size)
        // Uses an explicit iterator so points can be removed while the list is being walked.
        val iterator = historyList.iterator()
        while (iterator.hasNext()){
            val currentPoint = iterator.next()
            val isInChina = currentPoint.locationInChina == 1
            try {
                // Only the exception matters here: a point that fails isValidLocation is removed,
                // and valid points stay in the list unchanged.
                getLocation(currentPoint, useGoogleMap, true, false)
            } catch (e: Exception) {
                iterator.remove()
                ULog.d("经纬度无效，移除数据 # useGoogleMap = $useGoogleMap, isInChina = $isInChina, $e")
            }
        }
        ULog.d("移除后轨迹大小:" + historyList.size)
    }

    /**
     * View 转为图片
     *
     */
    fun fromView(context: Context?, view: View?): BitmapDescriptor {
        val frameLayout = FrameLayout(context!!)
        frameLayout.addView(view)
        frameLayout.isDrawingCacheEnabled = true
        val bitmap = getBitmapFromView(frameLayout)
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap!!)
        // The descriptor is created before the bitmap is recycled; the bitmap is not used after
        // this.
        bitmap.recycle()
        return bitmapDescriptor
    }

    fun getBitmapFromView(view: View): Bitmap? {
        var returnedBitmap: Bitmap? = null

        try {
            banTextViewHorizontallyScrolling(view)
            view.destroyDrawingCache()
            // Unspecified specs let the view take its natural content size, and the layout call
            // then fixes those bounds so the drawing cache has something to render.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            val drawingCache = view.drawingCache
            if (drawingCache != null) {
                // The cache is copied to an independent ARGB_8888 bitmap, and fromView recycles
                // that copy after use.
                returnedBitmap = drawingCache.copy(Bitmap.Config.ARGB_8888, false)
            }
            return returnedBitmap
        } catch (e: Throwable) {
        }
        return returnedBitmap
    }

    /**
     * Walks the view tree recursively and turns off horizontal scrolling on every TextView before
     * measurement.
     */
    private fun banTextViewHorizontallyScrolling(view: View?) {
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val childAt = view.getChildAt(i)
                banTextViewHorizontallyScrolling(childAt)
            }
        } else if (view is TextView) {
            view.setHorizontallyScrolling(false)
        }
    }

    /**
     * 点击事件
     * @param v
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        } else if (v.id == R.id.ly_mode) {
            // Flipping the mode redraws from the cached, already filtered track instead of
            // requesting it again.
            isHot = !isHot
            changeMode()

            //重新绘制轨迹
            if (mHistoryPositionList != null) {
                drawPath(mHistoryPositionList)
                //重新绘制
                if(mFencesList != null){
                    // Fences are drawn again because drawPath cleared the map.
                    setFencesList(mFencesList!!)
                }
            }
        }else if(v.id == R.id.ib_calendar){
            handleClickCalendar()
        }
        // Reports the click to the analytics helper after the action for every handled view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    private fun handleClickCalendar(){
        // Taps during a running slide are ignored; the listener clears the flag when the animation
        // ends.
        if(isPlayAnim) return
        // Slides by the calendar body's current height. Hiding moves the panel down from 0 to that
        // height, and showing moves it back to 0.
        val y = binding.calendarPickerBodyHorizontal.height
        calendarAnimator?.cancel()
        if(isShow){
            calendarAnimator = ObjectAnimator.ofFloat(binding.llCalendar, "translationY", 0f, y.toFloat())
        }else{
            calendarAnimator = ObjectAnimator.ofFloat(binding.llCalendar, "translationY", y.toFloat(), 0f)
        }
        calendarAnimator?.addListener(mAnimatorListener)
        // The state is flipped when the animation starts, so the next tap plays the opposite
        // direction.
        isShow = !isShow
        calendarAnimator?.setDuration(500)
        calendarAnimator?.start()
        isPlayAnim = true
    }
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        ULog.d("google init")
        // Locating starts only now on the Google path, since initLocation needs a non-null
        // mGoogleMap to choose fused updates.
        initLocation()

    }

    /**
     * 百度地图需跟随页面生命周期
     */
    override fun onResume() {
        super.onResume()
        // The Baidu view must follow the activity lifecycle; the Google fragment follows it on its
        // own.
        if (!mViewModel.useGoogleMap()) {
            binding.bmapView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!mViewModel.useGoogleMap()) {
            binding.bmapView.onPause()
        }
    }

    override fun onDestroy() {
        // A client exists only if fused updates were started; the callback is unregistered before
        // it is nulled.
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient!!.removeLocationUpdates(mLocationCallback!!)
            mLocationCallback = null
        }
        // Stops the Baidu client and location layer, which are present only when the fallback path
        // ran.
        mLocationClient?.stop()
        //关闭定位图层
        mBaiduMap?.setMyLocationEnabled(false)
        binding.bmapView?.onDestroy()
        calendarAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * 绘制电子围栏
     */
    fun setFencesList(fencesList: List<FenceInfo>) {
        // Kept so the mode toggle can redraw fences after drawPath clears the map.
        mFencesList = fencesList
        for (info in fencesList) {
            // Missing BD09 coordinates become 0.0 and a missing radius becomes 0.
            val latitude = info.bd09Latitude?.toDouble() ?: 0.0
            val longitude = info.bd09Longitude?.toDouble() ?: 0.0
            val radius = info.radius?.toFloat() ?: 0f
            drawFence(latitude, longitude, radius)
        }
    }

    private fun drawFence(latitude: Double, longitude: Double, radius: Float) {
        if (mViewModel.useGoogleMap()) {
            // The stored radius is multiplied by 1000 for both maps, so a radius of 1.5 becomes a
            // 1500 circle radius.
            val circleOptions = CircleOptions()
                .center(LatLng(latitude, longitude))
                .radius(radius * 1000.0)
                .strokeWidth(1f)
                .strokeColor(ColorUtils.getColor(R.color.colorAccentDark))
                .fillColor(ColorUtils.getColor(R.color.colorAccentDark_30))
                .clickable(false)
            mGoogleMap?.addCircle(circleOptions)
        } else {
            // Only the Baidu branch skips fences with a zero latitude or longitude; the Google
            // branch draws them as given.
            if (latitude == 0.0) return
            if (longitude == 0.0) return
            // Baidu takes an integer radius, so the scaled value is rounded first, e.g. 0.0125 ×
            // 1000 = 12.5 becomes 13.
            val option = com.baidu.mapapi.map.CircleOptions()
                .center(
                    com.baidu.mapapi.model.LatLng(latitude, longitude)
                )
                .radius(round(radius * 1000).toInt())
                .fillColor(ColorUtils.getColor(R.color.colorAccentDark_30))
                .stroke(Stroke(1, ColorUtils.getColor(R.color.colorAccentDark)))
            mBaiduMap?.addOverlay(option)
        }
    }


    /**
     * 百度地图定位监听
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        /**
         * Ignores null fixes and fixes whose locType is any listed failure code. Otherwise it
         * stores the position and coordinate type and feeds the location layer.
         */
        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) return
            val errorCode = location.locType
            val latitude = location.latitude
            val longitude = location.longitude
            val coorType = location.coorType
            // Each listed failure code is logged with its coordinate type and values, and the fix
            // is dropped without touching stored state.
            if (errorCode == BdLocType.LOCATION_SERVICE_SWITCH_OFF
                || errorCode == BdLocType.CANNOT_GET_LOC_INFORMATION
                || errorCode == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63
                || errorCode == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67
                || errorCode == BdLocType.LOCATION_FAILED_PERMISSION_NOT_ENABLED
                || errorCode == BdLocType.LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED
                || errorCode == BdLocType.LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR
                || errorCode == BdLocType.LOCATION_FAILED_SERVICE_CANNOT_CACULATE
                || errorCode == BdLocType.LOCATION_FAILED_SERVICE_NOT_ENABLE
            ) {
                ULog.e(
                    "baidu location locType error." + "CoorType = " + coorType +
                            " locType = " + errorCode +
                            " latitude = " + latitude +
                            " longitude = " + longitude
                )
                return
            }

            // These become the fallback camera target in drawPath when a day has no drawable
            // points.
            mMyLatitude = latitude
            mMyLongitude = longitude
            // The ViewModel receives the coordinate type reported with the fix.
            mViewModel.mMyLocationCoorTypeBaidu = coorType

            // 设置定位数据
            val locData = MyLocationData.Builder()
                .accuracy(location.radius)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.direction).latitude(location.latitude)
                .longitude(location.longitude).build()
            mBaiduMap?.setMyLocationData(locData)

            ULog.d("onReceiveLocation mMyLongitude,mMyLatitude = $mMyLongitude,$mMyLatitude, mCoorType = $coorType")

            //设置地图缩放
            if (isFirstLoc) {
                // Only the first accepted fix moves the camera, zooming to 18; later fixes update
                // just the location layer.
                isFirstLoc = false
                val ll = com.baidu.mapapi.model.LatLng(location.latitude, location.longitude)
                val builder = MapStatus.Builder()
                builder.target(ll).zoom(18.0f)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            }
        }
    }
}
