/*
 * Handles a failed offer-list query. It logs the failure, clears the activating flag and reports
 * the error with its code and sub-code, unless the sub-code is 20000007. For code 1006 the message
 * comes from the cause's result description. A null throwable is reported as -2026.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException

class QueryOtaSimOfferListError(private val client: TYSimClient) : (ResponseThrowable?) -> Unit {

    override fun invoke(it: ResponseThrowable?) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient queryOtaSimOfferList error,message = ${it?.msg} subCode=${it?.subCode} sim end")
        client.model.isActivating = false
        it?.let { serviceException ->
            if (serviceException.subCode != "20000007") {
                client.errorHandle(
                    errorCode = serviceException.code,
                    subCode = serviceException.subCode,
                    // code 1006 carries the service's own description in its cause
                    simStateError = if (serviceException.code == 1006) {
                        SimStateError(
                            errorMsg = (serviceException.cause as ServiceException).resultDesc
                        )
                    } else {
                        SimStateError(errorMsg = serviceException.msg)
                    }
                )
            }
        } ?: client.errorHandle(
            errorCode = -2026
        )
    }

}
