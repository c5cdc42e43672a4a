/*
 * Builds an SMS-list request; flag defaults to FLAG_ALL (1), while FLAG_UNREAD (0) asks only for
 * messages with unread status.
 */
package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 获取短信列表
 *
 */
class NTNGetSMSListReq(
    flag: Int = FLAG_ALL,
) : G2Req(MsgCode.CMD_NTN_GET_SMS_LIST_REQ, "NTNGetSMSListReq") {

    companion object {

        /** 获取有未读短信状态的短信列表 */
        const val FLAG_UNREAD = 0

        /** 获取所有短信 */
        const val FLAG_ALL = 1
    }
    /**
     * The flag is sent as given, so values other than 0 and 1 also pass through.
     */
    init {
        putDataField("flag", flag)
    }

}
