/*
 * Wraps a single base URL string as an immutable value compared by content.
 */
package com.ixvonia.ui.common.background.config

data class UrlIp(val baseUrl: String)
