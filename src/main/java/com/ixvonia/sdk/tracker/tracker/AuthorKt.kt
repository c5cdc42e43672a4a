/*
 * Logs a tracker device, identified by its imei, into the service and connects the AWS IoT client.
 * authorizeExternal and loginInside both get a token and customerId, store them in
 * TrackerSdkConfig, create or update the device through TrackerDeviceFactory, and then call
 * loginWithStoredToken. loginWithStoredToken binds the device right away when it has a stored
 * token and a full set of saved AWS settings, and otherwise runs oauth first. The AWS settings are
 * read from SharedPreferences under a fixed prefix joined to the token identifier. Two top-level
 * jobs collect the connection-state flow and the received-data flow; initAwsIotClient replaces
 * them and releaseAwsClient cancels them.
 */
package com.ixvonia.sdk.tracker.tracker

import android.content.Context
import com.ixvonia.sdk.tracker.AwsConfig
import com.ixvonia.sdk.tracker.TrackerSdkConfig
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.logDebug
import com.ixvonia.sdk.tracker.logDebugInCoroutine
import com.ixvonia.sdk.tracker.logError
import com.ixvonia.sdk.tracker.mqtt.MqttChannelManager
import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState
import com.ixvonia.sdk.tracker.repository.TrackRepository
import com.ixvonia.sdk.tracker.repository.client.bss.entity.InsideCommonLoginBean
import com.ixvonia.sdk.tracker.tracker.token.TrackTokenManager
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.tracker.util.TokenIdentifierUtils
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shared top-level handle to the IO coroutine that feeds received MQTT data to
 * AwsMessageCollector. initAwsIotClient replaces it, and releaseAwsClient cancels it and sets it
 * to null.
 */
var receiveDataJob: Job? = null
var connectStateJob: Job? = null

/**
 * A single repository instance serves oauth, bindDevice and loginInside.
 */
val trackRepository = TrackRepository()

/**
 * 外部授权
 * 
 * 作用：通过tokenExternal获取accessToken和customerId，完成设备登录和绑定
 * 
 * @param imei 设备的IMEI号
 * @param tokenExternal TokenExternal自定义API
 * @param onReady 初始化完成回调
 * @param onComplete 授权绑定完成回调
 * @param onError 错误回调
 */
fun authorizeExternal(
    imei: String,
    tokenExternal: IExternalTokenInterface,
    onReady: () -> Unit,
    onComplete: () -> Unit,
    onError: (ULifeError) -> Unit
){
    // 从TokenExternal获取accessToken和customerId
    val accessToken = tokenExternal.getAccessToken(imei)
    // Both values are written to TrackerSdkConfig before they are checked. If either is null or empty,
    // the empty value is still stored and the error path follows.
    val customerId = tokenExternal.getLoginCustomerId(imei)
    
    // 设置到TrackerSdkConfig中
    TrackerSdkConfig.token = accessToken
    TrackerSdkConfig.customerId = customerId
    
    // 验证获取到的数据，如果为空则通过onError回调错误
    if (accessToken.isNullOrEmpty() || customerId.isNullOrEmpty()) {
        logDebug("Lumora授权失败，accessToken或customerId为空", "AuthorFromLumora")
        val error = Error.LANSATRA_ARGS_MISSING_ERROR
        Process.processError(
            ULifeException(error.value, error.code), 
            error.value, null, onError
        )
        return
    }
    
    // This must be set before loginWithStoredToken, because the oauth call there passes
    // TokenIdentifierUtils.userId as the nickName.
    TokenIdentifierUtils.userId = tokenExternal.getLoginCustomerId(imei)
    
    // An existing device has its token and userId updated in place; otherwise a new device is
    // created with both values.
    if (TrackerDeviceFactory.hadTrackerDevice(imei)){
        // 更新token
        TrackerDeviceFactory.updateTrackerDeviceToken(imei, accessToken)
        // 更新userId
        TrackerDeviceFactory.updateTrackerUserId(imei, customerId)
    } else {
        TrackerDeviceFactory.createTrackerDevice(imei, accessToken, customerId)
    }

    loginWithStoredToken(imei, onReady, onComplete, onError)
    
}

