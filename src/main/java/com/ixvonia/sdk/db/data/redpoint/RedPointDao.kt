/*
 * Inserts a red point row and watches the one for a user and point type as LiveData; a null userId
 * matches no row.
 */
package com.ixvonia.sdk.db.data.redpoint

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RedPointDao {

    @Insert
    fun updateRedPoint(redPointBean: RedPointBean)

    @Query("SELECT * FROM redPoint WHERE userId = :userId AND pointType = :pointType")
    fun queryRedPoint(userId: String?, pointType: Int): LiveData<RedPointBean>
}

