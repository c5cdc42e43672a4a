package com.ixvonia.ui.common.db

import androidx.room.migration.Migration

/** Hands the Room builder every schema step of the database. */
interface IUpgradeDb {
    fun getMigrations(): HashSet<Migration>
}
