package com.ixvonia.sdk.service.bss

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.service.bss.entity.response.DiyPackageVo
import com.ixvonia.sdk.service.bss.entity.response.RecommendGoods
import com.ixvonia.sdk.service.bss.entity.response.RecommendLowPrice
import com.ixvonia.sdk.service.bss.entity.response.SalesList
import com.ixvonia.sdk.service.bss.entity.response.TransferGoods
import com.ixvonia.sdk.service.bss.entity.response.coupon.CouponEntity
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.RequestUtil

/**
 * Each method builds a parameter map from getDefaultParams(), posts it and reports through
 * optional success and error callbacks. With responseWithParams = true, success receives
 * Pair(response, params); null or false gives the bare response. Optional arguments left null are
 * left out of the map, not sent as null.
 */
class BssClient {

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
        // Keys put here replace any key of the same name from getDefaultParams(), because put
        // overwrites.
        val loginPara = getDefaultParams().apply {
            imei?. let { put("imei",it) }
            terminalType?. let { put("terminalType",it) }
            goodsCode?.let {  put("goodsCode",it) }
            put("loginCustomerId",loginCustomerId)
            mvnoId ?. let { put("mvnoId",it)}
            orgId ?. let { put("orgId",it)}
            // queryPromotionFlag is always sent as true here, with no argument to change it.
            put("queryPromotionFlag",true)
        }

        // The access token goes in the query string, not the body. formJsonArray parses the data
        // as a list of TransferGoods, where formJsonObject parses a single object.
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryTransferOfferList"+"?access_token=$accessToken")
            .params(loginPara)
            .formJsonArray(BaseResponse::class.java, TransferGoods::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    // The Pair carries the map built above, so the caller can see which optional
                    // keys were actually sent. The response inside the Pair may be null, while the
                    // plain path below skips a null response.
                    success?.invoke(Pair(response, loginPara))
                } else {
                    // When the response is null, this block calls neither success nor error, so
                    // the caller hears nothing.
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
        val loginPara = getDefaultParams().apply {
            put("loginCustomerId",loginCustomerId)
            put("queryPromotionFlag",true)
            mvnoCode?.let { put("mvnoCode",it) }
            paramsMap?.let { put("params",it) }
            put("channelType",channelType)
            put("promotionCode",promotionCode)
            // The page size is fixed at 1000 and no page number is sent, so callers cannot ask for
            // later pages.
            put("perPageCount",1000)
            put("queryLimitFlag",true)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/promotion/getGoodsListBypromotionCode"+"?access_token=$accessToken")
            .params(loginPara)
            .formJsonObject(BaseResponse::class.java,SalesList::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, loginPara))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }

