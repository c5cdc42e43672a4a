/*
 * Reports an operation outcome, marked as failed by default, with an optional error code and
 * message and two mutable info fields.
 */
package com.ixvonia.sdk.usim

data class OperationResult(val isSuccess: Boolean = false,
                           val errorCode: String? = null,
                           val errorMsg: String? = null,
                           var info1: String? = null,
                           var info2: Int? = null)
