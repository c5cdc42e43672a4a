/*
 * Common header for socket responses: request and result codes, a JSON data string, and routing
 * fields such as index, token and sn. Subclasses hold the decoded payload. parseData decodes data
 * with Gson into a subclass and then copies this header onto it. When decoding fails, a
 * version-mismatch response is pushed to the remote client's message flow instead, and the caller
 * gets null.
 */
package com.ixvonia.sdk.common.socket.bean.response

import java.util.Locale
import okhttp3.internal.toHexString
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.SocketClientFactory
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class SocketDataBaseRsp(
    var reqCode: Int? = null,
    var resultCode: String? = null,
    var data: String? = null,
    var resultDesc: String? = null,
    var version: String? = null,
    var index: Int? = null,
    var rspCode:Int? = null,
    var token:String? = null,
    var streamNo:String? = null,
    var sn:Int? = null,
) {
    /** A response made locally for a request (e.g. not sent): code is the request code, message the description. */
    constructor(
        code: Int?,
        resultCode: String?,
        message: String?,
        version: String? = null,
        index: Int? = null,
        token: String? = null,
        streamNo: String? = null,
        sn: Int? = null,
    ) : this(reqCode = code, resultCode = resultCode, resultDesc = message, version = version, index = index,
        token = token, streamNo = streamNo, sn = sn)

    /** The same with the names of the remote protocol: msg the description, seq the index, imeiSn the sn. */
    constructor(
        code: Int?,
        resultCode: String?,
        msg: String?,
        version: String? = null,
        seq: Int? = null,
        token: String? = null,
        imeiSn: Int? = null,
    ) : this(reqCode = code, resultCode = resultCode, resultDesc = msg, version = version, index = seq,
        token = token, sn = imeiSn)

    override fun toString(): String {
        // The request code prints as uppercase hex (255 becomes FF) under a fixed locale, so the
        // text does not follow the device's language; a null code prints as null.
        return "SocketDataBaseRsp(reqCode=${reqCode?.toHexString()?.uppercase(Locale.ENGLISH)}, " +
                "resultCode=$resultCode, " +
                "data=$data, " +
                "resultDesc=$resultDesc, " +
                "version=$version, " +
                "index=$index, " +
                "rspCode=$rspCode, " +
                "token=$token, " +
                "streamNo=$streamNo, " +
                "sn=$sn)"
    }
}

/**
 * 将Data对象字符串解析为对应的对象
 */
fun <T : SocketDataBaseRsp> SocketDataBaseRsp.parseData(type: Class<T>): T? {
    // Only JsonSyntaxException is handled here. A null data string makes Gson return null, which
    // skips the copy below and emits nothing.
    return try {
        Gson().fromJson(this.data, type)
    } catch (e: JsonSyntaxException) {
        ULog.e("msg parse exception")
        var version = 1
        try {
            // A missing version counts as 1 and a non-numeric one as -1; for example, "2" gives 2
            // and "x" gives -1.
            version = this.version?.toInt() ?: 1
        } catch (e: NumberFormatException) {
            ULog.e("version parse exception")
            version = -1
        }
        var socketDataRsp: SocketDataBaseRsp? = null
        // Above 1 the app is behind, and below 1 the device is. Exactly 1 leaves socketDataRsp
        // null, and that null response is still emitted.
        if (version > 1) {
            // The named message argument selects the first secondary constructor, which is the one
            // that keeps streamNo.
            socketDataRsp = SocketDataBaseRsp(this.reqCode, SocketResultCode.RESULT_APP_VERSION_TOO_LOW, message = "app version too low", version = this.version, index = this.index, token = this.token, streamNo = this.streamNo, sn = this.sn)
        } else if (version < 1) {
            socketDataRsp = SocketDataBaseRsp(this.reqCode, SocketResultCode.RESULT_DEVICE_VERSION_TOO_LOW, message = "device version too low", version = this.version, index = this.index, token = this.token, streamNo = this.streamNo, sn = this.sn)
        }
        // emit suspends, so it runs in a coroutine, and parseData returns null without waiting for
        // delivery.
        GlobalScope.launch {
            SocketClientFactory.getRemoteSocketClient()?.obtainMsgTransmitter()?.emit(Pair(socketDataRsp, 2))
        }
        null
    }?.apply {
        // Header fields come from the envelope and overwrite any that the JSON held; data is left
        // as parsed.
        this.reqCode = this@parseData.reqCode
        this.resultCode = this@parseData.resultCode
        this.resultDesc = this@parseData.resultDesc
        this.version = this@parseData.version
        this.index = this@parseData.index
        this.rspCode = this@parseData.rspCode
        this.token = this@parseData.token
        this.streamNo = this@parseData.streamNo
        this.sn = this@parseData.sn

    }
}
