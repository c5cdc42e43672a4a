/*
 * Holds one coverage entry's display name and its optional index letter and pinyin.
 */
package com.ixvonia.ui.main.good_list.bean

data class Mcc(val name: String, val firstLetter: String?, val pinyin: String?)
