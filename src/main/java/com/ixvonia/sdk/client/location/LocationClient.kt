/*
 * Reverse-geocodes a latitude/longitude pair into an address by calling the Google or Baidu
 * geocoding service through NetClient. Each request takes the key from the caller and sends
 * languageRevert's code both in the query and as Accept-Language. It returns the NetClient after
 * issuing get(). Results reach the caller only through the optional success and error callbacks.
 */
package com.ixvonia.sdk.client.location

import com.ixvonia.sdk.service.thirdparty.BaiduMapAddressResultBean
import com.ixvonia.sdk.service.thirdparty.AddressResultBean
import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.utils.RequestUtil

internal class LocationClient : LocationClientInterface {
    override fun getGeocodeAddress(latitude: Double, longitude: Double, mapsKey: String, success: ((Any) -> Unit)?, error: ((Any) -> Unit)?): NetClient {
        return NetClient.builder()
            .url("https://maps.googleapis.com/maps/api/geocode/json?latlng=${latitude},${longitude}&key=${mapsKey}&language=${languageRevert()}")
            .headers("Accept-Language", languageRevert())
            .formJsonObject(AddressResultBean::class.java, Any::class.java)
            .success {
                // The result is typed Any, so status is logged only for an AddressResultBean; any
                // other result still goes to success unchanged.
                if(it is AddressResultBean){
                    ULog.d("getGeocodeAddress AddressResultBean bean status = ${it.status}")
                }
                ULog.d("getGeocodeAddress it = ${it}")
                success?.invoke(it)
            }
            .error {
                error?.invoke(it)
            }.build().get()
    }

    override fun getBaiduGeocodeAddress(
        latitude: Double,
        longitude: Double,
        mapsKey: String,
        success: ((Any) -> Unit)?,
        error: ((Any) -> Unit)?
    ): NetClient {
        // coordtype=wgs84ll declares the input as WGS-84 coordinates rather than BD-09.
        return NetClient.builder()
            .url("https://api.map.baidu.com/reverse_geocoding/v3/?ak=${mapsKey}&output=json&coordtype=wgs84ll&location=${latitude},${longitude}&key=&language=${languageRevert()}")
            .headers("Accept-Language", languageRevert())
            .formJsonObject(Any::class.java, BaiduMapAddressResultBean::class.java)
            .success {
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

    /**
     * Maps the locale tag to the code sent to the map services: Chinese variants keep their
     * region, while the others drop it, so "en-US" becomes "en". An unlisted tag such as "pt-BR"
     * comes back unchanged.
     */
    override fun languageRevert(): String {
        var language =  RequestUtil.langType
        when(language){
            "zh-CN"-> return "zh-CN"
            "zh-HK"-> return "zh-HK"
            "zh-TW"-> return "zh-TW"
            "en-US"-> return "en"
            "es-ES"-> return "es"
            "ar-AE"-> return "ar"
            "fr-FR"-> return "fr"
            "it-IT"-> return "it"
            "ja-JP"-> return "ja"
            "ko-KR"-> return "ko"
            "de-DE"-> return "de"
        }
        return language
    }

}
