package com.ixvonia.ui.personal.card.two_in_one.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Non-empty rawData is used as-is, overriding the other three fields.
 */
@Parcelize
data class ActivationCodeBean(var smDp: String? = null, var activationCode:String? = null,var rawData:String? = null, var confirmationCode:String? = null):

    Parcelable
