/*
 * Answers the method calls that Flutter pages send over the message channel, each through a Result
 * the page waits on. Most answers launch on one shared IO scope and complete the Result from
 * there, so the calling thread returns at once. getAppLanguage, getNTNPackageInfo and
 * sendSocketNTNEvent are called directly on the calling thread, and openAppNativeWebivew runs on
 * the main thread. From construction on, the first element of each socket message is handed to a
 * SocketResponseCollector built on this service.
 */
package com.ixvonia.ui.common.flutter

import com.alibaba.fastjson.JSON
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2Rsp
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.MessageHandler
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.lansatra.flutter.message.NativeReceiveMsgService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.ixvonia.ui.common.flutter.getCountryByCountryCode as countryByCountryCode
import com.ixvonia.ui.common.flutter.handleMessageEvent as messageEvent
import com.ixvonia.ui.common.flutter.isConnectedDevice as connectedDevice
import com.ixvonia.ui.common.flutter.openAppNativeWebivew as nativeWebview
import com.ixvonia.ui.common.flutter.queryVarietyChoiceList as varietyChoiceList
import com.ixvonia.ui.common.flutter.sendSocketNTNEvent as socketNTNEvent

/**
 * The app's answers to the calls of its Flutter pages (FlutterMessageChannelPlugin finds each
 * method by the name the page calls). Calls that read the database or the network run on IO and
 * complete their result from there; the device's socket answers are passed on to Flutter.
 */
class NativeReceiveMsgServiceImpl : NativeReceiveMsgService {

    /**
     * SupervisorJob keeps one failed call's coroutine from cancelling the scope, so later calls
     * can still launch on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val messageHandler = MessageHandler(scope)

    val countryRepository = CountryRepository()

    /** The device the page asked about in isConnectedDevice, and whether its socket answered. */
    var targetConnectImei: String? = null
    /**
     * Set to true by the first G2DeviceInfoRsp. Nothing in this class sets it back to false.
     */
    var connectSocket = false

    init {
        // The collection lasts as long as the scope, and only the first element of each
        // transmitted pair reaches the collector.
        scope.launch {
            SocketClientWrap.msgTransmitter.map { it.first }.collect(SocketResponseCollector(this@NativeReceiveMsgServiceImpl))
        }
    }

    override fun getAppUserInfo(message: Message, result: Result?) {
        scope.launch {
            val user = UserRepository().user()
            // LinkedHashMap keeps the fields in the order they are put. Null fields are left out
            // rather than sent as null. With nobody signed in the map is empty, but the answer is
            // still a success.
            val info = LinkedHashMap<String, Any>()
            user?.let {
                info["userId"] = it.userId
                it.userCode?.let { v -> info["userCode"] = v }
                it.firstname?.let { v -> info["firstname"] = v }
                it.lastname?.let { v -> info["lastname"] = v }
                it.registerCountry?.let { v -> info["registerCountry"] = v }
                it.accessToken?.let { v -> info["access_token"] = v }
            }
            result?.complete(ApiResponse.successRes(app, info))
        }
    }

    override fun getAppLanguage(message: Message, result: Result?) {
        result?.complete(ApiResponse.successRes(app, mapOf<String, Any>("language" to RequestUtil.getLangType())))
    }

    override fun getAppRequestDefaultParams(message: Message, result: Result?) {
        scope.launch { getAppRequestDefaultParams(result) }
    }

    override fun getBannerRequestArguments(message: Message, result: Result?) {
        scope.launch { getBannerRequestArguments(result) }
    }

    override fun tokenInvalidEvent(message: Message, result: Result?) {
        scope.launch { refreshFlutterToken(result) }
    }

    override fun handleMessageEvent(message: Message, result: Result?) {
        scope.launch { messageEvent(message, result) }
    }

    override fun queryVarietyChoiceList(message: Message, result: Result?) {
        scope.launch { varietyChoiceList(message, result) }
    }

    override fun getCountryByCountryCode(message: Message, result: Result?) {
        scope.launch { countryByCountryCode(message, result) }
    }

    override fun sendSocketNTNEvent(message: Message, result: Result?) {
        // The call is made directly on the caller's thread rather than launched on the scope.
        socketNTNEvent(message, result)
    }

    override fun isConnectedDevice(message: Message, result: Result?) {
        scope.launch { connectedDevice(message, result) }
    }

    override fun getNTNPackageInfo(message: Message, result: Result?) {
        // Completes with null data right after calling showNtnPackageLoading.
        showNtnPackageLoading()
        result?.complete(ApiResponse.successRes(app, null))
    }

    override fun openAppNativeWebivew(message: Message, result: Result?) {
        // The page's Result completes only after the webview call returns on the main thread.
        scope.launch(Dispatchers.Main) {
            nativeWebview(message)
            result?.complete(ApiResponse.successRes(app, null))
        }
    }

    /** The signed-in user's messages that are not deleted, newest first, of one type when given. */
    fun queryFromDb(result: Result?, messageType: Int?) {
        scope.launch {
            val userId = UserRepository().user()?.userId
            val dao = UiDataBase.instance.messageDao()
            // With no signed-in user the answer is an empty list, still a success. A null
            // messageType reads every type. Either list is then sorted newest first, so createTime
            // 200 comes before createTime 100.
            val list = when {
                userId == null -> emptyList()
                messageType == null -> dao.queryMessageList(userId, false)
                else -> dao.queryMessageListByMessageType(userId, messageType, false)
            }.sortedByDescending { it.createTime }.map {
                // A null url becomes an empty string, so every entry carries the same keys.
                mapOf(
                    "messageId" to it.messageId, "title" to it.title, "content" to it.content,
                    "createTime" to it.createTime, "messageType" to it.messageType,
                    "isRead" to it.isRead, "url" to (it.url ?: "")
                )
            }
            result?.complete(ApiResponse.successRes(app, hashMapOf<String, Any>("data" to list)))
        }
    }

    fun showLoading() {
        scope.launch(Dispatchers.Main) {
            (NativeReceiveMsgService.topActivity as? CommonActivity)?.showLoading(true, true, "")
        }
    }

    /** The device's answers: its info marks the socket connected, the satellite (NTN) answers go to Flutter. */
    fun handleSocketResponse(value: Any?) {
        // The two checks are separate ifs, so a value matching both types takes both paths.
        if (value is G2DeviceInfoRsp) {
            connectSocket = true
        }
        if (value is G2Rsp && value.msgCode in NTN_CODES) {
            // A null json becomes "{}", so Flutter still receives a map, empty in that case.
            val params = JSON.parseObject(value.json?.toJSONString() ?: "{}", Map::class.java) as Map<String, Any>
            sendToFlutter(params)
        }
    }

    /**
     * The range is inclusive on both ends: 196 through 225, thirty codes, so 0x00E2 falls outside.
     */
    companion object {
        /** The message codes of the device's satellite (NTN) requests and answers. */
        private val NTN_CODES = 0x00C4..0x00E1
    }
}