/**
 * nickName is the last parameter here but is passed first to the repository. On success the
 * returned token goes to onOauthSuccess, and on failure the ResponseThrowable goes to
 * handleGrantError.
 */
fun oauth(onReady: () -> Unit, tokenIdentifier: String, imei: String, onComplete: (String) -> Unit, onError: (ULifeError) -> Unit, nickName: String) {
    trackRepository.oauth(
        nickName,
        tokenIdentifier,
        {
            onOauthSuccess(onReady, tokenIdentifier, imei, onError, onComplete, it)
        }, {
            handleGrantError(onError, it)
        }
    )
}

private fun onOauthSuccess(
    onReady: () -> Unit,
    tokenIdentifier: String,
    imei: String,
    onError: (ULifeError) -> Unit,
    onComplete: (String) -> Unit,
    token: String?
) {
    // onReady fires before AWS setup and binding start. AWS setup errors are dropped by
    // ignoreBindError, so only bind failures reach onError. A null token becomes "" for both
    // bindDevice and onComplete.
    onReady()
    initAwsFromPrefs(tokenIdentifier, { noOpUnitCallback() }, { ignoreBindError(it) })
    bindDevice(imei, token ?: "", { invokeWithToken(onComplete, token) }, onError)
}

private fun invokeWithToken(onComplete: (String) -> Unit, token: String?) {
    onComplete(token ?: "")
}

/**
 * The repository result passed to the success lambda is discarded; onComplete takes no argument.
 */
fun bindDevice(imei: String, token: String, onComplete: () -> Unit, onError: (ULifeError) -> Unit) {
    trackRepository.bindDevice(token, imei, { invokeOnComplete(onComplete, it) }, { handleBindError(onError, it) })
}

private fun handleGrantError(onError: (ULifeError) -> Unit, e: ResponseThrowable?) {
    "grant error: ${e?.msg}".logError("Author", e)
    Process.processNetworkError(e, "grant error", onError)
}

/**
 * 初始化Aws客户端
 *
 * @param clientID 客户端ID
 * @param mCustomerSpecificEndpoint Aws端点
 * @param token 身份令牌
 * @param accountId 账户ID
 * @param identityPoolId 身份池ID
 * @param mRegion Aws区域
 * @param isConnected 连接成功回调
 * @param onError 错误回调
 */
fun initAwsIotClient(
    clientID: String,
    mCustomerSpecificEndpoint: String,
    token: String,
    accountId: String,
    identityPoolId: String,
    mRegion: String,
    isConnected: () -> Unit,
    onError: (ULifeError) -> Unit
) {
    // If the client is already Connected, isConnected fires at once and no collectors or
    // connection are set up. Connecting, Reconnecting and Standby all go on to a full setup.
    if (MqttChannelManager.getClientState() == AwsConnectState.Connected) {
        invokeCallback(isConnected)
        return
    }

    logDebug("initAWSIotClient, clientID=$clientID mCustomerSpecificEndpoint=${mCustomerSpecificEndpoint} token=*** accountId=$accountId identityPoolId=$identityPoolId mRegion=$mRegion", "Author")
    // Active collectors are cancelled first so that repeated calls do not leave two collectors on
    // the same flows.
    if (connectStateJob?.isActive == true) {
        connectStateJob?.cancel()
    }

    if (receiveDataJob?.isActive == true) {
        receiveDataJob?.cancel()
    }

    // Each launch uses a new CoroutineScope on Dispatchers.IO, so the stored Job is the only way
    // to cancel it.
    connectStateJob = CoroutineScope(Dispatchers.IO).launch {
        MqttChannelManager.getConnectState().collect(AwsStateCollector)
    }
    receiveDataJob = CoroutineScope(Dispatchers.IO).launch {
        "设置aws 监听".logDebugInCoroutine("Author")
        MqttChannelManager.getReceiveData().collect(AwsMessageCollector)
    }
    // clientID fills both of the first two AwsConfig arguments.
    val connectConfig = AwsConfig(clientID, clientID, mCustomerSpecificEndpoint, token, accountId, identityPoolId, mRegion)
    val context: Context = Utils.getContext()
    // Success goes through invokeCallback to isConnected, and onError is handed to
    // MqttChannelManager unchanged.
    MqttChannelManager.connectMqtt(context,connectConfig, { invokeCallback(isConnected) }, onError)
}

