/*
 * Maps numeric SIM and LPA error codes, plus an optional string sub code, to user-facing messages
 * from string resources and to a yes/no retry decision. The constants come in two groups: small
 * non-negative codes for app-level steps, and negative codes marked as returned by the LPA, some
 * grouped by enable, disable and delete operations. getErrorString and getThirdPartyErrorString
 * both pick a string resource and fill it with the code or sub code. The third-party version
 * ignores subCode and swaps most "please try again" texts for "contact operator" texts. isRetry
 * reads the same inputs separately and shares no state with the message functions, so callers may
 * use them in any order.
 */
package com.ixvonia.ui.personal.card.manager

import android.content.Context
import com.ixvonia.ui.common.R

/**
 * SIM card error codes and the messages shown for them.
 */
object SimErrorCode {
    /**
     * Non-negative codes without a branch of their own in the message functions reach the final
     * else there and appear in the text as their number; for example, SUCCESS with no sub code is
     * shown as 0 in the restart text.
     */
    const val SUCCESS = 0
    const val ERROR_GET_EID = 1
    const val ERROR_USER_NULL = 2
    const val ERROR_QUERY_SIMLIST = 3
    const val ERROR_NETWORK = 4
    const val ERROR_SIM_NOT_BOUND = 5//没有sim卡
    const val ERROR_NOT_VALID_PACKAGE = 6//安装包正在办理中/没有有效安装包
    const val ERROR_ACTIVATE_ERROR = 7

    const val ERROR_QUERY_SIM_OFFER_LIST = 8
    const val ERROR_QUERY_INVALID_OTA_SIMOFFER_LIST = 9
    const val ERROR_SIM_ENABLE = 10
    const val ERROR_GET_ACTIVATION_CODE = 11
    const val ERROR_PROFILE_DOWNLOAD = 12
    const val ERROR_NOTIFY = 13
    const val ERROR_DELETE_ALL_PROFILE = 14

    const val ERROR_UPDATE_NOTIFICATION_LIST = 15
    const val ERROR_PACKAGE_NOT_ACTIVATED = 16
    const val ERROR_SIM_DISABLE = 18
    const val ERROR_SIM_DELETE = 19
    const val ERROR_SIM_REPAIR = 20

    const val ERROR_SIM_REPAIR_ACTIVATED = 21 // sim卡修复成功，且可以激活
    const val ERROR_SIM_REFRESH_SIM = 22
    const val ERROR_SIM_MAIN_SIM_INVALID = 23
    const val ERROR_SIM_GET_OTA_ACTIVATION_STATUS = 24

    const val ERROR_SIM_ENABLE_SUCCESS = 25
    const val ERROR_SIM_SERVER_EXCEPTION = 26

    /**
     * This app-level code is negative like the LPA codes but lies outside both ranges matched in
     * getErrorString (-811..-802 and -826..-815), so the message functions list it by value.
     */
    const val ERROR_LOCATION_ACQUISITION_FAILED = -1017

    const val LPA_ERROR_DOWNLOAD_INVALID_CERTIFICATE = -51
    const val LPA_ERROR_UNSUPPORTED_NUMBER_TYPE = -66


    // enable / disable errors
    const val LPA_ERROR_ENABLE_APDU = -16
    /**
     * The enable and disable codes run from -79 to -89. Only -81, -82 and -87 have message
     * branches; the others, and -16, fall to the final else of each message function.
     */
    const val LPA_ERROR_ENABLE_ICCID_AID_NOT_FOUND = -79
    const val LPA_ERROR_ENABLE_NOT_DISABLED = -80
    const val LPA_ERROR_ENABLE_NOT_ALLOWED_POLICY = -81
    const val LPA_ERROR_ENABLE_WRONG_CODE_NUMBER = -82
    const val LPA_ERROR_ENABLE_ENABLE_CATBUSY = -83
    const val LPA_ERROR_ENABLE_UNKNOWN_ERRORS = -84

    const val LPA_ERROR_DISABLE_ICCID_AID_NOT_FOUND = -85
    const val LPA_ERROR_DISABLE_NOT_ENABLED = -86
    const val LPA_ERROR_DISABLED_NOT_ALLOWED_POLICY = -87
    const val LPA_ERROR_DISABLE_CATBUSY = -88
    const val LPA_ERROR_DISABLE_UNKNOWN_ERRORS = -89

    const val LPA_ERROR_NUMBER_RETRIES_EXCEEDED = -94

