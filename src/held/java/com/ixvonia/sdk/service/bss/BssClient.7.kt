package com.ixvonia.sdk.service.bss

import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.request.AliVO
import com.ixvonia.sdk.service.bss.entity.response.AuthInfoEntity
import com.ixvonia.sdk.service.bss.entity.response.CheckOrderPayValidateEntity
import com.ixvonia.sdk.service.bss.entity.response.CheckSocialUserData
import com.ixvonia.sdk.service.bss.entity.response.EnterpriseConfig
import com.ixvonia.sdk.service.bss.entity.response.PreCancelOrder
import com.ixvonia.sdk.service.bss.entity.response.RefreshTokenData
import com.ixvonia.sdk.service.bss.entity.response.SociaLoginData
import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * Every method follows one pattern: it builds a params map from getDefaultParams(), sends it with
 * postRaw() and returns the NetClient. The success and error callbacks run later through the
 * handler objects, not inside these methods.
 */
class BssClient(private val mvnoCode: String, ) {

    //==============[Order API]====================================================
    /**
     * 解约 （退订）订单
     */
    fun unsubscribeOrder(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String?,
        orderId: String,
        orderSN: String,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The params map goes to the request and also to the success handler, together with
        // responseWithParams.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["orderId"] = orderId
        params["orderSN"] = orderSN
        // This is a string template, so a null accessToken is written into the query as the text
        // "null". Note that unsubscribeOrder posts to CancelOrder, while cancelOrder below posts
        // to cancelUnpaidOrder.
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/order/CancelOrder?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success(UnsubscribeOrderSuccess(responseWithParams, params, success, error))
            .error(UnsubscribeOrderError(error))
            .build()
            .postRaw()
    }

