package com.ixvonia.log

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * App-wide logger. Every line goes to android.util.Log; once build() has been given a file path,
 * lines at or above the configured level are also appended to a daily file "yyyy-MM-dd.log" in
 * that directory (rolled to "yyyy-MM-dd_N.log" past logSize MB). Files older than maxDay days
 * are deleted, and the oldest files go while the directory holds more than totalSize MB.
 * Without build() the level is Log.VERBOSE and nothing is written to a file.
 */
object ULog {

    private const val DEFAULT_TAG = "ULog"
    private const val MB = 1024L * 1024L

    @Volatile
    private var config: Config = Config()

    /** One writer thread, so file lines keep their order and callers never wait on disk. */
    private val writer = Executors.newSingleThreadExecutor { r ->
        Thread(r, "ULog-writer").apply { isDaemon = true }
    }

    @JvmStatic
    fun builder(): Builder = Builder()

    @JvmStatic
    fun d(msg: Any?) = print(Log.DEBUG, DEFAULT_TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: Any?) = print(Log.DEBUG, tag, msg)

    @JvmStatic
    fun i(msg: Any?) = print(Log.INFO, DEFAULT_TAG, msg)

    @JvmStatic
    fun i(tag: String?, msg: Any?) = print(Log.INFO, tag, msg)

    @JvmStatic
    fun w(msg: Any?) = print(Log.WARN, DEFAULT_TAG, msg)

    @JvmStatic
    fun w(tag: String?, msg: Any?) = print(Log.WARN, tag, msg)

    @JvmStatic
    fun e(msg: Any?) = print(Log.ERROR, DEFAULT_TAG, msg)

    @JvmStatic
    fun e(tag: String?, msg: Any?) = print(Log.ERROR, tag, msg)

    /** Logs at debug level under the given tag. */
    @JvmStatic
    fun log(tag: String?, msg: Any?) = print(Log.DEBUG, tag, msg)

    private fun print(priority: Int, tag: String?, msg: Any?) {
        val cfg = config
        if (priority < cfg.logLevel) return
        val realTag = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag
        var text = when (msg) {
            is Throwable -> Log.getStackTraceString(msg).ifEmpty { msg.toString() }
            else -> msg.toString()
        }
        if (cfg.showThread) {
            text = "[${Thread.currentThread().name}] $text"
        }
        Log.println(priority, realTag, text)
        val dir = cfg.filePath
        if (!dir.isNullOrEmpty()) {
            val time = System.currentTimeMillis()
            writer.execute { appendToFile(cfg, dir, time, priority, realTag, text) }
        }
    }

    private fun appendToFile(cfg: Config, dir: String, time: Long, priority: Int, tag: String, text: String) {
        try {
            val folder = File(dir)
            if (!folder.exists() && !folder.mkdirs()) return
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
            val file = currentFile(folder, day, cfg.logSize)
            val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(time))
            FileWriter(file, true).use { w ->
                w.append(stamp).append(' ').append(levelChar(priority)).append('/').append(tag)
                    .append(": ").append(text).append('\n')
            }
        } catch (e: Exception) {
            Log.e(DEFAULT_TAG, "write log file failed: $e")
        }
    }

    /** Today's file, or the next numbered one once the current one has reached logSize MB. */
    private fun currentFile(folder: File, day: String, logSizeMb: Int): File {
        var index = 0
        var file = File(folder, "$day.log")
        if (logSizeMb <= 0) return file
        while (file.exists() && file.length() >= logSizeMb * MB) {
            index++
            file = File(folder, "${day}_$index.log")
        }
        return file
    }

    private fun levelChar(priority: Int): Char = when (priority) {
        Log.VERBOSE -> 'V'
        Log.DEBUG -> 'D'
        Log.INFO -> 'I'
        Log.WARN -> 'W'
        Log.ERROR -> 'E'
        else -> 'A'
    }

    /** Deletes files older than maxDay days, then the oldest while the folder exceeds totalSize MB. */
    private fun cleanFiles(cfg: Config) {
        val dir = cfg.filePath
        if (dir.isNullOrEmpty()) return
        val files = File(dir).listFiles { f -> f.isFile && f.name.endsWith(".log") } ?: return
        val sorted = files.sortedBy { it.lastModified() }.toMutableList()
        if (cfg.maxDay > 0) {
            val limit = System.currentTimeMillis() - cfg.maxDay * 24L * 60L * 60L * 1000L
            sorted.filter { it.lastModified() < limit }.forEach {
                if (it.delete()) sorted.remove(it)
            }
        }
        if (cfg.totalSize > 0) {
            var total = sorted.sumOf { it.length() }
            while (total > cfg.totalSize * MB && sorted.size > 1) {
                val oldest = sorted.removeAt(0)
                val len = oldest.length()
                if (oldest.delete()) total -= len
            }
        }
    }

    private data class Config(
        val showThread: Boolean = false,
        val logLevel: Int = Log.VERBOSE,
        val filePath: String? = null,
        val maxDay: Int = 0,
        val logSize: Int = 0,
        val totalSize: Int = 0,
        val encrypt: Boolean = false
    )

    /**
     * Logger settings. logLevel takes android.util.Log priorities (2 = VERBOSE ... 6 = ERROR);
     * logSize and totalSize are in MB, maxDay in days.
     */
    class Builder {
        private var showThread = false
        private var logLevel = Log.VERBOSE
        private var filePath: String? = null
        private var maxDay = 0
        private var logSize = 0
        private var totalSize = 0
        private var encryptSwitch = false

        fun showThread(show: Boolean) = apply { showThread = show }

        fun logLevel(level: Int) = apply { logLevel = level }

        fun filePath(path: String?) = apply { filePath = path }

        fun maxDay(days: Int) = apply { maxDay = days }

        fun logSize(sizeMb: Int) = apply { logSize = sizeMb }

        fun totalSize(sizeMb: Int) = apply { totalSize = sizeMb }

        /** Recorded only: files are written as plain text. */
        fun encryptSwitch(encrypt: Boolean) = apply { encryptSwitch = encrypt }

        fun build(context: Context) {
            val cfg = Config(showThread, logLevel, filePath, maxDay, logSize, totalSize, encryptSwitch)
            config = cfg
            writer.execute { cleanFiles(cfg) }
        }
    }
}
