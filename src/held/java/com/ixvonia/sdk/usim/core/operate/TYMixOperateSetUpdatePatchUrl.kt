package com.ixvonia.sdk.usim.core.operate

public suspend fun TYMixOperate.setUpdatePatchUrl(url: String, operate: String) {
    setUpdatePatchUrl2(url, operate)
}
