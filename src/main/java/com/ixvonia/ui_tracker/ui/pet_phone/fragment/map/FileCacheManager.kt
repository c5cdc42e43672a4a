package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.Utils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Local copies of online audio files, kept in the app's cache folder while the music screen runs.
 * A file that is not cached yet is fetched in the background, so the caller plays the remote
 * address this time and the local copy the next time.
 */
object FileCacheManager {

    private const val TAG = "FileCacheManager"
    private const val DIR_NAME = "music_cache"
    private const val PART_SUFFIX = ".part"

    private val downloading: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val executor = Executors.newSingleThreadExecutor()

    private fun cacheDir(): File = File(Utils.getApp().cacheDir, DIR_NAME).apply { if (!exists()) mkdirs() }

    /** The cache file of [url]: the md5 of the address plus the address's file extension. */
    private fun cacheFileOf(url: String): File {
        val md5 = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }
        val ext = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
        return File(cacheDir(), if (ext.isEmpty() || ext.length > 5) md5 else "$md5.$ext")
    }

    /**
     * The cached copy of [url], or null when there is none yet; in that case the download is
     * started in the background (once per address).
     */
    @JvmStatic
    fun downloadFile(url: String): File? {
        if (url.isEmpty()) return null
        val target = cacheFileOf(url)
        if (target.isFile && target.length() > 0) return target
        if (downloading.add(url)) {
            executor.execute {
                try {
                    fetch(url, target)
                } finally {
                    downloading.remove(url)
                }
            }
        }
        return null
    }

    private fun fetch(url: String, target: File) {
        val part = File(target.path + PART_SUFFIX)
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            if (connection.responseCode !in 200..299) {
                ULog.e(TAG, "download failed, code=${connection.responseCode}, url=$url")
                return
            }
            connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
            // Only a complete download gets the cache name.
            if (!part.renameTo(target)) part.delete()
        } catch (e: Exception) {
            ULog.e(TAG, "download failed, url=$url: $e")
            part.delete()
        } finally {
            connection?.disconnect()
        }
    }

    /** Deletes every cached audio file (and unfinished download). */
    @JvmStatic
    fun clearAllTempCache() {
        cacheDir().listFiles()?.forEach { it.delete() }
    }
}
