/*
 * Holds a customer record from a response: only id is non-null, and every other field, even yes/no
 * values such as isActivation or isBindEmail, is a nullable string compared by value.
 */
package com.ixvonia.sdk.client.bss.entity.response

data class SimpleCustomerEntity(
    val id:String,
    val createTime:String?,
    val username:String?,
    val nickname:String?,
    val phone:String?,
    val email:String?,
    val firstname:String?,
    val lastname:String?,
    val gender:String?,
    val identification:String?,
    val identificationType:String?,
    val activationCode:String?,
    val isActivation:String?,
    val registerType:String?,
    val isBindPhone:String?,
    val isBindEmail:String?,
    val registerCountry:String?,
    val terminaluserType:String?,
    val customerLevel:String?,
    val allotOrgTime:String?,
    val state:String?
)
