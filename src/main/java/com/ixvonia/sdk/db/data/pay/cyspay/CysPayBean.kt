/*
 * Billing address and contact details for payment, one row per userId; addressCountry is required
 * and every other field may be null.
 */
package com.ixvonia.sdk.db.data.pay.cyspay

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CysPayParams")
data class CysPayBean(
    @PrimaryKey var userId: String,
    var addressCountry: String,
    var forename: String? = null,
    var surname: String? = null,
    var addressLine: String? = null,
    var addressCity: String? = null,
    var addressPostalCode: String? = null,
    var phoneNum: String? = null,
    var email: String? = null,
    var addressState: String? = null,
    var provinceName: String? = null
)
