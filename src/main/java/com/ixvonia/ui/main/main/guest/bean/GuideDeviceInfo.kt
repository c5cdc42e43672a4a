/*
 * Holds sixteen optional GuestFunctionBean entries and moves them between Android components as a
 * Parcelable. writeToParcel flattens the entries in declaration order, writing an int marker
 * before each one. The secondary constructor reads them back in the same order, and the CREATOR
 * companion exposes that constructor to the platform. The write order and the read order must stay
 * identical. If one entry is added, removed or moved on only one side, every entry after it is
 * read from the wrong bytes.
 */
package com.ixvonia.ui.main.main.guest.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, so each slot in the parcel needs its own null marker rather than
 * relying on a fixed layout.
 */
data class GuideDeviceInfo(
    val G4Pro: GuestFunctionBean?,
    val HomeFlex: GuestFunctionBean?,
    val KeyTracker: GuestFunctionBean?,
    val NumenAir: GuestFunctionBean?,
    val RoamPlug: GuestFunctionBean?,
    val U3: GuestFunctionBean?,
    val UniCord: GuestFunctionBean?,
    val aWallet: GuestFunctionBean?,
    val doubleESim: GuestFunctionBean?,
    val eSimDuo: GuestFunctionBean?,
    val eSimTrio: GuestFunctionBean?,
    val multiComboSet: GuestFunctionBean?,
    val otaSim: GuestFunctionBean?,
    val premiumComboSet: GuestFunctionBean?,
    val singleESim: GuestFunctionBean?,
    val sos: GuestFunctionBean?
) : Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each marker and payload is consumed in
     * primary-constructor order. That order matches the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            // A marker of 0 means the writer had null and wrote nothing more for this slot, so no
            // payload bytes are read.
            null
        } else {
            // Any nonzero marker leads here. The nested bean reads its own fields and leaves the
            // parcel positioned at the next slot's marker.
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            GuestFunctionBean.CREATOR.createFromParcel(parcel)
        },
    ) {
    }

    /**
     * Returns 0, meaning the flattened form contains no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Traced example: with G4Pro null and HomeFlex set, the parcel begins with int 0, then int 1,
     * then HomeFlex's own bytes, then the marker for KeyTracker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (G4Pro == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The property is a val, so the null check smart-casts it and the call needs no safe
            // operator. The caller's flags are passed through unchanged.
            G4Pro.writeToParcel(dest, flags)
        }
        if (HomeFlex == null) dest.writeInt(0) else {
            dest.writeInt(1)
            HomeFlex.writeToParcel(dest, flags)
        }
        if (KeyTracker == null) dest.writeInt(0) else {
            dest.writeInt(1)
            KeyTracker.writeToParcel(dest, flags)
        }
        if (NumenAir == null) dest.writeInt(0) else {
            dest.writeInt(1)
            NumenAir.writeToParcel(dest, flags)
        }
        if (RoamPlug == null) dest.writeInt(0) else {
            dest.writeInt(1)
            RoamPlug.writeToParcel(dest, flags)
        }
        if (U3 == null) dest.writeInt(0) else {
            dest.writeInt(1)
            U3.writeToParcel(dest, flags)
        }
        if (UniCord == null) dest.writeInt(0) else {
            dest.writeInt(1)
            UniCord.writeToParcel(dest, flags)
        }
        if (aWallet == null) dest.writeInt(0) else {
            dest.writeInt(1)
            aWallet.writeToParcel(dest, flags)
        }
        if (doubleESim == null) dest.writeInt(0) else {
            dest.writeInt(1)
            doubleESim.writeToParcel(dest, flags)
        }
        if (eSimDuo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            eSimDuo.writeToParcel(dest, flags)
        }
        if (eSimTrio == null) dest.writeInt(0) else {
            dest.writeInt(1)
            eSimTrio.writeToParcel(dest, flags)
        }
        if (multiComboSet == null) dest.writeInt(0) else {
            dest.writeInt(1)
            multiComboSet.writeToParcel(dest, flags)
        }
        if (otaSim == null) dest.writeInt(0) else {
            dest.writeInt(1)
            otaSim.writeToParcel(dest, flags)
        }
        if (premiumComboSet == null) dest.writeInt(0) else {
            dest.writeInt(1)
            premiumComboSet.writeToParcel(dest, flags)
        }
        if (singleESim == null) dest.writeInt(0) else {
            dest.writeInt(1)
            singleESim.writeToParcel(dest, flags)
        }
        // This is the last slot; the constructor's final argument reads it back.
        if (sos == null) dest.writeInt(0) else {
            dest.writeInt(1)
            sos.writeToParcel(dest, flags)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the platform
     * looks up when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<GuideDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): GuideDeviceInfo {
            return GuideDeviceInfo(parcel)
        }

        /**
         * Only allocates an array of the requested size filled with nulls. The platform fills it
         * when it reads a typed array.
         */
        override fun newArray(size: Int): Array<GuideDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
