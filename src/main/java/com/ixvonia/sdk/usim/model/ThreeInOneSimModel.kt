/*
 * Connects this app to the three-in-one cloud SIM service through the shared UServiceManager
 * singleton. It first resolves a device IMEI for an ICCID, using a per-user cache or a repository
 * query. It then registers that IMEI with a password on the user's account and builds a
 * CloudSimArgument from OTA SIM data and a locally stored packet to start the cloud SIM.
 * initUService calls UServiceManager.init before any getInstance call, and unbindUService reverses
 * the binding and later kills the service.
 */
package com.ixvonia.sdk.usim.model

import android.app.Application
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.uservice.CloudSimArgument
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.repository.SimRepository
import com.ixvonia.sdk.usim.threeinone.BindErrorCallback
import com.ixvonia.sdk.usim.threeinone.BindResultHandler
import com.ixvonia.sdk.usim.threeinone.CloudServiceBindTask
import com.ixvonia.sdk.usim.threeinone.ModelBindCallback
import com.ixvonia.sdk.usim.util.ImeiUtil
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.sdk.utils.ProcessUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @ Description: 为了三合一SDK
 */
class ThreeInOneSimModel :ViewModel() {
    private val logTag = "ThreeInOneSimClient"
    private val bleSimType = "BLESIM"
    private val simRepository =  SimRepository()
    internal val defaultPassword = "123456"

    //三合一初始化
    public fun initUService(application: Application) {
        val isMainProcess :Boolean = ProcessUtils.isMainProcess()
        ULog.d(logTag,"ThreeInOneSimClient initBTSIMUservice isMainProcess="+isMainProcess)
        ULog.d(logTag,"ThreeInOneSimClient initUService")
        val currentProcessName :String = ProcessUtils.getCurrentProcessName()
        ULog.d(logTag,"ThreeInOneSimClient currentProcessName = $currentProcessName")
        // Init runs first so the getInstance calls below act on an initialised manager.
        UServiceManager.init(application.applicationContext)
        UServiceManager.getInstance().setBindModel(0)
        UServiceManager.getInstance()
            .initUService(application.applicationContext)
        // Bind only after initUService has been given the application context.
        UServiceManager.getInstance().bind()
    }

    fun queryOpenDeviceImei(iccid:String, authData: AuthorizeBean?, successCallback: ModelBindCallback, errorCallback: BindErrorCallback?){
        // The cache is keyed by user id and ICCID, and a null authData or userId falls back to an
        // empty user id.
        val cacheImei = ImeiUtil.getAbstractSimImei(authData?.userId?:"",iccid)
        ULog.i("${logTag} queryOpenDeviceImei imei = $cacheImei")
        // A null or empty cached value falls through to the repository query.
        if(!cacheImei.isNullOrEmpty()){
            successCallback.invoke(cacheImei)
        }else{
            //只用ICCID去获取imei
            simRepository.queryOpenDeviceImeiWithoutFlag(iccid, DeviceUtils.getMacAddress(), iccid,bleSimType, {
                ULog.i(logTag, "ThreeInOneSimClient queryOpenSimImei result = $it")
                // The result is cached under the same user and ICCID key before the callback
                // fires, so a repeat call for that pair is answered from the cache.
                ImeiUtil.putAbstractSimImei(authData?.userId?:"",iccid,it)
                successCallback.invoke(it)
            },{
                // With no error callback, a failed query reaches no caller.
                errorCallback?.invoke(it)
            })
        }
    }

    fun authorizeSim(imei:String,password:String,authData:AuthorizeBean?,successCallback: CloudServiceBindTask,errorCallback: BindResultHandler?){
        // A missing userId or access token is sent as an empty string. Success and failure go to
        // the respective callbacks.
        simRepository.addGroupWithoutRemark(authData?.userId?:"",imei,password, authData?.accessToken?:"",{
            successCallback.invoke()
        },{
            errorCallback?.invoke(it)
        })
    }
    /**
     * 启动云卡服务
     * 使用三合一
     */
    fun startCloudsimService(
        imei: String,
        mOtaSimBean: OtaSimBean?,
        relationId: String?,
        expireTime:Long?,
        authData: AuthorizeBean?,
        mcc: String?,
    ) {
        // Returns without calling back, so the caller gets no signal that nothing started.
        if (!NewBtHelper.hasAllBlePermissions()) {
            ULog.i(logTag, "ThreeInOneSimClient doConnect no ble permissions")
            return
        }
        // A null authData also ends the call before any coroutine is launched.
        authData ?: let {
            ULog.i(logTag, "userInfoString is null")
            return
        }
        // The database read runs on the IO dispatcher, and the job is cancelled if the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // If no packet matches the relationId, goodsId becomes an empty string.
            val packetBean = SimDataBase.getInstance().simPacketDao().queryPacketByRelationId(relationId)
            // Missing OTA fields default to an empty string, 0 or false. A null expireTime becomes
            // 0.
            val cloudSimData = CloudSimArgument(
                imei,
                mOtaSimBean?.iccid ?: "",
                packetBean?.goodsId ?: "",
                expireTime ?: 0L,
                relationId,
                Build.MODEL,
                mOtaSimBean?.btName ?: "",
                mOtaSimBean?.pin ?: "",
                mOtaSimBean?.rootKey ?: "",
                "com.ixvonia.ui.personal.card.allpacket.AllPacketActivity",
                mOtaSimBean?.expired ?: false,
                mOtaSimBean?.stkSimType ?: 0,
                mOtaSimBean?.eid ?: "",
                mOtaSimBean?.stkInUseStatus ?: 0,
                mcc ?: ""
            )
            ULog.i(logTag, "ThreeInOneSimClient start cloudSim connect data=${cloudSimData}")
            UServiceManager.getInstance().startCloudsimService(cloudSimData)
        }
    }

    fun unbindUService(application: Application){
        ULog.d(logTag,"ThreeInOneSimClient unbindUService")
        // Unbinding comes before stopping the service, and the kill waits 1000 ms afterwards.
        UServiceManager.getInstance().unbind()
        UServiceManager.getInstance().stopService()
        // The delayed kill lives in viewModelScope, so clearing the ViewModel within that second
        // skips it.
        viewModelScope.launch(Dispatchers.IO){
            delay(1000)
            UServiceManager.getInstance().killUservice(application)
        }
    }

    fun stopCloudsimService() {
        // Unlike the start path, there is no permission or auth check here.
        UServiceManager.getInstance().stopCloudsimService()
    }
}
