package com.ixvonia.sdk.service.bss

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.TopupCode
import com.ixvonia.sdk.service.bss.entity.request.DeliveryInfo
import com.ixvonia.sdk.service.bss.entity.request.IntegralGoodsVo
import com.ixvonia.sdk.service.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.service.bss.entity.response.CodeExchangeCoupon
import com.ixvonia.sdk.service.bss.entity.response.CreateOrder
import com.ixvonia.sdk.service.bss.entity.response.DictionaryEntity
import com.ixvonia.sdk.service.bss.entity.response.ReceivePushMessageSwitch
import com.ixvonia.sdk.service.bss.entity.response.calc_order.CalcOrder
import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * These are thin wrappers over the BSS endpoints. Every method starts from getDefaultParams(),
 * adds its own fields, appends the access token to the URL as access_token, and returns the
 * NetClient produced by postRaw(). Both callbacks are optional: with success null the response is
 * dropped, and with error null the failure is dropped.
 */
class BssClient {
    /**
     * 促销码查询
     */
    fun queryCouponByCode(responseWithParams: Boolean? = null, loginCustomerId:String, promotionCode: String,goodsIDList:List<String>, accessToken: String,
                          success: ((data: Any) -> Unit)? = null, error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        // goodsIDList goes out under the key goodsList, not goodsIDList.
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["promotionCode"] = promotionCode
        params["goodsList"] = goodsIDList
        // The token is sent twice: in the body as accessToken and in the URL as access_token.
        params["accessToken"] = accessToken
        val urlString = ServiceEnvironment.BASE_URL + "bss/app/promotion/GetPromotionInfo?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, CodeExchangeCoupon::class.java)
            .success { data ->
                // 需要时把请求参数与响应数据一起回调
                if (responseWithParams == true) {
                    // With responseWithParams true the callback gets Pair(params, data) instead of
                    // data alone. A caller that sets the flag must unpack a Pair whose first
                    // element is the request map built above. False and null both deliver data
                    // alone. The same switch recurs in every method below.
                    success?.invoke(Pair(params, data))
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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        // basePayFlag is put in as a Boolean value, not as a string.
        params["basePayFlag"] = basePayFlag

        val urlString = ServiceEnvironment.BASE_URL + "bss/app/user/UpdateBasePayFlag?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(params, data))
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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        // The passwords go into the body under oldPwd and newPwd exactly as passed in. Nothing in
        // this method transforms them.
        params["oldPwd"] = oldPassword
        params["newPwd"] = newPassword
        val urlString = ServiceEnvironment.BASE_URL + "bss/app/user/UpdatePassword?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(params, data))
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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["voucherCode"] = voucherCode
        params["channelType"] = channelType
        params["conversion"] = conversion
        // A null imei leaves the key out entirely instead of sending it as null. The other
        // optional fields in this file follow the same rule.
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
                    success?.invoke(Pair(params, data))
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
                    success?.invoke(Pair(params, data))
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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        if(mvnoCode!=null){
            params["mvnoCode"] = mvnoCode
        }
        params["sourceCurrency"] = sourceCurrency
        params["targetCurrency"] = targetCurrency
        params["amount"] = amount

        // The path sits under noauth, yet the token is still appended as on every other endpoint.
        val urlString = ServiceEnvironment.BASE_URL + "bss/app/noauth/ExchangeRateConversion?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, Double::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(params, data))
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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["userCode"] = userCode
        params["payCurrencyType"] = payCurrencyType
        if(promotionCode!=null){
            params["promotionCode"] = promotionCode
            // promotionInstType is sent only for a non-empty code, and falls back to "INST" when
            // the caller passes none. An empty code is still sent, just without a type. For
            // example, "" yields only promotionCode="", while "ABC" with no type yields
            // promotionCode="ABC" and promotionInstType="INST".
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
        // goodsList is always sent here, even when empty. In createOrder it is optional and
        // omitted when null.
        params["goodsList"] = goodsList
        val urlString = ServiceEnvironment.BASE_URL + "bss/app/order/PreCalcOrder?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, CalcOrder::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(params, data))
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
     * 创建订单
     */
    fun createOrder(responseWithParams: Boolean? = null, accessToken: String, loginCustomerId: String, userCode: String, channelType: String,
                    orderType: String, goodsList: List<OrderItemVo>? = null, integralGoods: List<IntegralGoodsVo>? = null,
                    orderMark: String? = null, currencyType: String? = null, payMethod: String, deliveryInfo: DeliveryInfo? = null,
                    promotionCode: String? = null,promotionInstId: String? = null,promotionInstType: String? = null, payAgreeFlag: String? = null, actCode: String? = null, invoiceTitle: String? = null,
                    invoiceDetail: String? = null, imei: String? = null, iccid: String? = null, email: String? = null,upgradeFlag: String? = null,upgradeParam:Map<String,Any>? = null,
                    mainCardType: Int? = null,success: ((data: Any) -> Unit)? = null, error: ((e: ResponseThrowable) -> Unit)? = null): NetClient {
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId
        params["userCode"] = userCode
        params["channelType"] = channelType
        params["orderType"] = orderType
        // Every optional field below is added only when non-null, so the body never carries an
        // explicit null value.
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
        // payMethod, like loginCustomerId, userCode, channelType and orderType above, is mandatory
        // and always sent.
        params["payMethod"] = payMethod
        if(deliveryInfo!=null){
            params["deliveryInfo"] = deliveryInfo
        }
        if(promotionCode!=null){
            params["promotionCode"] = promotionCode
            // This follows the same rule as preCalcOrder: a type is sent only for a non-empty
            // code, defaulting to "INST". promotionInstId below is independent of it and is sent
            // whenever it is non-null.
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
            params["mainCardType"] = mainCardType.toInt()
        }

        if(upgradeParam!=null){
            // upgradeParam is placed in the body as a nested map under a single key, not merged
            // into the top-level fields.
            params["upgradeParam"] = upgradeParam
        }

        val urlString = ServiceEnvironment.BASE_URL + "bss/app/order/CreateOrder?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, CreateOrder::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(params, data))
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
        val params = getDefaultParams()
        params["type"] = type
        // As in queryCouponByCode, the token travels both in the body and in the query string.
        params["accessToken"] = accessToken

        val urlString = ServiceEnvironment.BASE_URL +
                "bss/app/noauth/dictionary/QueryDictionaryValueListInfo?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonArray(BaseResponse::class.java, DictionaryEntity::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(params, data))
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
        val params = getDefaultParams()
        params["loginCustomerId"] = loginCustomerId

        val urlString = ServiceEnvironment.BASE_URL + "bss/app/user/queryCustAttr?access_token=$accessToken"
        return NetClient.builder()
            .url(urlString)
            .params(params)
            .formJsonObject(BaseResponse::class.java, ReceivePushMessageSwitch::class.java)
            .success { data ->
                if (responseWithParams == true) {
                    success?.invoke(Pair(params, data))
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

}
