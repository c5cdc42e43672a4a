/*
 * Maps a response byte array to the result of its isSuccessSw check.
 */
package com.ixvonia.sdk.usim.core

internal object ByteArrayMapper : (ByteArray) -> Boolean {
    override fun invoke(bytes: ByteArray): Boolean {
        return bytes.isSuccessSw()
    }
}
