/*
 * Backs a destination search screen: it loads country lists as cursors, runs debounced keyword
 * lookups, records search history and routes the user onward once a result is chosen. Country
 * cursors are read from the local repository on the IO dispatcher. They reach the UI through
 * cursorCountry when there is no keyword, or through cursorSearch when there is one, and an en-US
 * query is the fallback when the default query has no rows. Keyword lookups cancel any pending
 * lookup, wait 300 ms, then reclassify each hit against the local country and region tables before
 * posting the filtered list. A chosen result passes from chooseComplete to chooseCountry or
 * jump2GoodListFragment, and isSwitchCountry and isNeedClosed, set beforehand by the caller,
 * decide whether the activity returns a result or navigates.
 */
package com.ixvonia.ui.main.global.serach

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.search.SearchKeywordEntity
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.sdk.db.data.search_history.SearchHistoryBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.appsflyer.AFEventManager
import com.ixvonia.ui.common.base.appsflyer.SearchEventInfo
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.GlobalRepository
import com.ixvonia.ui.common.repository.SearchHistoryRepository
import com.ixvonia.ui.common.repository.SearchRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.global.CursorBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalSearchViewModel: BaseViewModel() {
    companion object{
        /**
         * Debounce window for queryKeywordList: a call made within this window cancels the
         * previous lookup before it reaches the repository.
         */
        const val DELAY_QUERY_KEYWORD_LIST_TIME_MILLISECOND = 300L
        /**
         * Request code used when opening the goods list for a non-country result, so the calling
         * activity can recognise the result that comes back.
         */
        const val REQUEST_CLEAR_INPUT_CODE = 100
    }

    /**
     * When true, chooseCountry hands the chosen iso2 back to the calling activity with setResult
     * and finishes it instead of navigating.
     */
    var isSwitchCountry = false
    /**
     * Only read on the navigation branch of chooseCountry, where true finishes the activity after
     * routing.
     */
    var isNeedClosed = false

    val keyLiveData=MutableLiveData<String>()

    val countryRepository = CountryRepository()

    /**
     * Holds the pending debounced lookup so that the next queryKeywordList call can cancel it.
     */
    var mDelayQueryKeywordListJob: Job? = null
    private val globalRepository: GlobalRepository = GlobalRepository()

    private val mSearchRepository: SearchRepository = SearchRepository()

    /**
     * Filled by getCountryCursor(null) with the full list, while cursorSearch gets the
     * keyword-filtered list; a CursorBean built with "en-US" marks the fallback-language result.
     */
    val cursorCountry = MutableLiveData<CursorBean>()
    val cursorSearch = MutableLiveData<CursorBean>()
    val mKeywordSearchResponse = MutableLiveData<List<SearchKeywordEntity>>()

    override fun start() {

    }

    /**
     * 热门国家
     */
    fun getCountryCursor(key: String?){
        viewModelScope.launch(Dispatchers.IO) {
            // A non-null key searches by keyword and posts to cursorSearch; a null key lists every
            // shown country and posts to cursorCountry.
            if(key!=null){
                val queryCountryWithShowToCursor =
                    countryRepository.queryCountryWithShowByKeyToCursor(key)
                if(queryCountryWithShowToCursor!=null){
                    // An empty cursor is closed before the en-US retry so it does not stay open; a
                    // non-empty one is posted without being closed here.
                    if(queryCountryWithShowToCursor.count>0){
                        cursorSearch.postValue(CursorBean(queryCountryWithShowToCursor))
                    }else{
                        queryCountryWithShowToCursor.close()
                        val queryCountryEn =
                            countryRepository.queryCountryWithShowByKeyToCursor(key, "en-US")
                        if(queryCountryEn!=null){
                            cursorSearch.postValue(CursorBean(queryCountryEn, "en-US"))
                        }
                    }
                }
            }else{
                val queryCountryWithShowToCursor =
                    countryRepository.queryCountryWithShowToCursor()
                if(queryCountryWithShowToCursor!=null){
                    if(queryCountryWithShowToCursor.count>0){
                        cursorCountry.postValue(CursorBean(queryCountryWithShowToCursor))
                    }else{
                        queryCountryWithShowToCursor.close()
                        // With no local rows, countries are fetched from the network; the success
                        // callback queries the table again, and the failure callback goes straight
                        // to en-US.
                        CountryRepository().getCountryFromNetwork(null, null, null, null, {
                            // A new coroutine is launched so that the query runs on the IO
                            // dispatcher whatever thread invokes the callback.
                            viewModelScope.launch(Dispatchers.IO) {
                                val queryCountryAgain = countryRepository.queryCountryWithShowToCursor()
                                // A null cursor after the fetch posts nothing, so the observer
                                // keeps its previous value.
                                if(queryCountryAgain==null){
                                    return@launch
                                }
                                if(queryCountryAgain.count>0){
                                    cursorCountry.postValue(CursorBean(queryCountryAgain))
                                }else{
                                    queryCountryAgain.close()
                                    val queryCountryEn =
                                        countryRepository.queryCountryWithShowToCursor("en-US")
                                    if(queryCountryEn!=null){
                                        cursorCountry.postValue(CursorBean(queryCountryEn, "en-US"))
                                    }
                                }
                            }
                        }, {
                            // Failure path: skips the second default-language query and tries
                            // en-US only.
                            viewModelScope.launch(Dispatchers.IO) {
                                val queryCountryEn =
                                    countryRepository.queryCountryWithShowToCursor("en-US")
                                if(queryCountryEn!=null){
                                    cursorCountry.postValue(CursorBean(queryCountryEn, "en-US"))
                                }
                            }
                        })
                    }
                }
            }
        }
    }


    /**
     * 查询可用国家
     */
    suspend fun searchCountry(inputText: String): CountryBean? {
        // Lookup by exact country name through the repository; null when there is no match, which
        // click2SearchKeyword treats as "try regions next".
        return countryRepository.queryCountryByNameWithLangType(inputText)
    }

    /**
     * 搜索历史
     */
    fun getSearchHistory(): LiveData<List<SearchHistoryBean>> {
        return  SearchHistoryRepository().searchHistoryLiveData()
    }

    /**
     * A null langType leaves the language choice to the repository.
     */
    suspend fun getCountry(iso2: String, langType: String?=null): CountryBean? = countryRepository.countryByIso(iso2,langType)

    /**
     * 清除搜素历史
     */
    fun clearSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            clearAllSearchHistory()
        }
    }

    /**
     * Runs on the caller's thread, so clearSearchHistory wraps it in an IO coroutine.
     */
    private fun clearAllSearchHistory() = UiDataBase.getInstance().searchHistoryDao().deleteAll()

    /**
     * 更新搜索历史
     */
    fun updateSearchHistory(iso2: String, isRegion: Boolean=false,key:String?=null,keyType: String="COUNTRY",value:String?=null) {
        viewModelScope.launch(Dispatchers.IO) {
            UiDataBase.getInstance().searchHistoryDao().update(iso2, isRegion, key, keyType, value)
        }
    }
    /**
     * 更新搜索历史
     */
    fun updateSearchHistory(entity: SearchKeywordEntity, isRegion: Boolean=false) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing iso2 is stored as an empty string, for example in keyword (PACKAGE)
            // entries.
            UiDataBase.getInstance().searchHistoryDao().update(entity.iso2?:"", isRegion, entity.key,  entity.keyType, entity.value)
        }
    }

    /**
     * 上报 ChooseACountry 事件，有 sensorsMap 时再上报 itemClick
     */

    fun chooseACountryStatistics(location:String?=null,isDefault:Boolean=false,isRegion:Boolean=false,isMore:Boolean=false,sensorsMap:Map<String,String>?=null,
                                        section_id: String?=null, streamNo: String?=null) {
        //是否默认选择
        val dft = if(isDefault) "是" else "否"
        // isDefault takes priority over isMore, and isMore over isRegion; for example isMore=true
        // with isRegion=true gives "更多选择国家", and isDefault=true leaves position null.
        var position:String?=null
        if(isDefault){
            position=null
        }else if(isMore){
            position="更多选择国家"
        }else if(isRegion){
            position="直接点击区域"
        }else{
            position="直接点击国家"
        }
        uploadPopularDestinationsTrack(
            sensorsMap,
            StatisticsManagerImpl().Builder("ChooseACountry"),
            position,
            dft,
            location,
            section_id,
            streamNo
        )
        // The second itemClick event is sent only when sensorsMap is non-null, and it carries the
        // same properties; streamNo is reported as log_id.
        sensorsMap?.run {
            uploadPopularDestinationsTrack(
                sensorsMap,
                StatisticsManagerImpl().Builder("itemClick"),
                position,
                dft,
                location,
                section_id,
                streamNo
            )
        }
    }

    private fun uploadPopularDestinationsTrack(
        sensorsMap: Map<String, String>?,
        builder: StatisticsManagerImpl.Builder,
        position: String?,
        dft: String?,
        location: String?,
        section_id: String?,
        log_id: String?
    ) {
        // Caller-supplied properties are added before the fixed ones below.
        sensorsMap?.apply {
            this.forEach {
                builder.addProp(it.key, it.value)
            }
        }
        builder
            .addProp("click_location", position) //点击位置
            .addProp("Default", dft) //是否默认选择
            .addProp("country_name", location) //国家/区域名字
            .addProp("section_id", section_id) //来源板块ID
            .addProp("log_id", log_id) //页面元素内容关联的日志唯一标识
            .addProp("item_type", "country") //页面元素类型
            .addProp("item_id", location) //页面元素ID或关键词
            .track()
    }


    /**
     * Each call asks the repository for a LiveData rather than reusing a stored one.
     */
    fun getGlobalRegionLiveFullData(): LiveData<List<GlobalRegionBean>> = globalRepository.createGlobalRegionLiveData()
    fun getGlobalLiveFullData(): LiveData<List<GlobalBean>> = globalRepository.createGlobalLiveData()


    fun queryKeywordList(key:String) {
        // Cancelling here is what makes typing debounced: only the last key entered within 300 ms
        // reaches the repository.
        mDelayQueryKeywordListJob?.cancel()

        mDelayQueryKeywordListJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                delay(DELAY_QUERY_KEYWORD_LIST_TIME_MILLISECOND)
                val userId = UserRepository().user()?.userId
                var keywordSearchResponse: List<SearchKeywordEntity>? = null
                // The result is captured by the success callback; on error it is only logged,
                // keywordSearchResponse stays null and an empty list is posted.
                mSearchRepository.queryKeywordList(key, userId, false, {
                        keywordSearchResponse = it
                    }, { error ->
                        ULog.d("queryKeywordList error: $error")
                    })

                val temp: MutableList<SearchKeywordEntity> = mutableListOf()
                //iso2对应的是国家
                keywordSearchResponse?.forEach { entity ->
                    val iso2 = entity.iso2
                    // Reclassification example: a COUNTRY hit whose iso2 is absent from the
                    // country table but present in the region table becomes KEY_TYPE_REGION_TEMP;
                    // if it is in neither table it becomes PACKAGE, so chooseComplete will route
                    // it as a keyword search.
                    if(entity.keyType == "COUNTRY" && !iso2.isNullOrEmpty()){
                        //搜索的类型，包含区域、国家  没有本地就是区域
                        //iso2不为空，类型是国家 ，并且在本地找不到就是区域
                        if(countryRepository.countryByIso(iso2) == null){
                            if(globalRepository.queryGlobalRegion(iso2) != null){
                                entity.keyType = "KEY_TYPE_REGION_TEMP"
                            }else{
                                entity.keyType = "PACKAGE"
                            }
                        }
                    }
                    val value = entity.value
                    // Hits with a null or empty value are dropped after reclassification, whatever
                    // their type.
                    if(!value.isNullOrEmpty()){//value为空忽略
                        temp.add(entity)
                    }
                }

                withContext(Dispatchers.Main){
                    // Assigned on the main dispatcher because setValue must run on the main
                    // thread.
                    mKeywordSearchResponse.value = temp
                }
            }catch (ex: CancellationException) {
                ex.printStackTrace()
                ULog.d("cancel delaySetInputTextJob exception: $ex")
            }
        }
    }


    fun click2SearchKeyword(inputText: String, activity: Activity){
        viewModelScope.launch(Dispatchers.IO){
            // Resolution order: exact country name first, then hot region by name, and otherwise a
            // PACKAGE keyword entry using the raw text.
            val searchCountry = searchCountry(inputText)
            var temp: SearchKeywordEntity
            var isRegion=false
            if (searchCountry!=null){
                val searchKeywordEntity = SearchKeywordEntity(searchCountry.iso2, inputText, "COUNTRY", searchCountry.countryName)
                temp = searchKeywordEntity
            }else{
                val searchGlobalHotRegionByName = globalRepository.searchGlobalHotRegionByName(inputText)
                if (searchGlobalHotRegionByName == null){
                    val searchKeywordEntity = SearchKeywordEntity("", inputText, "PACKAGE", inputText)
                    temp = searchKeywordEntity
                }else{
                    // Regions are typed COUNTRY with their location as iso2, so chooseComplete
                    // routes them to chooseCountry, while isRegion=true marks them as regions in
                    // history.
                    val searchKeywordEntity = SearchKeywordEntity(searchGlobalHotRegionByName.location, inputText, "COUNTRY", searchGlobalHotRegionByName.regionName?:inputText)
                    temp = searchKeywordEntity
                    isRegion=true
                }
            }
            // Launches its own coroutine, so navigation below does not wait for the history write.
            updateSearchHistory(temp,isRegion) //更新历史搜索
            withContext(Dispatchers.Main) {
                chooseComplete(activity, temp, true)
            }
        }
    }
    /**
     * 选择搜索结果后跳转
     */
    fun chooseComplete(activity: Activity, entity: SearchKeywordEntity, isKeyWordSearch:Boolean=false) {
        // Only COUNTRY entries go to chooseCountry; PACKAGE, KEY_TYPE_REGION_TEMP and any other
        // type open the goods list by keyword. The search event reports the typed key for typed
        // searches and the suggestion's value otherwise.
        if (entity.keyType == "COUNTRY"){ //一定有iso2
            chooseCountry(activity, entity)
        }else{
            //AF
            AFEventManager.searchResultEvent(SearchEventInfo(if(isKeyWordSearch)entity.key else entity.value))
            //需要调用具体套餐的接口
            jump2GoodListFragment(activity, entity)
        }
    }



    fun chooseCountry(activity: Activity, entity: SearchKeywordEntity?){
        // A null entity or an empty iso2 does nothing at all, not even the search event.
        if (entity!=null && !entity.iso2.isNullOrEmpty()){
            //AF 搜索结果选项 国家
            AFEventManager.searchResultEvent(SearchEventInfo(null,entity.iso2))
            if (isSwitchCountry) {//SwitchCountryFlag
                val data = Intent()
                data.putExtra("INTENT_KEY_SEARCH_ISO2",entity.iso2)
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            } else {
                // Opens the goods list with search type 1 and the iso2, whereas
                // jump2GoodListFragment uses type 0 and the keyword.
                TheRouter.build(MyApplication.getInstance().routeManager.getGoodList()).withString("INTENT_KEY_SEARCH_ISO2", entity.iso2).withInt("INTENT_KEY_SEARCH_TYPE", 1).navigation()
                if (isNeedClosed)
                    activity.finish()
            }
        }
    }
    private fun jump2GoodListFragment(activity: Activity, entity: SearchKeywordEntity) {
        // Navigation failures are logged and swallowed, so choosing a keyword result cannot crash
        // the screen.
        try {
            TheRouter.build(MyApplication.getInstance().routeManager.getGoodList()).withString("INTENT_KEY_SEARCH_KEYWORD", entity.value).withInt("INTENT_KEY_SEARCH_TYPE", 0)
                .navigation(activity,
                REQUEST_CLEAR_INPUT_CODE
            )
        }catch (e:Exception) {
            ULog.d("jump2GoodListFragment error: $e")
        }
    }

    fun refreshHot() {
        // Both repository queries run on the caller's thread with null arguments; no coroutine is
        // launched here.
        globalRepository.queryGlobal(null, null)
        globalRepository.queryGlobalRegion(null, null)
    }

}
