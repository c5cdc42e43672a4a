/*
 * Room access to UsingGoods rows, each read for a language as a single row.
 */
package com.ixvonia.sdk.db.data.goods

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface UsingGoodsDao {

    @Insert
    fun insert(bean: UsingGoodsBean?)

    @Delete
    fun delete(bean: UsingGoodsBean?)

    fun update(bean: UsingGoodsBean, lang: String) {
        // query returns at most one row (LIMIT 1), so only that row is removed. When no row is
        // stored, only the insert runs.
        query(lang)?.let { delete(it) }
        insert(bean)
    }

    @Query("SELECT * FROM UsingGoods WHERE lang=:lang LIMIT 1")
    fun queryLiveData(lang: String?): LiveData<UsingGoodsBean>

    @Query("SELECT * FROM UsingGoods WHERE lang=:lang LIMIT 1")
    fun query(lang: String?): UsingGoodsBean?

    @Query("DELETE FROM UsingGoods")
    fun deleteAll()
}

