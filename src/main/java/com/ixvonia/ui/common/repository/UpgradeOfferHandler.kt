/*
 * Turns an upgrade-offer answer into SalesBean items and reports the result on the main thread: a
 * SalesList answer is converted through the repository and handed on as a mutable copy, anything
 * else becomes a parse error.
 */
package com.ixvonia.ui.common.repository

import com.google.gson.JsonParseException
import com.ixvonia.sdk.client.bss.entity.response.SalesList
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleUpgradeOffer(
    entity: ParamsEntity<*>,
    user: UserBean?,
    guest: EnterpriseConfigBean?,
    repository: SalesRepository,
    success: ((MutableList<SalesBean>) -> Unit),
    error: ((ResponseThrowable) -> Unit)?
) {
    // langType must be a String in params, otherwise the cast throws; mcc takes the first non-null
    // of params, the user's registerCountry and the guest iso2, else an empty string.
    val oldFlag = entity.params["langType"] as String
    val mcc = (entity.params["mcc"] ?: user?.registerCountry
    ?: guest?.iso2 ?: "") as String
    val data = entity.data
    if (data is SalesList) {
        // Conversion runs in the caller's context; only the callbacks switch to Dispatchers.Main.
        val salesList = repository.convert2SaleList(data.dataList, oldFlag, mcc)
        withContext(Dispatchers.Main) {
            notifyUpgradeOfferSuccess(success, salesList)
        }
    } else {
        withContext(Dispatchers.Main) {
            notifyUpgradeOfferError(error)
        }
    }
}

private fun notifyUpgradeOfferSuccess(success: (MutableList<SalesBean>) -> Unit, salesList: List<SalesBean>) {
    success(salesList.toMutableList())
}

/** An answer that is not a SalesList is reported as a parse error. */
private fun notifyUpgradeOfferError(error: ((ResponseThrowable) -> Unit)?) {
    error?.invoke(ResponseThrowable.handleThrowable(JsonParseException("upgrade offer answer is not a SalesList")))
}
