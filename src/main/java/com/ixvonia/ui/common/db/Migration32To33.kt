/*
 * Room migration from 32 to 33 that adds a nullable iccid TEXT column to simReport, where old rows
 * get NULL.
 */
package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Description:simReport 新增 iccid 信息
 */
class Migration32To33 : Migration(32, 33) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE simReport ADD `iccid` TEXT")
    }
}
