/*
 * Builds and posts the payment requests of the SDK: each public method starts from the map
 * returned by getDefaultParams, adds its own fields, and hands the map to a NetClient builder that
 * posts it with postRaw and returns the result. Two request shapes appear. The v2 endpoints under
 * webmps/payment/v2 send sign or accessToken and have NetClient parse the reply into BaseResponse
 * wrapping a typed credential class. The gateway, cashier and PAY_MIDTRANS_BASE_URL requests
 * instead carry fields such as apiMethod, version and a timestamp, and pass no response class.
 * Results and failures reach the caller only through the success and error lambdas, wrapped in
 * per-request handler objects; several of those handlers also receive responseWithParams and the
 * sent map. All URLs and default fields are read from ServiceEnvironment at call time, so it must
 * be set up before any call.
 */
package com.ixvonia.sdk.service.pay

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.response.CreateOrder
import com.ixvonia.sdk.service.pay.entity.response.AlipayCredential
import com.ixvonia.sdk.service.pay.entity.response.PayPalCurrencyType
import com.ixvonia.sdk.service.pay.entity.response.PaypalSdkCredential
import com.ixvonia.sdk.service.pay.entity.response.PaypalWapCredential
import com.ixvonia.sdk.service.pay.entity.response.WeChatCredential
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.RequestUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 支付模块相关的网络请求封装
 */
object PayClient {

    /**
     * Builds a new map for every request, so no call shares fields with another. streamNo is
     * always set, while partnerCode and merchantCode are added only when their ServiceEnvironment
     * values are non-null, so a null code leaves the key out rather than sending null. Callers
     * write into this map after it is returned, so a key they set with the same name replaces the
     * default here.
     */
    private fun getDefaultParams(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["streamNo"] = RequestUtil.getStreamNo(null)
        // run is used only for its null check; its result is discarded.
        ServiceEnvironment.PARTNER_CODE?.run { map["partnerCode"] = this }
        ServiceEnvironment.MERCHANT_CODE?.run { map["merchantCode"] = this }
        return map
    }

