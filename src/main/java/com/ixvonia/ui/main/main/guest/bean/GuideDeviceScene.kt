/*
 * Carries nineteen nullable string lists, each held under a named scene, and lets Android copy
 * them between components through a Parcel. writeToParcel writes the lists in declaration order,
 * and CREATOR.createFromParcel reads them back positionally in that same order. Both sequences
 * must stay aligned, because moving, adding or dropping a list on only one side shifts every later
 * list into the wrong field.
 */
package com.ixvonia.ui.main.main.guest.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Any list may be null, since writeStringList stores null as a marker and createStringArrayList
 * returns null for it, so null survives the round trip.
 */
data class GuideDeviceScene(
    val aWallet: List<String>?,
    val domesticService: List<String>?,
    val doubleUserGlobal: List<String>?,
    val doubleUserPro: List<String>?,
    val easyGo: List<String>?,
    val easyLife: List<String>?,
    val multiUserComboSet: List<String>?,
    val multiUserEconomical: List<String>?,
    val multiUserExclusive: List<String>?,
    val premiumComboSet: List<String>?,
    val premiumExclusive: List<String>?,
    val singleUserGlobal: List<String>?,
    val sos: List<String>?,
    val trackerGuard: List<String>?,
    val trackerItems: List<String>?,
    val trackerPetDoggy: List<String>?,
    val trackerPetKitty: List<String>?,
    val trackerPetLarge: List<String>?,
    val trackerPetMulti: List<String>?
) : Parcelable{
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored, and this write order is the format that createFromParcel
     * relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(aWallet)
        dest.writeStringList(domesticService)
        dest.writeStringList(doubleUserGlobal)
        dest.writeStringList(doubleUserPro)
        dest.writeStringList(easyGo)
        dest.writeStringList(easyLife)
        dest.writeStringList(multiUserComboSet)
        dest.writeStringList(multiUserEconomical)
        dest.writeStringList(multiUserExclusive)
        dest.writeStringList(premiumComboSet)
        dest.writeStringList(premiumExclusive)
        dest.writeStringList(singleUserGlobal)
        dest.writeStringList(sos)
        dest.writeStringList(trackerGuard)
        dest.writeStringList(trackerItems)
        dest.writeStringList(trackerPetDoggy)
        dest.writeStringList(trackerPetKitty)
        dest.writeStringList(trackerPetLarge)
        dest.writeStringList(trackerPetMulti)
    }

    /**
     * The two scene key constants are not used by the parceling code.
     */
    companion object {

        // 单esim卡产品
        const val SCENE_KEY_SINGLE_ESIM = "singleESim"

        // 双esim卡产品
        const val SCENE_KEY_DOUBLE_ESIM = "doubleESim"

        @JvmField
        val CREATOR = object : Parcelable.Creator<GuideDeviceScene> {
            override fun createFromParcel(parcel: Parcel): GuideDeviceScene {
                // Arguments are positional, so the first list read becomes aWallet and the
                // thirteenth becomes sos, matching the write order.
                return GuideDeviceScene(
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                )
            }

            override fun newArray(size: Int): Array<GuideDeviceScene?> {
                return arrayOfNulls(size)
            }
        }
    }
}
