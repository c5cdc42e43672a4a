/*
 * Reply callback; as a fun interface, it can be implemented by a lambda.
 */
package com.lansatra.flutter.common

fun interface Result {
    fun complete(result: Map<String, Any?>)
}
