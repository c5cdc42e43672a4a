package com.ixvonia.sdk.common.socket.bean

/**
 * resultCode values of socket responses (SocketDataBaseRsp.resultCode).
 * Device codes are 8-digit strings; the negative ones are made locally by the app
 * and never come from a device.
 */
object SocketResultCode {
    /** The device handled the request. */
    const val RESULT_SUCCESS = "00000000"

    /** The device refused: the same operation was repeated too soon. */
    const val RESULT_OPERATION_TOO_FREQUENTLY = "00000002"

    /** Local: the socket connection could not be built, the request was not sent. */
    const val RESULT_CONNECT_NOT_BUILD = "-1"

    /** Local: no reply arrived in time after the request was sent. */
    const val RESULT_REQUEST_OVERTIME = "-2"

    /** Local: the peer speaks a newer protocol version than this app. */
    const val RESULT_APP_VERSION_TOO_LOW = "-3"

    /** Local: the peer speaks an older protocol version than this app. */
    const val RESULT_DEVICE_VERSION_TOO_LOW = "-4"
}
