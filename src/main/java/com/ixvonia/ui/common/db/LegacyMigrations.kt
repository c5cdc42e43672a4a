package com.ixvonia.ui.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema steps 1 -> 30. Their SQL is not in the source tree, so an install that still holds one of
 * these versions cannot be carried forward: the step fails the way Room fails for a missing path
 * (IllegalStateException on open) instead of leaving a half-upgraded schema behind.
 */
abstract class UnavailableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        throw IllegalStateException("No migration steps known from $startVersion to $endVersion")
    }
}

class Migration1To2 : UnavailableMigration(1, 2)
class Migration2To3 : UnavailableMigration(2, 3)
class Migration3To4 : UnavailableMigration(3, 4)
class Migration4To5 : UnavailableMigration(4, 5)
class Migration5To6 : UnavailableMigration(5, 6)
class Migration6To7 : UnavailableMigration(6, 7)
class Migration7To8 : UnavailableMigration(7, 8)
class Migration8To9 : UnavailableMigration(8, 9)
class Migration9To10 : UnavailableMigration(9, 10)
class Migration10To11 : UnavailableMigration(10, 11)
class Migration11To12 : UnavailableMigration(11, 12)
class Migration12To13 : UnavailableMigration(12, 13)
class Migration13To14 : UnavailableMigration(13, 14)
class Migration14To15 : UnavailableMigration(14, 15)
class Migration15To16 : UnavailableMigration(15, 16)
class Migration16To17 : UnavailableMigration(16, 17)
class Migration17To18 : UnavailableMigration(17, 18)
class Migration18To19 : UnavailableMigration(18, 19)
class Migration19To20 : UnavailableMigration(19, 20)
class Migration20To21 : UnavailableMigration(20, 21)
class Migration21To22 : UnavailableMigration(21, 22)
class Migration22To23 : UnavailableMigration(22, 23)
class Migration23To24 : UnavailableMigration(23, 24)
class Migration24To25 : UnavailableMigration(24, 25)
class Migration25To26 : UnavailableMigration(25, 26)
class Migration26To27 : UnavailableMigration(26, 27)
class Migration27To28 : UnavailableMigration(27, 28)
class Migration28To29 : UnavailableMigration(28, 29)
class Migration29To30 : UnavailableMigration(29, 30)
