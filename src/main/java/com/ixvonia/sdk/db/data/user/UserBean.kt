/*
 * Room row for the signed-in user: tokens, names, org and mvno fields, imei, pay type and account
 * settings, keyed by userId.
 */
package com.ixvonia.sdk.db.data.user

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room needs a type converter for custAttrValueList; isoCode is a getter over registerCountry with
 * no column of its own, and accountType defaults to 0.
 */
@Entity(tableName = "user")
data class UserBean(
    @PrimaryKey var userId: String,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var userCode: String? = null,
    var changImeiFlag: Boolean? = null,
    var registerCountry: String? = null,
    var enterpriseRemark: String? = null,
    var orgCode: String? = null,
    var orgName: String? = null,
    var orgId: String? = null,
    var mvnoCode: String? = null,
    var mvnoName: String? = null,
    var mvnoId: String? = null,
    var imei: String? = null,
    var payType: String? = null,
    var isBindPhone: Boolean? = null,
    var currencyType: String? = null,
    var accountType: Int = 0,
    var custAttrValueList: List<Map<String, String>>? = null
) {
    /** The ISO code of the user's country (the country registered with). */
    val isoCode: String?
        get() = registerCountry
}
