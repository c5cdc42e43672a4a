/*
 * Reads the bundled usdk-config.json asset as UTF-8 text and joins its lines. If opening or
 * reading throws, it logs a debug message and returns an empty string.
 */
@file:JvmName("AssetConfigReader")

package com.ixvonia.sdk.tracker

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

fun Context.readUsdkConfig(): String {
    return try {
        // 打开 assets 文件夹中的 usdk-config.json 文件
        val inputStream = this.assets.open("usdk-config.json")

        // 读取文件内容到字符串
        val stringBuilder = StringBuilder()
        // use closes the reader, and with it the asset stream, even when a read throws.
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { reader ->
            var line: String? = null
            // readLine drops line endings, so the lines are joined with no separator: a file
            // "a\nb" yields "ab".
            while ((reader.readLine().also { res -> line = res }) != null) {
                stringBuilder.append(line)
            }
        }

        // 返回文件内容的字符串
        stringBuilder.toString()
    } catch (e: Exception) {

        TrackerLog.logDebug("从初始化接口配置Config","Ulife")
        // 处理异常情况
        ""
    }
}
