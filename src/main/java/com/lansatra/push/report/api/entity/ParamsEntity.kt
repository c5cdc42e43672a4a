/*
 * Pairs a payload of any type with a mutable map of named parameters.
 */
package com.lansatra.push.report.api.entity

data class ParamsEntity<T>(val data: T, val params: HashMap<String, Any?>)
