package com.ixvonia.sdk.usim.core

import android.util.Log

/**
 * The handlers' short form of log: level defaults to INFO and devDebug (the fromUser flag, which
 * leaves the text unencrypted) to false.
 */
internal fun TwoInOneSimAuthorizer.log(logInfo: String, level: Int = Log.INFO, devDebug: Boolean = false) {
    log(logInfo, level, devDebug)
}