    /**
     * Asks the v2 currency-type endpoint for the usable currencies, with orgCode and mvnoCode in
     * the query string and identity fields in the body. NetClient parses the reply into
     * BaseResponse with PayPalCurrencyType as the data class, and the success handler also
     * receives responseWithParams and the posted map.
     */
    fun getPayPalCurrencyType(
        responseWithParams: Boolean? = null,
        orgCode: String? = null,
        loginCustomerId: String,
        mvnoCode: String? = null,
        authType: String,
        accessToken: String? = null,
        sign: String? = null,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Optional fields are added only when non-null, so a missing value means a missing key;
        // loginCustomerId and authType are always present.
        val params = getDefaultParams().apply {
            this["loginCustomerId"] = loginCustomerId
            mvnoCode?.let { this["mvnoCode"] = it }
            this["authType"] = authType
            accessToken?.let { this["accessToken"] = it }
            sign?.let { this["sign"] = it }
        }
        // Kotlin string templates render a null mvnoCode or orgCode as the text null, so the query
        // always contains both keys; mvnoCode is also sent in the body when it is non-null.
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}webmps/payment/v2/paypal/GetPaypalCurrencyType?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&mvnoCode=$mvnoCode&orgCode=$orgCode")
            .params(params)
            .formJsonObject(BaseResponse::class.java, PayPalCurrencyType::class.java)
            .success(PayPalCurrencyTypeSuccess(responseWithParams,
                    params, success, error))
            .error(PayPalCurrencyTypeError(error))
            .build()
            .postRaw()
    }

    /**
     * Requests the currency types from the gateway under apiMethod stripe.pay.getcurrencytype. No
     * response class is given to NetClient, so StripeCurrencyTypeHandler works from the raw reply,
     * and it receives only the two callbacks.
     */
    fun getStripeCurrencyType(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        orgCode: String,
        mvnoCode: String,
        authType: String,
        authCode: String,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The gateway picks the operation from apiMethod and version rather than from the URL
        // path, and authCode is the credential here instead of sign or accessToken.
        val params = getDefaultParams().apply {
            this["apiMethod"] = "stripe.pay.getcurrencytype"
            this["authType"] = authType
            this["authCode"] = authCode
            // The timestamp has 17 digits (year 4, then month, day, hour, minute and second at 2
            // each, then milliseconds at 3) and is formatted in GMT, so it does not depend on the
            // device time zone. A new SimpleDateFormat per call keeps this non-thread-safe class
            // from being shared between threads.
            this["timeStamp"] = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).run {
                timeZone = TimeZone.getTimeZone("GMT+0")
                format(Date())
            }
            // Gateway requests send version 3.0 next to apiMethod; the v2 requests above send
            // neither.
            this["version"] = "3.0"
            this["loginCustomerId"] = loginCustomerId
        }
        // Accept-Language comes from RequestUtil.getLangType, and Content-Type declares the body
        // as JSON for the gateway.
        return NetClient.builder()
                .url("${ServiceEnvironment.BASE_URL}webmps/payment/gateway?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&orgCode=$orgCode&mvnoCode=$mvnoCode")
                .headers("Accept-Language", RequestUtil.getLangType())
                .headers("Content-Type", "application/json")
                .params(params)
                .success(StripeCurrencyTypeHandler(success, error))
                .error(StripeCurrencyTypeErrorHandler(error))
                .build()
            .postRaw()
    }

    /**
     * Same gateway flow as getStripeCurrencyType, under apiMethod cybersource.pay.getcurrencycode.
     * The map is built the same way apart from that value, so a change to one usually has to be
     * mirrored in the other.
     */
    fun getCbsCurrencyType(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        orgCode: String,
        mvnoCode: String,
        authType: String,
        authCode: String,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            this["apiMethod"] = "cybersource.pay.getcurrencycode"
            this["authType"] = authType
            this["authCode"] = authCode
            this["timeStamp"] = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).run {
                timeZone = TimeZone.getTimeZone("GMT+0")
                format(Date())
            }
            this["version"] = "3.0"
            this["loginCustomerId"] = loginCustomerId
        }
        return NetClient.builder()
                .url("${ServiceEnvironment.BASE_URL}webmps/payment/gateway?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&orgCode=$orgCode&mvnoCode=$mvnoCode")
                .headers("Accept-Language", RequestUtil.getLangType())
                .headers("Content-Type", "application/json")
                .params(params)
                .success(CbsCurrencyTypeSuccess(success, error))
                .error(CbsCurrencyTypeError(error))
                .build()
            .postRaw()
    }

    /**
     * Gets a payment credential from the v2 alipay endpoint. amount is stored as a Double, while
     * the gateway calls take totalAmount as text. The reply is parsed into BaseResponse with
     * AlipayCredential as the data class.
     */
    fun getAlipayCredential(
        responseWithParams: Boolean? = null,
        accessToken: String? = null,
        loginCustomerId: String,
        mvnoCode: String? = null,
        orgCode: String?,
        authType: String,
        sign: String? = null,
        orderSN: String,
        amount: Double,
        ipAddress: String? = null,
        currencyType: String,
        orderDesc: String,
        source: String,
        goodsType: String? = null,
        notifyUrl: String? = null,
        returnUrl: String? = null,
        busiCustom: String? = null,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Key names here are orderSN with capital SN and currencyType, which differ from the
        // orderSn and currencyCode used by the gateway calls. Map keys are sent as they stand, so
        // keep each spelling with its endpoint.
        val params = getDefaultParams().apply {
            accessToken?.let { this["accessToken"] = it }
            this["loginCustomerId"] = loginCustomerId
            mvnoCode?.let { this["mvnoCode"] = it }
            this["authType"] = authType
            sign?.let { this["sign"] = it }
            this["orderSN"] = orderSN
            this["amount"] = amount
            ipAddress?.let { this["ipAddress"] = it }
            this["currencyType"] = currencyType
            this["orderDesc"] = orderDesc
            this["source"] = source
            goodsType?.let { this["goodsType"] = it }
            notifyUrl?.let { this["notifyUrl"] = it }
            returnUrl?.let { this["returnUrl"] = it }
            busiCustom?.let { this["busiCustom"] = it }
        }
        // formJsonObject gives NetClient both the wrapper class and the data class, and the
        // success handler receives responseWithParams together with the same map that was posted.
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}webmps/payment/v2/alipay/GetAlipayCredential?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&mvnoCode=$mvnoCode&orgCode=$orgCode")
            .params(params)
            .formJsonObject(BaseResponse::class.java, AlipayCredential::class.java)
            .success(
                AlipayCredentialSuccess(
                responseWithParams,
                params,
                success,
                error
            ))
            .error(AlipayCredentialError(error))
            .build()
            .postRaw()
    }

    /**
     * 创建支付宝免密授权链接地址
     */
    fun getAlipayAgreementCredential(
        responseWithParams: Boolean? = null,
        authType: String,
        authCode: String,
        loginCustomerId: String? = null,
        orgCode: String? = null,
        mvnoCode: String? = null,
        orderSn: String,
        orderSubject: String,
        orderDesc: String,
        totalAmount: String,
        currencyCode: String,
        deductPeriodUnit: String,
        deductPeriodNumber: Int,
        deductAmount: Int,
        deductFirstTime: String,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Builds a gateway request with apiMethod alipay.period.sign.app. The deduct fields
        // describe the schedule, with deductPeriodNumber and deductAmount stored as Int and the
        // rest as text. loginCustomerId is optional here and is added only when non-null.
        val params = getDefaultParams().apply {
            this["version"] = "3.0"
            this["apiMethod"] = "alipay.period.sign.app"
            this["authType"] = authType
            this["authCode"] = authCode
            this["orderSn"] = orderSn
            this["orderSubject"] = orderSubject
            this["orderDesc"] = orderDesc
            this["totalAmount"] = totalAmount
            this["currencyCode"] = currencyCode
            this["deductPeriodUnit"] = deductPeriodUnit
            this["deductPeriodNumber"] = deductPeriodNumber
            this["deductAmount"] = deductAmount
            this["deductFirstTime"] = deductFirstTime
            // Same 17-digit GMT timestamp as the other gateway calls; Locale.CHINA instead of
            // Locale.US does not change the digits this numeric pattern produces.
            this["timeStamp"] = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).run {
                timeZone = TimeZone.getTimeZone("GMT+0")
                format(Date())
            }
            loginCustomerId?.let { this["loginCustomerId"] = it }
        }
        // Unlike the other gateway calls except getUnionTn, the success handler here also gets
        // responseWithParams and the posted map, though no response class is given to NetClient.
        return NetClient.builder()
                .url("${ServiceEnvironment.BASE_URL}webmps/payment/gateway?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&orgCode=$orgCode&mvnoCode=$mvnoCode")
                .headers("Accept-Language", RequestUtil.getLangType())
                .headers("Content-Type", "application/json")
                .params(params)
                .success(
                    AlipayAgreementCredentialSuccess(
                    responseWithParams,
                    params,
                    success,
                    error))
                .error(AlipayAgreementCredentialError(error))
                .build()
            .postRaw()
    }

    /**
     * Gets a payment credential from the v2 weixin endpoint. Besides the fields it shares with
     * getAlipayCredential it can carry productId, openId and sceneInfo, and it has no returnUrl.
     * The reply is parsed into BaseResponse with WeChatCredential as the data class.
     */
    fun getWeChatCredential(
        responseWithParams: Boolean? = null,
        accessToken: String? = null,
        loginCustomerId: String,
        mvnoCode: String? = null,
        orgCode: String?,
        authType: String,
        sign: String? = null,
        orderSN: String,
        amount: Double,
        ipAddress: String? = null,
        currencyType: String,
        orderDesc: String,
        source: String,
        productId: String? = null,
        openId: String? = null,
        goodsType: String? = null,
        notifyUrl: String? = null,
        busiCustom: String? = null,
        sceneInfo: String? = null,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            accessToken?.let { this["accessToken"] = it }
            // Replaces the merchantCode set by getDefaultParams when MERCHANT_CODE_FOR_WEIXIN is
            // non-null. When it is null, the default merchantCode, if there is one, stays in the
            // map.
            ServiceEnvironment.MERCHANT_CODE_FOR_WEIXIN?.let { this["merchantCode"] = it }
            this["loginCustomerId"] = loginCustomerId
            mvnoCode?.let { this["mvnoCode"] = it }
            this["authType"] = authType
            sign?.let { this["sign"] = it }
            this["orderSN"] = orderSN
            this["amount"] = amount
            ipAddress?.let { this["ipAddress"] = it }
            this["currencyType"] = currencyType
            this["orderDesc"] = orderDesc
            this["source"] = source
            productId?.let { this["productId"] = it }
            openId?.let { this["openId"] = it }
            goodsType?.let { this["goodsType"] = it }
            notifyUrl?.let { this["notifyUrl"] = it }
            busiCustom?.let { this["busiCustom"] = it }
            sceneInfo?.let { this["sceneInfo"] = it }
        }
        // Same v2 pattern as getAlipayCredential, with its own URL path and data class.
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}webmps/payment/v2/weixin/GetWeixinCredential?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&mvnoCode=$mvnoCode&orgCode=$orgCode")
            .params(params)
            .formJsonObject(BaseResponse::class.java, WeChatCredential::class.java)
            .success(
                WeChatCredentialHandler(
                responseWithParams,
                params,
                success,
                error
            ))
            .error(WeChatCredentialErrorHandler(error))
            .build()
            .postRaw()
    }

    /**
     * Gets a credential from the v2 paypal endpoint. The response class depends on source, so the
     * type of data handed to PaypalCredentialSuccess changes with it.
     */
    fun getPaypalCredential(
        responseWithParams: Boolean? = null,
        accessToken: String? = null,
        loginCustomerId: String,
        mvnoCode: String? = null,
        orgCode: String?,
        authType: String,
        sign: String? = null,
        orderSN: String,
        amount: Double,
        ipAddress: String? = null,
        currencyType: String,
        orderDesc: String,
        source: String,
        goodsType: String? = null,
        notifyUrl: String? = null,
        returnUrl: String? = null,
        busiCustom: String? = null,
        cancelUrl: String? = null,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            accessToken?.let { this["accessToken"] = it }
            this["loginCustomerId"] = loginCustomerId
            mvnoCode?.let { this["mvnoCode"] = it }
            this["authType"] = authType
            sign?.let { this["sign"] = it }
            this["orderSN"] = orderSN
            this["amount"] = amount
            ipAddress?.let { this["ipAddress"] = it }
            this["currencyType"] = currencyType
            this["orderDesc"] = orderDesc
            this["source"] = source
            goodsType?.let { this["goodsType"] = it }
            notifyUrl?.let { this["notifyUrl"] = it }
            returnUrl?.let { this["returnUrl"] = it }
            busiCustom?.let { this["busiCustom"] = it }
            cancelUrl?.let { this["cancelUrl"] = it }
        }

        // The match is exact and case-sensitive. For example, source "SDK" selects
        // PaypalSdkCredential, while "sdk", "WAP" or any other value selects PaypalWapCredential.
        val clazz = if (source == "SDK")
            PaypalSdkCredential::class.java
        else
            PaypalWapCredential::class.java

        // The class chosen above is passed as the data type, so the BaseResponse data is parsed as
        // one credential class or the other.
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}webmps/payment/v2/paypal/GetPaypalCredential?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&mvnoCode=$mvnoCode&orgCode=$orgCode")
            .params(params)
            .formJsonObject(BaseResponse::class.java, clazz)
            .success(
                PaypalCredentialSuccess(responseWithParams,
                params,
                success,
                error
            ))
            .error(PaypalCredentialError(error))
            .build()
            .postRaw()
    }

    /**
     * Creates a payment through gateway apiMethod stripe.pay.create. The parameter orderSN is sent
     * as orderSn and currencyType as currencyCode, and totalAmount stays a string. cancelUrl,
     * successUrl and language are added only when non-null.
     */
    fun getStripeCredential(
        responseWithParams: Boolean? = null,
        orderSN: String,
        authType: String,
        authCode: String,
        loginCustomerId: String,
        orgCode: String,
        mvnoCode: String,
        orderSubject: String,
        orderDesc: String,
        totalAmount: String,
        cancelUrl: String? = null,
        successUrl: String? = null,
        currencyType: String,
        language: String? = null,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            this["apiMethod"] = "stripe.pay.create"
            this["authType"] = authType
            this["authCode"] = authCode
            this["timeStamp"] = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).run {
                timeZone = TimeZone.getTimeZone("GMT+0")
                format(Date())
            }
            this["version"] = "3.0"
            this["loginCustomerId"] = loginCustomerId
            this["orderSn"] = orderSN
            this["orderSubject"] = orderSubject
            this["orderDesc"] = orderDesc
            this["totalAmount"] = totalAmount
            cancelUrl?.let { this["cancelUrl"] = it }
            successUrl?.let { this["successUrl"] = it }
            language?.let { this["language"] = it }
            this["currencyCode"] = currencyType
        }

        // StripeCredentialHandler gets only the two callbacks; neither the sent map nor
        // responseWithParams reaches it.
        return NetClient.builder()
                .url("${ServiceEnvironment.BASE_URL}webmps/payment/gateway?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&orgCode=$orgCode&mvnoCode=$mvnoCode")
                .headers("Accept-Language", RequestUtil.getLangType())
                .headers("Content-Type", "application/json")
                .params(params)
                .success(StripeCredentialHandler(success, error))
                .error(StripeCredentialErrorHandler(error))
                .build()
            .postRaw()
    }

    /**
     * Creates a payment through gateway apiMethod cybersource.pay.create, and each billing field
     * is added only when non-null. clientDesc and transactionType have defaults, so the caller
     * must pass an explicit null to leave those keys out. returnUrl and cancelUrl are required and
     * always sent.
     */
    fun getCbsCredential(
        responseWithParams: Boolean? = null,
        orderSN: String,
        authType: String,
        authCode: String,
        loginCustomerId: String,
        orgCode: String,
        mvnoCode: String,
        orderSubject: String,
        orderDesc: String,
        totalAmount: String,
        currencyType: String,
        busiCustom: String? = null,
        clientDesc: String? = "demo_android_v3.3.02",
        notifyUrl: String? = null,
        returnUrl: String,
        cancelUrl: String,
        transactionType: String? = "sale",
        billToAddressCity: String? = null,
        billToAddressCountry: String? = null,
        billToAddressLine1: String? = null,
        billToAddressPostalCode: String? = null,
        billToAddressState: String? = null,
        billToCompanyName: String? = null,
        billToEmail: String? = null,
        billToForename: String? = null,
        billToSurname: String? = null,
        billToPhone: String? = null,
        language: String? = null,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            this["orderSn"] = orderSN
            this["totalAmount"] = totalAmount
            this["orderDesc"] = orderDesc
            this["orderSubject"] = orderSubject
            busiCustom?.let { this["busiCustom"] = it }
            clientDesc?.let { this["clientDesc"] = it }
            notifyUrl?.let { this["notifyUrl"] = it }
            this["returnUrl"] = returnUrl
            this["cancelUrl"] = cancelUrl
            this["currencyCode"] = currencyType
            transactionType?.let { this["transactionType"] = it }
            billToAddressCity?.let { this["billToAddressCity"] = it }
            billToAddressCountry?.let { this["billToAddressCountry"] = it }
            billToAddressLine1?.let { this["billToAddressLine1"] = it }
            billToAddressPostalCode?.let { this["billToAddressPostalCode"] = it }
            billToAddressState?.let { this["billToAddressState"] = it }
            billToCompanyName?.let { this["billToCompanyName"] = it }
            billToEmail?.let { this["billToEmail"] = it }
            billToForename?.let { this["billToForename"] = it }
            billToSurname?.let { this["billToSurname"] = it }
            billToPhone?.let { this["billToPhone"] = it }
            // The language argument is sent under the key languageType, not language as in
            // getStripeCredential.
            language?.let { this["languageType"] = it }
            this["version"] = "3.0"
            this["apiMethod"] = "cybersource.pay.create"
            this["authType"] = authType
            this["authCode"] = authCode
            this["timeStamp"] = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).run {
                timeZone = TimeZone.getTimeZone("GMT+0")
                format(Date())
            }
            this["loginCustomerId"] = loginCustomerId
        }

        // CbsCredentialSuccess gets only the callbacks, as in getStripeCredential, so the sent map
        // is not available to it.
        return NetClient.builder()
                .url("${ServiceEnvironment.BASE_URL}webmps/payment/gateway?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&orgCode=$orgCode&mvnoCode=$mvnoCode")
                .headers("Accept-Language", RequestUtil.getLangType())
                .headers("Content-Type", "application/json")
                .params(params)
                .success(CbsCredentialSuccess(success, error))
                .error(CbsCredentialError(error))
                .build()
            .postRaw()
    }

    /**
     * Sends a gateway request with apiMethod union.pay.app. The map matches
     * getAlipayAgreementCredential without the deduct fields, including the optional
     * loginCustomerId. UnionTnHandler also receives responseWithParams and the map.
     */
    fun getUnionTn(
        responseWithParams: Boolean? = null,
        authType: String,
        authCode: String,
        loginCustomerId: String? = null,
        orgCode: String? = null,
        mvnoCode: String? = null,
        orderSn: String,
        orderSubject: String,
        orderDesc: String,
        totalAmount: String,
        currencyCode: String,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            this["version"] = "3.0"
            this["apiMethod"] = "union.pay.app"
            this["authType"] = authType
            this["authCode"] = authCode
            this["orderSn"] = orderSn
            this["orderSubject"] = orderSubject
            this["orderDesc"] = orderDesc
            this["totalAmount"] = totalAmount
            this["currencyCode"] = currencyCode
            this["timeStamp"] = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).run {
                timeZone = TimeZone.getTimeZone("GMT+0")
                format(Date())
            }
            loginCustomerId?.let { this["loginCustomerId"] = it }
        }
        return NetClient.builder()
                .url("${ServiceEnvironment.BASE_URL}webmps/payment/gateway?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&orgCode=$orgCode&mvnoCode=$mvnoCode")
                .headers("Accept-Language", RequestUtil.getLangType())
                .headers("Content-Type", "application/json")
                .params(params)
                .success(
                    UnionTnHandler(
                    responseWithParams,
                    params,
                    success,
                    error
                ))
                .error(UnionTnErrorHandler(error))
                .build()
            .postRaw()
    }

    /**
     * Posts an order to the cashier createorder endpoint. payFunction is PAY when info is null and
     * CYCLE when it is given, and the info fields are carried inside bizContent.
     */
    fun getPayOnlineUrl(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        orgCode: String,
        authType: String,
        orderSubject: String,
        orderDesc: String,
        totalAmount: String,
        authCode: String,
        clientDesc: String,
        mvnoCode: String? = null,
        orderSN: String,
        payCurrenyType: String,
        info: CreateOrder.Companion.DeductInfo?,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // payFunction is set to PAY first and is overwritten below only when info is non-null.
        val params = getDefaultParams().apply {
            this["authCode"] = authCode
            this["authType"] = authType
            this["payFunction"] = "PAY"
            // Serialization runs before the null check, so it happens even when info is null. Gson
            // turns a null info into the text null, which is never parsed because the branch below
            // parses only when info is non-null.
            val json = GsonBuilder().run {
                setPrettyPrinting()
                create().toJson(info)
            }

            // With info, its serialized fields become the base of bizContent; without it,
            // bizContent starts as an empty object. Either way the two bcWap properties are added
            // afterwards, so a null info yields an object with just those two keys.
            val bizContent = if (info != null) {
                this["payFunction"] = "CYCLE"
                JsonParser().parse(json).asJsonObject
            } else JsonObject()

            bizContent.addProperty("bcWapUrl", "www.demo.example")
            bizContent.addProperty("bcWapName", "demo_APP")

            // bizContent goes into the body as a JSON string, not as a nested object.
            this["bizContent"] = bizContent.toString()
            this["busiCustom"] = "测试商户自定义数据"
            this["channelCode"] = ServiceEnvironment.BANNER_CHANNEL_CODE ?: ""
            this["clientDesc"] = clientDesc
            this["currencyCode"] = payCurrenyType
            this["orderDesc"] = orderDesc
            this["orderSubject"] = orderSubject
            this["orgCode"] = orgCode
            this["returnUrl"] = "https://saas.demo.example"
            this["totalAmount"] = totalAmount
            // This timestamp comes from RequestUtil.getTimeStamp, not from the local GMT
            // SimpleDateFormat used by the gateway calls.
            this["timeStamp"] = RequestUtil.getTimeStamp()
            this["orderSn"] = orderSN
            this["loginCustomerId"] = loginCustomerId
            mvnoCode?.let {
                this["mvnoCode"] = it
            }
        }
        // authCode is sent twice: in the body as authCode and in the query string as access_token.
        return NetClient.builder()
                .url("${ServiceEnvironment.BASE_URL}webmps/payment/cashier/createorder?channel_code=${ServiceEnvironment.BANNER_CHANNEL_CODE}&orgCode=$orgCode&mvnoCode=$mvnoCode&access_token=$authCode")
                .headers("Accept-Language", RequestUtil.getLangType())
                .headers("Content-Type", "application/json")
                .params(params)
                .success(
                    PayOnlineUrlSuccess(
                    responseWithParams,
                    params,
                    success,
                    error
                ))
                .error(PayOnlineUrlError(error))
                .build()
            .postRaw()
    }

    /**
     * Midtrans Client Token
     */
    fun getMidtransPayUrl(
        accessToken: String,
        loginCustomerId: String,
        orderSn: String,
        orderSubject: String,
        orderDesc: String,
        timeStamp: String,
        totalAmount: String,
        currencyCode: String = "IDR",
        returnUrl: String,
        responseWithParams: Boolean? = null,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // authType is fixed to TOKEN, and accessToken is sent as authCode. timeStamp comes from
        // the caller instead of being generated here, so the caller decides its format.
        val params = getDefaultParams().apply {
            this["platAppId"] = "YOUR_PLAT_APP_ID"
            this["version"] = "3.0"
            this["apiMethod"] = "midtrans.pay.clienttoken"
            this["authType"] = "TOKEN"
            this["authCode"] = accessToken
            this["timeStamp"] = timeStamp
            this["loginCustomerId"] = loginCustomerId
            this["orderSn"] = orderSn
            this["orderSubject"] = orderSubject
            this["orderDesc"] = orderDesc
            this["totalAmount"] = totalAmount
            this["currencyCode"] = currencyCode
            this["returnUrl"] = returnUrl
            this["clientDesc"] = "Android"
        }

        // Posts to PAY_MIDTRANS_BASE_URL, not BASE_URL, and adds no Accept-Language or
        // Content-Type header. The success handler gets responseWithParams and the map.
        return NetClient.builder()
                .url("${ServiceEnvironment.PAY_MIDTRANS_BASE_URL}payment/gateway")
                .params(params)
                .success(MidtransPayUrlSuccess(responseWithParams, params, success, error))
                .error(MidtransPayUrlError(error))
                .build().postRaw()
    }

    /**
     * Queries a payment result through apiMethod task.consumer.callback on the
     * PAY_MIDTRANS_BASE_URL gateway. The order is identified by orderSn, outTradeNo or both.
     */
    fun queryPayResult(
        accessToken: String,
        loginCustomerId: String,
        timeStamp: String,
        orderSn: String? = null,
        outTradeNo: String? = null,
        queryOrderType: String? = null,
        payMethod: String? = null,
        responseWithParams: Boolean? = null,

        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // platAppId, version, apiMethod and authType are fixed values; the caller supplies the
        // token, the timestamp, the order identifiers and the optional filters.
        val params = getDefaultParams().apply {
            this["platAppId"] = "YOUR_PLAT_APP_ID"
            this["version"] = "3.0"
            this["apiMethod"] = "task.consumer.callback"
            this["authType"] = "TOKEN"
            this["authCode"] = accessToken
            this["timeStamp"] = timeStamp
            this["loginCustomerId"] = loginCustomerId
            queryOrderType?.let { this["queryOrderType"] = it }
            payMethod?.let { this["payMethod"] = it }
            // An empty string counts the same as null, so orderSn "" is logged and left out of the
            // map rather than sent.
            if (orderSn.isNullOrEmpty()) {
                ULog.d("getMidtransPayResult orderSn is null or empty")
            } else {
                this["orderSn"] = orderSn
            }
            if (outTradeNo.isNullOrEmpty()) {
                ULog.d("getMidtransPayResult outTradeNo is null or empty")
            } else {
                this["outTradeNo"] = outTradeNo
            }

            // When both identifiers are missing this only logs an error. The request is still
            // built and posted, with neither key in the map.
            if (orderSn.isNullOrEmpty() && outTradeNo.isNullOrEmpty()) {
                ULog.e("getMidtransPayResult orderSn and outTradeNo at least one is not empty")
            }
        }

        return NetClient.builder()
                .url("${ServiceEnvironment.PAY_MIDTRANS_BASE_URL}payment/gateway")
                .params(params)
                .success(QueryPayResultHandler(responseWithParams, params, success, error))
                .error(QueryPayResultErrorHandler(error))
                .build().postRaw()
    }
}
