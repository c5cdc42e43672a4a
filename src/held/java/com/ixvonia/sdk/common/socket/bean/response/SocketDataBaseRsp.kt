package com.ixvonia.sdk.common.socket.bean.response

import java.util.Locale
import okhttp3.internal.toHexString

/**
 * Base for socket responses; every field is optional and defaults to null.
 */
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
    /**
     * reqCode prints as uppercase hex regardless of device locale, e.g. 26 becomes 1A; null prints
     * as null.
     */
    override fun toString(): String {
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
