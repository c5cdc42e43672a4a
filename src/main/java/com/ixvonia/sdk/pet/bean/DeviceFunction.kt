/*
 * Holds one device feature entry: its FunctionType code, an integer name, a drawable icon
 * resource, and a mutable loading flag.
 */
package com.ixvonia.sdk.pet.bean

import androidx.annotation.DrawableRes
import com.ixvonia.sdk.pet.constant.DeviceFunctionConstant

data class DeviceFunction(
    @DeviceFunctionConstant.FunctionType
    val type: Int,
    val name: Int,
    @DrawableRes
    val iconRes: Int,
    var showLoading: Boolean = false,
)
