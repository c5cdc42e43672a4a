package com.ixvonia.ui.common.util

/**
 * Null-safe object comparison.
 */
object ObjectUtils {

    /** True when both are null or a equals b. */
    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean = a == b
}
