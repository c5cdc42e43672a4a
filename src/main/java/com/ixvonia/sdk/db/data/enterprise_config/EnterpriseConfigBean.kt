/*
 * Holds one enterprise configuration entry for a language type, with its country, organization,
 * MVNO and currency data; every field except langType defaults to null.
 */
package com.ixvonia.sdk.db.data.enterprise_config

data class EnterpriseConfigBean(
    val _id: Long? = null,
    var langType: String,

    val iso2: String? = null,
    val countryName: String? = null,
    val firstChar: String? = null,

    /* 企业的 orgId */
    val orgId: String? = null,
    val mvnoId: String? = null,
    val mvnoCode: String? = null,
    val orgCode: String? = null,
    val pinyin: String? = null,
    /*货币类型*/
    val currencyType : String? = null
) {
    /** The ISO code of the enterprise's country. */
    val isoCode: String?
        get() = iso2
}
