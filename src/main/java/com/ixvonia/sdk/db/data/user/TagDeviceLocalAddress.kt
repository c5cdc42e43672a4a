package com.ixvonia.sdk.db.data.user

/**
 * The last address resolved for a tag device position, kept with the coordinates and language
 * it was resolved for, so the same position is not looked up again.
 */
object TagDeviceLocalAddress {

    @Volatile
    private var latitude: Double = 0.0

    @Volatile
    private var longitude: Double = 0.0

    @Volatile
    private var language: String = ""

    @Volatile
    private var address: String = ""

    @JvmStatic
    fun getLatitude(): Double = latitude

    @JvmStatic
    fun setLatitude(latitude: Double) {
        this.latitude = latitude
    }

    @JvmStatic
    fun getLongitude(): Double = longitude

    @JvmStatic
    fun setLongitude(longitude: Double) {
        this.longitude = longitude
    }

    @JvmStatic
    fun getLanguage(): String = language

    @JvmStatic
    fun setLanguage(language: String) {
        this.language = language
    }

    @JvmStatic
    fun getAddress(): String = address

    @JvmStatic
    fun setAddress(address: String) {
        this.address = address
    }
}
