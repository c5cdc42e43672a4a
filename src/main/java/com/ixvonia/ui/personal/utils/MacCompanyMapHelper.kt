package com.ixvonia.ui.personal.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.Locale

/**
 * The maker of a connected device, found by the first three bytes of its MAC address (the OUI) in
 * the app's table mac_company (prefix "AABBCC", company).
 */
class MacCompanyMapHelper(context: Context) : SQLiteOpenHelper(context, "mac_company.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE mac_company (prefix TEXT PRIMARY KEY, company TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** The company for [mac] ("aa:bb:cc:..." or "AA-BB-CC-..."), "" when it is not known. */
    fun getCompanyByMac(mac: String): String {
        val prefix = mac.filter { it.isLetterOrDigit() }.take(6).uppercase(Locale.ROOT)
        if (prefix.length < 6) return ""
        readableDatabase.rawQuery("SELECT company FROM mac_company WHERE prefix = ?", arrayOf(prefix)).use {
            return if (it.moveToFirst()) it.getString(0) else ""
        }
    }
}
