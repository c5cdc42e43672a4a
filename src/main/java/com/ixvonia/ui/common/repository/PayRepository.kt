/*
 * Wraps the BSS and payment-gateway clients of ClientManager so that screens can create an order,
 * check it and get the credential of a pay method for it. Each method makes one client call and
 * adds the handle that call returns to netClients, which it shares with BaseRepository. Some
 * methods look up the signed-in user themselves through withUser, on a GlobalScope coroutine. The
 * others take the UserBean or token from their caller and send the request on the calling thread.
 * Results of a fixed type pass through typed, so an answer of the wrong type reaches error instead
 * of success.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.request.DeliveryInfo
import com.ixvonia.sdk.client.bss.entity.request.IntegralGoodsVo
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.CheckOrderPayValidateEntity
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.service.bss.entity.response.CreateOrder
import com.ixvonia.sdk.service.pay.entity.response.AgreementAlipay
import com.ixvonia.sdk.service.pay.entity.response.AlipayCredential
import com.ixvonia.sdk.service.pay.entity.response.CbsPayCurrencyType
import com.ixvonia.sdk.service.pay.entity.response.MidtransPayBean
import com.ixvonia.sdk.service.pay.entity.response.PayPalCurrencyType
import com.ixvonia.sdk.service.pay.entity.response.StripePayCurrencyType
import com.ixvonia.sdk.service.pay.entity.response.UnionTn
import com.ixvonia.sdk.service.pay.entity.response.WeChatCredential
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.pay.cybersource.CbsWebParamsBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Orders and their payment: creates the order on BSS, asks the payment gateway (PayClient) for the
 * credential of the chosen pay method, and pays from the balance or with points. Calls without a
 * user argument use the signed-in user; with none, error gets null and nothing is sent.
 */
class PayRepository : BaseRepository() {

    /**
     * Runs block with the user from UserRepository().user() inside GlobalScope.launch with no
     * dispatcher, so the lookup, the request and the null-user error callback all run on a
     * Dispatchers.Default thread and not on the caller's thread. Callers that touch views must
     * switch threads in their callbacks. With no user, no request is made and error receives null
     * rather than a ResponseThrowable.
     */
    private fun withUser(error: ((ResponseThrowable?) -> Unit)?, block: (UserBean) -> Unit) {
        GlobalScope.launch {
            val user = UserRepository().user()
            // Only the null check chooses the branch. A user whose accessToken is null still goes
            // to block, and each call below then sends an empty token or passes null on as it is.
            if (user != null) block(user) else error?.invoke(null)
        }
    }

    /** Hands [data] to [success] when it is a [T], else reports an unknown error. */
    private inline fun <reified T> typed(noinline success: ((T) -> Unit)?, noinline error: ((ResponseThrowable?) -> Unit)?): (Any?) -> Unit = { data ->
        if (data is T) success?.invoke(data) else error?.invoke(createUnknownThrowable())
    }

    // --- order ------------------------------------------------------------------------------------

    fun createOrder(
        orderType: String,
        goodsList: List<OrderItemVo>?,
        integralGoods: List<IntegralGoodsVo>?,
        orderMark: String?,
        currencyType: String?,
        payMethod: String,
        deliveryInfo: DeliveryInfo?,
        promotionCode: String?,
        promotionInstId: String?,
        promotionInstType: String?,
        payAgreeFlag: String?,
        actCode: String?,
        invoiceTitle: String?,
        invoiceDetail: String?,
        imei: String? = null,
        imeiList: List<String>? = null,
        iccid: String? = null,
        email: String? = null,
        upgradeFlag: String? = null,
        upgradeParam: Map<String, Any>? = null,
        stkSimType: Int? = null,
        success: ((CreateOrder?) -> Unit)?,
        fail: ((ResponseThrowable?) -> Unit)?
    ) = withUser(fail) { user ->
        netClients.add(ClientManager.bssClient.createOrder(
            accessToken = user.accessToken ?: "", loginCustomerId = user.userId, userCode = user.userCode ?: user.userId,
            channelType = "APP", orderType = orderType, goodsList = goodsList, integralGoods = integralGoods,
            orderMark = orderMark, currencyType = currencyType, payMethod = payMethod, deliveryInfo = deliveryInfo,
            promotionCode = promotionCode, promotionInstId = promotionInstId, promotionInstType = promotionInstType,
            payAgreeFlag = payAgreeFlag, actCode = actCode, invoiceTitle = invoiceTitle, invoiceDetail = invoiceDetail,
            imei = imei ?: imeiList?.singleOrNull(), imeiList = imeiList, iccid = iccid, email = email,
            upgradeFlag = upgradeFlag, upgradeParam = upgradeParam, mainCardType = stkSimType,
            success = { success?.invoke(payloadOf(it) as? CreateOrder) }, error = { fail?.invoke(it) }
        ))
    }

