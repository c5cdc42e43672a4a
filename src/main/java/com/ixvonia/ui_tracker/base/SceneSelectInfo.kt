/*
 * Pairs a scene type string with a mutable selected flag.
 */
package com.ixvonia.ui_tracker.base

data class SceneSelectInfo(val type: String, var selected: Boolean)
