package com.ixvonia.sdk.db.data.user

/**
 * In-memory copy of the logged-in user's id and custom attribute values, set at login and cleared
 * at logout, for code that needs them without a database read.
 */
object UserMap {

    @JvmField
    var userId: String? = null

    @JvmField
    var custAttrValueList: List<Map<String, String>>? = null

    fun getUserId(): String? = userId

    fun getCustAttrValueList(): List<Map<String, String>>? = custAttrValueList
}
