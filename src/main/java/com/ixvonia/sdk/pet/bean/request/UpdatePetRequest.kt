package com.ixvonia.sdk.pet.bean.request

/**
 * Body of the update/delete pet request. Only the fields being changed are set; petId names the
 * pet, loginCustomerId the user sending it.
 */
class UpdatePetRequest {
    var petId: String? = null
    var petName: String? = null
    var avatar: String? = null
    var sex: String? = null
    var breed: String? = null
    var weight: String? = null
    var age: String? = null
    var loginCustomerId: String? = null
}
