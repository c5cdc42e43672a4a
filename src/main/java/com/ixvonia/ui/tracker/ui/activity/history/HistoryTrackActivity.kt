/*
 * Shows a tracker's recorded positions for one day on either a Google map or a Baidu map, picked
 * once by the view model's useGoogleMap(). A calendar strip sends day ranges to the view model,
 * and two LiveData observers send back position lists and fences. drawPath clears the active map
 * and redraws the positions, either as a polyline with time-labelled markers or as heat-point
 * markers. It then centres the camera on the middle point. The filtered positions and the fences
 * are cached so the mode button can redraw them. Setup runs through initView (map, listeners,
 * calendar, mode label), then initData's observers, then doBusiness's request for today.
 */
package com.ixvonia.ui.tracker.ui.activity.history

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.legacy.widget.Space
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Stroke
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
import com.ixvonia.sdk.utils.ImageUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui.common.view.picker.calendar.core.CalendarView
import com.ixvonia.ui.common.view.picker.calendar.core.ColorScheme
import com.ixvonia.ui.common.view.picker.calendar.core.FestivalProvider
import com.ixvonia.ui.common.view.picker.calendar.core.OnDateSelectedListener
import com.lanrotor.lansatra.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HistoryTrackActivity : CommonActivity(), View.OnClickListener, OnMapReadyCallback {
    private val mViewModel by viewModels<HistoryTrackViewModel>()

    /**
     * Set when the calendar slide animation starts and cleared on its end, so taps during the 500
     * ms slide are ignored.
     */
    private var isPlayAnim: Boolean = false
    private var monthFormat: SimpleDateFormat? = null
    private var calendarAnimator: ObjectAnimator? = null
    /**
     * True while the calendar panel is on screen; it decides which way the next slide goes.
     */
    private var isShow = true

    /**
     * The one own-position marker on the Google map, kept so each location update can remove the
     * old marker before adding a new one.
     */
    private var drawNavArrowsOverlay: Marker? = null
    private var mLocationClient: LocationClient? = null
    var isFirstLoc = true // 是否首次定位
    /**
     * Last known own position; both stay 0.0 until a fix arrives and are the camera fallback when
     * a day has no points.
     */
    private var mMyLongitude: Double = 0.0
    private var mMyLatitude: Double = 0.0
    /**
     * Chooses how drawPath renders: true draws heat-point markers, false draws the track line with
     * time markers.
     */
    var isHot = false
    private var mBaiduMap: BaiduMap? = null
    private var mGoogleMap: GoogleMap? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private var currentDate: Date? = null
    /**
     * The list from the last drawPath after invalid points are removed; switching mode redraws
     * from it without a new request.
     */
    private var mHistoryPositionList: List<TrackerHistoryPositionResponse>? = null
    /**
     * Last fences received; they are redrawn after a mode switch because drawPath clears every
     * overlay, fences included.
     */
    private var mFencesList: List<FenceInfo>? = null

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun bindLayout(): Int {
        return R.layout.gy_layout_history_track
    }

    /**
     * Reads the device id from the "mac" extra and the country code from "deviceIso2"; returns
     * false when the id is null or empty.
     */
    override fun initArgs(intent: Intent): Boolean {
        mViewModel.mImei = intent.getStringExtra("mac")
        mViewModel.mDeviceIso2 = intent.getStringExtra("deviceIso2")
        return !mViewModel.mImei.isNullOrEmpty()
    }

    override fun initWidows() {
        //全屏并且透明化状态栏
        setWindowFullScreenAndStatusBarTransparent()
        StatusBarUtil.setStatusIconColor(this, true)
    }

    /**
     * The order matters: initMap picks the map before the listeners and calendar exist, and
     * changeMode sets the button label for the starting isHot value.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        hideTop()
        setMarginStatusBarHeight()
        initMap()
        initListener()
        initCalendarView()
        changeMode()
    }

    /**
     * Each new fence list or position response redraws straight away; the position observer passes
     * only the response's data list to drawPath.
     */
    override fun initData() {
        mViewModel.mFenceList.observe(this) {
            setFencesList(it)
        }
        mViewModel.mTrackerHistoryPositionListResponse.observe(this) {
            drawPath(it.data)
        }
    }

    /**
     * Requests today's positions as soon as the screen is up, so the calendar's initial selection
     * of today does not need its own query.
     */
    override fun doBusiness() {
        getTodayTrackerPositionList()
        showLongToast(R.string.gy_contains_only_gps_signal_tracks)
    }

    /**
     * 动态设置占位view的高度(设置为状态栏高度)
     */
    private fun setMarginStatusBarHeight() {
        // Looks up the platform's status_bar_height dimen by name and gives that pixel height to
        // the space_status placeholder, so content sits below the transparent status bar.
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight: Int = resources.getDimensionPixelSize(statusBarHeightId)
        val spaceStatus = findViewById<Space>(com.ixvonia.connect.R.id.space_status)
        spaceStatus.layoutParams.height = statusBarHeight
    }

    private fun getTodayTrackerPositionList() {
        // Builds today's range from 00:00:00 to 23:59:59 in the device's default time zone, in
        // epoch milliseconds, the same range that onSingleSelected builds for a picked date.
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        val endDate = Calendar.getInstance()
        endDate.set(Calendar.HOUR_OF_DAY, 23)
        endDate.set(Calendar.MINUTE, 59)
        endDate.set(Calendar.SECOND, 59)
        mViewModel.getHistoryPositionList(startDate.timeInMillis, endDate.timeInMillis)
    }

    private fun initCalendarView() {
        val calendarInstance = Calendar.getInstance()
        val year = calendarInstance.get(Calendar.YEAR)
        val month = calendarInstance.get(Calendar.MONTH) + 1
        val date = calendarInstance.get(Calendar.DATE)
        ULog.d("mCalendarView-> year=$year month=$month date=$date")

        //今天
        val todayCalendar = Calendar.getInstance()
        // time is read here, before the same Calendar is moved back six months, so day keeps
        // today's date.
        val day = todayCalendar.time
        currentDate = day

        //六个月前
        val agoCalendar = todayCalendar
        // Sets the month field six lower and lets Calendar roll the year back; for example March
        // becomes September of the previous year.
        agoCalendar[Calendar.MONTH] = agoCalendar[Calendar.MONTH] - 6
        val ago = agoCalendar.time

        findViewById<CalendarView>(com.ixvonia.connect.R.id.calendar_picker_body_horizontal)
            ?.weekAdapter?.updateWeekData(getWeekData())?.refresh()
        findViewById<CalendarView>(com.ixvonia.connect.R.id.calendar_picker_body_horizontal)?.enablePagerSnap()

        val calendarAdapter =
            findViewById<CalendarView>(com.ixvonia.connect.R.id.calendar_picker_body_horizontal)?.adapter
        // Sets up single-date selection with today selected, and allows only dates from six months
        // ago up to today to be picked or shown.
        calendarAdapter?.notify(true)?.single(true)?.festivalProvider(MyFestivalProvider())
            ?.select(day, day)?.valid(ago, day)?.range(ago, day)
            ?.colorScheme(
                ColorScheme().daySelectBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAccent
                    )
                )
                    .dayStressTextColor(ContextCompat.getColor(this, R.color.color_black))
            )?.refresh()

        //月数据
        val monthStr = convertToMonth(day)
        findViewById<TextView>(com.ixvonia.connect.R.id.tv_calendar_month)?.text = monthStr
        calendarAdapter?.setOnCalendarSelectedListener(object : OnDateSelectedListener {
            override fun onSingleSelected(date: Date) {
                // Tapping the date that is already selected makes no new request.
                if (currentDate == date) {
                    ULog.d("日期未变更，不重复处理")
                    return
                }
                currentDate = date

                // Builds the picked date's range from 00:00:00 to 23:59:59 and asks the view model
                // for that range; results arrive through the observer in initData.
                val cal = Calendar.getInstance()
                cal.time = date
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)

                val calEnd = Calendar.getInstance()
                calEnd.time = date
                calEnd.set(Calendar.HOUR_OF_DAY, 23)
                calEnd.set(Calendar.MINUTE, 59)
                calEnd.set(Calendar.SECOND, 59)

                ULog.d("start->${cal.timeInMillis} day:${cal.get(Calendar.HOUR_OF_DAY)}")
                ULog.d("end->${calEnd.timeInMillis} day:${calEnd.get(Calendar.HOUR_OF_DAY)}")

                mViewModel.getHistoryPositionList(cal.timeInMillis, calEnd.timeInMillis)
            }

            override fun onRangeSelected(start: Date, end: Date) {
            }

        })
        // Keeps the month label in step with the page the user scrolls to.
        calendarAdapter?.setOnMonthChangedListener { date: Date ->
            val monthStr = convertToMonth(date)
            findViewById<TextView>(com.ixvonia.connect.R.id.tv_calendar_month)?.text = monthStr
            ULog.d("onMonthChangedSelected:$monthStr")
        }

        // Scrolls the calendar body to its last adapter position, or to 0 when there is no
        // adapter.
        findViewById<CalendarView>(com.ixvonia.connect.R.id.calendar_picker_body_horizontal)
            ?.bodyView?.scrollToPosition(
                if (calendarAdapter != null) {
                    calendarAdapter.itemCount - 1
                } else {
                    0
                }
            )
    }

    private fun initListener() {
        // Back, calendar and mode views share this activity as click listener, with single-click
        // debouncing applied by ClickUtils.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                findViewById<ImageView>(com.ixvonia.connect.R.id.iv_back),
                findViewById<ImageView>(com.ixvonia.connect.R.id.ib_calendar),
                findViewById<LinearLayout>(com.ixvonia.connect.R.id.ly_mode)
            ), this
        )
    }

    /**
     * 初始化地图
     */
    private fun initMap() {
        // Assigned before the branch, so on the Google path mBaiduMap may still hold the hidden
        // MapView's map, and onDestroy calls it.
        mBaiduMap = findViewById<MapView>(com.ixvonia.connect.R.id.bmapView)?.map
        val useGoogleMap = mViewModel.useGoogleMap()
        ULog.d("useGoogleMap = $useGoogleMap")
        // Google path: hides the Baidu view and loads the fragment map asynchronously. onMapReady
        // then stores the map and starts location.
        if (useGoogleMap) {
            findViewById<MapView>(com.ixvonia.connect.R.id.bmapView)?.visibility = View.GONE
            MapsInitializer.initialize(this)
            val googleMapFragment =
                supportFragmentManager.findFragmentById(
                    R.id.gFragment
                ) as SupportMapFragment?
            googleMapFragment?.getMapAsync(this)
            findViewById<RelativeLayout>(com.ixvonia.connect.R.id.gmapView)?.visibility = View.VISIBLE
            ULog.d("use google map")
        } else {
            findViewById<RelativeLayout>(com.ixvonia.connect.R.id.gmapView)?.visibility = View.GONE
            findViewById<MapView>(com.ixvonia.connect.R.id.bmapView)?.visibility = View.VISIBLE
            mBaiduMap = findViewById<MapView>(com.ixvonia.connect.R.id.bmapView)?.map
            // The Baidu map stays in its default language only when RequestUtil.langType is
            // "zh-CN"; every other value switches it to English.
            if ("zh-CN" != RequestUtil.langType) {
                mBaiduMap?.setMapLanguage(MapLanguage.ENGLISH)
            }
            mBaiduMap?.setMyLocationEnabled(true)
            //定位当前位置标识
            val icon = ImageUtils.getBitmap(R.mipmap.icon_nav_directionless)
            // Scales the own-position icon to 24 dp square and uses it as the Baidu my-location
            // marker in NORMAL mode, so the camera does not follow the user.
            val userIcon = Bitmap.createScaledBitmap(
                icon,
                SizeUtils.dp2px(24f),
                SizeUtils.dp2px(24f),
                false
            )
            val config = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                false, com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(userIcon)
            )
            mBaiduMap?.setMyLocationConfiguration(config)
        }
        // Location starts here only for Baidu; with Google it must wait until onMapReady has set
        // mGoogleMap.
        if (!useGoogleMap) {
            initLocation()
        }
    }

    /**
     * Creates the "MMM" formatter once in the user's locale and reuses it for every month label.
     */
    private fun convertToMonth(day: Date): String {
        if (monthFormat == null) {
            monthFormat = SimpleDateFormat("MMM", LanguageUtil.getUserLocale())
        }
        return monthFormat?.format(day) ?: ""
    }

    /**
     * Moves a calendar to this week's Sunday, then formats seven days in a row with the "E"
     * pattern, giving day names Sunday to Saturday in the user's locale.
     */
    private fun getWeekData(): Array<String?> {
        val weekData = arrayOfNulls<String>(7)

        val cal = Calendar.getInstance()
        val formatWeek = SimpleDateFormat("E", LanguageUtil.getUserLocale())

        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        formatWeek.calendar = cal

        for (i in 0..6) {
            weekData[i] = formatWeek.format(cal.time)
            cal.add(Calendar.DATE, 1)
        }

        return weekData
    }

    /**
     * When isHot is false (track view) the button shows the hotpoint icon and heat-map string,
     * otherwise the trajectory icon and track string.
     */
    private fun changeMode() {
        if (!isHot) {
            findViewById<ImageView>(com.ixvonia.connect.R.id.iv_mode)?.setImageResource(R.mipmap.history_hotpoint_ic)
            findViewById<TextView>(com.ixvonia.connect.R.id.tv_mode)?.text = getString(R.string.gy_heat_map)
        } else {
            findViewById<ImageView>(com.ixvonia.connect.R.id.iv_mode)?.setImageResource(R.mipmap.history_trajectory_ic)
            findViewById<TextView>(com.ixvonia.connect.R.id.tv_mode)?.text = getString(R.string.gy_tract)
        }
    }


    /**
     * 初始化Location
     */
    private fun initLocation() {
        // Uses fused location only when Google is in use, the map is ready and fine or coarse
        // permission is granted. Otherwise it falls through to the Baidu LocationClient, also on
        // the Google path when permission is missing.
        if (mViewModel.useGoogleMap() && mGoogleMap != null) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The built-in blue dot is off because mLocationCallback draws its own marker.
                mGoogleMap?.isMyLocationEnabled = false
                //设置getFusedLocationProviderClient所需要的配置
                val locationRequest = LocationRequest()
                //设置更新获取地址的时间间隔，单位：毫秒
                locationRequest.interval = (2000)
                //设置最快更新到地址的时间间隔，单位：毫秒
                locationRequest.fastestInterval = (2000)
                //设置获取地址的优化策略，兼顾精度与耗电
                locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

                fusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(this)
                // Updates are delivered on the main looper, so the callback can touch the map
                // directly; onDestroy removes them again.
                fusedLocationProviderClient?.requestLocationUpdates(
                    locationRequest,
                    mLocationCallback!!,
                    Looper.getMainLooper()
                )
                return
            }
        }
        // Baidu location: GPS on, coordinates requested as "bd09ll", one fix every 1000 ms,
        // results sent to MyLocationListener.
        mLocationClient = LocationClient(applicationContext)
        //声明LocationClient类实例并配置定位参数
        val locationOption = LocationClientOption()
        //一般采用高精度GPS
        locationOption.isOpenGps = true
        //设置返回经纬度坐标类型，这里是百度经纬度
        locationOption.setCoorType("bd09ll")
        //设置发起定位请求的间隔，单位ms
        locationOption.scanSpan = 1000
        //设置LocationClientOption
        mLocationClient?.locOption = locationOption
        //添加监听
        val myLocationListener = MyLocationListener()
        mLocationClient?.registerLocationListener(myLocationListener)
        mLocationClient?.start()
    }

    /**
     * Receives Baidu fixes, stores them as the own position and hands them to the map's
     * my-location layer.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // Fixes are dropped when the Baidu MapView is not in the layout or the location is
            // null.
            if (findViewById<MapView>(com.ixvonia.connect.R.id.bmapView) == null || location == null) return
            mMyLatitude = location.latitude
            mMyLongitude = location.longitude

            val coType = location.coorType
            // Stores the fix's coordinate type on the view model, which may use it when converting
            // coordinates.
            mViewModel.mMyLocationCoorTypeBaidu = coType

            val locData = MyLocationData.Builder()
                .accuracy(location.radius)
                .direction(location.direction)
                .latitude(location.latitude)
                .longitude(location.longitude)
                .build()
            mBaiduMap?.setMyLocationData(locData)

            ULog.d("onReceiveLocation mMyLongitude,mMyLatitude = $mMyLongitude,$mMyLatitude, mCoorType = $coType")
            // Only the first fix moves the camera, to zoom 18; later fixes update the marker but
            // leave the view where the user put it.
            if (isFirstLoc) {
                isFirstLoc = false
                val ll = com.baidu.mapapi.model.LatLng(location.latitude, location.longitude)
                val builder = MapStatus.Builder()
                builder.target(ll).zoom(18.0f)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            }
        }
    }

    /**
     * Converts a point through mViewModel.getRealLatLng. If checkLocation is true, it throws when
     * isValidLocation rejects the result. It returns a Baidu LatLng only when needResult is true,
     * and Google callers copy its latitude and longitude into their own LatLng type.
     */
    private fun getLocation(
        currentPoint: TrackerHistoryPositionResponse,
        isGoogleMap: Boolean,
        checkLocation: Boolean,
        needResult: Boolean
    ): com.baidu.mapapi.model.LatLng? {

        val latLng = mViewModel.getRealLatLng(currentPoint)
        if (checkLocation) {
            if (!isValidLocation(latLng.latitude, latLng.longitude)) {
                throw Exception("无效的经纬度：" + latLng.longitude + ", " + latLng.latitude)
            }
        }

        return if (needResult) {
            com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude)
        } else null
    }

    /**
     * Redraws a day's track from nothing: it clears the active map, filters and caches the points,
     * converts them, draws by mode, then centres the camera.
     */
    private fun drawPath(list: List<TrackerHistoryPositionResponse>?) {
        val isGoogleMap: Boolean = mViewModel.useGoogleMap()
        if (isGoogleMap) {
            mGoogleMap?.clear()
        } else {
            mBaiduMap?.clear()
        }
        // Works on a copy so that removing invalid entries does not change the list held by the
        // view model; null becomes an empty list.
        var mList: MutableList<TrackerHistoryPositionResponse> = list?.toMutableList() ?: mutableListOf()
        removeInvalidData(mList, isGoogleMap)
        mHistoryPositionList = mList

        val pointList = mutableListOf<com.baidu.mapapi.model.LatLng?>()
        // Conversion errors are only logged; the point is left out of pointList.
        mList.forEach {
            try {
                pointList.add(getLocation(it, isGoogleMap, false, true))
            } catch (e: Exception) {
                ULog.d(e.toString())
            }
        }
        val pointListSize = pointList.size

        //1.如果是热点图
        if (isHot) {
            // Heat mode: one marker per point with the hot icon. On Google, null points are
            // skipped.
            pointList.forEach {
                if (isGoogleMap) {
                    if (it != null) {
                        mGoogleMap?.addMarker(
                            MarkerOptions().position(
                                LatLng(
                                    it.latitude,
                                    it.longitude
                                )
                            ).draggable(true)
                                .icon(BitmapDescriptorFactory.fromResource((R.mipmap.hot)))
                        )
                    }
                } else {
                    //设置热度点图标
                    val mMarkerH = com.baidu.mapapi.map.BitmapDescriptorFactory
                        .fromResource((R.mipmap.hot))
                    //添加热度点
                    val option = com.baidu.mapapi.map.MarkerOptions()
                        .position(it)
                        .icon(mMarkerH)
                    mBaiduMap?.addOverlay(option)
                }

            }
            //2.如果是轨迹图
        } else {
            //少于2个点没必要画线
            if (pointListSize >= 2) {
                //绘制轨迹
                if (isGoogleMap) {
                    val mapOptions = PolylineOptions()
                    pointList.forEach {
                        if (it != null) {
                            mapOptions.add(LatLng(it.latitude, it.longitude))
                        }
                    }
                    mapOptions.color(LINE_COLOR)
                    mapOptions.width(LINE_WIDTH.toFloat())
                    mGoogleMap?.addPolyline(mapOptions)
                } else {
                    val option = com.baidu.mapapi.map.PolylineOptions()
                        .width(LINE_WIDTH)
                        .color(LINE_COLOR)
                        .points(pointList)
                    mBaiduMap?.addOverlay(option)
                }
            }
            //轨迹点位置的时间信息
            val timeFormat = SimpleDateFormat("HH:mm")
            var date = Date()
            for (i in 0 until pointListSize) {
                val currentPoint = mList[i]
                var location: com.baidu.mapapi.model.LatLng?
                try {
                    location = getLocation(currentPoint, isGoogleMap, false, true)
                    if (location == null) continue
                } catch (e: Exception) {
                    ULog.d("轨迹位置异常 # $e")
                    continue
                }

                date.time = currentPoint.reportTime
                var sensorsTime = timeFormat.format(date)
                ULog.d("time->$sensorsTime")

                val view = layoutInflater.inflate(R.layout.gy_track_marker, null)
                view.findViewById<TextView>(R.id.tv_time).text = sensorsTime

                if (isGoogleMap) {
                    val ll = LatLng(location.latitude, location.longitude)
                    // Google markers need a bitmap, so the inflated view is rendered through
                    // fromView; Baidu can take the view directly.
                    val mMarkerINTENT = fromView(this, view)
                    mGoogleMap?.addMarker(MarkerOptions().position(ll).icon(mMarkerINTENT))
                } else {
                    val option = com.baidu.mapapi.map.MarkerOptions()
                        .position(location)
                        .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view))
                    mBaiduMap?.addOverlay(option)
                }

            }
        }

        // Centres on the middle converted point, for example index 2 of 5 or index 2 of 4. With no
        // points it centres on the own position, which is 0.0, 0.0 before any fix.
        val target = if (pointListSize > 0) {
            pointList[pointListSize / 2]
        } else com.baidu.mapapi.model.LatLng(mMyLatitude, mMyLongitude)

        if (target != null) {
            moveToTargetLocation(isGoogleMap, target)
        }

    }

    /**
     * 把视角转移到目标位置
     */
    private fun moveToTargetLocation(
        isGoogleMap: Boolean,
        targetLocation: com.baidu.mapapi.model.LatLng
    ) {
        // Google jumps the camera straight to ZOOM_LEVEL, while Baidu animates to the same zoom.
        if (isGoogleMap) {
            val ll = LatLng(targetLocation.latitude, targetLocation.longitude)
            val channel = CameraUpdateFactory.newLatLngZoom(ll, ZOOM_LEVEL)
            mGoogleMap?.moveCamera(channel)
        } else {
            val ll = targetLocation
            val builder = MapStatus.Builder()
            builder.target(ll).zoom(ZOOM_LEVEL)
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    /**
     * Removes, in place, every entry whose converted coordinates fail isValidLocation; the
     * iterator's remove avoids a concurrent-modification error during the loop.
     */
    private fun removeInvalidData(
        list: MutableList<TrackerHistoryPositionResponse>,
        useGoogleMap: Boolean
    ) {
        ULog.d("移除前轨迹大小:" + list.size)
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Used only in the log message below.
            val isInChina = next.locationInChina == 1
            try {
                getLocation(next, useGoogleMap, true, false)
            } catch (e: Exception) {
                iterator.remove()
                ULog.d("经纬度无效，移除数据 # useGoogleMap = $useGoogleMap, isInChina = $isInChina, $e")
            }
        }
        ULog.d("移除后轨迹大小:" + list.size)
    }

    /**
     * Google location updates: the last location replaces the own position (0.0 when it is null),
     * and the previous own-position marker is swapped for a new one with the 24 dp icon.
     */
    private var mLocationCallback: LocationCallback? = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            mMyLatitude = location?.latitude ?: 0.0
            mMyLongitude = location?.longitude ?: 0.0
            val cameraPosition =
                LatLng(mMyLatitude, mMyLongitude)

            // 定位当前位置标识
            drawNavArrowsOverlay?.remove()
            val icon = ImageUtils.getBitmap(R.mipmap.icon_nav_directionless)
            val userIcon = Bitmap.createScaledBitmap(
                icon,
                SizeUtils.dp2px(24f),
                SizeUtils.dp2px(24f),
                false
            )
            drawNavArrowsOverlay = mGoogleMap?.addMarker(
                MarkerOptions().position(cameraPosition)
                    .icon(BitmapDescriptorFactory.fromBitmap(userIcon))
            )
        }
    }

    /**
     * Wraps the view in a new FrameLayout, renders it to a bitmap and turns that into a Google
     * marker icon. The bitmap is recycled right after the descriptor is created from it.
     */
    fun fromView(context: Context, view: View): BitmapDescriptor {
        val frameLayout = FrameLayout(context)
        frameLayout.addView(view)
        frameLayout.isDrawingCacheEnabled = true
        val bitmap = getBitmapFromView(frameLayout)
        val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap!!)
        bitmap.recycle()
        return descriptor
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at that
     * size and copies its drawing cache as an ARGB_8888 bitmap. It returns null when the cache is
     * null or anything throws.
     */
    fun getBitmapFromView(view: View): Bitmap? {
        var returnedBitmap: Bitmap? = null
        try {
            banTextViewHorizontallyScrolling(view)
            // Clears any older cache so the copy shows the freshly measured layout.
            view.destroyDrawingCache()
            val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            val cacheBitmap: Bitmap? = view.drawingCache
            if (cacheBitmap != null) {
                returnedBitmap = cacheBitmap.copy(Bitmap.Config.ARGB_8888, false)
            }
        } catch (t: Throwable) {
        }
        return returnedBitmap
    }

    /**
     * 禁用TextView水平滚动
     */
    private fun banTextViewHorizontallyScrolling(view: View) {
        if (view is ViewGroup) {
            val childrenCount = view.childCount
            for (i in 0 until childrenCount) {
                val child: View = view.getChildAt(i)
                banTextViewHorizontallyScrolling(child)
            }
        } else if (view is TextView) {
            view.setHorizontallyScrolling(false)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        } else if (v.id == R.id.ly_mode) {
            // Flipping the mode redraws from the cached filtered list, then redraws the fences
            // that drawPath just cleared; with no cached list nothing is redrawn.
            isHot = !isHot
            changeMode()
            mHistoryPositionList?.let {
                drawPath(it)
                mFencesList?.let { fenceList ->
                    setFencesList(fenceList)
                }
            }
        } else if (v.id == R.id.ib_calendar) {
            handleClickCalendar()
        }
        // Reports the click to the Sensors Data auto-track helper after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun handleClickCalendar() {
        if (isPlayAnim) return
        // The slide distance is the calendar body's current height, or 0 when the view is missing.
        val height = findViewById<CalendarView>(com.ixvonia.connect.R.id.calendar_picker_body_horizontal)?.height ?: 0
        calendarAnimator?.cancel()
        // Hiding slides ll_calendar down from 0 to the body height, and showing slides it back;
        // isShow flips before the animation starts.
        calendarAnimator = if (isShow) {
            ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(com.ixvonia.connect.R.id.ll_calendar),
                "translationY", 0F, height.toFloat()
            )
        } else {
            ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(com.ixvonia.connect.R.id.ll_calendar),
                "translationY", height.toFloat(), 0f
            )
        }
        calendarAnimator?.addListener(mAnimatorListener)
        isShow = !isShow
        calendarAnimator?.duration = 500
        calendarAnimator?.start()
        isPlayAnim = true
    }

    /**
     * Only the end callback is used: it clears isPlayAnim so the calendar button works again.
     */
    private val mAnimatorListener = object : Animator.AnimatorListener {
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

    private class MyFestivalProvider : FestivalProvider {
        override fun provideText(date: Date): String {
            return ""
        }
    }

    /**
     * Google map is now available: it is stored for drawing, then location updates start.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.mGoogleMap = googleMap
        ULog.d("google init")
        initLocation()
    }

    /**
     * The Baidu MapView is given the activity's resume and pause so it follows the activity's
     * lifecycle; the Google fragment handles its own.
     */
    override fun onResume() {
        super.onResume()
        if (!mViewModel.useGoogleMap()) {
            findViewById<MapView>(com.ixvonia.connect.R.id.bmapView)?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!mViewModel.useGoogleMap()) {
            findViewById<MapView>(com.ixvonia.connect.R.id.bmapView)?.onPause()
        }
    }

    override fun onDestroy() {
        // Stops fused updates and drops the callback; this is skipped when fused location was
        // never started.
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient?.removeLocationUpdates(mLocationCallback!!)
            mLocationCallback = null
        }

        // Tears down Baidu location, the my-location layer and the MapView, and cancels any
        // calendar animation before the base class is destroyed.
        mLocationClient?.stop()
        // 关闭定位图层
        mBaiduMap?.setMyLocationEnabled(false)
        findViewById<MapView>(com.ixvonia.connect.R.id.bmapView)?.onDestroy()
        calendarAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * Caches the fences and draws each one from its bd09 latitude, bd09 longitude and radius, with
     * any null field read as 0.
     */
    fun setFencesList(fencesList: List<FenceInfo>) {
        this.mFencesList = fencesList
        fencesList.forEach {
            drawFence(it.bd09Latitude?.toDouble()?: 0.0, it.bd09Longitude?.toDouble()?:0.0, it.radius?.toInt()?: 0)
        }
    }

    /**
     * The radius is multiplied by 1000 before being passed in metres, so 2 becomes 2000 m. The
     * Baidu path skips a centre with 0.0 latitude or longitude, while the Google path draws every
     * fence.
     */
    private fun drawFence(latitude: Double, longitude: Double, radius: Int) {
        val useGoogleMap = mViewModel.useGoogleMap()
        if (useGoogleMap) {
            val circle = LatLng(latitude, longitude)
            mGoogleMap?.addCircle(
                CircleOptions()
                    .center(circle)
                    .radius((radius * 1000).toDouble())
                    .strokeWidth(1f)
                    .strokeColor(Color.parseColor("#FF1FC00B"))
                    .fillColor(Color.parseColor("#4A1FC00B"))
                    .clickable(false)
            )
        } else {
            if (latitude != 0.0 && longitude != 0.0) {
                // 添加圆
                val circle = com.baidu.mapapi.model.LatLng(latitude, longitude)
                val ooCircle = com.baidu.mapapi.map.CircleOptions()
                    .center(circle)
                    .radius(radius * 1000)//半径单位是米
                    .fillColor(Color.parseColor("#4A1FC00B"))
                    .stroke(Stroke(1, Color.parseColor("#FF1FC00B")))
                mBaiduMap?.addOverlay(ooCircle)
            }
        }

    }

    companion object {
        /**
         * Track line colour and width, used by both map types.
         */
        const val LINE_COLOR = -0xd1990c
        const val LINE_WIDTH = 12
        const val ZOOM_LEVEL = 17f
        /**
         * Rejects latitudes outside ±90, longitudes outside ±180, the exact point 0.0, 0.0, NaN
         * and infinite values; for example, 31.2, 121.5 passes and 0.0, 0.0 fails.
         */
        fun isValidLocation(latitude: Double, longitude: Double): Boolean {
            if (latitude < -90.0 || latitude > 90.0 || longitude < -180.0 || longitude > 180.0) {
                return false
            }
            if (latitude == 0.0 && longitude == 0.0) {
                return false
            }
            return !latitude.isNaN() && !longitude.isNaN() && !latitude.isInfinite() && !longitude.isInfinite()
        }
    }
}
