/*
 * Byte-size unit labels with their 1024-based multipliers, plus derived size and range constants.
 */
package com.ixvonia.ui.main.good_list.dialog

const val UNIT_KB_ID = "KB"
const val UNIT_MB_ID = "MB"
const val UNIT_GB_ID = "GB"
const val UNIT_BYTE_ID = "B"
const val UNIT_KB = 1024L
const val UNIT_MB = 1024L * UNIT_KB
const val UNIT_GB = 1024L * UNIT_MB
const val GB100 = 100 * UNIT_GB

const val RANGE_LEVEL = 20
