/*
 * Fetches named configuration parameters from the remote client and writes them into local tables.
 * queryParamInfo acts only when DeviceUtil.isLansatra() returns true. It then reads the current
 * user's mvnoCode on a GlobalScope coroutine, requests the parameter, and routes a ParamInfo reply
 * by its code. The pay-type code replaces the pay-type rows, and the blocker-config code parses
 * JSON into the network-control tables. payTypeData holds the LiveData from the latest
 * createPayTypeData call.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.ParamInfo
import com.ixvonia.sdk.db.data.param_info.pay.PayTypeBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.config.MConfigManager
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.util.DeviceUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MvnoParamRepository : BaseRepository() {

    var payTypeData: LiveData<List<PayTypeBean>>? = null

    fun createPayTypeData(): LiveData<List<PayTypeBean>> {
        // Each call runs a new DAO query and replaces the LiveData held in payTypeData.
        return UiDataBase.instance.payTypeDao().queryToData().also { payTypeData = it }
    }

    fun queryParamInfo(
        paramCode: String,
        success: ((t: Any?) -> Unit)?,
        error: ((t: ResponseThrowable?) -> Unit)?
    ) {
        // When this check is false, the method returns without a request and invokes neither
        // callback.
        if (DeviceUtil.isLansatra()){
            GlobalScope.launch {
                val mvnoId: String?
                val user = UserRepository().user()
                // A null user gives a null mvnoCode, which is still sent in the request.
                mvnoId = user?.mvnoCode
                netClients.add(
                    ClientManager.bssClient.queryParamInfo(
                        mvnoCode = mvnoId, paramCode = paramCode, success = { data ->
                            if (data is ParamInfo){
                                // Only CODE_PAY reports success; the blocker-config branch and any
                                // other code invoke no callback.
                                when(paramCode) {
                                    CODE_PAY -> {
                                        handlePayTypeParam(data, success)
                                    }
                                    CODE_BLOCKER_CONFIG -> {
                                        setAppListData(data)
                                    }
                                }
                            } else {
                                // A reply that is not a ParamInfo is reported as an error with a
                                // null throwable.
                                error?.invoke(null)
                            }
                        }, error = { t ->
                            error?.invoke(t)
                        }))
            }
        }
    }

    private fun handlePayTypeParam(paramInfo: ParamInfo, success: ((t: Any?) -> Unit)?) {
        GlobalScope.launch {
            // For example, "A,B" splits into two entries and yields PayTypeBean("A") and
            // PayTypeBean("B"); a null paramValue skips everything, including the success
            // callback.
            val arr = paramInfo.paramValue?.split(",")
            arr?.let { list ->
                if (list.isNotEmpty()) {
                    val payTypeList = ArrayList<PayTypeBean>()
                    arr.forEach {
                        payTypeList.add(PayTypeBean(it))
                    }
                    UiDataBase.instance.payTypeDao().update(payTypeList)
                    success?.invoke(null)
                } else {
                    // The stored pay types are read back so they can be deleted, leaving the table
                    // empty.
                    val result = UiDataBase.instance.payTypeDao().query()
                    if(result != null) {
                        UiDataBase.instance.payTypeDao().delete(result)
                    }
                    success?.invoke(null)
                }
            }
        }
    }

    private fun setAppListData(paramInfo: ParamInfo) {
        GlobalScope.launch {
            val paramValue = paramInfo.paramValue
            if (paramValue != null) {
                try {
                    // A parse failure throws, is caught below, and leaves both tables untouched.
                    val appList = Gson().fromJson(
                        paramValue,
                        MConfigManager.AppList::class.java
                    )
                    ULog.i("appType:" + appList.networkControlType + " appList:" + appList.networkControlAppList)

                    // Each table is updated only when its field is present in the parsed JSON, so
                    // a missing field keeps the old rows.
                    appList?.let {
                        it.networkControlAppList?.let { it1 ->
                            UiDataBase.instance.networkControlAppDao().update(it1)
                        }
                        it.networkControlType?.let { it2 ->
                            UiDataBase.instance.networkControlTypeDao().update(it2)
                        }
                    }
                }catch (e: Exception){
                    // malformed config is ignored
                }
            }

        }
    }

    companion object {
        /**
         * These two codes are the only values queryParamInfo routes; the remote request also
         * receives them as paramCode.
         */
        const val CODE_PAY = "APP_PAY_TYPE"
        const val CODE_BLOCKER_CONFIG = "APP_BLOCKER_CONFIG"
    }
}
