package com.ixvonia.sdk.usim.core.callback

/**
 * logInfo may be null; this interface puts no limit on logLevel values.
 */
interface LogCallback {
    /**
     * @param logInfo 文件带行号
     */
    fun onLog(logLevel: Int, logInfo: String?)
}
