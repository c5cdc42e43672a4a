/*
 * Encrypts log text with RC4 keyed by a fixed constant and returns it Base64-encoded. The key
 * schedule is built once and cached, and each call works on a copy, so equal inputs always give
 * equal output.
 */
package com.ixvonia.sdk.usim.core.util

import android.util.Base64

object LogEncrypt {
    private const val skey = "LOG_KEY_PLACEHOLDER"
    /**
     * Cached 256-byte permutation from the key schedule; null until the first encryption.
     */
    private var initLogKey: ByteArray? = null
    private val lock = Any()

    fun encrypt(data: String?): String? {
        data ?: return null
        val key = skey
        val dst = encryRC4ByteLog(data, key)
        return base64Encode2String(dst)
    }

    private fun encryRC4ByteLog(data: String?, key: String?): ByteArray? {
        if (data == null || key == null) {
            return null
        }
        return RC4BaseLog(data.toByteArray(), key)
    }

    /**
     * Each step advances i, adds s[i] to j mod 256, swaps them, and XORs the input byte with
     * s[(s[i]+s[j]) and 0xff]; output length equals input length.
     */
    private fun RC4BaseLog(input: ByteArray, mKkey: String): ByteArray {
        val output = ByteArray(input.size)
        val s = rc4LogInit()

        var i = 0
        var j = 0
        var t: Byte
        for (n in input.indices) {
            i++
            i = i and 0xff
            j += s[i].toInt() and 0xff
            j = j and 0xff
            t = s[i]
            s[i] = s[j]
            s[j] = t
            val tmp = (s[i].toInt() and 0xff) + (s[j].toInt() and 0xff)
            val t1 = tmp and 0xff
            val t2 = s[t1]

            output[n] = (input[n].toInt() xor t2.toInt()).toByte()
        }

        return output
    }


    /**
     * Starts from the identity permutation 0..255 and swaps each state[i] with state[index2],
     * cycling through the key bytes.
     */
    private fun initKey(aKey: String): ByteArray? {
        val bKey = aKey.toByteArray()
        var state = ByteArray(256)

        var i: Int
        for (n in 0..255) {
            state[n] = n.toByte()
        }

        var index1 = 0
        var index2 = 0
        if (bKey.isEmpty()) {
            return null
        }

        i = 0
        while (i < 256) {
            index2 =
                ((bKey[index1].toInt() and 0xff) + (state[i].toInt() and 0xff) + index2) and 0xff
            val tmp = state[i]
            state[i] = state[index2]
            state[index2] = tmp
            index1 += 1
            index1 %= bKey.size
            ++i
        }

        return state
    }

    private fun rc4LogInit(): ByteArray {
        // Double-checked so concurrent first calls build the schedule only once.
        if (initLogKey == null) {
            synchronized(lock) {
                if (initLogKey == null) {
                    val key = skey
                    val state = initKey(key)
                    initLogKey = state
                }
            }
        }
        // 返回副本，避免加密过程修改缓存的密钥状态
        return initLogKey!!.clone()
    }

    /**
     * Null or empty input yields an empty string; NO_WRAP keeps the result on one line.
     */
    private fun base64Encode2String(input: ByteArray?): String {
        if (input == null || input.isEmpty()) {
            return ""
        }
        return Base64.encodeToString(input, Base64.NO_WRAP)
    }

    /**
     * For null input, encrypt returns null, so the prefix is followed by the text "null".
     */
    fun rc4LogEncrypt(logInfo: String?): String {
        return " [JLog]  : " + encrypt(logInfo);
    }

}
