/*
 * Runs the payment step for an order, from an optional order creation through server checks to a
 * payment SDK or web checkout, and reports the outcome through LiveData. A caller first sets
 * fields such as salesBean, payAgainEntity, orderType and payDeviceId, then calls preSubmit. With
 * only payAgainEntity set, preSubmit goes straight to submit. With salesBean set, it creates a new
 * order and posts it to orderResultLiveData. submit picks a currency for the chosen method, and
 * checkLegitimacy records the method on the server and validates the order. realPay then takes the
 * validated amount and currency and hands them to the matching PayManager channel, a routed
 * activity or a cashier URL, posting to result or resultUrl.
 */
package com.ixvonia.ui.common.pay.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.CheckOrderPayValidateEntity
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.pay.PayManager
import com.ixvonia.sdk.service.pay.entity.response.AlipayCredential
import com.ixvonia.sdk.service.pay.entity.response.OnlinePayBase
import com.ixvonia.sdk.service.pay.entity.response.PaypalWapCredential
import com.ixvonia.sdk.service.pay.entity.response.StripePayCredential
import com.ixvonia.sdk.service.pay.entity.response.UnionTn
import com.ixvonia.sdk.service.pay.entity.response.WeChatCredential
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.appsflyer.AFEventManager
import com.ixvonia.ui.common.base.appsflyer.BindDeviceType
import com.ixvonia.ui.common.base.appsflyer.PayConfirmEventInfo
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.pay.ResultUrlBean
import com.ixvonia.ui.common.pay.cybersource.CysOrderInfo
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.PayRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.DeviceUtil
import com.therouter.TheRouter
import com.lanrotor.lansatra.R
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * State lives in the public fields below, which callers fill in before preSubmit or submit. The
 * repositories are created once per ViewModel, but some steps build a fresh UserRepository for
 * each call.
 */
class ToPayViewModel : BaseViewModel() {
    private val payRepository = PayRepository()
    /**
     * Receives a ToPayResult with a success flag, a message and the order id. It is posted from
     * background callbacks, so postValue is used rather than setValue.
     */
    val result = MutableLiveData<ToPayResult>()
    private val balanceRepository = BalanceRepository()
    private val userRepository = UserRepository()
    /**
     * Used only by the PAYONLINE channel, which returns a cashier URL rather than a pass or fail
     * result.
     */
    val resultUrl = MutableLiveData<ResultUrlBean>()
    /**
     * Carries the order built by createOrder. It is posted as null when no user, no currency, no
     * order or a request error stops the creation.
     */
    val orderResultLiveData = MutableLiveData<PayAgainEntity?>()
    /**
     * createOrder compares this value with "BUY_DIY_PKG" to decide whether the order item carries
     * region and data-volume fields.
     */
    var orderType = "BUYPKG"
    /**
     * When set, preSubmit takes the create-order path, and reportPurchaseConfirmEvent falls back
     * to it for product data.
     */
    var salesBean:SalesBean? = null
    /**
     * Supplies the order id, serial number, amount and currency that submit checks. createOrder
     * replaces it with each new order, so a later submit pays the newest order.
     */
    var payAgainEntity: PayAgainEntity? = null
    var otaSimInfo: OtaSimBean? = null //原ota
    var payDeviceId: String? = null //新购流量包&旧sim升级
    /**
     * Written only by getShowNewPayType, so it keeps its last value until that method runs again
     * on a qualifying device.
     */
    internal var showNewPayType = false
    var localPayType = -1 // 本地订单的支付方式



    fun getShowNewPayType(): Boolean {
        // The online-pay flag is read and cached only for Lansatra devices. Every other device
        // always gets false.
        if(DeviceUtil.isLansatra()){
            showNewPayType = WebAppConfig.onLinePay
            return showNewPayType
        }else{
            return false
        }
    }

