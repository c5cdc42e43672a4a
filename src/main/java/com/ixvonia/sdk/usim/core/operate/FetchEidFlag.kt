/*
 * Triggers an EID read and always reports true, ignoring what the read returns.
 */
package com.ixvonia.sdk.usim.core.operate

internal fun TYMixOperate.fetchEidFlag(): Boolean {
    profileManager.getEID()
    return true
}
