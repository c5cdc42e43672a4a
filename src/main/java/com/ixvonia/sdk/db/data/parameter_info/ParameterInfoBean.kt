/*
 * A parameter value stored under its code, one row per paramCode.
 */
package com.ixvonia.sdk.db.data.parameter_info

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "parameterInfo")
data class ParameterInfoBean(
    @PrimaryKey var paramCode: String,
    var paramValue: String? = null
)
