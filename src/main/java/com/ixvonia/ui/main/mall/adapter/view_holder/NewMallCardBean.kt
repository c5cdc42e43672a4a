/*
 * Immutable description of one mall card: a drawable resource, a string resource and a type code
 * restricted to CardType's constants.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NewMallCardBean(
    @DrawableRes val drawableRes: Int,
    @StringRes val textRes: Int,
    @CardType val type: Int
)
