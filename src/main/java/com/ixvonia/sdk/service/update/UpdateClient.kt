/*
 * Sends a version-check request to the upgrade server and turns its ampersand-separated key=value
 * reply into an Update. The request parameters come from the required and optional arguments plus
 * the device language. Failures are passed to ResponseUtil.doError together with the caller's
 * error callback.
 */
package com.ixvonia.sdk.service.update

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.update.entity.Update
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.service.util.ResponseUtil

object UpdateClient {

    /**
     * VER, SID and CFG are always sent. Each optional argument is added only when it is non-null,
     * and imei is sent under the key DID.
     */
    fun versionCheckAndDesc(imei: String?= null, model: String? = null, VER:String,SID:String,CFG:String
                             ,USR:String ?= null,REG:String ?=null,FLG:String ?=null
                            ,success: ((Any?) -> Unit)? = null
                            , error: ((ResponseThrowable) -> Unit)? = null) :NetClient{


        val params:HashMap<String,String> = HashMap()
        params.put("VER", VER)
        params.put("SID", SID)
        params.put("CFG", CFG)
        if(model != null){
            params.put("MODEL",model)
        }
        if(USR != null){
            params.put("USR",USR)
        }
        if(REG != null){
            params.put("REG",REG)
        }
        if(FLG != null){
            params.put("FLG",FLG)
        }
        if(imei != null){
            params.put("DID",imei)
        }

        // Normalizes the language tag, so "zh-CN" becomes "zh_cn".
        val lan =
            RequestUtil.getLangType().replace("-", "_").lowercase()
        params.put("LAN",lan)

        return NetClient.builder()
            .url("${ServiceEnvironment.UPGRADE_URL}${UrlPath.VERSION_CHECK_AND_DESC}")
            .params(params)
            .success {
                if(it is String){
                    // response body is a list of key=value pairs joined by '&'
                    val s = it.split("&")

                    val map:HashMap<String,String?> = HashMap()
                    // Only pieces with exactly one '=' are kept, so "DESC=a=b" is dropped. A
                    // repeated key keeps its last value.
                    for(key in s){
                        val s1 = key.split("=")
                        if(s1.size == 2) {
                            map.put(s1[0], s1[1])
                        }
                    }
                    // Any key missing from the reply leaves the matching Update field null.
                    val update = Update(map["UDP"],map["VER"],map["MDVALUE"],
                        map["DESC"],map["SIZE"],map["FTP"])
                    success?.invoke(update)
                }else{
                    // A body that is not a String is reported as a success with null.
                    success?.invoke(null)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build()
            .get()
    }
}
