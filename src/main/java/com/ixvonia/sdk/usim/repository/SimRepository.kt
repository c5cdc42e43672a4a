/*
 * Wraps SIM, BSS and device network calls from ClientManager in callback methods, and keeps the
 * local SIM card and packet tables matched to the replies. Most public methods turn null
 * identifiers into empty strings and call a client. The reply goes to a private companion handler
 * that casts it and forwards it to the caller's success or error lambda. For SIM list and offer
 * queries, that handler also writes rows on Dispatchers.IO in GlobalScope. The open-device-IMEI
 * lookup RSA-encrypts a mac and imei pair with an embedded public key, adds a SHA-256 signature
 * built from the app's signing certificate, and RSA-decrypts the reply with the same key.
 */
package com.ixvonia.sdk.usim.repository

import android.os.Build

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.client.sim.entity.OtaSimListBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.bean.ActivateBean
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import com.ixvonia.sdk.tracker.util.Utils
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.ui.common.util.EncodeUtils
import com.ixvonia.sdk.utils.EncryptUtils

import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import javax.crypto.Cipher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The only instance state is clients. Every reply handler lives in the companion and touches only
 * the shared database singletons and the lambdas passed to it.
 */
class SimRepository {

    /**
     * queryOpenDeviceImei and addGroup add the NetClient that each call returns. The copy-on-write
     * list lets adds from different threads proceed without extra locking, and the as? MutableList
     * cast in those methods always succeeds because this type is a MutableList.
     */
    private val clients: CopyOnWriteArrayList<NetClient> = CopyOnWriteArrayList()


