/*
 * Fetches exclusive-offer goods through the BSS client, turns each returned item into a local bean
 * and hands the list to caller callbacks. Public entry points first read the stored user in a
 * GlobalScope coroutine, then call overloads that build the request and add the returned call to
 * the inherited netClients collection. One path produces ExclusiveGoodsBean rows and can sync them
 * into the Room table that also backs the LiveData and suspend reads. The other path filters by
 * the mcc argument and returns SalesBean lists without touching the database.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.client.bss.entity.response.SalesList
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExclusiveGoodsRepository: BaseRepository() {
    /**
     * Holds the LiveData from the most recent createExclusiveGoodsLiveData call; it stays null
     * until that method runs.
     */
    var exclusiveGoodsLiveData: LiveData<List<ExclusiveGoodsBean>>? = null

    /**
     * Each call builds a fresh dao query for the current language and replaces the stored
     * LiveData, so observers of an earlier instance keep following the language in effect when it
     * was made.
     */
    fun createExclusiveGoodsLiveData(): LiveData<List<ExclusiveGoodsBean>> {
        exclusiveGoodsLiveData = UiDataBase.instance.exclusiveGoodsDao().queryLiveData(RequestUtil.getLangType())
        return exclusiveGoodsLiveData!!
    }

    /**
     * Runs the dao query on Dispatchers.Default and reads the language at call time, so only rows
     * cached for the current language come back; the result is whatever the dao returns, null
     * included.
     */
    suspend fun getExclusiveGoods(): List<ExclusiveGoodsBean>? {
        return withContext(Dispatchers.Default) {
            UiDataBase.instance.exclusiveGoodsDao().query(RequestUtil.getLangType())
        }
    }

    /**
     * Sends the request with no mcc, area, extend values, goods attributes, mvno code, sort or
     * page size, so only the user id (null when no user is stored) and the ability flag narrow the
     * result.
     */
    private fun queryExclusiveGoods(user: UserBean?, success: ((List<ExclusiveGoodsBean>?)->Unit)?, error: ((ResponseThrowable?)->Unit)?, writeToRoom: Boolean) {
        var abilityParamsMap: MutableMap<String, Any> = HashMap()
        // The map is copied into a new HashMap when passed, so the request gets its own instance.
        abilityParamsMap["queryVipDayFlag"] = true

        netClients.add(ClientManager
                .getBssClient()
                .queryExclusiveOfferList(
                        null,
                        null,
                        true,
                        user?.userId,
                        true,
                        null,
                        null,
                        HashMap(abilityParamsMap),
                        null,
                        null,
                        null, {
                    // The success handler moves into a coroutine because it may write to the
                    // database; both callbacks below are invoked from inside that coroutine.
                    GlobalScope.launch {
                        // Unchecked casts: the response must be a ParamsEntity whose params hold a
                        // String under "langType", otherwise the cast throws in the coroutine and
                        // neither callback runs.
                        val params = (it as ParamsEntity<*>).params as Map<String, Any>
                        // Rows are tagged with the language the request carried, not the one
                        // RequestUtil reports now.
                        val lang = params.get("langType") as String
                        if (it.data is SalesList) {
                            // A null dataList leaves this list empty, so success still fires with
                            // an empty list and, with writeToRoom, the dao update receives that
                            // empty list.
                            val exclusiveGoodsBeans: MutableList<ExclusiveGoodsBean> = ArrayList()
                            (it.data as SalesList).dataList?.forEach {
                                exclusiveGoodsBeans.add(
                                        ExclusiveGoodsBean(
                                                lang,
                                                it.goodsId!!,
                                                it.goodsCode,
                                                it.goodsName,
                                                it.goodsPrice,
                                                it.mccList,
                                                it.iso2List,
                                                it.mccFlag,
                                                it.createTime,
                                                it.flowByte,
                                                it.period,
                                                it.periodUnit,
                                                it.goodsType,
                                                it.currencyType,
                                                it.categoryCode,
                                                it.terminalType,
                                                it.attrMap,
                                                it.promotionFlag,
                                                it.promotionActivityCode,
                                                it.discountPrice,
                                                it.payAgreeFlag,
                                                it.deductionInfo,
                                                it.cornerMark,
                                                it.actTags,
                                                it.vipAct,
                                                it.billingInfos,
                                                it.iconInfos
                                        )
                                )
                            }
                            // The whole list and its language go to the dao in one update call,
                            // which is what LiveData observers from createExclusiveGoodsLiveData
                            // will see.
                            if (writeToRoom) {
                                UiDataBase.instance.exclusiveGoodsDao().update(exclusiveGoodsBeans, lang)
                            }
                            success?.invoke(exclusiveGoodsBeans)
                        } else {
                            // When the payload is not a SalesList, the rows cached for that
                            // language are read back and deleted, so observers see an empty set
                            // rather than stale goods.
                            if (writeToRoom) {
                                UiDataBase.instance.exclusiveGoodsDao().query(lang)?.let {
                                    UiDataBase.instance.exclusiveGoodsDao().delete(it)
                                }
                            }
                            // Null distinguishes a bad payload from a network failure, which
                            // passes a ResponseThrowable below.
                            error?.invoke(null)
                        }
                    }
                }, {
                    // Network failures leave the cache unchanged and are forwarded directly.
                    error?.invoke(it)
                }))
    }


    /**
     * Public entry: the user lookup runs in a coroutine, and the request is sent either way, with
     * a null user when the dao returns none.
     */
    fun queryExclusiveGoods(success: ((List<ExclusiveGoodsBean>?)->Unit)?, error: ((ResponseThrowable?)->Unit)?, writeToRoom: Boolean) {
        GlobalScope.launch {
            UiDataBase.instance.userDao().query()?.let {
                queryExclusiveGoods(it, success, error, writeToRoom)
            } ?: queryExclusiveGoods(null, success, error, writeToRoom)
        }
    }


    /**
     * success and error have no defaults, so callers that skip the optional filters must pass them
     * by name.
     */
    fun queryExclusiveGoods(mcc: String?,
                            areaFlag: String? = null,
                            extendValueMap: Map<*, *>? = null,
                            goodsExtendAttrs: Array<String>? = null,
                            sortFlag: Int? = null,
                            perPageCount: Int? = null,
                            success: ((List<SalesBean>) -> Unit)?,
                            error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch {
            UiDataBase.instance.userDao().query()?.let {
                queryExclusiveGoods(mcc, it, areaFlag, extendValueMap, goodsExtendAttrs, sortFlag, perPageCount, success, error)
            } ?: queryExclusiveGoods(mcc, null, areaFlag, extendValueMap, goodsExtendAttrs, sortFlag, perPageCount, success, error)
        }
    }


    /**
     * Sends every filter plus the user's id and mvno code; results are never written to the
     * database, and the callbacks run directly in the client's handlers without a coroutine.
     */
    fun queryExclusiveGoods(mcc: String?,
                            user: UserBean?,
                            areaFlag: String? = null,
                            extendValueMap: Map<*, *>?,
                            goodsExtendAttrs: Array<String>? = null,
                            sortFlag: Int? = null,
                            perPageCount: Int? = null,
                            success: ((List<SalesBean>) -> Unit)?,
                            error: ((ResponseThrowable?) -> Unit)?) {

        var abilityParamsMap: MutableMap<String, Any> = HashMap()
        abilityParamsMap["queryVipDayFlag"] = true

        netClients.add(ClientManager
                .getBssClient()
                .queryExclusiveOfferList(
                        mcc,
                        areaFlag,
                        true,
                        user?.userId,
                        true,
                        extendValueMap,
                        goodsExtendAttrs,
                        HashMap(abilityParamsMap),
                        user?.mvnoCode,
                        sortFlag,
                        perPageCount,
                        {
                    // Same contract as the cached path: params must carry a String "langType", or
                    // the cast throws before any callback.
                    val params = (it as ParamsEntity<*>).params as Map<String, Any>
                    val lang = params.get("langType") as String
                    if (it.data is SalesList) {
                        val salesBeans: MutableList<SalesBean> = mutableListOf()
                        ULog.d("QueryCustomOfferList", "iso2 = $mcc")
                        (it.data as SalesList).dataList?.forEach {
                            // An empty or null mcc keeps every item; otherwise an item is kept
                            // only when its iso2List contains mcc, e.g. mcc "FR" keeps an item
                            // listing ["FR","DE"] and drops one whose list is null.
                            if (mcc.isNullOrEmpty() || it.iso2List != null && it.iso2List?.contains(mcc) == true) {
                                SalesBean.CREATOR
                                // The stored mcc becomes "" when the argument is null, and each
                                // item must have a non-null goodsId.
                                salesBeans.add(
                                        SalesBean(
                                                it.goodsId!!,
                                                lang,
                                                if (mcc == null) "" else mcc!!,
                                                it.goodsCode,
                                                it.goodsName,
                                                it.goodsPrice,
                                                it.mccList,
                                                it.iso2List,
                                                it.mccFlag,
                                                it.createTime,
                                                it.flowByte,
                                                it.period,
                                                it.cancelFlag,
                                                it.periodUnit,
                                                it.goodsType,
                                                it.currencyType,
                                                it.categoryCode,
                                                it.attrMap,
                                                it.promotionFlag,
                                                it.promotionActivityCode,
                                                it.discountPrice,
                                                it.consecutive,
                                                it.terminalType,
                                                it.payAgreeFlag,
                                                it.deductionInfo,
                                                it.cornerMark,
                                                it.actTags,
                                                it.vipAct,
                                                it.billingInfos,
                                                it.iconInfos,
                                                it.extendValVos
                                        )
                                )
                            }
                        }
                        // Success is called even when filtering or a null dataList leaves the list
                        // empty.
                        success?.invoke(salesBeans)
                    } else {
                        // A non-SalesList payload reports a null error, with nothing deleted from
                        // the cache.
                        error?.invoke(null)
                    }
                }, {
                    // Network failures arrive here with the client's ResponseThrowable.
                    error?.invoke(it)
                }))
    }
}
