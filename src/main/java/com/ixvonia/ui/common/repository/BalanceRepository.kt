/*
 * Fetches the signed-in user's balance through the bss client, keeps the latest result in the
 * local UI database, and offers balance-to-points conversion and its preview. Readers use
 * createBalance or getBalance to get the cached balance, and queryBalance refreshes it. A
 * BalanceInfo reply is copied into a BalanceBean and stored, and any other reply clears the stored
 * balance. The no-argument query and both conversion methods first load the current user in a
 * GlobalScope coroutine, then pass its userId and access token to the client. Each client request
 * is added to netClients.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.BalanceInfo
import com.ixvonia.sdk.db.data.balance.BalanceBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 个人余额相关业务逻辑
 *
 */
class BalanceRepository : BaseRepository() {
    /**
     * Holds the LiveData last returned by createBalance and stays null until that method has run.
     */
    var balance: LiveData<BalanceBean>? = null

    /**
     * Each call replaces balance with a fresh LiveData from the DAO, so observe the value returned
     * here rather than an earlier one.
     */
    fun createBalance(): LiveData<BalanceBean> {
        balance = UiDataBase.instance.balanceDao().queryLiveData()
        return balance!!
    }

    /**
     * One-shot suspend read of the cached balance; the result may be null, so callers must handle
     * that case.
     */
    suspend fun getBalance(): BalanceBean? {
        return UiDataBase.instance.balanceDao().query()
    }

    /**
    * description: 查询余额信息
    **/
    fun queryBalance(loginCustomerId: String, customerId: String, accessToken: String, success: ((BalanceBean) -> Unit)? = null, error: ((ResponseThrowable?) -> Unit)? = null) {
        // The request is kept in netClients, and its success handler does the database write
        // inside GlobalScope, so success or error is reported from that coroutine only after the
        // write or delete.
        netClients.add(
            ClientManager.bssClient.queryBalanceInfo(loginCustomerId = loginCustomerId, customerId = customerId, accessToken = accessToken, success = { any ->
                GlobalScope.launch {
                    if (any is BalanceInfo) {
                        // Every successful reply is stored with the same first argument 1L, and
                        // every other field is copied from the reply as is.
                        val balance = BalanceBean(
                            1L,
                            balanceName = any.balanceName,
                            balanceType = any.balanceType,
                            accountId = any.accountId,
                            balance = any.balance,
                            secondBalance = any.secondBalance,
                            thirdBalance = any.thirdBalance,
                            currencyType = any.currencyType,
                            status = any.status,
                            createTime = any.createTime,
                            effectTime = any.effectTime,
                            expireTime = any.expireTime,
                            preGrantAmout = any.preGrantAmout
                        )
                        UiDataBase.instance.balanceDao().update(balance)
                        success?.invoke(balance)
                    } else {
                        // A reply that is not BalanceInfo clears the stored balance and reports
                        // error with null, since there is no ResponseThrowable to pass.
                        UiDataBase.instance.balanceDao().delete()
                        error?.invoke(null)
                    }
                }
            }, error = { e ->
                error?.invoke(e)
            })
        )
    }

    /**
     * Overload for the current user: if no user is found it reports error(null) and sends no
     * request.
     */
    fun queryBalance(success: ((BalanceBean) -> Unit)? = null, error: ((ResponseThrowable?) -> Unit)? = null) {
        GlobalScope.launch {
            val user = UserRepository().user()
            if (user != null) {
                // The user's userId is used as both the login and the target customer id, and a
                // null token is sent as an empty string.
                queryBalance(user.userId, user.userId, user?.accessToken ?: "", success, error)
            }else{
                error?.invoke(null)
            }
        }
    }

    /**
    * description: 余额转积分
    * convertAllFlag  true:全部兑换   false:部分兑换
    **/
    fun balanceConvertAddIntegral(balance:Long?, convertAllFlag:Boolean = false, success: ((Long) -> Unit)? = null, error: ((ResponseThrowable?) -> Unit)? = null) {
        GlobalScope.launch {
            val user = UserRepository().user()
            if (user != null) {
                // Performs the conversion with integral fixed at 0: a Long reply goes to success,
                // any other reply gives error(null), and a client failure passes its throwable
                // through.
                netClients.add(ClientManager.bssClient.balanceConvertAddIntegral(loginCustomerId = user.userId,
                    accessToken = user.accessToken?:"", balance = balance, integral = 0, convertAllFlag = convertAllFlag, success = { any ->
                        if(any is Long){
                            success?.invoke(any)
                        }else{
                            error?.invoke(null)
                        }
                    }, error = { e ->
                        error?.invoke(e)
                    }))
            }else{
                error?.invoke(null)
            }
        }
    }

    /**
    * description: 预计余额转积分
    * convertAllFlag  true:全部兑换   false:部分兑换
    **/
    fun balanceConvertPreAddIntegral(balance:Long?, convertAllFlag:Boolean = false, success: ((Long) -> Unit)? = null, error: ((ResponseThrowable?) -> Unit)? = null) {
        // Same flow as balanceConvertAddIntegral but calls the preview endpoint, so the Long
        // passed to success is the estimated result, not a completed conversion.
        GlobalScope.launch {
            val user = UserRepository().user()
            if (user != null) {
                netClients.add(ClientManager.bssClient.balanceConvertPreAddIntegral(loginCustomerId = user.userId,
                    accessToken = user.accessToken?:"", balance = balance, integral = 0, convertAllFlag = convertAllFlag, success = { any ->
                        if(any is Long){
                            success?.invoke(any)
                        }else{
                            error?.invoke(null)
                        }
                    }, error = { e ->
                        error?.invoke(e)
                    }))
            }else{
                error?.invoke(null)
            }
        }
    }
}
