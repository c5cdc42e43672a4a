/*
 * Data holder pairing a card's ICCID with its PSK; both may be null.
 */
package com.ixvonia.sdk.usim.core.bean

data class QueryPskVO(val iccid: String?, val psk: String?)
