/*
 * Room migration from 31 to 32 that only creates the thirdPartyEsim table and leaves existing
 * tables and rows untouched.
 */
package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Description: 新增自购esim 信息表
 */
class Migration31To32 : Migration(31, 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS turns this into a no-op rather than an error when thirdPartyEsim is
        // already present.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS thirdPartyEsim (mid INTEGER PRIMARY KEY," +
                    "eid TEXT ," +
                    "iccid TEXT," +
                    "esimIccid TEXT," +
                    "isReport INTEGER," +
                    "enableTime INTEGER," +
                    "esimName TEXT)"
        )
    }
}
