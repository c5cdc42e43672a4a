package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An offer tag (tagKey/tagName) and the values it groups the goods by.
 */
data class OfferTag(
    val tagKey: String?,
    val tagName: String?,
    val tagValueList: List<TagValue>?
) {

    /**
     * One value of the tag. extendValueMap carries extra query keys for the goods of this value,
     * tagValueKeyList the sub values shown as a row of choices.
     */
    @Parcelize
    data class TagValue(
        val tagValueKey: String?,
        val tagValueName: String?,
        val extendValueMap: Map<String, String>?,
        val tagValueKeyList: List<TagValueKeyList>?
    ) : Parcelable

    @Parcelize
    data class TagValueKeyList(
        val tagValueKey: String?,
        val tagValueName: String?
    ) : Parcelable
}
