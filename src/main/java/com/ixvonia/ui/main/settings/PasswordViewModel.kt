package com.ixvonia.ui.main.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.PasswordRepository
import com.ixvonia.ui.common.util.RegexUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Changes the account password on the server, then stores the new one with the saved login and
 * posts true to success.
 */
class PasswordViewModel : BaseViewModel() {

    private val passwordRepository = PasswordRepository()

    val success = MutableLiveData<Boolean>()

    /**
     * Returns true when the new password breaks the password rule.
     */
    fun checkPassword(password: String): Boolean {
        return !RegexUtils.isPassword(password)
    }

    fun modifyPassword(oldPassword: String, newPassword: String) {
        showLoading()
        passwordRepository.updatePassword(oldPassword, newPassword, {
            dismissLoading()
            viewModelScope.launch(Dispatchers.IO) {
                ModifyPasswordBlock(this@PasswordViewModel, newPassword).run()
            }
        }, {
            dismissLoading()
            commonProcessError(it)
        })
    }
}
