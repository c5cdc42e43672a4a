/*
 * Reverse-geocodes a latitude/longitude pair by building a request through NetClient to either the
 * Google Geocoding API or the Baidu reverse-geocoding API. Each method puts the key and the mapped
 * language code into the URL and the Accept-Language header, and hands the matching result bean
 * class to formJsonObject. It then logs the value, forwards it to the optional success or error
 * callback, and returns the NetClient from build().get().
 */
package com.ixvonia.sdk.service.thirdparty

import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.util.RequestUtil

object LocationClient {
    // Maps the app's locale tag to the language code used by the map services
    fun languageRevert():String{
        // Unlisted tags pass through unchanged; for example "ja-JP" becomes "ja", while the
        // Chinese tags keep their region.
        return when (val langType = RequestUtil.getLangType()) {
            "en-US" -> "en"
            "zh-CN" -> "zh-CN"
            "zh-HK" -> "zh-HK"
            "zh-TW" -> "zh-TW"
            "ja-JP" -> "ja"
            "de-DE" -> "de"
            "fr-FR" -> "fr"
            else -> langType
        }
    }

    fun getGeocodeAddress(
        latitude: Double,
        longitude: Double,
        mapsKey:String,
        success: ((Any) -> Unit)? = null,
        error: ((Any) -> Unit)? = null
    ): NetClient {
        // languageRevert runs twice, so the query and the header carry the same code.
        return NetClient.builder()
            .url("https://maps.googleapis.com/maps/api/geocode/json?latlng=${latitude},${longitude}&key=${mapsKey}&language=${languageRevert()}")
            .headers("Accept-Language", languageRevert()).formJsonObject(
                AddressResultBean::class.java,
                Any::class.java
            )
            .success {
                // Only the bean's status is logged conditionally; any value is still logged and
                // forwarded.
                if(it is AddressResultBean){
                    ULog.d("getGeocodeAddress AddressResultBean bean status = ${it.status}")
                }
                ULog.d("getGeocodeAddress it = ${it}")
                // Without a success callback the result is only logged.
                success?.invoke(it)
            }
            .error {
                // Without an error callback the failure goes nowhere.
                error?.invoke(it)
            }.build().get()
    }

    /**
     * Same flow as getGeocodeAddress for Baidu; coordtype=wgs84ll declares the coordinates as
     * WGS84.
     */
    fun getBaiduGeocodeAddress(latitude: Double,
                         longitude: Double,
                         mapsKey:String,
                         success: ((Any) -> Unit)? = null,
                         error: ((Any) -> Unit)? = null): NetClient{
        // The key goes in ak, and the bean class is formJsonObject's second argument here rather
        // than its first.
        return NetClient.builder()
            .url("https://api.map.baidu.com/reverse_geocoding/v3/?ak=${mapsKey}&output=json&coordtype=wgs84ll&location=${latitude},${longitude}&key=&language=${languageRevert()}")
            .headers("Accept-Language", languageRevert())
            .formJsonObject(
                Any::class.java,
                BaiduMapAddressResultBean::class.java
            )
            .success {
                // Status is logged only for the Baidu bean; the raw value is logged next either
                // way.
                if(it is BaiduMapAddressResultBean){
                    ULog.d("getBaiduGeocodeAddress AddressResultBean bean status = ${it.status}")
                }
                ULog.d("getBaiduGeocodeAddress it = ${it}")
                success?.invoke(it)
            }
            .error {
                error?.invoke(it)
            }.build().get()
    }
}
