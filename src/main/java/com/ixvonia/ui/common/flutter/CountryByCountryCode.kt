/*
 * Looks up a country by the countryCode argument in the current language and returns its telprex
 * and countryName to Flutter.
 */
package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.ixvonia.ui.common.app

/**
 * 获取国家名称
 */
suspend fun NativeReceiveMsgServiceImpl.getCountryByCountryCode(
    msg: Message,
    result: Result?
) {
    //需要传给 flutter 的参数
    val message: HashMap<String, String> = HashMap()
    val params = msg.arguments
    // This is an unchecked cast, so a missing or non-String countryCode throws before the lookup
    // runs.
    val countryCode = params["countryCode"] as String
    val mCountryBean = countryRepository.queryCountryByCountryCodeWithLangType(countryCode)

    // With no match, the call still succeeds and returns an empty map. Null fields become empty
    // strings.
    if(mCountryBean!=null){
        message["countryCode"] = mCountryBean.telprex?:""
        message["countryName"] = mCountryBean.countryName?:""
    }
    result?.complete(ApiResponse.successRes(app, message))
}
