/*
 * Reads the contact-list response by parsing the array stored under a key of the response's data
 * object into ContactInfo items.
 */
package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 获取联系人
 *
 */
class NTNGetContactRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * Gives null when json or its data object is absent; otherwise the key's value is read as a
     * string and parsed by fastjson.
     */
    fun getContactListProperty(key: String): List<ContactInfo>? {
        val data = json?.getJSONObject("data")
        return if (data != null) {
            JSON.parseArray(data.getString(key), ContactInfo::class.java)
        } else null
    }
    fun getContactList(): List<ContactInfo>? = getContactListProperty("contactList")

}
