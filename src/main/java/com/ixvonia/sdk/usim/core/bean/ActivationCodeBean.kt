/*
 * Carries one nullable, mutable simInfo string, with generated data-class equality and copy.
 */
package com.ixvonia.sdk.usim.core.bean

/**
 * Both simInfo and the object itself may be null, so readers must null-check.
 */
data class ActivationCodeBean (
    var simInfo: String?,
)
