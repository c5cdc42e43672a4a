/*
 * Wraps SIM-related server requests and the local SIM tables for the UI layer. Most request
 * methods start a GlobalScope coroutine on Dispatchers.IO. They call a package-level request
 * function of the same name and forward its error and success callbacks to the caller's nullable
 * lambdas. unLinkOtaSim instead calls the SIM client itself, deletes the local SIM row on success
 * and then calls back on Dispatchers.Main. The dictionary and IMEI queries call the BSS client
 * directly on the caller's thread and add the returned call to netClients from BaseRepository.
 * queryOpenDeviceImei sends an RSA-encrypted request string and a SHA-256 signature built from the
 * app's signing certificate, then RSA-decrypts the Base64 reply with the same public key.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.os.Build
import androidx.lifecycle.LiveData
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.bean.DownLimitTimeBean
import com.ixvonia.sdk.client.sim.entity.EsimResourceForActivateBean
import com.ixvonia.sdk.client.sim.entity.GetActDetailBean
import com.ixvonia.sdk.client.sim.entity.JoinInActivityBean
import com.ixvonia.sdk.client.sim.entity.OrderRelationUsingBean
import com.ixvonia.sdk.client.sim.entity.OtaSimListBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import com.ixvonia.sdk.tracker.util.Utils
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.EncryptUtils
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.util.EncodeUtils
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import com.ixvonia.ui.common.repository.queryOtaSimList as requestOtaSimList
import com.ixvonia.ui.common.repository.queryOtaSimOfferList as requestOtaSimOfferList
import com.ixvonia.ui.common.repository.QueryInvalidOtaSimOfferList as requestInvalidOtaSimOfferList
import com.ixvonia.ui.common.repository.linkOtaSim as requestLinkOtaSim
import com.ixvonia.ui.common.repository.queryDownLimitTimes as requestDownLimitTimes
import com.ixvonia.ui.common.repository.queryEsimResourceActivate as requestEsimResourceActivate
import com.ixvonia.ui.common.repository.queryGetActDetailList as requestGetActDetailList
import com.ixvonia.ui.common.repository.joinInActivity as requestJoinInActivity
import com.ixvonia.ui.common.repository.queryOrderRelationInUsing as requestOrderRelationInUsing

/**
 * Its only state is the cached simsLiveData; every other method reads or writes through the
 * databases and clients it calls.
 */
