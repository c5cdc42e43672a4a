package com.ixvonia.ui.common.pay

import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.data.UiDataBase

/** The signed-in user as stored on the phone, read where the pay screens need it at once. */
class GetInfoManager private constructor() {

    /** The stored user, or null when nobody is signed in. */
    fun getUserInfo(): UserBean? = UiDataBase.getInstance().userDao().query()

    companion object {
        private val manager by lazy { GetInfoManager() }

        @JvmStatic
        fun getInstance(): GetInfoManager = manager
    }
}