    //-----------------------------------------------LPA返回的errorcode start---------------------------------------------------
    //支持的curve不一致
    const val LPA_ERROR_UNSUPPORTED_CURVE = -41
    const val LPA_ERROR_UNSUPPORTED_REMOTE_OPERATION = -65
    //请求解析异常
    const val LPA_ERROR_PARA_ERROR = -14
    //请求回复异常
    const val LPA_ERROR_NO_RESPONSE_FROM_SERVER = -5
    //SM-DP未完成数据准备，无法将inCodeOk返回
    const val LPA_ERROR_TRANSACTION_ID_UNKNOWN = -812
    //校验失败
    const val LPA_ERROR_AUTHENTICATION_FAILED = -97
    // SM-DP不能识别
    const val LPA_ERROR_ILLEGAL_SM_DP = -800
    // SM-DP返回的支持公钥签名不相同
    const val LPA_ERROR_SM_DP_UNSUPPORTED_PUBLIC_KEY = -801
    // SM-DP无法获取SM-DS的地址
    const val LPA_ERROR_SM_DP_NOT_SUPPORT = -803
    // AO中supportedCrterList未找到euicc返回的supportedCruves对应的证书公钥算法
    const val LPA_ERROR_UNSUPPORTED_CRT = -64
    // SM-DP提供的私钥对应的公钥无效
    const val LPA_ERROR_INVALID_NAA_KEY = -74
    // EUM证书无效
    const val LPA_ERROR_EUM_CERTIFICATE_INVALID = -804
    // EUICC证书无效
    const val LPA_ERROR_EUICC_CERTIFICATE_INVALID = -806
    /** 校验签名时，无效证书 **/
    const val LPA_ERROR_INVALID_CERTIFICATE = -39
    /** 校验签名时，无效签名 **/
    const val LPA_ERROR_INVALID_SIGNATURE = -40

    // matchingId和Eid不匹配或者是无效的
    const val LPA_ERROR_MATCHING_ID_REJECTED = -813
    // 用户上传确认码错误
    const val LPA_ERROR_CONFIRMATION_CODE_ERROR = -25
    // 安装包已经存在
    const val LPA_ERROR_DOWNLOAD_ALREADY_EXISTS = -69
    // eUICC内存不足
    const val LPA_ERROR_NOT_ENOUGH_SPACE = -70
    // 中断引起无法下载安装包
    const val LPA_ERROR_DOWNLOAD_INTERRUPT = -71
    // eUICC无法识别签名
    const val LPA_ERROR_DOWNLOAD_INVALID_SIGNATURE = -52
    // 证书类型不支持
    const val LPA_ERROR_DOWNLOAD_UNSUPPORTED_CURVE = -53

    // sm-dp返回的eid不一致
    const val LPA_ERROR_EID_NOT_MATCH = -814
    // eUICC认为eid错误
    const val LPA_ERROR_GET_EID = -9

    //没有找到iccid对应的Profile包
    const val LPA_ERROR_DELETE_ICCID_AID_NOT_FOUND = -90
    /**
     * Of the delete codes only -92 has its own message branch; -90, -91 and -93 reach the final
     * else of each message function.
     */
    const val LPA_ERROR_DELETE_NOT_DISABLED = -91
    const val LPA_ERROR_DELETE_NOT_ALLOWED_POLICY = -92
    const val LPA_ERROR_DELETE_UNKNOWN_ERRORS = -93

    const val LPA_ERROR_METADATA_MISMATCH = -78
    const val LPA_ERROR_PPR_RULE_DENIED = -26
    const val LPA_ERROR_PPR_RULE_REJECTED = -75
    //-----------------------------------------------LPA返回的errorcode end---------------------------------------------------

