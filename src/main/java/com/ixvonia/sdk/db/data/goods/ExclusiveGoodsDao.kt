/*
 * Stores ExclusiveGoods rows per lang; update reads the rows of one lang, deletes them and inserts
 * data, as two separate writes, leaving other languages alone.
 */
package com.ixvonia.sdk.db.data.goods

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ExclusiveGoodsDao {

    @Insert
    fun insert(data: List<ExclusiveGoodsBean>)

    @Delete
    fun delete(data: List<ExclusiveGoodsBean>)

    fun update(data: List<ExclusiveGoodsBean>, lang: String) {
        delete(query(lang))
        insert(data)
    }

    /**
     * A null lang gives an empty list.
     */
    @Query("SELECT * FROM ExclusiveGoods WHERE lang=:lang")
    fun queryLiveData(lang: String?): LiveData<List<ExclusiveGoodsBean>>

    @Query("SELECT * FROM ExclusiveGoods WHERE lang=:lang")
    fun query(lang: String?): List<ExclusiveGoodsBean>

    @Query("DELETE FROM ExclusiveGoods")
    fun deleteAll()
}

