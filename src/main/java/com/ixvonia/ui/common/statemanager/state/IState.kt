/*
 * Declares the string keys that identify each page state, and the contract every state follows:
 * report its key and build its view for a container.
 */
package com.ixvonia.ui.common.statemanager.state

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface IState {

    companion object {
        const val NONE = "none_state"

        const val EXCEPTION = "exception_state"

        const val EMPTY = "empty_state"

        /**
         * Reuses the key defined by EmptyNonDescState, so the two always hold the same value.
         */
        const val EMPTY_NON_DESC = EmptyNonDescState.STATE

        const val HTTP_ERROR = "http_error"
        const val OTHER_ERROR = "other_error"
        const val SERVICE_ERROR = "service_error"

        const val PACKAGE_EMPTY = "package_empty_state"

        const val SEARCH_EMPTY = "search_empty_state"
    }

    fun getState(): String

    fun createView(context: Context, container: ViewGroup,listener: ((String, View) -> Unit)?): View

}
