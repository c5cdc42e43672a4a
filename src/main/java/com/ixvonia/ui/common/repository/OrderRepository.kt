/*
 * Wraps the order, e-mail and upgrade calls of the bss and sim clients behind callback-style
 * methods, adding every returned handle to the inherited netClients list. postsOfOrder builds a
 * paged listing from OrderSourceFactory and passes this repository into the factory. The
 * credential-free queryOrderDetails overload reads the stored user in a coroutine and then
 * delegates to the full overload. Most success handlers check the result's type before calling
 * back; queryDefaultOrderList and queryOrderDetails only log a result of another type and call
 * neither callback.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.toLiveData

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.OfferData
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.client.bss.entity.response.OrderEntity
import com.ixvonia.sdk.client.bss.entity.response.PreCancelOrder
import com.ixvonia.sdk.client.sim.entity.ESimBean
import com.ixvonia.sdk.service.wifi.entity.local.response.BaseResponseHead
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.source.order.OrderSourceFactory

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrderRepository: BaseRepository() {
    fun postsOfOrder(user: UserBean?, pageSize: Int, orderStatusList: List<String>?):
            PagingListing<OrderData> {
        // The factory receives this repository, and pageSize drives both the factory and the
        // paging Config.
        val postDataFactory = OrderSourceFactory(user, this, pageSize, orderStatusList)
        // initialLoadSizeHint equals pageSize, so the first load asks for the same number of items
        // as each later page. With placeholders disabled, the list holds only loaded items.
        val pagedList = postDataFactory.toLiveData(Config(
            pageSize = pageSize,
            enablePlaceholders = false,
            initialLoadSizeHint = pageSize))

        // switchMap follows whichever data source the factory created last, so after an invalidate
        // these streams move to the new source.
        val initialLoad = postDataFactory.sourceLiveData.switchMap {
            it.initialLoad
        }

        val networkState = postDataFactory.sourceLiveData.switchMap {
            it.networkState
        }

        // Refresh invalidates the current source so the factory can build a new one, and retry
        // calls retryAllFailed on it. Both do nothing while no source exists yet (value is null).
        return PagingListing(pagedList, networkState, initialLoad, { postDataFactory.sourceLiveData.value?.invalidate() }, { postDataFactory.sourceLiveData.value?.retryAllFailed() })

    }

    /**
     * Fetches one page of orders (currentPage, perPageCount) with no orderId and drops points-paid
     * orders before calling back.
     */
    fun queryDefaultOrderList( accessToken: String, loginCustomerId: String,
                               customerName: String?, currentPage: Int?, perPageCount: Int?,
                               orderStatusList: List<String>?, success: ((List<OrderData?>)-> Unit)?, error:((ResponseThrowable) -> Unit)?) {

        netClients.add( ClientManager.bssClient.queryOrderList( null, loginCustomerId, accessToken,
            null, null, currentPage, perPageCount,
            customerName, orderStatusList,
            null, null, null, null, {
                ULog.d("loadInitial , result = $it")
                if(it is OrderEntity){
                    // A null dataList becomes an empty list, so success still fires with zero
                    // items.
                    val dataList = it.dataList?.filter { filterVipOrder(it!!) }
                    success?.invoke(dataList.orEmpty())
                }else{
                    ULog.d("OrderRepository queryDefaultOrderList result is null or empty")
                }
            },{
                error?.invoke(it)
            }))
    }

    /**
     * Returns false only when the order has at least one offer and payMethod is "INTEGRAL". For
     * example, an order with an empty offerList and payMethod "INTEGRAL" is kept. The categoryCode
     * check changes nothing about the result.
     */
    private fun filterVipOrder(item: OrderData): Boolean  {
        val offers = item.offerList
        if (offers != null && offers.isNotEmpty()) {
            val payMethod = item.payMethod
            if (payMethod == "INTEGRAL") {
                // orders paid with points are excluded
                return false
            }
            val offerData: OfferData? = offers[0]
            // MBCP orders are kept
            if (offerData?.categoryCode == "MBCP") {
            }
        }
        return true
    }

    /**
     * Uses the same queryOrderList call as queryDefaultOrderList, keyed by orderId with no paging
     * values and optional goodsExtendAttrs.
     */
    fun queryOrderDetails( accessToken: String, loginCustomerId: String,
                           customerName: String?, orderId: String,
                           orderStatusList: List<String>?,
                           goodsExtendAttrs: Array<String>? = null,
                           success: ((MutableList<OrderData>)-> Unit)?,
                           error:((ResponseThrowable) -> Unit)?) {

        netClients.add( ClientManager.bssClient.queryOrderList( null, loginCustomerId, accessToken,
            null, null, null, null,
            customerName, orderStatusList,
            null, null, orderId, goodsExtendAttrs, {
                ULog.d("loadInitial , result = $it")
                if(it is OrderEntity){
                    // Null entries are removed, but unlike queryDefaultOrderList no payment filter
                    // is applied.
                    success?.invoke(it.dataList.orEmpty().filterNotNull().toMutableList())
                }else{
                    ULog.d("OrderRepository queryDefaultOrderList result is null or empty")
                }
            },{
                error?.invoke(it)
            }))
    }

    /**
     * Runs in GlobalScope, so the callbacks fire on that coroutine's thread rather than the
     * caller's.
     */
    fun queryOrderDetails(orderId: String, orderStatusList: List<String>?,
                          goodsExtendAttrs: Array<String>?,
                          success: ((MutableList<OrderData>)-> Unit)?,
                          error:((ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch {
            val user = UserRepository().user()
            if (user != null) {
                // A missing access token is sent as "", and userCode is used as the customer name.
                queryOrderDetails(user.accessToken ?: "", user.userId, user.userCode, orderId, orderStatusList,
                    goodsExtendAttrs, success, error)
            } else {
                // With no stored user, error gets null, which is why this overload's error type is
                // nullable.
                error?.invoke(null)
            }
        }
    }

    fun unsubscribeOrder(loginCustomerId: String, accessToken: String?, orderId:String, orderSN:String,
                         success: ((Any?)-> Unit)?, error:((ResponseThrowable) -> Unit)?) {
        netClients.add( ClientManager.bssClient.unsubscribeOrder( null, loginCustomerId, accessToken, orderId,
            orderSN,{
                success?.invoke(it)
            },{
                error?.invoke(it)
            }))
    }

    fun cancelOrder(loginCustomerId: String, accessToken: String?, orderId:String, orderSN:String,
                    success: ((Any?)-> Unit)?, error:((ResponseThrowable) -> Unit)?) {
        netClients.add( ClientManager.bssClient.cancelOrder( null, loginCustomerId, accessToken, orderId,
            orderSN,{
                success?.invoke(it)
            },{
                error?.invoke(it)
            }))
    }

    fun preCancelOrder(loginCustomerId: String, accessToken: String?, orderId:String, orderSN:String,
                       success: ((PreCancelOrder?)-> Unit)?, error:((ResponseThrowable) -> Unit)?) {
        netClients.add(ClientManager.bssClient.preCancelOrder(null, loginCustomerId, accessToken, orderId,
            orderSN,{
                // A result of any other type is passed on as success(null), not as an error.
                if (it is PreCancelOrder) {
                    success?.invoke(it)
                } else {
                    success?.invoke(null)
                }
            },{
                error?.invoke(it)
            }))
    }

    fun deleteOrder(loginCustomerId: String, accessToken: String, orderId:String,
                    success: ((BaseResponseHead?)-> Unit)? = null, error:((ResponseThrowable) -> Unit)?) {
        netClients.add(ClientManager.bssClient.deleteOrder( loginCustomerId, accessToken, orderId,{
            // The call registers no response type, so the answer comes as its text; its head is a BaseResponseHead.
            ULog.d("modifyOrderRelationImei", "success===>$it")
            // The response's toString() text is parsed with Gson, and only the fields of
            // BaseResponseHead are read.
            success?.invoke(GsonUtils.fromJson(it.toString(), BaseResponseHead::class.java))
        },{
            error?.invoke(it)
        }))
    }

    fun resendEmail(loginCustomerId: String, orderSN:String, accessToken: String, email:String, reqSource:String, applicationId: String?,
                    success: ((BaseResponseHead?)-> Unit)? = null, error:((ResponseThrowable) -> Unit)? = null) {
        netClients.add(ClientManager.simClient.resendEmail(loginCustomerId, orderSN, accessToken, email, reqSource , applicationId,{
            // The cast throws if the client hands back anything other than a ParamsEntity. Its
            // data is turned to text and parsed as a BaseResponseHead.
            val result = it as ParamsEntity<*>
            ULog.d("resendEmail", "success===>$it")
            success?.invoke(GsonUtils.fromJson(result.data.toString(), BaseResponseHead::class.java))
        }, {
            error?.invoke(it)
        }))
    }

    fun queryEmailRecordList(loginCustomerId: String, orderSN: String, accessToken: String, reqSource:String, applicationId: String?,
                             success: ((String)-> Unit)? = null, error:((ResponseThrowable) -> Unit)? = null) {
        netClients.add(ClientManager.simClient.queryEmailRecordList(loginCustomerId, orderSN, accessToken, reqSource,
                true, 0, 0, applicationId,
                success = {
                    val dataList = (it as? ESimBean)?.dataList
                    if (dataList != null && dataList.size > 0) {
                        // Only the first record's toEmail is reported. With no records, or a null
                        // toEmail, the callback gets "".
                        success?.invoke(dataList[0].toEmail ?: "")
                    } else {
                        success?.invoke("")
                    }
                },
                error = {
                    error?.invoke(it)
                }))
    }

    fun checkAndCancelUpgradeOrder(loginCustomerId: String?, imei: String?, upgradeFlag:String?, accessToken: String?,
                                   success: ((Any?)-> Unit)?, error:((ResponseThrowable) -> Unit)?) {
        // All arguments are passed to the client unchanged, including nulls.
        netClients.add( ClientManager.bssClient.checkAndCancelUpgradeOrder( loginCustomerId, imei, upgradeFlag, accessToken,{
            success?.invoke(it)
        },{
            error?.invoke(it)
        }))
    }
}
