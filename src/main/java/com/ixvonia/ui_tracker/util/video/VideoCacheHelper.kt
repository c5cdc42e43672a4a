package com.ixvonia.ui_tracker.util.video

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.app
import java.io.File
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Keeps played training videos on the device: the first play streams from the network while the
 * file is fetched into the app's cache; later plays of the same url read the cached file.
 */
object VideoCacheHelper {

    private var downloads: ExecutorService? = null

    /** The cached file's uri when the video is already cached, else [url], whose copy starts now. */
    @Synchronized
    fun getVideoCacheProxyUrl(url: String): String {
        val file = cacheFile(url)
        if (file.exists()) return file.toURI().toString()
        if (url.startsWith("http://") || url.startsWith("https://")) {
            val executor = downloads ?: Executors.newSingleThreadExecutor().also { downloads = it }
            executor.execute {
                val part = File(file.path + ".part")
                try {
                    URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                    part.renameTo(file)
                } catch (e: Exception) {
                    part.delete()
                    ULog.d("VideoCacheHelper: caching $url failed: $e")
                }
            }
        }
        return url
    }

    /** Stops the copies still running; what is cached stays. */
    @Synchronized
    fun shutdownProxy() {
        downloads?.shutdownNow()
        downloads = null
    }

    private fun cacheFile(url: String): File {
        val dir = File(app.cacheDir, "video-cache").apply { mkdirs() }
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return File(dir, name)
    }
}
