/*
 * Fetches recommended goods from the BSS client and keeps them per language in the Room table, and
 * also exposes that table as LiveData and as a paged listing. Callers start with the public
 * queryRecommendGoods, which loads the stored user and guest enterprise info on a coroutine and
 * passes them to the private overload. The private overload builds the request, converts the
 * response into RecommendGoodsBean rows and, when asked, writes or clears Room before calling
 * back. createRecommendGoodsLiveData and getRecommendGoods read the same table by the current
 * language type.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.toLiveData

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.RecommendGoods
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.source.SourceTransform
import com.ixvonia.ui.common.source.recommand.RecommendDataSourceFactory
import com.ixvonia.ui.common.util.DeviceUtil

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendGoodsRepository : BaseRepository() {

    /**
     * Null until createRecommendGoodsLiveData runs, then holds the LiveData from its latest call.
     */
    var recommendGoodsLiveData: LiveData<List<RecommendGoodsBean>>? = null

    /**
     * The pages come from RecommendDataSourceFactory, and the two states follow whichever data
     * source that factory currently exposes.
     */
    fun pagingListing(
        groupDicKey: String?,
        transform: SourceTransform<List<RecommendGoodsBean>>
    ): PagingListing<RecommendGoodsBean> {
        val sourceFactory =
            RecommendDataSourceFactory(groupDicKey, transform)

        // Each page is 100 items with no placeholders, and the first load also asks for 100.
        val data = sourceFactory.toLiveData(
            config = Config(
                pageSize = 100,
                enablePlaceholders = false,
                initialLoadSizeHint = 100
            )
        )

        // switchMap follows the factory's current source, so once a refresh replaces the source,
        // this state comes from the new one and not the invalidated one.
        val refreshState = sourceFactory.sourceLiveData.switchMap {
            it.initialLoad
        }

        val networkState = sourceFactory.sourceLiveData.switchMap {
            it.networkState
        }

        // refresh invalidates the current source, and Paging then builds a new one from the
        // factory; retry is null, so this listing offers no retry.
        return PagingListing(
            pagedList = data,
            networkState = networkState,
            refreshState = refreshState,
            refresh = {
                sourceFactory.sourceLiveData.value?.invalidate()
            },
            retry = null
        )
    }


    /**
     * 监听数据库中当前语言的推荐商品
     */
    fun createRecommendGoodsLiveData(): LiveData<List<RecommendGoodsBean>>? {
        // The language type is read once per call, so a later language change needs another call
        // to get a query for the new language.
        recommendGoodsLiveData = UiDataBase.instance.recommendGoodsDao()
            .queryLiveData(langType = RequestUtil.getLangType())
        return recommendGoodsLiveData
    }

    suspend fun getRecommendGoods(): List<RecommendGoodsBean>? {
        // The DAO query runs on Dispatchers.Default, so callers can await it from the main thread.
        return withContext(Dispatchers.Default) {
            UiDataBase.instance.recommendGoodsDao()
                .query(langType = RequestUtil.getLangType())
        }
    }

    /**
     * 发起推荐商品接口请求
     * @param groupDicKey: 商品国家，直接传给接口
     * @param success: 网络请求正常且有数据时回调
     * @param error：网络请求正常但无数据，或者网络请求失败时回调
     * @param writeToRoom：是否把结果写入room
     *
     * 注意：
     * writeToRoom=true，那么在回调前就已经写room，那么在success回调中不能清除room！
     * writeToRoom=false，那么在回调中时自己更新room！！！
     */
    private fun queryRecommendGoods(
        user: UserBean?,
        guest: EnterpriseConfigBean? = null,
        groupDicKey : String?,
        iso2: String?,
        success: ((List<RecommendGoodsBean>?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?,
        writeToRoom: Boolean
    ) {
        // iso2为空且没有groupDicKey时，使用注册国家
        val targetCountry = if (iso2.isNullOrEmpty()) {
            // Example: iso2 "" with groupDicKey null uses registerCountry; iso2 "" with
            // groupDicKey "X" sends null; iso2 "FR" sends "FR" whatever groupDicKey is.
            if (groupDicKey == null) {
                user?.registerCountry
            } else {
                null
            }
        } else {
            iso2
        }

        // On Lansatra the type is "APP" with no dsdsType. Otherwise both values are "DSDS".
        val appType = if (DeviceUtil.isLansatra()) "APP" else "DSDS";
        val dsdsType = if (!DeviceUtil.isLansatra()) "DSDS" else null;
        val params: MutableMap<String, Any> = HashMap()
        params["queryVipDayFlag"] = true
        // mvnoCode takes the user's value first and falls back to the guest's, while orgId and
        // mvnoId come only from the guest.
        getNetClients().add(
            ClientManager.getBssClient().queryRecommendOfferList(
                true,
                guest?.orgId,
                guest?.mvnoId,
                user?.mvnoCode ?: guest?.mvnoCode,
                appType,
                dsdsType,
                user?.userId,
                true,
                groupDicKey,
                targetCountry,
                HashMap(params),
                { result ->
                    GlobalScope.launch {
                        result as ParamsEntity<*>
                        // The rows are keyed by the langType that comes back in the response
                        // params, not by the language at call time, and the Room writes below use
                        // the same key.
                        val langType = result.params["langType"] as String
                        // An empty list still takes this branch and reaches success with an empty
                        // list; only a non-list data value goes to the error path.
                        if (result.data is List<*>) {
                            val list: MutableList<RecommendGoodsBean> = java.util.ArrayList()
                            for (item in result.data as List<*>) {
                                // Items that are not RecommendGoods are dropped without notice.
                                if (item is RecommendGoods) {
                                    list.add(
                                        RecommendGoodsBean(
                                            langType,
                                            item.goodsId!!,
                                            item.goodsCode,
                                            item.goodsName,
                                            item.goodsPrice,
                                            item.mccList,
                                            item.iso2List,
                                            item.mccFlag,
                                            item.createTime,
                                            item.flowByte,
                                            item.period,
                                            item.periodUnit,
                                            item.goodsType,
                                            item.currencyType,
                                            item.categoryCode,
                                            item.terminalType,
                                            item.attrMap,
                                            item.promotionFlag,
                                            item.promotionActivityCode,
                                            item.discountPrice,
                                            item.payAgreeFlag,
                                            item.deductionInfo,
                                            item.cornerMark,
                                            item.actTags,
                                            item.vipAct,
                                            item.billingInfos,
                                            item.iconInfos
                                        )
                                    )
                                }
                            }
                            // The write happens before success, so the callback already sees Room
                            // updated for this langType.
                            if (writeToRoom) {
                                UiDataBase.instance.recommendGoodsDao().update(list, langType)
                            }
                            success?.invoke(list)
                        } else {
                            // When there is no list, the rows stored for this langType are
                            // deleted, so old goods do not remain.
                            if (writeToRoom) {
                                // 清除该语言下的历史数据
                                UiDataBase.instance.recommendGoodsDao().query(langType)
                                    ?.let { UiDataBase.instance.recommendGoodsDao().delete(it) }
                            }
                            // A null throwable marks the no-data case, while a request failure
                            // passes its throwable through the failure lambda.
                            error?.invoke(null)
                        }
                    }
                },
                { throwable -> error?.invoke(throwable) }
            ))
    }

    /**
     * 读取当前用户和访客企业信息后发起推荐商品查询
     *
     * @param groupDicKey: 商品国家
     * success: 网络请求正常回调且有数据
     * error: 无数据或网络请求失败时的回调
     */
    fun queryRecommendGoods(
        groupDicKey: String?,
        iso2: String?,
        success: ((List<RecommendGoodsBean>?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?,
        writeToRoom: Boolean
    ) {
        // success and the no-data error callback are invoked inside GlobalScope coroutines on
        // Dispatchers.Default, not on the main thread.
        GlobalScope.launch {
            val userBean = UiDataBase.instance.userDao().query()
            val guest =
                BaseApplication.instance.backgroundManager.getGuestOrgInfo()
            var targetIso2 = iso2
            // The stored guest iso2 is used only when there is no register country, no iso2 and no
            // groupDicKey. If that stored value is also empty, the private overload falls back to
            // registerCountry, which is null here.
            if (userBean?.registerCountry == null && iso2.isNullOrEmpty() && groupDicKey == null) {
                targetIso2 = KVUtils.instance.getString("GUEST_STATE_ISO2");
            }
            queryRecommendGoods(userBean, guest, groupDicKey, targetIso2, success, error, writeToRoom)
        }
    }
}
