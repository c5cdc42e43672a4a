/*
 * Requests a user's SMS instance list from the bss client and normalises the reply, so the success
 * callback always gets a list.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.SmsInstVo
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

class SMSPackageRepository : BaseRepository() {

    /**
     * returnImeiFlag defaults to 0, queryType is sent as sourceType, and categoryCode and
     * goodsExtendAttrs go out as goodsCategoryCode and extendAttrs.
     */
    fun queryUserSmsList(accessToken: String,
                         customerId: String,
                         imei: String,
                         categoryCode: String?,
                         state: String?,
                         returnImeiFlag: Int? = 0,
                         goodsExtendAttrs: List<String>?,
                         queryType: String? = null,
                         success: ((List<SmsInstVo>?) -> Unit)? = null,
                         error: ((ResponseThrowable?) -> Unit)? = null) {
        netClients.add(
            ClientManager.bssClient.queryUserSmsList(
                accessToken = accessToken,
                customerId = customerId,
                imei = imei,
                goodsCategoryCode = categoryCode,
                state = state,
                returnImeiFlag = returnImeiFlag,
                extendAttrs = goodsExtendAttrs,
                sourceType = queryType,
                success = {
                    if (it is List<*> && it.isNotEmpty()) {
                        success?.invoke(it as List<SmsInstVo>)
                    } else {
                        success?.invoke(emptyList())
                    }
                },
                error = error
            )
        )
    }
}
