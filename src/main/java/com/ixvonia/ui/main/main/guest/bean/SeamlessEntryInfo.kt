/*
 * Entry data whose icon id is optional and defaults to null when omitted.
 */
package com.ixvonia.ui.main.main.guest.bean

data class SeamlessEntryInfo(val type: Int, val title: String, val bgId : Int, val iconId: Int? = null)
