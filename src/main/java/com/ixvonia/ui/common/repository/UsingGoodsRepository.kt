package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.UsingGoods
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.util.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches the goods currently in use from the BSS client, optionally caches them in the local UI
 * database per language type, and exposes cached rows as one-shot reads or LiveData.
 */
class UsingGoodsRepository : BaseRepository() {

    /**
     * Holds the LiveData from the last createUsingGoodsLiveData call, so it stays bound to the
     * language type current at that call.
     */
    var usingGoodsLiveData : LiveData<UsingGoodsBean>? = null

    fun createUsingGoodsLiveData() : LiveData<UsingGoodsBean> {
        // Observes the row keyed by the current language type; changing the language afterwards
        // needs a fresh call to rebind.
        usingGoodsLiveData = UiDataBase.getInstance().usingGoodsDao().queryLiveData(RequestUtil.getLangType())
        return usingGoodsLiveData!!
    }

    /**
     * One-shot read on the Default dispatcher; returns null when no row exists for the current
     * language.
     */
    suspend fun usingGoods(): UsingGoodsBean? = withContext(Dispatchers.Default){
        val langType = RequestUtil.getLangType()
        UiDataBase.getInstance().usingGoodsDao().query(langType)
    }

    fun queryUsingGoodsInfo(registerCountry: String?, loginCustomerId: String,
                            userCode: String?, accessToken: String, imei: String? = null,
                            iso2: String? = null, success: ((UsingGoodsBean?) -> Unit)?,
                            error: ((ResponseThrowable?) -> Unit)?) {
        // Lansatra devices send no DSDS flag; every other device sends "DSDS".
        val dsdsFlag = if (DeviceUtil.isLansatra()) null else "DSDS"
        // Country falls back iso2, then RequestUtil.getCountryIso(), then registerCountry, then
        // ""; e.g. iso2 null, device ISO null and registerCountry "GB" sends "GB". A null userCode
        // is sent as "". The returned client is added to netClients.
        netClients.add(ClientManager.getBssClient().queryUsingGoodsInfo(true, iso2
                ?: (RequestUtil.getCountryIso() ?: (registerCountry ?: "")),
                loginCustomerId, userCode
                ?: "", dsdsFlag, accessToken, imei, {
            // GlobalScope launches on Dispatchers.Default, so the database work and both callbacks
            // run off the main thread.
            GlobalScope.launch {
                // The success payload must be a ParamsEntity whose params hold a String under
                // "langType"; that value keys the cache row.
                it as ParamsEntity<*>
                val langType = it.params["langType"] as String
                if (it.data is UsingGoods) {
                    // A missing goodsCode yields null, so nothing is written and success receives
                    // null.
                    val usingGoods = (it.data as UsingGoods).let { usingGoods ->
                        val code = usingGoods.goodsCode ?: return@let null
                        UsingGoodsBean(langType, usingGoods.useCode, code, usingGoods.surplusFlowbyte,
                                usingGoods.goodsName, usingGoods.status, usingGoods.mccList,
                                usingGoods.iso2List, usingGoods.mccFlag, usingGoods.createTime,
                                usingGoods.effectiveTime, usingGoods.expiryTime, usingGoods.categoryCode,
                                usingGoods.goodsType, usingGoods.attrMap, usingGoods.balance, usingGoods.price,
                                usingGoods.currencyType, usingGoods.accumulatedFlowList, usingGoods.terminalType,
                                usingGoods.accumulatedUseTime, usingGoods.remainder, usingGoods.emergencyFlag)
                    }
                    // Only a bean with a goodsCode replaces the cached row for this language.
                    usingGoods?.let { usingGoodsBeanNew ->
                        UiDataBase.getInstance().usingGoodsDao().update(usingGoodsBeanNew, langType)
                    }
                    success?.invoke(usingGoods)
                } else {
                    // A payload that is not UsingGoods clears any cached row for this language
                    // before reporting error with null.
                    val usingGoodsBean = UiDataBase.getInstance().usingGoodsDao().query(langType)
                    usingGoodsBean?.let { usingGoodsBean1 ->
                        UiDataBase.getInstance().usingGoodsDao().delete(usingGoodsBean1)
                    }
                    error?.invoke(null)
                }
            }

        }, {
            // Network failures pass the throwable through and leave the cache untouched.
            error?.invoke(it)
        }))
    }

