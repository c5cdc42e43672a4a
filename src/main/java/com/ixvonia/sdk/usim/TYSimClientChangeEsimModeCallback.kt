package com.ixvonia.sdk.usim

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.threeinone.BTStateEnum

/**
 * What the three-in-one client calls once the mode change an activation asked for is done: esim
 * true continues with the eSIM download, false with the OTA enable.
 */
internal fun changeEsimModeCallback(esim: Boolean, client: TYSimClient): (Int?, BTStateEnum, OtaSimBean?) -> Unit =
    client.activateModeCallback(esim)
