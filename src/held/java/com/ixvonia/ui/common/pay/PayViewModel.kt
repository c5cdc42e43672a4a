package com.ixvonia.ui.common.pay

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.response.CreateOrder
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.pay.PayManager
import com.ixvonia.sdk.service.pay.entity.response.OnlinePayBase
import com.ixvonia.sdk.service.pay.entity.response.PaypalWapCredential
import com.ixvonia.sdk.service.pay.entity.response.StripePayCredential
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.repository.PayRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Starts payment for a created order through the chosen provider and reports the outcome through
 * result, resultUrl or the Stripe event key.
 */
class PayViewModel:BaseViewModel() {
    //选择的套餐
    var salesBean: SalesBean? = null

    //是否自动续费 0-否 1-是
    var payAgreeFlag:String = "0"

    private val payRepository= PayRepository()
    //支付结果
    val result = MutableLiveData<String>()
    //在线支付结果
    val editSMSStatus = MutableLiveData<Boolean>()

    /**
     * Holds the online-pay response when the gateway does not return resultCode "00000000".
     */
    val resultUrl = MutableLiveData<ResultUrlBean>()

    //发起支付
    @SuppressLint("CheckResult")
    suspend fun pay(payMethod: String, order: CreateOrder){
        // Dispatches on payMethod, and an unknown method does nothing. Success posts orderId to
        // result and failure posts the literal "error", so observers tell the two apart by that
        // string.
        UserRepository().user()?.let { user ->
            when (payMethod) {
                "ALIPAY" -> {
                    // The amount is in minor units and is divided by 100 before sending, e.g. 1999
                    // becomes 19.99. Dividing by 100 always terminates, so divide() cannot throw
                    // here. The !! on orderSN, amount, currencyType and orderDesc throws if any is
                    // null.
                    payRepository.getAlipayCredential(
                            user,
                            order.orderSN!!,
                            BigDecimal(order.amount!!).divide(BigDecimal(100)).toDouble(),
                            order.currencyType!!,
                            order.orderDesc!!,
                            {
                                // If orderString is null the SDK is not called and nothing is
                                // posted, but loading still closes. Only resultStatus "9000"
                                // counts as success.
                                it.orderString?.let { orderString ->
                                    PayManager.alipay.pay(ActivityUtils.getTopActivity(),
                                            orderString) { result ->
                                        if (result.resultStatus == "9000") {
                                            ULog.i("alipay success")
                                            // Qualified with this@PayViewModel because the
                                            // callback parameter named result shadows the
                                            // property.
                                            this@PayViewModel.result.postValue(order.orderId)
                                        } else {
                                            ULog.i("alipay fail")
                                            this@PayViewModel.result.postValue("error")
                                        }
                                    }
                                }
                                // Loading closes as soon as the SDK is launched, before the
                                // payment outcome arrives.
                                dismissLoading()
                            },
                            {
                                dismissLoading()
                                commonProcessError(it)
                            }
                    )
                }

                "WEIXIN" -> {
                    payRepository.getWeChatCredential(
                            user, order.orderSN!!,
                            BigDecimal(order.amount!!).divide(BigDecimal(100)).toDouble(),
                            order.currencyType!!,
                            order.orderDesc!!,
                            {
                                PayManager.wechatPay_2.pay(MyApplication.instance, it.appid, it.partnerid,
                                        it.prepayid, it.noncestr, it.timestamp, it.`package`, it.sign, salesBean?.goodsName) {
                                    // Only errCodes 0, -1 and -2 are mapped; any other code leaves
                                    // result unchanged.
                                    when (it?.errCode) {
                                        0 -> {//支付成功
                                            ULog.i( "WeChat paySdk success")
                                            result.postValue(order.orderId)
                                        }
                                        -1 -> {//支付失败
                                            result.postValue("error")
                                            ULog.i( "WeChat paySdk error," + it.errStr)
                                        }
                                        -2 -> {//用户取消微信支付
                                            result.postValue("error")
                                            ULog.i( "WeChat paySdk cancel")
                                        }
                                    }
                                }
                                dismissLoading()
                            },
                            {
                                dismissLoading()
                                commonProcessError(it)
                            }
                    )

                }

                "STRIPE" ->{
                    // Unlike Alipay, WeChat and PayPal, the amount is sent undivided as an integer
                    // string; toInt() drops any fraction, e.g. 1999.5 becomes "1999".
                    payRepository.getStripePayCredential (user, order.orderSN!!, order.orderDesc!!,
                            order.orderDesc!!,BigDecimal(order.amount!!).toInt().toString(),RequestUtil.getPayPlatformLangType(),order.currencyType!!,
                            {
                                if(it is StripePayCredential){
                                    // Stripe's outcome goes to the LiveEventBus key
                                    // "PAY_STRIP_STATE", not to result, so the screen has to
                                    // observe that key.
                                    PayManager.stripPay_2.payWap(MyApplication.instance,user.accessToken,user.userId,user.mvnoCode,it.outTradeNo,it.publishKey,it.sessionId,ServiceEnvironment.MP_BASE_URL +"pay/stripe?"){
                                        if(it == true){
                                            ULog.i( "strip pay success , order.orderId = " + order.orderId)
                                            LiveEventBus.get("PAY_STRIP_STATE", String::class.java).post(order.orderId)
                                        }else{
                                            ULog.i("strip pay fail")
                                            LiveEventBus.get("PAY_STRIP_STATE", String::class.java).post("error")
                                        }
                                    }
                                }
                                dismissLoading()
                            },{
                                dismissLoading()
                                commonProcessError(it)
                            }
                    )

                }
                //paypal支付
                "PAYPAL-WAP" ->{
                    payRepository.getPaypalCredentialWeb(user, order.orderSN!!, BigDecimal(order.amount!!).divide(BigDecimal(100)).toDouble(), order.currencyType!!, order.orderDesc!!, {
                        if(it is PaypalWapCredential){

                            PayManager.paypal.payWap(MyApplication.instance,it.invoice,it.notify_url,it.charset,it.add,it.business,it.upload,it.`return`,it.amount,
                                    it.cmd,it.item_name,it.paypal_environment,it.currency_code,it.custom){
                                if (it == true) {
                                    ULog.i( "payPal paySdk " + "success")
                                    result.postValue(order.orderId)
                                } else {
                                    ULog.i("payPal paySdk " + "fail")
                                    result.postValue("error")
                                }
                            }
                        }

                        dismissLoading()
                    },{
                        dismissLoading()
                        commonProcessError(it)
                    })
                }

                //中国银联支付
                "UNIONPAY" -> {
                    payRepository.getUnionTn(
                            user, order.orderSN!!,
                            order.orderDesc!!, order.orderDesc!!,
                            BigDecimal(order.amount!!).intValue().toString(),
                            order.currencyType!!,
                            { unionTn ->
                                unionTn.appPayTn?.let {
                                    PayManager.unionPay_2.pay(ActivityUtils.getTopActivity(),
                                            it) { result ->
                                        if (result == "success") {
                                            ULog.i("unionpay success")
                                            this@PayViewModel.result.postValue(order.orderId)
                                        } else {
                                            ULog.i("unionpay fail:" + this@PayViewModel.result)
                                            this@PayViewModel.result.postValue("error")
                                        }
                                    }
                                }
                                dismissLoading()
                            },
                            {
                                dismissLoading()
                            }
                    )
                }
                //余额抵扣
                "ACCOUNT_AMOUNT" -> {
                    // A missing orderSN or orderDesc falls back to "" instead of throwing, and a
                    // failure also posts "error" to result.
                    payRepository.doPayByBalance(
                        user, order.orderSN?:"", order.orderDesc?:"",
                        {
                            result.postValue(order.orderId)
                            dismissLoading()
                        }, {
                            result.postValue("error")
                            dismissLoading()
                            commonProcessError(it)
                        })
                }
                //线上支付
                "PAYONLINE" -> {
                    // Falls back to the user's registerCountry when no country ISO is available.
                    val countryIso = RequestUtil.getCountryIso()
                    ULog.d("TYPE_PAYONLINE order=${order.orderId},user=${user},currencyType=${order.currencyType},orderDesc=${order.orderDesc}")
                    // Deduction info is sent only when auto-renewal is on ("1"). Its amount
                    // prefers the sales autoRenewPrice, then the order's deductAmount, then
                    // goodsPrice, then 0.0.
                    val deductInfo = if("1" == payAgreeFlag){
                        CreateOrder.DeductInfo(deductPeriodUnit = order.deductInfo?.deductPeriodUnit?:"",
                                deductPeriodNumber = order.deductInfo?.deductPeriodNumber?:0,
                                deductAmount = this@PayViewModel.salesBean?.getDeductionInfo()?.autoRenewPrice?:order.deductInfo?.deductAmount?:this@PayViewModel.salesBean?.goodsPrice?:0.0,
                                deductFirstTime = order.deductInfo?.deductFirstTime?:"")
                    }else{
                        null
                    }
                    payRepository.getPayOnlineUrl(
                        user, order.orderSN!!,
                        order.orderDesc ?: "",
                        order.orderDesc ?: "",
                        BigDecimal(order.amount!!).toInt().toString(),
                        order.currencyType!!,
                        "lansatra_android_v${AppUtils.getAppVersionName()}",
                        deductInfo,
                        countryIso ?: user.registerCountry,{
                            if(it is OnlinePayBase){
                                ULog.d("online order url=${it.cashierUrl}")
                                val resultUrlBean = ResultUrlBean().apply {
                                    orderId = order.orderId
                                    resultCode = it.resultCode
                                    url = it.cashierUrl
                                    resultDesc = it.resultDesc
                                }
                                // Only resultCode "00000000" opens the cashier page; any other
                                // code goes to resultUrl with its description for the UI.
                                if(it.resultCode == "00000000"){
                                    ULog.d("order=${resultUrlBean.orderId}")
                                    // The extra parameters are joined with '&', so cashierUrl has
                                    // to already carry a query string.
                                    PayManager.payonLine.payWeb(ActivityUtils.getTopActivity(),it.cashierUrl+"&clientMode=ANDROID"+"&localeCode="+RequestUtil.getPayPlatformLangType(),order.orderId){
                                        // GlobalScope is not tied to this ViewModel, so result
                                        // handling continues even after the ViewModel is cleared.
                                        GlobalScope.launch {
                                            handleOnlinePayResult(it, this@PayViewModel)
                                        }
                                    }
                                }else{
                                    resultUrl.postValue(resultUrlBean)
                                }
                            }
                        dismissLoading()
                    },
                        {
                            dismissLoading()
                            commonProcessError(it)
                        })
                }
                "MIDTRANS" -> {//MIDTRANS
                    ULog.d("pay MIDTRANS start")
                    val amount = BigDecimal(order.amount!!).toInt().toString()
                    // Copying to locals lets accessToken be smart-cast to non-null after the check
                    // and reused in the success callback.
                    val accessToken:String? = user.accessToken
                    val userId:String? = user.userId
                    // Without a token no request is made; "error" is posted and pay returns at
                    // once.
                    if(accessToken.isNullOrEmpty()){
                        ULog.e("pay MIDTRANS midtransPay webPay fail , accessToken is null or empty")
                        result.postValue("error")
                        return
                    }
                    payRepository.getMidtransPayUrl(accessToken, user.userId, order.orderSN!!,order.orderDesc ?: "",order.orderDesc ?: "",
                            amount,
                            order.currencyType!!,"http://www.midtranspay.net",{midtransBean ->
                        ULog.d("pay MIDTRANS getMidtransPayUrl = $midtransBean")
                        midtransBean?.let {
                            PayManager.midtransPay_2.payWeb(app,midtransBean.payUrl,"http://www.midtranspay.net"){
                                if(it == true){
                                    ULog.i( "pay MIDTRANS success")
                                    // On success the payment result is queried with the gateway's
                                    // outTradeNo before orderId is posted.
                                    payRepository.getPayResult(accessToken, userId, order.orderSN!!, midtransBean.outTradeNo)
                                    result.postValue(order.orderId)
                                }else{
                                    ULog.i("pay MIDTRANS fail")
                                    result.postValue("error")
                                }
                            }
                        }
                        dismissLoading()
                    },{
                        dismissLoading()
                        commonProcessError(it)
                    })
                }
                "AGREEMENT_ALIPAY"-> {//支付宝代扣
                    val amount = BigDecimal(order.amount!!).toInt().toString()
                    if (order.deductInfo != null) {
                        // The deduction amount follows the same precedence as online pay but is
                        // truncated to Int, e.g. 29.9 becomes 29.
                        payRepository.getAlipayAgreementCredential(
                                user, order.orderSN!!,
                                order.orderDesc!!,
                                order.orderDesc!!,
                                amount,
                                order.currencyType!!,
                                order.deductInfo!!.deductPeriodUnit,
                                order.deductInfo!!.deductPeriodNumber,
                                this@PayViewModel.salesBean?.getDeductionInfo()?.autoRenewPrice?.toInt()?:order.deductInfo?.deductAmount?.toInt()?:this@PayViewModel.salesBean?.goodsPrice?.toInt()?:0,
                                order.deductInfo!!.deductFirstTime,
                                {
                                    PayManager.alipay.pay(ActivityUtils.getTopActivity(),
                                            it.orderString) { result ->
                                        if (result.resultStatus == "9000") {
                                            ULog.i("alipay success")
                                            this@PayViewModel.result.postValue(order.orderId)
                                        } else {
                                            ULog.i("alipay fail")
                                            this@PayViewModel.result.postValue("error")
                                        }
                                    }
                                    dismissLoading()
                                },
                                {
                                    dismissLoading()
                                    commonProcessError(it)
                                }
                        )
                    }
                }
                else -> {
                }
            }
        }?:{
            dismissLoading()
            status.postValue(SnackStatus(R.string.ui_common_pay_fail))
        }.invoke()
    }
}
