package com.ixvonia.ui.main.main.guest.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 ** Description : 区域
 */
@Parcelize
data class RegionBean(val icon : String?, val name : String?) : Parcelable
