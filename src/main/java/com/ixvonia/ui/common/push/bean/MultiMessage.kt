package com.ixvonia.ui.common.push.bean

/**
 * The message part of a push body: title, text, the URL it opens, an image URL and its type, as
 * MessageUtil reads them from the "message" JSON.
 */
data class MultiMessage(
    var title: String? = null,
    var content: String? = null,
    var url: String? = null,
    var imageUrl: String? = null,
    var type: String? = null
)
