/*
 * Room entity holding a badge state in t_red_point_bean. It is keyed by pointType alone, so there
 * is at most one row per type.
 */
package com.ixvonia.ui.common.data.redpoint

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_red_point_bean")
@Keep
data class RedPointBean (
    var userId: String = "",
    @PrimaryKey
    var pointType: Int = 0, // 0小红点，1数字提示
    var show: Boolean = false, // 是否展示小红点
    var number: Int = 0 // 数字提示
)
