/*
 * Declares the Goods queries and two replace helpers; GoodsDao_Impl carries them out, running each
 * helper inside a write transaction. Reads filter by lang and imei, and the LiveData ones rerun
 * when the goods table changes.
 */
package com.ixvonia.sdk.db.data.goods

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface GoodsDao {

    @Insert
    fun insert(data: List<GoodsBean>)

    @Delete
    fun delete(data: List<GoodsBean>)

    /** Replaces every row of this lang and imei with data. */
    @Transaction
    fun update(data: List<GoodsBean>, lang: String, imei: String) {
        // Beans in data are not checked against lang and imei; one whose key already exists under
        // another lang or imei makes the insert fail.
        delete(queryAll(lang, imei))
        insert(data)
    }

    /** Replaces only the rows of this lang and imei whose relationId is in relationIds. */
    fun updateItem(data: List<GoodsBean>, lang: String, imei: String, relationIds: List<String>) {
        delete(queryAllItem(lang, imei, relationIds))
        insert(data)
    }

    @Query("DELETE FROM goods")
    fun deleteAll()

    @Query("SELECT * FROM goods WHERE lang=:lang AND imei=:imei")
    fun queryAllLiveData(lang: String?, imei: String?): LiveData<List<GoodsBean>>

    /**
     * status is matched exactly, so NULL or any other status keeps a row out.
     */
    @Query("SELECT * FROM goods WHERE lang=:lang AND imei=:imei AND (goods.status='IN_USING' OR goods.status='NOT_ACTIVATED' OR  goods.status='VALID')")
    fun queryAvailableLiveData(lang: String?, imei: String?): LiveData<List<GoodsBean>>

    @Query("SELECT * FROM goods WHERE lang=:lang AND imei=:imei")
    fun queryAll(lang: String?, imei: String?): List<GoodsBean>

    @Query("SELECT * FROM goods WHERE lang=:lang AND imei=:imei AND relationId IN(:relationIds)")
    fun queryAllItem(lang: String?, imei: String?, relationIds: List<String>): List<GoodsBean>

    /**
     * LiveData of one bean, found by the full key.
     */
    @Query("SELECT * FROM goods WHERE lang=:lang AND relationId = :relationId AND imei=:imei")
    fun queryGoods(lang: String?, relationId: String?, imei: String?): LiveData<GoodsBean>
}
