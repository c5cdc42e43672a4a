/*
 * Builds and sends the SDK's SIM and eSIM HTTP requests. Each build method starts from
 * newBaseParams and adds the fields for its endpoint. Authenticated endpoints put the access token
 * on the URL as a query parameter. The method then configures a NetClient builder and returns the
 * result of postRaw(). Successful responses go through companion helpers to
 * ResponseDispatcher.dispatchResponse; depending on callSortBean, the helper passes either the
 * request parameters or null. Every failure goes to ResponseDispatcher.handleError. All requests
 * from one instance share a lazily built NetConfigurator, which adds a SimTokenInterceptor and a
 * logging proxy for the given logger; in debug mode requests get no configurator.
 */
package com.ixvonia.sdk.usim.core

import android.content.Context
import android.util.Log
import com.ixvonia.net.NetClient
import com.ixvonia.net.adapter.ProxyFactory
import com.ixvonia.net.config.NetConfigurator
import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.usim.core.bean.ActivationCodeBean
import com.ixvonia.sdk.usim.core.bean.DictionaryInfo
import com.ixvonia.sdk.usim.core.bean.DownLimitTimeBean
import com.ixvonia.sdk.usim.core.bean.InsideCommonLoginEntity
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.bean.QueryPskVO
import com.ixvonia.sdk.usim.core.exception.ResponseThrowable
import com.ixvonia.sdk.usim.core.repository.BaseResponse
import com.ixvonia.sdk.usim.core.repository.SimTokenInterceptor
import com.ixvonia.sdk.tracker.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

/**
 * API 客户端工厂类
 * 负责构建 HTTP 请求
 */
class SimApiClient {
    
    @Volatile
    @JvmField
    var netConfigurator: NetConfigurator? = null

    /**
     * 获取或初始化 NetConfigurator
     */
    fun getNetConfigurator(logger: SimLogger?): NetConfigurator? {
        // Debug mode is checked before the cache, so while isDebugMode is true even an already
        // built configurator is withheld and every request is given a null config.
        if (logger?.isDebugMode == true) return null // debug 模式不配置网络请求
        // Double-checked locking: the outer test avoids the lock once the field is set, and the
        // inner test stops two threads that both saw null from each building a configurator.
        if (netConfigurator == null) {
            synchronized(SimApiClient::class.java) {
                // Building needs a logger, because both the token interceptor and the logging
                // proxy are created from it.
                if (netConfigurator == null && logger != null) {
                    // 初始化 TokenInterceptor
                    val interceptors = ArrayList<Any>()
                    // The token interceptor is the only interceptor in the list, and it shares the
                    // logger used by the request logging proxy.
                    interceptors.add(SimTokenInterceptor(logger))
                    val configurator = NetConfigurator("simConfig")
                    val context: Context = Utils.getContext()
                    // The chain uses safe calls, so if putConfig or addNetAdapterProxy returns
                    // null the later steps, configure() included, are skipped, and the
                    // configurator is still stored below.
                    configurator.putConfig(103, context)?.putConfig(102, interceptors)
                        ?.addNetAdapterProxy(
                            ProxyFactory.createNetAdapterProxy(
                                RequestLoggingProxyHandler(logger)
                            )
                        )?.configure()
                    // Assigned only after configure() has run, so a reader outside the lock sees
                    // either null or the finished object.
                    netConfigurator = configurator
                }
            }
        }
        // When the logger is null and no earlier call set the field, nothing is created and this
        // returns null, as in debug mode.
        return netConfigurator
    }

