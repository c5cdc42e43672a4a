/*
 * Holds the SDK's integer result codes for SIM and eSIM operations and the codes reported by the
 * LPA layer, with SUCCESS as 0 and the failures as negative values. It also has four stateless
 * helpers that callers use to act on those codes and on codes returned by the cloud service.
 * errorHandle chooses whether to run the caller's tip callback, its dismiss callback, both or
 * neither. ignoresCloudError and isCloudTipsError sort cloud codes into fixed sets. isRetry
 * decides whether an operation should be tried again, and a non-null sub-code takes priority over
 * the integer code.
 */
package com.ixvonia.sdk.usim

/**
 * Nothing here is instantiated or mutable, so these helpers give the same answer for the same
 * input on every call.
 */
object SimErrorCode {

    /**
     * 获取EID失败
     */
    const val ERROR_GET_EID = -1

    /**
     * Success
     */
    const val SUCCESS = 0

    /**
     * 多设备激活失败
     */
    const val ERROR_ENABLED_MULTIPLE_FAILURE = -88888888

    /**
     * 定位获取失败
     */
    const val ERROR_LOCATION_ACQUISITION_FAILED = -1017

    /**
     * 设置 eSim 模式失败
     */
    const val ERROR_ESIM_MODE_FAILED = -1018

    /**
     * 设置云卡模式权限失败
     */
    const val ERROR_CLOUD_MODE_PERMISSION_FAILED = -1019

    /**
     * 只支持三卡设备eSIm卡切流量功能
     */
    const val ERROR_NOT_THREE_SIM = -1020

    /**
     * 虚拟设备绑定失败
     */
    const val ERROR_VIRTUAL_DEVICE_BIND_FAILED = -1021


    /**
     * 网络异常（弱网、无网）
     */
    const val ERROR_NETWORK = -2004

    /**
     * 刷新SimList
     */
    const val ERROR_QUERY_SIMLIST = -2003

    /**
     * sim没有绑定
     */
    const val ERROR_SIM_NOT_BOUND = -2005

    /**
     * 卡片无效
     */
    const val ERROR_NOT_VALID_PACKAGE = -2006

    /**
     * 激活异常
     */
    const val ERROR_ACTIVATE_ERROR = -2007

    /**
     * 获取 Offer List 异常
     */
    const val ERROR_QUERY_SIM_OFFER_LIST = -2008

    /**
     * 获取无效OTA套餐列表出错
     */
    const val ERROR_QUERY_INVALID_OTA_SIMOFFER_LIST = -2009

    /**
     * 启用异常
     */
    const val ERROR_SIM_ENABLE = -2010

    /**
     * 获取激活码出错
     */
    const val ERROR_GET_ACTIVATION_CODE = -2011

    /**
     * 下载配置文件异常
     */
    const val ERROR_PROFILE_DOWNLOAD = -2012

    /**
     * 通知异常
     */
    const val ERROR_NOTIFY = -2013

    /**
     * 删除所有运营商签约卡异常
     */
    const val ERROR_DELETE_ALL_PROFILE = -2014

    /**
     * 更新通知列表异常
     */
    const val ERROR_UPDATE_NOTIFICATION_LIST = -2015


    /**
     * 卡片未激活
     */
    const val ERROR_PACKAGE_NOT_ACTIVATED = -2016

    /**
     * 权益快过期
     */
    const val ERROR_PACKAGE_ABOUT_EXPIRE = -2017

    /**
     * 停用异常
     */
    const val ERROR_SIM_DISABLE = -2018


    /**
     * 删除异常
     */
    const val ERROR_SIM_DELETE = -2019

    /**
     * 修复其它卡失败
     */
    const val ERROR_SIM_REPAIR = -2020

    /**
     * 修复中的卡片已为激活状态
     */
    const val ERROR_SIM_REPAIR_ACTIVATED = -2021

    /**
     * 刷新SIM卡时出现异常
     */
    const val ERROR_SIM_REFRESH_SIM = -2022

    /**
     * 主卡无效异常
     */
    const val ERROR_SIM_MAIN_SIM_INVALID = -2023

    /**
     * 获取OTA套餐状态异常
     */
    const val ERROR_SIM_GET_OTA_ACTIVATION_STATUS = -2024
    /**
     * 启用成功
     */
    const val ERROR_SIM_ENABLE_SUCCESS = -2025

