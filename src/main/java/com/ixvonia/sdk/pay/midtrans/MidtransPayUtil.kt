/*
 * Launches MidtransWebActivity with both URLs and stores the callback in the shared RESULT_WEB
 * field only while that field is still null.
 */
package com.ixvonia.sdk.pay.midtrans

import android.content.Context

internal object MidtransPayUtil {

    var RESULT_WEB : ((Boolean)->Unit)? = null

    fun payWeb(context: Context, payUrl: String, returnUrl: String, result: ((Boolean) -> Unit)?) {
        MidtransWebActivity.startActivity(context, payUrl, returnUrl)
        if (RESULT_WEB ==null){
            RESULT_WEB = result
        }
    }

}