/**
 * The collectors are cancelled even when disconnect is skipped. disconnect runs only when the
 * client state is not Standby.
 */
fun releaseAwsClient(){
    receiveDataJob?.cancel()
    connectStateJob?.cancel()
    connectStateJob = null
    receiveDataJob = null
    if (MqttChannelManager.getClientState() != AwsConnectState.Standby){
        MqttChannelManager.disconnect()
    }
}

/**
 * The AWS client is released before the devices.
 */
fun releaseAllDevices(){
    logDebug("所有设备释放", "Author")
    releaseAwsClient()
    TrackerDeviceFactory.releaseAllDevice()
}

/**
 * These no-op callbacks fill callback slots whose outcome is ignored, such as AWS setup started
 * alongside binding.
 */
private fun noOpCallback() {}

private fun noOpUnitCallback() {}

private fun ignoreError(error: ULifeError) {}

/**
 * On success this follows the same order as authorizeExternal: config, then device, then userId,
 * then loginWithStoredToken.
 */
private fun handleLoginResult(
    imei: String,
    onReady: () -> Unit,
    onComplete: () -> Unit,
    onError: (ULifeError) -> Unit,
    insideCommonLoginBean: InsideCommonLoginBean?,
) {
    // A null bean or an empty token or customerId is reported through onError, and nothing is
    // stored.
    val accessToken = insideCommonLoginBean?.accessToken ?: ""
    val customerId = insideCommonLoginBean?.customerId ?: ""
    if (accessToken.isEmpty() || customerId.isEmpty()) {
        Process.processNullPoint("insideCommonLogin token or customerId is empty", onError)
        return
    }
    TrackerSdkConfig.token = accessToken
    TrackerSdkConfig.customerId = customerId
    if (TrackerDeviceFactory.hadTrackerDevice(imei)) {
        TrackerDeviceFactory.updateTrackerDeviceToken(imei, insideCommonLoginBean?.accessToken ?: "")
        TrackerDeviceFactory.updateTrackerUserId(imei, insideCommonLoginBean?.customerId ?: "")
    } else {
        TrackerDeviceFactory.createTrackerDevice(imei, insideCommonLoginBean?.accessToken ?: "", insideCommonLoginBean?.customerId ?: "")
    }
    // The customerId has been checked above and is not empty here.
    TokenIdentifierUtils.userId = insideCommonLoginBean?.customerId
    loginWithStoredToken(imei, onReady, onComplete, onError)
}

private fun invokeCallback(isConnected: () -> Unit) {
    isConnected()
}

/**
 * result is the repository's bind result and is ignored.
 */
private fun invokeOnComplete(onComplete: () -> Unit, result: Any?) {
    onComplete()
}

/**
 * The oauth token is dropped here because onComplete takes no argument.
 */
private fun invokeOnCompleteWithToken(onComplete: () -> Unit, token: String) {
    onComplete()
}

/**
 * The bind, grant and login handlers differ only in the label given to processNetworkError.
 */
private fun handleBindError(onError: (ULifeError) -> Unit, e: ResponseThrowable?) {
    Process.processNetworkError(e, "bind error", onError)
}

private fun handleLoginError(onError: (ULifeError) -> Unit, e: ResponseThrowable?) {
    Process.processNetworkError(e, "insideCommonLogin error", onError)
}

private fun ignoreBindError(error: ULifeError) {}

/**
 * 已有token且本地保存了完整的Aws配置时直接绑定并初始化Aws，否则走oauth授权
 */