    /**
     * 构建激活 SIM 卡请求
     *
     * @return NetClient 实例
     * 
     */
    fun buildActivateSimRequest(
        accessToken: String,
        customerId: String,
        userName: String,
        iccid: String,
        relationId: String?,
        msgType: Int,
        message: String,
        osVersion: String,
        deviceModel: String?,
        deviceType: Int?,
        useCloudSim: Int?,
        improveNetExperienceCauseCode: String?,
        improveNetExperienceCauseDesc: String?,
        logger: SimLogger?,
        callSortBean: Boolean?,
        onSuccess: (Any?) -> Unit,
        onError: (ResponseThrowable) -> Unit
    ): NetClient {
        // The map already holds streamNo, langType and, when the logger supplies them, partnerCode
        // and enterpriseCode; the puts below add to it.
        val params = newBaseParams(logger)

        params.put("loginCustomerId", customerId)
        params.put("userName", userName)
        // reqSource comes from the logger's appSecret and is left out when the logger or that
        // value is null.
        logger?.appSecret?.let { params.put("reqSource", it) }
        params.put("iccid", iccid)
        // The optional arguments are sent only when non-null; an empty string is still sent,
        // unlike esimIccid and relationId in the notify request.
        if (relationId != null) {
            params.put("relationId", relationId)
        }
        params.put("msgType", msgType)
        params.put("message", message)
        // osType is always 0 for this request.
        params.put("osType", 0)
        params.put("osVersion", osVersion)
        if (deviceModel != null) {
            params.put("deviceModel", deviceModel)
        }
        if (deviceType != null) {
            params.put("deviceType", deviceType)
        }
        if (useCloudSim != null) {
            params.put("useCloudSim", useCloudSim)
        }
        if (improveNetExperienceCauseCode != null) {
            params.put("improveNetExperienceCauseCode", improveNetExperienceCauseCode)
        }
        if (improveNetExperienceCauseDesc != null) {
            params.put("improveNetExperienceCauseDesc", improveNetExperienceCauseDesc)
        }
        // Device clock in milliseconds, read when the request is built rather than when the server
        // replies.
        params.put("operationTime", System.currentTimeMillis())

        val url = "${ApiConfig.baseUrl}mms/app/sim/activate"
        // The token goes only into the query string, never into the parameter map.
        val fullUrl = "$url?access_token=$accessToken"

        return NetClient
            .builder()
            .url(fullUrl)
            .params(params)
            .formJsonObject(BaseResponse::class.java, ActivateSimBean::class.java)
            .success {
                // The parameter map reaches the dispatcher only when callSortBean is exactly true;
                // null and false both pass null. This is the same rule the companion success
                // helpers apply, written inline here.
                ResponseDispatcher.dispatchResponse(it, if (callSortBean == true) params else null, onSuccess, onError)
            }
            .error {
                handleActivateError(onError, it)
            }
            .setNetConfig(getNetConfigurator(logger))
            .build()
            .postRaw()
    }

    /**
     * 构建获取激活码请求
     *
     * @return NetClient 实例
     * 
     */
    fun buildActivationCodeRequest(
        accessToken: String,
        customerId: String,
        userName: String,
        iccid: String,
        relationId: String,
        transactionId: String,
        logger: SimLogger?,
        callSortBean: Boolean?,
        onSuccess: (Any?) -> Unit,
        onError: (ResponseThrowable) -> Unit
    ): NetClient {
        val params = newBaseParams(logger)

        params.put("loginCustomerId", customerId)
        params.put("userName", userName)
        logger?.appSecret?.let { params.put("reqSource", it) }
        params.put("iccid", iccid)
        // relationId and transactionId are non-null parameters here, so both keys are always
        // present.
        params.put("relationId", relationId)
        params.put("transactionId", transactionId)

        val url = "${ApiConfig.baseUrl}mms/app/esim/getActivationCode"
        val fullUrl = "$url?access_token=$accessToken"

        return NetClient
            .builder()
            .url(fullUrl)
            .params(params)
            .formJsonObject(BaseResponse::class.java, ActivationCodeBean::class.java)
            .success {
                // onActivationCodeSuccess applies the callSortBean rule before dispatching.
                onActivationCodeSuccess(callSortBean, params, onSuccess, onError, it)
            }
            .error {
                handleCodeError(onError, it)
            }
            .setNetConfig(getNetConfigurator(logger))
            .build()
            .postRaw()
    }

