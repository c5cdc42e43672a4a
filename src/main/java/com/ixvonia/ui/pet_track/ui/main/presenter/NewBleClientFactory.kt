/*
 * Lazy initializer that builds a new NewBleClient each time it is invoked.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.common.socket.newbt.NewBleClient

// mBleClient 的懒加载初始化
internal object NewBleClientFactory : () -> NewBleClient {
    override fun invoke(): NewBleClient = NewBleClient()
}
