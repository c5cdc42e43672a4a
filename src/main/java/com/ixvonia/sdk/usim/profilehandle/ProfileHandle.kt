/*
 * Maps a numeric result type to a handler and runs it with the request; unlisted types use
 * HandleDefault.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.core.database.DataBaseDaoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ProfileHandle {
    @JvmStatic
    fun handle(type: Int, handleData: ActivateRequest) {
        val executeProcess = when (type) {
            2 -> HandleAllDisable()
            3 -> HandleDeleteAllProfile()
            4 -> HandleActivateDownloadEnable()
            // Type 5 has no handler: callbacks get "04" with the client's profileInfos, and the
            // return skips execute.
            5 -> {
                handleData.client.run {
                    CoroutineScope(dispatcher).launch {
                        callbacks.forEach { callback ->
                            callback.onResponse("04", profileInfos)
                        }
                    }
                    // An empty list starts a second coroutine that clears the third-party eSIM
                    // table, re-reading profileInfos when it runs so a list filled meanwhile keeps
                    // the table.
                    if (profileInfos.isNotEmpty()) {
                        return@run
                    } else {
                        CoroutineScope(dispatcher).launch {
                            if (profileInfos.isEmpty().not()) {
                                return@launch
                            }
                            DataBaseDaoManager.getInstance().thirdPartyEsimDao.deleteAllTable()
                        }
                    }
                }
                return
            }
            6 -> HandleInvalidDelete()
            7 -> HandleSpaceFull()
            8 -> HandleInstallEnable()
            9 -> HandleActivateOta()
            10 -> HandleInstallFailure()
            11 -> HandleDeleteProfile()
            else -> HandleDefault()
        }
        // Every type except 5 reaches this call exactly once.
        executeProcess.execute(handleData)
    }
}
