/*
 * Unpacks a WeChat credential into the fields the WeChat pay helper takes, adds the goods name
 * from the view model's sales bean, and starts payment. The response handler maps the error code.
 * Success posts the order id to the view model's result, while a common error or a user cancel
 * posts "error". Loading is hidden right after the helper call, regardless of when the response
 * arrives.
 */
package com.ixvonia.ui.common.transfer_pay

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.wechat.WeChatPayUtil
import com.ixvonia.sdk.service.pay.entity.response.WeChatCredential
import com.ixvonia.ui.common.MyApplication

class WeChatPayCallback(private val action: PayOrderAction) : Function1<WeChatCredential, Unit> {
    override fun invoke(weCHat: WeChatCredential) {
        val appid = weCHat.appid
        val partnerid = weCHat.partnerid
        val prepayid = weCHat.prepayid
        val noncestr = weCHat.noncestr
        val timestamp = weCHat.timestamp
        val `package` = weCHat.`package`
        val sign = weCHat.sign
        // salesBean may be null, in which case a null goods name is passed to the helper.
        val salesBean = action.viewModel.salesBean

        WeChatPayUtil.pay(
            MyApplication.instance,
            appid,
            partnerid,
            prepayid,
            noncestr,
            timestamp,
            `package`,
            sign,
            salesBean?.goodsName,
            { resp: BaseResp? ->
                when (resp?.errCode) {
                    // Codes other than these three, or a null response, match no branch, so
                    // nothing is posted to the result.
                    BaseResp.ErrCode.ERR_OK -> {
                        ULog.i("WeChat paySdk success")
                        action.viewModel.result.postValue(action.order.orderId)
                    }

                    BaseResp.ErrCode.ERR_COMM -> {
                        action.viewModel.result.postValue("error")
                        ULog.i("WeChat paySdk error,${resp.errStr}")
                    }

                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        action.viewModel.result.postValue("error")
                        ULog.i("WeChat paySdk cancel")
                    }
                }
            }
        )
        action.viewModel.dismissLoading()
    }

}
