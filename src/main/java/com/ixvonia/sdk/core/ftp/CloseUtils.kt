package com.ixvonia.sdk.core.ftp

import java.io.Closeable
import java.io.IOException

/** Quiet closing of streams in finally blocks. */
object CloseUtils {

    /** Closes each non-null stream; a failing close is printed and the others are still closed. */
    @JvmStatic
    fun closeIO(vararg closeables: Closeable?) {
        closeables.forEach {
            try {
                it?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
