/*
 * Keeps Room-backed LiveData handles for hot countries, hot regions and languages, and refreshes
 * the first two from a dictionary lookup on the bss client. The public queryGlobal and
 * queryGlobalRegion read the stored user on a GlobalScope coroutine and take a country code from
 * that user or the key-value store. They pass it, with an mvno code, to private overloads that
 * build the dictionary name, parse the reply, write it to the database and then call success. The
 * three LiveData fields stay null until a matching create method runs.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.global.language.LanguageBean
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 通用数据
 */
class GlobalRepository : BaseRepository() {

    /**
     * Set by whichever createGlobal... method ran last; each call replaces the previous instance.
     */
    var globalLiveData: LiveData<List<GlobalBean>>? = null
    var globalRegionLiveData: LiveData<List<GlobalRegionBean>>? = null
    var languageLiveData: LiveData<List<LanguageBean>>? = null

    fun createGlobalLiveData() = UiDataBase.getInstance().globalDao().queryLiveData().apply {
        globalLiveData = this
    }

    fun createGlobalLiveData(limitSize: Int) = UiDataBase.getInstance().globalDao().queryLiveData(limitSize).apply {
        globalLiveData = this
    }

    /**
     * Same as the other create methods, but the DAO query is filtered by location.
     */
    fun createGlobalWithoutLocationLiveData(location: String) = UiDataBase.getInstance().globalDao().queryWithoutLocationLiveData(location).apply {
        globalLiveData = this
    }

    fun createGlobalRegionLiveData() = UiDataBase.getInstance().globalRegionDao().queryLiveData().apply {
        globalRegionLiveData = this
    }

    fun createGlobalRegionLiveData(limitSize: Int) = UiDataBase.getInstance().globalRegionDao().queryLiveData(limitSize).apply {
        globalRegionLiveData = this
    }

    /**
     * Unlike global(), this does not switch dispatcher, so it runs on the caller's coroutine
     * context.
     */
    suspend fun searchGlobalHotRegionByName(name: String?) = UiDataBase.getInstance().globalRegionDao().queryByName(name)

    fun createLanguageData() = UiDataBase.getInstance().languageDao().queryToData().apply {
        languageLiveData = this
    }

    /**
     * Runs the DAO query on Dispatchers.Default, off the calling thread.
     */
    suspend fun global() = withContext(Dispatchers.Default) {
        UiDataBase.getInstance().globalDao().query()
    }

    /**
     *  通用接口
     */
    private fun queryGlobal(
        key: String,
        mvnoCode: String?,
        loginCustomerId: String? = null,
        sectionId: String? = null,
        success: ((data: List<GlobalBean>?) -> Unit)?,
        error: ((t: ResponseThrowable) -> Unit)?
    ) {
        // The request is registered with getNetClients(). The dictionary name uses the mvno code
        // uppercased with Locale.ROOT, e.g. "abc" gives "HOTCOUNTRY_ABC".
        getNetClients().add(
            ClientManager.bssClient
                .queryDictionaryValueListInfo(true, "HOTCOUNTRY_${mvnoCode?.uppercase(Locale.ROOT)}", key, loginCustomerId, sectionId,
                    success = { result: Any? ->
                        val p = result as ParamsEntity<*>
                        val streamNo = p.params["streamNo"] as String
                        val resData = p.data
                        if (resData is List<*> && resData.isNotEmpty()) {
                            // Only the first entry is read. Its value is a comma-separated ISO
                            // list, and sensorsMapList supplies the second GlobalBean argument for
                            // each ISO.
                            val dictionaryInfo = resData[0] as DictionaryInfo
                            val enumerateValue = dictionaryInfo.value
                            // Example: "US,JP,US" becomes [US, JP]. Items are trimmed before
                            // duplicates are removed.
                            val value = enumerateValue?.split(",")?.map { it.trim() }?.distinct()
                            // A missing value leaves the stored rows unchanged and reports null.
                            if (value == null) {
                                success?.invoke(null)
                            } else {
                                // success is called from inside this coroutine, after the database
                                // write, not from the network callback.
                                GlobalScope.launch {
                                    if (value.isNotEmpty()) {
                                        val resultData = ArrayList<GlobalBean>()
                                        value.forEach {
                                            val iso = it.trim()
                                            // Blank items are skipped, e.g. " US , ,JP" yields
                                            // beans for US and JP only. A blank value therefore
                                            // calls update with an empty list.
                                            if (iso.isNotEmpty()) {
                                                resultData.add(
                                                    GlobalBean(
                                                        iso,
                                                        dictionaryInfo.sensorsMapList?.get(iso),
                                                        section_id = sectionId,
                                                        streamNo = streamNo
                                                    )
                                                )
                                            }
                                        }
                                        // The rows are written before success runs, so the
                                        // callback sees data already stored.
                                        UiDataBase.getInstance().globalDao().update(resultData)
                                        success?.invoke(resultData)
                                    } else {
                                        UiDataBase.getInstance().globalDao().delete()
                                        success?.invoke(null)
                                    }
                                }
                            }
                        } else {
                            // An empty or non-list reply reports null but, unlike
                            // queryGlobalRegion, does not clear stored rows.
                            success?.invoke(null)
                        }
                    },
                    error = {
                        error?.invoke(it)
                    })
        )
    }

