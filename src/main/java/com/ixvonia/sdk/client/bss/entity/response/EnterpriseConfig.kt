package com.ixvonia.sdk.client.bss.entity.response

/**
 * One enterprise (org/mvno) configuration with the countries it serves: iso2List and
 * countryNameList are parallel lists; "ALL" in iso2List stands for every country.
 */
data class EnterpriseConfig(
    val orgId: String?,
    val orgCode: String?,
    val mvnoId: String?,
    val mvnoCode: String?,
    val currencyType: String?,
    val iso2List: List<String>?,
    val countryNameList: List<String>?
)