    /**
     * 服务器异常
     */
    const val ERROR_SIM_SERVER_EXCEPTION = -2026

    /**
     * 网络修复静默请求鉴权
     */
    const val ERROR_SIM_NETWORK_REPAIR_CLOUD = -2027
    /**
     * 初次扫描的eSIM未更新到最新的simList
     */
    const val ERROR_ESIM_NOT_SCANNED = -2028


    /**
     * 获取EID失败
     */
    const val LPA_ERROR_GET_EID = -9

    /**
     * openChannel失败
     */
    const val LPA_ERROR_OPENCHANNEL_FAILED = -1

    /**
     * Enable APDU 错误
     */
    const val LPA_ERROR_ENABLE_APDU = -16

    /**
     * SM-DP不支持的公钥
     */
    const val LPA_ERROR_SM_DP_UNSUPPORTED_PUBLIC_KEY = -801

    /**
     * 非法的SM-DP
     */
    const val LPA_ERROR_ILLEGAL_SM_DP = -800

    /**
     * euicc证书错误
     */
    const val LPA_ERROR_EUICC_CERTIFICATE_INVALID = -806

    /**
     * eum证书错误
     */
    const val LPA_ERROR_EUM_CERTIFICATE_INVALID = -804

    /**
     * 不支持
     */
    const val LPA_ERROR_SM_DP_NOT_SUPPORT = -803

    /**
     * 未知的transactionId
     */
    const val LPA_ERROR_TRANSACTION_ID_UNKNOWN = -812

    /**
     * matchingId被拒绝
     */
    const val LPA_ERROR_MATCHING_ID_REJECTED = -813

    /**
     * eid不匹配
     */
    const val LPA_ERROR_EID_NOT_MATCH = -814

    /**
     * 确认码不对
     */
    const val LPA_ERROR_CONFIRMATION_CODE_ERROR = -25

    /**
     * PPR规则拒绝
     */
    const val LPA_ERROR_PPR_RULE_DENIED = -26


    /**
     * 参数错误
     */
    const val LPA_ERROR_PARA_ERROR = -14

    /**
     * signature无效
     */
    const val LPA_ERROR_INVALID_SIGNATURE = -40

    /**
     * isRetry compares against the literal -5 instead of this constant, so changing this value
     * would not change the retry decision.
     */
    const val LPA_ERROR_NO_RESPONSE_FROM_SERVER = -5

    /**
     * 未找到ICCID/AID
     */
    const val LPA_ERROR_ENABLE_ICCID_AID_NOT_FOUND = -79

    /**
     * 已经是Enable状态
     */
    const val LPA_ERROR_ENABLE_NOT_DISABLED = -80

    /**
     * 不允许Enable
     */
    const val LPA_ERROR_ENABLE_NOT_ALLOWED_POLICY = -81

    /**
     * enable输入码
     */
    const val LPA_ERROR_ENABLE_WRONG_CODE_NUMBER = -82

    /**
     * catbusy
     */
    const val LPA_ERROR_ENABLE_ENABLE_CATBUSY = -83

    /**
     * 未知错误
     */
    const val LPA_ERROR_ENABLE_UNKNOWN_ERRORS = -84

    /**
     * 未找到ICCID/AID
     */
    const val LPA_ERROR_DISABLE_ICCID_AID_NOT_FOUND = -85

    /**
     * 未启用
     */
    const val LPA_ERROR_DISABLE_NOT_ENABLED = -86

    /**
     * 不允许Disable
     */
    const val LPA_ERROR_DISABLED_NOT_ALLOWED_POLICY = -87

    /**
     * catbusy
     */
    const val LPA_ERROR_DISABLE_CATBUSY = -88

    /**
     * 未知错误
     */
    const val LPA_ERROR_DISABLE_UNKNOWN_ERRORS = -89

    /**
     * 未找到ICCID/AID对应的profile
     */
    const val LPA_ERROR_DELETE_ICCID_AID_NOT_FOUND = -90

    /**
     * 未停用
     */
    const val LPA_ERROR_DELETE_NOT_DISABLED = -91

    /**
     * 不允许删除
     */
    const val LPA_ERROR_DELETE_NOT_ALLOWED_POLICY = -92

