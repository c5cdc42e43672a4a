package com.ixvonia.ui.common.base.view_status

/**
 * A message for the screen to toast (status 0): a String or a string resource id. callback runs
 * when the toast is dismissed.
 */
class SnackStatus(val message: Any, val callback: (() -> Unit)? = null) : BaseStatus(0)
