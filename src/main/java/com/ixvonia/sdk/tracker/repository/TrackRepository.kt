/*
 * Wraps a device client and a BSS client behind callback-style methods for login, OAuth tokens,
 * device lists, fences, positions, pet records and device properties. Most methods pass their
 * arguments to DeviceClientImpl and add the returned NetClient to netClients. Some methods first
 * turn the untyped Any? result into a typed list, an empty list or null before calling success.
 * The two OAuth methods store the token in TrackTokenManager and save pool, endpoint and region
 * values in SharedPreferences, under a fixed prefix plus an identifier. Login builds an
 * RSA-encrypted request string and a SHA-256 signature, then decrypts the reply and splits it into
 * channel, mac and series number.
 */
package com.ixvonia.sdk.tracker.repository

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.tracker.BssInterfaceImpl
import com.ixvonia.sdk.tracker.DeviceClientImpl
import com.ixvonia.sdk.tracker.TrackerSdkConfig
import com.ixvonia.sdk.tracker.base.BaseTrackList2Response
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.extension.md5
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.logDebug
import com.ixvonia.sdk.tracker.logError
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.repository.client.bss.BssInterface
import com.ixvonia.sdk.tracker.repository.client.bss.entity.InsideCommonLoginBean
import com.ixvonia.sdk.tracker.repository.client.bss.entity.InsideCommonLoginEntity
import com.ixvonia.sdk.tracker.repository.client.device.DeviceClientInterface
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthRequest
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceAttr
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse
import com.ixvonia.sdk.tracker.tracker.token.TrackTokenManager
import com.ixvonia.ui.common.util.EncodeUtils
import com.ixvonia.sdk.utils.EncryptUtils
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.tracker.util.Utils
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher

/**
 * Each instance owns one device client and one BSS client. Every asynchronous request that reaches
 * a client adds its NetClient handle to the shared netClients list.
 */
class TrackRepository {
    /**
     * CopyOnWriteArrayList lets callbacks running on different threads add handles without an
     * explicit lock, at the cost of copying the array on each add.
     */
    private val netClients = CopyOnWriteArrayList<NetClient>()
    /**
     * Internal visibility lets code in the same module use the concrete class, while
     * getDeviceClient exposes it only through its interface.
     */
    internal val deviceClient = DeviceClientImpl()
    /**
     * Same pattern as deviceClient; getBssClient returns this one instance typed as BssInterface.
     */
    internal val bssClient = BssInterfaceImpl()

    /**
     * Returns the same instance on every call, so callers share its state with this repository.
     */
    fun getDeviceClient(): DeviceClientInterface {
        return deviceClient
    }

    /**
     * Returns the single bssClient held by this repository, typed as BssInterface.
     */
    fun getBssClient(): BssInterface {
        return bssClient
    }

    /**
     * The signature is SHA-256 over imei, mac and the lowercased key joined with no separator. For
     * example, imei "123", mac "AB" and key "XyZ" hash the text "123ABxyz". A null imei would
     * enter the text as "null".
     */
    private fun getSignatureStr(mac: String, imei: String?, key: String): String {
        val SHA256_SignatureStr = EncryptUtils.encryptSHA256ToString(imei + mac + key.lowercase())
        log(LogLevel.DEBUG, "TrackRepository", "getSignatureStr request after encrypt ,SHA256_SignatureStr = $SHA256_SignatureStr")
        return SHA256_SignatureStr
    }


