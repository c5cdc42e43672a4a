/*
 * Request whose constructor stores openRingtone in the data payload, while G2Req receives the
 * command code and message name.
 */
package com.ixvonia.sdk.common.mina.msg

class AppOpenRingtoneReq internal constructor(openRingtone: Int) :
    G2Req(MsgCode.CMD_APP_OPEN_RINGTONE_REQ, "AppOpenRingtoneReq") {

    init {
        putDataField(KEY_OPEN_RINGTONE, openRingtone)
    }

    companion object {
        private const val KEY_OPEN_RINGTONE = "openRingtone"
    }
}
