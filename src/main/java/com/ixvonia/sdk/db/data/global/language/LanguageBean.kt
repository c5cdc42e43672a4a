/*
 * Room row keyed by languageKey, with an optional languageName.
 */
package com.ixvonia.sdk.db.data.global.language

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "language")
data class LanguageBean(
    @PrimaryKey var languageKey: String,
    var languageName: String? = null
)
