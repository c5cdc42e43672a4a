/*
 * Stores banners per lang and position_code. update reads the rows for one pair, deletes them by
 * their mid key and inserts the new list, as two separate writes.
 */
package com.ixvonia.sdk.db.data.banner

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface BannerDao {

    @Insert
    fun insert(banners: List<BannerBean>)

    @Delete
    fun delete(banners: List<BannerBean>)

    fun update(banners: List<BannerBean>, lang: String, positionCode: String) {
        delete(query(lang, positionCode))
        insert(banners)
    }

    @Query("SELECT * FROM banner WHERE lang=:lang AND position_code=:positionCode ")
    fun queryLiveData(lang: String, positionCode: String): LiveData<List<BannerBean>>

    @Query("SELECT * FROM banner WHERE lang=:lang AND position_code=:positionCode ")
    fun query(lang: String, positionCode: String): List<BannerBean>

    /**
     * Clears banners of every lang and position at once.
     */
    @Query("DELETE FROM banner")
    fun delete()
}

