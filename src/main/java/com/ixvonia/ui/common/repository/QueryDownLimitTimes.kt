/*
 * Fetches the download limit times for an ICCID on behalf of the locally stored user. It reads
 * that user first, then hands the token, id and ICCID to the SIM client.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.usim.core.bean.DownLimitTimeBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase

suspend fun queryDownLimitTimes(iccid: String, error: ((ResponseThrowable?) -> Unit)?, success: ((DownLimitTimeBean) -> Unit)?) {
    val user = UiDataBase.getInstance().userDao().query()
    if (user != null) {
        ClientManager.simClient.queryDownLimitTimes(
                user.accessToken ?: "",
                user.userId,
                iccid,
                success = {
                    if (it is DownLimitTimeBean) {
                        success?.invoke(it)
                    } else {
                        // A result that is not a DownLimitTimeBean, including null, is reported to
                        // error with no throwable.
                        error?.invoke(null)
                    }
                },
                error = { error?.invoke(it) }
        )

    } else {
        error?.invoke(null)
    }
}
