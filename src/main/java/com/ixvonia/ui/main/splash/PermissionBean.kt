package com.ixvonia.ui.main.splash

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One permission row: its icon, its name and what the app uses it for. */
data class PermissionBean(@DrawableRes val imgId: Int, @StringRes val permissionId: Int, @StringRes val instructionsId: Int)
