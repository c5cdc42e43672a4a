package com.ixvonia.sdk.usim.core.operate

/**
 * The SIM slot the card reports as in use: the payload of the currently-used-SIM answer.
 */
data class SimSlotInfo(val slot: String?)
