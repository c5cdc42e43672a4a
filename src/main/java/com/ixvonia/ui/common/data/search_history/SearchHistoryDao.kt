/*
 * Room data access for search history; the ordered reads return the newest rows first by mid.
 * update rewrites the whole table in one transaction: it deletes every row, drops any old entry
 * that matches the new one, puts the new entry first, keeps six and reinserts them.
 */
package com.ixvonia.ui.common.data.search_history

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface SearchHistoryDao {

    /**
     * There is no ORDER BY here, so the row order is not defined, unlike the other reads.
     */
    @Query("SELECT * FROM t_search_history")
    fun queryLiveData(): LiveData<List<SearchHistoryBean>>

    /**
     * update relies on this newest-first order, so trimming to six drops the oldest rows.
     */
    @Query("SELECT * FROM t_search_history ORDER BY mid DESC")
    fun query(): List<SearchHistoryBean>?

    @Query("SELECT * FROM t_search_history WHERE searchKeyType=:type ORDER BY mid DESC")
    fun queryCountryLiveData(type: String = "COUNTRY"): LiveData<List<SearchHistoryBean>>

    @Query("SELECT * FROM t_search_history WHERE searchKeyType=:type ORDER BY mid DESC LIMIT 1")
    fun queryRecentCountry(type: String = "COUNTRY"): SearchHistoryBean?

    @Query("SELECT * FROM t_search_history WHERE searchKeyType=:type AND iso2!=:iso2 ORDER BY mid DESC LIMIT 1")
    fun queryRecentCountryWithoutIso2(type: String = "COUNTRY", iso2: String): SearchHistoryBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<SearchHistoryBean>)

    @Delete
    fun delete(data: List<SearchHistoryBean>)

    @Query("DELETE FROM t_search_history")
    fun deleteAll()

    @Transaction
    fun update(
        iso2: String,
        isRegion: Boolean = false,
        searchKey: String? = null,
        searchKeyType: String = "COUNTRY",
        searchValue: String? = null
    ) {
        // Old rows are deleted here and reinserted below with their existing mid, so only the new
        // entry gets a new, highest id.
        val list: MutableList<SearchHistoryBean>? = query()?.apply { delete(this) } as ArrayList<SearchHistoryBean>?
        val data = list?.apply {
            // An old row goes if its iso2 equals a non-empty new iso2, or if its searchValue
            // equals a non-empty new searchValue.
            removeAll { searchItem ->
                if (!iso2.isNullOrEmpty() && searchItem.iso2 == iso2) {
                    return@removeAll true
                }
                searchValue?.isNotEmpty() == true && searchValue == searchItem.searchValue
            }
            // newest entry first, at most 6 kept
            add(
                0,
                SearchHistoryBean(iso2, isRegion, searchKey = searchKey, searchKeyType = searchKeyType, searchValue = searchValue),
            )
        }?.let { if (it.size > 6) it.subList(0, 6) else it } ?: listOf(
            SearchHistoryBean(iso2, isRegion, searchKey = searchKey, searchKeyType = searchKeyType, searchValue = searchValue)
        )
        // If query returned null, only the new entry is inserted. For example, with six rows and
        // no match the list reaches seven, and subList(0, 6) drops the oldest.
        insert(data)
    }

}
