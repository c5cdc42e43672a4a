/*
 * Keeps parameter values from the BSS client in step with the local UiDataBase, sending each
 * parameter code to one of three tables. When a remote query returns data, the value is written
 * through updateParameterInfo2Db. When it returns none, the stale row is removed through
 * deleteParameterInfoFromDb before the callback runs. Callbacks run on background coroutines. The
 * read methods query the database directly, and two of them cache their first non-null result in
 * fields. A separate loader seeds a default from a bundled JSON asset only when no row exists yet.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceBean
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.InputStreamReader

/**
 * 参数信息表
 */
class QueryParaInfoRepository : BaseRepository() {


    /**
     * Cache for the VPN_ORG row, set only by queryVPNORGLiveData; the update and delete paths
     * below never refresh or clear it, so it can lag behind the table.
     */
    var queryVPNORGLiveData: VPNQueryParaOrgBean? = null
    var queryVPNDeviceTypeLiveData: VPNQueryParaDeviceBean? = null

    /**
     * Once the cache is non-null, the database is not queried again, even for a different
     * paramCod. A null result leaves the cache empty, so the next call queries again on the
     * calling thread.
     */
    fun queryVPNORGLiveData(paramCod: String) : VPNQueryParaOrgBean? {
        if (queryVPNORGLiveData == null) {
            queryVPNORGLiveData = UiDataBase.getInstance().vPNQueryParaOrgDao().queryQueryOrgPara(paramCod)
        }
        return queryVPNORGLiveData
    }

    /**
     * Same caching rule as queryVPNORGLiveData, applied to the VPN_TERMINAL_TYPE table.
     */
    fun queryVPNDeviceTypeLiveData(paramCode: String) : VPNQueryParaDeviceBean? {
        if (queryVPNDeviceTypeLiveData == null) {
            queryVPNDeviceTypeLiveData = UiDataBase.getInstance().vPNQueryParaDeviceDao().queryQueryDevicePara(paramCode)
        }
        return queryVPNDeviceTypeLiveData
    }

    /**
     * Always goes to the network and never falls back to the database. The success callback gets
     * only the paramValue string.
     */
    fun queryParameterInfo(paramCode: String,
                           success: ((String?) -> Unit)?,
                           error: ((ResponseThrowable?) -> Unit)? = null){
        //网络数据
        queryParameterInfoRemote(paramCode, success, error)
    }

    private fun queryParameterInfoRemote(paramCode: String,
                                         success: ((String?) -> Unit)?,
                                         error: ((ResponseThrowable?) -> Unit)? = null){
        // The request is added to the collection returned by getNetClients().
        getNetClients().add(
            ClientManager.bssClient.queryParameterInfo(
                paramCode,
            {
                // Both database writes and callbacks happen inside a GlobalScope coroutine, not on
                // the caller's thread, so UI work in the callbacks must switch threads.
                GlobalScope.launch {
                    it as ParamsEntity<*>
                    if(it.data != null){
                        // The data is serialised back to JSON so that paramValue can be read
                        // whatever concrete type data has; getString throws if the key is absent.
                        var jsonObject = JSONObject(GsonUtils.toJson(it.data))
                        var paramValue = jsonObject.getString("paramValue")
                        updateParameterInfo2Db(paramCode, paramValue)
                        success?.invoke(paramValue)
                    }else {
                        // Null data means the server has no value, so the local copy is dropped
                        // and error receives null instead of a throwable.
                        deleteParameterInfoFromDb(paramCode)
                        error?.invoke(null)
                    }
                }
            },
            {
                error?.invoke(it)
            }
        ))
    }

