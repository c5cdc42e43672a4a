/*
 * Reads and replaces the language rows; update reads every row, deletes them by languageKey and
 * inserts the new list, leaving data as the table's contents.
 */
package com.ixvonia.sdk.db.data.global.language

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LanguageDao {

    @Insert
    fun insert(data: List<LanguageBean>)

    @Delete
    fun delete(data: List<LanguageBean>)

    fun update(data: List<LanguageBean>) {
        delete(query())
        insert(data)
    }

    @Query("SELECT * FROM language")
    fun queryToData(): LiveData<List<LanguageBean>>

    @Query("SELECT * FROM language")
    fun query(): List<LanguageBean>
}

