/*
 * Reads the stored user and, only when one exists, has the application's background manager query
 * goods for them.
 */
package com.ixvonia.ui.common.pay

import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.repository.UserRepository

suspend fun refreshDataInBackground() {
    val user = UserRepository().user()
    if (user != null) {
        MyApplication.instance.backgroundManager.queryGoods(user)
    }
}
