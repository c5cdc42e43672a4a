/*
 * Groups scenes under one scene type; each instance gets its own new empty list by default.
 */
package com.ixvonia.ui.personal.device.page.bean

data class SceneEntryInfo(val sceneType : String, val iconId: Int? = null, var deviceList : ArrayList<SceneInfo> = ArrayList<SceneInfo>())