    fun queryParameterInfoList(paramCodeList: List<String>,
                               success: ((List<QueryParameterInfoBean>?) -> Unit)?,
                               error: ((ResponseThrowable?) -> Unit)? = null){
        getNetClients().add(
            ClientManager.bssClient.queryParameterInfoList(
                paramCodeList,
                {
                    // Database work and callbacks run on the IO dispatcher.
                    CoroutineScope(Dispatchers.IO).launch {
                        it as ParamsEntity<*>
                        if(it.data is List<*>){
                            // Starts with every requested code and removes each code the server
                            // returned. Whatever remains was omitted by the server and is deleted
                            // locally. Example: request [A, B, C], response A and C, so B's row is
                            // deleted.
                            var deleteList = paramCodeList.toMutableList()
                            (it.data as List<QueryParameterInfoBean>).forEach {
                                val paramCode = it.paramCode
                                updateParameterInfo2Db(paramCode, it.paramValue)
                                deleteList.remove(paramCode)
                            }
                            deleteList.forEach {
                                deleteParameterInfoFromDb(it)
                            }

                            success?.invoke(it.data as List<QueryParameterInfoBean>)
                        }else {
                            // A non-list payload clears every requested code, then reports error
                            // with null.
                            paramCodeList.forEach {
                                deleteParameterInfoFromDb(it)
                            }
                            error?.invoke(null)
                        }
                    }
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * Only the three codes below have a branch; for any other code nothing is deleted. Each branch
     * reads the row first and deletes it only if found.
     */
    private fun deleteParameterInfoFromDb(paramCode: String){
        when(paramCode){
            "EMERGENCY_TERMINALTYPE_LIST" -> {
                var parameterInfoBean: ParameterInfoBean? = UiDataBase.getInstance()
                    .parameterInfoDao()
                    .query(paramCode)
                parameterInfoBean?.let {
                    UiDataBase.getInstance().parameterInfoDao().delete(parameterInfoBean)
                }
            }
            "VPN_ORG" -> {
                var parameterInfoBean: VPNQueryParaOrgBean? = UiDataBase.getInstance()
                    .vPNQueryParaOrgDao()
                    .queryQueryOrgPara(paramCode)
                parameterInfoBean?.let {
                    UiDataBase.getInstance().vPNQueryParaOrgDao().delete(parameterInfoBean)
                }
            }
            "VPN_TERMINAL_TYPE" -> {
                var parameterInfoBean: VPNQueryParaDeviceBean? = UiDataBase.getInstance()
                    .vPNQueryParaDeviceDao()
                    .queryQueryDevicePara(paramCode)
                parameterInfoBean?.let {
                    UiDataBase.getInstance().vPNQueryParaDeviceDao().delete(parameterInfoBean)
                }
            }
        }
    }

    /**
     * VPN_ORG and VPN_TERMINAL_TYPE go to their own tables. Every other code, including
     * EMERGENCY_TERMINALTYPE_LIST, goes to the general parameter table.
     */
    private fun updateParameterInfo2Db(paramCode: String, paramValue: String){
        if(paramCode == "VPN_ORG"){
            var parameterInfoBean = VPNQueryParaOrgBean(paramCode,paramValue)
            UiDataBase.getInstance().vPNQueryParaOrgDao().updateVpnQueryOrgPara(paramCode,parameterInfoBean)
        }else if(paramCode == "VPN_TERMINAL_TYPE"){
            var parameterInfoBean = VPNQueryParaDeviceBean(paramCode,paramValue)
            UiDataBase.getInstance().vPNQueryParaDeviceDao()
                .updateVpnQueryDevicePara(paramCode, parameterInfoBean)
        }else{
            var parameterInfoBean = ParameterInfoBean(paramCode,paramValue)
            UiDataBase.getInstance().parameterInfoDao().update(parameterInfoBean)
        }
    }

    /**
     * Reads only the general table, so the VPN_ORG and VPN_TERMINAL_TYPE values written above are
     * not found through this method.
     */
    fun queryParameterInfoLiveDataDb(paramCode: String): LiveData<ParameterInfoBean?> {
        return UiDataBase.getInstance().parameterInfoDao().queryLiveData(paramCode)
    }

    /**
     * Like the LiveData variant, this reads only the general table.
     */
    suspend fun queryParameterInfoListDb(paramCodeList: List<String>): List<ParameterInfoBean> {
        return UiDataBase.getInstance().parameterInfoDao().queryParamList(paramCodeList)
    }

    fun queryParameterInfoDb(paramCode: String): ParameterInfoBean? {
        return UiDataBase.getInstance().parameterInfoDao().query(paramCode)
    }

    /**
     * 加载默认参数配置（如果数据库中不存在）
     * @param paramCode 参数键
     * @param onComplete 完成回调
     */
    fun loadDefaultParameterInfoIfNotExist(paramCode: String, onComplete: (() -> Unit)? = null) {
        // onComplete runs on this IO coroutine in every path, whether the row exists, a default is
        // saved, nothing is found or an exception occurs.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 检查数据库中是否已存在
                val existing = UiDataBase.getInstance().parameterInfoDao().query(paramCode)
                // An existing row always wins; defaults never overwrite stored values.
                if (existing != null) {
                    // 已存在，直接返回
                    onComplete?.invoke()
                    return@launch
                }

                // 从 assets 加载默认配置
                val assetManager = BaseApplication.getInstance().assets
                // A missing asset, unparsable JSON, an absent key, or a non-primitive value for
                // which asString throws all yield null here.
                val paramValue = try {
                    assetManager.open("parameter_info_default_config.json").use { inputStream ->
                        val jsonString = InputStreamReader(inputStream, Charsets.UTF_8).use { it.readText() }
                        val jsonObject = GsonUtils.fromJson(jsonString, JsonObject::class.java)
                        jsonObject?.get(paramCode)?.asString
                    }
                } catch (e: Exception) {
                    null
                }

                // 如果找到了默认值，保存到数据库
                if (!paramValue.isNullOrEmpty()) {
                    val parameterInfoBean = ParameterInfoBean(paramCode, paramValue)
                    UiDataBase.getInstance().parameterInfoDao().update(parameterInfoBean)
                }
                onComplete?.invoke()
            } catch (e: Exception) {
                onComplete?.invoke()
            }
        }
    }

}
