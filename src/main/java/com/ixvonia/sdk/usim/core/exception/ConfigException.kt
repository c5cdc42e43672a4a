/*
 * Exception carrying a mutable message; toString wraps the message text.
 */
package com.ixvonia.sdk.usim.core.exception

class ConfigException(override var message: String) : Exception() {
    override fun toString(): String {
        return "ConfigException(message='$message')"
    }
}
