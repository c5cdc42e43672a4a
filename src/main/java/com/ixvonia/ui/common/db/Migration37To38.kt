/*
 * Room migration from 37 to 38 that adds nullable errorCode and errorMsg columns to cloudSim, the
 * table the 36-to-37 step creates.
 */
package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Description:cloudSim 新增错误码和错误信息字段
 */
class Migration37To38 : Migration(37, 38) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE cloudSim ADD `errorCode` INTEGER")
        database.execSQL("ALTER TABLE cloudSim ADD `errorMsg` TEXT")
    }

}
