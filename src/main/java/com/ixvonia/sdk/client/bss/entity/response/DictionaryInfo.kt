package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a server dictionary: its key, its value, and the analytics maps that go with it.
 */
@Parcelize
data class DictionaryInfo(
    val key: String,
    val value: String?,
    val sensorsMapList: Map<String, Map<String, String>>?
) : Parcelable
