package com.ixvonia.sdk.service.bss

import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.response.RegisterResult
import com.ixvonia.sdk.service.bss.entity.response.User
import com.ixvonia.sdk.service.bss.entity.response.UsingGoods
import com.ixvonia.sdk.service.bss.entity.response.VerCodeResult
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.RequestUtil

object BssClient {

    /**
     * Shared fields for every request. A new streamNo is drawn per call. Config values that are
     * null are left out of the map, not sent as null.
     */
    private fun getDefaultParams(): HashMap<String, Any?>{
        return hashMapOf<String, Any?>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            ServiceEnvironment.CLIENTID?.let {
                put("clientId", it)
            }
            ServiceEnvironment.CLIENTSECRET?.let {
                put("clientSecret", it)
            }
            ServiceEnvironment.PARTNER_CODE?.let {
                put("partnerCode", it)
            }
            ServiceEnvironment.MVNO_CODE?.let {
                put("mvnoCode", it)
            }
            ServiceEnvironment.ENTERPRISE_CODE?.let {
                put("enterpriseCode", it)
            }
            put("langType", RequestUtil.getLangType())
        }
    }

    /**
     * Same as getDefaultParams except that mvnoCode is never added. A fresh map and a fresh
     * streamNo are produced on every call.
     */
    private fun getBaseParams(): HashMap<String, Any?>{
        return hashMapOf<String, Any?>().apply {
            put("streamNo", RequestUtil.getStreamNo(null))
            ServiceEnvironment.CLIENTID?.let {
                put("clientId", it)
            }
            ServiceEnvironment.CLIENTSECRET?.let {
                put("clientSecret", it)
            }
            ServiceEnvironment.PARTNER_CODE?.let {
                put("partnerCode", it)
            }
            ServiceEnvironment.ENTERPRISE_CODE?.let {
                put("enterpriseCode", it)
            }
            put("langType", RequestUtil.getLangType())
        }
    }



    /**
     * Posts the login form. Missing or mismatched optional fields are logged and left out, never
     * thrown, so the server decides the outcome. With responseWithParams, success gets Pair(User
     * response, params) instead of the response alone, so callers must cast to match.
     */
    fun login(responseWithParams: Boolean = false, loginType: String, countryCode: String? = null, account: String?, password: String, msgCode: String? = null, imei: String? = null, passwordType: Int = 0, imeiType: Int = 1, tmlDeviceSN: String? = null, uklOpenId: String? = null , asynchronous: Boolean? = null, randomId: String? = null, randomCode: String? = null, success: (Any) -> Unit, error: (ResponseThrowable) -> Unit): NetClient{
        val params = getDefaultParams().apply {
            put("password", password)
            put("passwordType", passwordType)
            put("imeiType", imeiType)
            put("loginType", loginType)
            // An empty account is sent with no userCode at all rather than an empty one.
            if(account.isNullOrEmpty()){
                ULog.w("BssClient login warn , account is null or empty")
            }else{
                put("userCode", account)
            }
            // A missing countryCode for PHONE login is only logged. The request is still sent
            // without it.
            if(loginType == "PHONE"){
                if(!countryCode.isNullOrEmpty()){
                    put("countryCode", countryCode)
                }else{
                    ULog.e("loginEuropePlan error loginType is phone but countryCode is null or empty")
                }
            }
            // imeiType 0: device IMEI, 1: terminal device SN
            when(imeiType){
                0 -> {
                    if(imei.isNullOrEmpty()){
                        ULog.e("BssClient login error , imeiType is 0, but imei is null or empty")
                    }else{
                        put("imei", imei)
                    }
                }
                1 -> {
                    if(tmlDeviceSN.isNullOrEmpty()){
                        ULog.e("BssClient login error , imeiType is 1, but tmlDeviceSN is null or empty")
                    }else{
                        put("tmlDeviceSN", tmlDeviceSN)
                    }
                }
                else -> {
                    // Any imeiType other than 0 or 1 sends neither imei nor tmlDeviceSN, and the
                    // request still goes out.
                    ULog.i("BssClient login , imeiType error, now imeiType is $imeiType")
                }
            }
            // Only null is skipped here, so an empty msgCode is still sent.
            if(msgCode != null){
                put("msgCode", msgCode)
            }
            if(uklOpenId.isNullOrEmpty()){
                ULog.w("BssClient login warn , uklOpenId is null or empty")
            }else{
                put("uklOpenId", uklOpenId)
            }
            if(randomId.isNullOrEmpty()){
                ULog.d("BssClient login , randomId is null or empty")
            }else{
                put("randomId", randomId)
            }
            if(randomCode.isNullOrEmpty()){
                ULog.d("BssClient login , randomCode is null or empty")
            }else{
                put("randomCode", randomCode)
            }
            // Always sent, whatever the login type.
            put("custAttrList", listOf("KeyAccount"))
        }
        // A null asynchronous falls back to true.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/dsds/noauth/DsdsUserLogin")
            .params(params)
            .asynchronous(asynchronous ?: true)
            .formJsonObject(BaseResponse::class.java, User::class.java)
            .success {
                // hands the request params back together with the result when asked to
                if (responseWithParams) success(Pair(it, params)) else success(it)
            }
            .error { error(it) }
            .build()
            .postRaw()
    }


    fun verifyVerificationCode(responseWithParams: Boolean? = null, countryCode: String, phone: String, msgCode: String, businessType: Int, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) : NetClient{
        val params = getDefaultParams().apply {
            // Every '+' is removed, so "+86" is sent as "86" under nationNum.
            put("nationNum", countryCode.replace("+", ""))
            put("phone", phone)
            put("msgCode", msgCode)
            put("businessType", businessType)
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/dsds/noauth/VerifyVerificationCodeFromDSDS")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success {
                // A null or false responseWithParams passes the bare response. Both callbacks may
                // be null, and then the result is dropped.
                if (responseWithParams == true) success?.invoke(Pair(it, params)) else success?.invoke(it)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()

    }

    fun getVerCodeBySms(responseWithParams: Boolean? = null, countryCode: String, phone: String, businessType: Int, randomId: String? = null, randomCode: String? = null, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) : NetClient{
        val params = getDefaultParams().apply {
            put("nationNum", countryCode.replace("+", ""))
            put("phone", phone)
            put("businessType", businessType)
            put("msgTemplateCode", "sms_verification_code_template")
            // Drops mvnoCode again, so this request carries the same shared fields that
            // getBaseParams builds, plus its own.
            remove("mvnoCode")
            if(randomId.isNullOrEmpty()){
                ULog.d("BssClient getVerCodeBySms , randomId is null or empty")
            }else{
                put("randomId", randomId)
            }
            if(randomCode.isNullOrEmpty()){
                ULog.d("BssClient getVerCodeBySms , randomCode is null or empty")
            }else{
                put("randomCode", randomCode)
            }
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/GetVerificationCodeBySMS")
            .params(params)
            .formJsonObject(BaseResponse::class.java, VerCodeResult::class.java)
            .success {
                if (responseWithParams == true) success?.invoke(Pair(it, params)) else success?.invoke(it)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()

    }

    /**
     * Phone registration needs the SMS code as msgCode. The result is parsed as Any, not
     * RegisterResult.
     */
    fun registerWithPhone(responseWithParams: Boolean? = null, channelType: String, countryCode: String, phone: String, password: String, verCode: String, iso2: String, randomId: String? = null, randomCode: String? = null, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) : NetClient{
        val params = getDefaultParams().apply {
            put("registerType", "PHONE")
            put("channelType", channelType)
            put("msgCode", verCode)
            // Stripped the same way as nationNum, but sent under the key countryCode.
            put("countryCode", countryCode.replace("+", ""))
            put("userCode", phone)
            put("password", password)
            put("registerCountry", iso2)
            if(randomId.isNullOrEmpty()){
                ULog.d("BssClient registerWithPhone , randomId is null or empty")
            }else{
                put("randomId", randomId)
            }
            if(randomCode.isNullOrEmpty()){
                ULog.d("BssClient registerWithPhone , randomCode is null or empty")
            }else{
                put("randomCode", randomCode)
            }
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/RegisterUser")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success {
                if (responseWithParams == true) success?.invoke(Pair(it, params)) else success?.invoke(it)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()

    }

    /**
     * Email registration posts to the same endpoint as phone registration, with no msgCode or
     * countryCode.
     */
    fun registerWithEmail(responseWithParams: Boolean? = null, channelType: String, email: String, password: String, iso2: String, randomId: String? = null, randomCode: String? = null, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) : NetClient{
        val params = getDefaultParams().apply {
            put("registerType", "EMAIL")
            put("channelType", channelType)
            put("userCode", email)
            put("password", password)
            put("registerCountry", iso2)
            if(randomId.isNullOrEmpty()){
                ULog.d("BssClient registerWithEmail , randomId is null or empty")
            }else{
                put("randomId", randomId)
            }
            if(randomCode.isNullOrEmpty()){
                ULog.d("BssClient registerWithEmail , randomCode is null or empty")
            }else{
                put("randomCode", randomCode)
            }
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/RegisterUser")
            .params(params)
            .formJsonObject(BaseResponse::class.java, RegisterResult::class.java)
            .success {
                if (responseWithParams == true) success?.invoke(Pair(it, params)) else success?.invoke(it)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()

    }

    fun sendActivationEmail(
        responseWithParams: Boolean? = null,
        email: String,
        customerId: String? = null,
        queryPrimary: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            put("userCode", email)
            // Only null is skipped, so an empty customerId is still sent. An empty queryPrimary is
            // skipped below.
            if (customerId != null) {
                put("loginCustomerId", customerId)
            }
            if (!queryPrimary.isNullOrEmpty()) {
                put("queryPrimary", queryPrimary)
            }
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/SendActivationMail")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success {
                if (responseWithParams == true) success?.invoke(Pair(it, params)) else success?.invoke(it)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()

    }


    fun queryUsingGoodsInfo(responseWithParams: Boolean? = null, iso2: String, loginCustomerId: String, userCode: String, terminalType: String?, accessToken: String, imei: String? = null, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) : NetClient{
        val params = getDefaultParams().apply {
            // Only null is skipped, so an empty terminalType is still sent.
            terminalType?.let {
                put("terminalType", it)
            }
            put("loginCustomerId", loginCustomerId)
            put("userCode", userCode)
            put("iso2", iso2)
            if(imei.isNullOrEmpty()){
                ULog.i("QUERY_USING_GOODS_INFO imei is null or empty")
            }else{
                put("imei", imei)
            }
        }
        // The token goes into the query string as it is and is not part of the posted params, so a
        // Pair returned to success does not contain it.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryUsingGoodsInfo?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, UsingGoods::class.java)
            .success {
                if (responseWithParams == true) success?.invoke(Pair(it, params)) else success?.invoke(it)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()

    }



}
