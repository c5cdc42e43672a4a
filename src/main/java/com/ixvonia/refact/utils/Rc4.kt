package com.ixvonia.refact.utils

import com.ixvonia.sdk.usim.core.util.LogEncrypt

/**
 * RC4 encryption of log text (Base64 of the cipher bytes), the log format the access service
 * writes; the cipher and key are LogEncrypt's.
 */
object Rc4 {
    @JvmStatic
    fun encrypt(data: String): String = LogEncrypt.encrypt(data) ?: ""
}
