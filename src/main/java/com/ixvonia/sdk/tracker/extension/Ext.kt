/*
 * Gives Java callers a class named Ext with three helpers: a check that all permissions in an
 * array are granted, a lowercase hex MD5 of a UTF-8 string, and a reader that loads a whole asset
 * file as one string.
 */
@file:JvmName("Ext")

package com.ixvonia.sdk.tracker.extension

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ixvonia.sdk.tracker.logDebug
import java.io.BufferedReader
import java.math.BigInteger
import java.security.MessageDigest

fun Array<String>.checkPermissionGranted(context: Context): Boolean {
    // An empty array returns true, since all over no elements holds.
    return this.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}

val String.md5: String
    get() {
        //获取md5加密对象
        val instance: MessageDigest = MessageDigest.getInstance("MD5")
        //对字符串加密，返回字节数组
        val digest: ByteArray = instance.digest(this.toByteArray(Charsets.UTF_8))
        //转为16进制字符串，不足32位时左侧补0
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

fun Context.readAssetsFile(fileName: String): String {
    var content: StringBuilder = StringBuilder()
    try {
        val inputStream = this.assets.open(fileName)
        val reader = BufferedReader(inputStream.reader())
        reader.use {
            while (true) {
                // readLine strips line terminators, so lines are joined with no separator, and
                // "a\nb" becomes "ab"; a null at end of stream breaks the loop.
                content.append(it.readLine() ?: break)
            }
        }
    } catch (e: Exception) {
        "从初始化接口配置Config".logDebug("Utracker")
        // Any failure while opening or reading returns an empty string, not the content read so
        // far.
        return ""
    }
    return content.toString()
}
