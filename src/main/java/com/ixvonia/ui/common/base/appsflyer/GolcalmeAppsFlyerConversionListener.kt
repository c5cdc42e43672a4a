/*
 * Callbacks that AppsFlyerUtils.init forwards, after logging each one, from the SDK's conversion
 * and attribution results.
 */
package com.ixvonia.ui.common.base.appsflyer

interface GolcalmeAppsFlyerConversionListener {
    fun onConversionDataSuccess(data:Map<String, Any>?)
    fun onConversionDataFail(error:String?)

    fun onAppOpenAttribution(attributionData:Map<String, String>?)
    fun onAttributionFailure(error:String?)
}
