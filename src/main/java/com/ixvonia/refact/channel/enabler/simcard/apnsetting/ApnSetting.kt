package com.ixvonia.refact.channel.enabler.simcard.apnsetting

/**
 * APN settings of a SIM card the access service enables. [Apn] is one APN entry in the telephony
 * provider's columns; [Apn.type] is the comma-joined list of APN types ("default,supl", ...).
 */
class ApnSetting {
    data class Apn(
        var numeric: String = "",
        var mcc: String = "",
        var mnc: String = "",
        var apn: String = "",
        var proxy: String = "",
        var port: String = "",
        var mmsproxy: String = "",
        var mmsport: String = "",
        var mmsc: String = "",
        var carrier_enabled: String = "",
        var bearer: String = "",
        var mvno_type: String = "",
        var mvno_match_data: String = "",
        var profile_id: String = "",
        var protocol: String = "",
        var roaming_protocol: String = "",
        var type: String = ""
    )
}
