/*
 * Wraps the byte array's isSuccessSw result as a (ByteArray) -> Boolean function object.
 */
package com.ixvonia.sdk.usim.core

internal object  ByteArrayConverterA : (ByteArray) -> Boolean{
    override fun invoke(b: ByteArray): Boolean {
       return b.isSuccessSw()
    }

}
