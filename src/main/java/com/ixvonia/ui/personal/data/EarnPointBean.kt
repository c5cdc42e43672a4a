package com.ixvonia.ui.personal.data

/**
 * One "earn points" entry of the personal centre, parsed from the configured JSON list. Entries
 * with queryActList true are shown only when the user's activity list has an activity of the
 * same type.
 */
data class EarnPointBean(
    var name: String? = null,
    var type: String? = null,
    var url: String? = null,
    var normalIconUrl: String? = null,
    var svipIconUrl: String? = null,
    var queryActList: Boolean? = null
)
