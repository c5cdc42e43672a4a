package com.ixvonia.app_core.toast

/**
 * How a UToast is shown: plain text, a spinning loading toast (no timer, stays until dismissed),
 * or a notice with an image.
 */
enum class ShowType {
    TEXT,
    LOADING,
    NOTIFICATION
}