    /**
     * 同步 oauth
     */
    fun oauthSynchronize(imei: String,deviceIdentifier: String): OauthResponse? {
        // The request sends deviceIdentifier as its imei. The imei parameter is used only to build
        // the preference keys below.
        val request = OauthRequest()
        request.imei = deviceIdentifier
        request.clientId = TrackerSdkConfig.appId
        request.channel = TrackerSdkConfig.channel

        // Blocks until getTokenSynchronize returns. On null nothing is stored and null is
        // returned. Otherwise apply stores values and returns the same response. The token is
        // filed under deviceIdentifier, but the preference keys use imei. For example, imei "86"
        // writes "ENDPOINT86".
        return deviceClient.getTokenSynchronize(request)?.apply {
            granwin_token?.let {
                TrackTokenManager.putToken(deviceIdentifier,it)
            }
            // When pool is null, every pool-derived key is saved with a null value rather than
            // skipped.
            SharedPreferencesUtil.saveString(Utils.getContext(), "IDENTITYID$imei", this.pool?.identityId)
            SharedPreferencesUtil.saveString(Utils.getContext(), "ENDPOINT$imei", this.endpoint)
            SharedPreferencesUtil.saveString(Utils.getContext(), "POOLTOKEN$imei", this.pool?.token)
            SharedPreferencesUtil.saveString(Utils.getContext(), "IDENTIFIER$imei", this.pool?.identifier)
            SharedPreferencesUtil.saveString(Utils.getContext(), "IDENTIFIERPOOLID$imei", this.pool?.identityPoolId)
            SharedPreferencesUtil.saveString(Utils.getContext(), "REGION$imei", this.region)
        }
    }

    /**
     * Uses Error.UNKNOWN's code, and msg when given or else Error.UNKNOWN's value. A fresh
     * RuntimeException is the cause, so the stack trace points at the creating call.
     */
    private fun createUnknownThrowable(msg: String? = null): ResponseThrowable {
        val e = RuntimeException()
        val error = Error.UNKNOWN
        return ResponseThrowable(e, error.code, msg ?: error.value)
    }

    /**
     * Reverses a private-key RSA operation with a public key. The key bytes must be an X.509
     * SubjectPublicKeyInfo encoding. Any exception, such as a malformed key, bad padding or wrong
     * input length, is logged and turned into null, which insideCommonLogin treats as a failed
     * login.
     */
    private fun decryptByPubKey(publicKeyByte: ByteArray, encryptData: ByteArray): ByteArray? {
        return try {
            val spec = X509EncodedKeySpec(publicKeyByte)
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(spec)

            // RSA with PKCS#1 v1.5 handles one block. The input length must match the key's
            // modulus size, for example 128 bytes for a 1024-bit key.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, publicKey)
            val result = cipher.doFinal(encryptData)

            result
        } catch (e: Exception) {
            "decryptByPubKey error ,error = $e".logError("PersonalRepository", e)
            e.printStackTrace()
            null
        }
    }

    /**
     * Joins mac and imei as "mac|imei", trims outer whitespace, encrypts with 1024-bit RSA PKCS#1
     * padding and Base64-encodes the result. A 1024-bit key with this padding accepts at most 117
     * plaintext bytes.
     */
    private fun getReqStr(mac: String, imei: String): String {
        var reqStrBytes = "$mac|$imei".trim().toByteArray()
        val reqStr = EncodeUtils.base64Encode2String(EncryptUtils.encryptRSA(reqStrBytes, EncodeUtils.base64Decode(""),1024, "RSA/ECB/PKCS1Padding"))

        log(LogLevel.DEBUG, "TrackRepository", "getReqStr : mac = $mac , imei = $imei reqStr = $reqStr")

        return reqStr
    }


    /******************** BSS接口 *****************/

