package com.ixvonia.sdk.usim.core.operate

/**
 * Passes null for both arguments of setOptionalUpdatePatchUrl.
 */
internal suspend fun TYBLEOperate.setUpdatePatchUrlResume(): Any? = setOptionalUpdatePatchUrl(null, null)
