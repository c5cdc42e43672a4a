/*
 * Forwards tracker operations to two nullable clients: DeviceClientInterface for device, Wi-Fi,
 * sound, friend and music calls, and BssInterface for dictionary lookup and sound-file upload.
 * Each public method makes one client call and appends the returned NetClient handle to
 * pendingRequests. The caller's callbacks are either passed straight through, or success is
 * wrapped in a private handler that narrows the untyped payload to a typed list or entity, giving
 * an empty list or null when the shape does not match. redialCall writes the hang-up property
 * first, and only its success path, through handleHangUpSuccess, places a new call via
 * startTerminalCall.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.tracker.base.BaseTrackList2Response
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.repository.client.bss.BssInterface
import com.ixvonia.sdk.tracker.repository.client.bss.entity.DictionaryInfo
import com.ixvonia.sdk.tracker.repository.client.bss.entity.UploadMp3Resp
import com.ixvonia.sdk.tracker.repository.client.device.DeviceClientInterface
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.FriendLogInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicInfosEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicListEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.MusicPlayEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceAttr
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrustWifiInfo
import com.ixvonia.sdk.tracker.tracker.token.TrackTokenManager
import com.ixvonia.sdk.tracker.util.ResponseUtil
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Either client may be null. A method on a null client sends nothing, its callbacks never run, and
 * a null handle is still appended to pendingRequests.
 */
