/*
 * Handles the back press for a web page: when the part of the current web view URL from the first
 * "#" onward equals that of the starting URL, the activity closes; otherwise the parent class
 * handles the press.
 */
package com.ixvonia.ui.main.common_web

class FlutterWebActivity:CommonWebActivity() {

    override fun onHandleBackPressed(): Boolean {
        val strFullUrl = mFullUrl?:""
        val strShowUrl = binding.dWebview.url
        var fullIndex = strFullUrl.indexOf("#")
        val strFullUrlAfterIndex = if (fullIndex>=0) {
            strFullUrl.substring(fullIndex)
        } else {
            null
        }
        val showIndex = strShowUrl?.indexOf("#")?:-1
        val strShowUrlAfterIndex = if (showIndex>=0 && strShowUrl!=null) {
            strShowUrl.substring(showIndex)
        } else {
            null
        }

        if (strFullUrlAfterIndex!=null && strShowUrlAfterIndex!= null && strFullUrlAfterIndex == strShowUrlAfterIndex) {
            finish()
            return true
        }

        return super.onHandleBackPressed()
    }

}
