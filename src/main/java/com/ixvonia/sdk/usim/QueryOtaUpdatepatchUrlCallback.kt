/*
 * Takes a dictionary query result and hands the key of its first entry with a non-empty key to the
 * profile manager as the update-patch URL.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class QueryOtaUpdatepatchUrlCallback(private val client: TYSimClient) : ((List<DictionaryInfo>?) -> Unit) {
    override fun invoke(data: List<DictionaryInfo>?) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient queryOtaUpdatepatchUrl data=$data")
        data?.let { it ->
            val url = it.firstOrNull { it.key.isNotEmpty() }
            url?.let {
                // The setter runs in a new coroutine on the client's dispatcher; a null list, or
                // one with no non-empty key, changes nothing.
                CoroutineScope(client.dispatcher).launch {
                    client.twoInOneClient.profileManager.setUpdatePatchUrl(it.key, null)
                }
            }
        }
    }
}
