/*
 * Login result fields, where defaults make a missing access token or customer id read as empty.
 */
package com.ixvonia.sdk.tracker.repository.client.bss.entity

data class InsideCommonLoginBean(
     val accessToken: String = "",
     val uklOpenId: String? = "",
     val customerId:String = "",
     val password: String? = null,
     val username: String? = null,
)
