/*
 * Room entity for one row of pet_type_table, mapping a pet key to an optional value per pet type
 * and language.
 */
package com.ixvonia.sdk.db.data.pet

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pet_type_table")
data class PetTypeBean (
    @PrimaryKey(autoGenerate = true)
    val mid: Int? = null, // 主键ID（默认自增）
    val petKey: String, // 宠物key
    val petValue: String?, // 宠物value
    val petType: String, // 宠物类型
    val lang: String? // 语言
)
