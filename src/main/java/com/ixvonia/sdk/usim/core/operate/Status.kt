/*
 * Two-valued outcome flag that OperateResult's factory sets to mark success or failure.
 */
package com.ixvonia.sdk.usim.core.operate

enum class Status{
    SUCCESS, FAILED
}
