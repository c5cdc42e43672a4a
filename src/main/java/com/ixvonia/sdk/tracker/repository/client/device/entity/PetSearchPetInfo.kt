/*
 * Mutable pet search entry where mac is required and friendType defaults to -1.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class PetSearchPetInfo(
    var mac:String,
    var petName:String?,
    var nickName:String?,
    var avatar:String?,
    var friendType:Int = -1
)
