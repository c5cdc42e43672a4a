/*
 * Steps and outcomes of the SIM bind flow posted to the UI.
 */
package com.ixvonia.ui.personal.card.bind.bean

enum class BindState {
    DATA_ERROR,
    CHECK_PERMISSION,
    CONNECTING,
    BINDING,
    BIND_FAILED,
    ICCID_INVALID,
    BIND_SUCCESS
}
