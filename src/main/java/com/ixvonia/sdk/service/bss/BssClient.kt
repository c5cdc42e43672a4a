/*
 * Sends the SDK's requests to the BSS service from one object that keeps no state of its own. Each
 * public method starts from a fresh map made by getDefaultParams, or getBaseParams in one case,
 * and adds its own keys. It then sets up a NetClient builder with a URL under
 * ServiceEnvironment.BASE_URL, usually a reply type, and success and error callbacks, and returns
 * the built NetClient, usually after calling postRaw() on it. The only shared inputs are the
 * values ServiceEnvironment and RequestUtil supply, read again on every call, so changing them
 * affects only later requests. The caller receives results in a shape each method picks: the reply
 * as delivered, a Pair of reply and params, a ParamsEntity from withParams, a ResponseWithParams,
 * or whatever a handler class or ResponseUtil passes on.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.response.RegisterResult
import com.ixvonia.sdk.client.bss.entity.response.User
import com.ixvonia.sdk.client.bss.entity.response.UsingGoods
import com.ixvonia.sdk.service.bss.entity.response.VerCodeResult
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.client.bss.entity.GoodsEntity
import com.ixvonia.sdk.client.bss.entity.OnLineTerminalEntity
import com.ixvonia.sdk.client.bss.entity.OrderCanInvoiceEntity
import com.ixvonia.sdk.client.bss.entity.OrderCancelbelEntity
import com.ixvonia.sdk.client.bss.entity.TopupCode
import com.ixvonia.sdk.client.bss.entity.request.AliVO
import com.ixvonia.sdk.client.bss.entity.request.DeliveryInfo
import com.ixvonia.sdk.client.bss.entity.request.IntegralGoodsVo
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.service.bss.entity.response.AccountChangeLogEntity
import com.ixvonia.sdk.client.bss.entity.response.AuthInfoEntity
import com.ixvonia.sdk.client.bss.entity.response.BalanceInfo
import com.ixvonia.sdk.client.bss.entity.response.CheckOrderPayValidateEntity
import com.ixvonia.sdk.client.bss.entity.response.CheckSocialUserData
import com.ixvonia.sdk.client.bss.entity.response.CodeExchangeCoupon
import com.ixvonia.sdk.client.bss.entity.response.CountryEntity
import com.ixvonia.sdk.client.bss.entity.response.CouponByOrder
import com.ixvonia.sdk.service.bss.entity.response.CreateOrder
import com.ixvonia.sdk.client.bss.entity.response.CurrencyRate
import com.ixvonia.sdk.client.bss.entity.response.DevicesOnMainAccountEntity
import com.ixvonia.sdk.client.bss.entity.response.DictionaryEntity
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.client.bss.entity.response.DiyPackageVo
import com.ixvonia.sdk.client.bss.entity.response.AirlineInfo
import com.ixvonia.sdk.client.bss.entity.response.NewAirlineInfo
import com.ixvonia.sdk.client.bss.UrlPath
import com.ixvonia.sdk.client.bss.entity.response.EnterpriseConfig
import com.ixvonia.sdk.client.bss.entity.response.FlowDetailDayEntity
import com.ixvonia.sdk.client.bss.entity.response.FlowMigrateResultEntity
import com.ixvonia.sdk.client.bss.entity.response.FlowMigrateSupportEntity
import com.ixvonia.sdk.client.bss.entity.response.GetPicCodeEntity
import com.ixvonia.sdk.client.bss.entity.response.GoodsAgreement
import com.ixvonia.sdk.client.bss.entity.response.HkRealNameRecordInfo
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.tracker.repository.client.bss.entity.InsideCommonLoginEntity
import com.ixvonia.sdk.client.bss.entity.response.IotRealNameBindInfoResponse
import com.ixvonia.sdk.client.bss.entity.response.MessageInfo
import com.ixvonia.sdk.client.bss.entity.response.OfferTag
import com.ixvonia.sdk.client.bss.entity.response.OrderEntity
import com.ixvonia.sdk.client.bss.entity.response.ParamInfo
import com.ixvonia.sdk.client.bss.entity.response.PointsPreCalInfo
import com.ixvonia.sdk.client.bss.entity.response.PreCancelOrder
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.service.bss.entity.response.ReceivePushMessageSwitch
import com.ixvonia.sdk.client.bss.entity.response.RecommendGoods
import com.ixvonia.sdk.client.bss.entity.response.RecommendLowPrice
import com.ixvonia.sdk.client.bss.entity.response.RefreshTokenData
import com.ixvonia.sdk.client.bss.entity.response.SalesList
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.client.bss.entity.response.SyncIntegralToYouZanResp
import com.ixvonia.sdk.client.bss.entity.response.SociaLoginData
import com.ixvonia.sdk.service.bss.entity.response.TransferGoods
import com.ixvonia.sdk.client.bss.entity.response.UserOfferCountEntity
import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity
import com.ixvonia.sdk.client.bss.entity.response.calc_order.CalcOrder
import com.ixvonia.sdk.service.bss.entity.response.coupon.CouponEntity
import com.ixvonia.sdk.client.bss.entity.response.personal_info.AllPersonalInfo
import com.ixvonia.sdk.client.bss.entity.response.personal_info.PointsInfo
import com.ixvonia.sdk.service.bss.entity.response.personal_info.UserVpnBeans
import com.ixvonia.sdk.client.bss.entity.response.personal_info.VipInfo
import com.ixvonia.sdk.client.bss.entity.response.search.SearchGoodTagEntity
import com.ixvonia.sdk.client.bss.entity.response.search.SearchKeywordEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.GoodsCheckUnbinding

object BssClient {

    /**
     * The answer handed on with the request's params (responseWithParams): its envelope is taken
     * off the way ResponseUtil.doSuccess does, so the ParamsEntity holds the answer's data.
     */
    private fun withParams(response: Any?, params: HashMap<String, out Any?>) =
        ParamsEntity(if (response is BaseResponse<*>) response.data else response, params)
    /**
     * Builds a new map on every call, so each request gets its own streamNo from
     * RequestUtil.getStreamNo(null), and a caller can add or remove keys without touching other
     * requests. clientId, clientSecret, partnerCode, mvnoCode and enterpriseCode are copied from
     * ServiceEnvironment only when set, so an unset environment value leaves the key out rather
     * than sending null. A method that later puts mvnoCode or langType replaces the default,
     * because a HashMap holds one value per key.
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
     * Gives the same map as getDefaultParams without mvnoCode, because
     * ServiceEnvironment.MVNO_CODE is not read here. Only queryOfferTag builds on it.
     * getVerCodeBySms and queryEnterpriseConfigList get the same effect by removing the key
     * afterwards.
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
     * Posts a login to the noauth DsdsUserLogin endpoint with User as the declared reply data.
     * Missing or inconsistent inputs are only logged: the request is still sent with the offending
     * key left out. With responseWithParams true, success gets Pair(reply, params) with the reply
     * as delivered, not a ParamsEntity, so no envelope is taken off here. A null asynchronous
     * falls back to true.
     */
    fun login(responseWithParams: Boolean = false, loginType: String, countryCode: String? = null, account: String?, password: String, msgCode: String? = null, imei: String? = null, passwordType: Int = 0, imeiType: Int = 1, tmlDeviceSN: String? = null, uklOpenId: String? = null , asynchronous: Boolean? = null, randomId: String? = null, randomCode: String? = null, success: (Any) -> Unit, error: (ResponseThrowable) -> Unit): NetClient{
        val params = getDefaultParams().apply {
            put("password", password)
            put("passwordType", passwordType)
            put("imeiType", imeiType)
            put("loginType", loginType)
            // A null or empty account leaves userCode out entirely instead of sending an empty
            // string.
            if(account.isNullOrEmpty()){
                ULog.w("BssClient login warn , account is null or empty")
            }else{
                put("userCode", account)
            }
            // countryCode is used only when loginType is "PHONE" and is ignored for every other
            // loginType, even when given. It is sent as passed, without the '+' removal that the
            // SMS methods below do.
            if(loginType == "PHONE"){
                if(!countryCode.isNullOrEmpty()){
                    put("countryCode", countryCode)
                }else{
                    ULog.e("loginEuropePlan error loginType is phone but countryCode is null or empty")
                }
            }
            // imeiType 0: device IMEI, 1: terminal device SN
            when(imeiType){
                // With the default imeiType of 1 the tmlDeviceSN branch runs. A caller that passes
                // only imei must also pass imeiType = 0, or imei is never put into the map.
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
                    // Any other imeiType sends neither imei nor tmlDeviceSN, although imeiType
                    // itself is already in the map.
                    ULog.i("BssClient login , imeiType error, now imeiType is $imeiType")
                }
            }
            // msgCode is checked only for null, so an empty string is still sent. randomId and
            // randomCode below are sent only when non-empty.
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
            // Asks for the "KeyAccount" customer attribute; socialLogin sends the same list.
            put("custAttrList", listOf("KeyAccount"))
        }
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


    /**
     * Checks an SMS code at a noauth endpoint. The number is split into nationNum and phone, and
     * the '+' is removed from countryCode, so "+44" and "44" both send nationNum "44". Reply data
     * is declared as Any. Both callbacks are optional, so the request is sent even without them;
     * with responseWithParams true, success gets Pair(reply, params).
     */
    fun verifyVerificationCode(responseWithParams: Boolean? = null, countryCode: String, phone: String, msgCode: String, businessType: Int, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) : NetClient{
        val params = getDefaultParams().apply {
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
                if (responseWithParams == true) success?.invoke(Pair(it, params)) else success?.invoke(it)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()

    }

    /**
     * Asks the server to send an SMS code using the fixed template code
     * "sms_verification_code_template". It uses the same nationNum and phone keys and the same '+'
     * removal as verifyVerificationCode. randomId and randomCode are added only when non-empty.
     * Reply data is declared as VerCodeResult.
     */
    fun getVerCodeBySms(responseWithParams: Boolean? = null, countryCode: String, phone: String, businessType: Int, randomId: String? = null, randomCode: String? = null, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) : NetClient{
        val params = getDefaultParams().apply {
            put("nationNum", countryCode.replace("+", ""))
            put("phone", phone)
            put("businessType", businessType)
            put("msgTemplateCode", "sms_verification_code_template")
            // Drops the environment's mvnoCode from this request. The remove does nothing when
            // MVNO_CODE was null and the key was never added.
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
     * Registers through the RegisterUser endpoint shared with registerWithEmail; registerType
     * "PHONE" tells the two apart. The country code goes under countryCode (not nationNum) with
     * '+' removed, the phone under userCode, the SMS code under msgCode, and iso2 under
     * registerCountry. Reply data is declared as Any here but as RegisterResult in
     * registerWithEmail, so the object handed to success differs between the two.
     */
    fun registerWithPhone(responseWithParams: Boolean? = null, channelType: String, countryCode: String, phone: String, password: String, verCode: String, iso2: String, randomId: String? = null, randomCode: String? = null, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) : NetClient{
        val params = getDefaultParams().apply {
            put("registerType", "PHONE")
            put("channelType", channelType)
            put("msgCode", verCode)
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
     * Registers by email through the same RegisterUser endpoint with registerType "EMAIL". No
     * verification code is sent, and the email itself is the userCode. randomId and randomCode are
     * sent only when non-empty, as in the phone path.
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

    /**
     * Asks for an activation mail for the email passed as userCode. customerId goes in as
     * loginCustomerId whenever it is non-null, even if empty, while queryPrimary is sent only when
     * non-empty. A caller that wants no customer id must pass null, not "".
     */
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


    /**
     * Asks for the goods a user is currently using, with UsingGoods as declared reply data.
     * terminalType is left out when null, and imei when null or empty. Unlike the methods above,
     * pair mode passes withParams(reply, params), so success gets a ParamsEntity holding the
     * reply's data instead of a Pair.
     */
    fun queryUsingGoodsInfo(responseWithParams: Boolean? = null, iso2: String, loginCustomerId: String, userCode: String, terminalType: String?, accessToken: String, imei: String? = null, success: ((Any) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) : NetClient{
        val params = getDefaultParams().apply {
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
        // ParamsEntity returned to success does not contain it.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryUsingGoodsInfo?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, UsingGoods::class.java)
            .success {
                if (responseWithParams == true) success?.invoke(withParams(it, params)) else success?.invoke(it)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()

    }

    /**
     * Lists the user's offers of one goodsType from QueryUserOfferList and always asks for page 1.
     * Several optional arguments get defaults instead of being left out: flag "0", perPageCount
     * 1000, categoryCode "" and queryType "0", so the server always receives these keys. The one
     * id is sent as both loginCustomerId and customerId, and queryNoUse true and returnImeiFlag 1
     * are fixed on every call.
     */
    fun queryUserOfferList (
        responseWithParams:Boolean?=null,
        iso2:String?=null,
        loginCustomerId:String,
        terminalType:String?=null,
        accessToken:String,
        goodsType:String,
        asynchronous:Boolean = true,
        flag:String? = null,
        perPageCount:Int? = null,
        imei: String? = null,
        categoryCode: String? = null,
        queryType: String? = null,
        goodsExtendAttrs: Array<String>? = null,
        filterValueMap: Map<*, *>? = null,
        success:((Any) -> Unit)?=null,
        error:((ResponseThrowable) -> Unit)?=null,
    ):NetClient {
        val params = getDefaultParams()
        terminalType?.let { params["terminalType"] = it }
        params["loginCustomerId"] = loginCustomerId
        params["customerId"] = loginCustomerId
        params["goodsType"] = goodsType
        params["flag"] = flag ?: "0"
        params["currentPage"] = 1
        params["perPageCount"] = perPageCount ?: 1000
        params["categoryCode"] = categoryCode ?: ""
        params["queryType"] = queryType ?: "0"
        params["queryNoUse"]=true
        params["returnImeiFlag"]=1
        iso2?.let { params["iso2"] = it }
        goodsExtendAttrs?.let { params["goodsExtendAttrs"] = it }
        // imei is handled in three ways: null or empty is only logged, the literal "default" is
        // skipped without a log, and any other value is sent. For example, imei = "default" yields
        // no imei key, just like null.
        if (imei.isNullOrEmpty()){
            ULog.i("queryUserOfferList imei is null or empty")
        }else if(imei != "default"){
            params["imei"] = imei
        }
        filterValueMap?.let { params["filterValueMap"] = it }

        // With responseWithParams == true, success receives a withParams(response, params)
        // instead of the bare response, so callers must cast the Any accordingly. It holds this
        // same params map.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL+"bss/app/orderRelation/QueryUserOfferList?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, GoodsEntity::class.java)
            .asynchronous(asynchronous)
            .success { response ->
                // optionally hand the request params back together with the response
                if (responseWithParams == true) success?.invoke(withParams(response, params)) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Uses the QueryUserOfferList endpoint with its own defaults: page 1, 100 per page, goodsType
     * "ALL", terminalType "DSDS" and orgFlag 0. Unlike queryUserOfferList, iso2 and flag are
     * required and the page can be chosen. customerId is sent only as customerId, with no
     * loginCustomerId key.
     */
    fun queryUserPacketInfo(
        responseWithParams:Boolean?=null,
        customerId:String,
        accessToken: String,
        goodsType:String?=null,
        flag:String,
        categoryCode:String?=null,
        iso2:String,
        terminalType:String?=null,
        orgFlag:Int?=null,
        currentPage:Int?=null,
        perPageCount:Int?=null,
        success:((Any) -> Unit)?=null,
        error:((ResponseThrowable) -> Unit)?=null
    ):NetClient {
        val params = getDefaultParams()
        params["currentPage"] = currentPage ?: 1
        params["perPageCount"] = perPageCount ?: 100
        params["customerId"] = customerId
        params["goodsType"] = goodsType ?: "ALL"
        params["flag"] = flag
        params["categoryCode"] = categoryCode ?: ""
        params["iso2"] = iso2
        params["terminalType"] = terminalType ?: "DSDS"
        params["orgFlag"] = orgFlag ?: 0
        params["returnImeiFlag"] = 1
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL+"bss/app/orderRelation/QueryUserOfferList?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, GoodsEntity::class.java)
            .success { response ->
                if (responseWithParams == true) success?.invoke(withParams(response, params)) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
    }

    /**
     * Fetches covered countries from a noauth endpoint with no token; the reply is declared as a
     * JSON array of CountryEntity. iso2, coverFlag, continent and smsFlag are each left out when
     * null.
     */
    fun queryCoverCountyInfo(
        responseWithParams:Boolean?=null,
        iso2:String?=null,
        coverFlag:String?=null,
        continent:String?=null,
        smsFlag:String?=null,
        success:((Any) -> Unit)?=null,
        error:((ResponseThrowable) -> Unit)?=null
    ):NetClient {
        val params = getDefaultParams()
        iso2?.let { params["iso2"] = it }
        coverFlag?.let { params["coverFlag"] = it }
        continent?.let { params["continent"] = it }
        smsFlag?.let { params["smsFlag"] = it }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL+"bss/app/noauth/QueryCoverCountyInfo")
            .params(params)
            .formJsonArray(BaseResponse::class.java, CountryEntity::class.java)
            .success { response ->
                if (responseWithParams == true) success?.invoke(withParams(response, params)) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Builds the widest offer query here and posts it to QueryOfferList, with SalesList as
     * declared reply data. channelType is required, and the rest is sent only when non-null, with
     * three exceptions. queryPromotionFlag and queryLimitFlag are always sent (true unless given).
     * showFlowFlag defaults to 1 but is dropped when a caller passes null. A non-null mvnoCode
     * replaces the one getDefaultParams took from ServiceEnvironment.
     */
    fun queryOfferList(
        responseWithParams: Boolean? = null,
        channelType: String,
        orgId: String? = null,
        mvnoId: String? = null,
        loginCustomerId: String? = null,
        mvnoCode: String? = null,
        terminalType: String?,
        mcc: String? = null,
        mccFlag: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        categoryCode: String? = null,
        categoryCodes: Array<String>? = null,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        diyFlag: Int? = null,
        sortFlag: Int? = null,
        ignoreChannelType: Boolean? = null,
        paramsMap: HashMap<String, Any>? = null,
        buyTerminalType: String? = null,
        extendValueMap: Map<*, *>? = null,
        areaFlag: String? = null,
        queryLimitFlag: Boolean = true,
        queryPromotionFlag: Boolean = true,
        goodsExtendAttrs: Array<String>? = null,
        filterSimFlag:String? = null,
        accessToken:String?=null,
        section_id:String?=null,
        showFlowFlag:Int? =1,
        mainCardType:String?=null,
        filterValueMap: Map<*, *>? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {

        val params = getDefaultParams().also {
            it.apply {
                put("channelType", channelType)
                buyTerminalType?.let {
                    put("buyTerminalType", buyTerminalType)
                }
                extendValueMap?.let {
                    put("extendValueMap", extendValueMap)
                }
                areaFlag?.let {
                    put("areaFlag", areaFlag)
                }
                orgId?.let { put("orgId", orgId) }
                mvnoId?.let { put("mvnoId", mvnoId) }
                loginCustomerId?.let {
                    put("loginCustomerId", loginCustomerId)
                }
                mvnoCode?.let { put("mvnoCode", mvnoCode) }
                terminalType?.let { put("terminalType", terminalType) }
                goodsExtendAttrs?.let { put("goodsExtendAttrs", goodsExtendAttrs) }
                // mcc and mccFlag are withheld when categoryCode is "CZME". For example,
                // categoryCode "CZME" with mcc "123" sends no mcc, while any other categoryCode,
                // null included, lets both through.
                if (categoryCode != "CZME") {
                    mcc?.let { put("mcc", mcc) }
                    mccFlag?.let { put("mccFlag", mccFlag) }
                }
                currentPage?.let { put("currentPage", it) }
                perPageCount?.let { put("perPageCount", it) }
                goodsType?.let { put("goodsType", goodsType) }
                // A non-empty categoryCodes wins, and categoryCode is then not sent at all. An
                // empty array counts as absent, so categoryCode is used instead. The CZME test
                // above still looks only at categoryCode, even when categoryCodes is what gets
                // sent.
                if (categoryCodes != null && categoryCodes.isNotEmpty()){
                    put("categoryCodes", categoryCodes)
                }else{
                    categoryCode?.let { put("categoryCode", categoryCode) }
                }
                goodsCode?.let { put("goodsCode", goodsCode) }
                diyFlag?.let { put("diyFlag", diyFlag) }
                ignoreChannelType?.let { put("ignoreChannelType", ignoreChannelType) }
                // paramsMap is sent under the key "params", not "paramsMap".
                paramsMap?.let { put("params", paramsMap) }
                sortFlag?.let { put("sortFlag", sortFlag) }
                put("queryPromotionFlag", queryPromotionFlag)
                put("queryLimitFlag", queryLimitFlag)
                filterSimFlag?.let{put("filterSimFlag", filterSimFlag)}
                section_id?.let{put("section_id", section_id)}
                mainCardType?.let{put("mainCardType", mainCardType)}
                showFlowFlag?.let{put("showFlowFlag", showFlowFlag)}
                filterValueMap?.let { put("filterValueMap", filterValueMap)}
            }
        }
        // A null or empty token gives the bare URL; otherwise the token is appended as
        // access_token. The body is the same in both cases.
        val url = if (accessToken.isNullOrEmpty()){
            ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryOfferList"
        }else{
            ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryOfferList?access_token=${accessToken}"
        }
        return NetClient.builder()
            .url(url)
            .params(params)
            .formJsonObject(BaseResponse::class.java, SalesList::class.java)
            .success { response ->
                if (responseWithParams == true) success?.invoke(withParams(response, params)) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Builds the map the same way as queryOfferList and posts it to QueryAgreeOfferList without a
     * token. The differences: queryPromotionFlag and queryLimitFlag are always true and cannot be
     * switched off, there is no categoryCodes list, filterSimFlag or showFlowFlag, and baseCode
     * and realType are extra optional keys.
     */
    fun queryAgreeOfferList(
        responseWithParams: Boolean? = null,
        channelType: String,
        orgId: String? = null,
        mvnoId: String? = null,
        loginCustomerId: String? = null,
        mvnoCode: String? = null,
        terminalType: String?,
        mcc: String? = null,
        mccFlag: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        categoryCode: String? = null,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        diyFlag: Int? = null,
        sortFlag: Int? = null,
        ignoreChannelType: Boolean? = null,
        paramsMap: HashMap<String, Any>? = null,
        buyTerminalType:String? = null,
        extendValueMap:Map<*, *>? = null,
        areaFlag:String? = null,
        goodsExtendAttrs: Array<String>? = null,
        baseCode:String? = null,
        realType:String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {

        val params = getDefaultParams().also {
            it.apply {
                put("channelType",channelType)
                buyTerminalType?.let{
                    put("buyTerminalType",buyTerminalType)
                }
                extendValueMap?.let{
                    put("extendValueMap",extendValueMap)
                }
                areaFlag?.let{
                    put("areaFlag",areaFlag)
                }

                orgId?.let { put("orgId", orgId) }
                mvnoId?.let { put("mvnoId", mvnoId) }
                loginCustomerId?.let {
                    put("loginCustomerId", loginCustomerId)
                }
                mvnoCode?.let { put("mvnoCode", mvnoCode) }
                terminalType?.let { put("terminalType", terminalType) }

                goodsExtendAttrs?.let { put("goodsExtendAttrs", goodsExtendAttrs) }
                put("queryPromotionFlag", true)

                // As in queryOfferList, categoryCode "CZME" keeps mcc and mccFlag out of the
                // request.
                if (categoryCode != "CZME") {
                    mcc?.let { put("mcc", mcc) }
                    mccFlag?.let { put("mccFlag", mccFlag) }
                }

                currentPage?.let { put("currentPage", it) }
                perPageCount?.let { put("perPageCount", it) }
                goodsType?.let { put("goodsType", goodsType) }
                categoryCode?.let { put("categoryCode", categoryCode) }
                goodsCode?.let { put("goodsCode", goodsCode) }
                diyFlag?.let { put("diyFlag", diyFlag) }
                ignoreChannelType?.let { put("ignoreChannelType", ignoreChannelType) }
                paramsMap?.let { put("params", paramsMap) }
                sortFlag?.let { put("sortFlag", sortFlag) }
                baseCode?.let { put("baseCode", baseCode) }
                realType?.let{ put("realType" ,realType)}
                put("queryLimitFlag", true)

            }
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryAgreeOfferList")
            .params(params)
            .formJsonObject(BaseResponse::class.java, SalesList::class.java)
            .success { response ->
                if (responseWithParams == true) success?.invoke(withParams(response, params)) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /*
     * Each method builds a parameter map from getDefaultParams(), posts it and reports through
     * optional success and error callbacks. With responseWithParams = true, success receives
     * withParams(response, params); null or false gives the bare response. Optional arguments left null are
     * left out of the map, not sent as null.
     */
    /** 查询跨境流量套餐
     * :param loginCustomerId:用户id
     * :param imei: 用户IMEI
     * :param terminalType: 设备型号ANDROID/IOS
     */
    fun queryTransferOfferList(
        responseWithParams: Boolean? = null,
        accessToken: String,
        loginCustomerId: String,
        goodsCode: String? = null,
        mvnoId: String? = null,
        orgId: String? = null,
        terminalType: String? = null,
        imei: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // loginCustomerId is required and queryPromotionFlag is fixed at true. The token rides
        // only in the query string, and the reply is declared as a JSON array of TransferGoods.
        val params = getDefaultParams().apply {
            imei?. let { put("imei",it) }
            terminalType?. let { put("terminalType",it) }
            goodsCode?.let {  put("goodsCode",it) }
            put("loginCustomerId",loginCustomerId)
            mvnoId ?. let { put("mvnoId",it)}
            orgId ?. let { put("orgId",it)}
            put("queryPromotionFlag",true)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryTransferOfferList"+"?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java, TransferGoods::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    // The ParamsEntity carries the map built above, so the caller can see which optional
                    // keys were actually sent. The response inside it may be null, while the
                    // plain path below skips a null response.
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Transfer offers as above, also asking for the goods' extend attributes and telling the
     * terminal type the offer is bought for and the list flag.
     */
    fun queryTransferOfferList(
        responseWithParams: Boolean? = null,
        accessToken: String,
        loginCustomerId: String,
        goodsCode: String? = null,
        mvnoId: String? = null,
        orgId: String? = null,
        goodsExtendAttrs: Array<String>? = null,
        terminalType: String? = null,
        imei: String? = null,
        buyTerminalType: String? = null,
        queryListFlag: Int? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // A call that passes goodsExtendAttrs, buyTerminalType or queryListFlag resolves to this
        // overload. Otherwise the map, the endpoint and the null handling match the one above, and
        // each extra key is sent only when non-null.
        val params = getDefaultParams().apply {
            imei?.let { put("imei", it) }
            terminalType?.let { put("terminalType", it) }
            goodsCode?.let { put("goodsCode", it) }
            put("loginCustomerId", loginCustomerId)
            mvnoId?.let { put("mvnoId", it) }
            orgId?.let { put("orgId", it) }
            goodsExtendAttrs?.let { put("goodsExtendAttrs", it) }
            buyTerminalType?.let { put("buyTerminalType", it) }
            queryListFlag?.let { put("queryListFlag", it) }
            put("queryPromotionFlag", true)
        }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryTransferOfferList" + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java, TransferGoods::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**根据活动获取产品
     */
    fun queryGoodsListByPromotionCode(
        responseWithParams: Boolean? = null,
        accessToken: String,
        loginCustomerId: String,
        mvnoCode:String? = null,
        promotionCode:String,
        channelType:String,
        paramsMap: HashMap<String, Any>? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Lists the goods tied to promotionCode. perPageCount is fixed at 1000 and no page number
        // is sent, and queryPromotionFlag and queryLimitFlag are always true. paramsMap goes under
        // "params", and a given mvnoCode replaces the environment's value. Reply data is declared
        // as SalesList.
        val params = getDefaultParams().apply {
            put("loginCustomerId",loginCustomerId)
            put("queryPromotionFlag",true)
            mvnoCode?.let { put("mvnoCode",it) }
            paramsMap?.let { put("params",it) }
            put("channelType",channelType)
            put("promotionCode",promotionCode)
            put("perPageCount",1000)
            put("queryLimitFlag",true)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/promotion/getGoodsListBypromotionCode"+"?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,SalesList::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Fetches rate details for one goodsId, declared as a single DiyPackageVo. goodsId and
     * loginCustomerId are required, and the token is in the query string only.
     */
    fun queryGoodsRateInfo(
        responseWithParams: Boolean? = null,
        accessToken: String,
        loginCustomerId: String,
        goodsId:String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId",loginCustomerId)
            put("goodsId",goodsId)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/queryGoodsRateInfo"+"?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,DiyPackageVo::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * 查询机型和机场库: a JSON array of NewAirlineInfo (each airline with its aircraft models).
     */
    fun queryAirlineAndAircraftModelNew(
        loginCustomerId: String,
        accessToken: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // There is no responseWithParams switch here: success gets the reply exactly as the
        // NetClient delivers it. The path comes from UrlPath.QUERY_AIRLINE_AND_AIRCRAFT_MODEL_NEW.
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
        }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + UrlPath.QUERY_AIRLINE_AND_AIRCRAFT_MODEL_NEW + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java, NewAirlineInfo::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * 查询机型和机场库 (older form): one AirlineInfo holding the airline list and the model list.
     */
    @Suppress("DEPRECATION")
    fun queryAirlineAndAircraftModel(
        loginCustomerId: String,
        accessToken: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Sends the same body as queryAirlineAndAircraftModelNew to
        // UrlPath.QUERY_AIRLINE_AND_AIRCRAFT_MODEL. The reply is declared as one AirlineInfo
        // object instead of an array, so a caller switching between the two must change how it
        // reads the result.
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
        }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + UrlPath.QUERY_AIRLINE_AND_AIRCRAFT_MODEL + "?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, AirlineInfo::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }


    /**
     *
     * 查询字典信息
     * param key 查询KEY
     */
    fun queryDictionaryValueListInfo(
        responseWithParams: Boolean? = null,
        type: String,
        key:String?,
        loginCustomerId:String? = null,
        section_id:String? = null,
        langType: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Reads dictionary values of one type. key, section_id and loginCustomerId narrow the
        // query when non-null. A non-null langType overwrites the default from
        // RequestUtil.getLangType(), so a caller can request a language other than the SDK's. The
        // reply is declared as a JSON array of DictionaryInfo.
        val params = getDefaultParams().apply {
            put("type", type)
            key?.let {
                put("key",it)
            }
            section_id?.let {
                put("section_id",it)
            }
            loginCustomerId?.let {
                put("loginCustomerId",it)
            }
            langType?.let {
                put("langType",it)
            }
        }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/dictionary/QueryDictionaryValueListInfo")
            .params(params)
            .formJsonArray(BaseResponse::class.java,DictionaryInfo::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**请求动态Guest配置
     * langType 取应用当前语言类型
     * */
    fun queryGuestConfig(
        responseWithParams: Boolean? = null,
        type:String,
        key:String?,
        loginCustomerId:String? = null,
        section_id:String? = null,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient{
        // Hits the same dictionary endpoint as queryDictionaryValueListInfo, but langType cannot
        // be passed in. success takes Any?, and in plain mode it is called even with a null reply,
        // whereas queryDictionaryValueListInfo skips a null reply.
        val params = getDefaultParams().apply {
            put("type", type)

            key?.let {
                put("key",it)
            }
            section_id?.let {
                put("section_id",it)
            }
            loginCustomerId?.let {
                put("loginCustomerId",it)
            }
            // Replaces the langType that getDefaultParams took from RequestUtil.getLangType() with
            // the app language from RequestUtil.getAppLangType().
            put("langType",RequestUtil.getAppLangType())
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/dictionary/QueryDictionaryValueListInfo")
            .params(params)
            .formJsonArray(BaseResponse::class.java,DictionaryInfo::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    success?.invoke(response)
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }


    /** 发送重置密码邮件
     * :param email:用户邮箱
     */
    fun sendResetPasswordEmail(
        responseWithParams: Boolean? = null,
        email:String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Requests a reset mail for the account whose userCode is the email; registerType "EMAIL"
        // is fixed, as in registerWithEmail. In plain mode a null reply never reaches success.
        val params = getDefaultParams().apply {
            put("userCode", email)
            put("registerType","EMAIL")
        }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/dsds/noauth/SendResetPasswordMail")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**修改密码
     * newPWD 密码
     * countryCode 国家码
     * phone 手机号
     * verCode 验证码
     * */
    fun resetUerPassword(
        responseWithParams: Boolean? = null,
        countryCode:String,
        phone:String,
        newPWD:String,
        verCode:String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Resets a password with an SMS code, which goes under randomSMS rather than msgCode.
        // countryCode goes to nationNum exactly as passed, with no '+' removal as in
        // verifyVerificationCode, so callers must pass the form the server expects. success takes
        // Any? and gets a null reply in plain mode.
        val params = getDefaultParams().apply {
            put("randomSMS", verCode)
            put("nationNum",countryCode)
            put("phone",phone)
            put("newPWD",newPWD)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/dsds/noauth/ResetPWDFromDSDS")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    success?.invoke(response)
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /*
    * 查询优惠券列表
    * */
    fun queryPromotionList(
        responseWithParams: Boolean? = null,
        userId: String,
        accessToken: String,
        currentPage: Int?=null,
        perPageCount: Int? =null,
        status: String? =null,
        promotionCode: String? =null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null): NetClient {
        // Lists the user's coupon instances; userId goes in as loginCustomerId. Paging defaults to
        // page 1 with 1000 rows, and status and promotionCode filter only when non-null. Reply
        // data is declared as CouponEntity.
        val params = getDefaultParams().apply {
            put("loginCustomerId",userId)
            put("currentPage",currentPage?:1)
            put("perPageCount",perPageCount?:1000)
            status?.let { put("status",it) }
            promotionCode?.let { put("promotionCode",it) }
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/promotion/queryPromotionInst"+"?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, CouponEntity::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * 推荐套餐
     */
    fun queryRecommendOfferList(
        responseWithParams: Boolean? = null,
        orgId: String? = null,
        mvnoId: String? = null,
        mvnoCode: String? = null,
        channel: String? = null,
        terminalType: String? = null,
        loginCustomerId: String? = null,
        queryPromotionFlag: Boolean? = null,
        groupDicKey: String? = null,
        iso2: String? = null,
        paramsMap: HashMap<String, Any>? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Fetches recommended offers as a JSON array of RecommendGoods, without a token. The key
        // here is "channel", where the offer-list methods use "channelType". queryLimitFlag is
        // always true, while queryPromotionFlag is sent only when given, so the server decides
        // when it is null.
        val params = getDefaultParams().apply {
            mvnoCode?.let { put("mvnoCode",it) }
            orgId?.let { put("orgId",it) }
            mvnoId?.let { put("mvnoId",it) }
            iso2?.let { put("iso2",it) }
            channel?.let { put("channel",it) }
            terminalType?.let { put("terminalType",it) }
            loginCustomerId?.let { put("loginCustomerId",it) }
            queryPromotionFlag?.let { put("queryPromotionFlag",it) }
            groupDicKey?.let { put("groupDicKey",it) }
            paramsMap?.let { put("params",it)}
            put("queryLimitFlag",true)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryRecommendOfferList")
            .params(params)
            .formJsonArray(BaseResponse::class.java,RecommendGoods::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }
    /*
    *定制专享套餐
     */
    fun queryExclusiveOfferList(
        mcc: String? = null,
        areaFlag: String? = null,
        responseWithParams: Boolean? = null,
        loginCustomerId: String? = null,
        queryPromotionFlag: Boolean? = null,
        extendValueMap: Map<*, *>? = null,
        goodsExtendAttrs: Array<String>? =null,
        paramsMap: HashMap<String, Any>? = null,
        mvnoCode: String? =null,
        sortFlag: Int? =null,
        perPageCount: Int? =null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Posts to QueryCustomOfferList with SalesList as declared reply data. mcc and areaFlag
        // come before responseWithParams in the parameter list, so positional callers must follow
        // that order; named arguments avoid the issue. queryLimitFlag is fixed at true, and there
        // is no CZME check on mcc here.
        val params = getDefaultParams().apply {
            mcc?. let { put("mcc",it) }
            loginCustomerId?.let { put("loginCustomerId",it) }
            areaFlag?.let { put("areaFlag",it) }
            queryPromotionFlag?.let { put("queryPromotionFlag",it) }
            put("queryLimitFlag",true)
            paramsMap?.let {put("params",it) }
            extendValueMap?.let { put("extendValueMap",it)}
            goodsExtendAttrs?.let { put("goodsExtendAttrs",goodsExtendAttrs)}
            mvnoCode?.let { put("mvnoCode", it)}
            sortFlag?.let { put("sortFlag", it)}
            perPageCount?.let { put("perPageCount", it)}

        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryCustomOfferList")
            .params(params)
            .formJsonObject(BaseResponse::class.java,SalesList::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /*
        *查询超低套餐
         */
    fun queryRecommendLowPrice(
        responseWithParams: Boolean? = null,
        orgId: String? = null,
        mvnoId: String? = null,
        mvnoCode: String? = null,
        loginCustomerId: String? = null,
        groupDicType: String,
        channel:String? = null,
        terminalType:String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Fetches low-price recommendations for the required groupDicType as a JSON array of
        // RecommendLowPrice. Like queryRecommendOfferList, it uses the "channel" key and no token.
        val params = getDefaultParams().apply {
            mvnoCode?.let { put("mvnoCode",it) }
            orgId?.let { put("orgId",it) }
            mvnoId?.let { put("mvnoId",it) }
            loginCustomerId?.let { put("loginCustomerId",it) }
            channel?.let{put("channel",it)}// 产品展示渠道
            terminalType?.let{put("terminalType",it)}//设备型号ANDROID/IOS
            put("groupDicType",groupDicType)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryRecommendLowPrice")
            .params(params)
            .formJsonArray(BaseResponse::class.java,RecommendLowPrice::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Pages through the account change log. A null bgTime, endTime or handleTypeList is sent as an
     * empty string rather than left out, so these keys are in every request and hold a Long, a
     * list or "". For example, bgTime = null with endTime = 5000 sends bgTime "" and endTime 5000.
     * Paging defaults to page 1 with 100 rows, and the URL carries no token. Results pass through
     * QueryAccountChangeLogListSuccess and QueryAccountChangeLogListError.
     */
    fun queryAccountChangeLogList(
            responseWithParams: Boolean? = null,
            loginCustomerId: String,
            bgTime: Long? = null,
            endTime: Long? = null,
            currentPage: Int? = null,
            perPageCount: Int? = null,
            handleTypeList: List<String>? = null,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("bgTime", bgTime ?: "")
            put("endTime", endTime ?: "")
            put("currentPage", currentPage ?: 1)
            put("perPageCount", perPageCount ?: 100)
            put("handleTypeList", handleTypeList ?: "")
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/topup/QueryAccountChangeLogList")
                .params(params).formJsonObject(BaseResponse::class.java, AccountChangeLogEntity::class.java)
                .success(QueryAccountChangeLogListSuccess(responseWithParams, params, success, error))
                .error(QueryAccountChangeLogListError(error))
                .build().postRaw()
    }

    /**
     * Queries the user's orders. Filters are sent only when non-null, and there are no paging
     * defaults, so a call without currentPage or perPageCount leaves paging to the server.
     * filterTopupCode 1, queryLimitFlag true and custTerminalFlag 1 are set on every call, after
     * the optional keys. Results pass through BssClientQueryOrderListSuccess and
     * BssClientQueryOrderListError.
     */
    fun queryOrderList(
            responseWithParams: Boolean? = null,
            loginCustomerId: String,
            accessToken: String,
            bgTime: Long? = null,
            endTime: Long? = null,
            currentPage: Int? = null,
            perPageCount: Int? = null,
            customerName: String? = null,
            orderStatusList: List<String>? = null,
            payMethod: String? = null,
            orderSN: String? = null,
            orderId: String? = null,
            goodsExtendAttrs: Array<String>? = null,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            bgTime?.let {
                put("bgTime", it)
            }
            put("loginCustomerId", loginCustomerId)
            endTime?.let {
                put("endTime", it)
            }
            currentPage?.let {
                put("currentPage", it)
            }
            perPageCount?.let {
                put("perPageCount", it)
            }
            customerName?.let {
                put("customerName", it)
            }
            orderStatusList?.let {
                put("orderStatusList", it)
            }
            payMethod?.let {
                put("payMethod", it)
            }
            orderSN?.let {
                put("orderSN", it)
            }
            orderId?.let {
                put("orderId", it)
            }
            goodsExtendAttrs?.let {
                put("goodsExtendAttrs", it)
            }
            put("filterTopupCode", 1)
            put("queryLimitFlag", true)
            put("custTerminalFlag", 1)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/order/queryOrderListForApp?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, OrderEntity::class.java)
                .success(BssClientQueryOrderListSuccess(responseWithParams, params, success, error))
                .error(BssClientQueryOrderListError(error))
                .build().postRaw()
    }

    /**
     * Binds a mobile number to the account. mobileNum, countryCode and randomKey are required and
     * sent as passed; imei and remark only when non-null. Reply data is declared as Any, and
     * results pass through BssClientBindPhoneAppSuccess and BssClientBindPhoneAppError.
     */
    fun bindPhoneApp(
            responseWithParams: Boolean? = null,
            accessToken: String, loginCustomerId: String, mobileNum: String, countryCode: String, randomKey: String,
            remark: String? = null, imei: String? = null,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            imei?.let {
                put("imei", it)
            }
            put("loginCustomerId", loginCustomerId)
            put("mobileNum", mobileNum)
            put("countryCode", countryCode)
            put("randomKey", randomKey)
            remark?.let {
                put("remark", it)
            }
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/user/bindPhoneApp?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, Any::class.java)
                .success(BssClientBindPhoneAppSuccess(responseWithParams, params, success, error))
                .error(BssClientBindPhoneAppError(error))
                .build().postRaw()
    }

    /**
     * Lists activity details for one goodsCode as a JSON array of SalesPromotionList. The token is
     * sent twice, as access_token in the URL and as accessToken in the body. paramsMap goes under
     * "params".
     */
    fun querySalesPromotion(
            responseWithParams: Boolean? = null,
            accessToken: String, loginCustomerId: String, goodsCode: String, paramsMap: HashMap<String, Any>? = null,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("goodsCode", goodsCode)
            put("accessToken", accessToken)
            paramsMap?.let {
                put("params", it)
            }
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/act/actDetailListByGoodsCode?access_token=$accessToken")
                .params(params).formJsonArray(BaseResponse::class.java, SalesPromotionList::class.java)
                .success(SalesPromotionResponseHandler(responseWithParams, params, success, error))
                .error(SalesPromotionErrorHandler(error))
                .build().postRaw()
    }

    /**
     * Reads one MVNO parameter by paramCode from a noauth endpoint. A given mvnoCode overrides
     * ServiceEnvironment.MVNO_CODE; with null, the server sees the environment value if one is
     * set.
     */
    fun queryParamInfo(
            responseWithParams: Boolean? = null,
            mvnoCode: String? = null, paramCode: String,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            put("paramCode", paramCode)
            mvnoCode?.let {
                put("mvnoCode", it)
            }
        }

        return NetClient.builder().params(params).url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryMvnoParamInfo")
                .formJsonObject(BaseResponse::class.java, ParamInfo::class.java)
                .success(BssClientQueryParamInfoSuccess(responseWithParams, params, success, error))
                .error(BssClientQueryParamInfoError(error))
                .build().postRaw()
    }

    /**
     * Fetches the balance of customerId on behalf of loginCustomerId. The two ids are separate
     * arguments and may differ. Reply data is declared as BalanceInfo.
     */
    fun queryBalanceInfo(
            responseWithParams: Boolean? = null,
            loginCustomerId: String, customerId: String, accessToken: String,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            put("customerId", customerId)
            put("loginCustomerId", loginCustomerId)
        }

        return NetClient.builder().params(params).url(ServiceEnvironment.BASE_URL + "bss/app/user/QueryBalanceInfo?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, BalanceInfo::class.java)
                .success(QueryBalanceInfoSuccess(responseWithParams, params, success, error))
                .error(QueryBalanceInfoError(error))
                .build().postRaw()
    }

    /** 余额兑换积分: the answer's data is the integral credited (a number). */
    fun balanceConvertAddIntegral(
            loginCustomerId: String, accessToken: String,
            balance: Long?, integral: Long?, convertAllFlag: Boolean,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient = balanceConvertIntegral(UrlPath.BALANCE_CONVERT_ADD_INTEGRAL, loginCustomerId, accessToken,
            balance, integral, convertAllFlag, success, error)

    /** 余额兑换积分预计算: same request as balanceConvertAddIntegral, nothing is converted. */
    fun balanceConvertPreAddIntegral(
            loginCustomerId: String, accessToken: String,
            balance: Long?, integral: Long?, convertAllFlag: Boolean,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient = balanceConvertIntegral(UrlPath.BALANCE_CONVERT_PRE_ADD_INTEGRAL, loginCustomerId, accessToken,
            balance, integral, convertAllFlag, success, error)

    /**
     * Shared body of balanceConvertAddIntegral and balanceConvertPreAddIntegral, which differ only
     * in the UrlPath constant passed as path. Because both use this one builder, the preview and
     * the real conversion send the same keys. Replies and errors go through ResponseUtil.doSuccess
     * and doError rather than straight to the callbacks.
     */
    private fun balanceConvertIntegral(
            path: String, loginCustomerId: String, accessToken: String,
            balance: Long?, integral: Long?, convertAllFlag: Boolean,
            success: ((Any) -> Unit)?, error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        // The body keys are the parameter names; balance and integral are sent only when non-null.
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            balance?.let { put("balance", it) }
            integral?.let { put("integral", it) }
            // convertAllFlag is always sent, true or false, whereas balance and integral are
            // dropped when null.
            put("convertAllFlag", convertAllFlag)
        }
        // Long::class.javaObjectType is the boxed java.lang.Long class, while Long::class.java in
        // Kotlin is the primitive long class.
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + path + "?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, Long::class.javaObjectType)
                .success { com.ixvonia.sdk.service.util.ResponseUtil.doSuccess(it, success, error) }
                .error { com.ixvonia.sdk.service.util.ResponseUtil.doError(it, error) }
                .build().postRaw()
    }

    /** 积分商城: the activities the user's org has chosen (their type and actCode). */
    fun queryPointActList(
            accessToken: String?, loginCustomerId: String?, orgId: String?,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // All three arguments are nullable: loginCustomerId and orgId are left out when null. The
        // reply is a JSON array of PointActEntity and passes through ResponseUtil.doSuccess, as in
        // the balance conversion.
        val params = getDefaultParams().apply {
            loginCustomerId?.let { put("loginCustomerId", it) }
            orgId?.let { put("orgId", it) }
        }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + UrlPath.PointMall.QUERY_ACT_LIST + "?access_token=$accessToken")
                .params(params).formJsonArray(BaseResponse::class.java, com.ixvonia.sdk.client.bss.entity.response.point.act.PointActEntity::class.java)
                .success { com.ixvonia.sdk.service.util.ResponseUtil.doSuccess(it, success, error) }
                .error { com.ixvonia.sdk.service.util.ResponseUtil.doError(it, error) }
                .build().postRaw()
    }

    /**
     * Lists the user's online terminals; only loginCustomerId is added to the default map. Reply
     * data is declared as OnLineTerminalEntity.
     */
    fun queryOnlineTerminal(
            responseWithParams: Boolean? = null,
            loginCustomerId: String, accessToken: String,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params =
                getDefaultParams().apply {
                    put("loginCustomerId", loginCustomerId)
                }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/terminal/QueryOnlineTerminal?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, OnLineTerminalEntity::class.java)
                .success(BssClientQueryOnlineTerminalSuccess(responseWithParams, params, success, error))
                .error(BssClientQueryOnlineTerminalError(error))
                .build().postRaw()
    }

    /**
     * Marks an order relation as the top package through TopPackageInst. relationType comes from
     * goodsType: "DISC" gives 2, any other non-null value gives 1, and a null goodsType sends no
     * relationType. For example, goodsType "FLOW" sends relationType 1. imei is added only when
     * non-null.
     */
    fun updateTopPackage(
            responseWithParams: Boolean? = null,
            loginCustomerId: String, accessToken: String,
            relationId: String, imei: String? = null, goodsType: String? = null,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params =
                getDefaultParams().apply {
                    put("loginCustomerId", loginCustomerId)
                    put("relationId", relationId)
                    goodsType?.let {
                        if (it == "DISC") {
                            put("relationType", 2)
                        } else {
                            put("relationType", 1)
                        }
                    }
                    imei?.let {
                        put("imei", it)
                    }
                }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/TopPackageInst?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, Any::class.java)
                .success(BssClientUpdateTopPackageSuccess(responseWithParams, params, success, error))
                .error(BssClientUpdateTopPackageError(error))
                .build().postRaw()
    }

    /**
     * Asks checkOrderCanCancelOrReBuy about one order; orderId and channel are required. Reply
     * data is declared as OrderCancelbelEntity.
     */
    fun queryCancelble(
            responseWithParams: Boolean? = null,
            loginCustomerId: String, accessToken: String, orderId: String, channel: String,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params =
                getDefaultParams().apply {
                    put("loginCustomerId", loginCustomerId)
                    put("orderId", orderId)
                    put("channel", channel)
                }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/checkOrderCanCancelOrReBuy?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, OrderCancelbelEntity::class.java)
                .success(QueryCancelbleSuccess(responseWithParams, params, success, error))
                .error(QueryCancelbleError(error))
                .build().postRaw()
    }

    /**
     * Asks whether one order can be invoiced; reply data is declared as OrderCanInvoiceEntity.
     */
    fun checkOrderCanInvoice(
            responseWithParams: Boolean? = null,
            loginCustomerId: String, accessToken: String, orderId: String,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params =
                getDefaultParams().apply {
                    put("loginCustomerId", loginCustomerId)
                    put("orderId", orderId)
                }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/order/checkOrderCanInvoice?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, OrderCanInvoiceEntity::class.java)
                .success(BssClientCheckOrderCanInvoiceSuccess(responseWithParams, params, success, error))
                .error(BssClientCheckOrderCanInvoiceError(error))
                .build().postRaw()
    }

    /**
     * Posts feedback to a noauth endpoint with no token. responseWithParams defaults to true here,
     * so BssClientAddFeedbackInfoSuccess receives true unless the caller passes false or null.
     * fbTittle is the only required field; fbContext, picUrls, tmlMsg, userCode and mvnoCode are
     * sent only when non-null.
     */
    fun addFeedbackInfo(
            responseWithParams: Boolean? = true,
            mvnoCode: String? = null, userCode: String? = null, fbTittle: String, fbContext: String?, picUrls: ArrayList<String>?,
            tmlMsg: String? = null,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params =
                getDefaultParams().apply {
                    mvnoCode?.let {
                        put("mvnoCode", it)
                    }
                    userCode?.let {
                        put("userCode", it)
                    }
                    tmlMsg?.let {
                        put("tmlMsg", it)
                    }
                    put("fbTittle", fbTittle)
                    fbContext?.let {
                        put("fbContext", it)
                    }
                    picUrls?.let {
                        put("picUrls", it)
                    }
                }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/dsds/noauth/addFeedbackInfo").params(params)
                .formJsonObject(BaseResponse::class.java, Any::class.java)
                .success(BssClientAddFeedbackInfoSuccess(responseWithParams, params, success, error))
                .error(BssClientAddFeedbackInfoError(error))
                .build().postRaw()
    }

    /**
     * Finds the user's promotions that fit goodsList, a list of OrderItemVo put into the map as
     * is. The token is sent in both the URL and the body. Reply data is declared as CouponByOrder.
     */
    fun queryCouponByOrder(
            responseWithParams: Boolean? = null,
            loginCustomerId: String, goodsList: List<OrderItemVo>, accessToken: String,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("goodsList", goodsList)
            put("accessToken", accessToken)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/promotion/queryCustPromotionByGoods?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, CouponByOrder::class.java)
                .success(QueryCouponByOrderSuccess(responseWithParams, params, success, error))
                .error(QueryCouponByOrderError(error))
                .build().postRaw()
    }

    /**
     * 促销码查询
     */
    fun queryCouponByCode(responseWithParams: Boolean? = null, loginCustomerId:String, promotionCode: String,goodsIDList:List<String>, accessToken: String,
                          success: ((data: Any) -> Unit)? = null, error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // goodsIDList goes under the key goodsList as a plain list of ids, whereas
        // queryCouponByOrder sends OrderItemVo objects under the same key. The token is sent in
        // both the URL and the body, and reply data is declared as CodeExchangeCoupon.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["promotionCode"] = promotionCode
        params["goodsList"] = goodsIDList
        params["accessToken"] = accessToken
        val urlString = ServiceEnvironment.BASE_URL + "bss/app/promotion/GetPromotionInfo?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, CodeExchangeCoupon::class.java)
            .success { data ->
                // 需要时把请求参数与响应数据一起回调
                if (responseWithParams == true) {
                    // With responseWithParams true the callback gets withParams(data, params)
                    // instead of data alone. A caller that sets the flag must unpack a ParamsEntity
                    // whose params are the request map built above. False and null both deliver data
                    // alone. The same switch recurs in every method below.
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }
            }
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /**
     * 修改无流量支付免干预开关状态
     */
    fun updateBasePayFlag(responseWithParams: Boolean? = null, loginCustomerId: String, accessToken: String, basePayFlag: Boolean,imei:String? = null,
                          success: ((data: Any) -> Unit)? = null, error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // Writes the user's basePayFlag switch. The value is a Boolean that is always sent, so
        // false travels as false rather than being left out.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["basePayFlag"] = basePayFlag

        val urlString = ServiceEnvironment.BASE_URL + "bss/app/user/UpdateBasePayFlag?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }
            }
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /**
     * 修改密码
     */
    fun updatePassword(responseWithParams: Boolean? = null, loginCustomerId: String, accessToken: String, oldPassword: String,
                       newPassword: String, success: ((data: Any) -> Unit)? = null, error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // Changes the password of a signed-in user; the old and new passwords go under oldPwd and
        // newPwd. Reply data is declared as Any.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["oldPwd"] = oldPassword
        params["newPwd"] = newPassword
        val urlString = ServiceEnvironment.BASE_URL + "bss/app/user/UpdatePassword?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }
            }
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /**
     * 充值码充值
     */
    fun topupByVoucher(responseWithParams: Boolean? = null, loginCustomerId: String, accessToken: String, voucherCode: String,
                       channelType: String, conversion: String,imei:String? = null,
                       success: ((data: Any) -> Unit)? = null, error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // Redeems voucherCode through TopUpByVoucher. checkVoucherResult sends the same four keys
        // (loginCustomerId, voucherCode, channelType, conversion) to CheckVoucherResult, and both
        // declare TopupCode as reply data. Only this method can add imei, and only when it is
        // non-null.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["voucherCode"] = voucherCode
        params["channelType"] = channelType
        params["conversion"] = conversion
        if(imei!=null){
            params["imei"] = imei
        }
        val urlString = ServiceEnvironment.BASE_URL + "bss/app/topup/TopUpByVoucher?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, TopupCode::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }
            }
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /**
     * 检查兑换码是否兑换
     */
    fun checkVoucherResult(responseWithParams: Boolean? = null, loginCustomerId: String, accessToken: String, voucherCode: String,
                           channelType: String, conversion: String, success: ((data: Any) -> Unit)? = null,
                           error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // Sends the keys of topupByVoucher, without imei, to CheckVoucherResult.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["voucherCode"] = voucherCode
        params["channelType"] = channelType
        params["conversion"] = conversion

        val urlString = ServiceEnvironment.BASE_URL + "bss/app/topup/CheckVoucherResult?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, TopupCode::class.java)
            .success {data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }
            }
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /**
     *汇率转换
     */
    fun exchangeRateConversion(responseWithParams: Boolean? = null, loginCustomerId: String, mvnoCode: String?, accessToken: String, sourceCurrency: String,
                               targetCurrency: String, amount: Double, success: ((data: Any) -> Unit)? = null,
                               error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // Converts amount from sourceCurrency to targetCurrency, with reply data declared through
        // Double::class.java. The path is under noauth, but the token is still appended. mvnoCode
        // overrides the environment's value only when non-null.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        if(mvnoCode!=null){
            params["mvnoCode"] = mvnoCode
        }
        params["sourceCurrency"] = sourceCurrency
        params["targetCurrency"] = targetCurrency
        params["amount"] = amount

        val urlString = ServiceEnvironment.BASE_URL + "bss/app/noauth/ExchangeRateConversion?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, Double::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }

            }
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /**
     *计算订单价格
     */
    fun preCalcOrder(responseWithParams: Boolean? = null, accessToken: String, loginCustomerId: String, userCode: String, payCurrencyType: String,
                     promotionCode: String? = null,promotionInstType: String? = null, payAgreeFlag: String? = null, actCode: String? = null,
                     goodsList: List<OrderItemVo>, orderAction: String?, upgradeFlag: String?,imei: String?,
                     success: ((data: Any) -> Unit)? = null, error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // Prices an order before it is created, with CalcOrder as declared reply data. Each
        // optional value is sent only when non-null; goodsList is required and always sent. The
        // promotion rule below is shared with the multi-device overload and with createOrder.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["userCode"] = userCode
        params["payCurrencyType"] = payCurrencyType
        // A non-null promotionCode is sent even when empty, but promotionInstType is added only
        // for a non-empty code and defaults to "INST". For example, code null sends neither key,
        // code "" sends promotionCode "" alone, and code "A1" with a null type sends "A1" plus
        // promotionInstType "INST"; a given type is kept as passed.
        if(promotionCode!=null){
            params["promotionCode"] = promotionCode
            if (promotionCode.isNotEmpty()) {
                params["promotionInstType"] = promotionInstType ?: "INST"
            }
        }

        if(payAgreeFlag!=null){
            params["payAgreeFlag"] = payAgreeFlag
        }

        if(actCode!=null){
            params["actCode"] = actCode
        }

        if(orderAction!=null){
            params["orderAction"] = orderAction
        }

        if(upgradeFlag!=null){
            params["upgradeFlag"] = upgradeFlag
        }
        if(imei!=null){
            params["imei"] = imei
        }
        params["goodsList"] = goodsList
        val urlString = ServiceEnvironment.BASE_URL + "bss/app/order/PreCalcOrder?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, CalcOrder::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }

            }
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /**
     * 计算订单价格 for several devices at once: as above, with the imeis of all devices the order
     * covers.
     */
    fun preCalcOrder(responseWithParams: Boolean? = null, accessToken: String, loginCustomerId: String, userCode: String, payCurrencyType: String,
                     promotionCode: String? = null, promotionInstType: String? = null, payAgreeFlag: String? = null, actCode: String? = null,
                     goodsList: List<OrderItemVo>, orderAction: String?, upgradeFlag: String?, imei: String?, imeiList: List<String>?,
                     success: ((data: Any) -> Unit)? = null, error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // imeiList has no default value, so a call must name it (null is allowed) to reach this
        // overload; calls that omit it resolve to the single-imei overload above. When both are
        // non-null, imei and imeiList are sent together.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["userCode"] = userCode
        params["payCurrencyType"] = payCurrencyType
        if (promotionCode != null) {
            params["promotionCode"] = promotionCode
            if (promotionCode.isNotEmpty()) {
                params["promotionInstType"] = promotionInstType ?: "INST"
            }
        }
        payAgreeFlag?.let { params["payAgreeFlag"] = it }
        actCode?.let { params["actCode"] = it }
        orderAction?.let { params["orderAction"] = it }
        upgradeFlag?.let { params["upgradeFlag"] = it }
        imei?.let { params["imei"] = it }
        imeiList?.let { params["imeiList"] = it }
        params["goodsList"] = goodsList
        val urlString = ServiceEnvironment.BASE_URL + "bss/app/order/PreCalcOrder?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, CalcOrder::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }
            }
            .error { e -> error?.invoke(e) }
            .build()
            .postRaw()
    }


    /**
     * 创建订单
     */
    fun createOrder(responseWithParams: Boolean? = null, accessToken: String, loginCustomerId: String, userCode: String, channelType: String,
                    orderType: String, goodsList: List<OrderItemVo>? = null, integralGoods: List<IntegralGoodsVo>? = null,
                    orderMark: String? = null, currencyType: String? = null, payMethod: String, deliveryInfo: DeliveryInfo? = null,
                    promotionCode: String? = null,promotionInstId: String? = null,promotionInstType: String? = null, payAgreeFlag: String? = null, actCode: String? = null, invoiceTitle: String? = null,
                    invoiceDetail: String? = null, imei: String? = null, iccid: String? = null, email: String? = null,upgradeFlag: String? = null,upgradeParam:Map<String,Any>? = null,
                    mainCardType: Int? = null, imeiList: List<String>? = null, success: ((data: Any) -> Unit)? = null, error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // Creates the order, with CreateOrder as declared reply data. channelType, orderType and
        // payMethod are always sent. goodsList and integralGoods are each optional and sent only
        // when non-null, so the map can hold either, both or neither. deliveryInfo, upgradeParam
        // and the lists go into the map as objects. promotionInstId is sent on its own, whatever
        // the promotionCode is.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["userCode"] = userCode
        params["channelType"] = channelType
        imeiList?.let { params["imeiList"] = it }
        params["orderType"] = orderType
        if (goodsList != null) {
            params["goodsList"] = goodsList
        }
        if (integralGoods != null) {
            params["integralGoods"] = integralGoods
        }
        if(orderMark!=null){
            params["orderMark"] = orderMark
        }
        if(currencyType!=null){
            params["currencyType"] = currencyType
        }
        params["payMethod"] = payMethod
        if(deliveryInfo!=null){
            params["deliveryInfo"] = deliveryInfo
        }
        // Same promotion rule as preCalcOrder: an empty promotionCode is sent but gets no
        // promotionInstType.
        if(promotionCode!=null){
            params["promotionCode"] = promotionCode
            if (promotionCode.isNotEmpty()) {
                params["promotionInstType"] = promotionInstType ?: "INST"
            }
        }
        if(promotionInstId!=null){
            params["promotionInstId"] = promotionInstId
        }
        if(payAgreeFlag!=null){
            params["payAgreeFlag"] = payAgreeFlag
        }

        if(actCode!=null){
            params["actCode"] = actCode
        }

        if(invoiceTitle!=null){
            params["invoiceTitle"] = invoiceTitle
        }

        if(invoiceDetail!=null){
            params["invoiceDetail"] = invoiceDetail
        }

        if(imei!=null){
            params["imei"] = imei
        }

        if(iccid!=null){
            params["iccid"] = iccid
        }

        if(email!=null){
            params["email"] = email
        }

        if(upgradeFlag!=null){
            params["upgradeFlag"] = upgradeFlag
        }

        if(mainCardType!=null){
            params["mainCardType"] = mainCardType
        }

        if(upgradeParam!=null){
            params["upgradeParam"] = upgradeParam
        }

        val urlString = ServiceEnvironment.BASE_URL + "bss/app/order/CreateOrder?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, CreateOrder::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }
            }
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /**
     * 查询字典数据
     */
    fun queryDictionaryData(responseWithParams: Boolean? = null, type: String, accessToken: String, success: ((data: Any) -> Unit)? = null,
                            error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // Uses the dictionary endpoint of queryDictionaryValueListInfo with only type, and puts
        // the token both in the URL and in the body. The reply is declared as an array of
        // DictionaryEntity, a different type from the DictionaryInfo the other two dictionary
        // methods expect.
        val params = getDefaultParams()
        params["type"] = type
        params["accessToken"] = accessToken

        val urlString = ServiceEnvironment.BASE_URL +
                "bss/app/noauth/dictionary/QueryDictionaryValueListInfo?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonArray(BaseResponse::class.java, DictionaryEntity::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }}
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /**
     * 查询接收推送消息/邮件开关状态
     */
    fun queryReceiveNotifyAndEmailSwitchStatus(responseWithParams: Boolean? = null, loginCustomerId: String, accessToken: String, success: ((data: Any) -> Unit)? = null,
                                               error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // Reads the user's push and email switches from queryCustAttr; updateReceiveNotifyAndEmail
        // writes them through updateCustAttr. Reply data is declared as ReceivePushMessageSwitch.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId

        val urlString = ServiceEnvironment.BASE_URL + "bss/app/user/queryCustAttr?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, ReceivePushMessageSwitch::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(data, params))
                } else {
                    success?.invoke(data)
                }
            }
            .error { e ->
                error?.invoke(e)
            }
            .build()
            .postRaw()
    }

    /*
     * Each method sends one request to the BSS service and returns the NetClient built for it. When
     * responseWithParams is true, success receives a ParamsEntity of the response and the request
     * params instead of the bare response, so callers must cast data to match.
     */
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
        // No parameter of this method has a default, so every argument, the callbacks included,
        // must be passed (nullable ones may be null). The two switch values are strings sent as
        // given, and the reply is declared as an array of Any.
        val requestPath = "updateCustAttr"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["receivePushMessage"] = receivePushMessage
        params["receiveEmail"] = receiveEmail

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/user/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java,Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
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
        // Pays orderSN from the account balance; orderDesc is required. mvnoCode overrides the
        // environment's value only when non-null. The reply is declared as an array of Any;
        // doPayByPoints posts the same keys plus imei to DoPayByIntegral.
        val requestPath = "DoPayByBalance"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        mvnoCode?.let { params["mvnoCode"] = it }
        params["orderSN"] = orderSN
        params["orderDesc"] = orderDesc

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/order/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java,Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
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
        // Fetches daily traffic detail between bgTime and endTime, which are strings here, unlike
        // the Long times of queryOrderList. Paging defaults to page 1 with 1000 rows, and imei is
        // sent only when non-empty. The path is under bss/dsds/user.
        val requestPath = "QueryFlowDetailDay"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["bgTime"] = bgTime
        params["endTime"] = endTime
        params["currentPage"] = currentPage ?: 1
        params["perPageCount"] = perPageCount ?: 1000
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
                    success?.invoke(withParams(response, params))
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
        // Updates profile fields through UpdateUserInfo. Each name, phone and email field is sent
        // only when non-null, so a null field is left out while an empty string is sent as empty.
        val requestPath = "UpdateUserInfo"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        firstname?.let { params["firstname"] = it }
        lastname?.let { params["lastname"] = it }
        phone?.let { params["phone"] = it }
        email?.let { params["email"] = it }
        nickname?.let { params["nickname"] = it }
        // Set to true on every call, whether or not email was given; updateUserRegisterCountry
        // posts to the same endpoint without this flag.
        params["clearEmail"] = true

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/user/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java,Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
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
        // Sends only registerCountry to the UpdateUserInfo endpoint that modifyPersonalInfo uses,
        // so the body holds no other profile key and no clearEmail flag.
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
                    success?.invoke(withParams(response, params))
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
        // Asks for the rate between two currencies. mvnoCode is required here, so it always
        // replaces the environment's value. The path is under noauth with the token appended, and
        // reply data is declared as CurrencyRate.
        val requestPath = "QueryCurrencyRateInfo"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["mvnoCode"] = mvnoCode
        params["sourceCurrency"] = sourceCurrency
        params["targetCurrency"] = targetCurrency
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,CurrencyRate::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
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
        // Checks real-name status at a realname path under v1/bss, with source fixed to "APP". It
        // is the only request here sent with get() instead of postRaw(); how params travel with
        // get() is up to NetClient. asynchronous defaults to true.
        val requestPath = "client/customer/query"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["source"] = "APP"
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "v1/bss/realname/hongkong/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,Any::class.java)
            .asynchronous(asynchronous)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(withParams(response, params))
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
        // Fetches the simple real-name record under the same path prefix as
        // queryUserRealnameVerify, with source passed in instead of fixed. asynchronous defaults
        // to false here, and success is a required callback. Reply data is declared as
        // HkRealNameRecordInfo.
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
                    success(withParams(response, params))
                } else {
                    // In plain mode a null response never reaches success. In pair mode the call
                    // above passes the ParamsEntity even when response is null.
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
        // Reads the real-name binding for one device. imei cannot be null but is added only when
        // non-empty; queryCustGroupFlag 1 and onlyQuery true are fixed. As in
        // queryHkRealNameRecord, asynchronous defaults to false and success is required.
        val requestPath = "queryIotRealNameBindInfo"

        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["iso2"] = iso2
        // Sends the language a second time under "language", next to the langType that
        // getDefaultParams already put.
        params["language"] = RequestUtil.getLangType()
        if(imei.isNotEmpty()){
            params["imei"] = imei
        }
        params["queryCustGroupFlag"] = 1
        params["onlyQuery"] = true
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/user/" + requestPath + "?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java,IotRealNameBindInfoResponse::class.java)
            .asynchronous(asynchronous)
            .success { response ->
                if (responseWithParams == true) {
                    success(withParams(response, params))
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
        // Loads the full personal info, declared as AllPersonalInfo. needPkgFirstFlag is added
        // only when non-null, and asynchronous defaults to true.
        val requestPath = "QueryUserInfo"
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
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
                    success?.invoke(withParams(response, params))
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
        // Logs in through the inside noauth endpoint with a signed request (reqStr and
        // signatureStr), with InsideCommonLoginEntity as declared reply data. success gets the
        // reply directly; there is no responseWithParams. openId, userCode and tmlDeviceSN default
        // to "" and are sent only when non-empty.
        val requestPath = "InsideCommonLogin"
        val params = getDefaultParams()
        // A null or empty _registerType becomes "03", for which the check below never fails, so a
        // call using only the defaults passes it.
        val registerType = if (_registerType.isNullOrEmpty()) "03" else _registerType
        // Each login type requires its own identifier to be present
        val isWrongful = when (registerType) {
            "01" -> openId.isNullOrEmpty()
            "02" -> userCode.isNullOrEmpty()
            "05" -> tmlDeviceSN.isNullOrEmpty()
            else -> false
        }
        // A failed check is only logged: the request is still built and posted without the
        // identifier. For example, _registerType "02" with the default userCode "" logs this error
        // and sends no userCode.
        if (isWrongful) {
            ULog.e("insideCommonLogin error , data is Wrongful")
        }
        // registerCountry falls back to "CN", and postfix to "02", when null or empty.
        val registerCountry = if (_registerCountry.isNullOrEmpty()) "CN" else _registerCountry
        val postfix = if (_postfix.isNullOrEmpty()) "02" else _postfix
        params["postfix"] = postfix
        params["registerCountry"] = registerCountry
        params["registerType"] = registerType
        params["reqStr"] = reqStr
        params["signatureStr"] = signatureStr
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

    /*
     * Every method follows one pattern: it builds a params map from getDefaultParams(), sends it with
     * postRaw() and returns the NetClient. The success and error callbacks run later through the
     * handler objects, not inside these methods.
     */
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
        // Posts to CancelOrder. preCancelOrder and cancelOrder below send the same three keys to
        // preCancelOrder and cancelUnpaidOrder; they differ only in path, declared reply type and
        // handler classes.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["orderId"] = orderId
        params["orderSN"] = orderSN
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/order/CancelOrder?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success(UnsubscribeOrderSuccess(responseWithParams, params, success, error))
            .error(UnsubscribeOrderError(error))
            .build()
            .postRaw()
    }

    fun preCancelOrder(
        responseWithParams: Boolean? = null,
        loginCustomerId: String,
        accessToken: String?,
        orderId: String,
        orderSN: String,
        success: ((data: Any) -> Unit)? = null,
        error: ((code: ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Reply data is declared as PreCancelOrder, while the other two cancel requests declare
        // Any.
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
        // Posts to cancelUnpaidOrder. accessToken defaults to null here, whereas unsubscribeOrder
        // and preCancelOrder make the caller pass it.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["orderId"] = orderId
        params["orderSN"] = orderSN
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/order/cancelUnpaidOrder?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success(BssClientCancelOrderSuccess(responseWithParams, params, success, error))
            .error(BssClientCancelOrderError(error))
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
        // Posts only loginCustomerId and orderSN to checkOrderPayValidate, with
        // CheckOrderPayValidateEntity as declared reply data.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["orderSN"] = orderSN
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/order/checkOrderPayValidate?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, CheckOrderPayValidateEntity::class.java)
            .success(BssClientUpdateOrderPayValidateSuccess(responseWithParams, params, success, error))
            .error(BssClientUpdateOrderPayValidateError(error))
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
        // Switches an order's payment method. Both orderId and orderSN are sent, and the currency
        // goes under the key payCurrenyType.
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
            .success(BssClientUpdateOrderPayMethodSuccess(responseWithParams, params, success, error))
            .error(BssClientUpdateOrderPayMethodError(error))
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
        error: ((code: ResponseThrowable) -> Unit)? = null,
        isBuildInModule: Boolean? = null
    ): NetClient {
        // Posts a signed request (reqStr, signatureStr) carrying the terminal serial tmlDeviceSN
        // to the inside getOpenDevice endpoint; reply data is declared as a String. asynchronous
        // null falls back to true.
        val params = getDefaultParams()
        // Sent only when given.
        isBuildInModule?.let { params["isBuildInModule"] = it }
        // Only null falls back to "CN". An empty registerCountry is sent as "", unlike
        // insideCommonLogin, which also replaces an empty value.
        params["registerCountry"] = if (registerCountry == null) "CN" else registerCountry
        params["reqStr"] = reqStr
        params["signatureStr"] = signatureStr
        params["tmlDeviceSN"] = tmlDeviceSN
        // tmlType has no default but may be null or empty; in that case it is logged and left out.
        if (tmlType.isNullOrEmpty()) {
            ULog.i("queryOpenDeviceImei tmlType is null or empty")
        } else {
            params["tmlType"] = tmlType
        }
        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/noauth/inside/getOpenDevice")
            .params(params)
            .asynchronous(asynchronous ?: true)
            .formJsonObject(BaseResponse::class.java, String::class.java)
            .success(BssClientQueryOpenDeviceImeiSuccess(responseWithParams, params, success, error))
            .error(BssClientQueryOpenDeviceImeiError(error))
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
        // Logs in with a social token; socialType and token are always sent. nickName,
        // registerCountry, thirdPartyKey and openId go in only when non-empty. For socialType
        // "WEIXIN" or "ALIPAY", a missing thirdPartyKey or openId is logged as an error, but the
        // request is still posted without it. Reply data is declared as SociaLoginData.
        val params = getDefaultParams()
        params["token"] = token
        params["socialType"] = socialType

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
        // Checks a social account before login. The logged checks differ by field: an empty openId
        // is an error for every socialType except "WEIXIN" and "ALIPAY", while an empty authCode
        // or thirdPartyKey is an error only for those two. In every case the request is still sent
        // with the empty value left out. email is sent whenever it is non-null, even if empty.
        val params = getDefaultParams()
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

        if (email != null) {
            params["email"] = email
        }
        params["socialType"] = socialType

        return NetClient.builder()
            .url("${ServiceEnvironment.BASE_URL}bss/app/noauth/CheckSocialUser")
            .params(params)
            .formJsonObject(BaseResponse::class.java, CheckSocialUserData::class.java)
            .success(BssClientCheckSocialUserSuccess(responseWithParams, params, success, error))
            .error(BssClientCheckSocialUserError(error))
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
        // Trades refreshToken for new tokens at a noauth endpoint; both tokens go in the body, not
        // the URL. asynchronous null means true. Reply data is declared as RefreshTokenData.
        val params = getDefaultParams()
        params["accessToken"] = accessToken
        params["refreshToken"] = refreshToken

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
        // Turns a third-party authorization into auth info. alipayVO is an AliVO object sent when
        // non-null, and weixinVO is a plain string sent when non-empty. Neither is required, and
        // both can be sent together. Reply data is declared as AuthInfoEntity.
        val params = getDefaultParams()
        params["socialType"] = socialType
        params["thirdPartyKey"] = thirdPartyKey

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
        // Lists the enterprise's third-party configs as an array of EnterpriseConfig. Only the
        // default keys are sent, with mvnoCode removed.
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

    /* 业务受理层（包含业务受理层与数据资料层）  */
  /** ----------------------------------------绑定代扣-----------------------------------------*/

  fun queryAgreement(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      imei: String? = null,
      accessToken: String,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Reads the user's payment agreement, optionally for one imei, with GoodsAgreement as declared
    // reply data. The callbacks here are named successCallback and errorCallback, and success
    // takes Any?.
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    if (imei != null) {
      params.put("imei", imei)
    }
    val url = ServiceEnvironment.BASE_URL + "bss/app/payagreement/queryAgreement?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, GoodsAgreement::class.java)
        .success(
            QueryAgreementSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(QueryAgreementError(errorCallback))
        .build().postRaw()
  }

  fun checkDeviceUnbinding(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      accessToken: String,
      imei: String, successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Asks whether the device imei can be unbound; imei is required. Reply data is declared as
    // GoodsCheckUnbinding.
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    params.put("imei", imei)
    val url = ServiceEnvironment.BASE_URL + "bss/app/terminal/checkDeviceUnbinding?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, GoodsCheckUnbinding::class.java)
        .success(
            BssClientCheckDeviceUnbindingSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(BssClientCheckDeviceUnbindingError(errorCallback))
        .build().postRaw()
  }

  fun unbindAgreement(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      payAgreeId: Array<String>,
      goodsCode: String?,
      accessToken: String,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Unbinds the agreements whose ids are in payAgreeId; the array goes under the plural key
    // payAgreeIds. goodsCode is sent only when non-null.
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    params.put("payAgreeIds", payAgreeId)
    if (goodsCode != null) {
      params.put("goodsCode", goodsCode)
    }
    val url = ServiceEnvironment.BASE_URL + "bss/app/payagreement/unbindAgreement?access_token=$accessToken"
    // apply runs the configuration on the builder and returns that same builder, so build() and
    // postRaw() follow as in the chained form used elsewhere.
    return NetClient.builder().apply {
      this.url(url)
      this.params(params)
      this.success(UnbindAgreementSuccess(
          responseWithParams,
          params,
          successCallback,
          errorCallback
      ))
      this.error(UnbindAgreementError(errorCallback))
    }
        .build()
        .postRaw()
  }

  /** ----------------------------------------流量卡相关-----------------------------------------*/

  /** 更改流量卡首次使用状态  */
  fun editPackageFirstUse(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      accessToken: String,
      state: Boolean,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Switches first use of the package on or off: state true is sent as "enable" and false as
    // "disable". The path is under bss/dsds/user.
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    if (state) {
      params.put("state", "enable")
    } else {
      params.put("state", "disable")
    }
    val url = ServiceEnvironment.BASE_URL + "bss/dsds/user/EnableOrDisablePackageFirstUse?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .success(
            EditPackageFirstUseSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(EditPackageFirstUseError(errorCallback))
        .build().postRaw()
  }

  /** -----------------------------------------图形验证码----------------------------------------*/
  /** 拉取流图形验证码  */
  fun getPicRandomCode(
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Fetches a picture code using only the default keys, with GetPicCodeEntity as declared reply
    // data.
    val params = getDefaultParams()
    val url = ServiceEnvironment.BASE_URL + "bss/dsds/noauth/GetPicRandomCode"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, GetPicCodeEntity::class.java)
        .success(
            GetPicRandomCodeSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(GetPicRandomCodeError(errorCallback))
        .build().postRaw()
  }

  /** 验证流量卡图形验证码  */
  fun verifyPicRandomCode(
      randomId: String,
      randomCode: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // randomId and randomCode are the same keys that login, getVerCodeBySms and the two register
    // methods add when they are non-empty.
    val params = getDefaultParams()
    params.put("randomId", randomId)
    params.put("randomCode", randomCode)
    val url = ServiceEnvironment.BASE_URL + "bss/dsds/noauth/VerifyPicRandomCode"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, Any::class.java)
        .success(
            BssClientVerifyPicRandomCodeSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(BssClientVerifyPicRandomCodeError(errorCallback))
        .build().postRaw()
  }

  /** ------------------------------------流量积分相关-------------------------------------------*/
  /** 用户流量积分查询  */
  fun queryUserPoint(
      accessToken: String,
      loginCustomerId: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Reads the user's points from QueryUserIntegral, declared as PointsInfo.
    val params = getDefaultParams()
    params["loginCustomerId"] = loginCustomerId
    val url = ServiceEnvironment.BASE_URL + "bss/app/integral/QueryUserIntegral?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, PointsInfo::class.java)
        .success(
          QueryUserPointSuccess(
            responseWithParams,
            params,
            successCallback,
            errorCallback
          )
        )
        .error(QueryUserPointError(errorCallback))
        .build().postRaw()
  }

  /** 获取用户VIP等级数据  */
  fun queryUserVipInfo(
      accessToken: String,
      loginCustomerId: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Reads the VIP level from queryUserVIPState, declared as VipInfo.
    val params = getDefaultParams()
    params["loginCustomerId"] = loginCustomerId
    val url = ServiceEnvironment.BASE_URL + "bss/app/user/queryUserVIPState?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, VipInfo::class.java)
        .success(
          QueryUserVipInfoSuccess(
            responseWithParams,
            params,
            successCallback,
            errorCallback
          )
        )
        .error(QueryUserVipInfoError(errorCallback))
        .build().postRaw()
  }

  /** 同步用户积分到有赞  */
  fun syncIntegralToYouZan(
      loginCustomerId: String?,
      accessToken: String?,
      success: ((data: Any?) -> Unit)? = null,
      error: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Pushes the user's points to the path taken from UrlPath; loginCustomerId is left out when
    // null. There is no responseWithParams: success gets the reply as delivered, declared as
    // SyncIntegralToYouZanResp.
    val params = getDefaultParams()
    loginCustomerId?.let { params["loginCustomerId"] = it }
    val url = ServiceEnvironment.BASE_URL + com.ixvonia.sdk.client.bss.UrlPath.SYNC_INTEGRAL_TO_YOU_ZAN + "?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, SyncIntegralToYouZanResp::class.java)
        .success { success?.invoke(it) }
        .error { error?.invoke(it) }
        .build().postRaw()
  }

  /** 流量积分预计算  */
  fun flowToPointsPreCal(
      accessToken: String,
      loginCustomerId: String,
      orderRelationId: String,
      goodsType: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Previews converting one order relation's traffic into points at flowConvertPreAddIntegral;
    // exchangeToPoints sends the same three keys to flowConvertAddIntegral. Reply data is declared
    // as PointsPreCalInfo.
    val params = getDefaultParams()
    params["loginCustomerId"] = loginCustomerId
    params["orderRelationId"] = orderRelationId
    params["goodsType"] = goodsType
    val url = ServiceEnvironment.BASE_URL + "bss/app/orderRelation/flowConvertPreAddIntegral?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, PointsPreCalInfo::class.java)
        .success(
           FlowToPointsPreCalSuccess(
            responseWithParams,
            params,
            successCallback,
            errorCallback
          )
        )
        .error(FlowToPointsPreCalError(errorCallback))
        .build().postRaw()
  }

  /** 流量积分兑换  */
  fun exchangeToPoints(
      accessToken: String,
      loginCustomerId: String,
      orderRelationId: String,
      goodsType: String,
      responseWithParams: Boolean? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Performs the conversion with the keys of flowToPointsPreCal. Reply data is declared as Any,
    // so no typed result comes back.
    val params = getDefaultParams()
    params["loginCustomerId"] = loginCustomerId
    params["orderRelationId"] = orderRelationId
    params["goodsType"] = goodsType
    val url = ServiceEnvironment.BASE_URL + "bss/app/orderRelation/flowConvertAddIntegral?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, Any::class.java)
        .success(
          ExchangeToPointsSuccess(
            responseWithParams,
            params,
            successCallback,
            errorCallback
          )
        )
        .error(ExchangeToPointsError(errorCallback))
        .build().postRaw()
  }

  /** 积分兑换套餐  */
  fun doPayByPoints(
      responseWithParams: Boolean? = null,
      loginCustomerId: String,
      mvnoCode: String? = null,
      imei: String? = null,
      accessToken: String,
      orderSN: String,
      orderDesc: String,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Pays orderSN with points through DoPayByIntegral, with the keys of doPayByBalance plus an
    // optional imei. mvnoCode and imei are added only when non-null, and the reply is declared as
    // an array of Any.
    val params = getDefaultParams()
    params.put("loginCustomerId", loginCustomerId)
    if (mvnoCode != null) {
      params.put("mvnoCode", mvnoCode)
    }
    if (imei != null) {
      params.put("imei", imei)
    }
    params.put("orderSN", orderSN)
    params.put("orderDesc", orderDesc)
    val url = ServiceEnvironment.BASE_URL + "bss/app/order/DoPayByIntegral?access_token=$accessToken"
    return NetClient.builder()
        .apply {
          this.url(url)
          this.params(params)
          this.formJsonArray(BaseResponse::class.java, Any::class.java)
          this.success(DoPayByPointsSuccess(
              responseWithParams,
              params,
              successCallback,
              errorCallback
          ))
          this.error(DoPayByPointsError(errorCallback))
        }
        .build().postRaw()
  }

  /**
   * 查询自定义字段扩展信息
   * @param goodsId 商品Id
   */
  fun queryExtendValues(
      responseWithParams: Boolean? = null,
      accessToken: String,
      goodsId: String? = null,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Reads extend values for attrCode "detailImage", fixed on every call, optionally narrowed to
    // one goodsId. The reply is an array of IconInfos.
    val params = getDefaultParams().apply {
      if (goodsId != null) {
        this["goodsId"] = goodsId
      }
      this["attrCode"] = "detailImage"
    }
    val url = ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryExtendValues?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonArray(BaseResponse::class.java, IconInfos::class.java)
        .success(
            QueryExtendValuesSuccess(
                responseWithParams,
                params,
                successCallback,
                errorCallback
            )
        )
        .error(QueryExtendValuesError(errorCallback))
        .build().postRaw()
  }

  /**
   * 查询用户流量商品
   */
  fun queryUserSales(
      accessToken: String,
      loginCustomerId: String,
      imei: String,
      goodsType: String,
      categoryCode: String?,
      status: Array<String>,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // Lists the user's sales for one imei and goodsType, filtered by the status array.
    // QueryUserSalesSuccess is given params but no responseWithParams flag. The reply is an array
    // of UserVpnBeans.
    val params = getDefaultParams().apply {
      put("loginCustomerId", loginCustomerId)
      put("imei", imei)
      put("goodsType", goodsType)
      if (categoryCode != null) {
        put("categoryCode", categoryCode)
      }
      put("status", status)
    }
    val url = ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryUserSales?access_token=$accessToken"
    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonArray(BaseResponse::class.java, UserVpnBeans::class.java)
        .success(
          QueryUserSalesSuccess(params, successCallback, errorCallback)
        )
        .error(QueryUserSalesError(errorCallback))
        .build().postRaw()
  }

  fun queryParameterInfo(
      paramCode: String,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {

    // Reads one parameter by paramCode from a noauth endpoint with no token.
    // BssClientQueryParameterInfoSuccess gets params but no responseWithParams flag, and
    // queryParameterInfoList uses the same handler pair.
    val params = getDefaultParams().apply {
      put("paramCode", paramCode)
    }

    val url = ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryParameterInfo"

    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, Any::class.java)
        .success(BssClientQueryParameterInfoSuccess(params, successCallback, errorCallback))
        .error(BssClientQueryParameterInfoError(errorCallback))
        .build()
        .postRaw()
  }

  /**
   * Several parameters at once: a list of QueryParameterInfoBean, handed on with the request
   * params (ParamsEntity) like queryParameterInfo.
   */
  fun queryParameterInfoList(
      paramCodeList: List<String>,
      successCallback: ((data: Any?) -> Unit)? = null,
      errorCallback: ((ResponseThrowable) -> Unit)? = null
  ): NetClient {
    // The codes are sent as one list under paramCodeList; the reply is declared as an array of
    // QueryParameterInfoBean.
    val params = getDefaultParams().apply {
      put("paramCodeList", paramCodeList)
    }
    return NetClient.builder()
        .url(ServiceEnvironment.BASE_URL + UrlPath.QUERY_PARAMETER_INFO_LIST)
        .params(params)
        .formJsonArray(BaseResponse::class.java, com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean::class.java)
        .success(BssClientQueryParameterInfoSuccess(params, successCallback, errorCallback))
        .error(BssClientQueryParameterInfoError(errorCallback))
        .build()
        .postRaw()
  }

  fun migrateBetweenDevice(
                           imei: String,
                           accessToken: String,
                           loginCustomerId:String,
                           relationId: String? = null,
                           goodsType: String? = null,
                           successCallback: ((data: Any?) -> Unit)? = null,
                           errorCallback: ((ResponseThrowable) -> Unit)? = null

  ): NetClient {
    // Moves order relations to the device imei through ModifyOrderRelationImei. relationId is
    // optional, and goodsType falls back to "ALL" when null, so a goodsType is always sent.
    // MigrateBetweenDeviceSuccess gets only the success callback; errorCallback reaches only
    // MigrateBetweenDeviceError.
    val params = getDefaultParams().apply {
      put("imei", imei)
      put("loginCustomerId", loginCustomerId)
      if (relationId != null) {
        put("relationId", relationId)
      }
      put("goodsType", goodsType?:"ALL")
    }


    val url =
        ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/ModifyOrderRelationImei?access_token=$accessToken"

    return NetClient.builder()
        .url(url)
        .params(params)
        .formJsonObject(BaseResponse::class.java, Any::class.java)
        .success(MigrateBetweenDeviceSuccess(successCallback))
        .error(MigrateBetweenDeviceError(errorCallback))
        .build()
        .postRaw()
  }

    /**
     * check account support migrate
     */
    fun checkAccountSupportMigrate(
        accessToken: String,
        loginCustomerId: String,
        relationId: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Posts to PreTransferOrderRelation; the next three methods post to ShowTransferCustomer,
        // TransferOrderRelation and ShowTransferInfo under the same path. Each sends relationId
        // only when non-null and passes the reply straight to success. Reply data is declared as
        // FlowMigrateSupportEntity.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        relationId?.let {
            params["relationId"] = it
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/PreTransferOrderRelation?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, FlowMigrateSupportEntity::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * queryDevicesOnMainAccount
     */
    fun queryDevicesOnAccount(
        accessToken: String,
        loginCustomerId: String,
        relationId: String? = null,
        username: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Lists devices through ShowTransferCustomer; relationId and username narrow the list when
        // non-null. Reply data is declared as DevicesOnMainAccountEntity.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        relationId?.let { params["relationId"] = it }
        username?.let { params["username"] = it }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/ShowTransferCustomer?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, DevicesOnMainAccountEntity::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * flowMigrate
     */
    fun flowMigrate(
        accessToken: String,
        loginCustomerId: String,
        customerId: String,
        imei: String? = null,
        relationId: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Transfers to customerId through TransferOrderRelation. loginCustomerId and customerId
        // are both required and may differ; imei and relationId are optional. Reply data is
        // declared as Any.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["customerId"] = customerId
        relationId?.let { params["relationId"] = it }
        imei?.let { params["imei"] = it }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/TransferOrderRelation?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * queryMigrateResult
     */
    fun queryMigrateResult(
        accessToken: String,
        loginCustomerId: String,
        relationId: String?,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Reads the transfer outcome from ShowTransferInfo, declared as FlowMigrateResultEntity.
        // relationId has no default but may be null, in which case it is left out.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        relationId?.let { params["relationId"] = it }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/ShowTransferInfo?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, FlowMigrateResultEntity::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     *  queryOtaSimOfferList
     */
    fun queryOtaSimOfferList(
        accessToken: String,
        loginCustomerId: String,
        goodsType: String? = "COMM",
        categoryCode: String? = null,
        iccid: String?,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // goodsType defaults to "COMM"; passing null removes the key instead of restoring the
        // default. iccid has no default but may be null. The reply, an array of
        // QueryOtaSimSalesVO, goes through ResponseUtil.doSuccess, while errors go straight to
        // error.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        goodsType?.run { params["goodsType"] = this }
        categoryCode?.run { params["categoryCode"] = this }
        iccid?.run { params["iccid"] = this }

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/QueryOtaSimOfferList?access_token=${accessToken}")
            .params(params)
            .formJsonArray(BaseResponse::class.java, QueryOtaSimSalesVO::class.java)
            .success { com.ixvonia.sdk.service.util.ResponseUtil.doSuccess(it, success, error) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     *  queryInvalidOtaSimOfferList
     */
    fun QueryInvalidOtaSimOfferList(
        accessToken: String,
        loginCustomerId: String,
        goodsType: String? = "COMM",
        categoryCode: String? = null,
        iccid: String?,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Sends the same keys as queryOtaSimOfferList to QueryInvalidOtaSimOfferList, with the
        // same declared reply type.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        goodsType?.run { params["goodsType"] = this }
        categoryCode?.run { params["categoryCode"] = this }
        iccid?.run { params["iccid"] = this }

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/QueryInvalidOtaSimOfferList?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java, QueryOtaSimSalesVO::class.java)
            .success { com.ixvonia.sdk.service.util.ResponseUtil.doSuccess(it, success, error) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /***
     * Request parameters: {"orderId":"","langType":"zh_CN","loginCustomerId": 100}
     */
    fun deleteOrder(
        loginCustomerId: String,
        accessToken: String,
        orderId: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Deletes one order. langType is set again from RequestUtil.getLangType(), the source
        // getDefaultParams already used, so its value does not change.
        val params = getDefaultParams().apply {
            this["langType"] = RequestUtil.getLangType()
            this["orderId"] = orderId
            this["loginCustomerId"] = loginCustomerId
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/order/DeleteOrder?access_token=$accessToken")
            .params(params)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    fun queryOfferTag(
        langType: String,
        loginCustomerId: String?,
        orgId: String?,
        registerCountry: String?,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Starts from getBaseParams, so no mvnoCode is sent, then overwrites langType with the
        // langType argument. loginCustomerId, orgId and registerCountry are dropped when null. The
        // reply is an array of OfferTag from a noauth path without a token.
        val params = getBaseParams()
        params["langType"] = langType
        loginCustomerId?.run { params["loginCustomerId"] = this }
        orgId?.run { params["orgId"] = this }
        registerCountry?.run { params["registerCountry"] = this }
        // offer tag filter flags, all enabled
        params["ignoreOfferTagFlag"] = 1
        params["offerTagFlag"] = 1
        params["offerTagMethod"] = 1
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryOfferTag")
            .params(params)
            .formJsonArray(BaseResponse::class.java, OfferTag::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    fun queryUserOfferCount(
        goodsType: String,
        queryType: String?,
        loginCustomerId: String,
        accessToken: String,
        filterValueMap: Map<*, *>? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Counts the user's offers for goodsType; queryType and filterValueMap are optional. The
        // token goes in the body as accessToken as well as in the URL. Reply data is declared as
        // UserOfferCountEntity.
        val params = getDefaultParams()
        params.apply {
            //"goodsType": "XXX", "queryType": "XXX", "loginCustomerId": 100,"accessToken": 'ACCESS_TOKEN',
            //"filterValueMap":{}
            goodsType.let { put("goodsType", it) }
            queryType?.let { put("queryType", it) }
            put("loginCustomerId", loginCustomerId)
            put("accessToken", accessToken)
            filterValueMap?.let { put("filterValueMap", it) }
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/QueryUserOfferCount?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, UserOfferCountEntity::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Query Push Messages of the last seven days
     */
    fun queryPushMessages(
        loginCustomerId: String,
        accessToken: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Asks for the push history of the last seven days, with a fixed appCode and both bounds
        // sent as millisecond strings. The reply is an array of MessageInfo.
        val params = getDefaultParams()
        params.apply {
            put("loginCustomerId", loginCustomerId)
            put("accessToken", accessToken)
            put("appCode", "lansatra")
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 fits in an Int, and subtracting it from the
            // Long clock value gives a Long. With the clock at 1,000,000,000,000 ms, beginTime is
            // "999395200000". endTime reads the clock again, so it can be a few milliseconds past
            // beginTime plus seven days.
            put("beginTime", (System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000).toString())
            put("endTime", System.currentTimeMillis().toString())
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/ucp/queryAppPushHistory?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java, MessageInfo::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * getByImei
     */
    fun getByImei(
        accessToken: String? = null,
        imei: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Looks up terminal activation by imei under bss/router. Both arguments are optional, and
        // a non-null accessToken goes in the body as well as into the URL.
        val params = getDefaultParams()
        imei?.run { params["imei"] = this }
        accessToken?.run { params["accessToken"] = this }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/router/terminalActivation/getByImei?access_token=$accessToken")
            .params(params)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * getSimpleCustomer
     */
    fun getSimpleCustomer(
        loginCustomerId: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Reads a short customer record under bss/router with no token; loginCustomerId is sent
        // only when non-null.
        val params = getDefaultParams()
        loginCustomerId?.run { params["loginCustomerId"] = this }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/router/customer/getSimpleCustomer")
            .params(params)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * queryKeywordList
     */
    fun queryKeywordList(
        keyword: String,
        loginCustomerId: String? = null,
        asynchronous: Boolean = true,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // Searches dictionary keywords; keyword is required and loginCustomerId optional. The
        // reply is an array of SearchKeywordEntity, and asynchronous is passed to the builder.
        val params = getDefaultParams()
        loginCustomerId?.run { params["loginCustomerId"] = this }
        params["keyword"] = keyword
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/dictionary/QueryKeywordList")
            .params(params)
            .asynchronous(asynchronous)
            .formJsonArray(BaseResponse::class.java, SearchKeywordEntity::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * queryTagList
     * {"type":"","tagList":[],"loginCustomerId":"xxx"}
     */
    fun queryTagList(
        type: String,
        typeList: List<String>,
        loginCustomerId: String? = null,
        asynchronous: Boolean = true,
        accessToken: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
    ): NetClient {
        // The typeList argument is sent under the key tagList. The reply, an array of
        // SearchGoodTagEntity, goes through ResponseUtil.doSuccess, while errors go straight to
        // error.
        val params = getDefaultParams()
        loginCustomerId?.run { params["loginCustomerId"] = this }
        params.apply {
            put("type", type)
            put("tagList", typeList)
        }

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/dictionary/QueryTagList?access_token=$accessToken")
            .params(params)
            .asynchronous(asynchronous)
            .formJsonArray(BaseResponse::class.java, SearchGoodTagEntity::class.java)
            .success { com.ixvonia.sdk.service.util.ResponseUtil.doSuccess(it, success, error) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    fun queryHomeRecommendOfferList(
        responseWithParams: Boolean? = null,
        channelType: String,
        orgId: String? = null,
        mvnoId: String? = null,
        loginCustomerId: String? = null,
        mvnoCode: String? = null,
        terminalType: String?,
        mcc: String? = null,
        mccFlag: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        categoryCode: String? = null,
        categoryCodes: Array<String>? = null,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        diyFlag: Int? = null,
        sortFlag: Int? = null,
        ignoreChannelType: Boolean? = null,
        paramsMap: HashMap<String, Any>? = null,
        buyTerminalType: String? = null,
        extendValueMap: Map<*, *>? = null,
        areaFlag: String? = null,
        queryLimitFlag: Boolean = true,
        queryPromotionFlag: Boolean = true,
        goodsExtendAttrs: Array<String>? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
        groupDicKey: String? = null,
        groupDefaultFlag: String = "1",
        filterSimFlag: String? = "1",
        accessToken: String,
        section_id: String?
    ): NetClient {
        // Fetches home-page recommendations through QueryHomeRecommendList, building the map like
        // queryOfferList, including the CZME rule and the categoryCodes precedence. showFlowFlag
        // is fixed at 1, groupDefaultFlag is always sent ("1" unless given), and filterSimFlag
        // defaults to "1" but is dropped when null. accessToken and section_id come last and have
        // no defaults, so callers name them.
        val params: HashMap<String, Any?> = getDefaultParams()
        params["channelType"] = channelType
        if (buyTerminalType != null) params["buyTerminalType"] = buyTerminalType
        if (extendValueMap != null) params["extendValueMap"] = extendValueMap
        if (areaFlag != null) params["areaFlag"] = areaFlag
        if (orgId != null) params["orgId"] = orgId
        if (mvnoId != null) params["mvnoId"] = mvnoId
        if (loginCustomerId != null) params["loginCustomerId"] = loginCustomerId
        if (mvnoCode != null) params["mvnoCode"] = mvnoCode
        if (terminalType != null) params["terminalType"] = terminalType
        if (goodsExtendAttrs != null) params["goodsExtendAttrs"] = goodsExtendAttrs
        // Same CZME rule as queryOfferList: mcc and mccFlag are left out for categoryCode "CZME".
        if (categoryCode != "CZME") {
            if (mcc != null) params["mcc"] = mcc
            if (mccFlag != null) params["mccFlag"] = mccFlag
        }
        if (currentPage != null) params["currentPage"] = currentPage
        if (perPageCount != null) params["perPageCount"] = perPageCount
        if (goodsType != null) params["goodsType"] = goodsType
        //categoryCodes 优先于categoryCode
        if (categoryCodes != null && categoryCodes.isNotEmpty()){
            params["categoryCodes"] = categoryCodes
        }else if (categoryCode != null) {
            params["categoryCode"] = categoryCode
        }
        if (goodsCode != null) params["goodsCode"] = goodsCode
        if (diyFlag != null) params["diyFlag"] = diyFlag
        if (ignoreChannelType != null) params["ignoreChannelType"] = ignoreChannelType
        paramsMap?.let { params["params"] = paramsMap }
        if (sortFlag != null) params["sortFlag"] = sortFlag
        params["queryPromotionFlag"] = queryPromotionFlag
        params["queryLimitFlag"] = queryLimitFlag
        params["showFlowFlag"] = 1
        if (groupDicKey != null) params["groupDicKey"] = groupDicKey
        params["groupDefaultFlag"] = groupDefaultFlag
        if (filterSimFlag != null) params.put("filterSimFlag", filterSimFlag)
        if(section_id!=null){
            params.put("section_id",section_id)
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryHomeRecommendList?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, SalesList::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    // In pair mode the wrapper is ResponseWithParams, not ParamsEntity, and it
                    // receives the whole BaseResponse with its envelope. The safe cast yields null
                    // when the delivered object is not a BaseResponse, so the wrapper then holds
                    // params and null.
                    success?.invoke(ResponseWithParams<SalesList>(params, response as? BaseResponse<SalesList>))
                }
                else success?.invoke(response) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }


    /**
     * 按商品名称查询套餐列表
     */
    fun queryNameOfferList(
        responseWithParams: Boolean? = null,
        channelType: String,
        orgId: String? = null,
        mvnoId: String? = null,
        loginCustomerId: String? = null,
        mvnoCode: String? = null,
        terminalType: String?,
        mcc: String? = null,
        mccFlag: String? = null,
        goodsType: String? = null,
        goodsCode: String? = null,
        categoryCode: String? = null,
        categoryCodes: Array<String>? = null,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        diyFlag: Int? = null,
        sortFlag: Int? = null,
        ignoreChannelType: Boolean? = null,
        paramsMap: HashMap<String, Any>? = null,
        buyTerminalType: String? = null,
        extendValueMap: Map<*, *>? = null,
        areaFlag: String? = null,
        queryLimitFlag: Boolean = true,
        queryPromotionFlag: Boolean = true,
        goodsExtendAttrs: Array<String>? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
        goodsName: String,
        filterSimFlag: String? = "1",
        filterValueMap: Map<*, *>? = null,
        accessToken: String
    ): NetClient {
        // Searches offers by goodsName through QueryNameOfferList. The map follows
        // queryHomeRecommendOfferList without the group keys and section_id, and adds an optional
        // filterValueMap.
        val params: HashMap<String, Any?> = getDefaultParams()
        params["channelType"] = channelType
        if (buyTerminalType != null) params["buyTerminalType"] = buyTerminalType
        if (extendValueMap != null) params["extendValueMap"] = extendValueMap
        if (areaFlag != null) params["areaFlag"] = areaFlag
        if (orgId != null) params["orgId"] = orgId
        if (mvnoId != null) params["mvnoId"] = mvnoId
        if (loginCustomerId != null) params["loginCustomerId"] = loginCustomerId
        if (mvnoCode != null) params["mvnoCode"] = mvnoCode
        if (terminalType != null) params["terminalType"] = terminalType
        if (goodsExtendAttrs != null) params["goodsExtendAttrs"] = goodsExtendAttrs
        if (categoryCode != "CZME") {
            if (mcc != null) params["mcc"] = mcc
            if (mccFlag != null) params["mccFlag"] = mccFlag
        }
        if (currentPage != null) params["currentPage"] = currentPage
        if (perPageCount != null) params["perPageCount"] = perPageCount
        if (goodsType != null) params["goodsType"] = goodsType
        //categoryCodes 优先于categoryCode
        if (categoryCodes != null && categoryCodes.isNotEmpty()){
            params["categoryCodes"] = categoryCodes
        }else if (categoryCode != null) {
            params["categoryCode"] = categoryCode
        }
        if (goodsCode != null) params["goodsCode"] = goodsCode
        if (diyFlag != null) params["diyFlag"] = diyFlag
        if (ignoreChannelType != null) params["ignoreChannelType"] = ignoreChannelType
        paramsMap?.let { params["params"] = paramsMap }
        if (sortFlag != null) params["sortFlag"] = sortFlag
        params["queryPromotionFlag"] = queryPromotionFlag
        params["queryLimitFlag"] = queryLimitFlag
        params["showFlowFlag"] = 1
        params["goodsName"] = goodsName
        if (filterSimFlag != null) params["filterSimFlag"] = filterSimFlag
        if (filterValueMap != null) params["filterValueMap"] = filterValueMap
        return NetClient.builder()
            .url(
                ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryNameOfferList?access_token=$accessToken"
            )
            .params(params)
            .formJsonObject(BaseResponse::class.java, SalesList::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    // Wraps the reply the same way as queryHomeRecommendOfferList, so pair-mode
                    // callers unpack a ResponseWithParams<SalesList>.
                    success?.invoke(ResponseWithParams<SalesList>(params, response as? BaseResponse<SalesList>))
                }
                else success?.invoke(response) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * 获取终端设备信息列表
     */
    fun queryUserServiceList(
        loginCustomerId: String?,
        imei: String?,
        iso2:String? = null,
        terminalType:String? = null,
        exemptionPeriodFlag:Int? = null,
        goodsExtendAttrs:Array<String>? = null,
        accessToken: String?,
        responseWithParams: Boolean = false,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        // Lists the services of the user's terminals. A non-null loginCustomerId is sent under
        // both loginCustomerId and customerId; a null one sends neither. returnImeiFlag is fixed
        // at 1. responseWithParams is a plain Boolean defaulting to false; true wraps the reply in
        // ResponseWithParams with the envelope kept.
        val params: HashMap<String, Any?> = getDefaultParams()
        loginCustomerId?.let {
            params["loginCustomerId"] = it
            params["customerId"] = it
        }
        imei?.let {
            params["imei"] = it
        }
        iso2?.let {
            params["iso2"] = iso2
        }
        terminalType?.let {
            params["terminalType"] = terminalType
        }
        goodsExtendAttrs?.let {
            params["goodsExtendAttrs"] = goodsExtendAttrs
        }
        exemptionPeriodFlag?.let {
            params["exemptionPeriodFlag"] = it
        }

        // 明确需要 返回 imei
        params["returnImeiFlag"] = 1

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryUserServiceList?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, UserServiceListEntity::class.java)
            .success { response ->
                if (responseWithParams) {
                    success?.invoke(ResponseWithParams<UserServiceListEntity>(params, response as? BaseResponse<UserServiceListEntity>))
                }
                else success?.invoke(response) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * As above, with the grouping flag of the service list.
     */
    fun queryUserServiceList(
        loginCustomerId: String?,
        imei: String?,
        iso2: String? = null,
        terminalType: String? = null,
        exemptionPeriodFlag: Int? = null,
        goodsExtendAttrs: Array<String>? = null,
        accessToken: String?,
        groupFlag: String?,
        responseWithParams: Boolean = false,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        // groupFlag has no default, so a call must name it (null allowed) to select this overload;
        // calls without it go to the overload above. The rest of the map is the same.
        val params: HashMap<String, Any?> = getDefaultParams()
        loginCustomerId?.let {
            params["loginCustomerId"] = it
            params["customerId"] = it
        }
        imei?.let { params["imei"] = it }
        iso2?.let { params["iso2"] = it }
        terminalType?.let { params["terminalType"] = it }
        goodsExtendAttrs?.let { params["goodsExtendAttrs"] = it }
        exemptionPeriodFlag?.let { params["exemptionPeriodFlag"] = it }
        groupFlag?.let { params["groupFlag"] = it }
        params["returnImeiFlag"] = 1
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryUserServiceList?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, UserServiceListEntity::class.java)
            .success { response ->
                if (responseWithParams) {
                    success?.invoke(ResponseWithParams<UserServiceListEntity>(params, response as? BaseResponse<UserServiceListEntity>))
                } else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * 按类型查询套餐标签 (service categories of a device page)
     */
    fun queryOfferTagByType(
        accessToken: String,
        customerId: String,
        type: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Reads service categories of one type; customerId fills both loginCustomerId and
        // customerId. The path comes from UrlPath.QUERY_OFFER_TAG_BY_TYPE, and the reply is an
        // array of ServiceCategory.
        val params: HashMap<String, Any?> = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["customerId"] = customerId
        params["type"] = type
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + com.ixvonia.sdk.client.bss.UrlPath.QUERY_OFFER_TAG_BY_TYPE + "?access_token=${accessToken}")
            .params(params)
            .formJsonArray(BaseResponse::class.java, com.ixvonia.sdk.client.bss.entity.response.ServiceCategory::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * 查询终端的套餐列表 (with extend attributes and extend values)
     */
    fun queryUserServiceExtendList(
        accessToken: String,
        customerId: String,
        imei: String,
        iso2: String? = null,
        exemptionPeriodFlag: Int? = null,
        returnImeiFlag: Int? = null,
        goodsExtendAttrs: List<String?>? = null,
        queryType: String? = null,
        terminalType: String? = null,
        extendValueMap: Map<String, String?>? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Works like queryUserServiceList but for one required imei, with returnImeiFlag optional
        // instead of fixed. goodsExtendAttrs here is a List rather than an Array, and
        // extendValueMap is a String map. The reply is an array of ServicePackage.
        val params: HashMap<String, Any?> = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["customerId"] = customerId
        params["imei"] = imei
        iso2?.let { params["iso2"] = it }
        exemptionPeriodFlag?.let { params["exemptionPeriodFlag"] = it }
        returnImeiFlag?.let { params["returnImeiFlag"] = it }
        goodsExtendAttrs?.let { params["goodsExtendAttrs"] = it }
        queryType?.let { params["queryType"] = it }
        terminalType?.let { params["terminalType"] = it }
        extendValueMap?.let { params["extendValueMap"] = it }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryUserServiceExtendList?access_token=${accessToken}")
            .params(params)
            .formJsonArray(BaseResponse::class.java, com.ixvonia.sdk.client.bss.entity.response.ServicePackage::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * 查询终端的短信包列表
     */
    fun queryUserSmsList(
        accessToken: String,
        customerId: String,
        imei: String,
        goodsCategoryCode: String? = null,
        state: String? = null,
        returnImeiFlag: Int? = null,
        extendAttrs: List<String>? = null,
        sourceType: String? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Lists the SMS packages of one device; the extendAttrs argument is sent under
        // goodsExtendAttrs. Optional filters are left out when null, and the reply is an array of
        // SmsInstVo.
        val params: HashMap<String, Any?> = getDefaultParams()
        params["loginCustomerId"] = customerId
        params["customerId"] = customerId
        params["imei"] = imei
        goodsCategoryCode?.let { params["goodsCategoryCode"] = it }
        state?.let { params["state"] = it }
        returnImeiFlag?.let { params["returnImeiFlag"] = it }
        extendAttrs?.let { params["goodsExtendAttrs"] = it }
        sourceType?.let { params["sourceType"] = it }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/orderRelation/QueryUserSmsList?access_token=${accessToken}")
            .params(params)
            .formJsonArray(BaseResponse::class.java, com.ixvonia.sdk.client.bss.entity.response.SmsInstVo::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * 查询套餐升级信息
     */
    fun queryUpgradeOffer(
        loginCustomerId: String?,
        imei: String?,
        currentPage: Int? = null,
        perPageCount: Int? = null,
        channelType: String,
        mcc: String? = null,
        mccFlag: String? = null,
        goodsType: String? = null,
        terminalType: String?,
        queryPromotionFlag: Boolean = true,
        queryLimitFlag: Boolean = true,
        paramsMap: HashMap<String, Any>? = null,
        extendValueMap: Map<*, *>? = null,
        buyTerminalType: String? = null,
        goodsExtendAttrs: Array<String>? = null,
        accessToken: String?,
        responseWithParams: Boolean = true,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        // Lists the offers a device can upgrade to, through QueryUpgradeOffer. responseWithParams
        // defaults to true here, so callers get a ResponseWithParams unless they pass false. mcc
        // and mccFlag are sent whenever non-null, with no CZME check, and showFlowFlag is fixed at
        // 1.
        val params: HashMap<String, Any?> = getDefaultParams()
        loginCustomerId?.let { params["loginCustomerId"] = it }
        imei?.let { params["imei"] = it }
        currentPage?.let { params["currentPage"] = it }
        perPageCount?.let { params["perPageCount"] = it }
        extendValueMap?.let { params["extendValueMap"] = it }

        params["channelType"] = channelType
        mcc?.let { params["mcc"] = it }
        mccFlag?.let { params["mccFlag"] = it }
        goodsType?.let { params["goodsType"] = it }

        terminalType?.let { params["terminalType"] = it }

        params["queryPromotionFlag"] = queryPromotionFlag
        params["queryLimitFlag"] = queryLimitFlag

        // paramsMap goes under the key "paramsMap" here, while the offer-list methods above send
        // it as "params".
        paramsMap?.let { params["paramsMap"] = it }
        buyTerminalType?.let { params["buyTerminalType"] = it }

        goodsExtendAttrs?.let { params["goodsExtendAttrs"] = it }
        // 明确需要 返回 showFlowFlag
        params["showFlowFlag"] = 1


        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryUpgradeOffer?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, SalesList::class.java)
            .success { response ->
                if (responseWithParams) {
                    success?.invoke(ResponseWithParams<SalesList>(params, response as? BaseResponse<SalesList>))
                }
                else success?.invoke(response) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * 检查或者取消升级订单
     */
    fun checkAndCancelUpgradeOrder(
        loginCustomerId: String?,
        imei: String?,
        upgradeFlag: String?,
        accessToken: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        // Posts upgradeFlag for the device to checkAndCancelUpgradeOrder. Each value is optional
        // and left out when null, and the reply, declared as Any, goes straight to success.
        val params: HashMap<String, Any?> = getDefaultParams()
        loginCustomerId?.let { params["loginCustomerId"] = it }
        imei?.let { params["imei"] = it }
        upgradeFlag?.let { params["upgradeFlag"] = it }

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/order/checkAndCancelUpgradeOrder?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }
}
