package com.ixvonia.ui.common.view

import android.database.Cursor
import android.widget.AlphabetIndexer

/**
 * AlphabetIndexer that can also tell the section a row's own first letter belongs to.
 */
class MyAlphabetIndexer(cursor: Cursor?, sortedColumnIndex: Int, alphabet: CharSequence) :
    AlphabetIndexer(cursor, sortedColumnIndex, alphabet) {

    /**
     * Index in the alphabet of the first character of the row at position (upper-cased), or -1
     * when that character is not in the alphabet or the row cannot be read. Unlike
     * getSectionForPosition, a row outside the alphabet is not put in the nearest section. The
     * cursor's position is restored afterwards.
     */
    fun getRealSectionForPosition(position: Int): Int {
        val cursor = mDataCursor ?: return -1
        val saved = cursor.position
        return try {
            if (!cursor.moveToPosition(position)) return -1
            val value = cursor.getString(mColumnIndex)?.trim()
            val first = value?.firstOrNull()?.uppercaseChar() ?: return -1
            mAlphabet.indexOf(first)
        } catch (e: Exception) {
            -1
        } finally {
            cursor.moveToPosition(saved)
        }
    }
}
