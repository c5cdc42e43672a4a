/*
 * Holds a tracker's pet profile in mutable fields that default to null or zero. It offers a
 * completeness check and a field-by-field comparison with another instance.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.bean

import com.ixvonia.ui_tracker.bean.AvatarType

data class TrackerInfo(
    var petId: Long? = null,
    var deviceId: Long = 0L,
    var userId: Long = 0L,
    var petName: String? = null,
    var avatar: String? = null,
    var avatarType: AvatarType? = null,
    var sex: String? = null,
    var weight: String? = null,
    var isNeuter: Boolean? = null,
    var petType: String? = null,
    var breedType: String? = null,
    var birthday: Long? = null,
) {
    /**
     * True only when every profile field except petId, deviceId, userId and avatarType is set;
     * strings must also be non-empty, so a name of "" fails while a name of spaces passes.
     */
    fun isValid(): Boolean {
        return !petName.isNullOrEmpty() && !avatar.isNullOrEmpty() && !sex.isNullOrEmpty()
                && !weight.isNullOrEmpty() && isNeuter != null && !petType.isNullOrEmpty()
                && !breedType.isNullOrEmpty() && birthday != null
    }

    /**
     * Compares all twelve constructor fields and returns false for a null other; for a non-null
     * argument this matches the data class's generated equals.
     */
    fun isContentEqual(other: TrackerInfo?): Boolean {
        if (other == null) return false
        return petId == other.petId
                && deviceId == other.deviceId
                && userId == other.userId
                && petName == other.petName
                && avatar == other.avatar
                && avatarType == other.avatarType
                && sex == other.sex
                && weight == other.weight
                && isNeuter == other.isNeuter
                && petType == other.petType
                && breedType == other.breedType
                && birthday == other.birthday
    }
}
