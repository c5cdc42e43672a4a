/*
 * Receives the upload outcome of one event sent through AppsFlyerUtils.logEvent.
 */
package com.ixvonia.ui.common.base.appsflyer

interface GolcalmeAppsFlyerRequestListener {
    fun onSuccess()
    fun onError(errorCode:Int, errorMessage:String)
}
