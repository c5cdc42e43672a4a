package com.ixvonia.sdk.service.bss

import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.response.CurrencyRate
import com.ixvonia.sdk.service.bss.entity.response.FlowDetailDayEntity
import com.ixvonia.sdk.service.bss.entity.response.HkRealNameRecordInfo
import com.ixvonia.sdk.service.bss.entity.response.InsideCommonLoginEntity
import com.ixvonia.sdk.service.bss.entity.response.IotRealNameBindInfoResponse
import com.ixvonia.sdk.service.bss.entity.response.personal_info.AllPersonalInfo
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.RequestUtil

/**
 * Each method sends one request to the BSS service and returns the NetClient built for it. When
 * responseWithParams is true, success receives a Pair of the request params and the response
 * instead of the bare response, so callers must cast data to match.
 */
class BssClient {

    /**
     * 修改推送消息与邮件接收设置
     */
    fun updateReceiveNotifyAndEmail(
        responseWithParams: Boolean?,
        loginCustomerId: String,
        accessToken: String,
        receivePushMessage: String,
        receiveEmail: String,
        success: ((data: Any?) -> Unit)?,
        error: ((throwable: ResponseThrowable) -> Unit)?
    ): NetClient {
        val requestPath = "updateCustAttr"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["receivePushMessage"] = receivePushMessage
        params["receiveEmail"] = receiveEmail

        // The access token is put into the query string exactly as given, with no encoding applied
        // here, so it must already be valid in a URL.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/user/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java,Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    // The params map is the one that was sent, so a caller can tell which customer
                    // and setting this reply belongs to.
                    success?.invoke(params to response)
                } else {
                    success?.invoke(response)
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }

    /**
     * 余额支付订单
     */
    fun doPayByBalance(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        mvnoCode: String? = null,
        accessToken: String,
        orderSN: String,
        orderDesc: String,
        success: ((data: Any?) -> Unit)? = null,
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val requestPath = "DoPayByBalance"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        // mvnoCode is left out of the request when null, rather than sent as null.
        mvnoCode?.let { params["mvnoCode"] = it }
        params["orderSN"] = orderSN
        params["orderDesc"] = orderDesc

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/order/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java,Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(params to response)
                } else {
                    success?.invoke(response)
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }

    /**
     * 按天查询流量明细
     */
    fun queryFlowDetailDay(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String,
        bgTime: String,
        endTime: String,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        imei: String? = null,
        success: ((data: Any?) -> Unit)? = null,
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val requestPath = "QueryFlowDetailDay"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["bgTime"] = bgTime
        params["endTime"] = endTime
        // With no paging given, the first page is requested with up to 1000 rows, for example
        // bgTime to endTime in one call.
        params["currentPage"] = currentPage ?: 1
        params["perPageCount"] = perPageCount ?: 1000
        // An empty imei is treated the same as null: it is only logged at info level and not sent.
        if (imei.isNullOrEmpty()) {
            ULog.i("queryFlowDetailDay imei is null or empty")
        } else {
            params["imei"] = imei
        }

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/dsds/user/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java,FlowDetailDayEntity::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(params to response)
                } else {
                    success?.invoke(response)
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }

    /**
     * 修改个人信息
     */
    fun modifyPersonalInfo(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String,
        firstname: String?,
        lastname: String?,
        nickname: String?,
        phone: String?,
        email: String?,
        success: ((data: Any?) -> Unit)? = null,
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val requestPath = "UpdateUserInfo"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        // Null fields are not sent at all, while an empty string is sent as it is.
        firstname?.let { params["firstname"] = it }
        lastname?.let { params["lastname"] = it }
        phone?.let { params["phone"] = it }
        email?.let { params["email"] = it }
        nickname?.let { params["nickname"] = it }
        // clearEmail is sent as true on every call, even when email is null and so left out.
        params["clearEmail"] = true

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/user/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java,Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(params to response)
                } else {
                    success?.invoke(response)
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }

    /*
    * 修改用户注册国籍
    * */

    fun updateUserRegisterCountry(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String,
        registerCountry: String,
        success: ((data: Any?) -> Unit)? = null,
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // This uses the same UpdateUserInfo endpoint as modifyPersonalInfo, but sends only
        // registerCountry and no clearEmail flag.
        val requestPath = "UpdateUserInfo"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["registerCountry"] = registerCountry

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/user/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java,Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(params to response)
                } else {
                    success?.invoke(response)
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }

