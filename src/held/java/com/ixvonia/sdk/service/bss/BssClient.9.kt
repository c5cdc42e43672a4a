package com.ixvonia.sdk.service.bss

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.response.DevicesOnMainAccountEntity
import com.ixvonia.sdk.service.bss.entity.response.FlowMigrateResultEntity
import com.ixvonia.sdk.service.bss.entity.response.FlowMigrateSupportEntity
import com.ixvonia.sdk.service.bss.entity.response.MessageInfo
import com.ixvonia.sdk.service.bss.entity.response.OfferTag
import com.ixvonia.sdk.service.bss.entity.response.QueryOtaSimSalesVO
import com.ixvonia.sdk.service.bss.entity.response.UserOfferCountEntity
import com.ixvonia.sdk.service.bss.entity.response.search.SearchGoodTagEntity
import com.ixvonia.sdk.service.bss.entity.response.search.SearchKeywordEntity
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.RequestUtil

/**
 * Every call builds a fresh parameter map, adds each optional field only when it is non-null,
 * posts it with postRaw and returns the NetClient. Both callbacks are optional, and when a
 * callback is null its result is dropped.
 */
class BssClient {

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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        // relationId is optional and is omitted from the body when null rather than sent empty.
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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["customerId"] = customerId
        // relationId and imei are optional. customerId and loginCustomerId are always sent.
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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        // goodsType defaults to "COMM". Passing null explicitly leaves the key out of the request
        // instead of sending the default.
        goodsType?.run { params["goodsType"] = this }
        categoryCode?.run { params["categoryCode"] = this }
        iccid?.run { params["iccid"] = this }

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/QueryOtaSimOfferList?access_token=${accessToken}")
            .params(params)
            .formJsonArray(BaseResponse::class.java, QueryOtaSimSalesVO::class.java)
            .success { success?.invoke(it) }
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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        // This uses the same parameter rules as queryOtaSimOfferList, including the "COMM"
        // default; only the endpoint differs.
        goodsType?.run { params["goodsType"] = this }
        categoryCode?.run { params["categoryCode"] = this }
        iccid?.run { params["iccid"] = this }

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "/bss/app/orderRelation/QueryInvalidOtaSimOfferList?access_token=$accessToken")
            .params(params)
            .formJsonArray(BaseResponse::class.java, QueryOtaSimSalesVO::class.java)
            .success { success?.invoke(it) }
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
        // langType comes from RequestUtil rather than from the caller. Unlike most calls here, no
        // response type is registered, so the success callback receives whatever NetClient
        // produces without one.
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
        // This starts from getBaseParams, while every other call here starts from
        // getDefaultParams. This is also the only call without an access token in the URL or the
        // parameters.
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
        val params = getDefaultParams()
        params.apply {
            //"goodsType": "XXX", "queryType": "XXX", "loginCustomerId": 100,"accessToken": 'ACCESS_TOKEN',
            //"filterValueMap":{}
            goodsType.let { put("goodsType", it) }
            // goodsType is non-null and is always sent; queryType is added only when non-null.
            queryType?.let { put("queryType", it) }
            put("loginCustomerId", loginCustomerId)
            // The access token travels twice: in the query string and again in the body under
            // "accessToken".
            put("accessToken", accessToken)
            // The map is stored as a single nested value under "filterValueMap" and is not
            // flattened into top-level keys. When it is null, the key is omitted.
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
        val params = getDefaultParams()
        params.apply {
            put("loginCustomerId", loginCustomerId)
            // The access token is sent both in the URL and in the body, and appCode is fixed for
            // every caller.
            put("accessToken", accessToken)
            put("appCode", "lansatra")
            // The offset 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms (seven days). It is computed in
            // Int, which holds it (the limit is about 2.1e9), and then widened when subtracted
            // from the Long clock. Lengthening the window past about 24 days would overflow the
            // Int before the subtraction. beginTime and endTime read the clock separately, so the
            // span can exceed seven days by the few milliseconds between the two calls.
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
        val params = getDefaultParams()
        // Both fields are optional, and each one is added to the body only when non-null.
        imei?.run { params["imei"] = this }
        accessToken?.run { params["accessToken"] = this }
        // No response type is registered here, unlike the typed queries.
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
        val params = getDefaultParams()
        // Without loginCustomerId the body carries only the default parameters. No access token is
        // attached to this request.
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
        val params = getDefaultParams()
        loginCustomerId?.run { params["loginCustomerId"] = this }
        // keyword is always sent, while loginCustomerId is added only when given.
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
        val params = getDefaultParams()
        // loginCustomerId is optional here even though accessToken is required.
        loginCustomerId?.run { params["loginCustomerId"] = this }
        params.apply {
            put("type", type)
            // The caller's typeList is sent under the key "tagList", matching the request shape in
            // the doc comment.
            put("tagList", typeList)
        }

        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + "bss/app/noauth/dictionary/QueryTagList?access_token=$accessToken")
            .params(params)
            .asynchronous(asynchronous)
            .formJsonArray(BaseResponse::class.java, SearchGoodTagEntity::class.java)
            .success { success?.invoke(it) }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }
}
