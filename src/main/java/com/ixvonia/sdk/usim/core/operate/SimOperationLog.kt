package com.ixvonia.sdk.usim.core.operate

/**
 * Logs an LPA operation message when a card is present and its EID is known.
 */
internal fun simOperationLog(operate: TYBLEOperate, tag: String, msg: String) {
    if (operate.cardInfo != null) {
        val eid = operate.eid
        // The EID only decides whether to log and is left out of the message, so nothing is logged
        // when it is null or empty.
        if (!eid.isNullOrEmpty()) {
            operate.bleLogger?.log("LPA sim operation log tag=$tag msg=$msg", 4, false)
        }
    }
}
