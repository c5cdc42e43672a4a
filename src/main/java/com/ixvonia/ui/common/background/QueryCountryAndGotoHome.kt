/*
 * Lets a BackgroundManager load the country list, preferring the stored list and requesting the
 * enterprise config list only when that is null or empty. Both paths hand the list to
 * handleEnterpriseConfigList, with a tag naming where it came from. A failed request calls the
 * callback with false.
 */
package com.ixvonia.ui.common.background

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.repository.EnterpriseConfigRepository

suspend fun com.ixvonia.ui.common.background.BackgroundManager.queryCountryAndGotoHome(
    repository: EnterpriseConfigRepository,
    iso2: String?,
    homePageItem: Int?,
    isFinishAllStack: Boolean?,
    callback: ((isWelcome:Boolean)->Unit)?) {
    val countryList = repository.queryCountry()
    ULog.d("background countryList size = ${countryList?.size}")
    if(countryList.isNullOrEmpty()){
        repository.queryEnterpriseConfigList({
            handleEnterpriseConfigList(it,iso2,homePageItem,isFinishAllStack,callback,"request succeed")
        },{
            ULog.d("background countryList request exception :$it")
            callback?.invoke(false)
        })
    }else{
        handleEnterpriseConfigList(countryList,iso2,homePageItem,isFinishAllStack,callback,"not empty")
    }
}
