/*
 * Parsed from 10000007 response data. iccid, btName and pin are required before checkSim.
 */
package com.ixvonia.ui.personal.card.bind.bean

data class SimBindBean (
    val iccid: String,
    val expireTime: Long,
    val expired : Boolean,
    val stkSimType : Int,
    val eid : String,
    val stkInUseStatus : Int,
    val btName: String,
    val pin : String,
    val rootKey: String)
