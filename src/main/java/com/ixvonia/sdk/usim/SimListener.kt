package com.ixvonia.sdk.usim

/**
 * Both methods are suspend functions, so an implementation may suspend, for example for I/O,
 * before answering. Each returns a JSON object string with the keys shown below, or null.
 */
interface SimListener {

    /**
     * 如果是分销商模式，需要返回：
     *
     * {"authorization-info": "${userId}_${token}", "security_code": "${securityCode}", "virtual_num": "${virtualNum}", "id":"${id}"}
     *
     * 普通模式需要返回：
     *
     * {"authorization-info": "${userId}_${token}", "security_code": "${securityCode}", "virtual_num": "${virtualNum}", "id":"${id}"}
     *
     * @return json 字符串或 null
     */
    suspend fun loginInfo(): String?

    /**
     * 调试环境需要返回：
     *
     * {"access-id": "<access-id>", "user-agent": "<app-name>", "App": "femto-modem", "source": "<app-name>", "Content-Type": "application/json", "version": "2.0.3"}
     *
     * 线上环境需要返回：
     *
     * {"access-id": "<access-id>", "user-agent": "<app-name>", "App": "device-manager", "source": "<app-name>", "Content-Type": "application/json", "version": "1.4.0"}
     *
     */
    suspend fun userInfo(): String?
}
