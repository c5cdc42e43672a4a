/*
 * Supplies the home screen's tab fragments and runs background refreshes for it: the user profile,
 * the access token, the device group and OTA SIM lists, and the NTN server country parameter. The
 * most involved path reads the user's registration country on the IO dispatcher. It then switches
 * to the main thread to rewrite the shared background manager's current country and the global
 * ServiceEnvironment.BASE_URL. Every repository call except the parameter query is launched in
 * viewModelScope, so it is cancelled when this ViewModel is cleared.
 */
package com.ixvonia.ui.main.home2

import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.core.domain.BaseURLManager
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TokenManager
import com.ixvonia.ui.main.flow.FlowMallFragment
import com.ixvonia.ui.main.main.MainSwitchFragment
import com.ixvonia.ui.main.mall.NewMallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LansatraNewHomeViewModel : HomeViewModel() {

    /**
     * Kept as a field so the parameter query and its default fallback in querySupportNtnCountries
     * work through the same instance.
     */
    private val queryParaInfoRepository: QueryParaInfoRepository =
        QueryParaInfoRepository()

    override fun getFragments(): ArrayList<BaseFragment> {

        val mFragments: ArrayList<BaseFragment> = ArrayList()
        // The device page and personal center pages are built by TheRouter from paths held by the
        // application's route manager, not by direct construction.
        val deviceFragment = TheRouter.build(MyApplication.instance.routeManager.devicePageFragment).createFragment<BaseFragment>() as BaseFragment
        val mainSwitchFragment =
            MainSwitchFragment()
        val mallFragment = FlowMallFragment()
        val sdkMallFragment = NewMallFragment()

        // The page is told not to show a back button. The cast is to a nullable type, so a missing
        // route result is simply left out of the list below.
        val personalCenterFragment = TheRouter.build(MyApplication.instance.routeManager.personalCenterFragment).withBoolean("showBack",false).createFragment() as BaseFragment?
        mFragments.add(mainSwitchFragment)
        mFragments.add(deviceFragment)
        mFragments.add(mallFragment)
        mFragments.add(sdkMallFragment)

        if (personalCenterFragment != null) {
            mFragments.add(personalCenterFragment)
        }
        return mFragments
    }

    /**
     * 更新最新用户信息
     */
    fun queryUserInfo() {
        // No callbacks are passed, so callers learn nothing from this call.
        UserRepository().queryUserInfo(success = null, error = null)
    }

    // 设置baseUrl为用户归属地服务
    fun updateBaseUrlByUserIso2() {
        val bkManager = MyApplication.instance.myBackgroundManager
        // The lookup runs only when the phone's current country is not AE. Otherwise the base URL
        // is left alone and only a log line is written.
        if(!bkManager.isAeIso2(bkManager.mCurrentCountryIso2)){
            viewModelScope.launch(Dispatchers.IO) {
                val currentUserISO2 = UserRepository().currentUserISO2()
                // An empty registration country ends the coroutine with no shared state changed.
                if (currentUserISO2.length <= 0) {
                    ULog.d("用户归属地为空, 不更新baseUrl")
                    return@launch
                }
                // The country and base URL are shared globals, so they are only written on the
                // main thread.
                withContext(Dispatchers.Main) {
                    val isChinaIso2 = bkManager.isChinaIso2(currentUserISO2)
                    // when(true) takes the first branch whose condition holds, so an AE
                    // registration wins over a China one. For a phone country that isn't China and
                    // a registration that is, the second branch runs. A phone country and
                    // registration that are both China fall to else.
                    when(true){
                        bkManager.isAeIso2(currentUserISO2) -> { // 注册地在阿联酋
                            bkManager.mCurrentCountryIso2 =
                                currentUserISO2
                            // The key must be updated before getReserveBaseUrl so that the reserve
                            // URL matches the new country. A URL without a trailing slash gets one
                            // appended.
                            BaseURLManager.updateCurrentKey(currentUserISO2)
                            var newBaseUrl = BaseURLManager.getReserveBaseUrl().baseUrl
                            if(!newBaseUrl.endsWith("/")) {
                                newBaseUrl = "$newBaseUrl/"
                            }
                            ServiceEnvironment.BASE_URL = newBaseUrl
                            ULog.d(
                                "用户手机归属地不在阿拉伯，但注册地在阿拉伯" +
                                        ", 更新baseUrl：${ServiceEnvironment.BASE_URL} currentUserISO2=$currentUserISO2"
                            )
                        }
                        (bkManager.isChinaIso2(bkManager.mCurrentCountryIso2).not() &&
                                isChinaIso2) -> {
                            // Same steps as the AE branch: the key, then the reserve URL, then
                            // slash normalisation.
                            bkManager.mCurrentCountryIso2 = currentUserISO2
                            BaseURLManager.updateCurrentKey(currentUserISO2)
                            var newBaseUrl = BaseURLManager.getReserveBaseUrl().baseUrl
                            if(!newBaseUrl.endsWith("/")) {
                                newBaseUrl = "$newBaseUrl/"
                            }
                            ServiceEnvironment.BASE_URL = newBaseUrl
                            ULog.d(
                                "用户手机归属地不在中国，但注册地在中国" +
                                        ", 更新baseUrl：${ServiceEnvironment.BASE_URL} currentUserISO2=$currentUserISO2"
                            )
                        }
                        else->{
                            ULog.d("用户手机归属地不在阿拉伯, 注册地在中国(${isChinaIso2})或其他国家" +
                                    ", 不更新baseUrl currentUserISO2=$currentUserISO2")
                        }
                    }
                }
            }
        }else{
            ULog.d("updateBaseUrlByUserIso2: 用户手机归属地在阿拉伯:${bkManager.mCurrentCountryIso2}")
        }
    }

    // 重新刷新一外下注册地，确保注册地是最新最正确的
    fun refreshRegisterCountry() {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserRepository().user()
            // Both token outcomes dismiss the loading indicator shown here.
            showLoading()
            TokenManager.instance.handleToken(
                user?.accessToken,
                success = {
                    dismissLoading()
                },
                error = {
                    dismissLoading()
                })
        }
    }

    fun queryDeviceGroupList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is queried unless both a stored user and its access token exist.
            UserRepository().user()?.let { user ->
                user.accessToken?.let {
                    // On success the background manager fetches goods. Errors are ignored.
                    DeviceRepository().queryDeviceGroupList(
                        user.userId,
                        true,
                        it,
                        true,
                        success = {
                            MyApplication.instance.backgroundManager.getGoods()
                        }, error = {

                        }
                    )

                    // Launched right after the group query without waiting for it. Its results are
                    // only logged.
                    SimRepository().queryOtaSimList(
                        success = { otaSimListBean ->
                            ULog.i("queryOtaSimList otaSimListBean = $otaSimListBean")
                        },
                        error = { err ->
                            ULog.i("queryOtaSimList usingGoodsRepository.queryUsingGoodsInfo error,message = ${err?.msg}")
                        }
                    )
                }
            }
        }
    }

    fun querySupportNtnCountries() {
        // A successful query needs no handling. On error, a default value for the key is loaded
        // from the bundled configuration if none exists yet.
        queryParaInfoRepository.queryParameterInfoList(listOf("NTN_SERVER_COUNTRY"),{

        },{
            queryParaInfoRepository.loadDefaultParameterInfoIfNotExist("NTN_SERVER_COUNTRY"){
                ULog.d("querySupportNtnCountries: 已从默认配置文件加载兜底数据")
            }
        })
    }
}
