/*
 * Adapts an untyped SimCallback to one typed for AuthorizeBean. On code "13010000" it forwards the
 * bean with a fixed message and launches client.reportOperation on the client's dispatcher,
 * keeping the Job in client.pendingJob. Any other code passes through with null data.
 */
package com.ixvonia.sdk.usim.core.client

import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.core.callback.SimCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AuthorizeCallbackAdapter(
    private val callback: SimCallback<AuthorizeBean>,
    private val client: TYSimClient
) : SimCallback<Any> {
    override fun onResult(code: String, message: String?, t: Any?) {
        val authorizeBean = t as AuthorizeBean?
        if (code == "13010000") {
            callback.onResult("13010000", "authorize success", authorizeBean)
            client.pendingJob =
                CoroutineScope(client.dispatcher).launch { client.reportOperation() }
        } else {
            callback.onResult(code, message, null)
            return
        }
    }
}
