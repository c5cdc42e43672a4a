/*
 * Outcome of a command: onCompleted reports SUCCESS and onError reports FAILED.
 */
package com.ixvonia.sdk.usim.twoinone

enum class Status {
    SUCCESS,
    FAILED
}
