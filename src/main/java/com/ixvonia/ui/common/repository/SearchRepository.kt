/*
 * Runs a keyword search through the BSS client and delivers the results as a list of
 * SearchKeywordEntity to the caller's callbacks.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.search.SearchKeywordEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

class SearchRepository : BaseRepository() {

    fun queryKeywordList(
        keyword: String,
        loginCustomerId: String?,
        asynchronous: Boolean = true,
        success: ((List<SearchKeywordEntity>) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The request built by the client is registered through getNetClients().add, and
        // asynchronous is passed through unchanged, defaulting to true.
        this.getNetClients()
            .add(
                ClientManager.getBssClient().queryKeywordList(
                    keyword,
                    loginCustomerId,
                    asynchronous,
                    {
                        // Unchecked cast of the answer's data: a null or non-list result throws
                        // here instead of reaching error.
                        success?.invoke(payloadOf(it) as List<SearchKeywordEntity>)

                    },
                    {
                        // Failures go straight to error; with the default null error they are
                        // dropped.
                        error?.invoke(it)
                    }
                )
            )
    }
}