    /**
     * Queries rate information for one goods item by goodsId and parses it as a single
     * DiyPackageVo.
     */
    fun queryGoodsRateInfo(
        responseWithParams: Boolean? = null,
        accessToken: String,
        loginCustomerId: String,
        goodsId:String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        val loginPara = getDefaultParams().apply {
            put("loginCustomerId",loginCustomerId)
            put("goodsId",goodsId)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/queryGoodsRateInfo"+"?access_token=$accessToken")
            .params(loginPara)
            .formJsonObject(BaseResponse::class.java,DiyPackageVo::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, loginPara))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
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
        val defalt = getDefaultParams().apply {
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
        // No access_token is appended to this URL, unlike the calls that take accessToken.
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/dictionary/QueryDictionaryValueListInfo")
            .params(defalt)
            .formJsonArray(BaseResponse::class.java,DictionaryInfo::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, defalt))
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
        val defalt = getDefaultParams().apply {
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
            // langType is always taken from RequestUtil.getAppLangType() here, so callers cannot
            // choose it. queryDictionaryValueListInfo posts to the same endpoint but sends
            // langType only when one is passed.
            put("langType",RequestUtil.getAppLangType())
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/dictionary/QueryDictionaryValueListInfo")
            .params(defalt)
            .formJsonArray(BaseResponse::class.java,DictionaryInfo::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, defalt))
                } else {
                    // Unlike most methods in this class, a null response is still passed to
                    // success, which is why success takes Any?.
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
        val loginPara = getDefaultParams().apply {
            // The email is sent under userCode, and registerType is fixed to EMAIL.
            put("userCode", email)
            put("registerType","EMAIL")
        }
        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/dsds/noauth/SendResetPasswordMail")
            .params(loginPara)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, loginPara))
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
        val loginPara = getDefaultParams().apply {
            // Server field names differ from argument names: verCode is sent as randomSMS and
            // countryCode as nationNum.
            put("randomSMS", verCode)
            put("nationNum",countryCode)
            put("phone",phone)
            put("newPWD",newPWD)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/dsds/noauth/ResetPWDFromDSDS")
            .params(loginPara)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, loginPara))
                } else {
                    // A null response is passed straight to success, so callers must accept null.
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
        val loginPara = getDefaultParams().apply {
            put("loginCustomerId",userId)
            // Missing paging arguments fall back to page 1 with 1000 items per page.
            put("currentPage",currentPage?:1)
            put("perPageCount",perPageCount?:1000)
            status?.let { put("status",it) }
            promotionCode?.let { put("promotionCode",it) }
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/promotion/queryPromotionInst"+"?access_token=$accessToken")
            .params(loginPara)
            .formJsonObject(BaseResponse::class.java, CouponEntity::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, loginPara))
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
        val loginPara = getDefaultParams().apply {
            mvnoCode?.let { put("mvnoCode",it) }
            orgId?.let { put("orgId",it) }
            mvnoId?.let { put("mvnoId",it) }
            iso2?.let { put("iso2",it) }
            channel?.let { put("channel",it) }
            terminalType?.let { put("terminalType",it) }
            loginCustomerId?.let { put("loginCustomerId",it) }
            // Here queryPromotionFlag is sent only when given, and then false is sent as well as
            // true; queryTransferOfferList always sends true.
            queryPromotionFlag?.let { put("queryPromotionFlag",it) }
            groupDicKey?.let { put("groupDicKey",it) }
            paramsMap?.let { put("params",it)}
            put("queryLimitFlag",true)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryRecommendOfferList")
            .params(loginPara)
            .formJsonArray(BaseResponse::class.java,RecommendGoods::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, loginPara))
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
        val loginPara = getDefaultParams().apply {
            mcc?. let { put("mcc",it) }
            loginCustomerId?.let { put("loginCustomerId",it) }
            areaFlag?.let { put("areaFlag",it) }
            queryPromotionFlag?.let { put("queryPromotionFlag",it) }
            // queryLimitFlag is always true here, whatever the caller passes, as in
            // queryRecommendOfferList and queryGoodsListByPromotionCode.
            put("queryLimitFlag",true)
            paramsMap?.let {put("params",it) }
            extendValueMap?.let { put("extendValueMap",it)}
            goodsExtendAttrs?.let { put("goodsExtendAttrs",goodsExtendAttrs)}
            mvnoCode?.let { put("mvnoCode", it)}
            sortFlag?.let { put("sortFlag", it)}
            // Unlike queryPromotionList, there is no default page size: perPageCount is left out
            // when null.
            perPageCount?.let { put("perPageCount", it)}

        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryCustomOfferList")
            .params(loginPara)
            .formJsonObject(BaseResponse::class.java,SalesList::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, loginPara))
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
        val loginPara = getDefaultParams().apply {
            mvnoCode?.let { put("mvnoCode",it) }
            orgId?.let { put("orgId",it) }
            mvnoId?.let { put("mvnoId",it) }
            loginCustomerId?.let { put("loginCustomerId",it) }
            channel?.let{put("channel",it)}// 产品展示渠道
            terminalType?.let{put("terminalType",it)}//设备型号ANDROID/IOS
            // groupDicType is the only required key; every other argument is sent only when not
            // null.
            put("groupDicType",groupDicType)
        }

        return NetClient.builder().url(ServiceEnvironment.BASE_URL + "bss/app/noauth/QueryRecommendLowPrice")
            .params(loginPara)
            .formJsonArray(BaseResponse::class.java,RecommendLowPrice::class.java)
            .success { response ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(response, loginPara))
                } else {
                    response?.let { success?.invoke(it) }
                }
            }
            .error { error?.invoke(it) }
            .build()
            .postRaw()
    }
}
