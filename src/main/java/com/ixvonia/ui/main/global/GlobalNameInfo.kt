package com.ixvonia.ui.main.global

/** A goods list page's title and the line naming the areas it includes (null when none). */
data class GlobalNameInfo(val title: String, val names: String?)