    /**
     * 查询CurrencyRate
     */
    fun queryCurrencyRateInfo(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String,
        mvnoCode: String,
        sourceCurrency: String,
        targetCurrency: String,
        success: ((data: Any?) -> Unit)? = null,
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val requestPath = "QueryCurrencyRateInfo"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["mvnoCode"] = mvnoCode
        params["sourceCurrency"] = sourceCurrency
        params["targetCurrency"] = targetCurrency
        // The path is under noauth, yet the access token is still appended to the URL.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,CurrencyRate::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(params to response)
                } else {
                    success?.invoke(response)
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }
    /**
     *  查询香港用户是否实名
     */
    fun queryUserRealnameVerify(
        asynchronous: Boolean = true,
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String,
        success: ((data: Any?) -> Unit)? = null,
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ):NetClient{
        val requestPath = "client/customer/query"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["source"] = "APP"
        // Unlike the other requests here, this one is sent with get(). The source is always "APP",
        // while queryHkRealNameRecord takes it from the caller.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "v1/bss/realname/hongkong/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,Any::class.java)
            .asynchronous(asynchronous)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(params to response)
                } else {
                    success?.invoke(response)
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .get()
    }
    /**
     * 查询香港用户实名信息
     */
    fun queryHkRealNameRecord(
        responseWithParams: Boolean? = null,
        asynchronous: Boolean = false,
        loginCustomerId: String,
        accessToken: String,
        source:String,
        success: ((data: Any) -> Unit),
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ):NetClient{
        // asynchronous defaults to false here, unlike queryUserRealnameVerify. success is required
        // rather than optional.
        val requestPath = "client/customer/querySimpleRealNameRecord"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["source"] = source
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "v1/bss/realname/hongkong/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,HkRealNameRecordInfo::class.java)
            .asynchronous(asynchronous)
            .success { response ->
                if (responseWithParams == true) {
                    success(params to response)
                } else {
                    // In plain mode a null response never reaches success. In pair mode the call
                    // above passes the Pair even when response is null.
                    response?.let { success(it) }
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }
    /**
     * 查询IOT实名信息
     */
    fun queryIotRealNameBindInfo(
        responseWithParams: Boolean? = null,
        asynchronous: Boolean = false,
        loginCustomerId: String,
        accessToken: String,
        iso2: String,
        imei: String,
        success: ((data: Any) -> Unit),
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ):NetClient{
        val requestPath = "queryIotRealNameBindInfo"

        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["iso2"] = iso2
        params["language"] = RequestUtil.langType
        // imei is sent only when non-empty. Unlike queryFlowDetailDay, nothing is logged when it
        // is missing.
        if(imei.isNotEmpty()){
            params["imei"] = imei
        }
        // Both flags are fixed, so every call sends queryCustGroupFlag 1 and onlyQuery true.
        params["queryCustGroupFlag"] = 1
        params["onlyQuery"] = true
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/user/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,IotRealNameBindInfoResponse::class.java)
            .asynchronous(asynchronous)
            .success { response ->
                if (responseWithParams == true) {
                    success(params to response)
                } else {
                    response?.let { success(it) }
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }
    /**
     * 查询用户信息
     */
    fun queryUserInfo(
        asynchronous: Boolean = true,
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String,
        needPkgFirstFlag:Boolean? = null,
        success: ((data: Any?) -> Unit)? = null,
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val requestPath = "QueryUserInfo"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        // needPkgFirstFlag is sent only when the caller sets it, so null and false are not the
        // same here.
        needPkgFirstFlag?.let {
            params["needPkgFirstFlag"] = it
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/user/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,AllPersonalInfo::class.java)
            .asynchronous(asynchronous)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(params to response)
                } else {
                    success?.invoke(response)
                }
            }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }

    /**
     * 内部通用登录
     */
    fun insideCommonLogin(
        _registerCountry: String? = null,
        reqStr: String,
        _registerType: String? = null,
        signatureStr: String,
        _postfix: String? = null,
        openId: String? = "",
        asynchronous: Boolean = true,
        userCode: String? = "",
        tmlDeviceSN: String? = "",
        success: ((data: Any?) -> Unit)? = null,
        error: ((throwable: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val requestPath = "InsideCommonLogin"
        val params = getDefaultParams()
        // An empty or null registerType becomes "03". The check below then accepts it, because it
        // requires no identifier.
        val registerType = if (_registerType.isNullOrEmpty()) "03" else _registerType
        // Each login type requires its own identifier to be present
        val isWrongful = when (registerType) {
            "01" -> openId.isNullOrEmpty()
            "02" -> userCode.isNullOrEmpty()
            "05" -> tmlDeviceSN.isNullOrEmpty()
            else -> false
        }
        // A failed check is only logged. The request is still built and sent with whatever
        // identifiers are present.
        if (isWrongful) {
            ULog.e("insideCommonLogin error , data is Wrongful")
        }
        // An empty or null value is replaced in the same way: registerCountry becomes "CN" and
        // postfix becomes "02".
        val registerCountry = if (_registerCountry.isNullOrEmpty()) "CN" else _registerCountry
        val postfix = if (_postfix.isNullOrEmpty()) "02" else _postfix
        params["postfix"] = postfix
        params["registerCountry"] = registerCountry
        params["registerType"] = registerType
        params["reqStr"] = reqStr
        params["signatureStr"] = signatureStr
        // openId, userCode and tmlDeviceSN default to "", which is treated like null, so they are
        // not sent unless the caller passes a value.
        if (openId.isNullOrEmpty()) {
            ULog.i("openId isNullOrEmpty")
        } else {
            params["openId"] = openId
        }
        if (userCode.isNullOrEmpty()) {
            ULog.i("userCode isNullOrEmpty")
        } else {
            params["userCode"] = userCode
        }
        if (tmlDeviceSN.isNullOrEmpty()) {
            ULog.i("tmlDeviceSN isNullOrEmpty")
        } else {
            params["tmlDeviceSN"] = tmlDeviceSN
        }
        // This path carries no access token. There is no responseWithParams option here, so
        // success always receives only the response.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/noauth/inside/" + requestPath)
            .params(params)
            .formJsonObject(BaseResponse::class.java,InsideCommonLoginEntity::class.java)
            .asynchronous(asynchronous)
            .success { response -> success?.invoke(response) }
            .error { throwable -> error?.invoke(throwable) }
            .build()
            .postRaw()
    }
}
