package com.ixvonia.sdk.db.data

/**
 * A name in one language: langType is the language tag (e.g. "en-US"), name the text in it.
 */
data class LangBean(
    var langType: String? = null,
    var name: String? = null
)
