package com.ixvonia.sdk.db.data.redpoint

import androidx.room.Entity

/**
 * 红点表，展示某项服务的红点情况
 * [userId] 用户id，主键
 * [pointType] 红点类型见：RedPointType，主键
 * [show] 是否展示
 * [number] 红点数字
 */
@Entity(tableName = "redPoint", primaryKeys = ["userId", "pointType"])
data class RedPointBean(
    var userId: String = "",
    var pointType: Int = 0,
    var show: Boolean = false,
    var number: Int = 0
)
