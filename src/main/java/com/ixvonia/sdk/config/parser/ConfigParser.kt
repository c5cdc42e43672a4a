/*
 * Copies files from the app's assets into its cache directory, reads text and Java properties
 * files, and turns JSON into objects with Gson. The asset loaders resolve a File under cacheDir,
 * optionally copy the asset over it first, and return that File, or null on any exception. The
 * one-argument loader takes the application from ConfigManager.app, while the other is passed it
 * directly. getConfigText and setProperty then read such files, and encodeConfigObject maps JSON
 * onto a class, optionally the one given by BuildParams.getConfigObj().
 */
package com.ixvonia.sdk.config.parser

import android.app.Application
import android.util.ArrayMap
import android.util.Log
import com.google.gson.Gson
import com.ixvonia.sdk.config.BuildParams
import com.ixvonia.sdk.config.ConfigManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Properties

object ConfigParser {
    const val TAG = "ConfigParser"
    /**
     * 返回缓存目录中对应的文件，needCopy 为 true 时先从 assets 复制过去
     */
    fun loadAssetsFile(fileName: String, needCopy: Boolean): File? {

        try {
            // If ConfigManager.app is null the block is skipped and the method falls through to
            // return null; the return inside the block leaves the whole function.
            ConfigManager.app?.run {
                val file: File = File(cacheDir, fileName)
                // With needCopy false no existence check is made, so the returned File may point
                // at nothing.
                if (needCopy) {
                    val stream = assets.open(fileName)
                    // FileOutputStream truncates any earlier copy, and both streams are closed by
                    // use even if the copy fails.
                    stream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                }
                Log.i(TAG, "load assets file success:$fileName")
                return file
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG,"load assets file fail:$fileName", e)
        }
        return null
    }

    fun loadAssetsFile(application: Application?, fileName: String, needCopy: Boolean): File? {
        try {
            // A null application gives null just like a failed copy, so callers cannot tell the
            // two apart.
            if (application == null) return null
            val file: File = File(application.cacheDir, fileName)
            if (needCopy) {
                val stream = application.assets.open(fileName)
                stream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            }
            Log.i(TAG, "load assets file success:$fileName")
            return file
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG,"load assets file fail:$fileName", e)
        }
        return null
    }

    @Deprecated(" see FileUtils")
    fun fileIsExist(fileName: String): Boolean {
        try {
            // When ConfigManager.app is null the parent is null, and java.io.File then resolves
            // the name as a relative path.
            val file = File(ConfigManager.app?.cacheDir , fileName)
            if (!file.exists()) {
                return false
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG,"fileIsExist error:"+fileName, e)
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * 读取本地配置文件内容
     */
    @Deprecated("see FileUtils getFileText")
    fun getConfigText(file: File): String? {
        val stringBuilder = StringBuilder()
        try {
            // lineSequence drops line terminators, so lines are joined with no separator: "a\nb"
            // comes back as "ab".
            file.bufferedReader().use { br ->
                br.lineSequence().forEach {
                    stringBuilder.append(it)
                }
            }
            Log.d(TAG, "getLocalJsonFile stringBuilder = $stringBuilder")
            return stringBuilder.toString()
        } catch (e: IOException) {
            Log.e(TAG,"getConfigText error:"+e)
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            Log.e(TAG,"getConfigText error:"+e)
            e.printStackTrace()
        }
        return null
    }

    /**
     * Loads a properties file as UTF-8 into the caller's map, overwriting entries whose keys
     * already exist; open and load errors reach the caller, because only the per-entry loop
     * catches exceptions.
     */
    fun setProperty(file: File, propertyMap: ArrayMap<String, String>) {
        val property = Properties()
        InputStreamReader(FileInputStream(file), "UTF-8").use { property.load(it) }
        for (entry in property.entries) {
            try {
                // trim also strips trailing spaces, which Properties keeps in values, so "name=abc
                // " is stored as "abc".
                val value = entry.value.toString().trim()
                val key = entry.key.toString().trim()
                Log.d(TAG, "initFileConfig configFile value $value,key $key")
                propertyMap[key] = value
            } catch (e: java.lang.Exception) {
                Log.e(TAG,"initFileConfig configFile Exception", e)
                e.printStackTrace()
            }
        }

    }

    fun encodeConfigObject(json: String, params: BuildParams): Any? {
        val gson = Gson()
        // Gson throws on malformed JSON, and nothing here catches it.
        return gson.fromJson(json, params.getConfigObj())
    }

    fun encodeConfigObject(json: String, any: Class<*>): Any? {
        val gson = Gson()
        return gson.fromJson(json, any)
    }
}
