/*
 * Fetches updated config tables over HTTP on one background thread. downloadFile builds a GET URL
 * from ConfigManager.configParams.appConfigInfo, reads the whole response and parses it as JSON.
 * When resultCode matches, it parses the data object with ConfigParser, stores it as "new" plus
 * fileName for MidConfigMode's next initMode, and calls listener.onRefresh. A non-200 status, a
 * non-matching resultCode, a null appConfigInfo, and network, JSON or cast errors all end with no
 * callback; errors are only printed.
 */
package com.ixvonia.sdk.config.net

import android.util.Log
import com.google.gson.JsonParser
import com.ixvonia.sdk.common.utils.FileUtils
import com.ixvonia.sdk.config.ConfigManager
import com.ixvonia.sdk.config.ConfigResult
import com.ixvonia.sdk.config.ConfigStateListener
import com.ixvonia.sdk.config.parser.ConfigParser
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.cert.X509Certificate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * Config 网络请求封装。
 */
object NetUtil {
    /**
     * Downloads queued here run one at a time in call order, so two fetches from this object never
     * write the "new" file at the same time.
     */
    private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
        override fun getAcceptedIssuers(): Array<X509Certificate?> {
            return arrayOfNulls(0)
        }

        override fun checkClientTrusted(chain: Array<X509Certificate?>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<X509Certificate?>?, authType: String?) {}
    })

    /**
     * Returns at once; all work happens on the executor, and a null listener means the result is
     * saved but nobody is told.
     */
    fun downloadFile(fileName: String, listener: ConfigStateListener? = null) {
        singleThreadExecutor.execute(Runnable {
            Log.d("NetUtil", "get_cfg_table downloadFile")
            // 从服务器获取更新的配置具体内容。
            val appConfigInfo = ConfigManager.configParams.appConfigInfo
            // With no appConfigInfo, the task only logs its end: no request and no callback.
            if (appConfigInfo != null) {
                var conn: HttpURLConnection? = null
                var `is`: BufferedInputStream? = null
                val data = ByteArray(1024)
                var len = 0
                var any: Any? = null
                val builder = StringBuilder()
                // Each item becomes an encoded "items[]" parameter; items ["a","b"] give
                // "&items%5B%5D=a&items%5B%5D=b". Values are appended without URL encoding.
                for (item in appConfigInfo.configItems) {
                    builder.append("&items%5B%5D=" + item)
                }
                // baseUrl is joined to the path with no separator, so it has to end with a slash
                // for the path to form correctly.
                val url = appConfigInfo.baseUrl + "webmps/cfg/get_cfg_table?&app_version=" + appConfigInfo.appVersion + "&channel_code=" + appConfigInfo.channelCode + builder + "&lang=" + appConfigInfo.lang + "&streamNo=" + appConfigInfo.streamNo + "&version=" + appConfigInfo.configVersion
                Log.d("NetUtil", "get_cfg_table downloadFile url = $url")
                try {
                    conn = URL(url).openConnection() as HttpURLConnection
                    conn.requestMethod = "GET"//使用GET方式请求
                    // A timeout on connect or read throws an IOException, which the handler below
                    // catches, so no callback follows.
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    conn.doInput = true
                    //配置请求的语言
                    conn.setRequestProperty("Accept-Language", appConfigInfo.lang)
                    conn.connect()
                    Log.d("NetUtil", "get_cfg_table connect")
                    // Any status other than 200 skips reading and ends without a callback.
                    if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                        Log.d("NetUtil", "get_cfg_table responseCode:" + conn.responseCode + " , path=" + ConfigManager.app?.cacheDir?.path)
                        `is` = BufferedInputStream(conn.inputStream)
                        val stringBuilder = StringBuilder()
                        val bytes = ByteArrayOutputStream()
                        // Reads 1024-byte chunks until read returns -1, collecting every chunk in
                        // bytes before decoding.
                        len = `is`.read(data)
                        while (len != -1) {
                            bytes.write(data, 0, len)
                            len = `is`.read(data)
                        }
                        // 整体按UTF-8解码，避免多字节字符在分块处被截断
                        stringBuilder.append(String(bytes.toByteArray(), Charsets.UTF_8))
                        // Malformed JSON, a non-object body or a missing resultCode each throw a
                        // RuntimeException, which the outer catch handles.
                        val jsonElement = JsonParser().parse(stringBuilder.toString())
                        val resultCode = jsonElement.asJsonObject["resultCode"].asString
                        Log.d("NetUtil", "get_cfg_table stringBuilder = $stringBuilder ,resultCode = $resultCode")
                        // Any other resultCode is only logged; the stored file and the listener
                        // are left untouched.
                        if (resultCode == "00000000") {
                            // A missing or non-object "data" throws, and the outer catch stops the
                            // task before onRefresh.
                            val fileContent = jsonElement.asJsonObject.getAsJsonObject("data").toString()
                            // The file is saved only after it parses, so a payload that fails to
                            // parse is never loaded by the next initMode.
                            try {
                                //解析刷新数据
                                any = ConfigParser.encodeConfigObject(fileContent, ConfigManager.configParams)
                                // 本地的new xxxx文件用来存储服务器更新的内容。
                                FileUtils.storageFileCache("new$fileName", fileContent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.d("NetUtil", "get_cfg_table encodeConfigObject  Exception e = " + e.message)
                            }
                            // onRefresh fires whether or not the inner parse succeeded; after a
                            // parse failure any stays null, so the listener gets a null payload.
                            listener?.onRefresh(ConfigResult(true, ConfigManager.configMode, any))
                            Log.d("NetUtil", "get_cfg_table fileContent = $fileContent")
                        }
                    }
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } finally {
                    // The stream is closed and the connection released on success and failure alike.
                    if (`is` != null) {
                        try {
                            `is`.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    conn?.disconnect()
                }
            }
            // Logged on every path, including a null appConfigInfo and caught exceptions.
            Log.d("NetUtil", "get_cfg_table end")
        }
        )
    }
}
