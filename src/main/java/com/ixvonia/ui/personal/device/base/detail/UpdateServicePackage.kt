package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.sdk.client.bss.entity.response.ServiceCategory
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Description: the function invoke for update service pkgs.
 */
suspend fun BaseDeviceDetailViewModel.updateServicePackage(categories:List<ServiceCategory>) {
  // All four queries run concurrently inside this scope; if any one throws, the others are
  // cancelled, the exception propagates, and updateInfo is never called.
  coroutineScope<Unit> {
    val servicePkgsDeferred = async { queryUserServiceExtendList(categories) }
    val smsPkgsDeferred = async { queryUserSmsList(categories) }
    val dataPkgsDeferred = async { queryGoodsDetail(categories) }
    val globalInfoDeferred = async { getCountry() }
    // results are awaited in this order: sms, service, data, global info
    val smsPkgs = smsPkgsDeferred.await()
    val servicePkgs = servicePkgsDeferred.await()
    val dataPkgs = dataPkgsDeferred.await()
    val globalInfo = globalInfoDeferred.await()
    // Reached only after every query has finished, so updateInfo always gets a complete set of
    // results.
    updateInfo(servicePkgs, smsPkgs, dataPkgs, globalInfo)
  }
}