    /** Checks that the order can still be paid and gives its amount and currency. */
    fun updateOrderPayValidate(
        loginCustomerId: String, accessToken: String?, orderSN: String,
        success: ((CheckOrderPayValidateEntity?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Takes loginCustomerId and accessToken from the caller instead of withUser, so it runs on
        // the calling thread. An answer that is not a CheckOrderPayValidateEntity reaches success
        // as null, not as an error, so callers must handle a null entity.
        netClients.add(ClientManager.bssClient.updateOrderPayValidate(
            loginCustomerId = loginCustomerId, accessToken = accessToken, orderSN = orderSN,
            success = { success?.invoke(it as? CheckOrderPayValidateEntity) }, error = { error?.invoke(it) }
        ))
    }

    /** Changes the pay method (and its currency) of an unpaid order. */
    fun updateOrderPayMethod(
        loginCustomerId: String, accessToken: String?, orderId: String, orderSN: String, payMethod: String,
        payCurrenyType: String, success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // The raw answer goes to success unchanged, so callers only learn that the server accepted
        // the change. Failures come through error from the client.
        netClients.add(ClientManager.bssClient.updateOrderPayMethod(
            loginCustomerId = loginCustomerId, accessToken = accessToken, orderId = orderId, orderSN = orderSN,
            payMethod = payMethod, payCurrenyType = payCurrenyType,
            success = { success?.invoke(it) }, error = { error?.invoke(it) }
        ))
    }

    /**
     * A null orderSN or orderDesc is sent as an empty string and a null token as "". The caller's
     * success is handed to the client as it is, so its argument is whatever the client yields.
     */
    fun doPayByBalance(user: UserBean, orderSN: String?, orderDesc: String?, success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        netClients.add(ClientManager.bssClient.doPayByBalance(
            loginCustomerId = user.userId, mvnoCode = user.mvnoCode, accessToken = user.accessToken ?: "",
            orderSN = orderSN ?: "", orderDesc = orderDesc ?: "", success = success, error = { error?.invoke(it) }
        ))
    }

    /**
     * Unlike doPayByBalance, orderSN and orderDesc are required here, and imei is passed on as
     * given, even when null. The success and error are handed over as the client's successCallback
     * and errorCallback.
     */
    fun doPayByPoints(user: UserBean, imei: String?, orderSN: String, orderDesc: String, success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        netClients.add(ClientManager.bssClient.doPayByPoints(
            loginCustomerId = user.userId, mvnoCode = user.mvnoCode, imei = imei, accessToken = user.accessToken ?: "",
            orderSN = orderSN, orderDesc = orderDesc, successCallback = success, errorCallback = { error?.invoke(it) }
        ))
    }

    // --- currencies the gateways take ------------------------------------------------------------

    fun getPayPalCurrencyType(success: ((PayPalCurrencyType) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) = withUser(error) { user ->
        netClients.add(ClientManager.payClient.getPayPalCurrencyType(
            orgCode = user.orgCode, loginCustomerId = user.userId, mvnoCode = user.mvnoCode, authType = AUTH_TYPE,
            accessToken = user.accessToken, success = typed(success, error), error = { error?.invoke(it) }
        ))
    }

    /**
     * Differs from the PayPal lookup in two ways: a null orgCode or mvnoCode is sent as "", and
     * the token travels as authCode (or "" when null). Through typed, a null or
     * non-StripePayCurrencyType answer reaches error as the unknown error.
     */
    fun getStripeCurrencyType(success: ((StripePayCurrencyType) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) = withUser(error) { user ->
        netClients.add(ClientManager.payClient.getStripeCurrencyType(
            loginCustomerId = user.userId, orgCode = user.orgCode ?: "", mvnoCode = user.mvnoCode ?: "", authType = AUTH_TYPE,
            authCode = user.accessToken ?: "", success = typed(success, error), error = { error?.invoke(it) }
        ))
    }

    /**
     * Same request shape as getStripeCurrencyType, sent to the CyberSource currency endpoint. Any
     * answer that is not a CbsPayCurrencyType goes to error.
     */
    fun getCbsCurrencyType(success: ((CbsPayCurrencyType) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) = withUser(error) { user ->
        netClients.add(ClientManager.payClient.getCbsCurrencyType(
            loginCustomerId = user.userId, orgCode = user.orgCode ?: "", mvnoCode = user.mvnoCode ?: "", authType = AUTH_TYPE,
            authCode = user.accessToken ?: "", success = typed(success, error), error = { error?.invoke(it) }
        ))
    }

    // --- credentials of the pay methods (amounts in yuan for the v2 endpoints, cents as text for the gateway)

    fun getAlipayCredential(
        user: UserBean, orderSN: String?, amount: Double, currencyType: String?, orderDesc: String?,
        success: ((AlipayCredential) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Sends the source as SOURCE_APP and the amount as a Double. A null orderSN, currencyType
        // or orderDesc becomes "", so the gateway, not this method, rejects a missing order
        // number.
        netClients.add(ClientManager.payClient.getAlipayCredential(
            accessToken = user.accessToken, loginCustomerId = user.userId, mvnoCode = user.mvnoCode, orgCode = user.orgCode,
            authType = AUTH_TYPE, orderSN = orderSN ?: "", amount = amount, currencyType = currencyType ?: "",
            orderDesc = orderDesc ?: "", source = SOURCE_APP, success = typed(success, error), error = { error?.invoke(it) }
        ))
    }

    /**
     * Takes totalAmount as text and deductAmount as an Int, unlike the one-off Alipay credential's
     * Double amount.
     */
    fun getAlipayAgreementCredential(
        user: UserBean, orderSN: String, orderSubject: String, orderDesc: String, totalAmount: String, currencyType: String,
        deductPeriodUnit: String?, deductPeriodNumber: Int?, deductAmount: Int, deductFirstTime: String?,
        success: ((AgreementAlipay) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Defaults for optional deduction terms: a missing period unit or first deduction time is
        // sent as "" and a missing period number as 0. For example, a null deductPeriodNumber with
        // unit "MONTH" goes out as 0 and "MONTH".
        netClients.add(ClientManager.payClient.getAlipayAgreementCredential(
            authType = AUTH_TYPE, authCode = user.accessToken ?: "", loginCustomerId = user.userId, orgCode = user.orgCode,
            mvnoCode = user.mvnoCode, orderSn = orderSN, orderSubject = orderSubject, orderDesc = orderDesc,
            totalAmount = totalAmount, currencyCode = currencyType, deductPeriodUnit = deductPeriodUnit ?: "",
            deductPeriodNumber = deductPeriodNumber ?: 0, deductAmount = deductAmount, deductFirstTime = deductFirstTime ?: "",
            success = typed(success, error), error = { error?.invoke(it) }
        ))
    }

    /**
     * Same parameters and null-to-"" rules as getAlipayCredential, for the WeChat credential.
     */
    fun getWeChatCredential(
        user: UserBean, orderSN: String?, amount: Double, currencyType: String?, orderDesc: String?,
        success: ((WeChatCredential) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Any answer that is not a WeChatCredential reaches error through typed, including a null
        // one.
        netClients.add(ClientManager.payClient.getWeChatCredential(
            accessToken = user.accessToken, loginCustomerId = user.userId, mvnoCode = user.mvnoCode, orgCode = user.orgCode,
            authType = AUTH_TYPE, orderSN = orderSN ?: "", amount = amount, currencyType = currencyType ?: "",
            orderDesc = orderDesc ?: "", source = SOURCE_APP, success = typed(success, error), error = { error?.invoke(it) }
        ))
    }

    /** PayPal's web checkout: the success gets a PaypalWapCredential. */
    fun getPaypalCredentialWeb(
        user: UserBean, orderSN: String?, amount: Double, currencyType: String?, orderDesc: String?,
        success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Uses source "WAP" rather than SOURCE_APP, which selects PayPal's web checkout. success
        // receives the untyped answer, so the caller does the cast.
        netClients.add(ClientManager.payClient.getPaypalCredential(
            accessToken = user.accessToken, loginCustomerId = user.userId, mvnoCode = user.mvnoCode, orgCode = user.orgCode,
            authType = AUTH_TYPE, orderSN = orderSN ?: "", amount = amount, currencyType = currencyType ?: "",
            orderDesc = orderDesc ?: "", source = "WAP", success = success, error = { error?.invoke(it) }
        ))
    }

    /**
     * totalAmount is passed on as text without change. The other text fields turn null into "".
     */
    fun getUnionTn(
        user: UserBean, orderSN: String?, orderSubject: String?, orderDesc: String?, totalAmount: String, currencyType: String?,
        success: ((UnionTn) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // The gateway names the order number orderSn and the currency currencyCode here. A null
        // currencyType becomes "".
        netClients.add(ClientManager.payClient.getUnionTn(
            authType = AUTH_TYPE, authCode = user.accessToken ?: "", loginCustomerId = user.userId, orgCode = user.orgCode,
            mvnoCode = user.mvnoCode, orderSn = orderSN ?: "", orderSubject = orderSubject ?: "", orderDesc = orderDesc ?: "",
            totalAmount = totalAmount, currencyCode = currencyType ?: "", success = typed(success, error), error = { error?.invoke(it) }
        ))
    }

    /** Stripe's checkout session: the success gets a StripePayCredential. */
    fun getStripePayCredential(
        user: UserBean, orderSN: String?, orderSubject: String?, orderDesc: String?, totalAmount: String, language: String?,
        currencyType: String?, success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // language is forwarded even when null. The answer is not checked against a type, so a
        // wrong or null payload reaches success.
        netClients.add(ClientManager.payClient.getStripeCredential(
            orderSN = orderSN ?: "", authType = AUTH_TYPE, authCode = user.accessToken ?: "", loginCustomerId = user.userId,
            orgCode = user.orgCode ?: "", mvnoCode = user.mvnoCode ?: "", orderSubject = orderSubject ?: "",
            orderDesc = orderDesc ?: "", totalAmount = totalAmount, currencyType = currencyType ?: "", language = language,
            success = success, error = { error?.invoke(it) }
        ))
    }

    /**
     * CyberSource's web form for the order, with the billing address the form carries: the success
     * gets the CbsWebParamsBean to post. CbsPayUtil watches no return address, so none is sent.
     */
    fun getCbsCredential(
        user: UserBean, orderSN: String?, orderSubject: String?, orderDesc: String?, totalAmount: String, language: String?,
        currencyType: String?, billToAddressCity: String?, billToAddressCountry: String?, billToAddressLine1: String?,
        billToAddressPostalCode: String?, billToAddressState: String?, billToEmail: String?, billToForename: String?,
        billToSurname: String?, billToPhone: String?, success: ((CbsWebParamsBean) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // returnUrl and cancelUrl are sent as empty strings. The bill-to fields go through as
        // given, nulls included, so what the form requires is judged by the gateway.
        netClients.add(ClientManager.payClient.getCbsCredential(
            orderSN = orderSN ?: "", authType = AUTH_TYPE, authCode = user.accessToken ?: "", loginCustomerId = user.userId,
            orgCode = user.orgCode ?: "", mvnoCode = user.mvnoCode ?: "", orderSubject = orderSubject ?: "",
            orderDesc = orderDesc ?: "", totalAmount = totalAmount, currencyType = currencyType ?: "", returnUrl = "", cancelUrl = "",
            billToAddressCity = billToAddressCity, billToAddressCountry = billToAddressCountry, billToAddressLine1 = billToAddressLine1,
            billToAddressPostalCode = billToAddressPostalCode, billToAddressState = billToAddressState, billToEmail = billToEmail,
            billToForename = billToForename, billToSurname = billToSurname, billToPhone = billToPhone, language = language,
            success = typed(success, error), error = { error?.invoke(it) }
        ))
    }

    /** The online-pay cashier page: the success gets an OnlinePayBase with its address. */
    fun getPayOnlineUrl(
        user: UserBean, orderSN: String?, orderSubject: String?, orderDesc: String?, totalAmount: String, currencyType: String?,
        clientDesc: String, deductInfo: CreateOrder.Companion.DeductInfo?, countryIso: String? = null,
        success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // deductInfo travels as info and may be null, which the overload that takes clientIp
        // always passes. mvnoCode is sent as null when the user has none, while orgCode and the
        // token fall back to "".
        netClients.add(ClientManager.payClient.getPayOnlineUrl(
            loginCustomerId = user.userId, orgCode = user.orgCode ?: "", authType = AUTH_TYPE, orderSubject = orderSubject ?: "",
            orderDesc = orderDesc ?: "", totalAmount = totalAmount, authCode = user.accessToken ?: "", clientDesc = clientDesc,
            mvnoCode = user.mvnoCode, orderSN = orderSN ?: "", payCurrenyType = currencyType ?: "", info = deductInfo,
            success = success, error = { error?.invoke(it) }
        ))
    }

    /** The same, for a caller that gives the client's address instead of deduction terms. */
    fun getPayOnlineUrl(
        user: UserBean, orderSN: String?, orderSubject: String?, orderDesc: String?, totalAmount: String, currencyType: String?,
        clientDesc: String, clientIp: String?, countryIso: String?, success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) = getPayOnlineUrl(user, orderSN, orderSubject, orderDesc, totalAmount, currencyType, clientDesc, null as CreateOrder.Companion.DeductInfo?, countryIso, success, error)

    /**
     * Takes the token and customer id from the caller, so it needs no signed-in user lookup.
     * responseWithParams stays null unless the caller sets it.
     */
    fun getMidtransPayUrl(
        accessToken: String, loginCustomerId: String?, orderSN: String?, orderSubject: String?, orderDesc: String?,
        totalAmount: String, currencyType: String?, returnUrl: String, responseWithParams: Boolean? = null,
        success: ((MidtransPayBean?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // The timestamp is read from RequestUtil when the call is made. A null currency defaults
        // to "IDR". An answer that is not a MidtransPayBean reaches success as null.
        netClients.add(ClientManager.payClient.getMidtransPayUrl(
            accessToken = accessToken, loginCustomerId = loginCustomerId ?: "", orderSn = orderSN ?: "",
            orderSubject = orderSubject ?: "", orderDesc = orderDesc ?: "", timeStamp = RequestUtil.getTimeStamp(),
            totalAmount = totalAmount, currencyCode = currencyType ?: "IDR", returnUrl = returnUrl,
            responseWithParams = responseWithParams, success = { success?.invoke(it as? MidtransPayBean) },
            error = { error?.invoke(it) }
        ))
    }

    /** Tells the gateway to settle the order paid through Midtrans; the answer is not awaited. */
    fun getPayResult(accessToken: String, loginCustomerId: String?, orderSN: String?, outTradeNo: String?) {
        // No callbacks are given, so the caller never sees the outcome. The client's handle is
        // still kept in netClients like every other call here. orderSN and outTradeNo may be null
        // and are sent as such.
        netClients.add(ClientManager.payClient.queryPayResult(
            accessToken = accessToken, loginCustomerId = loginCustomerId ?: "", timeStamp = RequestUtil.getTimeStamp(),
            orderSn = orderSN, outTradeNo = outTradeNo
        ))
    }

    /**
     * Fixed request values shared by the calls above.
     */
    companion object {
        /**
         * Sent as authType on every call to the gateway in this class, with the user's access
         * token as the token or authCode.
         */
        private const val AUTH_TYPE = "TOKEN"
        /**
         * Only the Alipay and WeChat credential calls send this source. The PayPal web call sends
         * "WAP" instead.
         */
        private const val SOURCE_APP = "APP"
    }
}
