/*
 * The registration country and organisation fields of the last user, one row as LastUserDao keeps
 * it.
 */
package com.ixvonia.sdk.db.data.user

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lastUser")
data class LastUserBean(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var registerCountry: String? = null,
    var orgCode: String? = null,
    var orgName: String? = null,
    var orgId: String? = null,
    var mvnoCode: String? = null,
    var mvnoName: String? = null,
    var mvnoId: String? = null
)
