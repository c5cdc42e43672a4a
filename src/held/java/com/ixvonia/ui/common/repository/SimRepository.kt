package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimRepository {

    fun unLinkOtaSim(
        iccid: String,
        error: ((ResponseThrowable?) -> Unit)?,
        success: ((Any?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // With no stored user, error receives null and no request is sent. This callback then
            // runs on the IO thread, not Main.
            val userBean = UiDataBase.getInstance().userDao().query() ?: run {
                error?.invoke(null)
                return@launch
            }
            ClientManager.simClient.unLinkOtaSim(
                uid = userBean.userId,
                userCode = userBean.userCode ?: "",
                iccid = iccid,
                accessToken = userBean.accessToken ?: "",
                success = {
                    // Remove the local SIM record, then report back on the main thread
                    GlobalScope.launch(Dispatchers.IO) {
                        // The local record is deleted only after the server confirms the unlink,
                        // and success fires only once the delete has finished.
                        UiDataBase.getInstance().simCardDao().deleteByIccid(iccid)
                        withContext(Dispatchers.Main) {
                            success?.invoke(it)
                        }
                    }
                }, error = {
                    error?.invoke(it)
                })
        }
    }
}
