/*
 * Turns link strings from banners, H5 pages and app links into in-app navigation, mostly by
 * building TheRouter requests against BaseApplication.instance.routeManager. handleSkip is the
 * banner entry point: it may append user parameters and records a page-view event. It then hands
 * LansaTraApp-scheme links to clickLansaTraApp and all other links to click, and both of these
 * record banner click events before dispatching on the link. clickLansaTraAppWithoutH5 and
 * jumpToNativePage repeat much of the same page table without tracking, for callers that hold a
 * scheme link or a bare page name. The object also builds a JSON info string that includes a
 * device identifier set through updateDevicePageImei and clearDevicePageImei, and checks whether
 * an external app scheme has a non-browser handler.
 */
package com.ixvonia.ui.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.net.toUri

import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.pet.util.WeChatShareUtils
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.IntentUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.route.MyRouteManager
import com.ixvonia.app_core.toast.showLongToast

import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

object BannerUtil {

    /**
     * Scheme names compared case-insensitively against parsed links; all five also appear,
     * lowercased, in SUPPORTED_APP_SCHEMES.
     */
    const val DEEP_LINK_SCHEME_MARKET = "market"
    const val DEEP_LINK_SCHEME_APP_MARKET = "appmarket"
    const val DEEP_LINK_SCHEME_LANSATRA = "LansaTraApp"
    const val DEEP_LINK_SCHEME_PETPOGOAPP = "PetPogoApp"
    const val DEEP_LINK_SCHEME_PETWOOFAPP = "PetWoofApp"
    /**
     * Stored lowercased because canOpenAppScheme lowercases the scheme with Locale.ROOT before the
     * lookup; Kotlin's lowercase() also uses the root locale, so both sides agree. Unlike
     * guide2OtherApp, this set also accepts LansaTraApp.
     */
    private val SUPPORTED_APP_SCHEMES = setOf(
        DEEP_LINK_SCHEME_LANSATRA.lowercase(),
        DEEP_LINK_SCHEME_PETPOGOAPP.lowercase(),
        DEEP_LINK_SCHEME_PETWOOFAPP.lowercase(),
        DEEP_LINK_SCHEME_MARKET.lowercase(),
        DEEP_LINK_SCHEME_APP_MARKET.lowercase(),
    )
    /**
     * Extra keys used by every route to the web mall page: type is always 0, title carries a
     * display country name and area the country code, and either of the last two may be null.
     */
    const val INTENT_TYPE = "type"
    const val INTENT_TITLE = "title"
    const val INTENT_AREA = "area"

    @Volatile
    private var devicePageImei: String = ""

