/*
 * Stores offer tags per language, replacing a language's whole set at once and exposing it as a
 * list or LiveData.
 */
package com.ixvonia.sdk.db.data.offer_tag

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface OfferTagDao {

    @Insert
    fun insert(data: List<OfferTagBean>)

    @Delete
    fun deleteAll(data: List<OfferTagBean>)

    /**
     * Deletes the rows read for lang, then inserts data; other languages stay.
     */
    fun update(lang: String, data: List<OfferTagBean>) {
        deleteAll(queryAll(lang))
        insert(data)
    }

    @Query("SELECT * FROM OfferTag WHERE lang=:lang")
    fun queryAllLiveData(lang: String): LiveData<List<OfferTagBean>>

    @Query("SELECT * FROM OfferTag WHERE lang=:lang")
    fun queryAll(lang: String): List<OfferTagBean>
}

