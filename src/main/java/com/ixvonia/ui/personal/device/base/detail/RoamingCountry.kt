/*
 * Picks a roaming destination other than the user's home ISO2 country by trying three sources in
 * order: the most recently searched country or region, the telephony network country, and the
 * first global card location. resumeRoamingCountry passes the result to a waiting continuation;
 * null means no source gave a known match.
 */
package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.GlobalRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.mall.goods.RoamingCountryBean

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend fun BaseDeviceDetailViewModel.resumeRoamingCountry(
    continuation: CancellableContinuation<RoamingCountryBean?>
) {
    val roamingCountryBean = resolveRoamingCountry()
    // 仅在协程仍活跃时回调结果
    if (continuation.isActive) {
        continuation.resume(roamingCountryBean)
    }
}

internal suspend fun BaseDeviceDetailViewModel.resolveRoamingCountry(): RoamingCountryBean? {
    val userRepository = UserRepository()
    val localIso2 = userRepository.currentUserISO2()
    var roamingCountryBean: RoamingCountryBean? = null

    // 1. 最近一次搜索的国家/地区，且不等于本地 ISO2 → 优先用作默认漫游地。
    UiDataBase.instance.searchHistoryDao()
        .queryRecentCountryWithoutIso2(iso2 = localIso2)?.let { h ->
            ULog.d("getCountry 查询历史, h.iso2 = ${h.iso2}, localIso2 = $localIso2")
            // Skips a history row that matches the home ISO2 even if the query returned one.
            if (h.iso2 != localIso2) {
                // Region rows take their name from the global region table and are built with iso2
                // repeated and true; a null or empty name leaves the bean null.
                if (h.isRegion) {
                    //返回地区
                    val globalName = GlobalRepository().queryGlobalRegion(iso2 = h.iso2)?.regionName
                    ULog.d("getCountry 查询GlobalRegionDao, globalRegionName = $globalName")
                    if(!globalName.isNullOrEmpty()) {
                        roamingCountryBean = RoamingCountryBean(h.iso2, globalName,h.iso2,true)
                    }
                }else{
                    //返回国家
                    val countryBean = countryRepository.countryByIso(iso2 = h.iso2)
                    ULog.d("getCountry 查询历史, countryBean = $countryBean")
                    if (countryBean != null) {
                        roamingCountryBean = RoamingCountryBean(h.iso2, countryBean.countryName)
                    }
                }
            }
        }
    // Any step that builds a bean ends the search; otherwise the next source is tried.
    if (roamingCountryBean != null)
        return roamingCountryBean

    // 2. 取电信 ISO；若与本地 ISO2 一致则跳过。
    RequestUtil.getCountryIso()?.let { iso2 ->
        ULog.d("getCountry 查询TELEPHONY iso = $iso2")
        // A network country equal to home is not roaming.
        if (iso2 != localIso2) {
            val countryBean = countryRepository.countryByIso(iso2 = iso2)
            ULog.d("getCountry 查询TELEPHONY countryBean = $countryBean")
            if (countryBean != null) {
                roamingCountryBean = RoamingCountryBean(iso2, countryBean.countryName)
            }
        }
    }
    if (roamingCountryBean != null)
        return roamingCountryBean

    // 3. 如果上面都没有，取 globalDao 中 location 不等于本地 ISO2 的第一条。
    val globalCardBeanList = UiDataBase.instance.globalDao().query() ?: run {
        return roamingCountryBean
    }
    // Only the first entry with a foreign location is tried; if its country lookup fails, later
    // entries are not examined and null is returned.
    globalCardBeanList.firstOrNull { it.location != localIso2 }?.let { globalCardBean ->
        val countryBean = countryRepository.countryByIso(iso2 = globalCardBean.location)
        if (countryBean != null) {
            roamingCountryBean = RoamingCountryBean(globalCardBean.location, countryBean.countryName)
        }
    }
    ULog.d("getCountry 查询globalDao simpleCountryBean = $roamingCountryBean")
    return roamingCountryBean
}
