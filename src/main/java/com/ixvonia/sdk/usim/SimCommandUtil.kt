/*
 * Builds a fixed five-byte card command and reads card replies. One reply check treats a first
 * byte of 1 as cloud SIM mode, and another treats 90 00 as the last two bytes of a successful
 * response.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog

import org.codehaus.jackson.util.ByteArrayBuilder

object SimCommandUtil {

    fun buildCommandBytes():ByteArray{
        val cla:Int? = 0
        val sw1:Int? = 0
        val sw2:Int? = 1
        val inst:Int? = 254
        val p1:Int? = 13
        var byteArrayBuilder = ByteArrayBuilder()
        // The append order is inst, p1, cla, sw1, sw2, so the result is FE 0D 00 00 01. Each let
        // always runs because the values are non-null constants.
        inst?.let {
            byteArrayBuilder.append(it)
        }
        p1?.let {
            byteArrayBuilder.append(it)
        }
        cla?.let {
            byteArrayBuilder.append(it)
        }
        sw1?.let {
            byteArrayBuilder.append(it)
        }
        sw2?.let {
            byteArrayBuilder.append(it)
        }

        val toByteArray = byteArrayBuilder.toByteArray()
        return toByteArray
    }

    fun isCloudSimMode(cardMode: ByteArray?): Boolean {
        if (cardMode == null)return false
        // An empty array counts as not cloud mode, and only a first byte of exactly 1 counts as
        // cloud mode.
        var cloudMode = if (cardMode.isNotEmpty()) cardMode[0] == 1.toByte() else  false
        ULog.d("BTSim-CMD", "isCloudSimMode:$cloudMode")
        return cloudMode
    }

    fun isSuccessStatus(responseBytes: ByteArray?): Boolean {
        if (responseBytes == null) return false
        val len = responseBytes.size
        // For example, 6F 90 00 passes, while a single byte or 90 01 fails.
        return if (len >= 2) responseBytes[len - 2] == 0x90.toByte() && responseBytes[len - 1] == 0x00.toByte() else false
    }
}
