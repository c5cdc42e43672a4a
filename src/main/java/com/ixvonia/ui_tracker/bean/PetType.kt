/*
 * String constants naming the cat, dog and other pet categories.
 */
package com.ixvonia.ui_tracker.bean

object PetType {
  const val TYPE_CAT = "cat"
  const val TYPE_DOG = "dog"
  const val TYPE_OTHER = "other"
}
