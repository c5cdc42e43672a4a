/*
 * Builds absolute paths for log, crash, temp, zip and cache folders under the app's external files
 * and cache directories. Every value is computed once, when DirPath is first touched, by calling
 * BaseApplication.getInstance(), so the application instance has to exist before any path is read.
 * Most folder paths end with the separator, so a file name can be appended directly.
 */
package com.ixvonia.ui.common.constants

import com.ixvonia.ui.common.base.BaseApplication
import java.io.File

object DirPath{
    /**
     * 日志目录
     */
    val DIR_LOG_UI = "${BaseApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}uaflogs${File.separator}uilogs${File.separator}logs${File.separator}"

    /**
     * 崩溃日志目录
     */
    val DIR_LOG_CRASH = "${BaseApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}uaflogs${File.separator}uilogs${File.separator}crash${File.separator}"

    /**
     * 日志临时目录
     */
    val DIR_LOG_TEMP = "${BaseApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}uaflogs${File.separator}TEMP${File.separator}"
    val DIR_LOG_AGORA = "${BaseApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}uaflogs${File.separator}agora${File.separator}"
    /**
     * Unlike its neighbours this folder path has no trailing separator, so add one before
     * appending a file name.
     */
    val DIR_LOG_UNZIP = "${BaseApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}uaflogs${File.separator}unzip"

    /**
     * logcat 日志文件
     */
    val DIR_LOG_LOGCAT= "${BaseApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}uaflogs${File.separator}UAF_logcat.log"

    /**
     * 壓縮日誌過程的臨時目錄
     * V3Temps
     */
    val DIR_ZIP_TEMP = "${BaseApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}uaflogs${File.separator}V3Temps${File.separator}"
    //feedback.txt路径
    val FEEDBACK_TEXT_TEMP = "${BaseApplication.getInstance().getExternalFilesDir(null)?.absolutePath}${File.separator}uaflogs${File.separator}feedback.txt"
    /**
     * 本地缓存
     */
    val DIR_CACHE = "${BaseApplication.getInstance().cacheDir?.absolutePath}${File.separator}"
    val DIR_PIC_TEMP = "${BaseApplication.getInstance().getExternalFilesDir(null)?.absolutePath ?: null}${File.separator}uaflogs${File.separator}picTemp${File.separator}"
    /**
     * Built on DIR_CACHE rather than the external files directory, so it lives in internal cache
     * storage.
     */
    val DIR_CACHE_PIC_FAMILY_SHARE = "${DIR_CACHE}${File.separator}familyShare${File.separator}"

}