fun loginWithStoredToken(
    imei: String,
    onReady: () -> Unit,
    onComplete: () -> Unit,
    onError: (ULifeError) -> Unit,
) {
    // Without a token identifier no preference keys can be built, so the flow stops and reports
    // through onError.
    val tokenIdentifier = TokenIdentifierUtils.getTokenIdentifier(Utils.getContext())
    if (tokenIdentifier.isNullOrEmpty()) {
        Process.processNullPoint("tokenIdentifier is null", onError)
        return
    }
    val tokenFromSdk = TrackTokenManager.getToken()
    // The shortcut needs both a stored token and all six AWS preferences. For example, if only the
    // REGION entry is missing, hasAwsConfig returns false and oauth runs instead.
    if (!tokenFromSdk.isNullOrEmpty() && hasAwsConfig(tokenIdentifier, Utils.getContext())) {
        onReady()
        // Binding starts before AWS setup, and AWS setup errors are ignored, so onError reports
        // only bind failures here.
        bindDevice(imei, tokenFromSdk, { onComplete() }, onError)
        initAwsFromPrefs(tokenIdentifier, { noOpCallback() }, { ignoreError(it) })
        return
    }
    // TokenIdentifierUtils.userId is passed as the nickName.
    oauth(onReady, tokenIdentifier, imei, { invokeOnCompleteWithToken(onComplete, it) }, onError, TokenIdentifierUtils.userId)
}

/**
 * 检查本地是否保存了完整的Aws配置
 */
fun hasAwsConfig(tokenIdentifier: String, context: Context): Boolean {
    // Keys are checked in order, and the method returns false at the first missing or empty value;
    // true only when all six are present.
    val identityId = SharedPreferencesUtil.getString(context, "IDENTITYID" + tokenIdentifier)
    if (identityId.isNullOrEmpty()) return false
    val customerEndpoint = SharedPreferencesUtil.getString(context, "ENDPOINT" + tokenIdentifier)
    if (customerEndpoint.isNullOrEmpty()) return false
    val identityIdToken = SharedPreferencesUtil.getString(context, "POOLTOKEN" + tokenIdentifier)
    if (identityIdToken.isNullOrEmpty()) return false
    val accountId = SharedPreferencesUtil.getString(context, "IDENTIFIER" + tokenIdentifier)
    if (accountId.isNullOrEmpty()) return false
    val identityPoolId = SharedPreferencesUtil.getString(context, "IDENTIFIERPOOLID" + tokenIdentifier)
    if (identityPoolId.isNullOrEmpty()) return false
    val region = SharedPreferencesUtil.getString(context, "REGION" + tokenIdentifier)
    return !region.isNullOrEmpty()
}

/**
 * Values are read without empty checks. On the loginWithStoredToken path, hasAwsConfig checks them
 * beforehand; on the onOauthSuccess path they are not checked.
 */
fun initAwsFromPrefs(tokenIdentifier: String, isConnected: () -> Unit, onError: (ULifeError) -> Unit) {
    val context: Context = Utils.getContext()
    val identityId = SharedPreferencesUtil.getString(context, "IDENTITYID" + tokenIdentifier)
    val customerEndpoint = SharedPreferencesUtil.getString(context, "ENDPOINT" + tokenIdentifier)
    val identityIdToken = SharedPreferencesUtil.getString(context, "POOLTOKEN" + tokenIdentifier)
    val accountId = SharedPreferencesUtil.getString(context, "IDENTIFIER" + tokenIdentifier)
    val identityPoolId = SharedPreferencesUtil.getString(context, "IDENTIFIERPOOLID" + tokenIdentifier)
    val region = SharedPreferencesUtil.getString(context, "REGION" + tokenIdentifier)
    // identityId is passed as the client ID and the POOLTOKEN value as the token.
    initAwsIotClient(
        identityId,
        customerEndpoint,
        identityIdToken,
        accountId,
        identityPoolId,
        region,
        isConnected,
        onError
    )
}

/**
 * 执行内部通用登录
 *
 * @param imei 设备的IMEI号
 * @param onReady 初始化完成回调
 * @param onComplete 授权绑定完成回调
 * @param onError 错误回调
 */
fun loginInside(
    imei: String,
    onReady: () -> Unit,
    onComplete: () -> Unit,
    onError: (ULifeError) -> Unit,
) {
    // imei is passed as both of the first two arguments.
    trackRepository.insideCommonLogin(
        imei,
        imei,
        success = { handleLoginResult(imei, onReady, onComplete, onError, it) },
        error = { handleLoginError(onError, it) },
    )
}
