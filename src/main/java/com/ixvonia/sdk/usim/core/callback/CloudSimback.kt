/*
 * Lets the SDK ask the host app to stop its cloud service.
 */
package com.ixvonia.sdk.usim.core.callback

interface CloudSimback {

    /**
     * 告诉APP终止服务
     */
    fun stopCloudService()

}
