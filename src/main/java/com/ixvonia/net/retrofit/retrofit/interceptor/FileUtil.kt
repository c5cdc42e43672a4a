/*
 * Reads a raw Android resource into one string, with its lines joined and no separators between
 * them.
 */
package com.ixvonia.net.retrofit.retrofit.interceptor

import com.ixvonia.sdk.utils.Utils
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object FileUtil {
    fun getRawFile(id: Int): String {
        // An unknown id throws here, outside the try, so the exception reaches the caller.
        val inputStream = Utils.getApp().resources.openRawResource(id)
        val bis = BufferedInputStream(inputStream)
        val isr = InputStreamReader(bis)
        val br = BufferedReader(isr)
        val string = StringBuilder()
        try {
            var line = br.readLine()
            // Reading stops at end of stream or at the first empty line, whichever comes first.
            while (!line.isNullOrEmpty()) {
                string.append(line)
                line = br.readLine()
            }
        } catch (e: IOException) {
            // When an IOException occurs, the text read so far is still returned.
            e.printStackTrace()
        } finally {
            try {
                br.close()
                isr.close()
                bis.close()
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return string.toString()
    }
}
