/*
 * Two string constants for cat and dog breed lists, each equal to its own name.
 */
package com.ixvonia.ui_tracker.bean

object PetTypeToServer {
  const val PET_LIST_BREED_CAT = "PET_LIST_BREED_CAT"
  const val PET_LIST_BREED_DOG = "PET_LIST_BREED_DOG"
}