    fun queryGlobal(
        success: ((data: List<GlobalBean>?) -> Unit)?,
        error: ((t: ResponseThrowable) -> Unit)?
    ) {
        GlobalScope.launch {
            UiDataBase.getInstance().userDao().query().apply {
                val guestInfo = BaseApplication.getInstance().backgroundManager.getGuestOrgInfo()
                // Falls back to the key-value entry "GUEST_STATE_ISO2" when there is no user
                // record or it has no registerCountry.
                val registerCountry = this?.registerCountry ?: KVUtils.getInstance().getString("GUEST_STATE_ISO2")
                // With no country from either source, no request is made and neither callback is
                // called.
                registerCountry?.run {
                    // A section id is looked up only for a user with a non-empty userId. Guests,
                    // and the case with no user, send null.
                    val sectionId = this@apply?.let {
                        if (it.userId.isNullOrEmpty()) return@let null
                        val repository = SectionRepository()
                        repository.getSectionId("country_hot")
                    }
                    // The user's mvnoCode wins, and the guest organisation info is the fallback.
                    val mvnoCode = this@apply?.mvnoCode ?: guestInfo?.mvnoCode
                    queryGlobal(this, mvnoCode, this@apply?.userId, sectionId, success, error)
                }
            }
        }
    }

    /**
     * Builds the name from mvno code and country, e.g. "abc" and "US" give "HOTREGION_ABC_US". It
     * also sends the app language type.
     */
    private fun queryGlobalRegion(
        key: String,
        mvnoCode: String?,
        success: ((data: List<GlobalRegionBean>?) -> Unit)?,
        error: ((t: ResponseThrowable) -> Unit)?
    ) {

        // HOTREGION_MVNOCODE_ACCESSISO2
        getNetClients().add(
            ClientManager.bssClient
                    .queryDictionaryValueListInfo(
                        null,
                        "HOTREGION_${mvnoCode?.uppercase(Locale.ROOT)}_$key",
                        null,
                        null,
                        null,
                        RequestUtil.getAppLangType(),
                        success = { data: Any? ->
                            if (data is List<*> && data.isNotEmpty()) {
                                // Each entry becomes one GlobalRegionBean built from its key and
                                // value.
                                val regionList = ArrayList<GlobalRegionBean>()

                                data.forEach {
                                    val info = it as DictionaryInfo
                                    regionList.add(GlobalRegionBean(info.key, info.value))
                                }
                                ULog.d("queryGlobalRegion region = $regionList ")
                                // The database write is launched without waiting, so success below
                                // can run before the rows are stored.
                                GlobalScope.launch {
                                    UiDataBase.getInstance().globalRegionDao().update(regionList)
                                }
                                success?.invoke(regionList)

                            } else {
                                // An empty or non-list reply clears the stored regions and reports
                                // null.
                                GlobalScope.launch {
                                    UiDataBase.getInstance().globalRegionDao().delete()
                                }
                                success?.invoke(null)
                            }
                        },
                        error = {
                            error?.invoke(it)
                        })
        )
    }

    /**
     * Resolves country and mvno code the same way as queryGlobal, but sends no section id. It also
     * does nothing when no country is found.
     */
    fun queryGlobalRegion(
        success: ((data: List<GlobalRegionBean>?) -> Unit)?,
        error: ((t: ResponseThrowable) -> Unit)?
    ) {
        GlobalScope.launch {
            UiDataBase.getInstance().userDao().query().apply {
                val guestInfo = BaseApplication.getInstance().backgroundManager.getGuestOrgInfo()
                val registerCountry = this?.registerCountry ?: KVUtils.getInstance().getString("GUEST_STATE_ISO2")
                registerCountry?.run {
                    val mvnoCode = this@apply?.mvnoCode ?: guestInfo?.mvnoCode
                    queryGlobalRegion(this, mvnoCode, success, error)
                }
            }
        }
    }

    /**
     * Reads a single region by ISO2 on Dispatchers.Default.
     */
    suspend fun queryGlobalRegion(iso2: String?) = withContext(Dispatchers.Default) {
        UiDataBase.getInstance().globalRegionDao().queryGlobalRegionByIso2(iso2)
    }
}
