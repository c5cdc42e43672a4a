package com.ixvonia.sdk.pet.bean

/**
 * Common part of the tracker server's answers: code 0 means success, anything else is an error
 * code for the caller to show.
 */
open class BaseResult {
    var code: Int = 0
}