    /**
     * 构建查询 PSK 请求
     *
     * @return NetClient 实例
     * 
     */
    fun buildQueryPskRequest(
        accessToken: String,
        iccid: String?,
        loginCustomerId: String,
        logger: SimLogger?,
        callSortBean: Boolean?,
        onSuccess: (Any?) -> Unit,
        onError: (ResponseThrowable) -> Unit
    ): NetClient {
        val params = newBaseParams(logger)
        params.put("loginCustomerId", loginCustomerId)
        // When iccid is null the key is omitted and the request is still built.
        if (iccid != null) {
            params.put("iccid", iccid)
        }
        logger?.appKey?.let { params.put("partnerCode", it) }
        logger?.appSecret?.let { params.put("reqSource", it) }
        val url = "${ApiConfig.baseUrl}mms/app/sim/queryPSK"
        val fullUrl = "$url?access_token=$accessToken"
        return NetClient
            .builder()
            .url(fullUrl)
            .params(params)
            .formJsonObject(BaseResponse::class.java, QueryPskVO::class.java)
            .success { onPskSuccess(callSortBean, params, onSuccess, onError, it) }
            .error { handlePskError(onError, it) }
            .setNetConfig(getNetConfigurator(logger))
            .build()
            .postRaw()
    }

    /**
     * 构建内部登录请求
     *
     * @return NetClient 实例
     * 
     */
    fun buildInsideLoginRequest(
        logger: SimLogger?,
        registerCountry: String,
        reqStr: String,
        registerType: String?,
        signatureStr: String,
        betaPlanPostfix:String?,
        externalVendorsSKUCode:String?,
        abroadVendorId:String?,
        gtdeviceSN: String?,
        onSuccess: (Any?) -> Unit,
        onError: (ResponseThrowable) -> Unit, isAsync:Boolean
    ): NetClient {
        val params = newBaseParams(logger)
        // Null and empty both fall back to 03; for example, null, "" and "03" all send 03.
        val registerTypeValue = registerType.takeIf { !it.isNullOrEmpty() } ?: "03"
        // registerCountry cannot be null, so only the empty string gets the CN default.
        val registerCountryValue = registerCountry.takeIf { registerCountry.isNotEmpty() } ?: "CN"
        // postfix follows the same null-or-empty rule, with 02 as the default.
        params.put("postfix", betaPlanPostfix.takeIf { !it.isNullOrEmpty() } ?: "02")
        params.put("registerCountry",registerCountryValue)
        params.put("registerType", registerTypeValue)
        // reqStr and signatureStr are sent exactly as given; nothing here creates or checks the
        // signature.
        params["reqStr"] = reqStr
        params["signatureStr"] = signatureStr
        // Each of the three vendor fields is optional. A missing value is logged at ERROR level
        // and its key is left out, but the request is still built. externalVendorsSKUCode is sent
        // under the key openId.
        if (!externalVendorsSKUCode.isNullOrEmpty()) {
            params["openId"] = externalVendorsSKUCode
        } else {
            logger?.log("openId isNullOrEmpty", Log.ERROR,false)
        }
        if (!abroadVendorId.isNullOrEmpty()) {            
            // abroadVendorId is sent under the key userCode.
            params["userCode"] = abroadVendorId
        } else {
            logger?.log("userCode isNullOrEmpty", Log.ERROR,false)
        }
        if (!gtdeviceSN.isNullOrEmpty()) {            
            // gtdeviceSN is sent under the key tmlDeviceSN.
            params["tmlDeviceSN"] = gtdeviceSN
        } else {
            logger?.log("tmlDeviceSN isNullOrEmpty", Log.ERROR,false)
        }
        // This method takes no accessToken and adds no access_token query parameter.
        val url = "${ApiConfig.baseUrl}bss/noauth/inside/InsideCommonLogin"
        // This is the only request that lets the caller set asynchronous(isAsync); the others keep
        // the builder's default.
        return NetClient.builder()
            .url(url)
            .params(params)
            .formJsonObject(BaseResponse::class.java, InsideCommonLoginEntity::class.java)
            .asynchronous(isAsync)
            .success { onLoginSuccessRaw(onSuccess, onError, it) }
            .error { handleLoginError(onError, it) }
            .setNetConfig(getNetConfigurator(logger))
            .build()
            .postRaw()
    }

