package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

class GuestRepository : BaseRepository() {

    /**
     * 查询用户登陆前配置
     */
    fun queryGuestConfig(
        key: String,
        mvnoCode:String?,
        success: ((value: String?) -> Unit)? = null,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // For example, mvnoCode "A" and key "K" give "A_K"; a null mvnoCode gives "null_K".
        val _key = "${mvnoCode}_${key}"
        netClients.add(
            ClientManager.getBssClient().queryGuestConfig(null, _key, null, null, null,
                { answer ->
                    // Only the first entry of the answer's data is used and it must be a
                    // DictionaryInfo. An empty or non-list result gives "".
                    val it = payloadOf(answer)
                    if (it is List<*> && it.isNotEmpty()) {
                        success?.invoke((it[0] as DictionaryInfo).value)
                    } else {
                        success?.invoke("")
                    }
                },
                {
                    error?.invoke(it)
                })
        )
    }

}