    /**
     * 判断是不是应用间的跳转(PetPogoApp(宠物), PetWoofApp(宠物), market(应用市场), appmarket(应用市场), ...)
     */
    fun guide2OtherApp(url: String, context: Context): Boolean {
        if (Uri.parse(url).scheme.equals(DEEP_LINK_SCHEME_PETPOGOAPP, ignoreCase = true) ||
            Uri.parse(url).scheme.equals(DEEP_LINK_SCHEME_PETWOOFAPP, ignoreCase = true) ||
            Uri.parse(url).scheme.equals(DEEP_LINK_SCHEME_MARKET, ignoreCase = true) ||
            Uri.parse(url).scheme.equals(DEEP_LINK_SCHEME_APP_MARKET, ignoreCase = true)
        ) {
            // Returns true even when no activity handles the link, because the
            // ActivityNotFoundException is only logged; the caller still treats the link as
            // consumed.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                ULog.d("web拦截跳转 ActivityNotFoundException e=$e")
            }
            return true
        }
        return false
    }

    /**
     * Dispatches a keyword link such as couponcenter, or any other string, which opens
     * BannerActivity as a web path. When bannerBean is given, a banner click is recorded first.
     * The referrer argument is accepted for the same signature as clickLansaTraApp.
     */
    fun click(
        linkUrl: String?,
        showTop: Boolean,
        bannerBean: BannerBean? = null,
        bannerSerialNumber: Int? = null,
        referrer: String? = null
    ) {
        // A null link does nothing and records nothing; an empty string is not filtered here and
        // falls through to BannerActivity.
        if (null == linkUrl) return
        if (null != bannerBean) {
            // Tracking runs before the when, so the event is sent even for keywords whose branch
            // is empty, such as home.
            uploadBannerClickTrack(linkUrl, bannerBean, bannerSerialNumber)
        }
        // Only the comparison uses the lowercased link; the else branch passes the original
        // string, so a web address keeps its case in url_path.
        when (linkUrl.lowercase()) {
            "home" -> {

            }

            "goodsinfo" -> {
            }

            "couponcenter" -> {
                // Coupon and balance pages open only when their KVUtils feature flag is true; a
                // missing flag reads as false and the click only logs.
                if (KVUtils.getInstance()
                        .getBoolean("SUPPORT_PERSONAL_COUPON", false)
                ) {
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getAccountCouponActivity())
                        .navigation()
                } else {
                    ULog.i("not support coupon")
                }
            }

            "rechargecenter" -> {
                if (KVUtils.getInstance().getBoolean("SUPPORT_PERSONAL_YUE", false)) {
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getBalanceActivity())
                        .navigation()
                } else {
                    ULog.i("not support yue")
                }
            }

            "myflow" -> {
                TheRouter
                    .build(BaseApplication.instance.routeManager.getMyPacketActivity())
                    .navigation()
            }

            "msgcenter" -> {
                TheRouter
                    .build(BaseApplication.instance.routeManager.getMessageCenterActivity())
                    .navigation()
            }

            "localflow", "goodslist" -> {
                // Runs in GlobalScope, on Dispatchers.Default because no dispatcher is given,
                // since the user and country lookups go through repositories; click returns before
                // navigation, which is issued from this coroutine.
                GlobalScope.launch {
                    // The country code comes from RequestUtil first and from the stored user's
                    // registerCountry second; if both are null, the web mall opens with no title
                    // and no area.
                    var mcc = RequestUtil.getCountryIso()
                    if (null == mcc) {
                        val bean = UserRepository().user()
                        mcc = bean?.registerCountry
                    }
                    if (null == mcc) {
                        TheRouter
                            .build(BaseApplication.instance.routeManager.getWebMallActivity())
                            .withInt(INTENT_TYPE, 0)
                            .withString(INTENT_TITLE, null)
                            .withString(INTENT_AREA, mcc)
                            .navigation()
                        return@launch
                    }
                    val countryBean = CountryRepository().countryByIso(mcc)
                    // Prefers the repository's country name; otherwise Java's Locale derives one
                    // from the code, for example JP gives Japan under an English default locale.
                    val displayCountry = countryBean?.countryName ?: Locale("", mcc).displayCountry
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getWebMallActivity())
                        .withInt(INTENT_TYPE, 0)
                        .withString(INTENT_TITLE, displayCountry)
                        .withString(INTENT_AREA, mcc)
                        .navigation()
                }
            }

            "mallhome" -> {
                // Home item position 3; other branches in this object use positions 1, 2 and 4 for
                // the other home pages they open.
                TheRouter
                    .build(BaseApplication.instance.routeManager.getHomeActivity())
                    .withInt("home_page_item_position", 3)
                    .navigation()
            }

            "StandardESIM".lowercase() -> {
                jump2eSIMStandard()
            }

            else -> {
                TheRouter
                    .build(BaseApplication.instance.routeManager.getBannerActivity())
                    .withBoolean("show_top", showTop)
                    .withString("url_path", linkUrl)
                    .navigation()
            }
        }
    }

    /**
     * Returns a JSON object string with six string fields; every null source becomes an empty
     * string, so all keys are always present. selectDeviceImei comes from the current mall device
     * in DeviceRepository, connectDeviceImei from SocketUtils and devicePageImei from the field
     * above, so the three can differ.
     */
    fun getBannerCommonInfo(): String {
        val bean = DeviceRepository().queryCurrentMallDevice()
        val imei = bean?.imei ?: ""
        val map = mapOf(
            "langType" to (RequestUtil.getLangType() ?: ""),
            "version" to (PackageUtil.getAppVersionName() ?: ""),
            "appChannel" to "lansatra",
            "connectDeviceImei" to (SocketUtils.getConnectedDeviceImei() ?: ""),
            "selectDeviceImei" to imei,
            "devicePageImei" to devicePageImei
        )
        return GsonUtils.toJson(map)
    }

    /**
     * Null is stored as an empty string, so getBannerCommonInfo never emits null for
     * devicePageImei.
     */
    fun updateDevicePageImei(imei: String?) {
        devicePageImei = imei ?: ""
    }

    fun clearDevicePageImei() {
        devicePageImei = ""
    }

    /**
     * 处理 Banner 等入口的链接跳转（LansaTraApp 协议、AppLink 及普通网页）；
     */
    fun clickLansaTraApp(
        linkUrl: String?,
        showTop: Boolean,
        bannerBean: BannerBean? = null,
        bannerSerialNumber: Int? = null,
        referrer: String? = null
    ) {
        // Null or empty links do nothing and record nothing. Otherwise the banner click is tracked
        // first, and the link then takes one of three paths. LansaTraApp-scheme links are routed
        // by host. Links whose host is neither of the two hosts listed further down open in
        // BannerActivity. Links on one of those two hosts are routed by their page query
        // parameter.
        if (linkUrl.isNullOrEmpty()) return
        if (null != bannerBean) {
            uploadBannerClickTrack(linkUrl, bannerBean, bannerSerialNumber)
        }
        val uri = linkUrl.toUri()
        // uri.host is nullable, and toString turns a missing host into the text null, which
        // matches no named case below.
        val host = uri.host.toString()
        val lowerHost = host.lowercase(Locale.getDefault())
        ULog.d("StatisticsManagerImpl---${this::class.java.simpleName}", "host = $lowerHost")
        // The scheme is compared on a fresh Uri.parse of the raw string, ignoring case, so
        // LansaTraApp and lansatraapp both take this path.
        if (Uri.parse(linkUrl).scheme.equals(DEEP_LINK_SCHEME_LANSATRA, ignoreCase = true)) {
            when (lowerHost.trim()) {
                "myaccount" -> {//我的 position=4
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getHomeActivity())
                        .withInt("home_page_item_position", 4)
                        .navigation()
                }

                "mymessage" -> {//消息中心
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getMessageCenterActivity())
                        .navigation()
                }

                "mypackages" -> {//我的套餐
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getMyPacketActivity())
                        .navigation()
                }

                "mydevice" -> {//我的设备 position=1
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getHomeActivity())
                        .withInt("home_page_item_position", 1)
                        .navigation()
                }

                "topuphistory" -> {//充值订单
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getOrderManagerActivity())
                        .navigation()
                }

                "mybalance" -> {//我的余额
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getBalanceActivity())
                        .navigation()
                }

                "rechargecode" -> {//充值码
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getRechargeCardActivity())
                        .navigation()
                }

                "myflowshistory" -> {//流量统计
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getTrafficStatisticsActivity())
                        .navigation()
                }

                "mycoupons" -> {//我的优惠券
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getAccountCouponActivity())
                        .navigation()
                }
                "shop" -> {//WebMallActivity mcc
                    // mcc comes decoded from the query. When it is absent, the web mall still
                    // opens after the coroutine runs, with null title and null area.
                    val mcc = uri.getQueryParameter("mcc")
                    GlobalScope.launch {
                        val countryBean = mcc?.let { CountryRepository().countryByIso(it) }
                        val displayCountry =
                            countryBean?.countryName ?: mcc?.let { Locale("", it).displayCountry }
                        ULog.d("clickLansaTraApp mcc=$mcc  displayCountry=${displayCountry}")

                        TheRouter
                            .build(BaseApplication.instance.routeManager.getWebMallActivity())
                            .withInt(INTENT_TYPE, 0)
                            .withString(INTENT_TITLE, displayCountry)
                            .withString(INTENT_AREA, mcc)
                            .navigation()
                    }
                }

                "shopdetail" -> {//GoodsDetailActivity goodsCode
                    // A missing goodsCode becomes the text null through toString; referrer is
                    // passed through from the caller and is banner when reached from handleSkip.
                    val goodsCode = uri.getQueryParameter("goodsCode").toString()
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getGoodsDetailActivity())
                        .withString("goods_code", goodsCode)
                        .withString("view_referrer", referrer)
                        .navigation()
                }

                "orderdetail" -> {  //PayActivity goodsCode
                    val goodsCode = uri.getQueryParameter("goodsCode").toString()
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getPayActivity())
                        .withString("goods_code", goodsCode)
                        .withString("view_referrer", referrer)
                        .navigation()
                }

                "membership" -> {  //会员
                    // url_type selects what CommonWebActivity shows; this object uses the values
                    // 1, 2, 3, 5 and 14 for the different pages it opens there.
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                        .withInt("url_type", 1)
                        .navigation()
                }

                "points" -> {  //G币
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                        .withInt("url_type", 2)
                        .navigation()
                }

                "benefit" -> {  //权益中心
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                        .withInt("url_type", 3)
                        .navigation()
                }

                "toscan" -> {  //扫码绑定
                    // routeManager must be a MyRouteManager, or the cast throws
                    // ClassCastException. The scan page always gets NEED_MANUAL_BIND true and the
                    // fixed referrer home, whatever referrer was passed in.
                    TheRouter
                        .build((BaseApplication.instance.routeManager as MyRouteManager).getUniversalScanActivity())
                        .withBoolean("NEED_MANUAL_BIND",true)
                        .withString("view_referrer", "home")
                        .navigation()
                }

                "toimeiinput" -> {  //imei输入
                    TheRouter
                        .build((BaseApplication.instance.routeManager as MyRouteManager).getManualBindingActivity())
                        .navigation()
                }

                "membershipcreateorder" -> {  //会员商品详情
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                        .withInt("url_type", 5)
                        .navigation()
                }

                "mallhome" -> { //商城首页 position=3
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getHomeActivity())
                        .withInt("home_page_item_position", 3)
                        .navigation()
                }

                "StandardESIM".lowercase() -> {//eSIM地址
                    jump2eSIMStandard()
                }

                "openbrowser" -> {//用手机自带浏览器打开
                    // Passes the whole link, because jump2Browser extracts the address that
                    // follows path=.
                    jump2Browser(linkUrl)
                }

                "wechatminiprogram" -> {//跳转微信小程序
                    jumpWechatMiniProgram(linkUrl)
                }

                "pageyouzanbrowser" -> { //跳转到有赞商城
                    jump2YouZanActivity(linkUrl)
                }

                "RealNameVerify".lowercase() -> {//实名
                    jump2RealNameVerifyActivity()
                }

                "HomePlansMall".lowercase() -> {//流量商城
                    jump2FlowMallActivity()
                }

                else -> {
                    // A host that is blank after trimming opens nothing. Any other unknown host
                    // opens BannerActivity with the full link, including the text null produced
                    // for a hostless link.
                    if (lowerHost.trim() != "") {
                        TheRouter
                            .build(BaseApplication.instance.routeManager.getBannerActivity())
                            .withBoolean("show_top", showTop)
                            .withString("url_path", linkUrl)
                            .navigation()
                    }
                }
            }
        } else if (lowerHost !="www.app-site.example" && lowerHost !="portal.app-site.example"){
            TheRouter
                .build(BaseApplication.instance.routeManager.getBannerActivity())
                .withBoolean("show_top", showTop)
                .withString("url_path", linkUrl)
                .navigation()
        } else {
            // App links on the two listed hosts are routed by their lowercased page parameter. A
            // missing parameter becomes empty and, like every value except standardesim, is only
            // logged.
            val page = uri.getQueryParameter("page")?.lowercase() ?: ""
            ULog.d("AppLink 跳转至page: $page")
            when (page){
                "StandardESIM".lowercase() -> {//eSIM地址
                    jump2eSIMStandard()
                }
                else -> {
                    ULog.d("当前不支持 AppLink 跳转至page: $page")
                }
            }
        }
    }

    /**
     * Sends a BannerClick event with the token-stripped link, the banner's position_code and
     * title, and the serial number, then reuses the same JSONObject for the item click. org.json's
     * put removes the key when the value is null, so a null bannerSerialNumber or title leaves
     * that key out rather than sending null.
     */
    private fun uploadBannerClickTrack(
        linkUrl: String,
        bannerBean: BannerBean,
        bannerSerialNumber: Int?
    ) {
        val properties = JSONObject().apply {
            put("banner_jump_link", withoutToken(linkUrl))
            put("banner_position", bannerBean.position_code)
            put("banner_name", bannerBean.title)
            put("banner_serial_number", bannerSerialNumber)
        }
        StatisticsManagerImpl().track("BannerClick", properties)
        // Banner 同时按列表项点击上报
        uploadBannerItemClickTrack(bannerBean, properties)
    }

    /** 上报的链接去掉 handleSkip 追加的用户 access_token */
    private fun withoutToken(url: String) = url.replace(Regex("&access_token=[^&]*"), "")

    /**
     * Only banners with a non-null sensorsMap send itemClick. The extra keys are added to the
     * object already passed to BannerClick. The order of the puts matters: a sensorsMap entry
     * named section_id overwrites the value set just before it, while log_id, item_type and
     * item_id, written last, overwrite any map entries with those names.
     */
    private fun uploadBannerItemClickTrack(bannerBean: BannerBean, properties: JSONObject) {
        if (bannerBean.sensorsMap != null) {
            properties.put("section_id", bannerBean.section_id)
            bannerBean.sensorsMap?.forEach { (key, value) ->
                properties.put(key, value)
            }
            properties.put("log_id", bannerBean.streamNo)
            properties.put("item_type", "banner")
            properties.put("item_id", bannerBean.id)
            StatisticsManagerImpl().track("itemClick", properties)
        }
    }

    /**
     * LansaTraApp 协议跳转，未匹配的页面以 BannerActivity 打开;
     */
    fun clickLansaTraAppWithoutH5(linkUrl: String?) {
        // Uses the same LansaTraApp host table as clickLansaTraApp, but records no click and uses
        // the fixed referrer banner for goods and order pages. Hosts are lowercased but not
        // trimmed. Every unknown host opens BannerActivity with the top bar shown, and links with
        // any other scheme do nothing.
        if (linkUrl.isNullOrEmpty()) return
        val uri = linkUrl.toUri()
        val host = uri.host.toString()
        ULog.d("clickLansaTraApp linkUrl=$linkUrl , host=${host.lowercase(Locale.getDefault())}")
        if (Uri.parse(linkUrl).scheme.equals(DEEP_LINK_SCHEME_LANSATRA, ignoreCase = true)) {
            when (host.lowercase(Locale.getDefault())) {
                "myaccount" -> {//我的 position=4
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getHomeActivity())
                        .withInt("home_page_item_position", 4)
                        .navigation()
                }

                "mymessage" -> {//消息中心
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getMessageCenterActivity())
                        .navigation()
                }

                "mypackages" -> {//我的套餐
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getMyPacketActivity())
                        .navigation()
                }

                "mydevice" -> {//我的设备 position=1
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getHomeActivity())
                        .withInt("home_page_item_position", 1)
                        .navigation()
                }

                "topuphistory" -> {//充值订单
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getOrderManagerActivity())
                        .navigation()
                }

                "mybalance" -> {//我的余额
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getBalanceActivity())
                        .navigation()
                }

                "rechargecode" -> { //充值码
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getRechargeCardActivity())
                        .navigation()
                }

                "myflowshistory" -> {//流量统计
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getTrafficStatisticsActivity())
                        .navigation()
                }

                "mycoupons" -> { //我的优惠券
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getAccountCouponActivity())
                        .navigation()
                }

                "shop" -> { //WebMallActivity mcc
                    val mcc = uri.getQueryParameter("mcc")
                    GlobalScope.launch {
                        val countryBean = mcc?.let { CountryRepository().countryByIso(it) }
                        val displayCountry =
                            countryBean?.countryName ?: mcc?.let { Locale("", it).displayCountry }
                        ULog.d("clickLansaTraApp mcc=$mcc  displayCountry=${displayCountry}")

                        TheRouter
                            .build(BaseApplication.instance.routeManager.getWebMallActivity())
                            .withInt(INTENT_TYPE, 0)
                            .withString(INTENT_TITLE, displayCountry)
                            .withString(INTENT_AREA, mcc)
                            .navigation()
                    }
                }

                "shopdetail" -> { //GoodsDetailActivity goodsCode
                    val goodsCode = uri.getQueryParameter("goodsCode").toString()
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getGoodsDetailActivity())
                        .withString("goods_code", goodsCode)
                        .withString("view_referrer", "banner")
                        .navigation()
                }

                "orderdetail" -> { //PayActivity goodsCode
                    val goodsCode = uri.getQueryParameter("goodsCode").toString()
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getPayActivity())
                        .withString("goods_code", goodsCode)
                        .withString("view_referrer", "banner")
                        .navigation()
                }

                "membership" -> {  //会员
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                        .withInt("url_type", 1)
                        .navigation()
                }

                "points" -> {  //G币
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                        .withInt("url_type", 2)
                        .navigation()
                }

                "benefit" -> {  //权益中心
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                        .withInt("url_type", 3)
                        .navigation()
                }

                "toscan" -> {  //扫码绑定
                    TheRouter
                        .build((BaseApplication.instance.routeManager as MyRouteManager).getUniversalScanActivity())
                        .withBoolean("NEED_MANUAL_BIND",true)
                        .withString("view_referrer", "home")
                        .navigation()
                }

                "toimeiinput" -> {  //imei输入
                    TheRouter
                        .build((BaseApplication.instance.routeManager as MyRouteManager).getManualBindingActivity())
                        .navigation()
                }

                "membershipcreateorder" -> {  //会员商品详情
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                        .withInt("url_type", 5)
                        .navigation()
                }

                "mallhome" -> { //商城首页 position=3
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getHomeActivity())
                        .withInt("home_page_item_position", 3)
                        .navigation()
                }

                "StandardESIM".lowercase() -> {//eSIM地址
                    jump2eSIMStandard()
                }

                "openbrowser" -> {//用手机自带浏览器打开
                    jump2Browser(linkUrl)
                }

                "pageyouzanbrowser" -> {//跳转到有赞商城
                    jump2YouZanActivity(linkUrl)
                }

                "RealNameVerify".lowercase() -> {//实名
                    jump2RealNameVerifyActivity()
                }

                "HomePlansMall".lowercase() -> {//流量商城
                    jump2FlowMallActivity()
                }

                "wechatminiprogram" -> {//跳转微信小程序
                    jumpWechatMiniProgram(linkUrl)
                }

                else -> {
                    TheRouter
                        .build(BaseApplication.instance.routeManager.getBannerActivity())
                        .withBoolean("show_top", true)
                        .withString("url_path", linkUrl)
                        .navigation()
                }
            }
        }
    }

    private fun jump2Browser(linkUrl: String?) {
        try {
            val path =
                linkUrl?.indexOf("path=").takeIf { it != null && it > 0 }?.let { it ->
                    linkUrl?.substring(it + "path=".length)
                }
            ULog.d("scheme # openBrowser path:${path}")
            val openBrowserIntent = IntentUtils.getOpenBrowserIntent(path ?: "")
            // Only ActivityNotFoundException is caught here; any other failure propagates to the
            // caller.
            BaseApplication.app!!.startActivity(openBrowserIntent)
        } catch (activityNotFound: ActivityNotFoundException) {
            ULog.d("scheme # openBrowser exception:${activityNotFound}")
        }
    }

    // 调起微信打开微信小程序
    fun jumpWechatMiniProgram(linkUrl: String?){
        // userName and path are read from the link's query and decoded by Uri. A missing path is
        // sent as an empty string, so openMiniProgram always receives a non-null path, while
        // userName may still be null.
        try {
            val userName = Uri.parse(linkUrl).getQueryParameter("userName")
            val path = Uri.parse(linkUrl).getQueryParameter("path")
            if (path ==null){
                val miniPath = ""
                WeChatShareUtils.getInstance(BaseApplication.app).openMiniProgram(userName, miniPath)
            }else{
                WeChatShareUtils.getInstance(BaseApplication.app).openMiniProgram(userName, path)
            }
        }catch (e:Exception){
            // Any exception is logged, and a long toast is shown from a GlobalScope coroutine
            // after a 100 ms delay.
            ULog.d("scheme # jumpWechatMiniProgram exception:${e}")
            //跳转失败，toast 提示
            GlobalScope.launch {
                delay(100)
                showLongToast(R.string.ui_common_uninstall_wechat)
            }
        }
    }
    private fun jump2YouZanActivity(linkUrl: String?) {
        // Unlike jump2Browser, this uses substringAfter with an empty default, so a link that
        // begins with path= still yields its remainder. A missing or empty remainder only logs,
        // and the value is passed undecoded as you_zan_page_url.
        val path = linkUrl?.substringAfter("path=","")
        if(null != path && path.isNotEmpty()) {
            TheRouter
                .build(BaseApplication.instance.routeManager.getYouZanActivity())
                .withString("you_zan_page_url",path)
                .navigation()
        }else{
            ULog.d("jump2YouZanBrowser path is empty:${path}")
        }
    }

    private fun jump2RealNameVerifyActivity() {
        TheRouter
            .build(BaseApplication.instance.routeManager.getRealNameVerify())
            .navigation()
    }

    /**
     * Opens the home activity at item position 2.
     */
    private fun jump2FlowMallActivity() {
        TheRouter
            .build(BaseApplication.instance.routeManager.getHomeActivity())
            .withInt("home_page_item_position", 2)
            .navigation()
    }

    /**
     * 内部需要跳转到对应页面(For h5)；
     */
    fun jumpToNativePage(url: String?) {
        // Takes a bare page name rather than a URL and matches it in lowercase using the default
        // locale; null or an unknown name does nothing. tosearchcountry and toselectcountry both
        // open the mall search page, and tomessage and mymessage both open the message center.
        when (url?.lowercase(Locale.getDefault())) {
            "myaccount" -> {//我的 position=4
                TheRouter
                    .build(BaseApplication.instance.routeManager.getHomeActivity())
                    .withInt("home_page_item_position", 4)
                    .navigation()
            }

            "mymessage" -> {//消息中心
                TheRouter
                    .build(BaseApplication.instance.routeManager.getMessageCenterActivity())
                    .navigation()
            }

            "mypackages" -> {//我的套餐
                TheRouter
                    .build(BaseApplication.instance.routeManager.getMyPacketActivity())
                    .navigation()
            }

            "mydevice" -> {//我的设备 position=1
                TheRouter
                    .build(BaseApplication.instance.routeManager.getHomeActivity())
                    .withInt("home_page_item_position", 1)
                    .navigation()
            }

            "topuphistory" -> {//充值订单
                TheRouter
                    .build(BaseApplication.instance.routeManager.getOrderManagerActivity())
                    .navigation()
            }

            "mybalance" -> {//我的余额
                TheRouter
                    .build(BaseApplication.instance.routeManager.getBalanceActivity())
                    .navigation()
            }

            "rechargecode" -> {//充值码
                TheRouter
                    .build(BaseApplication.instance.routeManager.getRechargeCardActivity())
                    .navigation()
            }

            "myflowshistory" -> {//流量统计
                TheRouter
                    .build(BaseApplication.instance.routeManager.getTrafficStatisticsActivity())
                    .navigation()
            }

            "mycoupons" -> {//我的优惠券
                TheRouter
                    .build(BaseApplication.instance.routeManager.getAccountCouponActivity())
                    .navigation()
            }

            "membership" -> {  //会员
                TheRouter
                    .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                    .withInt("url_type", 1)
                    .navigation()
            }

            "points" -> {  //G币
                TheRouter
                    .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                    .withInt("url_type", 2)
                    .navigation()
            }

            "benefit" -> {  //权益中心
                TheRouter
                    .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                    .withInt("url_type", 3)
                    .navigation()
            }

            "toscan" -> {  //扫码绑定
                TheRouter
                    .build((BaseApplication.instance.routeManager as MyRouteManager).getUniversalScanActivity())
                    .withBoolean("NEED_MANUAL_BIND",true)
                    .withString("view_referrer", "home")
                    .navigation()
            }

            "toimeiinput" -> {  //imei输入
                TheRouter
                    .build((BaseApplication.instance.routeManager as MyRouteManager).getManualBindingActivity())
                    .navigation()
            }

            "tocontactusactivity" -> { //在线客服
                toOnlineService()
            }

            "tosearchcountry" -> {     //搜索流量包
                TheRouter
                    .build(BaseApplication.instance.routeManager.getMallSearch())
                    .navigation()
            }

            "toselectcountry" -> {    //选择国家地区
                TheRouter
                    .build(BaseApplication.instance.routeManager.getMallSearch())
                    .navigation()
            }

            "tomessage" -> {   //消息中心
                TheRouter
                    .build(BaseApplication.instance.routeManager.getMessageCenterActivity())
                    .navigation()
            }

            "tonewuserguide" -> {  //新手引导
                TheRouter
                    .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                    .withInt("url_type", 14)
                    .navigation()
            }

            "todiypage" -> {    //定制页
                TheRouter
                    .build(BaseApplication.instance.routeManager.getDiyPackageActivity())
                    .navigation()
            }

            "membershipcreateorder" -> {  //会员商品详情
                TheRouter
                    .build(BaseApplication.instance.routeManager.getCommonWebActivity())
                    .withInt("url_type", 5)
                    .navigation()
            }

            "mallhome" -> { //商城首页 position=3
                TheRouter
                    .build(BaseApplication.instance.routeManager.getHomeActivity())
                    .withInt("home_page_item_position", 3)
                    .navigation()
            }

            "StandardESIM".lowercase() -> {//eSIM地址
                jump2eSIMStandard()
            }

        }
    }

    /**
     * Opens the eSIM Flutter page through CommonFlutterBoostDelegateImpl with an empty mutable
     * parameter map.
     */
    private fun jump2eSIMStandard() {
        val params = mutableMapOf<String, Any>()
        CommonFlutterBoostDelegateImpl.openESimDestinationPage(params)
    }

    /**
     * Banner 点击跳转，带活动码时在链接上追加用户参数；
     */
    fun handleSkip(bannerBean: BannerBean, showTop: Boolean = false) {
        // The whole body runs in GlobalScope on Dispatchers.Default, so handleSkip returns at once
        // and navigation happens later from a background thread. The inner launch starts a second
        // coroutine that does the actual work.
        GlobalScope.launch {
            var linkUrl = bannerBean.link_to //Banner 活动跳转链接
            val actCode = bannerBean.act_code //Banner 活动跳转码
            GlobalScope.launch {
                // When act_code is present, appVersion, loginCustomerId, access_token and act_code
                // are appended, with & if the link already contains ? and with ? otherwise. For
                // example, a?x=1 becomes a?x=1&appVersion=…&act_code=C, and a becomes
                // a?appVersion=…. access_token always follows another parameter, so withoutToken's
                // &access_token pattern finds it.
                if (!actCode.isNullOrEmpty()) {
                    val bean = UserRepository().user()
                    linkUrl = if (linkUrl!!.contains("?")) {
                        "${linkUrl!!}&appVersion=${AppUtils.getAppVersionName()}&loginCustomerId=${bean?.userId}&access_token=${bean?.accessToken}&act_code=$actCode"
                    } else {
                        "${linkUrl!!}?appVersion=${AppUtils.getAppVersionName()}&loginCustomerId=${bean?.userId}&access_token=${bean?.accessToken}&act_code=$actCode"
                    }
                }
                // The page-view event records act_code and the link with the token removed;
                // referrer_type is fixed to Banner.
                val properties = JSONObject().apply {
                    put("activity_code", actCode)
                    put("activity_url", linkUrl?.let { withoutToken(it) })
                    put("referrer_type", "Banner")
                }
                StatisticsManagerImpl().track("ActivityPageView", properties)
                // A null link parses as empty and goes to click, which returns at once for null.
                // LansaTraApp links require a logged-in user: guests are sent to the login page,
                // and no banner click is tracked for them.
                if (Uri.parse(linkUrl ?: "").scheme.equals(DEEP_LINK_SCHEME_LANSATRA, ignoreCase = true)) {
                    if (BaseApplication.instance.backgroundManager.isGuestLogin()) {
                        TheRouter
                            .build(BaseApplication.instance.routeManager.getLoginActivity())
                            .navigation()
                    } else {
                        // Both branches pass bannerBean, so the BannerClick event is recorded
                        // inside clickLansaTraApp or click, after ActivityPageView.
                        clickLansaTraApp(linkUrl, showTop, bannerBean, referrer = "banner")
                    }
                } else {
                    click(linkUrl, showTop, bannerBean, referrer = "banner")
                }
            }
        }
    }

    fun canOpenAppScheme(schemeUrl: String?): Boolean {
        ULog.d("canOpenAppScheme input=$schemeUrl")
        if (schemeUrl.isNullOrBlank()) {
            ULog.d("canOpenAppScheme result=false, reason=blank_input")
            return false
        }
        val normalizedUrl = schemeUrl.trim()
        // Falls back to the text before :// when Uri yields no scheme. substringBefore returns the
        // empty default when :// is absent, and takeIf turns that into null.
        val schemeValue = normalizedUrl.toUri()
            .scheme
            ?.takeIf { it.isNotBlank() }
            ?: normalizedUrl.substringBefore("://", "").takeIf { it.isNotBlank() }
        val scheme = schemeValue?.lowercase(Locale.ROOT)
        if (scheme.isNullOrBlank()) {
            ULog.d("canOpenAppScheme result=false, reason=empty_scheme, input=$normalizedUrl")
            return false
        }

        if (!SUPPORTED_APP_SCHEMES.contains(scheme)) {
            ULog.d("canOpenAppScheme result=false, reason=unsupported_scheme, scheme=$scheme")
            return false
        }

        val parsed = normalizedUrl.toUri().takeIf { it.scheme != null }
        val canOpen = hasNonBrowserHandler(scheme, parsed)
        ULog.d("canOpenAppScheme result=$canOpen, scheme=$scheme, parsed=$parsed")
        return canOpen
    }

    private fun hasNonBrowserHandler(scheme: String, sourceUri: Uri?): Boolean {
        val packageManager = BaseApplication.app?.packageManager ?: return false
        val probeUris = buildSet {
            sourceUri?.let(::add)
            add("$scheme://".toUri())
        }
        ULog.d("hasNonBrowserHandler scheme=$scheme, probeUris=$probeUris")
        val browserPackages = Intent(Intent.ACTION_VIEW, "https://www.android.com".toUri())
            .apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
            .let { intent ->
                packageManager.queryIntentActivities(intent, 0)
                    .mapNotNull { it.activityInfo?.packageName }
            }
            .toSet()
        ULog.d("hasNonBrowserHandler browserPackages=$browserPackages")
        val baseMatches = buildList {
            probeUris.forEach { uri ->
                val matches = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, uri), 0)
                ULog.d("hasNonBrowserHandler baseMatches uri=$uri, size=${matches.size}")
                addAll(matches)
            }
        }
        // An activity matched by both probes is counted once, keyed by package and class name;
        // matchedPackages only feeds the log.
        val distinctMatches = baseMatches.distinctBy { "${it.activityInfo?.packageName}/${it.activityInfo?.name}" }
        val matchedPackages = distinctMatches.mapNotNull { it.activityInfo?.packageName }.distinct()
        ULog.d("hasNonBrowserHandler handlerPackages=$matchedPackages")
        // A blank or missing package name never counts, so true always means a named package that
        // is not among the browsers.
        val result = distinctMatches.any { it.activityInfo?.packageName?.isNotBlank() == true && it.activityInfo?.packageName !in browserPackages }
        ULog.d("hasNonBrowserHandler result=$result, scheme=$scheme")
        return result
    }
}