    /**
     * 登录接口 ,通过MAC、IMEI
     */
    fun insideCommonLogin(imei: String?, mac: String, registerType: String? = null,registerCountry: String? = null,
                          openId: String? = "", userCode: String? = "", tmlDeviceSN: String? = "",
                          asynchronous: Boolean = true ,success: ((InsideCommonLoginBean?) -> Unit)?,
                          error: ((ResponseThrowable) -> Unit)?) {
        // reqStr is null only when imei is null. That case goes to the check below before any
        // request is made.
        val reqStr = imei?.let { getReqStr(mac, it) }

        // On a null or empty request string, the error callback receives an unknown-error
        // throwable and no NetClient is created.
        if (reqStr.isNullOrEmpty()) {
            logDebug("insideCommonLogin reqStr result is null or empty","insideCommonLogin")
            error?.invoke(createUnknownThrowable())
            return
        }

        // A key from TrackerSdkConfig.romKey takes priority. The derived key below is used only
        // when that value is null or empty.
        var key = TrackerSdkConfig.romKey
        // ROM中的key为空时，使用企业编码与合作方编码拼接后的MD5
        if(key.isNullOrEmpty()){
            // For example, enterpriseCode "E1" and partnerCode "P2" give the md5 extension's
            // digest of "E1_P2".
            key = "${TrackerSdkConfig.enterpriseCode}_${TrackerSdkConfig.partnerCode}".md5
        }

        val signatureStr = getSignatureStr(mac, imei,key)

        // If the signature is empty, the method returns without calling either success or error.
        if (signatureStr.isNullOrEmpty()) {
            logDebug("insideCommonLogin signatureStr result is null or empty","insideCommonLogin")
            return
        }

        // An explicit registerCountry argument wins, otherwise the configured default is used. The
        // local shadows the parameter for the call below.
        val registerCountry = registerCountry ?: TrackerSdkConfig.registerCountry
        // The asynchronous flag is passed through to commonLogin. The result lambda receives an
        // untyped result and must check its type itself.
        netClients.add(
            BssInterface.CommonLoginHelper.commonLogin(bssClient, registerCountry,reqStr,registerType,
                signatureStr,openId,asynchronous,userCode,tmlDeviceSN
                ,{ result: Any? ->
                if (result is InsideCommonLoginEntity) {

                    logDebug("imei = $imei\nmac = $mac\nresult = $result","insideLogin")
                    // The entity's data field holds Base64 text that decrypts to the actual login
                    // fields.
                    val insideCommonLoginResultEntity = result
                    // 返回数据为加密内容，此处用公钥解密
                    val publicKeyByte = EncodeUtils.base64Decode("")
                    // The steps are Base64-decode, RSA-decrypt with the public key, then split the
                    // text on "|".
                    val insideLoginResultBytes = EncodeUtils.base64Decode(insideCommonLoginResultEntity.data)
                    val insideLoginResult = decryptByPubKey(publicKeyByte, insideLoginResultBytes)
                    // These locals start as null, so a failed decrypt or a short split leaves
                    // uklChannel null and routes to the error branch. The local mac shadows the
                    // mac parameter from here on.
                    var uklChannel: String? = null
                    var mac: String? = null
                    var uklSeriesNum: String? = null
                    if (insideLoginResult != null) {
                        // Uses the platform default charset, so non-ASCII content depends on the
                        // device's setting.
                        val insideLoginResultStr = String(insideLoginResult, Charset.defaultCharset())
                        // Expects "channel|mac|series". "C1|AA:BB|S9" gives uklChannel "C1", mac
                        // "AA:BB" and uklSeriesNum "S9". Any fields after the third are ignored.
                        val insideLoginResultArray = insideLoginResultStr.split("|")
                        if (insideLoginResultArray.size >= 3) {
                            uklChannel = insideLoginResultArray[0]
                            mac = insideLoginResultArray[1]
                            uklSeriesNum = insideLoginResultArray[2]
                        } else {
                            logDebug("insideLogin split result String size error , size = ${insideLoginResultArray.size}", "insideCommonLogin")
                        }
                        logDebug("insideLogin Result = $insideLoginResultStr", "insideCommonLogin")
                    } else {
                        logDebug("insideLogin decryptByPubKey error , result is null", "insideCommonLogin")
                    }

                    // uklChannel is non-null only when the split produced at least three parts, so
                    // uklSeriesNum is also set here. The open id falls back to that series number
                    // when uklOpenId is null.
                    if (uklChannel != null) {
                        success?.invoke(InsideCommonLoginBean(insideCommonLoginResultEntity.accessToken,
                            insideCommonLoginResultEntity.uklOpenId ?: uklSeriesNum.toString(),
                            uklChannel,
                            mac,
                            uklSeriesNum))
                    } else {
                        "insideCommonLogin customerId is null".logError("insideCommonLogin", createUnknownThrowable())
                        error?.invoke(createUnknownThrowable())
                    }
                } else {
                    "insideCommonLogin InsideCommonLoginEntity is null".logError("insideCommonLogin", createUnknownThrowable())
                    // A result of any other type is reported as an unknown error, not as a null
                    // success.
                    error?.invoke(createUnknownThrowable())
                }
            }, {
                // Transport or server errors from commonLogin reach the caller unchanged.
                error?.invoke(it)
            }))
    }

