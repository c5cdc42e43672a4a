/*
 * Holds a nullable type string paired with a nullable value string.
 */
package com.ixvonia.ui_tracker.bean

data class TrackerAttrBean(val type: String?, val value: String?){

}
