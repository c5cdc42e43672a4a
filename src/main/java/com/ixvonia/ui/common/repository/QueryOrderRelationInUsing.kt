/*
 * Looks up the locally stored user and, if one exists, asks the SIM client for the order relation
 * in use for one ICCID. The result or error goes to the caller's optional callbacks.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.sim.entity.OrderRelationUsingBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase

internal suspend fun queryOrderRelationInUsing(
    iccid: String,
    error: ((ResponseThrowable?) -> Unit)?,
    success: ((OrderRelationUsingBean?) -> Unit)?
) {
    val dbUserData: UserBean? = UiDataBase.getInstance().userDao().query()
    dbUserData?.let {
        ClientManager.getSimClient().queryOrderRelationInUsing(
            accessToken = it.accessToken ?: "",
            userId = it.userId,
            iccid = iccid,
            success = {
                if (it is OrderRelationUsingBean) {
                    success?.invoke(it)
                } else {
                    // Any success payload that is not an OrderRelationUsingBean is reported as
                    // null, so callers must handle null even on success.
                    success?.invoke(null)
                }
            },
            error = {
                error?.invoke(it)
            })
    } ?: run {
        // With no stored user no request is made, and the error callback receives null instead of
        // a ResponseThrowable.
        error?.invoke(null)
    }
}
