/*
 * Same body as ByteArrayConverterA: returns the byte array's isSuccessSw result.
 */
package com.ixvonia.sdk.usim.core

internal object ByteArrayConverterB : (ByteArray) -> Boolean{
    override fun invoke(b: ByteArray): Boolean {
        return b.isSuccessSw()
    }

}
