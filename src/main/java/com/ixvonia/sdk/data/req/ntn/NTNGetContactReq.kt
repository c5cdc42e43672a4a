/*
 * Builds a contact-list request; when the caller passes no flag, it defaults to FLAG_SOS (1).
 */
package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 获取SOS联系人
 *
 */
class NTNGetContactReq(
    flag: Int = FLAG_SOS,
) : G2Req(MsgCode.CMD_NTN_GET_CONTACT_REQ, "NTNGetContactReq") {

    companion object {

        /** 常规联系人 */
        const val FLAG_NORMAL = 0

        /** SOS联系人 */
        const val FLAG_SOS = 1
    }

    /**
     * Any Int is sent as given, not only the two constants above.
     */
    init {
        putDataField("flag", flag)
    }

}
