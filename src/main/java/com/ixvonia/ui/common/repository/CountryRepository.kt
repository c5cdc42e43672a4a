/*
 * Serves country records to the UI from the local country table reached through UiDataBase's
 * countryDao. Queries return either Cursors or CountryBean lists, and a null language falls back
 * to RequestUtil's current language. Most queries move to Dispatchers.Default first.
 * getCountryFromNetwork fetches countries through the BSS client and converts each CountryEntity
 * into a CountryBean. It writes a non-empty result into the table for the response's language,
 * then passes the list to the caller, so local queries only see network data after such a fetch
 * has stored it.
 */
package com.ixvonia.ui.common.repository

import android.database.Cursor
import androidx.lifecycle.LiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.CountryEntity
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.util.PinyinUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountryRepository : BaseRepository() {
    private val countryLivaData: LiveData<List<CountryBean>>? = null

    /**
     * 根据关键字搜索国家
     */
    suspend fun queryCountryWithShowByKeyToCursor(key: String?, lang: String? = null): Cursor {
        // A null lang falls back to the request language, so a call with only a key searches in
        // the current app language.
        val langType = lang ?: RequestUtil.getLangType()
        ULog.d("searchCountryByKey o langType = $langType , key = %$key%")
        // withContext moves the DAO call off the caller's dispatcher, so the Cursor is built on a
        // Default pool thread.
        return withContext(Dispatchers.Default) {
            queryCountryWithShowByKeyCursor(langType, key)
        }
    }
    /**
     * This overload adds localISO, which is passed to the DAO with null turned into an empty
     * string. Because lang has a default but localISO does not, callers must pass lang or name
     * localISO.
     */
    suspend fun queryCountryWithShowByKeyToCursor(key: String?,
                                                  lang: String? = null,
                                                  localISO:String?): Cursor {
        val langType = lang ?: RequestUtil.getLangType()
        ULog.d("searchCountryByKey o langType = $langType , key = %$key%")
        return withContext(Dispatchers.Default) {
            queryCountryWithShowByKeyAndLocalCursor(langType, key,localISO)
        }
    }
    /**
     * Unlike the Cursor searches, the key goes to searchByKey as is, with no % added, and a null
     * key becomes an empty string. The call stays on the caller's coroutine context.
     */
    suspend fun searchCountryByKey(key: String?): List<CountryBean>? {
        val langType = RequestUtil.getLangType()
        ULog.d("searchCountryByKey o langType = $langType , key = $key")
        return UiDataBase.instance.countryDao().searchByKey(langType, key.orEmpty())
    }
    /**
     * 获取所有的国家到Cursor
     */
    suspend fun queryCountryWithShowToCursor(lang: String? = null): Cursor {
        return withContext(Dispatchers.Default) {
            UiDataBase.instance.countryDao().queryCountryWithShowToCursor(lang ?: RequestUtil.getLangType())
        }
    }
    /**
     * A null localISO is sent to the DAO as an empty string.
     */
    suspend fun queryCountryWithShowToCursorWithoutLocal(lang: String? = null,localISO:String?): Cursor {
        return withContext(Dispatchers.Default) {
            UiDataBase.instance.countryDao().queryCountryWithShowToCursorWithoutLocal(lang ?: RequestUtil.getLangType(),localISO.orEmpty())
        }
    }
    /**
     * 根据关键字搜索国家
     */
    suspend fun queryCountryHasTelprexByKeyToCursor(key: String?, lang: String? = null): Cursor {
        val langType = lang ?: RequestUtil.getLangType()
        ULog.d("searchCountryByKey o langType = $langType , key = %$key%")
        return withContext(Dispatchers.Default) {
            queryCountryHasTelprexByKeyCursor(langType, key)
        }
    }

    /**
     * 获取所有的国家到Cursor
     */
    suspend fun queryCountryHasTelprexToCursor(lang: String? = null): Cursor {
        return withContext(Dispatchers.Default) {
            UiDataBase.instance.countryDao().queryCountryHasTelprexToCursor(lang ?: RequestUtil.getLangType())
        }
    }

    /**
     * 获取ISO列表中的国家到Cursor
     */
    suspend fun queryCountryHasIsoListToCursor(lang: String? = null, iso2List: List<String>?): Cursor {
        return withContext(Dispatchers.Default) {
            // A null iso2List becomes an empty list rather than being rejected.
            UiDataBase.instance.countryDao().queryCountryWithIsoListToCursor(lang ?: RequestUtil.getLangType(), iso2List.orEmpty())
        }
    }

    suspend fun queryCountryWithIsoListByKeyToCursor(key: String?, lang: String? = null, iso2List: List<String>?): Cursor {
        return withContext(Dispatchers.Default) {
            // The key is wrapped in % and the ISO list is passed with it, so both filters reach
            // the same DAO query.
            UiDataBase.instance.countryDao().queryCountryWithIsoListByKeyToCursor(
                lang ?: RequestUtil.getLangType(), iso2List.orEmpty(), "%${key.orEmpty()}%")
        }
    }

    /**
     * A null iso2 is looked up as an empty string, and a null langType uses the current request
     * language.
     */
    suspend fun countryByIso(iso2: String?, langType: String? = null): CountryBean? {
        return withContext(Dispatchers.Default) {
            UiDataBase.instance.countryDao().queryCountryByIso2WithLangType(iso2.orEmpty(), langType ?: RequestUtil.getLangType())
        }
    }

    suspend fun queryAllCountryData(): List<CountryBean>? {
        return withContext(Dispatchers.Default) {
            UiDataBase.instance.countryDao().queryCountryWithLangTypeToList(RequestUtil.getLangType())
        }
    }

    /**
     * Any of the filter arguments may be null. Results come back only through the callbacks, and
     * getCountryFromNetwork itself returns nothing.
     */
    fun getCountryFromNetwork(
        iso2: String? = null,
        coverFlag: String? = null,
        continent: String? = null,
        smsFlag: String? = null,
        success: ((countryList: List<CountryBean>?) -> Unit)?,
        error: ((error: ResponseThrowable?) -> Unit)?
    ) {
        // The request is added to netClients, which BaseRepository owns.
        netClients.add(ClientManager.getBssClient().queryCoverCountyInfo(
            responseWithParams = true,
            iso2=iso2,
            coverFlag = coverFlag,
            continent = continent,
            smsFlag = smsFlag,
            success = {
                GlobalScope.launch {
                    val paramsEntity = it as ParamsEntity<*>
                    // The language is read from the params carried with the response
                    // (responseWithParams = true). The rows are stored under that language even if
                    // the app language has changed since the request.
                    val langType = paramsEntity.params["langType"] as String
                    val data = paramsEntity.data
                    if (data is List<*>) {
                        val list: List<CountryBean> = countryEntity2CountryBean(langType, data)
                        // An empty conversion result does not replace the stored rows, but success
                        // is still called with that empty list.
                        if (list.isNotEmpty()) {
                            UiDataBase.instance.countryDao().update(list, langType)
                        }
                        success?.invoke(list)
                    } else {
                        // A non-list payload gives the caller null, and nothing is written to the
                        // database.
                        success?.invoke(null)
                    }
                }
            },
            error = { error?.invoke(it) }
        ))
    }

    // The key searches wrap the key in % for their LIKE match.
    private fun queryCountryWithShowByKeyCursor(langType: String, key: String?): Cursor =
        UiDataBase.instance.countryDao().queryCountryWithShowByKeyToCursor(langType, "%${key.orEmpty()}%")

    private fun queryCountryWithShowByKeyAndLocalCursor(langType: String, key: String?, localISO: String?): Cursor =
        UiDataBase.instance.countryDao().queryCountryWithShowByKeyToCursor(langType, "%${key.orEmpty()}%", localISO.orEmpty())

    private fun queryCountryHasTelprexByKeyCursor(langType: String, key: String?): Cursor =
        UiDataBase.instance.countryDao().queryCountryHasTelprexByKeyToCursor(langType, "%${key.orEmpty()}%")

    /**
     * Turns the raw response list into beans tagged with langType, skipping any element that is
     * not a CountryEntity or has an empty name.
     */
    @Suppress("UNCHECKED_CAST")
    private fun countryEntity2CountryBean(
        langType: String,
        list: List<*>
    ): MutableList<CountryBean> {
        val countryBeans = mutableListOf<CountryBean>()
        list.forEach continEach@{
            if (it !is CountryEntity) return@continEach
            if (it.countryName.isNullOrEmpty()) return@continEach
            // Only languages starting with "zh", such as "zh-CN", get a pinyin value; every other
            // language stores null.
            val pinyin = if (langType.startsWith("zh")) {
                PinyinUtils.ccs2Pinyin(it.countryName)
            } else {
                null
            }

            val initial = if (langType.startsWith("zh")) {
                // For zh languages the initial comes from the pinyin first letter, so a Chinese
                // name is indexed under a Latin letter.
                PinyinUtils.getPinyinFirstLetter(it.countryName)?.uppercase(Locale.getDefault())
            } else {
                // countryName is non-empty here because of the check above. For "france" the first
                // character is 'f', which uppercases to "F".
                it.countryName?.first().toString()?.uppercase(Locale.getDefault())
            }
            countryBeans.add(
                CountryBean(
                    continent = it.continent,
                    countryName = it.countryName ?: "",
                    coverFlag = it.coverFlag,
                    iso2 = it.iso2,
                    iso3 = it.iso3,
                    sendFlag = it.sendFlag,
                    smsFlag = it.smsFlag,
                    telprex = it.telprex,
                    langType = langType,
                    firstChar = initial,
                    pinyin = pinyin
                )
            )
        }
        return countryBeans
    }

    /**
     * If the requested language has no rows for these ISO codes, the query is retried with
     * "en-US". A null langType queries with an empty string, which takes the same fallback
     * whenever that query returns nothing.
     */
    suspend fun queryCountryByIso2List(langType: String?, iso2List: List<String>?): List<CountryBean>? {
        val countryDao = UiDataBase.instance.countryDao()
        var list = countryDao.queryCountryWithIsoList(langType.orEmpty(), iso2List.orEmpty())
        if (list.isNullOrEmpty()) {
            list = countryDao.queryCountryWithIsoList("en-US", iso2List.orEmpty())
        }
        return list
    }

    /**
     * The default langType is read from RequestUtil each time the method is called, not once.
     */
    suspend fun queryCountryByNameWithLangType(
        countryName: String?,
        langType: String? = RequestUtil.getLangType(),
    ): CountryBean? {
        return UiDataBase.instance.countryDao().queryCountryByNameWithLangType(countryName.orEmpty(), langType.orEmpty())
    }

    suspend fun queryCountryByCountryCodeWithLangType(
        countryCode: String?,
        langType: String? = RequestUtil.getLangType(),
    ): CountryBean? {
        // All rows for the language are loaded and then filtered in memory.
        val countryList = UiDataBase.instance.countryDao().queryCountryWithLangTypeToList(langType.orEmpty())
        // A code matches with or without the plus sign: a telprex of "+86" matches both "+86" and
        // "86". The first match in list order wins.
        return countryList?.firstOrNull { it.telprex == countryCode || it.telprex?.replace("+", "") == countryCode }
    }
}
