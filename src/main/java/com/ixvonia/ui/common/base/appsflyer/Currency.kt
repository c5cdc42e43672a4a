/*
 * Four ISO 4217 currency codes as enum constants.
 */
package com.ixvonia.ui.common.base.appsflyer

enum class Currency {
    USD,
    EUR,
    CNY,
    HKD
}
