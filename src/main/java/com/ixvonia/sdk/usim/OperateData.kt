/*
 * Holds the optional card identifiers and codes for a SIM operation. The third-party flag defaults
 * to false and every other field defaults to null.
 */
package com.ixvonia.sdk.usim

//eid 可以不传
data class OperateData (val iccid: String? = null,
                        val eid: String? = null,
                        val eSimIccid: String? = null,
                        val thisThirdParty: Boolean = false,
                        val relationId: String? = null,
                        val activationCode: String? = null,
                        val confirmCode: String? = null) {
    // Call forms used by the eSIM operations.
    val esimIccid: String? get() = eSimIccid
    /**
     * Both getters only return the matching constructor property.
     */
    val isThisThirdParty: Boolean get() = thisThirdParty
}