    /******************** Device接口 *****************/

    /**
     * 获取设备列表
     */
    fun getDeviceList(accessToken: String, imeiList: List<String>, scene: String,
                      queryPosition: String? = "0", queryPet: String? = "0", queryProperty: String? = "0", queryFence: String? = "0",
                      success: ((List<TrackDeviceAggregationInfo>?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // Query flags default to "0". A non-empty list is passed on with an unchecked cast to
        // TrackDeviceAggregationInfo. An empty list or a non-list result calls success with null,
        // not error.
        netClients.add(
            deviceClient.getDeviceList(accessToken, imeiList, scene, queryPosition,queryPet,queryProperty,queryFence,false, { result: Any? ->
                if (result is List<*> && result.isNotEmpty()) {
                    success?.invoke(result as List<TrackDeviceAggregationInfo>)
                } else {
                    success?.invoke(null)
                }
            }, {
                error?.invoke(it)
            }))
    }

    /**
     * 获取userToken
     */
    fun oauth(nickName: String,deviceIdentifier: String, success: ((String?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // Unlike oauthSynchronize, this request also carries nickName.
        val request = OauthRequest()
        request.imei = deviceIdentifier
        request.clientId = TrackerSdkConfig.appId
        request.channel = TrackerSdkConfig.channel
        request.nickName = nickName
        

        // Values are cached only when the response has a token. Keys here use deviceIdentifier, so
        // the same device may be cached under different keys than in oauthSynchronize. A missing
        // token or an unexpected result type calls success with null.
        netClients.add(
            deviceClient.getToken(request, { result: Any?  ->
                if(result is OauthResponse)  {
                    result.granwin_token?.let{
                        TrackTokenManager.putToken(deviceIdentifier,it)
                        SharedPreferencesUtil.saveString(Utils.getContext(), "IDENTITYID$deviceIdentifier", result.pool?.identityId)
                        SharedPreferencesUtil.saveString(Utils.getContext(), "ENDPOINT$deviceIdentifier", result.endpoint)
                        SharedPreferencesUtil.saveString(Utils.getContext(), "POOLTOKEN$deviceIdentifier", result.pool?.token)
                        SharedPreferencesUtil.saveString(Utils.getContext(), "IDENTIFIER$deviceIdentifier", result.pool?.identifier)
                        SharedPreferencesUtil.saveString(Utils.getContext(), "IDENTIFIERPOOLID$deviceIdentifier", result.pool?.identityPoolId)
                        SharedPreferencesUtil.saveString(Utils.getContext(), "REGION$deviceIdentifier", result.region)
                        success?.invoke(it)
                    } ?: success?.invoke(null)

                } else {
                    success?.invoke(null)
                }
            }, {
                error?.invoke(it)
            }))
    }

    /**
     * ===================================================================================================================
     *                                              电子围栏
     * ====================================================================================================================
     */
    /**
     * 添加围栏
     */
    fun addTrackerFence(imei: String? = null, fenceName: String? = null, longitude: String? = null, latitude: String? = null,
                        radius: String? = null, address: String? = null, coordinateType: String? = null, token: String,
                        success: ((Any?) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        // A straight pass-through: the caller's callbacks go to the client unchanged, with no
        // result adaptation.
        netClients.add(
            deviceClient.addTrackerFence(imei, fenceName, longitude, latitude, radius, address,
                coordinateType, token, success, error))
    }

    /**
     * 删除电子围栏
     */
    fun deleteTrackerFence(fenceId: String, token: String, success: ((Any?) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        // A pass-through like addTrackerFence; success receives whatever the client returns.
        netClients.add(
            deviceClient.deleteTrackerFence(fenceId, token, success, error))
    }

    /**
     * 获取围栏
     */
    fun getFences(imei: String, token: String, success: ((List<FenceInfo>?) -> Unit)? = null,
                  error: ((ResponseThrowable) -> Unit)? = null) {
        // Unlike getDeviceList, an empty or non-list result becomes an empty list, so success
        // never receives null here.
        netClients.add(
            deviceClient.getFences(imei, token,false, { result: Any? ->
                log(LogLevel.DEBUG,TrackRepository::class.java.simpleName,"$result")
                if (result is List<*>  && result.isNotEmpty()) {
                    success?.invoke(result as List<FenceInfo>)
                } else {
                    success?.invoke(emptyList())
                }
            }, {
                error?.invoke(it)
            }))
    }

    /**
     * 编辑电子围栏
     */
    fun updateTrackerFence(imei: String? = null, fenceId: String? = null, fenceName: String? = null, longitude: String? = null,
                           latitude: String? = null, radius: String? = null, address: String? = null, coordinateType: String? = null,
                           token: String, success: ((Any?) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        // A pass-through with the same argument order as addTrackerFence, plus fenceId in second
        // position.
        netClients.add(
            deviceClient.updateTrackerFence(imei, fenceId, fenceName, longitude, latitude, radius, address,
                coordinateType, token, success, error))
    }




    /**
     * ===================================================================================================================
     *                                              基础服务
     * ====================================================================================================================
     */

    /**
     * 上传设备位置
     */
    fun updateTrackerLocation(accessToken: String, mac: String, latitude: Double, longitude: Double, responseWithParams: Boolean? = null,
                              success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // Coordinates are passed as Doubles. responseWithParams stays null unless the caller sets
        // it.
        netClients.add(
            deviceClient.updateTrackerLocation(accessToken, mac, latitude, longitude, responseWithParams,
                success, error))
    }

    /**
     * 查找设备位置
     */
    fun queryDevicePosition(imei: String, lang: String,token: String, success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // The client takes token first, then imei and lang, while this method takes imei first.
        // The result is forwarded untouched.
        netClients.add(
            deviceClient.queryDevicePosition(token,imei, lang,false, { result: Any? ->
            success?.invoke(result)
        }, {
            error?.invoke(it)
        }))
    }

    /**
     * ===================================================================================================================
     *                                              历史位置
     * ====================================================================================================================
     */

    /**
     * 查询设备历史位置
     */
    fun getDeviceHistoryPosition(mac: String, startTime: String, endTime: String,pageSize:String? = "200",token: String,
                                 success: ((TrackerHistoryPositionListResponse?) -> Unit)?,
                                 error: ((ResponseThrowable) -> Unit)?) {
        // A TrackerHistoryPositionListResponse is passed on; any other result becomes
        // success(null). The error callback is handed straight to the client. pageSize defaults to
        // "200".
        netClients.add(
            deviceClient.getDeviceHistoryPosition(mac,startTime,endTime,pageSize,token, { result: Any? ->
                if (result is TrackerHistoryPositionListResponse) {
                    success?.invoke(result)
                } else {
                    success?.invoke(null)
                }
            }, error))
    }

    /**
     * 获取图片上传地址
     */
    fun getTrackerUploadImageAddress(fileName: String, token: String, success: ((Any?) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        // A pass-through; the caller's callbacks go straight to the client.
        netClients.add(
            deviceClient.getTrackerUploadImageAddress(fileName, token, success, error))
    }


    /**
     * ===================================================================================================================
     *                                             宠⼦设备实体接⼝
     * ====================================================================================================================
     */

    /**
     * 添加宠物信息
     */
    fun addPetInfo(name: String?, breed: String?, avatar: String?, sex: String?, weight: String?, age: String?,
                            birthTimestamp: Long? = null,
                            breedType: String? = null,
                            mac: String, scene: String?,  loginCustomerId: String?,accessToken: String?,
                            token: String,
                            success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // The client expects mac right after age and before birthTimestamp, which differs from
        // this method's parameter order.
        netClients.add(
            deviceClient.addPetInfo(
                name, breed, avatar, sex, weight, age,
                mac, birthTimestamp, breedType, scene,loginCustomerId,accessToken, token,
                success, error))
    }

    /**
     * 设备信息查询(宠物，常规配件
     */
    fun queryPetInfo(token: String, imei: String, scene: String? = "",
                     success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // scene defaults to an empty string. The result is forwarded without a type check.
        netClients.add(
            deviceClient.queryPetInfo(token, imei, scene,false, { result: Any? ->
                success?.invoke(result)
            }, {
                error?.invoke(it)
            }))
    }

    /**
     * 编辑⽤户宠物信息
     */
    fun updatePetInfo(petId: String, petName: String?, breed: String?, age: String?, weight: String?,
                                sex: String?, avatar: String?, birthTimestamp: Long? = null, breedType: String? = null,
                                loginCustomerId: String?,accessToken: String?,token: String,
                                success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // Arguments keep this method's order, with petId first and the three credentials last.
        netClients.add(
            deviceClient.updatePetInfo(petId, petName, breed, age, weight, sex,avatar,
                birthTimestamp, breedType,loginCustomerId,accessToken,token,
                success, error))
    }

    /**
     * 更新设备属性
     */
    fun updateDeviceProps(props: Map<String, Any>?, type: Int = 0,
                                    imei: String,
                                    token: String,
                                    success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // type defaults to 0, and props may be null. The result is forwarded without a type check.
        netClients.add(
            deviceClient.updateDeviceProps(props, type, imei, token,false, { result: Any? ->
                success?.invoke(result)
            }, {
                error?.invoke(it)
            }))
    }

    /**
     * 获取设备属性
     */
    @Deprecated(message = "")
    fun getDeviceProps(imei: String,
                       token: String,
                       success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // Unlike the other device calls here, the client call takes no boolean flag.
        netClients.add(
            deviceClient.getDeviceProps(imei, token, { result: Any? ->
                success?.invoke(result)
            }, {
                error?.invoke(it)
            }))
    }

    /**
     * 绑定设备
     */
    fun bindDevice(token: String, imei: String,
                   success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // Both callbacks are wrapped, but the result and error are forwarded unchanged.
        netClients.add(
            deviceClient.bindDevice(token, imei,false, { result: Any? ->
                success?.invoke(result)
            }, {
                error?.invoke(it)
            }))
    }

    /**
     * 获取设备详情
     */
    fun getDeviceDetail(imei: String,
                        token: String,
                        success: ((Any?) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // The client takes token before imei, the reverse of this method's parameter order.
        netClients.add(
            deviceClient.getdeviceDetail(token, imei, false,{ result: Any? ->
                success?.invoke(result)
            }, {
                error?.invoke(it)
            }))
    }

    /**
     * 获取设备属性列表
     */
    fun getDeviceAttrList(
        loginCustomerId: String,
        mac: String, codeList: List<String>,
        accessToken: String,
        success: ((List<TrackerDeviceAttr>?) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        netClients.add(
            deviceClient.getDeviceAttrList(loginCustomerId, mac, codeList,
                accessToken, { result: Any? ->
                        log(LogLevel.DEBUG,TrackRepository::class.java.simpleName,"$result")
                        // Takes the list out of a BaseTrackList2Response with an unchecked element
                        // cast. A null list or any other result type gives an empty list.
                        if(result is BaseTrackList2Response<*> && result.list!=null) {
                            success?.invoke(result.list as List<TrackerDeviceAttr>)
                        }else{
                            success?.invoke(emptyList())
                        }
            }, error))
    }
}
