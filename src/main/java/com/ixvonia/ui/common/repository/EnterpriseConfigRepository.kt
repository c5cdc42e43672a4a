/*
 * Keeps a local table of selectable countries for an enterprise configuration and refreshes it
 * from the server. The read queries go through UiDataBase's enterpriseConfigDao. When no language
 * is passed, they use RequestUtil.getLangType(). The guest lookups instead use an iso2 code stored
 * in KVUtils under "GUEST_STATE_ISO2". queryEnterpriseConfigList fetches the remote configuration
 * through the BSS client and turns each config into one row per iso2 code, or one row per country
 * with a telprex when "ALL" appears. It writes those rows through update and then passes them to
 * the success callback.
 */
package com.ixvonia.ui.common.repository

import android.database.Cursor

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.EnterpriseConfig
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.util.PinyinUtils

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnterpriseConfigRepository: BaseRepository() {

    /**
     * 查询可选国家列表
     * 返回 cursor
     */
    suspend fun queryCountryToCursor(lang: String? = null): Cursor =
        withContext(Dispatchers.Default) {
            // The DAO call runs on Dispatchers.Default, and this method hands back the open Cursor
            // without closing it.
            UiDataBase.instance.enterpriseConfigDao().queryToCursor(lang?: RequestUtil.getLangType())
        }


    /**
     * Unlike the cursor queries, this one neither switches dispatcher nor passes a language, so
     * the result depends only on query().
     */
    suspend fun queryCountry(): List<EnterpriseConfigBean> =
        UiDataBase.instance.enterpriseConfigDao().query()

    /**
     * 按关键字查询可选国家列表
     * 返回 cursor
     */
    suspend fun queryCountryByKeyToCursor(key: String, lang: String? = null): Cursor =
        withContext(Dispatchers.Default) {
            // The key is wrapped as "%key%", the SQL wildcard form for a contains match, so "ch"
            // is sent as "%ch%" and an empty key gives "%%".
            UiDataBase.instance.enterpriseConfigDao().queryByKeyToCursor(lang?: RequestUtil.getLangType(),
                "%$key%")
        }

    /**
     * 查询登录前的企业 ID 名称
     */
    fun queryOrgInfo(): EnterpriseConfigBean? {
        val iso2 = KVUtils.instance.getString("GUEST_STATE_ISO2")
        // A null or empty stored iso2 returns null without touching the database.
        return if (!iso2.isNullOrEmpty()) {
            // This uses the blocking DAO variant, so it runs on the caller's thread.
            UiDataBase.instance.enterpriseConfigDao().queryCountryByIso2(iso2)
        } else null
    }

    /**
     * 查询登录前的企业 ID 名称
     */
    suspend fun queryOrgInfoAsync(): EnterpriseConfigBean? {
        val iso2 = KVUtils.instance.getString("GUEST_STATE_ISO2")
        return if (!iso2.isNullOrEmpty()) {
            // This is the same lookup as queryOrgInfo, but it uses the DAO's suspending variant.
            UiDataBase.instance.enterpriseConfigDao().queryCountryByIso2Async(iso2)
        } else null
    }

    /**
     * 查询远程国家列表并更新本地表
     */
    fun queryEnterpriseConfigList(success: ((List<EnterpriseConfigBean>?) -> Unit)? = null,
                                   error: ((ResponseThrowable?) -> Unit)? = null) {
        // The client returned by the request is kept in netClients.
        netClients.add(
            ClientManager.getBssClient().queryEnterpriseConfigList(true, { res ->
                GlobalScope.launch {
                    // A response that is not a ParamsEntity throws ClassCastException here.
                    res as ParamsEntity<*>
                    // A missing "langType" param throws through !!, and every row built below
                    // carries this language.
                    val langType: String = res.params!!["langType"] as String
                    (res.data as? List<*>)?.let {
                        // A single list collects rows across all configs in the response.
                        val enterpriseConfigBeans = ArrayList<EnterpriseConfigBean>()
                        it.forEach { data ->
                            if(data is EnterpriseConfig) {
                                val enterpriseConfigBean = data
                                // These ids are copied unchanged into every row built from this
                                // config.
                                val mvnoId: String? = enterpriseConfigBean.mvnoId
                                val orgId: String? = enterpriseConfigBean.orgId
                                val currencyType: String? = enterpriseConfigBean.currencyType
                                val mvnoCode: String? = enterpriseConfigBean.mvnoCode
                                val orgCode: String? = enterpriseConfigBean.orgCode
                                // "ALL" replaces the collected entries with every country and stops the scan
                                run loop@{
                                    enterpriseConfigBean.iso2List?.forEachIndexed { index, iso2 ->
                                        if(iso2 == "ALL"){
                                            // Because the list is shared, clearing it also
                                            // discards rows added from earlier configs.
                                            enterpriseConfigBeans.clear()
                                            UiDataBase.instance.countryDao().queryCountryHasTelprexToList(langType)
                                                ?.forEach { c ->
                                                    if(c.telprex != null && c.iso2 != "ALL") {
                                                        val countryName: String? = c.countryName
                                                        val iso: String? = c.iso2
                                                        val firstChar: String? = c.firstChar
                                                        val pinyin: String? = c.pinyin
                                                        enterpriseConfigBeans.add(
                                                            EnterpriseConfigBean(
                                                                null,
                                                                langType,
                                                                iso,
                                                                countryName,
                                                                firstChar,
                                                                orgId,
                                                                mvnoId,
                                                                mvnoCode,
                                                                orgCode,
                                                                pinyin,
                                                                currencyType
                                                            )
                                                        )
                                                    }
                                                }
                                            // This exits only this config's run block, so later
                                            // configs in the response still append their rows.
                                            return@loop
                                        }
                                        // countryNameList is matched to iso2List by index, so a
                                        // shorter name list throws IndexOutOfBoundsException.
                                        var countryName: String? = enterpriseConfigBean.countryNameList?.get(index)
                                        var firstChar: String? = null
                                        var pinyin: String? = null
                                        // Chinese languages get a pinyin value and a pinyin
                                        // initial. Other languages get only the uppercased first
                                        // character, so "france" gives "F".
                                        if(langType.startsWith("zh")) {
                                            pinyin = PinyinUtils.ccs2Pinyin(countryName)
                                            firstChar = PinyinUtils.getPinyinFirstLetter(countryName)?.uppercase(Locale.getDefault())
                                        } else {
                                            // An empty country name throws NoSuchElementException
                                            // from first().
                                            firstChar = countryName?.first()?.toString()?.uppercase(Locale.getDefault())
                                        }
                                        enterpriseConfigBeans.add(
                                            EnterpriseConfigBean(
                                                null,
                                                langType,
                                                iso2,
                                                countryName,
                                                firstChar,
                                                orgId,
                                                mvnoId,
                                                mvnoCode,
                                                orgCode,
                                                pinyin,
                                                currencyType
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // With no rows, the table is left unchanged and success receives null.
                        if (enterpriseConfigBeans.isNotEmpty()) {
                            UiDataBase.instance.enterpriseConfigDao().update(enterpriseConfigBeans)
                            success?.invoke(enterpriseConfigBeans)
                        } else {
                            success?.invoke(null)
                        }
                        // Ending with Unit keeps let non-null even when success is null, so the ?:
                        // error branch runs only when data is not a List.
                        Unit
                    }?: error?.invoke(null)
                }
            }, {
                // Request failures skip the coroutine and are forwarded directly.
                error?.invoke(it)
            })
        )
    }
}
