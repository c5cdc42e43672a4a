/*
 * Pairs a type string with a replaceable payload of any type.
 */
package com.ixvonia.ui.personal.device.page.bean

data class SceneInfo(val type : String, var data : Any?)
