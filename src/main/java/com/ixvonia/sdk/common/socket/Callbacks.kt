/*
 * Socket listener with three events, each of which carries an Int type: response, load and
 * failure.
 */
package com.ixvonia.sdk.common.socket

interface Callbacks {
    fun onResponse(type:Int, response:Any?)
    fun onLoad(type:Int, version:Byte?)
    fun onFailure(type:Int, error:Int, e: Throwable?)
}