    /**
     * Null usid, userKey and mac go out as empty strings rather than being rejected. Every other
     * request field is copied from activateBean unchanged.
     */
    fun activateSim(
        activateBean: ActivateBean,
        usid: String?,
        userKey: String?,
        mac: String?,
        success: ((ActivateSimBean) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The reply is routed through onActivateSimSuccess, which casts it to ActivateSimBean
        // before the caller sees it.
        ClientManager.simClient.activateSim(
            accessToken = usid ?: "",
            customerId = userKey ?: "",
            userName = mac ?: "",
            iccid = activateBean.iccid,
            relationId = activateBean.relationId,
            msgType = activateBean.msgType,
            message = activateBean.message,
            osVersion = activateBean.osVersion,
            deviceModel = activateBean.deviceModel,
            deviceType = activateBean.deviceType,
            useCloudSim = activateBean.useCloudSim,
            improveNetExperience = activateBean.improveNetExperienceCauseCode,
            improveNetExperienceCauseDesc = activateBean.improveNetExperienceCauseDesc,
            success = { data ->
                onActivateSimSuccess(success, data)
            },
            error = {
                reportActivateError(error, it)
            })
    }

    /**
     * Null usid, token and mac are sent as empty strings. The reply reaches success untyped,
     * exactly as the client delivered it.
     */
    fun operationNotify(
        operation: String,
        iccid: String,
        valid: Int,
        autoUpdate: Boolean,
        opcode: String?,
        networkOpcode: String?,
        networkType: Int,
        lteErrCode: String?,
        umtsErrCode: String?,
        nrErrCode: String?,
        usid: String?,
        token: String?,
        mac: String?,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        ClientManager.simClient.operationNotify(
            accessToken = usid ?: "",
            customerId = token ?: "",
            userName = mac ?: "",
            esimIccid = operation,
            relationId = iccid,
            operationType = valid,
            operationSuccess = autoUpdate,
            errorCode = opcode,
            deviceModel = networkOpcode,
            esimResourceType = networkType,
            acCode = lteErrCode,
            iccid = umtsErrCode,
            eid = nrErrCode,
            success = { data ->
                onOperationNotifySuccess(success, data)
            },
            error = {
                reportOperationNotifyError(error, it)
            }
        )
    }

    /**
     * 查询OTA SIM卡列表并更新本地SIM卡表
     */
    fun queryOtaSims(
        iccid: String?,
        mac: String?,
        usid: String?,
        token: String?,
        success: ((OtaSimListBean?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // iccid is passed through even when null or empty. onOtaSimListResult later uses it to
        // choose between replacing the whole SIM card table and patching matching rows.
        ClientManager.simClient.queryOtaSims(
            customerId = usid ?: "",
            userName = token ?: "",
            accessToken = mac ?: "",
            iccid = iccid,
            success = { data ->
                onOtaSimListResult(success, iccid, data)
            },
            error = {
                reportOtaSimsError(error, it)
            }
        )
    }

    /**
     * 查询失效或过期的流量包
     */
    fun queryInvalidOtaSimOfferList(
        iccid: String?,
        usid: String?,
        userId: String?,
        success: ((List<QueryOtaSimSalesVO>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Null usid and userId become empty strings. userId is also handed to the handler, which
        // stamps it on every stored packet row.
        ClientManager.bssClient.QueryInvalidOtaSimOfferList(
            accessToken = usid ?: "",
            loginCustomerId = userId ?: "",
            iccid = iccid,
            success = { data ->
                onInvalidOtaSimOfferListResult(success, iccid, userId, data)
            },
            error = {
                reportInvalidOfferError(error, it)
            }
        )
    }

    /**
     * query the valid packets
     * iccid ：[the iccid can be empty]
     */
    fun queryOtaSimOfferList(
        iccid: String?,
        usid: String?,
        userId: String?,
        success: ((List<QueryOtaSimSalesVO>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // iccid may be null or empty. In that case the handler updates all valid packets instead
        // of only one card's.
        ClientManager.bssClient.queryOtaSimOfferList(
            accessToken = usid ?: "",
            loginCustomerId = userId ?: "",
            iccid = iccid,
            success = { data ->
                onOtaSimOfferListResult(success, iccid, userId, data)
            },
            error = {
                reportOtaSimOfferError(error, it)
            }
        )
    }

    /**
     * get the open device imei
     */
    fun queryOpenDeviceImei(
        imei: String,
        mac: String,
        tmlDeviceSN: String,
        deviceType: String?,
        isBuildInModule: Boolean? = null,
        success: ((String?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The plaintext is mac and imei joined by a bar. For example, a 17-character MAC and a
        // 15-digit IMEI give 33 bytes, well under the 117-byte limit of PKCS#1 padding with a
        // 1024-bit key.
        val reqStr = encrypt("$mac|$imei")
        ULog.d("getReqStr : mac = $mac , imei = $imei reqStr = $reqStr")
        // This return and the ones below call error when the request string, the signature or
        // the serial is missing.
        if (reqStr.isNullOrEmpty()) {
            ULog.i("queryOpenDeviceImei reqStr result is null or empty")
            error?.invoke(ResponseThrowable(RuntimeException(), 1000, "Unknown error"))
            return
        }
        val appPackageName = Utils.getContext().packageName
        ULog.d("getSignatureStr appPackageName = $appPackageName")
        // Only the first signature returned by AppUtils is used. An empty or null array leaves
        // SHA256_SignatureStr null, which stops the request just below.
        val signatureArray = AppUtils.getAppSignatures(appPackageName)
        var SHA256_SignatureStr: String? = null
        if (!signatureArray.isNullOrEmpty()) {
            val appSignature = signatureArray[0].toCharsString()
            // romKey is the lowercased SHA-256 string of the certificate's char form, so it is
            // identical for every build signed with that certificate.
            val romKey = EncryptUtils.encryptSHA256ToString(appSignature)!!.lowercase(Locale.ROOT)
            ULog.d("getSignatureStr request before encrypt mac = $mac , imei = $imei , romKey =$romKey, appSignature = $appSignature")
            // The hash input is imei, mac and romKey concatenated in that order with no separator,
            // unlike the bar-joined encrypted string. Changing the order changes the signature,
            // and this result is not lowercased the way romKey is.
            SHA256_SignatureStr = EncryptUtils.encryptSHA256ToString("$imei$mac$romKey")
            ULog.d("getSignatureStr request after encrypt  ,SHA256_SignatureStr = $SHA256_SignatureStr")
        }
        if (SHA256_SignatureStr.isNullOrEmpty()) {
            ULog.i("queryOpenDeviceImei signatureStr result is null or empty")
            error?.invoke(ResponseThrowable(RuntimeException(), 1000, "Unknown error"))
            return
        }
        // isBlank also rejects a whitespace-only serial. All three early exits report code 1000
        // with "Unknown error", so the callback alone cannot tell them apart.
        if (tmlDeviceSN.isBlank()) {
            ULog.i("queryOpenDeviceImei tmlDeviceSN is null or empty")
            error?.invoke(ResponseThrowable(RuntimeException(), 1000, "Unknown error"))
            return
        }
        (clients as? MutableList<NetClient>)?.add(ClientManager.bssClient.queryOpenDeviceImei(
            registerCountry = "CN", // 写死
            reqStr = reqStr,
            signatureStr = SHA256_SignatureStr,
            tmlType = deviceType ?: Build.MODEL,
            tmlDeviceSN = tmlDeviceSN,
            isBuildInModule = isBuildInModule,
            success = { data ->
                //公钥解密
                decryptOpenDeviceImeiResult(success, error, data)
            },
            error = {
                reportOpenDeviceImeiError(error, it)
            }
        ))
    }

    /** queryOpenDeviceImei without the built-in-module flag. */
    fun queryOpenDeviceImeiWithoutFlag(
        imei: String,
        mac: String,
        tmlDeviceSN: String,
        deviceType: String?,
        success: ((String?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) = queryOpenDeviceImei(imei, mac, tmlDeviceSN, deviceType, null, success, error)

    /** addGroup without a remark. */
    fun addGroupWithoutRemark(
        loginCustomerId: String,
        imei: String,
        password: String,
        accessToken: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) = addGroup(loginCustomerId, imei, password, accessToken, null, success, error)

        /**
         * @property [loginCustomerId] 登陆用户账号
         *
         */
    fun addGroup(
        loginCustomerId: String,
        imei: String,
        password: String,
        accessToken: String,
        remark: String? = null,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        (clients as? MutableList<NetClient>)?.add(ClientManager.deviceClient.addGroup(
            customerId = loginCustomerId,
            imei = imei,
            password = password,
            forceFlag = false,
            useRelatedCloudFun = true,
            accessToken = accessToken,
            useRelatedIcoudDayFlow = false,
            remark = remark,
            success = { data ->
                onAddGroupSuccess(success, data)
            },
            error = {
                reportAddGroupError(error, it)
            }
        ))
    }

    /**
     * Trims content, takes its UTF-8 bytes and encrypts them as one RSA block with the embedded
     * key. A 1024-bit key yields 128 cipher bytes, which become 172 Base64 characters. PKCS#1 v1.5
     * encryption padding is random, so the same mac and imei give a different reqStr on each call.
     */
    private fun encrypt(content: String):String? {
        val pubKey = EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB")
        val resultByteArray = EncryptUtils.encryptRSA(content.trim().toByteArray(), pubKey, 1024, "RSA/ECB/PKCS1Padding")
        // A null or empty result here is what queryOpenDeviceImei treats as an encryption failure.
        return EncodeUtils.base64Encode2String(resultByteArray)
    }

    /**
     * The handlers keep no state of their own. Each one receives the caller's lambdas as
     * arguments, so any repository instance can share them.
     */
    companion object {

        /**
         * Passes the client's error through unchanged. When error is null, the failure is dropped
         * without a log.
         */
        private fun reportOpenDeviceImeiError(
            error: ((ResponseThrowable) -> Unit)?,
            it: ResponseThrowable
        ) {
            error?.invoke(it)
        }

        /**
         * The reply must be a Base64 string. A non-String reply or a failed decrypt is logged and
         * reported to error. The decrypted bytes become a String through Kotlin's UTF-8 default.
         */
        private fun decryptOpenDeviceImeiResult(success: ((String?) -> Unit)?, error: ((ResponseThrowable) -> Unit)?, data: Any?) {
            if (data is String) {
                // The decoded bytes go straight to RSA decryption. With a 1024-bit key only a
                // single 128-byte block decrypts, so a payload of any other length ends with
                // decryptByPubKey returning null.
                val deData = EncodeUtils.base64Decode(data)
                val result = decryptByPubKey(deData)
                ULog.d("decryptByPubKey result size = ${result?.size}")
                if (result != null) {
                    val decryptImei = String(result)
                    success?.invoke(decryptImei)
                    ULog.d("queryOpenDeviceImei succcess,decryptImei = $decryptImei")
                } else {
                    ULog.e("queryOpenDeviceImei error, result decrypt error")
                    error?.invoke(ResponseThrowable(RuntimeException(), 1000, "Unknown error"))
                }
            } else {
                ULog.e("queryOpenDeviceImei error, result is not String")
                error?.invoke(ResponseThrowable(RuntimeException(), 1000, "Unknown error"))
            }
        }

        /**
         * Decrypts one RSA block with the public key, which reverses an operation done with the
         * matching private key. The embedded key is the same one encrypt uses.
         */
        private fun decryptByPubKey(deData: ByteArray): ByteArray? {
            var cipherData: ByteArray? = null
            try {
                // 得到公钥字符串
                val pubKey = EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB")
                // 使用默认RSA
                val keyFactory = KeyFactory.getInstance("RSA")
                val pubSpec = X509EncodedKeySpec(pubKey)
                // X509EncodedKeySpec expects a DER SubjectPublicKeyInfo structure. A malformed key
                // throws here and lands in the catch below.
                val key = keyFactory.generatePublic(pubSpec)
                //对数据解密
                cipherData = Cipher.getInstance("RSA/ECB/PKCS1Padding").let {
                    it.init(Cipher.DECRYPT_MODE, key)
                    // doFinal throws on bad padding or a wrong block size. Every exception in this
                    // try is only logged, and the method then returns null.
                    it.doFinal(deData)
                }

            } catch (e: Exception) {
                ULog.d("PersonalRepository", "decryptByPubKey error ,error = $e")
                e.printStackTrace()
            }
            return cipherData

        }

        /**
         * Forwards the reply untouched; addGroup attaches no typing to it.
         */
        private fun onAddGroupSuccess(
            success: ((Any?) -> Unit)?,
            it: Any?
        ) {
            success?.invoke(it)
        }

        private fun reportAddGroupError(
            error: ((ResponseThrowable) -> Unit)?,
            it: ResponseThrowable
        ) {
            error?.invoke(it)
        }

        private fun onActivateSimSuccess(
            success: ((ActivateSimBean) -> Unit)?,
            it: Any?
        ) {
            // A null reply, or one of another type, makes this cast throw before success runs, and
            // error is not called in that case.
            val data = it as ActivateSimBean
            success?.invoke(data)
        }

        private fun reportActivateError(
            error: ((ResponseThrowable) -> Unit)?,
            it: ResponseThrowable
        ) {
            error?.invoke(it)
        }

        /**
         * The operation-notify reply is passed on as Any?, with no cast or check.
         */
        private fun onOperationNotifySuccess(
            success: ((Any?) -> Unit)?,
            it: Any?
        ) {
            success?.invoke(it)
        }

        private fun reportOperationNotifyError(
            error: ((ResponseThrowable) -> Unit)?,
            it: ResponseThrowable
        ) {
            error?.invoke(it)
        }

        private fun onOtaSimListResult(
            success: ((OtaSimListBean?) -> Unit)?,
            iccid: String?,
            it: Any?
        ) {
            // A nullable cast, so a null reply is accepted and still reaches success.
            val data = it as OtaSimListBean?
            success?.invoke(data)
            // success has already run by this point, and the table write below is launched
            // asynchronously. Code in success that reads simCardDao may therefore still see the
            // previous rows.
            if (data == null) {
                return
            }
            // A null dataList means nothing is written at all.
            data.dataList?.let {
                val simCardBeans = ArrayList<SimCardBean>()
                it.forEach {
                    val simCard = SimCardBean(
                        null, it.iccid, it.expireTime, it.expired, it.stkSimType, it.eid, it.stkInUseStatus, it.btName, it.pin, it.rootKey
                    )
                    simCardBeans.add(simCard)
                }
                // The coroutine is launched in GlobalScope. It is tied to no caller's lifecycle,
                // and a failure inside it is never reported to error.
                GlobalScope.launch(Dispatchers.IO) {
                    // With no iccid, the reply is treated as the full card list and the table is
                    // rebuilt from it.
                    if (iccid.isNullOrEmpty()) {
                        DataBaseDaoManager.instance.simCardDao.deleteAllAndInsert(simCardBeans)
                    } else if (simCardBeans.isNotEmpty()) {
                        val queriedList = DataBaseDaoManager.instance.simCardDao.queryAll()
                        // Only the first remote entry is read in this branch; any further entries
                        // are ignored.
                        val simCardBean = simCardBeans[0]
                        // 本地无数据时直接写入查询结果
                        val allList = if (!queriedList.isNullOrEmpty()) {
                            // Each local row whose iccid equals the requested one takes eid,
                            // expireTime, expired and stkSimType from that entry, while btName,
                            // pin, rootKey and stkInUseStatus keep their stored values. For
                            // example, with local rows A and B, request A and reply [A2], row A
                            // gets A2's four fields and row B is written back unchanged.
                            queriedList.forEach {
                                if (it.iccid == iccid) {
                                    it.eid = simCardBean.eid
                                    it.expireTime = simCardBean.expireTime
                                    it.expired = simCardBean.expired
                                    it.stkSimType = simCardBean.stkSimType

                                }
                            }
                            queriedList
                        } else {
                            // When the table is empty, every remote entry is written, not only the
                            // first.
                            simCardBeans
                        }
                        // Receives every local row, whether or not it was changed.
                        DataBaseDaoManager.instance.simCardDao.updateAll(allList)
                    }
                }
            }
        }

        private fun reportOtaSimsError(
            error: ((ResponseThrowable) -> Unit)?,
            it: ResponseThrowable
        ) {
            error?.invoke(it)
        }

        /**
         * Unlike onOtaSimListResult, success is called inside the IO coroutine after the packet
         * table is written. It therefore runs on a background thread and can read the new rows.
         */
        private fun onOtaSimOfferListResult(
            success: ((List<QueryOtaSimSalesVO>?) -> Unit)?,
            iccid: String?,
            userId: String?,
            it: Any?
        ) {
            val datas = it as List<QueryOtaSimSalesVO>?
            GlobalScope.launch(Dispatchers.IO) {
                datas?.let {
                    val list = mutableListOf<SimPacketBean>()
                    // Elements may be null. A null element still yields a row, with every field
                    // null except userId.
                    it.forEach {
                        // userId comes from the caller rather than the reply, so each stored row
                        // carries the account that made the request.
                        val vo = SimPacketBean(
                            null,
                            userId,
                            it?.goodsId,
                            it?.goodsName,
                            it?.status,
                            it?.createTime,
                            it?.effectiveTime,
                            it?.expiryTime,
                            it?.iccid,
                            it?.relationId,
                            it?.simRoute,
                            it?.esimIccid,
                            it?.isCloudSIM,
                            it?.orderSN,
                            it?.iso2List,
                            it?.period,
                            it?.packageFlow
                        )
                        list.add(vo)
                    }

                    // With an iccid, the DAO's by-iccid valid-packet update is used; otherwise the
                    // list goes to the update covering all valid packets.
                    if (!iccid.isNullOrEmpty()) {
                        SimDataBase.getInstance().simPacketDao().updateValidPacketByIccid(iccid, list)
                    } else {
                        SimDataBase.getInstance().simPacketDao().updateAllValidPacket(list)
                    }

                }
                // Runs even when the reply was null, in which case success gets null and no write
                // happened.
                success?.invoke(datas)
            }
        }

        private fun reportOtaSimOfferError(
            error: ((ResponseThrowable) -> Unit)?,
            it: ResponseThrowable
        ) {
            error?.invoke(it)
        }

        /**
         * Follows the same steps as onOtaSimOfferListResult but writes through the expired-packet
         * DAO calls. The iccid test is written the other way round and picks the same branches.
         */
        private fun onInvalidOtaSimOfferListResult(
            success: ((List<QueryOtaSimSalesVO>?) -> Unit)?,
            iccid: String?,
            userId: String?,
            it: Any?
        ) {
            val datas = it as List<QueryOtaSimSalesVO>?
            GlobalScope.launch(Dispatchers.IO) {
                datas?.let {
                    val list = mutableListOf<SimPacketBean>()
                    it.forEach {
                        val vo = SimPacketBean(
                            null,
                            userId,
                            it?.goodsId,
                            it?.goodsName,
                            it?.status,
                            it?.createTime,
                            it?.effectiveTime,
                            it?.expiryTime,
                            it?.iccid,
                            it?.relationId,
                            it?.simRoute,
                            it?.esimIccid,
                            it?.isCloudSIM,
                            it?.orderSN,
                            it?.iso2List,
                            it?.period,
                            it?.packageFlow
                        )
                        list.add(vo)
                    }
                    // An empty or null iccid means the whole expired set is updated from this
                    // list.
                    if (iccid.isNullOrEmpty()) {
                        SimDataBase.getInstance().simPacketDao().updateAllExpiredPacket(list)
                    } else {
                        SimDataBase.getInstance().simPacketDao().updateExpiredPacketByIccid(iccid, list)
                    }
                }
                // Called on the IO thread after the write, and with null when the reply was null.
                success?.invoke(datas)
            }
        }

        /**
         * Passes the error through unchanged. No database change is made on failure, so the stored
         * expired packets stay as they were.
         */
        private fun reportInvalidOfferError(
            error: ((ResponseThrowable) -> Unit)?,
            it: ResponseThrowable
        ) {
            error?.invoke(it)
        }
    }
}
