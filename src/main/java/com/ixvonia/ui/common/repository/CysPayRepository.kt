/*
 * Reads, saves and clears stored pay parameters through the cysPay DAO. Each call switches to
 * Dispatchers.Default, so callers can use it from any coroutine without doing the database work on
 * their own thread.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.db.data.pay.cyspay.CysPayBean
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CysPayRepository : BaseRepository() {

    /**
     * Rows are looked up by user id and address country together.
     */
    suspend fun queryCysParams(userId: String, addressCountry: String): CysPayBean? {
        return withContext(Dispatchers.Default) {
            UiDataBase.instance.cysPayDao().queryById(userId,addressCountry)
        }
    }

    suspend fun saveCysParams(bean: CysPayBean) {
        return withContext(Dispatchers.Default) {
            UiDataBase.instance.cysPayDao().updateWithDelete(bean)
        }
    }

    suspend fun clearCysParams() {
        return withContext(Dispatchers.Default) {
            clearCysData()
        }
    }

    /**
     * Called only from clearCysParams, inside its Default dispatcher block.
     */
    private fun clearCysData() = UiDataBase.instance.cysPayDao().delete()

}
