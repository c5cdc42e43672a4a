package com.ixvonia.app_core.permission

import android.Manifest

/**
 * Permission groups that may be requested by name; any other name stands for itself.
 */
object PermissionConstants {
    const val CALENDAR = "CALENDAR"
    const val CAMERA = "CAMERA"
    const val CONTACTS = "CONTACTS"
    const val LOCATION = "LOCATION"
    const val MICROPHONE = "MICROPHONE"
    const val PHONE = "PHONE"
    const val SMS = "SMS"
    const val STORAGE = "STORAGE"

    private val GROUPS: Map<String, Array<String>> = mapOf(
        CALENDAR to arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
        CAMERA to arrayOf(Manifest.permission.CAMERA),
        CONTACTS to arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS),
        LOCATION to arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        MICROPHONE to arrayOf(Manifest.permission.RECORD_AUDIO),
        PHONE to arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
        SMS to arrayOf(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS),
        STORAGE to arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    )

    /** The permissions of group [permission], or the permission itself when it is no group. */
    @JvmStatic
    fun getPermissions(permission: String): Array<String> = GROUPS[permission] ?: arrayOf(permission)
}
