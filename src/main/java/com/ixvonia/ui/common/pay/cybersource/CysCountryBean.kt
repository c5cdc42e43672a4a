package com.ixvonia.ui.common.pay.cybersource

/**
 * One province/state of a country's list in the CyberSource billing address form.
 */
data class CysCountryBean(
    val provinceName: String = "",
    val provinceCode: String = ""
)