class SimRepository  : BaseRepository() {
    /**
     * 查询otaSIM列表
     * @param iccid 物理sim 卡iccid
     * @param success 成功回调
     * @param error 失败回调
     */
    fun queryOtaSimList(
        iccid: String? = null,
        success: ((otaSimBean: OtaSimListBean?) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        // GlobalScope belongs to no lifecycle, so the request keeps running and the callbacks may
        // still fire after the caller has gone away.
        GlobalScope.launch(Dispatchers.IO) {
            // The alias import makes this call reach the package-level queryOtaSimList rather than
            // this member of the same name; that function takes the error callback before the
            // success callback.
            requestOtaSimList(iccid, { throwable ->
                error?.invoke(throwable)
            }, { response ->
                success?.invoke(response)
            })
        }
    }

    /**
     * 查询otaSIM当前可使用列表
     * @param iccid 物理sim 卡iccid
     * @param success 成功回调
     * @param error 失败回调
     */
    fun queryOtaSimOfferList(
        iccid: String? = null,
        success: ((otaSimBean: List<QueryOtaSimSalesVO?>?) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        // Same pattern as queryOtaSimList, with the result passed through as a nullable list of
        // nullable entries.
        GlobalScope.launch(Dispatchers.IO) {
            requestOtaSimOfferList(iccid, { throwable ->
                error?.invoke(throwable)
            }, { response ->
                success?.invoke(response)
            })
        }
    }
    /**
     * 查询otaSIM其他列表
     * @param iccid 物理sim 卡iccid
     * @param success 成功回调
     * @param error 失败回调
     */
    fun QueryInvalidOtaSimOfferList(
        iccid: String? = null,
        success: ((otaSimBean: List<QueryOtaSimSalesVO?>?) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        // The aliased name keeps this member, whose name starts with a capital letter, from
        // calling itself.
        GlobalScope.launch(Dispatchers.IO) {
            requestInvalidOtaSimOfferList(iccid, { throwable ->
                error?.invoke(throwable)
            }, { response ->
                success?.invoke(response)
            })
        }
    }

    /**
     * otaSIM绑定关系
     * @param iccid 物理sim 卡iccid
     * @param isMatchEID 是否使用
     * @param eid 关联cloudesim的eid,当设备支持双sim卡 和开启SM-DP+功能时，isMatchEID为非1的话，传本地eid
     * @param success 成功回调
     * @param error 失败回调
     */
    fun linkOtaSim(
        iccid: String,
        isMatchEID: Int?,
        eid: String?,
        success: ((otaSimBean: Any?) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // isMatchEID and eid are handed over untouched; neither is checked here.
            requestLinkOtaSim(iccid,isMatchEID,eid, { throwable ->
                error?.invoke(throwable)
            }, { response ->
                success?.invoke(response)
            })
        }
    }
    /**
     * otaSIM解除绑定
     * @param iccid 物理sim 卡iccid
     * @param success 成功回调
     * @param error 失败回调
     */
    fun unLinkOtaSim(
        iccid: String,
        success: ((otaSimBean: Any?) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Without a stored user there are no credentials to send, so error is called with null
            // and the coroutine ends before any network call.
            val userBean = UiDataBase.getInstance().userDao().query() ?: run {
                error?.invoke(null)
                return@launch
            }
            // A null userCode or accessToken is sent as an empty string rather than stopping the
            // request.
            ClientManager.simClient.unLinkOtaSim(
                customerId = userBean.userId,
                userName = userBean.userCode ?: "",
                iccid = iccid,
                accessToken = userBean.accessToken ?: "",
                success = {
                    // Remove the local SIM record, then report back on the main thread
                    GlobalScope.launch(Dispatchers.IO) {
                        // The delete finishes before success is invoked, so a caller that reads
                        // getSimData inside its callback no longer finds this iccid.
                        UiDataBase.getInstance().simCardDao().deleteByIccid(iccid)
                        // Only the success callback is moved to the main thread; the error
                        // callback below is forwarded on whatever thread the client calls it from.
                        withContext(Dispatchers.Main) {
                            success?.invoke(it)
                        }
                    }
                }, error = {
                    error?.invoke(it)
                })
        }
    }

    /**
     * Public and var, so code outside this class can replace or clear the cached instance that
     * simLiveData hands out.
     */
    var simsLiveData: LiveData<List<SimCardBean>>? = null
    fun simLiveData(): LiveData<List<SimCardBean>>? {
        // Built on the first call only; later calls return the same LiveData object.
        if (simsLiveData == null) {
            simsLiveData =
                UiDataBase.getInstance().simCardDao().queryLiveData()
        }
        return simsLiveData
    }

    /**
     * Synchronous DAO read on the calling thread; a null result from queryAll becomes an empty
     * list, so callers need no null check.
     */
    fun getSimData(): List<SimCardBean> = UiDataBase.getInstance().simCardDao().queryAll() ?: emptyList()

    /**
     * 查询下载限制次数
     * @param iccid 物理sim 卡iccid
     * @param success 成功回调
     * @param error 失败回调
     */
    fun queryDownLimitTimes(
        iccid: String,
        success: ((downLimitTime: DownLimitTimeBean) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            requestDownLimitTimes(iccid, { throwable ->
                error?.invoke(throwable)
            }, { response ->
                success?.invoke(response)
            })
        }
    }

    /**
     * 查询用于激活的esim资源
     * @param orderSN 订单号
     * @param relationId 关联id
     * @param isDSDA 是否DSDA，默认"0"
     * @param success 成功回调
     * @param error 失败回调
     */
    fun queryEsimResourceActivate(
        orderSN: String,
        relationId: String,
        isDSDA: String = "0",
        success: ((esimInfo: EsimResourceForActivateBean) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            requestEsimResourceActivate(orderSN, relationId, isDSDA, { throwable ->
                error?.invoke(throwable)
            }, { response ->
                success?.invoke(response)
            })
        }
    }

    /**
     * 查询OTA更新服务器的地址
     */
    fun queryOtaUpdatepatchUrl(
        success: ((dicInfo: List<DictionaryInfo>?) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        // Unlike the coroutine-based methods, this calls the BSS client on the caller's thread and
        // keeps the returned call in netClients.
        netClients.add(
            ClientManager.getBssClient().queryDictionaryValueListInfo(
                null,
                "OTA_UPDATEPATCH_URL",
                null,
                null,
                null,
                null,
                { it: Any? ->
                    ULog.d("queryOtaUpdatepatchUrl it=$it")
                    // Only a non-empty list counts as a result; an empty list, null or any other
                    // type reaches success as null, so a success callback does not by itself mean
                    // an entry was found.
                    if ((it is List<*>) && it.isNotEmpty()) {
                        success?.invoke(it as List<DictionaryInfo>)
                    } else {
                        success?.invoke(null)
                    }
                }, { throwable ->
                    error?.invoke(throwable)
                }
            )
        )
    }

    /**
     * Queries the DSDA_TERMINALTYPE_LIST dictionary with this device's model as the third
     * argument; the result handling matches queryOtaUpdatepatchUrl.
     */
    fun queryDsdaTerminaltype(
        success: ((dicInfo : List<DictionaryInfo>?) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        // 以去掉空格的机型名作为终端类型查询
        val terminaltype = Build.MODEL
        // trim strips the ends and replace removes every remaining space character, e.g. " AB 12 "
        // becomes "AB12"; tabs inside the model are not removed.
        val trimTerminaltype = terminaltype.trim().replace(" ","")
        netClients.add(
            ClientManager.getBssClient().queryDictionaryValueListInfo(
                null, "DSDA_TERMINALTYPE_LIST",
                trimTerminaltype, null, null, null,
                {
                    // The raw response is logged before its type is checked.
                    ULog.d("queryDsdaTerminaltype it=$it")
                    if ((it is List<*>) && it.isNotEmpty()) {
                        success?.invoke(it as List<DictionaryInfo>)
                    } else {
                        success?.invoke(null)
                    }
                }, { throwable ->
                    error?.invoke(throwable)
                }
            )
        )
    }

    /**
     * 解析imei
     * @param tmlType 终端类型,可空，如未知默认使用Build.MODEL
     * @param asynchronous 是否异步
     * @param success 成功回调
     * @param error 失败回调
     */
    fun queryOpenDeviceImei(
        imei : String,
        mac: String,
        tmlDeviceSN : String?,
        tmlType : String? = null,
        asynchronous : Boolean? = null,
        success: ((getImei: String) -> Unit)?=null,
        error: ((r: ResponseThrowable?) -> Unit)?=null
    ) {
        // Each of these early returns calls error with null when reqStr, the signature or
        // tmlDeviceSN is missing.
        var reqStr = getReqStr(mac, imei)
        if (reqStr.isNullOrEmpty()) {
            ULog.i("queryOpenDeviceImei reqStr result is null or empty")
            error?.invoke(null)
            return
        }

        // The signature is null when the package's signing certificates cannot be read.
        var signatureStr = getSignatureStr(mac, imei)
        if (signatureStr.isNullOrEmpty()) {
            ULog.i("queryOpenDeviceImei signatureStr result is null or empty")
            error?.invoke(null)
            return
        }
        // The serial is checked with isNullOrBlank, so a whitespace-only value is rejected too,
        // while reqStr and signatureStr are only checked with isNullOrEmpty.
        if(tmlDeviceSN.isNullOrBlank()){
            ULog.i("queryOpenDeviceImei tmlDeviceSN is null or empty")
            error?.invoke(null)
            return
        }
        // Unlike queryDsdaTerminaltype, the model is used as is, spaces included, and an empty but
        // non-null tmlType is sent unchanged.
        val trimTmlType = tmlType?:Build.MODEL
        netClients.add(
            ClientManager.getBssClient().queryOpenDeviceImei(
                null, "CN", reqStr,signatureStr, tmlDeviceSN, trimTmlType, asynchronous,
                {
                    if(it is String){
                        // This Base64 text is the same key that getReqStr encrypts with;
                        // decryptByPubKey parses its decoded bytes as an X.509-encoded RSA public
                        // key.
                        var bssPubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB"
                        var bytePublicKey = EncodeUtils.base64Decode(bssPubKey)
                        // The response string is itself Base64; decoding it yields the RSA block
                        // that gets decrypted.
                        val decryptImei = EncodeUtils.base64Decode(it)
                        val decryptByPubKey = decryptByPubKey(bytePublicKey,decryptImei)
                        ULog.d("decryptByPubKey result size = ${decryptByPubKey?.size}")
                        // If decryption fails, or the response is not a String, error is invoked
                        // with null.
                        if(decryptByPubKey!=null){
                            // The decrypted bytes are read as UTF-8 text and handed to success as
                            // the IMEI string.
                            val utf8Str = String(decryptByPubKey,Charsets.UTF_8)
                            success?.invoke(utf8Str)
                            ULog.d("queryOpenDeviceImei succcess,decryptImei = $utf8Str")
                        }else{
                            ULog.e("queryOpenDeviceImei error, result decrypt error")
                            error?.invoke(null)
                        }
                    }else{
                        ULog.e("queryOpenDeviceImei error, result is not String")
                        error?.invoke(null)
                    }
                }, { throwable ->
                    error?.invoke(throwable)
                }
            )
        )
    }

    ///加密规则：
    ///参数为 mac|imei，UTF8编码后用服务器RSA公钥加密，再用Base64编码生成reqStr
    private fun getReqStr(mac: String, imei :String) : String{
        // With mac "A" and imei "1" the plaintext is "A|1"; trim only strips the outer ends, so
        // spaces inside either value are kept.
        val rawStr = "$mac|$imei"
        val rawStrUtf8 = rawStr.trim().toByteArray(Charsets.UTF_8)
        // 1024 is passed as the key size, and the padding matches the transformation that
        // decryptByPubKey uses on the reply.
        return EncodeUtils.base64Encode2String(
            EncryptUtils.encryptRSA(
                rawStrUtf8,EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB"),
                1024,"RSA/ECB/PKCS1Padding"
            )
        ).apply {
            // apply logs both inputs and the result, then returns the same string unchanged.
            ULog.d("getReqStr : mac = $mac , imei = $imei reqStr = $this")
        }
    }

    /**
     * Returns null instead of throwing on any failure, such as bad key bytes, wrong padding or a
     * block of the wrong length, and queryOpenDeviceImei treats that null as a decryption error.
     */
    private fun decryptByPubKey(publicKeyByte: ByteArray, encryptData: ByteArray) : ByteArray?{
        var result : ByteArray? = null
        try {
            val publicKeySpec = X509EncodedKeySpec(publicKeyByte)
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(publicKeySpec)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, publicKey)
            // A single doFinal handles one RSA block; input longer than the key's block size
            // throws and ends up as null.
            result = cipher.doFinal(encryptData)
        } catch (e: Exception) {
            ULog.d("PersonalRepository","decryptByPubKey error ,error = ${e}")
            e.printStackTrace()
        }
        return result
    }
    /**
     * Returns null when no signatures are found; otherwise returns the SHA-256 string of the
     * concatenated imei, mac and the lowercase SHA-256 of the first signature.
     */
    private fun getSignatureStr(mac: String, imei :String) : String?{
        /** 签名规则sha256(IMEI+mac地址+key)，"+"号表示字符串连接，key为应用签名的sha256小写值 */
        val appPackageName = Utils.getContext().packageName
        ULog.d("getSignatureStr appPackageName = $appPackageName")
        val appSignatures = AppUtils.getAppSignatures(appPackageName)
        if(appSignatures==null||appSignatures.isEmpty()){
            return null
        }
        // Only the first certificate is used; toCharsString gives its hex text, and that text is
        // what gets hashed.
        val appSignature = appSignatures[0].toCharsString()
        // 此处转小写
        val appSignatureMD5 = EncryptUtils.encryptSHA256ToString(appSignature)!!.lowercase()
        ULog.d("getSignatureStr request before encrypt mac = $mac , imei = $imei , romKey =$appSignatureMD5, appSignature = $appSignature")

        // The order is imei, then mac, then the hash, with no separators: imei "1", mac "A" and
        // hash "h" hash the text "1Ah".
        val SHA256_SignatureStr = EncryptUtils.encryptSHA256ToString("$imei$mac$appSignatureMD5")
        ULog.d("getSignatureStr request after encrypt  ,SHA256_SignatureStr = $SHA256_SignatureStr")

        return SHA256_SignatureStr
    }
    /**
     * 申领权益查询
      */
    fun queryGetActDetailList(
        imei: String? = null,
        iccid: String? = null,
        claimScenario : String? = null,
        extendMap: Map<String,Any?>? = null,
        success: ((activityList: List<GetActDetailBean>) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            requestGetActDetailList(imei, iccid,claimScenario, extendMap,{ throwable ->
                error?.invoke(throwable)
            }, { response ->
                success?.invoke(response)
            })
        }
    }

    /**
     * 权益主动领取
     */
    fun joinInActivity(
        eventCode: String? = null,
        actCode: String? = null,
        actParam : Map<String,Any?>? = null,
        success: ((activityList: List<JoinInActivityBean>) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            requestJoinInActivity(eventCode, actCode , actParam,{ throwable ->
                error?.invoke(throwable)
            }, { response ->
                success?.invoke(response)
            })
        }
    }

    /**
     * 查询orderrelation正在使用的
     */
    fun queryOrderRelationInUsing(
        iccid: String,
        success: ((activityList: OrderRelationUsingBean?) -> Unit)?,
        error: ((r: ResponseThrowable?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            requestOrderRelationInUsing(iccid,{ throwable ->
                error?.invoke(throwable)
            }, { response ->
                success?.invoke(response)
            })
        }
    }

    /**
     * 用户未使用物理流量套餐
     */
    internal fun updateInvalidOfferList(otaSimBean: List<QueryOtaSimSalesVO?>?, success: ((otaSimBean: List<QueryOtaSimSalesVO?>?) -> Unit)?,
                                       fixIccid: String?, userBean: UserBean){
        // A null list skips all database writes, but success is still called with null.
        if (otaSimBean != null){
            val invalidList = mutableListOf<SimPacketBean>()
            // Null entries are kept, and each becomes a SimPacketBean with only customerId set and
            // every other field null.
            for (simPack in otaSimBean) {
                invalidList.add(
                    SimPacketBean(
                        customerId = userBean.userId,
                        goodsId = simPack?.goodsId,
                        goodsName = simPack?.goodsName,
                        status = simPack?.status,
                        createTime = simPack?.createTime,
                        effectiveTime = simPack?.effectiveTime,
                        expiryTime = simPack?.expiryTime,
                        iccid = simPack?.iccid,
                        relationId = simPack?.relationId,
                        simRoute = simPack?.simRoute,
                        esimIccid = simPack?.esimIccid,
                        isCloudSIM = simPack?.isCloudSIM,
                        orderSN = simPack?.orderSN,
                        iso2List = simPack?.iso2List,
                        period = simPack?.period,
                        packageFlow = simPack?.packageFlow
                    )
                )
            }
            // With no fixIccid the list goes to updateAllExpiredPacket; a given fixIccid limits
            // the write to updateExpiredPacketByIccid for that iccid.
            if (fixIccid.isNullOrEmpty()){
                SimDataBase.getInstance().simPacketDao().updateAllExpiredPacket(invalidList)
            }else{
                SimDataBase.getInstance().simPacketDao().updateExpiredPacketByIccid(fixIccid,
                    invalidList
                )
            }
        }

        // Runs on the caller's thread after the database write, and passes back the server list
        // rather than the converted beans.
        success?.invoke(otaSimBean)
    }
}
