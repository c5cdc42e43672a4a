/*
 * Writes personal info with the personal DAO's updateWithDelete on Dispatchers.Default, and the
 * caller suspends until the write finishes.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.db.data.personal.PersonalBean
import com.ixvonia.ui.common.data.UiDataBase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun savePersonalInfo(it: PersonalBean) {
    withContext(Dispatchers.Default) {
        UiDataBase.getInstance().PersonalDao().updateWithDelete(it)
    }
}
