/*
 * Holds two required, mutable URL strings; neither may be null.
 */
package com.ixvonia.sdk.tracker.repository.client.bss.entity

data class UploadResp(
    var objectURL: String,
    var sourceURL: String
)
