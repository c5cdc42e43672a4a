/*
 * Holds a package name and day count, both nullable.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean

data class ServicePackageBean(
    val packageName: String?,
    val day: Int?
)