    /**
     * Checks in turn the currency, method, order id, serial number and amount. The first missing
     * value is logged and ends the call without posting to result. Then a currency for the method
     * is resolved, sometimes through an async request, before checkLegitimacy runs. Every branch
     * that reaches checkLegitimacy has already passed these checks, which is what the !! operators
     * below depend on.
     */
    fun submit(currentPayMethod: String?,userCurrencyType: String? = null) {
        val orderId: String?
        val orderSN: String?
        val amount: Double?
        val currencyType: String?
        if (payAgainEntity != null) {
            orderId = payAgainEntity?.orderId
            orderSN = payAgainEntity?.orderSN
            amount = payAgainEntity?.amount
            //币种优先取订单里的币种
            currencyType = payAgainEntity?.currencyType ?: userCurrencyType
        } else {
            orderId = null
            orderSN = null
            amount = null
            currencyType = null
        }
        val originalPayMethod = payAgainEntity?.originalPayMethod
        // This check comes first, and all four values are null when payAgainEntity is null, so a
        // call without an order always stops here.
        if (currencyType.isNullOrEmpty()) {
            ULog.e("to paySdk submit error, argCurrencyType is null")
            return
        }

        if (currentPayMethod.isNullOrEmpty()) {
            ULog.e("to paySdk submit error, payMethod is null")
            return
        }

        if (orderId.isNullOrEmpty()) {
            ULog.e("to paySdk submit error, orderId is null")
            return
        }

        if (orderSN.isNullOrEmpty()) {
            ULog.e("to paySdk submit error, orderSN is null")
            return
        }

        if (amount == null) {
            ULog.e("to paySdk submit error, orderSN is null")
            return
        }
        // The analytics event fires once the inputs pass the checks, before any currency lookup or
        // server validation. It is sent even if a later step fails.
        reportPurchaseConfirmEvent()
        ULog.i("currentPayMethod is $currentPayMethod")
        ULog.i("originalPayMethod is $originalPayMethod")

        // The default survives only into the else branch. For example, WEIXIN, ALIPAY and UNIONPAY
        // reach checkLegitimacy with "CNY" whatever currency the order has.
        var legalCurrencyType = "CNY"
        //预加载币种
        when(currentPayMethod){
            "STRIPE" -> {
                // The Stripe currency comes from the server. If the response has a null
                // currencyType, the callback does nothing and nothing is posted.
                payRepository.getStripeCurrencyType({stripePayCurrencyType ->
                    stripePayCurrencyType.currencyType?.let { currencyType ->
                        legalCurrencyType = currencyType
                        checkLegitimacy(orderId!!, orderSN!!, legalCurrencyType, originalPayMethod, currentPayMethod!!)
                    }
                }, {error ->
                    result.postValue(ToPayResult(false, "paySdk with paypal web pay fail", orderId!!))
                    dismissLoading()
                    payFailToast()
                })
            }
            "CYBERSOURCE" -> {
                // The CyberSource response carries the currency in currencyCode, not currencyType.
                payRepository.getCbsCurrencyType({cbsCurrencyType ->
                    cbsCurrencyType.currencyCode?.let { currencyType ->
                        legalCurrencyType = currencyType
                        checkLegitimacy(orderId!!, orderSN!!, legalCurrencyType, originalPayMethod, currentPayMethod!!)
                    }
                }, {error ->
                    result.postValue(ToPayResult(false, "paySdk with paypal web pay fail", orderId!!))
                    dismissLoading()
                    payFailToast()
                })
            }
            "PAYONLINE" -> {
                // PAYONLINE uses the currency already resolved from the order or from the caller's
                // argument.
                legalCurrencyType = currencyType ?: "CNY"
                checkLegitimacy(orderId!!, orderSN!!, legalCurrencyType, originalPayMethod, currentPayMethod!!)
            }
            "MIDTRANS" -> {
                // Midtrans is always validated in IDR, whatever currency the order has.
                legalCurrencyType = "IDR"
                checkLegitimacy(orderId!!, orderSN!!, legalCurrencyType, originalPayMethod, currentPayMethod!!)
            }
            "PAYPAL-WAP" -> {
                // PayPal follows the same pattern as Stripe: a server-supplied currency, with a
                // failure result and toast on error.
                payRepository.getPayPalCurrencyType({paypalCurrencyType ->
                    paypalCurrencyType.currencyType?.let { currencyType ->
                        legalCurrencyType = currencyType
                        checkLegitimacy(orderId!!, orderSN!!, legalCurrencyType, originalPayMethod, currentPayMethod!!)
                    }
                }, {error ->
                    result.postValue(ToPayResult(false, "paySdk with paypal web pay fail", orderId!!))
                    dismissLoading()
                    payFailToast()
                })
            }
            "ACCOUNT_AMOUNT" -> {
                // The balance channel takes the logged-in user's account currency, read from the
                // stored user on the IO dispatcher. It proceeds only when both the user and the
                // currency exist.
                viewModelScope.launch(Dispatchers.IO){
                    UserRepository().user()?.let { user ->
                        user.currencyType?.let { currencyType ->
                            legalCurrencyType = currencyType
                            checkLegitimacy(orderId!!, orderSN!!, legalCurrencyType, originalPayMethod, currentPayMethod!!)
                        }
                    }
                }
            }
            else -> {
                checkLegitimacy(orderId!!, orderSN!!, legalCurrencyType, originalPayMethod, currentPayMethod!!)
            }
        }
    }

