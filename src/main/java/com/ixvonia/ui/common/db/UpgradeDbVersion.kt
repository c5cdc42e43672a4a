/*
 * Collects the Room migration steps and provides two helpers that rebuild a table under a new
 * layout. getMigrations returns thirty-seven step objects in one set, from Migration1To2 through
 * Migration37To38. Each helper follows the same fixed order: create a temporary table, copy
 * selected columns into it, drop the old table, then rename the temporary table to the old name.
 * Columns left out of the copy start as NULL, and mid gets new values.
 */
package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds no state, and the expression body builds a new migration set on every getMigrations call.
 */
object UpgradeDbVersion : IUpgradeDb {
    /**
     * Room chains migrations by their start and end versions, so the set's lack of order does not
     * matter; a move to version 39 needs one more step appended here.
     */
    override fun getMigrations(): HashSet<Migration> =
        hashSetOf(Migration1To2(),
            Migration2To3(),
            Migration3To4(),
            Migration4To5(),
            Migration5To6(),
            Migration6To7(),
            Migration7To8(),
            Migration8To9(),
            Migration9To10(),
            Migration10To11(),
            Migration11To12(),
            Migration12To13(),
            Migration13To14(),
            Migration14To15(),
            Migration15To16(),
            Migration16To17(),
            Migration17To18(),
            Migration18To19(),
            Migration19To20(),
            Migration20To21(),
            Migration21To22(),
            Migration22To23(),
            Migration23To24(),
            Migration24To25(),
            Migration25To26(),
            Migration26To27(),
            Migration27To28(),
            Migration28To29(),
            Migration29To30(),
            Migration30To31(),
            Migration31To32(),
            Migration32To33(),
            Migration33To34(),
            Migration34To35(),
            Migration35To36(),
            Migration36To37(),
            Migration37To38())


    /**
     * SQLite cannot change column constraints in place, so Banner is rebuilt with mid as an
     * autoincrement key. Thirteen columns are copied. mid gets fresh values, and streamNo,
     * section_id and sensorsMap are NULL in every copied row. An old row with a NULL id or lang
     * breaks the NOT NULL rule and fails the whole insert.
     */
    internal fun upgradeBannerTable(database: SupportSQLiteDatabase) {
        //创建一个中间表
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `BannerTemp` ( " +
                    "`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "`id` INTEGER NOT NULL, " +
                    "`lang` TEXT NOT NULL," +
                    "`title` TEXT, " +
                    "`status` INTEGER, " +
                    "`mvno_code` TEXT," +
                    "`channel_code` TEXT," +
                    "`sequence` INTEGER," +
                    "`position_code` TEXT," +
                    "`org_code` TEXT," +
                    "`region_code` TEXT," +
                    "`res_uri` TEXT," +
                    "`link_to` TEXT," +
                    "`act_code` TEXT," +
                    "`streamNo` TEXT," +
                    "`section_id` TEXT," +
                    "`sensorsMap` TEXT)"
        )
        //复制数据到中间表
        database.execSQL(
            "INSERT INTO BannerTemp " +
                    "(id,lang,title,status," +
                    "mvno_code,channel_code," +
                    "sequence," +
                    "position_code,org_code," +
                    "region_code,res_uri," +
                    "link_to,act_code)" +
                    "select " +
                    "id,lang,title,status," +
                    "mvno_code,channel_code," +
                    "sequence," +
                    "position_code,org_code," +
                    "region_code,res_uri," +
                    "link_to,act_code " +
                    "from Banner"
        )
        //删除老表
        database.execSQL("DROP TABLE Banner")
        //将表明改回来
        database.execSQL("ALTER TABLE BannerTemp RENAME TO Banner")
    }

    /**
     * Rebuilds SearchHistory the same way but copies only iso2 and isRegion, so searchValue,
     * searchKey and searchKeyType are NULL in every copied row and mid is assigned anew. A NULL
     * isRegion in the old table fails the NOT NULL column, because an explicit NULL does not fall
     * back to DEFAULT 0.
     */
    internal fun upgradeSearchHistoryDb(database: SupportSQLiteDatabase) {
        //创建一个中间表
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `SearchHistoryTemp` ( " +
                    "`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`searchValue` TEXT, " +
                    "`iso2` TEXT NOT NULL," +
                    "`isRegion` INTEGER NOT NULL DEFAULT 0, " +
                    "`searchKey` TEXT, " +
                    "`searchKeyType` TEXT)"
        )
        //复制数据到中间表
        database.execSQL("INSERT INTO SearchHistoryTemp (iso2,isRegion) " +
                "select iso2, isRegion from SearchHistory"
        )
        //删除老表
        database.execSQL("DROP TABLE SearchHistory")
        //将表明改回来
        database.execSQL("ALTER TABLE SearchHistoryTemp RENAME TO SearchHistory")
    }
}
