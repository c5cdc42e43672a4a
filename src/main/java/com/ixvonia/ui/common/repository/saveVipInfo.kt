/*
 * Builds a VipBean from a response payload, keyed by the logged-in customer id, stores it with
 * updateWithDelete, and reports success or error through the optional callbacks.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.bss.entity.response.personal_info.VipInfo
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.user.VipBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase

suspend fun saveVipInfo(
    it: Any?,
    error: ((ResponseThrowable?) -> Unit)?,
    loginCustomerId: String,
    success: ((VipBean) -> Unit)?,
) {
    // This cast throws if it is null or not a ParamsEntity, so the error callback only covers data
    // of the wrong type.
    val any = it as ParamsEntity<*>
    if (any.data is VipInfo) {
        // The VipInfo fields are copied in constructor order, after loginCustomerId.
        val vipbean = VipBean(
            loginCustomerId, (any.data as VipInfo).vipFlag, (any.data as VipInfo).reNew,
            (any.data as VipInfo).validTime, (any.data as VipInfo).goodsId,
            (any.data as VipInfo).goodsCode, (any.data as VipInfo).goodsName,
            (any.data as VipInfo).currencyType, (any.data as VipInfo).saveUpTo,
            (any.data as VipInfo).benefitsVoList
        )
        UiDataBase.getInstance().vipDao().updateWithDelete(vipbean)
        success?.invoke(vipbean)
    } else {
        // Any data that is not a VipInfo, including null data, reports an error with no throwable.
        error?.invoke(null)
    }
}
