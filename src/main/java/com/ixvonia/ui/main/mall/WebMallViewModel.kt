/*
 * Supplies a web mall page with what it asks for: the mall load URL, JSON strings describing the
 * signed-in user, the package query and the app, and a route to a goods detail screen. User data
 * flows from initUserInfo through updateUser into userInfo, which getLoginMsg then serializes. So
 * updateUser must run first, or every user field in the login message is null. getInfo picks its
 * payload by matching the message against two fixed strings and returns an empty string for
 * anything else.
 */
package com.ixvonia.ui.main.mall

import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.net.RequestProxy
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.ui.main.mall.bean.AppMessageBean
import com.ixvonia.ui.main.mall.bean.LoginMsgBean
import com.ixvonia.ui.main.mall.bean.WebMallInfoBean
import java.util.Locale

class WebMallViewModel : BaseViewModel() {

    val userRepository = UserRepository()

    /**
     * Read by getLoginMsg; initUserInfo does not fill it, so the caller passes the loaded user to
     * updateUser.
     */
    var userInfo: UserBean? = null

    override fun start() {

    }

    suspend fun initUserInfo() : UserBean? {
        return userRepository.user()
    }

    /**
     * Prefers the country name stored by CountryRepository; if none is found it falls back to the
     * locale's display name for the ISO code, so "JP" becomes "Japan" under an English default
     * locale.
     */
    suspend fun getTitle(iso: String): String {
        val countryRepository = CountryRepository()
        val data = countryRepository.countryByIso(iso)
        val name = data?.countryName
        return when {
            name != null -> name
            else -> Locale("", iso).displayCountry
        }
    }

    fun updateUser(user: UserBean) {
        userInfo = user
    }

    fun getLoginMsg(): String {
        val msg = LoginMsgBean(
            loginCustomerId = userInfo?.userId,
            access_token = userInfo?.accessToken,
            userName = userInfo?.userCode,
            langType = RequestUtil.getLangType(),
            mvnoId = userInfo?.mvnoId,
            orgId = userInfo?.orgId,
            imei = ImeiUtil.getImei(),
            orgCode = userInfo?.orgCode,
            partnerCode = ServiceEnvironment.PARTNER_CODE,
            mvnoCode = userInfo?.mvnoCode,
        ).run {
            GsonUtils.toJson(this)
        }
        return msg
    }

    /**
     * Compares msg by equality, so it must be a String exactly equal to "web_package_info" or
     * "AppMessage"; a null msg is only logged and, like any other value, yields an empty string.
     */
    fun getInfo(msg: Any?, area: String?, areaType: Int, country: String?): String {
        if (msg == null) {
            ULog.e("getInfo msg is null")
        }
        var info = ""
        if (msg == "web_package_info") {
            // On Lansatra devices cardType is null and the login package is "APP". Otherwise both
            // are "DSDS".
            val cardType = if (DeviceUtil.isLansatra()) null else "DSDS"
            val phCardType = if (DeviceUtil.isLansatra()) "APP" else "DSDS"
            val map = HashMap<String, Any>()
            // Extra query parameter, nested under params in the serialized JSON.
            map["queryVipDayFlag"] = true

            info = WebMallInfoBean(
                mcc = area,
                mccFlag = "WHITE",
                areaType = areaType,
                terminalType = cardType,
                countryName = country,
                isLansatra = DeviceUtil.isLansatra(),
                channel = phCardType,
                params = map,
            ).run {
                GsonUtils.toJson(this)
            }
        } else if (msg == "AppMessage") {
            val versionInfo = PackageUtil.getVersionInfo(
                MyApplication.getInstance().applicationContext
            )
            // Missing version info gives an empty appVersion rather than failing.
            val versionName = versionInfo?.versionName ?: ""
            val deviceId = RequestProxy().getDeviceId()
            val appMessageInfo = AppMessageBean(
                appName = "lansatra",
                appVersion = versionName,
                paltform = "Android",
                systemVersion = Build.VERSION.RELEASE,
                deviceId = deviceId,
                model = Build.MODEL
            )
            ULog.d("getInfo appMessageInfo $appMessageInfo")
            info = GsonUtils.toJson(appMessageInfo)
        }
        return info
    }

    fun toGoodsDetails(goodsId: String?) {
        ULog.i("toGoodsDetails goodsId = $goodsId")
        // The id is passed under the key "goods_code"; a null id logs an error and nothing is
        // opened.
        if (goodsId != null) {
            ARouter
                .getInstance()
                .build(MyApplication.getInstance().routeManager.goodsDetailActivity)
                .withString("goods_code", goodsId)
                .navigation()
        } else {
            ULog.e("toGoodsDetails error, goodsId is null")
        }
    }

    fun getPackageLoadUrl(): String {
        val configHost = ServiceEnvironment.MP_BASE_URL
        // fallback host when no base url is configured
        val host = "https://h5.webmall.example/"
        ULog.d("WebMallViewModel config host = $configHost")
        val streamNo = RequestUtil.getStreamNo()
        // Uses the configured base URL when it is non-empty, else the fallback host; no slash is
        // inserted, so the base must end with one, giving base +
        // "webmall/packages/index?streamNo=" + the stream number.
        val loadUrl = (if(configHost.isNullOrEmpty()) host else configHost) + "webmall/packages/index?streamNo=$streamNo"
        ULog.d("WebMall loadUrl $loadUrl")
        return loadUrl
    }

    fun getUserAgent(): String {
        return "xxxx"
    }
}
