package com.ixvonia.sdk.service.bss

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.OnLineTerminalEntity
import com.ixvonia.sdk.service.bss.entity.OrderCanInvoiceEntity
import com.ixvonia.sdk.service.bss.entity.OrderCancelbelEntity
import com.ixvonia.sdk.service.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.service.bss.entity.response.AccountChangeLogEntity
import com.ixvonia.sdk.service.bss.entity.response.BalanceInfo
import com.ixvonia.sdk.service.bss.entity.response.CouponByOrder
import com.ixvonia.sdk.service.bss.entity.response.OrderEntity
import com.ixvonia.sdk.service.bss.entity.response.ParamInfo
import com.ixvonia.sdk.service.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * Each call starts from getDefaultParams(), adds its own fields and posts them to
 * ServiceEnvironment.BASE_URL plus an endpoint path. Paths under "noauth" send no access token.
 * All other paths carry it as an access_token query parameter rather than in the body.
 */
class BssClient {

    /**
     * Unlike the other queries, absent optional filters here are still sent, as empty strings,
     * instead of being left out of the body.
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
            // A null start or end time is sent as "" rather than omitted. A server check that only
            // tests for presence would therefore treat it as supplied.
            put("bgTime", bgTime ?: "")
            put("endTime", endTime ?: "")
            // Paging falls back to page 1 with 100 rows per page. For example, both null gives
            // currentPage=1 and perPageCount=100.
            put("currentPage", currentPage ?: 1)
            put("perPageCount", perPageCount ?: 100)
            // A null list becomes "", so the field's JSON type differs between a list and a string
            // depending on the input.
            put("handleTypeList", handleTypeList ?: "")
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/topup/QueryAccountChangeLogList")
                .params(params).formJsonObject(BaseResponse::class.java, AccountChangeLogEntity::class.java)
                .success(QueryAccountChangeLogListSuccess(responseWithParams, params, success, error))
                .error(QueryAccountChangeLogListError(error))
                .build().postRaw()
    }

    /**
     * Every optional filter is added only when non-null, so a null and an absent field look the
     * same to the server.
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
            // These three flags are sent on every call and cannot be overridden by callers.
            // Changing them changes which orders every caller gets back.
            put("filterTopupCode", 1)
            put("queryLimitFlag", true)
            put("custTerminalFlag", 1)
        }

        // The token goes only in the URL. It is not added to the body map, so the success
        // handler's params do not contain it.
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/order/queryOrderListForApp?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, OrderEntity::class.java)
                .success(QueryOrderListSuccess(responseWithParams, params, success, error))
                .error(QueryOrderListError(error))
                .build().postRaw()
    }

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
                .success(BindPhoneAppSuccess(responseWithParams, params, success, error))
                .error(BindPhoneAppError(error))
                .build().postRaw()
    }

    /**
     * The caller's paramsMap is sent nested under the single key "params", not merged into the
     * top-level fields.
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
            // The token is sent twice, in the body as accessToken and in the URL as access_token.
            put("accessToken", accessToken)
            paramsMap?.let {
                put("params", it)
            }
        }

        // This is the only call parsed with formJsonArray, so its payload is a list of
        // SalesPromotionList rather than a single object.
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/act/actDetailListByGoodsCode?access_token=$accessToken")
                .params(params).formJsonArray(BaseResponse::class.java, SalesPromotionList::class.java)
                .success(QuerySalesPromotionSuccess(responseWithParams, params, success, error))
                .error(QuerySalesPromotionError(error))
                .build().postRaw()
    }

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

        // This endpoint needs no token, and mvnoCode is optional here, so paramCode alone is
        // enough.
        return NetClient.builder().params(params).url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryMvnoParamInfo")
                .formJsonObject(BaseResponse::class.java, ParamInfo::class.java)
                .success(QueryParamInfoSuccess(responseWithParams, params, success, error))
                .error(QueryParamInfoError(error))
                .build().postRaw()
    }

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

        // The same map is given to params() twice. The second call passes the identical object.
        return NetClient.builder().params(params).url(ServiceEnvironment.BASE_URL + "bss/app/user/QueryBalanceInfo?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, BalanceInfo::class.java)
                .success(QueryBalanceInfoSuccess(responseWithParams, params, success, error))
                .error(QueryBalanceInfoError(error))
                .build().postRaw()
    }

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
                .success(QueryOnlineTerminalSuccess(responseWithParams, params, success, error))
                .error(QueryOnlineTerminalError(error))
                .build().postRaw()
    }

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
                        // relationType is 2 only for the exact, case-sensitive goodsType "DISC".
                        // Any other non-null value gives 1. A null goodsType leaves relationType
                        // out entirely.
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
                .success(UpdateTopPackageSuccess(responseWithParams, params, success, error))
                .error(UpdateTopPackageError(error))
                .build().postRaw()
    }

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
                .success(QueryCancbleSuccess(responseWithParams, params, success, error))
                .error(QueryCancbleError(error))
                .build().postRaw()
    }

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
                .success(CheckOrderCanInvoiceSuccess(responseWithParams, params, success, error))
                .error(CheckOrderCanInvoiceError(error))
                .build().postRaw()
    }

    /**
     * responseWithParams defaults to true here, while every other call defaults it to null.
     * fbContext and picUrls have no default, so callers must pass them explicitly, even as null.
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
                    // fbTittle is always sent. Its key spelling must match the server's field
                    // name, so the typo is kept.
                    put("fbTittle", fbTittle)
                    fbContext?.let {
                        put("fbContext", it)
                    }
                    picUrls?.let {
                        put("picUrls", it)
                    }
                }
        // The feedback endpoint is under "noauth" and takes no token; mvnoCode and userCode are
        // both optional.
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/dsds/noauth/addFeedbackInfo").params(params)
                .formJsonObject(BaseResponse::class.java, Any::class.java)
                .success(AddFeedbackInfoSuccess(responseWithParams, params, success, error))
                .error(AddFeedbackInfoError(error))
                .build().postRaw()
    }

    fun queryCouponByOrder(
            responseWithParams: Boolean? = null,
            loginCustomerId: String, goodsList: List<OrderItemVo>, accessToken: String,
            success: ((Any) -> Unit)? = null,
            error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val params = getDefaultParams().apply {
            put("loginCustomerId", loginCustomerId)
            put("goodsList", goodsList)
            // The token is sent twice, in the body and again in the URL query below.
            put("accessToken", accessToken)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/promotion/queryCustPromotionByGoods?access_token=$accessToken")
                .params(params).formJsonObject(BaseResponse::class.java, CouponByOrder::class.java)
                .success(QueryCouponByOrderSuccess(responseWithParams, params, success, error))
                .error(QueryCouponByOrderError(error))
                .build().postRaw()
    }

}
