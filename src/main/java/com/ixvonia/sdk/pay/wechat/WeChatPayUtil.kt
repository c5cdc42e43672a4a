package com.ixvonia.sdk.pay.wechat

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sends a pay request to the WeChat app. The WeChat pay entry activity hands the response to
 * RESULT, which is cleared after one report.
 */
object WeChatPayUtil {

    @JvmStatic
    var RESULT: ((BaseResp?) -> Unit)? = null

    @JvmStatic
    fun pay(
        context: Context,
        appId: String?,
        partnerId: String?,
        prepayId: String?,
        nonceStr: String?,
        timeStamp: String?,
        packageValue: String?,
        sign: String?,
        extData: String?,
        result: ((BaseResp?) -> Unit)?
    ) {
        val api = WXAPIFactory.createWXAPI(context, appId)
        api.registerApp(appId)
        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.packageValue = packageValue
        req.sign = sign
        req.extData = extData
        RESULT = result
        // When the request cannot be sent (WeChat missing) the callback gets a general error.
        if (!api.sendReq(req)) {
            val resp = object : BaseResp() {
                override fun getType(): Int = 0
                override fun checkArgs(): Boolean = true
            }
            resp.errCode = BaseResp.ErrCode.ERR_COMM
            onResp(resp)
        }
    }

    /** Called by the pay entry activity with the WeChat response. */
    @JvmStatic
    fun onResp(resp: BaseResp?) {
        RESULT?.invoke(resp)
        RESULT = null
    }
}
