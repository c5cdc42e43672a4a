package com.ixvonia.sdk.usim.core.operate

private suspend fun TYBLEOperate.catBusyCheck(): Boolean {
    // Returns the result of isCatReportedBusy unchanged, with no extra check.
    return isCatReportedBusy()
}
