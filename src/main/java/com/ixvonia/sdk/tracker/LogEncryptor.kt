/*
 * Turns a log message into a tagged string: the text is RC4-encrypted and then Base64-encoded. The
 * key schedule is built once into a shared S-box under a lock. Every call works on a clone of that
 * box, so each message is encrypted from the same starting keystream state.
 */
package com.ixvonia.sdk.tracker

import android.util.Base64

internal object LogEncryptor {

    private val keyLock = Any()
    /**
     * Filled lazily through double-checked locking on keyLock; afterwards it is only read and
     * cloned, never modified.
     */
    private var sBox: ByteArray? = null

    // RC4-encrypts the log text and appends it Base64-encoded after the log head
    fun encryptLog(logInfo: String?): String {
        val sb = StringBuilder()
        sb.append(" [JLog]  : ")

        val b = logInfo?.toByteArray()?.let {
            val output = ByteArray(it.size)
            if (sBox == null) {
                synchronized(keyLock) {
                    if (sBox == null) {
                        sBox = RC4T("RC4_KEY_PLACEHOLDER".toByteArray())
                    }
                }
            }
            // Cloning keeps the shared box unchanged; swapping in place would make each message's
            // keystream depend on earlier messages.
            val mBox = sBox!!.clone()
            var a = 0
            var j = 0
            for (i in it.indices) {
                a = (a + 1) and 0xff
                j = (j + mBox[a].toUByte().toInt()) and 0xff

                val temp = mBox[a]
                mBox[a] = mBox[j]
                mBox[j] = temp

                // toUByte turns signed bytes into 0..255 before indexing, so negative bytes never
                // produce negative array indices.
                val k = mBox[(mBox[a].toUByte().toInt() + mBox[j].toUByte().toInt()) and 0xff]
                output[i] = (it[i].toUByte().toInt() xor k.toUByte().toInt()).toByte()
            }
            if (output.isEmpty()) "" else Base64.encodeToString(output, Base64.NO_WRAP)
        }
        sb.append(b)

        return sb.toString()
    }

    // RC4 key scheduling; null for an empty key
    private fun RC4T(key: ByteArray?): ByteArray? {
        val box = ByteArray(256)
        for (i in 0 until 256) {
            box[i] = i.toByte()
        }
        if (key == null || key.isEmpty()) {
            return null
        }
        var keyIndex = 0
        var j = 0
        for (i in 0 until 256) {
            val temp = box[i]
            j = ((key[keyIndex].toInt() and 0xff) + (temp.toInt() and 0xff) + j) and 0xff
            box[i] = box[j]
            box[j] = temp
            keyIndex = (keyIndex + 1) % key.size
        }
        return box
    }
}
