/*
 * Loads dictionary entries of one type from the bss client and hands them to the caller as a
 * mutable list. The response is unpacked in a coroutine on Dispatchers.IO, so success runs off the
 * main thread. As in the other repositories, the request's return value is added to netClients.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.DictionaryEntity
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.any2List
import com.ixvonia.ui.common.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DictionaryRepository : BaseRepository() {

    fun queryNetDictionary(type: String, accessToken: String, success: ((MutableList<DictionaryEntity>) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        netClients.add(
            ClientManager.bssClient.queryDictionaryData(
                true,
                type,
                accessToken,
                { result ->
                    GlobalScope.launch(Dispatchers.IO) {
                        // Smart-cast: any result that is not a ParamsEntity throws here inside the
                        // coroutine, and neither callback runs.
                        result as ParamsEntity<*>
                        val langType = result.params["langType"] as String
                        val data = result.data
                        // any2List converts the response payload on the default dispatcher
                        val list = any2List<DictionaryEntity>(data)
                        // Copies the converted list into a mutable one for the callback's
                        // parameter type.
                        success?.invoke(list.toMutableList())
                    }
                },
                {
                    // Failures go straight to the caller's callback, with no coroutine switch.
                    error?.invoke(it)
                }
            ))
    }
}
