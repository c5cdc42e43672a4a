/*
 * Holds mutable app configuration fields; @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.ixvonia.sdk.config.info

import androidx.annotation.Keep

@Keep
data class AppConfInfo(
    var streamNo: String,
    var appVersion: String,
    var baseUrl: String,
    var channelCode: String,
    var configItems: List<String>,
    var lang: String,
    var configVersion: String
)
