/*
 * Puts refreshed tokens into the locally stored user, saves that user through the user DAO, and
 * reports the result through the optional callbacks.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.bss.entity.response.RefreshTokenData
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase

suspend fun refreshSocialTokenAndSave(
    it: RefreshTokenData,
    isAutoLogin: Boolean,
    userRepository: UserRepository,
    success: ((UserBean) -> Unit)?,
    error: ((ResponseThrowable?) -> Unit)?,
) {
    //需要对原来的userBean 进行token 替换 并且保存到本地
    val userBean = UserRepository().user()
    // With no stored user there is nothing to update, so error gets null and nothing is written.
    if (userBean == null) {
        error?.invoke(null)
        return
    }
    userBean.accessToken = it.accessToken
    userBean.refreshToken = it.refreshToken
    UiDataBase.getInstance().userDao().update(userBean)
    // The user map is refreshed only when the login is not automatic.
    if (!isAutoLogin) userRepository.updateUserMap(
        userBean.userId,
        userBean?.custAttrValueList
    )
    success?.invoke(userBean)
}
