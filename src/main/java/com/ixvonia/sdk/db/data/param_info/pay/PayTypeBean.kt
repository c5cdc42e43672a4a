/*
 * One payment method keyed by payType, with the icon and texts shown for it.
 */
package com.ixvonia.sdk.db.data.param_info.pay

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "payType")
data class PayTypeBean(
    @PrimaryKey var payType: String,
    var iconUrl: String? = null,
    var title: String? = null,
    var subTitle: String? = null
)
