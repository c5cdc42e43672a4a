package com.ixvonia.ui.main.home.diy_package.bean

/** One country of the DIY package's country picker, by its shown name, and whether it is chosen. */
data class CountryChildData(
    var country: String?,
    var isSelected: Boolean
)
