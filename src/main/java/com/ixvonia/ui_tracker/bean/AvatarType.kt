/*
 * Lists avatar sources, each carrying a fixed integer code from one to six.
 */
package com.ixvonia.ui_tracker.bean

enum class AvatarType(val value: Int) {
  TYPE_CAT(1),
  TYPE_DOG(2),
  TYPE_TAKE_PHOTO(3),
  TYPE_ALBUM(4),
  TYPE_OTHER(5),
  TYPE_NETWORK(6)
}
