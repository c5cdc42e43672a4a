/*
 * Supplies a new DeviceRepository on every invoke, for lazy creation of mDeviceRepository.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.ui.common.repository.DeviceRepository

/** DeviceDetailViewModel 中 mDeviceRepository 的延迟创建工厂。 */
internal object DeviceDetailViewModelDeviceRepositoryFactory : () -> DeviceRepository {
    override fun invoke(): DeviceRepository {
        return DeviceRepository()
    }
}
