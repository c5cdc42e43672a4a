/*
 * Room entity holding one saved login's account details.
 */
package com.ixvonia.sdk.db.data.login

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id when it is null, and loginType defaults to 0.
 */
@Entity(tableName = "Login")
data class LoginBean(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var countryCode: String? = null,
    var account: String? = null,
    var pwd: String? = null,
    var loginType: Int = 0
)
