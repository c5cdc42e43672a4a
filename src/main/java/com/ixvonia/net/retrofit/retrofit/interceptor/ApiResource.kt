/*
 * Pairs a URL with a raw resource id.
 */
package com.ixvonia.net.retrofit.retrofit.interceptor

data class ApiResource(val url: String, val rawId: Int)