    /**
     * Builds one purchase-confirm analytics event on GlobalScope, so it runs outside
     * viewModelScope and is not cancelled when the ViewModel is cleared. Product data comes from
     * the order only when it has exactly one offer. Otherwise it comes from salesBean, and with
     * neither, every product field stays null.
     */
    private fun reportPurchaseConfirmEvent() {
        GlobalScope.launch {
            var name: String? = null
            var price: Double? = null
            var goodId: String? = null
            var currencyType: String? = null
            val offerList = payAgainEntity?.offerList
            if (offerList != null && offerList.size == 1) {
                val offer = offerList[0]
                offer?.let {
                    name = offer.goodsName
                    price = offer.goodsPrice?.toDouble()
                    goodId = offer.goodsId
                    currencyType = offer.currencyType
                }
            } else {
                if (salesBean != null) {
                    salesBean?.let {
                        name = salesBean?.goodsName
                        price = salesBean?.goodsPrice
                        goodId = salesBean?.goodsId
                        currencyType = salesBean?.currencyType
                    }

                }
            }

            // The local device lookup happens only when a payDeviceId was set. Otherwise
            // deviceInfo is null.
            val deviceInfo =  payDeviceId?.let { DeviceRepository().queryLocalDeviceInfo(it) }

            // Conditions are tried in order and the first match wins. For example, with salesBean
            // set, otaSimInfo null and a device whose sceneList is ["FLOW"], the first two tests
            // fail and BIND_FLOW is chosen. With no salesBean and no device found, the event is
            // UNBIND even when otaSimInfo is set.
            val bindDeviceType = if (salesBean == null && deviceInfo == null) {
                BindDeviceType.UNBIND.eventValue
            } else if (otaSimInfo != null) {
                //原ota
                BindDeviceType.BIND_SIM.eventValue
            } else if (deviceInfo?.sceneList?.contains("FLOW") == true) {
                BindDeviceType.BIND_FLOW.eventValue
            } else {
                BindDeviceType.BIND_MULTI_FIND_SCENE.eventValue
            }

            val payConfirmEventInfo =
                PayConfirmEventInfo(name, price, goodId, currencyType, bindDeviceType)
            AFEventManager.purchaseConfirmEvent(payConfirmEventInfo)
        }
    }

    /**
     * When both payAgainEntity and salesBean are set, the salesBean branch wins and a new order is
     * created. When neither is set, the call does nothing.
     */
    fun preSubmit(currentPayMethod: String) {
        if (payAgainEntity != null && salesBean == null) {
            //原ota
            submit(currentPayMethod)
        } else if (salesBean != null) {
            //新购流量包&旧sim升级
            showLoading()
            viewModelScope.launch(Dispatchers.IO) {
                // The elvis operator applies to the whole outer let. The run block therefore also
                // runs when a user exists but has a null currencyType, because the inner let then
                // returns null. In both cases loading is dismissed and a null order is posted.
                userRepository.user()?.let { loginUser ->
                    loginUser.currencyType?.let { currencyType ->
                        createOrder(currentPayMethod, currencyType)
                    }
                } ?: kotlin.run {
                    dismissLoading()
                    orderResultLiveData.postValue(null)
                }
            }
        }
    }


