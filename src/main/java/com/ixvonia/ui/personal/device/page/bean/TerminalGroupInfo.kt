/*
 * Holds one key and value pair of strings, either of which may be null.
 */
package com.ixvonia.ui.personal.device.page.bean

data class TerminalGroupInfo (
        val key:String?,
        val value:String?
)
