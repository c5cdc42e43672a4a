/*
 * Request whose constructor writes openRingtone and ringtoneTime into the data payload under keys
 * of the same names; G2Req receives the command code and name.
 */
package com.ixvonia.sdk.common.mina.msg

class DevOpenRingtoneReq internal constructor(openRingtone: Int, ringtoneTime: Int) :
    G2Req(MsgCode.CMD_OPEN_RING_TONE_REQ, "DevOpenRingtoneReq") {

    init {
        putDataField(KEY_OPEN_RINGTONE, openRingtone)
        putDataField(KEY_RINGTONE_TIME, ringtoneTime)
    }

    companion object {
        private const val KEY_OPEN_RINGTONE = "openRingtone"
        private const val KEY_RINGTONE_TIME = "ringtoneTime"
    }
}