    /**
     * 构建 eSIM 操作结果通知请求
     *
     * @return NetClient 实例
     * 
     */
    fun buildOperationNotifyRequest(
        accessToken: String,
        customerId: String,
        userName:String,
        esimIccid: String?,
        relationId: String?,
        operationType: Int,
        operationSuccess: Boolean,
        errorCode: String?,
        deviceModel: String?,
        callSortBean:Boolean?,
        esimResourceType: Int,
        acCode: String?,
        profileToken: String?,
        onlyToken:String?,
        logger: SimLogger?,
        onSuccess: (Any?) -> Unit,
        onError: (ResponseThrowable) -> Unit,
    ): NetClient {
        val params = newBaseParams(logger)
        params.put("loginCustomerId", customerId)
        params.put("userName", userName)
        logger?.appSecret?.let { params.put("reqSource", it) }
        // esimIccid and relationId are skipped when null or empty, while errorCode, acCode,
        // profileToken, onlyToken and deviceModel below are skipped only when null.
        if (!esimIccid.isNullOrEmpty()) {
            params.put("esimIccid", esimIccid)
        }
        if (!relationId.isNullOrEmpty()) {
            params.put("relationId", relationId)
        }
        params.put("operationType", operationType)
        // operationSuccess is stored as a Boolean, not converted to text.
        params.put("operationSuccess", operationSuccess)
        if (errorCode != null) {
            params.put("errorCode", errorCode)
        }
        params.put("esimResourceType", esimResourceType)
        if (acCode != null) {
            params.put("acCode", acCode)
        }
        if (profileToken != null) {
            // profileToken is sent under the key iccid, separate from the esimIccid key above.
            params.put("iccid", profileToken)
        }
        if (onlyToken != null) {
            // onlyToken is sent under the key eid.
            params.put("eid", onlyToken)
        }
        params.put("operationTime", System.currentTimeMillis())
        if (deviceModel != null) {
            params.put("deviceModel", deviceModel)
        }
        val url = "${ApiConfig.baseUrl}mms/app/esim/operationNotify"
        val fullUrl = "$url?access_token=$accessToken"
        return NetClient
            .builder()
            .url(fullUrl)
            .params(params)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success {
                // The response data class is Any, and onActivateSuccess applies the callSortBean
                // rule.
                onActivateSuccess(callSortBean, params, onSuccess, onError, it)
            }
            .error { handleOperationError(onError, it) }
            .setNetConfig(getNetConfigurator(logger))
            .build()
            .postRaw()
    }

    /**
     * 构建查询字典值列表请求
     *
     * @return NetClient 实例
     * 
     */
    fun buildDictionaryRequest(
        callSortBean:Boolean?,
        type: String,
        loginCustomerId: String?,
        langType: String?,
        logger: SimLogger?,
        onSuccess: (Any?) -> Unit,
        onError: (ResponseThrowable) -> Unit,
    ): NetClient {
        val params = newBaseParams(logger)
        params.put("type", type)
        if (loginCustomerId != null) {
            params.put("loginCustomerId", loginCustomerId)
        }
        if (langType != null) {
            // This put replaces the langType that newBaseParams set from LocaleHelper, so a
            // caller's language wins; when langType is null, the locale default stays.
            params.put("langType", langType)
        }
        // The dictionary URL gets no access_token query parameter, and the method takes no token.
        val url = "${ApiConfig.baseUrl}bss/app/noauth/dictionary/QueryDictionaryValueListInfo"
        return NetClient
            .builder()
            .url(url)
            .params(params)
            .formJsonArray(BaseResponse::class.java, DictionaryInfo::class.java)
            .success {
                onDictionarySuccess(callSortBean, params, onSuccess, onError, it)
            }
            .error { handleDictionaryError(onError, it) }
            .setNetConfig(getNetConfigurator(logger))
            .build()
            .postRaw()
    }

    /**
     * 构建查询下载次数限制请求
     *
     * @return NetClient 实例
     * 
     */
    fun buildDownLimitRequest(
        accessToken: String,
        customerId: String,
        iccid: String,
        logger: SimLogger?,
        callSortBean:Boolean?,
        onSuccess: (Any?) -> Unit,
        onError: (ResponseThrowable) -> Unit,
    ): NetClient {
        val params = newBaseParams(logger)
        params.put("loginCustomerId", customerId)
        // reqSource is a fixed string here, not the logger's appSecret that the other requests
        // send.
        params.put("reqSource", "LANSATRA_APP")
        params.put("iccid", iccid)

        val url = "${ApiConfig.baseUrl}mms/app/esim/queryDownLimitTimes"
        val fullUrl = "$url?access_token=$accessToken"
        return NetClient
            .builder()
            .url(fullUrl)
            .params(params)
            .formJsonObject(BaseResponse::class.java, DownLimitTimeBean::class.java)
            .success {
                onDownLimitSuccess(callSortBean, params, onSuccess, onError, it)
            }
            .error { handleDownLimitError(onError, it) }
            .setNetConfig(getNetConfigurator(logger))
            .build()
            .postRaw()
    }

