/*
 * Declares a suspending extension on TYOMAOperate that takes a tag and a message.
 */
package com.ixvonia.sdk.usim.core.operate

suspend fun TYOMAOperate.e(tag: String, msg: String) {
    throw NullPointerException()
}
