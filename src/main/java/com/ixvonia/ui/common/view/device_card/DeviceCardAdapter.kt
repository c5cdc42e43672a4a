/*
 * Builds the pages of a horizontal device-card pager, one card per DeviceInfo: a tracker, a mobile
 * hotspot, a SIM card, or an add-device tile. instantiateItem inflates the layout that matches
 * deviceType in creatView, where a holder of the matching type is stored in the view tag.
 * exposureView then reads that tag back and fills the card, and setPrimaryItem calls it again
 * whenever a different page becomes the primary one. Tracker addresses are fitted to two lines of
 * text on a background coroutine, and the result is cached in mLocationMap. Clicks are routed to
 * the four constructor callbacks and are also reported to the analytics click tracker.
 */
package com.ixvonia.ui.common.view.device_card

import android.content.Context
import android.graphics.Outline
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.extension.keepTwoPosition
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.view.device_card.bean.DeviceInfo
import com.ixvonia.ui.common.view.device_card.bean.MifiInfo
import com.ixvonia.ui.common.view.device_card.bean.SimCardInfo
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * deviceInfos is replaced from outside, and each position in it maps to exactly one page. The four
 * lambdas receive the DeviceInfo or SimCardInfo of the card or button that was tapped.
 */
class DeviceCardAdapter(
    val context: Context,
    var deviceInfos: List<DeviceInfo>,
    val onBuyServerClick: (DeviceInfo) -> Unit,
    val onItemClickListener: (DeviceInfo) -> Unit,
    val onBuySimPackageClick: (SimCardInfo) -> Unit,
    val onActivateClick: (SimCardInfo) -> Unit
) : PagerAdapter() {

    private val TAG = "DeviceCardAdapter"

    /**
     * Holds the view last reported by setPrimaryItem. Comparing against it means a card is
     * re-bound only when the primary page actually changes, not on every layout pass.
     */
    var mCurrentView: View? = null

    /**
     * cache for location
     */
    val mLocationMap = LruCache<String, String>(50)

    /**
     * instantiateItem returns the page view itself as the key object, so identity with the view is
     * the whole test.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    override fun getCount(): Int {
        return deviceInfos.size
    }

    /**
     * Every card view carries one of these in its tag. exposureView casts the tag according to
     * deviceType, so the holder class must always match the type used when the card was inflated.
     */
    open class BaseHolder(var position: Int)

    /**
     * btnBuyServer is the clickable purchase control. tvBuyServer is a separate label that
     * updateShareDeviceUi dims for shared devices.
     */
    class TrackerHolder(view: View, position: Int) : BaseHolder(position) {
        val ivHead: ImageView = view.findViewById(com.lanrotor.lansatra.R.id.iv_head)
        val tvName: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_name)
        val tvOnline: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_online)
        val ivBattery: ImageView = view.findViewById(com.lanrotor.lansatra.R.id.iv_battery)
        val tvBattery: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_battery)
        val vLine: View = view.findViewById(com.lanrotor.lansatra.R.id.v_line)
        val btnBuyServer: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_real_buy_server)
        val tvBuyServer: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_buy_server)
        val tvDays: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_days)
        val ivLocation: ImageView = view.findViewById(com.lanrotor.lansatra.R.id.iv_location)
        val tvLocation: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_location)
        val ivMode: ImageView = view.findViewById(com.lanrotor.lansatra.R.id.iv_mode)
        val tvCurrentScene: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_current_scene)
        val vLineFamilyGroup: View = view.findViewById(com.lanrotor.lansatra.R.id.v_line_family_group)
        val ivFamilyGroup: ImageView = view.findViewById(com.lanrotor.lansatra.R.id.iv_family_group)
    }

    class SimHolder(view: View, position: Int) : BaseHolder(position) {
        val tvType: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_type)
        val ivCardInserted: ImageView = view.findViewById(com.lanrotor.lansatra.R.id.iv_card_inserted)
        val tvExpire: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_expire)
        val tvIccid: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_iccid)
        val clNoPackage: ConstraintLayout = view.findViewById(com.lanrotor.lansatra.R.id.cl_no_package)
        val tvBuyServer: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_buy_server)
        val clBuyServer: View = view.findViewById(com.lanrotor.lansatra.R.id.cl_buy_server)
        val tvPackageName: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_package_name)
    }

    class MifiHolder(view: View, position: Int) : BaseHolder(position) {
        val ivHead: ImageView = view.findViewById(com.lanrotor.lansatra.R.id.iv_head)
        val tvName: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_name)
        val tvOnline: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_online)
        val ivBattery: ImageView = view.findViewById(com.lanrotor.lansatra.R.id.iv_battery)
        val tvBattery: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_battery)
        val vLine: View = view.findViewById(com.lanrotor.lansatra.R.id.v_line)
        /**
         * Unlike TrackerHolder, the hotspot card's tvBuyServer points at the clickable purchase
         * view itself.
         */
        val tvBuyServer: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_real_buy_server)
        val tvFlow: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_flow)
        val ivFlow: ImageView = view.findViewById(com.lanrotor.lansatra.R.id.iv_flow)
        val clLimitSpeed: View = view.findViewById(com.lanrotor.lansatra.R.id.cl_limit_speed)
        val clPrice: View = view.findViewById(com.lanrotor.lansatra.R.id.cl_price)
        val tvPrice: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_price)
        val tvTrafficRate: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_traffic_rate)
        val tvPriceUtil: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_price_util)
        val tvLimitSpeed: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_limit_speed)
        val tvCurrentScene: TextView = view.findViewById(com.lanrotor.lansatra.R.id.tv_current_scene)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        // Clears the holder reference before the view is removed, so a detached card no longer
        // points at its widgets.
        view.tag = null
        container.removeView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflation and holder setup come first, because exposureView below depends on the tag
        // that creatView sets.
        val view = creatView(container, deviceInfos[position], position)
        // Clips the card and all of its children to a rectangle with 16dp rounded corners. The
        // outline is computed from the view's current width and height each time it is requested.
        val roundRectOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, SizeUtils.dp2px(16f).toFloat())
            }
        }
        view.outlineProvider = roundRectOutlineProvider
        view.clipToOutline = true
        ULog.d(TAG, "transformPage view=$view position=$position")
        container.addView(view)
        // Skin mode 2 gets the VIP card background, and every other mode gets the standard one.
        // This check runs on every instantiation, so a skin change reaches a card only when it is
        // rebuilt.
        if(SkinUtil.getSkinMode() == 2){
            view.background = context.getDrawable(com.lanrotor.lansatra.R.drawable.main_shape_device_vip_bg)
        }else{
            view.background = context.getDrawable(com.lanrotor.lansatra.R.drawable.main_shape_device_bg)
        }

        exposureView(deviceInfos[position], view, position)
        return view
    }

    /**
     * Each branch inflates without attaching, because instantiateItem adds the view to the
     * container itself. Every branch assigns the view, which is why the final non-null assertion
     * holds for all four card types.
     */
    private fun creatView(container: ViewGroup, deviceInfo: DeviceInfo, position: Int): View {
        var view: View? = null
        when (deviceInfo.deviceType) {
            DeviceCardType.TRACKER -> {
                view = LayoutInflater.from(container.context)
                    .inflate(com.lanrotor.lansatra.R.layout.main_item_home_tracker_device, container, false)
                val holder = TrackerHolder(view, position)
                view.tag = holder
                view.setOnClickListener {
                    onItemClickListener(deviceInfo)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                holder.btnBuyServer.setOnClickListener {
                    // A device with shareGroupMemberFlag "1" belongs to someone else's family
                    // group. Tapping buy then only shows a toast and never calls onBuyServerClick.
                    // A null flag compares as not equal, so the device counts as owned.
                    if(deviceInfo.deviceBean?.shareGroupMemberFlag.equals("1")){
                        showToast(com.lanrotor.lansatra.R.string.tracker_family_group_can_not_use_function)
                    }else{
                        onBuyServerClick(deviceInfo)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            DeviceCardType.MIFI -> {
                view = LayoutInflater.from(container.context)
                    .inflate(com.lanrotor.lansatra.R.layout.main_item_home_mifi_device, container, false)
                val holder = MifiHolder(view, position)
                view.tag = holder
                view.setOnClickListener {
                    onItemClickListener(deviceInfo)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                holder.tvBuyServer.setOnClickListener {
                    onBuyServerClick(deviceInfo)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            DeviceCardType.SIM -> {
                view = LayoutInflater.from(container.context)
                    .inflate(com.lanrotor.lansatra.R.layout.main_item_home_sim, container, false)
                // SIM cards get no purchase handler here. exposureView attaches or clears one on
                // clBuyServer according to the order type.
                view.setOnClickListener {
                    onItemClickListener(deviceInfo)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                view.tag = SimHolder(view, position)
            }
            DeviceCardType.ADD_DEVICE -> {
                view = LayoutInflater.from(container.context)
                    .inflate(com.lanrotor.lansatra.R.layout.main_item_home_add_device, container, false)
                view.setOnClickListener {
                    onItemClickListener(deviceInfo)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // The add-device tile only needs the position. exposureView returns immediately
                // for it.
                view.tag = BaseHolder(position)
            }
        }
        return view!!
    }

    /**
     * The ViewPager calls this repeatedly for the same page. The guard limits re-binding to real
     * page switches, which refreshes the newly selected card with current data. Any exception,
     * such as a tag whose type no longer matches deviceType, is logged and swallowed, so the swipe
     * still completes.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (mCurrentView != obj) {
            ULog.d(TAG, "setPrimaryItem position=$position ${obj == mCurrentView} deviceInfo=${deviceInfos[position]} mCurrentView=$mCurrentView object=$obj")
            // 处理切换设备时刷新页面
            try {
                mCurrentView = obj as View
                exposureView(deviceInfos[position], obj, position)
            } catch (e: Exception) {
                e.printStackTrace()
                ULog.d(TAG, "setPrimaryItem exposureView exception: $e")
            }
        }
    }

    /**
     * Fills a card from DeviceInfo by reading the holder from the view's tag. Called on
     * instantiation and again whenever the card becomes primary, so each branch must give the same
     * result when it runs twice on the same view.
     */
    private fun exposureView(data: DeviceInfo, view: View, position: Int) {
        when (data.deviceType) {
            DeviceCardType.TRACKER -> {
                val holder = view.tag as TrackerHolder
                setHead(data, holder.ivHead)
                // Each known scene value picks an icon. Any other non-null value leaves ivMode
                // visible with whatever image it already has.
                if (data.sceneType != null) {
                    // sceneType：PET：宠物；ITEM：物体；HUMAN：人
                    holder.ivMode.visibility = View.VISIBLE
                    data.sceneType?.let {
                        when (it) {
                            "PET" -> { holder.ivMode.setImageResource(R.drawable.main_icon_device_model_pet) }
                            "ITEM" -> { holder.ivMode.setImageResource(R.drawable.main_icon_device_model_goods) }
                            "HUMAN" -> { holder.ivMode.setImageResource(R.drawable.main_icon_device_model_person) }
                        }
                    }
                } else {
                    holder.ivMode.visibility = View.GONE
                }
                // Falls back from nickname to displayType to the literal "Unknown".
                holder.tvName.text = data.deviceBean?.nickname ?: data.deviceBean?.displayType ?: "Unknown"
                // When online is null the badge is not touched, so it keeps its layout default or
                // its previous state.
                data.deviceBean?.online?.let { setOnline(holder.tvOnline, it) }
                if (data.battery != null) {
                    holder.ivBattery.visibility = View.VISIBLE
                    holder.tvBattery.visibility = View.VISIBLE
                    holder.vLine.visibility = View.VISIBLE
                    setBattery(data.battery!!, holder.ivBattery, holder.tvBattery)
                } else {
                    holder.ivBattery.visibility = View.GONE
                    holder.tvBattery.visibility = View.GONE
                    holder.vLine.visibility = View.GONE
                }
                // Shows the remaining day count, or "--" when trackerInfo or its day value is
                // missing.
                if (data.trackerInfo?.day != null) {
                    holder.tvDays.text = data.trackerInfo?.day.toString()
                } else {
                    holder.tvDays.text = "--"
                }
                updateShareDeviceUi(holder, data.deviceBean)
                // A location with a non-empty address replaces the scene line with the address
                // line. A missing location, or one with an empty address, falls through to
                // setScene instead.
                if (data.trackerInfo?.location != null) {
                    holder.tvCurrentScene.visibility = View.GONE
                    data.trackerInfo?.let { trackerInfo ->
                        trackerInfo.location?.let { location ->
                            location.addressName?.takeIf { it.isNotEmpty() }?.let {
                                holder.tvLocation.visibility = View.VISIBLE
                                holder.ivLocation.visibility = View.VISIBLE
                                // A null location time is treated as 0, which is always far in the
                                // past, so getTime returns its oldest label.
                                val time = getTime(location.time ?: 0)
                                var address = mLocationMap.get(location.addressName + time)
                                // On a cache miss the text is fitted on the IO dispatcher and
                                // applied on Main. Until that finishes, the view keeps its
                                // previous text.
                                if (address == null || address.isEmpty()) {
                                    GlobalScope.launch(Dispatchers.IO) {
                                        val markText: String =
                                            calculateTextPreScreen(holder.tvLocation, it, time)
                                        withContext(Dispatchers.Main) {
                                            // cache the fitted text and highlight the time part
                                            mLocationMap.put(location.addressName + time, markText)
                                            // The time label is always the tail of markText, so
                                            // its first occurrence marks where the yellow
                                            // highlight starts. For example, "Park Road today"
                                            // highlights "today" from index 10.
                                            val start = markText.indexOf(time)
                                            val spannedContent = SpannableString(markText)
                                            spannedContent.setSpan(
                                                ForegroundColorSpan(context.resources.getColor(R.color.color_vip_yellow)),
                                                start, start + time.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            holder.tvLocation.text = spannedContent
                                        }

                                    }
                                } else {
                                    // On a cache hit the span is rebuilt from the cached string,
                                    // because only plain text is cached.
                                    val start = address.indexOf(time)
                                    val spannedContent = SpannableString(address)
                                    spannedContent.setSpan(
                                        ForegroundColorSpan(context.resources.getColor(R.color.color_vip_yellow)),
                                        start, start + time.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    holder.tvLocation.text = spannedContent
                                }
                            } ?: kotlin.run {
                                setScene(holder, data.sceneType)
                            }
                        }
                    }
                } else {
                    setScene(holder, data.sceneType)
                }
            }
            DeviceCardType.MIFI -> {
                val holder = view.tag as MifiHolder
                setHead(data, holder.ivHead)
                holder.tvName.text = data.deviceBean?.nickname ?: data.deviceBean?.displayType ?: "Unknown"
                data.deviceBean?.online?.let { setOnline(holder.tvOnline, it) }
                if (data.battery != null) {
                    holder.ivBattery.visibility = View.VISIBLE
                    holder.tvBattery.visibility = View.VISIBLE
                    holder.vLine.visibility = View.VISIBLE
                    setBattery(data.battery!!, holder.ivBattery, holder.tvBattery)
                } else {
                    holder.ivBattery.visibility = View.GONE
                    holder.tvBattery.visibility = View.GONE
                    holder.vLine.visibility = View.GONE
                }
                // goodsState selects which figure the price block shows. The branches only make
                // their own groups visible and never hide the others, so the inflated layout's
                // defaults decide what stays hidden.
                if (data.mifiInfo != null) {
                    data.mifiInfo?.let {
                        when (it.goodsState) {
                            3 -> {//当前流量包
                                holder.clPrice.visibility = View.VISIBLE
                                // Total allowance comes from the first accumulated-flow entry's
                                // totalFlow. If that is absent, flowSize divided by 1024×1024 is
                                // used, and 0.0 if both are absent.
                                val surplusFlowSize: Double = it.usingGoodsBean?.accumulatedFlowList?.firstOrNull()?.totalFlow
                                    ?: (it.usingGoodsBean?.attrMap?.flowSize?.div(1024.0 * 1024.0) ?: 0.0)
                                //当前流量包--剩余可用数据
                                var surplusFlow = 0.0
                                // For "DISC" goods, remaining equals total minus used, clamped at
                                // zero: a total of 10.0 with 3.5 used leaves 6.5, while 12.0 used
                                // leaves 0.0. Any other goods type uses surplusFlowbyte directly.
                                if (it.usingGoodsBean?.goodsType == "DISC") {
                                    val usedFlow =
                                        it.usingGoodsBean?.accumulatedFlowList?.firstOrNull()?.accumulatedFlow ?: 0.0
                                    surplusFlow =
                                        if (surplusFlowSize > usedFlow) surplusFlowSize - usedFlow else 0.0
                                } else {
                                    surplusFlow = it.usingGoodsBean?.surplusFlowbyte ?: 0.0
                                }
                                // The same remaining value is split into a number and a unit
                                // string, which are shown in separate text views.
                                val flowSize = NumberFormatUtil.killZero(NumberFormatUtil.getFlowSize(surplusFlow))
                                val flowUnit = NumberFormatUtil.getFlowUnit(surplusFlow)
                                holder.tvPrice.text = flowSize
                                holder.tvTrafficRate.text = context.getString(R.string.ui_common_remaining_data)
                                holder.tvPriceUtil.text = flowUnit
                                holder.tvFlow.visibility = View.VISIBLE
                                holder.ivFlow.visibility = View.VISIBLE
                                holder.tvFlow.text = it.usingGoodsBean?.goodsName
                            }
                            2 -> {
                                holder.clLimitSpeed.visibility = View.VISIBLE
                                holder.tvFlow.visibility = View.VISIBLE
                                holder.ivFlow.visibility = View.VISIBLE
                                holder.tvFlow.text = it.usingGoodsBean?.goodsName
                            }
                            4 -> {
                                holder.clPrice.visibility = View.VISIBLE
                                // Remaining limited time comes from GoodsUtil and may be null, in
                                // which case tvPrice shows empty text.
                                val limitTime = getLimitTime(it)
                                holder.tvPrice.text = limitTime
                                holder.tvTrafficRate.text = context.getString(R.string.ui_main_fragment_limited_time)
                                holder.tvPriceUtil.text = context.getString(R.string.ui_main_connect_minutes)
                                holder.tvFlow.visibility = View.VISIBLE
                                holder.ivFlow.visibility = View.VISIBLE
                                holder.tvFlow.text = it.usingGoodsBean?.goodsName
                            }
                            1 -> {//当前按流量计费
                                holder.clPrice.visibility = View.VISIBLE
                                // The stored price is divided by 100 before formatting. For
                                // example, 250 becomes 2.5, which is passed to keepTwoPosition and
                                // shown after currencyType. A null price shows as 0.
                                holder.tvPrice.text = "${it.usingGoodsBean?.currencyType} ${keepTwoPosition((it.usingGoodsBean?.price?:0.0)/ 100)}"
                                holder.tvTrafficRate.text = context.getString(R.string.ui_common_flow_rate)
                                holder.tvPriceUtil.text = context.getString(R.string.ui_main_fragment_traffic_mb)
                                holder.tvFlow.visibility = View.VISIBLE
                                holder.ivFlow.visibility = View.VISIBLE
                                holder.tvFlow.text = context.getString(R.string.ui_common_flow_payg)
                            }
                            else -> {
                                // An unknown state gets the same placeholder as a missing
                                // mifiInfo: a "--" remaining figure, the package label hidden, and
                                // the current-scene line shown.
                                holder.ivFlow.visibility = View.GONE
                                holder.tvFlow.visibility = View.GONE
                                holder.clPrice.visibility = View.VISIBLE
                                holder.tvPrice.text = "--"
                                holder.tvTrafficRate.text = context.getString(R.string.ui_common_remaining_data)
                                holder.tvPriceUtil.text = context.getString(R.string.ui_main_fragment_limited_gb)
                                holder.tvCurrentScene.visibility = View.VISIBLE
                                holder.tvCurrentScene.text = context.getString(R.string.ui_pettracker_current_scene) + context.getString(R.string.ui_personal_scene_type_flow)
                            }
                        }
                    }
                } else {
                    holder.ivFlow.visibility = View.GONE
                    holder.tvFlow.visibility = View.GONE
                    holder.clPrice.visibility = View.VISIBLE
                    holder.tvPrice.text = "--"
                    holder.tvTrafficRate.text = context.getString(R.string.ui_common_remaining_data)
                    holder.tvPriceUtil.text = context.getString(R.string.ui_main_fragment_limited_gb)
                    holder.tvCurrentScene.visibility = View.VISIBLE
                    holder.tvCurrentScene.text = context.getString(R.string.ui_pettracker_current_scene) + context.getString(R.string.ui_personal_scene_type_flow)
                }
            }
            DeviceCardType.SIM -> {
                val holder = view.tag as SimHolder
                data.mSimCardInfo?.let { simCard ->
                    simCard.iccid?.let { iccid ->
                        holder.tvIccid.text = NumberFormatUtil.addSpaceToText(4, 8, 4, iccid, true)
                    }

                    when (simCard.stkSimType) {
                        // A null SIM type is treated as OTA. Values other than null, 1, 2 and 3
                        // leave tvType unchanged.
                        null, 1 -> { // OTA
                            holder.tvType.text = context.getString(R.string.ui_personal_lansatra_ota)
                        }
                        2 -> { // 双号
                            holder.tvType.text = context.getString(R.string.ui_personal_lansatra_esim_duo)
                        }
                        3 -> { // 三号
                            holder.tvType.text = context.getString(R.string.ui_personal_lansatra_esim_trio)
                        }
                    }
                    holder.ivCardInserted.visibility =
                        if (simCard.isSelectSim) View.VISIBLE else View.GONE
                    // Remaining validity in milliseconds, or null when no expiry is known, which
                    // hides the status label.
                    val time = simCard.expireTime?.let { it - System.currentTimeMillis() }
                    if (time != null) {
                        holder.tvExpire.visibility = View.VISIBLE
                        // The threshold is 604,800,000 ms, which is seven days. An expiry three
                        // days ahead leaves 259,200,000 ms and shows "Due soon". A past expiry
                        // makes the value negative and shows "Invalid".
                        if (time > 7 * 24 * 60 * 60 * 1000) {
                            holder.tvExpire.text = "Valid"
                        } else if (time > 0) {
                            holder.tvExpire.text = "Due soon"
                        } else {
                            holder.tvExpire.text = "Invalid"
                        }
                    } else {
                        holder.tvExpire.visibility = View.GONE
                    }
                    // An expired flag wins over the order type and always shows the no-package
                    // state with no purchase button.
                    if (simCard.expired == true) {
                        //套餐过期
                        holder.clNoPackage.visibility = View.VISIBLE
                        holder.tvPackageName.visibility = View.GONE
                        holder.clBuyServer.visibility = View.GONE
                    } else {
                        // The order type chooses between no package, a third-party package label,
                        // an activate button, a buy button, or the purchased package's name. Only
                        // types 3 and 4 attach a click handler to clBuyServer.
                        when (simCard.orderBean?.orderType) {
                            null -> {
                                holder.clNoPackage.visibility = View.VISIBLE
                                holder.tvPackageName.visibility = View.GONE
                                holder.clBuyServer.visibility = View.GONE
                                holder.clBuyServer.setOnClickListener(null)
                            }
                            // Type 2 clears the handler but does not set clBuyServer's visibility,
                            // so it keeps whatever state it had before.
                            2 -> {
                                holder.clNoPackage.visibility = View.GONE
                                holder.tvPackageName.visibility = View.VISIBLE
                                holder.tvPackageName.text = context.getText(R.string.ui_personal_third_party_esim_package)
                                holder.clBuyServer.setOnClickListener(null)
                            }
                            3 -> { // 订单待激活
                                // Type 3 reuses the buy button with activation text and routes the
                                // tap to onActivateClick instead of onBuySimPackageClick.
                                holder.tvBuyServer.text = context.getText(R.string.ui_personal_go_to_activated)
                                holder.clNoPackage.visibility = View.VISIBLE
                                holder.tvPackageName.visibility = View.GONE
                                holder.clBuyServer.visibility = View.VISIBLE
                                holder.clBuyServer.setOnClickListener {
                                    onActivateClick(simCard)
                                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                }
                            }
                            4 -> {
                                holder.clNoPackage.visibility = View.VISIBLE
                                holder.tvPackageName.visibility = View.GONE
                                holder.clBuyServer.visibility = View.VISIBLE
                                holder.clBuyServer.setOnClickListener {
                                    onBuySimPackageClick(simCard)
                                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                }
                            }
                            else -> {
                                holder.clNoPackage.visibility = View.GONE
                                holder.tvPackageName.visibility = View.VISIBLE
                                // A null merchandise name leaves the package label showing its
                                // previous text.
                                simCard.orderBean?.orderRelationUsingBean?.merchandiseName?.let {
                                    holder.tvPackageName.text = it
                                }
                            }
                        }
                    }
                }
            }
            DeviceCardType.ADD_DEVICE -> {
                return
            }
        }
    }

    /**
     * Shared devices show the family-group icon and divider and get a dimmed buy label. This works
     * together with the toast in creatView's click handler, which blocks purchases for the same
     * devices.
     */
    private fun updateShareDeviceUi(holder: TrackerHolder, deviceBean: DeviceBean?) {
        val isShareDevice = deviceBean?.shareGroupMemberFlag.equals("1")
        holder.ivFamilyGroup.visibility = if (isShareDevice) View.VISIBLE else View.GONE
        holder.vLineFamilyGroup.visibility = if (isShareDevice) View.VISIBLE else View.GONE
        if(isShareDevice){
            if(SkinUtil.getSkinMode() == 2){
                holder.ivFamilyGroup.setImageResource(com.lanrotor.lansatra.R.drawable.ic_main_family_group_svip)
            }else{
                holder.ivFamilyGroup.setImageResource(com.lanrotor.lansatra.R.drawable.ic_main_family_group_normal)
            }
            holder.tvBuyServer.setBackgroundResource(R.drawable.comm_bg_white_30_round)
            holder.tvBuyServer.setTextColor(ColorUtils.getColor(R.color.white_30))
        }else{
            holder.tvBuyServer.setBackgroundResource(R.drawable.comm_bg_device_buy_server)
            holder.tvBuyServer.setTextColor(ColorUtils.getColor(R.color.white))
        }
    }

    /**
     * Passes the current goods' remainder, which may be null, to GoodsUtil for formatting.
     */
    private fun getLimitTime(it: MifiInfo): String? {
        return GoodsUtil.convertEmergencyNetLimitTime(
            it.usingGoodsBean?.remainder
        )
    }

    /**
     * Turns an epoch-millisecond timestamp into a relative label. Elapsed time up to 3,600,000 ms
     * (one hour) gives "just". From 3,600,001 to 7,200,000 ms gives the two-hours-ago label.
     * Anything older than two hours gives "today" or "yesterday" when the calendar day matches,
     * and the "before" label otherwise. Timestamps in the future produce a negative difference and
     * fall into the first case.
     */
    private fun getTime(it: Long): String {
        val now = System.currentTimeMillis()
        val calendarTime = Calendar.getInstance()
        calendarTime.timeInMillis = it
        val calendarNow = Calendar.getInstance()
        val today = calendarTime[Calendar.YEAR] == calendarNow[Calendar.YEAR] &&
                calendarTime[Calendar.MONTH] == calendarNow[Calendar.MONTH] &&
                calendarTime[Calendar.DAY_OF_MONTH] == calendarNow[Calendar.DAY_OF_MONTH]

        // calendarNow is shifted back one day after the "today" comparison, so it can be reused
        // for the "yesterday" check. For example, a fix 90 minutes old (5,400,000 ms) returns the
        // two-hours-ago label before either day flag is consulted.
        calendarNow.add(Calendar.DAY_OF_MONTH, -1)
        val yesterday = calendarTime[Calendar.YEAR] == calendarNow[Calendar.YEAR] &&
                calendarTime[Calendar.MONTH] == calendarNow[Calendar.MONTH] &&
                calendarTime[Calendar.DAY_OF_MONTH] == calendarNow[Calendar.DAY_OF_MONTH]

        val time: Long = now - it
        return if (time <= 1 * 60 * 60 * 1000) {
            context.getString(R.string.ui_main_fragment_just)
        } else if (1 * 60 * 60 * 1000 + 1 <= time && time < 2 * 60 * 60 * 1000 + 1) {
            context.getString(R.string.ui_main_fragment_2_hours_ago)
        } else if (time > 2 * 60 * 60 * 1000 && today) {
            context.getString(R.string.ui_main_fragment_today)
        } else if (time > 2 * 60 * 60 * 1000 && yesterday) {
            context.getString(R.string.ui_main_fragment_yesterday)
        } else {
            context.getString(R.string.ui_main_fragment_before)
        }

    }

    /**
     * A device with no type gets a local icon: the all-devices icon when imei is "all", otherwise
     * the default icon. A typed device loads a remote image named after its type.
     */
    private fun setHead(deviceInfo: DeviceInfo, ivHead: ImageView) {
        val errorDrawable = ContextCompat.getDrawable(context, R.drawable.icon_default_device_xiaotu)
        if(deviceInfo.deviceBean?.type.isNullOrEmpty()){
            if (deviceInfo.imei == "all") {
                //所有设备
                ivHead.setImageResource(R.drawable.icon_all_devices)
            } else {
                ivHead.setImageDrawable(errorDrawable)
            }
        }else{
            val imgWebUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/" +
                    "${deviceInfo.deviceBean?.type ?: ""}xiaotu.png"
            ULog.d(TAG, "device list adapter,imgWebUrl=$imgWebUrl")
            // The signature string becomes part of Glide's cache key, so changing it makes every
            // head image load again instead of coming from cache. The default icon serves as both
            // placeholder and error image.
            Glide.with(context)
                .load(imgWebUrl)
                .signature(ObjectKey("202609301512xiaotu"))
                .placeholder(errorDrawable)
                .error(errorDrawable).into(ivHead)
        }
    }

    /**
     * Online text takes its color from SkinManager, using the skin-mode-2 color or the normal one.
     * Offline text is always white.
     */
    private fun setOnline(tvOnline: TextView, isOnline: Boolean) {
        if (isOnline) {
            tvOnline.text = context.getString(R.string.ui_comm_online)
            tvOnline.setBackgroundResource(R.drawable.comm_bg_round_online)
            if(SkinUtil.getSkinMode() == 2){
                tvOnline.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_main_device_online_text_svip))
            }else{
                tvOnline.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_main_message_text))
            }
        } else {
            tvOnline.text = context.getString(R.string.ui_comm_offline)
            tvOnline.setBackgroundResource(R.drawable.comm_bg_round_offline)
            tvOnline.setTextColor(context.resources.getColor(R.color.white))
        }
    }

    /**
     * Picks one of five icons from the percentage: 10 or less gives icon 1, 11–25 gives icon 2,
     * 26–50 gives icon 3, 51–75 gives icon 4, and anything above 75 gives icon 5. Out-of-range
     * values land in the first or last bucket.
     */
    private fun setBattery(battery: Int, ivBattery: ImageView, tvBattery: TextView) {
        tvBattery.text = "$battery%"
        when {
            battery <= 10 -> {
                ivBattery.setImageResource(R.drawable.main_icon_battery_1)
            }
            battery <= 25 -> {
                ivBattery.setImageResource(R.drawable.main_icon_battery_2)
            }
            battery <= 50 -> {
                ivBattery.setImageResource(R.drawable.main_icon_battery_3)
            }
            battery <= 75 -> {
                ivBattery.setImageResource(R.drawable.main_icon_battery_4)
            }
            else -> {
                ivBattery.setImageResource(R.drawable.main_icon_battery_5)
            }
        }
    }

    /**
     * Returning POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
     * notifyDataSetChanged, so replacing deviceInfos rebuilds all the cards.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * Always makes the scene line visible. A null or empty scene, or an unknown value, leaves its
     * text as it was.
     */
    private fun setScene(tracker: TrackerHolder, sceneType: String?) {
        tracker.tvCurrentScene.visibility = View.VISIBLE
        if (sceneType.isNullOrEmpty()) {
            return
        }
        when (sceneType) {
            "PET" -> {
                tracker.tvCurrentScene.text = context.getString(R.string.ui_pettracker_current_scene) + context.getString(R.string.ui_personal_scene_type_pet_manager)
            }
            "ITEM" -> {
                tracker.tvCurrentScene.text = context.getString(R.string.ui_pettracker_current_scene) + context.getString(R.string.ui_personal_scene_type_item)
            }
            "HUMAN" -> {
                tracker.tvCurrentScene.text = context.getString(R.string.ui_pettracker_current_scene) + context.getString(R.string.ui_personal_scene_type_person)
            }
        }
    }

    /**
     * Grows a prefix of content one character at a time, each time appending a space and the time
     * label, and measures it with the TextView's paint. It stops once the width reaches twice
     * maxWidth, which allows two lines. On an exact match the prefix is returned as it is. Once
     * the width is exceeded, four more characters are dropped and "... " is added before the
     * label. If the text never reaches the limit, the full content plus the label is returned.
     */
    private fun calculateTextPreScreen(textView: TextView, content: String, timeStr: String): String {
        if (TextUtils.isEmpty(content)) {
            // Empty content yields only the time label, which still contains the text to
            // highlight.
            return timeStr
        }
        val maxWidth = getTextViewWidth()
        val textPaint: TextPaint = textView.paint
        content.forEachIndexed { index, char ->
            var markWords = content.substring(0, index) + " ${timeStr}"
            var width = textPaint.measureText(markWords).toInt()
            if (maxWidth * 2 == width) {
                return markWords
            } else if (maxWidth * 2 < width) {
                ULog.d("calculateTextPreScreen i=" + index)
                markWords = content.substring(0, index - 4) + "... ${timeStr}"
                return markWords
            }
        }
        return "$content $timeStr"
    }

    /**
     * Width is taken from the screen minus 81dp rather than measured from the TextView, so it does
     * not depend on the view having been laid out.
     */
    private fun getTextViewWidth(): Int {
        var width: Int = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(81f)
        return width
    }
}