    /**
     * 构建查询 OTA SIM 套餐列表请求
     *
     * @return NetClient 实例
     * 
     */
    fun buildOtaOfferRequest(
        accessToken: String,
        loginCustomerId: String,
        productCode: String?,
        acCode: String?,
        profileToken: String?,
        logger: SimLogger?,
        onSuccess: (Any?) -> Unit,
        onError: (ResponseThrowable) -> Unit,
    ): NetClient {
        val params = newBaseParams(logger)
        params.put("loginCustomerId", loginCustomerId)
        // Caller values are renamed for the server: productCode becomes goodsType, acCode becomes
        // categoryCode, and profileToken becomes iccid. Each is sent only when non-null.
        if (productCode != null) {
            params.put("goodsType", productCode)
        }
        if (acCode != null) {
            params.put("categoryCode", acCode)
        }
        if (profileToken != null) {
            params.put("iccid", profileToken)
        }
        val url = "${ApiConfig.baseUrl}bss/app/orderRelation/QueryOtaSimOfferList"
        val fullUrl = "$url?access_token=$accessToken"
        return NetClient
            .builder()
            .url(fullUrl)
            .params(params)
            .formJsonArray(BaseResponse::class.java, QueryOtaSimSalesVO::class.java)
            .success {
                // This request has no callSortBean, so the dispatcher never receives its
                // parameters.
                onOtaOfferSuccess(onSuccess, onError, it)
            }
            .error { handleOtaOfferError(onError, it) }
            .setNetConfig(getNetConfigurator(logger))
            .build()
            .postRaw()
    }

