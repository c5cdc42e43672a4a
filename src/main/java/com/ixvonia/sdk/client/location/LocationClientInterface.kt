/*
 * Declares how a latitude and longitude are turned into an address through Google or Baidu
 * geocoding with a maps key, where results and failures come back through optional callbacks that
 * are null by default.
 */
package com.ixvonia.sdk.client.location

import com.ixvonia.net.NetClient

interface LocationClientInterface {
    /**
     * 谷歌逆地理编码
     */
    fun getGeocodeAddress(
        latitude: Double,
        longitude: Double,
        mapsKey: String,
        success: ((Any) -> Unit)? = null,
        error: ((Any) -> Unit)? = null
    ): NetClient

    /**
     * 百度逆地理编码
     */
    fun getBaiduGeocodeAddress(
        latitude: Double,
        longitude: Double,
        mapsKey: String,
        success: ((Any) -> Unit)? = null,
        error: ((Any) -> Unit)? = null
    ): NetClient

    /**
     * The app language in the form the map services take.
     */
    fun languageRevert(): String
}