    /**
     * Takes the same inputs as unsubscribeOrder, but posts to preCancelOrder and parses the
     * response data as PreCancelOrder instead of Any.
     */
    fun preCancelOrder(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String?,
        orderId: String,
        orderSN: String,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["orderId"] = orderId
        params["orderSN"] = orderSN
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/order/preCancelOrder?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, PreCancelOrder::class.java)
            .success(PreCancelOrderSuccess(responseWithParams, params, success, error))
            .error(PreCancelOrderError(error))
            .build()
            .postRaw()
    }

    /**
     * 申请取消订单，标记取消状态
     */
    fun cancelOrder(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String? = null,
        orderId: String,
        orderSN: String,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["orderId"] = orderId
        params["orderSN"] = orderSN
        // Posts to cancelUnpaidOrder, not CancelOrder, which is the endpoint unsubscribeOrder
        // uses.
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/order/cancelUnpaidOrder?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success(CancelOrderSuccess(responseWithParams, params, success, error))
            .error(CancelOrderError(error))
            .build()
            .postRaw()
    }


    /**
     * 检查订单支付状态
     */
    fun updateOrderPayValidate(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String? = null,
        orderSN: String,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Only orderSN identifies the order here; no orderId is sent.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["orderSN"] = orderSN
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/order/checkOrderPayValidate?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, CheckOrderPayValidateEntity::class.java)
            .success(UpdateOrderPayValidateSuccess(responseWithParams, params, success, error))
            .error(UpdateOrderPayValidateError(error))
            .build()
            .postRaw()
    }

    /**
     * 更改订单支付方式
     */
    fun updateOrderPayMethod(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String? = null,
        orderId: String,
        orderSN: String,
        payMethod: String,
        payCurrenyType: String,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The key payCurrenyType must stay spelled as it is, since it is sent as the field name.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["orderId"] = orderId
        params["orderSN"] = orderSN
        params["payMethod"] = payMethod
        params["payCurrenyType"] = payCurrenyType
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/order/changeOrderPayMethod?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success(UpdateOrderPayMethodSuccess(responseWithParams, params, success, error))
            .error(UpdateOrderPayMethodError(error))
            .build()
            .postRaw()
    }

    /**
     * 查询开户imei 的接口
     */
    fun queryOpenDeviceImei(
        responseWithParams: Boolean? = null,
        registerCountry: String? = null,
        reqStr: String,
        signatureStr: String,
        tmlDeviceSN: String,
        tmlType: String?,
        asynchronous: Boolean? = null,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        // Only null falls back to "CN". An empty string is sent as it is, unlike the isNullOrEmpty
        // checks used for other optional fields.
        params["registerCountry"] = if (registerCountry == null) "CN" else registerCountry
        params["reqStr"] = reqStr
        params["signatureStr"] = signatureStr
        params["tmlDeviceSN"] = tmlDeviceSN
        // A null or empty tmlType is left out of the body rather than sent blank; it is only
        // logged.
        if (tmlType.isNullOrEmpty()) {
            ULog.i("queryOpenDeviceImei tmlType is null or empty")
        } else {
            params["tmlType"] = tmlType
        }
        // This endpoint takes no access_token. The call runs asynchronously unless the caller
        // passes false, and the response data is parsed as a String.
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/noauth/inside/getOpenDevice")
            .params(params)
            .asynchronous(asynchronous ?: true)
            .formJsonObject(BaseResponse::class.java, String::class.java)
            .success(QueryOpenDeviceImeiSuccess(responseWithParams, params, success, error))
            .error(QueryOpenDeviceImeiError(error))
            .build()
            .postRaw()
    }


    /**
     * socialType                社交用户类型（WEIXIN:微信,ALIPAY:支付宝）
     * token                normal=内部登录产生的token,微信&支付宝等为其对应的authCode
     * nickName            第三方APP传昵称,微信&支付宝等为其对应昵称
     * thirdPartyKey   第三方主体
     * openId               第三方账户绑定的UCMOBILE-OPENID
     * registerCountry     注册国家
     */
    fun socialLogin(
        token: String,
        socialType: String,
        nickName: String?,
        registerCountry: String?,
        thirdPartyKey: String? = null,
        openId: String? = null,
        responseWithParams: Boolean? = false,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["token"] = token
        params["socialType"] = socialType

        // Optional fields are left out when null or empty, so the server never gets blank values
        // for them.
        if (nickName.isNullOrEmpty()) {
            ULog.i("socialLogin nickName is null or empty")
        } else {
            params["nickName"] = nickName
        }

        if (registerCountry.isNullOrEmpty()) {
            ULog.i("socialLogin registerCountry is null or empty")
        } else {
            params["registerCountry"] = registerCountry
        }

        // For WEIXIN and ALIPAY a missing thirdPartyKey or openId is only logged as an error. The
        // request is still sent without it.
        if (thirdPartyKey.isNullOrEmpty()) {
            ULog.i("socialLogin thirdPartyKey is null or empty")
            if (socialType == "WEIXIN" || socialType == "ALIPAY") {
                ULog.e("socialLogin ,when socialType is 'WEIXIN|ALIPAY' , thirdPartyKey must not be null")
            }
        } else {
            params["thirdPartyKey"] = thirdPartyKey
        }

        if (openId.isNullOrEmpty()) {
            ULog.i("socialLogin openId is null or empty")
            if (socialType == "WEIXIN" || socialType == "ALIPAY") {
                ULog.e("socialLogin ,when socialType is 'WEIXIN|ALIPAY' , openId must not be null")
            }
        } else {
            params["openId"] = openId
        }
        // custAttrList is always sent with the single entry "KeyAccount", whatever the caller
        // passes.
        params["custAttrList"] = listOf("KeyAccount")   //拉取增值信息
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/noauth/SocialLogin")
            .params(params)
            .formJsonObject(BaseResponse::class.java, SociaLoginData::class.java)
            .success(SocialLoginSuccess(responseWithParams, params, success, error))
            .error(SocialLoginError(error))
            .build()
            .postRaw()
    }

    /**
     * 第三方社交登陆检验
     * authCode             第三方平台授权码
     * openId                 第三方OPEN_ID
     * email                   邮箱
     * socialType           社交用户类型（WEIXIN:微信,ALIPAY:支付宝）
     * thirdPartyKey      第三方主体
     */
    fun checkSocialUser(
        authCode: String? = null,
        openId: String? = null,
        email: String? = null,
        socialType: String,
        thirdPartyKey: String? = null,
        responseWithParams: Boolean? = false,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        // The rules differ by socialType. openId is expected for types other than WEIXIN and
        // ALIPAY, while authCode and thirdPartyKey are expected for WEIXIN and ALIPAY. A missing
        // value is only logged and never blocks the request.
        if (openId.isNullOrEmpty()) {
            ULog.d("checkSocialUser openID is null or empty")
            if (socialType != "WEIXIN" && socialType != "ALIPAY") {
                ULog.e("error , now socialType is not WEIXIN or ALIPAY ,but openId is null or empty")
            }
        } else {
            params["openId"] = openId
        }

        if (authCode.isNullOrEmpty()) {
            ULog.d("checkSocialUser authCode is null or empty")
            if (socialType == "WEIXIN" || socialType == "ALIPAY") {
                ULog.e("error , now socialType is  WEIXIN or ALIPAY , authCode must not be null or empty")
            }
        } else {
            params["authCode"] = authCode
        }

        if (thirdPartyKey.isNullOrEmpty()) {
            ULog.d("checkSocialUser thirdPartyKey is null or empty")
            if (socialType == "WEIXIN" || socialType == "ALIPAY") {
                ULog.e("error , now socialType is  WEIXIN or ALIPAY , thirdPartyKey must not be null or empty")
            }
        } else {
            params["thirdPartyKey"] = thirdPartyKey
        }

        // Only null is filtered here, so an empty email is still sent.
        if (email != null) {
            params["email"] = email
        }
        params["socialType"] = socialType

        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/noauth/CheckSocialUser")
            .params(params)
            .formJsonObject(BaseResponse::class.java, CheckSocialUserData::class.java)
            .success(CheckSocialUserSuccess(responseWithParams, params, success, error))
            .error(CheckSocialUserError(error))
            .build()
            .postRaw()
    }


    /**
     * Social刷新token
     * accessToken        登陆验证标志
     * refreshToken      刷新标志
     */
    fun socialRefreshToken(
        accessToken: String,
        refreshToken: String,
        responseWithParams: Boolean? = false,
        asynchronous: Boolean? = null,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["accessToken"] = accessToken
        params["refreshToken"] = refreshToken

        // Both tokens travel in the body, not in the URL, and the call is asynchronous by default.
        // The endpoint is noauth, so an expired accessToken can still be sent for refresh.
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/noauth/RefreshToken")
            .params(params)
            .asynchronous(asynchronous ?: true)
            .formJsonObject(BaseResponse::class.java, RefreshTokenData::class.java)
            .success(SocialRefreshTokenSuccess(responseWithParams, params, success, error))
            .error(SocialRefreshTokenError(error))
            .build()
            .postRaw()
    }

    /**
     * 授权码获取授权信息
     * socialType           社交用户类型（WEIXIN:微信,ALIPAY:支付宝）
     * thirdPartyKey      第三方主体
     * alipayVO
     *  authCode            支付宝授权码
     * weixinVO            微信授权码
     */
    fun getAuthInfo(
        socialType: String,
        thirdPartyKey: String,
        alipayVO: AliVO? = null,
        weixinVO: String? = null,
        responseWithParams: Boolean? = false,
        asynchronous: Boolean? = null,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams()
        params["socialType"] = socialType
        params["thirdPartyKey"] = thirdPartyKey

        // alipayVO is put into the map as an AliVO object, not as a string. weixinVO is a plain
        // string and is skipped when empty.
        if (alipayVO == null) {
            ULog.d("getAuthInfo alipayVO is null or empty")
        } else {
            params["alipayVO"] = alipayVO
        }

        if (weixinVO.isNullOrEmpty()) {
            ULog.d("getAuthInfo weixinVO is null or empty")
        } else {
            params["weixinVO"] = weixinVO
        }

        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/noauth/getAuthInfo")
            .params(params)
            .asynchronous(asynchronous ?: true)
            .formJsonObject(BaseResponse::class.java, AuthInfoEntity::class.java)
            .success(GetAuthInfoSuccess(responseWithParams, params, success, error))
            .error(GetAuthInfoError(error))
            .build()
            .postRaw()
    }

    /**
     * 获取全新第三方授权配置,需要返回所有第三方配置列表
     */
    fun queryEnterpriseConfigList(
        responseWithParams: Boolean? = false,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The default params are shared by every call; this request alone drops the mvnoCode
        // entry. The response is parsed as a JSON array of EnterpriseConfig, not as a single
        // object.
        val params = getDefaultParams()
        params.remove("mvnoCode")
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/noauth/queryEnterpriseConfigList")
            .params(params)
            .formJsonArray(BaseResponse::class.java, EnterpriseConfig::class.java)
            .success(QueryEnterpriseConfigListSuccess(responseWithParams, params, success, error))
            .error(QueryEnterpriseConfigListError(error))
            .build()
            .postRaw()
    }


}
