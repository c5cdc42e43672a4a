/*
 * Wraps SimApiClient calls for SIM activation, activation codes, PSK lookup, operation notices,
 * download-limit checks, OTA offers and an internal login into callback-style methods. Most
 * methods start a coroutine on the IO dispatcher. They read accessToken, userId and userCode from
 * the logger's authorizeBean and pass them, with the caller's arguments, to a request builder
 * whose onSuccess and onError lambdas forward to the caller's callbacks. When the logger or its
 * authorizeBean is null, those methods call the error callback with null and send nothing. The
 * login path encrypts and signs device identity, then decrypts the server payload into an
 * InsideCommonLoginBean.
 */
package com.ixvonia.sdk.usim.core.repository

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.usim.core.ActivateSimErrorHandler
import com.ixvonia.sdk.usim.core.ActivateSimResumer
import com.ixvonia.sdk.usim.core.BooleanErrorHandler
import com.ixvonia.sdk.usim.core.DownLimitCheckCallback
import com.ixvonia.sdk.usim.core.SimApiClient
import com.ixvonia.sdk.usim.core.SimLogger
import com.ixvonia.sdk.usim.core.bean.ActivateBean
import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.usim.core.bean.ActivationCodeBean
import com.ixvonia.sdk.usim.core.bean.DictionaryInfo
import com.ixvonia.sdk.usim.core.bean.InsideCommonLoginBean
import com.ixvonia.sdk.usim.core.bean.InsideCommonLoginEntity
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.exception.ResponseThrowable
import com.ixvonia.ui.common.util.EncodeUtils
import com.ixvonia.sdk.utils.EncryptUtils
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SimRepository {
    /**
     * Each repository owns one SimApiClient, and every request builder below is called on it.
     */
    private val apiService : SimApiClient = SimApiClient()
    /**
     * Holds the NetClient returned by the login and dictionary builders; CopyOnWriteArrayList lets
     * callbacks on other threads add to it without extra locking.
     */
    private val netClients: CopyOnWriteArrayList<NetClient> = CopyOnWriteArrayList()

    /**
     * Dictionary key passed to buildDictionaryRequest in queryOtaUpdatePatchUrl.
     */
    private val otaUpdatePatchUrlKey = "OTA_UPDATEPATCH_URL"
    /**
     * Returns before the request is sent, because all work happens in a GlobalScope coroutine on
     * the IO dispatcher, so callbacks never run on the caller's thread.
     */
    internal fun activateSim(activateBean: ActivateBean, logger: SimLogger?, success: ActivateSimResumer?, error: ActivateSimErrorHandler?) {

        GlobalScope.launch(Dispatchers.IO) {
            var realm = logger?.authorizeBean
            if (realm != null) {
                // Missing token, userId or userCode each become an empty string, so a partly
                // filled authorizeBean still sends a request instead of failing here.
                val accessToken = realm.accessToken ?: ""
                val openId = realm.userId ?: ""
                val uklOpenId = realm.userCode ?: ""
                // The success payload must be an ActivateSimBean, since it is cast before being
                // handed to the resumer.
                apiService.buildActivateSimRequest(
                    accessToken,
                    openId,
                    uklOpenId,
                    activateBean.iccid,
                    activateBean.relationId,
                    activateBean.msgType,
                    activateBean.message,
                    activateBean.osVersion,
                    activateBean.deviceModel,
                    activateBean.deviceType,
                    activateBean.useCloudSim,
                    activateBean.improveNetExperienceCauseCode,
                    activateBean.improveNetExperienceCauseDesc,
                    logger,
                    null,
                    onSuccess = {
                        val activateSimBean = it as ActivateSimBean
                        success?.invoke(activateSimBean)
                    },
                    onError = {
                        error?.invoke(it)
                    }
                )
            } else {
                // A null logger or authorizeBean is reported with a null throwable, so error
                // handlers here must accept null.
                error?.invoke(null)
            }
        }
    }

    /**
     * Follows the same guard and flow as activateSim, adds transactionId, and expects an
     * ActivationCodeBean on success.
     */
    fun getActivationCode(iccid: String, relationId: String, transactionId: String,
                          logger: SimLogger?, success : ((ActivationCodeBean) -> Unit)?,
                          error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            var realm = logger?.authorizeBean
            if(realm != null) {
                val accessToken = realm.accessToken ?: ""
                val openId = realm.userId ?: ""
                val uklOpenId = realm.userCode ?: ""
                apiService.buildActivationCodeRequest(accessToken, openId,
                    uklOpenId,
                    iccid, relationId,
                    transactionId, logger, null, onSuccess = {
                        val activationCodeBean = it as ActivationCodeBean
                        success?.invoke(activationCodeBean)
                    }, onError = {
                       error?.invoke(it)
                    })
            }else {
                error?.invoke(null)
            }
        }

    }

    /**
     * Sends no userCode, allows a null iccid, and passes the raw result through without a cast.
     */
    fun queryPSK(iccid: String?, logger: SimLogger?, success : ((Any?) -> Unit)?,
                 error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            var realm = logger?.authorizeBean
            if(realm != null) {
                val accessToken = realm.accessToken ?: ""
                val openId = realm.userId ?: ""
                apiService.buildQueryPskRequest(accessToken, iccid,
                    openId, logger, null, onSuccess = {
                        success?.invoke(it)
                    }, onError = {
                        error?.invoke(it)
                    }
                )
            }else {
                error?.invoke(null)
            }
        }
    }

    /**
     * Unlike the coroutine methods, this runs on the caller's thread until the request is built.
     * It fails fast with code 1000 if the encrypted request string or the signature is empty.
     * Otherwise it registers a login client whose success path continues in insideLogin.
     */
    @JvmOverloads
    fun insideCommonLogin(
        logger: SimLogger?, imei: String?, mac: String, appId: String?,
        countryCode: String?, sign: String?,
        requestTime: String?, requestId: String?,
        clientType: String?, success: ((InsideCommonLoginBean) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?, debug: Boolean) {
        // With a null logger both codes are null, and the string template below then renders each
        // as the text "null".
        val enterpriseCode = logger?.userId
        val partnerCode = logger?.appKey
        // RSA-encrypt "mac|imei" with the server public key
        val reqStr = if (imei != null) EncodeUtils.base64Encode2String(
            EncryptUtils.encryptRSA(
                (mac + "|" + imei).trim().toByteArray(),
                EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB"),
                1024,
                "RSA/ECB/PKCS1Padding"
            )
        ) else null
        // A null imei makes reqStr null, and the caller then gets error 1000.
        if (reqStr.isNullOrEmpty()) {
            logger?.log("insideCommonLogin reqStr result is null or empty", 6, false)
            error?.invoke(ResponseThrowable(RuntimeException(),
                1000, "Unknown error"))
            return
        }

        // romKey is the lowercased MD5 string of the two codes joined by an underscore; userId
        // "E1" and appKey "P2" hash the text "E1_P2".
        val romKey =
            EncryptUtils.encryptMD5ToString("${enterpriseCode}_${partnerCode}").lowercase()

        logger?.log(
            "getSignatureStr request before encrypt enterpriseCode = " +
                    "${enterpriseCode} , partnerCode = ${partnerCode} , romKey =${romKey}",
            3, false
        )
        //SHA256(imei+mac+RomKey)
        val signatureStr = EncryptUtils.encryptSHA256ToString("${imei}${mac}${romKey}")
        logger?.log(
            "getSignatureStr request after encrypt  ,SHA256_SignatureStr = $signatureStr",
            3, false
        )
        // Uses the same code 1000 as the reqStr guard, so callers cannot tell which step produced
        // the empty value.
        if(signatureStr.isNullOrEmpty()) {
            logger?.log("insideCommonLogin signatureStr result is null or empty", 6, false)
            error?.invoke(ResponseThrowable(RuntimeException(),
                1000, "Unknown error"))
            return
        }
        // A null countryCode becomes "CN". The raw success result goes to insideLogin for
        // decryption, errors reach the caller through asyncRun, and debug is forwarded as isAsync.
        val loginClient = apiService.buildInsideLoginRequest(logger, countryCode ?: "CN",
            reqStr, appId, signatureStr, sign, requestTime, requestId, clientType, onSuccess = {
            insideLogin(logger, imei, mac, it, success, error) }, onError = {
            asyncRun(error, it)
            }, isAsync = debug)
        // The client is kept in netClients after the request has been set up.
        netClients.add(loginClient)
    }

    /**
     * The result must be an InsideCommonLoginEntity whose data field is base64 text. It is
     * decrypted with the same key bytes and read as pipe-separated customerId, userName and
     * uklOpenId. Every failure along the way ends in error code 1000.
     */
    private fun insideLogin(logger: SimLogger?, imei: String?, mac: String?,
                            result: Any?, success : ((InsideCommonLoginBean) -> Unit)?,
                            error: ((ResponseThrowable?) -> Unit)?) {
        if(result is InsideCommonLoginEntity) {
            logger?.log(
                "insideLogin imei = $imei , mac = $mac , result = $result",
                4, false
            )
            val bytes = EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGRnlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0FYU9fSdlrTiWE5wIDAQAB")
            // decryptByPublicKey yields null on any exception, which leaves the three fields null
            // and leads to the error branch below.
            val varVale = decryptByPublicKey(logger, bytes, EncodeUtils.base64Decode(result.data))
            var customerId : String? = null
            var uklOpenId : String? = null
            var userName : String? = null
            if (varVale != null) {
                // Uses the platform default charset, so how non-ASCII bytes decode depends on the
                // device.
                val loginResult = varVale.toString(Charset.defaultCharset())
                val split = loginResult.split("|")
                // At least three parts are needed, and extra parts are ignored: "c1|n1|u9|x" gives
                // customerId c1, userName n1 and uklOpenId u9. With fewer parts all three stay
                // null.
                if(split.size >= 3) {
                    customerId = split[0]
                    userName = split[1]
                    uklOpenId = split[2]
                } else {
                    logger?.log("insideLogin split result String size error , size = ${split.size}", 4, false)
                }

                logger?.log(
                    "insideLogin Result decrypted , fields = ${split.size}",
                    4, false
                )
            } else {
                logger?.log("insideLogin decryptByPubKey error , result is null", 6, false)
            }
            // Only customerId decides success. The bean's uklOpenId prefers the entity's value,
            // then the decrypted one; if both are null, toString() yields the text "null". The
            // decrypted uklOpenId is also passed as password.
            if(customerId != null){
                success?.invoke(InsideCommonLoginBean(accessToken = result.accessToken,
                    uklOpenId = result.uklOpenId ?: uklOpenId.toString(),
                    customerId = customerId, username = userName, password = uklOpenId))
            } else {
                logger?.log("insideCommonLogin customerId is null", 6, false)
                error?.invoke(ResponseThrowable(RuntimeException(),
                    1000, "Unknown error"))
            }
        }else {
            // Any other result type, null included, is reported as error 1000.
            logger?.log("insideCommonLogin InsideCommonLoginEntity is null", 6, false)
            error?.invoke(ResponseThrowable(RuntimeException(),
                1000, "Unknown error"))
        }
    }

    /**
     * Parses publicKey as an X.509 encoded key, builds an RSA public key, and runs one
     * PKCS#1-padded RSA doFinal in decrypt mode over data. Any exception, such as bad key bytes,
     * oversized input or a padding mismatch, is logged and turned into null.
     */
    private fun decryptByPublicKey(logger: SimLogger?, publicKey: ByteArray, data: ByteArray): ByteArray? {
        return try {
            val pubKey = X509EncodedKeySpec(publicKey)
            val keyFactory = KeyFactory.getInstance("RSA")
            val rsaPublicKey = keyFactory.generatePublic(pubKey)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, rsaPublicKey)
            cipher.doFinal(data)
        } catch (e: Exception) {
            logger?.log("decryptByPubKey error ,error = $e", 4, false)
            e.printStackTrace()
            null
        }
    }

    /**
     * Forwards every argument to buildOperationNotifyRequest in order, with null in the slot after
     * deviceModel. The untyped result is passed straight to success.
     */
    fun operationNotify(esimIccid: String?, relationId: String?,
                        operationType: Int,
                        operationSuccess: Boolean, errorCode: String?,
                        deviceModel: String?, esimResourceType: Int,
                        acCode: String?, iccid: String?,
                        eid: String?, logger: SimLogger?,
                        success: ((Any?) -> Unit)?,
                        error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            var realm = logger?.authorizeBean
            if(realm != null) {
                val accessToken = realm.accessToken ?: ""
                val openId = realm.userId ?: ""
                val uklOpenId = realm.userCode ?: ""
                apiService.buildOperationNotifyRequest(
                    accessToken, openId, uklOpenId,
                    esimIccid, relationId, operationType,
                    operationSuccess, errorCode, deviceModel, null, esimResourceType,
                    acCode, iccid, eid, logger, onSuccess = {
                        success?.invoke(it)
                    }, onError = {
                        error?.invoke(it)
                    })
            }else {
                error?.invoke(null)
            }
        }
    }


    /**
     * Uses the same authorizeBean guard but sends no userCode. Results go to the
     * DownLimitCheckCallback, and failures, including a missing bean, go to the
     * BooleanErrorHandler with the throwable or null.
     */
    internal fun queryDownLimitTimes(iccid: String, logger: SimLogger?,
                            callback: DownLimitCheckCallback?,
                            error: BooleanErrorHandler?) {
        GlobalScope.launch(Dispatchers.IO) {
            var realm = logger?.authorizeBean
            if(realm != null) {
                val accessToken = realm.accessToken ?: ""
                val openId = realm.userId ?: ""
                apiService.buildDownLimitRequest(accessToken, openId, iccid, logger,
                    null, onSuccess = {
                        callback?.invoke(it)
                    }, onError = {
                        error?.invoke(it)
                    })
            }else {
                error?.invoke(null)
            }
        }
    }

    /**
     * Sends the fixed string "COMM" with the token, userId and optional iccid; the payload is cast
     * to a nullable list of QueryOtaSimSalesVO.
     */
    fun queryOtaSimOfferList(iccid: String?, logger: SimLogger?, success: ((List<QueryOtaSimSalesVO>?) -> Unit)?,
                             error: ((ResponseThrowable?) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            var realm = logger?.authorizeBean
            if(realm != null) {
                val accessToken = realm.accessToken ?: ""
                val openId = realm.userId ?: ""
                apiService.buildOtaOfferRequest(accessToken, openId, "COMM",
                    null,  iccid, logger, onSuccess = {
                        val offerList = it as List<QueryOtaSimSalesVO>?
                        GlobalScope.launch(Dispatchers.IO) {
                            success?.invoke(offerList)
                        }
                    },
                    onError = {
                        error?.invoke(it)
                    })
            }else {
                error?.invoke(null)
            }
        }

    }

    /**
     * Needs no authorizeBean and starts no coroutine; it only builds the dictionary request and
     * keeps its client.
     */
    fun queryOtaUpdatePatchUrl(logger: SimLogger?,
                               success : ((List<DictionaryInfo>?) -> Unit)?,
                               error: ((ResponseThrowable?) -> Unit)?) {
        val otaUpdatePatchClient = apiService.buildDictionaryRequest(
            null, otaUpdatePatchUrlKey, null, null, logger, onSuccess = {

                logger?.log(
                    "queryOtaUpdatepatchUrl it=$it",
                    4, false
                )
                if(it is List<*> && it.isNotEmpty()) {
                    // A non-empty list is cast without checking element types. An empty list or
                    // any non-list result, null included, becomes success with null, so a missing
                    // entry is not reported as an error.
                    val infoList = it as List<DictionaryInfo>
                    success?.invoke(infoList)
                }else {
                    success?.invoke(null)
                }
            }, onError = {
                asyncRun(error, it)
            })
        netClients.add(otaUpdatePatchClient)
    }

    companion object {
        /**
         * Invokes the error callback directly on the current thread and skips the call when the
         * callback is null.
         */
        private fun asyncRun(error: ((ResponseThrowable?) -> Unit)?, it: ResponseThrowable?) {
            error?.invoke(it)
        }
    }
}
