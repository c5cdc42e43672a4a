/*
 * Passes the list from queryThreeInOneSimSync to the optional success callback; a null callback
 * drops the list.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.sdk.client.sim.entity.OtaSimBean

suspend fun TwoInOneSimModel.deliverThreeInOneSim(success: ((List<OtaSimBean>) -> Unit)?) {
    val list = queryThreeInOneSimSync()
    success?.invoke(list)
}
