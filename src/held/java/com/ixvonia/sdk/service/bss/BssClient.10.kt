package com.ixvonia.sdk.service.bss

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.response.SalesList
import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity
import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * Holds no state. Each call builds its own parameter map, so requests made at the same time do not
 * share fields.
 */
object BssClient {

    /**
     * Optional arguments left null are left out of the request. channelType, both query flags,
     * showFlowFlag and groupDefaultFlag are always sent. All other arguments are named, so callers
     * should pass them by name to survive reordering.
     */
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
        // Keys put after this line replace any default with the same name, because HashMap keeps
        // the last value for a key.
        val params: HashMap<String, Any> = getDefaultParams()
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
        // A categoryCode of "CZME" drops mcc and mccFlag even when a non-empty categoryCodes is
        // what gets sent. A null categoryCode keeps them.
        if (categoryCode != "CZME") {
            if (mcc != null) params["mcc"] = mcc
            if (mccFlag != null) params["mccFlag"] = mccFlag
        }
        if (currentPage != null) params["currentPage"] = currentPage
        if (perPageCount != null) params["perPageCount"] = perPageCount
        if (goodsType != null) params["goodsType"] = goodsType
        //categoryCodes 优先于categoryCode
        if (categoryCodes != null && categoryCodes.isNotEmpty()){
            // An empty categoryCodes array counts as absent, so categoryCode is sent instead. The
            // two keys are never sent together.
            params["categoryCodes"] = categoryCodes
        }else if (categoryCode != null) {
            params["categoryCode"] = categoryCode
        }
        if (goodsCode != null) params["goodsCode"] = goodsCode
        if (diyFlag != null) params["diyFlag"] = diyFlag
        if (ignoreChannelType != null) params["ignoreChannelType"] = ignoreChannelType
        // Here paramsMap is nested under the key "params". queryUpgradeOffer nests the same
        // argument under "paramsMap".
        paramsMap?.let { params["params"] = paramsMap }
        if (sortFlag != null) params["sortFlag"] = sortFlag
        // These boolean flags are always sent, as true unless the caller passes false.
        params["queryPromotionFlag"] = queryPromotionFlag
        params["queryLimitFlag"] = queryLimitFlag
        params["showFlowFlag"] = 1
        if (groupDicKey != null) params["groupDicKey"] = groupDicKey
        // Always present, defaulting to "1". filterSimFlag also defaults to "1", but passing null
        // leaves that key out entirely.
        params["groupDefaultFlag"] = groupDefaultFlag
        if (filterSimFlag != null) params.put("filterSimFlag", filterSimFlag)
        // Sent under the snake_case key "section_id", unlike the camelCase keys above.
        if(section_id!=null){
            params.put("section_id",section_id)
        }
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryHomeRecommendList?access_token=$accessToken")
            .params(params)
            .formJsonObject(BaseResponse::class.java, SalesList::class.java)
            .success { param ->
                if (responseWithParams == true) {
                    // Only responseWithParams == true wraps the result; null and false pass the
                    // raw response through. The cast checks only BaseResponse, since the SalesList
                    // type argument is erased. Any other type gives a null body in the wrapper.
                    val responseWithParams = ResponseWithParams<SalesList>(params, param as? BaseResponse<SalesList>)
                    success?.invoke(responseWithParams)
                }
                else success?.invoke(param) }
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
        // Builds the same fields as queryHomeRecommendOfferList, including the "CZME" mcc rule and
        // the categoryCodes precedence. It adds a mandatory goodsName and an optional
        // filterValueMap. It sends neither groupDicKey, groupDefaultFlag nor section_id.
        val params: HashMap<String, Any> = getDefaultParams()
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
            .success { param ->
                if (responseWithParams == true) {
                    // Same wrapping rule as the home list: only true wraps, and a non-BaseResponse
                    // result becomes a null body.
                    val responseWithParams = ResponseWithParams<SalesList>(params, param as? BaseResponse<SalesList>)
                    success?.invoke(responseWithParams)
                }
                else success?.invoke(param) }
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
        val params: HashMap<String, Any> = getDefaultParams()
        // One id fills both loginCustomerId and customerId. A null id leaves both keys out.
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
            .success { param ->
                if (responseWithParams) {
                    // Here responseWithParams defaults to false, so callers get the raw response
                    // unless they ask for the wrapper.
                    val responseWithParams = ResponseWithParams<UserServiceListEntity>(params, param as? BaseResponse<UserServiceListEntity>)
                    success?.invoke(responseWithParams)
                }
                else success?.invoke(param) }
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
        val params: HashMap<String, Any> = getDefaultParams()
        // Unlike the offer-list queries, mcc and mccFlag are sent whatever goodsType is, and there
        // is no category filtering.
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

        // Nested under "paramsMap", unlike the "params" key used by the two offer-list queries.
        paramsMap?.let { params["paramsMap"] = it }
        buyTerminalType?.let { params["buyTerminalType"] = it }

        goodsExtendAttrs?.let { params["goodsExtendAttrs"] = it }
        // 明确需要 返回 showFlowFlag
        params["showFlowFlag"] = 1


        // responseWithParams defaults to true here, the reverse of queryUserServiceList. Callers
        // that omit it receive a ResponseWithParams, not the raw response.
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryUpgradeOffer?access_token=${accessToken}")
            .params(params)
            .formJsonObject(BaseResponse::class.java, SalesList::class.java)
            .success { param ->
                if (responseWithParams) {
                    val responseWithParams = ResponseWithParams<SalesList>(params, param as? BaseResponse<SalesList>)
                    success?.invoke(responseWithParams)
                }
                else success?.invoke(param) }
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
        val params: HashMap<String, Any> = getDefaultParams()
        loginCustomerId?.let { params["loginCustomerId"] = it }
        imei?.let { params["imei"] = it }
        // upgradeFlag is passed through unchanged; this method never reads it.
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
