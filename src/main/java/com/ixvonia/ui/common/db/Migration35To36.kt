/*
 * Room migration from 35 to 36 that creates the parameterInfo key-value table and adds three
 * nullable INTEGER columns to UsingGoods.
 */
package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Description: 新增参数表，UsingGoods 新添加字段
 */
class Migration35To36 : Migration(35, 36) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // paramCode is the NOT NULL primary key, so each code can hold at most one paramValue.
        database.execSQL("CREATE TABLE IF NOT EXISTS parameterInfo " +
                "(`paramCode` Text NOT NULL PRIMARY KEY," +
                "`paramValue` TEXT)")
        database.execSQL("ALTER TABLE UsingGoods ADD `accumulatedUseTime` INTEGER")
        database.execSQL("ALTER TABLE UsingGoods ADD `remainder` INTEGER")
        database.execSQL("ALTER TABLE UsingGoods ADD `emergencyFlag` INTEGER")
    }
}
