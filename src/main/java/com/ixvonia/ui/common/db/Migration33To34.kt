/*
 * Room migration from 33 to 34 that adds acCode to simReport and thirdPartyEsim, so it depends on
 * the table the 31-to-32 step creates.
 */
package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Description:simReport、thirdPartyEsim 新增 acCode 信息
 */
class Migration33To34 : Migration(33, 34) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE simReport ADD `acCode` TEXT")
        database.execSQL("ALTER TABLE thirdPartyEsim ADD `acCode` TEXT")
    }
}
