/*
 * Process-wide mutable settings that stay null until assigned, plus a sensor-upload switch that
 * starts off and is read or changed only through its two accessors.
 */
package com.ixvonia.sdk.tracker.base

object ServiceEnvironment {

    var BASE_URL: String? = null
    var CLIENTID: String? = null
    var CLIENTSECRET: String? = null
    var PARTNER_CODE: String? = null
    var MVNO_CODE: String? = null
    var ENTERPRISE_CODE: String? = null
    private var isOpenSensorsUpload = false

    fun isOpenSensorsUpload(): Boolean {
        return isOpenSensorsUpload
    }

    fun setOpenSensorsUpload(isOpenSensorsUpload: Boolean) {
        this.isOpenSensorsUpload = isOpenSensorsUpload
    }

}
