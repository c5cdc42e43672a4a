/*
 * Three fixed report frequencies, each carrying its number in value.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean

enum class ReportFrequency(val value: Int) {
    FREQUENCY_15(15),
    FREQUENCY_30(30),
    FREQUENCY_45(45)
}
