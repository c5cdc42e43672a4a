/*
 * Room migration from 36 to 37 that creates the profile and cloudSim tables and adds isCloudSIM
 * and orderSN to simPacket; no step reads what another writes, so their order does not matter.
 */
package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Description:新增云卡表
 */
class Migration36To37 : Migration(36, 37) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both new tables key rows by mid, an INTEGER PRIMARY KEY, which SQLite fills with a fresh
        // rowid when an insert leaves it NULL.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS profile (mid INTEGER PRIMARY KEY," +
                    "eid TEXT ," +
                    "iccid TEXT," +
                    "esimIccid TEXT," +
                    "profileNickName TEXT," +
                    "profileState TEXT," +
                    "serviceproviderName TEXT," +
                    "profileClass TEXT," +
                    "profileOwner TEXT," +
                    "dpProprietaryData TEXT," +
                    "isdPAid TEXT)"
        )

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS cloudSim (mid INTEGER PRIMARY KEY," +
                    "customerId TEXT ," +
                    "iccid TEXT," +
                    "relationId TEXT," +
                    "recordTime INTEGER)"
        )
        database.execSQL("ALTER TABLE simPacket ADD `isCloudSIM` TEXT")
        database.execSQL("ALTER TABLE simPacket ADD `orderSN` TEXT")

    }

}
