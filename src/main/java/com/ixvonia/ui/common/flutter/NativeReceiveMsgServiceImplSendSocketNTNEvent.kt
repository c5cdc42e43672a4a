/*
 * Turns a flutter request carrying a numeric code and an optional data map into one NTN socket
 * command sent through OldLocalSocketSender. Each branch pulls the fields it needs from data,
 * substituting empty strings or defaults for missing ones, and calls a single sender method. Every
 * call, including one with an unmatched code, completes the result with an empty success map right
 * after dispatching.
 */
package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.MsgCode
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.socket.OldLocalSocketSender

/**
 * Description: flutter主动发消息给客户端,客户端去做socket操作的逻辑合集
 */
fun NativeReceiveMsgServiceImpl.sendSocketNTNEvent(call: Message, result: Result?) {
    ULog.d("sendSocketNTNEvent flutter message : ${GsonUtils.toJson(call.arguments)}")
    val arguments = call.arguments
    // The code is required and must arrive as an Int, since it selects the branch below.
    val code = arguments["code"] as Int
    // Missing or non-map data becomes null, and then the branches that depend on data skip their
    // send. The contact list request is the exception, because it falls back to flag 1.
    val data = arguments["data"] as? Map<String, Any?>
    when (code) {
        /**
         * NTN相关业务
         */
        MsgCode.CMD_NTN_GET_DEVICE_LOCATION_REQ -> {
            OldLocalSocketSender.getNTNDeviceLocation()
        }
        MsgCode.CMD_NTN_GET_DEVICE_SIGNAL_STRENGTH_REQ -> {
            OldLocalSocketSender.getNTNDeviceSignalStrength()
        }
        MsgCode.CMD_NTN_SET_CONTACT_REQ -> {
            data?.run{
                // Missing contact fields become empty strings, and remark and flag default to 0.
                val name = data["name"] as String? ?: ""
                val countryCode = data["countryCode"] as String? ?: ""
                val phoneNum = data["phoneNum"] as String? ?: ""
                val remark = (data["remark"] as Int?) ?: 0
                val flag = data["flag"] as Int? ?: 0
                OldLocalSocketSender.setNTNContact(
                    name,
                    countryCode,
                    phoneNum,
                    remark,
                    flag
                )
            }
        }
        MsgCode.CMD_NTN_GET_CONTACT_REQ -> {
            // The flag defaults to 1 here, unlike the 0 used when setting a contact.
            var flag = 1
            data?.run {
                flag = (data["flag"] as Int?) ?: 1
            }
            OldLocalSocketSender.getNTNContactList(flag)
        }
        MsgCode.CMD_NTN_DELETE_CONTACT_REQ -> {
           data?.run {
                val countryCode = data["countryCode"] as String? ?: ""
                val phoneNum = data["phoneNum"] as String?
               OldLocalSocketSender.deleteNTNContact(
                    countryCode,
                   phoneNum ?: ""
                )
            }
        }
        MsgCode.CMD_NTN_SEND_SMS_REQ -> {
            data?.run {
                val countryCode = data["countryCode"] as String? ?: ""
                val phoneNum = data["phoneNum"] as String? ?: ""
                val content = data["content"] as String? ?: ""
                val smsId = data["smsId"] as String? ?: ""
                // appTime may arrive as any Number, for example an Int 42 or a Long. It is widened
                // to Long, and a missing value is sent as -1.
                val appTime = data["appTime"] as? Number
                val appTimeLong = appTime?.toLong() ?: -1L
                val lang = data["lang"] as String?
                OldLocalSocketSender.sendNTNSMS(
                    countryCode,
                    phoneNum,
                    content,
                    smsId,
                    appTimeLong,
                    lang ?: ""
                )
            }
        }
        MsgCode.CMD_NTN_GET_SMS_LIST_REQ -> OldLocalSocketSender.getNTNSMSList()
        MsgCode.CMD_NTN_DELETE_SMS_REQ -> {
            data?.run {
                // Without a time, the delete is not sent at all.
                val time = data["time"] as Long?
                if (null != time) {
                    val long = time.toLong()
                    OldLocalSocketSender.deleteNTNSMS(long)
                }
            }
        }
        MsgCode.CMD_NTN_CONNECT_REQ -> OldLocalSocketSender.connectNTN()
        MsgCode.CMD_NTN_DISCONNECT_REQ -> OldLocalSocketSender.disconnectNTN()
        MsgCode.CMD_NTN_GET_CONNECT_STATE_REQ -> OldLocalSocketSender.getNTNConnectState()
        MsgCode.CMD_NTN_GET_INFO_REQ -> OldLocalSocketSender.getNTNInfo()
        MsgCode.CMD_NTN_GET_SMS_STATE_REQ -> {
            data?.run {
                // The state query is sent only when an smsId is given.
                val smsId = data["smsId"] as String?
                if (null != smsId) {
                    OldLocalSocketSender.getNTNSMSState(smsId)
                }
            }
        }
        MsgCode.CMD_NTN_REPORT_SMS_LIST_REQ -> {
            data?.run {
                // The list is passed on as flutter sent it, each entry being a map of strings.
                val smsIdList = data["smsIdList"] as List<Map<String, String>>?
                if (null != smsIdList) {
                    OldLocalSocketSender.reportSMSList(smsIdList)
                }
            }
        }
    }
    // Because this runs regardless of the code, flutter gets a success reply even for codes that
    // no branch handles.
    result?.complete(ApiResponse.successRes(app, hashMapOf<String, Any>()))
}