    /**
     * Holds no state: the base parameter builder plus one success or error helper per endpoint.
     */
    companion object{
        /**
         * Returns a new map on each call, so every request owns and mutates its own parameters
         * without affecting other requests.
         */
        @JvmStatic
        fun newBaseParams(logger: SimLogger?): HashMap<String, Any?> {
            val params: HashMap<String, Any?> = HashMap()
            val appLangs: CopyOnWriteArrayList<String> = LocaleHelper.SUPPORTED_LOCALES
            // A new formatter is made per call because SimpleDateFormat is not thread-safe and
            // this method can run on many threads.
            val formatter: SimpleDateFormat =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
            // The timestamp uses GMT+0, not the device's zone, and always has 14 digits in the
            // yyyyMMddHHmmss pattern.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"))
            val stData = formatter.format(Date())
            // Math.random() is in [0, 1), so this gives 0 to 999999 and is appended without zero
            // padding. That makes streamNo 3 + 14 + 1 to 6 = 18 to 23 characters long; a random
            // value of 42 adds just the two digits 42.
            val randomNum = (Math.random() * 1000000).toInt()
            params.put("streamNo", "APP" + stData + randomNum)
            // With a null logger, neither partnerCode nor enterpriseCode is sent; each key is also
            // skipped when its own value is null.
            logger?.let {
                it.appKey?.let { params.put("partnerCode", it) }
                it.userId?.let { params.put("enterpriseCode", it) }
            }
            // langType is always present; the dictionary request may overwrite it with the
            // caller's value.
            params.put("langType", LocaleHelper.getSupportedLocale())
            return params
        }

        /**
         * The error helpers have identical bodies: each forwards the throwable and onError to
         * ResponseDispatcher.handleError.
         */
        private fun handleActivateError(
            onError: (ResponseThrowable) -> Unit,
            it: Throwable
        ) {
            ResponseDispatcher.handleError(onError, it)
        }

        /**
         * Used by the operation notify request. It passes params to dispatchResponse only when
         * callSortBean is exactly true, and null otherwise.
         */
        private fun onActivateSuccess(
            callSortBean: Boolean?,
            params: HashMap<String, Any?>,
            onSuccess: (Any?) -> Unit,
            onError: (ResponseThrowable) -> Unit,
            it: Any
        ) {
            if (callSortBean == true){
                ResponseDispatcher.dispatchResponse(it, params, onSuccess, onError)
            }else{
                ResponseDispatcher.dispatchResponse(it, null, onSuccess, onError)
            }
        }

        /**
         * Same callSortBean rule, used by the activation code request.
         */
        private fun onActivationCodeSuccess(
            callSortBean: Boolean?,
            params: HashMap<String, Any?>,
            onSuccess: (Any?) -> Unit,
            onError: (ResponseThrowable) -> Unit,
            it: Any
        ) {
            if (callSortBean == true){
                ResponseDispatcher.dispatchResponse(it, params, onSuccess, onError)
            }else{
                ResponseDispatcher.dispatchResponse(it, null, onSuccess, onError)
            }
        }

        /**
         * Same callSortBean rule, used by the dictionary request.
         */
        private fun onDictionarySuccess(
            callSortBean: Boolean?,
            params: HashMap<String, Any?>,
            onSuccess: (Any?) -> Unit,
            onError: (ResponseThrowable) -> Unit,
            it: Any
        ) {
            if (callSortBean == true){
                ResponseDispatcher.dispatchResponse(it, params, onSuccess, onError)
            }else{
                ResponseDispatcher.dispatchResponse(it, null, onSuccess, onError)
            }
        }

        /**
         * Same callSortBean rule, used by the download limit request.
         */
        private fun onDownLimitSuccess(
            callSortBean: Boolean?,
            params: HashMap<String, Any?>,
            onSuccess: (Any?) -> Unit,
            onError: (ResponseThrowable) -> Unit,
            it: Any
        ) {
            if (callSortBean == true){
                ResponseDispatcher.dispatchResponse(it, params, onSuccess, onError)
            }else{
                ResponseDispatcher.dispatchResponse(it, null, onSuccess, onError)
            }
        }

        /**
         * Same callSortBean rule, used by the PSK request.
         */
        private fun onPskSuccess(
            callSortBean: Boolean?,
            params: HashMap<String, Any?>,
            onSuccess: (Any?) -> Unit,
            onError: (ResponseThrowable) -> Unit,
            it: Any
        ) {
            if (callSortBean == true){
                ResponseDispatcher.dispatchResponse(it, params, onSuccess, onError)
            }else{
                ResponseDispatcher.dispatchResponse(it, null, onSuccess, onError)
            }
        }

        private fun handleOperationError(
            onError: (ResponseThrowable) -> Unit,
            it: Throwable
        ) {
            ResponseDispatcher.handleError(onError, it)
        }

        private fun handleDictionaryError(
            onError: (ResponseThrowable) -> Unit,
            it: Throwable
        ) {
            ResponseDispatcher.handleError(onError, it)
        }

        private fun handleDownLimitError(
            onError: (ResponseThrowable) -> Unit,
            it: Throwable
        ) {
            ResponseDispatcher.handleError(onError, it)
        }

        private fun handleLoginError(
            onError: (ResponseThrowable) -> Unit,
            it: Throwable
        ) {
            ResponseDispatcher.handleError(onError, it)
        }

        private fun handleCodeError(
            onError: (ResponseThrowable) -> Unit,
            it: Throwable
        ) {
            ResponseDispatcher.handleError(onError, it)
        }

        private fun handlePskError(
            onError: (ResponseThrowable) -> Unit,
            it: Throwable
        ) {
            ResponseDispatcher.handleError(onError, it)
        }

        private fun handleOtaOfferError(
            onError: (ResponseThrowable) -> Unit,
            it: Throwable
        ) {
            ResponseDispatcher.handleError(onError, it)
        }

        /**
         * Takes no callSortBean, so the dispatcher always gets null instead of the parameters.
         */
        private fun onOtaOfferSuccess(
            onSuccess: (Any?) -> Unit,
            onError: (ResponseThrowable) -> Unit,
            it: Any
        ) {
            ResponseDispatcher.dispatchResponse(it, null, onSuccess, onError)
        }

        /**
         * Login responses are always dispatched with null parameters, whatever the caller passes.
         */
        private fun onLoginSuccessRaw(
            onSuccess: (Any?) -> Unit,
            onError: (ResponseThrowable) -> Unit,
            it: Any
        ) {
            ResponseDispatcher.dispatchResponse(it, null, onSuccess, onError)
        }
    }
}
