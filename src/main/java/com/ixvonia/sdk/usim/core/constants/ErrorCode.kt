/*
 * Holds the MMS service error codes as compile-time string constants inside the companion of a
 * runtime-retained annotation nested in ErrorCode, so callers reach them as
 * ErrorCode.MMS.SERVICE_ERROR_ values.
 */
package com.ixvonia.sdk.usim.core.constants

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

class ErrorCode{
    @MustBeDocumented
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MMS {

        companion object {
            /**
             * Every code is an eight-character digit string, so leading zeros are kept and codes
             * must be compared as strings rather than parsed as numbers.
             */
            public const val SERVICE_ERROR_10000011 = "10000011"

            public const val SERVICE_ERROR_10000015 = "10000015"

            public const val SERVICE_ERROR_10000019 = "10000019"

            public const val SERVICE_ERROR_10000020 = "10000020"

            public const val SERVICE_ERROR_10000022 = "10000022"

            public const val SERVICE_ERROR_10000024 = "10000024"

            public const val SERVICE_ERROR_10000026 = "10000026"

            public const val SERVICE_ERROR_10200001 = "10200001"

            public const val SERVICE_ERROR_20000003 = "20000003"

            public const val SERVICE_ERROR_20000004 = "20000004"

            public const val SERVICE_ERROR_20000005 = "20000005"

            public const val SERVICE_ERROR_20000007 = "20000007"

            /**
             * The all-zero code is kept as an eight-character string like the others, so it never
             * equals a shorter string such as "0".
             */
            public const val SERVICE_ERROR_00000000 = "00000000"
        }
    }
}
