package com.ixvonia.sdk.service.bss

import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.GoodsEntity
import com.ixvonia.sdk.service.bss.entity.response.CountryEntity
import com.ixvonia.sdk.service.bss.entity.response.SalesList
import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * Builds requests for the bss offer, package and coverage endpoints on
 * ServiceEnvironment.BASE_URL. Each method returns the NetClient it builds, and error only
 * forwards the ResponseThrowable.
 */
class BssClient {

    /**
     * Queries the user's offers, parsed as GoodsEntity inside BaseResponse. The call runs
     * asynchronously unless asynchronous is false.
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
        // customerId is always sent equal to loginCustomerId.
        params["customerId"] = loginCustomerId
        params["goodsType"] = goodsType
        // A null flag and a null queryType are both sent as "0", and a null categoryCode as an
        // empty string, so these keys are always present.
        params["flag"] = flag ?: "0"
        // Only the first page is ever requested here. With the default perPageCount of 1000,
        // larger lists are cut off at 1000 entries.
        params["currentPage"] = 1
        params["perPageCount"] = perPageCount ?: 1000
        params["categoryCode"] = categoryCode ?: ""
        params["queryType"] = queryType ?: "0"
        params["queryNoUse"]=true
        params["returnImeiFlag"]=1
        iso2?.let { params["iso2"] = it }
        goodsExtendAttrs?.let { params["goodsExtendAttrs"] = it }
        // A null or empty imei is only logged and never sent, and the literal "default" is also
        // left out, so only a real value reaches the request.
        if (imei.isNullOrEmpty()){
            ULog.i("queryUserOfferList imei is null or empty")
        }else if(imei != "default"){
            params["imei"] = imei
        }
        filterValueMap?.let { params["filterValueMap"] = it }

        // With responseWithParams == true, success receives a Pair(params, response) instead of
        // the bare response, so callers must cast the Any accordingly. The Pair holds this same
        // params map.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL+"bss/app/orderRelation/QueryUserOfferList?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, GoodsEntity::class.java)
            .asynchronous(asynchronous)
            .success { response ->
                // optionally hand the request params back together with the response
                if (responseWithParams == true) success?.invoke(params to response) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Hits the same QueryUserOfferList endpoint as queryUserOfferList, but with fixed defaults and
     * required flag and iso2.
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
        // Null arguments fall back to page 1, 100 per page, goodsType "ALL", terminalType "DSDS"
        // and orgFlag 0, so every key is always sent.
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
        // Unlike the other calls here, this one returns the built client without calling postRaw()
        // and does not set asynchronous.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL+"bss/app/orderRelation/QueryUserOfferList?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, GoodsEntity::class.java)
            .success { response ->
                if (responseWithParams == true) success?.invoke(params to response) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
    }

    /**
     * Uses the noauth coverage endpoint, so no token is needed. The response is a JSON array of
     * CountryEntity, and only non-null filters are sent.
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
                if (responseWithParams == true) success?.invoke(params to response) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Optional arguments are added only when non-null, so the endpoint sees the key as absent
     * rather than null.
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
                // For category "CZME" the mcc and mccFlag filters are never sent, even when the
                // caller passes them.
                if (categoryCode != "CZME") {
                    mcc?.let { put("mcc", mcc) }
                    mccFlag?.let { put("mccFlag", mccFlag) }
                }
                currentPage?.let { put("currentPage", it) }
                perPageCount?.let { put("perPageCount", it) }
                goodsType?.let { put("goodsType", goodsType) }
                // A non-empty categoryCodes array wins, and categoryCode is then dropped. An empty
                // array falls back to the single categoryCode.
                if (categoryCodes != null && categoryCodes.isNotEmpty()){
                    put("categoryCodes", categoryCodes)
                }else{
                    categoryCode?.let { put("categoryCode", categoryCode) }
                }
                goodsCode?.let { put("goodsCode", goodsCode) }
                diyFlag?.let { put("diyFlag", diyFlag) }
                ignoreChannelType?.let { put("ignoreChannelType", ignoreChannelType) }
                // The caller's map is sent under the key "params", not merged into the top level.
                paramsMap?.let { put("params", paramsMap) }
                sortFlag?.let { put("sortFlag", sortFlag) }
                // Both flags are always sent, defaulting to true, while most other keys are added
                // only when non-null.
                put("queryPromotionFlag", queryPromotionFlag)
                put("queryLimitFlag", queryLimitFlag)
                filterSimFlag?.let{put("filterSimFlag", filterSimFlag)}
                section_id?.let{put("section_id", section_id)}
                mainCardType?.let{put("mainCardType", mainCardType)}
                // showFlowFlag defaults to 1. Only an explicit null leaves it out.
                showFlowFlag?.let{put("showFlowFlag", showFlowFlag)}
                filterValueMap?.let { put("filterValueMap", filterValueMap)}
            }
        }
        // A null or empty token still reaches the same noauth path, just without the access_token
        // query parameter.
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
                if (responseWithParams == true) success?.invoke(params to response) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Uses the noauth agreement-offer endpoint, and no access token is ever appended. The response
     * is parsed as SalesList.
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
                // Unlike queryOfferList, queryPromotionFlag and queryLimitFlag are fixed to true
                // here and cannot be switched off.
                put("queryPromotionFlag", true)

                // For category "CZME" mcc and mccFlag are skipped, the same rule as in
                // queryOfferList.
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
                if (responseWithParams == true) success?.invoke(params to response) else success?.invoke(response)
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }
}