    /**
     * Chains two server calls on the IO dispatcher: first record the chosen method and currency on
     * the order, then validate the order. Only the validated entity feeds realPay. Its orderId,
     * orderSN, amount, currency and description replace the values passed in here, so the
     * server-side amount is the one charged. A failure at either step posts a failed ToPayResult
     * that carries the original argOrderId.
     */
    private fun checkLegitimacy(
        argOrderId: String,
        argOrderSN: String,
        argCurrencyType: String,
        originalPayMethod: String?,
        currentPayMethod: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            UserRepository().user()?.let { loginUser ->
                updateOrderPayMethod(loginUser.userId, loginUser.accessToken, argOrderId, argOrderSN, currentPayMethod, argCurrencyType, { result ->
                    updateOrderPayValidate(loginUser.userId, loginUser.accessToken, argOrderSN, { result ->
                        result?.let { resultValue ->
                            realPay(loginUser, resultValue.orderId, resultValue.orderSN, resultValue.amount, resultValue.currencyType, currentPayMethod,resultValue.orderDesc)
                        } ?: kotlin.run {
                            ULog.e("updateOrderPayValidate error ,result is null")
                            // result here would name the callback parameter, so the qualified
                            // this@ToPayViewModel is needed to reach the LiveData field.
                            this@ToPayViewModel.result.postValue(ToPayResult(false, "updateOrderPayValidate error ,result is null", argOrderId))
                            dismissLoading()
                        }
                    }, { error ->
                        commonProcessErrorWithToast(error)
                        dismissLoading()
                        this@ToPayViewModel.result.postValue(ToPayResult(false, error?.msg, argOrderId))
                    })
                }, { error ->
                    commonProcessErrorWithToast(error)
                    dismissLoading()
                    result.postValue(ToPayResult(false, error?.msg, argOrderId))
                })
            }
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher and branches on the method name. Most channels
     * fetch a credential from PayRepository and then call a PayManager SDK, whose callback posts
     * the outcome. The amount arrives in the order's smallest currency unit, and each branch
     * converts it to the form that channel expects.
     */
    private fun realPay(
        loginUser: UserBean,
        orderId: String,
        orderSN: String?,
        amount: Double,
        currencyType: String?,
        currentPayMethod: String?,
        desc: String?
    ) {
        viewModelScope.launch {
            when (currentPayMethod) {
                "WEIXIN" -> {
                    //将单位为分的价格转换为元
                    val priceInYuan = BigDecimal(amount).divide(BigDecimal(100)).toDouble()
                    // dismissLoading runs as soon as the SDK call returns, not when the payment
                    // callback arrives.
                    payRepository.getWeChatCredential(loginUser, orderSN, priceInYuan, currencyType, desc, { result: WeChatCredential ->
                        PayManager.wechatPay.pay(MyApplication.instance, result.appid, result.partnerid, result.prepayid, result.noncestr, result.timestamp, result.`package`, result.sign, desc, { resp ->
                            when (resp?.errCode) {
                                0 -> {
                                    ULog.i("WeChat paySdk success")
                                    this@ToPayViewModel.result.postValue(ToPayResult(true, "paySdk with WeChat success", orderId))
                                }
                                -2 -> {
                                    ULog.i("WeChat paySdk cancel")
                                    this@ToPayViewModel.result.postValue(ToPayResult(false, "paySdk with WeChat cancel", orderId))
                                }
                                -1 -> {
                                    ULog.i("WeChat paySdk error," + resp?.errStr)
                                    this@ToPayViewModel.result.postValue(ToPayResult(false, "paySdk with WeChat error", orderId))
                                }
                            }
                        })
                        dismissLoading()
                    }, { error ->
                        dismissLoading()
                        commonProcessErrorWithToast(error)
                        result.postValue(ToPayResult(false, error?.msg, orderId))
                    })
                }
                "PAYPAL-WAP" -> {
                    //将单位为分的价格转换为元
                    val priceInYuan = BigDecimal(amount).divide(BigDecimal(100)).toDouble()
                    payRepository.getPaypalCredentialWeb(loginUser, orderSN, priceInYuan, currencyType, desc, { paypalWapCredential ->
                        if (paypalWapCredential is PaypalWapCredential) {
                            PayManager.paypal.payWap(
                                    MyApplication.instance,
                                    paypalWapCredential.invoice, paypalWapCredential.notify_url,
                                    paypalWapCredential.charset, paypalWapCredential.add,
                                    paypalWapCredential.business, paypalWapCredential.upload,
                                    paypalWapCredential.`return`, paypalWapCredential.amount,
                                    paypalWapCredential.cmd, paypalWapCredential.item_name,
                                    paypalWapCredential.paypal_environment, paypalWapCredential.currency_code, paypalWapCredential.custom,
                            ) { result ->
                                when (result) {
                                    true -> {
                                        ULog.i("payPal paySdk success")
                                        this@ToPayViewModel.result.postValue(ToPayResult(true, "paySdk with payPal success", orderId))
                                    }
                                    false -> {
                                        ULog.i("payPal paySdk fail")
                                        this@ToPayViewModel.result.postValue(ToPayResult(false, "paySdk with payPal fail", orderId))
                                    }
                                    null -> {
                                        ULog.i("payPal paySdk fail")
                                        this@ToPayViewModel.result.postValue(ToPayResult(false, "paySdk with payPal fail", orderId))
                                    }
                                }
                            }
                            dismissLoading()
                        } else {
                            this@ToPayViewModel.result.postValue(ToPayResult(false, "paySdk with payPal fail", orderId))
                        }
                    }, { error ->
                        dismissLoading()
                        commonProcessErrorWithToast(error)
                        result.postValue(ToPayResult(false, error?.msg, orderId))
                    })
                }
                "ALIPAY" -> {
                    //将单位为分的价格转换为元
                    val priceInYuan = BigDecimal(amount).divide(BigDecimal(100)).toDouble()
                    payRepository.getAlipayCredential(loginUser, orderSN, priceInYuan, currencyType, desc, { result: AlipayCredential ->
                        result.orderString?.let { orderString ->
                            PayManager.alipay.pay(ActivityUtils.getTopActivity(), orderString) { result ->
                                when (result.resultStatus) {
                                    "9000" -> {
                                        ULog.i("alipay success")
                                        this@ToPayViewModel.result.postValue(ToPayResult(true, "paySdk with alipay success", orderId))
                                    }
                                    else -> {
                                        this@ToPayViewModel.result.postValue(ToPayResult(false, "paySdk with alipay fail", orderId))
                                        ULog.i("alipay fail")
                                    }
                                }
                            }
                        }
                        dismissLoading()
                    }, { error ->
                        dismissLoading()
                        commonProcessErrorWithToast(error)
                        result.postValue(ToPayResult(false, error?.msg, orderId))
                    })
                }
                "UNIONPAY" -> {
                    // The value stays in the order's smallest unit, and toInt drops any fraction.
                    // For example, 1999.0 is sent as "1999" and 1999.7 also as "1999".
                    val priceInYuan = BigDecimal(amount).toInt().toString()
                    // The same desc value fills both text parameters of the request.
                    payRepository.getUnionTn(loginUser, orderSN, desc, desc, priceInYuan, currencyType,
                            { result: UnionTn ->
                                if (result.appPayTn == null) {
                                    this@ToPayViewModel.result.postValue(ToPayResult(false, "paySdk with union pay fail", orderId))
                                    payFailToast()
                                }

                                result.appPayTn?.let { tn ->
                                    PayManager.unionPay.pay(ActivityUtils.getTopActivity(), tn) { result1 ->
                                        when (result1) {
                                            "success" -> {
                                                ULog.i("unionpay success")
                                                this@ToPayViewModel.result.postValue(ToPayResult(true, "paySdk with union pay success", orderId))
                                            }
                                            else -> {
                                                ULog.i("unionpay fail:${this@ToPayViewModel.result}")
                                                this@ToPayViewModel.result.postValue(ToPayResult(false, "paySdk with union pay fail", orderId))
                                            }
                                        }
                                    }
                                }
                                dismissLoading()
                            }, { error ->
                        dismissLoading()
                        result.postValue(ToPayResult(false, "paySdk with union pay fail", orderId))
                    })
                }
                "ACCOUNT_AMOUNT" -> {
                    // Pays from the account balance on the server side, with no client SDK. The
                    // success callback posts the result directly.
                    payRepository.doPayByBalance(loginUser, orderSN, desc, {
                        ULog.i("paySdk account amount success");
                        result.postValue(ToPayResult(true, "paySdk with account amount success", orderId))
                        dismissLoading()
                    }, { error ->
                        dismissLoading()
                        commonProcessErrorWithToast(error);
                        result.postValue(ToPayResult(false, error?.msg, orderId))
                    })
                }
                "STRIPE" -> {
                    // Stripe takes an integer amount string in the smallest unit, as in the
                    // UNIONPAY branch, together with the request language.
                    val amountInt = BigDecimal(amount).toInt().toString()
                    val langType = RequestUtil.getLangType()
                    payRepository.getStripePayCredential(loginUser, orderSN, desc, desc, amountInt, langType, currencyType, { result ->
                        if (result is StripePayCredential) {
                            // The SDK gets the user's token, id and mvnoCode, plus the session
                            // data from the credential. A return address is built by appending
                            // "pay/stripe?" to ServiceEnvironment.MP_BASE_URL.
                            PayManager.stripePay.payWap(MyApplication.instance, loginUser.accessToken, loginUser.userId, loginUser.mvnoCode, result.outTradeNo, result.publishKey, result.sessionId, "${ServiceEnvironment.MP_BASE_URL}pay/stripe?") { result ->
                                if (result == true) {
                                    ULog.i("strip pay success")
                                    this@ToPayViewModel.result.postValue(ToPayResult(true, "pay with stripe success", orderId))
                                } else {
                                    ULog.i("strip pay fail")
                                    this@ToPayViewModel.result.postValue(ToPayResult(false, "pay with stripe fail", orderId))
                                }
                            }
                        }
                        dismissLoading()
                    }, { error ->
                        dismissLoading()
                        commonProcessError(error)
                    })
                }
                "CYBERSOURCE" -> {
                    // No credential is fetched here. The order details are packed into a
                    // CysOrderInfo and handed under the key "cys_order_info" to the activity
                    // returned by the route manager. This branch posts nothing to result and does
                    // not change the loading state.
                    val amountInt = BigDecimal(amount).toInt().toString()
                    //CY支付
                    val cysOrderInfo = CysOrderInfo(
                        orderId,orderSN,desc,desc,amountInt,currencyType
                    )
                    TheRouter.build(MyApplication.instance.routeManager.getCysPayActivity())
                    .withParcelable("cys_order_info", cysOrderInfo)
                        .withString("pay_type","CYBERSOURCE")
                        .navigation()
                }
                "PAYONLINE" -> {
                    val amountInt = BigDecimal(amount).toInt().toString()
                    ULog.d("order=$orderSN,user=$loginUser,currencyType=$currencyType,orderDesc=$desc")

                    // The version string is the fixed prefix followed by
                    // AppUtils.getAppVersionName().
                    val appVersionName = "lansatra_android_v"+AppUtils.getAppVersionName()

                    // The request's country ISO is preferred, and the user's registered country is
                    // used only when that is null.
                    val countryCode : String? = RequestUtil.getCountryIso() ?: loginUser.registerCountry
                    val clientIp : String? = null

                    // A successful response goes to resultUrl, not result, because this channel
                    // returns a cashier page to open rather than a final payment status.
                    payRepository.getPayOnlineUrl(loginUser, orderSN, desc, desc, amountInt, currencyType, appVersionName, clientIp, countryCode, {

                        it?.let {
                            // Payloads that are not OnlinePayBase are ignored, though loading is
                            // still dismissed below.
                            if(it is OnlinePayBase){
                                ULog.d("order url=${it.cashierUrl}")

                                val model = ResultUrlBean()
                                model.orderId = orderId
                                model.resultCode = it.resultCode
                                model.url = it.cashierUrl
                                model.resultDesc = it.resultDesc

                                resultUrl.postValue(model)
                            }
                        }

                        dismissLoading()
                    }, { error ->
                        dismissLoading()
                        commonProcessError(error)
                        result.postValue(ToPayResult(false, error?.msg, orderId))
                    })
                }
                "MIDTRANS" -> {
                    ULog.d("pay MIDTRANS start")
                    val amountInt = BigDecimal(amount).toInt().toString()
                    val accessToken = loginUser.accessToken
                    val customerId = loginUser.userId
                    // Loading is shown only when a token is present. Without one, a failure is
                    // posted and return@launch ends the coroutine before any request is made.
                    if (!accessToken.isNullOrEmpty()) showLoading()
                    else {
                        ULog.e("pay MIDTRANS midtransPay webPay fail , accessToken is null or empty")
                        this@ToPayViewModel.result.postValue(ToPayResult(false, "pay with midtrans fail", orderId))
                        return@launch
                    }
                    // The same fixed address literal goes to both the URL request and payWeb.
                    payRepository.getMidtransPayUrl(accessToken, customerId, orderSN, desc, desc, amountInt, currencyType, "http://www.midtranspay.net", null, { result ->
                        ULog.d("pay MIDTRANS getMidtransPayUrl = $result")
                        result?.let {
                            PayManager.midtransPay.payWeb(getApp(), result.payUrl, "http://www.midtranspay.net") { success ->
                                if (success == true) {
                                    ULog.i("pay MIDTRANS success")
                                    // After the web flow reports success, the server is asked for
                                    // the payment result by outTradeNo. The success result is
                                    // posted immediately, without waiting for that query.
                                    payRepository.getPayResult(accessToken, customerId, orderSN, result.outTradeNo)
                                    this@ToPayViewModel.result.postValue(ToPayResult(true, "pay with midtrans success", orderId))
                                } else {
                                    ULog.i("pay MIDTRANS fail")
                                    this@ToPayViewModel.result.postValue(ToPayResult(false, "pay with midtrans fail", orderId))
                                }
                            }
                        }
                        dismissLoading()
                    }, { error ->
                        dismissLoading()
                        commonProcessErrorWithToast(error)
                        result.postValue(ToPayResult(false, error?.msg, orderId))
                    })
                }
                else -> {

                }
            }
        }
    }

    /**
     * Delegates directly to PayRepository. The success callback may receive a null entity, which
     * checkLegitimacy reports as a failure.
     */
    fun updateOrderPayValidate(
        loginCustomerId: String,
        accessToken: String?,
        orderSN: String,
        success: ((CheckOrderPayValidateEntity?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        ULog.i("try to updateOrderPayValidate")
        payRepository.updateOrderPayValidate(loginCustomerId, accessToken, orderSN, success, error)
    }

    /**
     * Stores the chosen method and currency on the order on the server. checkLegitimacy calls it
     * before validation so that validation sees the current method.
     */
    fun updateOrderPayMethod(
        loginCustomerId: String,
        accessToken: String?,
        orderId: String,
        orderSN: String,
        payMethod: String,
        payCurrenyType: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        ULog.i("try to updateOrderPayMethod")
        payRepository.updateOrderPayMethod(loginCustomerId, accessToken, orderId, orderSN, payMethod,
            payCurrenyType,success, error)
    }

    override fun start() {
    }

    /**
     * Starts a balance query in BalanceRepository. No value is returned to the caller.
     */
    fun updateBalance() {
        balanceRepository.queryBalance()
    }

    private fun payFailToast() {
        showToast(R.string.ui_common_pay_fail)
    }

    /**
     * Builds a single order item with quantity 1 from salesBean and sends a create request that
     * includes orderType, currency, pay method and payDeviceId. A returned order becomes the new
     * payAgainEntity and is posted to orderResultLiveData. On that success path loading stays
     * shown, and only the failure paths dismiss it.
     */
    fun createOrder(payMethod: String, currencyType: String) {
        if (salesBean != null) {
            val orderItemVo: OrderItemVo
            if (orderType == "BUY_DIY_PKG") {
                // flowByte is converted to Long for the item. A null flowByte stays null, so the
                // DIY item then carries regions without a volume.
                val flowByte = salesBean!!.flowByte?.toLong()
                orderItemVo = OrderItemVo(
                    salesBean!!.goodsId,
                    1,
                    0L,
                    0L,
                    salesBean!!.iso2List,
                    flowByte,
                    null
                )
            } else {
                orderItemVo = OrderItemVo(salesBean!!.goodsId, 1, 0L, 0L, null, null, null)
            }
            val orderItemList: ArrayList<OrderItemVo> = ArrayList()
            orderItemList.add(orderItemVo)

            payRepository.createOrder(orderType, orderItemList,
                null,
                null, currencyType,
                payMethod, null, null,
                null, null, null,
                null, null, null,
                null,
                null, payDeviceId, null, null,
                null, null, { order ->
                    order?.let {
                        // categoryCode is copied from the previous payAgainEntity, so it is null
                        // when no earlier order existed. payMethod is stored as the last
                        // constructor argument.
                        val payAgain = PayAgainEntity(it.orderId, it.orderSN, null, it.amount, it.currencyType, null, null, it.orderDesc, null, payAgainEntity?.categoryCode, null, null,null,payMethod)

                        // Replacing the field means a following submit pays this new order rather
                        // than any earlier one.
                        payAgainEntity = payAgain

                        orderResultLiveData.postValue(payAgain)
                    } ?: kotlin.run {
                        dismissLoading()
                        orderResultLiveData.postValue(null)
                        status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                    }
                }, { error ->
                    orderResultLiveData.postValue(null)

                    status.postValue(SnackStatus(R.string.ui_common_pay_fail))

                    dismissLoading()

                })

        } else {
            // Without a salesBean there is nothing to order, so the call only clears the loading
            // indicator.
            dismissLoading()
        }
    }

}
