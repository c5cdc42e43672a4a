/*
 * Holds a user repository and an optional UserBean set through updateUser, and supplies the prefix
 * DebugWebActivity prepends to its user agent.
 */
package com.ixvonia.ui.personal.debug

import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.UserRepository

class DebugWebViewModel : BaseViewModel() {
    val userRepository = UserRepository()

    var userInfo: UserBean? = null

    override fun start() {

    }

    fun getUserAgent(): String {
        return "xxxx"
    }

    fun updateUser(user: UserBean) {
        userInfo = user
    }

}
