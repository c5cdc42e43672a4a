package com.ixvonia.sdk.config

/** Which config sources a mode loads: both, only the uService properties, or only the mid config. */
enum class ConfigType {
    ALL,
    ONLY_USERVICE,
    ONLY_MID
}
