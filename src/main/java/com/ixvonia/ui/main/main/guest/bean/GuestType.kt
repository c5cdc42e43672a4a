/*
 * Groups the guest service type codes, 1 through 10, as Int constants in a companion object.
 */
package com.ixvonia.ui.main.main.guest.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * SOURCE retention drops the annotation from compiled output, leaving only the constants usable at
 * run time.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GuestType {
    companion object {
        const val TYPE_SINGLE_USER_SERVICE = 1
        const val TYPE_COUPLE_SERVICE = 2 //  情侣卡
        const val TYPE_MULTI_USERS_FAMILY_SERVICE = 3
        const val TYPE_DOMESTIC_SERVICE = 4
        const val TYPE_PREMIUM_BUSINESS_SERVICE = 5
        const val TYPE_EASY_GO = 6
        const val TYPE_LOCATION_TRACKING = 7
        const val TYPE_SOS = 8
        const val TYPE_EASY_LIFE = 9
        const val TYPE_CROSS_BORDER_PAYMENT = 10
    }
}
