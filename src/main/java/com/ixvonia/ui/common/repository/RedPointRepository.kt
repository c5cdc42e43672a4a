/*
 * Thin wrapper over the red point DAO: it exposes LiveData for one user and type, and writes a
 * bean back.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.sdk.db.data.redpoint.RedPointBean
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase

class RedPointRepository : BaseRepository() {
    fun queryRedPoint(userId:String,type: Int): LiveData<RedPointBean>{
        return UiDataBase.getInstance().redPointDao()
            .queryRedPoint(userId, type)
    }

    /**
     * Runs on the caller's thread with no dispatcher switch.
     */
    fun updateRedPoint(redPointBean: RedPointBean){
        UiDataBase.getInstance().redPointDao().updateRedPoint(redPointBean)
    }
}
