/*
 * Holds the text result codes placed in SimState errors. These are eight-digit codes starting with
 * 1301, plus negative numbers kept as strings under the LPA_ prefix. Every value is a String, so
 * matching is by exact text: "-8" does not match "-80". ActivateSimErrorHandler puts server sub
 * codes into the same slot as ERROR_NETWORK and ERROR_SIM_SERVER_EXCEPTION.
 */
package com.ixvonia.sdk.usim.core

/**
 * All members are const val, so each value is inlined where it is used.
 */
internal object SimCode {
    /**
     * SUCCESS is the only non-error value in this object.
     */
    const val SUCCESS = "13010000"
    const val ERROR_SIM_AUTHORIZE = "13011001"
    const val ERROR_NETWORK = "13011002"
    const val ERROR_BLE_PERMISSION = "13011003"
    const val ERROR_BLE_NOT_TURNED_ON = "13011004"
    const val ERROR_LOCATION_PERMISSION = "13011005"
    const val ERROR_LOCATION_NOT_TURNED_ON = "13011006"
    const val ERROR_SIM_NOT_SCANNED = "13011007"
    const val ERROR_SIM_BLE_CONNECT_FAILED = "13011008"
    const val ERROR_GET_CARD_MODE = "13011009"
    const val ERROR_LOCATION_ACQUISITION_FAILED = "13011010"
    const val ERROR_SIM_INFO_EMPTY = "13011011"
    const val ERROR_SIM_ICCID_INCONSISTENT = "13011012"
    const val ERROR_SIM_ENABLE = "13011013"
    const val ERROR_SIM_DISABLE = "13011014"
    /**
     * This value uses the 130130 prefix, while every other error code here starts with 130110, so
     * a prefix test on 130110 would miss it.
     */
    const val ERROR_ESIM_DOWNLOAD_LIMITED = "13013014"
    const val ERROR_SIM_DELETE = "13011015"
    const val ERROR_ACTIVATE_ERROR = "13011016"
    const val ERROR_GET_ACTIVATION_CODE = "13011017"
    const val ERROR_SIM_GET_OTA_ACTIVATION_STATUS = "13011018"
    /**
     * Numbering jumps from 13011018 to 13011020; no constant here has the value 13011019.
     */
    const val ERROR_SIM_SERVER_EXCEPTION = "13011020"
    const val ERROR_SIM_PARSE_PSK = "13011021"
    const val ERROR_APDU_INSTRUCTION_ABNORMAL = "13011022"

    /**
     * LPA_ values are negative integers stored as text, and their declaration order does not
     * follow their numeric order.
     */
    const val LPA_ERROR_APDU_SENT_FAILED = "-18"
    const val LPA_ERROR_GET_EID = "-9"

    const val LPA_ERROR_OPENCHANNEL_FAILED = "-1"
    const val LPA_ERROR_NO_RESPONSE_FROM_SERVER = "-5"
    const val LPA_ERROR_PARA_ERROR = "-14"
    const val LPA_ERROR_ENABLE_APDU = "-16"
    /**
     * By value, -87 falls between LPA_ERROR_DISABLE_NOT_ENABLED (-86) and
     * LPA_ERROR_DISABLE_CATBUSY (-88), though it is declared here.
     */
    const val LPA_ERROR_DISABLED_NOT_ALLOWED_POLICY = "-87"
    const val LPA_ERROR_PPR_RULE_DENIED = "-26"
    const val LPA_ERROR_CONFIRMATION_CODE_ERROR = "-25"
    const val LPA_ERROR_AUTHENTICATION_FAILED = "-97"
    const val LPA_ERROR_INVALID_CERTIFICATE = "-39"

    /**
     * Enable errors use the continuous run -79 to -84.
     */
    const val LPA_ERROR_ENABLE_ICCID_AID_NOT_FOUND = "-79"
    const val LPA_ERROR_ENABLE_NOT_DISABLED = "-80"
    const val LPA_ERROR_ENABLE_NOT_ALLOWED_POLICY = "-81"
    const val LPA_ERROR_ENABLE_WRONG_CODE_NUMBER = "-82"
    const val LPA_ERROR_ENABLE_ENABLE_CATBUSY = "-83"
    const val LPA_ERROR_ENABLE_UNKNOWN_ERRORS = "-84"

    /**
     * Disable errors use -85, -86, -88 and -89; -87 is declared above.
     */
    const val LPA_ERROR_DISABLE_ICCID_AID_NOT_FOUND = "-85"
    const val LPA_ERROR_DISABLE_NOT_ENABLED = "-86"
    const val LPA_ERROR_DISABLE_CATBUSY = "-88"
    const val LPA_ERROR_DISABLE_UNKNOWN_ERRORS = "-89"

    const val LPA_ERROR_INVALID_SIGNATURE = "-40"
    const val LPA_ERROR_UNSUPPORTED_CURVE = "-41"
    const val LPA_ERROR_SM_DP_UNSUPPORTED_PUBLIC_KEY = "-801"
    const val LPA_ERROR_UNSUPPORTED_CRT = "-64"
    const val LPA_ERROR_UNSUPPORTED_REMOTE_OPERATION = "-65"
    const val LPA_ERROR_UNSUPPORTED_NUMBER_TYPE = "-66"

    /**
     * Delete errors use the continuous run -90 to -93.
     */
    const val LPA_ERROR_DELETE_ICCID_AID_NOT_FOUND = "-90"
    const val LPA_ERROR_DELETE_NOT_DISABLED = "-91"
    const val LPA_ERROR_DELETE_NOT_ALLOWED_POLICY = "-92"
    const val LPA_ERROR_DELETE_UNKNOWN_ERRORS = "-93"

    /**
     * Download errors are not one range: -51 to -53, -69 to -71 and -78.
     */
    const val LPA_ERROR_DOWNLOAD_INVALID_CERTIFICATE = "-51"
    const val LPA_ERROR_DOWNLOAD_INVALID_SIGNATURE = "-52"
    const val LPA_ERROR_DOWNLOAD_UNSUPPORTED_CURVE = "-53"
    const val LPA_ERROR_DOWNLOAD_ALREADY_EXISTS = "-69"
    const val LPA_ERROR_DOWNLOAD_INTERRUPT = "-71"
    const val LPA_ERROR_NOT_ENOUGH_SPACE = "-70"
    const val LPA_ERROR_METADATA_MISMATCH = "-78"

    const val LPA_ERROR_INVALID_NAA_KEY = "-74"

    const val LPA_ERROR_PPR_RULE_REJECTED = "-75"

    const val LPA_ERROR_NUMBER_RETRIES_EXCEEDED = "-94"

    /**
     * These three-digit values, together with -800, -803, -804 and -806 below, sit apart from
     * LPA_ERROR_SM_DP_UNSUPPORTED_PUBLIC_KEY (-801), which is declared above.
     */
    const val LPA_ERROR_MATCHING_ID_REJECTED = "-813"
    const val LPA_ERROR_TRANSACTION_ID_UNKNOWN = "-812"
    const val LPA_ERROR_EID_NOT_MATCH = "-814"

    const val LPA_ERROR_ILLEGAL_SM_DP = "-800"
    const val LPA_ERROR_EUICC_CERTIFICATE_INVALID = "-806"
    const val LPA_ERROR_EUM_CERTIFICATE_INVALID = "-804"
    const val LPA_ERROR_SM_DP_NOT_SUPPORT = "-803"
}
