/*
 * Hands every successful result to ResponseUtil.doSuccess with the caller's success and error
 * callbacks, with no flag and no params, so the plain overload is always used.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

 internal class GetDevicePropsSuccessHandler(private val success:((value:Any)->Unit),
                                                 private val error:((value:ResponseThrowable)->Unit)): (Any) -> Unit{

    override fun invoke(it: Any) {
            ResponseUtil.doSuccess(it,success,error)
    }

}
