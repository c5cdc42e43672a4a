/*
 * Stores SalesBean goods per language and country iso code. A whole lang and iso set is swapped by
 * deleting the stored rows and inserting the new list, a single bean by deleting its key row and
 * inserting it again; most reads keep goodsType DISC or PKAG only.
 */
package com.ixvonia.sdk.db.data.sales

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SalesDao {

    @Insert
    fun insert(data: List<SalesBean>)

    @Delete
    fun delete(data: List<SalesBean>)

    /**
     * Deletes every row for lang and iso2, of any goodsType, then inserts data.
     */
    fun update(data: List<SalesBean>, lang: String?, iso2: String?) {
        delete(queryAll(lang, iso2))
        insert(data)
    }

    /** Stores one bean. */
    fun insert(data: SalesBean) {
        insert(listOf(data))
    }

    /** Rewrites the row of [data] (same goodsId, lang and iso). */
    fun update(data: SalesBean) {
        // @Delete matches on the primary key, so the row goes even if its other fields differ; the
        // insert then stores the new values.
        delete(listOf(data))
        insert(listOf(data))
    }

    /** Stores [data], replacing the row with the same goodsId, lang and iso when there is one. */
    fun insertOrUpdate(data: SalesBean) {
        update(data)
    }

    @Query("SELECT * FROM sales WHERE lang=:lang AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')")
    fun queryLiveData(lang: String?): LiveData<List<SalesBean>>

    @Query("SELECT * FROM sales WHERE lang=:lang AND iso=:iso2 AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')")
    fun queryLiveData(lang: String?, iso2: String?): LiveData<List<SalesBean>>

    @Query("SELECT * FROM sales WHERE lang=:lang AND iso=:iso2")
    fun queryAll(lang: String?, iso2: String?): List<SalesBean>

    /**
     * Ignores iso, so with several countries' rows for the goods any one may come back.
     */
    @Query("SELECT * FROM sales WHERE lang=:lang AND goodsId=:goodsId LIMIT 1")
    fun query2(goodsId: String?, lang: String?): SalesBean?

    @Query("DELETE FROM sales")
    fun deleteAll()

    @Query("SELECT * FROM sales WHERE lang=:lang AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')")
    fun query(lang: String?): List<SalesBean>

    @Query("SELECT * FROM sales WHERE lang=:lang AND iso=:iso2 AND (sales.goodsType=='DISC' OR sales.goodsType=='PKAG')")
    fun query(lang: String?, iso2: String?): List<SalesBean>
}

