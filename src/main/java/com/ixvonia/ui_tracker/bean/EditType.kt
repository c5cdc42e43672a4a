/*
 * Separates name edits from weight edits, each tagged with an integer code.
 */
package com.ixvonia.ui_tracker.bean

enum class EditType(val value: Int) {
  TYPE_NAME(1),
  TYPE_WEIGHT(2)
}
