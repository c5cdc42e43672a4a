/*
 * Response holding one mutable, nullable expireTime value, reassignable after construction.
 */
package com.ixvonia.sdk.service.bss.entity.response

data class VerCodeResult (var expireTime:Int?) {
}
