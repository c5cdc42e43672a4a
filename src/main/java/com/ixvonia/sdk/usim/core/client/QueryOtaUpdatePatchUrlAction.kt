package com.ixvonia.sdk.usim.core.client

import com.ixvonia.sdk.usim.core.bean.DictionaryInfo

internal class QueryOtaUpdatePatchUrlAction(
    private val client: TYSimClient,
    private val it: DictionaryInfo
) {
    /**
     * Only the dictionary entry's key is passed to setUpdatePatchUrl.
     */
    suspend fun run(){
        val mixOperate = client.mixOperate
        mixOperate.setUpdatePatchUrl(it.key)
    }
}