class DeviceRequests(
    @JvmField val deviceClient: DeviceClientInterface?,
    @JvmField val bssClient: BssInterface?
) {

    /**
     * Holds the handle from each request method in call order, null entries included. Being
     * copy-on-write, an iteration sees a snapshot while other code, such as the re-dial started
     * from a hang-up callback, keeps appending.
     */
    @JvmField
    val pendingRequests = CopyOnWriteArrayList<NetClient?>()

    fun startTerminalCall(
        mAppId: String,
        mChanelName: String,
        mLicense: String,
        mImei: String,
        mTerminalToken: String,
        mTerminalUserId: String,
        type: Int,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // LinkedHashMap keeps the properties in insertion order; only one entry is set here.
        val setDeviceProps = LinkedHashMap<String, String>()
        // The value is a leading 0 followed by the six call fields joined with commas, with no
        // escaping. For example appId a, channel c, license l, token t, user u and type 1 give
        // 0,a,c,l,t,u,1.
        setDeviceProps["24"] =
            "0,$mAppId,$mChanelName,$mLicense,$mTerminalToken,$mTerminalUserId,$type"

        // The session token falls back to an empty string when TrackTokenManager has none. Both
        // callbacks are wrapped so results go through the handlers below instead of reaching the
        // caller raw.
        val pendingRequest = deviceClient?.setDeviceProps(
            mImei,
            0,
            setDeviceProps,
            TrackTokenManager.getToken() ?: "",
            { handleCallSuccess(success, error, it) },
            { handleCallError(error, it) })
        pendingRequests.add(pendingRequest)
    }

    /**
     * Calls success with true before looking at the payload, so the caller is signalled even when
     * the response body is null. A non-null payload is then handed to ResponseUtil.doSuccess
     * together with both callbacks, and what the caller receives from there depends on that
     * utility.
     */
    private fun handleCallSuccess(
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?,
        it: Any?
    ) {
        success?.invoke(true)
        it?.let {
            ResponseUtil.doSuccess(it, success, error)
        }
        ClassLogger.logForClass(
            DeviceRequests::class.java,
            "getSimpleName(...)",
            LogLevel.DEBUG,
            "发送终端拨打语音成功"
        )
    }

    /**
     * A null throwable is dropped: the caller's error callback is not reached and nothing is
     * logged.
     */
    private fun handleCallError(
        error: ((ResponseThrowable) -> Unit)?,
        it: ResponseThrowable?
    ) {
        it?.let {
            // ResponseUtil.doError runs before the log call, and the log line is written whether
            // or not error is null.
            ResponseUtil.doError(it, error)
            TrackerLog.log(
                LogLevel.ERROR,
                DeviceRequests::class.java.simpleName,
                "发送终端拨打语音失败 $it -->$error", it
            )
        }
    }

    /**
     * Hangs up the terminal's current call by writing the 25 entry with the channel name. The
     * remaining call fields are only carried along so handleHangUpSuccess can place the new call
     * when isReCall is true.
     */
    fun redialCall(
        mAppId: String?,
        mChanelName: String?,
        mLicense: String?,
        mImei: String,
        mTerminalToken: String?,
        mTerminalUserId: String?,
        type: Int,
        isReCall: Boolean,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        TrackerLog.log(
            LogLevel.INFO,
            DeviceRequests::class.java.simpleName,
            "终端正在通话中,先挂断，再重新拨打"
        )
        val setDeviceProps = LinkedHashMap<String, String>()
        // Kotlin string templates render null as the text null, so a null mChanelName yields
        // 0,null here. The re-dial path instead turns it into an empty field.
        setDeviceProps["25"] = "0,$mChanelName"

        // On success, all call arguments and this instance are passed to the companion function,
        // so the re-dial uses the same clients and the same pendingRequests list.
        val pendingRequest = deviceClient?.setDeviceProps(
            mImei,
            0,
            setDeviceProps,
            TrackTokenManager.getToken() ?: "",
            { handleHangUpSuccess(isReCall, this, mAppId, mChanelName, mLicense, mImei, mTerminalToken, mTerminalUserId, type, success, it) }, {
                // A failed hang-up only logs and forwards the throwable to error. No new call is
                // attempted, even with isReCall set.
                ClassLogger.logForClass(
                    DeviceRequests::class.java,
                    "getSimpleName(...)",
                    LogLevel.INFO,
                    "挂断失败，不管，强行关闭app电话端口"
                )
                error?.invoke(it)
            }
        )
        pendingRequests.add(pendingRequest)
    }

    fun getDeviceAttrList(
        loginCustomerId: String, mac: String, accessToken: String,
        codeList: List<String>,
        success: ((List<TrackerDeviceAttr>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The client takes codeList before accessToken, the reverse of this method's order. error
        // passes straight through, while success is narrowed by handleDeviceAttrList.
        val pendingRequest =
            deviceClient?.getDeviceAttrList(loginCustomerId, mac, codeList, accessToken,
                { handleDeviceAttrList(success, it) }, error)
        pendingRequests.add(pendingRequest)
    }

    /**
     * Logs the raw payload, then accepts only a BaseTrackList2Response whose list is present. The
     * cast is unchecked under erasure, so element types are checked only when the caller reads
     * items. Any other payload, including a null list, yields an empty list, so success never
     * receives null.
     */
    private fun handleDeviceAttrList(success: ((List<TrackerDeviceAttr>?) -> Unit)?, it: Any?) {
        ClassLogger.logForClass(
            DeviceRequests::class.java,
            "getSimpleName(...)",
            LogLevel.DEBUG,
            "getDeviceAttrList result: $it"
        )
        when {
            // 终端属性列表 : 核心 List 返回
            it is BaseTrackList2Response<*> && it.list is List<*> -> {
                success?.invoke(it.list as List<TrackerDeviceAttr>)
            }
            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    /**
     * 获取所有信任的Wi-Fi
     */
    fun getAllTrustWifi(
        token: String?, loginCustomerId: String, imei: String,
        success: ((List<TrustWifiInfo>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        val pendingRequest = deviceClient?.getAllTrustWifi(token, loginCustomerId, imei,
            { handleTrustWifiList(success, it) }, error)
        pendingRequests.add(pendingRequest)
    }

    /**
     * Expects a bare List rather than a wrapper. An empty list, a null payload and any other type
     * all yield emptyList, so the caller cannot tell them apart.
     */
    private fun handleTrustWifiList(success: ((List<TrustWifiInfo>?) -> Unit)?, it: Any?) {
        when {

            // 用户信任Wifi 列表：返回是真List
            it is List<*> && it.isNotEmpty() -> {
                success?.invoke(it as List<TrustWifiInfo>)
            }

            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    /**
     * 添加Wi-Fi
     */
    fun addTrustWifi(
        token: String?, loginCustomerId: String, imei: String,
        ssid: String, bssid: String?, address: String,
        latitude: String, longitude: String,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Both callbacks go to the client unchanged, so the caller receives whatever payload the
        // client delivers. bssid is the only nullable Wi-Fi field.
        val pendingRequest = deviceClient?.addTrustWifi(
            token,
            loginCustomerId,
            imei,
            ssid,
            bssid,
            address,
            latitude,
            longitude,
            success,
            error
        )
        pendingRequests.add(pendingRequest)
    }

    /**
     * 修改Wi-Fi
     */
    fun updateTrustWifi(
        token: String?, loginCustomerId: String, imei: String,
        id: String, ssid: String, bssid: String?,
        address: String, latitude: String, longitude: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Same pass-through as addTrustWifi, with id placed right after imei in the client call.
        val pendingRequest = deviceClient?.updateTrustWifi(
            token, loginCustomerId, imei, id, ssid,
            bssid, address, latitude, longitude, success, error
        )
        pendingRequests.add(pendingRequest)
    }

    /**
     * 删除Wi-Fi
     */
    fun deleteTrustWifi(
        token: String?,
        loginCustomerId: String,
        imei: String,
        id: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Only the id names the record to remove; callbacks pass through untouched.
        val pendingRequest =
            deviceClient?.deleteTrustWifi(token, loginCustomerId, imei, id, success, error)
        pendingRequests.add(pendingRequest)
    }

    fun addSound(
        customerId: String?,
        mac: String?,
        length: Float?,
        soundName: String?,
        url: String?,
        token: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Every argument is nullable and forwarded in the same order, so no null check happens at
        // this level.
        val pendingRequest = deviceClient?.addSound(
            customerId, mac, length, soundName, url, token, success, error
        )
        pendingRequests.add(pendingRequest)
    }

    fun querySoundList(
        customerId: String?,
        mac: String?,
        token: String?,
        success: ((List<SoundInfo>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Success is wrapped so the caller gets a typed list; errors pass straight through.
        val pendingRequest = deviceClient?.querySoundList(
            customerId, mac, token,
            { handleSoundList(success, it) }, error
        )
        pendingRequests.add(pendingRequest)
    }

    /**
     * Same bare-List rule as handleTrustWifiList, after logging the raw payload at debug level.
     */
    private fun handleSoundList(success: ((List<SoundInfo>?) -> Unit)?, it: Any?) {
        ClassLogger.logForClass(
            DeviceRequests::class.java,
            "getSimpleName(...)",
            LogLevel.DEBUG,
            "声音获取结果: $it"
        )

        when {
            // 声音列表: 直接返回真List
            it is List<*> && it.isNotEmpty() -> {
                success?.invoke(it as List<SoundInfo>)
            }

            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    fun modifySound(
        customerId: String?,
        mac: String?,
        id: Long?,
        extParams: LinkedHashMap<String, Any?>,
        token: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // extParams is forwarded exactly as the caller built it, and the LinkedHashMap keeps its
        // keys in insertion order.
        val pendingRequest = deviceClient?.modifySound(
            customerId, mac, id, extParams, token, success, error
        )
        pendingRequests.add(pendingRequest)
    }

    fun deleteSound(
        customerId: String?,
        mac: String?,
        voiceId: Long?,
        token: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // voiceId becomes the client's delSound argument in the same position; callbacks pass
        // through.
        val pendingRequest =
            deviceClient?.delSound(customerId, mac, voiceId, token, success, error)
        pendingRequests.add(pendingRequest)
    }

    fun updateFriendStatus(
        id: Long,
        friendMac: String,
        operateType: String,
        token: String?,
        loginCustomerId: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The client expects token and loginCustomerId first, so this call reorders the wrapper's
        // parameters. Keep the two orders in step when changing either signature.
        val pendingRequest = deviceClient?.updateFriendStatus(
            token, loginCustomerId, id, friendMac, operateType, success, error
        )
        pendingRequests.add(pendingRequest)
    }

    fun queryFriendInfo(
        token: String?,
        loginCustomerId: String,
        mac: String,
        selectedMac: String,
        success: ((PetInfo?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // selectedMac follows mac in the client call, and success is narrowed to a PetInfo by
        // handlePetInfo.
        val pendingRequest = deviceClient?.queryFriendInfo(
            token, loginCustomerId, mac, selectedMac,
            { handlePetInfo(success, it) }, error
        )
        pendingRequests.add(pendingRequest)
    }

    /**
     * Any payload that is not a PetInfo, null included, is reported as a successful null rather
     * than as an error.
     */
    private fun handlePetInfo(success: ((PetInfo?) -> Unit)?, it: Any?) {
        when {
            // 宠物信息: 真Item 返回
            it is PetInfo -> {
                success?.invoke(it)
            }

            else -> success?.invoke(null)
        }
    }

    fun getFriendList(
        imei: String,
        deviceType: Int?,
        token: String?,
        loginCustomerId: String,
        success: ((List<FriendInfo>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The client takes loginCustomerId first and imei second, unlike this method's order. A
        // null deviceType is forwarded as is.
        val pendingRequest = deviceClient?.getFriendList(
            loginCustomerId, imei, deviceType, token,
            { handleFriendList(success, it) }, error
        )
        pendingRequests.add(pendingRequest)
    }

    /**
     * Friend lists arrive inside a BaseTrackList2Response, unlike the bare lists of the log and
     * search handlers. A wrapper holding an empty list passes that empty list on.
     */
    private fun handleFriendList(success: ((List<FriendInfo>?) -> Unit)?, it: Any?) {
        when {
            // 获取宠物好友列表: 返回是实体，里头包含真List
            it is BaseTrackList2Response<*> && it.list is List<*> -> {
                success?.invoke(it.list as List<FriendInfo>)
            }
            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    fun getFriendLogList(
        token: String?,
        loginCustomerId: String,
        mac: String,
        success: ((List<FriendLogInfo>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        val pendingRequest =
            deviceClient?.getFriendLogList(token, loginCustomerId, mac,
                { handleFriendLogList(success, it) }, error)
        pendingRequests.add(pendingRequest)
    }

    /**
     * Log entries arrive as a bare List; an empty or mismatched payload becomes an empty list.
     */
    private fun handleFriendLogList(success: ((List<FriendLogInfo>?) -> Unit)?, it: Any?) {
        when {
            // 宠物申请Log日志列表: 直接返回是真List
            it is List<*> && it.isNotEmpty() -> {
                success?.invoke(it as List<FriendLogInfo>)
            }
            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    fun getDefaultMusicPlayList(
        loginCustomerId: String,
        mac: String,
        accessToken: String,
        langType: String,
        category: String,
        success: ((List<MusicPlayEntity>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // accessToken moves to the front, and category is placed before langType. Both are String,
        // so swapping them would still compile but send the wrong values.
        val pendingRequest = deviceClient?.getDefaultMusicPlayList(
            accessToken, loginCustomerId, mac, category, langType,
            { handleMusicPlayList(success, it) }, error
        )
        pendingRequests.add(pendingRequest)
    }

    private fun handleMusicPlayList(success: ((List<MusicPlayEntity>?) -> Unit)?, it: Any?) {
        when {
            // 音乐播放列表：返回是实体，实体包含 list真List
            it is BaseTrackList2Response<*> && it.list is List<*> -> {
                success?.invoke(it.list as List<MusicPlayEntity>)
            }
            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    fun queryDictionary(
        type: String,
        success: ((List<DictionaryInfo>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Only the dictionary type is supplied, and the five other query parameters are sent as
        // null. This call and uploadSoundFile use bssClient, so both do nothing when only
        // deviceClient is set.
        val pendingRequest = bssClient?.queryDictionaryValueListInfo(
            null, type, null, null, null, null,
            { handleDictionaryList(success, it) }, error
        )
        pendingRequests.add(pendingRequest)
    }

    /**
     * Dictionary entries arrive as a bare List; an empty or mismatched payload becomes an empty
     * list.
     */
    private fun handleDictionaryList(success: ((List<DictionaryInfo>?) -> Unit)?, it: Any?) {
        when {
            // 字典列表: 返回是真实 List
            it is List<*> && it.isNotEmpty() -> {
                success?.invoke(it as List<DictionaryInfo>)
            }
            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    fun petAddFriend(
        accessToken: String?,
        deviceLoginCustomerId: String?,
        mac: String,
        friendMac: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // mac and friendMac are forwarded together with the caller's callbacks unchanged.
        val pendingRequest = deviceClient?.petAddFriend(
            accessToken, deviceLoginCustomerId, mac,
            friendMac, success, error
        )
        pendingRequests.add(pendingRequest)
    }

    fun queryAgoraToken(
        accessToken: String?,
        deviceLoginCustomerId: String?,
        streamNo: String?,
        mac: String?,
        langType: String?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // All five nullable values and both callbacks are forwarded unchanged, so the token
        // payload reaches success as whatever type the client delivers.
        val pendingRequest = deviceClient?.queryAgoraToken(
            accessToken,
            deviceLoginCustomerId,
            streamNo,
            mac,
            langType,
            success,
            error
        )
        pendingRequests.add(pendingRequest)
    }

    fun queryMusicList(
        accessToken: String,
        loginCustomerId: String,
        streamNo: String,
        langType: String,
        mac: String,
        success: ((List<MusicListEntity>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // Arguments keep this method's order, and success is narrowed by handleMusicList.
        val pendingRequest = deviceClient?.queryMusicList(
            accessToken, loginCustomerId, streamNo, langType,
            mac, { handleMusicList(success, it) }, error
        )
        pendingRequests.add(pendingRequest)
    }

    private fun handleMusicList(success: ((List<MusicListEntity>?) -> Unit)?, it: Any?) {
        when {
            // 音乐列表：返回是实体，里头包含真 List
            it is BaseTrackList2Response<*> && it.list is List<*> -> {
                success?.invoke(it.list as List<MusicListEntity>)
            }
            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    fun querySongsByPlayListId(
        playListId: Long,
        loginCustomerId: String,
        mac: String,
        accessToken: String,
        langType: String,
        success: ((List<MusicInfosEntity>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // playListId moves after mac in the client call. Being a Long, it cannot be mixed up with
        // the surrounding String arguments.
        val pendingRequest = deviceClient?.getSongsByPlayListId(
            accessToken, loginCustomerId, mac,
            playListId, langType, { handleMusicInfoList(success, it) }, error
        )
        pendingRequests.add(pendingRequest)
    }

    fun petFriendSearch(
        accessToken: String?,
        deviceLoginCustomerId: String?,
        mac: String,
        macList: List<String>,
        success: ((List<PetSearchPetInfo>?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // macList is forwarded as given, and an empty list is not filtered out here.
        val pendingRequest = deviceClient?.petFriendSearch(
            accessToken, deviceLoginCustomerId, mac, macList,
            { handlePetSearchList(success, it) }, error
        )
        pendingRequests.add(pendingRequest)
    }

    /**
     * Search results arrive as a bare List; an empty result and a mismatched payload both yield an
     * empty list.
     */
    private fun handlePetSearchList(success: ((List<PetSearchPetInfo>?) -> Unit)?, it: Any?) {
        when {
            // 宠物搜索：真List 返回
            it is List<*> && it.isNotEmpty() -> {
                success?.invoke(it as List<PetSearchPetInfo>)
            }
            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    fun acceptFriendRequest(
        accessToken: String?,
        loginCustomerId: String,
        id: Long,
        status: Int,
        success: ((FriendInfo?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // status is forwarded as the caller chose it, and this wrapper does not check its range.
        val pendingRequest = deviceClient?.acceptFriendRequest(
            accessToken,
            loginCustomerId,
            id,
            status,
            { handleFriendInfo(success, it) },
            error
        )
        pendingRequests.add(pendingRequest)
    }

    /**
     * A payload that is not a FriendInfo, null included, becomes a successful null.
     */
    private fun handleFriendInfo(success: ((FriendInfo?) -> Unit)?, it: Any?) {
        when {
            // 好友实体：实体
            it is FriendInfo -> {
                success?.invoke(it)
            }
            else -> {
                success?.invoke(null)
            }
        }
    }

    fun deleteFriend(
        friendDeviceId: Long,
        token: String?,
        loginCustomerId: String,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // friendDeviceId moves after token and loginCustomerId in the client call.
        val pendingRequest = deviceClient?.deleteFriend(
            token, loginCustomerId, friendDeviceId, success, error
        )
        pendingRequests.add(pendingRequest)
    }

    fun uploadSoundFile(
        file: File,
        loginCustomerId: String,
        channelCode: String,
        accessToken: String,
        success: ((UploadMp3Resp?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The File is passed to bssClient last, after channelCode, loginCustomerId and
        // accessToken, without checking here that it exists.
        val pendingRequest = bssClient?.upLoadSoundFile(
            channelCode, loginCustomerId, accessToken, file,
            { handleUploadSoundResult(success, it) }, error
        )
        pendingRequests.add(pendingRequest)
    }

    /**
     * Logs the payload under an upload-success message before checking its type, so the line
     * appears even when the caller then receives null.
     */
    private fun handleUploadSoundResult(success: ((UploadMp3Resp?) -> Unit)?, data: Any?) {
        ClassLogger.logForClass(
            DeviceRequests::class.java,
            "getSimpleName(...)",
            LogLevel.DEBUG,
            "上传声音文件成功: $data"
        )
        when {
            // 上传结果：实体
            data is UploadMp3Resp -> {
                success?.invoke(data)
            }
            else -> {
                success?.invoke(null)
            }
        }
    }

    /**
     * Uses the same wrapper rule as handleMusicPlayList: only a present list passes, and anything
     * else becomes an empty list.
     */
    private fun handleMusicInfoList(success: ((List<MusicInfosEntity>?) -> Unit)?, it: Any?) {
        when {
            // 音乐信息列表: 返回是实体，实体里包含list 有数据的List
            it is BaseTrackList2Response<*> && it.list is List<*> -> {
                success?.invoke(it.list as List<MusicInfosEntity>)
            }
            else -> {
                success?.invoke(emptyList())
            }
        }
    }

    companion object {
        /**
         * Runs after the hang-up succeeded: starts the new call when isReCall is true, then tells
         * the caller. Java's HandleHangUpSuccessLambda calls this too, so it returns a value.
         */
        @JvmStatic
        fun handleHangUpSuccess(
            isReCall: Boolean,
            requests: DeviceRequests,
            mAppId: String?,
            mChanelName: String?,
            mLicense: String?,
            mImei: String,
            mTerminalToken: String?,
            mTerminalUserId: String?,
            type: Int,
            success: ((Any) -> Unit)?,
            result: Any?
        ): Unit? {
            // When isReCall is false, only a log entry is written. In both branches success is
            // called afterwards.
            if (isReCall) {
                ClassLogger.logForClass(
                    DeviceRequests::class.java,
                    "getSimpleName(...)",
                    LogLevel.INFO,
                    "挂断成功，重新拨打"
                )
                // Nulls become empty strings before re-dialing, and the new call gets null
                // callbacks, so its outcome never reaches this caller. For example, a null
                // mLicense with the other fields set gives 0,a,c,,t,u,1.
                requests.startTerminalCall(
                    mAppId ?: "",
                    mChanelName ?: "",
                    mLicense ?: "",
                    mImei,
                    mTerminalToken ?: "",
                    mTerminalUserId ?: "",
                    type,
                    null,
                    null
                )
            } else {
                ClassLogger.logForClass(
                    DeviceRequests::class.java,
                    "getSimpleName(...)",
                    LogLevel.INFO,
                    "挂断成功"
                )
            }
            // Runs as soon as startTerminalCall has been issued, not when it completes. isReCall
            // is the payload, so the caller sees true for a re-dial and false for a plain hang-up.
            success?.invoke(isReCall)
            return Unit
        }
    }
}
