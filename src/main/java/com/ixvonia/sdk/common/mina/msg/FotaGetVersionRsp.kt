/*
 * Version reply that reads nine strings, sid through usr, in a fixed order from the buffer. It
 * does this after the superclass constructor has read its own part of the buffer.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaGetVersionRsp(buf: IoBuffer?) : FotaUpgradeRsp(buf) {
    var sid: String? = null
    var ver: String? = null
    var fsid: String? = null
    var fver: String? = null
    var cfg: String? = null
    var did: String? = null
    var reg: String? = null
    var flg: String? = null
    var usr: String? = null
    override fun toString(): String {
        return "FotaGetVersionRsp [SID=" + sid + ", VER=" + ver + ", FSID=" + fsid + ", FVER=" + fver + ", CFG=" + cfg + ", DID=" + did + ", REG=" + reg + ", FLG=" + flg + ", USR=" + usr + "]"
    }

    init {
        // Each parseString call consumes the next string, so reordering these lines shifts every
        // value. A null buffer leaves all nine fields null.
        if(buf!=null){
            sid = parseString(buf)
            ver = parseString(buf)
            fsid = parseString(buf)
            fver = parseString(buf)
            cfg = parseString(buf)
            did = parseString(buf)
            reg = parseString(buf)
            flg = parseString(buf)
            usr = parseString(buf)
        }
    }
}
