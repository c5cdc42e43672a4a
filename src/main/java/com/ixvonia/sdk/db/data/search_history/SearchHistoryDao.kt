/*
 * Keeps the recent-search list in the SearchHistory table, read newest first by mid. update
 * rebuilds the whole table on each search: it reads and deletes every row, drops entries for the
 * same iso2 or searchValue, puts the new entry in front and inserts at most six. Screens observe
 * the list through the LiveData queries.
 */
package com.ixvonia.sdk.db.data.search_history

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SearchHistoryDao {

    @Insert
    fun insert(data: List<SearchHistoryBean>)

    @Delete
    fun delete(data: List<SearchHistoryBean>)

    fun update(
        iso2: String,
        isRegion: Boolean = false,
        searchKey: String? = null,
        searchKeyType: String = "COUNTRY",
        searchValue: String? = null
    ) {
        // The rows are copied into memory before they are deleted, so the list still holds them
        // for re-insertion.
        val list = ArrayList(query()).apply { delete(this) }
        // An empty iso2 or a null or empty searchValue never matches, so it removes nothing.
        list.removeAll { searchItem ->
            (iso2.isNotEmpty() && searchItem.iso2 == iso2) ||
                (searchValue?.isNotEmpty() == true && searchValue == searchItem.searchValue)
        }
        // newest entry first, at most 6 kept
        list.add(
            0,
            SearchHistoryBean(iso2, isRegion, searchKey = searchKey, searchKeyType = searchKeyType, searchValue = searchValue)
        )
        // For example, six old rows with no match plus the new entry make seven, and the seventh
        // (oldest) is dropped.
        insert(if (list.size > 6) list.subList(0, 6) else list)
    }

    @Query("SELECT * FROM SearchHistory ORDER BY mid DESC")
    fun queryLiveData(): LiveData<List<SearchHistoryBean>>

    @Query("SELECT * FROM SearchHistory WHERE searchKeyType=:type  ORDER BY mid DESC")
    fun queryCountryLiveData(type: String? = "COUNTRY"): LiveData<List<SearchHistoryBean>>

    @Query("SELECT * FROM SearchHistory ORDER BY mid DESC")
    fun query(): List<SearchHistoryBean>

    @Query("SELECT * FROM SearchHistory WHERE searchKeyType=:type ORDER BY mid DESC LIMIT 1")
    fun queryRecentCountry(type: String? = "COUNTRY"): SearchHistoryBean?

    @Query("SELECT * FROM SearchHistory WHERE searchKeyType=:type AND iso2 != :iso2 ORDER BY mid DESC LIMIT 1")
    fun queryRecentCountryWithoutIso2(type: String? = "COUNTRY", iso2: String?): SearchHistoryBean?

    @Query("DELETE FROM SearchHistory")
    fun deleteAll()
}

