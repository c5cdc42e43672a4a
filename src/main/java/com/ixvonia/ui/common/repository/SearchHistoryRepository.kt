/*
 * Hands out the search history as LiveData lists from the search-history dao, with general queries
 * and country queries kept apart.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.sdk.db.data.search_history.SearchHistoryBean
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase

class SearchHistoryRepository : BaseRepository() {
    var searchHistoryLiveData: LiveData<List<SearchHistoryBean>>? = null
    var mSearchCountryHistoryLiveData: LiveData<List<SearchHistoryBean>>? = null

    /**
     * Each call fetches a new LiveData from the dao and stores it in the field before returning
     * it, so the assertion cannot fail; the country method works the same way.
     */
    fun searchHistoryLiveData(): LiveData<List<SearchHistoryBean>> {
        searchHistoryLiveData =
            UiDataBase.getInstance().searchHistoryDao().queryLiveData()
        return searchHistoryLiveData!!
    }

    fun searchCountryHistoryLiveData(): LiveData<List<SearchHistoryBean>> {
        mSearchCountryHistoryLiveData =
            UiDataBase.getInstance().searchHistoryDao().queryCountryLiveData()
        return  mSearchCountryHistoryLiveData!!
    }
}
