/*
 * Holds everything one request needs in one mutable object: URL, params, headers, upload files,
 * download target, and an optional prebuilt body.
 */
package com.ixvonia.net.adapter

import com.ixvonia.net.data.bean.UpLoadBean
import okhttp3.RequestBody

data class AdapterData(
        var url: String?,
        var params: HashMap<String, Any?>?,
        var headers: HashMap<String, Any?>?,
        var files: ArrayList<UpLoadBean>?,
        var downloadDir: String?,
        var downloadName: String?,
        var dealSameName: Boolean?,
        var requestBody: RequestBody? = null
)
