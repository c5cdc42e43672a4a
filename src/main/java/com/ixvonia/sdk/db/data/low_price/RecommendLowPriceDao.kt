/*
 * Room access to RecommendLowPrice rows, which are kept as one list per language.
 */
package com.ixvonia.sdk.db.data.low_price

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RecommendLowPriceDao {

    @Insert
    fun insert(data: List<RecommendLowPriceBean>)

    @Delete
    fun delete(data: List<RecommendLowPriceBean>)

    /**
     * The delete and the insert run in one transaction, so a failing insert rolls back the delete
     * as well.
     */
    @Transaction
    fun update(data: List<RecommendLowPriceBean>, lang: String) {
        delete(query(lang))
        insert(data)
    }

    @Query("SELECT * FROM RecommendLowPrice WHERE lang=:lang")
    fun queryLiveData(lang: String?): LiveData<List<RecommendLowPriceBean>>

    /**
     * query(null) compares lang with NULL, which matches no row, so the result is an empty list.
     */
    @Query("SELECT * FROM RecommendLowPrice WHERE lang=:lang")
    fun query(lang: String?): List<RecommendLowPriceBean>

    @Query("DELETE FROM RecommendLowPrice")
    fun deleteAll()
}

