/*
 * Builds the web addresses and the login payload that the shared web screen loads or hands to its
 * pages, and runs a few navigation and token actions for it. Many address builders join the
 * MP_BASE_URL host to a page path and query, falling back to a fixed host when that value is null
 * or empty. State arrives in two steps: setIntentData stores the url type and imei, and updateUser
 * stores the user. getLoginMsg, getInvoiceUrl, getMessageSetting and getRealNameWebUrl read that
 * state later, so their output reflects whatever was set before the call. Navigation goes through
 * TheRouter routes taken from the application's route manager.
 */
package com.ixvonia.ui.main.common_web

import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.JsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TokenManager
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.web_mall.bean.LoginMsgBean
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommonWebViewModel : BaseViewModel() {

    /**
     * Set only through setIntentData. It is read by the getLoginMsg branch for url types 6 and 9
     * and by getRealNameWebUrl.
     */
    private var imei: String? = null
    /**
     * Chooses the branch in getLoginMsg. It stays null until setIntentData runs.
     */
    private var urlType: Int? = null
    var userInfo: UserBean? = null
    val userRepository = UserRepository()

    /**
     * Loads the stored user on the IO dispatcher and returns it without assigning userInfo. In
     * this class, that field changes only through updateUser or direct assignment.
     */
    suspend fun initUserInfo() = withContext(Dispatchers.IO) { userRepository.user() }

    fun setIntentData(urlType: Int?, imei: String?) {
        this.urlType = urlType
        this.imei = imei
    }

    fun getUserAgent(): String {
        return "xxxx"
    }

    fun updateUser(user: UserBean) {
        userInfo = user
    }

    /**
     * Serializes the current user into a LoginMsgBean JSON string. Every user field is read
     * through userInfo, so each one is null when no user was set. The !! asserts that GsonUtils
     * returned a non-null string.
     */
    fun getLoginMsg(): String {
        // Skin mode 2 maps to theme 1, and every other mode maps to 0.
        val theme = SkinUtil.getSkinMode().let { if (it == 2) 1 else 0 }
        // For url types 6 and 9, the imei comes from setIntentData and iso2 is filled from
        // registerCountry, defaulting to CN. Every other type, including null, takes the imei from
        // ImeiUtil and leaves iso2 at the bean's default.
        return if (urlType == 6 || urlType == 9) {
            GsonUtils.toJson(
                LoginMsgBean(
                    loginCustomerId = userInfo?.userId,
                    access_token = userInfo?.accessToken,
                    langType = RequestUtil.getLangType(),
                    mvnoId = userInfo?.mvnoId,
                    orgId = userInfo?.orgId,
                    imei = imei,
                    orgCode = userInfo?.orgCode,
                    partnerCode = ServiceEnvironment.PARTNER_CODE,
                    app_version = PackageUtil.getAppVersionName(),
                    channelType = "APP",
                    iso2 = userInfo?.registerCountry ?: "CN",
                    userName = userInfo?.userCode,
                    mvnoCode = userInfo?.mvnoCode,
                    themeSwitch = theme
                )
            )!!
        } else {
            GsonUtils.toJson(
                LoginMsgBean(
                    loginCustomerId = userInfo?.userId,
                    access_token = userInfo?.accessToken,
                    userName = userInfo?.userCode,
                    langType = RequestUtil.getLangType(),
                    mvnoId = userInfo?.mvnoId,
                    orgId = userInfo?.orgId,
                    imei = ImeiUtil.getImei(),
                    orgCode = userInfo?.orgCode,
                    partnerCode = ServiceEnvironment.PARTNER_CODE,
                    app_version = PackageUtil.getAppVersionName(),
                    channelType = "APP",
                    mvnoCode = userInfo?.mvnoCode,
                    themeSwitch = theme
                )
            )!!
        }
    }

    /**
     * Opens the point goods detail page, passing data unchanged under the goods_points extra. Null
     * or empty data is only logged.
     */
    fun toPointGoodsDetails(data: String?) {
        if (data.isNullOrEmpty()) {
            ULog.e("toGoodsDetails error, goodsId is null")
            return
        }
        //跳转积分商城商品详情页
        TheRouter.build(
            BaseApplication.getInstance().routeManager.pointGoodsDetailActivity
        ).withString("goods_points", data).navigation()
    }

    /**
     * The host is joined to the path with no separator, so a configured MP_BASE_URL needs its own
     * trailing slash, as the fallback has. For example, an empty MP_BASE_URL and a stream number
     * of 42 give the fallback host followed by webmall/point?streamNo=42.
     */
    fun getPointLoadUrl(): String {
        val host = ServiceEnvironment.MP_BASE_URL
        ULog.d("WebMallViewModel config host = $host")
        val goodsUrl = "webmall/point?streamNo=" + RequestUtil.getStreamNo()
        return ("${if (host.isNullOrEmpty()) "https://mph5.example/" else host}${goodsUrl}").apply {
            ULog.d("getPointLoadUrl loadUrl $this")
        }
    }

    /**
     * Uses the same host fallback and streamNo query as getPointLoadUrl, pointed at the membership
     * page.
     */
    fun getVIPLoadUrl(): String {
        val host = ServiceEnvironment.MP_BASE_URL
        ULog.d("WebMallViewModel config host = $host")
        val goodsUrl = "webmall/memberShip?streamNo=" + RequestUtil.getStreamNo()
        return ("${if (host.isNullOrEmpty()) "https://mph5.example/" else host}${goodsUrl}").apply {
            ULog.d("getVIPLoadUrl loadUrl $this")
        }
    }

    /**
     * Follows the same pattern for the meeting recording list.
     */
    fun getAiMeetingSummaryLoadUrl(): String {
        val host = ServiceEnvironment.MP_BASE_URL
        ULog.d("WebMallViewModel config host = $host")
        val goodsUrl = "recording/meeting/list?streamNo=" + RequestUtil.getStreamNo()
        return ("${if (host.isNullOrEmpty()) "https://mph5.example/" else host}${goodsUrl}").apply {
            ULog.d("getAiMeetingSummaryLoadUrl loadUrl $this")
        }
    }
    /**
     * Adds no streamNo query; the address ends with the data-benefit fragment instead.
     */
    fun getVIPBenefitUrl(): String {
        val host = ServiceEnvironment.MP_BASE_URL
        ULog.d("WebMallViewModel config host = $host")
        val goodsUrl = "webmall/memberShip/introduce#data-benefit"
        return ("${if (host.isNullOrEmpty()) "https://mph5.example/" else host}${goodsUrl}").apply {
            ULog.d("getVIPBenefitUrl loadUrl $this")
        }
    }

    /**
     * Returns the payment page with no query at all.
     */
    fun getVIPCreateOrderUrl(): String {
        val host = ServiceEnvironment.MP_BASE_URL
        ULog.d("WebMallViewModel config host = $host")
        val goodsUrl = "webmall/order/payment"
        return ("${if (host.isNullOrEmpty()) "https://mph5.example/" else host}${goodsUrl}").apply {
            ULog.d("getVIPBenefitUrl loadUrl $this")
        }
    }

    /**
     * Both branches send the same token, customer id, mvno code, app version and language values.
     * orderSN is inserted before platform only when orderSn is non-empty.
     */
    fun getInvoiceUrl(orderSn: String?): String {
        val host = ServiceEnvironment.MP_BASE_URL
        ULog.d("WebMallViewModel config host = $host")
        val goodsUrl =
            if (orderSn.isNullOrEmpty())
                ("webinvoice?accessToken=" + userInfo?.accessToken + "&loginCustomerId=" + userInfo?.userId +
                        "&mvnoCode=" + userInfo?.mvnoCode +
                        "&appVer=" + PackageUtil.getAppVersionName() + "&langType=" +
                        RequestUtil.getLangType() + "&platform=app")
            else
                ("webinvoice?accessToken=" + userInfo?.accessToken + "&loginCustomerId=" + userInfo?.userId +
                        "&mvnoCode=" + userInfo?.mvnoCode +
                        "&appVer=" + PackageUtil.getAppVersionName() + "&langType=" +
                        RequestUtil.getLangType() + "&orderSN=" + orderSn + "&platform=app")
        return ("${if (host.isNullOrEmpty()) "https://mph5.example/" else host}${goodsUrl}").apply {
            // the query carries the access token, so only the part before it is logged
            ULog.d("toInvoiceWebView url${substringBefore('?')}")
        }
    }

    /**
     * Puts langType before streamNo in the query.
     */
    fun getPayGoUrl(): String {
        val host = ServiceEnvironment.MP_BASE_URL
        ULog.d("WebMallViewModel config host = $host")
        val goodsUrl =
            "webmall/paygo/home?langType=" + RequestUtil.getLangType() + "&streamNo=" +
                    RequestUtil.getStreamNo()
        return ("${if (host.isNullOrEmpty()) "https://mph5.example/" else host}${goodsUrl}").apply {
            ULog.d("getPayGoUrl loadUrl $this")
        }
    }

    /**
     * Unlike getLoginMsg, iso2 here has no CN default and is taken straight from registerCountry.
     */
    fun getMessageSetting(): String {
        val host = ServiceEnvironment.MP_BASE_URL
        ULog.d("WebMallViewModel config host = $host")
        val goodsUrl =
            "webmall/message/setting?access_token=" + userInfo?.accessToken + "&loginCustomerId=" + userInfo?.userId +
                    "&mvnoCode=" + userInfo?.mvnoCode + "&langType=" + RequestUtil.getLangType() +
                    "&partnerCode=" + ServiceEnvironment.PARTNER_CODE + "&iso2=" + userInfo?.registerCountry
        return ("${if (host.isNullOrEmpty()) "https://mph5.example/" else host}${goodsUrl}").apply {
            // the query carries the access token, so only the part before it is logged
            ULog.d("toPayAsYouGoWebView url${substringBefore('?')}")
        }
    }

    /**
     * Joins MP_BASE_URL directly, without the empty-host fallback used above. getDevicesDetails,
     * getGuideNewUser, getSupportESimPhone, getGuideESim, getProductIntroduction and
     * getTrainingManualWebUrl do the same.
     */
    fun getFaqUrl(): String {
        return (ServiceEnvironment.MP_BASE_URL + "webmall/faq/index")
    }

    fun getDevicesDetails(): String {
        return (ServiceEnvironment.MP_BASE_URL + "webmall/device/index")
    }

    /**
     * Uses the same fallback host as the webmall builders but adds no query.
     */
    fun getVPNFaqList(): String {
        val host = ServiceEnvironment.MP_BASE_URL
        val goodsUrl = "webmall/vpn/faqList"
        return "${if (host.isNullOrEmpty()) "https://mph5.example/" else host}${goodsUrl}"
    }

    /**
     * The portal addresses below are fixed strings that do not depend on any environment setting.
     */
    fun getPortalNetOptimizeUrl(): String {
        return "http://192.168.225.1/optimize.html"
    }

    fun getPortalLoginUrl(): String {
        return "http://192.168.225.1/goform/login?username=app&password=PORTAL_PASSWORD_PLACEHOLDER"
    }

    fun getPortalIndexUrl(): String {
        return "http://192.168.225.1/index.html"
    }

    fun getPortalSuperLinkUrl(): String {
        return "http://192.168.225.1/wifi_relay.html"
    }

    /**
     * Reads the stored user on IO through a fresh UserRepository rather than the userRepository
     * field. It then switches to Main to show loading and hand the access token to TokenManager; a
     * null user passes a null token. Loading is shown before the call so that both the success and
     * the error callback can dismiss it.
     */
    fun login() {
        ULog.d("WebMallActivity JSApi nativeLogin")
        viewModelScope.launch(Dispatchers.IO) {
            val accountBean = UserRepository().user()
            withContext(Dispatchers.Main) {
                showLoading()
                TokenManager.getInstance().webHandleToken(accountBean?.accessToken, success = {
                    dismissLoading()
                    //成功
                }, error = {
                    dismissLoading()
                    //失败
                })
            }
        }
    }

    fun getGuideNewUser(): String {
        return (ServiceEnvironment.MP_BASE_URL + "webmall/guide/newUser")
    }

    /**
     * Always requests the first FAQ entry (faqIndex=0) in the current language.
     */
    fun getSupportESimPhone(): String {
        return (ServiceEnvironment.MP_BASE_URL
                    + "webmall/ota/faq/esim/faqDetail?faqIndex=0&langType="
                    + RequestUtil.getLangType())
    }

    fun getGuideESim(): String {
        return (ServiceEnvironment.MP_BASE_URL
                + "webmall/ota/faq/esim")
    }

    fun getBuyOfficialWebsiteSimUrl(): String {
        return "https://www.shop.example/product/rechargeable-data-traffic-card/"
    }

    /**
     * A null or empty device gives the product index. For example, device x1 gives the product
     * path followed by x1/.
     */
    fun getProductOfficialWebsiteUrl(device: String?): String {
        return if (device.isNullOrEmpty()) {
            "https://www.shop.example/product/"
        } else {
            "https://www.shop.example/product/${device}/"
        }
    }

    /**
     * The function value becomes the hash route after #/, selecting which page the web app shows.
     */
    fun getProductIntroduction(function: String?): String {
        return (ServiceEnvironment.MP_BASE_URL
                + "appweb/lansatra/app/flutter_web/scene_guide/web/index.html#/$function")
    }

    /**
     * The file suffix comes from getLanguageType. For example, langType zh-CN gives the manual
     * ending in _zh-cn.html, while pt-BR falls back to _en.html.
     */
    fun getTrainingManualWebUrl(): String {
        return "${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/app/device/func/music/" +
                "petphone_sound_training_manual_${getLanguageType(RequestUtil.getLangType())}.html"
    }

    /**
     * Uses the imei stored by setIntentData, not the one from ImeiUtil.
     */
    fun getRealNameWebUrl(): String {
        return "${ServiceEnvironment.REAL_NAME_URL}agent/certification?imei=${imei}"
    }

    fun getCompanyFiling(): String {
        return "https://beian.miit.gov.cn/#/home"
    }

    /**
     * An exact, case-sensitive match on LansaTraCN picks the CN mall address. Any other value,
     * including null, gets the default one.
     */
    fun getDeviceMallWebUrl(mvnoCode: String?): String {
        return if (mvnoCode == "LansaTraCN") {
            WebAppConfig.getDeviceMallCnUrl()
        } else {
            WebAppConfig.getDeviceMallUrl()
        }
    }

    /**
     * Listed codes are lowercased with the default locale, so ar-AE becomes ar-ae; anything else
     * maps to en. The returns inside the branches exit the function directly.
     */
    private fun getLanguageType(currLanguageType: String): String {
        return when (currLanguageType) {
            "ar-AE", "de-DE", "es-ES", "fr-FR", "it-IT", "ja-JP", "ko-KR", "zh-CN", "zh-HK",
            "zh-TW" -> {
                return currLanguageType.lowercase(Locale.getDefault())
            }
            else -> {
                return "en".lowercase(Locale.getDefault())
            }
        }
    }

    /**
     * Reads the url field from a JSON string and opens the YouZan page with it, returning the text
     * true only when navigation was started. Null or non-string input, a missing or empty url, or
     * any exception thrown during parsing or navigation all end in false. Exceptions are logged
     * before falling through.
     */
    fun jump2YouZanPage(json: Any?): String {
        ULog.d("WebMallActivity JSApi jump2YouZanPage:${json}")
        if (json != null && json is String) {
            try {
                var url = JsonUtils.getString(json, "url")
                //跳转有赞页面
                if (url != null && url.isNotEmpty()) {
                    TheRouter.build(
                        BaseApplication.getInstance().routeManager.youZanActivity
                    ).withString("you_zan_page_url", url).navigation()
                    return "true";
                }
            } catch (e: Exception) {
                ULog.e("jump2YouZanPage error:${e}")
            }
        }
        return "false";
    }

    /**
     * Does nothing when started.
     */
    override fun start() {
    }
}
