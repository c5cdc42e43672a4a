/*
 * Builds the JSON payloads and page URL that the H5 web mall page needs, and opens the native
 * goods detail screen when the page asks for it. The payloads are assembled from the cached user,
 * device and app state. initUserInfo only returns the stored user, so the caller must pass that
 * result to updateUser before getLoginMsg runs. getInfo picks which payload to serialize from a
 * string message key.
 */
package com.ixvonia.ui.main.web_mall

import android.os.Build
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.CookieUtils
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.mall.bean.AppMessageBean
import com.ixvonia.ui.main.web_mall.bean.LoginMsgBean
import com.ixvonia.ui.main.mall.bean.WebMallInfoBean
import java.util.Locale

class WebMallViewModel : BaseViewModel() {
    val userRepository = UserRepository()
    /**
     * Stays null until updateUser is called; until then every user-derived field in getLoginMsg is
     * null.
     */
    var userInfo: UserBean? = null

    /**
     * 对接H5配套页面--获取用户登录信息
     */
    fun getLoginMsg(): String {
        // Theme mode is read on each call, so a skin change shows up in the next login message.
        val themeMode = SkinUtil.getSkinMode()
        val body = LoginMsgBean(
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
            // skin mode 2 switches the H5 theme on
            themeSwitch = if (themeMode == 2) 1 else 0
        )
        // streamNo, clientId and the other fields not set here take their LoginMsgBean defaults;
        // userName carries userCode while the bean's own userCode stays null.
        return GsonUtils.toJson(body)
    }

    fun updateUser(user: UserBean) {
        userInfo = user
    }

    override fun start() {

    }

    /**
     * The loaded user is not kept here; hand it to updateUser.
     */
    suspend fun initUserInfo() = userRepository.user()

    suspend fun getTitle(iso2: String?) : String{
        val countryRepository = CountryRepository()
        // Falls back to the locale's country name when the repository has no match or no name,
        // e.g. "FR" gives "France" in an English locale; a null iso2 becomes an empty region code.
        return countryRepository.countryByIso(iso2)?.countryName ?: Locale("", iso2 ?: "").displayCountry
    }

    /**
     *对接H5配套页面--获取用户代理
     */
    fun getUserAgent():String{
        return "xxxx"
    }

    fun getInfo(msg: Any?, area: String?, areaType: Int, country: String?): String {
        // A null message is only logged and then falls through to the empty-string branch.
        if (msg == null) ULog.e("getInfo msg is null")
        if (msg == "web_package_info") {
            // Lansatra devices send a null ppId and "APP" as the version. Every other device sends
            // "DSDS" for both.
            var ppId = if (DeviceUtil.isLansatra()) null else "DSDS"
            var appVersion = if (DeviceUtil.isLansatra()) "APP" else "DSDS"
            // Extra flags for the page go in this map; it is serialized as a nested object.
            val webMallExtend = hashMapOf<String, Any>()
            webMallExtend["queryVipDayFlag"] = true
            val webMallInfoBean =  WebMallInfoBean(area, "WHITE", areaType, ppId, country, DeviceUtil.isLansatra(), appVersion, webMallExtend)
            //将对象转化为String传给H5
            return GsonUtils.toJson(webMallInfoBean)
        } else if (msg == "AppMessage"){
            val versionInfo = PackageUtil.getVersionInfo(MyApplication.instance.applicationContext)
            // Holds the version name, despite the variable name, or "" when version info is
            // unavailable.
            val versionCode = versionInfo?.versionName ?: ""
            val appMessageInfo = AppMessageBean(
                appName = "lansatra",
                appVersion = versionCode,
                paltform = "Android",
                systemVersion = Build.VERSION.RELEASE,
                deviceId = CookieUtils.getDeviceId(),
                model = Build.MODEL

            )
            ULog.d("getInfo appMessageInfo $appMessageInfo")
            return GsonUtils.toJson(appMessageInfo)
        } else {
            // Unknown keys return an empty string rather than null, so the page always gets a
            // string.
            return ""
        }
    }

    fun toGoodsDetails(goodsId: String?) {
        ULog.i("toGoodsDetails goodsId = $goodsId")
        // Only null is rejected; an empty id still navigates.
        if (goodsId != null) {
            TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
                .withString("goods_code", goodsId)
                .navigation()
        } else {
            ULog.e("toGoodsDetails error, goodsId is null")
        }
    }

    /**
     * web mall package page url
     */
    fun getPackageLoadUrl(): String? {
        val baseUrl = ServiceEnvironment.MP_BASE_URL
        var sb = StringBuilder()
        sb.append("WebMallViewModel config host = ")
        sb.append(baseUrl)
        ULog.d(sb.toString())
        val h5Url =
            (if (baseUrl.isNullOrEmpty()) "https://h5.mall.example/" else baseUrl) +
                    "webmall/packages/index?streamNo=" + RequestUtil.getStreamNo()
        sb = StringBuilder()
        sb.append("WebMall loadUrl ")
        sb.append(h5Url)
        ULog.d(sb.toString())
        return h5Url
    }
}
