package com.ixvonia.sdk.client.bss.entity.response.emergency

/**
 * Emergency access state: time used and time left (seconds) and whether it is on.
 * The flag is also reachable through getEmergencyFlag/setEmergencyFlag.
 */
data class EmergencyNetEntity(
    var accumulatedUseTime: Int? = null,
    @get:JvmName("emergencyFlag") @set:JvmName("emergencyFlag")
    var emergencyFlag: Boolean? = null,
    var remainder: Int? = null
) {
    fun getEmergencyFlag(): Boolean? = emergencyFlag

    fun setEmergencyFlag(emergencyFlag: Boolean?) {
        this.emergencyFlag = emergencyFlag
    }
}
