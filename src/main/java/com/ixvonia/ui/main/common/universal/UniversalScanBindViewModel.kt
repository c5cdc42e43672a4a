/*
 * Pulls values out of scanned text for the bind screen and opens the family invitation page.
 * Query-style text goes through UriParseUtil.URLRequest into a key/value map. getImei keeps two
 * values from that map, and getUrlParams returns the whole map. getRecharge and isIccid test the
 * raw text without parsing it. jump2FamilyInvitation turns an already parsed map into route
 * extras.
 */
package com.ixvonia.ui.main.common.universal

import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.util.EncodeUtils
import com.ixvonia.sdk.utils.UriParseUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import kotlin.text.Charsets

class UniversalScanBindViewModel : BaseViewModel() {
    override fun start() {
    }

    public var curScanType = "DEVICE"
    public val AC_FORMAT = "LPA:"
    /**
     * Returns a two-slot array with the imei value at index 0 and the pwd value at index 1; a slot
     * stays null when its key is absent, and null input gives [null, null].
     */
    public fun getImei(data:String?):Array<String?>{
        val imeiAndPwd = arrayOfNulls<String>(2)
        data?.let {
            UriParseUtil.URLRequest(it).iterator().forEach {
                if(it.key=="imei"){
                    imeiAndPwd[0] = it.value
                    ULog.d("onActivityResult imei =${it.value} ")
                }
                if(it.key=="pwd"){
                    imeiAndPwd[1] = it.value
                    ULog.d("onActivityResult pwd =${it.value} ")
                }
            }
        }
        return imeiAndPwd
    }

    /**
     * Null when url is null or parsing throws; the exception is only logged.
     */
    public fun getUrlParams(url:String?):Map<String, String>?{
        var result: Map<String, String>? = null
        try{
            url?.let {
                result = UriParseUtil.URLRequest(it)
            }
        }catch (e:Exception){
            ULog.d("getUrlParams error =${e.message} ")
        }
        return result
    }

    /**
     * Returns the text unchanged when it holds both "recharge" and "=", e.g. "x?recharge=5",
     * otherwise null.
     */
    public fun getRecharge(data:String?):String?{
        data?.let {
            if(it.contains("recharge") && it.contains("=")){
                ULog.d("getRecharge is recharge =${it} ")
                return it
            }
        }
        return null
    }


    /**
     * True only for a non-null string of exactly 20 digits; 19 characters or any letter gives
     * false.
     */
    public fun isIccid(data:String?):Boolean{
        var result = data != null
        data?.let {
            if(it.length==20){
                for(i in 0 until it.length){
                    if(!Character.isDigit(it[i])){
                        result = false
                        break
                    }
                }
            }else{
                result = false
            }
            ULog.d("getRecharge is isIccid =${result} ")
        }
        return result
    }

    public fun jump2FamilyInvitation(result:String, params:Map<String, String>){
        val encodeImei = params["shareImei"]
        val deviceType = params["type"]
        val loginCustomerId = params["loginCustomerId"]
        val intent = TheRouter.build(BaseApplication.instance.routeManager.trackerFamilyInvitationActivity)
            .withString("scan_result", result)
        // A failed base64 decode is logged and navigation still goes ahead, only without
        // scan_result_imei.
        try {
            encodeImei?.let {
                val base64Decode =
                    EncodeUtils.base64Decode(it)
                val imei = String(base64Decode, Charsets.UTF_8)
                ULog.d("jump2FamilyInvitation imei =${imei} result:"+result)
                intent.withString("scan_result_imei",imei)
            }
        }catch (e:Exception){
            ULog.d("base64 decode imei error:"+e+" -> result:"+result)
        }
        deviceType?.let {
            intent.withString("intent_key_device_type",it)
        }
        loginCustomerId?.let {
            intent.withString("intent_key_login_customer_id",it)
        }
        // Called last so every extra set above reaches the opened page.
        intent.navigation()
    }
}