    /**
     * Uses the stored user's credentials, with a null token sent as "" and no imei; error(null)
     * fires only when no user row exists, because the let block yields Unit otherwise.
     */
    fun queryUsingGoodsInfo(iso2: String? = null,
                            success: ((UsingGoodsBean?) -> Unit)?,
                            error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch {
            UiDataBase.getInstance().userDao().query()?.let {
                queryUsingGoodsInfo(it.registerCountry, it.userId,
                        it.userCode, it.accessToken ?: "", null, iso2, success, error)
            } ?: error?.invoke(null)
        }
    }

    /**
     * Same request and country fallback as queryUsingGoodsInfo, but the result is never written to
     * or removed from the database.
     */
    fun queryUsingGoodsInfoWithoutDb(registerCountry: String?,
                                     loginCustomerId: String,
                                     userCode: String?, accessToken: String, imei: String? = null,
                                     iso2: String? = null, success: ((UsingGoodsBean?) -> Unit)?,
                                     error: ((ResponseThrowable?) -> Unit)?) {
        val dsdsFlag = if (DeviceUtil.isLansatra()) null else "DSDS"
        netClients.add(ClientManager.getBssClient().queryUsingGoodsInfo(true, iso2
                ?: (RequestUtil.getCountryIso() ?: (registerCountry ?: "")),
                loginCustomerId, userCode
                ?: "", dsdsFlag, accessToken, imei, {
            GlobalScope.launch {
                it as ParamsEntity<*>
                val langType = it.params["langType"] as String
                if (it.data is UsingGoods) {
                    (it.data as UsingGoods).let { usingGoods ->
                        val code = usingGoods.goodsCode ?: "default"
                        success?.invoke(UsingGoodsBean(langType, usingGoods.useCode, code, usingGoods.surplusFlowbyte,
                                usingGoods.goodsName, usingGoods.status, usingGoods.mccList,
                                usingGoods.iso2List, usingGoods.mccFlag, usingGoods.createTime,
                                usingGoods.effectiveTime, usingGoods.expiryTime, usingGoods.categoryCode,
                                usingGoods.goodsType, usingGoods.attrMap, usingGoods.balance, usingGoods.price,
                                usingGoods.currencyType, usingGoods.accumulatedFlowList, usingGoods.terminalType,
                                usingGoods.accumulatedUseTime, usingGoods.remainder, usingGoods.emergencyFlag))
                    }
                } else {
                    // No cache deletion happens on this path; only error(null) is reported.
                    error?.invoke(null)
                }
            }
        }, {
            error?.invoke(it)
        }))
    }

    /**
     * Parameter order differs from the caching wrapper: imei comes first and iso2 last, and this
     * one forwards imei to the non-caching request.
     */
    fun queryUsingGoodsInfoWithoutDb(imei: String? = null,
                                     success: ((UsingGoodsBean?) -> Unit)?,
                                     error: ((ResponseThrowable?) -> Unit)?,
                                     iso2: String? = null) {
        GlobalScope.launch {
            UiDataBase.getInstance().userDao().query()?.let {
                queryUsingGoodsInfoWithoutDb(it.registerCountry, it.userId,
                        it.userCode, it.accessToken ?: "", imei, iso2, success, error)
            } ?: error?.invoke(null)
        }
    }

    /**
     * Caching counterpart of the wrapper above: forwards the given imei to queryUsingGoodsInfo, so
     * results update or clear the database row.
     */
    fun queryUsingGoodsInfo2Imei(imei: String? = null,
                                 success: ((UsingGoodsBean?) -> Unit)?,
                                 error: ((ResponseThrowable?) -> Unit)?,
                                 iso2: String? = null) {
        GlobalScope.launch {
            // Without a stored user, error is called with null and no request is made.
            UiDataBase.getInstance().userDao().query()?.let {
                queryUsingGoodsInfo(it.registerCountry, it.userId,
                        it.userCode, it.accessToken ?: "", imei, iso2, success, error)
            } ?: error?.invoke(null)
        }
    }
}
