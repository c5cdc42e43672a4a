/*
 * Describes one pet with a default for every field, so an instance can be built empty and
 * serialized whole.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

import java.io.Serializable

data class PetInfo (
    val age: Int = 0,
    val avatar: String? = null,
    val birthTimestamp: Long = 0,
    val breed: String? = null,
    val breedType: String? = null,
    val callType: Int = 0,
    val friendId: Long =0,
    val friendType: Int = -1,
    val id: Long = 0,
    val mac: String? = null,
    val nickname: String? = null,
    val petName: String? = null,
    val sex: String? = null,
    val weight: String? = null,
): Serializable
