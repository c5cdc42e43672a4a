/*
 * Exposes the device information reply as typed getters over the wrapped JSON data. Each property
 * reads its key from the data on every access: strings go through getDataStringProperty, numbers
 * through getDataIntProperty and flags through getDataBooleanProperty. Nothing is cached, so each
 * read reflects the wrapped object at that moment. Battery fields that hold numbers, such as
 * batteryTemperature and batteryVoltage, are typed String, so callers must parse them themselves.
 * clientType is the one mutable field, and it is held in the object rather than read from the
 * data.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2DeviceInfoRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * Kept in this object, not in the JSON data, and stays 0 until some caller assigns it.
     */
    var clientType: Int = 0

    /**
     * isDefaultAccount and networkRoaming are the only Boolean getters here; every other getter
     * returns Int or String.
     */
    val isDefaultAccount: Boolean
        get() = getDataBooleanProperty(KEY_DEFAULT_ACCOUNT)
    /**
     * Returns the raw status Int with no mapping here; the companion defines LOGIN_STATUS_ codes 0
     * to 4 under matching names.
     */
    val loginStatus: Int
        get() = getDataIntProperty(KEY_LOGIN_STATUS)
    val accountName: String
        get() = getDataStringProperty(KEY_ACCOUNT_NAME)

    /**
     * 电量
     */
    val batteryLevel: Int
        get() = getDataIntProperty(KEY_BATTERY_LEVEL)

    /**
     * 版本号
     */
    val systemVersion: String
        get() = getDataStringProperty(KEY_SYSTEM_VERSION)
    /**
     * 信号
     */
    val signalLevel: Int
        get() = getDataIntProperty(KEY_SIGNAL_LEVEL)
    /**
     * 互联网连接状态
     */
    val dataState: Int
        get() = getDataIntProperty(KEY_DATA_STATE)
    /**
     * 国家
     */
    val networkCountryIso: String
        get() = getDataStringProperty(KEY_NETWORK_COUNTRY_ISO)
    /**
     * IMEI
     */
    val deviceIMEI: String
        get() = getDataStringProperty(KEY_LOCAL_IMEI)
    /**
     * 电池健康状态
     */
    val batteryHealth: String
        get() = getDataStringProperty(KEY_BATTERY_HEALTH)

    /**
     * batteryStatus, batteryTemperature and batteryVoltage come back as strings, so any arithmetic
     * on them needs parsing first.
     */
    val batteryStatus: String
        get() = getDataStringProperty(KEY_BATTERY_STATUS)

    val batteryTemperature: String
        get() = getDataStringProperty(KEY_BATTERY_TEMPERATURE)

    val batteryVoltage: String
        get() = getDataStringProperty(KEY_BATTERY_VOLTAGE)

    /**
     * callState, dataActivity, phoneType, simState and signalStrength are strings, even though
     * signalLevel above is an Int read from a different key.
     */
    val callState: String
        get() = getDataStringProperty(KEY_CALL_STATE)

    val dataActivity: String
        get() = getDataStringProperty(KEY_DATA_ACTIVITY)

    val firmwareVersion: String
        get() = getDataStringProperty(KEY_FIRMWARE_VERSION)

    /**
     * model, firmwareVersion and systemVersion each read their own key, and none is derived from
     * another.
     */
    val model: String
        get() = getDataStringProperty(KEY_MODEL)

    /**
     * networkOperator and networkOperatorName read distinct keys, as do simOperator and
     * simOperatorName below, so one can be present without the other.
     */
    val networkOperator: String
        get() = getDataStringProperty(KEY_NETWORK_OPERATOR)

    val networkOperatorName: String
        get() = getDataStringProperty(KEY_NETWORK_OPERATOR_NAME)

    val networkRoaming: Boolean
        get() = getDataBooleanProperty(KEY_NETWORK_ROAMING)

    val networkType: String
        get() = getDataStringProperty(KEY_NETWORK_TYPE)

    val phoneType: String
        get() = getDataStringProperty(KEY_PHONE_TYPE)

    val signalStrength: String
        get() = getDataStringProperty(KEY_SIGNAL_STRENGTH)

    val simCountryIso: String
        get() = getDataStringProperty(KEY_SIM_COUNTRY_ISO)

    val simOperator: String
        get() = getDataStringProperty(KEY_SIM_OPERATOR)

    val simOperatorName: String
        get() = getDataStringProperty(KEY_SIM_OPERATOR_NAME)

    val simSerialNumber: String
        get() = getDataStringProperty(KEY_SIM_SERIAL_NUMBER)

    val simState: String
        get() = getDataStringProperty(KEY_SIM_STATE)

    /**
     * 提示码
     */
    val tipCode: Int
        get() = getDataIntProperty(KEY_TIP_CODE)

    /**
     * 初始化密码
     */
    val initPwd: String
        get() = getDataStringProperty(KEY_INIT_PWD)

    /**
     * Key names the getters look up in the data object; changing a value changes which JSON field
     * is read, so each one must match the field names in the reply.
     */
    companion object {
        // 是否默认账户
        private const val KEY_DEFAULT_ACCOUNT = "defaultAccount"
        // app登录当前认证状态
        private const val KEY_LOGIN_STATUS = "loginStatus"
        // 账户名称
        private const val KEY_ACCOUNT_NAME = "accountName"
        // 电池电量
        private const val KEY_BATTERY_LEVEL = "batteryLevel"
        // 系统版本号
        private const val KEY_SYSTEM_VERSION = "systemVersion"
        // 信号等级
        private const val KEY_SIGNAL_LEVEL = "signalLevel"
        // 设备当前互联网连接状态
        private const val KEY_DATA_STATE = "dataState"
        // 手机注册网络国家代码
        private const val KEY_NETWORK_COUNTRY_ISO = "networkCountryIso"
        // 机身序列号
        private const val KEY_LOCAL_IMEI = "localImei"
        // 电池健康状态
        private const val KEY_BATTERY_HEALTH = "batteryHealth"
        // 电池信息
        private const val KEY_BATTERY_STATUS= "batteryStatus"
        // 电池信息
        private const val KEY_BATTERY_TEMPERATURE = "batteryTemperature"
        // 电池电压信息
        private const val KEY_BATTERY_VOLTAGE = "batteryVoltage"
        // 通讯状态
        private const val KEY_CALL_STATE = "callState"
        // 网络传输活动状态
        private const val KEY_DATA_ACTIVITY = "dataActivity"
        // 系统固件版本信息
        private const val KEY_FIRMWARE_VERSION = "firmwareVersion"
        // 机身型号信息
        private const val KEY_MODEL = "model"
        // 网络服务提供商
        private const val KEY_NETWORK_OPERATOR = "networkOperator"
        // 网络服务提供商名称
        private const val KEY_NETWORK_OPERATOR_NAME = "networkOperatorName"
        // 手机是否处在网络漫游状态
        private const val KEY_NETWORK_ROAMING = "networkRoaming"
        // 手机当前的网络接入类型
        private const val KEY_NETWORK_TYPE = "networkType"
        // 手机类型
        private const val KEY_PHONE_TYPE = "phoneType"
        // 显示状态信号强度
        private const val KEY_SIGNAL_STRENGTH = "signalStrength"
        // 手机SIM卡提供商的国家代码
        private const val KEY_SIM_COUNTRY_ISO = "simCountryIso"
        // SIM卡提供商
        private const val KEY_SIM_OPERATOR = "simOperator"
        // SIM卡提供商名称
        private const val KEY_SIM_OPERATOR_NAME = "simOperatorName"
        // SIM卡序列号
        private const val KEY_SIM_SERIAL_NUMBER = "simSerialNumber"
        // SIM卡状态
        private const val KEY_SIM_STATE = "simState"
        // 信息码
        private const val KEY_TIP_CODE = "tipCode"
        // 初始化密码
        private const val KEY_INIT_PWD = "initPwd"

        // Login status codes running from 0 to 4; loginStatus returns a bare Int that can be
        // compared with them.
        val LOGIN_STATUS_IDLE = 0
        val LOGIN_STATUS_LOGGING = 1
        val LOGIN_STATUS_LOGGED = 2
        val LOGIN_STATUS_UNLOGGING = 3
        val LOGIN_STATUS_LOCAL_SIM = 4
    }
}
