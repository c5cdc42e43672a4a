/*
 * Stores the user from an advanced login with updateWithDelete, logs the imei, and then passes the
 * same user to success.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.data.UiDataBase

suspend fun saveAdvanLoginUser(userBean: UserBean, imei: String, success: ((UserBean) -> Unit)?) {

    UiDataBase.getInstance().userDao().updateWithDelete(userBean)
    ULog.d("advanLogin success ,imei = $imei")
    success?.invoke(userBean)
}