    fun getErrorString(context: Context, code: Int?, subCode: String?): String? = when (subCode) {
        "20000003"-> context.getString(R.string.ui_common_ota_sim_please_try_again_subcode, subCode)
        "20000004"-> context.getString(R.string.ui_common_ota_sim_please_try_again_subcode, subCode)
        "20000005" -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out2, subCode)
        "20000007" -> null
        "10000011" -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out2, subCode)
        "10200001" -> context.getString(R.string.ui_common_ota_sim_not_available_current_region)
        "10000019", "10000020" -> context.getString(R.string.ui_common_ota_sim_has_activated_package)
        // without a sub code the message depends on the code
        null -> when (code) {
            // A non-null sub code never reaches this point. Listed sub codes pick their own text,
            // "20000007" yields null so no message is shown, and any other sub code goes to the
            // outer else, which shows the sub code itself. Here branches are tried top to bottom,
            // so these named values match before the ranges below. Each one is passed as the
            // format argument; for example, -813 gives the "please try again" text containing
            // -813.
            LPA_ERROR_EID_NOT_MATCH,
            LPA_ERROR_ENABLE_NOT_ALLOWED_POLICY,
            LPA_ERROR_ENABLE_WRONG_CODE_NUMBER,
            LPA_ERROR_DISABLED_NOT_ALLOWED_POLICY,
            LPA_ERROR_DELETE_NOT_ALLOWED_POLICY,
            LPA_ERROR_NUMBER_RETRIES_EXCEEDED,
            LPA_ERROR_ILLEGAL_SM_DP,
            LPA_ERROR_SM_DP_UNSUPPORTED_PUBLIC_KEY,
            LPA_ERROR_UNSUPPORTED_CURVE,
            LPA_ERROR_SM_DP_NOT_SUPPORT,
            LPA_ERROR_UNSUPPORTED_CRT,
            LPA_ERROR_UNSUPPORTED_REMOTE_OPERATION,
            LPA_ERROR_UNSUPPORTED_NUMBER_TYPE,
            LPA_ERROR_INVALID_NAA_KEY,
            LPA_ERROR_MATCHING_ID_REJECTED,
            LPA_ERROR_DOWNLOAD_INVALID_CERTIFICATE,
            LPA_ERROR_DOWNLOAD_INVALID_SIGNATURE,
            LPA_ERROR_INVALID_CERTIFICATE,
            LPA_ERROR_INVALID_SIGNATURE,
            LPA_ERROR_DOWNLOAD_UNSUPPORTED_CURVE,
            LPA_ERROR_DOWNLOAD_INTERRUPT,
            LPA_ERROR_METADATA_MISMATCH,
            LPA_ERROR_CONFIRMATION_CODE_ERROR,
            LPA_ERROR_PPR_RULE_DENIED,
            LPA_ERROR_PPR_RULE_REJECTED-> context.getString(R.string.ui_common_ota_sim_please_try_again, code)
            ERROR_PROFILE_DOWNLOAD -> context.getString(R.string.ui_common_ota_sim_please_try_again, code)
            // Code 20 maps to a success text with no number. ERROR_SIM_REPAIR_ACTIVATED (21) has
            // no branch and gets the numbered restart text from the final else.
            ERROR_SIM_REPAIR -> context.getString(R.string.ui_common_ota_sim_repair_successful)
            // Only getErrorString has a branch for ERROR_SIM_GET_OTA_ACTIVATION_STATUS; in
            // getThirdPartyErrorString code 24 reaches the final else and gets the numbered
            // restart text.
            ERROR_SIM_GET_OTA_ACTIVATION_STATUS -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
            ERROR_GET_ACTIVATION_CODE -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
            ERROR_SIM_SERVER_EXCEPTION -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
            ERROR_SIM_ENABLE -> context.getString(R.string.ui_common_ota_sim_card_restart_cellphone)

            ERROR_NETWORK -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
            ERROR_LOCATION_ACQUISITION_FAILED -> context.getString(R.string.ui_common_ota_sim_please_try_again, code)
            // These two branches pass the code as a String, as the sub code branches do for the
            // same resource. The code cannot be null here, because only the two Int constants
            // match.
            LPA_ERROR_NO_RESPONSE_FROM_SERVER,
            LPA_ERROR_AUTHENTICATION_FAILED -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out2, code.toString())
            ERROR_QUERY_SIMLIST -> context.getString(R.string.ui_common_ota_sim_not_bound)
            // The two ranges that follow catch codes not listed by name, such as -805 or -820.
            // -812 is in neither range and is not listed, so it reaches the final else and is
            // shown as -812, as is any unknown code.
            ERROR_ACTIVATE_ERROR-> context.getString(R.string.ui_common_ota_sim_please_try_again, code)

            in IntRange(-811, -802) -> context.getString(R.string.ui_common_ota_sim_please_try_again, code)
            in IntRange(-826, -815) -> context.getString(R.string.ui_common_ota_sim_please_try_again, code)
            // A null code is checked only after every value and range, and it takes the one
            // restart text that has no number.
            null -> context.getString(R.string.ui_common_ota_sim_restart_try_again)
            else -> context.getString(R.string.ui_common_ota_sim_restart_try_again2, code)
        }
        else -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out2, subCode)
    }

    /**
     * The dispatch matches getErrorString, but the subCode when has only an else branch, so the
     * result depends on code alone. Sub codes are never shown, and this function never returns
     * null.
     */
    fun getThirdPartyErrorString(context: Context, code: Int?, subCode: String?): String? = when (subCode) {
        else -> when (code) {
            // The codes that getErrorString answers with "please try again" get the
            // contact-operator text here, still carrying the code. LPA_ERROR_DOWNLOAD_INTERRUPT is
            // left out of this group and keeps the retry text on the next branch.
            LPA_ERROR_EID_NOT_MATCH,
            LPA_ERROR_ENABLE_NOT_ALLOWED_POLICY,
            LPA_ERROR_ENABLE_WRONG_CODE_NUMBER,
            LPA_ERROR_DISABLED_NOT_ALLOWED_POLICY,
            LPA_ERROR_DELETE_NOT_ALLOWED_POLICY,
            LPA_ERROR_NUMBER_RETRIES_EXCEEDED,
            LPA_ERROR_ILLEGAL_SM_DP,
            LPA_ERROR_SM_DP_UNSUPPORTED_PUBLIC_KEY,
            LPA_ERROR_UNSUPPORTED_CURVE,
            LPA_ERROR_SM_DP_NOT_SUPPORT,
            LPA_ERROR_UNSUPPORTED_CRT,
            LPA_ERROR_UNSUPPORTED_REMOTE_OPERATION,
            LPA_ERROR_UNSUPPORTED_NUMBER_TYPE,
            LPA_ERROR_INVALID_NAA_KEY,
            LPA_ERROR_MATCHING_ID_REJECTED,
            LPA_ERROR_DOWNLOAD_INVALID_CERTIFICATE,
            LPA_ERROR_DOWNLOAD_INVALID_SIGNATURE,
            LPA_ERROR_INVALID_CERTIFICATE,
            LPA_ERROR_INVALID_SIGNATURE,
            LPA_ERROR_DOWNLOAD_UNSUPPORTED_CURVE,
            LPA_ERROR_METADATA_MISMATCH,
            LPA_ERROR_CONFIRMATION_CODE_ERROR,
            LPA_ERROR_PPR_RULE_DENIED,
            LPA_ERROR_PPR_RULE_REJECTED-> context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
            // This is the only LPA code that gets the "please try again" text here.
            // ERROR_ACTIVATE_ERROR and ERROR_LOCATION_ACQUISITION_FAILED, which get that text in
            // getErrorString, get the contact-operator text in this function.
            LPA_ERROR_DOWNLOAD_INTERRUPT -> context.getString(R.string.ui_common_ota_sim_please_try_again, code)
            ERROR_PROFILE_DOWNLOAD -> context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
            ERROR_SIM_REPAIR -> context.getString(R.string.ui_common_ota_sim_repair_successful)
            ERROR_GET_ACTIVATION_CODE -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
            ERROR_SIM_SERVER_EXCEPTION -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
            ERROR_SIM_ENABLE -> context.getString(R.string.ui_common_ota_sim_card_restart_cellphone)

            ERROR_NETWORK -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out)
            ERROR_LOCATION_ACQUISITION_FAILED -> context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
            LPA_ERROR_NO_RESPONSE_FROM_SERVER,
            LPA_ERROR_AUTHENTICATION_FAILED -> context.getString(R.string.ui_common_ota_sim_card_connection_timed_out2, code.toString())
            ERROR_QUERY_SIMLIST -> context.getString(R.string.ui_common_ota_sim_not_bound)
            ERROR_ACTIVATE_ERROR-> context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)

            in IntRange(-811, -802) -> context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
            in IntRange(-826, -815) -> context.getString(R.string.ui_common_ota_sim_please_contact_operator, code)
            // A null code gives the restart text without a number. Any other unmatched code, such
            // as 24 or -812, gives the numbered restart text.
            null -> context.getString(R.string.ui_common_ota_sim_please_restart_phone2)
            else -> context.getString(R.string.ui_common_ota_sim_please_restart_phone, code)
        }
    }

    /**
     * The sub code decides first. The three listed as timeouts return true and the five listed as
     * errors return false. Any other non-null sub code, including "20000007", returns false
     * without looking at code. "10000015" appears only here and in no message function.
     */
    fun isRetry(code: Int?, subCode: String?): Boolean = when(subCode){
        // retry timeout
        "20000003", "20000004","20000005" -> true
        // retry error
        "10000015", "10000011", "10200001", "10000019", "10000020" -> false
        // With no sub code, only the codes listed with false return false. Everything else returns
        // true, including a null code, an unknown value such as -812, and every LPA code except -5
        // and -71.
        null -> when (code) {
            // 网络异常
            ERROR_NETWORK, LPA_ERROR_NO_RESPONSE_FROM_SERVER -> false
            ERROR_SIM_SERVER_EXCEPTION -> false
            ERROR_SIM_ENABLE -> false
            ERROR_SIM_REPAIR -> false
            // The true results for ERROR_ACTIVATE_ERROR and ERROR_PROFILE_DOWNLOAD are the same as
            // the else branch's result, so these codes would retry even if their branches were
            // removed.
            ERROR_ACTIVATE_ERROR -> true
            ERROR_GET_ACTIVATION_CODE -> false
            ERROR_PROFILE_DOWNLOAD -> true
            // 中断异常
            LPA_ERROR_DOWNLOAD_INTERRUPT -> false
            else -> true
        }
        else -> false
    }
}
