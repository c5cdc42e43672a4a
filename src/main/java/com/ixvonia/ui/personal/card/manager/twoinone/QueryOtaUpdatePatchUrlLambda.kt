/*
 * Passes the key of the given DictionaryInfo to mProfileManager.setUpdatePatchUrl, with null as
 * the second argument.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
fun TwoInOneSimClient.queryOtaUpdatePatchUrlLambda(otaUpdatePatchUrl: DictionaryInfo) {
    mProfileManager.setUpdatePatchUrl(otaUpdatePatchUrl.key, null)
}
