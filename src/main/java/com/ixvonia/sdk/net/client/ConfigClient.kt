/*
 * Fetches localized error-message text from a remote i18n endpoint and passes it to a caller
 * callback, falling back to a bundled asset when the request fails. Each request carries a
 * generated stream number and a language tag taken from the device's first locale. The same
 * language tag goes into the Accept-Language header and into both the query and the form
 * parameters.
 */
package com.ixvonia.sdk.net.client

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.common.utils.FileUtils
import com.ixvonia.sdk.config.ConfigManager
import com.ixvonia.sdk.config.code.ErrorCodeManager
import com.ixvonia.sdk.net.rsp.ConfBaseResponse
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object ConfigClient {

    /**
     * Returns whatever the builder chain's postRaw returns. Callers get the text only through
     * success, which runs on both the success and error paths, so a null callback discards it.
     */
    fun getErrorDescInfo(baseUrl:String,channel_code:String,success: ((Any?) -> Unit)? = null) = let {
        val langType = getLangType()
        val params: MutableMap<String, Any> = HashMap()
        params["streamNo"] = getStreamNo(null)
        params["mvno_code"] = "GCGROUP"
        params["channel_code"] = channel_code
        params["type"] = "MSG"
        params["lang"] = langType
        NetClient.builder()
            .headers("Accept-Language", langType)
            .params(params)
            .url("${baseUrl}webmps/app/get_i18n?mvno_code=GCGROUP&type=MSG&channel_code=$channel_code&lang=$langType").formJsonObject(
                ConfBaseResponse::class.java,JsonObject::class.java
            ).success {
                Log.d("ConfigClient", "getErrorCode data = $it  ")
                // A JsonObject payload is serialized to a JSON string; any other payload, or a
                // response that is not a ConfBaseResponse, is passed through unchanged.
                if (it is ConfBaseResponse<*>){
                    if (it.data is JsonObject){
                        success?.invoke((it.data as JsonElement).asJsonObject.toString())
                    }else{
                        success?.invoke(it.data)
                    }
                    Log.d("ConfigClient", "getErrorCode data = $it  ")
                }else{
                    success?.invoke(it)
                }


            }.error {
                Log.d("ConfigClient", "getErrorCode data = $it  ")
                // Fall back to the bundled error description file
                success?.invoke(
                    getLocalErrorDesc()
                )
            }
            .build().postRaw()
    }


    /**
     * Reads the asset named by ErrorCodeManager.errorCodeFileName and returns its text, or null
     * when the asset cannot be loaded.
     */
    private fun getLocalErrorDesc(): String? {
        Log.d("EnvironmentManager", "isEnvFileExist path = ${ConfigManager.getApp()?.cacheDir}${File.separator}")
        val errorCodeFileName = ErrorCodeManager.errorCodeFileName
        val localError: File? = FileUtils.loadAssetsFile(errorCodeFileName, false)
        return if (localError != null) {
            FileUtils.getFileText(localError)
        } else {
            null
        }
    }

    private fun getTimeStamp(): String {
        // Produces a fourteen-digit UTC timestamp; the fixed locale keeps the digits ASCII
        // whatever the device locale is.
        val df = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        df.timeZone = TimeZone.getTimeZone("GMT+0")
        return df.format(Date())
    }

    fun getStreamNo(timeStamp: String?): String {
        // Appends a random suffix from 0 to 999999 without zero padding, so a suffix of 4821 gives
        // "APP" + timestamp + "4821" and the total length varies.
        return "APP" + (timeStamp ?: getTimeStamp()) + (Math.random() * 1000000).toInt()
    }

    fun getLangType(): String {
        val locale =
            ConfigManager.getApp()?.resources?.configuration?.locales?.get(0)
        val language: String? = locale?.language
        val country: String? = locale?.country

        if (language.isNullOrEmpty() || country.isNullOrEmpty() || language == "null" || country == "NULL") {
            return "en-US"
        }
        val langList = arrayOf(
            "zh-TW",
            "zh-HK",
            "zh-CN",
            "en-US",
            "ko-KR",
            "ja-JP",
            "fr-FR",
            "it-IT",
            "es-ES",
            "ar-AE",
            "de-DE"
        )
        // Hong Kong and Macau Chinese map to zh-TW; any other pair outside langList, such as
        // en-GB, becomes en-US.
        return if (language + "-" + country == "zh-HK" || language + "-" + country == "zh-TW" || language + "-" + country == "zh-MO") {
            "zh-TW"
        } else {
            if (langList.contains("$language-$country")) "$language-$country" else "en-US"
        }
    }

}
