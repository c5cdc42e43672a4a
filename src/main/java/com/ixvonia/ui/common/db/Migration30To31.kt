/*
 * Room migration from schema 30 to 31 that adds four columns to simReport and esimIccid to
 * simPacket.
 */
package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Description: simReport 新增 esim 相关字段，simPacket 新增 esimIccid
 */
class Migration30To31 : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ALTER TABLE ADD gives none of these columns a default, so every existing row holds NULL
        // in each new column.
        database.execSQL("ALTER TABLE simReport ADD `activateType` INTEGER")
        database.execSQL("ALTER TABLE simReport ADD `isReport` INTEGER")
        database.execSQL("ALTER TABLE simReport ADD `enableTime` INTEGER")
        database.execSQL("ALTER TABLE simReport ADD `esimName` TEXT")
        database.execSQL("ALTER TABLE simPacket ADD `esimIccid` TEXT")

    }
}
