package com.ixvonia.sdk.usim

/**
 * Where the client stands with the bound SIM of the current eid: nothing found yet, or a bound SIM
 * whose profile is being opened.
 */
enum class ModelStatus {
    InitialStatus,
    OpenProfileStatus
}
