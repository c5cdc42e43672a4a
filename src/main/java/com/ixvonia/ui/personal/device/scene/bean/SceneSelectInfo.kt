/*
 * Holds one scene option's type and whether it is selected; selected is a var, so it can be
 * changed in place.
 */
package com.ixvonia.ui.personal.device.scene.bean

data class SceneSelectInfo(val type: String, var selected: Boolean)
