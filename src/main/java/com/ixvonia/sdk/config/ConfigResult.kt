/*
 * Bundles a boolean state, the IConfigMode it applies to, and nullable untyped result data.
 */
package com.ixvonia.sdk.config

import com.ixvonia.sdk.config.mode.IConfigMode

data class ConfigResult(
    val state: Boolean,
    val mode: IConfigMode,
    val resultData: Any?
)
