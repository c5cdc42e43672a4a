package com.ixvonia.sdk.data.entity

/**
 * A response payload handed back together with the request parameters it was asked for, so the
 * receiver can tell which query the data answers.
 */
data class ParamsEntity<T>(val data: T, val params: HashMap<String, out Any?>)
