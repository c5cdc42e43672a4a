/*
 * Room access to the RecommendGoods table, whose rows are keyed by goodsId and lang, so each
 * language keeps its own list.
 */
package com.ixvonia.sdk.db.data.goods

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RecommendGoodsDao {

    @Insert
    fun insert(data: List<RecommendGoodsBean>)

    @Delete
    fun delete(data: List<RecommendGoodsBean>)

    @Transaction
    fun update(data: List<RecommendGoodsBean>, lang: String) {
        // Old rows are deleted before the insert, so a goodsId that is still in the new list does
        // not clash on its (goodsId, lang) key.
        delete(query(lang))
        insert(data)
    }

    @Query("SELECT * FROM RecommendGoods WHERE lang=:langType")
    fun queryLiveData(langType: String): LiveData<List<RecommendGoodsBean>>

    @Query("SELECT * FROM RecommendGoods WHERE lang=:langType")
    fun query(langType: String): List<RecommendGoodsBean>

    @Query("DELETE FROM RecommendGoods")
    fun deleteAll()
}

