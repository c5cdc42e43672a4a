/*
 * Converts an amount from one currency code to another for the current user. The public method
 * looks up the stored user on a background coroutine. The private overload then sends the client
 * request and adds the client to the list from getNetClients.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class RateConversionRepository:BaseRepository() {
     /**
     * 获得传入货币代码和金额的汇率换算
     */
    fun exchangeRateConversion(sourceCurrency: String, targetCurrency: String, amount: Double, success: ((amount: Any) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        GlobalScope.launch {
            // If no user is stored, the block is skipped and neither callback runs; a null access
            // token is sent as an empty string.
            UserRepository().user()?.let { user ->
                exchangeRateConversion(user.userId, user.mvnoCode, user.accessToken ?: "", sourceCurrency, targetCurrency, amount, success, error)
            }
        }
    }


    private fun exchangeRateConversion(userId: String, mvnoCode: String?, accessToken: String, sourceCurrency: String, targetCurrency: String, amount: Double, success: ((exchangeRate : Any) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        val client = ClientManager.getBssClient()
                .exchangeRateConversion(false, userId, mvnoCode,  accessToken,sourceCurrency, targetCurrency, amount, {
                    // Only a Double result reaches success; any other result type is dropped
                    // without calling either callback.
                    if (it is Double) {
                        success?.invoke(it)
                    }
                }, {error?.invoke(it)})
        getNetClients().add(client)
    }
}
