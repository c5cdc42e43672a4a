package com.ixvonia.ui.main.settings.language

/**
 * One row of the language list: the "language-COUNTRY" key, its two parts, and whether it is checked.
 */
data class LanguageBean(
    var languageKey: String,
    var language: String,
    var country: String,
    var selected: Boolean? = null
)
