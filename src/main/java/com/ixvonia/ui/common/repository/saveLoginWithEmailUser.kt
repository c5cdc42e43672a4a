/*
 * Stores an email-login user with updateWithDelete and, after that suspend call returns, passes
 * the user to success.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.data.UiDataBase

suspend fun saveLoginWithEmailUser(
    userBean: UserBean,
    success: ((UserBean) -> Unit)?
) {
    UiDataBase.getInstance().userDao().updateWithDelete(userBean)
    success?.invoke(userBean)
}
