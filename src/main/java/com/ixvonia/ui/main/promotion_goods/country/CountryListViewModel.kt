/*
 * Holds the search key, the country lists from the activity, and the query results as cursors.
 * getCountryCursor runs on the IO dispatcher and queries with a null language first, falling back
 * to "en-US" when that gives no rows. A null key posts to cursorCountry, and any other key posts a
 * search to cursorSearch. getCountry runs its own query for the across list in the current request
 * language.
 */
package com.ixvonia.ui.main.promotion_goods.country

import android.database.Cursor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.CountryRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CountryListViewModel : BaseViewModel() {
    val keyLiveData = MutableLiveData<String?>()
    val cursorCountry = MutableLiveData<Cursor?>()
    val cursorSearch = MutableLiveData<Cursor?>()

    var iso2List : MutableList<String> = mutableListOf()
    var acrossIso2List : MutableList<String> = mutableListOf()

    fun getCountryCursor(key:String?) {
        viewModelScope.launch(Dispatchers.IO) {
            if(key == null){
                val check = CountryRepository().queryCountryHasIsoListToCursor(null, iso2List)
                // When the repository returns null, nothing is posted and observers keep the
                // previous cursor.
                if(check != null){
                    if(check.count > 0 ){
                        cursorCountry.postValue(check)
                    }else{
                        // The empty cursor is closed before the fallback query; the cursor that is
                        // posted is not closed here.
                        check.close()
                        // The fallback is posted as returned, even if it is empty or null.
                        val def = CountryRepository().queryCountryHasIsoListToCursor("en-US", iso2List)
                        cursorCountry.postValue(def)
                    }
                }
            }else{
                val check = CountryRepository().queryCountryWithIsoListByKeyToCursor(key, null, iso2List)
                if(check != null){
                    if(check.count > 0 ){
                        cursorSearch.postValue(check)
                    }else{
                        check.close()
                        val def = CountryRepository().queryCountryWithIsoListByKeyToCursor(key, "en-US", iso2List)
                        cursorSearch.postValue(def)
                    }
                }
            }
        }
    }

    suspend fun getCountry() : List<CountryBean>{
        val acrossList = mutableListOf<String>()
        acrossIso2List.forEach {
            // "ALL" entries are dropped before querying. For example, ["ALL","JP"] becomes ["JP"];
            // a null repository result becomes an empty list.
            if(it != "ALL") {
                acrossList.add(it)
            }
        }
        return CountryRepository().queryCountryByIso2List(RequestUtil.getLangType(), acrossList) ?: emptyList()
    }


    override fun start() {
    }
}
