package com.ixvonia.ui.main.global

import android.database.Cursor

/**
 * A query result cursor and the language it was queried in; null language = the current one.
 */
data class CursorBean(
    val cursor: Cursor,
    val lang: String? = null
)
