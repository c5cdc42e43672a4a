/*
 * Writes the new password into the locally stored login record if one exists, then posts true to
 * PasswordViewModel.success. The success value is posted even when no login is stored.
 */
package com.ixvonia.ui.main.settings

import com.ixvonia.sdk.db.data.login.LoginBean
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.LoginRepository

internal class ModifyPasswordBlock constructor(
    private val model: PasswordViewModel,
    private val newPassword: String
) {

    suspend fun run() {
        val login: LoginBean? = LoginRepository().login()
        if (login != null) {
            login.pwd = newPassword
            UiDataBase.getInstance().loginDao().update(login)
        }
        model.success.postValue(true)
    }
}
