package com.ixvonia.ui.common.pay

import com.ixvonia.app_core.toast.showToast
import com.lanrotor.lansatra.R

internal fun PayActivity.showReceiveSuccess(){
    // Uses the string from com.lanrotor.lansatra.R, not the ui.common R class.
    showToast(getString(R.string.ui_track_receive_success))
}
