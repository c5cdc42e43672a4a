/*
 * Tops up the user's balance with a voucher code and checks the result of a voucher. Each public
 * method looks up the stored user on a background coroutine, uses an empty string for a null
 * access token and calls its private overload. That overload sends the client request and adds the
 * client to the list from getNetClients. Success is reported only with a TopupCode.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.TopupCode
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class RechargeCardRepository : BaseRepository() {

    /**
     *  使用充值码充值
     */
    fun topupByVoucher(voucherCode: String, channelType: String,  conversion: String, imei: String? = null, success: ((price: TopupCode) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        GlobalScope.launch {
            // No request is made and no callback runs when no user is stored.
            UserRepository().user()?.let { user ->
                topupByVoucher(user.userId, user.accessToken ?: "", voucherCode, channelType, conversion, imei, success, error)
            }
        }
    }

    fun checkVoucherResult(voucherCode: String, conversion: String, success: ((price: TopupCode) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        GlobalScope.launch {
            // As in topupByVoucher, a missing user means no request and no callback.
            UserRepository().user()?.let { user ->
                checkVoucherResult(user.userId, user.accessToken ?: "", voucherCode, conversion, success, error)
            }
        }
    }


    private fun topupByVoucher(userId: String, accessToken: String, voucherCode: String,
                               channelType: String, conversion: String, imei: String? = null,  success: ((price: TopupCode) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        val client = ClientManager.getBssClient()
                .topupByVoucher(true,userId, accessToken, voucherCode, channelType, conversion,imei = imei,  success = {
                    if ((it as ParamsEntity<*>).data is TopupCode) {
                        success?.invoke(it.data as TopupCode)
                    }
                }, error = { error?.invoke(it)})
        getNetClients().add(client)
    }

    private fun checkVoucherResult(userId: String, accessToken: String, voucherCode: String, conversion: String,  success: ((price: TopupCode) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        val client = ClientManager.getBssClient()
                .checkVoucherResult(true, loginCustomerId = userId, accessToken = accessToken, voucherCode = voucherCode, channelType = "APP", conversion = conversion, success = { response ->
                    if ((response as ParamsEntity<*>).data is TopupCode) {
                        success?.invoke(response.data as TopupCode)
                    }
                }, error = { error?.invoke(it) })
        getNetClients().add(client)
    }
}
