/*
 * Search event data whose two fields default to null, so either may be omitted.
 */
package com.ixvonia.ui.common.base.appsflyer

data class SearchEventInfo(
    //可以不传值
    val searchWord: String? = null,//关键字
    val searchCountry: String? = null//国家
)
