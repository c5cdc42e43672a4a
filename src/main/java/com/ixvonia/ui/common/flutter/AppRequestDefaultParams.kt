/*
 * Collects the default request parameters that the native side hands to Flutter and completes the
 * Flutter result with them as a success response. These are a stream number, the partner, client,
 * MVNO and enterprise codes from ServiceEnvironment, the customer id, the access token and the
 * language. Any environment code that is null is left out of the map rather than sent as null.
 */
package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Result
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.data.UiDataBase

/**
 * 	App 调用接口默认传参
 */
fun getAppRequestDefaultParams(result: Result?) {
    //需要传给 flutter 的参数
    val message = LinkedHashMap<String, Any>()

    val streamNo = RequestUtil.getStreamNo(null)
    message["streamNo"] = streamNo
    val partnerCode = ServiceEnvironment.PARTNER_CODE
    if(partnerCode!=null){
        message["partnerCode"] = partnerCode
        ULog.d("getAppRequestDefaultParams partnerCode = $partnerCode")
    }
    val clientId = ServiceEnvironment.CLIENTID
    if(clientId!=null){
        message["clientId"] = clientId
    }
    val clientSecret = ServiceEnvironment.CLIENTSECRET
    if(clientSecret!=null){
        message["clientSecret"] = clientSecret
    }
    val getPartnerCode = ServiceEnvironment.PARTNER_CODE
    if(getPartnerCode!=null){
        message["partnerCode"] = getPartnerCode
        ULog.d("getAppRequestDefaultParams partnerCode = $getPartnerCode")
    }
    val getMvnoCode = ServiceEnvironment.MVNO_CODE
    if(getMvnoCode!=null){
        message["mvnoCode"] = getMvnoCode
    }
    val getEnterpriseCode = ServiceEnvironment.ENTERPRISE_CODE
    if(getEnterpriseCode!=null){
        message["enterpriseCode"] = getEnterpriseCode
    }

    val user = UiDataBase.instance.userDao().query()
    //登录用户取 userId，否则取游客身份
    val loginCustomerId = user?.userId ?: SensorsDataAPI.sharedInstance().getDistinctId()
    if(loginCustomerId!=null){
        message["loginCustomerId"] = loginCustomerId
    }
    // This key is always present: with no stored user it carries an empty string instead of being
    // dropped.
    val accessToken = user?.accessToken ?: ""
    message["access_token"] = accessToken
    message["langType"] = RequestUtil.getLangType()

    // With a null result the map is built but never delivered.
    result?.complete(ApiResponse.successRes(app, message))
}
