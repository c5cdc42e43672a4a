/*
 * Keeps a per-language cache of recommended low prices in the local database and refreshes it from
 * the server. The public queryRecommendLowPrice loads the stored user and the guest org info on a
 * background coroutine. It then hands them to the private overload, which sends the request and
 * registers it in netClients. On success, the response list becomes beans tagged with the language
 * echoed in the request params and is written to the database. Observers of the LiveData from
 * createRecommendLowPriceLiveData read that table, and getRecommendLowPrice reads it once.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.RecommendLowPrice
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.db.data.low_price.RecommendLowPriceBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.util.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendLowPriceRepository : BaseRepository()  {

    /**
     * Holds the LiveData from the last createRecommendLowPriceLiveData call and stays null until
     * that is called.
     */
    var recommendLowPriceLiveData: LiveData<List<RecommendLowPriceBean>>? = null

    fun createRecommendLowPriceLiveData(): LiveData<List<RecommendLowPriceBean>>? {
        // The language is read once here, so this LiveData stays bound to that language's rows
        // even if RequestUtil.getLangType later returns another value.
        recommendLowPriceLiveData = UiDataBase.getInstance().recommendLowPriceDao().queryLiveData(RequestUtil.getLangType())
        return recommendLowPriceLiveData
    }

    suspend fun getRecommendLowPrice(): List<RecommendLowPriceBean>? {
        // One-shot read moved to Dispatchers.Default, so the caller's thread does not run the
        // database query itself.
        return withContext(Dispatchers.Default) { UiDataBase.getInstance().recommendLowPriceDao().query(RequestUtil.getLangType()) }
    }

    /**
     * Either identity may be null: mvnoCode comes from the user first and falls back to the guest,
     * while orgId and mvnoId come only from the guest.
     */
    private fun queryRecommendLowPrice(
             user: UserBean? = null ,
             guest: EnterpriseConfigBean? = null ,
             success: ((List<RecommendLowPriceBean>?) -> Unit)?,
             error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Lansatra builds send appType "APP" with no secondary type; all other builds send "DSDS"
        // for both.
        val secondaryAppType = if (DeviceUtil.isLansatra()) null else "DSDS"
        val appType = if (DeviceUtil.isLansatra()) "APP" else "DSDS"
        netClients.add(
            ClientManager.bssClient.queryRecommendLowPrice(
                responseWithParams = true,
                orgId = guest?.orgId,
                mvnoId = guest?.mvnoId,
                mvnoCode = user?.mvnoCode ?: guest?.mvnoCode,
                loginCustomerId = user?.userId,
                groupDicType = "REGION",
                channel = appType,
                terminalType = secondaryAppType,
                success = {
                    GlobalScope.launch {
                        // With responseWithParams = true the success value is cast to
                        // ParamsEntity, so the language sent with the request can be read back
                        // here.
                        val entity = it as ParamsEntity<*>
                        // Using the echoed language stores a late response under the language it
                        // was requested for, not under whatever language is current when it
                        // arrives.
                        val langType = entity.params["langType"] as String
                        if (entity.data is List<*>) {
                            // Elements that are not RecommendLowPrice are skipped, and a null
                            // groupDicKey is stored as an empty string.
                            val types = mutableListOf<RecommendLowPriceBean>()
                            (entity.data as List<*>).forEach { any ->
                                if (any is RecommendLowPrice) {
                                    types.add(
                                        RecommendLowPriceBean(
                                            lang = langType,
                                            groupDicKey = any.groupDicKey ?: "",
                                            groupKeyName = any.groupKeyName,
                                            lowPrice = any.lowPrice,
                                            currencyType = any.currencyType,
                                            groupType = any.groupType,
                                        )
                                    )
                                }
                            }
                            // The whole converted list, even an empty one, is handed to update
                            // with its language, and success then receives that same list.
                            UiDataBase.getInstance().recommendLowPriceDao().update(types, langType)
                            success?.invoke(types)
                        } else {
                            // No price list in the response: drop the cached prices for this language
                            UiDataBase.getInstance().recommendLowPriceDao().query(langType)?.let {
                                UiDataBase.getInstance().recommendLowPriceDao().delete(it)
                            }
                            // Callers see this case as an error with a null throwable, unlike
                            // network failures, which pass a ResponseThrowable.
                            error?.invoke(null)
                        }
                    }
                },
                error = {
                    error?.invoke(it)
                }
            )
        )
    }

    fun queryRecommendLowPrice(
            success: ((List<RecommendLowPriceBean>?) -> Unit)?,
            error: ((ResponseThrowable?) -> Unit)?
    ) {
        // The user and guest lookups run in this coroutine, and the callbacks are not posted to
        // the main thread here.
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val guest = BaseApplication.getInstance().backgroundManager.getGuestOrgInfo()
            queryRecommendLowPrice(user,guest,success,error)
        }
    }
}
