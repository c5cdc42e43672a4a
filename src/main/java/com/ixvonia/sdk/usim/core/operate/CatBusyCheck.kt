package com.ixvonia.sdk.usim.core.operate

private suspend fun TYBLEOperate.catBusyCheck(): Boolean {
    // Returns the result of isCatBusy2 unchanged, with no extra check.
    return isCatBusy2()
}
