/*
 * Keeps a cached user, set through updateUser, and uses it to build a JSON login payload for web
 * content. getLoginInfo reads only that cached copy, so until updateUser runs its user fields come
 * out null. login fetches the user again on the IO dispatcher and shows loading until the token
 * call reports back. jump2YouZanPage reads a url from a JSON string, routes to that page and
 * answers with the strings "true" or "false".
 */
package com.ixvonia.ui.main.banner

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
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TokenManager
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.web_mall.bean.LoginMsgBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerViewModel : BaseViewModel() {

    var userInfo: UserBean? = null

    val userRepository = UserRepository()

    /**
     * 获取用户信息
     */
    suspend fun initUserInfo() = withContext(Dispatchers.IO) {
        // Only returns the user on the IO dispatcher; userInfo stays unchanged until updateUser is
        // called.
        userRepository.user()
    }
    override fun start() {
    }

    fun updateUser(user: UserBean) {
        this.userInfo = user
    }
    fun getLoginInfo(): String {
        // skin mode 2 is the dark skin
        val isDark = SkinUtil.getSkinMode() == 2
        val loginMsg = LoginMsgBean(
            loginCustomerId = userInfo?.userId,
            access_token = userInfo?.accessToken,
            langType = RequestUtil.getLangType(),
            mvnoId = userInfo?.mvnoId,
            orgId = userInfo?.orgId,
            imei = ImeiUtil.getImei(),
            iso2 = userInfo?.registerCountry?:"CN",
            orgCode = userInfo?.orgCode,
            partnerCode = ServiceEnvironment.PARTNER_CODE,
            app_version = PackageUtil.getAppVersionName(),
            channelType = "APP",
            mvnoCode = userInfo?.mvnoCode,
            userCode = userInfo?.userCode,
            themeSwitch = if (isDark) 1 else 0
        )
        return GsonUtils.toJson(loginMsg)
    }

    fun login() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserRepository().user()
            showLoading()
            // Loading is shown after the user lookup, and both callbacks dismiss it, so it ends on
            // success and on error alike; a null token is still passed on.
            TokenManager.instance.webHandleToken(
                token = user?.accessToken,
                success = { dismissLoading() },
                error = { dismissLoading() })
        }
    }


    val userAgent: String
        get() {
            return "xxxx"
        }

    fun jump2YouZanPage(data: Any?): String {
        ULog.d("WebMallActivity JSApi jump2YouZanPage:" + data)
        // Anything other than a String returns "false" without parsing.
        if (data == null || data !is String) {
            return "false"
        }
        // A parse exception is logged and falls through to "false", as does a missing or empty
        // url.
        try {
            val url = JsonUtils.getString(data, "url")
            if (url != null && url.isNotEmpty()) {
                TheRouter.build(BaseApplication.getInstance().routeManager.getYouZanActivity())
                    .withString("you_zan_page_url", url)
                    .navigation()
                return "true"
            }
        } catch (e: Exception) {
            ULog.e("jump2YouZanPage error:$e")
        }
        return "false"
    }

}