    /**
     * 未知错误
     */
    const val LPA_ERROR_DELETE_UNKNOWN_ERRORS = -93

    /**
     * 重试次数耗尽
     */
    const val LPA_ERROR_NUMBER_RETRIES_EXCEEDED = -94

    /**
     * 认证失败
     */
    const val LPA_ERROR_AUTHENTICATION_FAILED = -97

    /**
     * 证书格式无效
     */
    const val LPA_ERROR_INVALID_CERTIFICATE = -39

    /**
     * 不支持的公钥算法
     */
    const val LPA_ERROR_UNSUPPORTED_CURVE = -41

    /**
     * sd存储空间不足
     */
    const val LPA_ERROR_NOT_ENOUGH_SPACE = -70

    /**
     * 下载失败，Profile Package 已存在
     */
    const val LPA_ERROR_DOWNLOAD_ALREADY_EXISTS = -69


    /**
     * 不支持的CRT
     */
    const val LPA_ERROR_UNSUPPORTED_CRT = -64

    /**
     * 不支持该远程操作
     */
    const val LPA_ERROR_UNSUPPORTED_REMOTE_OPERATION = -65

    /**
     * 不支持的号码类型
     */
    const val LPA_ERROR_UNSUPPORTED_NUMBER_TYPE = -66

    /**
     * 验签证书无效
     */
    const val LPA_ERROR_DOWNLOAD_INVALID_CERTIFICATE = -51

    /**
     * 验签签名无效
     */
    const val LPA_ERROR_DOWNLOAD_INVALID_SIGNATURE = -52

    /**
     * 签名使用的椭圆曲线名称不被支持
     */
    const val LPA_ERROR_DOWNLOAD_UNSUPPORTED_CURVE = -53

    /**
     * 下载中断
     */
    const val LPA_ERROR_DOWNLOAD_INTERRUPT = -71

    /**
     * 无效的NAA密钥
     */
    const val LPA_ERROR_INVALID_NAA_KEY = -74

    /**
     * PPR规则被拒绝
     */
    const val LPA_ERROR_PPR_RULE_REJECTED = -75

    /**
     * metadata和matchingid对应的profile不匹配
     */
    const val LPA_ERROR_METADATA_MISMATCH = -78

    /**
     * 根据子错误码和错误码决定是否提示及关闭弹窗
     */
    fun errorHandle(
        errorCode: Int, subCode: String?, errorTip: () -> Unit, dismissDialog: () -> Unit
    ) {

        // The string sub-code is checked before the integer code. Only the two values listed below
        // end handling early. Any other non-empty sub-code, like a null or empty one, falls
        // through to the errorCode switch.
        if (!subCode.isNullOrEmpty()) {
            when (subCode) {
                "10000022" -> {
                    // 您手机的运行内存已达最大值，请对手机进行内存紧凑处理
                    dismissDialog()
                    // Returning here skips the errorCode switch, so errorTip is never called for
                    // these two sub-codes whatever errorCode holds.
                    return
                }

                "10000024" -> {
                    // 您手机的存储空间不足，请确认后再次尝试
                    dismissDialog()
                    return
                }
            }
        }
        // Only the else branch calls errorTip. Every other branch either dismisses silently or
        // does nothing, which leaves the caller's dialog open. For example, ERROR_NETWORK (-2004)
        // reaches else and gets a tip plus a dismiss, while ERROR_QUERY_SIMLIST (-2003) gets
        // nothing.
        when (errorCode) {
            ERROR_SIM_MAIN_SIM_INVALID,
            ERROR_SIM_REFRESH_SIM,
             ERROR_NOT_VALID_PACKAGE,
            ERROR_SIM_NOT_BOUND,
            ERROR_QUERY_SIMLIST -> {
                // 不做处理
            }
            // The dialog is closed for a cloud-mode permission failure, but no tip is shown.
            ERROR_CLOUD_MODE_PERMISSION_FAILED->{
                dismissDialog()
            }

            // As with the group above, these codes neither show a tip nor close the dialog. Adding
            // a code here stops it from reaching the else branch.
            ERROR_SIM_DISABLE,
            ERROR_SIM_DELETE,
            ERROR_PACKAGE_ABOUT_EXPIRE -> {
                // 不做处理
            }
            // This code only closes the dialog and does not call errorTip.
            ERROR_PACKAGE_NOT_ACTIVATED -> {
                //   激活错误  关闭弹窗
                dismissDialog()
            }
            else -> {
                // The tip callback runs before the dialog is dismissed, so errorTip can still use
                // the dialog's state.
                errorTip()
                dismissDialog()
            }
        }

    }

