package com.ixvonia.ui.common.util

import android.util.Base64

/**
 * Stand-in for the key transformation used by SpecialKeyManger. The real transformation is not
 * part of this code base, so nothing is decoded or derived here: the key is handed on as it is,
 * in its stored Base64 form. A null or empty key gives "".
 */
object SecretUtils {

    @JvmStatic
    fun encryptKey(key: ByteArray?): String {
        if (key == null || key.isEmpty()) return ""
        return Base64.encodeToString(key, Base64.NO_WRAP)
    }
}
