/*
 * Fetches service categories and the user's service packages from the BSS client. Both methods
 * shape the answer's data the same way before calling success. A non-empty list is cast to the
 * expected element type, and anything else, whether null, not a list or empty, becomes an empty
 * list, so success never receives null. Errors pass to error untouched.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.ServiceCategory
import com.ixvonia.sdk.client.bss.entity.response.ServicePackage
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

class ServicePackageRepository: BaseRepository() {

    fun queryOfferTagByType(
        accessToken: String,
        customerId: String,
        type: String,
        success: ((List<ServiceCategory>) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null) {

        getNetClients().add(
            ClientManager.getBssClient().queryOfferTagByType(
                accessToken,
                customerId,
                type,
                { answer ->
                    val it = payloadOf(answer)
                    if (it is List<*> && it.isNotEmpty()) {
                        // The check only proves the data is a list; its elements are not checked
                        // here, so a wrong element type shows up only when the caller reads them.
                        success?.invoke(it as List<ServiceCategory>)
                    } else {
                        success?.invoke(emptyList())
                    }
                },
                error))
    }

    /**
     * 查询对应的 ServicePackage 列表，无结果时回调空列表
     */
    fun queryUserServiceExtendList(
        accessToken: String,
        customerId: String,
        imei: String,
        iso2: String? = null,
        exemptionPeriodFlag: Int? = null,
        returnImeiFlag: Int? = null,
        goodsExtendAttrs: MutableList<String?>? = null,
        queryType: String? = null,
        terminalType: String? = null,
        extendvalueMap: MutableMap<String, String?>,
        success: ((List<ServicePackage>) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null) {

        // Every optional filter left null is forwarded as null, and the required extendvalueMap is
        // handed to the client as is.
        getNetClients().add(
            ClientManager.getBssClient().queryUserServiceExtendList(
                accessToken,
                customerId,
                imei,
                iso2,
                exemptionPeriodFlag,
                returnImeiFlag,
                goodsExtendAttrs,
                queryType,
                terminalType,
                extendvalueMap,
                { answer ->
                    val it = payloadOf(answer)
                    if (it is List<*> && it.isNotEmpty()) {
                        success?.invoke(it as List<ServicePackage>)
                    } else {
                        success?.invoke(emptyList())
                    }
                },
                error))

    }

}
