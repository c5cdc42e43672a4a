package com.ixvonia.sdk.config.file

/**
 * The kinds of config file the module loads: the mid config is JSON (MidConfigMode), the uService
 * config a properties file (UConfigMode).
 */
enum class FileDataType {
    JSON,
    PROPERTIES
}
