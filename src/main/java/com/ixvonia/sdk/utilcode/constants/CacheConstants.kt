/*
 * Time units counted in seconds, from one second up to a day.
 */
package com.ixvonia.sdk.utilcode.constants

interface CacheConstants {
    companion object {
        val SEC: Int = 1

        val MIN: Int = 60

        val HOUR: Int = 3600

        val DAY: Int = 86400
    }
}
