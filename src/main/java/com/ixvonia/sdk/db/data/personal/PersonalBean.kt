/*
 * Room row for the user's profile: names, contact, identity document, address, company and
 * organisation data, and two flags. Every field but userCode may be null.
 */
package com.ixvonia.sdk.db.data.personal

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by userCode; PersonalDao.updateWithDelete clears the table before inserting, so after it
 * one row remains, and its query reads the first row with LIMIT 1.
 */
@Entity(tableName = "personal")
data class PersonalBean(
    @PrimaryKey var userCode: String,
    var phone: String? = null,
    var email: String? = null,
    var nickname: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var countryCode: String? = null,
    var identification: String? = null,
    var identificationType: String? = null,
    var gender: String? = null,
    var countryName: String? = null,
    var province: String? = null,
    var city: String? = null,
    var area: String? = null,
    var street: String? = null,
    var address: String? = null,
    var zipCode: String? = null,
    var company: String? = null,
    var basePayFlag: Boolean? = null,
    var orgCode: String? = null,
    var orgId: String? = null,
    var orgName: String? = null,
    var mvnoCode: String? = null,
    var mvnoId: String? = null,
    var mvnoName: String? = null,
    var enterpriseRemark: String? = null,
    var groupDiscFlag: String? = null,
    var pkgFirstFlag: Boolean? = null
)
