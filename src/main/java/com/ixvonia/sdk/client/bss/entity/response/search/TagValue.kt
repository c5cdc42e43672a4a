package com.ixvonia.sdk.client.bss.entity.response.search

/**
 * One value of a search filter tag: its id (the key sent back as the filter), its display value,
 * and extra filter parameters that go with it.
 */
data class TagValue(
    val extendValueMap: MutableMap<String, String>?,
    val id: String?,
    val value: String?
) {
    /** Key of this value, as matched against the selected key. */
    val tagValueKey: String?
        get() = id

    /** Text shown for this value. */
    val tagValueName: String?
        get() = value
}
