/*
 * Room migration from 34 to 35 that appends four nullable columns to simCard; existing rows hold
 * NULL in each until something writes them.
 */
package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Description: simCard新添加字段
 */
class Migration34To35 : Migration(34, 35) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE simCard ADD `stkInUseStatus` INTEGER")
        database.execSQL("ALTER TABLE simCard ADD `btName` TEXT")
        database.execSQL("ALTER TABLE simCard ADD `pin` TEXT")
        database.execSQL("ALTER TABLE simCard ADD `rootKey` TEXT")
    }
}
