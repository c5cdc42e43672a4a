/*
 * Builds the banner query arguments for Flutter and completes the result with them as a success
 * response. It reads the current user, the last user and the guest organisation info, then picks a
 * user level from the cached VIP info. It resolves the region, org and MVNO codes by fallback and
 * adds the app version, OS version and device model. Because it is suspend, it must be called from
 * a coroutine.
 */
package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Result
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.PackageUtil

suspend fun getBannerRequestArguments(result: Result?) {
    //需要传给 flutter 的参数
    val message = HashMap<String, Any>()

    val user = UiDataBase.instance.userDao().query()
    val orgInfo = BaseApplication.instance.backgroundManager.getGuestOrgInfo()
    val latestUser = UiDataBase.instance.lastUserDao().query()
        //最新vip缓存信息
        val getVipInfo = UserRepository().vipInfo()
        // The VIP flag outranks login state. Only vipFlag == true gives VIP. Otherwise a stored
        // user gives GENERAL and no user gives VISITOR; for example, a null vipFlag with a stored
        // user gives GENERAL.
        val userLevel = if (getVipInfo?.vipFlag == true){
            "VIP"
        }else{
            if(user!=null) "GENERAL" else "VISITOR"
        }
        // Each code falls back from user to last user to guest org info (iso2 for the region) to
        // an empty string, so the key is always sent. For example, with no user but a last user
        // that has a registerCountry, that value is used.
        val regionCode = user?.registerCountry ?: latestUser?.registerCountry ?: orgInfo?.iso2 ?: ""

        val orgCode = user?.orgCode ?: latestUser?.orgCode ?: orgInfo?.orgCode ?: ""

        val mvnoCode = user?.mvnoCode ?: latestUser?.mvnoCode ?: orgInfo?.mvnoCode ?: ""

        val langType = RequestUtil.getLangType()
        val repository = BannerRepository()
        val versionInfo = PackageUtil.getVersionInfo(BaseApplication.instance)
        val versionName = versionInfo?.versionName
        //OS版本号
        val versionIncremental = repository.getVersionIncremental()
        //设备型号
        val deviceModel = repository.getDeviceModel()

    val streamNo = RequestUtil.getStreamNo(null)
    message["streamNo"] = streamNo
    message["region_code"] = regionCode
    message["org_code"] = orgCode
    message["lang"] = langType
    message["channel_code"] = BannerRepository.CHANNEL_CODE
    message["mvno_code"] = mvnoCode
    // The app version, OS version and device model are optional keys, omitted entirely when null.
    if(versionName!=null){
        message["app_version"] = versionName
    }
    if(versionIncremental!=null){
        message["os_version"] = versionIncremental
    }
    if(deviceModel!=null){
        message["device_model"] = deviceModel
    }
    //用户等级 (VISITOR:游客，GENERAL:登陆用户 VIP:会员)
    message["userLevel"] = userLevel

    // Both ids carry the same fixed value for the bottom banner slot of the home scene.
    message["section_id"] = "banner_home_scene_bottom"
    message["position_code"] = "banner_home_scene_bottom"

    ULog.d("flutter message : "+ GsonUtils.toJson(message))

    result?.complete(ApiResponse.successRes(app, message))
}