    /**
     * Returns true only for the cloud codes matched in the list below, and false for null and
     * every other value. The matching uses exact values, not ranges. The codes 33 to 38 that
     * isCloudTipsError accepts are not in this list.
     */
    fun ignoresCloudError(errorCode: Int?): Boolean {
        return when (errorCode) {
            // A missing code is never treated as ignorable.
            null -> false

            // 绑定相关错误码
            32,

                // 账号未登录
            41006,

                // 支付过程相关，支付失败、订单过期等
            44,45,
            // 绑定相关错误码
            // 状态为用户未激活
            3040003,
            // 状态为设备已达绑定上限
            3040004,
            // 状态为 设备不可用
            3040005,
            // 状态为 会员不存在
            3040006,
            // 状态为网络异常
            3040100,
            3040201,

            // 订单状态
                // 订单过期无效(支付超时、购买时过期等)
            3040010,
                // 订单购买状态不对(支付失败、用户还未付款等等)
            3040013,

            // 其他
            1160017,

            // 虚拟卡相关错误码
            // 状态为设置不可用
            2160002,
            // 状态为命令重复
            2160003,
            // 状态为网络异常
            2160004,
            // 状态为服务器异常
            2169999,
            // 状态为不能活跃最多只能是一张
            3040001,
            // 状态为 当前virtualNum下设备状态已超过上限
            1160015,
            // 状态为 无效的IMEI码
            1160016,
            // 状态为 该设备绑定数量已达上限
            1160019,
            // 状态为 没有修改
            2161111,
            // 状态为 已注销
            2162000,
            // 状态为 已激活
            2163000,
            // 状态为 当前状态无法停用
            2164000,
            // 状态为 设备已绑定过其他虚拟卡
            2160010,
            // 状态为 权益不可用，解绑已有权益再进行绑定
            2160011,

            // 状态为 当前用户无Offer
            1067,

            // 状态为 Offer太多
            1068,
                41006 // 未登录

            -> true
            else -> when {

                else -> false
            }
        }
    }

    /**
     * 获取套餐流程,需要 toast 的错误码
     */
    fun isCloudTipsError(errorCode: Int?): Boolean {
        // The range is inclusive, so 33 and 38 return true, while 32 and 39 return false. Null
        // also returns false.
        return when (errorCode) {
            null -> false
            in 33..38 -> true
            else -> false
        }
    }

    /**
     * 是否重试
     */
    fun isRetry(code: Int?, subCode: String?): Boolean {
        // When a sub-code is present, it alone decides the result and the integer code is not
        // consulted. Only a null sub-code lets the code be checked.
        if (subCode != null) {
            // Only the three server-error sub-codes lead to a retry. The explicitly listed
            // sub-codes and any unlisted sub-code all return false. For example, "20000004" gives
            // true and "10000011" gives false.
            return when (subCode) {
                "10000015",
                "10000019",
                "10000011",
                "10000020",
                "10200001" -> false

                /**
                 * 服务器异常重试逻辑
                 */
                "20000003",
                "20000004",
                "20000005" -> true

                else -> false
            }
        } else if (code != null) {
            // The literals match ERROR_NETWORK, ERROR_SIM_SERVER_EXCEPTION, ERROR_SIM_ENABLE,
            // LPA_ERROR_NO_RESPONSE_FROM_SERVER, ERROR_SIM_REPAIR, ERROR_GET_ACTIVATION_CODE and
            // LPA_ERROR_DOWNLOAD_INTERRUPT, and they are not linked to those constants. Every
            // other code, SUCCESS included, gives true. For example, -2007 retries and -2004 does
            // not.
            return when (code) {

                //网络异常，不需要重试
                -2004,
                //服务器异常，不需要重试
                -2026,
                -2010,
                -5,
                -2020,
                -2011,
                -71 -> false
                else -> true
            }
        }
        // When both the sub-code and the code are null, the result defaults to retrying.
        return true
    }
}
