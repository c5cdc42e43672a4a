package com.ixvonia.ui.main.home.diy_package.bean

/** One continent of the DIY package's country picker with its countries; isSelected when all are chosen. */
data class CountryGroupListData(
    var continent: String?,
    var countryList: ArrayList<CountryChildData>,
    var isSelected: Boolean
)
